/*
 * Runs folder work for notes: deleting, disbanding, renaming and creating folders, moving notes
 * between folders, and renaming the default folder setting, using the local database helpers and
 * server requests together. Most folder operations choose a path with
 * NoteJudgeUtil.GetOperationType on a server id: results 0 to 2 run a local-only variant, and 3
 * runs a network variant that falls back to the local variant when offline or when the request
 * fails. Local variants either remove rows outright or keep them soft-deleted or tagged through
 * ConversionBean.setLocalUpdataData, depending on whether the row carries a server id that
 * Util.isLocal rejects. Batch steps run one request at a time, each callback starting the next,
 * and the caller's callback fires once at the end. Links between notes and folders are
 * NoteWithinFolderBean rows, read by folder id or by note id.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.team.TeamFolderOperationHelper;
import com.solbeto.aiyanote.helper.user.UserFolderOperationHelper;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.http.user.UserApi;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-operation state of its own. Each operation reads and writes through the database
 * helper singletons and HttpRequest, and its outcome reaches the caller only through a callback.
 */
public class FolderOperationUtil {
    private Context context;
    /**
     * Shared instance, built on the first getInstance call from the application object and reused
     * after that.
     */
    private static FolderOperationUtil instance;

    public FolderOperationUtil(Context context) {
        this.context = context;
    }

    /**
     * Logs a marker on every call, not only on creation, then returns the cached instance.
     */
    public static FolderOperationUtil getInstance() {
        LogUtil.i("----------文件夹逻辑操作----------");
        if (instance == null) {
            instance = new FolderOperationUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Nothing is written when Util.isLocal accepts folder_id. If a folder row matches, the link
     * copies that row's folder id and parent id. If none matches, the given folder_id is kept with
     * a blank parent, so the link can name a folder that has no local row.
     */
    public void insertLocalAssociatedNote(String note_id, String note_type, String folder_id) {
        if (Util.isLocal(folder_id)) {
            return;
        }
        NoteWithinFolderBean noteWithinFolderBean = new NoteWithinFolderBean();
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        if (folderBean == null) {
            noteWithinFolderBean.setParent_folder_id("");
            noteWithinFolderBean.setFolder_id(folder_id);
        } else {
            noteWithinFolderBean.setParent_folder_id(folderBean.getParent_folder_id());
            noteWithinFolderBean.setFolder_id(folderBean.getFolder_id());
        }
        noteWithinFolderBean.setNote_type(note_type);
        noteWithinFolderBean.setNote_id(note_id);
        NoteWithinFolderBeanUntils.getInstance().insert(noteWithinFolderBean);
    }

    /****************************************删除文件夹****************************************************/
    //删除文件夹
    public void deleteFolder(FolderBean folderBean, CallBack callBack) {
        // A null folder fails at once. Otherwise the folder's server id picks the path:
        // GetOperationType values 0, 1 and 2 use the local variant and 3 uses the network variant.
        // Any other value matches no case, so neither callback method is called.
        if (folderBean == null) {
            callBack.onFailed();
            return;
        }
        switch (NoteJudgeUtil.GetOperationType(folderBean.getServer_id())) {
            case 0:
                deleteFolderLocalOperation(folderBean, callBack);
                break;
            case 1:
                deleteFolderLocalOperation(folderBean, callBack);
                break;
            case 2:
                deleteFolderLocalOperation(folderBean, callBack);
                break;
            case 3:
                deleteFolderHttpOperation(folderBean, callBack);
                break;
        }
    }

    //本地操作
    private void deleteFolderLocalOperation(FolderBean folderBean, CallBack callBack) {
        // A folder whose server id passes Util.isLocal is removed outright. Any other folder is
        // only soft-deleted, so its row stays in the table.
        if (Util.isLocal(folderBean.getServer_id())) {
            FolderBeanUntils.getInstance().delete(folderBean);
        } else {
            FolderBeanUntils.getInstance().SoftDeletion(folderBean);
        }
        // 删除后的笔记在网络请求
        List<Object> deleteNote = new ArrayList<>();
        // All link rows are read before any is removed, so the loop walks a fixed list while the
        // switch below deletes rows from the table.
        List<NoteWithinFolderBean> list = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
        for (int i = 0; i < list.size(); i++) {
            NoteWithinFolderBean noteWithinFolderBean = list.get(i);
            if (noteWithinFolderBean != null) {
                // Link rows whose note type passes Util.isLocal, and types other than the four
                // handled below, are left in the table untouched.
                if (!Util.isLocal(noteWithinFolderBean.getNote_type())) {
                    switch (noteWithinFolderBean.getNote_type()) {
                        case "common_note":
                            OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                            // When the note row is missing, break leaves this link row in place.
                            // Only links whose note is found get removed.
                            if (ordinaryBean == null) {
                                break;
                            }
                            //文件夹和笔记的关联表一定要删除
                            NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                            //删除笔记
                            if (Util.isLocal(ordinaryBean.getTeam_id())) {
                                // Only a note whose team id passes Util.isLocal is copied to the
                                // recycle table and then deleted. For any other note only the link
                                // row goes and the note itself stays. The recycle copy is made
                                // before the note row is removed or soft-deleted.
                                RecycleNoteUntils.getInstance().insertCommNote(ordinaryBean);
                                // A note whose server id passes isLocal is removed for good. Any
                                // other note is soft-deleted and added to deleteNote for a later
                                // server delete.
                                if (Util.isLocal(ordinaryBean.getServer_id())) {
                                    OrdinaryUntils.getInstance().delete(ordinaryBean);
                                } else {
                                    OrdinaryUntils.getInstance().SoftDeletion(ordinaryBean);
                                    deleteNote.add(ordinaryBean);
                                }
                            }
                            break;
                        case "todo_note":
                            // To-do notes are looked up by note id together with the link row's
                            // team id. The other three types use the note id alone.
                            StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id(), noteWithinFolderBean.getTeam_id());
                            if (standBysBean == null) {
                                break;
                            }
                            NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                            if (Util.isLocal(standBysBean.getTeam_id())) {
                                RecycleNoteUntils.getInstance().insertTodoNote(standBysBean);
                                if (Util.isLocal(standBysBean.getServer_id())) {
                                    StandByUntils.getInstance().delete(standBysBean);
                                    // Child rows follow their parent: DeleteList removes them when
                                    // the parent is removed, and SoftDeletionByNoteId marks them
                                    // when the parent is soft-deleted. The same holds for reminder
                                    // and timeline notes below.
                                    StandByChildUntils.getInstance().DeleteList(standBysBean.getNote_id());
                                } else {
                                    deleteNote.add(standBysBean);
                                    StandByUntils.getInstance().SoftDeletion(standBysBean);
                                    StandByChildUntils.getInstance().SoftDeletionByNoteId(standBysBean.getNote_id());
                                }
                            }
                            break;
                        case "remind_note":
                            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                            if (remindBean == null) {
                                break;
                            }
                            NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                            if (Util.isLocal(remindBean.getTeam_id())) {
                                RecycleNoteUntils.getInstance().insertRemindNote(remindBean);
                                if (Util.isLocal(remindBean.getServer_id())) {
                                    RemindUntils.getInstance().delete(remindBean);
                                    RemindChildUntils.getInstance().DeleteList(remindBean.getNote_id());
                                } else {
                                    deleteNote.add(remindBean);
                                    RemindUntils.getInstance().SoftDeletion(remindBean);
                                    RemindChildUntils.getInstance().SoftDeletionByNoteId(remindBean.getNote_id());
                                }
                            }
                            break;
                        case "timeline_note":
                            TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                            if (timeLineBean == null) {
                                break;
                            }
                            NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                            if (Util.isLocal(timeLineBean.getTeam_id())) {
                                RecycleNoteUntils.getInstance().insertTimeLineNote(timeLineBean);
                                if (Util.isLocal(timeLineBean.getServer_id())) {
                                    TimeLineUntils.getInstance().delete(timeLineBean);
                                    TimeLineChildUntils.getInstance().DeleteList(timeLineBean.getNote_id());
                                } else {
                                    deleteNote.add(timeLineBean);
                                    TimeLineUntils.getInstance().SoftDeletion(timeLineBean);
                                    TimeLineChildUntils.getInstance().SoftDeletionByNoteId(timeLineBean.getNote_id());
                                }
                            }
                            break;
                    }
                }
            }
        }
        // With nothing queued there is no server work, so success is reported at once.
        if (deleteNote.isEmpty()) {
            callBack.onSuccess();
            return;
        }
        // Server deletes run only when Util.isVip() is true. Otherwise the queued notes stay
        // soft-deleted locally and success is still reported.
        if (Util.isVip()) {
            deleteNotesHttp(0, deleteNote, callBack);
        } else {
            callBack.onSuccess();
        }
    }

    /**
     * Deletes queued notes on the server one at a time: each request's callback starts the call
     * for the next index, so requests never overlap. Success removes the note and its child rows
     * for good; failure leaves them soft-deleted and moves on. The caller always gets a single
     * onSuccess after the last item. Example with three notes: i = 0 sends a request, its callback
     * calls i = 1 and then i = 2, and the third callback sees finalindex 3 equal to size and
     * reports success.
     */
    private void deleteNotesHttp(int i, List<Object> notes, CallBack callBack) {
        // True only when the first call already has i equal to the size, such as an empty list
        // with i = 0. Later steps check finalindex and stop before recursing.
        if (i == notes.size()) {
            callBack.onSuccess();
            return;
        }
        Object object = notes.get(i);
        // Index of the next item, computed before the request so the anonymous callback can
        // capture it.
        int finalindex = i + 1;
        // A null entry sends no request and continues or finishes just as a completed request
        // would.
        if (object == null) {
            if (finalindex == notes.size()) {
                callBack.onSuccess();
            } else {
                deleteNotesHttp(finalindex, notes, callBack);
            }
            return;
        }
        DeleteRequest deleteRequest;
        if (object instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) object;
            deleteRequest = Api.getSingleton().NoteDelete(ordinaryBean.getNote_id());
        } else if (object instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) object;
            deleteRequest = Api.getSingleton().ToDoDelete(standBysBean.getNote_id());
        } else if (object instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) object;
            deleteRequest = Api.getSingleton().RemindDelete(remindBean.getNote_id());
        } else if (object instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) object;
            deleteRequest = Api.getSingleton().TimeLineDelete(timeLineBean.getNote_id());
        } else {
            // An object of any other class is skipped in the same way, with no request.
            if (finalindex == notes.size()) {
                callBack.onSuccess();
            } else {
                deleteNotesHttp(finalindex, notes, callBack);
            }
            return;
        }
        // Inside the callback the object is matched against the same four classes again, to choose
        // which rows to remove.
        HttpRequest.getSingleton().okhttpDelete(deleteRequest, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                //直接删除即可
                if (object instanceof OrdinaryBean) {
                    OrdinaryBean ordinaryBean = (OrdinaryBean) object;
                    OrdinaryUntils.getInstance().delete(ordinaryBean);
                } else if (object instanceof StandBysBean) {
                    StandBysBean standBysBean = (StandBysBean) object;
                    StandByUntils.getInstance().delete(standBysBean);
                    StandByChildUntils.getInstance().DeleteList(standBysBean.getNote_id());
                } else if (object instanceof RemindBean) {
                    RemindBean remindBean = (RemindBean) object;
                    RemindUntils.getInstance().delete(remindBean);
                    RemindChildUntils.getInstance().DeleteList(remindBean.getNote_id());
                } else if (object instanceof TimeLineBean) {
                    TimeLineBean timeLineBean = (TimeLineBean) object;
                    TimeLineUntils.getInstance().delete(timeLineBean);
                    TimeLineChildUntils.getInstance().DeleteList(timeLineBean.getNote_id());
                }
                // Control goes to the next item whether the delete succeeded or not. Only the last
                // item triggers the caller's onSuccess.
                if (finalindex == notes.size()) {
                    callBack.onSuccess();
                } else {
                    deleteNotesHttp(finalindex, notes, callBack);
                }
            }

            @Override
            public void onFailed(String error) {
                // A failure is not passed on: the note stays soft-deleted locally and the batch
                // continues.
                if (finalindex == notes.size()) {
                    callBack.onSuccess();
                } else {
                    deleteNotesHttp(finalindex, notes, callBack);
                }
            }
        });
    }

    //网络请求操作
    private void deleteFolderHttpOperation(FolderBean folderBean, CallBack callBack) {
        // Without a connection the local variant runs instead. Otherwise the folder and its link
        // rows go to the server in one DeleteFolder request.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            deleteFolderLocalOperation(folderBean, callBack);
            return;
        }
        // Read once here, sent in the request, and reused by the callback below. The failure path
        // does not reuse it, because the local variant reads the links again.
        List<NoteWithinFolderBean> remove_list = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().DeleteFolder(folderBean, remove_list), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                // After the server accepts, the folder row is removed outright, never
                // soft-deleted. Each note whose team id passes isLocal is copied to the recycle
                // table and removed with its children, without the queue the local variant uses.
                FolderBeanUntils.getInstance().delete(folderBean);
                for (int i = 0; i < remove_list.size(); i++) {
                    NoteWithinFolderBean noteWithinFolderBean = remove_list.get(i);
                    if (noteWithinFolderBean != null) {
                        if (!Util.isLocal(noteWithinFolderBean.getNote_type())) {
                            switch (noteWithinFolderBean.getNote_type()) {
                                case "common_note":
                                    OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                                    if (ordinaryBean == null) {
                                        break;
                                    }
                                    //文件夹和笔记的关联表一定要删除
                                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                    //删除笔记
                                    if (Util.isLocal(ordinaryBean.getTeam_id())) {
                                        // As in the local variant, a note whose team id fails
                                        // isLocal loses only its link row.
                                        RecycleNoteUntils.getInstance().insertCommNote(ordinaryBean);
                                        OrdinaryUntils.getInstance().delete(ordinaryBean);
                                    }
                                    break;
                                case "todo_note":
                                    StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id(), noteWithinFolderBean.getTeam_id());
                                    if (standBysBean == null) {
                                        break;
                                    }
                                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                    if (Util.isLocal(standBysBean.getTeam_id())) {
                                        RecycleNoteUntils.getInstance().insertTodoNote(standBysBean);
                                        StandByUntils.getInstance().delete(standBysBean);
                                        StandByChildUntils.getInstance().DeleteList(standBysBean.getNote_id());
                                    }
                                    break;
                                case "remind_note":
                                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                                    if (remindBean == null) {
                                        break;
                                    }
                                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                    if (Util.isLocal(remindBean.getTeam_id())) {
                                        RecycleNoteUntils.getInstance().insertRemindNote(remindBean);
                                        RemindUntils.getInstance().delete(remindBean);
                                        RemindChildUntils.getInstance().DeleteList(remindBean.getNote_id());
                                    }
                                    break;
                                case "timeline_note":
                                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                                    if (timeLineBean == null) {
                                        break;
                                    }
                                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                    if (Util.isLocal(timeLineBean.getTeam_id())) {
                                        RecycleNoteUntils.getInstance().insertTimeLineNote(timeLineBean);
                                        TimeLineUntils.getInstance().delete(timeLineBean);
                                        TimeLineChildUntils.getInstance().DeleteList(timeLineBean.getNote_id());
                                    }
                                    break;
                            }
                        }
                    }
                }
                // Reported once every link has been handled. Links whose note row was missing stay
                // in the table.
                callBack.onSuccess();
            }

            @Override
            public void onFailed(String error) {
                // A server failure still runs the local delete, and that path always ends in
                // onSuccess, so the caller sees success.
                deleteFolderLocalOperation(folderBean, callBack);
            }
        });
    }

    /*****************************************文件夹解散********************************************/

    public void disbandFolder(FolderBean folderBean, CallBack callBack) {
        // Disbanding removes the folder and its note links but leaves the notes themselves.
        // Dispatch follows the same rule as deleteFolder, and a value outside 0 to 3 calls
        // nothing.
        if (folderBean == null) {
            callBack.onFailed();
            return;
        }
        switch (NoteJudgeUtil.GetOperationType(folderBean.getServer_id())) {
            case 0:
                disbandFolderLocalOperation(folderBean, callBack);
                break;
            case 1:
                disbandFolderLocalOperation(folderBean, callBack);
                break;
            case 2:
                disbandFolderLocalOperation(folderBean, callBack);
                break;
            case 3:
                disbandFolderHttpOperation(folderBean, callBack);
                break;
        }
    }

    //本地操作
    private void disbandFolderLocalOperation(FolderBean folderBean, CallBack callBack) {
        // A folder whose parent id fails Util.isLocal is removed along with its links. Otherwise
        // its child folders first get a blank parent id in one updateInTx, so none still names
        // this folder as parent. In both branches a folder whose server id passes isLocal is
        // deleted; any other is kept with delete_at set to now and the disband flag, then written
        // back with insert. Only link rows are removed, and success is always reported.
        if (!Util.isLocal(folderBean.getParent_folder_id())) {
            if (Util.isLocal(folderBean.getServer_id())) {
                FolderBeanUntils.getInstance().delete(folderBean);
            } else {
                folderBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                folderBean.setIsdisband(true);
                FolderBeanUntils.getInstance().insert(folderBean);
            }
            // 删除关联表
            List<NoteWithinFolderBean> list = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
            NoteWithinFolderBeanUntils.getInstance().deleteInTx(list);
        } else {
            // 获取当前文件夹子类
            List<FolderBean> folderBeanList = FolderBeanUntils.getInstance().getChildFolderBeans(folderBean.getFolder_id());
            for (int i = 0; i < folderBeanList.size(); i++) {
                folderBeanList.get(i).setParent_folder_id("");
            }
            FolderBeanUntils.getInstance().updateInTx(folderBeanList);
            if (Util.isLocal(folderBean.getServer_id())) {
                FolderBeanUntils.getInstance().delete(folderBean);
            } else {
                folderBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                folderBean.setIsdisband(true);
                FolderBeanUntils.getInstance().insert(folderBean);
            }
            List<NoteWithinFolderBean> list = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
            NoteWithinFolderBeanUntils.getInstance().deleteInTx(list);
        }
        callBack.onSuccess();
    }

    //网络操作
    private void disbandFolderHttpOperation(FolderBean folderBean, CallBack callBack) {
        // Offline or on request failure the local variant runs. On success the folder row is
        // always removed outright with its links, never kept with the disband flag. In the branch
        // for a parent id that passes isLocal, the children are detached first and the links are
        // removed before the folder row.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            disbandFolderLocalOperation(folderBean, callBack);
            return;
        }
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().DisbandFolder(folderBean), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                if (!Util.isLocal(folderBean.getParent_folder_id())) {
                    FolderBeanUntils.getInstance().delete(folderBean);
                    // 删除关联表
                    List<NoteWithinFolderBean> list = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
                    NoteWithinFolderBeanUntils.getInstance().deleteInTx(list);
                } else {
                    // 获取当前文件夹子类
                    List<FolderBean> folderBeanList = FolderBeanUntils.getInstance().getChildFolderBeans(folderBean.getFolder_id());
                    for (int i = 0; i < folderBeanList.size(); i++) {
                        folderBeanList.get(i).setParent_folder_id("");
                    }
                    FolderBeanUntils.getInstance().updateInTx(folderBeanList);
                    List<NoteWithinFolderBean> list = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
                    NoteWithinFolderBeanUntils.getInstance().deleteInTx(list);
                    FolderBeanUntils.getInstance().delete(folderBean);
                }
                callBack.onSuccess();
            }

            @Override
            public void onFailed(String error) {
                disbandFolderLocalOperation(folderBean, callBack);
            }
        });
    }

    /*************************************文件夹重命名********************************************/

    //重命名文件夹
    public void renameFolder(FolderBean folderBean, CallBack callBack) {
        // The bean must already carry the new name, because every path only stores it. Dispatch
        // follows the same rule as deleteFolder.
        if (folderBean == null) {
            callBack.onFailed();
            return;
        }
        switch (NoteJudgeUtil.GetOperationType(folderBean.getServer_id())) {
            case 0:
                renameFolderLocalOperation(folderBean, callBack);
                break;
            case 1:
                renameFolderLocalOperation(folderBean, callBack);
                break;
            case 2:
                renameFolderLocalOperation(folderBean, callBack);
                break;
            case 3:
                renameFolderHttpOperation(folderBean, callBack);
                break;
        }
    }

    //本地操作
    private void renameFolderLocalOperation(FolderBean folderBean, CallBack callBack) {
        // A folder whose server id fails Util.isLocal is tagged "rename" through
        // ConversionBean.setLocalUpdataData before it is saved. A folder whose server id passes
        // isLocal is saved untagged.
        if (!Util.isLocal(folderBean.getServer_id())) {
            ConversionBean.setLocalUpdataData(folderBean, "rename");
        }
        FolderBeanUntils.getInstance().insert(folderBean);
        callBack.onSuccess();
    }

    //网络操作
    private void renameFolderHttpOperation(FolderBean folderBean, CallBack callBack) {
        // The parent folder is read by parent_folder_id and sent with the folder to ReNameFolder.
        // When the server accepts, the bean is stored untagged. Offline or on failure the tagged
        // local save runs and reports success.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            renameFolderLocalOperation(folderBean, callBack);
            return;
        }
        FolderBean folderBean1 = FolderBeanUntils.getInstance().selectByFolder_id(folderBean.getParent_folder_id());
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ReNameFolder(folderBean1, folderBean), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                FolderBeanUntils.getInstance().insert(folderBean);
                callBack.onSuccess();
            }

            @Override
            public void onFailed(String error) {
                renameFolderLocalOperation(folderBean, callBack);
            }
        });
    }

    /************************************转移笔记*********************************************/

    public void bathMoveFolder(int index, String folder_id, List<?> list, CallBack callBack) {
        // Moves each item from index onward into folder_id, one at a time, with each moveFolder
        // callback starting the next. A failed move is skipped, and the caller always gets
        // onSuccess at the end. Example with two notes and index 0: item 0 moves, finalIndex 1 < 2
        // so recursion handles item 1, then finalIndex 2 >= 2 reports success. An empty list with
        // index 0 succeeds at once.
        if (index == list.size()) {
            callBack.onSuccess();
            return;
        }
        moveFolder(folder_id, list.get(index), new CallBack() {
            @Override
            public void onSuccess() {
                int finalIndex = index + 1;
                if (finalIndex >= list.size()) {
                    callBack.onSuccess();
                } else {
                    bathMoveFolder(finalIndex, folder_id, list, callBack);
                }
            }

            @Override
            public void onFailed() {
                int finalIndex = index + 1;
                if (finalIndex >= list.size()) {
                    callBack.onSuccess();
                } else {
                    bathMoveFolder(finalIndex, folder_id, list, callBack);
                }
            }
        });
    }

    /**
     * The note id and type string come from the bean's class. For a class other than the four
     * checked, both keep their initial blank values.
     */
    public void moveFolder(String folder_id, Object o, CallBack callBack) {
        if (o == null) {
            callBack.onFailed();
            return;
        }
        String note_id = "";
        String server_id = "";
        String note_type = "";
        if (o instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
            note_id = ordinaryBean.getNote_id();
            note_type = "common_note";
        } else if (o instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) o;
            note_id = standBysBean.getNote_id();
            note_type = "todo_note";
        } else if (o instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) o;
            note_id = remindBean.getNote_id();
            note_type = "remind_note";
        } else if (o instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) o;
            note_id = timeLineBean.getNote_id();
            note_type = "timeline_note";
        }
        // If Util.isLocal accepts the note id or the type, the move fails before any folder
        // lookup.
        if (Util.isLocal(note_id) || Util.isLocal(note_type)) {
            callBack.onFailed();
            return;
        }
        FolderBean toFolderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        String parent_folder_id = "";
        String to_folder_id = "";
        // When no folder row matches folder_id, a placeholder FolderBean with blank ids stands in
        // as the target, and to_folder_id, parent_folder_id and server_id keep their blank initial
        // values.
        if (toFolderBean == null) {
            toFolderBean = new FolderBean();
            toFolderBean.setFolder_id("");
            toFolderBean.setParent_folder_id("");
            toFolderBean.setServer_id("");
        } else {
            server_id = toFolderBean.getServer_id();
            parent_folder_id = toFolderBean.getParent_folder_id();
            to_folder_id = toFolderBean.getFolder_id();
        }
        // Despite its name, this is the new link describing the target folder. It is passed to the
        // helpers' noteWithinFolderBean parameter, while the existing link found by note id goes
        // to their oldNoteWithinFolderBean parameter.
        NoteWithinFolderBean oldNoteWithinFolderBean = new NoteWithinFolderBean();
        oldNoteWithinFolderBean.setFolder_id(to_folder_id);
        oldNoteWithinFolderBean.setParent_folder_id(parent_folder_id);
        oldNoteWithinFolderBean.setNote_id(note_id);
        oldNoteWithinFolderBean.setNote_type(note_type);
        oldNoteWithinFolderBean.setDelete_at(0L);
        // The note's current link, or null when selectByNoteId finds none. Only this one row is
        // replaced on a move.
        NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(note_id);
        NoteWithinFolderBean finalNoteWithinFolderBean = noteWithinFolderBean;
        FolderBean finalToFolderBean = toFolderBean;
        // The target's server id picks the path. Case 2 uses the network only when both the target
        // folder id and the server id pass isLocal, and otherwise stays local. A value outside 0
        // to 3 calls nothing.
        switch (NoteJudgeUtil.GetOperationType(server_id)) {
            case 0:
                moveFolderLocalOperation(finalToFolderBean, finalNoteWithinFolderBean, oldNoteWithinFolderBean, callBack);
                break;
            case 1:
                moveFolderLocalOperation(finalToFolderBean, finalNoteWithinFolderBean, oldNoteWithinFolderBean, callBack);
                break;
            case 2:
                if (Util.isLocal(to_folder_id) && Util.isLocal(server_id)) {
                    moveFolderHttpOperation(finalToFolderBean, finalNoteWithinFolderBean, oldNoteWithinFolderBean, callBack);
                } else {
                    moveFolderLocalOperation(finalToFolderBean, finalNoteWithinFolderBean, oldNoteWithinFolderBean, callBack);
                }
                break;
            case 3:
                moveFolderHttpOperation(finalToFolderBean, finalNoteWithinFolderBean, oldNoteWithinFolderBean, callBack);
                break;
        }
    }

    //本地操作
    private void moveFolderLocalOperation(FolderBean toFoldre, NoteWithinFolderBean oldNoteWithinFolderBean, NoteWithinFolderBean noteWithinFolderBean, CallBack callBack) {
        // When an existing link is found, its server id is copied onto the new link before the old
        // row is deleted, so the replacement keeps the same server id. The new link is tagged
        // "move" when that server id fails isLocal, then inserted. moveFolder always passes a
        // non-null new link, and success is always reported.
        if (noteWithinFolderBean != null) {
            if (oldNoteWithinFolderBean != null) {
                noteWithinFolderBean.setServer_id(oldNoteWithinFolderBean.getServer_id());
                NoteWithinFolderBeanUntils.getInstance().delete(oldNoteWithinFolderBean);
            }
            if (!Util.isLocal(noteWithinFolderBean.getServer_id())) {
                ConversionBean.setLocalUpdataData(noteWithinFolderBean, "move");
            }
            NoteWithinFolderBeanUntils.getInstance().insert(noteWithinFolderBean);
        }
        callBack.onSuccess();
    }

    //网络操作
    private void moveFolderHttpOperation(FolderBean toFoldre, NoteWithinFolderBean oldNoteWithinFolderBean, NoteWithinFolderBean noteWithinFolderBean, CallBack callBack) {
        // Falls back to the local variant when offline, when the note row is missing, or when the
        // note's server id passes isLocal, so only notes with a server id reach the request.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            moveFolderLocalOperation(toFoldre, oldNoteWithinFolderBean, noteWithinFolderBean, callBack);
            return;
        }
        String note_id_server_id = "";
        // The note's server id is only tested here. The request itself is built from the link and
        // the folder rows.
        if (noteWithinFolderBean.getNote_type().equals("common_note")) {
            OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
            if (ordinaryBean != null) {
                if (!Util.isLocal(ordinaryBean.getServer_id())) {
                    note_id_server_id = ordinaryBean.getServer_id();
                }
            }

        } else if (noteWithinFolderBean.getNote_type().equals("todo_note")) {
            StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id(), noteWithinFolderBean.getTeam_id());
            if (standBysBean != null) {
                if (!Util.isLocal(standBysBean.getServer_id())) {
                    note_id_server_id = standBysBean.getServer_id();
                }
            }

        } else if (noteWithinFolderBean.getNote_type().equals("remind_note")) {
            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
            if (remindBean != null) {
                if (!Util.isLocal(remindBean.getServer_id())) {
                    note_id_server_id = remindBean.getServer_id();
                }
            }
        } else if (noteWithinFolderBean.getNote_type().equals("timeline_note")) {
            TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
            if (timeLineBean != null) {
                if (!Util.isLocal(timeLineBean.getServer_id())) {
                    note_id_server_id = timeLineBean.getServer_id();
                }
            }
        }
        if (Util.isLocal(note_id_server_id)) {
            moveFolderLocalOperation(toFoldre, oldNoteWithinFolderBean, noteWithinFolderBean, callBack);
            return;
        }
        // oldfolderBean is the row named by the new link's parent_folder_id, and newfolderBean is
        // the row named by its folder_id. Either can be null when no row matches, and both are
        // passed to NoteMoveToFolder as they are.
        FolderBean oldfolderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteWithinFolderBean.getParent_folder_id());

        FolderBean newfolderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteWithinFolderBean.getFolder_id());
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().NoteMoveToFolder(oldfolderBean, newfolderBean, noteWithinFolderBean), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                // The response must carry a note object. If the target's folder id fails isLocal,
                // the new link is rebuilt from the returned parent_folder_id, folder_id, note_id
                // and note_type, its server id is set to the returned note_id, and it replaces the
                // old link. Otherwise the note's current link is read again by note id and
                // deleted, and no new link is stored.
                JSONObject jsonObject = JSONObject.parseObject(data);
                JSONObject note = JSONObject.parseObject(jsonObject.getString("note"));
                if (!Util.isLocal(toFoldre.getFolder_id())) {
                    String parent_folder_id = note.getString("parent_folder_id");
                    String folder_id = note.getString("folder_id");
                    String note_id = note.getString("note_id");
                    String note_type = note.getString("note_type");
                    noteWithinFolderBean.setParent_folder_id(parent_folder_id);
                    noteWithinFolderBean.setFolder_id(folder_id);
                    noteWithinFolderBean.setNote_id(note_id);
                    noteWithinFolderBean.setServer_id(note_id);
                    noteWithinFolderBean.setNote_type(note_type);
                    NoteWithinFolderBeanUntils.getInstance().delete(oldNoteWithinFolderBean);
                    NoteWithinFolderBeanUntils.getInstance().insert(noteWithinFolderBean);
                } else {
                    NoteWithinFolderBean noteWithinFolderBean1 = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(noteWithinFolderBean.getNote_id());
                    if (noteWithinFolderBean1 != null) {
                        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean1);
                    }
                }
                callBack.onSuccess();
            }

            @Override
            public void onFailed(String error) {
                // A request failure applies the move locally, so the caller still gets onSuccess.
                moveFolderLocalOperation(toFoldre, oldNoteWithinFolderBean, noteWithinFolderBean, callBack);
            }
        });
    }

    /************************关联笔记******************************/

    //把笔记关联到文件夹
    public void CreateAssociatedNote(NoteWithinFolderBean noteWithinFolderBean, Object object, CallBack callBack) {
        // Only the folder id of the passed link is read. Only OrdinaryBean supplies a note id and
        // type; for other objects both stay blank. A folder whose operation type is 3 hands the
        // whole job to moveFolder with the same callback. Any other type inserts a new link row
        // directly and reports success. If the second lookup by the folder's own id finds nothing,
        // the link gets the current time as a string for its folder id and a blank parent.
        String noteId = "";
        String noteType = "";
        if (object instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) object;
            noteId = ordinaryBean.getNote_id();
            noteType = "common_note";
        }
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteWithinFolderBean.getFolder_id());
        if (NoteJudgeUtil.GetOperationType(folderBean.getServer_id()) == 3) {
            moveFolder(noteWithinFolderBean.getFolder_id(), object, callBack);
            return;
        }
        NoteWithinFolderBean noteWithinFolderBean1 = new NoteWithinFolderBean();
        FolderBean folderBean1 = FolderBeanUntils.getInstance().selectByFolder_id(folderBean.getFolder_id());
        if (folderBean1 == null) {
            noteWithinFolderBean1.setParent_folder_id("");
            noteWithinFolderBean1.setFolder_id("" + System.currentTimeMillis());
        } else {
            noteWithinFolderBean1.setParent_folder_id(folderBean1.getParent_folder_id());
            noteWithinFolderBean1.setFolder_id(folderBean1.getFolder_id());
        }
        noteWithinFolderBean1.setNote_type(noteType);
        noteWithinFolderBean1.setNote_id(noteId);
        NoteWithinFolderBeanUntils.getInstance().insert(noteWithinFolderBean1);
        callBack.onSuccess();
    }

    /*****************************文件夹列表是否显示某一个文件夹*****************************/
    public static boolean haveShow(String folder_id, List<FolderListBean> list) {
        // Gives false for a null list or a folder id that passes Util.isLocal. It gathers the ids
        // of the listed folders and their direct children only, then searches them in order.
        // Example: one folder A with children B and C gives ids [A, B, C], so B returns true and a
        // child of B returns false.
        if (list == null) {
            return false;
        }
        if (Util.isLocal(folder_id)) {
            return false;
        }
        List<String> folder_id_list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            folder_id_list.add(list.get(i).getFolder_id());
            for (int j = 0; j < list.get(i).getChildBeans().size(); j++) {
                folder_id_list.add(list.get(i).getChildBeans().get(j).getFolder_id());
            }
        }
        boolean res = false;
        for (int i = 0; i < folder_id_list.size(); i++) {
            if (folder_id.equals(folder_id_list.get(i))) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * A null bean fails with a toast. When Util.isLogin() is false the folder is only saved
     * locally. Otherwise the create request is posted, and every unusable outcome splits the same
     * way: a team folder fails with a toast, while a personal folder falls back to a local save.
     * Personal creation therefore always ends in onSuccess once the bean is non-null.
     */
    public void CreateFolder(FolderBean folderBean, CallBack callBack) {
        if (folderBean == null) {
            ToastUtil.show("数据错误");
            callBack.onFailed();
            return;
        }
        if (!Util.isLogin()) {
            localSaveFolder(folderBean, callBack);
            return;
        }
        // If the parent folder row exists and its server id passes isLocal, the new folder is
        // saved locally only. A parent with no row does not block the upload.
        FolderBean folderBean1 = FolderBeanUntils.getInstance().selectByFolder_id(folderBean.getParent_folder_id());
        if (folderBean1 != null) {
            if (Util.isLocal(folderBean1.getServer_id())) {
                localSaveFolder(folderBean, callBack);
                return;
            }
        }
        // StringUtils.isNull on team_id decides team or personal, which sets both the endpoint and
        // the failure handling below.
        boolean isTeam = !StringUtils.isNull(folderBean.getTeam_id());
        PostRequest postRequest;
        if (isTeam) {
            postRequest = TeamApi.getSingleton().post_FolderCreate(folderBean);
        } else {
            postRequest = UserApi.getSingleton().post_FolderCreate(folderBean);
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // The server copy is stored only when all of these hold: operation success,
                // non-null data, a "folder" key and a bean parsed from it. Each missing condition
                // leads to the team-fail or personal-local-save split.
                if (responseResult.isOperationSuccess()) {
                    if (responseResult.getData() != null) {
                        if (responseResult.getData().containsKey("folder")) {
                            FolderBean folderBean2 = (FolderBean) JsonUtil.getBean(responseResult.getData().getString("folder"), FolderBean.class);
                            if (folderBean2 != null) {
                                // The stored row is the server's copy, not the passed bean. Its
                                // returned folder id also becomes its server id.
                                folderBean2.setServer_id(folderBean2.getFolder_id());

                                FolderBeanUntils.getInstance().insert(folderBean2);
                                ToastUtil.show("新建成功");
                                callBack.onSuccess();
                            } else {
                                if (isTeam) {
                                    ToastUtil.show(responseResult.getMsg());
                                    callBack.onFailed();
                                } else {
                                    localSaveFolder(folderBean, callBack);
                                }
                            }
                        } else {
                            if (isTeam) {
                                ToastUtil.show(responseResult.getMsg());
                                callBack.onFailed();
                            } else {
                                localSaveFolder(folderBean, callBack);
                            }
                        }
                    } else {
                        if (isTeam) {
                            ToastUtil.show(responseResult.getMsg());
                            callBack.onFailed();
                        } else {
                            localSaveFolder(folderBean, callBack);
                        }
                    }
                } else {
                    if (isTeam) {
                        ToastUtil.show(responseResult.getMsg());
                        callBack.onFailed();
                    } else {
                        localSaveFolder(folderBean, callBack);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (isTeam) {
                    ToastUtil.show(message);
                    callBack.onFailed();
                } else {
                    localSaveFolder(folderBean, callBack);
                }
            }

            @Override
            public void onNetError(String message) {
                if (isTeam) {
                    ToastUtil.show(message);
                    callBack.onFailed();
                } else {
                    localSaveFolder(folderBean, callBack);
                }
            }
        });
    }

    /**
     * Stores the bean as given, with no server id set here, and reports success after a toast.
     */
    private void localSaveFolder(FolderBean folderBean, CallBack callBack) {
        ToastUtil.show("本地保存成功");
        FolderBeanUntils.getInstance().insert(folderBean);
        callBack.onSuccess();
    }

    /**
     * When RoleCheckUtil.isLogin() is false, only the user's default setting changes, tagged
     * "rename", even if a team_id is given. When logged in, the new name is posted to the team or
     * user endpoint. A rejection or failure leaves team data unchanged apart from a toast, but
     * saves a tagged local rename for the user. onFinish is called on every path and carries no
     * outcome.
     */
    public void renameDefaultTodoSetting(String team_id, String folder_name, OperateCallBack operateCallBack) {
        boolean isTeam = !StringUtils.isNull(team_id);
        if (!RoleCheckUtil.isLogin()) {
            ToastUtil.show("本地保存成功");
            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            // The setting is read from the user bean, changed, set back on it, and the whole bean
            // is stored through setUserMessageBean.
            FolderSettingBean folderSettingBean = userMessageBean.getDefault_folder_setting_bean();
            folderSettingBean.setFolder_name(folder_name);
            ConversionBean.setLocalUpdataData(folderSettingBean, "rename");
            userMessageBean.setDefault_folder_setting_bean(folderSettingBean);
            UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
            operateCallBack.onFinish();
            return;
        }
        PostRequest request;
        if (isTeam) {
            request = TeamApi.getSingleton().post_ModifyDefaultFolderSetting(team_id, folder_name);
        } else {
            request = UserApi.getSingleton().post_ModifyDefaultFolderSetting(folder_name);
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    ToastUtil.show("修改成功");
                    if (isTeam) {
                        // The setting from the team's contact row is renamed and the whole contact
                        // row saved with update. Nothing is tagged for later upload.
                        ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                        FolderSettingBean folderSettingBean1 = contactManagementBean.getDefault_folder_setting_bean();
                        folderSettingBean1.setFolder_name(folder_name);
                        ContactManagementUtils.getInstance().update(contactManagementBean);
                    } else {
                        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                        FolderSettingBean folderSettingBean1 = userMessageBean.getDefault_folder_setting_bean();
                        folderSettingBean1.setFolder_name(folder_name);
                        // A successful upload clears error_data and adds no "rename" tag, unlike
                        // the branches that save only locally.
                        folderSettingBean1.setError_data("");
                        UserMessageBean userMessageBean1 = userMessageBean;
                        userMessageBean.setDefault_folder_setting_bean(folderSettingBean1);
                        UserMessageHelper.getInstance().setUserMessageBean(userMessageBean1);
                    }
                } else {
                    if (isTeam) {
                        ToastUtil.show(responseResult.getMsg());
                    } else {
                        ToastUtil.show("本地保存成功");
                        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                        FolderSettingBean folderSettingBean1 = userMessageBean.getDefault_folder_setting_bean();
                        folderSettingBean1.setFolder_name(folder_name);
                        ConversionBean.setLocalUpdataData(folderSettingBean1, "rename");
                        userMessageBean.setDefault_folder_setting_bean(folderSettingBean1);
                        UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                    }
                }
                operateCallBack.onFinish();
            }

            @Override
            public void onFailed(String message) {
                if (isTeam) {
                    ToastUtil.show(message);
                } else {
                    ToastUtil.show("本地保存成功");
                    UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                    FolderSettingBean folderSettingBean1 = userMessageBean.getDefault_folder_setting_bean();
                    folderSettingBean1.setFolder_name(folder_name);
                    ConversionBean.setLocalUpdataData(folderSettingBean1, "rename");
                    userMessageBean.setDefault_folder_setting_bean(folderSettingBean1);
                    UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                }
                operateCallBack.onFinish();
            }

            @Override
            public void onNetError(String message) {
                if (isTeam) {
                    ToastUtil.show(message);
                } else {
                    ToastUtil.show("本地保存成功");
                    UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                    FolderSettingBean folderSettingBean1 = userMessageBean.getDefault_folder_setting_bean();
                    folderSettingBean1.setFolder_name(folder_name);
                    ConversionBean.setLocalUpdataData(folderSettingBean1, "rename");
                    userMessageBean.setDefault_folder_setting_bean(folderSettingBean1);
                    UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                }
                operateCallBack.onFinish();
            }
        });
    }

    /**
     * Posts the rename directly, with no login check and no local-first path. When the server
     * accepts, the new name is stored untagged. A rejection or failure changes nothing for a team
     * folder, but stores the name tagged "rename" for a personal one. onFinish runs on every path.
     */
    public void renameFolder(String team_id, String folder_id, String folder_name, OperateCallBack operateCallBack) {
        boolean isTeam = !StringUtils.isNull(team_id);
        PostRequest request;
        if (isTeam) {
            request = TeamApi.getSingleton().post_FolderRename(team_id, folder_id, folder_name);
        } else {
            request = UserApi.getSingleton().post_FolderRename(folder_id, folder_name);
        }
        // Read before the request so the callbacks update this same object. With no local row the
        // server rename still runs, but nothing local changes.
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    ToastUtil.show("修改成功");
                    if (folderBean != null) {
                        folderBean.setFolder_name(folder_name);
                        FolderBeanUntils.getInstance().insert(folderBean);
                    }
                } else {
                    if (isTeam) {
                        ToastUtil.show(responseResult.getMsg());
                    } else if (folderBean != null) {
                        ToastUtil.show("本地保存成功");
                        folderBean.setFolder_name(folder_name);
                        ConversionBean.setLocalUpdataData(folderBean, "rename");
                        FolderBeanUntils.getInstance().insert(folderBean);
                    }
                }
                operateCallBack.onFinish();
            }

            @Override
            public void onFailed(String message) {
                if (isTeam) {
                    ToastUtil.show(message);
                } else if (folderBean != null) {
                    ToastUtil.show("本地保存成功");
                    folderBean.setFolder_name(folder_name);
                    ConversionBean.setLocalUpdataData(folderBean, "rename");
                    FolderBeanUntils.getInstance().insert(folderBean);
                }
                operateCallBack.onFinish();
            }

            @Override
            public void onNetError(String message) {
                if (isTeam) {
                    ToastUtil.show(message);
                } else if (folderBean != null) {
                    ToastUtil.show("本地保存成功");
                    folderBean.setFolder_name(folder_name);
                    ConversionBean.setLocalUpdataData(folderBean, "rename");
                    FolderBeanUntils.getInstance().insert(folderBean);
                }
                operateCallBack.onFinish();
            }
        });
    }

    /**
     * Signals completion only; through it a caller cannot tell success from failure.
     */
    public interface OperateCallBack {
        void onFinish();
    }

    /**
     * Outcome callback for the folder operations. Several paths, such as batch moves and server
     * failures with a local fallback, report onSuccess even when a step failed.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed();
    }

    /**
     * The team folders are fetched only after the user folders succeed. The result is one list:
     * user folders first, team folders appended. A failure at either step reports onFailed with
     * that step's message and no partial list.
     */
    public void getAllFolders(FolderCallBack folderCallBack) {
        UserFolderOperationHelper.getInstance().getFolders(new FolderCallBack() {
            @Override
            public void onSuccess(List<FolderBean> user_http_folders) {
                TeamFolderOperationHelper.getInstance().getFolders(new FolderCallBack() {
                    @Override
                    public void onSuccess(List<FolderBean> team_http_folders) {
                        // addAll changes the list received from the user helper in place, and that
                        // same list object goes to the caller.
                        user_http_folders.addAll(team_http_folders);
                        folderCallBack.onSuccess(user_http_folders);
                    }

                    @Override
                    public void onFailed(String error) {
                        folderCallBack.onFailed(error);
                    }
                });
            }

            @Override
            public void onFailed(String errorMessage) {
                folderCallBack.onFailed(errorMessage);
            }
        });
    }

    /**
     * Result of a folder fetch: the combined list on success, or an error message.
     */
    public interface FolderCallBack {
        void onSuccess(List<FolderBean> folderCallBacks);

        void onFailed(String error);
    }
}

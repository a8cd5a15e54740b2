/*
 * Pushes local note-folder changes to the server and then pulls folder contents back. Each step is
 * chained through asynchronous HTTP callbacks, so within one run only one request is in flight at
 * a time. Folders go through two passes over queues from FolderBeanUntils: first the entries
 * fetched with getHaveParentSyncBeans(false), then those fetched with true, tracked by the
 * haveParent flag. Each entry is skipped, deleted, disbanded, renamed or created according to its
 * delete_at, isdisband, standbyString2 and server_id fields. After both passes, pending
 * note-to-folder moves go out as one batch, and then notes for the folder stored under
 * KeyUtil.Show_Folder_id, or the whole folder tree, are fetched before the caller's CallBack
 * fires. SyncAllFolderAndNotes first uploads notes outside folders for the four note types and
 * then runs the same folder flow.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 便签夹在线表单操作工具类
 */
public class FolderSyncUntil {

    private CallBack callBack;
    /**
     * Shared instance created lazily by getInstance, holding the BaseApplication instance as its
     * context rather than any Activity.
     */
    private static FolderSyncUntil instance;
    private Context context;
    private int CommSucceeNum;
    private int TodoSucceeNum;
    private int RemindSucceeNum;
    private int TimelineSucceeNum;

    /**
     * Every call logs a marker line, then returns the shared instance, building it on first use
     * with BaseApplication.getInstance() as its context.
     */
    public static FolderSyncUntil getInstance() {
        LogUtil.i("----------同步便签----------");
        if (instance == null) {
            instance = new FolderSyncUntil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Public, so callers may also build separate instances; each keeps the context it is given.
     */
    public FolderSyncUntil(Context context) {
        this.context = context;
    }

    /**
     * 同步便签夹
     */
    public void SyncFolder(boolean isLogin, int SyncType, CallBack callBack) {
        // First pass: the false flag is later passed on as haveParent, which tells
        // SynchronizeResults to start the second pass with the child queue.
        List<FolderBean> folderBeans = FolderBeanUntils.getInstance().getHaveParentSyncBeans(false);
        // A null or empty queue skips straight to SynchronizeResults with haveParent false, which
        // still runs the child pass.
        if (folderBeans == null || folderBeans.isEmpty()) {
            SynchronizeResults(false, isLogin, SyncType, callBack);
        } else {
            LoopUploadParentData(0, folderBeans, false, isLogin, SyncType, callBack);
        }
    }

    /**
     * 递归上传父类便签夹
     */
    private void LoopUploadParentData(int index, List<FolderBean> folderBeans, boolean haveParent, boolean isLogin, int SyncType, CallBack callBack) {
        // Handles one entry per call. The next call is made only from the current entry's branch
        // or HTTP callback, so entries are processed strictly in order. Reaching index == size,
        // for example with an empty child queue, hands over to SynchronizeResults with the current
        // phase flag.
        if (index == folderBeans.size()) {
            SynchronizeResults(haveParent, isLogin, SyncType, callBack);
        } else {
            FolderBean folderBean = folderBeans.get(index);
            // The entry is left untouched when Util.isLocal holds for standbyString2, delete_at is
            // zero or less, and Util.isLocal does not hold for server_id. Branch order matters: a
            // positive delete_at wins over a pending rename, and a rename wins over a create.
            if (Util.isLocal(folderBean.getStandbyString2()) && folderBean.getDelete_at() <= 0 && !Util.isLocal(folderBean.getServer_id())) {
                // 已存在于服务端且无改动--跳过
                int nextIndex = index + 1;
                // Every branch repeats this advance step: after the last entry the pass ends,
                // otherwise processing moves to index + 1.
                if (nextIndex == folderBeans.size()) {
                    SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                } else {
                    LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                }
            } else if (folderBean.getDelete_at() > 0) {
                // 删除便签夹
                if (!folderBean.isIsdisband()) {
                    // 先不解散便签夹--删除便签夹下的便签
                    if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                        // 手机无网络
                        int nextIndex = index + 1;
                        // Without a network the local row is kept unchanged and the pass moves on
                        // to the next entry.
                        if (nextIndex == folderBeans.size()) {
                            SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                        } else {
                            LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                        }
                    } else {
                        // 手机有网络
                        List<NoteWithinFolderBean> Notes = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
                        // 递归删除便签
                        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().DeleteFolder(folderBean, Notes), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                // Local cleanup runs only after the server has accepted
                                // DeleteFolder; the folder row is removed first, then its notes.
                                FolderBeanUntils.getInstance().delete(folderBean);
                                // Walks the Notes list loaded before the request rather than a
                                // fresh query, so links added to the folder after that query are
                                // not touched here.
                                for (int m = 0; m < Notes.size(); m++) {
                                    NoteWithinFolderBean noteWithinFolderBean = Notes.get(m);
                                    // Rows whose note_type fails Util.isLocal are dispatched by
                                    // type; a type string matching no case keeps its link row.
                                    if (noteWithinFolderBean != null && !Util.isLocal(noteWithinFolderBean.getNote_type())) {
                                        // 删除便签夹中便签
                                        switch (noteWithinFolderBean.getNote_type()) {
                                            case "common_note":
                                                OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                                                if (ordinaryBean != null) {
                                                    // 本地存在该便签
                                                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                                    // The link row is deleted whenever the note exists
                                                    // locally, but the note itself is deleted only when
                                                    // Util.isLocal holds for its team_id; other notes
                                                    // stay stored without this folder link.
                                                    if (Util.isLocal(ordinaryBean.getTeam_id())) {
                                                        OrdinaryUntils.getInstance().delete(ordinaryBean);
                                                    }
                                                }
                                                break;
                                            case "todo_note":
                                                StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id(), noteWithinFolderBean.getTeam_id());
                                                if (standBysBean != null) {
                                                    // 本地存在该便签
                                                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                                    if (Util.isLocal(standBysBean.getTeam_id())) {
                                                        StandByUntils.getInstance().delete(standBysBean);
                                                        StandByChildUntils.getInstance().DeleteList(standBysBean.getNote_id());
                                                    }
                                                }
                                                break;
                                            case "remind_note":
                                                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                                                if (remindBean != null) {
                                                    // 本地存在该便签
                                                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                                    if (Util.isLocal(remindBean.getTeam_id())) {
                                                        RemindUntils.getInstance().delete(remindBean);
                                                        RemindChildUntils.getInstance().DeleteList(remindBean.getNote_id());
                                                    }
                                                }
                                                break;
                                            case "timeline_note":
                                                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                                                if (timeLineBean != null) {
                                                    // 本地存在该便签
                                                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                                    if (Util.isLocal(timeLineBean.getTeam_id())) {
                                                        TimeLineUntils.getInstance().delete(timeLineBean);
                                                        TimeLineChildUntils.getInstance().DeleteList(timeLineBean.getNote_id());
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                }

                                // 删除便签夹成功
                                int nextIndex = index + 1;
                                // After the server-side delete and the local cleanup, the pass
                                // continues with the phase flag unchanged.
                                if (nextIndex == folderBeans.size()) {
                                    SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                                } else {
                                    LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                                }
                            }

                            @Override
                            public void onFailed(String json) {
                                // A failed request leaves the folder row and its notes untouched
                                // and continues the pass.
                                int nextIndex = index + 1;
                                if (nextIndex == folderBeans.size()) {
                                    SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                                } else {
                                    LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                                }
                            }
                        });
                    }
                } else {
                    // 已经解散便签夹--删除便签夹下的便签
                    if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                        // 手机无网络
                        int nextIndex = index + 1;
                        if (nextIndex == folderBeans.size()) {
                            SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                        } else {
                            LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                        }
                    } else {
                        // 手机有网络
                        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().DisbandFolder(folderBean), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                // Once the server has accepted DisbandFolder, the local cleanup
                                // depends on whether Util.isLocal fails for the folder's
                                // parent_folder_id.
                                boolean hasParentFolder = !Util.isLocal(folderBean.getParent_folder_id());
                                if (hasParentFolder) {
                                    //这是删除的是子文件夹，这时需要将子文件夹和便签均删除本地
                                    FolderBeanUntils.getInstance().delete(folderBean);

                                    // A disbanded folder with a parent loses its own row and all
                                    // its note links; the link rows are queried here rather than
                                    // reused from earlier.
                                    List<NoteWithinFolderBean> list = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
                                    NoteWithinFolderBeanUntils.getInstance().deleteInTx(list);
                                } else {
                                    // This local list shadows the parameter only inside this
                                    // block, so the advance step below still uses the outer queue.
                                    // The children of the disbanded folder are detached by
                                    // clearing their parent_folder_id and saved in one
                                    // transaction, and only then are the folder's note links and
                                    // its row removed.
                                    List<FolderBean> folderBeans = FolderBeanUntils.getInstance().getChildFolderBeans(folderBean.getFolder_id());
                                    for (int i = 0; i < folderBeans.size(); i++) {
                                        folderBeans.get(i).setParent_folder_id("");
                                    }
                                    FolderBeanUntils.getInstance().updateInTx(folderBeans);

                                    List<NoteWithinFolderBean> list = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderBean.getFolder_id());
                                    NoteWithinFolderBeanUntils.getInstance().deleteInTx(list);
                                    //删除便签夹
                                    FolderBeanUntils.getInstance().delete(folderBean);
                                }
                                // 解散便签夹成功
                                int nextIndex = index + 1;
                                if (nextIndex == folderBeans.size()) {
                                    // The advance passes hasParentFolder instead of haveParent, so
                                    // the phase flag follows the disbanded folder. If that folder
                                    // had a parent id, the end of this pass leads to the note
                                    // stage.
                                    SynchronizeResults(hasParentFolder, isLogin, SyncType, callBack);
                                } else {
                                    LoopUploadParentData(nextIndex, folderBeans, hasParentFolder, isLogin, SyncType, callBack);
                                }
                            }

                            @Override
                            public void onFailed(String json) {
                                int nextIndex = index + 1;
                                if (nextIndex == folderBeans.size()) {
                                    SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                                } else {
                                    LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                                }
                            }
                        });
                    }
                }
            } else if (!Util.isLocal(folderBean.getStandbyString2())) {
                // 重命名便签夹
                if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                    // 手机无网络
                    int nextIndex = index + 1;
                    if (nextIndex == folderBeans.size()) {
                        SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                    } else {
                        LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                    }
                } else {
                    // 手机有网络
                    FolderBean folderBean1 = FolderBeanUntils.getInstance().selectByFolder_id(folderBean.getParent_folder_id());
                    // The rename request carries the folder together with the folder found by its
                    // parent_folder_id; folderBean1 is null when no folder with that id is stored
                    // locally.
                    HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ReNameFolder(folderBean1, folderBean), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String json) {
                            // Clearing standbyString2 and writing the row back records the rename
                            // as done; on failure the field keeps its value.
                            folderBean.setStandbyString2("");
                            FolderBeanUntils.getInstance().insert(folderBean);
                            // 重命名便签夹成功
                            int nextIndex = index + 1;
                            if (nextIndex == folderBeans.size()) {
                                SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                            } else {
                                LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                            }
                        }

                        @Override
                        public void onFailed(String json) {
                            int nextIndex = index + 1;
                            if (nextIndex == folderBeans.size()) {
                                SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                            } else {
                                LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                            }
                        }
                    });
                }

            } else if (Util.isLocal(folderBean.getServer_id())) {
                // Create branch: reached only when delete_at is not positive, Util.isLocal holds
                // for standbyString2, and it also holds for server_id. When offline the folder is
                // kept as it is.
                if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                    // 手机无网络
                    int nextIndex = index + 1;
                    if (nextIndex == folderBeans.size()) {
                        SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                    } else {
                        LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                    }
                } else {
                    // 手机有网络并且不存在于服务端
                    FolderBean folderBean1 = FolderBeanUntils.getInstance().selectByFolder_id(folderBean.getParent_folder_id());
                    // Because && binds tighter than ||, this reads !haveParent || (parent found &&
                    // Util.isLocal fails for the parent's server_id). In the first pass every such
                    // folder is posted. In the second pass a folder is posted only once its parent
                    // passes that check; for example, a child whose parent's create failed earlier
                    // in this run is skipped.
                    if (!haveParent || folderBean1 != null && !Util.isLocal(folderBean1.getServer_id())) {
                        // 有父级便签夹--且父级便签夹已经上传至服务端或者不存在父级便签夹
                        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().CreateFolder(folderBean1, folderBean), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String json) {
                                // The reply is parsed with fastjson; only a code of
                                // OperationSuccess leads to local changes, and any other code just
                                // advances the pass.
                                JSONObject jsonObject = JSONObject.parseObject(json);
                                String code = jsonObject.getString("code");
                                if (code.equals("OperationSuccess")) {
                                    JSONObject jsonname = jsonObject.getJSONObject("folder");
                                    String parent_folder_id = jsonname.getString("parent_folder_id");//本地便签夹,若创建的是根目录，则该字段现在为空字符串
                                    String string_id = jsonname.getString("folder_id");//服务端分配的id
                                    String folder_name = jsonname.getString("folder_name");
                                    String folder_icon = jsonname.getString("folder_icon");
                                    // Folder fields come from the server reply, so the create time
                                    // becomes folder_create_at from the server instead of the
                                    // earlier local value.
                                    long create_at = jsonname.getLong("folder_create_at");//服务端返回的创建时间，不是以前本地创建的时间

                                    //旧的本地id
                                    String old_folder_id = folderBean.getFolder_id();

                                    //更新folderBean，并插入数据库
                                    FolderBeanUntils.getInstance().delete(folderBean);
                                    // The old row was deleted before folder_id changes, and the
                                    // new one is inserted afterwards under the server id. If the
                                    // saved Show_Folder_id pointed at the old id, it is switched
                                    // to the server id so later reads still find this folder.
                                    if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) && old_folder_id.equals(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                                        SPUtil.putString(KeyUtil.Show_Folder_id, string_id);
                                    }

                                    // Folder id and server id both take the server's folder_id.
                                    // For example, a local id L1 answered with S9 ends with
                                    // folder_id S9 and server_id S9, standbyString2 cleared and
                                    // delete_at reset to 0.
                                    folderBean.setFolder_id(string_id);
                                    folderBean.setServer_id(string_id);
                                    folderBean.setParent_folder_id(parent_folder_id);
                                    folderBean.setFolder_name(folder_name);
                                    folderBean.setFolder_icon(folder_icon);
                                    folderBean.setStandbyString2("");
                                    folderBean.setCreate_at(create_at);
                                    folderBean.setDelete_at(0);
                                    // Insert comes last so the stored row already carries every
                                    // server value.
                                    FolderBeanUntils.getInstance().insert(folderBean);

                                    //按文件夹Id区分的本地折叠列表使用的id为旧id
                                    boolean folderUndfold = FolderUndfoldUtil.getInstance().getUnfold(old_folder_id);
                                    if (folderUndfold) {
                                        FolderUndfoldUtil.getInstance().remove(old_folder_id);
                                        FolderUndfoldUtil.getInstance().add(folderBean.getFolder_id());
                                    }

                                    // In the second pass only the note rows directly inside this
                                    // folder are repointed from old_folder_id to the server id.
                                    if (haveParent) {
                                        // 有父级便签夹
                                        //更新便签所属的便签夹id
                                        List<NoteWithinFolderBean> noteWithinFolderBeans1 = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(old_folder_id);
                                        for (int i = 0; i < noteWithinFolderBeans1.size(); i++) {
                                            noteWithinFolderBeans1.get(i).setFolder_id(string_id);
                                        }
                                        NoteWithinFolderBeanUntils.getInstance().updateInTx(noteWithinFolderBeans1);
                                    } else {
                                        // 上传父级便签夹成功

                                        //更新子集文件夹里的便签
                                        List<FolderBean> ChildfolderBeans = FolderBeanUntils.getInstance().getChildFolderBeans(old_folder_id);
                                        // In the first pass the folder's children are repointed as
                                        // well: each child's parent_folder_id, and the
                                        // parent_folder_id of every note row in that child, become
                                        // the server id. With L1 answered by S9, child C1 gets
                                        // parent S9, and a note row in C1 gets parent_folder_id S9
                                        // while keeping folder_id C1.
                                        for (int i = 0; i < ChildfolderBeans.size(); i++) {
                                            ChildfolderBeans.get(i).setParent_folder_id(string_id);
                                            //更新便签
                                            List<NoteWithinFolderBean> noteWithinFolderBeans1 = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(ChildfolderBeans.get(i).getFolder_id());
                                            for (int j = 0; j < noteWithinFolderBeans1.size(); j++) {
                                                noteWithinFolderBeans1.get(j).setParent_folder_id(string_id);
                                            }
                                            //更新便签
                                            NoteWithinFolderBeanUntils.getInstance().updateInTx(noteWithinFolderBeans1);
                                        }
                                        // Child folders are saved together after their note rows
                                        // have been saved one child at a time.
                                        FolderBeanUntils.getInstance().updateInTx(ChildfolderBeans);

                                        // Last, the note rows sitting directly in this folder move
                                        // from old_folder_id to the server id, as in the second
                                        // pass.
                                        List<NoteWithinFolderBean> noteWithinFolderBeans1 = NoteWithinFolderBeanUntils.getInstance().selectByFolderId(old_folder_id);
                                        for (int i = 0; i < noteWithinFolderBeans1.size(); i++) {
                                            noteWithinFolderBeans1.get(i).setFolder_id(string_id);
                                        }
                                        NoteWithinFolderBeanUntils.getInstance().updateInTx(noteWithinFolderBeans1);
                                    }

                                    // 递归，上传不存在于服务端的便签夹
                                    int nextIndex = index + 1;
                                    if (nextIndex == folderBeans.size()) {
                                        SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                                    } else {
                                        LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                                    }
                                } else {
                                    // 递归，上传不存在于服务端的便签夹
                                    int nextIndex = index + 1;
                                    if (nextIndex == folderBeans.size()) {
                                        SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                                    } else {
                                        LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                                    }
                                }
                            }

                            // A transport failure also continues with the next entry, and the
                            // folder keeps its local id.
                            @Override
                            public void onFailed(String json) {
                                // 递归，上传不存在于服务端的便签夹
                                int nextIndex = index + 1;
                                if (nextIndex == folderBeans.size()) {
                                    SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                                } else {
                                    LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                                }
                            }
                        });
                    } else {
                        // 父级便签夹不存在或未上传至服务端--跳过
                        int nextIndex = index + 1;
                        // The child keeps its local id and is not posted in this pass.
                        if (nextIndex == folderBeans.size()) {
                            SynchronizeResults(haveParent, isLogin, SyncType, callBack);
                        } else {
                            LoopUploadParentData(nextIndex, folderBeans, haveParent, isLogin, SyncType, callBack);
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传服务端--递归
     */
    private void SynchronizeResults(boolean haveParent, boolean isLogin, int SyncType, CallBack callBack) {
        // The phase flag decides what follows a finished pass: after the second pass (true) the
        // note stage starts, and after the first pass (false) the child queue is loaded.
        if (haveParent) {
            SyncNoteWithinFolder(isLogin, SyncType, callBack);
        } else {
            // 父级便签夹处理完成--获取子级便签夹
            List<FolderBean> folderBeans = FolderBeanUntils.getInstance().getHaveParentSyncBeans(true);
            // The second pass starts at index 0 with haveParent true; an empty child list reaches
            // index == size at once and goes to the note stage.
            int index = 0;
            // 为true表明处理的是子级便签夹
            LoopUploadParentData(index, folderBeans, true, isLogin, SyncType, callBack);
        }
    }

    /**
     * 同步所有便签夹中的便签或单独解绑的便签
     */
    private void SyncNoteWithinFolder(boolean isLogin, int SyncType, CallBack callBack) {

        List<NoteWithinFolderBean> NoteWithinFolderBeans = new ArrayList<>();

        switch (SyncType) {
            case 0:
                /**
                 * 普通便签
                 */
                NoteWithinFolderBeans.addAll(NoteWithinFolderBeanUntils.getInstance().getSyncBeans("common_note"));
                break;
            case 1:
                /**
                 * 代办便签
                 */
                NoteWithinFolderBeans.addAll(NoteWithinFolderBeanUntils.getInstance().getSyncBeans("todo_note"));
                break;
            case 2:
                /**
                 * 纪念便签
                 */
                NoteWithinFolderBeans.addAll(NoteWithinFolderBeanUntils.getInstance().getSyncBeans("remind_note"));
                break;
            case 3:
                /**
                 * 日历便签
                 */
                NoteWithinFolderBeans.addAll(NoteWithinFolderBeanUntils.getInstance().getSyncBeans("timeline_note"));
                break;
            case 100:
                /**
                 * 所有便签
                 */
                NoteWithinFolderBeans.addAll(NoteWithinFolderBeanUntils.getInstance().getSyncBeans());
                break;
        }


        List<NoteWithinFolderBean> noteBean = new ArrayList<>();

        if (SyncType == 100) {
            noteBean.addAll(NoteWithinFolderBeans);
        } else {
            // Null entries are skipped; a row whose note_type matches none of the four names is
            // dropped.
            for (int n = 0; n < NoteWithinFolderBeans.size(); n++) {
                NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeans.get(n);
                if (noteWithinFolderBean != null) {
                    if (noteWithinFolderBean.getNote_type().equals("common_note")) {
                        OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                        if (ordinaryBean != null && !Util.isLocal(ordinaryBean.getServer_id())) {
                            noteBean.add(noteWithinFolderBean);
                        }
                    } else if (noteWithinFolderBean.getNote_type().equals("todo_note")) {
                        StandBysBean ordinaryBean = StandByUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id(), noteWithinFolderBean.getTeam_id());
                        if (ordinaryBean != null && !Util.isLocal(ordinaryBean.getServer_id())) {
                            noteBean.add(noteWithinFolderBean);
                        }
                    } else if (noteWithinFolderBean.getNote_type().equals("remind_note")) {
                        RemindBean ordinaryBean = RemindUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                        if (ordinaryBean != null && !Util.isLocal(ordinaryBean.getServer_id())) {
                            noteBean.add(noteWithinFolderBean);
                        }
                    } else if (noteWithinFolderBean.getNote_type().equals("timeline_note")) {
                        TimeLineBean ordinaryBean = TimeLineUntils.getInstance().selectNoteId(noteWithinFolderBean.getNote_id());
                        if (ordinaryBean != null && !Util.isLocal(ordinaryBean.getServer_id())) {
                            noteBean.add(noteWithinFolderBean);
                        }
                    }
                }
            }
        }

        // An empty selection goes straight to the fetch step without a move request.
        if (noteBean.isEmpty()) {
            SyncNoteWithinFolderResults(isLogin, SyncType, callBack);
        } else {
            LoopUpNoteWithinFolderData(0, noteBean, isLogin, SyncType, callBack);
        }
    }

    /**
     * 移动便签夹中的便签
     */
    private void LoopUpNoteWithinFolderData(int index, List<NoteWithinFolderBean> noteWithinFolderBeans, boolean isLogin, int SyncType, CallBack callBack) {
        // Sends the whole list in one BathMoveNotes request. With no network the move is not sent
        // and the fetch step runs, which then reports onFailed while still offline.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            // 手机无网络
            SyncNoteWithinFolderResults(isLogin, SyncType, callBack);
        } else {
            // 手机有网络
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().BathMoveNotes(noteWithinFolderBeans), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    // Each entry returned under notes is matched against the sent rows by both
                    // note_id and note_type; returned entries with no match change nothing.
                    JSONObject jsonObj = JSONObject.parseObject(json);
                    JSONArray jsonArry = jsonObj.getJSONArray("notes");

                    for (int n = 0; n < jsonArry.size(); n++) {
                        if (jsonArry.getString(n) != null) {
                            JSONObject jsonObject = JSONObject.parseObject(jsonArry.getString(n));
                            String note_id = jsonObject.getString("note_id");
                            String note_type = jsonObject.getString("note_type");
                            String parent_folder_id = jsonObject.getString("folder_id");

                            for (int m = 0; m < noteWithinFolderBeans.size(); m++) {
                                NoteWithinFolderBean noteWithinFolderBean = noteWithinFolderBeans.get(m);
                                if (noteWithinFolderBean.getNote_id().equals(note_id) && noteWithinFolderBean.getNote_type().equals(note_type)) {
                                    // When Util.isLocal holds for the returned folder_id, the link
                                    // row is deleted; otherwise its standbyString2 is cleared and
                                    // the single row is saved.
                                    if (Util.isLocal(parent_folder_id)) {
                                        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                                    } else {
                                        noteWithinFolderBean.setStandbyString2("");
                                        NoteWithinFolderBeanUntils.getInstance().updateInTx(Collections.singletonList(noteWithinFolderBean));
                                    }
                                }
                            }
                        }
                    }
                    // Success and failure both continue to the fetch step, so a failed move does
                    // not stop the sync; unsent rows keep their standbyString2.
                    SyncNoteWithinFolderResults(isLogin, SyncType, callBack);
                }

                @Override
                public void onFailed(String json) {
                    SyncNoteWithinFolderResults(isLogin, SyncType, callBack);
                }
            });
        }
    }

    /**
     * 获取便签夹中的便签
     */
    private void SyncNoteWithinFolderResults(boolean isLogin, int SyncType, CallBack callBack) {
        // Final step of both flows and the only place in the folder flow that calls the caller's
        // CallBack. No network gives onFailed; otherwise the outcome of the
        // NoteWithinFolderSyncUtil request is passed straight through.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            // 手机无网络
            callBack.onFailed();
        } else {
            // 手机有网络
            String folder_id;
            // When Util.isLocal holds for the stored Show_Folder_id, the empty string is used
            // instead.
            if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                folder_id = "";
            } else {
                folder_id = SPUtil.getString(KeyUtil.Show_Folder_id);
            }
            boolean first_folder_id;//判断folder_id是否是虚拟的根目录
            if (!Util.isLocal(folder_id) && folder_id.equals("0")) {
                //folder_id="0"判断此便签夹id是否是一个用作根目录标识的id
                first_folder_id = true;
            } else {
                first_folder_id = false;
            }

            // Types 0 to 3 fetch only notes of that type in the stored folder; for example,
            // SyncType 2 with folder S9 requests remind_note notes of S9. Type 100, any other
            // type, or the root id "0" fetches the whole tree through getFolderAndNotes. An empty
            // folder_id does not count as root, so types 0 to 3 still request notes for "".
            if (SyncType == 0 && !first_folder_id) {
                // 根据便签夹获取便签夹下的便签
                NoteWithinFolderSyncUtil.getInstance().getNotesWithinFolder(folder_id,"common_note", new NoteWithinFolderSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed() {
                        callBack.onFailed();
                    }
                });
            } else if (SyncType == 1 && !first_folder_id) {
                NoteWithinFolderSyncUtil.getInstance().getNotesWithinFolder(folder_id,"todo_note", new NoteWithinFolderSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed() {
                        callBack.onFailed();
                    }
                });
            } else if (SyncType == 2 && !first_folder_id) {
                NoteWithinFolderSyncUtil.getInstance().getNotesWithinFolder(folder_id,"remind_note", new NoteWithinFolderSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed() {
                        callBack.onFailed();
                    }
                });
            }else if (SyncType == 3 && !first_folder_id) {
                NoteWithinFolderSyncUtil.getInstance().getNotesWithinFolder(folder_id,"timeline_note", new NoteWithinFolderSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed() {
                        callBack.onFailed();
                    }
                });
            } else {
                // isLogin is used only here, and is handed to getFolderAndNotes unchanged.
                NoteWithinFolderSyncUtil.getInstance().getFolderAndNotes(isLogin, new NoteWithinFolderSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed() {
                        callBack.onFailed();
                    }
                });
            }
        }
    }

    /**
     * 上传所有便签至服务端
     */
    public void SyncAllFolderAndNotes(Activity activity, boolean isLogin, int SyncType, CallBack callBack) {
        // Entry point for a full upload: notes outside folders are sent first, then the folder
        // flow runs. Each step starts only from the previous step's onSuccess.
        SyncOrNotes(activity, isLogin, SyncType, callBack);
    }

    /**
     * 上传未添加至便签夹中的便签--普通便签
     */
    private void SyncOrNotes(Activity activity, boolean isLogin, int SyncType, CallBack callBack) {
        // When Util.isVip is false, onSuccess is called at once and nothing is uploaded. No
        // network likewise reports success here, unlike the fetch step, which reports failure when
        // offline.
        if (!Util.isVip()) {
            callBack.onSuccess();
            return;
        }
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            // 手机无网络
            callBack.onSuccess();
        } else {
            SyncNoteUtil.getInstance().syncsyncOrdinaryUnFolderRequest(activity, new SyncNoteUtil.CallBack() {
                @Override
                public void onSuccess() {
                    SyncToDoNotes(activity, isLogin, SyncType, callBack);
                }

                @Override
                public void onFailed() {
                    callBack.onFailed();
                }
            });
        }
    }

    /**
     * 上传未添加至便签夹中的便签--代办便签
     */
    private void SyncToDoNotes(Activity activity, boolean isLogin, int SyncType, CallBack callBack) {
        SyncNoteUtil.getInstance().syncsyncStandByUnFolderRequest(activity, new SyncNoteUtil.CallBack() {
            @Override
            public void onSuccess() {
                SyncRemindNotes(activity, isLogin, SyncType, callBack);
            }

            @Override
            public void onFailed() {
                callBack.onFailed();
            }
        });
    }

    /**
     * 上传未添加至便签夹中的便签--纪念日便签
     */
    private void SyncRemindNotes(Activity activity, boolean isLogin, int SyncType, CallBack callBack) {
        // Remind notes outside folders; the activity is passed through unchanged to SyncNoteUtil.
        SyncNoteUtil.getInstance().syncRemindUnFolderRequest(activity, new SyncNoteUtil.CallBack() {
            @Override
            public void onSuccess() {
                SyncTimeLineNotes(activity, isLogin, SyncType, callBack);
            }

            @Override
            public void onFailed() {
                callBack.onFailed();
            }
        });
    }

    /**
     * 上传未添加至便签夹中的便签--日历便签
     */
    private void SyncTimeLineNotes(Activity activity, boolean isLogin, int SyncType, CallBack callBack) {
        SyncNoteUtil.getInstance().syncTimeLineUnFolderRequest(activity, new SyncNoteUtil.CallBack() {
            @Override
            public void onSuccess() {
                // After the last note type succeeds, the folder flow begins; from here on the
                // activity is no longer passed along.
                SyncFolders(isLogin, SyncType, callBack);
            }

            @Override
            public void onFailed() {
                callBack.onFailed();
            }
        });
    }

    /**
     * 同步便签夹
     */
    private void SyncFolders(boolean isLogin, int SyncType, CallBack callBack) {
        // Same start as SyncFolder: the first-pass queue comes first, and a null or empty queue
        // goes directly to the second pass.
        List<FolderBean> folderBeans = FolderBeanUntils.getInstance().getHaveParentSyncBeans(false);
        if (folderBeans == null || folderBeans.isEmpty()) {
            SynchronizeResults(false, isLogin, SyncType, callBack);
        } else {
            LoopUploadParentData(0, folderBeans, false, isLogin, SyncType, callBack);
        }
    }

    /**
     * Completion listener shared by both public entry points; a run ends by calling one of these
     * two methods.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed();
    }
}

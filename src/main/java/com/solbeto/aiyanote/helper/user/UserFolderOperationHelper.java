/*
 * Performs a signed-in user's folder operations: create, rename, delete, disband, move and fetch,
 * plus renaming the default to-do folder setting. Each public operation first gathers the affected
 * records from the local note and folder tables. If the user is signed in, it posts a request
 * through UserApi and HttpRequest. A successful response leads to a server-confirmed local update.
 * A refused response, a failure or a network error makes the same call fall back to a local-only
 * version, which keeps the change pending. The local and server branches usually share the same
 * capture of notes and folders, and most paths end by calling the callback's onFinish.
 */
package com.solbeto.aiyanote.helper.user;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.FolderOperationCallBack;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-operation state between calls: every request's data is captured in final locals and
 * handed to the anonymous callbacks, so overlapping operations do not share mutable fields.
 */
public class UserFolderOperationHelper {

    /**
     * Lazily built by getInstance with the application object as its context; it is not
     * synchronized, and the constructor stays public, so more than one instance can exist.
     */
    private static UserFolderOperationHelper instance;
    /**
     * Holds whatever context the constructor received; getInstance passes
     * BaseApplication.getInstance().
     */
    private Context context;

    public UserFolderOperationHelper(Context context) {
        this.context = context;

    }

    /**
     * Logs a marker line on every call, not only on first creation, then returns the single lazily
     * created helper.
     */
    public static UserFolderOperationHelper getInstance() {
        LogUtil.i("----------------个人文件操作逻辑-----------------");
        if (instance == null) {
            instance = new UserFolderOperationHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * A null folder shows an error toast and returns without calling callBack, so callers then get
     * no onFinish. Every other path ends in exactly one onFinish, either from the server branch or
     * from localSaveFolder.
     */
    public void createFolder(FolderBean folder, final FolderOperationCallBack callBack) {
        if (folder == null) {
            ToastUtil.show("数据错误");
            return;
        }
        if (!Util.isLogin()) {
            localSaveFolder(folder, callBack);
            return;
        }

        // A child of a parent folder that only exists locally (as Util.isLocal judges the parent's
        // server_id) is kept local too. The server could not attach it to a parent it has never
        // seen. A missing parent (null) does not block the upload.
        FolderBean parentFolder = FolderBeanUntils.getInstance().selectByFolder_id(folder.getParent_folder_id());
        if (parentFolder != null && Util.isLocal(parentFolder.getServer_id())) {
            localSaveFolder(folder, callBack);
            return;
        }

        // finalFolder is the object captured by the anonymous callback, so each fallback saves the
        // same bean that was passed in.
        PostRequest request = UserApi.getSingleton().post_FolderCreate(folder);
        final FolderBean finalFolder = folder;
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A reply counts only if it is flagged successful and its data holds a "folder"
                // key; anything else, including a null data object, stores the caller's folder
                // locally instead.
                if (!result.isOperationSuccess() || result.getData() == null || !result.getData().containsKey("folder")) {
                    localSaveFolder(finalFolder, callBack);
                    return;
                }
                // The stored record is the server's parsed copy, not the caller's bean. Its
                // server_id is set to its own folder_id, and that non-empty server_id is what the
                // delete and disband paths later check to tell synced folders from local ones.
                FolderBean bean = (FolderBean) JsonUtil.getBean(result.getData().getString("folder"), FolderBean.class);
                if (bean != null) {
                    bean.setServer_id(bean.getFolder_id());
                    FolderBeanUntils.getInstance().insert(bean);
                    ToastUtil.show("新建成功");
                    callBack.onFinish();
                    return;
                }
                // Reached when the "folder" string could not be parsed into a FolderBean, so the
                // caller's original bean is saved locally.
                localSaveFolder(finalFolder, callBack);
            }

            @Override
            public void onFailed(String msg) {
                localSaveFolder(finalFolder, callBack);
            }

            @Override
            public void onNetError(String msg) {
                localSaveFolder(finalFolder, callBack);
            }
        });
    }

    /**
     * Shared fallback for createFolder: inserts the bean as given, with whatever server_id it
     * carries, then finishes. The "saved locally" toast is shown before the insert runs.
     */
    private void localSaveFolder(FolderBean folder, FolderOperationCallBack callBack) {
        ToastUtil.show("本地保存成功");
        FolderBeanUntils.getInstance().insert(folder);
        callBack.onFinish();

    }

    /**
     * Changes only the folder_name inside the user's default folder setting and stores the whole
     * user message bean back through UserMessageHelper.
     */
    public void modifyDefaultTodoSetting(final String folder_name, final FolderOperationCallBack callBack) {
        // Captured before the request so the fallbacks can reuse it; localSaveDefaultTodoSetting
        // re-reads it if this capture was null.
        final UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        if (!RoleCheckUtil.isLogin()) {
            localSaveDefaultTodoSetting(userMessageBean, folder_name, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_ModifyDefaultFolderSetting(folder_name);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    ToastUtil.show("修改成功");
                    // The success branch re-reads the user message bean instead of using the
                    // captured one. It therefore writes onto whatever UserMessageHelper holds when
                    // the reply arrives.
                    UserMessageBean userMessageBean1 = UserMessageHelper.getInstance().getUserMessageBean();
                    FolderSettingBean folderSettingBean = userMessageBean1.getDefault_folder_setting_bean();
                    folderSettingBean.setFolder_name(folder_name);
                    // Emptying error_data clears any pending-change marker left by an earlier
                    // local save, because the server now holds this name.
                    folderSettingBean.setError_data("");
                    userMessageBean1.setDefault_folder_setting_bean(folderSettingBean);
                    UserMessageHelper.getInstance().setUserMessageBean(userMessageBean1);
                    callBack.onFinish();
                } else {
                    localSaveDefaultTodoSetting(userMessageBean, folder_name, callBack);
                }
            }


            @Override
            public void onFailed(String msg) {
                localSaveDefaultTodoSetting(userMessageBean, folder_name, callBack);

            }

            @Override
            public void onNetError(String msg) {
                localSaveDefaultTodoSetting(userMessageBean, folder_name, callBack);

            }
        });
    }


    /**
     * Applies the new folder name locally and flags it as pending, so the setting keeps its
     * unsynced state until a later server success clears error_data.
     */
    private void localSaveDefaultTodoSetting(UserMessageBean userMessageBean, String folder_name, FolderOperationCallBack callBack) {
        if (userMessageBean == null) {
            userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        }
        ToastUtil.show("本地保存成功");
        FolderSettingBean folderSettingBean = userMessageBean.getDefault_folder_setting_bean();
        folderSettingBean.setFolder_name(folder_name);
        // Records ErrorKeyUtils.rename on the setting through ConversionBean; the success path
        // clears it by emptying error_data.
        ConversionBean.setLocalUpdataData(folderSettingBean, ErrorKeyUtils.rename);
        userMessageBean.setDefault_folder_setting_bean(folderSettingBean);
        UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
        callBack.onFinish();
    }

    /**
     * Renames one folder by id. The signed-in path posts the rename, and every non-success outcome
     * goes through localRenameFolder with the same captured bean.
     */
    public void renameFolder(final String folder_id, final String folder_name, final FolderOperationCallBack callBack) {
        PostRequest request = UserApi.getSingleton().post_FolderRename(folder_id, folder_name);
        // Looked up once and shared by all branches, so the server and local paths both update
        // this same instance before re-inserting it.
        final FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        if (!RoleCheckUtil.isLogin()) {
            localRenameFolder(folderBean, folder_name, callBack);
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {


            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    ToastUtil.show("修改成功");
                    folderBean.setFolder_name(folder_name);
                    // Removes the rename key that an earlier offline rename may have set on the
                    // bean, since the server has now accepted the name; insert then writes the
                    // cleaned bean back.
                    ConversionBean.removeLocalUpdateData(folderBean, ErrorKeyUtils.rename);
                    FolderBeanUntils.getInstance().insert(folderBean);
                    callBack.onFinish();
                } else {
                    localRenameFolder(folderBean, folder_name, callBack);
                }

            }

            @Override
            public void onFailed(String msg) {
                localRenameFolder(folderBean, folder_name, callBack);
            }

            @Override
            public void onNetError(String msg) {
                localRenameFolder(folderBean, folder_name, callBack);
            }
        });

    }

    /**
     * Offline counterpart of the rename. It sets the name, tags the bean with ErrorKeyUtils.rename
     * as a pending local update, and inserts it so the change survives until a later sync.
     */
    private void localRenameFolder(FolderBean folderBean, String folder_name, FolderOperationCallBack callBack) {
        ToastUtil.show("本地保存成功");
        folderBean.setFolder_name(folder_name);
        // Same key that the success branch of renameFolder removes with removeLocalUpdateData, so
        // both paths leave a consistent marker state.
        ConversionBean.setLocalUpdataData(folderBean, ErrorKeyUtils.rename);
        FolderBeanUntils.getInstance().insert(folderBean);
        callBack.onFinish();
    }

    /**
     * 删除文件夹接口
     * 删除时，删除文件夹下面的所有便签
     */
    public void deleteFolder(final String folder_id, final FolderOperationCallBack callBack) {
        // Notes that each table's getLocalNoteByFolderId returns for this folder. In every branch
        // they are hard-deleted from their own table and copied into the recycle table; they are
        // never sent to the server.
        final List<Object> realDeletes = new ArrayList<>();
        realDeletes.addAll(OrdinaryUntils.getInstance().getLocalNoteByFolderId(folder_id));
        realDeletes.addAll(StandByUntils.getInstance().getLocalNoteByFolderId(folder_id));
        realDeletes.addAll(RemindUntils.getInstance().getLocalNoteByFolderId(folder_id));
        realDeletes.addAll(TimeLineUntils.getInstance().getLocalNoteByFolderId(folder_id));
        // Notes that each table's getOnlineNoteByFolderId returns. These are listed in the server
        // request. Offline they are only soft-deleted, and after server success they are
        // hard-deleted like the rest.
        final List<Object> softDelete = new ArrayList<>();
        softDelete.addAll(OrdinaryUntils.getInstance().getOnlineNoteByFolderId(folder_id));
        softDelete.addAll(StandByUntils.getInstance().getOnlineNoteByFolderId(folder_id));
        softDelete.addAll(RemindUntils.getInstance().getOnlineNoteByFolderId(folder_id));
        softDelete.addAll(TimeLineUntils.getInstance().getOnlineNoteByFolderId(folder_id));
        // Both lists are built before the login check so the offline path and the server path act
        // on the same snapshot of notes.
        if (!RoleCheckUtil.isLogin()) {
            localDeleteFolder(folder_id, realDeletes, softDelete, callBack);
            return;
        }
        // Builds one JSON object per soft-delete note, tagged with its kind. For example, an
        // OrdinaryBean with note_id "n1" becomes {"note_type":"common_note","note_id":"n1"}, and a
        // TimeLineBean becomes a "timeline_note" entry.
        JSONArray ids = new JSONArray();
        for (int i = 0; i < softDelete.size(); i++) {
            Object o = softDelete.get(i);
            JSONObject object = new JSONObject();
            if (o instanceof OrdinaryBean) {
                object.put("note_type", "common_note");
                object.put("note_id", ((OrdinaryBean) o).getNote_id());
            } else if (o instanceof StandBysBean) {
                object.put("note_type", "todo_note");
                object.put("note_id", ((StandBysBean) o).getNote_id());
            } else if (o instanceof RemindBean) {
                object.put("note_type", "remind_note");
                object.put("note_id", ((RemindBean) o).getNote_id());
            } else if (o instanceof TimeLineBean) {
                object.put("note_type", "timeline_note");
                object.put("note_id", ((TimeLineBean) o).getNote_id());
            }

            ids.add(object);
        }
        // Sends the folder id together with the typed note list, so the server can delete the
        // folder and those notes in one call.
        PostRequest request = UserApi.getSingleton().post_FolderDelete(folder_id, ids);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {


            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // Success means the server already dropped these notes, so httpDeleteFolder
                    // removes every note outright; otherwise localDeleteFolder keeps online notes
                    // as soft deletions.
                    httpDeleteFolder(folder_id, realDeletes, softDelete, callBack);
                } else {
                    localDeleteFolder(folder_id, realDeletes, softDelete, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                localDeleteFolder(folder_id, realDeletes, softDelete, callBack);
            }

            @Override
            public void onNetError(String msg) {
                localDeleteFolder(folder_id, realDeletes, softDelete, callBack);
            }
        });

    }

    /**
     * Offline delete. Local-only notes are removed for good, and online notes are only
     * soft-deleted so they can be reported later. Every note, of either kind, is also copied into
     * the recycle table.
     */
    private void localDeleteFolder(String folder_id, List<Object> realDeletes,
                                   List<Object> softDelete, FolderOperationCallBack callBack) {
        // For to-do, remind and timeline notes the child rows are removed by note_id along with
        // the parent row; ordinary notes have no child table here.
        for (int i = 0; i < realDeletes.size(); i++) {
            Object o = realDeletes.get(i);
            if (o instanceof OrdinaryBean) {
                OrdinaryUntils.getInstance().delete((OrdinaryBean) o);
                RecycleNoteUntils.getInstance().insertCommNote((OrdinaryBean) o);
            } else if (o instanceof StandBysBean) {
                StandByUntils.getInstance().delete((StandBysBean) o);
                StandByChildUntils.getInstance().deleteByNoteId(((StandBysBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertTodoNote((StandBysBean) o);
            } else if (o instanceof RemindBean) {
                RemindUntils.getInstance().delete((RemindBean) o);
                RemindChildUntils.getInstance().deleteByNoteId(((RemindBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertRemindNote((RemindBean) o);

            } else if (o instanceof TimeLineBean) {
                TimeLineUntils.getInstance().delete((TimeLineBean) o);
                TimeLineChildUntils.getInstance().deleteByNoteId(((TimeLineBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertTimeLineNote((TimeLineBean) o);

            }
        }
        // Soft deletion mirrors the hard-delete loop type by type. Child rows are soft-deleted by
        // note_id, and the note still goes into the recycle table.
        for (int i = 0; i < softDelete.size(); i++) {
            Object o = softDelete.get(i);
            if (o instanceof OrdinaryBean) {
                OrdinaryUntils.getInstance().SoftDeletion((OrdinaryBean) o);
                RecycleNoteUntils.getInstance().insertCommNote((OrdinaryBean) o);
            } else if (o instanceof StandBysBean) {
                StandByUntils.getInstance().SoftDeletion((StandBysBean) o);
                StandByChildUntils.getInstance().SoftDeletionByNoteId(((StandBysBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertTodoNote((StandBysBean) o);

            } else if (o instanceof RemindBean) {
                RemindUntils.getInstance().SoftDeletion((RemindBean) o);
                RemindChildUntils.getInstance().SoftDeletionByNoteId(((RemindBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertRemindNote((RemindBean) o);

            } else if (o instanceof TimeLineBean) {
                TimeLineUntils.getInstance().SoftDeletion((TimeLineBean) o);
                TimeLineChildUntils.getInstance().SoftDeletionByNoteId(((TimeLineBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertTimeLineNote((TimeLineBean) o);

            }
        }
        // A folder with no server_id was never uploaded and is deleted outright; one with a
        // server_id is only soft-deleted, so the pending delete can still be reported to the
        // server.
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        if (StringUtils.isNull(folderBean.getServer_id())) {
            FolderBeanUntils.getInstance().delete(folderBean);
        } else {
            FolderBeanUntils.getInstance().SoftDeletion(folderBean);

        }
        ToastUtil.show("本地删除成功");
        callBack.onFinish();
    }

    /**
     * Server-confirmed delete: since the server has dropped the folder and its online notes, every
     * captured note is hard-deleted locally and copied to the recycle table.
     */
    private void httpDeleteFolder(String folder_id, List<Object> realDeletes,
                                  List<Object> softDelete, FolderOperationCallBack callBack) {
        // Appends the online notes onto the caller's realDeletes list, so one loop treats both
        // groups the same way; that list is changed in place.
        realDeletes.addAll(softDelete);
        for (int i = 0; i < realDeletes.size(); i++) {
            Object o = realDeletes.get(i);
            if (o instanceof OrdinaryBean) {
                OrdinaryUntils.getInstance().delete((OrdinaryBean) o);
                RecycleNoteUntils.getInstance().insertCommNote((OrdinaryBean) o);
            } else if (o instanceof StandBysBean) {
                StandByUntils.getInstance().delete((StandBysBean) o);
                StandByChildUntils.getInstance().deleteByNoteId(((StandBysBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertTodoNote((StandBysBean) o);
            } else if (o instanceof RemindBean) {
                RemindUntils.getInstance().delete((RemindBean) o);
                RemindChildUntils.getInstance().deleteByNoteId(((RemindBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertRemindNote((RemindBean) o);

            } else if (o instanceof TimeLineBean) {
                TimeLineUntils.getInstance().delete((TimeLineBean) o);
                TimeLineChildUntils.getInstance().deleteByNoteId(((TimeLineBean) o).getNote_id());
                RecycleNoteUntils.getInstance().insertTimeLineNote((TimeLineBean) o);

            }
        }
        // Deleted outright regardless of server_id, because the server has confirmed the removal.
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        FolderBeanUntils.getInstance().delete(folderBean);
        ToastUtil.show("删除成功");
        callBack.onFinish();
    }

    /**
     * 解除文件夹
     * 会拆散文件夹下的所有便签 移动到他的上一级路径
     */
    public void disbandFolder(final String folder_id, final FolderOperationCallBack callBack) {
        // A missing folder shows a toast and returns without calling callBack, so callers then get
        // no onFinish.
        final FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        if (folderBean == null) {
            ToastUtil.show("文件夹不存在");
            return;
        }
        // Notes whose folder is the one being disbanded, across all four note tables. Their
        // combined order sets the index used for fold_at in both disband paths.
        final List<Object> belongNotes = new ArrayList<>();
        belongNotes.addAll(OrdinaryUntils.getInstance().getFolderNoteByFolderId(folder_id));
        belongNotes.addAll(StandByUntils.getInstance().getFolderNoteByFolderId(folder_id));
        belongNotes.addAll(RemindUntils.getInstance().getFolderNoteByFolderId(folder_id));
        belongNotes.addAll(TimeLineUntils.getInstance().getFolderNoteByFolderId(folder_id));
        // Direct child folders only; grandchildren stay under these children, which are lifted one
        // level.
        final List<FolderBean> belongFolders = new ArrayList<>(FolderBeanUntils.getInstance().selectByParentFolderId(folder_id));
        // One timestamp is sent to the server and reused as the base for every fold_at written
        // locally, so both sides see the same disband time.
        final long disband_at = SystemUtil.getlongcurrentTimeMillis();
        if (!RoleCheckUtil.isLogin()) {
            localDisbandFolder(disband_at, folderBean, belongNotes, belongFolders, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_FolderDisband(folder_id, disband_at);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {


            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // Both branches receive the same captured lists and timestamp, so the notes
                    // and child folders lifted one level are the same whichever branch runs.
                    httpDisbandFolder(disband_at, folderBean, belongNotes, belongFolders, callBack);
                } else {
                    localDisbandFolder(disband_at, folderBean, belongNotes, belongFolders, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                localDisbandFolder(disband_at, folderBean, belongNotes, belongFolders, callBack);
            }

            @Override
            public void onNetError(String msg) {
                localDisbandFolder(disband_at, folderBean, belongNotes, belongFolders, callBack);
            }
        });
    }

    /**
     * Offline disband. The folder is removed or soft-deleted, its notes and child folders are
     * moved to the folder's own parent, and the results are written back in batches.
     */
    private void localDisbandFolder(long disband_at, FolderBean folderBean, List<Object> belongNotes,
                                    List<FolderBean> belongFolders, FolderOperationCallBack callBack) {
        // A never-uploaded folder is simply deleted. A synced one is flagged disbanded with its
        // time and soft-deleted, so the disband can still be reported to the server and not
        // mistaken for a plain delete.
        if (StringUtils.isNull(folderBean.getServer_id())) {
            FolderBeanUntils.getInstance().delete(folderBean);
        } else {
            folderBean.setIsdisband(true);
            folderBean.setDisband_at(disband_at);
            FolderBeanUntils.getInstance().SoftDeletion(folderBean);
        }
        // A folder without a parent sits at the top level, and a null parent becomes "", so its
        // notes and children land at the top level too.
        String parent_folder_id = StringUtils.isNull(folderBean.getParent_folder_id()) ? "" : folderBean.getParent_folder_id();
        List<OrdinaryBean> commNotes = new ArrayList<>();
        List<StandBysBean> todoNotes = new ArrayList<>();
        List<RemindBean> remindNotes = new ArrayList<>();
        List<TimeLineBean> timeLineNotes = new ArrayList<>();

        for (int i = 0; i < belongNotes.size(); i++) {
            Object o = belongNotes.get(i);
            if (o instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = (OrdinaryBean) o;
                // A note directly in this folder gets the grandparent as its folder_id, and its
                // own parent_folder_id is emptied, so it ends one level higher.
                if (!StringUtils.isNull(ordinaryBean.getParent_folder_id())) {
                    ordinaryBean.setParent_folder_id("");
                }
                ordinaryBean.setFolder_id(parent_folder_id);
                // fold_at is disband_at plus the note's index in belongNotes, giving each note a
                // distinct, increasing time. For example, with disband_at 1000, three notes get
                // 1000, 1001 and 1002 in list order. The index counts across all note types
                // together.
                ordinaryBean.setFold_at(i + disband_at);
                commNotes.add(ordinaryBean);
            } else if (o instanceof StandBysBean) {
                StandBysBean standBysBean = (StandBysBean) o;
                if (!StringUtils.isNull(standBysBean.getParent_folder_id())) {
                    standBysBean.setParent_folder_id("");
                }
                standBysBean.setFolder_id(parent_folder_id);
                standBysBean.setFold_at(i + disband_at);
                todoNotes.add(standBysBean);
            } else if (o instanceof RemindBean) {
                RemindBean remindBean = (RemindBean) o;
                if (!StringUtils.isNull(remindBean.getParent_folder_id())) {
                    remindBean.setParent_folder_id("");
                }
                remindBean.setFolder_id(parent_folder_id);
                remindBean.setFold_at(i + disband_at);
                remindNotes.add(remindBean);
            } else if (o instanceof TimeLineBean) {
                TimeLineBean timeLineBean = (TimeLineBean) o;
                if (!StringUtils.isNull(timeLineBean.getParent_folder_id())) {
                    timeLineBean.setParent_folder_id("");
                }
                timeLineBean.setFolder_id(parent_folder_id);
                timeLineBean.setFold_at(i + disband_at);
                timeLineNotes.add(timeLineBean);
            }
        }
        // Each type's list is written in one batch insert; an empty list is passed on as it is.
        OrdinaryUntils.getInstance().insertInTx(commNotes);
        StandByUntils.getInstance().insertInTx(todoNotes);
        RemindUntils.getInstance().insertInTx(remindNotes);
        TimeLineUntils.getInstance().insertInTx(timeLineNotes);

        // Child folders get the same parent and time scheme, but their index restarts at 0, so the
        // first child folder gets disband_at like the first note.
        for (int i = 0; i < belongFolders.size(); i++) {
            FolderBean temp = belongFolders.get(i);
            temp.setParent_folder_id(parent_folder_id);
            temp.setFold_at(i + disband_at);
        }
        FolderBeanUntils.getInstance().insertInTx(belongFolders);
        ToastUtil.show("本地解散成功");
        callBack.onFinish();
    }

    /**
     * Server-confirmed disband: repeats the local moves for notes and child folders, but deletes
     * the folder outright and sets no disband flag, since the server has already recorded the
     * disband.
     */
    private void httpDisbandFolder(long disband_at, FolderBean folderBean, List<Object> belongNotes,
                                   List<FolderBean> belongFolders, FolderOperationCallBack callBack) {

        // Deleting before reading parent_folder_id is fine because the value is read from the
        // in-memory bean, not from the table.
        FolderBeanUntils.getInstance().delete(folderBean);
        String parent_folder_id = StringUtils.isNull(folderBean.getParent_folder_id()) ? "" : folderBean.getParent_folder_id();

        List<OrdinaryBean> commNotes = new ArrayList<>();
        List<StandBysBean> todoNotes = new ArrayList<>();
        List<RemindBean> remindNotes = new ArrayList<>();
        List<TimeLineBean> timeLineNotes = new ArrayList<>();

        for (int i = 0; i < belongNotes.size(); i++) {
            Object o = belongNotes.get(i);
            if (o instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = (OrdinaryBean) o;
                if (!StringUtils.isNull(ordinaryBean.getParent_folder_id())) {
                    ordinaryBean.setParent_folder_id("");
                }
                ordinaryBean.setFolder_id(parent_folder_id);
                ordinaryBean.setFold_at(i + disband_at);
                commNotes.add(ordinaryBean);
            } else if (o instanceof StandBysBean) {
                StandBysBean standBysBean = (StandBysBean) o;
                if (!StringUtils.isNull(standBysBean.getParent_folder_id())) {
                    standBysBean.setParent_folder_id("");
                }
                standBysBean.setFolder_id(parent_folder_id);
                standBysBean.setFold_at(i + disband_at);
                todoNotes.add(standBysBean);
            } else if (o instanceof RemindBean) {
                RemindBean remindBean = (RemindBean) o;
                if (!StringUtils.isNull(remindBean.getParent_folder_id())) {
                    remindBean.setParent_folder_id("");
                }
                remindBean.setFolder_id(parent_folder_id);
                remindBean.setFold_at(i + disband_at);
                remindNotes.add(remindBean);
            } else if (o instanceof TimeLineBean) {
                TimeLineBean timeLineBean = (TimeLineBean) o;
                if (!StringUtils.isNull(timeLineBean.getParent_folder_id())) {
                    timeLineBean.setParent_folder_id("");
                }
                timeLineBean.setFolder_id(parent_folder_id);
                timeLineBean.setFold_at(i + disband_at);
                timeLineNotes.add(timeLineBean);
            }
        }
        OrdinaryUntils.getInstance().insertInTx(commNotes);
        StandByUntils.getInstance().insertInTx(todoNotes);
        RemindUntils.getInstance().insertInTx(remindNotes);
        TimeLineUntils.getInstance().insertInTx(timeLineNotes);

        for (int i = 0; i < belongFolders.size(); i++) {
            FolderBean temp = belongFolders.get(i);
            temp.setParent_folder_id(parent_folder_id);
            temp.setFold_at(i + disband_at);
        }
        FolderBeanUntils.getInstance().insertInTx(belongFolders);
        ToastUtil.show("解散成功");
        callBack.onFinish();
    }

    private void localSaveChildFolder(FolderBean childFolder, FolderOperationCallBack callBack) {
        ToastUtil.show("本地保存成功");
        FolderBeanUntils.getInstance().insert(childFolder);
        callBack.onFinish();
    }

    /**
     * Replaces the locally stored user folders with the server's list and hands that list to
     * callBack. Failures pass only the message and leave the local folders untouched.
     */
    public void getFolders(FolderOperationUtil.FolderCallBack callBack) {
        GetRequest request = UserApi.getSingleton().get_folders();
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {


            @Override
            public void onSuccess(ResponseResult result) {
                // A refused reply or a null data object ends at onFailed with the server message,
                // before any local folder is cleared.
                if (!result.isOperationSuccess() || result.getData() == null) {
                    callBack.onFailed(result.getMsg());
                    return;
                }
                List<FolderBean> folders = new ArrayList<>();
                // Cleared once the reply is known good, even before checking for "folders". A
                // reply without that key therefore leaves no user folders locally and reports an
                // empty list.
                FolderBeanUntils.getInstance().deleteUserFolder();
                if (result.getData().containsKey("folders")) {
                    List beans = JsonUtil.getArrays(result.getData().getString("folders"), FolderBean.class);
                    if (beans != null) {
                        for (int i = 0; i < beans.size(); i++) {
                            FolderBean bean = (FolderBean) beans.get(i);
                            // Server folders get server_id equal to their folder_id, marking them
                            // as synced for the delete and disband paths' server_id checks.
                            bean.setServer_id(bean.getFolder_id());
                            folders.add(bean);
                        }
                    }
                    // Writes the parsed folders back in one batch; if the array could not be
                    // parsed, the list stays empty.
                    FolderBeanUntils.getInstance().updateInTx(folders);
                }
                callBack.onSuccess(folders);
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * 将一个文件夹移动到另一个文件夹上去
     */
    public void folder_move(final FolderBean to_folder, final FolderBean from_folder,
                            final FolderOperationCallBack callBack) {
        // Stamped before the request is built, so from_folder already carries the new fold_at when
        // it is handed to post_folder_move.
        from_folder.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        // A move involving any folder without a server_id is done locally only, since the server
        // cannot act on a folder it has never received.
        if (StringUtils.isNull(from_folder.getServer_id()) || StringUtils.isNull(to_folder.getServer_id())) {
            localMoveFolder(to_folder, from_folder, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_folder_move(to_folder, from_folder);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // The moved folder takes the target as its parent and gets a fresh fold_at,
                    // and is then written back. Notes stay in from_folder, so only their
                    // parent_folder_id changes.
                    from_folder.setParent_folder_id(to_folder.getFolder_id());
                    from_folder.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                    FolderBeanUntils.getInstance().insert(from_folder);
                    // Each note inside the moved folder keeps its folder_id and has its
                    // parent_folder_id set to the target folder's id. The four note tables are
                    // updated one record at a time in the same way.
                    List<OrdinaryBean> commNotes = OrdinaryUntils.getInstance().getFolderNoteByFolderId(from_folder.getFolder_id());
                    for (int i = 0; i < commNotes.size(); i++) {
                        OrdinaryBean commNote = commNotes.get(i);
                        commNote.setParent_folder_id(from_folder.getParent_folder_id());
                        commNote.setFolder_id(from_folder.getFolder_id());
                        OrdinaryUntils.getInstance().insert(commNote);
                    }
                    List<StandBysBean> standByNotes = StandByUntils.getInstance().getFolderNoteByFolderId(from_folder.getFolder_id());
                    for (int i = 0; i < standByNotes.size(); i++) {
                        StandBysBean standByNote = standByNotes.get(i);
                        standByNote.setParent_folder_id(from_folder.getParent_folder_id());
                        standByNote.setFolder_id(from_folder.getFolder_id());
                        StandByUntils.getInstance().insert(standByNote);
                    }
                    List<RemindBean> remindNotes = RemindUntils.getInstance().getFolderNoteByFolderId(from_folder.getFolder_id());
                    for (int i = 0; i < remindNotes.size(); i++) {
                        RemindBean remindNote = remindNotes.get(i);
                        remindNote.setParent_folder_id(from_folder.getParent_folder_id());
                        remindNote.setFolder_id(from_folder.getFolder_id());
                        RemindUntils.getInstance().insert(remindNote);
                    }
                    List<TimeLineBean> timeLineNotes = TimeLineUntils.getInstance().getFolderNoteByFolderId(from_folder.getFolder_id());
                    for (int i = 0; i < timeLineNotes.size(); i++) {
                        TimeLineBean timeLineNote = timeLineNotes.get(i);
                        timeLineNote.setParent_folder_id(from_folder.getParent_folder_id());
                        timeLineNote.setFolder_id(from_folder.getFolder_id());
                        TimeLineUntils.getInstance().insert(timeLineNote);
                    }
                    callBack.onFinish();
                } else {
                    localMoveFolder(to_folder, from_folder, callBack);
                }
            }


            @Override
            public void onFailed(String msg) {
                localMoveFolder(to_folder, from_folder, callBack);
            }

            @Override
            public void onNetError(String msg) {
                localMoveFolder(to_folder, from_folder, callBack);
            }
        });
    }

    /**
     * Offline move. It makes the same changes to the folder and its notes as the success branch of
     * folder_move, but also tags the folder as a pending "move" update.
     */
    private void localMoveFolder(final FolderBean to_folder, final FolderBean from_folder,
                                 final FolderOperationCallBack callBack) {
        from_folder.setParent_folder_id(to_folder.getFolder_id());
        from_folder.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        // Tags the folder with a "move" key through ConversionBean before the insert, so the
        // stored record keeps the pending move.
        ConversionBean.setLocalUpdataData(from_folder, "move");
        FolderBeanUntils.getInstance().insert(from_folder);
        List<OrdinaryBean> commNotes = OrdinaryUntils.getInstance().getFolderNoteByFolderId(from_folder.getFolder_id());
        for (int i = 0; i < commNotes.size(); i++) {
            OrdinaryBean commNote = commNotes.get(i);
            commNote.setParent_folder_id(from_folder.getParent_folder_id());
            commNote.setFolder_id(from_folder.getFolder_id());
            OrdinaryUntils.getInstance().insert(commNote);
        }
        List<StandBysBean> standByNotes = StandByUntils.getInstance().getFolderNoteByFolderId(from_folder.getFolder_id());
        for (int i = 0; i < standByNotes.size(); i++) {
            StandBysBean standByNote = standByNotes.get(i);
            standByNote.setParent_folder_id(from_folder.getParent_folder_id());
            standByNote.setFolder_id(from_folder.getFolder_id());
            StandByUntils.getInstance().insert(standByNote);
        }
        List<RemindBean> remindNotes = RemindUntils.getInstance().getFolderNoteByFolderId(from_folder.getFolder_id());
        for (int i = 0; i < remindNotes.size(); i++) {
            RemindBean remindNote = remindNotes.get(i);
            remindNote.setParent_folder_id(from_folder.getParent_folder_id());
            remindNote.setFolder_id(from_folder.getFolder_id());
            RemindUntils.getInstance().insert(remindNote);
        }
        List<TimeLineBean> timeLineNotes = TimeLineUntils.getInstance().getFolderNoteByFolderId(from_folder.getFolder_id());
        for (int i = 0; i < timeLineNotes.size(); i++) {
            TimeLineBean timeLineNote = timeLineNotes.get(i);
            timeLineNote.setParent_folder_id(from_folder.getParent_folder_id());
            timeLineNote.setFolder_id(from_folder.getFolder_id());
            TimeLineUntils.getInstance().insert(timeLineNote);
        }
        // Reached after all four note tables are rewritten, so callers see onFinish only once the
        // folder and its notes agree on the new parent.
        callBack.onFinish();
    }


}

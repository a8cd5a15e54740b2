/*
 * Runs folder operations for team folders: create, rename, delete, disband, list, move, and
 * changing a team's default to-do folder setting. Each public method builds a request through the
 * TeamApi singleton and sends it with the HttpRequest singleton. On an operation-success response,
 * the callback mirrors the change into the local tables through the database helper singletons and
 * then calls callBack.onFinish. Most failures only show a toast, but getFolders reports them to
 * callBack.onFailed, and folder_move falls back to a local-only move. Delete and disband read
 * local rows before sending and reuse those lists inside the response callback.
 */
package com.solbeto.aiyanote.helper.team;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.callback.FolderOperationCallBack;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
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

public class TeamFolderOperationHelper {

    /**
     * Built on the first getInstance call with the application object as its context, then
     * returned on every later call.
     */
    private static TeamFolderOperationHelper instance;
    private Context context;

    public TeamFolderOperationHelper(Context context) {
        this.context = context;
    }

    /**
     * Writes a log line on every call, not only on the first one.
     */
    public static TeamFolderOperationHelper getInstance() {
        LogUtil.i("----------------团队文件操作逻辑-----------------");
        if (instance == null) {
            instance = new TeamFolderOperationHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 创建文件夹
     *
     * @param folderBean
     */
    public void createFolder(FolderBean folderBean, FolderOperationCallBack callBack) {
        // A null bean shows a toast and returns without calling the callback.
        if (folderBean == null) {
            ToastUtil.show("数据错误");
            return;
        }
        // Uses Util.isLogin, while the other methods use RoleCheckUtil.isLogin. When the user is
        // not logged in, it only logs: no toast is shown and no callback is made.
        if (!Util.isLogin()) {
            LogUtil.i("请先登录");
            return;
        }
        PostRequest postRequest = TeamApi.getSingleton().post_FolderCreate(folderBean);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // All three conditions must hold: the operation succeeded, data is present, and
                // data has a "folder" key. Otherwise the server message is shown as a toast.
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("folder")) {
                    FolderBean data_folder = (FolderBean) JsonUtil
                            .getBean(responseResult.getData().getString("folder"), FolderBean.class);
                    if (data_folder != null) {
                        // Copies folder_id into server_id before saving. folder_move relies on a
                        // non-empty server_id to decide whether to call the server, so a folder
                        // saved here counts as synced.
                        data_folder.setServer_id(data_folder.getFolder_id());
                        FolderBeanUntils.getInstance().insert(data_folder);
                        ToastUtil.show("新建成功");
                        // The callback runs only on this path. Failed parses, failed responses and
                        // network errors show a toast and never reach onFinish.
                        callBack.onFinish();
                    } else {
                        ToastUtil.show(responseResult.getMsg());
                    }
                } else {
                    ToastUtil.show(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String s) {
                ToastUtil.show(s);
            }

            @Override
            public void onNetError(String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * 修改团队默认待办设置
     *
     * @param team_id
     * @param folder_name
     * @param callBack
     */
    public void modifyDefaultTodoSetting(String team_id, String folder_name, FolderOperationCallBack callBack) {
        // Unlike createFolder and deleteFolder, the not-logged-in case still calls onFinish, so
        // the caller is released even though nothing was sent.
        if (!RoleCheckUtil.isLogin()) {
            ToastUtil.show("请先登录");
            callBack.onFinish();
            return;
        }
        PostRequest postRequest = TeamApi.getSingleton().post_ModifyDefaultFolderSetting(team_id, folder_name);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    ToastUtil.show("修改成功");
                    // After the server accepts the change, the cached team row for team_id is read
                    // back. Its default folder setting gets the new folder_name, and the whole row
                    // is written again.
                    ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                    FolderSettingBean folderSettingBean = contactManagementBean.getDefault_folder_setting_bean();
                    folderSettingBean.setFolder_name(folder_name);
                    // Clears error_data on the setting when the name is updated.
                    folderSettingBean.setError_data("");
                    contactManagementBean.setDefault_folder_setting_bean(folderSettingBean);
                    ContactManagementUtils.getInstance().update(contactManagementBean);
                    callBack.onFinish();
                } else {
                    ToastUtil.show(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String s) {
                ToastUtil.show(s);
            }

            @Override
            public void onNetError(String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * 重命名
     *
     * @param folder_id
     * @param folder_name
     * @param callBack
     */
    public void renameFolder(String team_id, String folder_id,
                             String folder_name, FolderOperationCallBack callBack) {
        // No login check is done here. The local folder row is read before the request is sent,
        // and the callback captures that row object.
        PostRequest postRequest =
                TeamApi.getSingleton().post_FolderRename(team_id, folder_id, folder_name);
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    ToastUtil.show("修改成功");
                    // The row read earlier gets the new name and is written back through insert.
                    // Only a confirmed rename touches the local table.
                    folderBean.setFolder_name(folder_name);
                    FolderBeanUntils.getInstance().insert(folderBean);
                    callBack.onFinish();
                } else {
                    ToastUtil.show(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String s) {
                ToastUtil.show(s);
            }

            @Override
            public void onNetError(String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * 删除文件夹
     *
     * @param team_id
     * @param folder_id
     * @param callBack
     */
    public void deleteFolder(String team_id, String folder_id, FolderOperationCallBack callBack) {
        // When not logged in, it shows a toast and returns without a callback or any local change.
        if (!RoleCheckUtil.isLogin()) {
            ToastUtil.show("请先登录");
            return;
        }
        // Collects this folder's notes from all four note tables into two lists: one from
        // getLocalNoteByFolderId, one from getOnlineNoteByFolderId. Both are captured so the
        // success callback can remove exactly these rows.
        List<Object> local_delete_arrays = new ArrayList<>();
        local_delete_arrays.addAll(OrdinaryUntils.getInstance().getLocalNoteByFolderId(folder_id));
        local_delete_arrays.addAll(StandByUntils.getInstance().getLocalNoteByFolderId(folder_id));
        local_delete_arrays.addAll(RemindUntils.getInstance().getLocalNoteByFolderId(folder_id));
        local_delete_arrays.addAll(TimeLineUntils.getInstance().getLocalNoteByFolderId(folder_id));

        List<Object> on_line_delete_arrays = new ArrayList<>();
        on_line_delete_arrays.addAll(OrdinaryUntils.getInstance().getOnlineNoteByFolderId(folder_id));
        on_line_delete_arrays.addAll(StandByUntils.getInstance().getOnlineNoteByFolderId(folder_id));
        on_line_delete_arrays.addAll(RemindUntils.getInstance().getOnlineNoteByFolderId(folder_id));
        on_line_delete_arrays.addAll(TimeLineUntils.getInstance().getOnlineNoteByFolderId(folder_id));

        JSONArray folder_array = new JSONArray();
        for (int i = 0; i < on_line_delete_arrays.size(); i++) {
            Object obj = on_line_delete_arrays.get(i);
            JSONObject object = new JSONObject();
            if (obj instanceof OrdinaryBean) {
                object.put("note_type", "common_note");
                object.put("note_id", ((OrdinaryBean) obj).getNote_id());
            } else if (obj instanceof StandBysBean) {
                object.put("note_type", "todo_note");
                object.put("note_id", ((StandBysBean) obj).getNote_id());
            } else if (obj instanceof RemindBean) {
                object.put("note_type", "remind_note");
                object.put("note_id", ((RemindBean) obj).getNote_id());
            } else if (obj instanceof TimeLineBean) {
                object.put("note_type", "timeline_note");
                object.put("note_id", ((TimeLineBean) obj).getNote_id());
            }
            folder_array.add(object);
        }

        PostRequest postRequest = TeamApi.getSingleton().post_FolderDelete(team_id, folder_id, folder_array);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // Local rows are removed only after the server confirms the delete. On any
                    // failure, the local folder and its notes stay as they were.
                    httpDeleteFolder(folder_id, local_delete_arrays, on_line_delete_arrays, callBack);
                } else {
                    ToastUtil.show(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String s) {
                ToastUtil.show(s);
            }

            @Override
            public void onNetError(String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * Appends the online list onto the local list, which changes the caller's list in place. The
     * merged list is then handled in one pass; for example, 2 local notes plus 3 online notes give
     * 5 iterations. For each note, its row is deleted, its child rows are deleted where that type
     * has them, and the note is inserted into the recycle table. Finally the folder row itself is
     * removed.
     */
    private void httpDeleteFolder(String folder_id, List<Object> local_delete_arrays,
                                  List<Object> on_line_delete_arrays, FolderOperationCallBack callBack) {
        local_delete_arrays.addAll(on_line_delete_arrays);
        for (int i = 0; i < local_delete_arrays.size(); i++) {
            Object obj = local_delete_arrays.get(i);
            if (obj instanceof OrdinaryBean) {
                OrdinaryUntils.getInstance().delete((OrdinaryBean) obj);
                RecycleNoteUntils.getInstance().insertCommNote((OrdinaryBean) obj);
            } else if (obj instanceof StandBysBean) {
                StandByUntils.getInstance().delete((StandBysBean) obj);
                // To-do, remind and timeline notes also have their child rows removed by note_id.
                // Ordinary notes take no child-row step here.
                StandByChildUntils.getInstance().deleteByNoteId(((StandBysBean) obj).getNote_id());
                RecycleNoteUntils.getInstance().insertTodoNote((StandBysBean) obj);
            } else if (obj instanceof RemindBean) {
                RemindUntils.getInstance().delete((RemindBean) obj);
                RemindChildUntils.getInstance().deleteByNoteId(((RemindBean) obj).getNote_id());
                RecycleNoteUntils.getInstance().insertRemindNote((RemindBean) obj);
            } else if (obj instanceof TimeLineBean) {
                TimeLineUntils.getInstance().delete((TimeLineBean) obj);
                TimeLineChildUntils.getInstance().deleteByNoteId(((TimeLineBean) obj).getNote_id());
                RecycleNoteUntils.getInstance().insertTimeLineNote((TimeLineBean) obj);
            }
        }

        // Reads the folder row again by its id, because the caller passed only the id, not the
        // bean.
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        FolderBeanUntils.getInstance().delete(folderBean);
        ToastUtil.show("删除成功");
        callBack.onFinish();
    }


    /**
     * 解散文件夹
     *
     * @param team_id
     * @param folder_id
     * @param callBack
     */
    public void disbandFolder(String team_id, String folder_id, FolderOperationCallBack callBack) {
        // The folder must already exist locally; otherwise a toast is shown and nothing is sent.
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        if (folderBean == null) {
            ToastUtil.show("文件夹不存在");
            return;
        }
        // Gathers the notes held directly in this folder and the folders whose parent is this
        // folder. Both lists are taken before the request, so the success callback re-parents this
        // snapshot.
        List<Object> folder_notes = new ArrayList<>();//集合下所有文件
        folder_notes.addAll(OrdinaryUntils.getInstance().getFolderNoteByFolderId(folder_id));
        folder_notes.addAll(StandByUntils.getInstance().getFolderNoteByFolderId(folder_id));
        folder_notes.addAll(RemindUntils.getInstance().getFolderNoteByFolderId(folder_id));
        folder_notes.addAll(TimeLineUntils.getInstance().getFolderNoteByFolderId(folder_id));
        List<FolderBean> belong_folder = new ArrayList<>();
        belong_folder.addAll(FolderBeanUntils.getInstance().selectByParentFolderId(folder_id));
        // The login check runs after the local reads. When it fails, the method returns with a
        // toast and no callback.
        if (!RoleCheckUtil.isLogin()) {
            ToastUtil.show("请先登录");
            return;
        }
        // Sends the current time from SystemUtil along with the team and folder ids.
        PostRequest postRequest = TeamApi.getSingleton().post_FolderDisband(team_id, folder_id, SystemUtil.getlongcurrentTimeMillis());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    httpDisbandFolder(folderBean, folder_notes, belong_folder, callBack);
                } else {
                    ToastUtil.show(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String s) {
                ToastUtil.show(s);
            }

            @Override
            public void onNetError(String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * Deletes the disbanded folder row first, then moves everything it held one level up to that
     * folder's own parent. When the folder has no parent id, the empty string is used as the new
     * parent id.
     */
    private void httpDisbandFolder(FolderBean folderBean, List<Object> folder_notes,
                                   List<FolderBean> belong_folder, FolderOperationCallBack callBack) {
        FolderBeanUntils.getInstance().delete(folderBean);
        String parent_folder_id = "";
        if (!StringUtils.isNull(folderBean.getParent_folder_id())) {
            parent_folder_id = folderBean.getParent_folder_id();
        }
        List<OrdinaryBean> ordinaryBeans = new ArrayList<>();
        List<StandBysBean> standBysBeans = new ArrayList<>();
        List<RemindBean> remindBeans = new ArrayList<>();
        List<TimeLineBean> timeLineBeans = new ArrayList<>();
        for (int i = 0; i < folder_notes.size(); i++) {
            Object obj = folder_notes.get(i);
            if (obj instanceof OrdinaryBean) {
                OrdinaryBean note = (OrdinaryBean) obj;
                // A note's own parent_folder_id is cleared, and its folder_id becomes the
                // disbanded folder's parent. For example, if folder F sits inside P, a note in F
                // ends with folder_id P and an empty parent_folder_id.
                if (!StringUtils.isNull(note.getParent_folder_id())) {
                    note.setParent_folder_id("");
                }
                note.setFolder_id(parent_folder_id);
                // fold_at is the current time plus the list index, so items get increasing values
                // in list order even within the same millisecond. For example, at time 1000 the
                // first three notes get 1000, 1001 and 1002.
                note.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                ordinaryBeans.add(note);
            } else if (obj instanceof StandBysBean) {
                StandBysBean note = (StandBysBean) obj;
                if (!StringUtils.isNull(note.getParent_folder_id())) {
                    note.setParent_folder_id("");
                }
                note.setFolder_id(parent_folder_id);
                note.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                standBysBeans.add(note);
            } else if (obj instanceof RemindBean) {
                RemindBean note = (RemindBean) obj;
                if (!StringUtils.isNull(note.getParent_folder_id())) {
                    note.setParent_folder_id("");
                }
                note.setFolder_id(parent_folder_id);
                note.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                remindBeans.add(note);
            } else if (obj instanceof TimeLineBean) {
                TimeLineBean note = (TimeLineBean) obj;
                if (!StringUtils.isNull(note.getParent_folder_id())) {
                    note.setParent_folder_id("");
                }
                note.setFolder_id(parent_folder_id);
                note.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                timeLineBeans.add(note);
            }
        }
        // Saves each note type with its own batch write. An empty list is passed when the folder
        // had no notes of that type.
        OrdinaryUntils.getInstance().insertInTx(ordinaryBeans);
        StandByUntils.getInstance().insertInTx(standBysBeans);
        RemindUntils.getInstance().insertInTx(remindBeans);
        TimeLineUntils.getInstance().insertInTx(timeLineBeans);

        // Child folders take the same new parent and get fold_at equal to now plus their own
        // index. This index starts again at 0, so their values can repeat values already given to
        // notes.
        for (int i = 0; i < belong_folder.size(); i++) {
            belong_folder.get(i).setParent_folder_id(parent_folder_id);
            belong_folder.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
        }
        FolderBeanUntils.getInstance().insertInTx(belong_folder);

        ToastUtil.show("解散成功");
        callBack.onFinish();
    }

    /**
     * 获取所有文件夹信息
     *
     * @param callBack
     */
    public void getFolders(FolderOperationUtil.FolderCallBack callBack) {
        // On success, this replaces the local team folders with the server's list and hands that
        // list to callBack.onSuccess. Errors of every kind go to callBack.onFailed rather than to
        // a toast.
        GetRequest getRequest = TeamApi.getSingleton().get_folders();
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess() && responseResult.getData() != null) {
                    List<FolderBean> folderBeans = new ArrayList<>();
                    // Local team folders are deleted before the "folders" key is checked. A
                    // success response without that key therefore leaves no team folders locally,
                    // and the callback receives an empty list.
                    FolderBeanUntils.getInstance().deleteTeamFolder();
                    if (responseResult.getData().containsKey("folders")) {
                        List http_data = JsonUtil.getArrays(responseResult.getData().getString("folders"), FolderBean.class);
                        if (http_data != null) {
                            for (int i = 0; i < http_data.size(); i++) {
                                FolderBean folderBean = (FolderBean) http_data.get(i);
                                // Copies folder_id into server_id, as createFolder does, so
                                // folder_move treats these folders as synced.
                                folderBean.setServer_id(folderBean.getFolder_id());
                                folderBeans.add(folderBean);
                            }
                        }
                        // The list is written only when the key was present. If parsing returned
                        // null, an empty list is written and passed on.
                        FolderBeanUntils.getInstance().updateInTx(folderBeans);
                    }
                    callBack.onSuccess(folderBeans);
                } else {
                    callBack.onFailed(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String s) {
                callBack.onFailed(s);
            }

            @Override
            public void onNetError(String s) {
                callBack.onFailed(s);
            }
        });
    }

    /**
     * 文件夹拖动
     *
     * @param to_folder
     * @param from_folder
     * @param callBack
     */
    public void folder_move(FolderBean to_folder, FolderBean from_folder, FolderOperationCallBack callBack) {
        // The move stays local when either folder has no server_id, as with folders that never
        // came from the server. createFolder and getFolders are the two places here that set
        // server_id.
        from_folder.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        if (StringUtils.isNull(from_folder.getServer_id()) || StringUtils.isNull(to_folder.getServer_id())) {
            localMoveFolder(to_folder, from_folder, callBack);
            return;
        }
        // Every server outcome other than success falls back to localMoveFolder: a failed
        // operation, onFailed and onNetError all do. So the move is always applied locally and
        // onFinish is always reached.
        PostRequest postRequest = TeamApi.getSingleton().post_folder_move(to_folder, from_folder);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // The new parent is to_folder's folder_id, not its server_id.
                    from_folder.setParent_folder_id(to_folder.getFolder_id());
                    from_folder.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                    FolderBeanUntils.getInstance().insert(from_folder);
                    // Notes whose folder is from_folder get from_folder's new parent as their
                    // parent_folder_id, and keep from_folder as their folder_id. For example,
                    // moving A into B leaves every note in A with folder_id A and parent B.
                    List<OrdinaryBean> ordinaryBeanList = OrdinaryUntils.getInstance()
                            .getFolderNoteByFolderId(from_folder.getFolder_id());
                    for (int i = 0; i < ordinaryBeanList.size(); i++) {
                        OrdinaryBean ordinaryBean = ordinaryBeanList.get(i);
                        ordinaryBean.setParent_folder_id(from_folder.getParent_folder_id());
                        ordinaryBean.setFolder_id(from_folder.getFolder_id());
                        OrdinaryUntils.getInstance().insert(ordinaryBean);
                    }
                    List<StandBysBean> standBysBeanList = StandByUntils.getInstance()
                            .getFolderNoteByFolderId(from_folder.getFolder_id());
                    for (int i = 0; i < standBysBeanList.size(); i++) {
                        StandBysBean standBysBean = standBysBeanList.get(i);
                        standBysBean.setParent_folder_id(from_folder.getParent_folder_id());
                        standBysBean.setFolder_id(from_folder.getFolder_id());
                        StandByUntils.getInstance().insert(standBysBean);
                    }
                    List<RemindBean> remindBeanList = RemindUntils.getInstance()
                            .getFolderNoteByFolderId(from_folder.getFolder_id());
                    for (int i = 0; i < remindBeanList.size(); i++) {
                        RemindBean remindBean = remindBeanList.get(i);
                        remindBean.setParent_folder_id(from_folder.getParent_folder_id());
                        remindBean.setFolder_id(from_folder.getFolder_id());
                        RemindUntils.getInstance().insert(remindBean);
                    }
                    List<TimeLineBean> timeLineBeanList = TimeLineUntils.getInstance()
                            .getFolderNoteByFolderId(from_folder.getFolder_id());
                    for (int i = 0; i < timeLineBeanList.size(); i++) {
                        TimeLineBean timeLineBean = timeLineBeanList.get(i);
                        timeLineBean.setParent_folder_id(from_folder.getParent_folder_id());
                        timeLineBean.setFolder_id(from_folder.getFolder_id());
                        TimeLineUntils.getInstance().insert(timeLineBean);
                    }
                    callBack.onFinish();
                } else {
                    localMoveFolder(to_folder, from_folder, callBack);
                }
            }

            @Override
            public void onFailed(String s) {
                localMoveFolder(to_folder, from_folder, callBack);
            }

            @Override
            public void onNetError(String s) {
                localMoveFolder(to_folder, from_folder, callBack);
            }
        });
    }

    /**
     * Makes the same folder and note updates as the server success branch. It also calls
     * ConversionBean.setLocalUpdataData with "move" before the folder row is saved, a step the
     * server branch does not take.
     */
    private void localMoveFolder(FolderBean to_folder, FolderBean from_folder, FolderOperationCallBack callBack) {
        from_folder.setParent_folder_id(to_folder.getFolder_id());
        from_folder.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        ConversionBean.setLocalUpdataData(from_folder, "move");
        FolderBeanUntils.getInstance().insert(from_folder);
        // Notes are looked up by from_folder's id after the folder row is saved. Each note is
        // written back one by one through insert rather than in a batch.
        List<OrdinaryBean> ordinaryBeanList = OrdinaryUntils.getInstance()
                .getFolderNoteByFolderId(from_folder.getFolder_id());
        for (int i = 0; i < ordinaryBeanList.size(); i++) {
            OrdinaryBean ordinaryBean = ordinaryBeanList.get(i);
            ordinaryBean.setParent_folder_id(from_folder.getParent_folder_id());
            ordinaryBean.setFolder_id(from_folder.getFolder_id());
            OrdinaryUntils.getInstance().insert(ordinaryBean);
        }
        List<StandBysBean> standBysBeanList = StandByUntils.getInstance()
                .getFolderNoteByFolderId(from_folder.getFolder_id());
        for (int i = 0; i < standBysBeanList.size(); i++) {
            StandBysBean standBysBean = standBysBeanList.get(i);
            standBysBean.setParent_folder_id(from_folder.getParent_folder_id());
            standBysBean.setFolder_id(from_folder.getFolder_id());
            StandByUntils.getInstance().insert(standBysBean);
        }
        List<RemindBean> remindBeanList = RemindUntils.getInstance()
                .getFolderNoteByFolderId(from_folder.getFolder_id());
        for (int i = 0; i < remindBeanList.size(); i++) {
            RemindBean remindBean = remindBeanList.get(i);
            remindBean.setParent_folder_id(from_folder.getParent_folder_id());
            remindBean.setFolder_id(from_folder.getFolder_id());
            RemindUntils.getInstance().insert(remindBean);
        }
        List<TimeLineBean> timeLineBeanList = TimeLineUntils.getInstance()
                .getFolderNoteByFolderId(from_folder.getFolder_id());
        for (int i = 0; i < timeLineBeanList.size(); i++) {
            TimeLineBean timeLineBean = timeLineBeanList.get(i);
            timeLineBean.setParent_folder_id(from_folder.getParent_folder_id());
            timeLineBean.setFolder_id(from_folder.getFolder_id());
            TimeLineUntils.getInstance().insert(timeLineBean);
        }
        // Always finishes with onFinish, whether it was reached directly, after a failed request,
        // or after a network error.
        callBack.onFinish();
    }
}

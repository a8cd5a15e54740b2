/*
 * Sends locally changed user data to the server, then rewrites the local database with what the
 * server returns. The data covers profile settings, folders, and three note types with their child
 * chunks. Most public sync methods read the new, updated and deleted rows from a table helper and
 * report true at once when all three lists are empty. Four of them first upload referenced images
 * that object storage does not hold yet. Rows are then cut into batches of at most 100 per kind by
 * createBatchSyncModels and splitList, and a private loop method posts one batch at a time,
 * starting each request only after the previous one answers. Each caller gets one boolean: false
 * when a batch request failed or hit a network error, although the later batches are still sent.
 */
package com.solbeto.aiyanote.sync.user;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.bean.BathSyncModel;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.PrioritySettingBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemDataSyncUtil;
import com.solbeto.aiyanote.untils.ToDoThemeSyncUtil;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no sync state between calls; everything a sync needs is read from the table helpers when
 * the call starts and passed down through parameters and callbacks.
 */
public class UserNoteSyncHelper {

    /**
     * Context supplied at construction; getInstance supplies the application object, so the helper
     * does not hold an activity.
     */
    private Context context;
    /**
     * Shared helper, created on the first getInstance call and reused afterwards.
     */
    private static UserNoteSyncHelper instance;

    /**
     * The constructor is public, so callers can still build helpers of their own beside the shared
     * one.
     */
    public UserNoteSyncHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds the shared helper from BaseApplication's instance the first time, then returns the
     * same object; the log line prints on every call, not just the first.
     */
    public static UserNoteSyncHelper getInstance() {
        System.out.println("----------------个人便签同步操作逻辑------------------");
        if (instance == null) {
            instance = new UserNoteSyncHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Builds one settings patch from those setting groups on the bean that have pending changes,
     * posts it, and then reloads the user profile. The callback's result follows that reload. A
     * null bean finishes with true and makes no request. If no group qualifies, the post is
     * skipped and only the reload runs.
     */
    public void sync_user_message(UserMessageBean messageBean, SyncCallBack callBack) {
        if (messageBean == null) {
            callBack.onFinish(true);
            return;
        }
        // Starts empty and gains one nested object per qualifying group; its emptiness later
        // decides whether the post happens at all.
        JSONObject json = new JSONObject();
        PrioritySettingBean priority_setting_bean = messageBean.getPriority_setting_bean();
        // A group is sent only when both checks pass: its error_data string must be non-empty, and
        // ConversionBean.StatusConversion must turn it into a non-null, non-empty list; failing
        // either leaves the group out of the patch.
        if (priority_setting_bean != null && !StringUtils.isNull(priority_setting_bean.getError_data())) {
            List<String> strings = ConversionBean.StatusConversion(priority_setting_bean.getError_data());
            if (strings != null && !strings.isEmpty()) {
                JSONObject object = new JSONObject();
                // The priority group always carries all four name fields together, even if only
                // one of them changed.
                object.put("ui_name", priority_setting_bean.getUi_name());
                object.put("nui_name", priority_setting_bean.getNui_name());
                object.put("uni_name", priority_setting_bean.getUni_name());
                object.put("nuni_name", priority_setting_bean.getNuni_name());
                json.put("priority_setting", object);
            }
        }
        // The four theme groups (today, done, expired, coming) share one shape: theme,
        // custom_theme, custom_style and custom_bg_color, each under its own key in the patch.
        ThemeBean today_todo_setting_bean = messageBean.getToday_todo_setting_bean();
        if (today_todo_setting_bean != null && !StringUtils.isNull(today_todo_setting_bean.getError_data())) {
            List<String> strings = ConversionBean.StatusConversion(today_todo_setting_bean.getError_data());
            if (strings != null && !strings.isEmpty()) {
                JSONObject object = new JSONObject();
                object.put("theme", today_todo_setting_bean.getTheme());
                object.put("custom_theme", today_todo_setting_bean.getCustom_theme());
                object.put("custom_style", today_todo_setting_bean.getCustom_style());
                object.put("custom_bg_color", today_todo_setting_bean.getCustom_bg_color());
                json.put("today_todo_setting", object);
            }
        }
        // Same rule and fields as the today group, stored under done_todo_setting.
        ThemeBean done_todo_setting_bean = messageBean.getDone_todo_setting_bean();
        if (done_todo_setting_bean != null && !StringUtils.isNull(done_todo_setting_bean.getError_data())) {
            List<String> strings = ConversionBean.StatusConversion(done_todo_setting_bean.getError_data());
            if (strings != null && !strings.isEmpty()) {
                JSONObject object = new JSONObject();
                object.put("theme", done_todo_setting_bean.getTheme());
                object.put("custom_theme", done_todo_setting_bean.getCustom_theme());
                object.put("custom_style", done_todo_setting_bean.getCustom_style());
                object.put("custom_bg_color", done_todo_setting_bean.getCustom_bg_color());
                json.put("done_todo_setting", object);
            }
        }
        // Same rule and fields again, stored under expired_todo_setting.
        ThemeBean expired_todo_setting_bean = messageBean.getExpired_todo_setting_bean();
        if (expired_todo_setting_bean != null && !StringUtils.isNull(expired_todo_setting_bean.getError_data())) {
            List<String> strings = ConversionBean.StatusConversion(expired_todo_setting_bean.getError_data());
            if (strings != null && !strings.isEmpty()) {
                JSONObject object = new JSONObject();
                object.put("theme", expired_todo_setting_bean.getTheme());
                object.put("custom_theme", expired_todo_setting_bean.getCustom_theme());
                object.put("custom_style", expired_todo_setting_bean.getCustom_style());
                object.put("custom_bg_color", expired_todo_setting_bean.getCustom_bg_color());
                json.put("expired_todo_setting", object);
            }
        }
        // Same rule and fields again, stored under coming_todo_setting.
        ThemeBean coming_todo_setting_bean = messageBean.getComing_todo_setting_bean();
        if (coming_todo_setting_bean != null && !StringUtils.isNull(coming_todo_setting_bean.getError_data())) {
            List<String> strings = ConversionBean.StatusConversion(coming_todo_setting_bean.getError_data());
            if (strings != null && !strings.isEmpty()) {
                JSONObject object = new JSONObject();
                object.put("theme", coming_todo_setting_bean.getTheme());
                object.put("custom_theme", coming_todo_setting_bean.getCustom_theme());
                object.put("custom_style", coming_todo_setting_bean.getCustom_style());
                object.put("custom_bg_color", coming_todo_setting_bean.getCustom_bg_color());
                json.put("coming_todo_setting", object);
            }
        }
        // The default folder group sends only folder_name.
        FolderSettingBean default_folder_setting_bean = messageBean.getDefault_folder_setting_bean();
        if (default_folder_setting_bean != null && !StringUtils.isNull(default_folder_setting_bean.getError_data())) {
            List<String> strings = ConversionBean.StatusConversion(default_folder_setting_bean.getError_data());
            if (strings != null && !strings.isEmpty()) {
                JSONObject object = new JSONObject();
                object.put("folder_name", default_folder_setting_bean.getFolder_name());
                json.put("default_folder_setting", object);
            }
        }
        // Nothing to send, but the profile is still reloaded so the local copy matches the server;
        // the callback reports whether that reload worked.
        if (json.isEmpty()) {
            getUserData(new SystemDataSyncUtil.RoleCallBack() {
                @Override
                public void onSuccess(UserMessageBean bean) {
                    callBack.onFinish(true);
                }

                @Override
                public void onFailed(String str) {
                    callBack.onFinish(false);
                }
            });
            return;
        }
        // All qualifying groups go in a single request built by UserApi.
        PostRequest post_request = UserApi.getSingleton().post_modify_settings(json);
        HttpRequest.getSingleton().post(post_request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Only after the server accepts the patch is the profile reloaded, so local
                // settings are replaced by the server's saved version rather than the values just
                // sent.
                if (responseResult.isOperationSuccess()) {
                    getUserData(new SystemDataSyncUtil.RoleCallBack() {
                        @Override
                        public void onSuccess(UserMessageBean bean) {
                            callBack.onFinish(true);
                        }

                        @Override
                        public void onFailed(String str) {
                            callBack.onFinish(false);
                        }
                    });
                } else {
                    // The server answered but refused the patch; no reload happens and the caller
                    // gets false.
                    callBack.onFinish(false);
                }
            }

            // A failed request and a network error are both reported as false, with the message
            // dropped.
            @Override
            public void onFailed(String msg) {
                callBack.onFinish(false);
            }

            @Override
            public void onNetError(String error) {
                callBack.onFinish(false);
            }
        });
    }

    /**
     * Fetches the user profile and spreads it into local state, then hands the parsed bean to the
     * caller. Parsing happens first, then theme analysis, then storage in UserMessageHelper, and
     * only then onSuccess, so the caller sees the updated state when it is told.
     */
    private void getUserData(SystemDataSyncUtil.RoleCallBack callBack) {
        HttpRequest.getSingleton().get(UserApi.getSingleton().get_User(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    JSONObject jsonObject = responseResult.getData();
                    // The whole data object is parsed as a UserMessageBean through its JSON text.
                    UserMessageBean messageBean = JsonUtil.getBean(jsonObject.toJSONString(), UserMessageBean.class);
                    // A parse that yields null is reported as a failure with a fixed message, and
                    // nothing is stored.
                    if (messageBean == null) {
                        callBack.onFailed("数据解析错误");
                        return;
                    }
                    // The theme utility gets the string value of the data object's own "data"
                    // field, not the whole object parsed above.
                    ToDoThemeSyncUtil.getInstance().AnalysisAllJson(jsonObject.getString("data"));
                    UserMessageHelper.getInstance().setUserMessageBean(messageBean);
                    callBack.onSuccess(messageBean);
                } else {
                    // The server's own message is passed on when it reports the operation as
                    // unsuccessful.
                    callBack.onFailed(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                // Transport failures pass their message straight through to the caller.
                callBack.onFailed(msg);
            }

            @Override
            public void onNetError(String error) {
                callBack.onFailed(error);
            }
        });
    }

    /**
     * Sends all pending folder creations, updates and deletions in one request. On success, local
     * user folders are replaced by the server's list. Notes of the four note types that still
     * point at a folder's local id are moved to the server's folder id. The selected folder model
     * is switched too if it used that local id.
     */
    public void sync_folders(SyncCallBack callBack) {
        List<FolderBean> newFolders = FolderBeanUntils.getInstance().getNewFolders();
        List<FolderBean> updateFolders = FolderBeanUntils.getInstance().getUpdateFolders();
        List<FolderBean> deleteFolders = FolderBeanUntils.getInstance().getDeleteFolders();
        // No pending folder changes means no request and a true result.
        if (newFolders.size() <= 0 && updateFolders.size() <= 0 && deleteFolders.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        // Folders, unlike notes and chunks, are not split into batches of 100; every pending
        // folder goes in this single request.
        PostRequest postRequest = UserApi.getSingleton().post_folders_ops(newFolders, updateFolders, deleteFolders);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Local data changes only when the response succeeds, has data and contains
                // "folders"; any other answer leaves the local folders untouched and reports
                // false.
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("folders")) {
                    //删除本地的个人文件夹，随后写入服务器返回的文件夹
                    FolderBeanUntils.getInstance().deleteUserFolder();
                    // The selected folder is read once, before any rows change, so its folder id
                    // is still the local id that can be matched below.
                    FolderModel noteModel = ModelHelper.getInstance().getNoteModel();
                    // The returned folders are parsed from the "folders" field; a null result
                    // skips both the note moves and the insert, yet still reports true.
                    List<FolderBean> folderBeanList = JsonUtil.getArrays(responseResult.getData().getString("folders"), FolderBean.class);
                    if (folderBeanList != null) {
                        for (int i = 0; i < folderBeanList.size(); i++) {
                            FolderBean folderBean = folderBeanList.get(i);
                            // Only folders that came back with a local_folder_id are matched
                            // against local notes; the others are still inserted at the end.
                            if (folderBean != null && !StringUtils.isNull(folderBean.getLocal_folder_id())) {
                                // If the selected folder was this one under its local id, a new
                                // model is built with the server folder id and name,
                                // FolderKeyUtils.user as team id, an empty team name and the
                                // stored user id. Example: selected "L1", returned local "L1" with
                                // server id "S9" gives a model pointing at "S9".
                                if (noteModel.getFolder_id().equals(folderBean.getLocal_folder_id())) {
                                    FolderModel folderModel = new FolderModel();
                                    folderModel.setFolder_name(folderBean.getFolder_name());
                                    folderModel.setFolder_id(folderBean.getFolder_id());
                                    folderModel.setTeam_id(FolderKeyUtils.user);
                                    folderModel.setTeam_name("");
                                    folderModel.setUser_id(SPUtil.getString(KeyUtil.user_id));
                                    ModelHelper.getInstance().setNoteModel(folderModel);
                                }
                                // Plain notes filed under the folder's local id get the server
                                // folder id and the returned parent folder id, and each row is
                                // written back one by one.
                                List<OrdinaryBean> ordinaryBeanList = OrdinaryUntils.getInstance().getFolderNoteByFolderId(folderBean.getLocal_folder_id());
                                for (int c = 0; c < ordinaryBeanList.size(); c++) {
                                    OrdinaryBean ordinaryBean = ordinaryBeanList.get(c);
                                    ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                                    ordinaryBean.setFolder_id(folderBean.getFolder_id());
                                    OrdinaryUntils.getInstance().insert(ordinaryBean);
                                }
                                List<StandBysBean> standBysBeanList = StandByUntils.getInstance().getFolderNoteByFolderId(folderBean.getLocal_folder_id());
                                for (int c = 0; c < standBysBeanList.size(); c++) {
                                    StandBysBean ordinaryBean = standBysBeanList.get(c);
                                    ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                                    ordinaryBean.setFolder_id(folderBean.getFolder_id());
                                    StandByUntils.getInstance().insert(ordinaryBean);
                                }
                                // Same move for reminder notes.
                                List<RemindBean> remindBeans = RemindUntils.getInstance().getFolderNoteByFolderId(folderBean.getLocal_folder_id());
                                for (int c = 0; c < remindBeans.size(); c++) {
                                    RemindBean ordinaryBean = remindBeans.get(c);
                                    ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                                    ordinaryBean.setFolder_id(folderBean.getFolder_id());
                                    RemindUntils.getInstance().insert(ordinaryBean);
                                }
                                // Same move for timeline notes, the last of the four note tables
                                // handled per folder.
                                List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().getFolderNoteByFolderId(folderBean.getLocal_folder_id());
                                for (int c = 0; c < timeLineBeans.size(); c++) {
                                    TimeLineBean ordinaryBean = timeLineBeans.get(c);
                                    ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                                    ordinaryBean.setFolder_id(folderBean.getFolder_id());
                                    TimeLineUntils.getInstance().insert(ordinaryBean);
                                }
                            }
                        }
                        // All returned folders are written in one transaction, after every note
                        // has already been moved to their server ids.
                        FolderBeanUntils.getInstance().insertInTx(folderBeanList);
                    }
                    // Reported as true once the response carried "folders", whether or not any
                    // folder was parsed.
                    callBack.onFinish(true);
                } else {
                    callBack.onFinish(false);
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFinish(false);
            }

            @Override
            public void onNetError(String error) {
                callBack.onFinish(false);
            }
        });
    }

    /**
     * Syncs plain notes. Images referenced by new and updated notes that storage lacks are
     * uploaded first, then the notes are posted in batches. The callback gets the batch loop's
     * combined result.
     */
    public void sync_common_notes(SyncCallBack callBack) {
        List<OrdinaryBean> new_date = OrdinaryUntils.getInstance().getNewNotes("");
        List<OrdinaryBean> update_date = OrdinaryUntils.getInstance().getUpdateNotes("");
        List<OrdinaryBean> delete_date = OrdinaryUntils.getInstance().getDeleteNotes("");
        // All three pending lists empty means no upload, no request and a true result.
        if (new_date.size() <= 0 && update_date.size() <= 0 && delete_date.size() <= 0) {
            callBack.onFinish(true);
            return;
        }

        // Only new and updated notes are scanned for images; deleted ones are not.
        List<OrdinaryBean> images = new ArrayList<>();
        images.addAll(new_date);
        images.addAll(update_date);
        // StringUtils.getAllNoteImageList gets a fresh list of the scanned notes and returns their
        // image paths.
        List<String> all_note_image_list = StringUtils.getAllNoteImageList(new ArrayList<>(images));
        List<String> uploadImages = new ArrayList<>();
        // Each path is kept once and only if storage does not already hold it. Example: paths [a,
        // b, a] with b already stored gives [a]. uploadImages checks storage again for each path
        // before uploading.
        for (int i = 0; i < all_note_image_list.size(); i++) {
            boolean exist = AliOssUtil.getInstance().exist(all_note_image_list.get(i));
            if (!exist && !uploadImages.contains(all_note_image_list.get(i))) {
                uploadImages.add(all_note_image_list.get(i));
            }
        }
        // The note posts start only after the whole upload chain ends, and the chain ends whether
        // each upload succeeded or failed.
        uploadImages(uploadImages, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                // Batches are built from the lists read at the start, not reread after the
                // uploads.
                List<BathSyncModel<OrdinaryBean>> batchSyncModels = createBatchSyncModels(new_date, update_date, delete_date);
                loop_sync_common_notes(0, batchSyncModels, true, new LoopSyncCallBack() {
                    @Override
                    public void onFinish(boolean bl) {
                        callBack.onFinish(bl);
                    }
                });
            }
        });

    }

    /**
     * Walks the batches one at a time by calling itself from each response, carrying the running
     * success flag. Example: 250 new and 30 deleted notes give three batches: 100 new with 30
     * deleted, then 100 new, then 50 new.
     */
    private void loop_sync_common_notes(int position, List<BathSyncModel<OrdinaryBean>> list, boolean whether_success, LoopSyncCallBack callBack) {
        // Past the last batch the flag is handed back; an empty list returns the initial true at
        // once.
        if (position >= list.size()) {
            callBack.onFinish(whether_success);
            return;
        }
        BathSyncModel<OrdinaryBean> syncModel = list.get(position);
        // Each batch's three lists go in one request.
        PostRequest postRequest = UserApi.getSingleton().post_common_notes_ops(syncModel.getNew_date(), syncModel.getUpdate_date(), syncModel.getDelete_date());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Local rows change only for a successful response that contains "notes"; a
                // successful response without it changes nothing and leaves the flag as it was.
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("notes")) {
                    //表示有事项数据更新
                    JSONArray jsonArray = responseResult.getData().getJSONArray("notes");
                    // Each returned note replaces the local row that was created under its local
                    // id.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The local id is read from the raw JSON because the parsed bean's note_id
                        // is already the server id.
                        String local_note_id = jsonObject.getString("local_note_id");
                        OrdinaryBean folderBean = JsonUtil.getBean(jsonObject.toJSONString(), OrdinaryBean.class);
                        if (folderBean != null) {
                            // The server's note_id is copied into server_id on the row about to be
                            // stored.
                            folderBean.setServer_id(folderBean.getNote_id());
                            // Finds the local row under its old local id; its team id and note id
                            // are needed for the record lookup below.
                            OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(local_note_id);
                            if (bean != null) {
                                //对应的便签数据
                                List<OperatingRecordBean> operationRecords = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                if (!operationRecords.isEmpty()) {
                                    for (OperatingRecordBean operatingRecord : operationRecords) {
                                        operatingRecord.setServer_id(folderBean.getNote_id());
                                        operatingRecord.setLocal_id(folderBean.getNote_id());
                                        OperatingRecordUntils.getInstance().insertServer(operatingRecord);
                                    }
                                }
                            }
                            // The old local row is removed and the server version inserted, so the
                            // note is now stored under the server's note id.
                            OrdinaryUntils.getInstance().delete(bean);
                            OrdinaryUntils.getInstance().insert(folderBean);
                        }
                    }
                    // Deletions in this batch are removed from the local table only after the
                    // server accepted the batch.
                    if (!syncModel.getDelete_date().isEmpty()) {
                        OrdinaryUntils.getInstance().deleteInTx(syncModel.getDelete_date());
                    }
                    // Updated rows in this batch get standbyString2 cleared and are saved in one
                    // transaction; batches that failed are not touched here.
                    if (!syncModel.getUpdate_date().isEmpty()) {
                        for (OrdinaryBean ordinaryBean : syncModel.getUpdate_date()) {
                            ordinaryBean.setStandbyString2("");
                        }
                        OrdinaryUntils.getInstance().insertInTx(syncModel.getUpdate_date());
                    }
                }
                // Moves to the next batch whether or not anything was applied, keeping the flag
                // unchanged.
                loop_sync_common_notes(position + 1, list, whether_success, callBack);
            }

            @Override
            public void onFailed(String msg) {
                // A failed request marks the whole run false but does not stop the later batches.
                loop_sync_common_notes(position + 1, list, false, callBack);
            }

            @Override
            public void onNetError(String error) {
                // A network error is handled the same way as a failed request.
                loop_sync_common_notes(position + 1, list, false, callBack);
            }
        });
    }

    public void sync_todo_notes(SyncCallBack callBack) {
        List<StandBysBean> new_date = StandByUntils.getInstance().getNewNotes("");
        List<StandBysBean> update_date = StandByUntils.getInstance().getUpdateNotes("");
        List<StandBysBean> delete_date = StandByUntils.getInstance().getDeleteNotes("");
        if (new_date.size() <= 0 && update_date.size() <= 0 && delete_date.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        // Batches are built at once, since there is no upload step to wait for.
        List<BathSyncModel<StandBysBean>> list = createBatchSyncModels(new_date, update_date, delete_date);
        loop_sync_todo_notes(0, list, true, new LoopSyncCallBack() {
            @Override
            public void onFinish(boolean bl) {
                callBack.onFinish(bl);
            }
        });
    }

    private void loop_sync_todo_notes(int position, List<BathSyncModel<StandBysBean>> list, boolean whether_success, LoopSyncCallBack callBack) {
        if (position >= list.size()) {
            callBack.onFinish(whether_success);
            return;
        }
        BathSyncModel<StandBysBean> syncModel = list.get(position);
        PostRequest postRequest = UserApi.getSingleton().post_todo_notes_ops(syncModel.getNew_date(), syncModel.getUpdate_date(), syncModel.getDelete_date());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Applied only for a successful response that contains "notes"; otherwise the loop
                // just moves on.
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("notes")) {
                    //表示有事项数据更新
                    JSONArray jsonArray = responseResult.getData().getJSONArray("notes");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String local_note_id = jsonObject.getString("local_note_id");
                        StandBysBean folderBean = JsonUtil.getBean(jsonObject.toJSONString(), StandBysBean.class);
                        if (folderBean != null) {
                            folderBean.setServer_id(folderBean.getNote_id());
                            StandBysBean bean = StandByUntils.getInstance().selectNoteId(local_note_id, "");
                            if (bean != null) {
                                //对应的便签数据
                                List<OperatingRecordBean> operationRecords = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                if (!operationRecords.isEmpty()) {
                                    for (OperatingRecordBean operatingRecord : operationRecords) {
                                        operatingRecord.setServer_id(folderBean.getNote_id());
                                        operatingRecord.setLocal_id(folderBean.getNote_id());
                                        OperatingRecordUntils.getInstance().insertServer(operatingRecord);
                                    }
                                }
                                // Child chunks found under the old local note id get the server
                                // note id and are saved in one transaction, so they stay attached
                                // to the note.
                                List<StandBysChildBean> allNode = StandByChildUntils.getInstance().selectAllByNoteId(local_note_id, "");
                                for (int j = 0; j < allNode.size(); j++) {
                                    StandBysChildBean standBysChildBean = allNode.get(j);
                                    standBysChildBean.setNote_id(folderBean.getNote_id());
                                }
                                StandByChildUntils.getInstance().insertInTx(allNode);
                            }
                            if (ActivityManagerUtil.getInstance().isExit(StandByDetailedActivity.class.getName()) && StandByDetailedActivity.NoteId != null && StandByDetailedActivity.NoteId.equals(local_note_id)) {
                                StandByDetailedActivity.NoteId = folderBean.getNote_id();
                            }
                            // The local row is replaced only after its children, records and the
                            // detail screen's id have been moved.
                            StandByUntils.getInstance().delete(bean);
                            StandByUntils.getInstance().insert(folderBean);
                        }
                    }
                    // Confirmed deletions for this batch are applied in one transaction.
                    if (!syncModel.getDelete_date().isEmpty()) {
                        StandByUntils.getInstance().deleteInTx(syncModel.getDelete_date());
                    }
                    // Updated rows get standbyString2 cleared and are saved in one transaction.
                    if (!syncModel.getUpdate_date().isEmpty()) {
                        for (StandBysBean ordinaryBean : syncModel.getUpdate_date()) {
                            ordinaryBean.setStandbyString2("");
                        }
                        StandByUntils.getInstance().insertInTx(syncModel.getUpdate_date());
                    }
                }
                loop_sync_todo_notes(position + 1, list, whether_success, callBack);
            }

            @Override
            public void onFailed(String msg) {
                // Failure marks the run false; the next batch is still sent.
                loop_sync_todo_notes(position + 1, list, false, callBack);
            }

            @Override
            public void onNetError(String error) {
                loop_sync_todo_notes(position + 1, list, false, callBack);
            }
        });
    }

    public void sync_todo_chunks(SyncCallBack callBack) {
        List<StandBysChildBean> new_date = StandByChildUntils.getInstance().getNewNotes("");
        List<StandBysChildBean> update_date = StandByChildUntils.getInstance().getUpdateNotes("");
        List<StandBysChildBean> delete_date = StandByChildUntils.getInstance().getDeleteNotes("");
        // No pending chunk changes means a true result with no uploads or requests.
        if (new_date.size() <= 0 && update_date.size() <= 0 && delete_date.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        // Images are gathered from new and updated chunks only.
        List<StandBysChildBean> images = new ArrayList<>();
        images.addAll(new_date);
        images.addAll(update_date);
        List<String> all_note_image_list = StringUtils.getAllNoteImageList(new ArrayList<>(images));
        List<String> uploadImages = new ArrayList<>();
        // Paths that storage already holds or that were already queued are left out.
        for (int i = 0; i < all_note_image_list.size(); i++) {
            boolean exist = AliOssUtil.getInstance().exist(all_note_image_list.get(i));
            if (!exist && !uploadImages.contains(all_note_image_list.get(i))) {
                uploadImages.add(all_note_image_list.get(i));
            }
        }
        // The chunk batches start once the upload chain has ended, whatever each upload's result
        // was.
        uploadImages(uploadImages, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                List<BathSyncModel<StandBysChildBean>> list = createBatchSyncModels(new_date, update_date, delete_date);
                loop_sync_todo_chunks(0, list, true, new LoopSyncCallBack() {
                    @Override
                    public void onFinish(boolean bl) {
                        callBack.onFinish(bl);
                    }
                });
            }
        });
    }

    /**
     * Walks the chunk batches like the note loops, but reads "chunks" and "local_chunk_id" from
     * the response and has no records, children or screens to update.
     */
    private void loop_sync_todo_chunks(int position, List<BathSyncModel<StandBysChildBean>> list, boolean whether_success, LoopSyncCallBack callBack) {
        if (position >= list.size()) {
            callBack.onFinish(whether_success);
            return;
        }
        BathSyncModel<StandBysChildBean> syncModel = list.get(position);
        PostRequest postRequest = UserApi.getSingleton().post_todo_chunks_ops(syncModel.getNew_date(), syncModel.getUpdate_date(), syncModel.getDelete_date());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Local rows change only for a successful response that contains "chunks".
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                    //表示有事项数据更新
                    JSONArray jsonArray = responseResult.getData().getJSONArray("chunks");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String local_chunk_id = jsonObject.getString("local_chunk_id");
                        StandBysChildBean folderBean = JsonUtil.getBean(jsonObject.toJSONString(), StandBysChildBean.class);
                        // An entry is applied only if it parses and has a non-empty chunk_id,
                        // which becomes its server_id.
                        if (folderBean != null && !StringUtils.isNull(folderBean.getChunk_id())) {
                            folderBean.setServer_id(folderBean.getChunk_id());
                            // The old local chunk is deleted only if found; the server chunk is
                            // inserted either way, so an unmatched entry is still added as a new
                            // row.
                            StandBysChildBean bean = StandByChildUntils.getInstance().selectChunkId(local_chunk_id);
                            if (bean != null) {
                                StandByChildUntils.getInstance().delete(bean);
                            }
                            StandByChildUntils.getInstance().insert(folderBean);
                        }
                    }
                    // Confirmed chunk deletions for this batch are applied in one transaction.
                    if (!syncModel.getDelete_date().isEmpty()) {
                        StandByChildUntils.getInstance().deleteInTx(syncModel.getDelete_date());
                    }
                    // Updated chunks get standbyString2 cleared and are saved in one transaction.
                    if (!syncModel.getUpdate_date().isEmpty()) {
                        for (StandBysChildBean childBean : syncModel.getUpdate_date()) {
                            childBean.setStandbyString2("");
                        }
                        StandByChildUntils.getInstance().insertInTx(syncModel.getUpdate_date());
                    }
                }
                loop_sync_todo_chunks(position + 1, list, whether_success, callBack);
            }

            @Override
            public void onFailed(String msg) {
                // Failure marks the run false; the remaining batches still go out.
                loop_sync_todo_chunks(position + 1, list, false, callBack);
            }

            @Override
            public void onNetError(String error) {
                loop_sync_todo_chunks(position + 1, list, false, callBack);
            }
        });
    }

    /**
     * Syncs reminder notes in batches, without an image step.
     */
    public void sync_remind_notes(SyncCallBack callBack) {
        List<RemindBean> new_date = RemindUntils.getInstance().getNewNotes("");
        List<RemindBean> update_date = RemindUntils.getInstance().getUpdateNotes("");
        List<RemindBean> delete_date = RemindUntils.getInstance().getDeleteNotes("");
        if (new_date.size() <= 0 && update_date.size() <= 0 && delete_date.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        // Batches are built directly from the three pending lists.
        List<BathSyncModel<RemindBean>> list = createBatchSyncModels(new_date, update_date, delete_date);
        loop_sync_remind_notes(0, list, true, new LoopSyncCallBack() {
            @Override
            public void onFinish(boolean bl) {
                callBack.onFinish(bl);
            }
        });
    }

    private void loop_sync_remind_notes(int position, List<BathSyncModel<RemindBean>> list, boolean whether_success, LoopSyncCallBack callBack) {
        if (position >= list.size()) {
            callBack.onFinish(whether_success);
            return;
        }
        BathSyncModel<RemindBean> syncModel = list.get(position);
        PostRequest postRequest = UserApi.getSingleton().post_remind_notes_ops(syncModel.getNew_date(), syncModel.getUpdate_date(), syncModel.getDelete_date());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Applied only for a successful response that contains "notes".
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("notes")) {
                    //表示有事项数据更新
                    JSONArray jsonArray = responseResult.getData().getJSONArray("notes");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String local_note_id = jsonObject.getString("local_note_id");
                        RemindBean folderBean = JsonUtil.getBean(jsonObject.toJSONString(), RemindBean.class);
                        if (folderBean != null) {
                            folderBean.setServer_id(folderBean.getNote_id());
                            // The reminder lookup takes only the local note id.
                            RemindBean bean = RemindUntils.getInstance().selectNoteId(local_note_id);
                            if (bean != null) {
                                //对应的便签数据
                                List<OperatingRecordBean> operationRecords = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                if (!operationRecords.isEmpty()) {
                                    for (OperatingRecordBean operatingRecord : operationRecords) {
                                        operatingRecord.setServer_id(folderBean.getNote_id());
                                        operatingRecord.setLocal_id(folderBean.getNote_id());
                                        OperatingRecordUntils.getInstance().insertServer(operatingRecord);
                                    }
                                }
                                // The reminder's child rows are re-pointed to the server note id
                                // and saved with insertList rather than a transaction insert.
                                List<RemindChildBean> allNode = RemindChildUntils.getInstance().selectAllByNoteId(local_note_id, "");
                                for (int j = 0; j < allNode.size(); j++) {
                                    RemindChildBean standBysChildBean = allNode.get(j);
                                    standBysChildBean.setNote_id(folderBean.getNote_id());
                                }
                                RemindChildUntils.getInstance().insertList(allNode);
                            }
                            // An open reminder detail screen showing this local id is switched to
                            // the server id.
                            if (ActivityManagerUtil.getInstance().isExit(RemindDetailedActivity.class.getName()) && RemindDetailedActivity.Note_id != null && RemindDetailedActivity.Note_id.equals(local_note_id)) {
                                RemindDetailedActivity.Note_id = folderBean.getNote_id();
                            }
                            // The local row is replaced after its children and records have been
                            // moved.
                            RemindUntils.getInstance().delete(bean);
                            RemindUntils.getInstance().insert(folderBean);
                        }
                    }
                    // Confirmed reminder deletions for this batch are applied in one transaction.
                    if (!syncModel.getDelete_date().isEmpty()) {
                        RemindUntils.getInstance().deleteInTx(syncModel.getDelete_date());
                    }
                    // Updated reminders get standbyString2 cleared and are saved in one
                    // transaction.
                    if (!syncModel.getUpdate_date().isEmpty()) {
                        for (RemindBean ordinaryBean : syncModel.getUpdate_date()) {
                            ordinaryBean.setStandbyString2("");
                        }
                        RemindUntils.getInstance().insertInTx(syncModel.getUpdate_date());
                    }
                }
                loop_sync_remind_notes(position + 1, list, whether_success, callBack);
            }

            @Override
            public void onFailed(String msg) {
                // Failure marks the run false; the loop continues with the next batch.
                loop_sync_remind_notes(position + 1, list, false, callBack);
            }

            @Override
            public void onNetError(String error) {
                loop_sync_remind_notes(position + 1, list, false, callBack);
            }
        });
    }

    /**
     * Syncs reminder child chunks. Missing images are uploaded first, then the chunks are posted
     * in batches.
     */
    public void sync_remind_chunks(SyncCallBack callBack) {
        List<RemindChildBean> new_date = RemindChildUntils.getInstance().getNewNotes("");
        List<RemindChildBean> update_date = RemindChildUntils.getInstance().getUpdateNotes("");
        List<RemindChildBean> delete_date = RemindChildUntils.getInstance().getDeleteNotes("");
        // No pending changes means a true result with no work done.
        if (new_date.size() <= 0 && update_date.size() <= 0 && delete_date.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        List<RemindChildBean> images = new ArrayList<>();
        images.addAll(new_date);
        images.addAll(update_date);
        List<String> all_note_image_list = StringUtils.getAllNoteImageList(new ArrayList<>(images));
        List<String> uploadImages = new ArrayList<>();
        // Queues only paths that are not stored yet and not already queued.
        for (int i = 0; i < all_note_image_list.size(); i++) {
            boolean exist = AliOssUtil.getInstance().exist(all_note_image_list.get(i));
            if (!exist && !uploadImages.contains(all_note_image_list.get(i))) {
                uploadImages.add(all_note_image_list.get(i));
            }
        }
        // Batching waits for the upload chain to end.
        uploadImages(uploadImages, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                List<BathSyncModel<RemindChildBean>> list = createBatchSyncModels(new_date, update_date, delete_date);
                loop_sync_remind_chunks(0, list, true, new LoopSyncCallBack() {
                    @Override
                    public void onFinish(boolean bl) {
                        callBack.onFinish(bl);
                    }
                });
            }
        });
    }

    private void loop_sync_remind_chunks(int position, List<BathSyncModel<RemindChildBean>> list, boolean whether_success, LoopSyncCallBack callBack) {
        if (position >= list.size()) {
            callBack.onFinish(whether_success);
            return;
        }
        BathSyncModel<RemindChildBean> syncModel = list.get(position);
        PostRequest postRequest = UserApi.getSingleton().post_remind_chunks_ops(syncModel.getNew_date(), syncModel.getUpdate_date(), syncModel.getDelete_date());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Applied only for a successful response that contains "chunks".
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                    //表示有事项数据更新
                    JSONArray jsonArray = responseResult.getData().getJSONArray("chunks");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String local_chunk_id = jsonObject.getString("local_chunk_id");
                        RemindChildBean folderBean = JsonUtil.getBean(jsonObject.toJSONString(), RemindChildBean.class);
                        // Entries without a chunk_id are skipped entirely.
                        if (folderBean != null && !StringUtils.isNull(folderBean.getChunk_id())) {
                            folderBean.setServer_id(folderBean.getChunk_id());
                            // The local chunk is removed if found, and the server copy is inserted
                            // either way.
                            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(local_chunk_id);
                            if (bean != null) {
                                RemindChildUntils.getInstance().delete(bean);
                            }
                            RemindChildUntils.getInstance().insert(folderBean);
                        }
                    }
                    // Confirmed deletions for this batch are applied in one transaction.
                    if (!syncModel.getDelete_date().isEmpty()) {
                        RemindChildUntils.getInstance().deleteInTx(syncModel.getDelete_date());
                    }
                    // Updated chunks get standbyString2 cleared and are saved through insertList.
                    if (!syncModel.getUpdate_date().isEmpty()) {
                        for (RemindChildBean childBean : syncModel.getUpdate_date()) {
                            childBean.setStandbyString2("");
                        }
                        RemindChildUntils.getInstance().insertList(syncModel.getUpdate_date());
                    }
                }
                loop_sync_remind_chunks(position + 1, list, whether_success, callBack);
            }

            @Override
            public void onFailed(String msg) {
                // Failure marks the run false and continues.
                loop_sync_remind_chunks(position + 1, list, false, callBack);
            }

            @Override
            public void onNetError(String error) {
                loop_sync_remind_chunks(position + 1, list, false, callBack);
            }
        });
    }

    /**
     * Syncs timeline notes in batches, without an image step.
     */
    public void sync_timeline_notes(SyncCallBack callBack) {
        List<TimeLineBean> new_date = TimeLineUntils.getInstance().getNewNotes("");
        List<TimeLineBean> update_date = TimeLineUntils.getInstance().getUpdateNotes("");
        List<TimeLineBean> delete_date = TimeLineUntils.getInstance().getDeleteNotes("");
        if (new_date.size() <= 0 && update_date.size() <= 0 && delete_date.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        List<BathSyncModel<TimeLineBean>> list = createBatchSyncModels(new_date, update_date, delete_date);
        loop_sync_timeline_notes(0, list, true, new LoopSyncCallBack() {
            @Override
            public void onFinish(boolean bl) {
                callBack.onFinish(bl);
            }
        });
    }

    private void loop_sync_timeline_notes(int position, List<BathSyncModel<TimeLineBean>> list, boolean whether_success, LoopSyncCallBack callBack) {
        if (position >= list.size()) {
            callBack.onFinish(whether_success);
            return;
        }
        BathSyncModel<TimeLineBean> syncModel = list.get(position);
        PostRequest postRequest = UserApi.getSingleton().post_timeline_notes_ops(syncModel.getNew_date(), syncModel.getUpdate_date(), syncModel.getDelete_date());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Applied only for a successful response that contains "notes".
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("notes")) {
                    //表示有事项数据更新
                    JSONArray jsonArray = responseResult.getData().getJSONArray("notes");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String local_note_id = jsonObject.getString("local_note_id");
                        TimeLineBean folderBean = JsonUtil.getBean(jsonObject.toJSONString(), TimeLineBean.class);
                        if (folderBean != null) {
                            folderBean.setServer_id(folderBean.getNote_id());
                            // Finds the local timeline note under its old local id.
                            TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(local_note_id);
                            if (bean != null) {
                                //对应的便签数据
                                List<OperatingRecordBean> operationRecords = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                                if (!operationRecords.isEmpty()) {
                                    for (OperatingRecordBean operatingRecord : operationRecords) {
                                        operatingRecord.setServer_id(folderBean.getNote_id());
                                        operatingRecord.setLocal_id(folderBean.getNote_id());
                                        OperatingRecordUntils.getInstance().insertServer(operatingRecord);
                                    }
                                }
                                // Timeline child rows are re-pointed to the server note id and
                                // saved through insertList.
                                List<TimeLineModeBean> allNode = TimeLineChildUntils.getInstance().selectAllByNoteId(local_note_id, "");
                                for (int j = 0; j < allNode.size(); j++) {
                                    TimeLineModeBean standBysChildBean = allNode.get(j);
                                    standBysChildBean.setNote_id(folderBean.getNote_id());
                                }
                                TimeLineChildUntils.getInstance().insertList(allNode);
                            }
                            // An open timeline detail screen showing this local id is switched to
                            // the server id.
                            if (ActivityManagerUtil.getInstance().isExit(TimeLineDetailedActivity.class.getName()) && TimeLineDetailedActivity.note_id != null && TimeLineDetailedActivity.note_id.equals(local_note_id)) {
                                TimeLineDetailedActivity.note_id = folderBean.getNote_id();
                            }
                            // The local row is replaced after its children and records have been
                            // moved.
                            TimeLineUntils.getInstance().delete(bean);
                            TimeLineUntils.getInstance().insert(folderBean);
                        }
                    }
                    // Confirmed deletions for this batch are applied in one transaction.
                    if (!syncModel.getDelete_date().isEmpty()) {
                        TimeLineUntils.getInstance().deleteInTx(syncModel.getDelete_date());
                    }
                    // Updated timeline notes get standbyString2 cleared and are saved in one
                    // transaction.
                    if (!syncModel.getUpdate_date().isEmpty()) {
                        for (TimeLineBean ordinaryBean : syncModel.getUpdate_date()) {
                            ordinaryBean.setStandbyString2("");
                        }
                        TimeLineUntils.getInstance().insertInTx(syncModel.getUpdate_date());
                    }
                }
                loop_sync_timeline_notes(position + 1, list, whether_success, callBack);
            }

            @Override
            public void onFailed(String msg) {
                // Failure marks the run false and continues.
                loop_sync_timeline_notes(position + 1, list, false, callBack);
            }

            @Override
            public void onNetError(String error) {
                loop_sync_timeline_notes(position + 1, list, false, callBack);
            }
        });
    }

    /**
     * Syncs timeline child rows. Missing images are uploaded first, then the rows are posted in
     * batches.
     */
    public void sync_timeline_chunks(SyncCallBack callBack) {
        List<TimeLineModeBean> new_date = TimeLineChildUntils.getInstance().getNewNotes("");
        List<TimeLineModeBean> update_date = TimeLineChildUntils.getInstance().getUpdateNotes("");
        List<TimeLineModeBean> delete_date = TimeLineChildUntils.getInstance().getDeleteNotes("");
        // No pending changes means a true result with no work done.
        if (new_date.size() <= 0 && update_date.size() <= 0 && delete_date.size() <= 0) {
            callBack.onFinish(true);
            return;
        }
        List<TimeLineModeBean> images = new ArrayList<>();
        images.addAll(new_date);
        images.addAll(update_date);
        List<String> all_note_image_list = StringUtils.getAllNoteImageList(new ArrayList<>(images));
        List<String> uploadImages = new ArrayList<>();
        // Queues each path once, and only if storage lacks it.
        for (int i = 0; i < all_note_image_list.size(); i++) {
            boolean exist = AliOssUtil.getInstance().exist(all_note_image_list.get(i));
            if (!exist && !uploadImages.contains(all_note_image_list.get(i))) {
                uploadImages.add(all_note_image_list.get(i));
            }
        }
        // Batching waits for the upload chain to end.
        uploadImages(uploadImages, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                List<BathSyncModel<TimeLineModeBean>> list = createBatchSyncModels(new_date, update_date, delete_date);
                loop_sync_timeline_chunks(0, list, true, new LoopSyncCallBack() {
                    @Override
                    public void onFinish(boolean bl) {
                        callBack.onFinish(bl);
                    }
                });
            }
        });
    }

    /**
     * Same steps as the other chunk loops, using the timeline child table.
     */
    private void loop_sync_timeline_chunks(int position, List<BathSyncModel<TimeLineModeBean>> list, boolean whether_success, LoopSyncCallBack callBack) {
        if (position >= list.size()) {
            callBack.onFinish(whether_success);
            return;
        }
        BathSyncModel<TimeLineModeBean> syncModel = list.get(position);
        PostRequest postRequest = UserApi.getSingleton().post_timeline_chunks_ops(syncModel.getNew_date(), syncModel.getUpdate_date(), syncModel.getDelete_date());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Applied only for a successful response that contains "chunks".
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                    //表示有事项数据更新
                    JSONArray jsonArray = responseResult.getData().getJSONArray("chunks");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String local_chunk_id = jsonObject.getString("local_chunk_id");
                        TimeLineModeBean folderBean = JsonUtil.getBean(jsonObject.toJSONString(), TimeLineModeBean.class);
                        // An entry needs both a successful parse and a non-empty chunk_id to be
                        // applied.
                        if (folderBean != null && !StringUtils.isNull(folderBean.getChunk_id())) {
                            folderBean.setServer_id(folderBean.getChunk_id());
                            // The local row is removed if found, and the server row is inserted
                            // either way.
                            TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(local_chunk_id);
                            if (bean != null) {
                                TimeLineChildUntils.getInstance().delete(bean);
                            }
                            TimeLineChildUntils.getInstance().insert(folderBean);
                        }
                    }
                    // Confirmed deletions for this batch are applied in one transaction.
                    if (!syncModel.getDelete_date().isEmpty()) {
                        TimeLineChildUntils.getInstance().deleteInTx(syncModel.getDelete_date());
                    }
                    // Updated rows get standbyString2 cleared and are saved through insertList.
                    if (!syncModel.getUpdate_date().isEmpty()) {
                        for (TimeLineModeBean modeBean : syncModel.getUpdate_date()) {
                            modeBean.setStandbyString2("");
                        }
                        TimeLineChildUntils.getInstance().insertList(syncModel.getUpdate_date());
                    }
                }
                loop_sync_timeline_chunks(position + 1, list, whether_success, callBack);
            }

            @Override
            public void onFailed(String msg) {
                // Failure marks the run false and continues.
                loop_sync_timeline_chunks(position + 1, list, false, callBack);
            }

            @Override
            public void onNetError(String error) {
                loop_sync_timeline_chunks(position + 1, list, false, callBack);
            }
        });
    }

    /**
     * 将 new_date update_date delete_date 转换为 List<BathSyncModel>
     */
    public <T> List<BathSyncModel<T>> createBatchSyncModels(List<T> new_date, List<T> update_date, List<T> delete_date) {
        // 结果列表
        List<BathSyncModel<T>> result = new ArrayList<>();
        // Each kind is paged separately at 100 rows, so one request carries at most 100 new, 100
        // updated and 100 deleted rows.
        List<List<T>> splitNewDate = splitList(new_date, 100);
        List<List<T>> splitUpdateDate = splitList(update_date, 100);
        List<List<T>> splitDeleteDate = splitList(delete_date, 100);
        // 最大循环次数，取 new_date、update_date 和 delete_date 分页数的最大值
        int maxSize = Math.max(Math.max(splitNewDate.size(), splitUpdateDate.size()), splitDeleteDate.size());
        // Example: 150 new, 0 updated and 230 deleted give 2, 0 and 3 pages, so maxSize is 3 and
        // the batches are (100, 0, 100), (50, 0, 100) and (0, 0, 30).
        for (int i = 0; i < maxSize; i++) {
            BathSyncModel<T> model = new BathSyncModel<>();
            // 从 new_date 中取出对应位置的分页
            if (i < splitNewDate.size()) {
                model.setNew_date(splitNewDate.get(i));
            } else {
                // A missing page becomes an empty list, never null, so the loops can call isEmpty
                // on any batch list safely.
                model.setNew_date(new ArrayList<>()); // 没有数据则为空列表
            }
            // 从 update_date 中取出对应位置的分页
            if (i < splitUpdateDate.size()) {
                model.setUpdate_date(splitUpdateDate.get(i));
            } else {
                model.setUpdate_date(new ArrayList<>()); // 没有数据则为空列表
            }
            // 从 delete_date 中取出对应位置的分页
            if (i < splitDeleteDate.size()) {
                model.setDelete_date(splitDeleteDate.get(i));
            } else {
                model.setDelete_date(new ArrayList<>()); // 没有数据则为空列表
            }
            // 添加到结果列表
            result.add(model);
        }
        // All three inputs empty gives an empty result, and a loop given that list reports its
        // initial flag at once.
        return result;
    }

    /**
     * 将 List 按照每页 pageSize 条进行分页的通用函数
     *
     * @param list     原始数据列表
     * @param pageSize 每页条数
     * @param <T>      泛型类型
     * @return 分页后的列表，每页最多 pageSize 条数据
     */
    public <T> List<List<T>> splitList(List<T> list, int pageSize) {
        // A fresh outer list, so the caller can add to or change the result freely.
        List<List<T>> paginatedList = new ArrayList<>();
        // Null and empty input both give an empty list rather than a list holding one empty page.
        if (list == null || list.isEmpty()) {
            return paginatedList; // 如果原始列表为空，直接返回空列表
        }
        // The start index steps by pageSize; the callers here always pass 100.
        for (int i = 0; i < list.size(); i += pageSize) {
            // 获取当前页的子列表
            int endIndex = Math.min(i + pageSize, list.size());
            // Each page is copied out of the subList view, so later changes to the source list do
            // not reach the batches.
            List<T> page = new ArrayList<>(list.subList(i, endIndex));
            paginatedList.add(page);
        }
        return paginatedList;
    }

    /**
     * Uploads queued images one after another by calling itself with the next index, then calls
     * onFinish once at the end. Each path is resolved under KeyUtil.appFile. It is uploaded only
     * when the local file exists and storage does not already hold that name. An empty list
     * finishes at once.
     */
    public void uploadImages(List<String> all_note_image_list, int index, OperationCallBack callBack) {
        if (index >= all_note_image_list.size()) {
            callBack.onFinish();
            return;
        }
        // The queued path is treated as relative to the app's file directory.
        File file = new File(KeyUtil.appFile, all_note_image_list.get(index));
        // Storage is checked again just before the upload, by the same name the file will be
        // stored under.
        boolean exist = AliOssUtil.getInstance().exist(all_note_image_list.get(index));
        // A missing local file or an object already in storage skips the network call and moves to
        // the next index.
        if (file.exists() && !exist) {
            AliOssUtil.getInstance().updateFile(all_note_image_list.get(index), file, new AliOssUtil.CallBack() {
                @Override
                public void onSuccess() {
                    // After a successful upload the chain moves on, or ends if this was the last
                    // index.
                    int i = index + 1;
                    if (i >= all_note_image_list.size()) {
                        callBack.onFinish();
                        return;
                    }
                    uploadImages(all_note_image_list, i, callBack);
                }

                @Override
                public void Failed() {
                    // A failed upload is treated like a success, so one bad file does not stop the
                    // rest and onFinish still runs.
                    int i = index + 1;
                    if (i >= all_note_image_list.size()) {
                        callBack.onFinish();
                        return;
                    }
                    uploadImages(all_note_image_list, i, callBack);
                }
            });
        } else {
            // A skipped path moves straight to the next index, or ends the chain after the last
            // one.
            int i = index + 1;
            if (i >= all_note_image_list.size()) {
                callBack.onFinish();
                return;
            }
            uploadImages(all_note_image_list, i, callBack);
        }
    }

    /**
     * Result of one public sync call: true when there was nothing to send or every request
     * completed; false on a failed request, a network error or a refused response where the method
     * checks for one.
     */
    public interface SyncCallBack {
        void onFinish(boolean bl);
    }

    /**
     * Carries a batch loop's combined flag back to the public method, which passes it on
     * unchanged.
     */
    public interface LoopSyncCallBack {
        void onFinish(boolean bl);
    }

    /**
     * Signals only that the upload chain ended; it carries no result because upload failures never
     * stop the chain.
     */
    public interface OperationCallBack {
        void onFinish();
    }

}

package com.solbeto.aiyanote.helper.user;

import android.content.Context;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.bean.CrewBean;
import com.alibaba.fastjson.JSONArray;
import java.util.LinkedHashMap;

/**
 * 个人便签新建和复制和删除 ，获取，更新，移动
 * <p>
 */
public class UserNoteOperationHelper {
    private Context context;
    private static UserNoteOperationHelper instance;

    /**
     * Built once on first call with the application context. Later calls return the same object.
     */
    public static UserNoteOperationHelper getInstance() {
        System.out.println("----------------个人便签操作逻辑-----------------");
        if (instance == null) {
            instance = new UserNoteOperationHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    public UserNoteOperationHelper(Context context) {
        this.context = context;
    }


    /**
     * Splits a list into chunks of at most size items, each copied out of the source. For example,
     * five items with size 2 give [a,b], [c,d], [e]. An empty list gives no chunks. size must be
     * at least 1, otherwise the index never moves forward.
     */
    public static List<List<Object>> splitObjectList(List<Object> list, int size) {
        List<List<Object>> result = new ArrayList<>();
        int i = 0;

        while (i < list.size()) {
            int endIndex = Math.min(i + size, list.size());
            result.add(new ArrayList<>(list.subList(i, endIndex)));
            i = endIndex;
        }

        return result;
    }


    /**
     * 新建普通便签
     *
     */
    public void createCommonNote(OrdinaryBean bean, NoteOperationHelper.CommonCallBack callBack) {
        if (!RoleCheckUtil.isLogin()) {
            createLocalSaveNote(bean, callBack);
            return;
        }
        if (!StringUtils.isNull(bean.getFolder_id())) {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
            if (folderBean == null) {
                createLocalSaveNote(bean, callBack);
                return;
            }
            // A folder with a local id but no server id exists only on this device. The server
            // cannot file a note under it, so the note is kept local.
            if (StringUtils.isNull(folderBean.getServer_id()) && !(StringUtils.isNull(folderBean.getFolder_id()))) {
                createLocalSaveNote(bean, callBack);
                return;
            }
        }
        // Only images that are not yet on OSS are collected, each only once. The note is created
        // after they are uploaded, so its content does not refer to missing files.
        List<String> string_list = StringUtils.getImageList(bean.getContent());
        List<String> upload_list = new ArrayList<>();
        for (int i = 0; i < string_list.size(); i++) {
            if (!AliOssUtil.getInstance().exist(string_list.get(i))) {
                if (!upload_list.contains(string_list.get(i))) {
                    upload_list.add(string_list.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(upload_list), new OperationCallBack() {
            @Override
            public void onFinish() {
                createNote(bean, callBack);
            }
        });
    }

    /**
     * 图片上传完成后，创建便签
     *
     */
    private void createNote(OrdinaryBean bean, NoteOperationHelper.CommonCallBack callBack) {
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
        PostRequest postRequest = UserApi.getSingleton().post_CommonNoteCreate(bean, folderBean);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    if (responseResult.getData() != null && responseResult.getData().containsKey("note")) {
                        OrdinaryBean new_bean = (OrdinaryBean) JsonUtil.getBean(responseResult.getData().getString("note"), OrdinaryBean.class);
                        if (new_bean != null) {
                            new_bean.setServer_id(new_bean.getNote_id());
                            OrdinaryUntils.getInstance().insert(new_bean);
                            // The server copy is inserted before the local row is read back and
                            // deleted, so the note is never absent from the database in between.
                            OrdinaryBean old_bean = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                            if (old_bean != null) {
                                // Operation records saved against the local note id are moved to
                                // the server note id, so they still point to an existing note.
                                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(),bean.getNote_id());
                                if (!operatingRecordBeans.isEmpty()) {
                                    for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                        operatingRecordBean.setServer_id(new_bean.getNote_id());
                                        operatingRecordBean.setLocal_id(new_bean.getNote_id());
                                        OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                                    }
                                }
                            }
                            DataComparisonUtil.DataComparisonComm(new_bean, null);
                            OrdinaryUntils.getInstance().delete(old_bean);
                            callBack.onFinish(new_bean, true);
                        } else {
                            createLocalSaveNote(bean, callBack);
                        }
                    } else {
                        // Every failure path (unsuccessful result, no "note" key, unparsable note,
                        // request failure, network error) saves the note locally instead. The
                        // callback therefore always fires once, with false meaning the note stays
                        // local.
                        createLocalSaveNote(bean, callBack);
                    }
                } else {
                    createLocalSaveNote(bean, callBack);
                }
            }

            @Override
            public void onFailed(String s) {
                createLocalSaveNote(bean, callBack);
            }

            @Override
            public void onNetError(String s) {
                createLocalSaveNote(bean, callBack);
            }
        });
    }

    /**
     * 本地保存便签
     *
     */
    private void createLocalSaveNote(OrdinaryBean bean, NoteOperationHelper.CommonCallBack callBack) {
        OrdinaryUntils.getInstance().insert(bean);
        DataComparisonUtil.DataComparisonComm(bean, null);
        // false tells the caller the note was saved on this device only.
        callBack.onFinish(bean, false);
    }

    /**
     * 开始上传图片
     *
     */
    private void startUploadImages(List<String> images, OperationCallBack callBack) {
        uploadImages(images, 0, callBack);
    }

    /**
     * 上传图片
     *
     */
    public void uploadImages(List<String> images, int index, OperationCallBack callBack) {
        // The upload chain runs one image at a time, each step starting from the previous
        // callback. An index past the end, including any index into an empty list, ends the chain
        // at once, so onFinish fires exactly once.
        if (index >= images.size()) {
            callBack.onFinish();
            return;
        }
        File image = new File(KeyUtil.appFile, images.get(index));
        boolean exist = AliOssUtil.getInstance().exist(images.get(index));
        // Only files present under KeyUtil.appFile and not yet on OSS are uploaded. Missing files
        // and images already stored are skipped in the same way.
        if (image.exists() && !exist) {
            AliOssUtil.getInstance().updateFile(images.get(index), image, new AliOssUtil.CallBack() {
                @Override
                public void onSuccess() {
                    int newIndex = index + 1;
                    if (newIndex >= images.size()) {
                        callBack.onFinish();
                    } else {
                        uploadImages(images, newIndex, callBack);
                    }
                }

                // A failed upload does not stop the chain. The image is skipped and the note
                // operation still goes ahead once every image has been tried.
                @Override
                public void Failed() {
                    int newIndex = index + 1;
                    if (newIndex >= images.size()) {
                        callBack.onFinish();
                    } else {
                        uploadImages(images, newIndex, callBack);
                    }
                }
            });
        } else {
            int newIndex = index + 1;
            if (newIndex >= images.size()) {
                callBack.onFinish();
            } else {
                uploadImages(images, newIndex, callBack);
            }
        }
    }

    /**
     * 去除重复和oss存在的图片链接 Deduplication 去重
     *
     */
    private List<String> deduplicationImages(List<String> images) {
        // The list is filtered again for duplicates and images already on OSS. For example,
        // ["a","a","b"] with "b" stored gives ["a"].
        List<String> upload_image = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!upload_image.contains(images.get(i))) {
                boolean exist = AliOssUtil.getInstance().exist(images.get(i));
                if (!exist) {
                    upload_image.add(images.get(i));
                }
            }
        }
        return upload_image;
    }

    /**
     * 个人便签复制到个人便签
     *
     */
    public void copyUserCommonNoteToUser(OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        // The caller's bean is changed in place. The copy has no team, is visible and unpinned,
        // and its fold time is now.
        bean.setTeam_id("");
        bean.setVisibility("on");
        bean.setTop("off");
        bean.setTop_at(0L);
        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        // A note from a folder going into a target folder that has no server id can only be copied
        // locally.
        if (StringUtils.isNull(selectFolderBean.getServer_id()) && !StringUtils.isNull(bean.getFolder_id())) {
            localCopyNote(bean, selectFolderBean, callBack);
            return;
        }
        if (!StringUtils.isNull(bean.getFolder_id())) {
            // If the target folder no longer exists locally, the folder ids are cleared and the
            // copy goes to the top level.
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(selectFolderBean.getFolder_id());
            if (folderBean == null) {
                selectFolderBean.setFolder_id("");
                selectFolderBean.setParent_folder_id("");
            }
        }
        // The request is built before images are uploaded, from the bean and folder as they are at
        // this point.
        PostRequest postRequest = UserApi.getSingleton().post_CommonNoteCopyToUser(bean, selectFolderBean);
        List<String> string_list = StringUtils.getImageList(bean.getContent());
        List<String> upload_list = new ArrayList<>();
        for (int i = 0; i < string_list.size(); i++) {
            if (!AliOssUtil.getInstance().exist(string_list.get(i))) {
                if (!upload_list.contains(string_list.get(i))) {
                    upload_list.add(string_list.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(upload_list), new OperationCallBack() {
            @Override
            public void onFinish() {
                afterUploadingImageToCopyCommon(postRequest, bean, selectFolderBean, callBack);
            }
        });
    }

    /**
     * 团队便签复制到个人便签
     *
     */
    public void copyTeamCommonNoteToUser(OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        // The fields are reset the same way as in a personal copy. The copy becomes a personal,
        // visible, unpinned note.
        bean.setTeam_id("");
        bean.setVisibility("on");
        bean.setTop("off");
        bean.setTop_at(0L);
        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        if (StringUtils.isNull(selectFolderBean.getServer_id()) && !StringUtils.isNull(bean.getFolder_id())) {
            localCopyNote(bean, selectFolderBean, callBack);
            return;
        }
        if (!StringUtils.isNull(bean.getFolder_id())) {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(selectFolderBean.getFolder_id());
            if (folderBean == null) {
                selectFolderBean.setFolder_id("");
                selectFolderBean.setParent_folder_id("");
            } else {
                if (StringUtils.isNull(folderBean.getServer_id())) {
                    localCopyNote(bean, selectFolderBean, callBack);
                    return;
                }
            }
        }

        PostRequest postRequest = UserApi.getSingleton().post_CommonNoteCopyToUser(bean, selectFolderBean);
        List<String> string_list = StringUtils.getImageList(bean.getContent());
        List<String> upload_list = new ArrayList<>();
        for (int i = 0; i < string_list.size(); i++) {
            if (!AliOssUtil.getInstance().exist(string_list.get(i))) {
                if (!upload_list.contains(string_list.get(i))) {
                    upload_list.add(string_list.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(upload_list), new OperationCallBack() {
            @Override
            public void onFinish() {
                afterUploadingImageToCopyCommon(postRequest, bean, selectFolderBean, callBack);
            }
        });
    }

    /**
     * 上传图片之后，复制云端便签
     *
     */
    private void afterUploadingImageToCopyCommon(PostRequest postRequest, OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    if (responseResult.getData() != null && responseResult.getData().containsKey("note")) {
                        OrdinaryBean new_bean = (OrdinaryBean) JsonUtil.getBean(responseResult.getData().getString("note"), OrdinaryBean.class);
                        if (new_bean != null) {
                            new_bean.setServer_id(new_bean.getNote_id());
                            OrdinaryUntils.getInstance().insert(new_bean);
                            callBack.onFinish(new_bean);
                        } else {
                            // Any failure to copy on the server falls back to a local copy, so the
                            // callback fires exactly once.
                            localCopyNote(bean, selectFolderBean, callBack);
                        }
                    } else {
                        localCopyNote(bean, selectFolderBean, callBack);
                    }
                } else {
                    localCopyNote(bean, selectFolderBean, callBack);
                }
            }

            @Override
            public void onFailed(String s) {
                localCopyNote(bean, selectFolderBean, callBack);
            }

            @Override
            public void onNetError(String s) {
                localCopyNote(bean, selectFolderBean, callBack);
            }
        });
    }

    /**
     * 复制便签到本地
     *
     */
    private void localCopyNote(OrdinaryBean bean, FolderBean folderBean, NoteOperationHelper.CopyCallBack callBack) {
        // Clearing the server id marks the copy as a new local note with no server counterpart.
        bean.setServer_id("");
        bean.setFolder_id(folderBean.getFolder_id());
        bean.setParent_folder_id(folderBean.getParent_folder_id());
        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        OrdinaryUntils.getInstance().insert(bean);
        callBack.onFinish(bean);
    }

    /**
     * 获取个人便签
     *
     */
    public void getCommonNote(String note_id, NoteOperationHelper.CopyCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().getCommonNote(note_id);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("note")) {
                    OrdinaryBean bean = (OrdinaryBean) JsonUtil.getBean(responseResult.getData().getString("note"), OrdinaryBean.class);
                    if (bean != null) {
                        bean.setServer_id(bean.getNote_id());
                        // The server version overwrites the local row. Its note id is also its
                        // server id.
                        OrdinaryUntils.getInstance().insert(bean);
                        callBack.onFinish(bean);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else {
                    // When the server reports that the note is gone, the local row is deleted as
                    // well before the error is reported.
                    if ("NoteNotFound".equals(responseResult.getCode())) {
                        OrdinaryBean local_bean = OrdinaryUntils.getInstance().selectNoteId(note_id);
                        OrdinaryUntils.getInstance().delete(local_bean);
                        callBack.onError("便签不存在");
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String s) {
                callBack.onError(s);
            }

            @Override
            public void onNetError(String s) {
                callBack.onError(s);
            }
        });
    }

    /**
     * 个人便签更新
     *
     */
    public void updateCommonNote(OrdinaryBean dataBean, OrdinaryBean bean, boolean refresh_ui, NoteOperationHelper.UpdateCallBack callBack) {
        // A null current bean means the note no longer exists, and it is treated as deleted.
        if (bean == null) {
            callBack.onDelete();
            return;
        }
        List<String> updates = StringUtils.getCommonNoteUpdates(bean, dataBean);
        // refresh_ui forces the content key, so content and local_at are sent even when the diff
        // found no change.
        if (refresh_ui) {
            updates.add(ErrorKeyUtils.content);
        }
        // The "all" key from the diff means the note is treated as deleted rather than updated.
        if (updates.contains(ErrorKeyUtils.all)) {
            callBack.onDelete();
            return;
        }
        if (!RoleCheckUtil.isLogin()) {
            localUpdateCommonNote(updates, dataBean, callBack);
            return;
        }
        // A note the server has never seen cannot be modified there, so it is created instead. The
        // server flag is passed through to the caller.
        if (StringUtils.isNull(dataBean.getServer_id())) {
            createCommonNote(dataBean, new NoteOperationHelper.CommonCallBack() {
                @Override
                public void onFinish(OrdinaryBean server_bean, boolean server) {
                    callBack.onFinish(server_bean, server);
                }
            });
            return;
        }
        List<String> string_list = StringUtils.getImageList(dataBean.getContent());
        List<String> upload_list = new ArrayList<>();
        for (int i = 0; i < string_list.size(); i++) {
            if (!AliOssUtil.getInstance().exist(string_list.get(i))) {
                if (!upload_list.contains(string_list.get(i))) {
                    upload_list.add(string_list.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(upload_list), new OperationCallBack() {
            @Override
            public void onFinish() {
                updateCommonNote(updates, dataBean, callBack);
            }
        });
    }

    /**
     * 个人便签更新
     *
     */

    private void updateCommonNote(List<String> updates, OrdinaryBean dataBean, NoteOperationHelper.UpdateCallBack callBack) {
        // The body holds only the fields for the changed keys, plus note_id.
        JSONObject object = new JSONObject();
        for (int i = 0; i < updates.size(); i++) {
            object = getUpdateCommonNoteJsonObject(updates.get(i), object, dataBean);
        }
        object.put("note_id", dataBean.getNote_id());
        PostRequest postRequest = UserApi.getSingleton().post_CommonNoteModify(object);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // After the server accepts the change, the pending local-change mark for each
                    // key sent is cleared before saving.
                    for (int i = 0; i < updates.size(); i++) {
                        ConversionBean.removeLocalUpdateData(dataBean, updates.get(i));
                    }
                    OrdinaryUntils.getInstance().insert(dataBean);
                    callBack.onFinish(dataBean, true);
                } else {
                    localUpdateCommonNote(updates, dataBean, callBack);
                }
            }

            @Override
            public void onFailed(String s) {
                localUpdateCommonNote(updates, dataBean, callBack);
            }

            @Override
            public void onNetError(String s) {
                localUpdateCommonNote(updates, dataBean, callBack);
            }
        });
    }


    private void localUpdateCommonNote(List<String> updates, OrdinaryBean bean, NoteOperationHelper.UpdateCallBack callBack) {
        // Pending change marks are set only for notes the server already knows. A local-only note
        // is sent in full when it is created.
        if (!StringUtils.isNull(bean.getServer_id())) {
            ConversionBean.setLocalUpdataData(bean, updates);
        }
        OrdinaryUntils.getInstance().insert(bean);
        callBack.onFinish(bean, false);
    }


    private JSONObject getUpdateCommonNoteJsonObject(String updates, JSONObject object, OrdinaryBean dataBean) {
        if (object == null) {
            object = new JSONObject();
        }
        if (ErrorKeyUtils.title.equals(updates)) {
            object.put("title", dataBean.getTitle());
        } else if (ErrorKeyUtils.content.equals(updates)) {
            object.put("content", dataBean.getContent());
            object.put("local_at", dataBean.getLocal_at());
        } else if (ErrorKeyUtils.theme.equals(updates) || ErrorKeyUtils.custom_theme.equals(updates)) {
            object.put("theme", dataBean.getTheme());
            object.put("custom_theme", dataBean.getCustom_theme());
            object.put("custom_bg_color", dataBean.getCustom_bg_color());
            object.put("custom_style", dataBean.getCustom_style());
        } else if (ErrorKeyUtils.top.equals(updates)) {
            object.put("top", dataBean.getTop());
            object.put("top_at", dataBean.getTop_at());
        } else {
            object.put("privacy", dataBean.getPrivacy());
        }
        return object;
    }

    /**
     * 个人便签移动
     *
     */
    public void moveCommonNote(OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        // The move works on a clone, so the caller's bean keeps its old folder. The moved note is
        // handed back through the callback.
        OrdinaryBean clone = bean.clone();
        if (!RoleCheckUtil.isLogin()) {
            localMoveCommonNote(clone, selectFolderBean, callBack);
            return;
        }
        // A note with no server id cannot be moved on the server, so only the local folder
        // changes.
        if (StringUtils.isNull(clone.getServer_id())) {
            localMoveCommonNote(clone, selectFolderBean, callBack);
            return;
        }
        List<String> string_list = StringUtils.getImageList(bean.getContent());
        List<String> upload_list = new ArrayList<>();
        for (int i = 0; i < string_list.size(); i++) {
            if (!AliOssUtil.getInstance().exist(string_list.get(i))) {
                if (!upload_list.contains(string_list.get(i))) {
                    upload_list.add(string_list.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(upload_list), new OperationCallBack() {
            @Override
            public void onFinish() {
                afterUploadingImageToMoveCommon(clone, selectFolderBean, callBack);
            }
        });
    }

    /**
     * 上传图片之后，移动便签
     *
     */
    private void afterUploadingImageToMoveCommon(OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_CommonNoteMove(bean, selectFolderBean);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // The move counts as done on the server only when the response carries a
                    // "note". Only then is the pending move mark cleared.
                    if (responseResult.getData() != null && responseResult.getData().containsKey("note")) {
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        ConversionBean.removeLocalUpdateData(bean, ErrorKeyUtils.move);
                        OrdinaryUntils.getInstance().insert(bean);
                        callBack.onFinish(bean);
                    } else {
                        localMoveCommonNote(bean, selectFolderBean, callBack);
                    }
                } else {
                    localMoveCommonNote(bean, selectFolderBean, callBack);
                }
            }

            @Override
            public void onFailed(String s) {
                localMoveCommonNote(bean, selectFolderBean, callBack);
            }

            @Override
            public void onNetError(String s) {
                localMoveCommonNote(bean, selectFolderBean, callBack);
            }
        });
    }

    /**
     * 本地移动便签
     *
     */
    private void localMoveCommonNote(OrdinaryBean bean, FolderBean folderBean, NoteOperationHelper.CopyCallBack callBack) {
        bean.setFolder_id(folderBean.getFolder_id());
        bean.setParent_folder_id(folderBean.getParent_folder_id());
        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        if (!StringUtils.isNull(bean.getServer_id())) {
            // A move of a note the server knows is marked pending so it can be sent later.
            // Local-only notes need no mark.
            ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.move);
        }
        OrdinaryUntils.getInstance().insert(bean);
        callBack.onFinish(bean);
    }









    /**
     * 回调接口
     *
     */
    public interface OperationCallBack {
        /**
         * Called once after every image has been tried, whether each upload worked or not.
         */
        void onFinish();
    }


    public interface MultipleCallBack {
        void onFinish(List<OrdinaryBean> list, long update_at);

        void onError(String msg);
    }

    /**
     * Deletion never reports an error. Not logged in, no server id, a rejected request, a failed
     * request and a network error all fall back to the local delete.
     */
    public void deleteCommonNote(OrdinaryBean bean, NoteOperationHelper.CopyCallBack callBack) {
        if (!RoleCheckUtil.isLogin()) {
            localDeleteCommonNote(bean, callBack);
            return;
        }
        if (StringUtils.isNull(bean.getServer_id())) {
            localDeleteCommonNote(bean, callBack);
            return;
        }
        PostRequest postRequest = UserApi.getSingleton().post_CommonNoteDelete(bean.getNote_id());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult tResponseResult) {
                if (tResponseResult.isOperationSuccess()) {
                    OrdinaryUntils.getInstance().delete(bean);
                    RecycleNoteUntils.getInstance().insertCommNote(bean);
                    callBack.onFinish(bean);
                } else {
                    localDeleteCommonNote(bean, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                localDeleteCommonNote(bean, callBack);
            }

            @Override
            public void onNetError(String msg) {
                localDeleteCommonNote(bean, callBack);
            }
        });
    }

    /**
     * A note that never got a server id is removed outright. A synced note is only soft-deleted,
     * so its row remains. Either way a copy goes to the recycle table and the callback fires
     * exactly once.
     */
    private void localDeleteCommonNote(OrdinaryBean bean, NoteOperationHelper.CopyCallBack callBack) {
        if (StringUtils.isNull(bean.getServer_id())) {
            OrdinaryUntils.getInstance().delete(bean);
        } else {
            OrdinaryUntils.getInstance().SoftDeletion(bean);
        }
        RecycleNoteUntils.getInstance().insertCommNote(bean);
        callBack.onFinish(bean);
    }

    public void get_recent_common_notes(long limit, long update_at, NoteOperationHelper.MultipleCallBack callBack) {
        // The callback writes the gathered notes to the database before passing them on, so the
        // caller sees data that is already stored.
        MultipleCallBack loopCallBack = new MultipleCallBack() {
            @Override
            public void onFinish(List<OrdinaryBean> datas, long update_at) {
                for (int i = 0; i < datas.size(); i++) {
                    OrdinaryBean ordinaryBean = datas.get(i);
                    OrdinaryBean oldBean = OrdinaryUntils.getInstance().selectNoteId(ordinaryBean.getNote_id());
                    // Notes the server marks deleted remove the local row. They are still part of
                    // datas, which is inserted below.
                    if (ordinaryBean.getDelete_at() > 0) {
                        OrdinaryUntils.getInstance().delete(oldBean);
                    } else {
                        ordinaryBean.setServer_id(ordinaryBean.getNote_id());
                        if (oldBean != null) {
                            // StandbyString2 is taken from the existing local row so the reinsert
                            // keeps it.
                            ordinaryBean.setStandbyString2(oldBean.getStandbyString2());
                        }
                    }
                }
                OrdinaryUntils.getInstance().insertInTx(datas);
                // The new watermark is stored only after the batch is written, so an interrupted
                // sync resumes from the old one.
                NoteUpdateModelUtils.getInstance().insertCommonNoteUpdateTime("", update_at);
                callBack.onFinish(datas, update_at);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        };
        // An update_at of 0 means nothing has been synced yet, so all notes are fetched by cursor.
        // Otherwise only notes changed since update_at are requested.
        if (update_at == 0) {
            loop_get_common_notes(limit, "", new ArrayList<OrdinaryBean>(), loopCallBack);
        } else {
            loop_get_recent_common_notes(limit, update_at, new ArrayList<OrdinaryBean>(), loopCallBack);
        }
    }

    /**
     * Pages are added to the same datas list on every call. The page size comes from each
     * response, and the finishing watermark is next_update_at. An error on any page goes to
     * onError, and the pages already gathered are not delivered.
     */
    private void loop_get_recent_common_notes(long limit, long update_at, List<OrdinaryBean> datas, MultipleCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_recent_common_notes(limit, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult tResponseResult) {
                if (tResponseResult.isOperationSuccess()) {
                    long limit = tResponseResult.getData().getLongValue("limit");
                    long update_at = tResponseResult.getData().getLongValue("update_at");
                    long next_update_at = tResponseResult.getData().getLongValue("next_update_at");
                    String more = tResponseResult.getData().getString("more");
                    if (tResponseResult.getData().containsKey("notes")) {
                        List<OrdinaryBean> httpDatas = JsonUtil.getArrays(tResponseResult.getData().getString("notes"), OrdinaryBean.class);
                        if (httpDatas != null) {
                            datas.addAll(httpDatas);
                        }
                    }
                    // Paging continues only on the exact string "on". A missing or different value
                    // ends the loop.
                    if ("on".equals(more)) {
                        loop_get_recent_common_notes(limit, next_update_at, datas, callBack);
                    } else {
                        callBack.onFinish(datas, next_update_at);
                    }
                } else {
                    callBack.onError(tResponseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    private void loop_get_common_notes(long limit, String cursor, List<OrdinaryBean> datas, MultipleCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_common_notes(limit, cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult tResponseResult) {
                if (tResponseResult.isOperationSuccess()) {
                    long limit = tResponseResult.getData().getLongValue("limit");
                    String cursor = tResponseResult.getData().getString("next_cursor");
                    String more = tResponseResult.getData().getString("more");
                    if (tResponseResult.getData().containsKey("notes")) {
                        List<OrdinaryBean> httpDatas = JsonUtil.getArrays(tResponseResult.getData().getString("notes"), OrdinaryBean.class);
                        if (httpDatas != null) {
                            datas.addAll(httpDatas);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_get_common_notes(limit, cursor, datas, callBack);
                    } else {
                        // A full fetch clears local notes with an empty team id before the caller
                        // reinserts the gathered list. This runs only after the last page has
                        // arrived.
                        OrdinaryUntils.getInstance().deleteByTeamId("");
                        // On a full fetch the watermark is the largest update time among the
                        // gathered notes, not a value from the server.
                        long localUpdate_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(datas);
                        callBack.onFinish(datas, localUpdate_at);
                    }
                } else {
                    callBack.onError(tResponseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }


    public void post_timeline_chunk_create(final TimeLineModeBean bean, NoteOperationHelper.ObjectCallBack callBack) {
        if (!RoleCheckUtil.isLogin()) {
            local_post_timeline_chunk_create(bean, callBack);
            return;
        }
        TimeLineBean noteBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
        if (noteBean != null) {
            if (RoleCheckUtil.isLogin() && StringUtils.isNull(noteBean.getServer_id())) {
                // The parent note has never reached the server, so the chunk is stored first:
                // post_timeline_note_create reads the note's chunks back from the database and
                // uploads this one with the whole note.
                TimeLineChildUntils.getInstance().insert(bean);
                post_timeline_note_create(noteBean, callBack);
                return;
            }
            List<String> images = StringUtils.getImageList(bean.getContent());
            // Images are uploaded, starting at index 0, before the chunk request is sent.
            uploadImages(images, 0, new OperationCallBack() {
                @Override
                public void onFinish() {
                    upload_after_timeline_chunk_create(bean, callBack);
                }
            });
        } else {
            // A chunk whose parent note is not stored locally is rejected with an error.
            callBack.onError("该便签不存在");
        }
    }

    private void upload_after_timeline_chunk_create(TimeLineModeBean chunk, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_timeline_chunk_create(chunk);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult tResponseResult) {
                // The server copy is used only when the response succeeds and carries a parseable
                // "chunk". Otherwise the chunk is saved locally.
                if (tResponseResult.isOperationSuccess() && tResponseResult.getData().containsKey("chunk")) {
                    TimeLineModeBean httpBean = JsonUtil.getBean(tResponseResult.getData().getString("chunk"), TimeLineModeBean.class);
                    if (httpBean == null) {
                        local_post_timeline_chunk_create(chunk, callBack);
                        return;
                    }
                    TimeLineModeBean localChunk = TimeLineChildUntils.getInstance().selectChunkId(chunk.getChunk_id());
                    if (localChunk != null) {
                        TimeLineChildUntils.getInstance().delete(chunk);
                    }
                    // The server's chunk id doubles as its server id, which later marks the chunk
                    // as synced.
                    httpBean.setServer_id(httpBean.getChunk_id());
                    TimeLineChildUntils.getInstance().insert(httpBean);
                    callBack.onFinish(httpBean, true);
                } else {
                    local_post_timeline_chunk_create(chunk, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_post_timeline_chunk_create(chunk, callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_post_timeline_chunk_create(chunk, callBack);
            }
        });
    }

    public void post_timeline_note_create(TimeLineBean noteBean, NoteOperationHelper.ObjectCallBack callBack) {
        // When logged out no request is made, and false tells the caller the note is still local
        // only.
        if (!RoleCheckUtil.isLogin()) {
            callBack.onFinish(noteBean, false);
            return;
        }
        // All chunks, including deleted ones, are kept for the comparison after upload. Only
        // chunks whose delete_at is 0 are sent.
        final List<TimeLineModeBean> data_chunks = TimeLineChildUntils.getInstance().selectNoteId(noteBean.getNote_id());
        final List<TimeLineModeBean> new_chunks = new ArrayList<>();
        for (int i = 0; i < data_chunks.size(); i++) {
            if (data_chunks.get(i).getDelete_at() == 0) {
                new_chunks.add(data_chunks.get(i));
            }
        }
        final FolderBean finalFolderBean = !StringUtils.isNull(noteBean.getFolder_id()) ? FolderBeanUntils.getInstance().selectByFolder_id(noteBean.getFolder_id()) : null;
        List<String> images = new ArrayList<>();
        // Image urls are deduplicated across chunks so each one is uploaded once. For example, two
        // chunks that both reference a.png yield one entry.
        for (int i = 0; i < new_chunks.size(); i++) {
            List<String> chunk_img_url = StringUtils.getImageList(new_chunks.get(i).getContent());
            for (int ii = 0; ii < chunk_img_url.size(); ii++) {
                if (!images.contains(chunk_img_url.get(ii))) {
                    images.add(chunk_img_url.get(ii));
                }
            }
        }
        uploadImages(images, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_timeline_note_create(finalFolderBean, noteBean, new_chunks, data_chunks, callBack);
            }
        });
    }

    /**
     * On success the comparison runs before the old note and its chunks are deleted, because it
     * needs the local chunk list. The server copies are then inserted under their server ids.
     * Every failure path reports onFinish with false, not onError, and leaves the local note in
     * place.
     */
    private void upload_after_timeline_note_create(FolderBean folder, TimeLineBean noteBean, List<TimeLineModeBean> new_chunks, List<TimeLineModeBean> data_chunks, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_timeline_note_create(folder, noteBean, new_chunks);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult tResponseResult) {
                if (tResponseResult.isOperationSuccess() && tResponseResult.getData().containsKey("note")) {
                    TimeLineBean httpBean = JsonUtil.getBean(tResponseResult.getData().getString("note"), TimeLineBean.class);
                    if (httpBean != null) {
                        httpBean.setServer_id(httpBean.getNote_id());
                        httpBean.setDelete_at(0);
                        List<TimeLineModeBean> httpChunks = new ArrayList<>();
                        // Chunks are read from inside the "note" object. If they are missing or
                        // cannot be parsed, the list stays empty.
                        List<TimeLineModeBean> httpChunks2 = JsonUtil.getArrays(tResponseResult.getData().getJSONObject("note").getString("chunks"), TimeLineModeBean.class);
                        if (httpChunks2 != null) {
                            httpChunks.addAll(httpChunks2);
                        }
                        for (int i = 0; i < httpChunks.size(); i++) {
                            httpChunks.get(i).setServer_id(httpChunks.get(i).getChunk_id());
                        }
                        // Operating records saved against the local note id are re-pointed to the
                        // server note id so they match the stored note.
                        List<OperatingRecordBean> records = OperatingRecordUntils.getInstance().selectLocalId(noteBean.getTeam_id(), noteBean.getNote_id());
                        if (!records.isEmpty()) {
                            for (OperatingRecordBean record : records) {
                                record.setServer_id(httpBean.getNote_id());
                                record.setLocal_id(httpBean.getNote_id());
                                OperatingRecordUntils.getInstance().insertServer(record);
                            }
                        }
                        DataComparisonUtil.DataComparisonTimeLineChunk(data_chunks, httpChunks, httpBean);
                        TimeLineUntils.getInstance().delete(noteBean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(noteBean.getNote_id());
                        TimeLineUntils.getInstance().insert(httpBean);
                        TimeLineChildUntils.getInstance().insertList(httpChunks);
                        callBack.onFinish(httpBean, true);
                    } else {
                        callBack.onFinish(noteBean, false);
                    }
                } else {
                    callBack.onFinish(noteBean, false);
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFinish(noteBean, false);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFinish(noteBean, false);
            }
        });
    }

    /**
     * The local path also schedules the chunk's alarm. False marks the chunk as not synced to the
     * server.
     */
    public void local_post_timeline_chunk_create(TimeLineModeBean chunk, NoteOperationHelper.ObjectCallBack callBack) {
        TimeLineChildUntils.getInstance().insert(chunk);
        SetAlarmTimer.SetTimeLine(chunk);
        callBack.onFinish(chunk, false);
    }


    /**
     * Known error codes go to their own callbacks. NoteNotFound, ChunkNotFound and
     * AccessTeamForbidden are each reported separately, and anything else goes to onError.
     */
    public void get_timeline_chunk(String chunk_id, NoteOperationHelper.GetTimeLineChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_timeline_chunk(chunk_id);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult tResponseResult) {
                if (tResponseResult.isOperationSuccess()) {
                    TimeLineModeBean httpBean = JsonUtil.getBean(tResponseResult.getData().getString("chunk"), TimeLineModeBean.class);
                    if (httpBean == null) {
                        callBack.onError("数据解析失败");
                        return;
                    }
                    httpBean.setServer_id(httpBean.getChunk_id());
                    // A chunk fetched from the server is stored as not deleted, with its chunk id
                    // as server id.
                    httpBean.setDelete_at(0);
                    TimeLineChildUntils.getInstance().insert(httpBean);
                    // A single-chunk fetch passes an empty list as the second argument.
                    callBack.onFinish(httpBean, new ArrayList<>());
                } else if ("NoteNotFound".equals(tResponseResult.getCode())) {
                    callBack.onNoteDelete(tResponseResult.getMsg());
                } else if ("ChunkNotFound".equals(tResponseResult.getCode())) {
                    callBack.onChunkDelete(tResponseResult.getMsg());
                } else if ("AccessTeamForbidden".equals(tResponseResult.getCode())) {
                    callBack.onNoAccess(tResponseResult.getMsg());
                } else {
                    callBack.onError(tResponseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * A chunk whose note is not stored locally gets onFinish(null, false) and nothing else
     * happens. Unsynced chunks and logged-out users take the local path.
     */
    public void post_timeline_chunk_modify(List<String> updateKeys, final TimeLineModeBean updateBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        TimeLineBean note = TimeLineUntils.getInstance().selectNoteId(updateBean.getNote_id());
        if (note == null) {
            callBack.onFinish(null, false);
            return;
        }
        if (!RoleCheckUtil.isLogin()) {
            local_timeline_chunk_modify(updateKeys, updateBean, callBack);
            return;
        }
        if (StringUtils.isNull(updateBean.getServer_id())) {
            local_timeline_chunk_modify(updateKeys, updateBean, callBack);
            return;
        }

        List<String> images = StringUtils.getImageList(updateBean.getContent());
        List<String> deduplications = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Only images not already present in OSS are uploaded, each url once.
            if (!AliOssUtil.getInstance().exist(images.get(i))) {
                if (!deduplications.contains(images.get(i))) {
                    deduplications.add(images.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(deduplications), new OperationCallBack() {
            @Override
            public void onFinish() {
                timeline_chunk_modify(updateKeys, updateBean, callBack);
            }
        });
    }

    /**
     * For a chunk that already has a server id, the changed keys are recorded through
     * ConversionBean before saving. The alarm is rescheduled on every local save.
     */
    private void local_timeline_chunk_modify(List<String> updateKeys, TimeLineModeBean updateBean, NoteOperationHelper.UpdateTimeLineChunkCallBack back) {
        if (!StringUtils.isNull(updateBean.getServer_id())) {
            ConversionBean.setLocalUpdataData(updateBean, updateKeys);
        }
        SetAlarmTimer.UpdateTimeLine(updateBean);
        TimeLineChildUntils.getInstance().insert(updateBean);
        back.onFinish(updateBean, false);
    }

    /**
     * The request body contains only the fields for the given keys plus chunk_id. With an empty
     * key list only chunk_id is sent.
     */
    private void timeline_chunk_modify(List<String> updateKeys, TimeLineModeBean updateBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < updateKeys.size(); i++) {
            jsonObject = getUpdateTimeLineChunkJsonObject(updateKeys.get(i), jsonObject, updateBean);
        }
        jsonObject.put("chunk_id", updateBean.getChunk_id());
        PostRequest postRequest = UserApi.getSingleton().post_timeline_chunk_modify(jsonObject);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult tResponseResult) {
                if (tResponseResult.isOperationSuccess()) {
                    TimeLineChildUntils.getInstance().insert(updateBean);
                    callBack.onFinish(updateBean, true);
                } else {
                    // A rejected or failed modify is kept locally so the edit is not lost.
                    local_timeline_chunk_modify(updateKeys, updateBean, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_timeline_chunk_modify(updateKeys, updateBean, callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_timeline_chunk_modify(updateKeys, updateBean, callBack);
            }
        });
    }

    /**
     * Each key maps to a group of fields. remind_type sends four and remind_time sends five,
     * always together. Unknown keys add nothing, and a null object is replaced with an empty one.
     */
    private JSONObject getUpdateTimeLineChunkJsonObject(String key, JSONObject jsonObject, TimeLineModeBean updateBean) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (ErrorKeyUtils.content.equals(key)) {
            jsonObject.put("content", updateBean.getContent());
        } else if (ErrorKeyUtils.priority.equals(key)) {
            jsonObject.put("priority", updateBean.getPriority());
        } else if (ErrorKeyUtils.remind_type.equals(key)) {
            jsonObject.put("remind_sms", updateBean.getRemind_sms());
            jsonObject.put("remind_desktop_popup", updateBean.getRemind_desktop_popup());
            jsonObject.put("remind_mobile_popup", updateBean.getRemind_mobile_popup());
            jsonObject.put("remind_user_ids", updateBean.getRemind_user_ids());
        } else if (ErrorKeyUtils.remind_time.equals(key)) {
            jsonObject.put("remind_year", updateBean.getRemind_year());
            jsonObject.put("remind_month", updateBean.getRemind_month());
            jsonObject.put("remind_day", updateBean.getRemind_day());
            jsonObject.put("remind_hour", updateBean.getRemind_hour());
            jsonObject.put("remind_minute", updateBean.getRemind_minute());
        }
        return jsonObject;
    }

    /**
     * Routing depends on server ids. If the target note has one, the move always goes over HTTP.
     * If only the chunk is synced, the local-note path is used. If neither is synced, the move is
     * purely local.
     */
    public void post_timeline_chunk_move_to_team(TimeLineModeBean local_chunk, TimeLineBean toMoveBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        if (!StringUtils.isNull(local_chunk.getServer_id())) {
            if (!StringUtils.isNull(toMoveBean.getServer_id())) {
                post_timeline_chunk_move_all_http(local_chunk, toMoveBean, callBack);
            } else {
                post_timeline_chunk_move_local_note(local_chunk, toMoveBean, callBack);
            }
        } else {
            if (!StringUtils.isNull(toMoveBean.getServer_id())) {
                post_timeline_chunk_move_all_http(local_chunk, toMoveBean, callBack);
            } else {
                post_timeline_chunk_move_all_local(local_chunk, toMoveBean, callBack);
            }
        }
    }

    /**
     * The routing is the same as for moving to a team.
     */
    public void post_timeline_chunk_move_to_user(TimeLineModeBean local_chunk, TimeLineBean toMoveBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        if (!StringUtils.isNull(local_chunk.getServer_id())) {
            if (!StringUtils.isNull(toMoveBean.getServer_id())) {
                post_timeline_chunk_move_all_http(local_chunk, toMoveBean, callBack);
            } else {
                post_timeline_chunk_move_local_note(local_chunk, toMoveBean, callBack);
            }
        } else {
            if (!StringUtils.isNull(toMoveBean.getServer_id())) {
                post_timeline_chunk_move_all_http(local_chunk, toMoveBean, callBack);
            } else {
                post_timeline_chunk_move_all_local(local_chunk, toMoveBean, callBack);
            }
        }
    }

    private void post_timeline_chunk_move_all_local(TimeLineModeBean local_chunk, TimeLineBean toMoveBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        local_timeline_chunk_move(local_chunk, toMoveBean, callBack);
    }

    /**
     * 删除原区块后，在目标时间轴笔记中新建本地区块
     * @param local_chunk
     * @param toMoveBean
     */
    private void post_timeline_chunk_move_local_note(TimeLineModeBean local_chunk,TimeLineBean toMoveBean,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // The original chunk is deleted first and only then recreated in the target note. The copy
        // is always local-only, so a later sync uploads it rather than the server moving it. If
        // the delete reports an error, a team chunk surfaces that error, and a personal chunk
        // falls back to a plain local move.
        post_timeline_chunk_delete(local_chunk, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
            @Override
            public void onFinish(TimeLineModeBean bean, boolean isServer) {
                local_timeline_chunk_move_create_local_note(local_chunk,toMoveBean,callBack);
            }
            @Override
            public void onError(String msg) {
                if(!StringUtils.isNull(local_chunk.getTeam_id())){
                    callBack.onError(msg);
                    return;
                }
                local_timeline_chunk_move(local_chunk,toMoveBean,callBack);
            }
        });
    }

    /**
     * 云端移动区块，个人空间下请求失败时改为本地移动
     * @param local_chunk
     * @param toMoveBean
     */
    private void post_timeline_chunk_move_all_http(TimeLineModeBean local_chunk,TimeLineBean toMoveBean,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        PostRequest postRequest ;
        // The endpoint is chosen by the target note's team, not by the chunk's team. A non-empty
        // team_id on the target sends the chunk to the team endpoint.
        if(!StringUtils.isNull(toMoveBean.getTeam_id())){
            postRequest =  UserApi.getSingleton().post_timeline_chunk_move_to_team(local_chunk,toMoveBean);
        }else{
            postRequest =  UserApi.getSingleton().post_timeline_chunk_move_to_user(local_chunk,toMoveBean);
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    // After the server confirms the move, the local original is hard-deleted and
                    // not soft-deleted, since the server already holds the change.
                    TimeLineModeBean to_delete_local_chunk = TimeLineChildUntils.getInstance().selectChunkId(local_chunk.getChunk_id());
                    //云端移动成功,把原区块删除
                    TimeLineChildUntils.getInstance().delete(to_delete_local_chunk);
                    if(responseResult.getData().containsKey("chunk")){
                        TimeLineModeBean tempBean = JsonUtil.getBean(responseResult.getData().getString("chunk"),TimeLineModeBean.class);
                        if(tempBean!=null){
                            // The returned chunk is stored as server-backed by copying its
                            // chunk_id into server_id. Its delete_at is cleared to 0 so it counts
                            // as live.
                            tempBean.setServer_id(tempBean.getChunk_id());
                            tempBean.setDelete_at(0L);
                        }
                        TimeLineChildUntils.getInstance().insert(tempBean);
                        callBack.onFinish(tempBean,true);
                    }else{
                        callBack.onError("数据解析失败");
                    }
                }else if("AccessTeamForbidden".equals(responseResult.getCode()) || "TeamOperationForbidden".equals(responseResult.getCode())){
                    callBack.onError(responseResult.getMsg());
                }else{
                    // For any other failure, a team target reports the error and a personal target
                    // is moved locally instead. The same rule applies in onFailed and onNetError.
                    if(!StringUtils.isNull(toMoveBean.getTeam_id())){
                        callBack.onError(responseResult.getMsg());
                        return;
                    }
                    local_timeline_chunk_move(local_chunk,toMoveBean,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                if(!StringUtils.isNull(toMoveBean.getTeam_id())){
                    callBack.onError(msg);
                    return;
                }
                local_timeline_chunk_move(local_chunk,toMoveBean,callBack);
            }

            @Override
            public void onNetError(String msg) {
                if(!StringUtils.isNull(toMoveBean.getTeam_id())){
                    callBack.onError(msg);
                    return;
                }
                local_timeline_chunk_move(local_chunk,toMoveBean,callBack);
            }
        });
    }

    /**
     * 本地移动区块
     * @param chunk
     * @param toMoveBean
     */
    private void local_timeline_chunk_move(TimeLineModeBean chunk,TimeLineBean toMoveBean,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // This lookup must use the chunk's current chunk_id, before it is overwritten below.
        // Otherwise the original row could not be found to remove it.
        TimeLineModeBean to_delete_local_chunk = TimeLineChildUntils.getInstance().selectChunkId(chunk.getChunk_id());
        // A row that already exists on the server is soft-deleted by stamping delete_at and
        // writing it back, so the removal can still be synced. A row that never reached the server
        // is removed outright.
        if(!StringUtils.isNull(to_delete_local_chunk.getServer_id())){
            to_delete_local_chunk.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineChildUntils.getInstance().insert(to_delete_local_chunk);
        }else{
            TimeLineChildUntils.getInstance().delete(to_delete_local_chunk);
        }
        // The same bean is reused as the moved chunk. Clearing server_id makes it count as not yet
        // uploaded, and every timestamp is reset to now.
        chunk.setNote_id(toMoveBean.getNote_id());
        // The new chunk id is taken from the current time in milliseconds, so it differs from the
        // original id.
        chunk.setChunk_id(SystemUtil.getcurrentTimeMillis());
        chunk.setServer_id("");
        chunk.setTeam_id(toMoveBean.getTeam_id());
        chunk.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        chunk.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        chunk.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        chunk.setStandbyString2("");
        TimeLineChildUntils.getInstance().insert(chunk);
        callBack.onFinish(chunk,false);

    }

    private void local_timeline_chunk_move_create_local_note(TimeLineModeBean chunk,TimeLineBean toMoveBean,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // The moved chunk is built the same way as in local_timeline_chunk_move. Here the original
        // row is not touched, because the caller has already handed it to
        // post_timeline_chunk_delete.
        chunk.setNote_id(toMoveBean.getNote_id());
        chunk.setChunk_id(SystemUtil.getcurrentTimeMillis());
        chunk.setServer_id("");
        chunk.setTeam_id(toMoveBean.getTeam_id());
        chunk.setLocal_at(SystemUtil.getlongcurrentTimeMillis());

        chunk.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        chunk.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        chunk.setStandbyString2("");
        TimeLineChildUntils.getInstance().insert(chunk);
        callBack.onFinish(chunk,false);

    }


    /**
     * 时间轴笔记的  删除区块
     */
    public void post_timeline_chunk_delete(final TimeLineModeBean chunk_bean, final NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // A chunk without server_id is never sent to the server. It is hard-deleted locally.
        if(StringUtils.isNull(chunk_bean.getServer_id())){
            local_timeline_chunk_delete(chunk_bean,false,callBack);
            return;
        }
        PostRequest postRequest = UserApi.getSingleton().post_timeline_chunk_delete(chunk_bean.getTeam_id(),chunk_bean.getChunk_id());
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    // The chunk is copied into the recycle bin before its local row is removed.
                    // This happens on the server path and on the local path alike.
                    RecycleNoteUntils.getInstance().insertTimeLineBlock(chunk_bean);
                    TimeLineModeBean local_chunk = TimeLineChildUntils.getInstance().selectChunkId(chunk_bean.getChunk_id());
                    TimeLineChildUntils.getInstance().delete(local_chunk);
                    callBack.onFinish(chunk_bean,true);
                }else{
                    // A rejected or failed request soft-deletes the chunk instead of dropping it,
                    // so the deletion stays pending for sync. The callback still gets onFinish
                    // with isServer false, never onError.
                    local_timeline_chunk_delete(chunk_bean,true,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_timeline_chunk_delete(chunk_bean,true,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_timeline_chunk_delete(chunk_bean,true,callBack);
            }
        });
    }



    /**
     * 本地删除区块
     */
    private void local_timeline_chunk_delete(TimeLineModeBean chunk_bean,boolean isServer,NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // isServer tells whether the chunk already exists on the server. If it does, the row is
        // soft-deleted so the deletion can be synced later. If not, the row is hard-deleted.
        RecycleNoteUntils.getInstance().insertTimeLineBlock(chunk_bean);
        if(isServer){
            TimeLineChildUntils.getInstance().SoftDeletion(chunk_bean);
        }else{
            TimeLineChildUntils.getInstance().delete(chunk_bean);
        }
        callBack.onFinish(chunk_bean,false);
    }

    /**
     * 时间轴笔记  修改标题
     */
    public void post_timeline_note_modify_title(final TimeLineBean updateBean, final String title, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_timeline_note_modify_title(updateBean.getTeam_id(),updateBean.getNote_id(),title);
        // A note that was never uploaded is changed only locally, even though a request has
        // already been built above.
        if(StringUtils.isNull(updateBean.getServer_id())){
            local_timeline_note_modify_title(updateBean,title,callBack);
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    updateBean.setTitle(title);
                    // When the server accepts the title, any pending local title marker is cleared
                    // so the change is not sent again.
                    ConversionBean.removeLocalUpdateData(updateBean, ErrorKeyUtils.title);
                    TimeLineUntils.getInstance().insert(updateBean);
                    callBack.onFinish(updateBean,true);
                }else{
                    local_timeline_note_modify_title(updateBean,title,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_timeline_note_modify_title(updateBean,title,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_timeline_note_modify_title(updateBean,title,callBack);
            }
        });
    }

    /**
     * 本地修改标题
     */
    private void local_timeline_note_modify_title(TimeLineBean updateBean,String title,NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        // Only server-backed notes get a pending title marker. A local-only note is uploaded whole
        // later, so it needs no per-field marker.
        if(!StringUtils.isNull(updateBean.getServer_id())){
            ConversionBean.setLocalUpdataData(updateBean,ErrorKeyUtils.title);
        }
        updateBean.setTitle(title);
        TimeLineUntils.getInstance().insert(updateBean);
        callBack.onFinish(updateBean,false);
    }

    /**
     * 设为私密
     * @param updateBean
     */
    public void post_timeline_note_to_private(final TimeLineBean updateBean,List<TimeLineModeBean> local_chunk_list, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        if(StringUtils.isNull(updateBean.getServer_id())){
            local_timeline_note_to_private(updateBean,local_chunk_list,callBack);
            return;
        }
        PostRequest postRequest = UserApi.getSingleton().post_timeline_note_to_private(updateBean,local_chunk_list);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    // On success the bean is stored as given. Any fields the caller changed are
                    // written to the database at this point.
                    TimeLineUntils.getInstance().insert(updateBean);
                    callBack.onFinish(updateBean,true);
                }else{
                    local_timeline_note_to_private(updateBean,local_chunk_list,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_timeline_note_to_private(updateBean,local_chunk_list,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_timeline_note_to_private(updateBean,local_chunk_list,callBack);
            }
        });
    }

    /**
     * 本地设为私密，云端笔记记录待同步的修改
     * @param updateBean
     * @param callBack
     */
    private void local_timeline_note_to_private(TimeLineBean updateBean,List<TimeLineModeBean> local_chunk_list,NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        // The privacy change is marked pending only when the note already has a server id, so that
        // it is retried on sync.
        if(!StringUtils.isNull(updateBean.getServer_id())){
            ConversionBean.setLocalUpdataData(updateBean,ErrorKeyUtils.privacy);
        }
        TimeLineUntils.getInstance().insert(updateBean);
        callBack.onFinish(updateBean,false);
    }

    /**
     * 置顶开关 修改接口
     */
    public void note_modify_top(final String top, final long top_at, final Object note, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        PostRequest postRequest;
        String server_id ;
        if (note instanceof TimeLineBean) {
            final TimeLineBean bean = (TimeLineBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_timeline_note_modify_top(top, top_at,bean.getNote_id());
        }else if (note instanceof StandBysBean) {
            final StandBysBean bean = (StandBysBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_todo_note_modify_top(top, top_at,bean.getNote_id());
        }else if (note instanceof RemindBean) {
            final RemindBean bean = (RemindBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_remind_note_modify_top(top, top_at,bean.getNote_id());
        }else{
            return;
        }

        // A note without server_id skips the request and is pinned locally only.
        if(StringUtils.isNull(server_id)){
            local_note_modify_top(top,top_at,note,callBack);
            return;
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult responseResult) {
                // top and top_at are applied to the bean only after the server accepts them. On
                // every failure path they are applied locally instead.
                if(responseResult.isOperationSuccess()){
                    if (note instanceof TimeLineBean) {
                        TimeLineBean bean = (TimeLineBean) note;
                        bean.setTop(top);
                        bean.setTop_at(top_at);
                        TimeLineUntils.getInstance().insert(bean);
                    }else if (note instanceof StandBysBean) {
                        StandBysBean bean = (StandBysBean) note;
                        bean.setTop(top);
                        bean.setTop_at(top_at);
                        StandByUntils.getInstance().insert(bean);
                    }else if (note instanceof RemindBean) {
                        RemindBean bean = (RemindBean) note;
                        bean.setTop(top);
                        bean.setTop_at(top_at);
                        RemindUntils.getInstance().insert(bean);
                    }
                    callBack.onFinish(note,true);
                }else{
                    local_note_modify_top(top,top_at,note,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_note_modify_top(top,top_at,note,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_note_modify_top(top,top_at,note,callBack);
            }
        });
    }

    private void local_note_modify_top(String top,long top_at,Object note,NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (note instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) note;
            bean.setTop(top);
            bean.setTop_at(top_at);
            // Server-backed notes record top as a pending change so it can be pushed on a later
            // sync. Local-only notes just store the new values.
            if(!StringUtils.isNull(bean.getServer_id())){
                ConversionBean.setLocalUpdataData(bean,ErrorKeyUtils.top);
            }
            TimeLineUntils.getInstance().insert(bean);
        }else if (note instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) note;
            bean.setTop(top);
            bean.setTop_at(top_at);
            if(!StringUtils.isNull(bean.getServer_id())){
                ConversionBean.setLocalUpdataData(bean,ErrorKeyUtils.top);
            }
            StandByUntils.getInstance().insert(bean);
        }else if (note instanceof RemindBean) {
            RemindBean bean = (RemindBean) note;
            bean.setTop(top);
            bean.setTop_at(top_at);
            if(!StringUtils.isNull(bean.getServer_id())){
                ConversionBean.setLocalUpdataData(bean,ErrorKeyUtils.top);
            }
            RemindUntils.getInstance().insert(bean);
        }
        callBack.onFinish(note,false);
    }

    /**
     * 笔记删除
     * @param note 笔记Bean
     */
    public void note_delete(final Object note, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        PostRequest postRequest;

        String server_id ;
        if (note instanceof TimeLineBean) {
            final TimeLineBean bean = (TimeLineBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_timeline_note_delete(bean.getNote_id());
        } else if (note instanceof StandBysBean) {
            final StandBysBean bean = (StandBysBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_todo_note_delete(bean.getNote_id());
        } else if (note instanceof RemindBean) {
            final RemindBean bean = (RemindBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_remind_note_delete(bean.getNote_id());
        }  else if (note instanceof OrdinaryBean) {
            final OrdinaryBean bean = (OrdinaryBean) note;
            server_id = bean.getServer_id();
            postRequest = UserApi.getSingleton().post_CommonNoteDelete(bean.getNote_id());
        } else {
            callBack.onError("未知类型");
            return;
        }

        if(StringUtils.isNull(server_id)){
            local_note_delete(note,callBack);
            return;
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()){
                    // The note is always copied to the recycle bin first. Then its child rows are
                    // deleted by note_id, and then the note row itself. OrdinaryBean has no child
                    // table and skips that step.
                    if (note instanceof TimeLineBean) {
                        final TimeLineBean bean = (TimeLineBean) note;
                        //插入回收站
                        RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        TimeLineUntils.getInstance().delete(bean);
                    } else if (note instanceof StandBysBean) {
                        final StandBysBean bean = (StandBysBean) note;
                        //插入回收站
                        RecycleNoteUntils.getInstance().insertTodoNote(bean);
                        StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        StandByUntils.getInstance().delete(bean);
                    } else if (note instanceof RemindBean) {
                        final RemindBean bean = (RemindBean) note;
                        //插入回收站
                        RecycleNoteUntils.getInstance().insertRemindNote(bean);
                        RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        RemindUntils.getInstance().delete(bean);
                    }  else if (note instanceof OrdinaryBean) {
                        final OrdinaryBean bean = (OrdinaryBean) note;
                        //插入回收站
                        RecycleNoteUntils.getInstance().insertCommNote(bean);
                        OrdinaryUntils.getInstance().delete(bean);
                    }

                    callBack.onFinish(note,true);
                }else{
                    // A rejected, failed or offline request falls back to a local delete. For a
                    // server-backed note this soft-deletes the note and its children, so the
                    // deletion can be synced later.
                    local_note_delete(note,callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_note_delete(note,callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_note_delete(note,callBack);
            }
        });
    }

    private void local_note_delete(Object note, NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (note instanceof TimeLineBean) {
            final TimeLineBean bean = (TimeLineBean) note;
            //插入回收站
            RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
            // The server_id check picks the kind of delete. Soft delete keeps the rows so the
            // deletion can reach the server. Hard delete is used for notes that never got there.
            if(!StringUtils.isNull(bean.getServer_id())){
                TimeLineChildUntils.getInstance().SoftDeletionByNoteId(bean.getNote_id());
                TimeLineUntils.getInstance().SoftDeletion(bean);
            }else{
                TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                TimeLineUntils.getInstance().delete(bean);
            }
        } else if (note instanceof StandBysBean) {
            final StandBysBean bean = (StandBysBean) note;
            //插入回收站
            RecycleNoteUntils.getInstance().insertTodoNote(bean);
            if(!StringUtils.isNull(bean.getServer_id())){
                StandByChildUntils.getInstance().SoftDeletionByNoteId(bean.getNote_id());
                StandByUntils.getInstance().SoftDeletion(bean);
            }else{
                StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                StandByUntils.getInstance().delete(bean);
            }
        } else if (note instanceof RemindBean) {
            final RemindBean bean = (RemindBean) note;
            //插入回收站
            RecycleNoteUntils.getInstance().insertRemindNote(bean);
            if(!StringUtils.isNull(bean.getServer_id())){
                RemindChildUntils.getInstance().SoftDeletionByNoteId(bean.getNote_id());
                RemindUntils.getInstance().SoftDeletion(bean);
            }else{
                RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                RemindUntils.getInstance().delete(bean);
            }
        }  else if (note instanceof OrdinaryBean) {
            final OrdinaryBean bean = (OrdinaryBean) note;
            //插入回收站
            RecycleNoteUntils.getInstance().insertCommNote(bean);
            if(!StringUtils.isNull(bean.getServer_id())){
                OrdinaryUntils.getInstance().SoftDeletion(bean);
            }else{
                OrdinaryUntils.getInstance().delete(bean);
            }
        }
        callBack.onFinish(note,false);
    }

    /**
     * 移动笔记，按是否已有云端id分为本地笔记和云端笔记
     * @param note_type 笔记类型
     * @param folderBean 目标文件夹对象
     * @param notes 要移动的笔记集合
     */
    public void note_move(final String note_type, FolderBean folderBean, final List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack) {
        // Notes are split by whether they already have a server id. Notes of any other type are
        // dropped and appear in neither list. Order within each list follows the input.
        List<Object> local_notes = new ArrayList<>();
        List<Object> http_notes = new ArrayList<>();
        for (int i = 0; i < notes.size(); i++) {
            Object obj = notes.get(i);
            if(obj instanceof TimeLineBean){
                TimeLineBean bean = (TimeLineBean)obj;
                if(!StringUtils.isNull(bean.getServer_id())){
                    http_notes.add(bean);
                }else{
                    local_notes.add(bean);
                }
            }else if(obj instanceof StandBysBean){
                StandBysBean bean = (StandBysBean)obj;
                if(!StringUtils.isNull(bean.getServer_id())){
                    http_notes.add(bean);
                }else{
                    local_notes.add(bean);
                }
            }else if(obj instanceof RemindBean){
                RemindBean bean = (RemindBean)obj;
                if(!StringUtils.isNull(bean.getServer_id())){
                    http_notes.add(bean);
                }else{
                    local_notes.add(bean);
                }
            }else if(obj instanceof OrdinaryBean){
                OrdinaryBean bean = (OrdinaryBean)obj;
                if(!StringUtils.isNull(bean.getServer_id())){
                    http_notes.add(bean);
                }else{
                    local_notes.add(bean);
                }
            }
        }
        // Both lists are passed on together, and the callback is handed over unchanged.
        http_move_notes(note_type,folderBean,local_notes,http_notes,callBack);
    }

    public interface LoopCallBack {
        void onError(String msg);

        void onFinish();
    }

    /**
     * 分类-隐私空间操作需要转换成离线
     */
    private void http_move_notes(final String note_type, final FolderBean folderBean, final List<Object> local_notes, final List<Object> http_notes, final NoteOperationHelper.BathNoteCallBack callBack) {
        // The privacy folder id is cleared before any branch, so server requests and local rows
        // both use the cleared id. The caller's FolderBean is changed as well.
        if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
            folderBean.setFolder_id("");
        }
        if (http_notes.size() <= 0) {//远程笔记为0,说明是全部本地笔记
            local_move_notes(folderBean, local_notes, callBack);
            return;
        }
        // This case sends no request at all: every note, remote ones included, is moved locally.
        if (StringUtils.isNotNull(folderBean.getFolder_id()) && StringUtils.isNull(folderBean.getServer_id())) {//目标是本地数据
            local_move_all_notes(note_type, folderBean, local_notes, http_notes, callBack);
            return;
        }
        // Batches go one at a time. The next POST starts only from the previous one's success
        // callback, so a failure stops all later batches. The list is cut by splitObjectList with
        // size 100.
        loop_move_notes(note_type, folderBean, 0, splitObjectList(http_notes, 100), new TeamNoteOperationHelper.LoopCallBack() {
            @Override
            public void onFinish() {
                // true is passed only here, when every note was moved through the server.
                if (local_notes.size() <= 0) {//本地笔记为0则直接完成，否则本地移动
                    callBack.onFinish(http_notes, true);
                } else {
                    local_move_notes(folderBean, local_notes, callBack);
                }
            }

            @Override
            public void onError(String msg) {
                // Any failure in any batch ends up here, including an unknown note_type. Every
                // remote note is then rewritten locally, also those in batches the server had
                // already accepted, because http_notes is passed whole.
                local_move_all_notes(note_type, folderBean, local_notes, http_notes, callBack);//网络笔记转离线
            }
        });
    }

    /**
     * Applies the move to local and remote notes alike in the local store only. It reports them
     * all with false, the flag used on every path that did not finish fully on the server.
     */
    private void local_move_all_notes(String note_type, FolderBean folderBean, List<Object> local_notes, List<Object> http_notes, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> notes = new ArrayList<>();
        notes.addAll(local_notes);
        notes.addAll(http_notes);//远程笔记更改成本地笔记
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = (OrdinaryBean) notes.get(j);
                ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                ordinaryBean.setFolder_id(folderBean.getFolder_id());
                // Adding the index keeps the fold and update stamps distinct and in list order
                // within one call even when the clock has not advanced. For example, a clock value
                // of 5000 for three notes gives 5000, 5001 and 5002.
                ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                // A moved note always loses its pinned state.
                ordinaryBean.setTop("off");
                ordinaryBean.setTop_at(0L);
                // Only notes that already have a server id get the move recorded through
                // ConversionBean under ErrorKeyUtils.move. Notes without one need nothing beyond
                // the new folder fields.
                if(!StringUtils.isNull(ordinaryBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(ordinaryBean,ErrorKeyUtils.move);
                }
                // This is assigned after the ConversionBean call, so the stored update stamp is
                // always this index-offset value.
                ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (notes.get(j) instanceof StandBysBean) {
                StandBysBean standBysBean = (StandBysBean) notes.get(j);
                standBysBean.setParent_folder_id(folderBean.getParent_folder_id());
                standBysBean.setFolder_id(folderBean.getFolder_id());
                standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                standBysBean.setTop("off");
                standBysBean.setTop_at(0L);
                if(!StringUtils.isNull(standBysBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(standBysBean,ErrorKeyUtils.move);
                }
                standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                StandByUntils.getInstance().insert(standBysBean);
            } else if (notes.get(j) instanceof RemindBean) {
                RemindBean remindBean = (RemindBean) notes.get(j);
                remindBean.setParent_folder_id(folderBean.getParent_folder_id());
                remindBean.setFolder_id(folderBean.getFolder_id());
                remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                remindBean.setTop("off");
                remindBean.setTop_at(0L);
                if(!StringUtils.isNull(remindBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(remindBean,ErrorKeyUtils.move);
                }
                remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                RemindUntils.getInstance().insert(remindBean);
            } else if (notes.get(j) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = (TimeLineBean) notes.get(j);
                timeLineBean.setParent_folder_id(folderBean.getParent_folder_id());
                timeLineBean.setFolder_id(folderBean.getFolder_id());
                timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                timeLineBean.setTop("off");
                timeLineBean.setTop_at(0L);
                if(!StringUtils.isNull(timeLineBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(timeLineBean,ErrorKeyUtils.move);
                }
                timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        // Reports local_notes first, then http_notes, in the order they were merged.
        callBack.onFinish(notes, false);
    }

    /**
     * Posts batch i of sub_notes and saves it locally on success, then continues with i + 1.
     * onFinish is called once i passes the last batch, including when sub_notes is empty.
     */
    private void loop_move_notes(final String note_type, final FolderBean folderBean, final int i, final List<List<Object>> sub_notes, final TeamNoteOperationHelper.LoopCallBack callBack) {
        if (i >= sub_notes.size()) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        final List<Object> loop_notes = sub_notes.get(i);
        final List<OrdinaryBean> common_notes = new ArrayList<>();
        final List<StandBysBean> todo_notes = new ArrayList<>();
        final List<RemindBean> remind_notes = new ArrayList<>();
        final List<TimeLineBean> timeline_notes = new ArrayList<>();
        for (int j = 0; j < loop_notes.size(); j++) {
            if (loop_notes.get(j) instanceof OrdinaryBean) {
                common_notes.add((OrdinaryBean) loop_notes.get(j));
            } else if (loop_notes.get(j) instanceof StandBysBean) {
                todo_notes.add((StandBysBean) loop_notes.get(j));
            } else if (loop_notes.get(j) instanceof RemindBean) {
                remind_notes.add((RemindBean) loop_notes.get(j));
            } else if (loop_notes.get(j) instanceof TimeLineBean) {
                timeline_notes.add((TimeLineBean) loop_notes.get(j));
            }
        }
        PostRequest post_request;
        // Only the list matching note_type is posted. Beans of other types in the same batch are
        // sorted into their lists but are neither sent nor saved here, so a mixed batch only moves
        // the matching type.
        if ("common_note".equals(note_type)) {
            post_request = UserApi.getSingleton().post_common_notes_move(folderBean, common_notes);
        } else if ("todo_note".equals(note_type)) {
            post_request = UserApi.getSingleton().post_todo_notes_move(folderBean, todo_notes);
        } else if ("remind_note".equals(note_type)) {
            post_request = UserApi.getSingleton().post_remind_notes_move(folderBean, remind_notes);
        } else if ("timeline_note".equals(note_type)) {
            post_request = UserApi.getSingleton().post_timeline_notes_move(folderBean, timeline_notes);
        } else {
            // An unknown note_type ends the batch loop through onError, which in http_move_notes
            // turns every note into a local move.
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(post_request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A response that arrives but is not an operation success is handled the same way
                // as a network failure.
                if (result.isOperationSuccess()) {
                    if ("common_note".equals(note_type)) {
                        for (int j = 0; j < common_notes.size(); j++) {
                            OrdinaryBean ordinaryBean = common_notes.get(j);
                            ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                            ordinaryBean.setFolder_id(folderBean.getFolder_id());
                            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                            ordinaryBean.setTop("off");
                            ordinaryBean.setTop_at(0L);
                            ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                        }
                        // The server already holds the move, so these rows are saved without the
                        // move marker, in one transaction per batch.
                        OrdinaryUntils.getInstance().insertInTx(common_notes);
                    } else if ("todo_note".equals(note_type)) {
                        for (int j = 0; j < todo_notes.size(); j++) {
                            StandBysBean standBysBean = todo_notes.get(j);
                            standBysBean.setParent_folder_id(folderBean.getParent_folder_id());
                            standBysBean.setFolder_id(folderBean.getFolder_id());
                            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                            standBysBean.setTop("off");
                            standBysBean.setTop_at(0L);
                            standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                        }
                        StandByUntils.getInstance().insertInTx(todo_notes);
                    } else if ("remind_note".equals(note_type)) {
                        for (int j = 0; j < remind_notes.size(); j++) {
                            RemindBean remindBean = remind_notes.get(j);
                            remindBean.setParent_folder_id(folderBean.getParent_folder_id());
                            remindBean.setFolder_id(folderBean.getFolder_id());
                            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                            remindBean.setTop("off");
                            remindBean.setTop_at(0L);
                            remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                        }
                        RemindUntils.getInstance().insertInTx(remind_notes);
                    } else if ("timeline_note".equals(note_type)) {
                        for (int j = 0; j < timeline_notes.size(); j++) {
                            TimeLineBean timeLineBean = timeline_notes.get(j);
                            timeLineBean.setParent_folder_id(folderBean.getParent_folder_id());
                            timeLineBean.setFolder_id(folderBean.getFolder_id());
                            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+j);
                            timeLineBean.setTop("off");
                            timeLineBean.setTop_at(0L);
                            timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+j);
                        }
                        TimeLineUntils.getInstance().insertInTx(timeline_notes);
                    }
                    // Recursing from the async callback, rather than looping, keeps the batches
                    // strictly sequential; i + 1 is the index of the next batch.
                    loop_move_notes(note_type, folderBean, i + 1, sub_notes, callBack);
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * Moves local_notes only in the local store, with no request and no move marker. It handles
     * both the all-local case and the local part after a successful server move.
     */
    private void local_move_notes(FolderBean folderBean, List<Object> local_notes, NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < local_notes.size(); i++) {
            if (local_notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = (OrdinaryBean) local_notes.get(i);
                ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
                ordinaryBean.setFolder_id(folderBean.getFolder_id());
                ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+i);
                ordinaryBean.setTop("off");
                ordinaryBean.setTop_at(0L);
                ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+i);
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (local_notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = (StandBysBean) local_notes.get(i);
                standBysBean.setParent_folder_id(folderBean.getParent_folder_id());
                standBysBean.setFolder_id(folderBean.getFolder_id());
                standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+i);
                standBysBean.setTop("off");
                standBysBean.setTop_at(0L);
                standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+i);
                StandByUntils.getInstance().insert(standBysBean);
            } else if (local_notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = (RemindBean) local_notes.get(i);
                remindBean.setParent_folder_id(folderBean.getParent_folder_id());
                remindBean.setFolder_id(folderBean.getFolder_id());
                remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+i);
                remindBean.setTop("off");
                remindBean.setTop_at(0L);
                remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+ i);
                RemindUntils.getInstance().insert(remindBean);
            } else if (local_notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = (TimeLineBean) local_notes.get(i);
                timeLineBean.setParent_folder_id(folderBean.getParent_folder_id());
                timeLineBean.setFolder_id(folderBean.getFolder_id());
                timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis()+i);
                timeLineBean.setTop("off");
                timeLineBean.setTop_at(0L);
                timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis()+i);
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        callBack.onFinish(local_notes, false);
    }

    /**
     * 批量删除记录
     */
    public void chunks_delete(final String chunk_type, final List<Object> chunks, final NoteOperationHelper.BathNoteCallBack callBack) {
        final List<Object> local_chunks = new ArrayList<>();
        final List<Object> http_chunks = new ArrayList<>();
        for (int i = 0; i < chunks.size(); i++) {
            if (chunks.get(i) instanceof TimeLineModeBean) {
                TimeLineModeBean timeLineModeBean = (TimeLineModeBean) chunks.get(i);
                if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
                    local_chunks.add(timeLineModeBean);
                } else {
                    http_chunks.add(timeLineModeBean);
                }
            } else if (chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean standBysChildBean = (StandBysChildBean) chunks.get(i);
                if (StringUtils.isNull(standBysChildBean.getServer_id())) {
                    local_chunks.add(standBysChildBean);
                } else {
                    http_chunks.add(standBysChildBean);
                }
            } else if (chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean remindChildBean = (RemindChildBean) chunks.get(i);
                if (StringUtils.isNull(remindChildBean.getServer_id())) {
                    local_chunks.add(remindChildBean);
                } else {
                    http_chunks.add(remindChildBean);
                }
            }
        }
        if (http_chunks.size() <= 0) {
            local_delete_chunks(chunk_type, local_chunks, callBack);
            return;
        }
        loop_delete_chunks(chunk_type, 0, splitObjectList(http_chunks, 100), new TeamNoteOperationHelper.LoopCallBack() {
            @Override
            public void onFinish() {
                if (local_chunks.size() <= 0) {
                    // Chunks deleted through the server are reported with true only when there
                    // were no local chunks. Otherwise only local_chunks are reported, with false.
                    callBack.onFinish(http_chunks, true);
                } else {
                    local_delete_chunks(chunk_type, local_chunks, callBack);
                }
            }

            @Override
            public void onError(String msg) {
                // On any failure the remote chunks join the local list. Because they carry a
                // server id, local_delete_chunks soft-deletes them instead of removing the rows.
                local_chunks.addAll(http_chunks);
                local_delete_chunks(chunk_type, local_chunks, callBack);
            }
        });
    }

    /**
     * Chunk counterpart of loop_move_notes: one POST per batch, then a recycle copy and a hard
     * delete on success, then batch i + 1.
     */
    private void loop_delete_chunks(final String note_type, final int i, final List<List<Object>> sub_chunks, final TeamNoteOperationHelper.LoopCallBack callBack) {
        if (i >= sub_chunks.size()) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        final List<Object> loop_chunks = sub_chunks.get(i);
        final List<StandBysChildBean> todo_chunks = new ArrayList<>();
        final List<RemindChildBean> remind_chunks = new ArrayList<>();
        final List<TimeLineModeBean> timeline_chunks = new ArrayList<>();
        for (int j = 0; j < loop_chunks.size(); j++) {
            if (loop_chunks.get(j) instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) loop_chunks.get(j));
            } else if (loop_chunks.get(j) instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) loop_chunks.get(j));
            } else if (loop_chunks.get(j) instanceof TimeLineModeBean) {
                timeline_chunks.add((TimeLineModeBean) loop_chunks.get(j));
            }
        }
        PostRequest post_request;
        if ("remind_chunk".equals(note_type)) {
            post_request = UserApi.getSingleton().post_remind_chunks_delete(remind_chunks);
        } else if ("timeline_chunk".equals(note_type)) {
            post_request = UserApi.getSingleton().post_timeline_chunks_delete(timeline_chunks);
        } else if ("todo_chunk".equals(note_type)) {
            post_request = UserApi.getSingleton().post_todo_chunks_delete(todo_chunks);
        } else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(post_request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if ("todo_chunk".equals(note_type)) {
                        for (int j = 0; j < todo_chunks.size(); j++) {
                            StandBysChildBean standBysChildBean = todo_chunks.get(j);
                            // The copy to the recycle store comes first. Once the server has
                            // confirmed, the local row is removed outright rather than
                            // soft-deleted.
                            RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                            StandByChildUntils.getInstance().delete(standBysChildBean);
                        }
                    } else if ("remind_chunk".equals(note_type)) {
                        for (int j = 0; j < remind_chunks.size(); j++) {
                            RemindChildBean remindChildBean = remind_chunks.get(j);
                            RecycleNoteUntils.getInstance().insertRemindBlock(remindChildBean);
                            RemindChildUntils.getInstance().delete(remindChildBean);
                        }
                    } else if ("timeline_chunk".equals(note_type)) {
                        for (int j = 0; j < timeline_chunks.size(); j++) {
                            TimeLineModeBean timeLineModeBean = timeline_chunks.get(j);
                            RecycleNoteUntils.getInstance().insertTimeLineBlock(timeLineModeBean);
                            TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                        }
                    }
                    loop_delete_chunks(note_type, i + 1, sub_chunks, callBack);
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * Deletes chunks only in the local store and reports them with false.
     */
    private void local_delete_chunks(final String chunk_type, final List<Object> local_chunks, final NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < local_chunks.size(); i++) {
            if (local_chunks.get(i) instanceof TimeLineModeBean) {
                TimeLineModeBean timeLineModeBean = (TimeLineModeBean) local_chunks.get(i);
                // Every chunk gets a recycle copy first. Rows with no server id are deleted
                // outright, while rows with a server id are only soft-deleted, so the row stays in
                // the store.
                RecycleNoteUntils.getInstance().insertTimeLineBlock(timeLineModeBean);
                if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
                    TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                } else {
                    TimeLineChildUntils.getInstance().SoftDeletion(timeLineModeBean);
                }
            } else if (local_chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean standBysChildBean = (StandBysChildBean) local_chunks.get(i);
                RecycleNoteUntils.getInstance().insertTodoBlock(standBysChildBean);
                if (StringUtils.isNull(standBysChildBean.getServer_id())) {
                    StandByChildUntils.getInstance().delete(standBysChildBean);
                } else {
                    StandByChildUntils.getInstance().SoftDeletion(standBysChildBean);
                }
            } else if (local_chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean remindChildBean = (RemindChildBean) local_chunks.get(i);
                RecycleNoteUntils.getInstance().insertRemindBlock(remindChildBean);
                if (StringUtils.isNull(remindChildBean.getServer_id())) {
                    RemindChildUntils.getInstance().delete(remindChildBean);
                } else {
                    RemindChildUntils.getInstance().SoftDeletion(remindChildBean);
                }
            }
        }
        callBack.onFinish(local_chunks, false);
    }

    public void chunks_move(String to_team_id, String to_note_id, String chunk_type, Object bean, List<Object> list,
                            NoteOperationHelper.BathNoteCallBack callBack) {
        String from_server_id = "";
        String from_team_id = "";
        String from_note_id = "";
        // For TimeLineBean, maxsort stays 0 and timeline chunks get no sort value.
        int maxsort = 0;
        if (bean instanceof TimeLineBean) {
            from_server_id = ((TimeLineBean) bean).getServer_id();
            from_team_id = ((TimeLineBean) bean).getTeam_id();
            from_note_id = ((TimeLineBean) bean).getNote_id();
        } else if (bean instanceof RemindBean) {
            from_server_id = ((RemindBean) bean).getServer_id();
            from_team_id = ((RemindBean) bean).getTeam_id();
            from_note_id = ((RemindBean) bean).getNote_id();
            maxsort = RemindChildUntils.getInstance().selectMaxSort(from_note_id);
        } else if (bean instanceof StandBysBean) {
            from_server_id = ((StandBysBean) bean).getServer_id();
            from_team_id = ((StandBysBean) bean).getTeam_id();
            from_note_id = ((StandBysBean) bean).getNote_id();
            maxsort = StandByChildUntils.getInstance().selectMaxSort(from_note_id, from_team_id);
        } else {
            callBack.onError("未知类型");
            return;
        }
        // Same note and same team means nothing moves. The caller gets its list back with false,
        // and no database or network work is done.
        if ((to_note_id.equals(from_note_id)) && (to_team_id.equals(from_team_id))) {
            callBack.onFinish(list, false);
            return;
        }
        List<Object> local_chunks = new ArrayList<>();
        List<Object> http_chunks = new ArrayList<>();
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof TimeLineModeBean) {
                // Timeline and remind chunks are cloned, so the caller's objects are not changed
                // by the edits below.
                TimeLineModeBean timeLineModeBean = ((TimeLineModeBean) object).clone();
                // Reminder users are kept only for reminder chunks from a team note, and then only
                // the current user is kept. In every other case they are cleared.
                if (StringUtils.isNull(from_team_id) || (!NoteJudgeUtils.IsRemind(timeLineModeBean))) {
                    timeLineModeBean.setRemind_user_ids("");
                } else {
                    timeLineModeBean.setRemind_user_ids(userMessageBean.getUser_id());
                }
                // A chunk with no server id exists only locally and is kept out of the server
                // request list.
                if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
                    local_chunks.add(timeLineModeBean);
                } else {
                    http_chunks.add(timeLineModeBean);
                }
            } else if (object instanceof RemindChildBean) {
                RemindChildBean childBean = ((RemindChildBean) object).clone();
                if (StringUtils.isNull(from_team_id) || (!NoteJudgeUtils.IsRemind(childBean))) {
                    childBean.setRemind_user_ids("");
                } else {
                    childBean.setRemind_user_ids(userMessageBean.getUser_id());
                }
                // Moved chunks lose their pinned state.
                childBean.setTop_at(0L);
                childBean.setTop("off");
                // Moved items go after the current highest sort. With maxsort 5 and three items,
                // they get 6, 7 and 8. Because i counts over the whole list, items of other types
                // leave gaps in the numbering.
                childBean.setSort(maxsort + 1 + i);
                if (StringUtils.isNull(childBean.getServer_id())) {
                    local_chunks.add(childBean);
                } else {
                    http_chunks.add(childBean);
                }
            } else if (object instanceof StandBysChildBean) {
                // There is no clone here. The reminder, sort, top and creator changes apply to the
                // caller's own object, even if the move later fails.
                StandBysChildBean childBean = ((StandBysChildBean) object);
                if (StringUtils.isNull(from_team_id) || (!NoteJudgeUtils.IsRemind(childBean))) {
                    childBean.setNotify_user_ids("");
                } else {
                    childBean.setNotify_user_ids(userMessageBean.getUser_id());
                }
                childBean.setTop_at(0L);
                childBean.setTop("off");
                childBean.setSort(maxsort + 1 + i);
                // The current user becomes the creator of every moved to-do.
                childBean.setCreater_id(userMessageBean.getUser_id());
                childBean.setCreater_nickname(userMessageBean.getNickname());
                childBean.setCreater_username(userMessageBean.getUsername());
                if (StringUtils.isNull(childBean.getServer_id())) {
                    local_chunks.add(childBean);
                } else {
                    http_chunks.add(childBean);
                }
            }
        }
        // A note with a note id but no server id exists only on this device. Server copies of its
        // chunks are deleted first and every chunk is then moved locally. Any other note goes
        // through the server move.
        if (StringUtils.isNull(from_server_id) && (!StringUtils.isNull(from_note_id))) {
            http_chunks_delete(chunk_type, http_chunks, local_chunks, bean, callBack);
        } else {
            http_chunks_move(chunk_type, http_chunks, local_chunks, bean, callBack);
        }
    }

    private void http_chunks_move(String chunk_type, List<Object> http_chunks, List<Object> local_chunks, Object bean,
                                  NoteOperationHelper.BathNoteCallBack callBack) {
        // From here http_chunks holds every chunk, including local-only ones, so the server move
        // request carries all of them.
        http_chunks.addAll(local_chunks);
        List<TimeLineModeBean> http_timeline_chunks = new ArrayList<>();
        List<RemindChildBean> http_remind_chunks = new ArrayList<>();
        List<StandBysChildBean> http_todo_chunks = new ArrayList<>();
        String to_team_id = "";
        String to_note_id = "";
        // all_chunks keeps the objects as they were before the move. It feeds the image list and,
        // after a server success, the old rows to delete.
        List all_chunks = new ArrayList<>();
        all_chunks.addAll(local_chunks);
        all_chunks.addAll(http_chunks);
        List<String> images = StringUtils.getAllNoteImageList(all_chunks);
        for (int i = 0; i < http_chunks.size(); i++) {
            Object object = http_chunks.get(i);
            if (object instanceof TimeLineModeBean) {
                http_timeline_chunks.add((TimeLineModeBean) object);
            } else if (object instanceof RemindChildBean) {
                http_remind_chunks.add((RemindChildBean) object);
            } else if (object instanceof StandBysChildBean) {
                http_todo_chunks.add((StandBysChildBean) object);
            }
        }
        PostRequest request = null;
        // The destination team and note are read from bean. In chunks_move the to_team_id and
        // to_note_id parameters only decide the early return.
        if (bean instanceof TimeLineBean) {
            to_team_id = ((TimeLineBean) bean).getTeam_id();
            to_note_id = ((TimeLineBean) bean).getNote_id();
            if (!StringUtils.isNull(to_team_id)) {
                request = UserApi.getSingleton().post_timeline_chunks_move_to_team(to_team_id, to_note_id,
                        http_timeline_chunks);
            } else {
                request = UserApi.getSingleton().post_timeline_chunks_move_to_user(to_note_id, http_timeline_chunks);
            }
        } else if (bean instanceof RemindBean) {
            to_team_id = ((RemindBean) bean).getTeam_id();
            to_note_id = ((RemindBean) bean).getNote_id();
            if (!StringUtils.isNull(to_team_id)) {
                request = UserApi.getSingleton().post_remind_chunks_move_to_team(to_team_id, to_note_id,
                        http_remind_chunks);
            } else {
                request = UserApi.getSingleton().post_remind_chunks_move_to_user(to_note_id, http_remind_chunks);
            }
        } else if (bean instanceof StandBysBean) {
            to_team_id = ((StandBysBean) bean).getTeam_id();
            to_note_id = ((StandBysBean) bean).getNote_id();
            if (!StringUtils.isNull(to_team_id)) {
                request = UserApi.getSingleton().post_todo_chunks_move_to_team(to_team_id, to_note_id, http_todo_chunks);
            } else {
                request = UserApi.getSingleton().post_todo_chunks_move_to_user(to_note_id, http_todo_chunks);
            }
        } else {
            callBack.onError("未知类型");
            return;
        }
        PostRequest finalRequest = request;
        String finalTo_team_id = to_team_id;
        // The request is built first but posted only after uploadImages calls onFinish. Images are
        // uploaded starting at index 0.
        uploadImages(images, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                HttpRequest.getSingleton().post(finalRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        // Success needs both the operation flag and a "chunks" field. Anything
                        // else is handled as a refusal below.
                        if (result.isOperationSuccess() && result.getData().containsKey("chunks")) {
                            List<Object> chunks = new ArrayList<>();
                            if (bean instanceof TimeLineBean) {
                                List<TimeLineModeBean> list = JsonUtil.getArrays(result.getData().getString("chunks"),
                                        TimeLineModeBean.class);
                                // When parsing fails, nothing local has been changed yet, so the
                                // chunks stay in their old note.
                                if (list == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    // The server chunk id becomes the local server id, and a
                                    // delete_at of 0 marks the row as live.
                                    list.get(i).setServer_id(list.get(i).getChunk_id());
                                    list.get(i).setDelete_at(0l);
                                }
                                // The returned copies are inserted before the old rows are
                                // deleted. An exception between the two steps leaves both copies
                                // rather than none.
                                TimeLineChildUntils.getInstance().insertList(list);
                                List<TimeLineModeBean> del_list = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof TimeLineModeBean) {
                                        del_list.add((TimeLineModeBean) all_chunks.get(i));
                                    }
                                }
                                chunks.addAll(list);
                                TimeLineChildUntils.getInstance().deleteInTx(del_list);
                                // true means the move went through the server. The local paths and
                                // the no-op case report false.
                                callBack.onFinish(chunks, true);
                            } else if (bean instanceof RemindBean) {
                                List<RemindChildBean> list = JsonUtil.getArrays(result.getData().getString("chunks"),
                                        RemindChildBean.class);
                                if (list == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setServer_id(list.get(i).getChunk_id());
                                    list.get(i).setDelete_at(0l);
                                }
                                RemindChildUntils.getInstance().insertList(list);
                                List<RemindChildBean> del_list = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof RemindChildBean) {
                                        del_list.add((RemindChildBean) all_chunks.get(i));
                                    }
                                }
                                chunks.addAll(list);
                                RemindChildUntils.getInstance().deleteInTx(del_list);
                                callBack.onFinish(chunks, true);
                            } else if (bean instanceof StandBysBean) {
                                List<StandBysChildBean> list = JsonUtil.getArrays(result.getData().getString("chunks"),
                                        StandBysChildBean.class);
                                if (list == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setServer_id(list.get(i).getChunk_id());
                                    list.get(i).setDelete_at(0l);
                                }
                                StandByChildUntils.getInstance().insertInTx(list);
                                List<StandBysChildBean> del_list = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof StandBysChildBean) {
                                        del_list.add((StandBysChildBean) all_chunks.get(i));
                                    }
                                }
                                chunks.addAll(list);
                                StandByChildUntils.getInstance().deleteInTx(del_list);
                                callBack.onFinish(chunks, true);
                            }
                        } else {
                            // A refused move into a personal note falls back to a local-only move
                            // of all chunks. For a team note the server message is reported and
                            // local data is left as it was.
                            if (StringUtils.isNull(finalTo_team_id)) {
                                local_chunks.addAll(http_chunks);
                                local_chunks_move(chunk_type, local_chunks, bean, callBack);
                            } else {
                                callBack.onError(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        // This follows the same rule as a refused response: personal targets move
                        // locally, team targets fail.
                        if (StringUtils.isNull(finalTo_team_id)) {
                            local_chunks.addAll(http_chunks);
                            local_chunks_move(chunk_type, local_chunks, bean, callBack);
                        } else {
                            callBack.onError(s);
                        }
                    }

                    @Override
                    public void onNetError(String s) {
                        // A network error takes the same fallback as any other failure.
                        if (StringUtils.isNull(finalTo_team_id)) {
                            local_chunks.addAll(http_chunks);
                            local_chunks_move(chunk_type, local_chunks, bean, callBack);
                        } else {
                            callBack.onError(s);
                        }
                    }
                });
            }
        });
    }

    private void http_chunks_delete(String chunk_type, List<Object> http_chunks, List<Object> local_chunks,
                                    Object bean, NoteOperationHelper.BathNoteCallBack callBack) {
        // With no server chunks there is nothing to delete remotely, so the move goes straight to
        // local.
        if (http_chunks.size() <= 0) {
            local_chunks_move(chunk_type, local_chunks, bean, callBack);
            return;
        }
        String from_team_id = "";
        if (bean instanceof TimeLineBean) {
            from_team_id = ((TimeLineBean) bean).getTeam_id();
        } else if (bean instanceof RemindBean) {
            from_team_id = ((RemindBean) bean).getTeam_id();
        } else if (bean instanceof StandBysBean) {
            from_team_id = ((StandBysBean) bean).getTeam_id();
        } else {
            callBack.onError("未知类型");
            return;
        }
        String finalFrom_team_id = from_team_id;
        // Server copies are deleted first. Whatever res says, every chunk is then recreated
        // locally.
        chunks_delete(chunk_type, http_chunks, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean res) {
                local_chunks.addAll(http_chunks);
                local_chunks_move(chunk_type, local_chunks, bean, callBack);
            }

            @Override
            public void onError(String msg) {
                // For a personal note, a failed delete still continues with the local move. For a
                // team note, the error ends the operation.
                if (StringUtils.isNull(finalFrom_team_id)) {
                    local_chunks.addAll(http_chunks);
                    local_chunks_move(chunk_type, local_chunks, bean, callBack);
                } else {
                    callBack.onError(msg);
                }
            }
        });
    }

    private void local_chunks_move(String chunk_type, List<Object> local_chunks, Object bean,
                                   NoteOperationHelper.BathNoteCallBack callBack) {
        String to_team_id = "";
        String to_note_id = "";
        if (bean instanceof TimeLineBean) {
            to_team_id = ((TimeLineBean) bean).getTeam_id();
            to_note_id = ((TimeLineBean) bean).getNote_id();
        } else if (bean instanceof RemindBean) {
            to_team_id = ((RemindBean) bean).getTeam_id();
            to_note_id = ((RemindBean) bean).getNote_id();
        } else if (bean instanceof StandBysBean) {
            to_team_id = ((StandBysBean) bean).getTeam_id();
            to_note_id = ((StandBysBean) bean).getNote_id();
        } else {
            callBack.onError("未知类型");
            return;
        }
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        for (int i = 0; i < local_chunks.size(); i++) {
            Object object = local_chunks.get(i);
            if (object instanceof TimeLineModeBean) {
                TimeLineModeBean childBean = (TimeLineModeBean) object;
                // A chunk with a server copy has that row soft-deleted and is replaced by a clone
                // with its id cleared, so the insert is not tied to the soft-deleted row.
                // Local-only chunks are reused as they are.
                if (!StringUtils.isNull(childBean.getServer_id())) {
                    TimeLineChildUntils.getInstance().SoftDeletion(childBean);
                    childBean = childBean.clone();
                    childBean.setId(null);
                }
                // In the destination the chunk is local-only: it has no server id, no reminder
                // users and a fresh chunk id.
                childBean.setServer_id("");
                childBean.setTeam_id(to_team_id);
                childBean.setNote_id(to_note_id);
                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                childBean.setRemind_user_ids("");
                childBean.setStandbyString2("");
                // Adding i keeps the list order in the timestamps. With a clock of 1000, three
                // chunks get 1000, 1001 and 1002.
                childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setDelete_at(0l);
                TimeLineChildUntils.getInstance().insert(childBean);
            } else if (object instanceof RemindChildBean) {
                RemindChildBean childBean = (RemindChildBean) object;
                if (!StringUtils.isNull(childBean.getServer_id())) {
                    RemindChildUntils.getInstance().SoftDeletion(childBean);
                    childBean = childBean.clone();
                    childBean.setId(null);
                }
                childBean.setServer_id("");
                childBean.setTeam_id(to_team_id);
                childBean.setNote_id(to_note_id);
                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                childBean.setRemind_user_ids("");
                childBean.setStandbyString2("");
                childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setDelete_at(0l);
                RemindChildUntils.getInstance().insert(childBean);
            } else if (object instanceof StandBysChildBean) {
                StandBysChildBean childBean = (StandBysChildBean) object;
                if (!StringUtils.isNull(childBean.getServer_id())) {
                    StandByChildUntils.getInstance().SoftDeletion(childBean);
                    childBean = childBean.clone();
                    childBean.setId(null);
                }
                childBean.setServer_id("");
                childBean.setTeam_id(to_team_id);
                childBean.setNote_id(to_note_id);
                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                childBean.setRemind_user_ids("");
                childBean.setStandbyString2("");
                childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                childBean.setDelete_at(0l);
                StandByChildUntils.getInstance().insert(childBean);
            }
        }
        // The list passed back holds the objects as given, not the clones that were inserted for
        // server-backed chunks.
        callBack.onFinish(local_chunks, false);
    }

    //笔记信息修改
    public void note_modify(String update_type, Object object,
                            NoteOperationHelper.UpdateNoteCallBack callBack) {
        String id = "";
        PostRequest request = null;
        if (object instanceof TimeLineBean) {
            id = ((TimeLineBean) object).getServer_id();
            JSONObject jsonObject = get_note_modify_json(update_type, object);
            request = UserApi.getSingleton().post_timeline_note_modify(jsonObject);
        } else if (object instanceof RemindBean) {
            id = ((RemindBean) object).getServer_id();
            JSONObject jsonObject = get_note_modify_json(update_type, object);
            request = UserApi.getSingleton().post_remind_note_modify(jsonObject);
        } else if (object instanceof StandBysBean) {
            String note_id = ((StandBysBean) object).getNote_id();
            if (StringUtils.isNull(note_id)) {
                id = "";
                ThemeBean themeBean = ThemeUntil.getTheme(BaseApplication.getInstance(), (StandBysBean) object);
                request = UserApi.getSingleton().post_ModifyDefaultTodoSetting(themeBean);
            } else {
                id = ((StandBysBean) object).getServer_id();
                JSONObject jsonObject = get_note_modify_json(update_type, object);
                request = UserApi.getSingleton().post_todo_note_modify(jsonObject);
            }
        } else {
            callBack.onError("未知类型");
            return;
        }
        // A note without a server id is changed only locally, and no request is sent.
        if (StringUtils.isNull(id)) {
            local_note_modify(object, update_type, callBack);
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // The local copy is written here only after the server accepts the change. A
                // refusal, failure or network error still keeps the edit through
                // local_note_modify.
                if (result.isOperationSuccess()) {
                    if (object instanceof TimeLineBean) {
                        TimeLineUntils.getInstance().insert((TimeLineBean) object);
                    } else if (object instanceof RemindBean) {
                        RemindUntils.getInstance().insert((RemindBean) object);
                    } else if (object instanceof StandBysBean) {
                        StandBysBean todoNote = (StandBysBean) object;
                        if (StringUtils.isNull(todoNote.getNote_id())) {
                            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                            if (userMessageBean != null) {
                                ThemeBean themeBean = userMessageBean.getDefault_todo_setting_bean();
                                themeBean.setTheme(todoNote.getTheme());
                                themeBean.setCustom_theme(todoNote.getCustom_theme());
                                themeBean.setCustom_style(todoNote.getCustom_style());
                                themeBean.setCustom_bg_color(todoNote.getCustom_bg_color());
                                themeBean.setError_data("");
                                userMessageBean.setDefault_todo_setting_bean(themeBean);
                                UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                            }
                        }
                        StandByUntils.getInstance().insert(((StandBysBean) object));
                    }
                    // true means the server accepted the change. The local_note_modify paths
                    // handle their own reply.
                    callBack.onFinish(object, true);
                } else {
                    local_note_modify(object, update_type, callBack);
                }
            }

            @Override
            public void onFailed(String s) {
                local_note_modify(object, update_type, callBack);
            }

            @Override
            public void onNetError(String s) {//网络错误回调
                local_note_modify(object, update_type, callBack);
            }
        });
    }

    //修改个人笔记本本地方法
    private void local_note_modify(Object object,String modify_type,NoteOperationHelper.UpdateNoteCallBack callBack){
        if(object instanceof TimeLineBean){
            TimeLineBean timeBean = (TimeLineBean) object;
            // Only notes that already have a server id are marked with a pending change of
            // modify_type. Notes never sent to the server are just stored as they are.
            if(!StringUtils.isNull(timeBean.getServer_id())){
                ConversionBean.setLocalUpdataData(timeBean,modify_type);
            }
            TimeLineUntils.getInstance().insert(timeBean);
        }else if(object instanceof RemindBean){
            RemindBean remindBean = (RemindBean) object;
            if(!StringUtils.isNull(remindBean.getServer_id())){
                ConversionBean.setLocalUpdataData(remindBean,modify_type);
            }
            RemindUntils.getInstance().insert(remindBean);
        } else if(object instanceof StandBysBean){
            StandBysBean todoBean= (StandBysBean) object;
            if(StringUtils.isNull(todoBean.getNote_id())){
                UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                if(userMessageBean!=null){
                    ThemeBean  for_ever_todo_bean = userMessageBean.getDefault_todo_setting_bean();
                    for_ever_todo_bean.setTheme(todoBean.getTheme());
                    for_ever_todo_bean.setCustom_theme(todoBean.getCustom_theme());
                    for_ever_todo_bean.setCustom_style(todoBean.getCustom_style());
                    for_ever_todo_bean.setCustom_bg_color(todoBean.getCustom_bg_color());
                    ConversionBean.setLocalUpdataData(for_ever_todo_bean,modify_type);
                    userMessageBean.setDefault_todo_setting_bean(for_ever_todo_bean);
                    UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                }
            }else{
                if(!StringUtils.isNull(todoBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(todoBean,modify_type);
                }
                StandByUntils.getInstance().insert(todoBean);
            }
        }
        // The callback always fires with false, even for a type none of the branches handles, in
        // which case nothing was stored.
        callBack.onFinish(object,false);

    }

    /**
     * Builds the body for a partial update. note_id is always present, and each field group is
     * added only for its modify_type or for all. Example: top gives note_id, top and top_at. For
     * any other object type the result is an empty object.
     */
    private JSONObject get_note_modify_json(String modify_type,Object object){
        JSONObject modifyObject = new JSONObject();
        if(object instanceof TimeLineBean){
            TimeLineBean timeBean = (TimeLineBean) object;
            modifyObject.put("note_id",timeBean.getNote_id());
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.title.equals(modify_type)){
                modifyObject.put("title",timeBean.getTitle());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.theme.equals(modify_type)){
                modifyObject.put("theme",timeBean.getTheme());
                modifyObject.put("custom_theme",timeBean.getCustom_theme());
                modifyObject.put("custom_bg_color",timeBean.getCustom_bg_color());
                modifyObject.put("custom_style",timeBean.getCustom_style());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.visibility.equals(modify_type)){
                modifyObject.put("visibility",timeBean.getVisibility());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.top.equals(modify_type)){
                modifyObject.put("top",timeBean.getTop());
                modifyObject.put("top_at",timeBean.getTop_at());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.privacy.equals(modify_type)){
                modifyObject.put("privacy",timeBean.getPrivacy());
            }
        }else if(object instanceof RemindBean){
            RemindBean remindBean = (RemindBean) object;
            modifyObject.put("note_id",remindBean.getNote_id());
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.title.equals(modify_type)){
                modifyObject.put("title",remindBean.getTitle());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.theme.equals(modify_type)){
                modifyObject.put("theme",remindBean.getTheme());
                modifyObject.put("custom_theme",remindBean.getCustom_theme());
                modifyObject.put("custom_bg_color",remindBean.getCustom_bg_color());
                modifyObject.put("custom_style",remindBean.getCustom_style());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.visibility.equals(modify_type)){
                modifyObject.put("visibility",remindBean.getVisibility());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.top.equals(modify_type)){
                modifyObject.put("top",remindBean.getTop());
                modifyObject.put("top_at",remindBean.getTop_at());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.privacy.equals(modify_type)){
                modifyObject.put("privacy",remindBean.getPrivacy());
            }
        } else if(object instanceof StandBysBean){
            StandBysBean standBysBean= (StandBysBean)object;
            modifyObject.put("note_id",standBysBean.getNote_id());
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.title.equals(modify_type)){
                modifyObject.put("title",standBysBean.getTitle());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.theme.equals(modify_type)){
                modifyObject.put("theme",standBysBean.getTheme());
                modifyObject.put("custom_theme",standBysBean.getCustom_theme());
                modifyObject.put("custom_bg_color",standBysBean.getCustom_bg_color());
                modifyObject.put("custom_style",standBysBean.getCustom_style());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.visibility.equals(modify_type)){
                modifyObject.put("visibility",standBysBean.getVisibility());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.top.equals(modify_type)){
                modifyObject.put("top",standBysBean.getTop());
                modifyObject.put("top_at",standBysBean.getTop_at());
            }
            if(ErrorKeyUtils.all.equals(modify_type)||ErrorKeyUtils.privacy.equals(modify_type)){
                modifyObject.put("privacy",standBysBean.getPrivacy());
            }
        }
        return modifyObject;
    }

    //区块更新
    public void recent_timeline_chunks(long update_at, long per_page, NoteOperationHelper.getTimelineChunksCallBack callBack){
        TeamNoteOperationHelper.MultipleTimeChunkCallBack multipleTimeChunkCallBack = new TeamNoteOperationHelper.MultipleTimeChunkCallBack() {
            @Override
            public void onFinish(List<TimeLineModeBean> http_chunks, long last_update_at) {
                for(int i=0;i < http_chunks.size();i++){
                    TimeLineModeBean http_chunk = http_chunks.get(i);
                    // Server chunks carry their id as chunk_id. It is copied to server_id so the
                    // local row is keyed like other synced records.
                    http_chunk.setServer_id(http_chunk.getChunk_id());
                    TimeLineModeBean local_chunk = TimeLineChildUntils.getInstance().selectChunkId(http_chunk.getChunk_id());
                    // A positive delete_at means the chunk was removed on the server, so only the
                    // local copy is deleted and nothing is inserted.
                    if(http_chunk.getDelete_at()>0){
                        if (local_chunk!=null){
                            TimeLineChildUntils.getInstance().delete(local_chunk);
                        }
                    }else{
                        // delete_at is stored as 0 for live chunks, so a negative value from the
                        // server is also cleared.
                        http_chunk.setDelete_at(0);
                        if(local_chunk!=null){
                            // standbyString2 exists only locally and would be lost on overwrite,
                            // so it is carried over from the stored chunk.
                            http_chunk.setStandbyString2(local_chunk.getStandbyString2());
                        }
                        TimeLineChildUntils.getInstance().insert(http_chunk);
                    }

                }
                // The watermark is saved only after all chunks are merged, so the next incremental
                // sync starts from it.
                NoteUpdateModelUtils.getInstance().insertTimelineChunkUpdateTime("", last_update_at);
                callBack.onFinish(http_chunks,last_update_at);
            }

            @Override
            public void onError(String message) {
                callBack.onError(message);
            }
        };
        // A positive watermark fetches only changes since then. Zero or less does a full listing
        // from an empty cursor, which also replaces the local chunks.
        if(update_at>0){
            loop_recent_timeline_chunks(update_at,per_page,new ArrayList<>(),multipleTimeChunkCallBack);
        }else{
            loop_timeline_chunks("",per_page,new ArrayList<>(),multipleTimeChunkCallBack);
        }
    }

    private void loop_recent_timeline_chunks(long update_at, long per_page, List<TimeLineModeBean> http_chunks, TeamNoteOperationHelper.MultipleTimeChunkCallBack callBack){
        GetRequest getRequest = UserApi.getSingleton().get_recent_timeline_chunks(per_page,update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()&&responseResult.getData()!=null){
                    JSONObject jsonObject = responseResult.getData();
                    // next_update_at is both the start of the next page and the final watermark.
                    // fastjson's getLongValue gives 0 for a missing key, and a stored 0 makes the
                    // next sync a full one.
                    long next_update_at = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");
                    if(jsonObject.containsKey("chunks")) {
                        List<TimeLineModeBean> http_list = JsonUtil.getArrays(jsonObject.getString("chunks"), TimeLineModeBean.class);
                        if(http_list!=null) {
                            http_chunks.addAll(http_list);
                        }
                    }
                    // Pages are fetched one after another into the same list until more is not
                    // exactly "on". A missing more also ends the loop. Any failed page discards
                    // all pages gathered so far and nothing is written.
                    if("on".equals(more)){
                        loop_recent_timeline_chunks(next_update_at,per_page,http_chunks,callBack);
                    }else{
                        callBack.onFinish(http_chunks,next_update_at);
                    }
                }else{
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }


    private void loop_timeline_chunks(String cursor,long per_page,List<TimeLineModeBean> http_chunks, TeamNoteOperationHelper.MultipleTimeChunkCallBack callBack){
        GetRequest getRequest = UserApi.getSingleton().get_timeline_chunks(per_page,cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()&&responseResult.getData()!=null){
                    JSONObject jsonObject = responseResult.getData();
                    String next_cursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");
                    if(jsonObject.containsKey("chunks")) {
                        List<TimeLineModeBean> http_list = JsonUtil.getArrays(jsonObject.getString("chunks"), TimeLineModeBean.class);
                        if(http_list!=null) {
                            http_chunks.addAll(http_list);
                        }
                    }
                    if("on".equals(more)){
                        loop_timeline_chunks(next_cursor, per_page, http_chunks,callBack);
                    }else{
                        // Local team "" chunks are cleared only after the last page has arrived. A
                        // failed page therefore leaves the old chunks in place. The fetched chunks
                        // are written back afterwards in the onFinish of recent_timeline_chunks.
                        TimeLineChildUntils.getInstance().deleteByTeamId("");
                        // In a full listing the watermark is the largest update time among the
                        // fetched chunks.
                        long last_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                        callBack.onFinish(http_chunks,last_update_at);
                    }

                }else{
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }

    //时间线笔记更新
    public void recent_timeline_notes(long update_at, long per_page, NoteOperationHelper.getTimelineNoteCallBack callBack){
        MultipleTimeNoteCallBack multipleTimeNoteCallBack = new MultipleTimeNoteCallBack() {
            @Override
            public void onFinish(List<TimeLineBean> http_notes, long last_update_at) {
                // The chunk watermark is read before the notes are merged, and chunks are synced
                // only after the notes. The notes and their watermark are already saved when the
                // chunk sync starts, so a chunk error still reaches onError with the notes stored.
                long chunk_update_at = NoteUpdateModelUtils.getInstance().selectUpdate("", "timeline_chunk");
                for(int i=0;i < http_notes.size();i++){
                    TimeLineBean http_timeLineBean = http_notes.get(i);
                    http_timeLineBean.setServer_id(http_timeLineBean.getNote_id());
                    TimeLineBean local_timeLineBean = TimeLineUntils.getInstance().selectNoteId(http_timeLineBean.getNote_id());
                    // Same rule as for chunks. A positive delete_at removes the local note,
                    // otherwise the server copy replaces it and keeps the local standbyString2.
                    if(http_timeLineBean.getDelete_at()>0){
                        if(local_timeLineBean!=null){
                            TimeLineUntils.getInstance().delete(local_timeLineBean);
                        }
                    }else{
                        http_timeLineBean.setDelete_at(0);
                        if (local_timeLineBean!=null){
                            http_timeLineBean.setStandbyString2(local_timeLineBean.getStandbyString2());
                        }
                        TimeLineUntils.getInstance().insert(http_timeLineBean);
                    }
                }
                // The note watermark is saved before the chunk sync, so a chunk failure does not
                // repeat the note fetch next time.
                NoteUpdateModelUtils.getInstance().insertTimelineNoteUpdateTime("", last_update_at);
                recent_timeline_chunks(chunk_update_at, per_page, new NoteOperationHelper.getTimelineChunksCallBack() {
                    @Override
                    public void onFinish(List<TimeLineModeBean> http_chunks, long chunk_last_update_at) {
                        // The caller receives the notes list but the chunk watermark, not the note
                        // watermark.
                        callBack.onFinish(http_notes,chunk_last_update_at);
                    }

                    @Override
                    public void onError(String message) {
                        callBack.onError(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                callBack.onError(message);
            }
        };
        // Same split as for chunks. A positive watermark fetches recent changes, otherwise all
        // notes are listed from an empty cursor.
        if(update_at>0){
            loop_recent_timeline_notes(update_at,per_page,new ArrayList<>(),multipleTimeNoteCallBack);
        }else{
            loop_timeline_notes("",per_page,new ArrayList<>(),multipleTimeNoteCallBack);
        }
    }

    private void loop_recent_timeline_notes(long update_at,long per_page,ArrayList<TimeLineBean> http_notes,MultipleTimeNoteCallBack callBack){
        GetRequest getRequest = UserApi.getSingleton().get_recent_timeline_notes(per_page,update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()&& responseResult.getData()!=null){
                    JSONObject jsonObject = responseResult.getData();
                    long next_update_at = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");
                    if(jsonObject.containsKey("notes")){
                        List<TimeLineBean> http_list = JsonUtil.getArrays(jsonObject.getString("notes"),TimeLineBean.class);
                        if(http_list!=null){
                            http_notes.addAll(http_list);
                        }
                    }

                    if("on".equals(more)){
                        loop_recent_timeline_notes(next_update_at,per_page,http_notes,callBack);
                    }else{
                        callBack.onFinish(http_notes,next_update_at);
                    }
                }else{
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }

    private void loop_timeline_notes(String cursor, long per_page, ArrayList<TimeLineBean> http_notes, MultipleTimeNoteCallBack callBack){
        GetRequest getRequest = UserApi.getSingleton().get_timeline_notes(per_page,cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if(responseResult.isOperationSuccess()&& responseResult.getData()!=null){
                    JSONObject jsonObject = responseResult.getData();
                    String next_cursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");
                    if(jsonObject.containsKey("notes")){
                        List<TimeLineBean> http_list = JsonUtil.getArrays(jsonObject.getString("notes"),TimeLineBean.class);
                        if(http_list!=null){
                            http_notes.addAll(http_list);
                        }
                    }
                    if("on".equals(more)){
                        loop_timeline_notes(next_cursor,per_page,http_notes,callBack);
                    }else{
                        // Local team "" timeline notes are cleared only after every page has been
                        // fetched. A failure midway leaves the stored notes untouched.
                        TimeLineUntils.getInstance().deleteByTeamId("");
                        // In a full listing the watermark is the largest update time among the
                        // fetched notes.
                        long last_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                        callBack.onFinish(http_notes,last_update_at);
                    }
                }else{
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }

    //笔记置顶
    public void notes_top(List<Object> list,String note_type,String top, NoteOperationHelper.BathNoteCallBack callBack){
        List<Object> http_notes = new ArrayList<>();
        List<Object> wait_http_notes = new ArrayList<>();
        List<OrdinaryBean> common_notes = new ArrayList<>();
        List<StandBysBean> todo_notes = new ArrayList<>();
        List<RemindBean> remind_notes = new ArrayList<>();
        List<TimeLineBean> timeline_notes = new ArrayList<>();
        // Only the exact value "on" pins. Anything else unpins and clears top_at.
        long top_at = "on".equals(top)?SystemUtil.getlongcurrentTimeMillis():0;
        for(int i=0;i < list.size();i++){
            if(list.get(i) instanceof OrdinaryBean){
                // Clones are changed so that the caller's objects keep their old top state.
                OrdinaryBean note_bean = ((OrdinaryBean)list.get(i)).clone();
                note_bean.setTop(top);
                // Each note gets the shared top time plus its position in the list, so pinned
                // notes keep their list order. Example: top_at 1000 and three notes give 1000,
                // 1001 and 1002. Unpinning stores 0 for every note.
                note_bean.setTop_at(top_at==0?0:top_at+i);
                // Notes without a server id cannot be sent and go straight to local handling.
                if(StringUtils.isNull(note_bean.getServer_id())){
                    wait_http_notes.add(note_bean);
                }else{
                    http_notes.add(note_bean);
                    common_notes.add(note_bean);
                }
            }else if(list.get(i) instanceof  StandBysBean){
                StandBysBean note_bean = ((StandBysBean)list.get(i)).clone();
                note_bean.setTop(top);
                note_bean.setTop_at(top_at==0?0:top_at+i);
                if(StringUtils.isNull(note_bean.getServer_id())){
                    wait_http_notes.add(note_bean);
                }else{
                    http_notes.add(note_bean);
                    todo_notes.add(note_bean);
                }
            }else if(list.get(i) instanceof  RemindBean){
                RemindBean note_bean = ((RemindBean)list.get(i)).clone();
                note_bean.setTop(top);
                note_bean.setTop_at(top_at==0?0:top_at+i);
                if(StringUtils.isNull(note_bean.getServer_id())){
                    wait_http_notes.add(note_bean);
                }else{
                    http_notes.add(note_bean);
                    remind_notes.add(note_bean);
                }
            }else if(list.get(i) instanceof TimeLineBean){
                TimeLineBean note_bean = ((TimeLineBean)list.get(i)).clone();
                note_bean.setTop(top);
                note_bean.setTop_at(top_at==0?0:top_at+i);
                if(StringUtils.isNull(note_bean.getServer_id())){
                    wait_http_notes.add(note_bean);
                }else{
                    http_notes.add(note_bean);
                    timeline_notes.add(note_bean);
                }
            }
        }
        if(http_notes.size()>0) {
            PostRequest postRequest;
            // Only the list that matches note_type is sent. Notes of other types count in
            // http_notes and are passed to onFinish, but they are neither posted nor stored.
            if("common_note".equals(note_type)){
                postRequest = UserApi.getSingleton().post_common_notes_modify_top(common_notes);
            }else if("todo_note".equals(note_type)){
                postRequest = UserApi.getSingleton().post_todo_notes_modify_top(todo_notes);
            }else if("remind_note".equals(note_type)){
                postRequest = UserApi.getSingleton().post_remind_notes_modify_top(remind_notes);
            }else if("timeline_note".equals(note_type)){
                postRequest = UserApi.getSingleton().post_timeline_notes_modify_top(timeline_notes);
            }else{
                // An unknown note_type returns before anything is stored, including the notes
                // waiting for local handling.
                callBack.onError("未知类型");
                return;
            }
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if(responseResult.isOperationSuccess()){
                        if("common_note".equals(note_type)){
                            for(int j=0;j < common_notes.size();j++){
                                // The server accepted the change, so the pending top marker is
                                // removed before the notes are saved.
                                ConversionBean.removeLocalUpdateData(common_notes.get(j),ErrorKeyUtils.top);
                            }
                            OrdinaryUntils.getInstance().insertInTx(common_notes);
                        }else if("todo_note".equals(note_type)){
                            for(int j=0;j < todo_notes.size();j++){
                                ConversionBean.removeLocalUpdateData(todo_notes.get(j),ErrorKeyUtils.top);
                            }
                            StandByUntils.getInstance().insertInTx(todo_notes);
                        }else if("remind_note".equals(note_type)){
                            for(int j=0;j < remind_notes.size();j++){
                                ConversionBean.removeLocalUpdateData(remind_notes.get(j),ErrorKeyUtils.top);
                            }
                            RemindUntils.getInstance().insertInTx(remind_notes);
                        }else if("timeline_note".equals(note_type)){
                            for(int j=0;j < timeline_notes.size();j++){
                                ConversionBean.removeLocalUpdateData(timeline_notes.get(j),ErrorKeyUtils.top);
                            }
                            TimeLineUntils.getInstance().insertInTx(timeline_notes);
                        }
                        // true tells the caller that the change reached the server.
                        callBack.onFinish(http_notes,true);
                    }else{
                        // On any failure the server-backed notes join the unsent ones and all are
                        // handled locally.
                        wait_http_notes.addAll(http_notes);
                        local_notes_top(wait_http_notes,callBack);
                    }
                }

                @Override
                public void onFailed(String message) {
                    wait_http_notes.addAll(http_notes);
                    local_notes_top(wait_http_notes,callBack);
                }

                @Override
                public void onNetError(String message) {
                    wait_http_notes.addAll(http_notes);
                    local_notes_top(wait_http_notes,callBack);
                }
            });
        }else{
            local_notes_top(wait_http_notes,callBack);
        }
    }

    /**
     * Receives the notes gathered from all pages and the watermark to store for the next sync.
     */
    public interface MultipleTimeNoteCallBack{
        void onFinish(List<TimeLineBean> notes,long last_update_at);
        void onError(String error_msg);
    }

    /**
     * Changes visibility for a batch. notes may mix OrdinaryBean, StandBysBean, RemindBean and
     * TimeLineBean. Every path ends in one callBack call: onError for an unknown note_type,
     * onFinish(http_notes, true) when all notes were synced and accepted, otherwise onFinish with
     * the locally handled list and false.
     */
    public  void notes_visibility(List<Object> notes, String note_type, String visibility, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> http_notes = new ArrayList<>();//已同步到服务器的笔记
        List<Object> local_notes = new ArrayList<>();//仅在本地的笔记
        List common_notes=new ArrayList<>();//已同步的普通笔记
        List todo_notes=new ArrayList<>();//已同步的待办笔记
        List remind_notes=new ArrayList<>();//已同步的提醒笔记
        List timeline_notes=new ArrayList<>();//已同步的时间轴笔记

        // Entries of any other class fall through every branch. They join neither list, are never
        // saved and do not appear in onFinish.
        for (int i=0;i<notes.size();i++){
            if (notes.get(i) instanceof OrdinaryBean){
                // setVisibility acts on the clone returned here, not on the entry in notes. The
                // notes list itself is never changed by this method.
                OrdinaryBean ordinaryBean = ((OrdinaryBean)notes.get(i)).clone();
                ordinaryBean.setVisibility(visibility);
                // A note counts as local-only when StringUtils.isNull reports its server id as
                // null, and it is kept out of every request.
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    local_notes.add(ordinaryBean);
                }else {
                    http_notes.add(ordinaryBean);
                    common_notes.add(ordinaryBean);
                }
            }else if (notes.get(i) instanceof StandBysBean){
                StandBysBean standBysBean = ((StandBysBean)notes.get(i)).clone();
                standBysBean.setVisibility(visibility);
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    local_notes.add(standBysBean);
                }else {
                    http_notes.add(standBysBean);
                    todo_notes.add(standBysBean);

                }
            }else if (notes.get(i) instanceof RemindBean){
                RemindBean remindBean = ((RemindBean)notes.get(i)).clone();
                remindBean.setVisibility(visibility);
                if (StringUtils.isNull(remindBean.getServer_id())){
                    local_notes.add(remindBean);
                }else {
                    http_notes.add(remindBean);
                    remind_notes.add(remindBean);

                }
            }else if (notes.get(i) instanceof TimeLineBean){
                TimeLineBean timeLineBean = ((TimeLineBean)notes.get(i)).clone();
                timeLineBean.setVisibility(visibility);
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    local_notes.add(timeLineBean);
                }else {
                    http_notes.add(timeLineBean);
                    timeline_notes.add(timeLineBean);

                }
            }
        }
        // With no synced note, no request is made and the batch is saved locally. An empty notes
        // list also ends up here and still reaches onFinish with false.
        if (http_notes.size()<=0){
            local_notes_visibility(local_notes,callBack);
            return;
        }
        PostRequest request=null;
        // Only the list matching note_type is sent. Synced notes of the other classes are still in
        // http_notes, but they are not part of this request or of the save after a success.
        if ("common_note".equals(note_type)){
            request= UserApi.getSingleton().post_common_notes_modify_visibility(common_notes);
        }else if ("todo_note".equals(note_type)){
            request= UserApi.getSingleton().post_todo_notes_modify_visibility(todo_notes);
        }else if ("remind_note".equals(note_type)){
            request= UserApi.getSingleton().post_remind_notes_modify_visibility(remind_notes);
        }else if ("timeline_note".equals(note_type)){
            request= UserApi.getSingleton().post_timeline_notes_modify_visibility(timeline_notes);
        }else {
            // An unknown note_type reports onError before anything is written, so local-only notes
            // in the same batch are not saved either.
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()){
                    if ("common_note".equals(note_type)){
                        for (int i=0;i<common_notes.size();i++){
                            // Called on every note of the batch before insertInTx, so the rows it
                            // writes already reflect this call.
                            ConversionBean.removeLocalUpdateData(common_notes.get(i), ErrorKeyUtils.visibility)
                            ;
                        }
                        OrdinaryUntils.getInstance().insertInTx(common_notes);
                    }else if ("todo_note".equals(note_type)){
                        for (int i=0;i<todo_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(todo_notes.get(i), ErrorKeyUtils.visibility)
                            ;
                        }
                        StandByUntils.getInstance().insertInTx(todo_notes);
                    }else if ("remind_note".equals(note_type)){
                        for (int i=0;i<remind_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(remind_notes.get(i), ErrorKeyUtils.visibility)
                            ;
                        }
                        RemindUntils.getInstance().insertInTx(remind_notes);
                    }else if ("timeline_note".equals(note_type)){
                        for (int i=0;i<timeline_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(timeline_notes.get(i), ErrorKeyUtils.visibility)
                            ;
                        }
                        TimeLineUntils.getInstance().insertInTx(timeline_notes);
                    }
                    // When the batch mixes synced and local-only notes, onFinish comes from
                    // local_notes_visibility with only the local notes and false. http_notes with
                    // true is reported only when there were no local-only notes.
                    if (!local_notes.isEmpty()){
                        local_notes_visibility(local_notes,callBack);
                    }else{
                        callBack.onFinish(http_notes,true);
                    }
                }else {
                    // A rejected response moves the synced notes into the local list, so the whole
                    // batch is saved on the device only. local_notes is the list captured from the
                    // outer call, and this appends to it.
                    local_notes.addAll(http_notes);
                    local_notes_visibility(local_notes,callBack);
                }

            }

            @Override
            public void onFailed(String result) {
                // A failed request takes the same fallback as a rejected response: every note is
                // saved locally.
                local_notes.addAll(http_notes);
                local_notes_visibility(local_notes,callBack);
            }

            @Override
            public void onNetError(String result) {
                // Network errors fall back to a local save the same way.
                local_notes.addAll(http_notes);
                local_notes_visibility(local_notes,callBack);
            }
        });

    }

    /**
     * Each note is saved with its own insert call, unlike the insertInTx batch on the success
     * path. It always ends with onFinish(notes, false), also for an empty list.
     */
    private  void local_notes_visibility(List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack){
        for (int i=0;i<notes.size();i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = ((OrdinaryBean) notes.get(i)).clone();
                // Only notes without a server id get the visibility key recorded through
                // setLocalUpdataData. Synced notes that arrive here after a request did not
                // succeed are inserted with the new value but without the key.
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(ordinaryBean, ErrorKeyUtils.visibility)
                    ;
                }
                // Inserts the clone made here, so the entry in notes is not the object written.
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = ((StandBysBean) notes.get(i)).clone();
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(standBysBean, ErrorKeyUtils.visibility)
                    ;
                }
                StandByUntils.getInstance().insert(standBysBean);
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = ((RemindBean) notes.get(i)).clone();
                if (StringUtils.isNull(remindBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(remindBean, ErrorKeyUtils.visibility)
                    ;
                }
                RemindUntils.getInstance().insert(remindBean);
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = ((TimeLineBean) notes.get(i)).clone();
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(timeLineBean, ErrorKeyUtils.visibility)
                    ;
                }
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        // Reports false even when notes holds synced entries that came in after a request did not
        // succeed.
        callBack.onFinish(notes,false);
    }

    /**
     * Deletes a batch. The split, the note_type dispatch and the callback rules are the same as in
     * notes_visibility. Synced notes are copied to the recycle store and removed only after the
     * server accepts; otherwise local_notes_delete handles them.
     */
    public void notes_delete(List<Object> notes, String note_type, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> http_notes = new ArrayList<>();//已同步到服务器的笔记
        List<Object> local_notes = new ArrayList<>();//仅在本地的笔记
        List common_notes=new ArrayList<>();//已同步的普通笔记
        List todo_notes=new ArrayList<>();//已同步的待办笔记
        List remind_notes=new ArrayList<>();//已同步的提醒笔记
        List timeline_notes=new ArrayList<>();//已同步的时间轴笔记

        for (int i=0;i<notes.size();i++){
            if (notes.get(i) instanceof OrdinaryBean){
                OrdinaryBean ordinaryBean = ((OrdinaryBean)notes.get(i)).clone();
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    local_notes.add(ordinaryBean);
                }else {
                    http_notes.add(ordinaryBean);
                    common_notes.add(ordinaryBean);
                }
            }else if (notes.get(i) instanceof StandBysBean){
                StandBysBean standBysBean = ((StandBysBean)notes.get(i)).clone();
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    local_notes.add(standBysBean);
                }else {
                    http_notes.add(standBysBean);
                    todo_notes.add(standBysBean);

                }
            }else if (notes.get(i) instanceof RemindBean){
                RemindBean remindBean = ((RemindBean)notes.get(i)).clone();
                if (StringUtils.isNull(remindBean.getServer_id())){
                    local_notes.add(remindBean);
                }else {
                    http_notes.add(remindBean);
                    remind_notes.add(remindBean);

                }
            }else if (notes.get(i) instanceof TimeLineBean){
                TimeLineBean timeLineBean = ((TimeLineBean)notes.get(i)).clone();
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    local_notes.add(timeLineBean);
                }else {
                    http_notes.add(timeLineBean);
                    timeline_notes.add(timeLineBean);

                }
            }
        }
        if (http_notes.size()<=0){
            local_notes_delete(local_notes,callBack);
            return;
        }
        PostRequest request=null;
        if ("common_note".equals(note_type)){
            request= UserApi.getSingleton().post_common_notes_delete(common_notes);
        }else if ("todo_note".equals(note_type)){
            request= UserApi.getSingleton().post_todo_notes_delete(todo_notes);
        }else if ("remind_note".equals(note_type)){
            request= UserApi.getSingleton().post_remind_notes_delete(remind_notes);
        }else if ("timeline_note".equals(note_type)){
            request= UserApi.getSingleton().post_timeline_notes_delete(timeline_notes);
        }else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()){
                    if ("common_note".equals(note_type)){
                        for (int i=0;i<common_notes.size();i++){
                            // The recycle copy is written before the row is deleted. If delete
                            // throws, the note is left in both stores rather than in neither.
                            RecycleNoteUntils.getInstance().insertCommNote((OrdinaryBean) common_notes.get(i));
                            OrdinaryUntils.getInstance().delete((OrdinaryBean) common_notes.get(i));
                        }
                    }else if ("todo_note".equals(note_type)){
                        for (int i=0;i<todo_notes.size();i++){
                            RecycleNoteUntils.getInstance().insertTodoNote((StandBysBean) todo_notes.get(i));
                            StandByUntils.getInstance().delete((StandBysBean) todo_notes.get(i));
                        }
                    }else if ("remind_note".equals(note_type)){
                        for (int i=0;i<remind_notes.size();i++){
                            RecycleNoteUntils.getInstance().insertRemindNote((RemindBean) remind_notes.get(i));
                            RemindUntils.getInstance().delete((RemindBean) remind_notes.get(i));
                        }
                    }else if ("timeline_note".equals(note_type)){
                        for (int i=0;i<timeline_notes.size();i++){
                            RecycleNoteUntils.getInstance().insertTimeLineNote((TimeLineBean) timeline_notes.get(i));
                            TimeLineUntils.getInstance().delete((TimeLineBean) timeline_notes.get(i));
                        }
                    }
                    // As with visibility, a mixed batch reports only the local-only notes with
                    // false.
                    if (!local_notes.isEmpty()){
                        local_notes_delete(local_notes,callBack);
                    }else{
                        callBack.onFinish(http_notes,true);
                    }
                }else {
                    local_notes.addAll(http_notes);
                    local_notes_delete(local_notes,callBack);
                }

            }

            @Override
            public void onFailed(String result) {
                local_notes.addAll(http_notes);
                local_notes_delete(local_notes,callBack);
            }

            @Override
            public void onNetError(String result) {
                local_notes.addAll(http_notes);
                local_notes_delete(local_notes,callBack);
            }
        });

    }

    /**
     * Every note is first copied to the recycle store. Notes without a server id are removed
     * with delete. Notes with one reach this method only after the server request did not
     * succeed; they go through SoftDeletion so that sync still sends the delete.
     */
    private  void local_notes_delete(List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack){
        for (int i=0;i<notes.size();i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = ((OrdinaryBean) notes.get(i)).clone();
                RecycleNoteUntils.getInstance().insertCommNote(ordinaryBean);
                if (!StringUtils.isNull(ordinaryBean.getServer_id())){
                    OrdinaryUntils.getInstance().SoftDeletion(ordinaryBean);
                }else{
                    OrdinaryUntils.getInstance().delete(ordinaryBean);
                }
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = ((StandBysBean) notes.get(i)).clone();
                RecycleNoteUntils.getInstance().insertTodoNote(standBysBean);
                if (!StringUtils.isNull(standBysBean.getServer_id())){
                    StandByUntils.getInstance().SoftDeletion(standBysBean);
                }else{
                    StandByUntils.getInstance().delete(standBysBean);
                }
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = ((RemindBean) notes.get(i)).clone();
                RecycleNoteUntils.getInstance().insertRemindNote(remindBean);
                if (!StringUtils.isNull(remindBean.getServer_id())){
                    RemindUntils.getInstance().SoftDeletion(remindBean);
                }else{
                    RemindUntils.getInstance().delete(remindBean);
                }
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = ((TimeLineBean) notes.get(i)).clone();
                RecycleNoteUntils.getInstance().insertTimeLineNote(timeLineBean);
                if (!StringUtils.isNull(timeLineBean.getServer_id())){
                    TimeLineUntils.getInstance().SoftDeletion(timeLineBean);
                }else{
                    TimeLineUntils.getInstance().delete(timeLineBean);
                }
            }
        }
        callBack.onFinish(notes,false);
    }

    /**
     * Same flow as notes_visibility, but for privacy, with ErrorKeyUtils.privacy as the key passed
     * to ConversionBean.
     */
    public void notes_modify_privacy(List<Object> notes, String note_type, String privacy, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> http_notes = new ArrayList<>();//已同步到服务器的笔记
        List<Object> local_notes = new ArrayList<>();//仅在本地的笔记
        List common_notes=new ArrayList<>();//已同步的普通笔记
        List todo_notes=new ArrayList<>();//已同步的待办笔记
        List remind_notes=new ArrayList<>();//已同步的提醒笔记
        List timeline_notes=new ArrayList<>();//已同步的时间轴笔记

        for (int i=0;i<notes.size();i++){
            if (notes.get(i) instanceof OrdinaryBean){
                OrdinaryBean ordinaryBean = ((OrdinaryBean)notes.get(i)).clone();
                // Privacy is set before the split, so both groups carry the new value whichever
                // path saves them.
                ordinaryBean.setPrivacy(privacy);
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    local_notes.add(ordinaryBean);
                }else {
                    http_notes.add(ordinaryBean);
                    common_notes.add(ordinaryBean);
                }
            }else if (notes.get(i) instanceof StandBysBean){
                StandBysBean standBysBean = ((StandBysBean)notes.get(i)).clone();
                standBysBean.setPrivacy(privacy);
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    local_notes.add(standBysBean);
                }else {
                    http_notes.add(standBysBean);
                    todo_notes.add(standBysBean);

                }
            }else if (notes.get(i) instanceof RemindBean){
                RemindBean remindBean = ((RemindBean)notes.get(i)).clone();
                remindBean.setPrivacy(privacy);
                if (StringUtils.isNull(remindBean.getServer_id())){
                    local_notes.add(remindBean);
                }else {
                    http_notes.add(remindBean);
                    remind_notes.add(remindBean);

                }
            }else if (notes.get(i) instanceof TimeLineBean){
                TimeLineBean timeLineBean = ((TimeLineBean)notes.get(i)).clone();
                timeLineBean.setPrivacy(privacy);
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    local_notes.add(timeLineBean);
                }else {
                    http_notes.add(timeLineBean);
                    timeline_notes.add(timeLineBean);

                }
            }
        }
        if (http_notes.size()<=0){
            local_notes_modify_privacy(local_notes,callBack);
            return;
        }
        PostRequest request=null;
        if ("common_note".equals(note_type)){
            request= UserApi.getSingleton().post_common_notes_modify_privacy(common_notes);
        }else if ("todo_note".equals(note_type)){
            request= UserApi.getSingleton().post_todo_notes_modify_privacy(todo_notes);
        }else if ("remind_note".equals(note_type)){
            request= UserApi.getSingleton().post_remind_notes_modify_privacy(remind_notes);
        }else if ("timeline_note".equals(note_type)){
            request= UserApi.getSingleton().post_timeline_notes_modify_privacy(timeline_notes);
        }else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()){
                    if ("common_note".equals(note_type)){
                        for (int i=0;i<common_notes.size();i++){
                            // Runs on every note before insertInTx, so the saved batch reflects
                            // it.
                            ConversionBean.removeLocalUpdateData(common_notes.get(i), ErrorKeyUtils.privacy);
                        }
                        OrdinaryUntils.getInstance().insertInTx(common_notes);
                    }else if ("todo_note".equals(note_type)){
                        for (int i=0;i<todo_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(todo_notes.get(i), ErrorKeyUtils.privacy);
                        }
                        StandByUntils.getInstance().insertInTx(todo_notes);
                    }else if ("remind_note".equals(note_type)){
                        for (int i=0;i<remind_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(remind_notes.get(i), ErrorKeyUtils.privacy);
                        }
                        RemindUntils.getInstance().insertInTx(remind_notes);
                    }else if ("timeline_note".equals(note_type)){
                        for (int i=0;i<timeline_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(timeline_notes.get(i), ErrorKeyUtils.privacy);
                        }
                        TimeLineUntils.getInstance().insertInTx(timeline_notes);
                    }
                    if (!local_notes.isEmpty()){
                        local_notes_modify_privacy(local_notes,callBack);
                    }else{
                        callBack.onFinish(http_notes,true);
                    }
                }else {
                    // A rejected response saves every note locally with the new privacy value.
                    local_notes.addAll(http_notes);
                    local_notes_modify_privacy(local_notes,callBack);
                }

            }

            @Override
            public void onFailed(String result) {
                local_notes.addAll(http_notes);
                local_notes_modify_privacy(local_notes,callBack);
            }

            @Override
            public void onNetError(String result) {
                local_notes.addAll(http_notes);
                local_notes_modify_privacy(local_notes,callBack);
            }
        });

    }

    /**
     * Same as local_notes_visibility but with ErrorKeyUtils.privacy. Synced notes that land here
     * are inserted without the key.
     */
    private  void local_notes_modify_privacy(List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack){
        for (int i=0;i<notes.size();i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = ((OrdinaryBean) notes.get(i)).clone();
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(ordinaryBean, ErrorKeyUtils.privacy)
                    ;
                }
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = ((StandBysBean) notes.get(i)).clone();
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(standBysBean, ErrorKeyUtils.privacy)
                    ;
                }
                StandByUntils.getInstance().insert(standBysBean);
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = ((RemindBean) notes.get(i)).clone();
                if (StringUtils.isNull(remindBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(remindBean, ErrorKeyUtils.privacy)
                    ;
                }
                RemindUntils.getInstance().insert(remindBean);
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = ((TimeLineBean) notes.get(i)).clone();
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(timeLineBean, ErrorKeyUtils.privacy)
                    ;
                }
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        callBack.onFinish(notes,false);
    }

    /**
     * Records ErrorKeyUtils.top for notes without a server id and inserts each one. It sets no
     * field itself, so whatever top value the notes hold when passed in is what gets saved. It
     * always ends with onFinish(notes, false).
     */
    private void local_notes_top(List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i=0;i<notes.size();i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = ((OrdinaryBean) notes.get(i)).clone();
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(ordinaryBean, ErrorKeyUtils.top)
                    ;
                }
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = ((StandBysBean) notes.get(i)).clone();
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(standBysBean, ErrorKeyUtils.top)
                    ;
                }
                StandByUntils.getInstance().insert(standBysBean);
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = ((RemindBean) notes.get(i)).clone();
                if (StringUtils.isNull(remindBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(remindBean, ErrorKeyUtils.top)
                    ;
                }
                RemindUntils.getInstance().insert(remindBean);
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = ((TimeLineBean) notes.get(i)).clone();
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(timeLineBean, ErrorKeyUtils.top)
                    ;
                }
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        callBack.onFinish(notes,false);
    }
    /**
     * Receives every fetched note with the update time to store, or an error message.
     */
    public interface MultipleRemindNoteCallBack {
        void onFinish(List<RemindBean> http_notes, long updata);

        void onError(String errMsg);
    }

    /**
     * Receives every fetched chunk with the update time to store, or an error message.
     */
    public interface MultipleRemindChunkCallBack {
        void onFinish(List<RemindChildBean> http_chunks, long updata);

        void onError(String errMsg);
    }


    /**
     * Pulls notes first and applies them locally, then pulls chunks, and reports the fetched
     * notes. An error in either stage goes to onError.
     */
    public void recent_remind_notes(int limit, NoteOperationHelper.MultipleRemindNoteCallBack callBack) {
        long update_at = NoteUpdateModelUtils.getInstance().selectUpdate("", "remind_note");
        MultipleRemindNoteCallBack remindNotesCallBack = new MultipleRemindNoteCallBack() {
            @Override
            public void onFinish(List<RemindBean> http_notes, long updata) {
                for (int i = 0; i < http_notes.size(); i++) {
                    RemindBean remindBean = http_notes.get(i);
                    RemindBean localRemindBean = RemindUntils.getInstance().selectNoteId(remindBean.getNote_id());
                    // A positive delete_at from the server removes the local copy. A deletion for
                    // a note that is not stored locally is ignored.
                    if (remindBean.getDelete_at() > 0) {
                        if (localRemindBean != null) {
                            RemindUntils.getInstance().delete(localRemindBean);
                        }
                    } else {
                        // Setting server_id marks the row as known to the server. Code that
                        // modifies chunks treats an empty server_id as local-only.
                        remindBean.setServer_id(remindBean.getNote_id());
                        remindBean.setDelete_at(0);
                        if (localRemindBean != null) {
                            // Carry over the local row's StandbyString2 so inserting the fetched
                            // note does not replace it.
                            remindBean.setStandbyString2(localRemindBean.getStandbyString2());
                        }
                        RemindUntils.getInstance().insert(remindBean);
                    }
                }
                // The note update time is saved only after every fetched note is applied. Chunks
                // are synced afterwards, from their own stored update time.
                NoteUpdateModelUtils.getInstance().insertRemindNoteUpdateTime("", updata);
                long lastRemindupdateat = NoteUpdateModelUtils.getInstance().selectUpdate("", "remind_chunk");
                // Chunks are fetched only after the notes are stored, starting from the separately
                // saved chunk update time.
                recent_remind_chunks(lastRemindupdateat, limit, new NoteOperationHelper.MultipleRemindChunkCallBack() {
                    @Override
                    public void onFinish(List<RemindChildBean> http_chunks, long updata) {
                        callBack.onFinish(http_notes, updata);
                    }

                    @Override
                    public void onError(String errMsg) {
                        callBack.onError(errMsg);
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                callBack.onError(errMsg);
            }
        };
        // 从更新时间开始循环拉取
        if (update_at > 0) {
            loop_get_recent_remind_notes(limit, update_at, new ArrayList<RemindBean>(), remindNotesCallBack);
        } else {
            loop_get_remind_notes(limit, "", new ArrayList<RemindBean>(), remindNotesCallBack);
        }
    }


    /**
     * 从增量接口拉取备忘录
     */
    private void loop_get_recent_remind_notes(long limit, long update_at, List<RemindBean> http_notes, MultipleRemindNoteCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_recent_remind_notes(limit, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    long newUpdateAt = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("notes")) {
                        List<RemindBean> remindNotes = JsonUtil.getArrays(jsonObject.getString("notes"), RemindBean.class);
                        if (remindNotes != null) {
                            http_notes.addAll(remindNotes);
                        }
                    }

                    // Paging continues only while "more" is exactly "on". Any other value, or a
                    // missing key, ends the loop with what has been collected.
                    if ("on".equals(more)) {
                        // Each page is a new async request that reuses the same list, so notes
                        // from every page pile up. An error on any page reports onError, and
                        // nothing collected so far is stored.
                        loop_get_recent_remind_notes(limit, newUpdateAt, http_notes, callBack);
                    } else {
                        // The "next_update_at" of the last page becomes the saved update time, so
                        // the next sync starts after everything received here.
                        callBack.onFinish(http_notes, newUpdateAt);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }

    /**
     * 从分页接口拉取备忘录
     */
    private void loop_get_remind_notes(long limit, String next_cursor, List<RemindBean> http_notes, MultipleRemindNoteCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_remind_notes(limit, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    String newCursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("notes")) {
                        List<RemindBean> remindNotes = JsonUtil.getArrays(jsonObject.getString("notes"), RemindBean.class);
                        if (remindNotes != null) {
                            http_notes.addAll(remindNotes);
                        }
                    }

                    if ("on".equals(more)) {
                        loop_get_remind_notes(limit, newCursor, http_notes, callBack);
                    } else {
                        // Wipe the locally stored remind notes under this team id before the
                        // caller stores the fetched set. A full pull replaces the local set rather
                        // than merging into it. This runs only after the last page, so a failed
                        // page leaves local data as it was.
                        RemindUntils.getInstance().deleteByTeamId("");
                        // The page endpoint returns a cursor, not a time, so the stored update
                        // time is taken as the largest update time among the fetched notes. The
                        // next sync can then use the incremental endpoint from there.
                        long newUpdateAt = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                        callBack.onFinish(http_notes, newUpdateAt);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }


    /**
     * 拉取备忘录数据块,有更新时间时走增量接口,否则走分页接口,递归方式
     */
    public void recent_remind_chunks(long update_at, long limit, NoteOperationHelper.MultipleRemindChunkCallBack callBack) {
        // Applies fetched chunks the same way as notes: deletions remove the local row, everything
        // else is upserted with server_id set. The chunk update time is saved afterwards.
        MultipleRemindChunkCallBack remindChunksCallBack = new MultipleRemindChunkCallBack() {
            @Override
            public void onFinish(List<RemindChildBean> http_chunks, long updata) {
                for (int i = 0; i < http_chunks.size(); i++) {
                    RemindChildBean remindChildBean = http_chunks.get(i);
                    RemindChildBean localRemindChildBean = RemindChildUntils.getInstance().selectChunkId(remindChildBean.getChunk_id());
                    if (remindChildBean.getDelete_at() > 0) {
                        if (localRemindChildBean != null) {
                            RemindChildUntils.getInstance().delete(localRemindChildBean);
                        }
                    } else {
                        remindChildBean.setServer_id(remindChildBean.getChunk_id());
                        remindChildBean.setDelete_at(0);
                        if (localRemindChildBean != null) {
                            remindChildBean.setStandbyString2(localRemindChildBean.getStandbyString2());
                        }
                        RemindChildUntils.getInstance().insert(remindChildBean);
                    }
                }
                NoteUpdateModelUtils.getInstance().insertRemindChunkUpdateTime("", updata);
                callBack.onFinish(http_chunks, updata);
            }

            @Override
            public void onError(String errMsg) {
                callBack.onError(errMsg);
            }
        };
        if (update_at > 0) {
            loop_recent_remind_chunks(update_at, limit, new ArrayList<RemindChildBean>(), remindChunksCallBack);
        } else {
            loop_remind_chunks("", limit, new ArrayList<RemindChildBean>(), remindChunksCallBack);
        }
    }


    /**
     * 从增量接口拉取备忘录数据块
     */
    private void loop_recent_remind_chunks(long update_at, long limit, List<RemindChildBean> http_chunks, MultipleRemindChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_recent_remind_chunks(limit, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    long newUpdateAt = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("chunks")) {
                        List<RemindChildBean> remindChunks = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                        if (remindChunks != null) {
                            http_chunks.addAll(remindChunks);
                        }
                    }

                    if ("on".equals(more)) {
                        loop_recent_remind_chunks(newUpdateAt, limit, http_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, newUpdateAt);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }

    /**
     * 从分页接口拉取备忘录数据块
     */
    private void loop_remind_chunks(String next_cursor, long limit, List<RemindChildBean> http_chunks, MultipleRemindChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_remind_chunks(limit, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    String newCursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("chunks")) {
                        List<RemindChildBean> remindChunks = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                        if (remindChunks != null) {
                            http_chunks.addAll(remindChunks);
                        }
                    }

                    if ("on".equals(more)) {
                        loop_remind_chunks(newCursor, limit, http_chunks, callBack);
                    } else {
                        // A full chunk pull wipes the local chunks for this team id before the
                        // fetched ones are stored.
                        RemindChildUntils.getInstance().deleteByTeamId("");
                        // The update time comes from the largest update time among the fetched
                        // chunks, since paging returns only a cursor.
                        long newUpdateAt = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                        callBack.onFinish(http_chunks, newUpdateAt);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }


    //创建备忘录数据块
    public void post_remind_chunk_create(RemindChildBean remindChildBean, NoteOperationHelper.ObjectCallBack callBack) {
        RemindBean localUserRemindBean = RemindUntils.getInstance().selectNoteId(remindChildBean.getNote_id());
        if (localUserRemindBean != null) {
            // Logged in, but the parent note has no server id yet, so the note has never been
            // created on the server. The chunk is stored locally, and the whole note is then
            // created along with its chunks. The callback therefore receives the note, not the
            // chunk.
            if (RoleCheckUtil.isLogin() && StringUtils.isNull(localUserRemindBean.getServer_id())) {
                RemindChildUntils.getInstance().insert(remindChildBean);
                post_remind_note_create(localUserRemindBean, callBack);
            } else {
                if (!RoleCheckUtil.isLogin()) {
                    local_remind_chunk_create(remindChildBean, callBack);
                } else { //创建备忘录数据块
                    List<String> newList = StringUtils.getImageList(remindChildBean.getContent());
                    // Images in the chunk content are uploaded before the chunk is posted.
                    uploadImages(newList, 0, new OperationCallBack() {
                        @Override
                        public void onFinish() {
                            upload_after_remind_chunk_create(remindChildBean, callBack);
                        }
                    });
                }
            }
        } else {
            callBack.onError("该便签不存在");
        }

    }


    /**
     * Posts a chunk whose parent note already exists on the server. On any failure, the chunk is
     * kept locally instead.
     */
    private void upload_after_remind_chunk_create(RemindChildBean remindChildBean, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_remind_chunk_create(remindChildBean);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("chunk")) {
                    RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(result.getData().getString("chunk"), RemindChildBean.class);
                    if (bean != null) {
                        bean.setServer_id(bean.getChunk_id());
                        RemindChildUntils.getInstance().insert(bean);
                        // The server copy carries its own chunk_id. It is inserted first, then the
                        // local row is removed using the local bean.
                        RemindChildUntils.getInstance().delete(remindChildBean);
                        callBack.onFinish(bean, true);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else {
                    // Any rejection or network failure keeps the chunk locally and reports it as
                    // not synced (false).
                    local_remind_chunk_create(remindChildBean, callBack);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                local_remind_chunk_create(remindChildBean, callBack);
            }

            @Override
            public void onNetError(String errMsg) {
                local_remind_chunk_create(remindChildBean, callBack);
            }
        });
    }

    private void local_remind_chunk_create(RemindChildBean remindChildBean, NoteOperationHelper.ObjectCallBack callBack) {
        RemindChildUntils.getInstance().insert(remindChildBean);
        // The alarm is set here for chunks that exist only locally.
        SetAlarmTimer.SetRemind(remindChildBean);
        callBack.onFinish(remindChildBean, false);
    }


    //创建备忘录
    public void post_remind_note_create(RemindBean remindBean, NoteOperationHelper.ObjectCallBack callBack) {
        // When not logged in, nothing is sent or stored here, and the note is reported as not
        // synced.
        if (!RoleCheckUtil.isLogin()) {
            callBack.onFinish(remindBean, false);
            return;
        }
        List<RemindChildBean> localChunks = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
        List<RemindChildBean> newLocalChunks = new ArrayList<>();
        // Only chunks with delete_at == 0 are sent. The full local list is kept for the comparison
        // after the server replies.
        for (int i = 0; i < localChunks.size(); i++) {
            if (localChunks.get(i).getDelete_at() == 0) {
                newLocalChunks.add(localChunks.get(i));
            }
        }
        FolderBean localFolderBean = null;
        if (!StringUtils.isNull(remindBean.getFolder_id())) {
            localFolderBean = FolderBeanUntils.getInstance().selectByFolder_id(remindBean.getFolder_id());
        }
        FolderBean finalFolderBean = localFolderBean;
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < newLocalChunks.size(); i++) {
            List<String> newList = StringUtils.getImageList(newLocalChunks.get(i).getContent());
            for (int j = 0; j < newList.size(); j++) {
                // The same image used in several chunks is uploaded only once.
                if (!imageUrls.contains(newList.get(j))) {
                    imageUrls.add(newList.get(j));
                }
            }
        }
        //开始同步图片
        uploadImages(imageUrls, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_remind_note_create(finalFolderBean, remindBean, newLocalChunks, localChunks, callBack);
            }
        });
    }

    /**
     * Creates the note with its live chunks on the server, then swaps the local rows for the
     * server copies with their new ids.
     */
    private void upload_after_remind_note_create(FolderBean folderBean, RemindBean remindBean, List<RemindChildBean> newLocalChunks, List<RemindChildBean> localChunks, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_remind_note_create(remindBean, folderBean, newLocalChunks);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData().containsKey("note")) {
                    RemindBean bean = (RemindBean) JsonUtil.getBean(result.getData().getString("note"), RemindBean.class);
                    if (bean != null) {
                        //开始修改该条备忘录的全部id
                        bean.setServer_id(bean.getNote_id());
                        bean.setDelete_at(0);
                        List<RemindChildBean> remindChildBeans = new ArrayList<>();
                        // The created chunks come back nested inside the "note" object. A missing
                        // or unparsable list leaves an empty list.
                        List<RemindChildBean> serverChunks = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), RemindChildBean.class);
                        if (serverChunks != null) {
                            remindChildBeans.addAll(serverChunks);
                        }
                        for (int i = 0; i < remindChildBeans.size(); i++) {
                            remindChildBeans.get(i).setServer_id(remindChildBeans.get(i).getChunk_id());
                            remindChildBeans.get(i).setDelete_at(0);
                        }
                        // Operation records saved under the local note id are moved to the server
                        // note id, so they still point at the note after its id changes.
                        List<OperatingRecordBean> records = OperatingRecordUntils.getInstance().selectLocalId(remindBean.getTeam_id(), remindBean.getNote_id());
                        if (!records.isEmpty()) {
                            for (OperatingRecordBean newr : records) {
                                newr.setServer_id(bean.getNote_id());
                                newr.setLocal_id(bean.getNote_id());
                                OperatingRecordUntils.getInstance().insertServer(newr);
                            }
                        }
                        // The comparison runs before the local rows are deleted, since it needs
                        // the old local chunks and the new server chunks together.
                        DataComparisonUtil.DataComparisonRemindChunk(localChunks, remindChildBeans, bean);
                        // The local note and its chunks are deleted by the old local note id
                        // before the server copies are inserted. Inserting first would leave the
                        // old rows behind alongside the new ids.
                        RemindUntils.getInstance().delete(remindBean);
                        RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                        RemindUntils.getInstance().insert(bean);
                        RemindChildUntils.getInstance().insertList(remindChildBeans);
                        callBack.onFinish(bean, true);
                    } else {
                        // When the note cannot be parsed or the server refuses it, local data
                        // stays untouched and the note is reported as not synced.
                        callBack.onFinish(remindBean, false);
                    }
                } else {
                    callBack.onFinish(remindBean, false);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onFinish(remindBean, false);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onFinish(remindBean, false);
            }
        });
    }


    /**
     * 获取备忘录数据块
     */
    public void get_remind_chunk(String chunk_id, NoteOperationHelper.GetChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_remind_chunk(chunk_id);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(result.getData().getString("chunk"), RemindChildBean.class);
                    if (bean != null) {
                        bean.setServer_id(bean.getChunk_id());
                        bean.setDelete_at(0);
                        RemindChildUntils.getInstance().insert(bean);
                        // A missing crew list is passed on as an empty list, never as null.
                        List<CrewBean> crews = JsonUtil.getArrays(result.getData().getString("crews"), CrewBean.class);
                        List<CrewBean> newCrews = new ArrayList<>();
                        if (crews != null) {
                            newCrews.addAll(crews);
                        }
                        callBack.onFinish(bean, newCrews);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else {
                    // Server error codes map to separate callbacks: the note was deleted, the
                    // chunk was deleted, or team access was denied. Any other code goes to
                    // onError.
                    if ("NoteNotFound".equals(result.getCode())) {
                        callBack.onNoteDelete(result.getMsg());
                    } else if ("ChunkNotFound".equals(result.getCode())) {
                        callBack.onChunkDelete(result.getMsg());
                    } else if ("AccessTeamForbidden".equals(result.getCode())) {
                        callBack.onNoAccess(result.getMsg());
                    } else {
                        callBack.onError(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                callBack.onError(errMsg);
            }

            @Override
            public void onNetError(String errMsg) {
                callBack.onError(errMsg);
            }
        });
    }


    /**
     * 修改备忘录数据块
     */
    public void post_remind_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        // A chunk whose parent note is not stored locally is refused.
        RemindBean localUserRemindBean = RemindUntils.getInstance().selectNoteId(updateBean.getNote_id());
        if (localUserRemindBean == null) {
            callBack.onError("该数据块所属便签不存在");
            return;
        }
        // A chunk without a server id has never reached the server, so the change is only stored
        // locally.
        if (StringUtils.isNull(updateBean.getServer_id())) {
            local_timeline_chunk_modify(updates, updateBean, callBack);
        } else {
            //开始同步图片到服务器
            List<String> images = StringUtils.getImageList(updateBean.getContent());
            List<String> missingImages = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // Only images that AliOssUtil does not report as existing are uploaded, each at
                // most once.
                if (AliOssUtil.getInstance().exist(images.get(i)) == false && !missingImages.contains(images.get(i))) {
                    missingImages.add(images.get(i));
                }
            }
            List<String> imageUrls = deduplicationImages(missingImages);
            startUploadImages(imageUrls, new OperationCallBack() {
                @Override
                public void onFinish() {
                    remind_chunk_modify(updates, updateBean, callBack);
                }
            });
        }
    }


    public void remind_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        JSONObject data = new JSONObject();
        // Each field name in updates adds its value from updateBean into one request body.
        for (int i = 0; i < updates.size(); i++) {
            data = getUpdateRemindChunkJsonObject(updates.get(i), data, updateBean);
        }
        // chunk_id is put last, so it is always present and always holds the bean's own id.
        data.put("chunk_id", updateBean.getChunk_id());
        PostRequest postRequest = UserApi.getSingleton().post_remind_chunk_modify(data);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // StandbyString2 is cleared once the server has accepted the change.
                    updateBean.setStandbyString2("");
                    RemindChildUntils.getInstance().insert(updateBean);
                    callBack.onFinish(updateBean, true);
                } else {
                    // A rejected or failed modify falls back to storing the change locally and
                    // reports false.
                    local_timeline_chunk_modify(updates, updateBean, callBack);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                local_timeline_chunk_modify(updates, updateBean, callBack);
            }

            @Override
            public void onNetError(String errMsg) {
                local_timeline_chunk_modify(updates, updateBean, callBack);
            }
        });
    }

    private void local_timeline_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        // Only chunks that already exist on the server record which fields changed locally.
        if (!StringUtils.isNull(updateBean.getServer_id())) {
            ConversionBean.setLocalUpdataData(updateBean, updates);
        }
        // The alarm is updated on this local path before the chunk is stored.
        SetAlarmTimer.UpdateRemind(updateBean);
        RemindChildUntils.getInstance().insert(updateBean);
        callBack.onFinish(updateBean, false);
    }
    //—————————————————————提醒小便签行为——————————————————————————————————————————

    /**
     * 按修改项构建提醒小便签的更新字段
     */
    private JSONObject getUpdateRemindChunkJsonObject(String key, JSONObject json, RemindChildBean bean) {
        // A null json starts a fresh object; otherwise fields are added to the given one, so
        // several keys can build up in one update.
        if (json == null) {
            json = new JSONObject();
        }
        if (ErrorKeyUtils.content.equals(key)) {
            json.put("content", (Object) bean.getContent());
        } else if (ErrorKeyUtils.remind_type.equals(key)) {
            json.put("remind_sms", (Object) bean.getRemind_sms());
            json.put("remind_desktop_popup", (Object) bean.getRemind_desktop_popup());
            json.put("remind_mobile_popup", (Object) bean.getRemind_mobile_popup());
            json.put("remind_user_ids", (Object) bean.getRemind_user_ids());
        } else if (ErrorKeyUtils.top.equals(key)) {
            json.put("top", (Object) bean.getTop());
            json.put("top_at", (Object) bean.getTop_at());
        } else if (ErrorKeyUtils.sort.equals(key)) {
            json.put("sort", (Object) bean.getSort());
        } else if (ErrorKeyUtils.remind_pattern.equals(key)) {
            // A pattern change also resends the delivery flags and recipients, the same fields
            // sent for remind_type.
            json.put("remind_sms", (Object) bean.getRemind_sms());
            json.put("remind_desktop_popup", (Object) bean.getRemind_desktop_popup());
            json.put("remind_mobile_popup", (Object) bean.getRemind_mobile_popup());
            json.put("remind_user_ids", (Object) bean.getRemind_user_ids());

            json.put("remind_pattern", (Object) bean.getRemind_pattern());
            json.put("remind_year", (Object) bean.getRemind_year());
            json.put("remind_month", (Object) bean.getRemind_month());
            json.put("remind_day", (Object) bean.getRemind_day());
            json.put("remind_hour", (Object) bean.getRemind_hour());
            json.put("remind_minute", (Object) bean.getRemind_minute());

            // The from/to hour and minute fields, interval and weekday/month-day lists go with the
            // pattern fields above them.
            json.put("remind_hour_from", (Object) bean.getRemind_hour_from());
            json.put("remind_hour_to", (Object) bean.getRemind_hour_to());
            json.put("remind_minute_from", (Object) bean.getRemind_minute_from());
            json.put("remind_minute_to", (Object) bean.getRemind_minute_to());
            json.put("remind_interval", (Object) bean.getRemind_interval());
            json.put("remind_days_of_week", (Object) bean.getRemind_days_of_week());
            json.put("remind_days_of_month", (Object) bean.getRemind_days_of_month());
        }

        // A key that matches no branch returns json unchanged.
        return json;
    }

    //————————————————————批量便签行为—————————————————————————————————

    /**
     * 批量小便签置顶
     */
    public void post_chunks_top(final String chunk_type, final List<Object> local_chunks, final List<Object> http_chunks, final NoteOperationHelper.BathChunksCallBack callBack) {
        // With nothing to send to the server, every chunk is saved locally and reported as not
        // synced.
        if (http_chunks.size() <= 0) {
            local_chunks_top(local_chunks, callBack);
            return;
        }
        PostRequest postRequest;
        final List<RemindChildBean> remind_chunks = new ArrayList<>();
        final List<StandBysChildBean> todo_chunks = new ArrayList<>();
        // Only RemindChildBean and StandBysChildBean entries are sent; other objects are skipped.
        for (int i = 0; i < http_chunks.size(); i++) {
            if (http_chunks.get(i) instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) http_chunks.get(i));
            } else if (http_chunks.get(i) instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) http_chunks.get(i));
            }
        }
        if ("remind_chunk".equals(chunk_type)) {
            postRequest = UserApi.getSingleton().post_remind_chunks_modify_top(remind_chunks);
        } else if ("todo_chunk".equals(chunk_type)) {
            postRequest = UserApi.getSingleton().post_todo_chunks_modify_top(todo_chunks);
        } else {
            // An unknown type ends the call before anything is saved, locally or remotely.
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if ("remind_chunk".equals(chunk_type)) {
                        // Chunks the server accepted are saved as they are, without a
                        // pending-update mark.
                        RemindChildUntils.getInstance().insertList(remind_chunks);
                    } else if ("todo_chunk".equals(chunk_type)) {
                        StandByChildUntils.getInstance().insertInTx(todo_chunks);
                    }
                    // The callback then lists only the local chunks, flagged false; http_chunks
                    // are reported only when there are no local ones.
                    if (!local_chunks.isEmpty()) {
                        local_chunks_top(local_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, true);
                    }
                } else {
                    // On any failure the server-bound chunks join the caller's local_chunks list,
                    // so the caller's list grows, and all of them are saved locally.
                    local_chunks.addAll(http_chunks);
                    local_chunks_top(local_chunks, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_chunks.addAll(http_chunks);
                local_chunks_top(local_chunks, callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_chunks.addAll(http_chunks);
                local_chunks_top(local_chunks, callBack);
            }
        });

    }

    /**
     * 本地保存小便签置顶，已同步过的标记为待上传
     */
    private void local_chunks_top(final List<Object> local_chunks, final NoteOperationHelper.BathChunksCallBack callBack) {
        for (int i = 0; i < local_chunks.size(); i++) {
            if (local_chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean remind_chunk = (RemindChildBean) local_chunks.get(i);
                // Only chunks that already have a server id are marked as pending a top change;
                // chunks without one are just saved.
                if (!StringUtils.isNull(remind_chunk.getServer_id())) {
                    ConversionBean.setLocalUpdataData(remind_chunk, ErrorKeyUtils.top);
                }
                RemindChildUntils.getInstance().insert(remind_chunk);
            } else if (local_chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean todo_chunk = (StandBysChildBean) local_chunks.get(i);
                if (!StringUtils.isNull(todo_chunk.getServer_id())) {
                    ConversionBean.setLocalUpdataData(todo_chunk, ErrorKeyUtils.top);
                }
                StandByChildUntils.getInstance().insert(todo_chunk);
            }
        }
        // false tells the caller these changes are not yet on the server.
        callBack.onFinish(local_chunks, false);
    }

    /**
     * 批量小便签排序
     */
    public void post_chunks_sort(final String chunk_type, final List<Object> local_chunks, final List<Object> http_chunks, final NoteOperationHelper.BathChunksCallBack callBack) {
        // Same flow as post_chunks_top, but for the sort field.
        if (http_chunks.size() <= 0) {
            local_chunks_sort(local_chunks, callBack);
            return;
        }
        PostRequest postRequest;
        final List<RemindChildBean> remind_chunks = new ArrayList<>();
        final List<StandBysChildBean> todo_chunks = new ArrayList<>();
        for (int i = 0; i < http_chunks.size(); i++) {
            if (http_chunks.get(i) instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) http_chunks.get(i));
            } else if (http_chunks.get(i) instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) http_chunks.get(i));
            }
        }
        if ("remind_chunk".equals(chunk_type)) {
            postRequest = UserApi.getSingleton().post_remind_chunks_modify_sort(remind_chunks);
        } else if ("todo_chunk".equals(chunk_type)) {
            postRequest = UserApi.getSingleton().post_todo_chunks_modify_sort(todo_chunks);
        } else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if ("remind_chunk".equals(chunk_type)) {
                        RemindChildUntils.getInstance().insertList(remind_chunks);
                    } else if ("todo_chunk".equals(chunk_type)) {
                        StandByChildUntils.getInstance().insertInTx(todo_chunks);
                    }
                    if (!local_chunks.isEmpty()) {
                        local_chunks_sort(local_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, true);
                    }
                } else {
                    // Failure handling matches top: http_chunks are appended to the caller's list
                    // and saved locally.
                    local_chunks.addAll(http_chunks);
                    local_chunks_sort(local_chunks, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_chunks.addAll(http_chunks);
                local_chunks_sort(local_chunks, callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_chunks.addAll(http_chunks);
                local_chunks_sort(local_chunks, callBack);
            }
        });
    }

    /**
     * 本地保存小便签排序，已同步过的标记为待上传
     */
    private void local_chunks_sort(final List<Object> local_chunks, final NoteOperationHelper.BathChunksCallBack callBack) {
        for (int i = 0; i < local_chunks.size(); i++) {
            if (local_chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean remind_chunk = (RemindChildBean) local_chunks.get(i);
                // Only synced chunks get a pending sort change; the rest are only saved.
                if (!StringUtils.isNull(remind_chunk.getServer_id())) {
                    ConversionBean.setLocalUpdataData(remind_chunk, ErrorKeyUtils.sort);
                }
                RemindChildUntils.getInstance().insert(remind_chunk);
            } else if (local_chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean todo_chunk = (StandBysChildBean) local_chunks.get(i);
                if (!StringUtils.isNull(todo_chunk.getServer_id())) {
                    ConversionBean.setLocalUpdataData(todo_chunk, ErrorKeyUtils.sort);
                }
                StandByChildUntils.getInstance().insert(todo_chunk);
            }
        }
        callBack.onFinish(local_chunks, false);
    }

    //——————————————————————————————————批量 待办便签笔记———————————————————————————————————

    /**
     * 批量待办便签回调
     */
    public interface MultipleToDoNoteCallBack {
        /**
         * next_update_at is the watermark for the next incremental sync.
         */
        void onFinish(List<StandBysBean> notes, long next_update_at);

        void onError(String error);
    }

    /**
     * 同步最近更新的待办便签，随后同步其小便签
     */
    public void recent_todo_notes(long update_at, final long limit, final NoteOperationHelper.MultipleToDoNoteCallBack note_callBack) {
        MultipleToDoNoteCallBack callBack = new MultipleToDoNoteCallBack() {
            @Override
            public void onFinish(final List<StandBysBean> http_notes, final long maxUpdate) {
                // Chunks are synced from their own stored watermark, not from this notes batch, so
                // a value of 0 there makes the chunk step do a full cursor load.
                long learn_update = NoteUpdateModelUtils.getInstance().selectUpdate("", "todo_chunk");
                for (int i = 0; i < http_notes.size(); i++) {
                    StandBysBean note = http_notes.get(i);
                    // Setting server_id from note_id marks the row as synced.
                    note.setServer_id(note.getNote_id());
                    StandBysBean stand_note = StandByUntils.getInstance().selectNoteId(note.getNote_id(), note.getTeam_id());
                    // A positive delete_at marks a server-side deletion: the local copy is removed
                    // and the note is not reinserted.
                    if (note.getDelete_at() > 0) {
                        if (null != stand_note) {
                            StandByUntils.getInstance().delete(stand_note);
                        }
                    } else {
                        // Kept notes are always stored with delete_at 0.
                        note.setDelete_at(0L);
                        if (null != stand_note) {
                            // standbyString2 is copied from the existing local row so reinserting
                            // the server copy does not drop it.
                            note.setStandbyString2(stand_note.getStandbyString2());
                        }
                        StandByUntils.getInstance().insert(note);
                    }
                }
                // Only the notes watermark is advanced here; the chunk watermark is written later
                // by recent_todo_chunks once its own sync succeeds.
                NoteUpdateModelUtils.getInstance().insertToDoNoteUpdateTime("", maxUpdate);

                // Notes are already written locally when chunk sync starts, so a chunk error
                // reaches note_callBack.onError even though the notes stay saved.
                recent_todo_chunks(learn_update, limit, new NoteOperationHelper.MultipleToDoChunkCallBack() {
                    @Override
                    public void onFinish(List<StandBysChildBean> http_chunks, long next_update_at) {
                        // The caller receives the notes from this sync but the chunk sync's
                        // next_update_at, not maxUpdate.
                        note_callBack.onFinish(http_notes, next_update_at);
                    }

                    @Override
                    public void onError(String error) {
                        note_callBack.onError(error);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                note_callBack.onError(error);
            }
        };
        // A positive timestamp pages by update time; otherwise the whole list is loaded by cursor,
        // starting from an empty cursor.
        if (update_at > 0) {
            loop_recent_todo_notes(update_at, limit, new ArrayList<StandBysBean>(), callBack);
        } else {
            loop_todo_notes("", limit, new ArrayList<StandBysBean>(), callBack);
        }
    }

    /**
     * 最近更新的待办便签
     */
    private void loop_recent_todo_notes(long update_at, final long limit, final ArrayList<StandBysBean> http_notes, final MultipleToDoNoteCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_recent_todo_notes(limit, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    // The next page starts from the server's next_update_at, and this same value
                    // becomes the watermark once paging ends.
                    long next_update_at = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");
                    if (jsonObject.containsKey("notes")) {
                        final List<StandBysBean> notes = JsonUtil.getArrays(jsonObject.getString("notes"), StandBysBean.class);
                        if (notes != null) {
                            http_notes.addAll(notes);
                        }
                    }
                    // Pages pile up in the shared list while more is "on"; any other or missing
                    // value ends paging.
                    if ("on".equals(more)) {
                        loop_recent_todo_notes(next_update_at, limit, http_notes, callBack);
                    } else {
                        callBack.onFinish(http_notes, next_update_at);
                    }
                } else {
                    // A failed page drops all pages fetched so far; nothing is written locally
                    // before onFinish.
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * 从最初开始递归加载待办便签
     */
    private void loop_todo_notes(String cursor, final long limit, final ArrayList<StandBysBean> http_notes, final MultipleToDoNoteCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_todo_notes(limit, cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    String next_cursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");
                    if (jsonObject.containsKey("notes")) {
                        final List<StandBysBean> notes = JsonUtil.getArrays(jsonObject.getString("notes"), StandBysBean.class);
                        if (notes != null) {
                            http_notes.addAll(notes);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_todo_notes(next_cursor, limit, http_notes, callBack);
                    } else {
                        // Runs only after the last page arrives, so a failed page leaves local
                        // rows untouched; it also runs before the callback looks up existing rows.
                        StandByUntils.getInstance().deleteByTeamId("");
                        // Cursor paging returns no next_update_at, so the watermark is the highest
                        // update time among the fetched notes.
                        long next_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                        callBack.onFinish(http_notes, next_update_at);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    //——————————————————————————————————批量 待办便签————————————————————————————————————

    /**
     * 批量待办便签便签回调
     */
    public interface MultipleToDoChunkCallBack {
        /**
         * next_update_at is the chunk watermark that is stored once the chunks are saved.
         */
        void onFinish(List<StandBysChildBean> http_chunks, long next_update_at);

        void onError(String error);
    }

    /**
     * 最近更新的待办便签历史
     */
    public void recent_todo_chunks(long update_at, final long limit, final NoteOperationHelper.MultipleToDoChunkCallBack callBack) {
        MultipleToDoChunkCallBack note_callback = new MultipleToDoChunkCallBack() {
            @Override
            public void onFinish(final List<StandBysChildBean> http_chunks, final long next_update_at) {
                for (int i = 0; i < http_chunks.size(); i++) {
                    StandBysChildBean chunk = http_chunks.get(i);
                    // The local row is looked up by chunk_id before server_id is set on the
                    // incoming chunk.
                    StandBysChildBean stand_chunk = StandByChildUntils.getInstance().selectChunkId(chunk.getChunk_id());
                    chunk.setServer_id(chunk.getChunk_id());
                    if (chunk.getDelete_at() > 0) {
                        if (null != stand_chunk) {
                            StandByChildUntils.getInstance().delete(stand_chunk);
                        }
                    } else {
                        chunk.setDelete_at(0L);
                        if (null != stand_chunk) {
                            chunk.setStandbyString2(stand_chunk.getStandbyString2());
                        }
                        StandByChildUntils.getInstance().insert(chunk);
                    }
                }
                // The chunk watermark is stored before the caller hears of success.
                NoteUpdateModelUtils.getInstance().insertToDoChunkUpdateTime("", next_update_at);
                callBack.onFinish(http_chunks, next_update_at);
            }

            @Override
            public void onError(final String error) {
                callBack.onError(error);
            }
        };
        // Chooses incremental or full loading in the same way as the notes sync.
        if (update_at > 0) {
            loop_recent_todo_chunks(update_at, limit, new ArrayList<StandBysChildBean>(), note_callback);
        } else {
            loop_todo_chunks("", limit, new ArrayList<StandBysChildBean>(), note_callback);
        }
    }

    /**
     * 最近更新的待办便签历史
     */
    private void loop_recent_todo_chunks(long update_at, final long limit, final List<StandBysChildBean> http_chunks, final MultipleToDoChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_recent_todo_chunks(limit, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    long next_update_at = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");
                    if (jsonObject.containsKey("chunks")) {
                        final List<StandBysChildBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), StandBysChildBean.class);
                        if (chunks != null) {
                            http_chunks.addAll(chunks);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_recent_todo_chunks(next_update_at, limit, http_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, next_update_at);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * 从最初开始递归加载待办便签
     */
    private void loop_todo_chunks(String nextCursor, final long limit, final List<StandBysChildBean> http_chunks, final MultipleToDoChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_todo_chunks(limit, nextCursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    String next_cursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");
                    if (jsonObject.containsKey("chunks")) {
                        final List<StandBysChildBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), StandBysChildBean.class);
                        if (chunks != null) {
                            http_chunks.addAll(chunks);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_todo_chunks(next_cursor, limit, http_chunks, callBack);
                    } else {
                        // Runs only once every page has loaded.
                        StandByChildUntils.getInstance().deleteByTeamId("");
                        // As with notes, the watermark comes from the fetched chunks because
                        // cursor pages carry no timestamp.
                        long next_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                        callBack.onFinish(http_chunks, next_update_at);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * 创建待办便签小便签
     */
    public void post_todo_chunk_create(final StandBysChildBean bean, final NoteOperationHelper.ObjectCallBack callBack) {
        // The parent note is looked up by note id and team id; without it no chunk is created.
        final StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
        if (null != standBysBean) {
            // Logged in, but the parent note has no server id yet: the chunk is stored locally and
            // the parent note is created first.
            if (RoleCheckUtil.isLogin() && !StringUtils.isNull(standBysBean.getNote_id()) && StringUtils.isNull(standBysBean.getServer_id())) {
                StandByChildUntils.getInstance().insert(bean);
                post_todo_note_create(standBysBean, callBack);
            } else if (!RoleCheckUtil.isLogin()) {
                local_todo_chunk_create(bean, callBack);
            } else {
                // Images in the content are uploaded starting at index 0 before the chunk is
                // created on the server.
                uploadImages(StringUtils.getImageList(bean.getContent()), 0, new OperationCallBack() {
                    @Override
                    public void onFinish() {
                        upload_after_todo_chunk_create(standBysBean.getTeam_id(), bean, callBack);
                    }
                });
            }
        } else {
            callBack.onError("该便签不存在");
        }
    }

    /**
     * 图片上传后创建待办小便签，失败时转为本地创建
     */
    private void upload_after_todo_chunk_create(String team_id, final StandBysChildBean local_chunk, final NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_todo_chunk_create(local_chunk);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // Success needs a "chunk" object in the data; anything else falls back to a local
                // create.
                if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("chunk")) {
                    final StandBysChildBean new_chunk = (StandBysChildBean) JsonUtil.getBean(result.getData().getString("chunk"), StandBysChildBean.class);
                    if (new_chunk != null) {
                        new_chunk.setServer_id(new_chunk.getChunk_id());
                        // The server copy is inserted before the local draft is deleted, so one of
                        // the two rows is always present.
                        StandByChildUntils.getInstance().insert(new_chunk);
                        StandByChildUntils.getInstance().delete(local_chunk);
                        callBack.onFinish(new_chunk, true);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else {
                    // A rejected request, a server failure or a network error all end in a local
                    // create, reported as not synced.
                    local_todo_chunk_create(local_chunk, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                local_todo_chunk_create(local_chunk, callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_todo_chunk_create(local_chunk, callBack);
            }
        });
    }

    /**
     * 本地创建待办便签小便签
     */
    private void local_todo_chunk_create(StandBysChildBean bean, NoteOperationHelper.ObjectCallBack back) {
        StandByChildUntils.getInstance().insert(bean);
        // A chunk created locally still gets its alarm scheduled here.
        SetAlarmTimer.SetStandyBy(bean);
        // false marks the chunk as local only.
        back.onFinish(bean, false);
    }

    // 创建待办便签，未登录时不在本地缓存
    public void post_todo_note_create(StandBysBean noteBean, NoteOperationHelper.ObjectCallBack callBack) {
        // Not logged in: nothing is sent or stored, and the original bean comes back with false.
        if (!RoleCheckUtil.isLogin()) {
            callBack.onFinish(noteBean, false);
            return;
        }

        // All stored chunks of the note, including ones marked deleted. Only the live subset is
        // sent, but the full list is handed to the comparison after creation.
        List<StandBysChildBean> data_chunks = StandByChildUntils.getInstance().selectNoteId(noteBean.getNote_id());

        // 删除已经标记的数据块
        List<StandBysChildBean> new_chunks = new ArrayList<>();
        for (int i = 0; i < data_chunks.size(); i++) {
            // A non-zero delete_at marks a chunk as deleted locally, so it is left out of the
            // create request.
            if (data_chunks.get(i).getDelete_at() == 0) {
                new_chunks.add(data_chunks.get(i));
            }
        }

        // 所属文件夹尚未同步到服务器时，创建失败
        FolderBean finalFolderBean = null;
        // An empty folder id, or one not found locally, sends a null folder. Only a folder found
        // locally without a server id blocks creation.
        if (!StringUtils.isNull(noteBean.getFolder_id())) {
            finalFolderBean = FolderBeanUntils.getInstance().selectByFolder_id(noteBean.getFolder_id());
            if (finalFolderBean != null) {
                if (StringUtils.isNull(finalFolderBean.getServer_id())) {
                    callBack.onFinish(noteBean, false);
                    return;
                }
            }
        }

        // 强制上传便签需要的图片
        List<String> images = new ArrayList<>();
        // Image URLs are collected once across all live chunks in first-seen order. Two chunks
        // both referencing a.png give one entry.
        for (int i = 0; i < new_chunks.size(); i++) {
            List<String> chunkImages = StringUtils.getImageList(new_chunks.get(i).getContent());
            for (int j = 0; j < chunkImages.size(); j++) {
                if (!images.contains(chunkImages.get(j))) {
                    images.add(chunkImages.get(j));
                }
            }
        }

        // 强制上传图片
        FolderBean finalFolderBean1 = finalFolderBean;
        uploadImages(images, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_todo_note_create(finalFolderBean1, noteBean, new_chunks, data_chunks, callBack);
            }
        });
    }

    private void upload_after_todo_note_create(FolderBean finalFolderBean1, StandBysBean noteBean, List<StandBysChildBean> new_chunks, List<StandBysChildBean> data_chunks, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = UserApi.getSingleton().post_todo_note_create(noteBean, finalFolderBean1, new_chunks);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess()) {
                    callBack.onFinish(noteBean, false);
                    return;
                }

                // Without a note object in the reply, nothing local is changed and creation counts
                // as failed.
                if (!responseResult.getData().containsKey("note")) {
                    callBack.onFinish(noteBean, false);
                    return;
                }

                StandBysBean standBysBean = JsonUtil.getBean(responseResult.getData().getString("note"), StandBysBean.class);
                if (standBysBean == null) {
                    callBack.onFinish(noteBean, false);
                    return;
                }
                // The server's note id doubles as the server id, which marks the note as synced.
                standBysBean.setServer_id(standBysBean.getNote_id());
                standBysBean.setDelete_at(0);

                List<StandBysChildBean> serverChunks = new ArrayList<>();

                // A missing or unparsable chunks array leaves serverChunks empty. The local chunks are
                // still deleted below and none are inserted.
                List list = JsonUtil.getArrays(responseResult.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                if (list != null) {
                    serverChunks.addAll(list);
                }

                for (int i = 0; i < serverChunks.size(); i++) {
                    serverChunks.get(i).setServer_id(serverChunks.get(i).getChunk_id());
                }

                // Operation records were keyed by the local note id. They are rekeyed to the
                // server note id so later syncs point at the created note.
                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(noteBean.getTeam_id(), noteBean.getNote_id());
                if (!operatingRecordBeans.isEmpty()) {
                    for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                        operatingRecordBean.setServer_id(standBysBean.getNote_id());
                        operatingRecordBean.setLocal_id(standBysBean.getNote_id());
                        OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                    }
                }

                // 对比更新
                DataComparisonUtil.DataComparisonTodoChunk(data_chunks, serverChunks, standBysBean);

                // The local note and its chunks are removed by the old local note id before the
                // server copies are stored, so the note is not kept twice.
                StandByUntils.getInstance().delete(noteBean);
                StandByChildUntils.getInstance().deleteByNoteId(noteBean.getNote_id());
                StandByUntils.getInstance().insert(standBysBean);
                StandByChildUntils.getInstance().insertInTx(serverChunks);

                // The caller receives the server bean, not the one passed in, and must use it from
                // here on.
                callBack.onFinish(standBysBean, true);
            }

            @Override
            public void onFailed(String error_msg) {
                callBack.onFinish(noteBean, false);
            }

            @Override
            public void onNetError(String error_msg) {
                callBack.onFinish(noteBean, false);
            }

        });
    }

    // 便签复制
    public void todo_note_copy(FolderBean parentFolderBean, StandBysBean oldNoteBean, List<StandBysChildBean> new_chunks, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest;
        // Routing: a personal folder with a local folder id but no server id is copied locally
        // only, with no request and no image upload. A personal target without a folder id, or one
        // with a server id, is copied on the user's server space. Any team id goes to the team
        // endpoint.
        if (StringUtils.isNull(parentFolderBean.getTeam_id())) {
            if (StringUtils.isNull(parentFolderBean.getServer_id())) {
                if (!StringUtils.isNull(parentFolderBean.getFolder_id())) {
                    // 本地复制
                    local_todo_note_copy(oldNoteBean, new_chunks, parentFolderBean, callBack);
                    return;
                } else {
                    postRequest = UserApi.getSingleton().post_todo_note_copy_to_user(oldNoteBean, parentFolderBean, new_chunks);
                }
            } else {
                postRequest = UserApi.getSingleton().post_todo_note_copy_to_user(oldNoteBean, parentFolderBean, new_chunks);
            }
        } else {
            postRequest = UserApi.getSingleton().post_todo_note_copy_to_team(oldNoteBean, parentFolderBean, new_chunks);
        }

        // 上传需要的图片
        List<String> list = StringUtils.getAllNoteImageList(new ArrayList<>(new_chunks));
        uploadImages(list, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                // 远程创建
                HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        // A rejected personal copy falls back to a local copy that is marked
                        // unsynced. A team copy has no local fallback and reports the server
                        // message as an error.
                        if (!responseResult.isOperationSuccess() || !responseResult.getData().containsKey("note")) {

                            if (StringUtils.isNull(parentFolderBean.getTeam_id())) {
                                local_todo_note_copy(oldNoteBean, new_chunks, parentFolderBean, callBack);
                                return;
                            }

                            callBack.onError(responseResult.getMsg());
                            return;
                        }

                        StandBysBean standBysBean = JsonUtil.getBean(responseResult.getData().getString("note"), StandBysBean.class);
                        if (standBysBean == null) {
                            callBack.onError("数据解析错误");
                            return;
                        }

                        standBysBean.setServer_id(standBysBean.getNote_id());

                        // Chunks are optional in the reply. The note is stored even when they are
                        // absent or unparsable.
                        if (responseResult.getData().getJSONObject("note").containsKey("chunks")) {
                            List<StandBysChildBean> list = JsonUtil.getArrays(responseResult.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setServer_id(list.get(i).getChunk_id());
                                }
                                StandByChildUntils.getInstance().insertInTx(list);
                            }
                        }

                        StandByUntils.getInstance().insert(standBysBean);
                        callBack.onFinish(standBysBean, true);
                    }

                    @Override
                    public void onFailed(String error_msg) {
                        if (StringUtils.isNull(parentFolderBean.getTeam_id())) {
                            local_todo_note_copy(oldNoteBean, new_chunks, parentFolderBean, callBack);
                            return;
                        }

                        callBack.onError(error_msg);
                    }

                    @Override
                    public void onNetError(String error_msg) {
                        if (StringUtils.isNull(parentFolderBean.getTeam_id())) {
                            local_todo_note_copy(oldNoteBean, new_chunks, parentFolderBean, callBack);
                            return;
                        }
                        callBack.onError(error_msg);
                    }
                });

            }
        });
    }

    private void local_todo_note_copy(StandBysBean oldNoteBean, List<StandBysChildBean> new_chunks, FolderBean parentFolderBean, NoteOperationHelper.ObjectCallBack callBack) {
        // The copy gets fresh local ids and an empty server id, so it is treated as a new unsynced
        // note.
        StandBysBean new_noteBean = oldNoteBean.clone();

        // 便签新id
        new_noteBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        // 清空服务器id
        new_noteBean.setServer_id("");
        // 便签id
        new_noteBean.setId(null);
        // 便签新的团队id
        new_noteBean.setTeam_id(parentFolderBean.getTeam_id());
        // 便签新的文件夹id
        new_noteBean.setFolder_id(parentFolderBean.getFolder_id());
        // 便签新的上级文件夹id
        new_noteBean.setParent_folder_id(parentFolderBean.getParent_folder_id());
        new_noteBean.setDelete_at(0);

        List<StandBysChildBean> copiedChunks = new ArrayList<>();
        for (int i = 0; i < new_chunks.size(); i++) {
            // Each chunk clone is reattached to the copied note's id and given its own new chunk
            // id.
            StandBysChildBean standBysChildBean = new_chunks.get(i).clone();
            standBysChildBean.setId(null);
            standBysChildBean.setServer_id("");
            standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            standBysChildBean.setNote_id(new_noteBean.getNote_id());
            copiedChunks.add(standBysChildBean);
        }

        StandByUntils.getInstance().insert(new_noteBean);
        StandByChildUntils.getInstance().insertInTx(copiedChunks);
        // false tells the caller the copy exists only locally.
        callBack.onFinish(new_noteBean, false);
    }

    // 修改待办数据块
    public void post_todo_chunk_modify(List<String> updata_key_list, StandBysChildBean modifiedBean, NoteOperationHelper.ObjectCallBack callBack) {
        // The parent note must exist locally, looked up by the chunk's note id and team id.
        StandBysBean noteBean = StandByUntils.getInstance().selectNoteId(modifiedBean.getNote_id(), modifiedBean.getTeam_id());
        if (noteBean == null) {
            callBack.onError("该数据块所属便签不存在");
            return;
        }

        // 尚未同步到服务器时本地修改
        if (StringUtils.isNull(modifiedBean.getServer_id())) {
            local_todo_chunk_modify(updata_key_list, modifiedBean, callBack);
            return;
        }

        List<String> img_list = StringUtils.getImageList(modifiedBean.getContent());
        List<String> new_list = new ArrayList<>();
        for (int i = 0; i < img_list.size(); i++) {
            // Images the OSS check reports as already present are skipped, so only missing ones
            // are uploaded.
            if (!AliOssUtil.getInstance().exist(img_list.get(i))) {
                if (!new_list.contains(img_list.get(i))) {
                    new_list.add(img_list.get(i));
                }
            }
        }

        // 去除重复图片，防止多次上传
        new_list = deduplicationImages(new_list);

        // 强制上传便签需要的图片
        startUploadImages(new_list, new OperationCallBack() {
            @Override
            public void onFinish() {
                todo_chunk_modify(updata_key_list, modifiedBean, callBack);
            }
        });
    }

    private void todo_chunk_modify(List<String> updata_key_list, StandBysChildBean modifiedBean, NoteOperationHelper.ObjectCallBack callBack) {

        // 获取需要修改的参数列表
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < updata_key_list.size(); i++) {
            jsonObject = getUpdateTodoChunkJsonObject(updata_key_list.get(i), jsonObject, modifiedBean);
        }

        // chunk_id is always added last to identify the target, whatever keys were changed.
        jsonObject.put("chunk_id", modifiedBean.getChunk_id());

        PostRequest postRequest = UserApi.getSingleton().post_todo_chunk_modify(jsonObject);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // Cleared only once the server has accepted the change. The local fallback
                    // leaves it as is.
                    modifiedBean.setStandbyString2("");
                    StandByChildUntils.getInstance().insert(modifiedBean);
                    callBack.onFinish(modifiedBean, true);
                } else {
                    // Any rejection, failure or network error stores the change locally and
                    // reports false.
                    local_todo_chunk_modify(updata_key_list, modifiedBean, callBack);
                }
            }

            @Override
            public void onFailed(String error_msg) {
                local_todo_chunk_modify(updata_key_list, modifiedBean, callBack);
            }

            @Override
            public void onNetError(String error_msg) {
                local_todo_chunk_modify(updata_key_list, modifiedBean, callBack);
            }
        });
    }

    private void local_todo_chunk_modify(List<String> updata_key_list, StandBysChildBean modifiedBean, NoteOperationHelper.ObjectCallBack callBack) {
        // Pending update keys are recorded only for chunks already on the server.
        if (!StringUtils.isNull(modifiedBean.getServer_id())) {
            ConversionBean.setLocalUpdataData(modifiedBean, updata_key_list);
        }
        StandByChildUntils.getInstance().insert(modifiedBean);
        // The alarm is rescheduled only on this local path.
        SetAlarmTimer.UpdateStandBy(modifiedBean);
        callBack.onFinish(modifiedBean, false);
    }

    /**
     * Called once per changed key, adding that key's fields to the same object. Keys not listed
     * here add nothing.
     */
    private JSONObject getUpdateTodoChunkJsonObject(String updata_key, JSONObject jsonObject, StandBysChildBean modifiedBean) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // 排序
        if (ErrorKeyUtils.sort.equals(updata_key)) {
            jsonObject.put("sort", modifiedBean.getSort());
        }

        // 内容
        if (ErrorKeyUtils.content.equals(updata_key)) {
            jsonObject.put("content", modifiedBean.getContent());
        }

        // 完成
        else if (ErrorKeyUtils.done.equals(updata_key)) {
            // Marking done also sends who did it, so the server records the doer with the state.
            jsonObject.put("done", modifiedBean.getDone());
            jsonObject.put("done_at", modifiedBean.getDone_at());
            jsonObject.put("doer_id", modifiedBean.getDoer_id());
            jsonObject.put("doer_nickname", modifiedBean.getDoer_nickname());
            jsonObject.put("doer_username", modifiedBean.getDoer_username());
        }

        // 关闭
        else if (ErrorKeyUtils.close.equals(updata_key)) {
            // Closing sends only the doer fields.
            jsonObject.put("doer_id", modifiedBean.getDoer_id());
            jsonObject.put("doer_nickname", modifiedBean.getDoer_nickname());
            jsonObject.put("doer_username", modifiedBean.getDoer_username());
        }

        // 优先级
        else if (ErrorKeyUtils.priority.equals(updata_key)) {
            jsonObject.put("priority", modifiedBean.getPriority());
        }

        // 提醒用户
        else if (ErrorKeyUtils.notify_user_ids.equals(updata_key)) {
            jsonObject.put("notify_user_ids", modifiedBean.getNotify_user_ids());
        }

        // 常量提醒模式包括该参数所有提醒参数
        else if (ErrorKeyUtils.constant_pattern.equals(updata_key)) {
            jsonObject.put("notify_sms", modifiedBean.getNotify_sms());
            jsonObject.put("notify_desktop_popup", modifiedBean.getNotify_desktop_popup());
            jsonObject.put("notify_mobile_popup", modifiedBean.getNotify_mobile_popup());

            jsonObject.put("notify_hour", modifiedBean.getNotify_hour());
            jsonObject.put("notify_minute", modifiedBean.getNotify_minute());

            jsonObject.put("notify_predefined_aheads", modifiedBean.getNotify_predefined_aheads());
            jsonObject.put("notify_custom_aheads", modifiedBean.getNotify_custom_aheads());


            jsonObject.put("constant_pattern", modifiedBean.getConstant_pattern());
            jsonObject.put("notify_year", modifiedBean.getNotify_year());
            jsonObject.put("notify_month", modifiedBean.getNotify_month());
            jsonObject.put("notify_day", modifiedBean.getNotify_day());

            //  自定义日期提醒
            jsonObject.put("constant_dates", modifiedBean.getConstant_dates());

            // 每周单日模式提醒（星期几）
            jsonObject.put("constant_days_of_week", modifiedBean.getConstant_days_of_week());

            // 连续提醒开启时间设置
            jsonObject.put("constant_year_from", modifiedBean.getConstant_year_from());
            jsonObject.put("constant_month_from", modifiedBean.getConstant_month_from());
            jsonObject.put("constant_day_from", modifiedBean.getConstant_day_from());

            // 连续提醒覆盖模式参数
            jsonObject.put("constant_over_pattern", modifiedBean.getConstant_over_pattern());
            jsonObject.put("constant_days_of_month", modifiedBean.getConstant_days_of_month());
            jsonObject.put("constant_months_of_year", modifiedBean.getConstant_months_of_year());
            jsonObject.put("constant_times", modifiedBean.getConstant_times());

            // 连续提醒结束时间设置
            jsonObject.put("constant_year_to", modifiedBean.getConstant_year_to());
            jsonObject.put("constant_month_to", modifiedBean.getConstant_month_to());
            jsonObject.put("constant_day_to", modifiedBean.getConstant_day_to());

            jsonObject.put("constant_days_of_year", modifiedBean.getConstant_days_of_year());

            jsonObject.put("constant_at", modifiedBean.getConstant_at());
        }

        return jsonObject;
    }

    // 获取数据块
    public void get_todo_chunk(String chunk_id, NoteOperationHelper.GetChunkCallBack callBack) {
        GetRequest getRequest = UserApi.getSingleton().get_todo_chunk(chunk_id);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // The fetched chunk replaces the local copy and is marked synced and not
                    // deleted.
                    StandBysChildBean standBysChildBean = JsonUtil.getBean(responseResult.getData().getString("chunk"), StandBysChildBean.class);
                    if (standBysChildBean == null) {
                        callBack.onError("数据解析失败");
                        return;
                    }
                    standBysChildBean.setServer_id(standBysChildBean.getChunk_id());
                    standBysChildBean.setDelete_at(0);

                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    // A null or missing crews array is passed on as an empty list.
                    List<CrewBean> crewBeans = JsonUtil.getArrays(responseResult.getData().getString("crews"), CrewBean.class);
                    List<CrewBean> new_crewBeans = new ArrayList<>();
                    if (crewBeans != null) {
                        new_crewBeans.addAll(crewBeans);
                    }
                    callBack.onFinish(standBysChildBean, new_crewBeans);
                } else {
                    // Server codes for a deleted note, a deleted chunk or lost team access each
                    // get their own callback. Anything else is a generic error.
                    if ("NoteNotFound".equals(responseResult.getCode())) {
                        callBack.onNoteDelete(responseResult.getMsg());
                    } else if ("ChunkNotFound".equals(responseResult.getCode())) {
                        callBack.onChunkDelete(responseResult.getMsg());
                    } else if ("AccessTeamForbidden".equals(responseResult.getCode())) {
                        callBack.onNoAccess(responseResult.getMsg());
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String error_msg) {
                callBack.onError(error_msg);
            }

            @Override
            public void onNetError(String error_msg) {
                callBack.onError(error_msg);
            }
        });
    }

    // 修改待办显示设置
    public void modify_todo_setting(ThemeBean modifyThemeBean, String theme_type, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest;
        // theme_type is validated before the login check, so an unknown type is rejected even when
        // offline.
        if ("today_todo_setting".equals(theme_type)) {
            // 今日待办
            postRequest = UserApi.getSingleton().post_modify_today_todo_setting(modifyThemeBean);
        }

        else if ("coming_todo_setting".equals(theme_type)) {
            // 即将待办
            postRequest = UserApi.getSingleton().post_modify_coming_todo_setting(modifyThemeBean);
        }

        else if ("done_todo_setting".equals(theme_type)) {
            // 已完成待办
            postRequest = UserApi.getSingleton().post_modify_done_todo_setting(modifyThemeBean);
        }

        else if ("expired_todo_setting".equals(theme_type)) {
            // 已过期待办
            postRequest = UserApi.getSingleton().post_modify_expired_todo_setting(modifyThemeBean);
        }

        else {
            callBack.onError("未知类型");
            return;
        }

        // Not logged in: the setting is stored locally and marked for a later upload.
        if (!RoleCheckUtil.isLogin()) {
            local_modify_todo_setting(modifyThemeBean, theme_type, callBack);
            return;
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                    if ("today_todo_setting".equals(theme_type)) {
                        // 今日待办
                        modifyThemeBean.setError_data("");
                        userMessageBean.setDefault_todo_setting_bean(modifyThemeBean);
                    }

                    else if ("coming_todo_setting".equals(theme_type)) {
                        // 即将待办
                        modifyThemeBean.setError_data("");
                        userMessageBean.setComing_todo_setting_bean(modifyThemeBean);
                    }

                    else if ("done_todo_setting".equals(theme_type)) {
                        // 已完成待办
                        modifyThemeBean.setError_data("");
                        userMessageBean.setDone_todo_setting_bean(modifyThemeBean);
                    }

                    else if ("expired_todo_setting".equals(theme_type)) {
                        // 已过期待办
                        modifyThemeBean.setError_data("");
                        userMessageBean.setExpired_todo_setting_bean(modifyThemeBean);
                    }

                    else {
                        callBack.onError("未知类型");
                        return;
                    }

                    // Stores the updated user message after exactly one of the four settings has
                    // been replaced.
                    UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                    callBack.onFinish(modifyThemeBean, true);
                } else {
                    local_modify_todo_setting(modifyThemeBean, theme_type, callBack);
                }
            }

            @Override
            public void onFailed(String error_msg) {
                local_modify_todo_setting(modifyThemeBean, theme_type, callBack);
            }

            @Override
            public void onNetError(String error_msg) {
                local_modify_todo_setting(modifyThemeBean, theme_type, callBack);
            }
        });
    }

    private void local_modify_todo_setting(ThemeBean modifyThemeBean, String theme_type, NoteOperationHelper.ObjectCallBack callBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        if ("today_todo_setting".equals(theme_type)) {
            // 今日待办
            ConversionBean.setLocalUpdataData(modifyThemeBean, ErrorKeyUtils.theme);
            userMessageBean.setDefault_todo_setting_bean(modifyThemeBean);
        }

        else if ("coming_todo_setting".equals(theme_type)) {
            // 即将待办
            ConversionBean.setLocalUpdataData(modifyThemeBean, ErrorKeyUtils.theme);
            userMessageBean.setComing_todo_setting_bean(modifyThemeBean);
        }

        else if ("done_todo_setting".equals(theme_type)) {
            // 已完成待办
            ConversionBean.setLocalUpdataData(modifyThemeBean, ErrorKeyUtils.theme);
            userMessageBean.setDone_todo_setting_bean(modifyThemeBean);
        }

        else if ("expired_todo_setting".equals(theme_type)) {
            // 已过期待办
            ConversionBean.setLocalUpdataData(modifyThemeBean, ErrorKeyUtils.theme);
            userMessageBean.setExpired_todo_setting_bean(modifyThemeBean);
        }

        else {
            callBack.onError("未知类型");
            return;
        }

        UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
        // false tells the caller the setting is saved only locally.
        callBack.onFinish(modifyThemeBean, false);
    }

    /**
     * Replaces all local to-do chunks of the note with new_chunks, or with the chunk list the
     * server returns.
     */
    public void todo_note_recover(StandBysBean dataNote,
                                  List<StandBysChildBean> new_chunks,
                                  final NoteOperationHelper.UpdateNoteCallBack callBack) {
        // A note with a local id but no server id is never sent to the server. A note whose
        // note_id is null still takes the server path.
        if (!StringUtils.isNull(dataNote.getNote_id()) && StringUtils.isNull(dataNote.getServer_id())) {
            local_todo_note_recover(dataNote, new_chunks, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_todo_note_recover(
                dataNote.getTeam_id(), dataNote.getNote_id(), new_chunks);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A refused operation or a reply without "chunks" is not treated as an error. The
                // local chunks are restored instead.
                if (!result.isOperationSuccess() || result.getData() == null ||
                        !result.getData().containsKey("chunks")) {
                    local_todo_note_recover(dataNote, new_chunks, callBack);
                    return;
                }
                // The server's chunk_id becomes the local server_id. This marks each stored chunk
                // as already known to the server.
                List<StandBysChildBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"),
                        StandBysChildBean.class);
                // If the chunk list cannot be parsed, nothing is deleted or inserted. The callback
                // receives onError, not onFinish.
                if (arrays == null) {
                    callBack.onError("数据解析失败");
                    return;
                }
                for (int i = 0; i < arrays.size(); i++) {
                    StandBysChildBean bean = arrays.get(i);
                    bean.setServer_id(bean.getChunk_id());
                }
                // Deleting before inserting keeps only the returned chunks for this note.
                // Reversing the two calls would remove the rows just inserted.
                StandByChildUntils.getInstance().deleteByNoteId(dataNote.getNote_id());
                StandByChildUntils.getInstance().insertInTx(arrays);
                callBack.onFinish(dataNote, true);
            }

            @Override
            public void onFailed(String result) {
                local_todo_note_recover(dataNote, new_chunks, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                local_todo_note_recover(dataNote, new_chunks, callBack);
            }
        });
    }

    /**
     * Used both for notes that exist only locally and as the fallback for any server failure. It
     * always reports false.
     */
    private void local_todo_note_recover(StandBysBean bean,
                                         List<StandBysChildBean> list, NoteOperationHelper.UpdateNoteCallBack back) {
        StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
        StandByChildUntils.getInstance().insertInTx(list);
        back.onFinish(bean, false);
    }


    public void remind_note_recover(RemindBean dataNote, List<RemindChildBean> new_chunks, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (!StringUtils.isNull(dataNote.getNote_id()) && StringUtils.isNull(dataNote.getServer_id())) {
            local_remind_note_recover(dataNote, new_chunks, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_remind_note_recover(dataNote.getNote_id(), new_chunks);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (!result.isOperationSuccess() || result.getData() == null ||
                        !result.getData().containsKey("chunks")) {
                    local_remind_note_recover(dataNote, new_chunks, callBack);
                    return;
                }
                List<RemindChildBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"),
                        RemindChildBean.class);
                if (arrays == null) {
                    callBack.onError("数据解析失败");
                    return;
                }
                for (int i = 0; i < arrays.size(); i++) {
                    RemindChildBean bean = arrays.get(i);
                    bean.setServer_id(bean.getChunk_id());
                }
                RemindChildUntils.getInstance().deleteByNoteId(dataNote.getNote_id());
                RemindChildUntils.getInstance().insertList(arrays);
                callBack.onFinish(dataNote, true);
            }

            @Override
            public void onFailed(String result) {
                local_remind_note_recover(dataNote, new_chunks, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                local_remind_note_recover(dataNote, new_chunks, callBack);
            }
        });
    }

    private void local_remind_note_recover(RemindBean bean,
                                           List<RemindChildBean> list, NoteOperationHelper.UpdateNoteCallBack back) {
        RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
        RemindChildUntils.getInstance().insertList(list);
        back.onFinish(bean, false);
    }


    public void timeline_note_recover(TimeLineBean dataNote,
                                      List<TimeLineModeBean> new_chunks, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (!StringUtils.isNull(dataNote.getNote_id()) && StringUtils.isNull(dataNote.getServer_id())) {
            timeline_remind_note_recover(dataNote, new_chunks, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_timeline_note_recover(dataNote.getNote_id(), new_chunks);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (!result.isOperationSuccess() || result.getData() == null ||
                        !result.getData().containsKey("chunks")) {
                    timeline_remind_note_recover(dataNote, new_chunks, callBack);
                    return;
                }
                List<TimeLineModeBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"),
                        TimeLineModeBean.class);
                if (arrays == null) {
                    callBack.onError("数据解析失败");
                    return;
                }

                for (int i = 0; i < arrays.size(); i++) {
                    TimeLineModeBean bean = arrays.get(i);
                    bean.setServer_id(bean.getChunk_id());
                }
                TimeLineChildUntils.getInstance().deleteByNoteId(dataNote.getNote_id());
                TimeLineChildUntils.getInstance().insertList(arrays);
                callBack.onFinish(dataNote, true);
            }

            @Override
            public void onFailed(String result) {
                timeline_remind_note_recover(dataNote, new_chunks, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                timeline_remind_note_recover(dataNote, new_chunks, callBack);
            }
        });
    }

    private void timeline_remind_note_recover(TimeLineBean bean,
                                              List<TimeLineModeBean> list, NoteOperationHelper.UpdateNoteCallBack back) {
        TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
        TimeLineChildUntils.getInstance().insertList(list);
        back.onFinish(bean, false);
    }

    /**
     * Only TimeLineModeBean and StandBysChildBean are accepted. Any other object gets onError
     * before a request is built or anything is stored.
     */
    public void chunk_modify_priority(final String priority, final Object object,
                                      final NoteOperationHelper.ObjectCallBack callBack) {
        String server_id;
        PostRequest request;
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean bean = (TimeLineModeBean) object;
            server_id = bean.getServer_id();
            request = UserApi.getSingleton().post_timeline_chunk_modify_priority(bean.getChunk_id(), priority);
        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean bean = (StandBysChildBean) object;
            request = UserApi.getSingleton().post_todo_chunk_modify_priority(bean.getChunk_id(), priority);
            server_id = bean.getServer_id();
        } else {
            callBack.onError("未知类型");
            return;
        }
        // A chunk without a server id only changes locally, so the request built above is never
        // sent.
        if (StringUtils.isNull(server_id)) {
            local_chunk_modify_priority(object, priority, callBack);
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if (object instanceof TimeLineModeBean) {
                        TimeLineModeBean bean = (TimeLineModeBean) object;
                        bean.setPriority(priority);
                        // The bean already carries its id, so this insert rewrites the stored
                        // chunk with the new priority.
                        TimeLineChildUntils.getInstance().insert(bean);
                    } else if (object instanceof StandBysChildBean) {
                        StandBysChildBean bean = (StandBysChildBean) object;
                        bean.setPriority(priority);
                        StandByChildUntils.getInstance().insert(bean);
                    }
                    callBack.onFinish(object, true);
                } else {
                    local_chunk_modify_priority(object, priority, callBack);
                }
            }

            @Override
            public void onFailed(String result) {
                local_chunk_modify_priority(object, priority, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                local_chunk_modify_priority(object, priority, callBack);
            }
        });
    }

    private void local_chunk_modify_priority(Object object, String priority, NoteOperationHelper.ObjectCallBack back) {
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean bean = (TimeLineModeBean) object;
            bean.setPriority(priority);
            // Only chunks the server already knows are flagged with a pending priority update. A
            // chunk that exists only locally is just stored.
            if (!StringUtils.isNull(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.priority);
            }
            TimeLineChildUntils.getInstance().insert(bean);
        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean bean = (StandBysChildBean) object;
            bean.setPriority(priority);
            if (!StringUtils.isNull(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.priority);
            }
            StandByChildUntils.getInstance().insert(bean);
        } else {
            back.onError("未知类型");
            return;
        }
        back.onFinish(object, false);
    }

    public void todo_chunk_done(JSONObject object, final StandBysChildBean cloneBean,
                                final List<StandBysChildBean> todo_chunks, final NoteOperationHelper.ObjectCallBack callBack) {
        if (StringUtils.isNull(cloneBean.getServer_id())) {
            local_todo_chunk_done(cloneBean, todo_chunks, callBack);
            return;
        }
        PostRequest request = UserApi.getSingleton().post_todo_chunk_do(object);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    // onFinish receives the parsed origin chunk if there is one. Otherwise it
                    // receives the list of done chunks, which may be empty. Callers must handle
                    // both types.
                    StandBysChildBean bean = null;
                    List<StandBysChildBean> list = new ArrayList<>();
                    if (result.getData().containsKey("origin_chunk")) {
                        bean = (StandBysChildBean) JsonUtil.getBean(result.getData().getString("origin_chunk"), StandBysChildBean.class);
                        if (bean != null) {
                            bean.setServer_id(bean.getChunk_id());
                            StandByChildUntils.getInstance().insert(bean);
                        }
                    }
                    if (result.getData().containsKey("done_chunks")) {
                        List<StandBysChildBean> arrays =
                                JsonUtil.getArrays(result.getData().getString("done_chunks"), StandBysChildBean.class);
                        if (arrays != null) {
                            list.addAll(arrays);
                        }
                    }
                    // Done chunks from the server are stored with server_id set to their chunk_id,
                    // so they count as synced.
                    for (int i = 0; i < list.size(); i++) {
                        StandBysChildBean chunk = list.get(i);
                        chunk.setServer_id(chunk.getChunk_id());
                    }
                    StandByChildUntils.getInstance().insertInTx(list);
                    // The sound plays on both the server and local paths, including when the
                    // server returned no chunks.
                    BaseApplication.getInstance().playSound();
                    if (bean != null) {
                        callBack.onFinish(bean, true);
                    } else {
                        callBack.onFinish(list, true);
                    }
                } else {
                    local_todo_chunk_done(cloneBean, todo_chunks, callBack);
                }
            }

            @Override
            public void onFailed(String result) {
                local_todo_chunk_done(cloneBean, todo_chunks, callBack);
            }

            @Override
            public void onNetError(String errorMsg) {
                local_todo_chunk_done(cloneBean, todo_chunks, callBack);
            }
        });
    }

    private void local_todo_chunk_done(StandBysChildBean bean, List<StandBysChildBean> list
            , NoteOperationHelper.ObjectCallBack back) {
        if (!StringUtils.isNull(bean.getServer_id())) {
            ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.done);
        }
        StandByChildUntils.getInstance().insert(bean);
        StandByChildUntils.getInstance().insertInTx(list);
        BaseApplication.getInstance().playSound();
        back.onFinish(bean, false);
    }


    /**
     * Cuts the list into consecutive groups of groupSize, keeping their order. For example, 5
     * items with groupSize 2 give groups of 2, 2 and 1. A null or empty list gives an empty
     * result. groupSize must be positive: 0 never advances i, and a negative value makes subList
     * throw.
     */
    public <T> List<List<T>> splitList(List<T> list, int groupSize) {
        List<List<T>> result = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return result;
        }
        for (int i = 0; i < list.size(); i += groupSize) {
            int endIndex = Math.min(i + groupSize, list.size());
            // Each group is copied into its own ArrayList, so groups do not change when the source
            // list changes.
            List<T> segment = new ArrayList<>(list.subList(i, endIndex));
            result.add(segment);
        }
        return result;
    }

    /**
     * Moves a note to selectFolderBean. The route depends on the target folder's ids and on the
     * note's own server id.
     */
    public void note_move_Leap_model(Object object, FolderBean selectFolderBean, NoteOperationHelper.UpdateNoteCallBack callBack) {
        String old_folder_server_id;
        // old_folder_server_id is read from the note's own getServer_id, not from its folder.
        if (object instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) object;
            old_folder_server_id = bean.getServer_id();
        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            old_folder_server_id = bean.getServer_id();
        } else if (object instanceof RemindBean) {
            RemindBean bean = (RemindBean) object;
            old_folder_server_id = bean.getServer_id();
        } else if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            old_folder_server_id = bean.getServer_id();
        } else {
            // Objects of any other type count as having no server id.
            old_folder_server_id = "";
        }
        // Only a folder that exists locally but not yet on the server is handled without the server
        boolean http = StringUtils.isNull(selectFolderBean.getFolder_id()) ||
                !StringUtils.isNull(selectFolderBean.getServer_id());
        if (http) {
            note_move_Leap_model_to_http(object, selectFolderBean, callBack);
        } else {
            // This is reached only for a target folder that exists only locally. A note also
            // unknown to the server is moved locally. A note already on the server takes the
            // delete path.
            if (StringUtils.isNull(old_folder_server_id)) {
                note_move_Leap_model_to_local(object, selectFolderBean, callBack);
            } else {
                note_move_Leap_model_to_delete(object, selectFolderBean, callBack);
            }
        }
    }

    /**
     * Asks the server to delete the note, then replaces it locally with a copy in
     * selectFolderBean. note must be an OrdinaryBean, StandBysBean, RemindBean or TimeLineBean.
     * selectFolderBean must be non-null because the callback reads its team, folder and parent
     * folder ids.
     */
    private void note_move_Leap_model_to_delete(Object note, FolderBean selectFolderBean, NoteOperationHelper.UpdateNoteCallBack callBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        PostRequest request = null;
        // Holds the adjusted child rows, read before the request is sent. The callback clones from
        // this list and does not read the database again.
        List chunks = new ArrayList();
        if (note instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) note;
            // For ordinary notes the passed bean itself is changed here, not a clone, so the copy
            // made in the callback starts from these values.
            ordinaryBean.setVisibility("on");
            ordinaryBean.setTop("off");
            ordinaryBean.setTop_at(0L);
            ordinaryBean.setPrivacy("off");
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            request = UserApi.getSingleton().post_CommonNoteDelete(ordinaryBean.getNote_id());
        } else if (note instanceof StandBysBean) {
            StandBysBean standBysBean = ((StandBysBean) note).clone();
            standBysBean.setVisibility("on");
            standBysBean.setTop("off");
            standBysBean.setTop_at(0L);
            standBysBean.setPrivacy("off");
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<StandBysChildBean> childBeans = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
            for (StandBysChildBean childBean : childBeans) {
                // Every chunk loses its notify and over user lists and gets the current user as
                // creator before it is copied.
                childBean.setNotify_user_ids("");
                childBean.setOver_user_ids("");
                childBean.setCreater_id(userMessageBean.getUser_id());
                childBean.setCreater_username(userMessageBean.getUsername());
                childBean.setCreater_nickname(userMessageBean.getNickname());
            }
            chunks.addAll(childBeans);
            request = UserApi.getSingleton().post_todo_note_delete(standBysBean.getNote_id());
        } else if (note instanceof RemindBean) {
            RemindBean remindBean = ((RemindBean) note).clone();
            remindBean.setVisibility("on");
            remindBean.setTop("off");
            remindBean.setTop_at(0L);
            remindBean.setPrivacy("off");
            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> childBeans = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
            for (int i = 0; i < childBeans.size(); i++) {
                // "all" is kept as it is. Any other value becomes just the current user id if it
                // contains that id, and is emptied otherwise. Any value other than "all" must be
                // non-null, because contains is called on it.
                if (!"all".equals(childBeans.get(i).getRemind_user_ids())) {
                    if (("," + childBeans.get(i).getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        childBeans.get(i).setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        childBeans.get(i).setRemind_user_ids("");
                    }
                }
            }
            chunks.addAll(childBeans);
            request = UserApi.getSingleton().post_remind_note_delete(remindBean.getNote_id());
        } else if (note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = ((TimeLineBean) note).clone();
            timeLineBean.setVisibility("on");
            timeLineBean.setTop("off");
            timeLineBean.setTop_at(0L);
            timeLineBean.setPrivacy("off");
            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> childBeans = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineBean.getNote_id(), StringUtils.isInverted(timeLineBean.getNote_id()));
            for (int i = 0; i < childBeans.size(); i++) {
                if (!"all".equals(childBeans.get(i).getRemind_user_ids())) {
                    if (("," + childBeans.get(i).getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        childBeans.get(i).setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        childBeans.get(i).setRemind_user_ids("");
                    }
                }
            }
            chunks.addAll(childBeans);
            request = UserApi.getSingleton().post_timeline_note_delete(timeLineBean.getNote_id());
        }
        // A non-success answer, onFailed and onNetError all fall back to
        // note_move_Leap_model_to_local, so the note is moved in every outcome. Only the
        // server-confirmed path removes the original outright.
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    result.getData();
                    if (note instanceof OrdinaryBean) {
                        OrdinaryBean ordinaryBean = (OrdinaryBean) note;
                        OrdinaryBean ordinaryBean_copy = ordinaryBean.clone();
                        // A new note_id from the current time and an empty server_id make the copy
                        // look like a note never sent to the server. setId(null) makes insert
                        // create a new row instead of reusing the original's key.
                        ordinaryBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
                        ordinaryBean_copy.setServer_id("");
                        ordinaryBean_copy.setStandbyString2("");
                        ordinaryBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                        ordinaryBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                        ordinaryBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        ordinaryBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        ordinaryBean_copy.setId(null);

                        OrdinaryUntils.getInstance().insert(ordinaryBean_copy);
                        // The server has already accepted the delete, so the original row is
                        // removed, not soft-deleted.
                        OrdinaryUntils.getInstance().delete(ordinaryBean);
                        callBack.onFinish(ordinaryBean_copy, false);
                    } else if (note instanceof StandBysBean) {
                        StandBysBean standBysBean = (StandBysBean) note;
                        StandBysBean standBysBean_copy = standBysBean.clone();
                        standBysBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
                        standBysBean_copy.setServer_id("");
                        standBysBean_copy.setStandbyString2("");
                        standBysBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                        standBysBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                        standBysBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        standBysBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        standBysBean_copy.setId(null);

                        List<StandBysChildBean> childBeans_copy = new ArrayList<>();
                        for (Object chunk : chunks) {
                            if (chunk instanceof StandBysChildBean) {
                                StandBysChildBean standBysChildBean_copy = ((StandBysChildBean) chunk).clone();
                                standBysChildBean_copy.setServer_id("");
                                // Each chunk copy gets its own chunk_id and the copy's note_id, so
                                // it hangs under the new note. delete_at is reset to 0.
                                standBysChildBean_copy.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                standBysChildBean_copy.setNote_id(standBysBean_copy.getNote_id());
                                standBysChildBean_copy.setStandbyString2("");
                                standBysChildBean_copy.setId(null);
                                standBysChildBean_copy.setDelete_at(0L);
                                standBysChildBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                                standBysChildBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                                standBysChildBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                                childBeans_copy.add(standBysChildBean_copy);
                            }
                        }

                        // The copy and its chunks are written before the original is deleted. If a
                        // step in between throws, the note exists twice rather than not at all.
                        StandByUntils.getInstance().insert(standBysBean_copy);
                        StandByChildUntils.getInstance().insertInTx(childBeans_copy);
                        StandByUntils.getInstance().delete(standBysBean);
                        // Uses the original's note_id, which differs from the copy's new note_id.
                        // Only the old chunks are removed, and the chunks just inserted for the
                        // copy survive.
                        StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
                        callBack.onFinish(standBysBean_copy, false);
                    } else if (note instanceof RemindBean) {
                        RemindBean remindBean = (RemindBean) note;
                        RemindBean remindBean_copy = remindBean.clone();
                        remindBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
                        remindBean_copy.setServer_id("");
                        remindBean_copy.setStandbyString2("");
                        remindBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                        remindBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                        remindBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        remindBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        remindBean_copy.setId(null);

                        List<RemindChildBean> childBeans_copy = new ArrayList<>();
                        for (Object chunk : chunks) {
                            if (chunk instanceof RemindChildBean) {
                                RemindChildBean remindChildBean_copy = ((RemindChildBean) chunk).clone();
                                remindChildBean_copy.setServer_id("");
                                remindChildBean_copy.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                remindChildBean_copy.setNote_id(remindBean_copy.getNote_id());
                                remindChildBean_copy.setStandbyString2("");
                                remindChildBean_copy.setId(null);
                                remindChildBean_copy.setDelete_at(0L);
                                remindChildBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                                childBeans_copy.add(remindChildBean_copy);
                            }
                        }

                        RemindUntils.getInstance().insert(remindBean_copy);
                        // Chunk copies are inserted under the new note_id before deleteByNoteId
                        // runs on the old one. Reversing the ids here would delete the copies.
                        RemindChildUntils.getInstance().insertList(childBeans_copy);
                        RemindUntils.getInstance().delete(remindBean);
                        RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                        callBack.onFinish(remindBean_copy, false);
                    } else if (note instanceof TimeLineBean) {
                        TimeLineBean timeLineBean = (TimeLineBean) note;
                        TimeLineBean remindBean_copy = timeLineBean.clone();
                        remindBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
                        remindBean_copy.setServer_id("");
                        remindBean_copy.setStandbyString2("");
                        remindBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                        remindBean_copy.setFolder_id(selectFolderBean.getFolder_id());
                        remindBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        remindBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        remindBean_copy.setId(null);

                        List<TimeLineModeBean> childBeans_copy = new ArrayList<>();
                        for (Object chunk : chunks) {
                            if (chunk instanceof TimeLineModeBean) {
                                TimeLineModeBean timeLineModeBean_copy = ((TimeLineModeBean) chunk).clone();
                                timeLineModeBean_copy.setServer_id("");
                                timeLineModeBean_copy.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                timeLineModeBean_copy.setNote_id(remindBean_copy.getNote_id());
                                timeLineModeBean_copy.setStandbyString2("");
                                timeLineModeBean_copy.setId(null);
                                timeLineModeBean_copy.setDelete_at(0L);
                                timeLineModeBean_copy.setTeam_id(selectFolderBean.getTeam_id());
                                childBeans_copy.add(timeLineModeBean_copy);
                            }
                        }
                        // The copy is held in remindBean_copy but is a TimeLineBean. Its chunks
                        // were given its note_id above, so this insert and the chunk insert must
                        // use the same bean.
                        TimeLineUntils.getInstance().insert(remindBean_copy);
                        TimeLineChildUntils.getInstance().insertList(childBeans_copy);
                        TimeLineUntils.getInstance().delete(timeLineBean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                        callBack.onFinish(remindBean_copy, false);
                    }
                } else {
                    // The server answered but reported no success, so the move is done locally as
                    // if the request had failed.
                    note_move_Leap_model_to_local(note, selectFolderBean, callBack);
                }
            }

            @Override
            public void onFailed(String error) {
                note_move_Leap_model_to_local(note, selectFolderBean, callBack);
            }

            @Override
            public void onNetError(String error) {
                note_move_Leap_model_to_local(note, selectFolderBean, callBack);
            }
        });
    }

    /**
     * Moves the note into selectFolderBean without the server. It runs directly or as the fallback
     * when the server delete did not succeed. The copy is always inserted first. The original is
     * then soft-deleted if it has a server_id, or deleted outright if it does not.
     */
    private void note_move_Leap_model_to_local(Object note, FolderBean selectFolderBean, NoteOperationHelper.UpdateNoteCallBack callBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        // Filled by the first chain with the adjusted child rows. The second chain clones from
        // this list.
        List chunks = new ArrayList();
        // Never changed, so onFinish always receives false from this method.
        boolean isDownload = false;
        if (note instanceof OrdinaryBean) {
            // Changes the passed bean directly, so the clone taken below carries visibility, top,
            // privacy and fold_at from here.
            OrdinaryBean ordinaryBean = (OrdinaryBean) note;
            ordinaryBean.setVisibility("on");
            ordinaryBean.setTop("off");
            ordinaryBean.setTop_at(0L);
            ordinaryBean.setPrivacy("off");
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else if (note instanceof StandBysBean) {
            StandBysBean standBysBean = ((StandBysBean) note).clone();
            standBysBean.setVisibility("on");
            standBysBean.setTop("off");
            standBysBean.setTop_at(0L);
            standBysBean.setPrivacy("off");
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
            // Same chunk adjustment as in note_move_Leap_model_to_delete: notify and over lists
            // cleared, current user set as creator.
            for (StandBysChildBean childBean : standBysChildBeans) {
                childBean.setNotify_user_ids("");
                childBean.setOver_user_ids("");
                childBean.setCreater_id(userMessageBean.getUser_id());
                childBean.setCreater_username(userMessageBean.getUsername());
                childBean.setCreater_nickname(userMessageBean.getNickname());
            }
            chunks.addAll(standBysChildBeans);
        } else if (note instanceof RemindBean) {
            RemindBean remindBean = ((RemindBean) note).clone();
            remindBean.setVisibility("on");
            remindBean.setTop("off");
            remindBean.setTop_at(0L);
            remindBean.setPrivacy("off");
            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
            for (int i = 0; i < remindChildBeans.size(); i++) {
                // "all" stays. Any other value is cut to the current user id if it contains it, or
                // emptied. A null value other than "all" throws here.
                if (!"all".equals(remindChildBeans.get(i).getRemind_user_ids())) {
                    if (("," + remindChildBeans.get(i).getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        remindChildBeans.get(i).setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        remindChildBeans.get(i).setRemind_user_ids("");
                    }
                }
            }
            chunks.addAll(remindChildBeans);
        } else if (note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = ((TimeLineBean) note).clone();
            timeLineBean.setVisibility("on");
            timeLineBean.setTop("off");
            timeLineBean.setTop_at(0L);
            timeLineBean.setPrivacy("off");
            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineBean.getNote_id(), StringUtils.isInverted(timeLineBean.getNote_id()));
            for (int i = 0; i < timeLineModeBeans.size(); i++) {
                if (!"all".equals(timeLineModeBeans.get(i).getRemind_user_ids())) {
                    if (("," + timeLineModeBeans.get(i).getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        timeLineModeBeans.get(i).setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        timeLineModeBeans.get(i).setRemind_user_ids("");
                    }
                }
            }
            chunks.addAll(timeLineModeBeans);
        }


        if (note instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) note;
            OrdinaryBean ordinaryBean_copy = ordinaryBean.clone();
            // The new note_id and empty server_id mark the copy as not yet on the server.
            // setId(null) makes insert add a new row.
            ordinaryBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
            ordinaryBean_copy.setServer_id("");
            ordinaryBean_copy.setStandbyString2("");
            ordinaryBean_copy.setTeam_id(selectFolderBean.getTeam_id());
            ordinaryBean_copy.setFolder_id(selectFolderBean.getFolder_id());
            ordinaryBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
            ordinaryBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            ordinaryBean_copy.setId(null);
            OrdinaryUntils.getInstance().insert(ordinaryBean_copy);

            // A non-empty server_id means the original came from the server, so it is only
            // soft-deleted. A note without one is removed outright.
            if (!StringUtils.isNull(ordinaryBean.getServer_id())) {
                OrdinaryUntils.getInstance().SoftDeletion(ordinaryBean);
            } else {
                OrdinaryUntils.getInstance().delete(ordinaryBean);
            }
            callBack.onFinish(ordinaryBean_copy, isDownload);
        } else if (note instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) note;
            StandBysBean standBysBean_copy = standBysBean.clone();
            standBysBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
            standBysBean_copy.setServer_id("");
            standBysBean_copy.setStandbyString2("");
            standBysBean_copy.setTeam_id(selectFolderBean.getTeam_id());
            standBysBean_copy.setFolder_id(selectFolderBean.getFolder_id());
            standBysBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
            standBysBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            standBysBean_copy.setId(null);

            List<StandBysChildBean> childBeans = new ArrayList<>();
            for (Object chunk : chunks) {
                if (chunk instanceof StandBysChildBean) {
                    StandBysChildBean standBysChildBean = ((StandBysChildBean) chunk).clone();
                    standBysChildBean.setServer_id("");
                    // New chunk_id, the copy's note_id and delete_at reset to 0 tie each cloned
                    // chunk to the new note as a live row.
                    standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    standBysChildBean.setNote_id(standBysBean_copy.getNote_id());
                    standBysChildBean.setStandbyString2("");
                    standBysChildBean.setId(null);
                    standBysChildBean.setDelete_at(0L);
                    standBysChildBean.setTeam_id(selectFolderBean.getTeam_id());
                    standBysChildBean.setFolder_id(selectFolderBean.getFolder_id());
                    standBysChildBean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                    childBeans.add(standBysChildBean);
                }
            }

            // The copy and its chunks are inserted before the original is touched, so the note is
            // never missing from the local database.
            StandByUntils.getInstance().insert(standBysBean_copy);
            StandByChildUntils.getInstance().insertInTx(childBeans);

            // When the original has a server_id, the note and its chunks are soft-deleted by the
            // old note_id. Otherwise both are deleted outright by that id. Either way the copy,
            // stored under a different note_id, is not affected.
            if (!StringUtils.isNull(standBysBean.getServer_id())) {
                StandByUntils.getInstance().SoftDeletion(standBysBean);
                StandByChildUntils.getInstance().SoftDeletionByNoteId(standBysBean.getNote_id());
            } else {
                StandByUntils.getInstance().delete(standBysBean);
                StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
            }
            callBack.onFinish(standBysBean_copy, isDownload);
        } else if (note instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) note;
            RemindBean remindBean_copy = remindBean.clone();
            remindBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
            remindBean_copy.setServer_id("");
            remindBean_copy.setStandbyString2("");
            remindBean_copy.setTeam_id(selectFolderBean.getTeam_id());
            remindBean_copy.setFolder_id(selectFolderBean.getFolder_id());
            remindBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
            remindBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            remindBean_copy.setId(null);

            List<RemindChildBean> childBeans = new ArrayList<>();
            for (Object chunk : chunks) {
                if (chunk instanceof RemindChildBean) {
                    RemindChildBean chindbean = ((RemindChildBean) chunk).clone();
                    chindbean.setServer_id("");
                    chindbean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    chindbean.setNote_id(remindBean_copy.getNote_id());
                    chindbean.setStandbyString2("");
                    chindbean.setId(null);
                    chindbean.setDelete_at(0L);
                    chindbean.setTeam_id(selectFolderBean.getTeam_id());
                    childBeans.add(chindbean);
                }
            }

            // Insert before removal, same as for stand-by notes. The original's chunks are found
            // by the old note_id, which the copies no longer carry.
            RemindUntils.getInstance().insert(remindBean_copy);
            RemindChildUntils.getInstance().insertList(childBeans);

            if (!StringUtils.isNull(remindBean.getServer_id())) {
                RemindUntils.getInstance().SoftDeletion(remindBean);
                RemindChildUntils.getInstance().SoftDeletionByNoteId(remindBean.getNote_id());
            } else {
                RemindUntils.getInstance().delete(remindBean);
                RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
            }
            callBack.onFinish(remindBean_copy, isDownload);
        } else if (note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) note;
            TimeLineBean timeLineBean_copy = timeLineBean.clone();
            timeLineBean_copy.setNote_id(SystemUtil.getcurrentTimeMillis());
            timeLineBean_copy.setServer_id("");
            timeLineBean_copy.setStandbyString2("");
            timeLineBean_copy.setTeam_id(selectFolderBean.getTeam_id());
            timeLineBean_copy.setFolder_id(selectFolderBean.getFolder_id());
            timeLineBean_copy.setParent_folder_id(selectFolderBean.getParent_folder_id());
            timeLineBean_copy.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            timeLineBean_copy.setId(null);

            List<TimeLineModeBean> childBeans = new ArrayList<>();
            for (Object chunk : chunks) {
                if (chunk instanceof TimeLineModeBean) {
                    TimeLineModeBean chindbean = ((TimeLineModeBean) chunk).clone();
                    chindbean.setServer_id("");
                    chindbean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    chindbean.setNote_id(timeLineBean_copy.getNote_id());
                    chindbean.setStandbyString2("");
                    chindbean.setId(null);
                    chindbean.setDelete_at(0L);
                    chindbean.setTeam_id(selectFolderBean.getTeam_id());
                    childBeans.add(chindbean);
                }
            }

            TimeLineUntils.getInstance().insert(timeLineBean_copy);
            TimeLineChildUntils.getInstance().insertList(childBeans);

            // Soft-deletes only when the timeline note has a server_id, otherwise deletes the note
            // and its chunks outright. The copy inserted above keeps its new note_id in both
            // cases.
            if (!StringUtils.isNull(timeLineBean.getServer_id())) {
                TimeLineUntils.getInstance().SoftDeletion(timeLineBean);
                TimeLineChildUntils.getInstance().SoftDeletionByNoteId(timeLineBean.getNote_id());
            } else {
                TimeLineUntils.getInstance().delete(timeLineBean);
                TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
            }
            callBack.onFinish(timeLineBean_copy, isDownload);
        }
    }
    /**
     * 笔记移动到团队
     *
     * @param object
     * @param selectFolderBean
     * @param callBack
     */
    private void note_move_Leap_model_to_http(final Object object, FolderBean selectFolderBean, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        // Moves one note into the chosen team folder. Visibility is forced on, pinning is cleared,
        // privacy is turned off and fold_at is set to now. The note's chunks are rewritten and
        // sent with it. On success the server copy replaces the local note and its chunks.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        PostRequest request = null;
        if (object instanceof OrdinaryBean) {//普通笔记
            final OrdinaryBean ordinaryBean = (OrdinaryBean) object;
            ordinaryBean.setVisibility("on");
            ordinaryBean.setTop("off");
            ordinaryBean.setTop_at(0L);
            ordinaryBean.setPrivacy("off");
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            request = UserApi.getSingleton().post_common_note_move_to_team(selectFolderBean, ordinaryBean);
        } else if (object instanceof StandBysBean) {//常用待办
            // The caller's bean is cloned, so the forced field values go only to the request. The
            // original object is used in onSuccess to find and delete the old local rows.
            final StandBysBean standBysBean = ((StandBysBean) object).clone();
            standBysBean.setVisibility("on");
            standBysBean.setTop("off");
            standBysBean.setTop_at(0L);
            standBysBean.setPrivacy("off");
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<StandBysChildBean> list_chunks = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
            for (StandBysChildBean chunk : list_chunks) {
                // Notify and done user lists are emptied, and the current user becomes the creator
                // of every chunk sent.
                chunk.setNotify_user_ids("");//提醒执行人置空
                chunk.setOver_user_ids("");//已执行人置空
                chunk.setCreater_id(userMessageBean.getUser_id());
                chunk.setCreater_username(userMessageBean.getUsername());
                chunk.setCreater_nickname(userMessageBean.getNickname());
            }
            request = UserApi.getSingleton().post_todo_note_move_to_team(selectFolderBean, standBysBean, list_chunks);
        } else if (object instanceof RemindBean) {//提醒
            final RemindBean remindBean = ((RemindBean) object).clone();
            remindBean.setVisibility("on");
            remindBean.setTop("off");
            remindBean.setTop_at(0L);
            remindBean.setPrivacy("off");
            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> chunks = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
            for (RemindChildBean rcb : chunks) {
                // A reminder aimed at "all" is left unchanged. Any other list shrinks to the
                // current user if it contains them, and is emptied otherwise, so no personal
                // recipients carry into the team.
                if ("all".equals(rcb.getRemind_user_ids())) continue;
                if (("," + rcb.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                    rcb.setRemind_user_ids(userMessageBean.getUser_id());
                } else {
                    rcb.setRemind_user_ids("");
                }
            }
            request = UserApi.getSingleton().post_remind_note_move_to_team(selectFolderBean, remindBean, chunks);
        } else if (object instanceof TimeLineBean) {//时间轴
            final TimeLineBean timeLineBean = ((TimeLineBean) object).clone();
            timeLineBean.setVisibility("on");
            timeLineBean.setTop("off");
            timeLineBean.setTop_at(0L);
            timeLineBean.setPrivacy("off");
            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> dateSpanList = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineBean.getNote_id(), StringUtils.isInverted(timeLineBean.getNote_id()));
            for (TimeLineModeBean rcb : dateSpanList) {
                if ("all".equals(rcb.getRemind_user_ids())) continue;
                if (("," + rcb.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                    rcb.setRemind_user_ids(userMessageBean.getUser_id());
                } else {
                    rcb.setRemind_user_ids("");
                }
            }
            request = UserApi.getSingleton().post_timeline_note_move_to_team(selectFolderBean, timeLineBean, dateSpanList);
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A reply that arrives but reports failure is passed on with the server's own
                // message.
                if (result.isOperationSuccess()) {
                    JSONObject jsonObject = result.getData();
                    if (object instanceof OrdinaryBean) {//普通笔记
                        OrdinaryBean bean = (OrdinaryBean) object;
                        OrdinaryBean ordinaryBean = JsonUtil.getBean(jsonObject.getString("note"), OrdinaryBean.class);
                        // If the returned note cannot be parsed, nothing is stored and the local
                        // note stays as it was.
                        if (ordinaryBean == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        // A non-empty server_id is what marks a note as online (see
                        // move_notes_to_team), so the returned note_id is copied into it.
                        ordinaryBean.setServer_id(ordinaryBean.getNote_id());
                        // The server copy is inserted before the old local note is deleted, so one
                        // copy of the note exists locally at every step.
                        OrdinaryUntils.getInstance().insert(ordinaryBean);
                        OrdinaryUntils.getInstance().delete(bean);
                        callBack.onFinish(ordinaryBean, true);
                    } else if (object instanceof StandBysBean) {//常用待办
                        StandBysBean bean = (StandBysBean) object;
                        JSONObject jsonNote = jsonObject.getJSONObject("note");
                        StandBysBean standBysBean = JsonUtil.getBean(jsonNote.toJSONString(), StandBysBean.class);
                        if (standBysBean == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        standBysBean.setServer_id(standBysBean.getNote_id());
                        List<StandBysChildBean> chunks = JsonUtil.getArrays(jsonNote.getString("chunks"), StandBysChildBean.class);
                        List<StandBysChildBean> chunkList = new ArrayList<>();
                        if (chunks != null) {
                            for (StandBysChildBean scb : chunks) {
                                if (scb == null) continue;
                                scb.setServer_id(scb.getChunk_id());
                                // Every chunk received is stored with delete_at reset to 0,
                                // whatever value the server sent. Null entries in the array are
                                // skipped.
                                scb.setDelete_at(0L);
                                chunkList.add(scb);
                            }
                        }
                        StandByUntils.getInstance().insert(standBysBean);
                        StandByChildUntils.getInstance().insertInTx(chunkList);
                        StandByUntils.getInstance().delete(bean);
                        // Chunks are removed by the old note's id, which comes from the original
                        // object and not from the server reply.
                        StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        callBack.onFinish(standBysBean, true);
                    } else if (object instanceof RemindBean) {//提醒
                        RemindBean bean = (RemindBean) object;
                        JSONObject jsonNote = jsonObject.getJSONObject("note");
                        RemindBean remindBean = JsonUtil.getBean(jsonNote.toJSONString(), RemindBean.class);
                        if (remindBean == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        remindBean.setServer_id(remindBean.getNote_id());
                        List<RemindChildBean> chunks = JsonUtil.getArrays(jsonNote.getString("chunks"), RemindChildBean.class);
                        List<RemindChildBean> chunkList = new ArrayList<>();
                        if (chunks != null) {
                            for (RemindChildBean rcb : chunks) {
                                if (rcb == null) continue;
                                rcb.setServer_id(rcb.getChunk_id());
                                rcb.setDelete_at(0L);
                                chunkList.add(rcb);
                            }
                        }
                        RemindUntils.getInstance().insert(remindBean);
                        RemindChildUntils.getInstance().insertList(chunkList);
                        RemindUntils.getInstance().delete(bean);
                        RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        callBack.onFinish(remindBean, true);
                    } else if (object instanceof TimeLineBean) {//时间轴
                        TimeLineBean bean = (TimeLineBean) object;
                        JSONObject jsonNote = jsonObject.getJSONObject("note");
                        TimeLineBean timeLineBean = JsonUtil.getBean(jsonNote.toJSONString(), TimeLineBean.class);
                        if (timeLineBean == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        timeLineBean.setServer_id(timeLineBean.getNote_id());
                        List<TimeLineModeBean> chunks = JsonUtil.getArrays(jsonNote.getString("chunks"), TimeLineModeBean.class);
                        List<TimeLineModeBean> chunkList = new ArrayList<>();
                        if (chunks != null) {
                            for (TimeLineModeBean tmb : chunks) {
                                if (tmb == null) continue;
                                tmb.setServer_id(tmb.getChunk_id());
                                tmb.setDelete_at(0L);
                                chunkList.add(tmb);
                            }
                        }
                        TimeLineUntils.getInstance().insert(timeLineBean);
                        TimeLineChildUntils.getInstance().insertList(chunkList);
                        TimeLineUntils.getInstance().delete(bean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                        callBack.onFinish(timeLineBean, true);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String err_msg) {
                callBack.onError(err_msg);
            }

            @Override
            public void onNetError(String err_msg) {
                callBack.onError(err_msg);
            }
        });
    }

    /**
     * 笔记批量移动到团队
     *
     * @param notes
     * @param selectFolderBean
     * @param callBack
     */
    public void move_notes_to_team(final String move_note_typ, List<Object> notes, final FolderBean selectFolderBean, final NoteOperationHelper.BathNoteCallBack callBack) {
        final List<OrdinaryBean> local_comm_notes = new ArrayList<>();//本地普通笔记
        final List<OrdinaryBean> http_comm_notes = new ArrayList<>();//线上普通笔记
        // LinkedHashMap keeps each note paired with its chunk list in the order the notes were
        // passed in.
        final LinkedHashMap<StandBysBean, List<StandBysChildBean>> local_todo_notes = new LinkedHashMap<>();//本地待办卡片
        final LinkedHashMap<StandBysBean, List<StandBysChildBean>> http_todo_notes = new LinkedHashMap<>();//线上待办卡片
        final LinkedHashMap<RemindBean, List<RemindChildBean>> local_remind_notes = new LinkedHashMap<>();//本地提醒卡片
        final LinkedHashMap<RemindBean, List<RemindChildBean>> http_remind_notes = new LinkedHashMap<>();//线上提醒卡片
        final LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> local_timeline_notes = new LinkedHashMap<>();//本地时间轴
        final LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> http_timeline_notes = new LinkedHashMap<>();//线上时间轴

        final UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        // allList receives only chunk lists, so ordinary notes add nothing to the image upload.
        List<Object> allList = new ArrayList<>();
        int i = 0;
        for (Object object2 : notes) {
            ++i;
            if (object2 instanceof OrdinaryBean) {//普通笔记
                OrdinaryBean nb = (OrdinaryBean) object2;
                OrdinaryBean bean = nb.clone();
                // Unlike the single-note move, privacy is left as it was.
                bean.setVisibility("on");
                bean.setTop("off");
                bean.setTop_at(0L);
                // i starts at 1, so every note in the batch gets a distinct fold_at that rises in
                // list order: with a clock of 1000 the three notes get 1001, 1002 and 1003, and
                // the team folder keeps the caller's order.
                bean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                // A note with no server_id has never been uploaded, so it goes in the local list.
                // A note that has one goes in the online list, and the API receives the two sets
                // separately.
                if (StringUtils.isNull(bean.getServer_id())) {//本地笔记
                    local_comm_notes.add(bean);
                } else {
                    http_comm_notes.add(bean);
                }
            } else if (object2 instanceof StandBysBean) {//待办卡片
                StandBysBean tod = (StandBysBean) object2;
                StandBysBean standBysBean = tod.clone();
                standBysBean.setVisibility("on");
                standBysBean.setTop("off");
                standBysBean.setTop_at(0L);
                standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<StandBysChildBean> list_chunks = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
                // Each chunk gets emptied notify and done lists and the current user as creator,
                // as in the single-note move.
                for (StandBysChildBean pb : list_chunks) {//执行人置空
                    pb.setNotify_user_ids("");
                    pb.setOver_user_ids("");
                    pb.setCreater_id(userMessageBean.getUser_id());
                    pb.setCreater_nickname(userMessageBean.getNickname());
                    pb.setCreater_username(userMessageBean.getUsername());
                }
                allList.addAll(list_chunks);
                if (StringUtils.isNull(standBysBean.getServer_id())) {//本地卡片
                    local_todo_notes.put(standBysBean, list_chunks);
                } else {
                    http_todo_notes.put(standBysBean, list_chunks);
                }
            } else if (object2 instanceof RemindBean) {//提醒卡片
                RemindBean reb = (RemindBean) object2;
                RemindBean remindBean = reb.clone();
                remindBean.setVisibility("on");
                remindBean.setTop("off");
                remindBean.setTop_at(0L);
                remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<RemindChildBean> list_chunks = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());
                // Unlike the single-note move, every chunk is pointed at the current user here,
                // including those whose list is "all".
                for (RemindChildBean rcb : list_chunks) {//提醒人置为自己
                    rcb.setRemind_user_ids(userMessageBean.getUser_id());
                }
                allList.addAll(list_chunks);
                if (StringUtils.isNull(remindBean.getServer_id())) {//本地卡片
                    local_remind_notes.put(remindBean, list_chunks);
                } else {
                    http_remind_notes.put(remindBean, list_chunks);
                }
            } else if (object2 instanceof TimeLineBean) {//时间轴
                TimeLineBean timeLineBean = (TimeLineBean) object2;
                TimeLineBean tlb = timeLineBean.clone();
                tlb.setVisibility("on");
                tlb.setTop("off");
                tlb.setTop_at(0L);
                tlb.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<TimeLineModeBean> list_chunks = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(tlb.getNote_id(), StringUtils.isInverted(tlb.getNote_id()));
                for (TimeLineModeBean rcb : list_chunks) {//需提醒的块提醒人置为自己，其余置空
                    // Chunks with no remind users stay empty. The rest go to the current user when
                    // NoteJudgeUtils.IsRemind accepts them and are cleared otherwise.
                    if (StringUtils.isNull(rcb.getRemind_user_ids())) continue;
                    if (NoteJudgeUtils.IsRemind(rcb)) {
                        rcb.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        rcb.setRemind_user_ids("");
                    }
                }
                allList.addAll(list_chunks);
                if (StringUtils.isNull(tlb.getServer_id())) {//本地笔记
                    local_timeline_notes.put(tlb, list_chunks);
                } else {//线上笔记
                    http_timeline_notes.put(tlb, list_chunks);
                }
            } else {
                // Any note of an unlisted type stops the whole batch here, before images are
                // uploaded or any request is built. Only clones have been changed so far, and
                // nothing is deleted.
                callBack.onError("类型错误");
                return;
            }
        }
        // Images found in the collected chunks are uploaded first. The move request is only built
        // once the upload reports onFinish.
        startUploadImages(StringUtils.getAllNoteImageList(allList), new OperationCallBack() {
            @Override
            public void onFinish() {
                PostRequest request = null;
                // move_note_typ alone decides which pair of collections is sent. Notes of any
                // other type in the input are collected above but are not sent or deleted.
                if ("common_note".equals(move_note_typ)) {
                    request = UserApi.getSingleton().post_common_notes_move_to_team(selectFolderBean, http_comm_notes, local_comm_notes);
                } else if ("todo_note".equals(move_note_typ)) {
                    request = UserApi.getSingleton().post_todo_notes_move_to_team(selectFolderBean, http_todo_notes, local_todo_notes);
                } else if ("remind_note".equals(move_note_typ)) {
                    request = UserApi.getSingleton().post_remind_notes_move_to_team(selectFolderBean, http_remind_notes, local_remind_notes);
                } else if ("timeline_note".equals(move_note_typ)) {
                    request = UserApi.getSingleton().post_timeline_notes_move_to_team(selectFolderBean, http_timeline_notes, local_timeline_notes);
                }
                HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        if (result.isOperationSuccess()) {
                            // Each entry of "notes" is one moved note. For card types it carries
                            // its own "chunks" array.
                            JSONArray jsonArray = result.getData().getJSONArray("notes");
                            List<Object> moved_notes = new ArrayList<>();
                            for (int m = 0; m < jsonArray.size(); ++m) {
                                JSONObject jsonObject = jsonArray.getJSONObject(m);
                                if ("common_note".equals(move_note_typ)) {//普通笔记
                                    OrdinaryBean ordinaryBean = JsonUtil.getBean(jsonObject.toJSONString(), OrdinaryBean.class);
                                    if (ordinaryBean != null) {
                                        ordinaryBean.setServer_id(ordinaryBean.getNote_id());
                                        OrdinaryUntils.getInstance().insert(ordinaryBean);
                                        moved_notes.add(ordinaryBean);
                                    }
                                } else if ("todo_note".equals(move_note_typ)) {//待办卡片
                                    StandBysBean standBysBean = JsonUtil.getBean(jsonObject.toJSONString(), StandBysBean.class);
                                    if (standBysBean != null) {
                                        standBysBean.setServer_id(standBysBean.getNote_id());
                                        StandByUntils.getInstance().insert(standBysBean);
                                        List<StandBysChildBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), StandBysChildBean.class);
                                        if (chunks != null && !chunks.isEmpty()) {
                                            for (StandBysChildBean cb : chunks) {
                                                cb.setServer_id(cb.getChunk_id());
                                            }
                                            StandByChildUntils.getInstance().insertInTx(chunks);
                                            moved_notes.add(standBysBean);
                                        }
                                    }
                                } else if ("remind_note".equals(move_note_typ)) {
                                    RemindBean remindBean = JsonUtil.getBean(jsonObject.toJSONString(), RemindBean.class);
                                    if (remindBean != null) {
                                        remindBean.setServer_id(remindBean.getNote_id());
                                        RemindUntils.getInstance().insert(remindBean);
                                        List<RemindChildBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                                        if (chunks != null && !chunks.isEmpty()) {
                                            for (RemindChildBean ab : chunks) {
                                                ab.setServer_id(ab.getChunk_id());
                                            }
                                            RemindChildUntils.getInstance().insertList(chunks);
                                            moved_notes.add(remindBean);
                                        }
                                    }
                                } else if ("timeline_note".equals(move_note_typ)) {
                                    TimeLineBean timeLineBean = JsonUtil.getBean(jsonObject.toJSONString(), TimeLineBean.class);
                                    if (timeLineBean != null) {
                                        timeLineBean.setServer_id(timeLineBean.getNote_id());
                                        TimeLineUntils.getInstance().insert(timeLineBean);
                                        List<TimeLineModeBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), TimeLineModeBean.class);
                                        if (chunks != null && !chunks.isEmpty()) {
                                            for (TimeLineModeBean ab : chunks) {
                                                ab.setServer_id(ab.getChunk_id());
                                            }
                                            TimeLineChildUntils.getInstance().insertList(chunks);
                                            moved_notes.add(timeLineBean);
                                        }
                                    }
                                }
                            }
                            // Old local rows are removed only after every returned note has been
                            // inserted. The removal covers all submitted notes, whether or not the
                            // server listed them in "notes".
                            if ("common_note".equals(move_note_typ)) {
                                OrdinaryUntils.getInstance().deleteInTx(local_comm_notes);
                                OrdinaryUntils.getInstance().deleteInTx(http_comm_notes);
                            } else if ("todo_note".equals(move_note_typ)) {
                                // Local and online maps are merged so a single loop removes both
                                // kinds of note together with their chunks, in the order they were
                                // collected.
                                LinkedHashMap<StandBysBean, List<StandBysChildBean>> hashMap = new LinkedHashMap<>();
                                hashMap.putAll(local_todo_notes);
                                hashMap.putAll(http_todo_notes);
                                for (StandBysBean standBysBean : hashMap.keySet()) {
                                    StandByUntils.getInstance().delete(standBysBean);
                                    StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
                                }
                            } else if ("remind_note".equals(move_note_typ)) {
                                LinkedHashMap<RemindBean, List<RemindChildBean>> hashMap = new LinkedHashMap<>();
                                hashMap.putAll(local_remind_notes);
                                hashMap.putAll(http_remind_notes);
                                for (RemindBean remindBean : hashMap.keySet()) {
                                    RemindUntils.getInstance().delete(remindBean);
                                    RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                                }
                            } else if ("timeline_note".equals(move_note_typ)) {
                                LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> hashMap = new LinkedHashMap<>();
                                hashMap.putAll(local_timeline_notes);
                                hashMap.putAll(http_timeline_notes);
                                for (TimeLineBean timeLineBean : hashMap.keySet()) {
                                    TimeLineUntils.getInstance().delete(timeLineBean);
                                    TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                                }
                            }
                            // Receives only the notes that were stored again locally. Failures
                            // before this point leave every local note in place.
                            callBack.onFinish(moved_notes, true);
                        } else {
                            callBack.onError(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String err_msg) {
                        callBack.onError(err_msg);
                    }

                    @Override
                    public void onNetError(String err_msg) {
                        callBack.onError(err_msg);
                    }
                });
            }
        });
    }

    /**
     * 更新数据回调
     */
    public interface SyncCallBack {
        /**
         * success tells whether the data update completed.
         */
        void onFinish(boolean success);
    }
}

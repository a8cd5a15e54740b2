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
                if (!StringUtils.isNull(folderBean.getServer_id())) {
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
}

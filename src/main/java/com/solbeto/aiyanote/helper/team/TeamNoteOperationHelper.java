package com.solbeto.aiyanote.helper.team;

import android.content.Context;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.user.UserNoteOperationHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on team common notes. Each create, update, copy or move first uploads the note's
 * images that are not yet in OSS, then calls the server. A failed create falls back to a
 * local-only save, and a failed update keeps the content as a draft.
 */
public class TeamNoteOperationHelper {
    private Context context;
    private static TeamNoteOperationHelper instance;

    public TeamNoteOperationHelper(Context context) {
        this.context = context;
    }

    public interface OperationCallBack{
        void onFinish();
    }

    /**
     * Created lazily on first call and bound to the application context, so it never holds an
     * Activity. The banner prints on every call, not only the first.
     */
    public static TeamNoteOperationHelper getInstance() {
        System.out.println("----------------团队便签操作逻辑-----------------");
        if (instance == null) {
            instance = new TeamNoteOperationHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    public void createCommonNote(OrdinaryBean bean, NoteOperationHelper.CommonCallBack callBack) {
        if (!RoleCheckUtil.isLogin()) {
            createLocalSaveNote(bean, callBack);
            return;
        }
        // A private note belongs to the user, not a team. Team and folder ids are cleared before
        // it is handed to the user helper, so it is not attached to this team.
        if ("on".equals(bean.getPrivacy())) {
            bean.setTeam_id("");
            bean.setParent_folder_id("");
            bean.setFolder_id("");
            UserNoteOperationHelper.getInstance().createCommonNote(bean, new NoteOperationHelper.CommonCallBack() {
                @Override
                public void onFinish(OrdinaryBean bean, boolean isNetwork) {
                    callBack.onFinish(bean, isNetwork);
                }
            });
            return;
        }
        // Only images missing from OSS are collected, each once. deduplicationImages repeats both
        // checks, so every name reaching the upload chain is unique and absent from OSS.
        List<String> images = StringUtils.getImageList(bean.getContent());
        List<String> newImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!AliOssUtil.getInstance().exist(images.get(i))) {
                if (!newImages.contains(images.get(i))) {
                    newImages.add(images.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(newImages), new OperationCallBack() {
            @Override
            public void onFinish() {
                createNote(bean, callBack);
            }
        });
    }

    /**
     * Posts the new note to its folder. On success the server copy is stored under the server
     * note_id, and operating records written under the local id are re-keyed to that id. The
     * local-id row is then deleted. Any failure or unparsable reply saves the note locally
     * instead, with isNetwork false.
     */
    private void createNote(OrdinaryBean bean, NoteOperationHelper.CommonCallBack callBack) {
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
        PostRequest request = TeamApi.getSingleton().post_CommonNoteCreate(bean, folderBean);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && (result.getData() != null) && result.getData().containsKey("note")) {
                    OrdinaryBean serverBean = JsonUtil.getBean(result.getData().getString("note"), OrdinaryBean.class);
                    if (serverBean != null) {
                        serverBean.setServer_id(serverBean.getNote_id());
                        OrdinaryUntils.getInstance().insert(serverBean);
                        // This is read after the server copy is inserted and looked up by the
                        // local note id, so it finds the row the note had before it reached the
                        // server.
                        OrdinaryBean localBean = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                        if (localBean != null) {
                            // History recorded while the note was local-only is moved to the
                            // server id so it stays with the note.
                            List<OperatingRecordBean> localList = OperatingRecordUntils.getInstance().selectLocalId(bean.getTeam_id(), bean.getNote_id());
                            if (!localList.isEmpty()) {
                                for (OperatingRecordBean recordBean : localList) {
                                    recordBean.setServer_id(serverBean.getNote_id());
                                    recordBean.setLocal_id(serverBean.getNote_id());
                                    OperatingRecordUntils.getInstance().insertServer(recordBean);
                                }
                            }
                        }
                        DataComparisonUtil.DataComparisonComm(serverBean, null);
                        OrdinaryUntils.getInstance().delete(localBean);
                        callBack.onFinish(serverBean, true);
                    } else {
                        createLocalSaveNote(bean, callBack);
                    }
                } else {
                    createLocalSaveNote(bean, callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                createLocalSaveNote(bean, callBack);
            }

            @Override
            public void onNetError(String msg) {
                createLocalSaveNote(bean, callBack);
            }
        });
    }

    /**
     * The bean is stored as is, with no server id. A later updateCommonNote sees the empty
     * server_id and goes through createCommonNote again.
     */
    private void createLocalSaveNote(OrdinaryBean ordinaryBean, NoteOperationHelper.CommonCallBack callBack) {
        OrdinaryUntils.getInstance().insert(ordinaryBean);
        DataComparisonUtil.DataComparisonComm(ordinaryBean, null);
        callBack.onFinish(ordinaryBean, false);
    }

    private void startUploadImages(List<String> imageList, OperationCallBack callBack) {
        uploadImages(imageList, 0, callBack);
    }

    /**
     * Uploads images one at a time by chaining through the callbacks, so uploads never overlap. A
     * failed upload is skipped, not retried. onFinish fires once, when index passes the end. For
     * an empty list it fires at once. Example: for 3 names where the first upload fails, names 1
     * and 2 are still tried, then onFinish runs.
     */
    public void uploadImages(List<String> imageList, int index, OperationCallBack callBack) {
        if (index >= imageList.size()) {
            callBack.onFinish();
            return;
        }
        File file = new File(KeyUtil.appFile, imageList.get(index));
        // Checked again just before upload. A name that is already in OSS, or has no local file
        // under appFile, is skipped without uploading.
        boolean isExist = AliOssUtil.getInstance().exist(imageList.get(index));
        if (file.exists() && !isExist) {
            AliOssUtil.getInstance().updateFile(imageList.get(index), file, new AliOssUtil.CallBack() {
                @Override
                public void onSuccess() {
                    int start = index + 1;
                    if (start >= imageList.size()) {
                        callBack.onFinish();
                        return;
                    }
                    uploadImages(imageList, start, callBack);
                }

                @Override
                public void Failed() {
                    int start = index + 1;
                    if (start >= imageList.size()) {
                        callBack.onFinish();
                        return;
                    }
                    uploadImages(imageList, start, callBack);
                }
            });
        } else {
            int start = index + 1;
            if (start >= imageList.size()) {
                callBack.onFinish();
                return;
            }
            // The skip branch recurses synchronously, so a long run of skipped names adds stack
            // depth.
            uploadImages(imageList, start, callBack);
        }
    }

    /**
     * Keeps the first occurrence of each name, in order, and drops names already in OSS. Example:
     * [a, b, a] with b in OSS gives [a].
     */
    private List<String> deduplicationImages(List<String> old) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) {
            if (!images.contains(old.get(i))) {
                if (!AliOssUtil.getInstance().exist(old.get(i))) {
                    images.add(old.get(i));
                }
            }
        }
        return images;
    }

    /**
     * Mutates the passed bean: visible, not private, unpinned, fold_at now, and team taken from
     * the target folder. The request is built from it before the images upload.
     */
    public void copyTeamCommonNoteToTeam(OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        bean.setVisibility("on");
        bean.setPrivacy("off");
        bean.setTop("off");
        bean.setTop_at(0L);
        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setTeam_id(selectFolderBean.getTeam_id());
        PostRequest request = TeamApi.getSingleton().post_CommonNoteCopyToTeam(bean, selectFolderBean);
        List<String> images = StringUtils.getImageList(bean.getContent());
        List<String> newImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!AliOssUtil.getInstance().exist(images.get(i))) {
                if (!newImages.contains(images.get(i))) {
                    newImages.add(images.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(newImages), new OperationCallBack() {
            @Override
            public void onFinish() {
                afterUploadingImageToCopyCommon(request, bean, selectFolderBean, callBack);
            }
        });
    }

    /**
     * Same as the team copy, but the request goes through UserApi because the source note is
     * user-owned.
     */
    public void copyUserCommonNoteToTeam(OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        bean.setVisibility("on");
        bean.setPrivacy("off");
        bean.setTop("off");
        bean.setTop_at(0L);
        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setTeam_id(selectFolderBean.getTeam_id());
        PostRequest request = UserApi.getSingleton().post_CommonNoteCopyToTeam(bean, selectFolderBean);
        List<String> images = StringUtils.getImageList(bean.getContent());
        List<String> newImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!AliOssUtil.getInstance().exist(images.get(i))) {
                if (!newImages.contains(images.get(i))) {
                    newImages.add(images.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(newImages), new OperationCallBack() {
            @Override
            public void onFinish() {
                afterUploadingImageToCopyCommon(request, bean, selectFolderBean, callBack);
            }
        });
    }

    /**
     * Unlike create, a failed copy saves nothing locally. Every failure reaches the caller only
     * through onError.
     */
    private void afterUploadingImageToCopyCommon(PostRequest request, OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && (result.getData() != null) && result.getData().containsKey("note")) {
                    OrdinaryBean serverBean = JsonUtil.getBean(result.getData().getString("note"), OrdinaryBean.class);
                    if (serverBean != null) {
                        serverBean.setServer_id(serverBean.getNote_id());
                        OrdinaryUntils.getInstance().insert(serverBean);
                        callBack.onFinish(serverBean);
                    } else {
                        callBack.onError("数据解析失败");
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

    public void getCommonNote(String team_id, String note_id, NoteOperationHelper.CopyCallBack callBack) {
        GetRequest request = TeamApi.getSingleton().getCommonNote(team_id, note_id);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && (result.getData() != null) && result.getData().containsKey("note")) {
                    OrdinaryBean serverBean = JsonUtil.getBean(result.getData().getString("note"), OrdinaryBean.class);
                    if (serverBean != null) {
                        serverBean.setServer_id(serverBean.getNote_id());
                        OrdinaryUntils.getInstance().insert(serverBean);
                        callBack.onFinish(serverBean);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else {
                    // The server no longer has the note, so the local row is removed before
                    // reporting the error.
                    if ("NoteNotFound".equals(result.getCode())) {
                        OrdinaryBean localBean = OrdinaryUntils.getInstance().selectNoteId(note_id);
                        OrdinaryUntils.getInstance().delete(localBean);
                        callBack.onError("便签不存在");
                    } else {
                        callBack.onError(result.getMsg());
                    }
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
     * The order matters. A missing local row or an "all" difference means the note is gone, and
     * this is reported even when logged out. When not logged in the callback is never called; only
     * a toast is shown. A privacy change is taken out of the field list and handled as a
     * conversion to a user note.
     */
    public void updateCommonNote(OrdinaryBean dataBean, OrdinaryBean localBean, boolean isSyncServer, NoteOperationHelper.UpdateCallBack callBack) {
        if (localBean == null) {
            callBack.onDelete();
            return;
        }
        List<String> updates = StringUtils.getCommonNoteUpdates(localBean, dataBean);
        if (isSyncServer) {
            // Forcing content puts it into the request. It also makes a failed request keep the
            // content as a draft.
            updates.add(ErrorKeyUtils.content);
        }
        if (updates.contains(ErrorKeyUtils.all)) {
            callBack.onDelete();
            return;
        }
        if (!RoleCheckUtil.isLogin()) {
            ToastUtil.show("请先登录");
            return;
        }
        boolean isPrivacy = false;
        if (updates.contains(ErrorKeyUtils.privacy)) {
            updates.remove(ErrorKeyUtils.privacy);
            isPrivacy = true;
        }
        // An empty server_id means the note never reached the server, so it is created rather than
        // modified. If it was made private, it is created as a user note with team state cleared.
        if (StringUtils.isNull(dataBean.getServer_id())) {
            if (isPrivacy) {
                dataBean.setTeam_id("");
                dataBean.setParent_folder_id("");
                dataBean.setFolder_id("");
                dataBean.setTop("off");
                dataBean.setTop_at(0L);
                dataBean.setVisibility("on");
                UserNoteOperationHelper.getInstance().createCommonNote(dataBean, new NoteOperationHelper.CommonCallBack() {
                    @Override
                    public void onFinish(OrdinaryBean bean, boolean isNetwork) {
                        callBack.onFinish(bean, isNetwork);
                    }
                });
                return;
            }
            createCommonNote(dataBean, new NoteOperationHelper.CommonCallBack() {
                @Override
                public void onFinish(OrdinaryBean bean, boolean isNetwork) {
                    callBack.onFinish(bean, isNetwork);
                }
            });
            return;
        }
        List<String> images = StringUtils.getImageList(dataBean.getContent());
        List<String> newImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!AliOssUtil.getInstance().exist(images.get(i))) {
                if (!newImages.contains(images.get(i))) {
                    newImages.add(images.get(i));
                }
            }
        }
        // An effectively final copy, so the anonymous callback can capture it.
        boolean finalIsPrivacy = isPrivacy;
        startUploadImages(deduplicationImages(newImages), new OperationCallBack() {
            @Override
            public void onFinish() {
                updateCommonNote(updates, dataBean, finalIsPrivacy, callBack);
            }
        });
    }

    /**
     * Only changed fields are sent, plus note_id and team_id. With an empty field list the request
     * carries just the ids.
     */
    private void updateCommonNote(List<String> updates, OrdinaryBean ordinaryBean, boolean finalIsPrivacy, NoteOperationHelper.UpdateCallBack callBack) {
        if (finalIsPrivacy) {
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            setUserCommNote(updates, ordinaryBean, callBack);
        } else {
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < updates.size(); i++) {
                jsonObject = getUpdateCommonNoteJsonObject(updates.get(i), jsonObject, ordinaryBean);
            }
            jsonObject.put("note_id", ordinaryBean.getNote_id());
            jsonObject.put("team_id", ordinaryBean.getTeam_id());
            PostRequest request = TeamApi.getSingleton().post_CommonNoteModify(jsonObject);
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult result) {
                    if (result.isOperationSuccess()) {
                        // The local row is written only after the server accepts the change.
                        OrdinaryUntils.getInstance().insert(ordinaryBean);
                        DataComparisonUtil.DataComparisonComm(ordinaryBean, null);
                        callBack.onFinish(ordinaryBean, true);
                    } else {
                        createDraftNote(updates, ordinaryBean, result.getMsg(), callBack);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    createDraftNote(updates, ordinaryBean, msg, callBack);
                }

                @Override
                public void onNetError(String msg) {
                    createDraftNote(updates, ordinaryBean, msg, callBack);
                }
            });
        }

    }

    /**
     * The clone is taken before privacy is reset. The request carries the changed privacy value,
     * unpinned and visible, while the passed bean is marked "off". On success the server copy
     * replaces the team row, and any operating records are re-keyed to the new note_id.
     */
    private void setUserCommNote(List<String> updates, OrdinaryBean ordinaryBean, NoteOperationHelper.UpdateCallBack callBack) {
        OrdinaryBean userBean = ordinaryBean.clone();
        ordinaryBean.setPrivacy("off");
        userBean.setTop("off");
        userBean.setTop_at(0L);
        userBean.setVisibility("on");
        PostRequest request = TeamApi.getSingleton().post_CommonNoteToPrivate(userBean.getTeam_id(), userBean.getNote_id(), userBean);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && (result.getData() != null) && result.getData().containsKey("note")) {
                    OrdinaryBean serverBean = JsonUtil.getBean(result.getData().getString("note"), OrdinaryBean.class);
                    if (serverBean != null) {
                        serverBean.setServer_id(serverBean.getNote_id());
                        OrdinaryUntils.getInstance().insert(serverBean);
                        OrdinaryBean localBean = OrdinaryUntils.getInstance().selectNoteId(ordinaryBean.getNote_id());
                        if (localBean != null) {
                            List<OperatingRecordBean> localList = OperatingRecordUntils.getInstance().selectLocalId(ordinaryBean.getTeam_id(), ordinaryBean.getNote_id());
                            if (!localList.isEmpty()) {
                                for (OperatingRecordBean recordBean : localList) {
                                    recordBean.setServer_id(serverBean.getNote_id());
                                    recordBean.setLocal_id(serverBean.getNote_id());
                                    OperatingRecordUntils.getInstance().insertServer(recordBean);
                                }
                            } else {
                                // When there are no records to move, the original bean is compared
                                // instead.
                                DataComparisonUtil.DataComparisonComm(ordinaryBean);
                            }
                        }
                        OrdinaryUntils.getInstance().delete(localBean);
                        callBack.onFinish(serverBean, true);
                    } else {
                        createDraftNote(updates, ordinaryBean, "数据解析失败", callBack);
                    }
                } else {
                    createDraftNote(updates, ordinaryBean, result.getMsg(), callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                createDraftNote(updates, ordinaryBean, msg, callBack);
            }

            @Override
            public void onNetError(String msg) {
                createDraftNote(updates, ordinaryBean, msg, callBack);
            }
        });
    }

    /**
     * A draft is kept only when content was among the changed fields, keyed by note_id with type
     * common_note. The error is reported in every case.
     */
    private void createDraftNote(List<String> updates, OrdinaryBean ordinaryBean, String s, NoteOperationHelper.UpdateCallBack callBack) {
        if (updates.contains(ErrorKeyUtils.content)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(ordinaryBean.getNote_id());
            model.setMode_type("common_note");
            model.setNote_content(ordinaryBean.getContent());
            model.setSave_type("http");
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        }
        callBack.onError(s);
    }

    //把变更的字段写入需要同步的JSON
    private JSONObject getUpdateCommonNoteJsonObject(String update, JSONObject jsonObject, OrdinaryBean bean) {
        // A null argument starts a fresh object, so the first call in the loop may pass an empty
        // one or null.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Field keys not listed here, such as privacy, add nothing to the request.
        if (ErrorKeyUtils.title.equals(update)) {
            jsonObject.put("title", bean.getTitle());
        } else if (ErrorKeyUtils.content.equals(update)) {
            jsonObject.put("content", bean.getContent());
            jsonObject.put("local_at", bean.getLocal_at());
        } else if (ErrorKeyUtils.theme.equals(update) || ErrorKeyUtils.custom_theme.equals(update)) {
            // theme and custom_theme both send the whole group of four style fields, so the server
            // never gets a partial theme.
            jsonObject.put("theme", bean.getTheme());
            jsonObject.put("custom_theme", bean.getCustom_theme());
            jsonObject.put("custom_bg_color", bean.getCustom_bg_color());
            jsonObject.put("custom_style", bean.getCustom_style());
        } else if (ErrorKeyUtils.top.equals(update)) {
            jsonObject.put("top", bean.getTop());
            jsonObject.put("top_at", bean.getTop_at());
        } else if (ErrorKeyUtils.visibility.equals(update)) {
            jsonObject.put("visibility", bean.getVisibility());
        }
        return jsonObject;
    }

    /**
     * A clone is used so the caller's bean is not changed. A note without a server id is moved
     * locally only. Images are read from the original bean, which has the same content as the
     * clone.
     */
    public void moveCommonNote(OrdinaryBean ordinaryBean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        OrdinaryBean clone = ordinaryBean.clone();
        if (!RoleCheckUtil.isLogin()) {
            ToastUtil.show("请先登录");
            return;
        }
        if (StringUtils.isNull(clone.getServer_id())) {
            localMoveCommonNote(clone, selectFolderBean, callBack);
            return;
        }
        List<String> images = StringUtils.getImageList(ordinaryBean.getContent());
        List<String> newImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!AliOssUtil.getInstance().exist(images.get(i))) {
                if (!newImages.contains(images.get(i))) {
                    newImages.add(images.get(i));
                }
            }
        }
        startUploadImages(deduplicationImages(newImages), new OperationCallBack() {
            @Override
            public void onFinish() {
                afterUploadingImageToMoveCommon(clone, selectFolderBean, callBack);
            }
        });

    }

}

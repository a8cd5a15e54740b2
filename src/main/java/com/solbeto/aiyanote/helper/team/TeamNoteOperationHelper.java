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
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.alibaba.fastjson.JSONArray;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import java.util.Collections;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import java.util.LinkedHashMap;
import java.util.Map;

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


    /**
     * newTimes is the sync time that goes with the downloaded notes.
     */
    public interface MultipleCallBack {
        void onFinish(List<OrdinaryBean> httpData, long newTimes);

        void onError(String msg);
    }

    /**
     * Signals the end of a sequential batch loop, or the first batch error.
     */
    public interface LoopCallBack {
        void onFinish();

        void onError(String msg);
    }

    private void afterUploadingImageToMoveCommon(OrdinaryBean bean, FolderBean selectFolderBean, NoteOperationHelper.CopyCallBack callBack) {
        PostRequest request = TeamApi.getSingleton().post_CommonNoteMove(bean, selectFolderBean);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // Success also requires a "note" entry in the response data; otherwise the server
                // message is reported.
                if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("note")) {
                    bean.setFolder_id(selectFolderBean.getFolder_id());
                    bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                    bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                    // The server has applied the move, so the pending local move marker is cleared
                    // before the row is saved.
                    ConversionBean.removeLocalUpdateData(bean, ErrorKeyUtils.move);
                    OrdinaryUntils.getInstance().insert(bean);
                    callBack.onFinish(bean);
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

    private void localMoveCommonNote(OrdinaryBean bean, FolderBean folderBean, NoteOperationHelper.CopyCallBack back) {
        bean.setFolder_id(folderBean.getFolder_id());
        bean.setParent_folder_id(folderBean.getParent_folder_id());
        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        // With no server call, the move is marked as a pending local change before saving.
        ConversionBean.setLocalUpdataData(bean, ErrorKeyUtils.move);
        OrdinaryUntils.getInstance().insert(bean);
        back.onFinish(bean);
    }

    public void deleteCommonNote(OrdinaryBean bean, NoteOperationHelper.CopyCallBack callBack) {
        // Checks login before any network request; the note is left as it is.
        if (!RoleCheckUtil.isLogin()) {
            callBack.onError("请先登录");
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_CommonNoteDelete(bean.getTeam_id(), bean.getNote_id());
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    OrdinaryUntils.getInstance().delete(bean);
                    // The note is moved into the recycle table only after the server confirms the
                    // delete.
                    RecycleNoteUntils.getInstance().insertCommNote(bean);
                    callBack.onFinish(bean);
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
     * Notes known to the server are sent first. Local-only notes are saved only after the server
     * succeeds; if it fails, neither list is written. With no server notes, only the local list is
     * saved.
     */
    public void bathUpdateTopCommonNote(String team_id, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, String type, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.size() == 0) {
            bathUpdateTopCommonLocalNote(localBeans, type, callBack);
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_common_notes_modify_top(team_id, httpBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // The server notes are written locally only after the server confirms.
                    OrdinaryUntils.getInstance().insertInTx(httpBeans);
                    if (localBeans.size() == 0) {
                        callBack.onFinish();
                    } else {
                        bathUpdateTopCommonLocalNote(localBeans, type, callBack);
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

    private void bathUpdateTopCommonLocalNote(List<OrdinaryBean> list, String type, NoteOperationHelper.BathCallBack back) {
        OrdinaryUntils.getInstance().insertInTx(list);
        back.onFinish();
    }

    /**
     * Follows the same order as bathUpdateTopCommonNote: server notes first, then local-only
     * notes.
     */
    public void post_common_notes_modify_visibility(String team_id, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, String type, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.isEmpty()) {
            local_common_notes_modify_visibility(localBeans, type, callBack);
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_common_notes_modify_visibility(team_id, httpBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    OrdinaryUntils.getInstance().insertInTx(httpBeans);
                    if (localBeans.isEmpty()) {
                        callBack.onFinish();
                    } else {
                        bathUpdateTopCommonLocalNote(localBeans, type, callBack);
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


    private void local_common_notes_modify_visibility(List<OrdinaryBean> list, String type, NoteOperationHelper.BathCallBack back) {
        OrdinaryUntils.getInstance().insertInTx(list);
        back.onFinish();
    }

    /**
     * Server notes are deleted remotely first; local-only notes are handled only after the server
     * succeeds.
     */
    public void post_common_notes_modify_delete(String team_id, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.isEmpty()) {
            local_post_common_notes_modify_delete(localBeans, callBack);
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_common_notes_delete(team_id, httpBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // Each note is copied into the recycle table before its common-note row is
                    // removed.
                    for (int index = 0; index < httpBeans.size(); index++) {
                        RecycleNoteUntils.getInstance().insertCommNote(httpBeans.get(index));
                        OrdinaryUntils.getInstance().delete(httpBeans.get(index));
                    }
                    if (localBeans.isEmpty()) {
                        callBack.onFinish();
                    } else {
                        local_post_common_notes_modify_delete(localBeans, callBack);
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


    private void local_post_common_notes_modify_delete(List<OrdinaryBean> list, NoteOperationHelper.BathCallBack back) {
        for (int index = 0; index < list.size(); index++) {
            RecycleNoteUntils.getInstance().insertCommNote(list.get(index));
            OrdinaryUntils.getInstance().delete(list.get(index));
        }
        back.onFinish();
    }

    /**
     * Server notes go through the server first; local-only notes are processed only after it
     * succeeds.
     */
    public void post_common_notes_modify_to_private(String team_id, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.isEmpty()) {
            local_post_common_notes_modify_to_private(localBeans, callBack);
            return;
        }
        PostRequest request = TeamApi.getSingleton().post_common_notes_delete(team_id, httpBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    OrdinaryUntils.getInstance().insertInTx(httpBeans);
                    if (localBeans.isEmpty()) {
                        callBack.onFinish();
                    } else {
                        local_post_common_notes_modify_to_private(localBeans, callBack);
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
     * Local-only notes are copied into the recycle table and removed from the common notes.
     */
    private void local_post_common_notes_modify_to_private(List<OrdinaryBean> list, NoteOperationHelper.BathCallBack back) {
        for (int index = 0; index < list.size(); index++) {
            RecycleNoteUntils.getInstance().insertCommNote(list.get(index));
            OrdinaryUntils.getInstance().delete(list.get(index));
        }
        back.onFinish();
    }


    public void post_common_notes_modify_to_move(String team_id, FolderBean folderBean, List<OrdinaryBean> localBeans, List<OrdinaryBean> httpBeans, NoteOperationHelper.BathCallBack callBack) {
        if (httpBeans.isEmpty()) {
            local_post_common_notes_modify_to_move(folderBean, localBeans, callBack);
            return;
        }
        // Server notes are sent in sequential batches of 100. For example, 250 notes make three
        // requests of 100, 100 and 50. Local-only notes are moved only after every batch succeeds.
        List<List<OrdinaryBean>> subHttpBeans = splitList(httpBeans, 100);
        loop_common_notes_modify_to_move(team_id, folderBean, 0, subHttpBeans, new LoopCallBack() {
            @Override
            public void onFinish() {
                if (localBeans.isEmpty()) {
                    callBack.onFinish();
                } else {
                    local_post_common_notes_modify_to_move(folderBean, localBeans, callBack);
                }
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * Each call sends one batch and, on success, calls itself with the next index. A failure stops
     * the loop, and batches already accepted stay moved locally.
     */
    private void loop_common_notes_modify_to_move(String team_id, FolderBean folderBean, int index, List<List<OrdinaryBean>> mList, LoopCallBack callBack) {
        if (index >= mList.size()) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        List<OrdinaryBean> currentSubList = mList.get(index);
        PostRequest request = TeamApi.getSingleton().post_common_notes_move(team_id, folderBean, currentSubList);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // This loop counter is separate from the batch index; the index + 1 below
                    // refers to the batch parameter.
                    for (int index = 0; index < currentSubList.size(); index++) {
                        OrdinaryBean bean = currentSubList.get(index);
                        bean.setParent_folder_id(folderBean.getParent_folder_id());
                        bean.setFolder_id(folderBean.getFolder_id());
                    }
                    // Folder ids are saved locally only after the server accepts this batch.
                    OrdinaryUntils.getInstance().insertInTx(currentSubList);
                    loop_common_notes_modify_to_move(team_id, folderBean, index + 1, mList, callBack);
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

    private void local_post_common_notes_modify_to_move(FolderBean bean, List<OrdinaryBean> list, NoteOperationHelper.BathCallBack back) {
        for (int index = 0; index < list.size(); index++) {
            OrdinaryBean noteBean = list.get(index);
            noteBean.setParent_folder_id(bean.getParent_folder_id());
            noteBean.setFolder_id(bean.getFolder_id());
        }
        OrdinaryUntils.getInstance().insertInTx(list);
        back.onFinish();
    }

    /**
     * 将list分成, 根据选项切分
     *
     * @param list
     * @param groupSize
     * @return
     */
    public static List<List<OrdinaryBean>> splitList(List<OrdinaryBean> list, int groupSize) {
        // Each batch is a new ArrayList, so it does not depend on the original list. An empty list
        // gives no batches. groupSize must be positive: 0 never advances startIndex. For example,
        // 5 items with groupSize 2 give [0,2), [2,4) and [4,5).
        List<List<OrdinaryBean>> subLists = new ArrayList<>();
        int startIndex = 0;
        while (startIndex < list.size()) {
            int endIndex = startIndex + groupSize;
            // 确保 endIndex 不超过列表的大小
            endIndex = Math.min(endIndex, list.size());
            // 从原始列表中获取子列表
            List<OrdinaryBean> subList = new ArrayList<>(list.subList(startIndex, endIndex));
            // 将子列表添加到结果列表中
            subLists.add(subList);
            // 将起始索引设置为结束索引，继续下一轮分割
            startIndex = endIndex;
        }
        return subLists;
    }

    /**
     * 将list分成, 根据选项切分
     *
     * @param list
     * @param groupSize
     * @return
     */
    public static List<List<Object>> splitObjectList(List<Object> list, int groupSize) {
        // Same splitting as splitList, for untyped lists; groupSize must be positive.
        List<List<Object>> subLists = new ArrayList<>();
        int startIndex = 0;
        while (startIndex < list.size()) {
            int endIndex = startIndex + groupSize;
            // 确保 endIndex 不超过列表的大小
            endIndex = Math.min(endIndex, list.size());
            // 从原始列表中获取子列表
            List<Object> subList = new ArrayList<>(list.subList(startIndex, endIndex));
            // 将子列表添加到结果列表中
            subLists.add(subList);
            // 将起始索引设置为结束索引，继续下一轮分割
            startIndex = endIndex;
        }
        return subLists;
    }

    /**
     * Downloads this team's common notes, applies server deletions, and saves the rest with the
     * new sync time.
     */
    public void get_recent_common_notes(String team_id, long limit, long update_at, NoteOperationHelper.MultipleCallBack callBack) {
        MultipleCallBack back = new MultipleCallBack() {
            @Override
            public void onFinish(List<OrdinaryBean> httpData, long newTimes) {
                for (int index = 0; index < httpData.size(); index++) {
                    OrdinaryBean bean = httpData.get(index);
                    //保留本地 standby_2 的数据
                    OrdinaryBean note = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (bean.getDelete_at() > 0) {
                        OrdinaryUntils.getInstance().delete(note);
                    } else {
                        // Setting server_id to note_id marks the row as one that exists on the
                        // server.
                        bean.setServer_id(bean.getNote_id());
                        if (note != null) {
                            bean.setStandbyString2(note.getStandbyString2());
                        }
                    }
                }
                OrdinaryUntils.getInstance().insertInTx(httpData);
                // The sync time is stored after the insert, so the next call with this time starts
                // from the right point.
                NoteUpdateModelUtils.getInstance().insertCommonNoteUpdateTime(team_id, newTimes);
                callBack.onFinish(httpData, newTimes);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        };
        // An update_at of 0 means this team has no stored sync time. That case pages through every
        // note by cursor and replaces local data; any other value fetches only notes changed since
        // that time.
        if (update_at == 0) {
            loop_get_common_notes(team_id, limit, "", new ArrayList<>(), back);
        } else {
            loop_get_recent_common_notes(team_id, limit, update_at, new ArrayList<>(), back);
        }
    }

    /**
     * 获取最近更新
     *
     * @param team_id
     * @param limit
     * @param next_update
     * @param httpData
     * @param callBack
     */
    private void loop_get_recent_common_notes(String team_id, long limit, long next_update, List<OrdinaryBean> httpData, MultipleCallBack callBack) {
        // Fetches one page of notes changed since next_update and collects them until no page is
        // left.
        GetRequest request = TeamApi.getSingleton().get_recent_common_notes(team_id, limit, next_update);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    long limit = result.getData().getLongValue("limit");
                    long update_at = result.getData().getLongValue("update_at");
                    long next_update_at = result.getData().getLongValue("next_update_at");
                    String more = result.getData().getString("more");
                    if (result.getData().containsKey("notes")) {
                        List<OrdinaryBean> notes = JsonUtil.getArrays(result.getData().getString("notes"), OrdinaryBean.class);
                        if (notes != null) {
                            httpData.addAll(notes);
                        }
                    }
                    if ("on".equals(more)) {
                        // Only the exact string "on" asks for another page; null or any other
                        // value ends the loop. The next request uses the limit the server sent
                        // back and next_update_at as its start.
                        loop_get_recent_common_notes(team_id, limit, next_update_at, httpData, callBack);
                    } else {
                        // next_update_at from the last page becomes the stored sync time.
                        callBack.onFinish(httpData, next_update_at);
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
     * Fetches one page by cursor and collects notes until the last page, then clears this team's
     * local notes.
     */
    private void loop_get_common_notes(String team_id, long limit, String cursor, List<OrdinaryBean> httpData, MultipleCallBack callBack) {
        GetRequest request = TeamApi.getSingleton().get_common_notes(team_id, limit, cursor);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    long limit = result.getData().getLongValue("limit");
                    String next_cursor = result.getData().getString("next_cursor");
                    String more = result.getData().getString("more");
                    if (result.getData().containsKey("notes")) {
                        List<OrdinaryBean> notes = JsonUtil.getArrays(result.getData().getString("notes"), OrdinaryBean.class);
                        if (notes != null) {
                            httpData.addAll(notes);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_get_common_notes(team_id, limit, next_cursor, httpData, callBack);
                    } else {
                        //把所有该团队的笔记全删了
                        OrdinaryUntils.getInstance().deleteByTeamId(team_id);
                        // A full fetch returns no sync time, so the newest update time among the
                        // downloaded notes is used instead.
                        long newTimes = NoteUpdateModelUtils.getInstance().getMaxUpdate(httpData);
                        callBack.onFinish(httpData, newTimes);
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
     * 所属便签未上传时先创建便签，否则上传图片后再创建块
     *
     * @param bean
     * @param callBack
     */
    public void post_timeline_chunk_create(TimeLineModeBean bean, NoteOperationHelper.ObjectCallBack callBack) {
        // If the parent note has no server_id, the chunk is saved locally and the whole note is
        // created, which uploads its chunks. Otherwise the chunk's images are uploaded first and
        // then the chunk is created.
        TimeLineBean noteBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
        if (noteBean != null) {
            if (StringUtils.isNull(noteBean.getServer_id())) {
                TimeLineChildUntils.getInstance().insert(bean);
                post_timeline_note_create(noteBean, callBack);
            } else {
                OperationCallBack back = new OperationCallBack() {
                    @Override
                    public void onFinish() {
                        upload_after_timeline_chunk_create(noteBean.getTeam_id(), bean, callBack);
                    }
                };
                List<String> list = StringUtils.getImageList(bean.getContent());
                uploadImages(list, 0, back);
            }
        } else {
            callBack.onError("该便签不存在");
        }
    }

    private void upload_after_timeline_chunk_create(String team_id, TimeLineModeBean bean, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest request = TeamApi.getSingleton().post_timeline_chunk_create(team_id, bean);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A success without a "chunk" entry is reported as an error, not saved locally.
                if (result.isOperationSuccess() && result.getData().containsKey("chunk")) {
                    TimeLineModeBean timeLineBean = JsonUtil.getBean(result.getData().getString("chunk"), TimeLineModeBean.class);
                    // A chunk that cannot be parsed is handled like a failed request and kept
                    // locally.
                    if (timeLineBean == null) {
                        local_post_timeline_chunk_create(bean, callBack);
                    } else {
                        // The local copy is removed before the server copy is inserted, so the
                        // chunk is not stored twice.
                        TimeLineModeBean temp_bean = TimeLineChildUntils.getInstance().selectChunkId(bean.getChunk_id());
                        if (temp_bean != null) {
                            TimeLineChildUntils.getInstance().delete(bean);
                        }
                        // server_id set from chunk_id marks the chunk as uploaded.
                        timeLineBean.setServer_id(timeLineBean.getChunk_id());
                        TimeLineChildUntils.getInstance().insert(timeLineBean);
                        callBack.onFinish(timeLineBean, true);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                // Request and network failures fall back to local creation, while a rejected
                // operation above is reported as an error.
                local_post_timeline_chunk_create(bean, callBack);
            }

            @Override
            public void onNetError(String msg) {
                local_post_timeline_chunk_create(bean, callBack);
            }
        });
    }

    /**
     * 收集未删除的块中的图片，上传后再创建便签
     *
     * @param callBack
     */

    public void post_timeline_note_create(TimeLineBean note, NoteOperationHelper.ObjectCallBack callBack) {
        // Every chunk of the note is read, but only those with delete_at 0 are uploaded; the full
        // list is still passed on.
        List<TimeLineModeBean> data_chunks = TimeLineChildUntils.getInstance().selectNoteId(note.getNote_id());
        List<TimeLineModeBean> upload_chunks = new ArrayList<>();
        for (int j = 0; j < data_chunks.size(); j++) {
            if (data_chunks.get(j).getDelete_at() == 0) {
                upload_chunks.add(data_chunks.get(j));
            }
        }
        FolderBean bean = null;
        // The folder stays null when the note has no folder id.
        if (!StringUtils.isNull(note.getFolder_id())) {
            bean = FolderBeanUntils.getInstance().selectByFolder_id(note.getFolder_id());
        }
        // This copy is needed because the anonymous callback below can only capture an effectively
        // final variable.
        FolderBean finalFolderBean = bean;
        List<String> images = new ArrayList<>();
        for (int y = 0; y < upload_chunks.size(); y++) {
            List<String> img_paths = StringUtils.getImageList(upload_chunks.get(y).getContent());
            for (int k = 0; k < img_paths.size(); k++) {
                // Paths are de-duplicated, so an image used in several chunks is uploaded once.
                if (!images.contains(img_paths.get(k))) {
                    images.add(img_paths.get(k));
                }
            }
        }
        OperationCallBack back = new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_timeline_note_create(finalFolderBean, note, upload_chunks, data_chunks, callBack);
            }
        };
        // Uploading starts at index 0; the note is created only after the upload callback
        // finishes.
        uploadImages(images, 0, back);
    }

    /**
     * Swaps the local note and its chunks for the server's copies once creation succeeds. On any
     * failure the original local bean is returned with false and nothing local is changed.
     */
    private void upload_after_timeline_note_create(FolderBean bean, TimeLineBean timeLineBean, List<TimeLineModeBean> timeLineBeans, List<TimeLineModeBean> data_chunks, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest request = TeamApi.getSingleton().post_timeline_note_create(bean, timeLineBean, timeLineBeans);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Both a success flag and a "note" key are needed. Without either, the local note
                // is kept as it is.
                if (responseResult.isOperationSuccess() && responseResult.getData().containsKey("note")) {
                    TimeLineBean newNote = (TimeLineBean) JsonUtil.getBean(responseResult.getData().getString("note"), TimeLineBean.class);
                    if (newNote != null) {
                        //设置服务器Id，此将作为网络操作Id
                        newNote.setServer_id(newNote.getNote_id());
                        // A delete_at of 0 marks the server copy as live.
                        newNote.setDelete_at(0L);
                        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
                        // Chunks are read from inside the note object, not the top level. A
                        // missing array gives an empty list, so the note is stored with no chunks.
                        List<TimeLineModeBean> chunks = JsonUtil.getArrays(responseResult.getData().getJSONObject("note").getString("chunks"), TimeLineModeBean.class);
                        if (chunks != null) {
                            timeLineModeBeans.addAll(chunks);
                        }
                        for (int i = 0; i < timeLineModeBeans.size(); i++) {
                            // Copying chunk_id into server_id makes later edits on these chunks
                            // take the server path.
                            timeLineModeBeans.get(i).setServer_id(timeLineModeBeans.get(i).getChunk_id());
                        }

                        //开始更新操作记录
                        List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(timeLineBean.getTeam_id(), timeLineBean.getNote_id());
                        // Records queued under the old local note id are moved onto the server
                        // note id, both as server_id and local_id, so pending operations target
                        // the created note.
                        if (!operatingRecordBeans.isEmpty()) {
                            for (OperatingRecordBean operatingRecordBean : operatingRecordBeans) {
                                operatingRecordBean.setServer_id(newNote.getNote_id());
                                operatingRecordBean.setLocal_id(newNote.getNote_id());
                                OperatingRecordUntils.getInstance().insertServer(operatingRecordBean);
                            }
                        }
                        //正在对创建便签期间的数据进行差异化修改
                        DataComparisonUtil.DataComparisonTimeLineChunk(data_chunks, timeLineModeBeans, newNote);
                        //直接删除
                        TimeLineUntils.getInstance().delete(timeLineBean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                        //备份最新服务器便签
                        TimeLineUntils.getInstance().insert(newNote);
                        //备份最新服务器数据块
                        TimeLineChildUntils.getInstance().insertList(timeLineModeBeans);

                        callBack.onFinish(newNote, true);
                    } else {
                        callBack.onFinish(timeLineBean, false);
                    }
                } else {
                    callBack.onFinish(timeLineBean, false);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFinish(timeLineBean, false);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onFinish(timeLineBean, false);
            }
        });
    }

    /**
     * Stored locally only, with no request, so the flag is false.
     */
    public void local_post_timeline_chunk_create(TimeLineModeBean timeLineModeBean, NoteOperationHelper.ObjectCallBack callBack) {
        //新插入的，默认不同步
        TimeLineChildUntils.getInstance().insert(timeLineModeBean);
        callBack.onFinish(timeLineModeBean, false);
    }

    /**
     * Fetches one chunk and stores it locally. Server codes for a deleted note, a deleted chunk
     * and lost team access go to their own callbacks; any other failure goes to onError.
     */
    public void get_timeline_chunk(String noteId, String chunkId, NoteOperationHelper.GetTimeLineChunkCallBack callBack) {
        GetRequest request = TeamApi.getSingleton().get_timeline_chunk(noteId, chunkId);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    TimeLineModeBean localTimeLineModeBean = (TimeLineModeBean) JsonUtil.getBean(responseResult.getData().getString("chunk"), TimeLineModeBean.class);
                    if (localTimeLineModeBean == null) {
                        callBack.onError("数据解析失败");
                    } else {
                        //设置服务器Id，此将作为网络操作Id
                        localTimeLineModeBean.setServer_id(localTimeLineModeBean.getChunk_id());
                        localTimeLineModeBean.setDelete_at(0L);
                        //备份最新服务器数据块
                        TimeLineChildUntils.getInstance().insert(localTimeLineModeBean);
                        //设置共享用户数据
                        List<CrewBean> crewBeanList = JsonUtil.getArrays(responseResult.getData().getString("crews"), CrewBean.class);
                        // Crews passed to the callback are never null; a missing array becomes an
                        // empty list.
                        List<CrewBean> localCrewBeans = new ArrayList<>();
                        if (crewBeanList != null) {
                            localCrewBeans.addAll(crewBeanList);
                        }
                        callBack.onFinish(localTimeLineModeBean, localCrewBeans);
                    }
                } else {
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
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onError(netError);
            }
        });
    }


    /**
     * The parent note must exist locally, or the call fails without any request. A chunk with no
     * server_id is changed locally only.
     */
    public void post_timeline_chunk_modify(List<String> chunks, TimeLineModeBean updata_mode, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        if (TimeLineUntils.getInstance().selectNoteId(updata_mode.getNote_id()) == null) {
            callBack.onError("该数据块所属便签不存在");
        } else {
            if (StringUtils.isNull(updata_mode.getServer_id())) {
                local_timeline_chunk_modify(chunks, updata_mode, callBack);
            } else {
                //筛选出尚未上传的图片，上传后再提交修改
                List<String> strings = StringUtils.getImageList(updata_mode.getContent());
                List<String> images = new ArrayList<>();
                // Keeps only image paths not already in OSS, each path once.
                for (int i = 0; i < strings.size(); i++) {
                    if (!AliOssUtil.getInstance().exist(strings.get(i))) {
                        if (!images.contains(strings.get(i))) {
                            images.add(strings.get(i));
                        }
                    }
                }
                // The modify request is sent only from this callback, after the upload step
                // finishes. The callback has no result, so it carries no upload status.
                startUploadImages(deduplicationImages(images), new OperationCallBack() {
                    @Override
                    public void onFinish() {
                        timeline_chunk_modify(chunks, updata_mode, callBack);
                    }
                });
            }
        }

    }

    /**
     * Only the fields named in chunks are sent, plus chunk_id and team_id every time. An empty
     * list sends just the two ids.
     */
    private void timeline_chunk_modify(List<String> chunks, TimeLineModeBean updata_mode, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < chunks.size(); i++) {
            jsonObject = getUpdateTimeLineChunkJsonObject(chunks.get(i), jsonObject, updata_mode);
        }
        jsonObject.put("chunk_id", updata_mode.getChunk_id());
        jsonObject.put("team_id", updata_mode.getTeam_id());
        PostRequest request = TeamApi.getSingleton().post_timeline_chunk_modify(jsonObject);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // standbyString2 is cleared before the server-confirmed chunk is saved. The
                    // local move paths clear it the same way for new chunks.
                    updata_mode.setStandbyString2("");
                    TimeLineChildUntils.getInstance().insert(updata_mode);
                    callBack.onFinish(updata_mode, true);
                } else {
                    // A server rejection, a failed request and a network error all end in the same
                    // draft-and-error handling.
                    http_error_timeline_chunk_modify(chunks, updata_mode, responseResult.getMsg(), callBack);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                http_error_timeline_chunk_modify(chunks, updata_mode, errorMsg, callBack);
            }

            @Override
            public void onNetError(String netError) {
                http_error_timeline_chunk_modify(chunks, updata_mode, netError, callBack);
            }
        });
    }

    /**
     * 请求失败回调方法
     * <p>
     * 如果当前修改的包含内容修改，则需要备份草稿保存到本地，然后回调错误
     *
     * @param chunks    修改内容标记
     * @param updata_mode 操作对象
     * @param error_msg 错误内容
     * @param callBack  回调
     */
    private void http_error_timeline_chunk_modify(List<String> chunks, TimeLineModeBean updata_mode, String error_msg, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // Only a content change is saved as a draft. Other changed fields are not kept when the
        // request fails. The draft is keyed by chunk_id with save_type "http", and its create and
        // update times are the same moment.
        if (chunks.contains(ErrorKeyUtils.content)) {
            //备份草稿到本地
            DraftNoteModel draftNoteModel = new DraftNoteModel();
            draftNoteModel.setModel_id(updata_mode.getChunk_id());
            draftNoteModel.setMode_type("timeline_chunk");
            draftNoteModel.setNote_content(updata_mode.getContent());
            draftNoteModel.setSave_type("http");
            draftNoteModel.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            draftNoteModel.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(draftNoteModel);
        }
        callBack.onError(error_msg);
    }


    /**
     * 本地修改，如果此数据已在服务器存在，则将本次修改内容保存到修改内容标记中
     */
    private void local_timeline_chunk_modify(List<String> chunks, TimeLineModeBean updata_mode, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //更新以下数据
        TimeLineChildUntils.getInstance().insert(updata_mode);
        if (!StringUtils.isNull(updata_mode.getServer_id())) {
            // For a chunk that already exists on the server, the changed keys are recorded so they
            // can be sent later.
            ConversionBean.setLocalUpdataData(updata_mode, chunks);
        }
        callBack.onFinish(updata_mode, false);
    }

    /**
     * Adds the fields for one change key to the JSON. Unknown keys add nothing. A remind_type key
     * adds four reminder fields, and a remind_time key adds five date fields sent as integers.
     */
    private JSONObject getUpdateTimeLineChunkJsonObject(String key, JSONObject jsonObject, TimeLineModeBean timeLineModeBean) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (ErrorKeyUtils.content.equals(key)) {
            jsonObject.put("content", timeLineModeBean.getContent());
        } else if (ErrorKeyUtils.priority.equals(key)) {
            jsonObject.put("priority", timeLineModeBean.getPriority());
        } else if (ErrorKeyUtils.remind_type.equals(key)) {
            jsonObject.put("remind_sms", timeLineModeBean.getRemind_sms());
            jsonObject.put("remind_desktop_popup", timeLineModeBean.getRemind_desktop_popup());
            jsonObject.put("remind_mobile_popup", timeLineModeBean.getRemind_mobile_popup());
            jsonObject.put("remind_user_ids", timeLineModeBean.getRemind_user_ids());
        } else if (ErrorKeyUtils.remind_time.equals(key)){
            jsonObject.put("remind_year", Integer.valueOf(timeLineModeBean.getRemind_year()));
            jsonObject.put("remind_month", Integer.valueOf(timeLineModeBean.getRemind_month()));
            jsonObject.put("remind_day", Integer.valueOf(timeLineModeBean.getRemind_day()));
            jsonObject.put("remind_hour", Integer.valueOf(timeLineModeBean.getRemind_hour()));
            jsonObject.put("remind_minute", Integer.valueOf(timeLineModeBean.getRemind_minute()));
        }
        return jsonObject;
    }

    /**
     * 删除数据块
     *
     * @param timeLineModeBean 删除数据块
     * @param callBack         回调
     */
    public void post_timeline_chunk_delete(TimeLineModeBean timeLineModeBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // A chunk never uploaded is removed locally with no request.
        if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
            local_timeline_chunk_delete(timeLineModeBean, callBack);
        } else {
            PostRequest request = TeamApi.getSingleton().post_timeline_chunk_delete(timeLineModeBean.getTeam_id(), timeLineModeBean.getChunk_id());
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (responseResult.isOperationSuccess()) {
                        // A recycle copy is written first. The stored row is then re-read by
                        // chunk_id so that the row in the database is the one deleted.
                        RecycleNoteUntils.getInstance().insertTimeLineBlock(timeLineModeBean);
                        TimeLineModeBean timeLineModeBean1 = TimeLineChildUntils.getInstance().selectChunkId(timeLineModeBean.getChunk_id());
                        TimeLineChildUntils.getInstance().delete(timeLineModeBean1);
                        callBack.onFinish(timeLineModeBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String netError) {
                    callBack.onError(netError);
                }
            });
        }

    }

    private void local_timeline_chunk_delete(TimeLineModeBean timeLineModeBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //删除数据块，放入回收站
        RecycleNoteUntils.getInstance().insertTimeLineBlock(timeLineModeBean);
        TimeLineChildUntils.getInstance().delete(timeLineModeBean);
        callBack.onFinish(timeLineModeBean, false);
    }


    /**
     * 移动数据块到团队
     */
    public void post_timeline_chunk_move_to_team(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // Four cases by which side has a server_id: local to local moves in the database; a local
        // or server chunk moving into a server note goes through the server; a server chunk moving
        // into a local note is deleted remotely and then created locally.
        if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
            //原数据块为本地数据
            if (StringUtils.isNull(timeLineBean.getServer_id())) {
                //目标便签也是本地便签，本地移动
                post_timeline_chunk_move_all_local(timeLineModeBean, timeLineBean, callBack);
            } else {
                //目标便签在云端，请求服务器移动
                post_timeline_chunk_move_all_http(timeLineModeBean, timeLineBean, callBack);
            }
        } else {
            //原数据块是云端数据
            if (StringUtils.isNull(timeLineBean.getServer_id())) {
                //目标为本地便签，先删除原数据块再本地创建
                post_timeline_chunk_move_local_note(timeLineModeBean, timeLineBean, callBack);
            } else {
                //云端对云端，直接移动
                post_timeline_chunk_move_all_http(timeLineModeBean, timeLineBean, callBack);
            }
        }
    }

    /**
     * 数据块从团队移动到用户空间
     */
    public void post_timeline_chunk_move_to_user(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // Same case split as the move to a team; which server endpoint is used is chosen later
        // from the target's team_id.
        if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
            //原数据块为本地数据
            if (StringUtils.isNull(timeLineBean.getServer_id())) {
                //目标便签也是本地便签，本地移动
                post_timeline_chunk_move_all_local(timeLineModeBean, timeLineBean, callBack);
            } else {
                //目标便签在云端，请求服务器移动
                post_timeline_chunk_move_all_http(timeLineModeBean, timeLineBean, callBack);
            }
        } else {
            //原数据块是云端数据
            if (StringUtils.isNull(timeLineBean.getServer_id())) {
                //目标为本地便签，先删除原数据块再本地创建
                post_timeline_chunk_move_local_note(timeLineModeBean, timeLineBean, callBack);
            } else {
                //云端对云端，直接移动
                post_timeline_chunk_move_all_http(timeLineModeBean, timeLineBean, callBack);
            }
        }
    }

    /**
     * 通过用户接口移动数据块，请求失败时改为本地移动
     */
    private void post_timeline_chunk_move_local_chunk(TimeLineModeBean local_chunk, TimeLineBean toMoveBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        // Only a failed request or a network error falls back to a local move. A server rejection
        // is reported as an error and nothing local changes.
        PostRequest request = UserApi.getSingleton().post_timeline_chunk_move_to_team(local_chunk, toMoveBean);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    //删除本地旧数据块
                    TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(local_chunk.getChunk_id());
                    TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                    //将新的数据块存储
                    if (responseResult.getData().containsKey("data") && responseResult.getData().getJSONObject("data").containsKey("chunk")) {
                        TimeLineModeBean timeLineModeBean1 = (TimeLineModeBean) JsonUtil.getBean(responseResult.getData().getJSONObject("data").getString("chunk"), TimeLineModeBean.class);
                        //设置服务器Id，此将作为网络操作Id
                        if (timeLineModeBean1 != null) {
                            timeLineModeBean1.setServer_id(timeLineModeBean1.getChunk_id());
                            timeLineModeBean1.setDelete_at(0L);
                        }
                        TimeLineChildUntils.getInstance().insert(timeLineModeBean1);
                        callBack.onFinish(timeLineModeBean1, true);
                    } else {
                        callBack.onError("数据解析失败");
                    }


                } else {
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                //自动移动数据块
                local_timeline_chunk_move(local_chunk, toMoveBean, callBack);
            }

            @Override
            public void onNetError(String netError) {
                //自动移动数据块
                local_timeline_chunk_move(local_chunk, toMoveBean, callBack);
            }
        });
    }


    private void post_timeline_chunk_move_all_local(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //移动数据块
        local_timeline_chunk_move(timeLineModeBean, timeLineBean, callBack);
    }

    /**
     * 先删除原数据块，再在目标本地便签中创建数据块
     */
    private void post_timeline_chunk_move_local_note(TimeLineModeBean local_chunk, TimeLineBean toMoveBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //删除原数据块
        post_timeline_chunk_delete(local_chunk, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
            @Override
            public void onFinish(TimeLineModeBean timeLineModeBean, boolean http_operate) {
                //在目标便签中本地创建数据块
                local_timeline_chunk_move_create_local_note(local_chunk, toMoveBean, callBack);
            }

            @Override
            public void onError(String error) {
                if (StringUtils.isNull(local_chunk.getTeam_id())) {
                    //个人用户空间，正常移动
                    local_timeline_chunk_move(local_chunk, toMoveBean, callBack);
                } else {
                    //团队请求失败就失败
                    callBack.onError(error);
                }
            }
        });


    }

    /**
     * 根据目标便签是否属于团队选择接口，在服务器上直接移动数据块
     */
    private void post_timeline_chunk_move_all_http(TimeLineModeBean local_chunk, TimeLineBean target_note, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        PostRequest request;
        // A non-empty team_id on the target note selects the team move endpoint; otherwise the
        // user move endpoint is used.
        if (!StringUtils.isNull(target_note.getTeam_id())) {
            request = TeamApi.getSingleton().post_timeline_chunk_move_to_team(local_chunk, target_note);
        } else {
            request = TeamApi.getSingleton().post_timeline_chunk_move_to_user(local_chunk, target_note);
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    //删除旧数据块
                    TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(local_chunk.getChunk_id());
                    TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                    //本地备份新数据块
                    if (responseResult.getData().containsKey("chunk")) {
                        TimeLineModeBean timeLineModeBean1 = (TimeLineModeBean) JsonUtil.getBean(responseResult.getData().getString("chunk"), TimeLineModeBean.class);
                        //设置服务器Id，此将作为网络操作Id
                        if (timeLineModeBean1 != null) {
                            timeLineModeBean1.setServer_id(timeLineModeBean1.getChunk_id());
                            timeLineModeBean1.setDelete_at(0L);
                        }
                        TimeLineChildUntils.getInstance().insert(timeLineModeBean1);
                        callBack.onFinish(timeLineModeBean1, true);
                    } else {
                        callBack.onError("数据解析失败");
                    }
                } else if ("AccessTeamForbidden".equals(responseResult.getCode()) || "TeamOperationForbidden".equals(responseResult.getCode())) {
                    //当前不是团队成员了，不能执行本地逻辑
                    callBack.onError(responseResult.getMsg());
                } else {
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onError(netError);
            }
        });
    }

    /**
     * A source row that has a server_id is soft-deleted by stamping delete_at, so the removal can
     * still reach the server. A local-only source row is removed outright. The passed bean is then
     * reused as a new local chunk in the target note.
     */
    private void local_timeline_chunk_move(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        //移动数据块
        TimeLineModeBean timeLineModeBean1 = TimeLineChildUntils.getInstance().selectChunkId(timeLineModeBean.getChunk_id());
        if (!StringUtils.isNull(timeLineModeBean1.getServer_id())) {
            timeLineModeBean1.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineChildUntils.getInstance().insert(timeLineModeBean1);
        } else {
            TimeLineChildUntils.getInstance().delete(timeLineModeBean1);
        }

        timeLineModeBean.setNote_id(timeLineBean.getNote_id());
        // The new chunk_id comes from the current time. An empty server_id keeps the moved chunk
        // local-only.
        timeLineModeBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        timeLineModeBean.setServer_id("");
        timeLineModeBean.setTeam_id(timeLineBean.getTeam_id());
        timeLineModeBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setStandbyString2("");
        TimeLineChildUntils.getInstance().insert(timeLineModeBean);

        callBack.onFinish(timeLineModeBean, false);

    }

    /**
     * Same as the second half of local_timeline_chunk_move, without touching the source row. The
     * caller has already deleted it through post_timeline_chunk_delete.
     */
    private void local_timeline_chunk_move_create_local_note(TimeLineModeBean timeLineModeBean, TimeLineBean timeLineBean, NoteOperationHelper.UpdateTimeLineChunkCallBack callBack) {
        timeLineModeBean.setNote_id(timeLineBean.getNote_id());
        timeLineModeBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        timeLineModeBean.setServer_id("");
        timeLineModeBean.setTeam_id(timeLineBean.getTeam_id());
        timeLineModeBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineModeBean.setStandbyString2("");
        TimeLineChildUntils.getInstance().insert(timeLineModeBean);

        callBack.onFinish(timeLineModeBean, false);

    }



    /**
     * 修改团队便签的标题
     * 1、如果便签不存在服务器id，则直接本地修改，否则发送网络请求
     * 2、网络请求失败则不执行本地修改；请求成功则更新本地数据后回调
     *
     * @param timeLineBean 便签对象
     * @param title        要修改的标题
     * @param callBack     回调
     */
    public void post_timeline_note_modify_title(final TimeLineBean timeLineBean, final String title, NoteOperationHelper.UpdateTimeLineNoteCallBack callBack) {
        // The request is built for both paths but sent only for a note that has a server_id.
        PostRequest request = TeamApi.getSingleton().post_timeline_note_modify_title(timeLineBean.getTeam_id(), timeLineBean.getNote_id(), title);
        if (StringUtils.isNull(timeLineBean.getServer_id())) {
            //本地便签
            local_timeline_note_modify_title(timeLineBean, title, callBack);
        } else {
            //服务器便签
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (responseResult.isOperationSuccess()) {
                        timeLineBean.setTitle(title);
                        // Once the server accepts the title, the pending local title change is
                        // cleared so it is not sent again.
                        ConversionBean.removeLocalUpdateData(timeLineBean, ErrorKeyUtils.title);
                        TimeLineUntils.getInstance().insert(timeLineBean);
                        callBack.onFinish(timeLineBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String netError) {
                    callBack.onError(netError);
                }
            });

        }

    }

    //修改时间轴笔记标题
    private void local_timeline_note_modify_title(TimeLineBean childBean,String title, NoteOperationHelper.UpdateTimeLineNoteCallBack callBack){
        // Only notes that already exist on the server are marked as locally changed (title) for
        // later sync. A never-uploaded note has nothing to sync yet.
        if(!StringUtils.isNull(childBean.getServer_id())){
            ConversionBean.setLocalUpdataData(childBean, ErrorKeyUtils.title);
        }
        childBean.setTitle(title);
        TimeLineUntils.getInstance().insert(childBean);
        callBack.onFinish(childBean,false);
    }


    //将时间轴笔记移动到个人
    public void post_timeline_note_to_private(final TimeLineBean childBean, final List<TimeLineModeBean> childlist, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack){

        // These fields are reset on both the local and the server path, before the branch, so both
        // paths store the same values.
        childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        childBean.setTop("off");
        childBean.setTop_at(SystemUtil.getlongcurrentTimeMillis());
        childBean.setVisibility("on");
        childBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

        //没有server_id的为本地笔记，没上传过
        if(StringUtils.isNull(childBean.getServer_id())){
            local_timeline_note_to_private(childBean,childlist,callBack);
            return;
        }

        //需要将网络图片上传
        List<String> images = deduplicationImages(StringUtils.getImageList(StringUtils.getNoteImageList(Collections.singletonList(childlist))));
        int index = 0;
        uploadImages(images, index, new OperationCallBack() {
            @Override
            public void onFinish() {
                http_timeline_note_to_private(childBean,childlist,callBack);
            }
        });
    }
    private void http_timeline_note_to_private(final TimeLineBean childBean, final List<TimeLineModeBean> childlist, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack){
        PostRequest request = TeamApi.getSingleton().post_timeline_note_to_private(childBean,childlist);
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if (result.getData() != null && result.getData().containsKey("note")) {

                        // The server returns the moved note. It is stored as a new row whose
                        // server_id is its note_id, and it is marked as not deleted.
                        TimeLineBean newbean = (TimeLineBean) JsonUtil.getBean(result.getData().getString("note"), TimeLineBean.class);
                        if(newbean!= null){
                            newbean.setServer_id(newbean.getNote_id());
                            newbean.setDelete_at(0L);
                            TimeLineUntils.getInstance().insert(newbean);

                            // The old row is looked up by the original note_id, after the new note
                            // is inserted. Its operation records are deleted first, so no pending
                            // change for it is synced later.
                            TimeLineBean localbean = TimeLineUntils.getInstance().selectNoteId(childBean.getNote_id());
                            if(localbean != null){
                                OperatingRecordUntils.getInstance().deleteByLocalId(localbean.getNote_id());
                                TimeLineUntils.getInstance().delete(localbean);
                            }
                            // Old chunks are always removed. If the response has no "chunks" key,
                            // the note is left with no chunks locally.
                            TimeLineChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());


                            if(result.getData().getJSONObject("note").containsKey("chunks")){
                                JSONArray jsonArray = result.getData().getJSONObject("note").getJSONArray("chunks");
                                List<TimeLineModeBean> mChunksBeans = new ArrayList<>();
                                for(int i = 0; i < jsonArray.size(); i++){
                                    TimeLineModeBean chunkBean = (TimeLineModeBean) JsonUtil.getBean(jsonArray.getString(i), TimeLineModeBean.class);
                                    if(chunkBean!= null) {
                                        chunkBean.setServer_id(chunkBean.getChunk_id());
                                        mChunksBeans.add(chunkBean);
                                    }
                                }
                                TimeLineChildUntils.getInstance().insertList(mChunksBeans);
                            }
                            // The second argument is true after a server round trip and false on
                            // the purely local paths.
                            callBack.onFinish(newbean,true);

                        }else{
                            // A missing "note" key and an unparsable note give the same message.
                            callBack.onError("解析失败");
                        }
                    }else{
                        callBack.onError("解析失败");
                    }
                }else{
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
    private void local_timeline_note_to_private(final TimeLineBean localBean, final List<TimeLineModeBean> localChunks, final NoteOperationHelper.UpdateTimeLineNoteCallBack callBack){

        // The chunks are changed in place in the caller's list, so the caller sees the cleared
        // team fields too.
        localBean.setTeam_id("");
        localBean.setTeam_role("");
        localBean.setServer_id("");
        TimeLineUntils.getInstance().insert(localBean);

        for(int i = 0; i < localChunks.size(); i++){
            localChunks.get(i).setTeam_id("");
            localChunks.get(i).setTeam_role("");
            localChunks.get(i).setServer_id("");
        }
        TimeLineChildUntils.getInstance().insertList(localChunks);
        callBack.onFinish(localBean,false);
    }


    //通用接口：修改置顶
    public void note_modify_top(final String team_id,final String top,final long top_at, final Object note,final NoteOperationHelper.UpdateNoteCallBack callBack){
        String server_id = "";
        // The request is built before the server_id check, so it is also built for local notes,
        // where it is never sent.
        PostRequest request = null;
        if(note instanceof TimeLineBean){
            TimeLineBean childBean = (TimeLineBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_timeline_note_modify_top(team_id,top,top_at,childBean.getNote_id());
        }else if(note instanceof StandBysBean){
            StandBysBean childBean = (StandBysBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_todo_note_modify_top(team_id,top,top_at,childBean.getNote_id());
        }else if(note instanceof RemindBean){
            RemindBean childBean = (RemindBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_remind_note_modify_top(team_id,top,top_at,childBean.getNote_id());
        }else {
            return;
        }
        //没有server_id的为本地笔记，没上传过
        if(StringUtils.isNull(server_id)){
            local_note_modify_top(top,top_at,note,callBack);
            return;
        }

        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // The local row changes only after the server accepts the change. On failure or
                // network error it keeps its old top values.
                if (result.isOperationSuccess()) {
                    if(note instanceof TimeLineBean){
                        TimeLineBean childBean = (TimeLineBean)note;
                        childBean.setTop(top);
                        childBean.setTop_at(top_at);
                        TimeLineUntils.getInstance().insert(childBean);
                    }else if(note instanceof StandBysBean){
                        StandBysBean childBean = (StandBysBean)note;
                        childBean.setTop(top);
                        childBean.setTop_at(top_at);
                        StandByUntils.getInstance().insert(childBean);
                    }else if(note instanceof RemindBean){
                        RemindBean childBean = (RemindBean)note;
                        childBean.setTop(top);
                        childBean.setTop_at(top_at);
                        RemindUntils.getInstance().insert(childBean);
                    }
                    callBack.onFinish(note,true);
                }else{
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
     * Sets the top state without a request. Notes with a server_id are also marked for later sync
     * of the top field.
     */
    private void local_note_modify_top(final String top,final long top_at,final Object note,NoteOperationHelper.UpdateNoteCallBack callBack){


        if(note instanceof TimeLineBean){
            TimeLineBean childBean = (TimeLineBean)note;
            childBean.setTop(top);
            childBean.setTop_at(top_at);
            if(!StringUtils.isNull(childBean.getServer_id())){
                ConversionBean.setLocalUpdataData(childBean, ErrorKeyUtils.top);
            }
            TimeLineUntils.getInstance().insert(childBean);
        }else if(note instanceof StandBysBean){
            StandBysBean childBean = (StandBysBean)note;
            childBean.setTop(top);
            childBean.setTop_at(top_at);
            if(!StringUtils.isNull(childBean.getServer_id())){
                ConversionBean.setLocalUpdataData(childBean, ErrorKeyUtils.top);
            }
            StandByUntils.getInstance().insert(childBean);
        }else if(note instanceof RemindBean){
            RemindBean childBean = (RemindBean)note;
            childBean.setTop(top);
            childBean.setTop_at(top_at);
            if(!StringUtils.isNull(childBean.getServer_id())){
                ConversionBean.setLocalUpdataData(childBean, ErrorKeyUtils.top);
            }
            RemindUntils.getInstance().insert(childBean);
        }
        callBack.onFinish(note,false);
    }

    //通用接口：删除笔记
    public void note_delete(final String team_id,final Object note,final NoteOperationHelper.UpdateNoteCallBack callBack){
        String server_id = "";
        PostRequest request = null;
        if(note instanceof TimeLineBean){
            TimeLineBean childBean = (TimeLineBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_timeline_note_delete(team_id,childBean.getNote_id());
        }else if(note instanceof StandBysBean){
            StandBysBean childBean = (StandBysBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_todo_note_delete(team_id,childBean.getNote_id());
        }else if(note instanceof RemindBean){
            RemindBean childBean = (RemindBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_remind_note_delete(team_id,childBean.getNote_id());
        }else if(note instanceof OrdinaryBean){
            OrdinaryBean childBean = (OrdinaryBean)note;
            server_id = childBean.getServer_id();
            request = TeamApi.getSingleton().post_CommonNoteDelete(team_id,childBean.getNote_id());
        }else {
            callBack.onError("未知类型");
            return;
        }

        //没有server_id的为本地笔记，没上传过
        if(StringUtils.isNull(server_id)){
            local_note_delete(note,callBack);
            return;
        }

        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // The note is copied to the recycle table before it is deleted, while the bean
                    // still holds all its fields. Child rows are removed before the parent row.
                    if(note instanceof TimeLineBean){
                        TimeLineBean childBean = (TimeLineBean)note;
                        RecycleNoteUntils.getInstance().insertTimeLineNote(childBean);
                        TimeLineChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                        TimeLineUntils.getInstance().delete(childBean);
                    }else if(note instanceof StandBysBean){
                        StandBysBean childBean = (StandBysBean)note;
                        RecycleNoteUntils.getInstance().insertTodoNote(childBean);
                        StandByChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                        StandByUntils.getInstance().delete(childBean);
                    }else if(note instanceof RemindBean){
                        RemindBean childBean = (RemindBean)note;
                        RecycleNoteUntils.getInstance().insertRemindNote(childBean);
                        RemindChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                        RemindUntils.getInstance().delete(childBean);
                    }else if(note instanceof OrdinaryBean){
                        OrdinaryBean childBean = (OrdinaryBean)note;
                        RecycleNoteUntils.getInstance().insertCommNote(childBean);
                        OrdinaryUntils.getInstance().delete(childBean);
                    }

                    callBack.onFinish(note,true);
                }else{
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
     * Every deleted note is copied to the recycle table. Notes with a server_id are soft deleted
     * so the deletion can still be synced. Notes without one are removed outright.
     */
    private void local_note_delete(Object note,NoteOperationHelper.UpdateNoteCallBack callBack){


        if(note instanceof TimeLineBean){
            TimeLineBean childBean = (TimeLineBean)note;
            RecycleNoteUntils.getInstance().insertTimeLineNote(childBean);
            if(!StringUtils.isNull(childBean.getServer_id())){
                TimeLineChildUntils.getInstance().SoftDeletionByNoteId(childBean.getNote_id());
                TimeLineUntils.getInstance().SoftDeletion(childBean);
            }else{
                TimeLineChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                TimeLineUntils.getInstance().delete(childBean);
            }
        }else if(note instanceof StandBysBean){
            StandBysBean childBean = (StandBysBean)note;
            RecycleNoteUntils.getInstance().insertTodoNote(childBean);
            if(!StringUtils.isNull(childBean.getServer_id())){
                StandByChildUntils.getInstance().SoftDeletionByNoteId(childBean.getNote_id());
                StandByUntils.getInstance().SoftDeletion(childBean);
            }else{
                StandByChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                StandByUntils.getInstance().delete(childBean);
            }
        }else if(note instanceof RemindBean){
            RemindBean childBean = (RemindBean)note;
            RecycleNoteUntils.getInstance().insertRemindNote(childBean);
            if(!StringUtils.isNull(childBean.getServer_id())){
                RemindChildUntils.getInstance().SoftDeletionByNoteId(childBean.getNote_id());
                RemindUntils.getInstance().SoftDeletion(childBean);
            }else{
                RemindChildUntils.getInstance().deleteByNoteId(childBean.getNote_id());
                RemindUntils.getInstance().delete(childBean);
            }
        }else if(note instanceof OrdinaryBean){
            OrdinaryBean childBean = (OrdinaryBean)note;
            RecycleNoteUntils.getInstance().insertCommNote(childBean);
            if(!StringUtils.isNull(childBean.getServer_id())){
                OrdinaryUntils.getInstance().SoftDeletion(childBean);
            }else{
                OrdinaryUntils.getInstance().delete(childBean);
            }
        }
        callBack.onFinish(note,false);
    }

    //通用接口:批量将笔记移动到文件夹
    public void note_move(String note_type,String team_id,FolderBean folderBean, List<Object> list, final NoteOperationHelper.BathNoteCallBack callBack){
        // 将list分为两类：本地list 和 http list
        final List<Object> local_list = new ArrayList<>();
        final List<Object> http_list = new ArrayList<>();

        for(int i = 0; i < list.size(); i++){
            Object note = list.get(i);

            if(note instanceof TimeLineBean){
                TimeLineBean childBean = (TimeLineBean)note;
                if(!StringUtils.isNull(childBean.getServer_id())){
                    http_list.add(childBean);
                }else {
                    local_list.add(childBean);
                }

            }else if(note instanceof StandBysBean){
                StandBysBean childBean = (StandBysBean)note;
                if(!StringUtils.isNull(childBean.getServer_id())){
                    http_list.add(childBean);
                }else {
                    local_list.add(childBean);
                }
            }else if(note instanceof RemindBean){
                RemindBean childBean = (RemindBean)note;
                if(!StringUtils.isNull(childBean.getServer_id())){
                    http_list.add(childBean);
                }else {
                    local_list.add(childBean);
                }
            }else if(note instanceof OrdinaryBean){
                OrdinaryBean childBean = (OrdinaryBean)note;
                if(!StringUtils.isNull(childBean.getServer_id())){
                    http_list.add(childBean);
                }else {
                    local_list.add(childBean);
                }
            }
        }
        http_move_notes(note_type,team_id,folderBean,local_list,http_list,callBack);
    }
    private void http_move_notes(String note_type,String team_id,final FolderBean folderBean, final List<Object> local_notes, final List<Object> http_notes, final NoteOperationHelper.BathNoteCallBack callBack){
        // The privacy folder is sent as an empty folder id. This changes the caller's FolderBean,
        // so the caller sees the empty id after this call.
        if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
            folderBean.setFolder_id("");
        }

        //没有网络笔记 移动本地列表
        if(http_notes.size() <= 0){
            local_move_notes(folderBean,local_notes,callBack);
            return;
        }

        //循环调用
        int index = 0;
        // Uploaded notes are sent in sublists built by splitObjectList with a size argument of
        // 100, one request chain per sublist.
        List<List<Object>> subLists = splitObjectList(http_notes,100);
        // Local notes are moved only after every server batch has finished. If any batch fails,
        // onError is called and the local notes stay where they were.
        loop_move_notes(note_type,team_id,folderBean,index, subLists, new LoopCallBack() {
            @Override
            public void onFinish() {
                //网络笔记 移动完成 移动本地笔记列表
                if(local_notes.size() <= 0){
                    // When there are only uploaded notes, the callback gets the http_notes list
                    // and true.
                    callBack.onFinish(http_notes,true);
                    return;
                }
                local_move_notes(folderBean,local_notes,callBack);
            }
            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });


    }

    //递归方式，分批次请求移动笔记接口
    private void loop_move_notes(String note_type, String team_id, FolderBean folderBean, int index, List<List<Object>> moveNotesList, LoopCallBack callBack) {
        // index counts batches, not notes. An empty moveNotesList finishes at once without any
        // request.
        if (index >= moveNotesList.size()) {
            //循环结束
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        //获取不同类型的笔记集合
        List<Object> mList = moveNotesList.get(index);
        // Only the list matching note_type is sent and saved. Beans of the other types in the same
        // batch are collected here but then dropped.
        List<OrdinaryBean> common_notes = new ArrayList<>();
        List<StandBysBean> todo_notes = new ArrayList<>();
        List<RemindBean> remind_notes = new ArrayList<>();
        List<TimeLineBean> timeline_notes = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof OrdinaryBean) {
                common_notes.add((OrdinaryBean) mList.get(i));
            } else if (mList.get(i) instanceof StandBysBean) {
                todo_notes.add((StandBysBean) mList.get(i));
            } else if (mList.get(i) instanceof RemindBean) {
                remind_notes.add((RemindBean) mList.get(i));
            } else if (mList.get(i) instanceof TimeLineBean) {
                timeline_notes.add((TimeLineBean) mList.get(i));
            }
        }
        PostRequest postRequest;
        // note_type selects both the request and which typed list is sent. It must match the bean
        // class in the batch, or an empty list goes out.
        if ("common_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_common_notes_move(team_id, folderBean, common_notes);
        } else if ("todo_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_todo_notes_move(team_id, folderBean, todo_notes);
        } else if ("remind_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_remind_notes_move(team_id, folderBean, remind_notes);
        } else if ("timeline_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_timeline_notes_move(team_id, folderBean, timeline_notes);
        } else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult response) {
                // Local notes change only after the server accepts this batch. A failed batch
                // stops the recursion, so earlier batches stay saved locally and later ones are
                // never sent.
                if (response.isOperationSuccess()) {
                    //接口请求成功，修改本地笔记
                    if ("common_note".equals(note_type)) {
                        for (int i = 0; i < common_notes.size(); i++) {
                            common_notes.get(i).setParent_folder_id(folderBean.getParent_folder_id());
                            common_notes.get(i).setFolder_id(folderBean.getFolder_id());
                            // Adding i gives each note in the batch a distinct, ascending fold
                            // time, so the batch order is kept. For example, a clock of 1000 gives
                            // 1000, 1001, 1002.
                            common_notes.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                            common_notes.get(i).setTop("off");
                            common_notes.get(i).setTop_at(0L);
                            common_notes.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                        }
                        //批量插入普通笔记
                        OrdinaryUntils.getInstance().insertInTx(common_notes);
                    } else if ("todo_note".equals(note_type)) {
                        for (int i = 0; i < todo_notes.size(); i++) {
                            todo_notes.get(i).setParent_folder_id(folderBean.getParent_folder_id());
                            todo_notes.get(i).setFolder_id(folderBean.getFolder_id());
                            todo_notes.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                            todo_notes.get(i).setTop("off");
                            todo_notes.get(i).setTop_at(0L);
                            todo_notes.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                        }
                        //批量插入待办笔记
                        StandByUntils.getInstance().insertInTx(todo_notes);
                    } else if ("remind_note".equals(note_type)) {
                        for (int i = 0; i < remind_notes.size(); i++) {
                            remind_notes.get(i).setParent_folder_id(folderBean.getParent_folder_id());
                            remind_notes.get(i).setFolder_id(folderBean.getFolder_id());
                            remind_notes.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                            remind_notes.get(i).setTop("off");
                            remind_notes.get(i).setTop_at(0L);
                            remind_notes.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                        }
                        //批量插入提醒笔记
                        RemindUntils.getInstance().insertInTx(remind_notes);
                    } else if ("timeline_note".equals(note_type)) {
                        for (int i = 0; i < timeline_notes.size(); i++) {
                            timeline_notes.get(i).setParent_folder_id(folderBean.getParent_folder_id());
                            timeline_notes.get(i).setFolder_id(folderBean.getFolder_id());
                            timeline_notes.get(i).setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                            timeline_notes.get(i).setTop("off");
                            timeline_notes.get(i).setTop_at(0L);
                            timeline_notes.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                        }
                        //批量插入时间轴笔记
                        TimeLineUntils.getInstance().insertInTx(timeline_notes);
                    }
                    //从列表里取出下一个数据集合继续请求
                    loop_move_notes(note_type, team_id, folderBean, index + 1, moveNotesList, callBack);
                } else { //请求数据失败
                    callBack.onError(response.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                //请求失败
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                //网络错误
                callBack.onError(message);
            }
        });
    }

    //本地笔记移动到文件夹
    private void local_move_notes(FolderBean folderBean, List<Object> moveNotesList, NoteOperationHelper.BathNoteCallBack callBack) {
        // This move makes no request. Every bean is written back locally and the caller is
        // notified with false.
        for (int i = 0; i < moveNotesList.size(); i++) {
            if (moveNotesList.get(i) instanceof OrdinaryBean) {
                OrdinaryBean mBean = (OrdinaryBean) moveNotesList.get(i);
                mBean.setParent_folder_id(folderBean.getParent_folder_id());
                mBean.setFolder_id(folderBean.getFolder_id());
                // i indexes the full mixed list, so fold times stay unique and ascending across
                // all four note types, e.g. 1000, 1001, 1002.
                mBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                mBean.setTop("off");
                mBean.setTop_at(0L);
                mBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                //更新本地数据
                OrdinaryUntils.getInstance().insert(mBean);
            } else if (moveNotesList.get(i) instanceof StandBysBean) {
                StandBysBean mBean = (StandBysBean) moveNotesList.get(i);
                mBean.setParent_folder_id(folderBean.getParent_folder_id());
                mBean.setFolder_id(folderBean.getFolder_id());
                mBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                mBean.setTop("off");
                mBean.setTop_at(0L);
                mBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                //更新本地数据
                StandByUntils.getInstance().insert(mBean);
            } else if (moveNotesList.get(i) instanceof RemindBean) {
                RemindBean mBean = (RemindBean) moveNotesList.get(i);
                mBean.setParent_folder_id(folderBean.getParent_folder_id());
                mBean.setFolder_id(folderBean.getFolder_id());
                mBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                mBean.setTop("off");
                mBean.setTop_at(0L);
                mBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                //更新本地数据
                RemindUntils.getInstance().insert(mBean);
            } else if (moveNotesList.get(i) instanceof TimeLineBean) {
                TimeLineBean mBean = (TimeLineBean) moveNotesList.get(i);
                mBean.setParent_folder_id(folderBean.getParent_folder_id());
                mBean.setFolder_id(folderBean.getFolder_id());
                mBean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                mBean.setTop("off");
                mBean.setTop_at(0L);
                mBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                //更新本地数据
                TimeLineUntils.getInstance().insert(mBean);
            }
        }
        //移动完毕
        callBack.onFinish(moveNotesList, false);
    }

    //删除内容块
    public void chunks_delete(String chunk_type, String team_id, List<Object> chunkList, NoteOperationHelper.BathNoteCallBack callBack) {
        //本地删除的内容块
        List<Object> local_chunks = new ArrayList<>();
        //服务器删除的内容块
        List<Object> http_chunks = new ArrayList<>();
        // Chunks without a server id exist only on this device and are removed locally. The rest
        // must be deleted on the server first. Beans of other classes fall into neither list and
        // are ignored.
        for (int i = 0; i < chunkList.size(); i++) {
            if (chunkList.get(i) instanceof TimeLineModeBean) {
                TimeLineModeBean mBean = (TimeLineModeBean) chunkList.get(i);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    local_chunks.add(mBean);
                } else {
                    http_chunks.add(mBean);
                }
            } else if (chunkList.get(i) instanceof StandBysChildBean) {
                StandBysChildBean mBean = (StandBysChildBean) chunkList.get(i);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    local_chunks.add(mBean);
                } else {
                    http_chunks.add(mBean);
                }
            } else if (chunkList.get(i) instanceof RemindChildBean) {
                RemindChildBean mBean = (RemindChildBean) chunkList.get(i);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    local_chunks.add(mBean);
                } else {
                    http_chunks.add(mBean);
                }
            }
        }

        if (http_chunks.size() > 0) {
            //分批次请求批量删除接口
            //按照每100条数据，划分成一个list
            final List<List<Object>> splitList = splitObjectList(http_chunks, 100);
            //分批次递归请求批量删除接口
            loop_delete_chunks(chunk_type, team_id, 0, splitList, new LoopCallBack() {
                @Override
                public void onFinish() {//递归结束
                    // Local chunks are handled only after every server batch succeeded. If any
                    // batch fails, none of the local chunks are touched.
                    if (local_chunks.size() > 0) {//有需要删除本地内容块
                        local_delete_chunks(chunk_type, team_id, local_chunks, callBack);
                    } else { //删除完毕
                        // The true flag is reported only when every chunk was on the server. Mixed
                        // input ends in local_delete_chunks, which reports only the local list,
                        // with false.
                        callBack.onFinish(http_chunks, true);
                    }
                }

                @Override
                public void onError(String message) {
                    //请求失败
                    callBack.onError(message);
                }
            });
        } else {
            //本地删除内容块
            local_delete_chunks(chunk_type, team_id, local_chunks, callBack);
        }
    }

    //递归方式请求批量删除内容块
    private void loop_delete_chunks(String chunk_type, String team_id, int index, List<List<Object>> splitList, LoopCallBack callBack) {
        if (index >= splitList.size()) {
            //循环结束
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        //获取不同类型的内容块集合
        List<Object> mList = splitList.get(index);
        List<StandBysChildBean> todo_chunks = new ArrayList<>();
        List<RemindChildBean> remind_chunks = new ArrayList<>();
        List<TimeLineModeBean> timeline_chunks = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) mList.get(i));
            } else if (mList.get(i) instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) mList.get(i));
            } else if (mList.get(i) instanceof TimeLineModeBean) {
                timeline_chunks.add((TimeLineModeBean) mList.get(i));
            }
        }
        PostRequest postRequest;
        // chunk_type picks the request and the typed list. Chunks of any other class in the batch
        // are neither sent nor deleted locally.
        if ("remind_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_remind_chunks_delete(team_id, remind_chunks);
        } else if ("timeline_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_timeline_chunks_delete(team_id, timeline_chunks);
        } else if ("todo_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_todo_chunks_delete(team_id, todo_chunks);
        } else {
            callBack.onError("未知类型");
            return;
        }

        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult response) {
                // Rows are removed for good only after the server confirmed the deletion of this
                // batch.
                if (response.isOperationSuccess()) {
                    //接口请求成功，修改本地内容块
                    if ("todo_chunk".equals(chunk_type)) {
                        for (int i = 0; i < todo_chunks.size(); i++) {
                            StandBysChildBean chunkBean = todo_chunks.get(i);
                            //插入回收站
                            RecycleNoteUntils.getInstance().insertTodoBlock(chunkBean);
                            //本地删除
                            StandByChildUntils.getInstance().delete(chunkBean);
                        }
                    } else if ("remind_chunk".equals(chunk_type)) {
                        for (int i = 0; i < remind_chunks.size(); i++) {
                            RemindChildBean chunkBean = remind_chunks.get(i);
                            //插入回收站
                            RecycleNoteUntils.getInstance().insertRemindBlock(chunkBean);
                            //本地删除
                            RemindChildUntils.getInstance().delete(chunkBean);
                        }
                    } else if ("timeline_chunk".equals(chunk_type)) {
                        for (int i = 0; i < timeline_chunks.size(); i++) {
                            TimeLineModeBean chunkBean = timeline_chunks.get(i);
                            //插入回收站
                            RecycleNoteUntils.getInstance().insertTimeLineBlock(chunkBean);
                            //本地删除
                            TimeLineChildUntils.getInstance().delete(chunkBean);
                        }
                    }
                    //从列表里取出下一个数据集合继续请求
                    loop_delete_chunks(chunk_type, team_id, index + 1, splitList, callBack);
                } else { //请求数据失败
                    callBack.onError(response.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                //请求失败
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                //网络错误
                callBack.onError(message);
            }
        });
    }

    //本地删除内容块
    private void local_delete_chunks(String chunk_type, String team_id, List<Object> chunks, NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < chunks.size(); i++) {
            if (chunks.get(i) instanceof TimeLineModeBean) {
                TimeLineModeBean mBean = (TimeLineModeBean) chunks.get(i);
                //插入回收站
                RecycleNoteUntils.getInstance().insertTimeLineBlock(mBean);
                // When called from chunks_delete, every chunk here lacks a server id and is
                // hard-deleted. A chunk that has a server id is kept and only marked as deleted.
                if (StringUtils.isNull(mBean.getServer_id())) {
                    //本地删除
                    TimeLineChildUntils.getInstance().delete(mBean);
                } else {
                    //本地软删除
                    TimeLineChildUntils.getInstance().SoftDeletion(mBean);
                }
            } else if (chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean mBean = (StandBysChildBean) chunks.get(i);
                //插入回收站
                RecycleNoteUntils.getInstance().insertTodoBlock(mBean);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    //本地删除
                    StandByChildUntils.getInstance().delete(mBean);
                } else {
                    //本地软删除
                    StandByChildUntils.getInstance().SoftDeletion(mBean);
                }
            } else if (chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean mBean = (RemindChildBean) chunks.get(i);
                //插入回收站
                RecycleNoteUntils.getInstance().insertRemindBlock(mBean);
                if (StringUtils.isNull(mBean.getServer_id())) {
                    //本地删除
                    RemindChildUntils.getInstance().delete(mBean);
                } else {
                    //本地软删除
                    RemindChildUntils.getInstance().SoftDeletion(mBean);
                }
            }
        }
        //删除完毕
        callBack.onFinish(chunks, false);
    }

    //移动内容块
    public void chunks_move(String from_team_id, String from_note_id, String chunk_type, Object target_note, List<Object> moveChunkList, NoteOperationHelper.BathNoteCallBack callBack) {
        String noteServerId;
        String team_id;
        String note_id;
        //目标笔记当前最大排序
        int note_sort;
        if (target_note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) target_note;
            noteServerId = timeLineBean.getServer_id();
            team_id = timeLineBean.getTeam_id();
            note_id = timeLineBean.getNote_id();
            // Timeline chunks get no sort value below, so this base stays 0.
            note_sort = 0;
        } else if (target_note instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) target_note;
            noteServerId = remindBean.getServer_id();
            team_id = remindBean.getTeam_id();
            note_id = remindBean.getNote_id();
            note_sort = RemindChildUntils.getInstance().selectMaxSort(note_id);
        } else if (target_note instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) target_note;
            noteServerId = standBysBean.getServer_id();
            team_id = standBysBean.getTeam_id();
            note_id = standBysBean.getNote_id();
            note_sort = StandByChildUntils.getInstance().selectMaxSort(note_id, team_id);
        } else {
            callBack.onError("未知类型");
            return;
        }
        //移入原笔记，无需处理
        if (from_note_id.equals(note_id) && from_team_id.equals(team_id)) {
            callBack.onFinish(moveChunkList, false);
            return;
        }
        //待移动内容块，本地的和已同步到服务器的
        List<Object> local_chunks = new ArrayList<>();
        List<Object> http_chunks = new ArrayList<>();
        //获取自己的用户信息
        UserMessageBean userMessage = UserMessageHelper.getInstance().getUserMessageBean();
        for (int i = 0; i < moveChunkList.size(); i++) {
            Object moveObject = moveChunkList.get(i);
            if (moveObject instanceof TimeLineModeBean) {
                // Timeline and remind chunks are cloned, so the caller's beans keep their original
                // values.
                TimeLineModeBean timeLineModeBean = ((TimeLineModeBean) moveObject).clone();
                // Reminder users are cleared unless both team ids are present and equal, e.g. when
                // the target's team_id is empty.
                if (StringUtils.isNull(team_id) || StringUtils.isNull(from_team_id) || !from_team_id.equals(team_id)) {
                    //非同一团队内移动，清空提醒用户
                    timeLineModeBean.setRemind_user_ids("");
                }
                if (StringUtils.isNull(timeLineModeBean.getServer_id())) {
                    local_chunks.add(timeLineModeBean);
                } else {
                    http_chunks.add(timeLineModeBean);
                }
            } else if (moveObject instanceof RemindChildBean) {
                RemindChildBean remindChildBean = ((RemindChildBean) moveObject).clone();
                if (StringUtils.isNull(team_id) || StringUtils.isNull(from_team_id) || !from_team_id.equals(team_id)) {
                    //非同一团队内移动，清空提醒用户
                    remindChildBean.setRemind_user_ids("");
                }
                //取消置顶，排在目标笔记内容块之后
                remindChildBean.setTop_at(0L);
                remindChildBean.setTop("off");
                // Each chunk's sort continues after the target note's current maximum. i is the
                // position in the whole moveChunkList, so entries of other types leave gaps: with
                // a maximum of 5, chunks at i = 0 and i = 2 get 6 and 8.
                remindChildBean.setSort(note_sort + 1 + i);
                if (StringUtils.isNull(remindChildBean.getServer_id())) {
                    local_chunks.add(remindChildBean);
                } else {
                    http_chunks.add(remindChildBean);
                }
            } else if (moveObject instanceof StandBysChildBean) {
                // Unlike the other two types, this bean is not cloned, so the resets below also
                // change the caller's object inside moveChunkList.
                StandBysChildBean standBysChildBean = (StandBysChildBean) moveObject;
                //移入其他团队的笔记，清除团队相关信息
                if (!team_id.equals(standBysChildBean.getTeam_id())) {
                    standBysChildBean.setNotify_user_ids("");
                    standBysChildBean.setOver_user_ids("");
                    standBysChildBean.setCreater_id(userMessage.getUser_id());
                    standBysChildBean.setCreater_nickname(userMessage.getNickname());
                    standBysChildBean.setCreater_username(userMessage.getUsername());
                }
                //取消置顶，排在目标笔记内容块之后
                standBysChildBean.setTop_at(0L);
                standBysChildBean.setTop("off");
                // This uses the same numbering as remind chunks, so a maximum of 5 and i = 1 gives
                // 5 + 1 + 1 = 7.
                standBysChildBean.setSort(note_sort + 1 + i);
                if (StringUtils.isNull(standBysChildBean.getServer_id())) {
                    local_chunks.add(standBysChildBean);
                } else {
                    http_chunks.add(standBysChildBean);
                }
            }
        }

        // A target that has a note id but no server id exists only locally, so the chunks go
        // through http_chunks_delete. Every other target goes through http_chunks_move, including
        // one where both ids are empty.
        if (StringUtils.isNull(noteServerId) && !StringUtils.isNull(note_id)) {
            //目标笔记未同步到服务器
            http_chunks_delete(chunk_type, from_team_id, http_chunks, local_chunks, target_note, callBack);
        } else {
            //调用内容块移动接口
            http_chunks_move(chunk_type, from_team_id, http_chunks, local_chunks, target_note, callBack);
        }
    }

    // Uploads the chunks' local images first, then moves the chunks to the target note on the server
    private void http_chunks_move(String chunk_type, String source_team_id, List<Object> http_chunks, List<Object> local_chunks, Object moveBean, NoteOperationHelper.BathNoteCallBack callBack) {
        // The local chunks are appended to the server-chunk list, so the one move request sends
        // both kinds together.
        http_chunks.addAll(local_chunks);
        List<TimeLineModeBean> timeline_chunks = new ArrayList<>();
        List<RemindChildBean> remind_chunks = new ArrayList<>();
        List<StandBysChildBean> todo_chunks = new ArrayList<>();
        List all_chunks = new ArrayList<>();
        all_chunks.addAll(local_chunks);
        all_chunks.addAll(http_chunks);
        List<String> allNoteImageList = StringUtils.getAllNoteImageList(all_chunks);
        for (int i = 0; i < http_chunks.size(); i++) {
            Object object = http_chunks.get(i);
            if (object instanceof TimeLineModeBean) {
                timeline_chunks.add((TimeLineModeBean) object);
            } else if (object instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) object);
            } else if (object instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) object);
            }
        }
        // The request is built before the image upload so that the callback can capture it as an
        // effectively final variable.
        PostRequest finalRequest;
        if (moveBean instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) moveBean;
            String team_id = bean.getTeam_id();
            String note_id = bean.getNote_id();
            // An empty or null target team_id means the target is a personal note, so the "move to
            // user" endpoint is used.
            finalRequest = !StringUtils.isNull(team_id)
                    ? TeamApi.getSingleton().post_timeline_chunks_move_to_team(source_team_id, team_id, note_id, timeline_chunks)
                    : TeamApi.getSingleton().post_timeline_chunks_move_to_user(source_team_id, note_id, timeline_chunks);
        } else if (moveBean instanceof RemindBean) {
            RemindBean bean = (RemindBean) moveBean;
            String team_id = bean.getTeam_id();
            String note_id = bean.getNote_id();
            finalRequest = !StringUtils.isNull(team_id)
                    ? TeamApi.getSingleton().post_remind_chunks_move_to_team(source_team_id, team_id, note_id, remind_chunks)
                    : TeamApi.getSingleton().post_remind_chunks_move_to_user(source_team_id, note_id, remind_chunks);
        } else if (moveBean instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) moveBean;
            String team_id = bean.getTeam_id();
            String note_id = bean.getNote_id();
            finalRequest = !StringUtils.isNull(team_id)
                    ? TeamApi.getSingleton().post_todo_chunks_move_to_team(source_team_id, team_id, note_id, todo_chunks)
                    : TeamApi.getSingleton().post_todo_chunks_move_to_user(source_team_id, note_id, todo_chunks);
        } else {
            // An unsupported target note type ends the move before any upload or request.
            callBack.onError("未知类型");
            return;
        }
        // Uploading starts at index 0 and the move request is posted only from onFinish, so it is
        // never sent before every image upload has completed.
        uploadImages(allNoteImageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                HttpRequest.getSingleton().post(finalRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        // A successful call without a "chunks" key is reported as an error with
                        // the server message, the same as a failed operation.
                        if (result.isOperationSuccess() && result.getData().containsKey("chunks")) {
                            if (moveBean instanceof TimeLineBean) {
                                List<TimeLineModeBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"), TimeLineModeBean.class);
                                if (arrays == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < arrays.size(); i++) {
                                    TimeLineModeBean bean = arrays.get(i);
                                    // The server-assigned chunk_id becomes server_id, marking the
                                    // chunk as synced. A delete_at of 0 keeps it live.
                                    bean.setServer_id(bean.getChunk_id());
                                    bean.setDelete_at(0l);
                                }
                                // The returned chunks are inserted before the old rows are
                                // removed. If the process stops between the two steps, both copies
                                // remain rather than neither.
                                TimeLineChildUntils.getInstance().insertList(arrays);
                                List<TimeLineModeBean> old_chunks = new ArrayList<>();
                                // Old rows are picked from all_chunks by the chunk class that
                                // matches the target note, so chunks of other classes are not
                                // deleted here.
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof TimeLineModeBean) {
                                        old_chunks.add((TimeLineModeBean) all_chunks.get(i));
                                    }
                                }
                                List<Object> data = new ArrayList<>();
                                data.addAll(arrays);
                                TimeLineChildUntils.getInstance().deleteInTx(old_chunks);
                                // The callback gets the server copies, and true marks the result
                                // as coming from the server.
                                callBack.onFinish(data, true);
                            } else if (moveBean instanceof RemindBean) {
                                List<RemindChildBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"), RemindChildBean.class);
                                if (arrays == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < arrays.size(); i++) {
                                    RemindChildBean bean = arrays.get(i);
                                    bean.setServer_id(bean.getChunk_id());
                                    bean.setDelete_at(0l);
                                }
                                RemindChildUntils.getInstance().insertList(arrays);
                                List<RemindChildBean> old_chunks = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof RemindChildBean) {
                                        old_chunks.add((RemindChildBean) all_chunks.get(i));
                                    }
                                }
                                List<Object> data = new ArrayList<>();
                                data.addAll(arrays);
                                RemindChildUntils.getInstance().deleteInTx(old_chunks);
                                callBack.onFinish(data, true);
                            } else if (moveBean instanceof StandBysBean) {
                                List<StandBysChildBean> arrays = JsonUtil.getArrays(result.getData().getString("chunks"), StandBysChildBean.class);
                                if (arrays == null) {
                                    callBack.onError("数据解析失败");
                                    return;
                                }
                                for (int i = 0; i < arrays.size(); i++) {
                                    StandBysChildBean bean = arrays.get(i);
                                    bean.setServer_id(bean.getChunk_id());
                                    bean.setDelete_at(0l);
                                }
                                StandByChildUntils.getInstance().insertInTx(arrays);
                                List<StandBysChildBean> old_chunks = new ArrayList<>();
                                for (int i = 0; i < all_chunks.size(); i++) {
                                    if (all_chunks.get(i) instanceof StandBysChildBean) {
                                        old_chunks.add((StandBysChildBean) all_chunks.get(i));
                                    }
                                }
                                List<Object> data = new ArrayList<>();
                                data.addAll(arrays);
                                StandByChildUntils.getInstance().deleteInTx(old_chunks);
                                callBack.onFinish(data, true);
                            }
                        } else
                            callBack.onError(result.getMsg());
                    }

                    @Override
                    public void onFailed(String error) {
                        callBack.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        callBack.onError(error);
                    }
                });
            }
        });
    }

    // Deletes the server chunks first, then moves all chunks locally
    private void http_chunks_delete(String chunk_type, String team_id, List<Object> http_chunks, List<Object> local_chunks, Object moveBean, NoteOperationHelper.BathNoteCallBack callBack) {
        // With no server chunks there is nothing to delete remotely, so the move is done entirely
        // locally.
        if (http_chunks.size() <= 0) {
            local_chunks_move(chunk_type, team_id, local_chunks, moveBean, callBack);
            return;
        }
        chunks_delete(chunk_type, team_id, http_chunks, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> data, boolean isHttp) {
                // Once their server copies are deleted, the server chunks are recreated locally
                // together with the local ones as unsynced chunks.
                local_chunks.addAll(http_chunks);
                local_chunks_move(chunk_type, team_id, local_chunks, moveBean, callBack);
            }

            @Override
            public void onError(String error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * Re-creates each chunk under the target note as a new local chunk that has not been uploaded.
     * Chunks of an unknown class are skipped.
     */
    private void local_chunks_move(String chunk_type, String source_team_id, List<Object> local_chunks, Object moveBean, NoteOperationHelper.BathNoteCallBack callBack) {
        String team_id = "";
        String note_id = "";
        if (moveBean instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) moveBean;
            team_id = bean.getTeam_id();
            note_id = bean.getNote_id();
        } else if (moveBean instanceof RemindBean) {
            RemindBean bean = (RemindBean) moveBean;
            team_id = bean.getTeam_id();
            note_id = bean.getNote_id();
        } else if (moveBean instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) moveBean;
            team_id = bean.getTeam_id();
            note_id = bean.getNote_id();
        } else {
            callBack.onError("未知类型");
            return;
        }
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        for (int i = 0; i < local_chunks.size(); i++) {
            Object object = local_chunks.get(i);
            if (object instanceof TimeLineModeBean) {
                TimeLineModeBean bean = (TimeLineModeBean) object;
                if (!StringUtils.isNull(bean.getServer_id())) {
                    // A chunk already on the server is soft-deleted in place so that the deletion
                    // can sync later. A clone with a null id is then inserted as a new row,
                    // leaving the deleted row untouched.
                    TimeLineChildUntils.getInstance().SoftDeletion(bean);
                    bean = bean.clone();
                    bean.setId(null);
                }
                // An empty server_id marks the new chunk as not yet uploaded.
                bean.setServer_id("");
                bean.setTeam_id(team_id);
                bean.setNote_id(note_id);
                bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                // In a team note, reminders go to the current user only
                if (!StringUtils.isNull(team_id)) {
                    if (NoteJudgeUtils.IsRemind(bean)) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
                bean.setStandbyString2("");
                // Adding the loop index keeps timestamps distinct and in list order. For example,
                // three chunks at time T get T, T+1 and T+2.
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setDelete_at(0l);
                TimeLineChildUntils.getInstance().insert(bean);
            } else if (object instanceof RemindChildBean) {
                RemindChildBean bean = (RemindChildBean) object;
                if (!StringUtils.isNull(bean.getServer_id())) {
                    RemindChildUntils.getInstance().SoftDeletion(bean);
                    bean = bean.clone();
                    bean.setId(null);
                }
                bean.setServer_id("");
                bean.setTeam_id(team_id);
                bean.setNote_id(note_id);
                bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                if (!StringUtils.isNull(team_id)) {
                    if (NoteJudgeUtils.IsRemind(bean)) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
                bean.setStandbyString2("");
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setDelete_at(0l);
                RemindChildUntils.getInstance().insert(bean);
            } else if (object instanceof StandBysChildBean) {
                StandBysChildBean bean = (StandBysChildBean) object;
                if (!StringUtils.isNull(bean.getServer_id())) {
                    StandByChildUntils.getInstance().SoftDeletion(bean);
                    bean = bean.clone();
                    bean.setId(null);
                }
                bean.setServer_id("");
                bean.setTeam_id(team_id);
                bean.setNote_id(note_id);
                bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                if (!StringUtils.isNull(team_id)) {
                    if (NoteJudgeUtils.IsRemind(bean)) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
                bean.setStandbyString2("");
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis() + i);
                bean.setDelete_at(0l);
                StandByChildUntils.getInstance().insert(bean);
            }
        }
        // The list passed back holds the original objects. For chunks that had a server_id, these
        // are the soft-deleted rows, not the inserted clones.
        callBack.onFinish(local_chunks, false);
    }

    /**
     * Sends a note or setting change to the team endpoints. The local record is updated only after
     * the server accepts the change. A note with no server_id is updated only locally.
     */
    public void note_modify(String team_id, String operation, Object object, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // The privacy operation is handled entirely by note_modify_to_private, and nothing below
        // runs for it.
        if (ErrorKeyUtils.privacy.equals(operation)) {
            note_modify_to_private(object, true, callBack);
            return;
        }
        PostRequest request = null;

        String note_id = "";
        String server_id = "";

        if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            note_id = bean.getNote_id();
            server_id = bean.getServer_id();


            // The request is built even when the local-only branch below returns without posting
            // it.
            JSONObject json = get_note_modify_json(team_id, operation, object);
            request = TeamApi.getSingleton().post_timeline_note_modify(json);

        } else if (object instanceof RemindBean) {
            JSONObject json = get_note_modify_json(team_id, operation, object);
            request = TeamApi.getSingleton().post_remind_note_modify(json);
            RemindBean bean = (RemindBean) object;
            note_id = bean.getNote_id();
            server_id = bean.getServer_id();
        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            note_id = bean.getNote_id();
            server_id = bean.getServer_id();

            // A todo without note_id stands for the team's default todo setting
            if (StringUtils.isNull(bean.getNote_id())) {
                request = TeamApi.getSingleton().post_modify_default_todo_setting(bean);
            } else {
                JSONObject json = get_note_modify_json(team_id, operation, object);
                request = TeamApi.getSingleton().post_todo_note_modify(json);
            }
        } else {
            callBack.onError("未知类型");
            return;
        }

        if (StringUtils.isNull(server_id) && !StringUtils.isNull(note_id)) {
            local_note_modify(object, operation, callBack);
            return;
        }

        PostRequest finalRequest = request;

        HttpRequest.getSingleton().post(finalRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if (object instanceof TimeLineBean) {
                        TimeLineUntils.getInstance().insert((TimeLineBean) object);
                    } else if (object instanceof RemindBean) {
                        RemindUntils.getInstance().insert((RemindBean) object);
                    } else if (object instanceof StandBysBean) {
                        StandBysBean bean = (StandBysBean) object;
                        if (StringUtils.isNull(bean.getNote_id())) {
                            ContactManagementBean contact_bean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                            if (contact_bean != null) {
                                ThemeBean default_todo_setting_bean = contact_bean.getDefault_todo_setting_bean();
                                default_todo_setting_bean.setTheme(bean.getTheme());
                                default_todo_setting_bean.setCustom_theme(bean.getCustom_theme());
                                default_todo_setting_bean.setCustom_style(bean.getCustom_style());
                                default_todo_setting_bean.setCustom_bg_color(bean.getCustom_bg_color());
                                default_todo_setting_bean.setError_data("");
                                contact_bean.setDefault_todo_setting_bean(default_todo_setting_bean);
                                ContactManagementUtils.getInstance().insert(contact_bean);
                            }
                        } else {
                            StandByUntils.getInstance().insert((StandBysBean) object);
                        }
                    }
                    // True tells the caller that the change was confirmed by the server.
                    callBack.onFinish(object, true);
                } else
                    callBack.onError(result.getMsg());
            }

            @Override
            public void onFailed(String error) {
                callBack.onError(error);
            }

            @Override
            public void onNetError(String error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * Saves a note change locally. Only notes that already have a server_id are marked with the
     * operation for later syncing. Other objects are not stored, but onFinish is still called.
     */
    private void local_note_modify(Object object, String operation, NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            if (!StringUtils.isNull(bean.getServer_id()))
                ConversionBean.setLocalUpdataData(bean, operation);
            TimeLineUntils.getInstance().insert(bean);
        } else if (object instanceof RemindBean) {
            RemindBean bean = (RemindBean) object;
            if (!StringUtils.isNull(bean.getServer_id()))
                ConversionBean.setLocalUpdataData(bean, operation);
            RemindUntils.getInstance().insert(bean);
        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            if (!StringUtils.isNull(bean.getServer_id()))
                ConversionBean.setLocalUpdataData(bean, operation);
            StandByUntils.getInstance().insert(bean);
        }
        // False marks the result as local-only, with no server call made.
        callBack.onFinish(object, false);
    }

    /**
     * Hands over all chunks gathered across pages, together with the cursor for the next
     * incremental pull.
     */
    public interface MultipleTimeChunkCallBack {

        void onFinish(List<TimeLineModeBean> chunks, long nextUpdateAt);

        void onError(String msg);
    }




    //—————————————————————————— 移动笔刷到私有 ——————————————————————————//

    public void note_modify_to_private(Object o, boolean isPrivacy, NoteOperationHelper.UpdateNoteCallBack callBack) {

        PostRequest request;
        String local_flag;
        List<String> imageList = new ArrayList<>();

        if (o instanceof OrdinaryBean) {
            // Changes are made on a clone. The caller's object is later used to delete the old
            // rows and must keep its original ids.
            OrdinaryBean mode = ((OrdinaryBean) o).clone();

            // Privacy is set only when asked. Unpinning, making visible and folding at the current
            // time always happen.
            if (isPrivacy) {
                mode.setPrivacy("on");
            }
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            imageList.addAll(StringUtils.getImageList(mode.getContent()));

            // The server id of the note decides below whether the server is involved.
            local_flag = mode.getServer_id();
            request = TeamApi.getSingleton().post_CommonNoteToPrivate(mode.getTeam_id(), mode.getNote_id(), mode);
        } else if (o instanceof RemindBean) {

            RemindBean mode = ((RemindBean) o).clone();

            if (isPrivacy) {
                mode.setPrivacy("on");
            }
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            List<RemindChildBean> childList = RemindChildUntils.getInstance().selectNoteIdUnDelete(mode.getNote_id());

            imageList.addAll(StringUtils.getAllNoteImageList(new ArrayList<>(childList)));

            local_flag = mode.getServer_id();
            request = TeamApi.getSingleton().post_remind_note_to_private(mode, childList);
        } else if (o instanceof StandBysBean) {

            StandBysBean mode = ((StandBysBean) o).clone();

            if (isPrivacy) {
                mode.setPrivacy("on");
            }
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // Checklist chunks are sent as created by the current user, because after the move
            // they belong to that user.
            List<StandBysChildBean> childList = StandByChildUntils.getInstance().selectMoveChunks(mode.getNote_id());

            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setCreater_id(userMessageBean.getUser_id());
                childList.get(i).setCreater_username(userMessageBean.getUsername());
                childList.get(i).setCreater_nickname(userMessageBean.getNickname());
            }

            imageList.addAll(StringUtils.getAllNoteImageList(new ArrayList<>(childList)));

            local_flag = mode.getServer_id();
            request = TeamApi.getSingleton().post_todo_note_to_private(mode, childList);
        } else if (o instanceof TimeLineBean) {

            TimeLineBean mode = ((TimeLineBean) o).clone();

            if (isPrivacy) {
                mode.setPrivacy("on");
            }
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // Ordering of timeline chunks follows StringUtils.isInverted for this note id.
            List<TimeLineModeBean> childList =
                    TimeLineChildUntils.getInstance().selectNoteIdUnDelete(
                            mode.getNote_id(), StringUtils.isInverted(mode.getNote_id()));
            imageList.addAll(StringUtils.getAllNoteImageList(new ArrayList<>(childList)));

            local_flag = mode.getServer_id();
            request = TeamApi.getSingleton().post_timeline_note_to_private(mode, childList);
        } else {
            // Any other type fails at once, before a request is built.
            callBack.onError("未知类型");
            return;
        }

        // A note with no server id was never synced, so it is converted locally with no request
        // and no image upload. The original object is passed on, not the prepared clone.
        if (StringUtils.isNull(local_flag)) {
            //本地笔记
            local_note_modify_to_private(o, callBack);
        } else {
            //服务器同步笔记
            uploadImages(imageList, 0, new OperationCallBack() {
                // The move request is posted only after uploadImages reports finish, starting from
                // index 0.
                @Override
                public void onFinish() {
                    HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult result) {
                            if (result.isOperationSuccess()) {

                                // A successful reply without a "note" object is reported as an
                                // error with the server message.
                                if (result.getData() != null && result.getData().containsKey("note")) {
                                    // The same type test as when the request was built chooses how
                                    // the reply is parsed. Ordinary notes have no chunks.
                                    if (o instanceof OrdinaryBean) {

                                        OrdinaryBean service = JsonUtil.getBean(result.getData().getString("note"), OrdinaryBean.class);
                                        if (service == null) {
                                            callBack.onError("解析失败");
                                            return;
                                        }
                                        // Setting server_id to the server's note_id marks the new
                                        // row as synced. A delete_at of 0 marks it live.
                                        service.setServer_id(service.getNote_id());
                                        service.setDelete_at(0L);
                                        OrdinaryUntils.getInstance().insert(service);
                                        // The server copy is inserted before the team original is
                                        // deleted.
                                        OrdinaryUntils.getInstance().delete((OrdinaryBean) o);
                                        callBack.onFinish(service, true);
                                    } else if (o instanceof StandBysBean) {
                                        StandBysBean service = JsonUtil.getBean(result.getData().getString("note"), StandBysBean.class);
                                        if (service == null) {
                                            callBack.onError("解析失败");
                                            return;
                                        }
                                        service.setServer_id(service.getNote_id());
                                        service.setDelete_at(0L);
                                        StandByUntils.getInstance().insert(service);

                                        // "chunks" is optional. A missing list or one that fails
                                        // to parse stores no children, but the old children are
                                        // still deleted below.
                                        if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                            List<StandBysChildBean> child = JsonUtil.getArrays(
                                                    result.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);

                                            if (child != null) {
                                                for (int i = 0; i < child.size(); i++) {
                                                    // Each chunk is marked as synced by copying chunk_id
                                                    // into server_id.
                                                    child.get(i).setServer_id(child.get(i).getChunk_id());
                                                    child.get(i).setDelete_at(0L);
                                                }
                                                StandByChildUntils.getInstance().insertInTx(child);
                                            }
                                        }

                                        // Old children are found by the original note id and
                                        // deleted after the new chunks are stored.
                                        StandByChildUntils.getInstance().deleteByNoteId(((StandBysBean) o).getNote_id());
                                        StandByUntils.getInstance().delete((StandBysBean) o);

                                        callBack.onFinish(service, true);
                                    } else if (o instanceof RemindBean) {

                                        RemindBean service = JsonUtil.getBean(result.getData().getString("note"), RemindBean.class);
                                        if (service == null) {
                                            callBack.onError("解析失败");
                                            return;
                                        }
                                        service.setServer_id(service.getNote_id());
                                        service.setDelete_at(0L);
                                        RemindUntils.getInstance().insert(service);

                                        if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                            List<RemindChildBean> child = JsonUtil.getArrays(
                                                    result.getData().getJSONObject("note").getString("chunks"), RemindChildBean.class);

                                            if (child != null) {
                                                for (int i = 0; i < child.size(); i++) {
                                                    child.get(i).setServer_id(child.get(i).getChunk_id());
                                                    child.get(i).setDelete_at(0L);
                                                }
                                                RemindChildUntils.getInstance().insertList(child);
                                            }
                                        }
                                        RemindChildUntils.getInstance().deleteByNoteId(((RemindBean) o).getNote_id());
                                        RemindUntils.getInstance().delete((RemindBean) o);

                                        callBack.onFinish(service, true);
                                    } else if (o instanceof TimeLineBean) {

                                        TimeLineBean service = JsonUtil.getBean(result.getData().getString("note"), TimeLineBean.class);
                                        if (service == null) {
                                            callBack.onError("解析失败");
                                            return;
                                        }
                                        service.setServer_id(service.getNote_id());
                                        service.setDelete_at(0L);
                                        TimeLineUntils.getInstance().insert(service);

                                        if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                            List<TimeLineModeBean> child = JsonUtil.getArrays(
                                                    result.getData().getJSONObject("note").getString("chunks"), TimeLineModeBean.class);

                                            if (child != null) {
                                                for (int i = 0; i < child.size(); i++) {
                                                    child.get(i).setServer_id(child.get(i).getChunk_id());
                                                    child.get(i).setDelete_at(0L);
                                                }
                                                TimeLineChildUntils.getInstance().insertList(child);
                                            }
                                        }
                                        TimeLineChildUntils.getInstance().deleteByNoteId(((TimeLineBean) o).getNote_id());
                                        TimeLineUntils.getInstance().delete((TimeLineBean) o);

                                        callBack.onFinish(service, true);
                                    }
                                } else {
                                    callBack.onError(result.getMsg());
                                }
                            } else {
                                callBack.onError(result.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            callBack.onError(errorMsg);
                        }

                        @Override
                        public void onNetError(String msg) {
                            callBack.onError(msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Makes a private local copy of a team note. It gets a new note id from the current time and
     * loses its server, team and folder ids. Privacy is always set on here, whatever the caller
     * passed. The team original is not removed.
     */
    private void local_note_modify_to_private(Object o, NoteOperationHelper.UpdateNoteCallBack back) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();

        if (o instanceof OrdinaryBean) {
            OrdinaryBean mode = ((OrdinaryBean) o).clone();

            mode.setPrivacy("on");
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            mode.setServer_id("");
            // The new note id is the current time in milliseconds.
            mode.setNote_id(SystemUtil.getcurrentTimeMillis());
            mode.setTeam_id("");
            mode.setFolder_id("");
            mode.setParent_folder_id("");
            mode.setUser_id(userMessageBean.getUser_id());

            OrdinaryUntils.getInstance().insert(mode);
        } else if (o instanceof RemindBean) {

            RemindBean mode = ((RemindBean) o).clone();

            mode.setPrivacy("on");
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            mode.setServer_id("");
            mode.setNote_id(SystemUtil.getcurrentTimeMillis());
            mode.setTeam_id("");
            mode.setFolder_id("");
            mode.setParent_folder_id("");
            mode.setUser_id(userMessageBean.getUser_id());

            List<RemindChildBean> childList = RemindChildUntils.getInstance().selectNoteIdUnDelete(mode.getNote_id());
            // Children lose their team id so they are no longer tied to the team.
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setTeam_id("");
            }

            // The note row is inserted before its children.
            RemindUntils.getInstance().insert(mode);
            RemindChildUntils.getInstance().insertList(childList);

        } else if (o instanceof StandBysBean) {

            StandBysBean mode = ((StandBysBean) o).clone();

            mode.setPrivacy("on");
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            mode.setServer_id("");
            mode.setNote_id(SystemUtil.getcurrentTimeMillis());
            mode.setTeam_id("");
            mode.setFolder_id("");
            mode.setParent_folder_id("");
            mode.setUser_id(userMessageBean.getUser_id());

            List<StandBysChildBean> childList = StandByChildUntils.getInstance().selectMoveChunks(mode.getNote_id());
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setCreater_id(userMessageBean.getUser_id());
                childList.get(i).setCreater_username(userMessageBean.getUsername());
                childList.get(i).setCreater_nickname(userMessageBean.getNickname());
                childList.get(i).setTeam_id("");
            }

            StandByUntils.getInstance().insert(mode);
            StandByChildUntils.getInstance().insertInTx(childList);
        } else if (o instanceof TimeLineBean) {

            TimeLineBean mode = ((TimeLineBean) o).clone();

            mode.setPrivacy("on");
            mode.setTop("off");
            mode.setTop_at(0L);
            mode.setVisibility("on");
            mode.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            mode.setServer_id("");
            mode.setNote_id(SystemUtil.getcurrentTimeMillis());
            mode.setTeam_id("");
            mode.setFolder_id("");
            mode.setParent_folder_id("");
            mode.setUser_id(userMessageBean.getUser_id());

            List<TimeLineModeBean> childList =
                    TimeLineChildUntils.getInstance().selectNoteIdUnDelete(
                            mode.getNote_id(), StringUtils.isInverted(mode.getNote_id()));

            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setTeam_id("");
            }

            TimeLineUntils.getInstance().insert(mode);
            TimeLineChildUntils.getInstance().insertList(childList);
        } else {
            back.onError("未知类型");
            return;
        }

        // Both local paths report the original object with false. The server path reports the
        // parsed server note with true.
        back.onFinish(o, false);
    }

    //—————————————————————————— 通用笔记信息修改 ——————————————————————————//
    private JSONObject get_note_modify_json(String team_id, String key, Object o) {

        JSONObject jsonObject = new JSONObject();

        if (o instanceof TimeLineBean) {//时间轴
            TimeLineBean m = (TimeLineBean) o;

            jsonObject.put("team_id", team_id);
            jsonObject.put("note_id", m.getNote_id());

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.title.equals(key)) {
                jsonObject.put("title", m.getTitle());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.theme.equals(key)) {
                jsonObject.put("theme", m.getTheme());
                jsonObject.put("custom_theme", m.getCustom_theme());
                jsonObject.put("custom_bg_color", m.getCustom_bg_color());
                jsonObject.put("custom_style", m.getCustom_style());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.visibility.equals(key)) {
                jsonObject.put("visibility", m.getVisibility());
            }

            // top and top_at always travel together.
            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.top.equals(key)) {
                jsonObject.put("top", m.getTop());
                jsonObject.put("top_at", m.getTop_at());
            }
        } else if (o instanceof RemindBean) {//提醒
            RemindBean m = (RemindBean) o;

            jsonObject.put("team_id", team_id);
            jsonObject.put("note_id", m.getNote_id());

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.title.equals(key)) {
                jsonObject.put("title", m.getTitle());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.theme.equals(key)) {
                jsonObject.put("theme", m.getTheme());
                jsonObject.put("custom_theme", m.getCustom_theme());
                jsonObject.put("custom_bg_color", m.getCustom_bg_color());
                jsonObject.put("custom_style", m.getCustom_style());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.visibility.equals(key)) {
                jsonObject.put("visibility", m.getVisibility());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.top.equals(key)) {
                jsonObject.put("top", m.getTop());
                jsonObject.put("top_at", m.getTop_at());
            }
        } else if (o instanceof StandBysBean) {//待办
            StandBysBean m = (StandBysBean) o;

            jsonObject.put("team_id", team_id);
            jsonObject.put("note_id", m.getNote_id());

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.title.equals(key)) {
                jsonObject.put("title", m.getTitle());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.theme.equals(key)) {
                jsonObject.put("theme", m.getTheme());
                jsonObject.put("custom_theme", m.getCustom_theme());
                jsonObject.put("custom_bg_color", m.getCustom_bg_color());
                jsonObject.put("custom_style", m.getCustom_style());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.visibility.equals(key)) {
                jsonObject.put("visibility", m.getVisibility());
            }

            if (ErrorKeyUtils.all.equals(key) || ErrorKeyUtils.top.equals(key)) {
                jsonObject.put("top", m.getTop());
                jsonObject.put("top_at", m.getTop_at());
            }
        }

        return jsonObject;
    }
    //—————————————————————————— 通用笔记信息修改 ——————————————————————————//

    //—————————————————————————— 获得时间轴最新子笔刷 ——————————————————————————//

    /**
     * 获得最新时间轴子笔刷
     */
    public void recent_timeline_chunks(String team_id, long next_update_at, long limit, NoteOperationHelper.getTimelineChunksCallBack callBack) {

        MultipleTimeChunkCallBack inside_callBack = new MultipleTimeChunkCallBack() {
            @Override
            public void onFinish(List<TimeLineModeBean> http_chunks, long nextUpdateAt) {

                //拉取完，删掉或更新本地笔刷
                for (int i = 0; i < http_chunks.size(); i++) {
                    TimeLineModeBean http_chunk = http_chunks.get(i);
                    // Server chunks arrive without server_id. It is set from chunk_id before
                    // lookup and insert.
                    http_chunk.setServer_id(http_chunk.getChunk_id());

                    TimeLineModeBean local_bean = TimeLineChildUntils.getInstance().selectChunkId(http_chunk.getChunk_id());

                    // Chunks deleted on the server are removed locally. They still stay in the
                    // list handed to the caller.
                    if (http_chunk.getDelete_at() > 0) {
                        //删除的
                        if (local_bean != null) {
                            TimeLineChildUntils.getInstance().delete(local_bean);
                        }
                    } else {
                        //更新的
                        http_chunk.setDelete_at(0L);
                        if (local_bean != null) {
                            // StandbyString2 comes from the existing local row, so re-inserting
                            // the server copy keeps that local value.
                            http_chunk.setStandbyString2(local_bean.getStandbyString2());
                        }
                        TimeLineChildUntils.getInstance().insert(http_chunk);
                    }
                }

                //记录更新时间
                NoteUpdateModelUtils.getInstance().insertTimelineChunkUpdateTime(team_id, nextUpdateAt);

                callBack.onFinish(http_chunks, nextUpdateAt);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        };

        if (next_update_at > 0) {
            loop_recent_timeline_chunks(team_id, next_update_at, limit, new ArrayList<TimeLineModeBean>(), inside_callBack);
        } else {
            loop_timeline_chunks(team_id, "", limit, new ArrayList<TimeLineModeBean>(), inside_callBack);
        }
    }

    /**
     * 循环拉取最新时间轴子笔刷，直到没有更多
     */
    private void loop_recent_timeline_chunks(String team_id, long next_update_at, long limit, List<TimeLineModeBean> http_chunks, MultipleTimeChunkCallBack callBack) {

        GetRequest request = TeamApi.getSingleton().get_recent_timeline_chunks(team_id, limit, next_update_at);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {

                    JSONObject data = result.getData();

                    // fastjson's getLongValue returns 0 when the key is absent, so a missing
                    // cursor is passed on as 0.
                    long nextUpdateAt = data.getLongValue("next_update_at");
                    String more = data.getString("more");
                    if (data.containsKey("chunks")) {
                        List<TimeLineModeBean> chunks = JsonUtil.getArrays(data.getString("chunks"), TimeLineModeBean.class);
                        // A chunk list that fails to parse is skipped, and that page adds nothing.
                        if (chunks != null) http_chunks.addAll(chunks);
                    }

                    // Only the exact string "on" asks for another page. A missing or different
                    // value ends the loop. Each page is added to the same list, so all pages reach
                    // the caller in one call.
                    if ("on".equals(more)) {
                        loop_recent_timeline_chunks(team_id, nextUpdateAt, limit, http_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, nextUpdateAt);
                    }
                } else {
                    // A page that fails drops the chunks gathered from earlier pages.
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onError(msg);
            }
        });
    }
    //—————————————————————————— 获得最新子笔刷 ——————————————————————————//

    public interface MultipleTimeNoteCallBack {
        void onFinish(List<TimeLineBean> http_notes, long updateAt);

        void onError(String string);
    }

    //获取一组时间线笔记转换
    private void loop_timeline_chunks(final String team_id, String pointTime, long limit, final List<TimeLineModeBean> http_chunks, final MultipleTimeChunkCallBack callBack) {
        // Fetches chunks page by page from a cursor and collects every page into http_chunks until
        // more is no longer "on".
        GetRequest getRequest = TeamApi.getSingleton().get_timeline_chunks(team_id, limit, pointTime);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult response) {
                if (response.isOperationSuccess() && response.getData() != null) {
                    JSONObject data = response.getData();
                    String next_cursor = data.getString("next_cursor");
                    String more = data.getString("more");
                    if (data.containsKey("chunks")) {
                        List<TimeLineModeBean> chunk = JsonUtil.getArrays(data.getString("chunks"), TimeLineModeBean.class);
                        if (chunk != null) {
                            http_chunks.addAll(chunk);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_timeline_chunks(team_id, next_cursor, limit, http_chunks, callBack);
                    } else {
                        // As with the notes, the team's stored chunks are cleared only once every
                        // page has arrived, so an error on any page keeps the old chunks.
                        TimeLineChildUntils.getInstance().deleteByTeamId(team_id);
                        long updateTime = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                        callBack.onFinish(http_chunks, updateTime);
                    }

                } else {
                    callBack.onError(response.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        });
    }

    //----------------------------------------获取最新时间线笔记------------------------------------------------------
    public void recent_timeline_notes(final String team_id, final long updateAt, final long limit, final NoteOperationHelper.getTimelineNoteCallBack callBack) {
        MultipleTimeNoteCallBack timeNoteCallBack = new TeamNoteOperationHelper.MultipleTimeNoteCallBack() {
            @Override
            public void onFinish(final List<TimeLineBean> http_notes, final long updateAt) {
                // This is read before the chunk fetch and passed to it as the starting point, so
                // the chunks are fetched from this team's stored point.
                long notePointTime = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "timeline_chunk");
                for (int i = 0; i < http_notes.size(); i++) {
                    TimeLineBean getNote = http_notes.get(i);
                    // The server's note id is also used as the server id. Elsewhere that field
                    // decides whether a note goes through the server or stays local.
                    getNote.setServer_id(getNote.getNote_id());
                    TimeLineBean note = TimeLineUntils.getInstance().selectNoteId(getNote.getNote_id());
                    // A positive delete_at marks a note removed on the server. It is deleted
                    // locally if present and is never inserted.
                    if (getNote.getDelete_at() > 0) {
                        if (note != null) {
                            TimeLineUntils.getInstance().delete(note);
                        }
                    } else {
                        // Any zero or negative delete_at is stored as 0, so the stored row counts
                        // as live.
                        getNote.setDelete_at(0);
                        if (note != null) {
                            getNote.setStandbyString2(note.getStandbyString2());//保留本地值
                        }
                        TimeLineUntils.getInstance().insert(getNote);
                    }
                }
                // The new point is saved only after every returned note has been applied locally.
                // If the loop throws, the old point stays and the same range is fetched again.
                NoteUpdateModelUtils.getInstance().insertTimelineNoteUpdateTime(team_id, updateAt);

                recent_timeline_chunks(team_id, notePointTime, limit, new NoteOperationHelper.getTimelineChunksCallBack() {
                    @Override
                    public void onFinish(List<TimeLineModeBean> list, long updateAt) {
                        // This updateAt is the chunk fetch's value and hides the outer one. The
                        // notes' own time was already saved before the chunk fetch began.
                        callBack.onFinish(http_notes, updateAt);
                    }

                    @Override
                    public void onError(String string) {
                        callBack.onError(string);
                    }
                });
            }

            @Override
            public void onError(String string) {
                callBack.onError(string);
            }
        };
        // Zero or a negative value means a full paged fetch from an empty cursor, and that fetch
        // also clears the team's local timeline notes. Otherwise only changes since updateAt are
        // requested.
        if (updateAt > 0) {
            loop_recent_timeline_notes(team_id, updateAt, limit, new ArrayList<>(), timeNoteCallBack);
        } else {
            loop_timeline_notes(team_id, "", limit, new ArrayList<>(), timeNoteCallBack);
        }
    }

    //获取一组时间线笔记
    private void loop_recent_timeline_notes(final String team_id, long updateAt, long limit, final ArrayList<TimeLineBean> http_notes, final MultipleTimeNoteCallBack callBack) {
        // Asks for the notes changed since updateAt. Each later page uses next_update_at from the
        // previous response.
        GetRequest getRequest = TeamApi.getSingleton().get_recent_timeline_notes(team_id, limit, updateAt);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult response) {
                if (response.isOperationSuccess() && response.getData() != null) {
                    JSONObject data = response.getData();
                    // With fastjson a missing key gives 0 here, and that 0 is what gets passed on
                    // as the final update time.
                    long responseUpdateAt = data.getLongValue("next_update_at");
                    String more = data.getString("more");

                    if (data.containsKey("notes")) {
                        List<TimeLineBean> notes = JsonUtil.getArrays(data.getString("notes"), TimeLineBean.class);
                        if (notes != null) {
                            http_notes.addAll(notes);
                        }
                    }
                    // Paging continues only while more is exactly "on". Every page appends to the
                    // same list, so the final callback sees all pages in arrival order, with no
                    // duplicates removed.
                    if ("on".equals(more)) {
                        loop_recent_timeline_notes(team_id, responseUpdateAt, limit, http_notes, callBack);
                    } else {
                        callBack.onFinish(http_notes, responseUpdateAt);
                    }

                } else {
                    callBack.onError(response.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        });
    }

    //获取N条时间线笔记
    private void loop_timeline_notes(final String team_id, String pointTime, long limit, final ArrayList<TimeLineBean> http_notes, final MultipleTimeNoteCallBack callBack) {
        // Does a full fetch by cursor, starting from pointTime, which is empty on the first call.
        GetRequest getRequest = TeamApi.getSingleton().get_timeline_notes(team_id, limit, pointTime);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult response) {
                if (response.isOperationSuccess() && response.getData() != null) {
                    JSONObject data = response.getData();
                    String next_cursor = data.getString("next_cursor");
                    String more = data.getString("more");
                    if (data.containsKey("notes")) {
                        List<TimeLineBean> notes = JsonUtil.getArrays(data.getString("notes"), TimeLineBean.class);
                        if (notes != null) {
                            http_notes.addAll(notes);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_timeline_notes(team_id, next_cursor, limit, http_notes, callBack);
                    } else {
                        // This wipe runs only after the last page has arrived, so a failed page
                        // leaves the team's stored timeline notes untouched. On success it turns
                        // the fetch into a full replacement, and the caller writes the fetched
                        // notes back afterwards.
                        TimeLineUntils.getInstance().deleteByTeamId(team_id);
                        // The largest update time among all fetched notes becomes the point for
                        // later incremental fetches.
                        long updateTime = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                        callBack.onFinish(http_notes, updateTime);
                    }

                } else {
                    callBack.onError(response.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        });
    }
    //----------------------------------------批量置顶------------------------------------------------------

    public void notes_top(final String team_id, final List<Object> notes, final String type, String top, final NoteOperationHelper.BathNoteCallBack callBack) {
        //结果集合
        List<Object> http_notes = new ArrayList<>();
        //本地待更新集合
        List<Object> local_updata_notes = new ArrayList<>();
        //云端集合
        final List<OrdinaryBean> common_notes = new ArrayList<>();
        final List<StandBysBean> todo_notes = new ArrayList<>();
        final List<RemindBean> remind_notes = new ArrayList<>();
        final List<TimeLineBean> timeline_notes = new ArrayList<>();
        long topAt = 0;
        // Any value of top other than "on" counts as unpinning and leaves topAt at 0.
        if ("on".equals(top)) {
            topAt = SystemUtil.getlongcurrentTimeMillis();
        }
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean note = ((OrdinaryBean) notes.get(i)).clone();
                note.setTop(top);
                // The top time is offset by position so a batch keeps its input order. For
                // example, topAt 1000 with three notes gives 1000, 1001 and 1002. Because i counts
                // every input entry, skipped entries leave gaps. Unpinning writes 0.
                note.setTop_at(topAt == 0 ? 0 : topAt + i);
                // Notes with no server id never reach the server. They are saved locally and
                // flagged for a later upload.
                if (StringUtils.isNull(note.getServer_id())) {
                    local_updata_notes.add(note);
                } else {
                    http_notes.add(note);
                    common_notes.add(note);
                }
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean note = ((StandBysBean) notes.get(i)).clone();
                note.setTop(top);
                note.setTop_at(topAt == 0 ? 0 : topAt + i);
                if (StringUtils.isNull(note.getServer_id())) {
                    local_updata_notes.add(note);
                } else {
                    http_notes.add(note);
                    todo_notes.add(note);
                }
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean note = ((RemindBean) notes.get(i)).clone();
                note.setTop(top);
                note.setTop_at(topAt == 0 ? 0 : topAt + i);
                if (StringUtils.isNull(note.getServer_id())) {
                    local_updata_notes.add(note);
                } else {
                    http_notes.add(note);
                    remind_notes.add(note);
                }
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean note = ((TimeLineBean) notes.get(i)).clone();
                note.setTop(top);
                note.setTop_at(topAt == 0 ? 0 : topAt + i);
                if (StringUtils.isNull(note.getServer_id())) {
                    local_updata_notes.add(note);
                } else {
                    http_notes.add(note);
                    timeline_notes.add(note);
                }
            }
        }
        // When there is nothing to send, including an empty input, only the local path runs and it
        // reports onFinish with false.
        if (http_notes.size() > 0) {
            PostRequest postRequest = null;
            // Only the list matching type is posted and saved. Notes of other classes that have
            // server ids still sit in http_notes but are not sent. The type check comes before any
            // write, so an unknown type stores nothing at all, local notes included.
            if ("common_note".equals(type)) {
                postRequest = TeamApi.getSingleton().post_common_notes_modify_top(team_id, common_notes);
            } else if ("todo_note".equals(type)) {
                postRequest = TeamApi.getSingleton().post_todo_notes_modify_top(team_id, todo_notes);
            } else if ("remind_note".equals(type)) {
                postRequest = TeamApi.getSingleton().post_remind_notes_modify_top(team_id, remind_notes);
            } else if ("timeline_note".equals(type)) {
                postRequest = TeamApi.getSingleton().post_timeline_notes_modify_top(team_id, timeline_notes);
            } else {
                callBack.onError("未知类型");
                return;
            }
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult response) {
                    if (response.isOperationSuccess()) {
                        if ("common_note".equals(type)) {
                            for (int i = 0; i < common_notes.size(); i++) {
                                // The pending top flag is cleared before the save, so this change
                                // is not queued for upload again.
                                ConversionBean.removeLocalUpdateData(common_notes.get(i), ErrorKeyUtils.top);
                            }
                            OrdinaryUntils.getInstance().insertInTx(common_notes);
                        } else if ("todo_note".equals(type)) {
                            for (int i = 0; i < todo_notes.size(); i++) {
                                ConversionBean.removeLocalUpdateData(todo_notes.get(i), ErrorKeyUtils.top);
                            }
                            StandByUntils.getInstance().insertInTx(todo_notes);
                        } else if ("remind_note".equals(type)) {
                            for (int i = 0; i < remind_notes.size(); i++) {
                                ConversionBean.removeLocalUpdateData(remind_notes.get(i), ErrorKeyUtils.top);
                            }
                            RemindUntils.getInstance().insertInTx(remind_notes);
                        } else if ("timeline_note".equals(type)) {
                            for (int i = 0; i < timeline_notes.size(); i++) {
                                ConversionBean.removeLocalUpdateData(timeline_notes.get(i), ErrorKeyUtils.top);
                            }
                            TimeLineUntils.getInstance().insertInTx(timeline_notes);
                        }
                        // If local notes exist, the callback reports those notes with false
                        // instead of the server notes with true.
                        if (!local_updata_notes.isEmpty()) {
                            local_notes_top(local_updata_notes, callBack);
                        } else {
                            callBack.onFinish(http_notes, true);
                        }
                    } else {
                        // When the server rejects the request, the sent notes are not written
                        // locally. Local notes are still saved, and their result replaces the
                        // error.
                        if (!local_updata_notes.isEmpty()) {
                            local_notes_top(local_updata_notes, callBack);
                        } else {
                            callBack.onError(response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    // A failure is handled like a rejection. Local notes are saved and reported,
                    // and the error surfaces only when there are none.
                    if (!local_updata_notes.isEmpty()) {
                        local_notes_top(local_updata_notes, callBack);
                    } else {
                        callBack.onError(errorMsg);
                    }
                }

                @Override
                public void onNetError(String errorMsg) {
                    if (!local_updata_notes.isEmpty()) {
                        local_notes_top(local_updata_notes, callBack);
                    } else {
                        callBack.onError(errorMsg);
                    }
                }
            });

        } else {
            local_notes_top(local_updata_notes, callBack);
        }
    }

    //本地置顶
    private void local_notes_top(List<Object> notes, final NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean note = ((OrdinaryBean) notes.get(i)).clone();
                if (StringUtils.isNull(note.getServer_id())) {
                    // Every note that notes_top passes here was picked for lacking a server id, so
                    // each one gets flagged for later upload.
                    ConversionBean.setLocalUpdataData(note, ErrorKeyUtils.top);
                }
                OrdinaryUntils.getInstance().insert(note);
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean note = ((StandBysBean) notes.get(i)).clone();
                if (StringUtils.isNull(note.getServer_id())) {
                    ConversionBean.setLocalUpdataData(note, ErrorKeyUtils.top);
                }
                StandByUntils.getInstance().insert(note);
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean note = ((RemindBean) notes.get(i)).clone();
                if (StringUtils.isNull(note.getServer_id())) {
                    ConversionBean.setLocalUpdataData(note, ErrorKeyUtils.top);
                }
                RemindUntils.getInstance().insert(note);
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean note = ((TimeLineBean) notes.get(i)).clone();
                if (StringUtils.isNull(note.getServer_id())) {
                    ConversionBean.setLocalUpdataData(note, ErrorKeyUtils.top);
                }
                TimeLineUntils.getInstance().insert(note);
            }
        }
        // Reports the list it was given, with false to mark a local-only result.
        callBack.onFinish(notes, false);
    }

    //----------------------------------------批量可见性------------------------------------------------------

    public void notes_visibility(final String team_id, final List<Object> notes, final String type, String visibility, final NoteOperationHelper.BathNoteCallBack callBack) {
        //结果集合
        List<Object> http_notes = new ArrayList<>();
        //本地待更新集合
        List<Object> local_updata_notes = new ArrayList<>();
        //云端集合
        final List<OrdinaryBean> common_notes = new ArrayList<>();
        final List<StandBysBean> todo_notes = new ArrayList<>();
        final List<RemindBean> remind_notes = new ArrayList<>();
        final List<TimeLineBean> timeline_notes = new ArrayList<>();
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean note = ((OrdinaryBean) notes.get(i)).clone();
                // Same split as pinning: notes with a server id are sent, and notes without one
                // are only saved and flagged.
                note.setVisibility(visibility);
                if (StringUtils.isNull(note.getServer_id())) {
                    local_updata_notes.add(note);
                } else {
                    http_notes.add(note);
                    common_notes.add(note);
                }
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean note = ((StandBysBean) notes.get(i)).clone();
                note.setVisibility(visibility);
                if (StringUtils.isNull(note.getServer_id())) {
                    local_updata_notes.add(note);
                } else {
                    http_notes.add(note);
                    todo_notes.add(note);
                }
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean note = ((RemindBean) notes.get(i)).clone();
                note.setVisibility(visibility);
                if (StringUtils.isNull(note.getServer_id())) {
                    local_updata_notes.add(note);
                } else {
                    http_notes.add(note);
                    remind_notes.add(note);
                }
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean note = ((TimeLineBean) notes.get(i)).clone();
                note.setVisibility(visibility);
                if (StringUtils.isNull(note.getServer_id())) {
                    local_updata_notes.add(note);
                } else {
                    http_notes.add(note);
                    timeline_notes.add(note);
                }
            }
        }
        if (http_notes.size() > 0) {
            PostRequest postRequest = null;
            // As with pinning, only the list matching type is sent, and an unknown type returns
            // before any local write.
            if ("common_note".equals(type)) {
                postRequest = TeamApi.getSingleton().post_common_notes_modify_visibility(team_id, common_notes);
            } else if ("todo_note".equals(type)) {
                postRequest = TeamApi.getSingleton().post_todo_notes_modify_visibility(team_id, todo_notes);
            } else if ("remind_note".equals(type)) {
                postRequest = TeamApi.getSingleton().post_remind_notes_modify_visibility(team_id, remind_notes);
            } else if ("timeline_note".equals(type)) {
                postRequest = TeamApi.getSingleton().post_timeline_notes_modify_visibility(team_id, timeline_notes);
            } else {
                callBack.onError("未知类型");
                return;
            }
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult response) {
                    if (response.isOperationSuccess()) {
                        if ("common_note".equals(type)) {
                            for (int i = 0; i < common_notes.size(); i++) {
                                // The pending visibility flag is cleared so a confirmed change is
                                // not uploaded again.
                                ConversionBean.removeLocalUpdateData(common_notes.get(i), ErrorKeyUtils.visibility);
                            }
                            OrdinaryUntils.getInstance().insertInTx(common_notes);
                        } else if ("todo_note".equals(type)) {
                            for (int i = 0; i < todo_notes.size(); i++) {
                                ConversionBean.removeLocalUpdateData(todo_notes.get(i), ErrorKeyUtils.visibility);
                            }
                            StandByUntils.getInstance().insertInTx(todo_notes);
                        } else if ("remind_note".equals(type)) {
                            for (int i = 0; i < remind_notes.size(); i++) {
                                ConversionBean.removeLocalUpdateData(remind_notes.get(i), ErrorKeyUtils.visibility);
                            }
                            RemindUntils.getInstance().insertInTx(remind_notes);
                        } else if ("timeline_note".equals(type)) {
                            for (int i = 0; i < timeline_notes.size(); i++) {
                                ConversionBean.removeLocalUpdateData(timeline_notes.get(i), ErrorKeyUtils.visibility);
                            }
                            TimeLineUntils.getInstance().insertInTx(timeline_notes);
                        }
                        // If local notes exist, the callback reports them with false instead of
                        // the confirmed server notes.
                        if (!local_updata_notes.isEmpty()) {
                            local_notes_visibility(local_updata_notes, callBack);
                        } else {
                            callBack.onFinish(http_notes, true);
                        }
                    } else {
                        // On rejection the sent notes are not stored locally. Only the local ones
                        // are saved, and their result replaces the error.
                        if (!local_updata_notes.isEmpty()) {
                            local_notes_visibility(local_updata_notes, callBack);
                        } else {
                            callBack.onError(response.getMsg());
                        }
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    if (!local_updata_notes.isEmpty()) {
                        local_notes_visibility(local_updata_notes, callBack);
                    } else {
                        callBack.onError(errorMsg);
                    }
                }

                @Override
                public void onNetError(String errorMsg) {
                    if (!local_updata_notes.isEmpty()) {
                        local_notes_visibility(local_updata_notes, callBack);
                    } else {
                        callBack.onError(errorMsg);
                    }
                }
            });

        } else {
            local_notes_visibility(local_updata_notes, callBack);
        }
    }

    //本地可见
    private void local_notes_visibility(List<Object> notes, final NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean note = ((OrdinaryBean) notes.get(i)).clone();
                if (StringUtils.isNull(note.getServer_id())) {
                    // Every note from notes_visibility lacks a server id, so each one is flagged
                    // for a later upload.
                    ConversionBean.setLocalUpdataData(note, ErrorKeyUtils.visibility);
                }
                OrdinaryUntils.getInstance().insert(note);
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean note = ((StandBysBean) notes.get(i)).clone();
                if (StringUtils.isNull(note.getServer_id())) {
                    ConversionBean.setLocalUpdataData(note, ErrorKeyUtils.visibility);
                }
                StandByUntils.getInstance().insert(note);
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean note = ((RemindBean) notes.get(i)).clone();
                if (StringUtils.isNull(note.getServer_id())) {
                    ConversionBean.setLocalUpdataData(note, ErrorKeyUtils.visibility);
                }
                RemindUntils.getInstance().insert(note);
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean note = ((TimeLineBean) notes.get(i)).clone();
                if (StringUtils.isNull(note.getServer_id())) {
                    ConversionBean.setLocalUpdataData(note, ErrorKeyUtils.visibility);
                }
                TimeLineUntils.getInstance().insert(note);
            }
        }
        callBack.onFinish(notes, false);
    }

    /**
     * Used by the internal paging loops; update_at is the sync point to store for the next
     * incremental fetch.
     */
    public interface MultipleRemindNoteCallBack {
        void onFinish(List<RemindBean> notes, long update_at);

        void onError(String msg);
    }

    public interface MultipleRemindChunkCallBack {
        void onFinish(List<RemindChildBean> chunks, long update_at);

        void onError(String msg);
    }

    public void notes_delete(String team_id, List<Object> beans, String note_type, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> localNotes = new ArrayList<>();
        List<Object> httpNotes = new ArrayList<>();

        List<OrdinaryBean> common_notes = new ArrayList<>();
        List<StandBysBean> todo_notes = new ArrayList<>();
        List<RemindBean> remind_notes = new ArrayList<>();
        List<TimeLineBean> timeline_notes = new ArrayList<>();

        // Notes without a server id exist only locally
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) instanceof OrdinaryBean) {
                OrdinaryBean bean = ((OrdinaryBean) beans.get(i)).clone();
                if (StringUtils.isNull(bean.getServer_id())) {
                    localNotes.add(bean);
                } else {
                    httpNotes.add(bean);
                    common_notes.add(bean);
                }
            } else if (beans.get(i) instanceof StandBysBean) {
                StandBysBean bean = ((StandBysBean) beans.get(i)).clone();
                if (StringUtils.isNull(bean.getServer_id())) {
                    localNotes.add(bean);
                } else {
                    httpNotes.add(bean);
                    todo_notes.add(bean);
                }
            } else if (beans.get(i) instanceof RemindBean) {
                RemindBean bean = ((RemindBean) beans.get(i)).clone();
                if (StringUtils.isNull(bean.getServer_id())) {
                    localNotes.add(bean);
                } else {
                    httpNotes.add(bean);
                    remind_notes.add(bean);
                }
            } else if (beans.get(i) instanceof TimeLineBean) {
                TimeLineBean bean = ((TimeLineBean) beans.get(i)).clone();
                if (StringUtils.isNull(bean.getServer_id())) {
                    localNotes.add(bean);
                } else {
                    httpNotes.add(bean);
                    timeline_notes.add(bean);
                }
            }
        }

        // With no server-backed notes there is nothing to send, so only the local ones are moved
        // to the recycle bin.
        if (httpNotes.size() <= 0) {
            local_notes_delete(localNotes, callBack);
            return;
        }
        PostRequest postRequest;
        // Only the list matching note_type is sent. An unknown type reports onError before any
        // request, and the local-only notes are left undeleted.
        if ("common_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_common_notes_delete(team_id, common_notes);
        } else if ("todo_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_todo_notes_delete(team_id, todo_notes);
        } else if ("remind_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_remind_notes_delete(team_id, remind_notes);
        } else if ("timeline_note".equals(note_type)) {
            postRequest = TeamApi.getSingleton().post_timeline_notes_delete(team_id, timeline_notes);
        } else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onFailed(String e) {
                // When local notes exist, a failed request is not reported. They are still deleted
                // and onFinish receives only the local list with false, while the server-backed
                // notes stay in their local tables.
                if (!localNotes.isEmpty()) {
                    local_notes_delete(localNotes, callBack);
                } else {
                    callBack.onError(e);
                }
            }

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if ("common_note".equals(note_type)) {
                        // The server accepted the delete, so each note is copied into the recycle
                        // bin before its row is hard-deleted.
                        for (int i = 0; i < common_notes.size(); i++) {
                            RecycleNoteUntils.getInstance().insertCommNote(common_notes.get(i));
                            OrdinaryUntils.getInstance().delete(common_notes.get(i));
                        }
                    } else if ("todo_note".equals(note_type)) {
                        for (int i = 0; i < todo_notes.size(); i++) {
                            RecycleNoteUntils.getInstance().insertTodoNote(todo_notes.get(i));
                            StandByUntils.getInstance().delete(todo_notes.get(i));
                        }
                    } else if ("remind_note".equals(note_type)) {
                        for (int i = 0; i < remind_notes.size(); i++) {
                            RecycleNoteUntils.getInstance().insertRemindNote(remind_notes.get(i));
                            RemindUntils.getInstance().delete(remind_notes.get(i));
                        }
                    } else if ("timeline_note".equals(note_type)) {
                        for (int i = 0; i < timeline_notes.size(); i++) {
                            RecycleNoteUntils.getInstance().insertTimeLineNote(timeline_notes.get(i));
                            TimeLineUntils.getInstance().delete(timeline_notes.get(i));
                        }
                    }
                    // The callback fires exactly once. If local notes remain, their deletion
                    // reports onFinish with the local list only; otherwise httpNotes is reported
                    // with true.
                    if (!localNotes.isEmpty()) {
                        local_notes_delete(localNotes, callBack);
                    } else {
                        callBack.onFinish(httpNotes, true);
                    }
                } else {
                    if (!localNotes.isEmpty()) {
                        local_notes_delete(localNotes, callBack);
                    } else {
                        callBack.onError(result.getMsg());
                    }
                }
            }

            @Override
            public void onNetError(String e) {
                if (!localNotes.isEmpty()) {
                    local_notes_delete(localNotes, callBack);
                } else {
                    callBack.onError(e);
                }
            }
        });
    }

    /**
     * Moves each bean into the recycle bin, then soft-deletes it when it has no server id and
     * hard-deletes it otherwise. notes_delete passes only notes without a server id. Always ends
     * with onFinish(beans, false).
     */
    private void local_notes_delete(List<Object> beans, NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) instanceof OrdinaryBean) {
                OrdinaryBean bean = ((OrdinaryBean) beans.get(i)).clone();
                RecycleNoteUntils.getInstance().insertCommNote(bean);
                if (StringUtils.isNull(bean.getServer_id())) {
                    OrdinaryUntils.getInstance().SoftDeletion(bean);
                } else {
                    OrdinaryUntils.getInstance().delete(bean);
                }
            } else if (beans.get(i) instanceof StandBysBean) {
                StandBysBean bean = ((StandBysBean) beans.get(i)).clone();
                RecycleNoteUntils.getInstance().insertTodoNote(bean);
                if (StringUtils.isNull(bean.getServer_id())) {
                    StandByUntils.getInstance().SoftDeletion(bean);
                } else {
                    StandByUntils.getInstance().delete(bean);
                }
            } else if (beans.get(i) instanceof RemindBean) {
                RemindBean bean = ((RemindBean) beans.get(i)).clone();
                RecycleNoteUntils.getInstance().insertRemindNote(bean);
                if (StringUtils.isNull(bean.getServer_id())) {
                    RemindUntils.getInstance().SoftDeletion(bean);
                } else {
                    RemindUntils.getInstance().delete(bean);
                }
            } else if (beans.get(i) instanceof TimeLineBean) {
                TimeLineBean bean = ((TimeLineBean) beans.get(i)).clone();
                RecycleNoteUntils.getInstance().insertTimeLineNote(bean);
                if (StringUtils.isNull(bean.getServer_id())) {
                    TimeLineUntils.getInstance().SoftDeletion(bean);
                } else {
                    TimeLineUntils.getInstance().delete(bean);
                }
            }
        }
        callBack.onFinish(beans, false);
    }

    /**
     * Syncs a team's remind notes and then their chunks. A stored update time above 0 selects the
     * incremental fetch; otherwise all notes are fetched and the local set is replaced.
     */
    public void recent_remind_notes(String team_id, int count, NoteOperationHelper.MultipleRemindNoteCallBack callBack) {
        long update_at = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "remind_note");
        MultipleRemindNoteCallBack remind_callBack = new MultipleRemindNoteCallBack() {
            @Override
            public void onFinish(List<RemindBean> http_notes, long update_at) {

                for (int i = 0; i < http_notes.size(); i++) {
                    RemindBean remindNote = http_notes.get(i);
                    RemindBean temp_remindNote = RemindUntils.getInstance().selectNoteId(remindNote.getNote_id());
                    remindNote.setServer_id(remindNote.getNote_id());

                    // A positive delete_at marks a note removed on the server. Its local copy is
                    // dropped and nothing is inserted.
                    if (remindNote.getDelete_at() > 0) {
                        if (temp_remindNote != null) {
                            RemindUntils.getInstance().delete(temp_remindNote);
                        }
                    } else {
                        remindNote.setDelete_at(0);
                        if (temp_remindNote != null) {
                            // standbyString2 is carried over from the local row so the server copy
                            // does not overwrite it on insert.
                            remindNote.setStandbyString2(temp_remindNote.getStandbyString2());
                        }
                        RemindUntils.getInstance().insert(remindNote);
                    }
                }
                NoteUpdateModelUtils.getInstance().insertRemindNoteUpdateTime(team_id, update_at);

                long chunk_update_at = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "remind_chunk");

                // Chunks are synced only after the notes and their update time are stored, so a
                // chunk failure reports onError even though the note changes are already saved.
                // The update_at handed to the caller is the chunk value, which shadows the note
                // value here.
                recent_remind_chunks(team_id, chunk_update_at, count, new NoteOperationHelper.MultipleRemindChunkCallBack() {
                    @Override
                    public void onFinish(List<RemindChildBean> list, long update_at) {
                        callBack.onFinish(http_notes, update_at);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        };
        // Incremental sync when a previous update time is known, otherwise a full cursor-based fetch
        if (update_at > 0) {
            loop_get_recent_remind_notes(team_id, count, update_at, new ArrayList<>(), remind_callBack);
        } else {
            loop_get_remind_notes(team_id, count, "", new ArrayList<>(), remind_callBack);
        }
    }

    /**
     * Incremental fetch: each request asks for up to count notes changed since update_at, and the
     * next request continues from the returned next_update_at.
     */
    private void loop_get_recent_remind_notes(String team_id, long count, long update_at, List<RemindBean> http_notes, MultipleRemindNoteCallBack callBack) {
        GetRequest getRequest = TeamApi.getSingleton().get_recent_remind_notes(team_id, count, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    // getLongValue gives 0 when the key is absent. A 0 stored at the end makes the
                    // next sync fall back to the full cursor fetch.
                    long next_update_at = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");

                    // A page without "notes", or with an array that cannot be parsed, adds nothing
                    // but does not stop paging.
                    if (jsonObject.containsKey("notes")) {
                        List<RemindBean> notes = JsonUtil.getArrays(jsonObject.getString("notes"), RemindBean.class);
                        if (notes != null) {
                            http_notes.addAll(notes);
                        }
                    }
                    // Pages accumulate into the same list. Only the value "on" continues; any
                    // other or missing value ends the loop, and the last page's next_update_at
                    // becomes the stored sync point.
                    if ("on".equals(more)) {
                        loop_get_recent_remind_notes(team_id, count, next_update_at, http_notes, callBack);
                    } else {
                        callBack.onFinish(http_notes, next_update_at);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onNetError(String e) {
                callBack.onError(e);
            }
        });
    }

    /**
     * Full fetch starting from an empty cursor; each page returns the cursor for the next one.
     */
    private void loop_get_remind_notes(String team_id, long count, String next_cursor, List<RemindBean> http_notes, MultipleRemindNoteCallBack callBack) {
        GetRequest getRequest = TeamApi.getSingleton().get_remind_notes(team_id, count, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    String next_cursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("notes")) {
                        List<RemindBean> notes = JsonUtil.getArrays(jsonObject.getString("notes"), RemindBean.class);
                        if (notes != null) {
                            http_notes.addAll(notes);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_get_remind_notes(team_id, count, next_cursor, http_notes, callBack);
                    } else {
                        // Local remind notes of the team are wiped only after every page has
                        // arrived, so a failure on any page leaves the existing local data
                        // untouched. The caller then re-inserts the fetched set.
                        RemindUntils.getInstance().deleteByTeamId(team_id);
                        // A full fetch returns no next_update_at, so the sync point is derived by
                        // getMaxUpdate from the fetched notes.
                        long update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                        callBack.onFinish(http_notes, update_at);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onNetError(String e) {
                callBack.onError(e);
            }
        });
    }

    /**
     * Same scheme as recent_remind_notes, applied to chunks: incremental when update_at is above
     * 0, full replacement otherwise. Deleted chunks are removed locally and the rest are inserted
     * with their local standbyString2 kept. The new update time is stored before the caller is
     * told.
     */
    public void recent_remind_chunks(String team_id, long update_at, long count, NoteOperationHelper.MultipleRemindChunkCallBack callBack) {
        MultipleRemindChunkCallBack chunk_callBack = new MultipleRemindChunkCallBack() {
            @Override
            public void onFinish(List<RemindChildBean> http_chunks, long update_at) {
                for (int i = 0; i < http_chunks.size(); i++) {
                    RemindChildBean remindChild = http_chunks.get(i);
                    RemindChildBean temp_remindChild = RemindChildUntils.getInstance().selectChunkId(remindChild.getChunk_id());
                    if (remindChild.getDelete_at() > 0) {
                        if (temp_remindChild != null) {
                            RemindChildUntils.getInstance().delete(temp_remindChild);
                        }
                    } else {
                        // Unlike notes, the server id is set only on chunks that are kept.
                        remindChild.setServer_id(remindChild.getChunk_id());
                        remindChild.setDelete_at(0);
                        if (temp_remindChild != null) {
                            remindChild.setStandbyString2(temp_remindChild.getStandbyString2());
                        }
                        RemindChildUntils.getInstance().insert(remindChild);
                    }
                }
                NoteUpdateModelUtils.getInstance().insertRemindChunkUpdateTime(team_id, update_at);
                callBack.onFinish(http_chunks, update_at);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        };

        if (update_at > 0) {
            loop_recent_remind_chunks(team_id, update_at, count, new ArrayList<>(), chunk_callBack);
        } else {
            loop_remind_chunks(team_id, "", count, new ArrayList<>(), chunk_callBack);
        }
    }

    private void loop_recent_remind_chunks(String team_id, long update_at, long count, List<RemindChildBean> http_chunks, MultipleRemindChunkCallBack callBack) {
        GetRequest getRequest = TeamApi.getSingleton().get_recent_remind_chunks(team_id, count, update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    long next_update_at = jsonObject.getLongValue("next_update_at");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("chunks")) {
                        List<RemindChildBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                        if (chunks != null) {
                            http_chunks.addAll(chunks);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_recent_remind_chunks(team_id, next_update_at, count, http_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, next_update_at);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onNetError(String e) {
                callBack.onError(e);
            }
        });
    }

    private void loop_remind_chunks(String team_id, String next_cursor, long count, List<RemindChildBean> http_chunks, MultipleRemindChunkCallBack callBack) {
        GetRequest getRequest = TeamApi.getSingleton().get_remind_chunks(team_id, count, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onFailed(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject jsonObject = result.getData();
                    String next_cursor = jsonObject.getString("next_cursor");
                    String more = jsonObject.getString("more");

                    if (jsonObject.containsKey("chunks")) {
                        List<RemindChildBean> chunks = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                        if (chunks != null) {
                            http_chunks.addAll(chunks);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_remind_chunks(team_id, next_cursor, count, http_chunks, callBack);
                    } else {
                        // Same rule as the note fetch: the team's local chunks are cleared only
                        // once the last page is in, and the caller writes the fetched chunks back.
                        RemindChildUntils.getInstance().deleteByTeamId(team_id);

                        long update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                        callBack.onFinish(http_chunks, update_at);
                    }
                } else {
                    callBack.onError(result.getMsg());
                }
            }

            @Override
            public void onNetError(String e) {
                callBack.onError(e);
            }
        });
    }

    /**
     * Creates a chunk under an existing remind note. An unknown note id gives onError with nothing
     * stored.
     */
    public void post_remind_chunk_create(RemindChildBean chunkBean, NoteOperationHelper.ObjectCallBack callBack) {
        RemindBean noteBean = RemindUntils.getInstance().selectNoteId(chunkBean.getNote_id());
        if (noteBean != null) {
            // The parent note is not on the server yet, so create it together with its chunks
            if (StringUtils.isNull(noteBean.getServer_id())) {
                // The chunk must be in the database before post_remind_note_create runs, because
                // that method reads the note's chunks back by note id. Inserted later, this chunk
                // would not be part of the note created on the server.
                RemindChildUntils.getInstance().insert(chunkBean);
                post_remind_note_create(noteBean, callBack);
            } else {
                List<String> imageList = StringUtils.getImageList(chunkBean.getContent());
                // Images in the chunk content are uploaded first, starting at index 0, so the
                // chunk goes to the server only after that step calls onFinish.
                uploadImages(imageList, 0, new OperationCallBack() {
                    @Override
                    public void onFinish() {
                        upload_after_remind_chunk_create(noteBean.getTeam_id(), chunkBean, callBack);
                    }
                });
            }
        } else {
            callBack.onError("该便签不存在");
        }
    }

    private void upload_after_remind_chunk_create(String team_id, RemindChildBean chunkBean, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = TeamApi.getSingleton().post_remind_chunk_create(chunkBean);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onFailed(String msg) {
                // On any request failure the chunk is kept locally and reported with false, so the
                // create is not lost.
                local_remind_chunk_create(chunkBean, callBack);
            }

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("chunk")) {
                    RemindChildBean chunk = (RemindChildBean) JsonUtil.getBean(result.getData().getString("chunk"), RemindChildBean.class);
                    if (chunk != null) {
                        // The server copy is stored under its chunk id before the local draft is
                        // dropped, so the chunk is never absent from the table between the two
                        // calls.
                        chunk.setServer_id(chunk.getChunk_id());
                        RemindChildUntils.getInstance().insert(chunk);

                        RemindChildUntils.getInstance().delete(chunkBean);

                        callBack.onFinish(chunk, true);
                    } else {
                        // A successful response whose chunk cannot be parsed is reported as an
                        // error, and the chunk is not stored locally.
                        callBack.onError("数据解析失败");
                    }
                } else {
                    local_remind_chunk_create(chunkBean, callBack);
                }
            }

            @Override
            public void onNetError(String msg) {
                local_remind_chunk_create(chunkBean, callBack);
            }
        });
    }

    private void local_remind_chunk_create(RemindChildBean chunkBean, NoteOperationHelper.ObjectCallBack callBack) {
        RemindChildUntils.getInstance().insert(chunkBean);
        callBack.onFinish(chunkBean, false);
    }

    /**
     * Creates a remind note on the server together with its chunks. Only chunks with delete_at ==
     * 0 count as live content; the full local list is passed on as well.
     */
    public void post_remind_note_create(RemindBean noteBean, NoteOperationHelper.ObjectCallBack callBack) {
        List<RemindChildBean> data_chunks = RemindChildUntils.getInstance().selectNoteId(noteBean.getNote_id());

        List<RemindChildBean> new_chunks = new ArrayList<>();
        for (int i = 0; i < data_chunks.size(); i++) {
            if (data_chunks.get(i).getDelete_at() == 0) {
                new_chunks.add(data_chunks.get(i));
            }
        }

        // The folder is looked up only when the note has a folder id; otherwise null is passed on.
        FolderBean finalFolderBean = !StringUtils.isNull(noteBean.getFolder_id()) ? FolderBeanUntils.getInstance().selectByFolder_id(noteBean.getFolder_id()) : null;

        // Collect the distinct images of all live chunks
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < new_chunks.size(); i++) {
            List<String> images = StringUtils.getImageList(new_chunks.get(i).getContent());
            for (int j = 0; j < images.size(); j++) {
                // Duplicates are skipped so each image is uploaded once. For example, chunks
                // holding [a, b] and [b, c] give [a, b, c].
                if (!imageList.contains(images.get(j))) {
                    imageList.add(images.get(j));
                }
            }
        }
        uploadImages(imageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_remind_note_create(finalFolderBean, noteBean, new_chunks, data_chunks, callBack);
            }
        });
    }

    /**********************************公用模块*******************************/
    public interface MultipleToDoNoteCallBack {
        void onFinish(List<StandBysBean> http_notes, long next_update_At);

        void onError(String error);
    }

    public interface MultipleToDoChunkCallBack {
        void onFinish(List<StandBysChildBean> http_chunks, long next_update_At);

        void onError(String error);
    }




    /**
     * Posts a new remind note together with its local chunks. On success, the local note and
     * chunks are replaced by the server copies, which carry server ids. Any failure reports the
     * original noteBean with false and leaves local data untouched.
     */
    private void upload_after_remind_note_create(FolderBean folderBean, RemindBean noteBean, List<RemindChildBean> localChunks, List<RemindChildBean> data_chunks, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = TeamApi.getSingleton().post_remind_note_create(noteBean, folderBean, localChunks);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData().containsKey("note")) {
                    RemindBean http_note = JsonUtil.getBean(result.getData().getString("note"), RemindBean.class);
                    if (http_note != null) {
                        // Setting server_id to the server note id marks the note as synced.
                        // Elsewhere an empty server_id means local-only.
                        http_note.setServer_id(http_note.getNote_id());
                        http_note.setDelete_at(0L);
                        List<RemindChildBean> http_chunks = new ArrayList<>();
                        List<RemindChildBean> http_chunks_data = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), RemindChildBean.class);
                        if (http_chunks_data != null) {
                            http_chunks.addAll(http_chunks_data);
                        }
                        for (int i = 0; i < http_chunks.size(); i++) {
                            http_chunks.get(i).setServer_id(http_chunks.get(i).getChunk_id());
                        }
                        // Operating records queued under the local note id are re-pointed to the
                        // server id before the local note is deleted, so they stay attached to the
                        // note that replaces it.
                        List<OperatingRecordBean> record_beans = OperatingRecordUntils.getInstance().selectLocalId(noteBean.getTeam_id(), noteBean.getNote_id());
                        if (!record_beans.isEmpty()) {
                            for (OperatingRecordBean record_bean : record_beans) {
                                record_bean.setServer_id(http_note.getNote_id());
                                record_bean.setLocal_id(http_note.getNote_id());
                                OperatingRecordUntils.getInstance().insertServer(record_bean);
                            }
                        }
                        DataComparisonUtil.DataComparisonRemindChunk(data_chunks,http_chunks,http_note);
                        // The old local note and its chunks are deleted before the server copies
                        // are inserted. If the server returns the same id as the local one,
                        // deleting afterwards would wipe the rows just written.
                        RemindUntils.getInstance().delete(noteBean);
                        RemindChildUntils.getInstance().deleteByNoteId(noteBean.getNote_id());
                        RemindUntils.getInstance().insert(http_note);
                        RemindChildUntils.getInstance().insertList(http_chunks);
                        callBack.onFinish(http_note, true);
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
     * Fetches one remind chunk and stores it locally. NoteNotFound, ChunkNotFound and
     * AccessTeamForbidden each go to their own callback; every other failure goes to onError.
     */
    public void get_remind_chunk(String note_id, String chunk_id, NoteOperationHelper.GetChunkCallBack callBack) {
        GetRequest remind_error = TeamApi.getSingleton().get_remind_chunk(note_id, chunk_id);
        HttpRequest.getSingleton().get(remind_error, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    RemindChildBean http_chunk = JsonUtil.getBean(result.getData().getString("chunk"), RemindChildBean.class);
                    if (http_chunk == null) {
                        callBack.onError("数据解析失败");
                        return;
                    }
                    http_chunk.setServer_id(http_chunk.getChunk_id());
                    http_chunk.setDelete_at(0L);
                    RemindChildUntils.getInstance().insert(http_chunk);
                    List<CrewBean> crew_list = JsonUtil.getArrays(result.getData().getString("crews"), CrewBean.class);
                    List<CrewBean> http_crews = new ArrayList<>();
                    if (crew_list != null) {
                        http_crews.addAll(crew_list);
                    }
                    // The callback gets the row as read back from the database rather than the
                    // parsed object. If that read returns null, it is reported as a parse failure.
                    RemindChildBean sql_chunk = RemindChildUntils.getInstance().selectChunkId(http_chunk.getChunk_id());
                    if (sql_chunk!=null){
                        callBack.onFinish(sql_chunk, http_crews);
                    }else {
                        callBack.onError("数据解析失败");
                    }
                } else if ("NoteNotFound".equals(result.getCode())) {
                    callBack.onNoteDelete(result.getMsg());
                } else if ("ChunkNotFound".equals(result.getCode())) {
                    callBack.onChunkDelete(result.getMsg());
                } else if ("AccessTeamForbidden".equals(result.getCode())) {
                    callBack.onNoAccess(result.getMsg());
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
     * Precondition: the chunk's parent note must exist locally, otherwise nothing is sent.
     */
    public void post_remind_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(updateBean.getNote_id());
        if (remindBean==null){
            callBack.onError("该数据块所属便签不存在");
            return;
        }
        // An empty server id means the chunk has never reached the server, so the change is only
        // stored locally and reported with false.
        if (StringUtils.isNull(updateBean.getServer_id())) {
            local_timeline_chunk_modify(updates, updateBean, callBack);
            return;
        }
        // Only images not yet present on OSS are queued, and each path only once.
        List<String> images = StringUtils.getImageList(updateBean.getContent());
        List<String> need_images = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!AliOssUtil.getInstance().exist(images.get(i))) {
                if (!need_images.contains(images.get(i))) {
                    need_images.add(images.get(i));
                }
            }
        }
        List<String> deduplication_images = deduplicationImages(need_images);
        // The modify request is sent from the upload callback, so it never goes out before the
        // image upload step ends.
        startUploadImages(deduplication_images, new OperationCallBack() {
            @Override
            public void onFinish() {
                remind_chunk_modify(updates, updateBean, callBack);
            }
        });
    }
    /**
     * Builds a partial update holding only the fields for the listed change kinds. chunk_id and
     * team_id are put last, so they always end up in the request. An empty list sends only those
     * two ids.
     */
    public void remind_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < updates.size(); i++) {
            object = getUpdateRemindChunkJsonObject(updates.get(i), object, updateBean);
        }
        object.put("chunk_id", updateBean.getChunk_id());
        object.put("team_id", updateBean.getTeam_id());
        PostRequest timeline_chunk_modify = TeamApi.getSingleton().post_remind_chunk_modify(object);
        HttpRequest.getSingleton().post(timeline_chunk_modify, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    updateBean.setStandbyString2("");//数据提交服务器成功，清除草稿箱id
                    RemindChildUntils.getInstance().insert(updateBean);
                    callBack.onFinish(updateBean, true);
                } else {
                    http_error_remind_chunk_modify(updates, updateBean, result.getMsg(), callBack);
                }
            }

            @Override
            public void onFailed(String msg) {
                http_error_remind_chunk_modify(updates, updateBean, msg, callBack);
            }

            @Override
            public void onNetError(String msg) {
                http_error_remind_chunk_modify(updates, updateBean, msg, callBack);
            }
        });
    }
    /**
     * Only a failed content edit is kept in the draft box, so the typed text is not lost. Top,
     * sort and remind changes are dropped, and the error is still reported.
     */
    private void http_error_remind_chunk_modify(List<String> updates, RemindChildBean updateBean, String msg, NoteOperationHelper.ObjectCallBack callBack) {
        if (updates.contains(ErrorKeyUtils.content)) {
            DraftNoteModel draftNoteModel = new DraftNoteModel();
            draftNoteModel.setModel_id(updateBean.getChunk_id());
            draftNoteModel.setMode_type("remind_chunk");
            draftNoteModel.setNote_content(updateBean.getContent());
            draftNoteModel.setSave_type("http");
            draftNoteModel.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            draftNoteModel.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(draftNoteModel);
        }
        callBack.onError(msg);
    }
    private void local_timeline_chunk_modify(List<String> updates, RemindChildBean updateBean, NoteOperationHelper.ObjectCallBack callBack) {
        RemindChildUntils.getInstance().insert(updateBean);
        callBack.onFinish(updateBean, false);
    }
    /**
     * A null object is replaced with a new one. An unknown modify_type adds nothing.
     * remind_pattern writes every remind_type field plus the schedule fields, so listing both
     * kinds just rewrites the same keys with the same values.
     */
    private JSONObject getUpdateRemindChunkJsonObject(String modify_type, JSONObject object, RemindChildBean updateBean) {
        if (object == null) {
            object = new JSONObject();
        }
        if (ErrorKeyUtils.content.equals(modify_type)) {
            object.put("content", updateBean.getContent());
        } else if (ErrorKeyUtils.remind_type.equals(modify_type)) {
            object.put("remind_sms", updateBean.getRemind_sms());
            object.put("remind_desktop_popup", updateBean.getRemind_desktop_popup());
            object.put("remind_mobile_popup", updateBean.getRemind_mobile_popup());
            object.put("remind_user_ids", updateBean.getRemind_user_ids());
        } else if (ErrorKeyUtils.top.equals(modify_type)) {
            object.put("top", updateBean.getTop());
            object.put("top_at", updateBean.getTop_at());
        } else if (ErrorKeyUtils.sort.equals(modify_type)) {
            object.put("sort", updateBean.getSort());
        } else if (ErrorKeyUtils.remind_pattern.equals(modify_type)) {
            object.put("remind_sms", updateBean.getRemind_sms());
            object.put("remind_desktop_popup", updateBean.getRemind_desktop_popup());
            object.put("remind_mobile_popup", updateBean.getRemind_mobile_popup());
            object.put("remind_user_ids", updateBean.getRemind_user_ids());

            object.put("remind_pattern", updateBean.getRemind_pattern());
            object.put("remind_year", updateBean.getRemind_year());
            object.put("remind_month", updateBean.getRemind_month());
            object.put("remind_day", updateBean.getRemind_day());
            object.put("remind_hour", updateBean.getRemind_hour());
            object.put("remind_minute", updateBean.getRemind_minute());
            object.put("remind_hour_from", updateBean.getRemind_hour_from());
            object.put("remind_hour_to", updateBean.getRemind_hour_to());
            object.put("remind_minute_from", updateBean.getRemind_minute_from());
            object.put("remind_minute_to", updateBean.getRemind_minute_to());
            object.put("remind_interval", updateBean.getRemind_interval());
            object.put("remind_days_of_week", updateBean.getRemind_days_of_week());
            object.put("remind_days_of_month", updateBean.getRemind_days_of_month());
        }
        return object;
    }
    /**
     * Only http_chunks are sent. local_chunks are recorded locally after the server accepts the
     * request. With no http_chunks, only the local step runs and the result is false. chunk_type
     * chooses both the endpoint and the table, so items of the other class are collected but
     * neither sent nor stored. An unknown type fails before any request is made.
     */
    public void post_chunks_top(String team_id, String chunk_type, List<Object> local_chunks, List<Object> http_chunks, NoteOperationHelper.BathChunksCallBack callBack) {
        if (http_chunks.size() <= 0) {
            local_chunks_top(local_chunks, callBack);
            return;
        }
        List<RemindChildBean> remind_chunks = new ArrayList<>();
        List<StandBysChildBean> todo_chunks = new ArrayList<>();
        for (int i = 0; i < http_chunks.size(); i++) {
            if (http_chunks.get(i) instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) http_chunks.get(i));
            } else if (http_chunks.get(i) instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) http_chunks.get(i));
            }
        }
        PostRequest timelineRequest;
        if ("remind_chunk".equals(chunk_type)) {
            timelineRequest = TeamApi.getSingleton().post_remind_chunks_modify_top(team_id, remind_chunks);
        } else if ("todo_chunk".equals(chunk_type)) {
            timelineRequest = TeamApi.getSingleton().post_todo_chunks_modify_top(team_id, todo_chunks);
        } else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(timelineRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if ("remind_chunk".equals(chunk_type)) {
                        RemindChildUntils.getInstance().insertList(remind_chunks);
                    } else if ("todo_chunk".equals(chunk_type)) {
                        StandByChildUntils.getInstance().insertInTx(todo_chunks);
                    }
                    // When local chunks are present, the callback reports only local_chunks with
                    // false, even though the server part succeeded. If the server call fails,
                    // neither list is written locally.
                    if (!local_chunks.isEmpty()) {
                        local_chunks_top(local_chunks, callBack);
                    } else {
                        callBack.onFinish(http_chunks, true);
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
     * Only chunks that already have a server id get a local top change recorded. The others are
     * skipped. The result is always false.
     */
    private void local_chunks_top(List<Object> local_chunks, NoteOperationHelper.BathChunksCallBack callBack) {
        for (int i = 0; i < local_chunks.size(); i++) {
            if (local_chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean remind = (RemindChildBean) local_chunks.get(i);
                if (!StringUtils.isNull(remind.getServer_id())) {
                    ConversionBean.setLocalUpdataData(remind, ErrorKeyUtils.top);
                }
            } else if (local_chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean standbys = (StandBysChildBean) local_chunks.get(i);
                if (!StringUtils.isNull(standbys.getServer_id())) {
                    ConversionBean.setLocalUpdataData(standbys, ErrorKeyUtils.top);
                }
            }
        }
        callBack.onFinish(local_chunks, false);
    }
    /**
     * Same flow as post_chunks_top, but for sort order.
     */
    public void post_chunks_sort(String team_id, String chunk_type, List<Object> local_chunks, List<Object> http_chunks, NoteOperationHelper.BathChunksCallBack callBack) {
        if (http_chunks.size() <= 0) {
            local_chunks_sort(local_chunks, callBack);
            return;
        }
        List<RemindChildBean> remind_chunks = new ArrayList<>();
        List<StandBysChildBean> todo_chunks = new ArrayList<>();
        for (int i = 0; i < http_chunks.size(); i++) {
            if (http_chunks.get(i) instanceof RemindChildBean) {
                remind_chunks.add((RemindChildBean) http_chunks.get(i));
            } else if (http_chunks.get(i) instanceof StandBysChildBean) {
                todo_chunks.add((StandBysChildBean) http_chunks.get(i));
            }
        }
        PostRequest timelineRequest;
        if ("remind_chunk".equals(chunk_type)) {
            timelineRequest = TeamApi.getSingleton().post_remind_chunks_modify_sort(team_id, remind_chunks);
        } else if ("todo_chunk".equals(chunk_type)) {
            timelineRequest = TeamApi.getSingleton().post_todo_chunks_modify_sort(team_id, todo_chunks);
        } else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(timelineRequest, new HttpRequest.ModelCallBack() {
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
     * Same rule as local_chunks_top: only chunks with a server id are recorded, and the result is
     * always false.
     */
    private void local_chunks_sort(List<Object> local_chunks, NoteOperationHelper.BathChunksCallBack callBack) {
        for (int i = 0; i < local_chunks.size(); i++) {
            if (local_chunks.get(i) instanceof RemindChildBean) {
                RemindChildBean remind = (RemindChildBean) local_chunks.get(i);
                if (!StringUtils.isNull(remind.getServer_id())) {
                    ConversionBean.setLocalUpdataData(remind, ErrorKeyUtils.sort);
                }
            } else if (local_chunks.get(i) instanceof StandBysChildBean) {
                StandBysChildBean standbys = (StandBysChildBean) local_chunks.get(i);
                if (!StringUtils.isNull(standbys.getServer_id())) {
                    ConversionBean.setLocalUpdataData(standbys, ErrorKeyUtils.sort);
                }
            }
        }
        callBack.onFinish(local_chunks, false);
    }







    /**
     * Pulls team to-do notes into the local database. Notes the server marks as deleted remove the
     * local row; all others are inserted with delete_at reset to 0. Chunks are fetched only after
     * the notes are applied.
     */
    public void recent_todo_notes(final String team_id, final long update_at, final long limit_number, final NoteOperationHelper.MultipleToDoNoteCallBack callBack) {
        MultipleToDoNoteCallBack loop_call_back = new MultipleToDoNoteCallBack() {
            @Override
            public void onFinish(final List<StandBysBean> http_notes, long next_update_At) {
                // The chunk timestamp is read before the note timestamp is saved below, so the
                // chunk fetch starts from the value stored by the previous sync.
                long note_update_at = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "todo_chunk");
                for (int i = 0; i < http_notes.size(); i++) {
                    StandBysBean http_note = http_notes.get(i);
                    http_note.setServer_id(http_note.getNote_id());
                    StandBysBean sql_note = StandByUntils.getInstance().selectNoteId(http_note.getNote_id(), http_note.getTeam_id());
                    if (http_note.getDelete_at() > 0) {
                        if (sql_note != null) {
                            StandByUntils.getInstance().delete(sql_note);
                        }
                    } else {
                        http_note.setDelete_at(0L);
                        if (sql_note != null) {
                            // standbyString2 holds the draft-box id (see the note in
                            // remind_chunk_modify). It is copied from the local row so the server
                            // copy inserted below does not drop it.
                            http_note.setStandbyString2(sql_note.getStandbyString2());
                        }
                        StandByUntils.getInstance().insert(http_note);
                    }
                }
                // The note cursor is saved before the chunks are fetched. If the chunk fetch
                // fails, the notes still count as synced up to this point.
                NoteUpdateModelUtils.getInstance().insertToDoNoteUpdateTime(team_id, next_update_At);
                recent_todo_chunks(team_id, note_update_at, limit_number, new NoteOperationHelper.MultipleToDoChunkCallBack() {
                    @Override
                    public void onFinish(List<StandBysChildBean> http_chunks, long next_update_At) {
                        // The next_update_At here is the chunk callback's own parameter, which
                        // shadows the note one. The caller receives the chunk cursor together with
                        // the note list.
                        callBack.onFinish(http_notes, next_update_At);
                    }

                    @Override
                    public void onError(String error) {
                        callBack.onError(error);
                    }
                });
            }

            @Override
            public void onError(String error) {
                callBack.onError(error);
            }
        };
        // An update_at of 0 or below means there is no earlier sync, so the full listing is walked
        // from an empty cursor.
        if (update_at > 0) {//有更新时间
            loop_recent_todo_notes(team_id, update_at, limit_number, new ArrayList<StandBysBean>(), loop_call_back);
        } else {
            loop_todo_notes(team_id, "", limit_number, new ArrayList<StandBysBean>(), loop_call_back);
        }
    }
    /**
     * Fetches pages recursively into the same list while "more" is "on", each time continuing from
     * the previous page's next_update_at. One failing page drops everything gathered so far and
     * reports the error. The final callback carries the last page's cursor.
     */
    private void loop_recent_todo_notes(final String team_id, final long update_at, final long limit_number, final ArrayList<StandBysBean> http_notes, final MultipleToDoNoteCallBack callBack) {
        final GetRequest notes = TeamApi.getSingleton().get_recent_todo_notes(team_id, limit_number, update_at);
        HttpRequest.getSingleton().get(notes, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess() && result.getData() != null) {
                    JSONObject json = result.getData();
                    // fastjson's getLongValue gives 0 when the key is absent, so a missing cursor
                    // reads as 0.
                    long next_update_at = json.getLongValue("next_update_at");
                    String more = json.getString("more");
                    if (json.containsKey("notes")) {
                        List<StandBysBean> temp_http_notes = JsonUtil.getArrays(json.getString("notes"), StandBysBean.class);
                        if (temp_http_notes != null) {
                            http_notes.addAll(temp_http_notes);
                        }
                    }
                    if ("on".equals(more)) {
                        loop_recent_todo_notes(team_id, next_update_at, limit_number, http_notes, callBack);
                    } else {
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



    /**
     * Fetches one page of the team's to-do notes and calls itself with the returned cursor until
     * the server stops reporting more, collecting every page into http_notes. Any failed page
     * reports onError and drops the pages already collected.
     */
    private void loop_todo_notes(String team_id, String next_cursor, long limit,  ArrayList<StandBysBean> http_notes, MultipleToDoNoteCallBack callBack){
        GetRequest getRequest= TeamApi.getSingleton().get_todo_notes(team_id, limit, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess()) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                JSONObject data = responseResult.getData();
                if (data == null) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                // This cursor comes from the response and hides the parameter; it is only sent on
                // the next request.
                String next_cursor = data.getString("next_cursor");
                String more = data.getString("more");
                if (data.containsKey("notes")) {
                    List<StandBysBean> noteList = JsonUtil.getArrays(data.getString("notes"), StandBysBean.class);
                    if (noteList != null) {
                        http_notes.addAll(noteList);
                    }
                }
                // Only the exact string "on" continues paging; a missing or any other value ends
                // it.
                if ("on".equals(more)) {
                    loop_todo_notes(team_id, next_cursor, limit, http_notes, callBack);
                } else {
                    // Local notes for the team are wiped only after every page arrived, so a
                    // failure part way through leaves the local table untouched.
                    StandByUntils.getInstance().deleteByTeamId(team_id);
                    // The timestamp for the next incremental fetch is derived from the collected
                    // notes.
                    long  next_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_notes);
                    callBack.onFinish(http_notes, next_update_at);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onError(netError);
            }
        });
    }

    /**
     * Syncs the team's to-do chunks into the local table and then records the timestamp for the
     * next incremental sync. A positive next_update_at fetches only recent changes; zero or less
     * does a full fetch that first clears the team's local chunks.
     */
    public void recent_todo_chunks(String team_id, long next_update_at,long limit, NoteOperationHelper.MultipleToDoChunkCallBack callBack){
        // This wrapper writes the fetched chunks locally before the caller's callback sees them.
        MultipleToDoChunkCallBack next_callback = new MultipleToDoChunkCallBack() {
            @Override
            public void onFinish(List<StandBysChildBean> chunkBeans, long next_update_at) {
                for (int i = 0; i < chunkBeans.size(); i++) {
                    StandBysChildBean childBean = chunkBeans.get(i);
                    // Chunks from the server take their chunk id as server id, which marks them as
                    // synced.
                    childBean.setServer_id(childBean.getChunk_id());
                    StandBysChildBean oldChunkBean = StandByChildUntils.getInstance().selectChunkId(childBean.getChunk_id());
                    // A positive delete time means the server deleted the chunk; it is only
                    // removed locally and never inserted.
                    if (childBean.getDelete_at() > 0) {
                        //该数据块已被删除
                        if (oldChunkBean != null) {
                            StandByChildUntils.getInstance().delete(oldChunkBean);
                        }
                    } else {
                        // Negative delete times are normalised to 0 so the chunk counts as live.
                        childBean.setDelete_at(0);
                        if (oldChunkBean != null) {
                            // standbyString2 is a local-only value the server does not send, so it
                            // is carried over from the existing row.
                            childBean.setStandbyString2(oldChunkBean.getStandbyString2());
                        }
                        StandByChildUntils.getInstance().insert(childBean);
                    }
                }
                // The stored timestamp is written only after all chunks are applied, so an
                // interrupted sync repeats from the old timestamp.
                NoteUpdateModelUtils.getInstance().insertToDoChunkUpdateTime(team_id, next_update_at);
                callBack.onFinish(chunkBeans, next_update_at);
            }

            @Override
            public void onError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        };
        if (next_update_at > 0) {
            //有下一秒开始时间，那么则使用最近获取最近更新的便签数据块的接口
            loop_recent_todo_chunks(team_id, next_update_at, limit, new ArrayList<StandBysChildBean>(), next_callback);
        } else {
            // An empty cursor starts the full listing from the first page.
            loop_todo_chunks(team_id, "", limit, new ArrayList<StandBysChildBean>(), next_callback);
        }
    }

    /**
     * Incremental paging: each page returns the timestamp for the next request. Unlike the full
     * fetch, nothing local is deleted here, because only changed chunks arrive.
     */
    private void loop_recent_todo_chunks(String team_id, long next_update_at,long limit,  List<StandBysChildBean> http_chunks, MultipleToDoChunkCallBack callBack){
        GetRequest getRequest= TeamApi.getSingleton().get_recent_todo_chunks(team_id, limit, next_update_at);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess()) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                JSONObject data = responseResult.getData();
                if (data == null) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                // Replaces the parameter; the last page's value is what gets stored for the next
                // sync.
                long next_update_at = data.getLongValue("next_update_at");
                String more = data.getString("more");
                if (data.containsKey("chunks")) {
                    List<StandBysChildBean> chunkList = JsonUtil.getArrays(data.getString("chunks"), StandBysChildBean.class);
                    if (chunkList != null) {
                        http_chunks.addAll(chunkList);
                    }
                }
                if ("on".equals(more)) {
                    loop_recent_todo_chunks(team_id, next_update_at, limit, http_chunks, callBack);
                } else {
                    callBack.onFinish(http_chunks, next_update_at);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onError(netError);
            }
        });
    }

    /**
     * Full paging by cursor, same loop as the notes fetch.
     */
    private void loop_todo_chunks(String team_id, String next_cursor,long limit,  List<StandBysChildBean> http_chunks, MultipleToDoChunkCallBack callBack){
        GetRequest getRequest= TeamApi.getSingleton().get_todo_chunks(team_id, limit, next_cursor);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess()) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                JSONObject data = responseResult.getData();
                if (data == null) {
                    callBack.onError(responseResult.getMsg());
                    return;
                }
                String next_cursor = data.getString("next_cursor");
                String more = data.getString("more");
                if (data.containsKey("chunks")) {
                    List<StandBysChildBean> chunkList = JsonUtil.getArrays(data.getString("chunks"), StandBysChildBean.class);
                    if (chunkList != null) {
                        http_chunks.addAll(chunkList);
                    }
                }
                if ("on".equals(more)) {
                   loop_todo_chunks(team_id, next_cursor, limit, http_chunks, callBack);
                }else {
                    // Clears every local chunk of the team once all pages are in; the wrapper
                    // callback then re-inserts the live ones.
                    StandByChildUntils.getInstance().deleteByTeamId(team_id);
                    long  next_update_at = NoteUpdateModelUtils.getInstance().getMaxUpdate(http_chunks);
                    callBack.onFinish(http_chunks, next_update_at);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onError(netError);
            }
        });
    }

    /**
     * Creates a chunk in an existing note. If the note already has a server id (or has no note
     * id), images are uploaded and the chunk is created on the server. Otherwise the note exists
     * only locally, so the chunk is stored and the whole note is created instead, which picks this
     * chunk up by note id.
     */
    public void post_todo_chunk_create(StandBysChildBean createBean, NoteOperationHelper.ObjectCallBack callBack){
        StandBysBean noteBean = StandByUntils.getInstance().selectNoteId(createBean.getNote_id(), createBean.getTeam_id());
        if (noteBean == null) {
            callBack.onError("该便签不存在");
            return;
        }
        if (StringUtils.isNull(noteBean.getNote_id()) || !StringUtils.isNull(noteBean.getServer_id())) {
            List<String> imageList = StringUtils.getImageList( createBean.getContent());
            uploadImages(imageList, 0, new OperationCallBack() {
                @Override
                public void onFinish() {
                    upload_after_todo_chunk_create(noteBean.getTeam_id(), createBean, callBack);
                }
            });
        } else {
            StandByChildUntils.getInstance().insert(createBean);
            post_todo_note_create(noteBean, callBack);
        }
    }

    //上传之后，对便签数据块进行创建
    private void upload_after_todo_chunk_create(String team_id,StandBysChildBean createBean, NoteOperationHelper.ObjectCallBack callBack){
        PostRequest postRequest = TeamApi.getSingleton().post_todo_chunk_create(createBean);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Any server refusal or a reply without a chunk falls back to a local insert and
                // still finishes, with false, rather than reporting an error.
                if (!responseResult.isOperationSuccess() || responseResult.getData() == null || !responseResult.getData().containsKey("chunk")) {
                    local_todo_chunk_create(createBean, callBack);
                    return;
                }
                StandBysChildBean serverBean = JsonUtil.getBean(responseResult.getData().getString("chunk"), StandBysChildBean.class);
                if (serverBean == null) {
                    callBack.onError("数据解析失败");
                    return;
                }
                serverBean.setServer_id(serverBean.getChunk_id());
                // The server row is inserted before the local draft row is removed, so the chunk
                // is never missing locally.
                StandByChildUntils.getInstance().insert(serverBean);
                StandByChildUntils.getInstance().delete(createBean);
                callBack.onFinish(serverBean, true);
            }

            @Override
            public void onFailed(String errorMsg) {
                local_todo_chunk_create(createBean, callBack);
            }

            @Override
            public void onNetError(String netError) {
                local_todo_chunk_create(createBean, callBack);
            }
        });
    }

    /**
     * Keeps the chunk as a local-only row; onFinish with false tells the caller the server was not
     * updated.
     */
    private void local_todo_chunk_create(StandBysChildBean createBean, NoteOperationHelper.ObjectCallBack callBack){
        StandByChildUntils.getInstance().insert(createBean);
        callBack.onFinish(createBean, false);
    }

    /**
     * Creates a local-only note on the server together with its chunks. Chunks with a nonzero
     * delete time stay out of the request but are still passed along as contentList for the later
     * comparison.
     */
    public void post_todo_note_create(StandBysBean createBean, NoteOperationHelper.ObjectCallBack callBack){
        List<StandBysChildBean> contentList = StandByChildUntils.getInstance().selectNoteId(createBean.getNote_id());
        List<StandBysChildBean> createBeanList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).getDelete_at() == 0) {
                createBeanList.add(contentList.get(i));
            }
        }
        FolderBean folderBean = null;
        if (!StringUtils.isNull(createBean.getFolder_id())) {
            folderBean = FolderBeanUntils.getInstance().selectByFolder_id(createBean.getFolder_id());
        }
        List<String> imageList = new ArrayList<>();
        // Images are collected across all chunks with duplicates removed, so each one is uploaded
        // once.
        for (int i = 0; i < createBeanList.size(); i++) {
            List<String> itemImageList = StringUtils.getImageList(createBeanList.get(i).getContent());
            for (int j = 0; j < itemImageList.size(); j++) {
                if (!imageList.contains(itemImageList.get(j))) {
                    imageList.add(itemImageList.get(j));
                }
            }
        }
        FolderBean finalFolderBean = folderBean;
        uploadImages(imageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                upload_after_todo_note_create(finalFolderBean, createBean, createBeanList, contentList, callBack);
            }
        });

    }

    /**
     * Replaces the local note and chunks with the server's copies. Every failure ends with
     * onFinish(createBean, false), never onError.
     */
    private void upload_after_todo_note_create(FolderBean folderBean, StandBysBean createBean, List<StandBysChildBean> createBeanList,  List<StandBysChildBean> oldChunkList, NoteOperationHelper.ObjectCallBack callBack){
        PostRequest postRequest = TeamApi.getSingleton().post_todo_note_create(createBean, folderBean, createBeanList);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (!responseResult.isOperationSuccess() || !responseResult.getData().containsKey("note")) {
                    callBack.onFinish(createBean, false);
                    return;
                }
                StandBysBean serverBean = JsonUtil.getBean(responseResult.getData().getString("note"), StandBysBean.class);
                if (serverBean == null) {
                    callBack.onFinish(createBean, false);
                    return;
                }
                serverBean.setServer_id(serverBean.getNote_id());
                serverBean.setDelete_at(0);
                List<StandBysChildBean> serverChunkList  = new ArrayList<>();
                List<StandBysChildBean> itemServerChunkList = JsonUtil.getArrays(responseResult.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                if (itemServerChunkList != null) {
                    serverChunkList.addAll(itemServerChunkList);
                }
                for(int i = 0; i < serverChunkList.size(); i++) {
                    serverChunkList.get(i).setServer_id(serverChunkList.get(i).getChunk_id());
                }

                // Operating records saved under the local note id are moved to the server id so
                // they stay attached to the note after the local row is deleted.
                List<OperatingRecordBean>  tempOperatingRecordModelList = OperatingRecordUntils.getInstance().selectLocalId(createBean.getTeam_id(),createBean.getNote_id());
                if (!tempOperatingRecordModelList.isEmpty()) {
                    for (OperatingRecordBean tempOperatingRecordModel : tempOperatingRecordModelList) {
                        tempOperatingRecordModel.setServer_id(serverBean.getNote_id());
                        tempOperatingRecordModel.setLocal_id(serverBean.getNote_id());
                        OperatingRecordUntils.getInstance().insertServer(tempOperatingRecordModel);
                    }

                }
                // The comparison runs before the local chunks are deleted, while oldChunkList
                // still reflects them.
                DataComparisonUtil.DataComparisonTodoChunk(oldChunkList, serverChunkList,serverBean);
                // Local rows are removed before the server rows are inserted.
                StandByUntils.getInstance().delete(createBean);
                StandByChildUntils.getInstance().deleteByNoteId(createBean.getNote_id());
                StandByUntils.getInstance().insert(serverBean);
                StandByChildUntils.getInstance().insertInTx(serverChunkList);

                callBack.onFinish(serverBean, true);
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFinish(createBean, false);
            }

            @Override
            public void onNetError(String netError) {
                callBack.onFinish(createBean, false);
            }
        });
    }

    /**
     * Copies a to-do note into a folder. A folder without team id is a personal target; if that
     * folder has a folder id but no server id it exists only locally, so the copy stays local and
     * no request is sent.
     */
    public void todo_note_copy(String type, FolderBean folderBean, StandBysBean oldBean, List<StandBysChildBean> oldBeanList, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest = null;
        if (StringUtils.isNull(folderBean.getTeam_id())) {
            if (StringUtils.isNull(folderBean.getServer_id()) && !StringUtils.isNull(folderBean.getFolder_id())) {
                local_todo_note_copy(oldBean, oldBeanList, folderBean,callBack);
                return;
            }
            postRequest = TeamApi.getSingleton().post_todo_note_copy_to_user(oldBean, folderBean, oldBeanList);
        } else {
            postRequest = TeamApi.getSingleton().post_todo_note_copy_to_team(oldBean, folderBean, oldBeanList);
        }
        // Images in all chunks are uploaded before the copy request is posted.
        List<String> allNoteImageList = StringUtils.getAllNoteImageList(new ArrayList<>(oldBeanList));
        final PostRequest finalPostRequest = postRequest;
        uploadImages(allNoteImageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                HttpRequest.getSingleton().post(finalPostRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess() && responseResult.getData().containsKey("note")) {
                            StandBysBean serverNoteBean = JsonUtil.getBean(responseResult.getData().getString("note"), StandBysBean.class);
                            if (serverNoteBean == null) {
                                callBack.onError("数据解析错误");
                                return;
                            }
                            serverNoteBean.setServer_id(serverNoteBean.getNote_id());
                            if (responseResult.getData().getJSONObject("note").containsKey("chunks")) {
                                List<StandBysChildBean> serverChunkList = JsonUtil.getArrays( responseResult.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                                if (serverChunkList != null) {
                                    for (int i = 0; i < serverChunkList.size(); i++) {
                                        serverChunkList.get(i).setServer_id(serverChunkList.get(i).getChunk_id());
                                    }
                                    // Chunks are stored before the note; a reply without a chunks
                                    // key stores the note alone.
                                    StandByChildUntils.getInstance().insertInTx(serverChunkList);
                                }
                            }

                            StandByUntils.getInstance().insert(serverNoteBean);
                            callBack.onFinish(serverNoteBean, true);
                            return;
                        }
                        // Only a personal target falls back to a local copy on failure; a team
                        // target reports the error.
                        if (StringUtils.isNull(folderBean.getTeam_id())) {
                            local_todo_note_copy( oldBean, oldBeanList, folderBean, callBack);
                            return;
                        }
                        callBack.onError(responseResult.getMsg());
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        if (StringUtils.isNull(folderBean.getTeam_id())) {
                            local_todo_note_copy( oldBean, oldBeanList,  folderBean,callBack);
                            return;
                        }
                        callBack.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String netError) {
                        if (StringUtils.isNull(folderBean.getTeam_id())) {
                            local_todo_note_copy( oldBean, oldBeanList,folderBean, callBack);
                            return;
                        }
                        callBack.onError(netError);
                    }
                });

            }
        });

    }

    /**
     * Makes a local-only copy: the cleared database id makes insert add a new row, and the empty
     * server id marks it unsynced.
     */
    private void local_todo_note_copy(StandBysBean oldBean,List<StandBysChildBean> oldBeanList, FolderBean folderBean,  NoteOperationHelper.ObjectCallBack callBack){
        StandBysBean newBean = oldBean.clone();
        // The new note id and each chunk id come from the current time in milliseconds.
        newBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        newBean.setServer_id("");
        newBean.setId(null);
        newBean.setTeam_id(folderBean.getTeam_id());
        newBean.setFolder_id(folderBean.getFolder_id());
        newBean.setParent_folder_id(folderBean.getParent_folder_id());
        newBean.setDelete_at(0);
        for (int i = 0; i < oldBeanList.size(); i++) {
            StandBysChildBean newChildBean = oldBeanList.get(i).clone();
            newChildBean.setId(null);
            newChildBean.setServer_id("");
            newChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            // Chunks point at the copy's note id, which is why it is set before this loop.
            newChildBean.setNote_id(newBean.getNote_id());
            StandByChildUntils.getInstance().insert(newChildBean);
        }
        StandByUntils.getInstance().insert(newBean);
        callBack.onFinish(newBean, false);
    }

    /**
     * Chunks without a server id are only modified locally. Others upload their new images first,
     * skipping images the OSS check already finds and duplicates.
     */
    public void post_todo_chunk_modify(List<String> updates, StandBysChildBean childBean, NoteOperationHelper.ObjectCallBack callBack){
        StandBysBean noteBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id());
        if (noteBean == null) {
            callBack.onError("该数据块所属便签不存在");
            return;
        }
        if (StringUtils.isNull(childBean.getServer_id())) {
            local_todo_chunk_modify(updates, childBean,callBack);
        } else {
            List<String> imageList = StringUtils.getImageList(childBean.getContent());
            List<String> finalImageList = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                if (!(AliOssUtil.getInstance().exist(imageList.get(i))) && !finalImageList.contains(imageList.get(i)) ) {
                    finalImageList.add(imageList.get(i));
                }
            }
            finalImageList = deduplicationImages(finalImageList);
            startUploadImages(finalImageList, new OperationCallBack() {
                @Override
                public void onFinish() {
                    todo_chunk_modify(updates, childBean, callBack);
                }
            });
        }
    }
    private void todo_chunk_modify(List<String> updates, StandBysChildBean childBean, NoteOperationHelper.ObjectCallBack callBack){
        // Each name in updates adds its field to the request body.
        JSONObject updateObject = new JSONObject();
        for (int i = 0; i < updates.size(); i++) {
            updateObject = getUpdateTodoChunkJsonObject(updates.get(i), updateObject, childBean);
        }
        // Identifying keys are set last so an update entry cannot replace them.
        updateObject.put("chunk_id", childBean.getChunk_id());
        updateObject.put("team_id", childBean.getTeam_id());

        PostRequest postRequest = TeamApi.getSingleton().post_todo_chunk_modify(updateObject);
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // A clone of the local chunk is stored if the reply carries no usable chunk.
                    StandBysChildBean serverChildBean = childBean.clone();
                    if (responseResult.getData() != null && responseResult.getData().containsKey("chunk")) {
                        StandBysChildBean tempServerChildBean = JsonUtil.getBean(responseResult.getData().getString("chunk"), StandBysChildBean.class);
                        if (tempServerChildBean != null) {
                            tempServerChildBean.setServer_id(tempServerChildBean.getChunk_id());
                            serverChildBean =  tempServerChildBean;
                        }
                    }
                    // Cleared after every successful server modify, while the chunk sync keeps the
                    // existing local value.
                    serverChildBean.setStandbyString2("");
                    StandByChildUntils.getInstance().insert(serverChildBean);
                    callBack.onFinish(serverChildBean, true);
                }else {
                    http_error_todo_chunk_modify(updates, childBean, responseResult.getMsg(), callBack);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                http_error_todo_chunk_modify(updates, childBean, errorMsg, callBack);
            }

            @Override
            public void onNetError(String netError) {
                http_error_todo_chunk_modify(updates, childBean, netError, callBack);
            }
        });
    }

    /**
     * Only when content was among the changed fields is the text kept as a draft keyed by the
     * chunk id; the error is reported in every case.
     */
    private void http_error_todo_chunk_modify(List<String> updates, StandBysChildBean childBean, String msg, NoteOperationHelper.ObjectCallBack callBack){
        if (updates.contains(ErrorKeyUtils.content)) {
            DraftNoteModel draftNoteModel = new DraftNoteModel();
            draftNoteModel.setModel_id(childBean.getChunk_id());
            draftNoteModel.setMode_type("todo_chunk");
            draftNoteModel.setNote_content(childBean.getContent());
            draftNoteModel.setSave_type("http");
            draftNoteModel.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            draftNoteModel.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(draftNoteModel);
        }
        callBack.onError(msg);
    }

    /**
     * 本地修改todolist某一项，已同步过的记录待上传的修改项
     */
    private void local_todo_chunk_modify(List<String> list, StandBysChildBean bean, NoteOperationHelper.ObjectCallBack callBack) {
        StandByChildUntils.getInstance().insert(bean);
        // Change keys are recorded only for rows that have a server_id. A row that was never
        // synced has no server copy to patch, so nothing is queued for it here.
        if (!StringUtils.isNull(bean.getServer_id())) {
            ConversionBean.setLocalUpdataData(bean, list);
        }
        // The false flag means the change exists only locally. Methods that finish after a server
        // round-trip pass true.
        callBack.onFinish(bean, false);
    }

    /**
     * 按修改项组装todolist某一项的上传数据
     */
    private JSONObject getUpdateTodoChunkJsonObject(String key, JSONObject object, StandBysChildBean bean) {
        // A null object starts a new payload. Passing the returned object back in lets several
        // change keys accumulate into one upload payload, one key per call.
        if (object == null) {
            object = new JSONObject();
        }
        // This check stands apart from the else-if chain below. A key that matches none of the
        // constants leaves the object unchanged.
        if (ErrorKeyUtils.sort.equals(key)) {
            object.put("sort", Integer.valueOf(bean.getSort()));
        }
        if (ErrorKeyUtils.content.equals(key)) {
            object.put("content", bean.getContent());
        } else if (ErrorKeyUtils.done.equals(key)) {
            object.put("done", bean.getDone());
            object.put("done_at", Long.valueOf(bean.getDone_at()));
            object.put("doer_id", bean.getDoer_id());
            object.put("doer_nickname", bean.getDoer_nickname());
            object.put("doer_username", bean.getDoer_username());
        } else if (ErrorKeyUtils.close.equals(key)) {
            object.put("doer_id", bean.getDoer_id());
            object.put("doer_nickname", bean.getDoer_nickname());
            object.put("doer_username", bean.getDoer_username());
        } else if (ErrorKeyUtils.priority.equals(key)) {
            object.put("priority", bean.getPriority());
        } else if (ErrorKeyUtils.notify_user_ids.equals(key)) {
            object.put("notify_user_ids", bean.getNotify_user_ids());
        } else if (ErrorKeyUtils.constant_pattern.equals(key)) {
            object.put("notify_sms", bean.getNotify_sms());
            object.put("notify_desktop_popup", bean.getNotify_desktop_popup());
            object.put("notify_mobile_popup", bean.getNotify_mobile_popup());
            object.put("notify_hour", Integer.valueOf(bean.getNotify_hour()));
            object.put("notify_minute", Integer.valueOf(bean.getNotify_minute()));
            object.put("notify_predefined_aheads", bean.getNotify_predefined_aheads());
            object.put("notify_custom_aheads", bean.getNotify_custom_aheads());
            object.put("constant_pattern", bean.getConstant_pattern());
            object.put("notify_year", Integer.valueOf(bean.getNotify_year()));
            object.put("notify_month", Integer.valueOf(bean.getNotify_month()));
            object.put("notify_day", Integer.valueOf(bean.getNotify_day()));
            object.put("constant_dates", bean.getConstant_dates());
            object.put("constant_days_of_week", Integer.valueOf(bean.getConstant_days_of_week()));
            object.put("constant_year_from", Integer.valueOf(bean.getConstant_year_from()));
            object.put("constant_month_from", Integer.valueOf(bean.getConstant_month_from()));
            object.put("constant_day_from", Integer.valueOf(bean.getConstant_day_from()));
            object.put("constant_over_pattern", bean.getConstant_over_pattern());
            object.put("constant_days_of_month", Integer.valueOf(bean.getConstant_days_of_month()));
            object.put("constant_months_of_year", Integer.valueOf(bean.getConstant_months_of_year()));
            object.put("constant_times", Integer.valueOf(bean.getConstant_times()));
            object.put("constant_year_to", Integer.valueOf(bean.getConstant_year_to()));
            object.put("constant_month_to", Integer.valueOf(bean.getConstant_month_to()));
            object.put("constant_day_to", Integer.valueOf(bean.getConstant_day_to()));
            object.put("constant_days_of_year", bean.getConstant_days_of_year());
            object.put("constant_at", bean.getConstant_at());
        }
        return object;
    }

    /**
     * 1:获取todolist某一项
     */
    public void get_todo_chunk(String team_id, String chunk_id, NoteOperationHelper.GetChunkCallBack callBack) {
        GetRequest getRequest = TeamApi.getSingleton().get_todo_chunk(team_id, chunk_id);
        HttpRequest.getSingleton().get(getRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    StandBysChildBean standBysChildBean = JsonUtil.getBean(responseResult.getData().getString("chunk"), StandBysChildBean.class);
                    // If the chunk fails to parse, nothing is stored and only onError is called.
                    // The crews are not read.
                    if (standBysChildBean == null) {
                        callBack.onError("数据解析失败");
                        return;
                    }
                    // The chunk came from the server, so chunk_id is copied into server_id to mark
                    // the stored row as synced.
                    standBysChildBean.setServer_id(standBysChildBean.getChunk_id());
                    // delete_at is set to 0, overwriting whatever value the parsed chunk carried,
                    // before the row is written.
                    standBysChildBean.setDelete_at(0L);
                    StandByChildUntils.getInstance().insert(standBysChildBean);
                    // crews may be missing or fail to parse. The callback always receives a
                    // non-null list, which is empty in that case.
                    List<CrewBean> crews = JsonUtil.getArrays(responseResult.getData().getString("crews"), CrewBean.class);
                    List<CrewBean> crewBeans = new ArrayList<>();
                    if (crews != null) {
                        crewBeans.addAll(crews);
                    }
                    callBack.onFinish(standBysChildBean, crewBeans);
                } else {
                    // Three server codes map to their own callbacks: a deleted note, a deleted
                    // chunk and no team access. Any other code goes to onError with the server
                    // message.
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
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        });
    }

    /**
     * 2:修改todolist界面主题配置
     */
    public void modify_todo_setting(String team_id, ThemeBean bean, String theme_type, NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest postRequest;
        // theme_type picks both the endpoint here and, after success, the field of the team record
        // that the theme is stored in. Both chains must list the same five values.
        if ("today_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_today_todo_setting(team_id, bean);
        } else if ("coming_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_coming_todo_setting(team_id, bean);
        } else if ("done_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_done_todo_setting(team_id, bean);
        } else if ("expired_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_expired_todo_setting(team_id, bean);
        } else if ("assigned_todo_setting".equals(theme_type)) {
            postRequest = TeamApi.getSingleton().post_modify_assigned_todo_setting(team_id, bean);
        } else {
            // An unknown theme_type fails before any request is sent.
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // The team record is read again after the server accepts the change, and the
                    // theme is then written back into it.
                    ContactManagementBean managementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                    if ("today_todo_setting".equals(theme_type)) {
                        // error_data is cleared before the theme is stored, so the saved setting
                        // carries no pending error text.
                        bean.setError_data("");
                        managementBean.setToday_todo_setting_bean(bean);
                    } else if ("coming_todo_setting".equals(theme_type)) {
                        bean.setError_data("");
                        managementBean.setComing_todo_setting_bean(bean);
                    } else if ("done_todo_setting".equals(theme_type)) {
                        bean.setError_data("");
                        managementBean.setDone_todo_setting_bean(bean);
                    } else if ("expired_todo_setting".equals(theme_type)) {
                        bean.setError_data("");
                        managementBean.setExpired_todo_setting_bean(bean);
                    } else if ("assigned_todo_setting".equals(theme_type)) {
                        bean.setError_data("");
                        managementBean.setAssigned_todo_setting_bean(bean);
                    } else {
                        callBack.onError("未知类型");
                        return;
                    }
                    ContactManagementUtils.getInstance().insert(managementBean);
                    // true signals the theme was confirmed by the server before being saved
                    // locally.
                    callBack.onFinish(bean, true);
                } else {
                    callBack.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                callBack.onError(errorMsg);
            }
        });
    }

    /**
     * 3:草稿 ---- 处理离线的数据
     */
    public void draft_cover_content(String team_id, String chunk_id, String chunk_type, String note_content, LoopCallBack callBack) {
        // The time is taken once, before the request is built. The common_note request sends this
        // value, and on success every chunk type stores the same value as local_at. update_at is
        // read later, when the response arrives.
        final long local_at = SystemUtil.getlongcurrentTimeMillis();
        PostRequest postRequest;
        if ("common_note".equals(chunk_type)) {
            // Only the common_note request carries local_at. The three chunk requests send only
            // the ids and the content.
            postRequest = TeamApi.getSingleton().post_common_note_modify_content(team_id, chunk_id, note_content, local_at);
        } else if ("todo_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_todo_chunk_modify_content(team_id, chunk_id, note_content);
        } else if ("remind_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_remind_chunk_modify_content(team_id, chunk_id, note_content);
        } else if ("timeline_chunk".equals(chunk_type)) {
            postRequest = TeamApi.getSingleton().post_timeline_chunk_modify_content(team_id, chunk_id, note_content);
        } else {
            // An unknown chunk_type fails before any image upload or request, and no draft row is
            // written for it.
            callBack.onError("未知类型");
            return;
        }
        final PostRequest finalPostRequest = postRequest;
        List<String> imageList = StringUtils.getImageList(note_content);
        // The content request is posted only from this callback, after uploadImages is started
        // with the image list taken from note_content at index 0. OperationCallBack has no error
        // branch, so the post always waits for onFinish.
        uploadImages(imageList, 0, new OperationCallBack() {
            @Override
            public void onFinish() {
                HttpRequest.getSingleton().post(finalPostRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess()) {
                            if ("common_note".equals(chunk_type)) {
                                OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(chunk_id);
                                // If no local row exists for chunk_id, the local update is skipped
                                // without error. The draft is still deleted and onFinish is still
                                // called.
                                if (ordinaryBean != null) {
                                    ordinaryBean.setContent(note_content);
                                    ordinaryBean.setLocal_at(local_at);
                                    ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    OrdinaryUntils.getInstance().insert(ordinaryBean);
                                }
                            } else if ("todo_chunk".equals(chunk_type)) {
                                StandBysChildBean childBean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
                                if (childBean != null) {
                                    childBean.setContent(note_content);
                                    childBean.setLocal_at(local_at);
                                    childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    StandByChildUntils.getInstance().insert(childBean);
                                }
                            } else if ("remind_chunk".equals(chunk_type)) {
                                RemindChildBean remindChildBean = RemindChildUntils.getInstance().selectChunkId(chunk_id);
                                if (remindChildBean != null) {
                                    remindChildBean.setContent(note_content);
                                    remindChildBean.setLocal_at(local_at);
                                    remindChildBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    RemindChildUntils.getInstance().insert(remindChildBean);
                                }
                            } else if ("timeline_chunk".equals(chunk_type)) {
                                TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                                if (timeLineModeBean != null) {
                                    timeLineModeBean.setContent(note_content);
                                    timeLineModeBean.setLocal_at(local_at);
                                    timeLineModeBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    TimeLineChildUntils.getInstance().insert(timeLineModeBean);
                                }
                            }
                            // The draft for this (chunk_id, chunk_type) pair is removed only after
                            // the server accepts the content. Every failure path goes through
                            // draft_cover_content_error instead.
                            DraftNoteModel model = DraftNoteUtils.getInstance().selectByModelId(chunk_id, chunk_type);
                            if (model != null) {
                                DraftNoteUtils.getInstance().delete(model);
                            }
                            callBack.onFinish();
                        } else {
                            draft_cover_content_error(team_id, chunk_id, chunk_type, note_content, responseResult.getMsg(), callBack);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        draft_cover_content_error(team_id, chunk_id, chunk_type, note_content, errorMsg, callBack);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        draft_cover_content_error(team_id, chunk_id, chunk_type, note_content, errorMsg, callBack);
                    }
                });
            }
        });
    }

    /**
     * Called on a rejected response, a failed request or a network error. Each known chunk type
     * gets a draft row with save_type "http" and mode_type equal to chunk_type. An unknown type
     * writes nothing but still reports the error.
     */
    private void draft_cover_content_error(String team_id, String chunk_id, String chunk_type, String note_content, String error, LoopCallBack callBack) {
        if ("common_note".equals(chunk_type)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(chunk_id);
            model.setMode_type("common_note");
            model.setNote_content(note_content);
            model.setSave_type("http");
            // create_at and update_at read the clock separately, so they can differ by a few
            // milliseconds.
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        } else if ("todo_chunk".equals(chunk_type)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(chunk_id);
            model.setMode_type("todo_chunk");
            model.setNote_content(note_content);
            model.setSave_type("http");
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        } else if ("remind_chunk".equals(chunk_type)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(chunk_id);
            model.setMode_type("remind_chunk");
            model.setNote_content(note_content);
            model.setSave_type("http");
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        } else if ("timeline_chunk".equals(chunk_type)) {
            DraftNoteModel model = new DraftNoteModel();
            model.setModel_id(chunk_id);
            model.setMode_type("timeline_chunk");
            model.setNote_content(note_content);
            model.setSave_type("http");
            model.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            model.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            DraftNoteUtils.getInstance().insert(model);
        }
        // The error is reported after the draft row is written, so the caller sees the error only
        // once the content is held locally.
        callBack.onError(error);
    }

    /**
     * 4:todolist笔记 ----修复数据，保存界面数据到笔记
     */
    public void todo_note_recover(StandBysBean standBysBean, List<StandBysChildBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // The server path runs when the note has no note_id yet or already has a server_id. Only a
        // note with a note_id but no server_id is rebuilt purely from local rows.
        if (StringUtils.isNull(standBysBean.getNote_id()) || !StringUtils.isNull(standBysBean.getServer_id())) {
            PostRequest postRequest = TeamApi.getSingleton().post_todo_note_recover(standBysBean.getTeam_id(), standBysBean.getNote_id(), beans);
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    // A successful code without a data object or a "chunks" key is treated as an
                    // error and passed the server message.
                    if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                        List<StandBysChildBean> standBysChildBeans = JsonUtil.getArrays(responseResult.getData().getString("chunks"), StandBysChildBean.class);
                        // If the chunks fail to parse, the local rows are left untouched.
                        if (standBysChildBeans == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        for (int i = 0; i < standBysChildBeans.size(); i++) {
                            StandBysChildBean bean = standBysChildBeans.get(i);
                            // Copying chunk_id into server_id marks each returned row as synced,
                            // which is what local_todo_chunk_modify checks before recording
                            // changes for upload.
                            bean.setServer_id(bean.getChunk_id());
                        }
                        // Deleting every child row of the note and then inserting the returned
                        // list makes the server's chunks the complete child set. A chunk left out
                        // of the response does not survive locally.
                        StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
                        StandByChildUntils.getInstance().insertInTx(standBysChildBeans);
                        // true signals the child rows now mirror the server.
                        callBack.onFinish(standBysBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String errorMsg) {
                    callBack.onError(errorMsg);
                }
            });
        } else {
            local_todo_note_recover(standBysBean, beans, callBack);
        }
    }

    /**
     * 4.1:--local todolist recover
     */
    private void local_todo_note_recover(StandBysBean standBysBean, List<StandBysChildBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // Local recover replaces all child rows of the note with the given list. false tells the
        // caller nothing was sent to the server.
        StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
        StandByChildUntils.getInstance().insertInTx(beans);
        callBack.onFinish(standBysBean, false);
    }

    /**
     * 5：remindlist笔记 ----修复数据，保存界面数据到笔记
     */
    public void remind_note_recover(RemindBean remindBean, List<RemindChildBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (StringUtils.isNull(remindBean.getNote_id()) || !StringUtils.isNull(remindBean.getServer_id())) {
            PostRequest postRequest = TeamApi.getSingleton().post_remind_note_recover(remindBean.getTeam_id(), remindBean.getNote_id(), beans);
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                        List<RemindChildBean> remindChildBeans = JsonUtil.getArrays(responseResult.getData().getString("chunks"), RemindChildBean.class);
                        if (remindChildBeans == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        for (int i = 0; i < remindChildBeans.size(); i++) {
                            RemindChildBean bean = remindChildBeans.get(i);
                            bean.setServer_id(bean.getChunk_id());
                        }
                        // The old reminder rows are deleted before the server's list is inserted,
                        // so the returned chunks become the complete set.
                        RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                        RemindChildUntils.getInstance().insertList(remindChildBeans);
                        callBack.onFinish(remindBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String errorMsg) {
                    callBack.onError(errorMsg);
                }
            });
        } else {
            local_remind_note_recover(remindBean, beans, callBack);
        }
    }

    /**
     * 5.1:--local remindlist recover
     */
    private void local_remind_note_recover(RemindBean remindBean, List<RemindChildBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // All reminder rows for the note are replaced with the given list, and no request is sent.
        RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
        RemindChildUntils.getInstance().insertList(beans);
        callBack.onFinish(remindBean, false);
    }

    /**
     * 6:timelinelist笔记 ----修复数据，保存界面数据到笔记
     */
    public void timeline_note_recover(TimeLineBean timeLineBean, List<TimeLineModeBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        if (StringUtils.isNull(timeLineBean.getNote_id()) || !StringUtils.isNull(timeLineBean.getServer_id())) {
            PostRequest postRequest = TeamApi.getSingleton().post_timeline_note_recover(timeLineBean.getTeam_id(), timeLineBean.getNote_id(), beans);
            HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("chunks")) {
                        List<TimeLineModeBean> timeLineModeBeans = JsonUtil.getArrays(responseResult.getData().getString("chunks"), TimeLineModeBean.class);
                        if (timeLineModeBeans == null) {
                            callBack.onError("数据解析失败");
                            return;
                        }
                        for (int i = 0; i < timeLineModeBeans.size(); i++) {
                            TimeLineModeBean bean = timeLineModeBeans.get(i);
                            bean.setServer_id(bean.getChunk_id());
                        }
                        // The old timeline rows are deleted before the server's list is inserted,
                        // so the returned chunks become the complete set.
                        TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                        TimeLineChildUntils.getInstance().insertList(timeLineModeBeans);
                        callBack.onFinish(timeLineBean, true);
                    } else {
                        callBack.onError(responseResult.getMsg());
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onNetError(String errorMsg) {
                    callBack.onError(errorMsg);
                }
            });
        } else {
            timeline_remind_note_recover(timeLineBean, beans, callBack);
        }
    }

    /**
     * 6.1:--local timelinelist recover
     */
    private void timeline_remind_note_recover(TimeLineBean timeLineBean, List<TimeLineModeBean> beans, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // All timeline rows for the note are replaced with the given list, and no request is sent.
        TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
        TimeLineChildUntils.getInstance().insertList(beans);
        callBack.onFinish(timeLineBean, false);
    }
    /**
     * Exactly one of onError or onFinish is called per get_team request.
     */
    public interface TeamCallBack {
        void onError(String msg);

        void onFinish(ContactManagementBean teamBean);
    }

    /**
     * 获得团队
     *
     * @param team_id
     * @param teamCallBack
     */
    public void get_team(String team_id, final TeamCallBack teamCallBack) {
        GetRequest request = TeamApi.getSingleton().get_team(team_id);
        HttpRequest.getSingleton().get(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // A successful reply that has no "team" field is reported with the server's
                    // message.
                    if (result.getData() != null && result.getData().containsKey("team")) {
                        ContactManagementBean bean = (ContactManagementBean) JsonUtil.getBean(result.getData().getString("team"), ContactManagementBean.class);
                        // A null result from parsing the "team" field is reported as a parse
                        // failure instead of passing null to onFinish.
                        if (bean != null) {
                            teamCallBack.onFinish(bean);
                        } else {
                            teamCallBack.onError("数据解析失败");
                        }
                    } else {
                        teamCallBack.onError(result.getMsg());
                    }
                } else {
                    teamCallBack.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                teamCallBack.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                teamCallBack.onError(msg);
            }
        });
    }

    /**
     * 修改代办事项内容重要性
     *
     * @param team_id
     * @param priority
     * @param object
     * @param callBack
     */
    public void chunk_modify_priority(String team_id, final String priority, final Object object, final NoteOperationHelper.ObjectCallBack callBack) {
        PostRequest request;
        String server_id = "";
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean bean = (TimeLineModeBean) object;
            server_id = bean.getServer_id();
            request = TeamApi.getSingleton().post_timeline_chunk_modify_priority(team_id,
                    bean.getChunk_id(), priority);
        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean bean = (StandBysChildBean) object;
            server_id = bean.getServer_id();
            request = TeamApi.getSingleton().post_todo_chunk_modify_priority(team_id,
                    bean.getChunk_id(), priority);
        } else {
            callBack.onError("未知类型");
            return;
        }
        // A chunk that was never synced (empty server_id) is only changed locally, and the built
        // request is not sent.
        if (StringUtils.isNull(server_id)) {
            local_chunk_modify_priority(object, priority, callBack);
        } else {
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult result) {
                    if (result.isOperationSuccess()) {
                        // The priority is written to the bean only after the server confirms, so a
                        // failed request leaves the in-memory bean unchanged.
                        if (object instanceof TimeLineModeBean) {
                            TimeLineModeBean bean = (TimeLineModeBean) object;
                            bean.setPriority(priority);
                            TimeLineChildUntils.getInstance().insert(bean);
                        } else if (object instanceof StandBysChildBean) {
                            StandBysChildBean bean = (StandBysChildBean) object;
                            bean.setPriority(priority);
                            StandByChildUntils.getInstance().insert(bean);
                        }
                        // true means the server accepted the change. The local path reports false.
                        callBack.onFinish(object, true);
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
    }

    /**
     * 本地修改代办事项内容重要性
     *
     * @param object
     * @param priority
     * @param back
     */
    private void local_chunk_modify_priority(Object object, String priority, NoteOperationHelper.ObjectCallBack back) {
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean bean = (TimeLineModeBean) object;
            bean.setPriority(priority);
            // A pending priority update is recorded only for chunks that already have a server id.
            // Unsynced chunks are simply saved.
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
        // false tells the caller the change was saved locally only.
        back.onFinish(object, false);
    }

    /**
     * 待办事项内容点击完成操作（兼容重复操作）
     *
     * @param object
     * @param child_Note_Bean
     * @param repeat_Child_Note_Bean
     * @param callBack
     */
    public void todo_chunk_done(JSONObject object, final StandBysChildBean child_Note_Bean,
                                List<StandBysChildBean> repeat_Child_Note_Bean, final NoteOperationHelper.ObjectCallBack callBack) {
        // Chunks without a server id are completed locally. Otherwise the server decides which
        // chunks become done.
        if (StringUtils.isNull(child_Note_Bean.getServer_id())) {
            local_todo_chunk_done(child_Note_Bean, repeat_Child_Note_Bean, callBack);
        } else {
            PostRequest request = TeamApi.getSingleton().post_todo_chunk_do(object);
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult result) {
                    if (result.isOperationSuccess()) {
                        // A successful reply without data is still reported as an error, using the
                        // server's message.
                        if (result.getData() != null) {
                            StandBysChildBean chunk_bean = null;
                            List<StandBysChildBean> chunks = new ArrayList<>();
                            if (result.getData().containsKey("origin_chunk")) {
                                chunk_bean = (StandBysChildBean) JsonUtil.getBean(result.getData().getString("origin_chunk"), StandBysChildBean.class);
                                if (chunk_bean != null) {
                                    // Rows that come from the server use their chunk_id as
                                    // server_id, and a non-empty server_id is what later routes
                                    // edits to the server.
                                    chunk_bean.setServer_id(chunk_bean.getChunk_id());
                                    StandByChildUntils.getInstance().insert(chunk_bean);
                                }
                            }
                            if (result.getData().containsKey("done_chunks")) {
                                List<StandBysChildBean> arrays = JsonUtil.getArrays(result.getData().getString("done_chunks"), StandBysChildBean.class);
                                if (arrays != null) {
                                    chunks.addAll(arrays);
                                }
                            }
                            for (int i = 0; i < chunks.size(); i++) {
                                //更新本地
                                StandBysChildBean bean = chunks.get(i);
                                bean.setServer_id(bean.getChunk_id());
                            }
                            // The list holds only the returned done_chunks and is empty when that
                            // key is absent. It is written in a single insertInTx call.
                            StandByChildUntils.getInstance().insertInTx(chunks);
                            // The sound plays on any successful reply that has data, even when
                            // neither "origin_chunk" nor "done_chunks" is present.
                            BaseApplication.getInstance().playSound();
                            // The callback gets the origin chunk when one was parsed, otherwise
                            // the List of done chunks, which may be empty. Callers must handle
                            // both types.
                            if (chunk_bean != null) {
                                callBack.onFinish(chunk_bean, true);
                            } else {
                                callBack.onFinish(chunks, true);
                            }
                        } else {
                            callBack.onError(result.getMsg());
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
    }

    /**
     * 本地
     * 待办事项内容点击完成操作（兼容重复操作）
     *
     * @param child_Note_Bean
     * @param repeat_Child_Note_Bean
     * @param back
     */
    private void local_todo_chunk_done(StandBysChildBean child_Note_Bean, List<StandBysChildBean> repeat_Child_Note_Bean, NoteOperationHelper.ObjectCallBack back) {
        // A pending "done" update is recorded only for chunks already known to the server.
        if (!StringUtils.isNull(child_Note_Bean.getServer_id())) {
            ConversionBean.setLocalUpdataData(child_Note_Bean, ErrorKeyUtils.done);
        }
        StandByChildUntils.getInstance().insert(child_Note_Bean);
        // The repeat chunks are stored exactly as passed in. The caller prepares them before this
        // call.
        StandByChildUntils.getInstance().insertInTx(repeat_Child_Note_Bean);
        BaseApplication.getInstance().playSound();
        back.onFinish(child_Note_Bean, false);
    }

    /**
     * 将笔记从个人笔记转到团队笔记
     *
     * @param local_modle_note 笔记
     * @param team_Bean        目标团队
     * @param back
     */
    public void modify_note_to_team(final Object local_modle_note, FolderBean team_Bean, final NoteOperationHelper.UpdateNoteCallBack back) {
        // The current user becomes the remind target, or the creator, of the chunks sent with the
        // note.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        PostRequest request;
        if (local_modle_note instanceof OrdinaryBean) {
            // The note is cloned so the stored local note keeps its flags if the request fails.
            // The team copy is always sent visible, unpinned, non-private and folded at the
            // current time.
            OrdinaryBean bean = ((OrdinaryBean) local_modle_note).clone();
            bean.setVisibility("on");
            bean.setTop("off");
            bean.setTop_at(0L);
            bean.setPrivacy("off");
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            request = TeamApi.getSingleton().post_common_note_to_team(team_Bean, bean);
        } else if (local_modle_note instanceof RemindBean) {
            RemindBean bean = ((RemindBean) local_modle_note).clone();
            bean.setVisibility("on");
            bean.setTop("off");
            bean.setTop_at(0L);
            bean.setPrivacy("off");
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // On the clone path, reminder chunks are retargeted so the current user is the only
            // one reminded.
            List<RemindChildBean> chunks = RemindChildUntils.getInstance().selectNoteIdUnDelete(bean.getNote_id());
            for (RemindChildBean child : chunks) {
                child.setRemind_user_ids(userMessageBean.getUser_id());
            }
            request = TeamApi.getSingleton().post_remind_note_to_team(team_Bean, bean, chunks);
        } else if (local_modle_note instanceof TimeLineBean) {
            TimeLineBean bean = ((TimeLineBean) local_modle_note).clone();
            bean.setVisibility("on");
            bean.setTop("off");
            bean.setTop_at(0L);
            bean.setPrivacy("off");
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> chunks = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(bean.getNote_id(), StringUtils.isInverted(bean.getNote_id()));
            for (TimeLineModeBean child : chunks) {
                // Timeline chunks keep a remind target only when they are reminders, and that
                // target is the current user. All other chunks have their targets cleared.
                if (NoteJudgeUtils.IsRemind(child)) {
                    child.setRemind_user_ids(userMessageBean.getUser_id());
                } else {
                    child.setRemind_user_ids("");
                }
            }
            request = TeamApi.getSingleton().post_timeline_note_to_team(team_Bean, bean, chunks);
        } else if (local_modle_note instanceof StandBysBean) {
            StandBysBean bean = ((StandBysBean) local_modle_note).clone();
            bean.setVisibility("on");
            bean.setTop("off");
            bean.setTop_at(0L);
            bean.setPrivacy("off");
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<StandBysChildBean> chunks = StandByChildUntils.getInstance().selectMoveChunks(bean.getNote_id());
            for (StandBysChildBean child : chunks) {
                child.setNotify_user_ids("");
                child.setOver_user_ids("");
                child.setCreater_id(userMessageBean.getUser_id());
                child.setCreater_username(userMessageBean.getUsername());
                child.setCreater_nickname(userMessageBean.getNickname());
            }
            request = TeamApi.getSingleton().post_todo_note_to_team(team_Bean, bean, chunks);
        } else {
            back.onError("未知类型");
            return;
        }
        // Any failure here leaves the local note and its chunks untouched, because the local rows
        // change only in onSuccess.
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    if (result.getData() != null && result.getData().containsKey("note")) {
                        JSONObject object = result.getData();
                        // On success the old local note is deleted and the server's note is
                        // inserted in its place. The server's note_id is copied into server_id,
                        // which marks the note as synced.
                        if (local_modle_note instanceof OrdinaryBean) {
                            OrdinaryBean old_bean = (OrdinaryBean) local_modle_note;
                            OrdinaryBean new_bean = (OrdinaryBean) JsonUtil.getBean(object.getString("note"), OrdinaryBean.class);
                            if (new_bean != null) {
                                new_bean.setServer_id(new_bean.getNote_id());
                                // Plain notes have no chunks, so only the note row is replaced.
                                OrdinaryUntils.getInstance().delete(old_bean);
                                OrdinaryUntils.getInstance().insert(new_bean);
                                back.onFinish(new_bean, true);
                            } else {
                                back.onError("数据解析错误");
                            }
                        } else if (local_modle_note instanceof StandBysBean) {
                            StandBysBean old_bean = (StandBysBean) local_modle_note;
                            StandBysBean new_bean = (StandBysBean) JsonUtil.getBean(object.getString("note"), StandBysBean.class);
                            if (new_bean != null) {
                                new_bean.setServer_id(new_bean.getNote_id());
                                // Chunks are stored only when the returned note carries a "chunks"
                                // field. The old note's chunks are deleted either way, so a reply
                                // without chunks leaves the new note with none stored.
                                if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                    List<StandBysChildBean> allStandByChildBean = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                                    if (allStandByChildBean != null) {
                                        for (int i = 0; i < allStandByChildBean.size(); i++) {
                                            allStandByChildBean.get(i).setServer_id(allStandByChildBean.get(i).getChunk_id());
                                        }
                                    }
                                    StandByChildUntils.getInstance().insertInTx(allStandByChildBean);
                                }
                                StandByChildUntils.getInstance().deleteByNoteId(old_bean.getNote_id());
                                StandByUntils.getInstance().delete(old_bean);
                                StandByUntils.getInstance().insert(new_bean);
                                back.onFinish(new_bean, true);
                            } else {
                                back.onError("数据解析错误");
                            }
                        } else if (local_modle_note instanceof RemindBean) {
                            RemindBean old_bean = (RemindBean) local_modle_note;
                            RemindBean new_bean = (RemindBean) JsonUtil.getBean(object.getString("note"), RemindBean.class);
                            if (new_bean != null) {
                                new_bean.setServer_id(new_bean.getNote_id());
                                if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                    List<RemindChildBean> allStandByChildBean = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), RemindChildBean.class);
                                    if (allStandByChildBean != null) {
                                        for (int i = 0; i < allStandByChildBean.size(); i++) {
                                            allStandByChildBean.get(i).setServer_id(allStandByChildBean.get(i).getChunk_id());
                                        }
                                    }
                                    RemindChildUntils.getInstance().insertList(allStandByChildBean);
                                }
                                RemindChildUntils.getInstance().deleteByNoteId(old_bean.getNote_id());
                                RemindUntils.getInstance().delete(old_bean);
                                RemindUntils.getInstance().insert(new_bean);
                                back.onFinish(new_bean, true);
                            } else {
                                back.onError("数据解析错误");
                            }
                        } else if (local_modle_note instanceof TimeLineBean) {
                            TimeLineBean old_bean = (TimeLineBean) local_modle_note;
                            TimeLineBean new_bean = (TimeLineBean) JsonUtil.getBean(object.getString("note"), TimeLineBean.class);
                            if (new_bean != null) {
                                new_bean.setServer_id(new_bean.getNote_id());
                                if (result.getData().getJSONObject("note").containsKey("chunks")) {
                                    List<TimeLineModeBean> allStandByChildBean = JsonUtil.getArrays(result.getData().getJSONObject("note").getString("chunks"), TimeLineModeBean.class);
                                    if (allStandByChildBean != null) {
                                        for (int i = 0; i < allStandByChildBean.size(); i++) {
                                            allStandByChildBean.get(i).setServer_id(allStandByChildBean.get(i).getChunk_id());
                                        }
                                    }
                                    TimeLineChildUntils.getInstance().insertList(allStandByChildBean);
                                }
                                TimeLineChildUntils.getInstance().deleteByNoteId(old_bean.getNote_id());
                                TimeLineUntils.getInstance().delete(old_bean);
                                TimeLineUntils.getInstance().insert(new_bean);
                                back.onFinish(new_bean, true);
                            } else {
                                back.onError("数据解析错误");
                            }
                        }
                    } else {
                        back.onError(result.getMsg());
                    }
                } else {
                    back.onError(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                back.onError(msg);
            }

            @Override
            public void onNetError(String msg) {
                back.onError(msg);
            }
        });
    }

    /**
     * 将笔记移动到所选文件夹（根据文件夹和笔记是否已同步到服务器选择处理方式）
     *
     * @param object
     * @param selectFolderBean
     * @param callBack
     */
    public void note_move_Leap_model(Object object, FolderBean selectFolderBean, NoteOperationHelper.UpdateNoteCallBack callBack) {
        // This holds the server id, not the local note id. It stays empty for unsupported types
        // and for notes never synced, and either case counts as "not on the server" below.
        String note_id = "";
        if (object instanceof OrdinaryBean) {
            note_id = ((OrdinaryBean) object).getServer_id();
        } else if (object instanceof StandBysBean) {
            note_id = ((StandBysBean) object).getServer_id();
        } else if (object instanceof RemindBean) {
            note_id = ((RemindBean) object).getServer_id();
        } else if (object instanceof TimeLineBean) {
            note_id = ((TimeLineBean) object).getServer_id();
        }
        // A folder with no folder_id, or one that has a server id, takes the server path (1). Only
        // a folder with a folder_id but no server id stays local (0). For example, folder_id "a"
        // with an empty server_id gives 0, and an empty folder_id gives 1.
        int isMoveTeam = 0;
        if (!StringUtils.isNull(selectFolderBean.getFolder_id())) {
            if (StringUtils.isNull(selectFolderBean.getServer_id())) {
                isMoveTeam = 0;
            } else {
                isMoveTeam = 1;
            }
        } else {
            isMoveTeam = 1;
        }
        if (isMoveTeam == 1) {
            note_move_Leap_model_to_http(object, selectFolderBean, callBack);
        } else {
            // For a local-only folder, a note with no server id is moved locally. A note that
            // already exists on the server goes through the delete path instead.
            if (StringUtils.isNull(note_id)) {
                note_move_Leap_model_to_local(object, selectFolderBean, callBack);
            } else {
                note_move_Leap_model_to_delete(object, selectFolderBean, callBack);
            }
        }
    }

    //飞跃模式，普通笔记、代办、提醒、时间线移动笔记至local，新建一个，原来删除
    private void note_move_Leap_model_to_local(final Object object, FolderBean selectFolderBean, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        //用户对象
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();

        //所有Chunks
        final List allList = new ArrayList();

        if (object instanceof OrdinaryBean) {
            // Not cloned, unlike the other kinds. These resets change the passed object itself, so
            // the copy made from it below starts with visibility on, top and privacy off, and
            // top_at 0.
            OrdinaryBean sourceBean = (OrdinaryBean) object;
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else if (object instanceof StandBysBean) {
            StandBysBean sourceBean = ((StandBysBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // The children are changed in place and only cloned later, so the cleared notify and
            // over ids and the current user as creator carry into the copies.
            List<StandBysChildBean> chunkList = StandByChildUntils.getInstance().selectMoveChunks(sourceBean.getNote_id());
            for (StandBysChildBean bean : chunkList) {
                bean.setNotify_user_ids("");
                bean.setOver_user_ids("");
                bean.setCreater_id(userMessageBean.getUser_id());
                bean.setCreater_username(userMessageBean.getUsername());
                bean.setCreater_nickname(userMessageBean.getNickname());
            }
            allList.addAll(chunkList);
        } else if (object instanceof RemindBean) {
            RemindBean sourceBean = ((RemindBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> chunkList = RemindChildUntils.getInstance().selectNoteIdUnDelete(sourceBean.getNote_id());
            for (RemindChildBean bean : chunkList) {
                // A value of "all" is kept as is. Any other value is cut down to just the current
                // user if it contains that id, else emptied. The test is a substring match on the
                // stored string.
                if (!"all".equals(bean.getRemind_user_ids())) {
                    if (("," + bean.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
            }
            allList.addAll(chunkList);
        } else if (object instanceof TimeLineBean) {
            TimeLineBean sourceBean = ((TimeLineBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> chunkList = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(sourceBean.getNote_id(), StringUtils.isInverted(sourceBean.getNote_id()));
            for (TimeLineModeBean bean : chunkList) {
                // Same narrowing as for reminders: "all" stays, otherwise only the current user or
                // nothing.
                if (!"all".equals(bean.getRemind_user_ids())) {
                    if (("," + bean.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
            }
            allList.addAll(chunkList);
        }

        // Second pass over the same type checks. The first pass reset the source and gathered its
        // children into allList; this one writes the copy.
        if (object instanceof OrdinaryBean) {
            //返回基类对象
            OrdinaryBean sourceBean = (OrdinaryBean) object;

            //克隆对象
            OrdinaryBean bean = sourceBean.clone();

            // A fresh note id keeps the copy apart from the source, which is deleted only after
            // the insert. If the insert throws, the delete is not reached and the source stays.
            bean.setNote_id(SystemUtil.getcurrentTimeMillis());
            // The copy carries neither the server id nor the standbyString2 of the source.
            bean.setServer_id("");
            bean.setStandbyString2("");
            // Team, folder and parent folder all come from the target folder, so selectFolderBean
            // must not be null.
            bean.setTeam_id(selectFolderBean.getTeam_id());
            bean.setFolder_id(selectFolderBean.getFolder_id());
            bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // A null id lets the insert add a new row instead of reusing the row key of the
            // source.
            bean.setId(null);

            //存数据
            OrdinaryUntils.getInstance().insert(bean);

            //删除源数据
            OrdinaryUntils.getInstance().delete(sourceBean);

            // The callback gets the new copy, not the source.
            callBack.onFinish(bean, false);

        } else if (object instanceof StandBysBean) {
            //返回基类对象
            StandBysBean sourceBean = (StandBysBean) object;

            //克隆对象
            StandBysBean bean = sourceBean.clone();

            // The children are written under this new note id before the source children are
            // removed by the old note id, so deleteByNoteId below never reaches the copies.
            bean.setNote_id(SystemUtil.getcurrentTimeMillis());
            bean.setServer_id("");
            bean.setStandbyString2("");
            bean.setTeam_id(selectFolderBean.getTeam_id());
            bean.setFolder_id(selectFolderBean.getFolder_id());
            bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setId(null);

            //所有子任务对象
            List<StandBysChildBean> chunkList = new ArrayList<>();

            // allList only holds children gathered for this kind; the instanceof check narrows the
            // raw list.
            for (Object chunk : allList) {
                if (chunk instanceof StandBysChildBean) {
                    StandBysChildBean childBean = ((StandBysChildBean) chunk).clone();
                    childBean.setServer_id("");
                    // Every child gets its own chunk id from the current time, taken once per
                    // child.
                    childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    childBean.setNote_id(bean.getNote_id());
                    childBean.setStandbyString2("");
                    childBean.setId(null);  //忽略数据库id
                    childBean.setDelete_at(0L);  //重置删除时间
                    // StandBys children take team, folder and parent folder from the target.
                    // Remind and timeline children below take only the team.
                    childBean.setTeam_id(selectFolderBean.getTeam_id());
                    childBean.setFolder_id(selectFolderBean.getFolder_id());
                    childBean.setParent_folder_id(selectFolderBean.getParent_folder_id());

                    chunkList.add(childBean);
                }
            }

            //存数据
            StandByUntils.getInstance().insert(bean);

            //存子任务数据
            StandByChildUntils.getInstance().insertInTx(chunkList);

            //删除源数据
            StandByUntils.getInstance().delete(sourceBean);

            //删除源数据对应的所有子任务
            StandByChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

            callBack.onFinish(bean, false);

        } else if (object instanceof RemindBean) {
            //返回基类对象
            RemindBean sourceBean = (RemindBean) object;

            //克隆对象
            RemindBean bean = sourceBean.clone();

            bean.setNote_id(SystemUtil.getcurrentTimeMillis());
            bean.setServer_id("");
            bean.setStandbyString2("");
            bean.setTeam_id(selectFolderBean.getTeam_id());
            bean.setFolder_id(selectFolderBean.getFolder_id());
            bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setId(null);

            //所有子任务对象
            List<RemindChildBean> chunkList = new ArrayList<>();

            for (Object chunk : allList) {
                if (chunk instanceof RemindChildBean) {
                    RemindChildBean childBean = ((RemindChildBean) chunk).clone();
                    childBean.setServer_id("");
                    childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    childBean.setNote_id(bean.getNote_id());
                    childBean.setStandbyString2("");
                    childBean.setId(null);  //忽略数据库id
                    childBean.setDelete_at(0L);  //重置删除时间
                    // Only the team is moved here; folder and parent folder keep the values cloned
                    // from the source child.
                    childBean.setTeam_id(selectFolderBean.getTeam_id());

                    chunkList.add(childBean);
                }
            }

            //存数据
            RemindUntils.getInstance().insert(bean);

            //存子任务数据
            RemindChildUntils.getInstance().insertList(chunkList);

            //删除源数据
            RemindUntils.getInstance().delete(sourceBean);

            //删除源数据对应的所有子任务
            RemindChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

            // As for the other kinds, the callback gets the copy under its new note id.
            callBack.onFinish(bean, false);

        } else if (object instanceof TimeLineBean) {
            //返回基类对象
            TimeLineBean sourceBean = (TimeLineBean) object;

            //克隆对象
            TimeLineBean bean = sourceBean.clone();

            bean.setNote_id(SystemUtil.getcurrentTimeMillis());
            bean.setServer_id("");
            bean.setStandbyString2("");
            bean.setTeam_id(selectFolderBean.getTeam_id());
            bean.setFolder_id(selectFolderBean.getFolder_id());
            bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
            bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setId(null);

            //所有子任务对象
            List<TimeLineModeBean> chunkList = new ArrayList<>();

            for (Object chunk : allList) {
                if (chunk instanceof TimeLineModeBean) {
                    TimeLineModeBean childBean = ((TimeLineModeBean) chunk).clone();
                    childBean.setServer_id("");
                    childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                    childBean.setNote_id(bean.getNote_id());
                    childBean.setStandbyString2("");
                    childBean.setId(null);  //忽略数据库id
                    childBean.setDelete_at(0L);  //重置删除时间
                    childBean.setTeam_id(selectFolderBean.getTeam_id());

                    chunkList.add(childBean);
                }
            }

            //存数据
            TimeLineUntils.getInstance().insert(bean);

            //存子任务数据
            TimeLineChildUntils.getInstance().insertList(chunkList);

            //删除源数据
            TimeLineUntils.getInstance().delete(sourceBean);

            //删除源数据对应的所有子任务
            TimeLineChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

            callBack.onFinish(bean, false);

        }

    }

    //飞跃模式，普通笔记、代办、提醒、时间线移动笔记删除，创建一个新的在删除
    private void note_move_Leap_model_to_delete(final Object object, final FolderBean selectFolderBean, final NoteOperationHelper.UpdateNoteCallBack callBack) {
        //用户对象
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();

        //PostRequest
        PostRequest postRequest = null;

        //所有Chunks
        final List allList = new ArrayList();

        if (object instanceof OrdinaryBean) {
            OrdinaryBean sourceBean = (OrdinaryBean) object;
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // The passed object itself is reset here, before the request is sent and whatever its
            // result.
            postRequest = TeamApi.getSingleton().post_CommonNoteDelete(sourceBean.getTeam_id(), sourceBean.getNote_id());
        } else if (object instanceof StandBysBean) {
            // Children gathered below get the same cleared ids and current-user creator as in the
            // local move.
            StandBysBean sourceBean = ((StandBysBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            List<StandBysChildBean> chunkList = StandByChildUntils.getInstance().selectMoveChunks(sourceBean.getNote_id());
            for (StandBysChildBean bean : chunkList) {
                bean.setNotify_user_ids("");
                bean.setOver_user_ids("");
                bean.setCreater_id(userMessageBean.getUser_id());
                bean.setCreater_username(userMessageBean.getUsername());
                bean.setCreater_nickname(userMessageBean.getNickname());
            }
            allList.addAll(chunkList);

            // The delete request names the source team and note id. The local copy under the
            // target folder is written only after the server reports success.
            postRequest = TeamApi.getSingleton().post_todo_note_delete(sourceBean.getTeam_id(), sourceBean.getNote_id());
        } else if (object instanceof RemindBean) {
            RemindBean sourceBean = ((RemindBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> chunkList = RemindChildUntils.getInstance().selectNoteIdUnDelete(sourceBean.getNote_id());
            for (RemindChildBean bean : chunkList) {
                if (!"all".equals(bean.getRemind_user_ids())) {
                    if (("," + bean.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
            }
            allList.addAll(chunkList);

            postRequest = TeamApi.getSingleton().post_remind_note_delete(sourceBean.getTeam_id(), sourceBean.getNote_id());
        } else if (object instanceof TimeLineBean) {
            TimeLineBean sourceBean = ((TimeLineBean) object).clone();
            sourceBean.setVisibility("on");
            sourceBean.setTop("off");
            sourceBean.setTop_at(0L);
            sourceBean.setPrivacy("off");
            sourceBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> chunkList = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(sourceBean.getNote_id(), StringUtils.isInverted(sourceBean.getNote_id()));
            for (TimeLineModeBean bean : chunkList) {
                if (!"all".equals(bean.getRemind_user_ids())) {
                    if (("," + bean.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        bean.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        bean.setRemind_user_ids("");
                    }
                }
            }
            allList.addAll(chunkList);

            postRequest = TeamApi.getSingleton().post_timeline_note_delete(sourceBean.getTeam_id(), sourceBean.getNote_id());
        }

        // All four kinds share one request. The children in allList were read before it is sent,
        // so the copies reflect the state at call time, not at the response.
        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // On an unsuccessful result nothing local is written or deleted, and the message
                // goes to onError.
                if (responseResult.isOperationSuccess()) {

                    responseResult.getData();

                    // From here each branch repeats the local move: clone under new ids, insert
                    // with children, then delete the source and its children by the old note id.
                    if (object instanceof OrdinaryBean) {
                        //返回基类对象
                        OrdinaryBean sourceBean = (OrdinaryBean) object;
                        //克隆对象
                        OrdinaryBean bean = sourceBean.clone();

                        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                        bean.setServer_id("");
                        bean.setStandbyString2("");
                        bean.setTeam_id(selectFolderBean.getTeam_id());
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setId(null);

                        //存数据
                        OrdinaryUntils.getInstance().insert(bean);

                        //删除源数据
                        OrdinaryUntils.getInstance().delete(sourceBean);

                        callBack.onFinish(bean, false);

                    } else if (object instanceof StandBysBean) {
                        //返回基类对象
                        StandBysBean sourceBean = (StandBysBean) object;
                        //克隆对象
                        StandBysBean bean = sourceBean.clone();

                        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                        bean.setServer_id("");
                        bean.setStandbyString2("");
                        bean.setTeam_id(selectFolderBean.getTeam_id());
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setId(null);


                        //所有子任务对象
                        List<StandBysChildBean> chunkList = new ArrayList<>();

                        // Same copy as in the local move: new chunk id, new note id, cleared
                        // server id, no row id, delete time reset, and target team, folder and
                        // parent folder.
                        for (Object chunk : allList) {
                            if (chunk instanceof StandBysChildBean) {
                                StandBysChildBean childBean = ((StandBysChildBean) chunk).clone();
                                childBean.setServer_id("");
                                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                childBean.setNote_id(bean.getNote_id());
                                childBean.setStandbyString2("");
                                childBean.setId(null);  //忽略数据库id
                                childBean.setDelete_at(0L);  //重置删除时间
                                childBean.setTeam_id(selectFolderBean.getTeam_id());
                                childBean.setFolder_id(selectFolderBean.getFolder_id());
                                childBean.setParent_folder_id(selectFolderBean.getParent_folder_id());

                                chunkList.add(childBean);
                            }
                        }

                        //存数据
                        StandByUntils.getInstance().insert(bean);

                        //存子任务数据
                        StandByChildUntils.getInstance().insertInTx(chunkList);

                        //删除源数据
                        StandByUntils.getInstance().delete(sourceBean);
                        //删除源数据对应的所有子任务
                        StandByChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

                        callBack.onFinish(bean, false);

                    } else if (object instanceof RemindBean) {
                        //返回基类对象
                        RemindBean sourceBean = (RemindBean) object;
                        //克隆对象
                        RemindBean bean = sourceBean.clone();

                        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                        bean.setServer_id("");
                        bean.setStandbyString2("");
                        bean.setTeam_id(selectFolderBean.getTeam_id());
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setId(null);

                        //所有子任务对象
                        List<RemindChildBean> chunkList = new ArrayList<>();

                        // Reminder children take only the target team; their folder fields stay as
                        // cloned.
                        for (Object chunk : allList) {
                            if (chunk instanceof RemindChildBean) {
                                RemindChildBean childBean = ((RemindChildBean) chunk).clone();
                                childBean.setServer_id("");
                                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                childBean.setNote_id(bean.getNote_id());
                                childBean.setStandbyString2("");
                                childBean.setId(null);  //忽略数据库id
                                childBean.setDelete_at(0L);  //重置删除时间
                                childBean.setTeam_id(selectFolderBean.getTeam_id());

                                chunkList.add(childBean);
                            }
                        }

                        //存数据
                        RemindUntils.getInstance().insert(bean);

                        //存子任务数据
                        RemindChildUntils.getInstance().insertList(chunkList);

                        //删除源数据
                        RemindUntils.getInstance().delete(sourceBean);

                        //删除源数据对应的所有子任务
                        RemindChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

                        callBack.onFinish(bean, false);

                    } else if (object instanceof TimeLineBean) {
                        //返回基类对象
                        TimeLineBean sourceBean = (TimeLineBean) object;
                        //克隆对象
                        TimeLineBean bean = sourceBean.clone();

                        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                        bean.setServer_id("");
                        bean.setStandbyString2("");
                        bean.setTeam_id(selectFolderBean.getTeam_id());
                        bean.setFolder_id(selectFolderBean.getFolder_id());
                        bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        bean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
                        bean.setId(null);


                        //所有子任务对象
                        List<TimeLineModeBean> chunkList = new ArrayList<>();

                        for (Object chunk : allList) {
                            if (chunk instanceof TimeLineModeBean) {
                                TimeLineModeBean childBean = ((TimeLineModeBean) chunk).clone();
                                childBean.setServer_id("");
                                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                                childBean.setNote_id(bean.getNote_id());
                                childBean.setStandbyString2("");
                                childBean.setId(null);  //忽略数据库id
                                childBean.setDelete_at(0L);  //重置删除时间
                                childBean.setTeam_id(selectFolderBean.getTeam_id());

                                chunkList.add(childBean);
                            }
                        }

                        //存数据
                        TimeLineUntils.getInstance().insert(bean);

                        //存子任务数据
                        TimeLineChildUntils.getInstance().insertList(chunkList);

                        //删除源数据
                        TimeLineUntils.getInstance().delete(sourceBean);

                        //删除源数据对应的所有子任务
                        TimeLineChildUntils.getInstance().deleteByNoteId(sourceBean.getNote_id());

                        callBack.onFinish(bean, false);
                    }
                } else {
                    callBack.onError(responseResult.getMsg());
                }

            }

            @Override
            public void onFailed(String message) {
                // Failure and network error both end in onError with no local change.
                callBack.onError(message);
            }

            @Override
            public void onNetError(String message) {
                callBack.onError(message);
            }
        });
    }





    /**
     * 移动某个笔记到个人或团队
     */
    private void note_move_Leap_model_to_http(Object baseNoteModel, FolderBean folderBean, NoteOperationHelper.UpdateNoteCallBack backCall) {
        // 当前登录用户信息
        PostRequest request = null;
        // The logged-in user becomes the creator of moved to-do chunks and is the only user kept
        // in remind ids.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        if (baseNoteModel instanceof OrdinaryBean) {
            // This branch sets fields on the passed object itself. The other three branches work
            // on a clone.
            OrdinaryBean ordinaryModel = (OrdinaryBean) baseNoteModel;
            // A moved note is made visible, unpinned and not private. Its fold time is set to now,
            // so it sorts as freshly moved in the target folder.
            ordinaryModel.setVisibility("on");
            ordinaryModel.setTop("off");
            ordinaryModel.setTop_at(0);
            ordinaryModel.setPrivacy("off");
            ordinaryModel.setFold_at(SystemUtil.getlongcurrentTimeMillis());

            // An empty team id on the target folder means the move goes to the user's own space.
            // Any other value moves the note into that team.
            if (StringUtils.isNull(folderBean.getTeam_id())) {
                request = TeamApi.getSingleton().post_common_note_move_to_user(folderBean, ordinaryModel);
            } else {
                request = TeamApi.getSingleton().post_common_note_move_to_team(folderBean, ordinaryModel);
            }
        } else if (baseNoteModel instanceof StandBysBean) {
            StandBysBean standBysModel = ((StandBysBean) baseNoteModel).clone();
            standBysModel.setVisibility("on");
            standBysModel.setTop("off");
            standBysModel.setTop_at(0);
            standBysModel.setPrivacy("off");
            standBysModel.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // Child chunks are rewritten so the current user becomes their creator, and their
            // notify and done user lists start out empty in the target.
            List<StandBysChildBean> childModel = StandByChildUntils.getInstance().selectMoveChunks(standBysModel.getNote_id());
            for (StandBysChildBean standBysChildModel : childModel) {
                standBysChildModel.setNotify_user_ids("");
                standBysChildModel.setOver_user_ids("");
                standBysChildModel.setCreater_id(userMessageBean.getUser_id());
                standBysChildModel.setCreater_username(userMessageBean.getUsername());
                standBysChildModel.setCreater_nickname(userMessageBean.getNickname());
            }

            if (StringUtils.isNull(folderBean.getTeam_id())) {
                request = TeamApi.getSingleton().post_todo_note_move_to_user(folderBean, standBysModel, childModel);
            } else {
                request = TeamApi.getSingleton().post_todo_note_move_to_team(folderBean, standBysModel, childModel);
            }
        } else if (baseNoteModel instanceof RemindBean) {
            RemindBean remindModel = ((RemindBean) baseNoteModel).clone();
            remindModel.setVisibility("on");
            remindModel.setTop("off");
            remindModel.setTop_at(0);
            remindModel.setPrivacy("off");
            remindModel.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<RemindChildBean> childModel = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindModel.getNote_id());
            for (RemindChildBean remindChildModel : childModel) {
                // Reduces remind ids the same way the batch move does, except that "all" is the
                // only value left untouched here.
                if (!"all".equals(remindChildModel.getRemind_user_ids())) {
                    if (("," + remindChildModel.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        remindChildModel.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        remindChildModel.setRemind_user_ids("");
                    }
                }
            }
            if (StringUtils.isNull(folderBean.getTeam_id())) {
                request = TeamApi.getSingleton().post_remind_note_move_to_user(folderBean, remindModel, childModel);
            } else {
                request = TeamApi.getSingleton().post_remind_note_move_to_team(folderBean, remindModel, childModel);
            }
        } else if (baseNoteModel instanceof TimeLineBean) {
            TimeLineBean timeLineModel = ((TimeLineBean) baseNoteModel).clone();
            timeLineModel.setVisibility("on");
            timeLineModel.setTop("off");
            timeLineModel.setTop_at(0);
            timeLineModel.setPrivacy("off");
            timeLineModel.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            List<TimeLineModeBean> childModel = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineModel.getNote_id(), StringUtils.isInverted(timeLineModel.getNote_id()));
            for (TimeLineModeBean timelineChildModel : childModel) {
                if (!"all".equals(timelineChildModel.getRemind_user_ids())) {
                    if (("," + timelineChildModel.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        timelineChildModel.setRemind_user_ids(userMessageBean.getUser_id());
                    } else {
                        timelineChildModel.setRemind_user_ids("");
                    }
                }
            }
            if (StringUtils.isNull(folderBean.getTeam_id())) {
                request = TeamApi.getSingleton().post_timeline_note_move_to_user(folderBean, timeLineModel, childModel);
            } else {
                request = TeamApi.getSingleton().post_timeline_note_move_to_team(folderBean, timeLineModel, childModel);
            }
        }

        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    JSONObject jsonObject = responseResult.getData();
                    if (baseNoteModel instanceof OrdinaryBean) {
                        OrdinaryBean oldNoteModel = (OrdinaryBean) baseNoteModel;
                        OrdinaryBean newNoteModel = JsonUtil.getBean(jsonObject.getString("note"), OrdinaryBean.class);
                        if (newNoteModel != null) {
                            // The server issues the moved note's id, and copying it into server_id
                            // marks the stored row as synced.
                            newNoteModel.setServer_id(newNoteModel.getNote_id());
                            // The new note is stored before the old one is deleted. If the delete
                            // fails, both rows exist and the note is not lost.
                            OrdinaryUntils.getInstance().insert(newNoteModel);
                            OrdinaryUntils.getInstance().delete(oldNoteModel);
                            backCall.onFinish(newNoteModel, true);
                        } else {
                            backCall.onError("数据解析失败");
                        }
                    } else if (baseNoteModel instanceof StandBysBean) {
                        StandBysBean oldNoteModel = (StandBysBean) baseNoteModel;
                        JSONObject jsonObjectNote = jsonObject.getJSONObject("note");
                        StandBysBean newNoteModel = JsonUtil.getBean(jsonObjectNote.toJSONString(), StandBysBean.class);
                        if (newNoteModel != null) {
                            newNoteModel.setServer_id(newNoteModel.getNote_id());
                            List<StandBysChildBean> standBysChildModelList = JsonUtil.getArrays(jsonObjectNote.getString("chunks"), StandBysChildBean.class);
                            List<StandBysChildBean> newStandBysChildModelList = new ArrayList<>();
                            if (standBysChildModelList != null) {
                                for (StandBysChildBean standBysChildModel : standBysChildModelList) {
                                    // Null entries in the parsed chunk array are skipped instead
                                    // of stored.
                                    if (standBysChildModel == null) {
                                        continue;
                                    }
                                    standBysChildModel.setServer_id(standBysChildModel.getChunk_id());
                                    // Chunks from the response are stored as not deleted, whatever
                                    // delete_at the server sent.
                                    standBysChildModel.setDelete_at(0);
                                    newStandBysChildModelList.add(standBysChildModel);
                                }
                            }
                            StandByUntils.getInstance().insert(newNoteModel);
                            StandByChildUntils.getInstance().insertInTx(newStandBysChildModelList);
                            // Removes the old note and then its chunks by the old note id. This
                            // runs only after the new note and chunks are in place.
                            StandByUntils.getInstance().delete(oldNoteModel);
                            StandByChildUntils.getInstance().deleteByNoteId(oldNoteModel.getNote_id());
                            backCall.onFinish(newNoteModel, true);
                        } else {
                            backCall.onError("数据解析失败");
                        }
                    } else if (baseNoteModel instanceof RemindBean) {
                        RemindBean oldNoteModel = (RemindBean) baseNoteModel;
                        JSONObject jsonObjectNewNote = jsonObject.getJSONObject("note");
                        RemindBean newNoteModel = JsonUtil.getBean(jsonObjectNewNote.toJSONString(), RemindBean.class);
                        if (newNoteModel != null) {
                            newNoteModel.setServer_id(newNoteModel.getNote_id());
                            List<RemindChildBean> remindChildModelList = JsonUtil.getArrays(jsonObjectNewNote.getString("chunks"), RemindChildBean.class);
                            List<RemindChildBean> newRemindChildModelList = new ArrayList<>();
                            if (remindChildModelList != null) {
                                for (RemindChildBean remindChildModel : remindChildModelList) {
                                    if (remindChildModel == null) {
                                        continue;
                                    }
                                    remindChildModel.setServer_id(remindChildModel.getChunk_id());
                                    remindChildModel.setDelete_at(0);
                                    newRemindChildModelList.add(remindChildModel);
                                }
                            }
                            RemindUntils.getInstance().insert(newNoteModel);
                            RemindChildUntils.getInstance().insertList(newRemindChildModelList);
                            RemindUntils.getInstance().delete(oldNoteModel);
                            RemindChildUntils.getInstance().deleteByNoteId(oldNoteModel.getNote_id());
                            backCall.onFinish(newNoteModel, true);
                        } else {
                            backCall.onError("数据解析失败");
                        }
                    } else if (baseNoteModel instanceof TimeLineBean) {
                        TimeLineBean oldNoteModel = (TimeLineBean) baseNoteModel;
                        JSONObject jsonObjectNewNote = jsonObject.getJSONObject("note");
                        TimeLineBean newNoteModel = JsonUtil.getBean(jsonObjectNewNote.toJSONString(), TimeLineBean.class);
                        if (newNoteModel != null) {
                            newNoteModel.setServer_id(newNoteModel.getNote_id());
                            List<TimeLineModeBean> timelineChildModelList = JsonUtil.getArrays(jsonObjectNewNote.getString("chunks"), TimeLineModeBean.class);
                            List<TimeLineModeBean> newTimelineChildModelList = new ArrayList<>();
                            if (timelineChildModelList != null) {
                                for (TimeLineModeBean timelineChildModel : timelineChildModelList) {
                                    if (timelineChildModel == null) {
                                        continue;
                                    }
                                    timelineChildModel.setServer_id(timelineChildModel.getChunk_id());
                                    timelineChildModel.setDelete_at(0);
                                    newTimelineChildModelList.add(timelineChildModel);
                                }
                            }
                            TimeLineUntils.getInstance().insert(newNoteModel);
                            TimeLineChildUntils.getInstance().insertList(newTimelineChildModelList);
                            TimeLineUntils.getInstance().delete(oldNoteModel);
                            TimeLineChildUntils.getInstance().deleteByNoteId(oldNoteModel.getNote_id());
                            backCall.onFinish(newNoteModel, true);
                        } else {
                            backCall.onError("数据解析失败");
                        }
                    }
                } else {
                    // The server refused the move. Its message goes to the caller and no local row
                    // is changed.
                    backCall.onError(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                // Request and network failures are both reported through onError and leave the
                // database unchanged.
                backCall.onError(error);
            }

            @Override
            public void onNetError(String error) {
                backCall.onError(error);
            }
        });
    }

    /**
     * 批量转移团队笔记到团队
     */
    public void move_notes_to_team(String move_note_typ, String from_team_id, List<Object> baseNoteModelList, FolderBean folderBean, NoteOperationHelper.BathNoteCallBack backCall) {
        List<OrdinaryBean> local_comm_notes = new ArrayList<>();
        List<OrdinaryBean> http_comm_notes = new ArrayList<>();
        // LinkedHashMap keeps the notes in selection order, both for the request body and for the
        // later delete loop. Each key is a fresh clone, so every note gets its own entry.
        LinkedHashMap<StandBysBean, List<StandBysChildBean>> local_todo_notes = new LinkedHashMap<>();
        LinkedHashMap<StandBysBean, List<StandBysChildBean>> http_todo_notes = new LinkedHashMap<>();
        LinkedHashMap<RemindBean, List<RemindChildBean>> local_remind_notes = new LinkedHashMap<>();
        LinkedHashMap<RemindBean, List<RemindChildBean>> http_remind_notes = new LinkedHashMap<>();
        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> local_timeline_notes = new LinkedHashMap<>();
        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> http_timeline_notes = new LinkedHashMap<>();
        // The logged-in user becomes the creator of moved to-do chunks and is the only user kept
        // in remind ids.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        int i = 0;
        List<Object> mAllChildBean = new ArrayList<>();
        for (Object baseNoteModel : baseNoteModelList) {
            i++;
            if (baseNoteModel instanceof OrdinaryBean) {
                // Works on a clone, so the caller's beans keep their values until the move
                // succeeds. Unlike the single move, privacy is left as it was.
                OrdinaryBean ordinaryModel = ((OrdinaryBean) baseNoteModel).clone();
                ordinaryModel.setVisibility("on");
                ordinaryModel.setTop("off");
                ordinaryModel.setTop_at(0);
                // Gives each moved note its own fold time, rising in list order. Because i is
                // incremented before use, the first note gets now + 1. With now = 1000 and three
                // notes, the fold times are 1001, 1002 and 1003, so notes moved in one batch never
                // share a value.
                ordinaryModel.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                // A note with no server id has never been synced. It goes into the local list, and
                // a synced note goes into the http list. Both lists are sent in the same request,
                // so the server can tell which notes it already knows.
                if (StringUtils.isNull(ordinaryModel.getServer_id())) {
                    local_comm_notes.add(ordinaryModel);
                } else {
                    http_comm_notes.add(ordinaryModel);
                }
            } else if (baseNoteModel instanceof StandBysBean) {
                StandBysBean standBysModel = ((StandBysBean) baseNoteModel).clone();
                standBysModel.setVisibility("on");
                standBysModel.setTop("off");
                standBysModel.setTop_at(0);
                standBysModel.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                // Chunks are loaded from the database per note. They are re-owned by the current
                // user, and their notify and done lists are cleared before sending.
                List<StandBysChildBean> childModel = StandByChildUntils.getInstance().selectMoveChunks(standBysModel.getNote_id());
                for (StandBysChildBean standbyChildModel : childModel) {
                    standbyChildModel.setNotify_user_ids("");
                    standbyChildModel.setOver_user_ids("");
                    standbyChildModel.setCreater_id(userMessageBean.getUser_id());
                    standbyChildModel.setCreater_nickname(userMessageBean.getNickname());
                    standbyChildModel.setCreater_username(userMessageBean.getUsername());
                }

                // Collects the chunks of every note, so that all images they reference go into a
                // single startUploadImages call. The move request is built only after that call
                // reports back.
                mAllChildBean.addAll(childModel);
                if (StringUtils.isNull(standBysModel.getServer_id())) {
                    local_todo_notes.put(standBysModel, childModel);
                } else {
                    http_todo_notes.put(standBysModel, childModel);
                }
            } else if (baseNoteModel instanceof RemindBean) {
                RemindBean remindModel = ((RemindBean) baseNoteModel).clone();
                remindModel.setVisibility("on");
                remindModel.setTop("off");
                remindModel.setTop_at(0);
                remindModel.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<RemindChildBean> childModel = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindModel.getNote_id());
                for (RemindChildBean remindChildModel : childModel) {
                    // A chunk keeps its remind ids unchanged when they are empty or "all".
                    // Otherwise they shrink to the current user alone, or are cleared if that user
                    // is absent. For example, "u1,u2" with current user u1 becomes "u1", and "u3"
                    // becomes "".
                    if (StringUtils.isNull(remindChildModel.getRemind_user_ids()) || "all".equals(remindChildModel.getRemind_user_ids())) {
                        continue;
                    }
                    if (!("," + remindChildModel.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        remindChildModel.setRemind_user_ids("");
                    } else {
                        remindChildModel.setRemind_user_ids(userMessageBean.getUser_id());
                    }
                }

                mAllChildBean.addAll(childModel);
                if (StringUtils.isNull(remindModel.getServer_id())) {
                    local_remind_notes.put(remindModel, childModel);
                } else {
                    http_remind_notes.put(remindModel, childModel);
                }
            } else if (baseNoteModel instanceof TimeLineBean) {
                TimeLineBean timeLineModel = ((TimeLineBean) baseNoteModel).clone();
                timeLineModel.setVisibility("on");
                timeLineModel.setTop("off");
                timeLineModel.setTop_at(0);
                timeLineModel.setFold_at(SystemUtil.getlongcurrentTimeMillis() + i);
                List<TimeLineModeBean> childModel = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineModel.getNote_id(), StringUtils.isInverted(timeLineModel.getNote_id()));
                for (TimeLineModeBean timelineChildModel : childModel) {
                    // Applies the same remind-id rule as reminder chunks: empty or "all" is kept,
                    // otherwise only the current user survives, or the ids are cleared.
                    if (StringUtils.isNull(timelineChildModel.getRemind_user_ids()) || "all".equals(timelineChildModel.getRemind_user_ids())) {
                        continue;
                    }
                    if (!("," + timelineChildModel.getRemind_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        timelineChildModel.setRemind_user_ids("");
                    } else {
                        timelineChildModel.setRemind_user_ids(userMessageBean.getUser_id());
                    }
                }

                mAllChildBean.addAll(childModel);
                if (StringUtils.isNull(timeLineModel.getServer_id())) {
                    local_timeline_notes.put(timeLineModel, childModel);
                } else {
                    http_timeline_notes.put(timeLineModel, childModel);
                }
            } else {
                // Any item that is not one of the four note types aborts the whole batch. This
                // happens before images or requests are touched, so no local rows have changed
                // yet.
                backCall.onError("类型错误");
                return;
            }
        }
        // Nothing is posted until this callback fires. A change that posts before it would send
        // chunks whose images have not been handed over yet.
        startUploadImages(StringUtils.getAllNoteImageList(mAllChildBean), new OperationCallBack() {
            @Override
            public void onFinish() {
                PostRequest request = null;
                // Only the collections for move_note_typ are sent. Notes of other types in the
                // input are cloned and sorted, but they are neither sent nor deleted afterwards.
                if ("common_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_common_notes_move_to_team(from_team_id, folderBean, http_comm_notes, local_comm_notes);
                } else if ("todo_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_todo_notes_move_to_team(from_team_id, folderBean, http_todo_notes, local_todo_notes);
                } else if ("remind_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_remind_notes_move_to_team(from_team_id, folderBean, http_remind_notes, local_remind_notes);
                } else if ("timeline_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_timeline_notes_move_to_team(from_team_id, folderBean, http_timeline_notes, local_timeline_notes);
                }
                HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess()) {
                            JSONObject jsonObject = responseResult.getData();
                            JSONArray jsonArray = jsonObject.getJSONArray("notes");
                            // This list holds the created notes and replaces the input list inside
                            // this callback.
                            List<Object> baseNoteModelList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObjectNote = jsonArray.getJSONObject(i);
                                if ("common_note".equals(move_note_typ)) {
                                    OrdinaryBean newOrdinaryBean = JsonUtil.getBean(jsonObjectNote.toJSONString(), OrdinaryBean.class);
                                    if (newOrdinaryBean != null) {
                                        newOrdinaryBean.setServer_id(newOrdinaryBean.getNote_id());
                                        OrdinaryUntils.getInstance().insert(newOrdinaryBean);
                                        baseNoteModelList.add(newOrdinaryBean);
                                    }
                                } else if ("todo_note".equals(move_note_typ)) {
                                    StandBysBean newStandBysBean = JsonUtil.getBean(jsonObjectNote.toJSONString(), StandBysBean.class);
                                    if (newStandBysBean != null) {
                                        newStandBysBean.setServer_id(newStandBysBean.getNote_id());
                                        StandByUntils.getInstance().insert(newStandBysBean);
                                        List<StandBysChildBean> standbyChildModelList = JsonUtil.getArrays(jsonObjectNote.getString("chunks"), StandBysChildBean.class);
                                        // A note is returned to the caller only when chunks came
                                        // back with it. The note row itself has already been
                                        // inserted either way.
                                        if (standbyChildModelList != null && !standbyChildModelList.isEmpty()) {
                                            for (StandBysChildBean standbyChildBean : standbyChildModelList) {
                                                standbyChildBean.setServer_id(standbyChildBean.getChunk_id());
                                            }
                                            StandByChildUntils.getInstance().insertInTx(standbyChildModelList);
                                            baseNoteModelList.add(newStandBysBean);
                                        }
                                    }
                                } else if ("remind_note".equals(move_note_typ)) {
                                    RemindBean newRemindBean = JsonUtil.getBean(jsonObjectNote.toJSONString(), RemindBean.class);
                                    if (newRemindBean != null) {
                                        newRemindBean.setServer_id(newRemindBean.getNote_id());
                                        RemindUntils.getInstance().insert(newRemindBean);
                                        List<RemindChildBean> remindChildModelList = JsonUtil.getArrays(jsonObjectNote.getString("chunks"), RemindChildBean.class);
                                        if (remindChildModelList != null && !remindChildModelList.isEmpty()) {
                                            for (RemindChildBean remindChildBean : remindChildModelList) {
                                                remindChildBean.setServer_id(remindChildBean.getChunk_id());
                                            }
                                            RemindChildUntils.getInstance().insertList(remindChildModelList);
                                            baseNoteModelList.add(newRemindBean);
                                        }
                                    }
                                } else if ("timeline_note".equals(move_note_typ)) {
                                    TimeLineBean newTimeLineBean = JsonUtil.getBean(jsonObjectNote.toJSONString(), TimeLineBean.class);
                                    if (newTimeLineBean != null) {
                                        newTimeLineBean.setServer_id(newTimeLineBean.getNote_id());
                                        TimeLineUntils.getInstance().insert(newTimeLineBean);
                                        List<TimeLineModeBean> timelineChildModelList = JsonUtil.getArrays(jsonObjectNote.getString("chunks"), TimeLineModeBean.class);
                                        if (timelineChildModelList != null && !timelineChildModelList.isEmpty()) {
                                            for (TimeLineModeBean timelineChildModel : timelineChildModelList) {
                                                timelineChildModel.setServer_id(timelineChildModel.getChunk_id());
                                            }
                                            TimeLineChildUntils.getInstance().insertList(timelineChildModelList);
                                            baseNoteModelList.add(newTimeLineBean);
                                        }
                                    }
                                }
                            }
                            // Old rows are removed only after every new row from the response is
                            // stored. The clones still carry the original note ids, so they
                            // identify the rows to delete.
                            if ("common_note".equals(move_note_typ)) {
                                OrdinaryUntils.getInstance().deleteInTx(local_comm_notes);
                                OrdinaryUntils.getInstance().deleteInTx(http_comm_notes);
                            } else if ("todo_note".equals(move_note_typ)) {
                                // Local and synced notes are merged so that one loop deletes each
                                // old note together with its chunks.
                                Map<StandBysBean, List<StandBysChildBean>> mapNote = new LinkedHashMap<>();
                                mapNote.putAll(local_todo_notes);
                                mapNote.putAll(http_todo_notes);
                                for (StandBysBean standBysBean : mapNote.keySet()) {
                                    StandByUntils.getInstance().delete(standBysBean);
                                    StandByChildUntils.getInstance().deleteByNoteId(standBysBean.getNote_id());
                                }
                            } else if ("remind_note".equals(move_note_typ)) {
                                Map<RemindBean, List<RemindChildBean>> mapNote = new LinkedHashMap<>();
                                mapNote.putAll(local_remind_notes);
                                mapNote.putAll(http_remind_notes);
                                for (RemindBean remindBean : mapNote.keySet()) {
                                    RemindUntils.getInstance().delete(remindBean);
                                    RemindChildUntils.getInstance().deleteByNoteId(remindBean.getNote_id());
                                }
                            } else if ("timeline_note".equals(move_note_typ)) {
                                Map<TimeLineBean, List<TimeLineModeBean>> mapNote = new LinkedHashMap<>();
                                mapNote.putAll(local_timeline_notes);
                                mapNote.putAll(http_timeline_notes);
                                for (TimeLineBean timeLineBean : mapNote.keySet()) {
                                    TimeLineUntils.getInstance().delete(timeLineBean);
                                    TimeLineChildUntils.getInstance().deleteByNoteId(timeLineBean.getNote_id());
                                }
                            }
                            // The list holds the newly created notes in server response order, not
                            // the old ones.
                            backCall.onFinish(baseNoteModelList, true);
                        } else {
                            // The server refused the move. Its message goes to the caller, and the
                            // old notes stay in the database.
                            backCall.onError(responseResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // Request and network failures are both reported through onError and leave
                        // local notes unchanged.
                        backCall.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        backCall.onError(error);
                    }
                });
            }
        });
    }

    public void move_notes_to_user(String move_note_typ, String from_team_id,
                                   List<Object> allHttpNotes, FolderBean selectFolderBean,
                                   NoteOperationHelper.BathNoteCallBack callBack) {
        List<OrdinaryBean> local_comm_notes = new ArrayList<>();
        List<OrdinaryBean> http_comm_notes = new ArrayList<>();

        LinkedHashMap<StandBysBean, List<StandBysChildBean>> local_todo_notes = new LinkedHashMap();
        LinkedHashMap<StandBysBean, List<StandBysChildBean>> http_todo_notes = new LinkedHashMap();

        LinkedHashMap<RemindBean, List<RemindChildBean>> local_remind_notes = new LinkedHashMap();
        LinkedHashMap<RemindBean, List<RemindChildBean>> http_remind_notes = new LinkedHashMap();

        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> local_timeline_notes = new LinkedHashMap();
        LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> http_timeline_notes = new LinkedHashMap();

        UserMessageBean messageBean = UserMessageHelper.getInstance().getUserMessageBean();

        List<Object> to_delete_local_notes = new ArrayList<>();
        // move is the 1-based position in the batch. It is added to the timestamp so fold_at keeps
        // the input order: with a time of 1000, three notes get 1001, 1002 and 1003.
        int move = 0;
        for (Object o : allHttpNotes) {
            move++;
            if (o instanceof OrdinaryBean) {
                OrdinaryBean local_bean = ((OrdinaryBean) o).clone();
                // Moved notes become visible and unpinned in their new place, whatever they were
                // in the team.
                local_bean.setVisibility("on");
                local_bean.setTop("off");
                local_bean.setTop_at(0);
                local_bean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + move);
                // An empty server_id means the note was never synced. Such notes go to a separate
                // list, so the request can tell local-only notes from notes that already exist on
                // the server.
                if (StringUtils.isNull(local_bean.getServer_id())) {
                    local_comm_notes.add(local_bean);
                } else {
                    http_comm_notes.add(local_bean);
                }

            } else if (o instanceof StandBysBean) {
                StandBysBean local_bean = ((StandBysBean) o).clone();
                local_bean.setVisibility("on");
                local_bean.setTop("off");
                local_bean.setTop_at(0);
                local_bean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + move);

                // The chunks are reassigned to the current user: the notify and over lists are
                // emptied and the creator fields are overwritten. These changes are made on the
                // loaded beans and are not saved here.
                List<StandBysChildBean> local_bean_child = StandByChildUntils.getInstance().selectMoveChunks(local_bean.getNote_id());

                for (StandBysChildBean c : local_bean_child) {
                    c.setNotify_user_ids("");//通知人姓名
                    c.setOver_user_ids("");
                    c.setCreater_id(messageBean.getUser_id());//创建人id
                    c.setCreater_nickname(messageBean.getNickname());//创建人
                    c.setCreater_username(messageBean.getUsername());//创建人姓名
                }
                // Chunks are gathered only so their images can be uploaded before the request.
                // Note objects themselves are not added.
                to_delete_local_notes.addAll(local_bean_child);
                if (StringUtils.isNull(local_bean.getServer_id())) {
                    local_todo_notes.put(local_bean, local_bean_child);
                } else {
                    http_todo_notes.put(local_bean, local_bean_child);
                }
            } else if (o instanceof RemindBean) {
                RemindBean local_bean = ((RemindBean) o).clone();
                local_bean.setVisibility("on");
                local_bean.setTop("off");
                local_bean.setTop_at(0);
                local_bean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + move);

                List<RemindChildBean> local_child_notes = RemindChildUntils.getInstance().selectNoteIdUnDelete(local_bean.getNote_id());
                for (int i = 0; i < local_child_notes.size(); i++) {
                    RemindChildBean child_bean = local_child_notes.get(i);
                    // Reminder recipients are narrowed. A null, empty or "all" value is kept.
                    // Otherwise the value becomes the current user's id if the stored string
                    // contains it, and empty if not. contains is a substring test on the whole
                    // string.
                    if (!StringUtils.isNull(child_bean.getRemind_user_ids()) && !"all".equals(child_bean.getRemind_user_ids())) {
                        if (!("," + child_bean.getRemind_user_ids() + ",").contains("," + messageBean.getUser_id() + ",")) {
                            child_bean.setRemind_user_ids("");
                        } else {
                            child_bean.setRemind_user_ids(messageBean.getUser_id());
                        }
                    }
                }
                to_delete_local_notes.addAll(local_child_notes);
                if (StringUtils.isNull(local_bean.getServer_id())) {
                    local_remind_notes.put(local_bean, local_child_notes);
                } else {
                    http_remind_notes.put(local_bean, local_child_notes);
                }
            } else if (o instanceof TimeLineBean) {
                TimeLineBean local_bean = ((TimeLineBean) o).clone();
                local_bean.setVisibility("on");
                local_bean.setTop("off");
                local_bean.setTop_at(0);
                local_bean.setFold_at(SystemUtil.getlongcurrentTimeMillis() + move);
                List<TimeLineModeBean> local_child_notes = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(local_bean.getNote_id(), StringUtils.isInverted(local_bean.getNote_id()));
                for (int i = 0; i < local_child_notes.size(); i++) {
                    TimeLineModeBean child_bean = local_child_notes.get(i);
                    // Same narrowing of reminder recipients as for remind chunks.
                    if (!StringUtils.isNull(child_bean.getRemind_user_ids()) && !"all".equals(child_bean.getRemind_user_ids())) {
                        if (!("," + child_bean.getRemind_user_ids() + ",").contains("," + messageBean.getUser_id() + ",")) {
                            child_bean.setRemind_user_ids("");
                        } else {
                            child_bean.setRemind_user_ids(messageBean.getUser_id());
                        }
                    }
                }
                to_delete_local_notes.addAll(local_child_notes);
                if (StringUtils.isNull(local_bean.getServer_id())) {
                    local_timeline_notes.put(local_bean, local_child_notes);
                } else {
                    http_timeline_notes.put(local_bean, local_child_notes);
                }
            } else {
                // One element of an unrecognised type stops the whole batch. Nothing has been
                // uploaded, deleted or inserted at this point.
                callBack.onError("类型错误");
                return;
            }
        }
        //目标文件夹未上云时只在本地移动
        if (StringUtils.isNotNull(selectFolderBean.getFolder_id()) && StringUtils.isNull(selectFolderBean.getServer_id())) {
            // Local-only path: the server is never contacted, and the prepared copies are handed
            // over split into synced and unsynced sets.
            local_move_notes_to_user(move_note_typ, from_team_id, allHttpNotes, selectFolderBean, http_comm_notes, local_comm_notes,
                    http_todo_notes, local_todo_notes, http_remind_notes, local_remind_notes, http_timeline_notes, local_timeline_notes, callBack);
            return;
        }
        // The move request is built only after the image upload reports finish, inside this
        // callback.
        startUploadImages(StringUtils.getAllNoteImageList(to_delete_local_notes), new OperationCallBack() {
            @Override
            public void onFinish() {
                PostRequest request = null;
                if ("common_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_common_notes_move_to_user(from_team_id, selectFolderBean, http_comm_notes, local_comm_notes);
                } else if ("todo_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_todo_notes_move_to_user(from_team_id, selectFolderBean, http_todo_notes, local_todo_notes);
                } else if ("remind_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_remind_notes_move_to_user(from_team_id, selectFolderBean, http_remind_notes, local_remind_notes);
                } else if ("timeline_note".equals(move_note_typ)) {
                    request = TeamApi.getSingleton().post_timeline_notes_move_to_user(from_team_id, selectFolderBean, http_timeline_notes, local_timeline_notes);
                }
                HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        if (result.isOperationSuccess()) {
                            // The server returns the moved notes under "notes". Each one is
                            // inserted locally with server_id set to its own note_id, so it counts
                            // as synced.
                            JSONArray jsonArray = result.getData().getJSONArray("notes");
                            List<Object> t_list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if ("common_note".equals(move_note_typ)) {
                                    OrdinaryBean local_notes = JsonUtil.getBean(jsonObject.toJSONString(), OrdinaryBean.class);
                                    if (local_notes != null) {
                                        local_notes.setServer_id(local_notes.getNote_id());
                                        OrdinaryUntils.getInstance().insert(local_notes);
                                        t_list.add(local_notes);
                                    }
                                } else if ("todo_note".equals(move_note_typ)) {
                                    StandBysBean local_notes = JsonUtil.getBean(jsonObject.toJSONString(), StandBysBean.class);
                                    if (local_notes != null) {
                                        local_notes.setServer_id(local_notes.getNote_id());
                                        StandByUntils.getInstance().insert(local_notes);
                                        List<StandBysChildBean> local_notes_child = JsonUtil.getArrays(jsonObject.getString("chunks"), StandBysChildBean.class);
                                        // A note of a chunked kind is inserted even when no chunks
                                        // came back. It is reported in t_list only when at least
                                        // one chunk was returned and inserted.
                                        if (local_notes_child != null && !local_notes_child.isEmpty()) {
                                            for (StandBysChildBean c : local_notes_child) {
                                                c.setServer_id(c.getChunk_id());
                                            }
                                            StandByChildUntils.getInstance().insertInTx(local_notes_child);
                                            t_list.add(local_notes);
                                        }
                                    }
                                } else if ("remind_note".equals(move_note_typ)) {
                                    RemindBean local_notes = JsonUtil.getBean(jsonObject.toJSONString(), RemindBean.class);
                                    if (local_notes != null) {
                                        local_notes.setServer_id(local_notes.getNote_id());
                                        RemindUntils.getInstance().insert(local_notes);
                                        List<RemindChildBean> local_notes_child = JsonUtil.getArrays(jsonObject.getString("chunks"), RemindChildBean.class);
                                        if (local_notes_child != null && !local_notes_child.isEmpty()) {
                                            for (RemindChildBean c : local_notes_child) {
                                                c.setServer_id(c.getChunk_id());
                                            }
                                            RemindChildUntils.getInstance().insertList(local_notes_child);
                                            t_list.add(local_notes);
                                        }
                                    }
                                } else if ("timeline_note".equals(move_note_typ)) {
                                    TimeLineBean local_notes = JsonUtil.getBean(jsonObject.toJSONString(), TimeLineBean.class);
                                    if (local_notes != null) {
                                        local_notes.setServer_id(local_notes.getNote_id());
                                        TimeLineUntils.getInstance().insert(local_notes);
                                        List<TimeLineModeBean> local_notes_child = JsonUtil.getArrays(jsonObject.getString("chunks"), TimeLineModeBean.class);
                                        if (local_notes_child != null && !local_notes_child.isEmpty()) {
                                            for (TimeLineModeBean c : local_notes_child) {
                                                c.setServer_id(c.getChunk_id());
                                            }
                                            TimeLineChildUntils.getInstance().insertList(local_notes_child);
                                            t_list.add(local_notes);
                                        }
                                    }
                                }
                            }
                            // The old records are removed only after the server copies are
                            // inserted, and only on a successful result. On a failed result or a
                            // network error, the originals stay untouched.
                            if ("common_note".equals(move_note_typ)) {
                                OrdinaryUntils.getInstance().deleteInTx(local_comm_notes);
                                OrdinaryUntils.getInstance().deleteInTx(http_comm_notes);
                            } else if ("todo_note".equals(move_note_typ)) {
                                // The two maps are merged so that one loop deletes every moved
                                // note and its chunks by note id. Insertion order puts the
                                // local-only notes first.
                                LinkedHashMap<StandBysBean, List<StandBysChildBean>> all_notes = new LinkedHashMap();
                                all_notes.putAll(local_todo_notes);
                                all_notes.putAll(http_todo_notes);
                                for (StandBysBean bean : all_notes.keySet()) {
                                    StandByUntils.getInstance().delete(bean);
                                    StandByChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                                }
                            } else if ("remind_note".equals(move_note_typ)) {
                                LinkedHashMap<RemindBean, List<RemindChildBean>> all_notes = new LinkedHashMap();
                                all_notes.putAll(local_remind_notes);
                                all_notes.putAll(http_remind_notes);
                                for (RemindBean bean : all_notes.keySet()) {
                                    RemindUntils.getInstance().delete(bean);
                                    RemindChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                                }
                            } else if ("timeline_note".equals(move_note_typ)) {
                                LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> all_notes = new LinkedHashMap();
                                all_notes.putAll(local_timeline_notes);
                                all_notes.putAll(http_timeline_notes);
                                for (TimeLineBean bean : all_notes.keySet()) {
                                    TimeLineUntils.getInstance().delete(bean);
                                    TimeLineChildUntils.getInstance().deleteByNoteId(bean.getNote_id());
                                }
                            }
                            // true marks that the notes came back from the server. The local path
                            // reports false.
                            callBack.onFinish(t_list, true);
                        } else {
                            callBack.onError(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        callBack.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        callBack.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Local-only move. The original notes are first removed through notes_delete. Only when that
     * succeeds are the prepared copies inserted as new, unsynced records in the target folder. On
     * error nothing is inserted and the error is passed on.
     */
    private void local_move_notes_to_user(String move_note_typ, String from_team_id, List<Object> allHttpNotes, FolderBean selectFolderBean,
                                          List<OrdinaryBean> http_comm_notes, List<OrdinaryBean> local_comm_notes,
                                          LinkedHashMap<StandBysBean, List<StandBysChildBean>> http_todo_notes, LinkedHashMap<StandBysBean, List<StandBysChildBean>> local_todo_notes,
                                          LinkedHashMap<RemindBean, List<RemindChildBean>> http_remind_notes, LinkedHashMap<RemindBean, List<RemindChildBean>> local_remind_notes,
                                          LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> http_timeline_notes, LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> local_timeline_notes
            , NoteOperationHelper.BathNoteCallBack callBack) {

        notes_delete(from_team_id, allHttpNotes, move_note_typ, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> e, boolean isOnline) {
                List<Object> moved_notes = new ArrayList<>();
                if ("common_note".equals(move_note_typ)) {
                    List<OrdinaryBean> all_notes = new ArrayList<>();
                    all_notes.addAll(local_comm_notes);
                    all_notes.addAll(http_comm_notes);
                    int m = 0;
                    for (OrdinaryBean local_bean : all_notes) {
                        m++;
                        // The copy gets a new note id built from the current time and the 1-based
                        // m. server_id is cleared, so the copy counts as never synced. Team and
                        // folder fields come from the target folder.
                        local_bean.setNote_id(SystemUtil.getcurrentTimeMillis() + m);
                        local_bean.setServer_id("");
                        local_bean.setTeam_id(selectFolderBean.getTeam_id());
                        // The row id is cleared, so the old record's key is not carried into the
                        // insert.
                        local_bean.setId(null);
                        local_bean.setFolder_id(selectFolderBean.getFolder_id());
                        local_bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        moved_notes.add(local_bean);
                    }
                    // Common notes are inserted in one batch after the loop. The other kinds
                    // insert each note inside the loop, followed by its chunks.
                    OrdinaryUntils.getInstance().insertInTx(all_notes);
                } else if ("todo_note".equals(move_note_typ)) {
                    LinkedHashMap<StandBysBean, List<StandBysChildBean>> all_notes = new LinkedHashMap();
                    all_notes.putAll(local_todo_notes);
                    all_notes.putAll(http_todo_notes);
                    int m = 0;
                    // n is not reset per note, so chunk suffixes continue across the batch. A
                    // first note with two chunks gives its chunks m+n of 1+1 and 1+2, and the next
                    // note's first chunk uses 2+3.
                    int n = 0;
                    for (StandBysBean local_bean : all_notes.keySet()) {
                        List<StandBysChildBean> local_bean_child = all_notes.get(local_bean);
                        m++;
                        local_bean.setNote_id(SystemUtil.getcurrentTimeMillis() + m);
                        local_bean.setServer_id("");
                        local_bean.setTeam_id(selectFolderBean.getTeam_id());
                        local_bean.setId(null);
                        local_bean.setFolder_id(selectFolderBean.getFolder_id());
                        local_bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        StandByUntils.getInstance().insert(local_bean);
                        moved_notes.add(local_bean);
                        if (local_bean_child != null && !local_bean_child.isEmpty()) {
                            for (StandBysChildBean c : local_bean_child) {
                                n++;
                                // Chunks are re-pointed to the new note id before they are
                                // inserted, so they stay attached to the copy rather than to the
                                // deleted original.
                                c.setNote_id(local_bean.getNote_id());
                                c.setChunk_id(SystemUtil.getcurrentTimeMillis() + m + n);
                                c.setServer_id("");
                                c.setTeam_id(local_bean.getTeam_id());
                                c.setId(null);
                            }
                            StandByChildUntils.getInstance().insertInTx(local_bean_child);
                        }
                    }
                } else if ("remind_note".equals(move_note_typ)) {
                    LinkedHashMap<RemindBean, List<RemindChildBean>> all_notes = new LinkedHashMap();
                    all_notes.putAll(local_remind_notes);
                    all_notes.putAll(http_remind_notes);
                    int m = 0;
                    int n = 0;
                    for (RemindBean local_bean : all_notes.keySet()) {
                        List<RemindChildBean> local_bean_child = all_notes.get(local_bean);
                        m++;
                        local_bean.setNote_id(SystemUtil.getcurrentTimeMillis() + m);
                        local_bean.setServer_id("");
                        local_bean.setTeam_id(selectFolderBean.getTeam_id());
                        local_bean.setId(null);
                        local_bean.setFolder_id(selectFolderBean.getFolder_id());
                        local_bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        RemindUntils.getInstance().insert(local_bean);
                        moved_notes.add(local_bean);
                        if (local_bean_child != null && !local_bean_child.isEmpty()) {
                            for (RemindChildBean c : local_bean_child) {
                                n++;
                                // Reminder chunks are re-pointed to the new note id before they
                                // are inserted.
                                c.setNote_id(local_bean.getNote_id());
                                c.setChunk_id(SystemUtil.getcurrentTimeMillis() + m + n);
                                c.setServer_id("");
                                c.setTeam_id(local_bean.getTeam_id());
                                c.setId(null);
                            }
                            RemindChildUntils.getInstance().insertList(local_bean_child);
                        }
                    }
                } else if ("timeline_note".equals(move_note_typ)) {
                    LinkedHashMap<TimeLineBean, List<TimeLineModeBean>> all_notes = new LinkedHashMap();
                    all_notes.putAll(local_timeline_notes);
                    all_notes.putAll(http_timeline_notes);
                    int m = 0;
                    int n = 0;
                    for (TimeLineBean local_bean : all_notes.keySet()) {
                        List<TimeLineModeBean> local_bean_child = all_notes.get(local_bean);
                        m++;
                        local_bean.setNote_id(SystemUtil.getcurrentTimeMillis() + m);
                        local_bean.setServer_id("");
                        local_bean.setTeam_id(selectFolderBean.getTeam_id());
                        local_bean.setId(null);
                        local_bean.setFolder_id(selectFolderBean.getFolder_id());
                        local_bean.setParent_folder_id(selectFolderBean.getParent_folder_id());
                        TimeLineUntils.getInstance().insert(local_bean);
                        moved_notes.add(local_bean);
                        if (local_bean_child != null && !local_bean_child.isEmpty()) {
                            for (TimeLineModeBean c : local_bean_child) {
                                n++;
                                // Timeline chunks are re-pointed to the new note id before they
                                // are inserted.
                                c.setNote_id(local_bean.getNote_id());
                                c.setChunk_id(SystemUtil.getcurrentTimeMillis() + m + n);
                                c.setServer_id("");
                                c.setTeam_id(local_bean.getTeam_id());
                                c.setId(null);
                            }
                            TimeLineChildUntils.getInstance().insertList(local_bean_child);
                        }
                    }
                }
                // false marks a move done only on the device, with no server copy.
                callBack.onFinish(moved_notes, false);
            }

            @Override
            public void onError(String e) {
                callBack.onError(e);
            }
        });
    }
}

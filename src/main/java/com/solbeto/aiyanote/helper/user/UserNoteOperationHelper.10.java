package com.solbeto.aiyanote.helper.user;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

public class UserNoteOperationHelper {

    public interface OperationCallBack {
        void onFinish();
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
        List<String> list2 = new ArrayList<>();
        // Image URLs are collected once across all live chunks in first-seen order. Two chunks
        // both referencing a.png give one entry.
        for (int i = 0; i < new_chunks.size(); i++) {
            List<String> list1 = StringUtils.getImageList(new_chunks.get(i).getContent());
            for (int j = 0; j < list1.size(); j++) {
                if (!list2.contains(list1.get(j))) {
                    list2.add(list1.get(j));
                }
            }
        }

        // 强制上传图片
        FolderBean finalFolderBean1 = finalFolderBean;
        uploadImages(list2, 0, new OperationCallBack() {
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

                List<StandBysChildBean> list1 = new ArrayList<>();

                // A missing or unparsable chunks array leaves list1 empty. The local chunks are
                // still deleted below and none are inserted.
                List list = JsonUtil.getArrays(responseResult.getData().getJSONObject("note").getString("chunks"), StandBysChildBean.class);
                if (list != null) {
                    list1.addAll(list);
                }

                for (int i = 0; i < list1.size(); i++) {
                    list1.get(i).setServer_id(list1.get(i).getChunk_id());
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
                DataComparisonUtil.DataComparisonTodoChunk(data_chunks, list1, standBysBean);

                // The local note and its chunks are removed by the old local note id before the
                // server copies are stored, so the note is not kept twice.
                StandByUntils.getInstance().delete(noteBean);
                StandByChildUntils.getInstance().deleteByNoteId(noteBean.getNote_id());
                StandByUntils.getInstance().insert(standBysBean);
                StandByChildUntils.getInstance().insertInTx(list1);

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

        List<StandBysChildBean> list2 = new ArrayList<>();
        for (int i = 0; i < new_chunks.size(); i++) {
            // Each chunk clone is reattached to the copied note's id and given its own new chunk
            // id.
            StandBysChildBean standBysChildBean = new_chunks.get(i).clone();
            standBysChildBean.setId(null);
            standBysChildBean.setServer_id("");
            standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            standBysChildBean.setNote_id(new_noteBean.getNote_id());
            list2.add(standBysChildBean);
        }

        StandByUntils.getInstance().insert(new_noteBean);
        StandByChildUntils.getInstance().insertInTx(list2);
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
        StandByChildUntils.getInstance().insert(modifiedBean);
        // Pending update keys are recorded only for chunks already on the server.
        if (!StringUtils.isNull(modifiedBean.getServer_id())) {
            ConversionBean.setLocalUpdataData(modifiedBean, updata_key_list);
        }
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

}

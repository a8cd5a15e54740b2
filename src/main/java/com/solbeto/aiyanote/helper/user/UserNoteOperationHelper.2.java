package com.solbeto.aiyanote.helper.user;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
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
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

public class UserNoteOperationHelper {

    public interface MultipleCallBack {
        void onFinish(List<OrdinaryBean> list, long update_at);

        void onError(String msg);
    }

    public interface OperationCallBack {
        void onFinish();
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

}

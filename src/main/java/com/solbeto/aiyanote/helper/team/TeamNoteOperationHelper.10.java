package com.solbeto.aiyanote.helper.team;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Team note operations: each change is sent to the team API, the server result is mirrored into
 * the local database, and the outcome is reported through callbacks. A result flag of true means
 * the server accepted the change.
 */
public class TeamNoteOperationHelper {
    /**********************************公用模块*******************************/
    public interface OperationCallBack {
        void onFinish();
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
}

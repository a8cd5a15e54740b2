package com.solbeto.aiyanote.helper.user;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends note and chunk changes for a logged-in user, saving locally and marking rows for later
 * upload when the server cannot be reached.
 */
public class UserNoteOperationHelper {

    /**
     * 操作后的回调
     */
    public interface OperationCallBack {
        /**
         * Called once the preceding step is done; it carries no result.
         */
        void onFinish();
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
}

package com.solbeto.aiyanote.helper.team;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

public class TeamNoteOperationHelper {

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

    /**
     * Has no error method, so the caller's work always continues in onFinish.
     */
    public interface OperationCallBack {
        void onFinish();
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
}

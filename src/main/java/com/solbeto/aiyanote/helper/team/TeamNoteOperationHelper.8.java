package com.solbeto.aiyanote.helper.team;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles team timeline syncing and batch pin and visibility edits. Each network result leads to
 * exactly one callback call, and both onFailed and onNetError end in onError.
 */
public class TeamNoteOperationHelper {
    public interface MultipleTimeChunkCallBack {
        /**
         * updateAt is the point passed on for the next incremental fetch.
         */
        void onFinish(List<TimeLineModeBean> http_notes, long updateAt);

        void onError(String string);
    }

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

}

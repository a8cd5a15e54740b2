package com.solbeto.aiyanote.helper.team;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TeamNoteOperationHelper {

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
                        if (!child_bean.getRemind_user_ids().contains(messageBean.getUser_id())) {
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
                        if (!child_bean.getRemind_user_ids().contains(messageBean.getUser_id())) {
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
                List<Object> nnnnn = new ArrayList<>();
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
                        nnnnn.add(local_bean);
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
                        nnnnn.add(local_bean);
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
                        nnnnn.add(local_bean);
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
                        nnnnn.add(local_bean);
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
                callBack.onFinish(nnnnn, false);
            }

            @Override
            public void onError(String e) {
                callBack.onError(e);
            }
        });
    }

    /**
     * Completion signal used by startUploadImages. It has no error method, and the move request is
     * started from onFinish.
     */
    public interface OperationCallBack {
        void onFinish();
    }

    public interface TeamCallBack {
        void onFinish(ContactManagementBean bean);

        void onError(String e);
    }

    public interface MultipleCallBack {
        void onFinish(List<OrdinaryBean> noteList, long currentT);

        void onError(String e);
    }

    public interface MultipleToDoNoteCallBack {
        void onFinish(List<StandBysBean> noteList, long currentT);

        void onError(String e);
    }

    public interface MultipleToDoChunkCallBack {
        void onFinish(List<StandBysChildBean> cacheChunks, long currentT);

        void onError(String e);

    }

    public interface MultipleRemindNoteCallBack {
        void onFinish(List<RemindBean> noteList, long currentT);

        void onError(String e);
    }

    public interface MultipleRemindChunkCallBack {
        void onFinish(List<RemindChildBean> cacheChunks, long currentT);

        void onError(String e);

    }

    public interface MultipleTimeNoteCallBack {
        void onFinish(List<TimeLineBean> noteList, long currentT);

        void onError(String e);
    }

    public interface MultipleTimeChunkCallBack {
        void onFinish(List<TimeLineModeBean> cacheChunks, long currentT);

        void onError(String e);

    }

    public interface LoopCallBack {
        void onFinish();

        void onError(String e);
    }
}

package com.solbeto.aiyanote.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.helper.user.UserNoteOperationHelper;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.JudgeNoteUpdateUtils;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no per-call state of its own. Every public method decides the scope again from its
 * arguments, so calls may come in any order.
 */
public class NoteOperationHelper {
    /**
     * Shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static NoteOperationHelper instance;
    private Context context;
    /**
     * Page size passed as the limit argument to every recent_* fetch below, for both personal and
     * team scopes.
     */
    private int limit = 1000;

    /**
     * Public, so callers can build their own instance, but getInstance always builds its instance
     * from the BaseApplication context.
     */
    public NoteOperationHelper(
            Context context
    ) {
        this.context = context;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls. The
     * banner line is printed to standard output on every call, not only the first.
     */
    public static NoteOperationHelper getInstance() {
        System.out.println("----------------便签操作逻辑-----------------");
        if (instance == null) {
            instance = new NoteOperationHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Scope comes from the note's own team id: null or empty goes to the personal helper, anything
     * else goes to the team helper. The callback is handed on unchanged.
     */
    public void createCommonNote(OrdinaryBean note, CommonCallBack commonCallBack) {
        if (StringUtils.isNull(note.getTeam_id())) {
            UserNoteOperationHelper.getInstance().createCommonNote(note, commonCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().createCommonNote(note, commonCallBack);
        }
    }

    /**
     * Changes the caller's bean before routing. The local id is cleared and a new note_id is taken
     * from the current time in milliseconds, so the copy is not confused with the source. Routing
     * is a four-way split on source scope (the note's team id) and target scope (the folder's team
     * id). For example, a personal note copied into a folder whose team id is "T1" goes to
     * copyUserCommonNoteToTeam.
     */
    public void copyCommonNote(OrdinaryBean note, FolderBean folder, CopyCallBack callBack) {
        note.setId(null);
        note.setNote_id(SystemUtil.getcurrentTimeMillis());
        if (StringUtils.isNull(note.getTeam_id())) {
            if (StringUtils.isNull(folder.getTeam_id())) {
                UserNoteOperationHelper.getInstance().copyUserCommonNoteToUser(note, folder, callBack);
            } else {
                TeamNoteOperationHelper.getInstance().copyUserCommonNoteToTeam(note, folder, callBack);
            }
        } else {
            if (StringUtils.isNull(folder.getTeam_id())) {
                UserNoteOperationHelper.getInstance().copyTeamCommonNoteToUser(note, folder, callBack);
            } else {
                TeamNoteOperationHelper.getInstance().copyTeamCommonNoteToTeam(note, folder, callBack);
            }
        }
    }

    /**
     * Turns the FolderKeyUtils.user marker into an empty string, so StringUtils.isNull treats it
     * the same as a missing team id and the personal helper is chosen. The same normalisation
     * opens most of the methods below.
     */
    public void getCommonNote(String team_id, String note_id, CopyCallBack callback) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().getCommonNote(note_id, callback);
        } else {
            TeamNoteOperationHelper.getInstance().getCommonNote(team_id, note_id, callback);
        }
    }

    /**
     * Scope is read from newNote, not oldNote. The pair and the change_big flag go unchanged to
     * the chosen helper, which does the comparison.
     */
    public void updateCommonNote(OrdinaryBean newNote, OrdinaryBean oldNote, boolean change_big, UpdateCallBack updateCallBack) {
        if (StringUtils.isNull(newNote.getTeam_id())) {
            UserNoteOperationHelper.getInstance().updateCommonNote(newNote, oldNote, change_big, updateCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().updateCommonNote(newNote, oldNote, change_big, updateCallBack);
        }
    }

    /**
     * Unlike copy and delete, the scope comes from the destination folder's team id rather than
     * from the note. A team note moved into a personal folder therefore goes to the personal
     * helper's moveCommonNote.
     */
    public void moveCommonNote(OrdinaryBean note, FolderBean folder, CopyCallBack copyCallBack) {
        if (StringUtils.isNull(folder.getTeam_id())) {
            UserNoteOperationHelper.getInstance().moveCommonNote(note, folder, copyCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().moveCommonNote(note, folder, copyCallBack);
        }
    }

    /**
     * Scope is taken from the note's team id.
     */
    public void deleteCommonNote(OrdinaryBean note, CopyCallBack copyCallBack) {
        if (StringUtils.isNull(note.getTeam_id())) {
            UserNoteOperationHelper.getInstance().deleteCommonNote(note, copyCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().deleteCommonNote(note, copyCallBack);
        }
    }

    /**
     * Incremental fetch of common notes. The stored stamp for this scope and the "common_note"
     * type goes to the helper together with the page limit.
     */
    public void recent_common_notes(String team_id, MultipleCallBack callBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        // Runs after normalisation, so personal stamps are always stored and read under the empty
        // team id, never under the FolderKeyUtils.user marker.
        long updateAt = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "common_note");
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().get_recent_common_notes(limit, updateAt, callBack);
        } else if (FolderKeyUtils.user.equals(team_id)) {
            UserNoteOperationHelper.getInstance().get_recent_common_notes(limit, updateAt, callBack);
        } else {
            TeamNoteOperationHelper.getInstance().get_recent_common_notes(team_id, limit, updateAt, callBack);
        }
    }


    /**
     * Works on a clone, so the caller's bean is not the object sent on. The scope comes from the
     * parent timeline note found locally by note_id, not from the chunk's own team id. If no
     * parent exists locally, an error is reported and nothing is sent.
     */
    public void timeline_chunk_create(TimeLineModeBean chunks, ObjectCallBack objectCallBack) {
        TimeLineModeBean insertChildBean = chunks.clone();
        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(insertChildBean.getNote_id());
        if (timeLineBean == null) {
            objectCallBack.onError("该便签不存在");
            return;
        }
        if (StringUtils.isNull(timeLineBean.getTeam_id())) {
            UserNoteOperationHelper.getInstance().post_timeline_chunk_create(insertChildBean, objectCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_timeline_chunk_create(insertChildBean, objectCallBack);
        }
    }

    /**
     * Normalises the marker, then fetches a single chunk by id. Team fetches also pass the team
     * id.
     */
    public void get_timeline_chunk(String team_id, String chunk_id, GetTimeLineChunkCallBack getTimeLineChunkCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().get_timeline_chunk(chunk_id, getTimeLineChunkCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().get_timeline_chunk(team_id, chunk_id, getTimeLineChunkCallBack);
        }
    }

    /**
     * A null new_chunk is rejected at once. A null old chunk is reloaded from the local store by
     * chunk_id, and if that also fails an error is reported. The changed field names come from
     * comparing the old and new chunks.
     */
    public void timeline_chunk_modify(TimeLineModeBean new_chunk, TimeLineModeBean chunk, boolean u_c, UpdateTimeLineChunkCallBack updateTimeLineChunkCallBack) {
        if (new_chunk == null) {
            updateTimeLineChunkCallBack.onError("该数据块不存在");
            return;
        }
        if (chunk == null) {
            chunk = TimeLineChildUntils.getInstance().selectChunkId(new_chunk.getChunk_id());
            if (chunk == null) {
                updateTimeLineChunkCallBack.onError("该数据块不存在");
                return;
            }
        }
        List<String> post_list = JudgeNoteUpdateUtils.getTimeLineChunkUpdates(chunk, new_chunk);
        // u_c forces the content key into the list, so content is sent even when the comparison
        // found no difference there.
        if (u_c) {
            post_list.add(ErrorKeyUtils.content);
        }
        // With nothing changed, onFinish(new_chunk, false) is called directly and no request is
        // made. For example, if the comparison returns an empty list and u_c is false, this branch
        // runs; if only one field differs, a one-element list goes to the helper for the chunk's
        // scope.
        if (post_list.isEmpty()) {
            updateTimeLineChunkCallBack.onFinish(new_chunk, false);
        } else if (StringUtils.isNull(new_chunk.getTeam_id())) {
            UserNoteOperationHelper.getInstance().post_timeline_chunk_modify(post_list, new_chunk, updateTimeLineChunkCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_timeline_chunk_modify(post_list, new_chunk, updateTimeLineChunkCallBack);
        }
    }

    /**
     * Both arguments must be non-null, and each null gets its own error. Routing is a four-way
     * split on the chunk's scope and the target note's scope, and remind_user_ids is rewritten
     * when a chunk crosses into a different scope.
     */
    public void timeline_chunk_move(TimeLineModeBean chunk, TimeLineBean note, UpdateTimeLineChunkCallBack updateTimeLineChunkCallBack) {
        if (chunk == null) {
            updateTimeLineChunkCallBack.onError("该数据块不存在");
            return;
        }
        if (note == null) {
            updateTimeLineChunkCallBack.onError("该数据块所属便签不存在");
            return;
        }
        if (StringUtils.isNull(chunk.getTeam_id())) {
            if (StringUtils.isNull(note.getTeam_id())) {
                // Compares note ids with equals on the chunk's value, so the chunk must carry a
                // note_id. A personal chunk moved into the note it already belongs to finishes at
                // once with unReflesh true and makes no request.
                if (!chunk.getNote_id().equals(note.getNote_id())) {
                    UserNoteOperationHelper.getInstance().post_timeline_chunk_move_to_user(chunk, note, updateTimeLineChunkCallBack);
                }else {
                    updateTimeLineChunkCallBack.onFinish(chunk,true);
                }
            } else {
                // Personal to team: a chunk that NoteJudgeUtils counts as a reminder is reassigned
                // to the current user's id, otherwise its reminder users are cleared.
                if (NoteJudgeUtils.getTimeLineIsRemind(chunk)){
                    chunk.setRemind_user_ids(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
                }else {
                    chunk.setRemind_user_ids("");
                }
                UserNoteOperationHelper.getInstance().post_timeline_chunk_move_to_team(chunk, note, updateTimeLineChunkCallBack);
            }
        } else {
            // Team to personal: reminder users are always cleared, whatever the chunk's reminder
            // state.
            if (StringUtils.isNull(note.getTeam_id())) {
                chunk.setRemind_user_ids("");
                TeamNoteOperationHelper.getInstance().post_timeline_chunk_move_to_user(chunk, note, updateTimeLineChunkCallBack);
            }else {
                // Team to team: reminder users are rewritten only when the team changes, by the
                // same rule used for personal to team. Within one team, the existing ids are kept.
                if (!chunk.getTeam_id().equals(note.getTeam_id())){
                    if (NoteJudgeUtils.getTimeLineIsRemind(chunk)){
                        chunk.setRemind_user_ids(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
                    }else {
                        chunk.setRemind_user_ids("");
                    }
                }
                TeamNoteOperationHelper.getInstance().post_timeline_chunk_move_to_team(chunk, note, updateTimeLineChunkCallBack);
            }
        }
    }

    /**
     * Scope is taken from the chunk's own team id.
     */
    public void timeline_chunk_delete(TimeLineModeBean chunk, UpdateTimeLineChunkCallBack updateTimeLineChunkCallBack) {
        if (StringUtils.isNull(chunk.getTeam_id())) {
            UserNoteOperationHelper.getInstance().post_timeline_chunk_delete(chunk, updateTimeLineChunkCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_timeline_chunk_delete(chunk, updateTimeLineChunkCallBack);
        }
    }

    /**
     * Scope comes from the note. The new title is passed separately and the note bean is not
     * changed here.
     */
    public void timeline_note_modify_title(TimeLineBean note, String title, UpdateTimeLineNoteCallBack timeLineNoteCallBack) {
        if (StringUtils.isNull(note.getTeam_id())) {
            UserNoteOperationHelper.getInstance().post_timeline_note_modify_title(note, title, timeLineNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_timeline_note_modify_title(note, title, timeLineNoteCallBack);
        }
    }

    /**
     * The new privacy value is set on a clone, so the caller's note keeps its old value until the
     * helper reports back.
     */
    public void timeline_note_to_private(String privacy, TimeLineBean note, UpdateTimeLineNoteCallBack callBack) {
        TimeLineBean new_note = note.clone();
        new_note.setPrivacy(privacy);
        // Loads the note's chunks that are not deleted from the local store. The second argument
        // is whatever StringUtils.isInverted returns for this note_id. The chunks go to the helper
        // together with the cloned note.
        List<TimeLineModeBean> chunks = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(new_note.getNote_id(), StringUtils.isInverted(new_note.getNote_id()));
        if (StringUtils.isNull(new_note.getTeam_id())) {
            UserNoteOperationHelper.getInstance().post_timeline_note_to_private(new_note, chunks, callBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_timeline_note_to_private(new_note, chunks, callBack);
        }
    }

    /**
     * The note is untyped (Object), so any note bean can be passed. Only team_id decides the
     * helper, and the team path also receives that id.
     */
    public void note_modify_top(String team_id, String note_id, long timestamp, Object note, UpdateNoteCallBack noteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().note_modify_top(note_id, timestamp, note, noteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().note_modify_top(team_id, note_id, timestamp, note, noteCallBack);
        }
    }

    /**
     * Routing depends only on the team_id argument, not on any field of the note object.
     */
    public void note_delete(String team_id, Object note, UpdateNoteCallBack noteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().note_delete(note, noteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().note_delete(team_id, note, noteCallBack);
        }
    }

    /**
     * Only the destination team id is normalised and used for routing. The source team_id is
     * passed on as given, so it may still hold the FolderKeyUtils.user marker.
     */
    public void notes_move(String team_id, String to_team_id, FolderBean folderBean, List<Object> notes, BathNoteCallBack bathNoteCallBack) {
        if (FolderKeyUtils.user.equals(to_team_id)) {
            to_team_id = "";
        }
        if (StringUtils.isNull(to_team_id)) {
            UserNoteOperationHelper.getInstance().note_move(team_id, folderBean, notes, bathNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().note_move(team_id, to_team_id, folderBean, notes, bathNoteCallBack);
        }
    }

    /**
     * The wildcard list is copied into a new ArrayList before it is handed on, so the helper gets
     * its own list instance rather than the caller's.
     */
    public void chunks_delete(String note_id, String team_id, List<?> chunks, BathNoteCallBack bathNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().chunks_delete(note_id, new ArrayList<>(chunks), bathNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().chunks_delete(note_id, team_id, new ArrayList<>(chunks), bathNoteCallBack);
        }
    }

    /**
     * The personal branch still passes team_id, which is the empty string at this point, and it
     * also copies the chunk list.
     */
    public void chunks_move(String team_id, String note_id, String from_chunk_id, Object from_note, List<?> chunks, BathNoteCallBack bathNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().chunks_move(team_id, note_id, from_chunk_id, from_note, new ArrayList<>(chunks), bathNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().chunks_move(team_id, note_id, from_chunk_id, from_note, new ArrayList<>(chunks), bathNoteCallBack);
        }
    }


    /**
     * update_key names the field being changed and goes through unchanged to either helper.
     */
    public void note_modify(String team_id, String update_key, Object note, UpdateNoteCallBack noteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().note_modify(update_key, note, noteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().note_modify(team_id, update_key, note, noteCallBack);
        }
    }

    /**
     * Same incremental pattern as recent_common_notes, with the stamp stored under the
     * "timeline_chunk" type.
     */
    public void recent_timeline_chunks(String team_id, getTimelineChunksCallBack getTimelineNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        // Note the argument order: the personal helper takes the stamp before the limit.
        long updateAt = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "timeline_chunk");
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().recent_timeline_chunks(updateAt, limit, getTimelineNoteCallBack);
        } else if (FolderKeyUtils.user.equals(team_id)) {
            UserNoteOperationHelper.getInstance().recent_timeline_chunks(updateAt, limit, getTimelineNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().recent_timeline_chunks(team_id, updateAt, limit, getTimelineNoteCallBack);
        }
    }

    /**
     * Fetches timeline notes since the stamp stored under the "timeline_note" type for the
     * normalised team id.
     */
    public void recent_timeline_notes(String team_id, getTimelineNoteCallBack getTimelineNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        long updateAt = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "timeline_note");
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().recent_timeline_notes(updateAt, limit, getTimelineNoteCallBack);
        } else if (FolderKeyUtils.user.equals(team_id)) {
            UserNoteOperationHelper.getInstance().recent_timeline_notes(updateAt, limit, getTimelineNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().recent_timeline_notes(team_id, updateAt, limit, getTimelineNoteCallBack);
        }
    }

    /**
     * Parameter order changes on delegation: topState arrives before topAt here, but the helpers
     * receive topAt before topState.
     */
    public void notes_top(String team_id, String topState, String topAt, List<Object> beanList, BathNoteCallBack callBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().notes_top(beanList, topAt, topState, callBack);
        } else {
            TeamNoteOperationHelper.getInstance().notes_top(team_id, beanList, topAt, topState, callBack);
        }
    }

    /**
     * As with notes_top, deleteAt is passed before visibility to both helpers.
     */
    public void notes_visibility(String team_id, String visibility, String deleteAt, List<Object> beanList, BathNoteCallBack bathNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().notes_visibility(beanList, deleteAt, visibility, bathNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().notes_visibility(team_id, beanList, deleteAt, visibility, bathNoteCallBack);
        }
    }

    /**
     * Batch delete; deleteAt is a caller-supplied string and is passed through unchanged.
     */
    public void notes_delete(String team_id, String deleteAt, List<Object> beanList, BathNoteCallBack bathNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().notes_delete(beanList, deleteAt, bathNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().notes_delete(team_id, beanList, deleteAt, bathNoteCallBack);
        }
    }

    /**
     * Only the personal scope is supported. Any team id ends in onError with a fixed message and
     * no request.
     */
    public void notes_modify_privacy(String team_id, String noteIds, String operationTime, List<Object> beanList, BathNoteCallBack bathNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().notes_modify_privacy(beanList, noteIds, operationTime, bathNoteCallBack);
        } else {
            bathNoteCallBack.onError("该功能暂未开放");
        }
    }

    /**
     * Unlike the other recent_* methods, no update stamp is read: only the page limit is passed.
     */
    public void recent_remind_notes(String team_id, MultipleRemindNoteCallBack callback) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().recent_remind_notes(limit, callback);
        } else {
            TeamNoteOperationHelper.getInstance().recent_remind_notes(team_id, limit, callback);
        }
    }

    /**
     * Reads the stamp stored under the "remind_chunk" type and passes it with the limit.
     */
    public void recent_remind_chunks(String team_id, MultipleRemindChunkCallBack callBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        long updateAt = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "remind_chunk");
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().recent_remind_chunks(updateAt, limit, callBack);
        } else {
            TeamNoteOperationHelper.getInstance().recent_remind_chunks(team_id, updateAt, limit, callBack);
        }
    }

    /**
     * Same shape as timeline_chunk_create: it clones the chunk, finds the parent remind note by
     * note_id, and takes the scope from that note.
     */
    public void remind_chunk_create(RemindChildBean chunks, ObjectCallBack objectCallBack) {
        RemindChildBean insertChildBean = chunks.clone();
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(insertChildBean.getNote_id());
        if (remindBean == null) {
            objectCallBack.onError("该便签不存在");
            return;
        }
        if (StringUtils.isNull(remindBean.getTeam_id())) {
            UserNoteOperationHelper.getInstance().post_remind_chunk_create(insertChildBean, objectCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_remind_chunk_create(insertChildBean, objectCallBack);
        }
    }

    /**
     * Returns the chunk through GetChunkCallBack, whose extra callbacks let the helper report a
     * deleted note, a deleted chunk or no access separately.
     */
    public void get_remind_chunk(String team_id, String chunk_id, GetChunkCallBack getChunkCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().get_remind_chunk(chunk_id, getChunkCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().get_remind_chunk(team_id, chunk_id, getChunkCallBack);
        }
    }

    /**
     * Unlike the timeline and to-do variants, new_chunk is not checked for null and an empty
     * change list is not short-circuited. The list is always handed to the helper, even when
     * empty.
     */
    public void remind_chunk_modify(RemindChildBean new_chunk, RemindChildBean chunk, boolean u_c, ObjectCallBack updateCallBack) {
        if (chunk == null) {
            chunk = RemindChildUntils.getInstance().selectChunkId(new_chunk.getChunk_id());
            if (chunk == null) {
                updateCallBack.onError("该数据块不存在");
                return;
            }
        }
        List<String> post_list = JudgeNoteUpdateUtils.contrastRemindChunkUpdates(chunk, new_chunk);
        if (u_c) {
            post_list.add(ErrorKeyUtils.content);
        }
        if (StringUtils.isNull(new_chunk.getTeam_id())) {
            UserNoteOperationHelper.getInstance().post_remind_chunk_modify(post_list, new_chunk, updateCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_remind_chunk_modify(post_list, new_chunk, updateCallBack);
        }
    }

    /**
     * Each RemindChildBean or StandBysChildBean is cloned and given the new top flag. Objects of
     * any other type are skipped, so the lists may be shorter than beanList.
     */
    public void chunks_top(String team_id, String note_id, List<?> beanList, String topAt, BathChunksCallBack bathChunksCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        // Clones without a server_id go to the first list and clones with one go to the second, so
        // the helpers can treat chunks the server has never seen apart from those it has.
        List<Object> delete_beanList = new ArrayList<>();
        List<Object> up_beanList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            Object object = beanList.get(i);
            if (object instanceof RemindChildBean) {
                RemindChildBean childBean = ((RemindChildBean) object).clone();
                childBean.setTop(topAt);
                // Each item's top_at is offset by its index so the stamps are distinct and keep
                // the input order. For example, three chunks pinned at time T get T, T+1 and T+2.
                // Any value other than "on" sets top_at to 0.
                childBean.setTop_at("on".equals(topAt) ? SystemUtil.getlongcurrentTimeMillis() + i : 0);
                if (StringUtils.isNull(childBean.getServer_id())) {
                    delete_beanList.add(childBean);
                } else {
                    up_beanList.add(childBean);
                }
            } else if (object instanceof StandBysChildBean) {
                StandBysChildBean childBean = ((StandBysChildBean) object).clone();
                childBean.setTop(topAt);
                childBean.setTop_at("on".equals(topAt) ? SystemUtil.getlongcurrentTimeMillis() + i : 0);
                if (StringUtils.isNull(childBean.getServer_id())) {
                    delete_beanList.add(childBean);
                } else {
                    up_beanList.add(childBean);
                }
            }
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().post_chunks_top(note_id, delete_beanList, up_beanList, bathChunksCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_chunks_top(team_id, note_id, delete_beanList, up_beanList, bathChunksCallBack);
        }
    }

    /**
     * Splits the chunks the same way chunks_top does, by whether a server_id exists, but changes
     * no fields. The sort values already on the beans are what the helpers receive.
     */
    public void chunks_sort(String team_id, String note_id, List<Object> beanList, BathChunksCallBack bathChunksCallBack) {
        List<Object> delete_beanList = new ArrayList<>();
        List<Object> up_beanList = new ArrayList<>();
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        // Iterates beanList in order, so each output list keeps the caller's relative ordering.
        for (int i = 0; i < beanList.size(); i++) {
            Object object = beanList.get(i);
            if (object instanceof RemindChildBean) {
                RemindChildBean childBean = ((RemindChildBean) object).clone();
                if (StringUtils.isNull(childBean.getServer_id())) {
                    delete_beanList.add(childBean);
                } else {
                    up_beanList.add(childBean);
                }
            } else if (object instanceof StandBysChildBean) {
                StandBysChildBean childBean = ((StandBysChildBean) object).clone();
                if (StringUtils.isNull(childBean.getServer_id())) {
                    delete_beanList.add(childBean);
                } else {
                    up_beanList.add(childBean);
                }
            }
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().post_chunks_sort(note_id, delete_beanList, up_beanList, bathChunksCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_chunks_sort(team_id, note_id, delete_beanList, up_beanList, bathChunksCallBack);
        }
    }

    public void recent_todo_notes(String team_id, MultipleToDoNoteCallBack multipleToDoNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        long updateAt = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "todo_note");
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().recent_todo_notes(updateAt, limit, multipleToDoNoteCallBack);
        } else if (FolderKeyUtils.user.equals(team_id)) {
            UserNoteOperationHelper.getInstance().recent_todo_notes(updateAt, limit, multipleToDoNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().recent_todo_notes(team_id, updateAt, limit, multipleToDoNoteCallBack);
        }
    }

    public void recent_todo_chunks(String team_id, MultipleToDoChunkCallBack multipleToDoChunkCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        long updateAt = NoteUpdateModelUtils.getInstance().selectUpdate(team_id, "todo_chunk");
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().recent_todo_chunks(updateAt, limit, multipleToDoChunkCallBack);
        } else if (FolderKeyUtils.user.equals(team_id)) {
            UserNoteOperationHelper.getInstance().recent_todo_chunks(updateAt, limit, multipleToDoChunkCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().recent_todo_chunks(team_id, updateAt, limit, multipleToDoChunkCallBack);
        }
    }


    /**
     * The parent to-do note is looked up by both note_id and the chunk's team id. A missing parent
     * stops the call with an error, and the parent's team id then chooses the helper.
     */
    public void todo_chunk_create(StandBysChildBean chunk, ObjectCallBack callBack) {
        StandBysChildBean insertChildBean = chunk.clone();
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(insertChildBean.getNote_id(), insertChildBean.getTeam_id());
        if (standBysBean == null) {
            callBack.onError("该便签不存在");
            return;
        }
        if (StringUtils.isNull(standBysBean.getTeam_id())) {
            UserNoteOperationHelper.getInstance().post_todo_chunk_create(insertChildBean, callBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_todo_chunk_create(insertChildBean, callBack);
        }
    }


    /**
     * The clone is reset to visible, not pinned and top_at 0, and fold_at is set to now. The
     * source note itself is left untouched.
     */
    public void todo_note_copy(String team_id, FolderBean to_folder, StandBysBean standBysBean, ObjectCallBack callBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        StandBysBean insertTodoBean = standBysBean.clone();
        insertTodoBean.setVisibility("on");
        insertTodoBean.setTop("off");
        insertTodoBean.setTop_at(0);
        insertTodoBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        // The chunks to carry over are read by the source note's id, before any routing, and are
        // passed to the helper with the prepared clone.
        List<StandBysChildBean> moveStandBysChildBeans = StandByChildUntils.getInstance().selectMoveChunks(standBysBean.getNote_id());
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().todo_note_copy(to_folder, insertTodoBean, moveStandBysChildBeans, callBack);
        } else if (FolderKeyUtils.user.equals(team_id)) {
            UserNoteOperationHelper.getInstance().todo_note_copy(to_folder, insertTodoBean, moveStandBysChildBeans, callBack);
        } else {
            TeamNoteOperationHelper.getInstance().todo_note_copy(team_id, to_folder, insertTodoBean, moveStandBysChildBeans, callBack);
        }
    }

    /**
     * Same flow as timeline_chunk_modify, using JudgeNoteUpdateUtils.getTodoChunkUpdates for the
     * comparison. A null new chunk or an old chunk that cannot be found gives an error.
     */
    public void todo_chunk_modify(StandBysChildBean new_chunk, StandBysChildBean chunk, boolean u_c, ObjectCallBack updateCallBack) {
        if (new_chunk == null) {
            updateCallBack.onError("该数据块不存在");
            return;
        }
        if (chunk == null) {
            chunk = StandByChildUntils.getInstance().selectChunkId(new_chunk.getChunk_id());
            if (chunk == null) {
                updateCallBack.onError("该数据块不存在");
                return;
            }
        }
        List<String> post_list = JudgeNoteUpdateUtils.getTodoChunkUpdates(chunk, new_chunk);
        if (u_c) {
            post_list.add(ErrorKeyUtils.content);
        }
        // No changed keys and no forced content means onFinish(new_chunk, false) is called
        // directly, without a request.
        if (post_list.isEmpty()) {
            updateCallBack.onFinish(new_chunk, false);
        } else {
            if (StringUtils.isNull(new_chunk.getTeam_id())) {
                UserNoteOperationHelper.getInstance().post_todo_chunk_modify(post_list, new_chunk, updateCallBack);
            } else {
                TeamNoteOperationHelper.getInstance().post_todo_chunk_modify(post_list, new_chunk, updateCallBack);
            }
        }
    }

    /**
     * Normalises the marker and fetches one to-do chunk through GetChunkCallBack.
     */
    public void get_todo_chunk(String team_id, String chunk_id, GetChunkCallBack getChunkCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().get_todo_chunk(chunk_id, getChunkCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().get_todo_chunk(team_id, chunk_id, getChunkCallBack);
        }
    }

    /**
     * Sends the theme bean and the over_pattern value to the settings call for the chosen scope.
     */
    public void modify_todo_setting(String team_id, ThemeBean themeBean, String over_pattern, ObjectCallBack objectCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().modify_todo_setting(themeBean, over_pattern, objectCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().modify_todo_setting(team_id, themeBean, over_pattern, objectCallBack);
        }
    }

    /**
     * Works on a clone of the chunk. Every generated done copy is collected in
     * notifyStandBysChildBeans by the private helpers, which also change the clone in place. The
     * clone, the copies and the JSON payload then go to the helper for the chunk's team.
     */
    public void todo_chunk_done(StandBysChildBean standBysChildBean, String done, String gaps_day, boolean jump, String gaps_jump_day, ObjectCallBack updateCallBack) {
        StandBysChildBean childBean = standBysChildBean.clone();
        List<StandBysChildBean> notifyStandBysChildBeans = new ArrayList<>();
        // A non-empty gaps_jump_day takes precedence over gaps_day as the day being processed.
        String valid_day = StringUtils.isNull(gaps_jump_day) ? gaps_day : gaps_jump_day;
        // Branch code used to pick the payload fields below. It stays 1 only for a non-repeating
        // team chunk that has no assigned users.
        int post_code = 1;
        LogUtil.i("post_code：结果" + !StringUtils.isNull(gaps_jump_day));
        // notAll 为 true 时只处理到 valid_day，未处理完全部重复
        boolean notAll;
        boolean isGaps;
        // Without a jump day, notAll is true when a valid_day exists and CalendarUtil.isExceed is
        // false for it. With a jump day, it is true when a valid_day exists and
        // CalendarUtil.hasNextConstantDay is false. isGaps records which rule was applied.
        if (StringUtils.isNull(gaps_jump_day)) {
            notAll = !StringUtils.isNull(valid_day) && !CalendarUtil.isExceed(childBean, valid_day);
            isGaps = false;
        } else {
            notAll = !StringUtils.isNull(valid_day) && !CalendarUtil.hasNextConstantDay(childBean, valid_day);
            isGaps = true;
        }
        // The current user's id, nickname and username fill the payload fields for the
        // assigned-to-me codes 2, 9 and 11.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        // Starting sort for generated copies: one past the highest sort among the note's chunks.
        // The recursive helpers add 1 for each further copy.
        int sort = StandByChildUntils.getInstance().selectMaxSort(childBean.getNote_id(), childBean.getTeam_id()) + 1;
        // Close and done share every branch. on_or_off is true for done, which gives done "on" and
        // closed "off"; close gives done "off" and closed "on".
        if (ErrorKeyUtils.todo_chunk_close.equals(done) || ErrorKeyUtils.todo_chunk_done.equals(done)) {//关闭 & 完成
            boolean on_or_off = done.equals(ErrorKeyUtils.todo_chunk_done);
            // Non-repeating chunk. A personal chunk (code 3) and a team chunk with no assigned
            // users (code 1) are marked directly. A team chunk assigned to the current user gets a
            // done copy plus an over_user_ids entry (code 2). Any other team chunk ends with an
            // error and no request.
            if (!NoteJudgeUtils.isConstant_pattern(childBean)) {//不重复
                if (StringUtils.isNull(childBean.getTeam_id())) {
                    post_code = 3;
                    done_unConstant_unAssign_chunk(on_or_off, childBean, notifyStandBysChildBeans, updateCallBack);
                } else if (StringUtils.isNull(childBean.getNotify_user_ids())) {
                    done_unConstant_unAssign_chunk(on_or_off, childBean, notifyStandBysChildBeans, updateCallBack);
                } else if (NoteJudgeUtils.isAssignMe(childBean)) {//存在指定人，并且指定人是我自己
                    done_unConstant_Assign_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, updateCallBack);
                    post_code = 2;
                } else {
                    updateCallBack.onError("未知类型：团队便签未指派给我的");
                    return;
                }
            } else if (!StringUtils.isNull(childBean.getTeam_id())) {//团队重复
                if (StringUtils.isNull(childBean.getNotify_user_ids())) {
                    if (jump) {
                        if (notAll) {
                            done_Constant_unAssign_jump_unAll_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                            post_code = 4;
                        } else {
                            done_Constant_unAssign_jump_all_chunk(on_or_off, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                            post_code = 5;
                        }
                    } else if (notAll) {
                        done_Constant_unAssign_done_unAll_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, isGaps, updateCallBack);
                        post_code = 6;
                    } else {
                        done_Constant_unAssign_done_all_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                        post_code = 7;
                    }
                } else {
                    // A repeating team chunk assigned to others is rejected here, before any field
                    // has been changed.
                    if (!NoteJudgeUtils.isAssignMe(childBean)) {
                        updateCallBack.onError("未知类型：团队便签重复且未指派给我的");
                        return;
                    }
                    if (jump) {
                        if (notAll) {
                            done_Constant_Assign_jump_unAll_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                            post_code = 8;
                        } else {
                            done_Constant_Assign_jump_all_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                            post_code = 9;
                        }
                    } else if (notAll) {
                        done_Constant_Assign_done_unAll_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, isGaps, updateCallBack);
                        post_code = 10;
                    } else {
                        done_Constant_Assign_done_all_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                        post_code = 11;
                    }
                }
            } else if (jump) {//个人重复
                if (notAll) {
                    done_Constant_unAssign_jump_unAll_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                    post_code = 13;
                } else {
                    done_Constant_unAssign_jump_all_chunk(on_or_off, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                    post_code = 14;
                }
            } else if (notAll) {
                done_Constant_unAssign_done_unAll_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, isGaps, updateCallBack);
                post_code = 15;
            } else {
                done_Constant_unAssign_done_all_chunk(on_or_off, sort, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
                post_code = 16;
            }
        } else if (ErrorKeyUtils.todo_chunk_undone.equals(done)) {
            post_code = 17;
            childBean = undone_todo_chunk(childBean, notifyStandBysChildBeans, updateCallBack);
        } else {
            updateCallBack.onError("未知类型");
            return;
        }
        // Logs the chosen code, inputs and results. Both the changed chunk and the generated
        // copies are serialised with fastjson for the log line.
        LogUtil.i("post_code：" + post_code + "\n"
                + "完成状态：" + done + "\n"
                + "是否有更多：" + notAll + "\n"
                + "当前重复日：" + valid_day + "\n"
                + "是否为指定：" + isGaps + "\n"
                + "创建的便签数量：" + notifyStandBysChildBeans.size() + "\n"
                + "修改的便签：" + JSONObject.toJSONString(childBean) + "\n"
                + "创建的便签：" + JSONObject.toJSONString(notifyStandBysChildBeans));
        // The payload is built after the helpers have run, so fields read from childBean reflect
        // their changes.
        JSONObject jsonObject = new JSONObject();
        switch (post_code) {
            // Non-repeating, unassigned: the helper wrote the status and doer fields straight onto
            // childBean, so they are copied as they now stand.
            case 1:
            case 3://不重复，未指派
                jsonObject.put("done", childBean.getDone());
                jsonObject.put("closed", childBean.getClosed());
                jsonObject.put("done_at", childBean.getDone_at());
                jsonObject.put("doer_id", childBean.getDoer_id());
                jsonObject.put("doer_username", childBean.getDoer_username());
                jsonObject.put("doer_nickname", childBean.getDoer_nickname());
                break;
            // Assigned to me: childBean was not marked (only over_user_ids changed), so the status
            // and doer fields are computed here from done and the current user. done_at is a new
            // timestamp taken at this point.
            case 2://不重复，指派给我
                boolean on_or_off = done.equals(ErrorKeyUtils.todo_chunk_done);
                jsonObject.put("done", on_or_off ? "on" : "off");
                jsonObject.put("closed", on_or_off ? "off" : "on");
                jsonObject.put("done_at", SystemUtil.getlongcurrentTimeMillis());
                jsonObject.put("doer_id", myUserId);
                jsonObject.put("doer_username", myUserName);
                jsonObject.put("doer_nickname", myUserNickName);
                if (!notifyStandBysChildBeans.isEmpty()) {
                    jsonObject.put("done_chunks", get_done_chunk(notifyStandBysChildBeans));
                }
                break;
            // Partial repeat handling: only the advanced constant_at and any generated copies are
            // sent.
            case 4:
            case 6:
            case 8:
            case 10:
            case 13:
            case 15://重复未全部处理
                jsonObject.put("constant_at", childBean.getConstant_at());
                if (!notifyStandBysChildBeans.isEmpty()) {
                    jsonObject.put("done_chunks", get_done_chunk(notifyStandBysChildBeans));
                }
                break;
            // The schedule was fully handled and childBean itself carries the final status, so its
            // status, doer, create_at and constant_at fields are sent.
            case 5:
            case 7:
            case 14:
            case 16://重复全部处理，未指派
                jsonObject.put("done", childBean.getDone());
                jsonObject.put("closed", childBean.getClosed());
                jsonObject.put("done_at", childBean.getDone_at());
                jsonObject.put("doer_id", childBean.getDoer_id());
                jsonObject.put("doer_username", childBean.getDoer_username());
                jsonObject.put("doer_nickname", childBean.getDoer_nickname());
                jsonObject.put("create_at", childBean.getCreate_at());
                jsonObject.put("constant_at", childBean.getConstant_at());
                if (!notifyStandBysChildBeans.isEmpty()) {
                    jsonObject.put("done_chunks", get_done_chunk(notifyStandBysChildBeans));
                }
                break;
            // Full repeat handling for an assigned chunk: status and doer come from the current
            // user as in case 2, and create_at is derived from childBean's constant_at through
            // stringToMicrosecondTimestamp.
            case 9:
            case 11://重复全部处理，指派给我
                boolean on_or_off1 = done.equals(ErrorKeyUtils.todo_chunk_done);
                jsonObject.put("done", on_or_off1 ? "on" : "off");
                jsonObject.put("closed", on_or_off1 ? "off" : "on");
                jsonObject.put("done_at", SystemUtil.getlongcurrentTimeMillis());
                jsonObject.put("doer_id", myUserId);
                jsonObject.put("doer_username", myUserName);
                jsonObject.put("doer_nickname", myUserNickName);
                jsonObject.put("constant_at", childBean.getConstant_at());
                jsonObject.put("create_at", CalendarUtil.stringToMicrosecondTimestamp(childBean.getConstant_at()));
                if (!notifyStandBysChildBeans.isEmpty()) {
                    jsonObject.put("done_chunks", get_done_chunk(notifyStandBysChildBeans));
                }
                break;
            // Undone sends the reset done and closed flags and the new sort that places the chunk
            // after the others.
            case 17://取消完成
                jsonObject.put("done", childBean.getDone());
                jsonObject.put("closed", childBean.getClosed());
                jsonObject.put("sort", childBean.getSort());
                break;
            default:
                break;
        }
        // chunk_id is always included. team_id is added only for team chunks, and the same test
        // picks the helper.
        jsonObject.put("chunk_id", childBean.getChunk_id());
        if (!StringUtils.isNull(childBean.getTeam_id())) {
            jsonObject.put("team_id", childBean.getTeam_id());
            TeamNoteOperationHelper.getInstance().todo_chunk_done(jsonObject, childBean, notifyStandBysChildBeans, updateCallBack);
        } else {
            UserNoteOperationHelper.getInstance().todo_chunk_done(jsonObject, childBean, notifyStandBysChildBeans, updateCallBack);
        }
    }

    // 最多取最后20个数据块
    private JSONArray get_done_chunk(List<StandBysChildBean> standBysChildBeans) {
        // Serialises the generated copies into a fastjson array with one object per copy, using
        // the field names the payload expects.
        List<StandBysChildBean> sublist;

        // Only the last 20 copies are kept. For example, 25 copies give subList(5, 25), a view of
        // elements 5 to 24; 20 or fewer are used as they are.
        if (standBysChildBeans != null && standBysChildBeans.size() > 20) {
            // 获取最后20个
            sublist = standBysChildBeans.subList(standBysChildBeans.size() - 20, standBysChildBeans.size());
        } else {
            sublist = standBysChildBeans;
        }
        JSONArray jsonArray = new JSONArray();
        for (StandBysChildBean standBysChildBean : sublist) {
            // Keys mirror the bean getters one for one, so a field added to the bean must also be
            // added here before the server receives it.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", standBysChildBean.getContent());
            jsonObject.put("sort", standBysChildBean.getSort());
            jsonObject.put("priority", standBysChildBean.getPriority());
            jsonObject.put("create_at", standBysChildBean.getCreate_at());
            jsonObject.put("top", standBysChildBean.getTop());
            jsonObject.put("top_at", standBysChildBean.getTop_at());
            jsonObject.put("notify_sms", standBysChildBean.getNotify_sms());
            jsonObject.put("notify_desktop_popup", standBysChildBean.getNotify_desktop_popup());
            jsonObject.put("notify_mobile_popup", standBysChildBean.getNotify_mobile_popup());
            jsonObject.put("done", standBysChildBean.getDone());
            jsonObject.put("closed", standBysChildBean.getClosed());
            jsonObject.put("done_at", standBysChildBean.getDone_at());
            jsonObject.put("creater_id", standBysChildBean.getCreater_id());
            jsonObject.put("creater_nickname", standBysChildBean.getCreater_nickname());
            jsonObject.put("creater_username", standBysChildBean.getCreater_username());
            jsonObject.put("doer_id", standBysChildBean.getDoer_id());
            jsonObject.put("doer_nickname", standBysChildBean.getDoer_nickname());
            jsonObject.put("doer_username", standBysChildBean.getDoer_username());
            jsonObject.put("constant_pattern", standBysChildBean.getConstant_pattern());
            jsonObject.put("notify_user_ids", standBysChildBean.getNotify_user_ids());
            jsonObject.put("over_user_ids", standBysChildBean.getOver_user_ids());
            jsonObject.put("notify_hour", standBysChildBean.getNotify_hour());
            jsonObject.put("notify_minute", standBysChildBean.getNotify_minute());
            jsonObject.put("notify_predefined_aheads", standBysChildBean.getNotify_predefined_aheads());
            jsonObject.put("notify_year", standBysChildBean.getNotify_year());
            jsonObject.put("notify_month", standBysChildBean.getNotify_month());
            jsonObject.put("notify_day", standBysChildBean.getNotify_day());
            jsonObject.put("constant_dates", standBysChildBean.getConstant_dates());
            jsonObject.put("constant_days_of_week", standBysChildBean.getConstant_days_of_week());
            jsonObject.put("constant_year_from", standBysChildBean.getConstant_year_from());
            jsonObject.put("constant_month_from", standBysChildBean.getConstant_month_from());
            jsonObject.put("constant_day_from", standBysChildBean.getConstant_day_from());
            jsonObject.put("constant_over_pattern", standBysChildBean.getConstant_over_pattern());
            jsonObject.put("constant_days_of_month", standBysChildBean.getConstant_days_of_month());
            jsonObject.put("constant_months_of_year", standBysChildBean.getConstant_months_of_year());
            jsonObject.put("constant_times", standBysChildBean.getConstant_times());
            jsonObject.put("constant_year_to", standBysChildBean.getConstant_year_to());
            jsonObject.put("constant_month_to", standBysChildBean.getConstant_month_to());
            jsonObject.put("constant_day_to", standBysChildBean.getConstant_day_to());
            jsonObject.put("constant_days_of_year", standBysChildBean.getConstant_days_of_year());
            jsonObject.put("constant_at", standBysChildBean.getConstant_at());
            jsonObject.put("notify_custom_aheads", standBysChildBean.getNotify_custom_aheads());
            jsonArray.add(jsonObject);
        }

        return jsonArray;
    }

    /**
     * Builds a fresh bean instead of editing the old one. It keeps the id, team, note, content,
     * priority, chunk_id and server_id, and resets everything else to an open, unpinned,
     * non-repeating state.
     */
    private StandBysChildBean undone_todo_chunk(StandBysChildBean chunk, List<StandBysChildBean> notifyStandBysChildBeans, ObjectCallBack updateCallBack) {
        StandBysChildBean standBysChildBean = new StandBysChildBean();
        // Places the reopened chunk one past the current highest sort in its note, so it appears
        // after the existing chunks.
        int sort = StandByChildUntils.getInstance().selectMaxSort(chunk.getNote_id(), chunk.getTeam_id()) + 1;
        standBysChildBean.setId(chunk.getId());
        standBysChildBean.setTeam_id(chunk.getTeam_id());
        standBysChildBean.setNote_id(chunk.getNote_id());
        standBysChildBean.setContent(chunk.getContent());
        standBysChildBean.setPriority(chunk.getPriority());
        standBysChildBean.setChunk_id(chunk.getChunk_id());
        standBysChildBean.setServer_id(chunk.getServer_id());
        standBysChildBean.setDelete_at(0);
        standBysChildBean.setNotify_desktop_popup("off");
        standBysChildBean.setNotify_mobile_popup("off");
        standBysChildBean.setNotify_sms("off");
        standBysChildBean.setTop("off");
        standBysChildBean.setDone("off");
        standBysChildBean.setConstant("off");
        standBysChildBean.setSort(sort);
        // Creator fields come from SPUtil and are left empty when RoleCheckUtil reports an
        // anonymous user or Util.isLocal matches the stored value.
        standBysChildBean.setCreater_id(RoleCheckUtil.isAnonymity() ? "" : Util.isLocal(SPUtil.getString(KeyUtil.user_id)) ? "" : SPUtil.getString(KeyUtil.user_id));
        standBysChildBean.setCreater_username(RoleCheckUtil.isAnonymity() ? "" : Util.isLocal(SPUtil.getString(KeyUtil.username)) ? "" : SPUtil.getString(KeyUtil.username));
        standBysChildBean.setCreater_nickname(RoleCheckUtil.isAnonymity() ? "" : Util.isLocal(SPUtil.getString(KeyUtil.nickname)) ? "" : SPUtil.getString(KeyUtil.nickname));
        standBysChildBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        standBysChildBean.setDoer_id("");
        standBysChildBean.setDoer_nickname("");
        standBysChildBean.setDoer_username("");
        standBysChildBean.setClosed("off");
        // create_at and local_at both take the current time, so the reopened chunk counts as newly
        // created.
        standBysChildBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        standBysChildBean.setNotify_user_ids("");

        return standBysChildBean;
    }

    /**
     * Assigned repeating chunk, full completion. While a next occurrence exists and is not
     * exceeded, it adds a done copy with new ids for the current constant_at, advances constant_at
     * and recurses with sort + 1.
     */
    private void done_Constant_Assign_done_all_chunk(boolean on_or_off, int sort, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, String valid_day, ObjectCallBack updateCallBack) {
        String next = CalendarUtil.getNextConstantDay(childBean);
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        long create_at = CalendarUtil.stringToMicrosecondTimestamp(childBean.getConstant_at());
        // Example: constant_at is D1, the next day is D2, and D2 has no next day. The first call
        // adds a copy for D1 at sort s, sets constant_at to D2 and recurses. The second call goes
        // to the else branch, adds a copy for D2 at s + 1, and appends the user to over_user_ids.
        if (!StringUtils.isNull(next) && !CalendarUtil.isExceed(childBean, next)) {
            StandBysChildBean standBysChildBean = childBean.clone();
            // 添加便签到列表
            standBysChildBean.setId(null);
            standBysChildBean.setServer_id("");
            standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            standBysChildBean.setDone(on_or_off ? "on" : "off");
            standBysChildBean.setClosed(on_or_off ? "off" : "on");
            standBysChildBean.setDone_at(done_at);
            standBysChildBean.setDoer_id(myUserId);
            standBysChildBean.setDoer_nickname(myUserNickName);
            standBysChildBean.setDoer_username(myUserName);
            standBysChildBean.setCreate_at(create_at);
            standBysChildBean.setSort(sort);
            notifyStandBysChildBeans.add(standBysChildBean);
            // 更新原数据
            childBean.setConstant_at(next);
            done_Constant_Assign_done_all_chunk(on_or_off, sort + 1, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
        } else {
            // 把自己追加到已完成人员
            String over_user_ids;
            // Appends the user to the comma list: "a,b" becomes "a,b,me", and an empty list
            // becomes just "me".
            if (!StringUtils.isNull(childBean.getOver_user_ids())) {
                over_user_ids = childBean.getOver_user_ids() + "," + myUserId;
            } else {
                over_user_ids = myUserId;
            }
            StandBysChildBean standBysChildBean = childBean.clone();
            // 添加便签到列表
            standBysChildBean.setDone(on_or_off ? "on" : "off");
            standBysChildBean.setClosed(on_or_off ? "off" : "on");
            standBysChildBean.setDone_at(done_at);
            standBysChildBean.setDoer_id(myUserId);
            standBysChildBean.setDoer_nickname(myUserNickName);
            standBysChildBean.setDoer_username(myUserName);
            standBysChildBean.setCreate_at(create_at);
            standBysChildBean.setSort(sort);
            notifyStandBysChildBeans.add(standBysChildBean);
            // 更新原数据
            childBean.setOver_user_ids(over_user_ids);
        }
    }

    /**
     * Adds one done copy for the current constant_at, then moves constant_at to the next
     * occurrence. It keeps recursing while the following occurrence stays within the bound, and
     * stops as soon as no further occurrence exists.
     */
    private void done_Constant_Assign_done_unAll_chunk(boolean on_or_off, int sort, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, String valid_day, boolean isAssign, ObjectCallBack updateCallBack) {
        String next = CalendarUtil.getNextConstantDay(childBean);
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        long create_at = CalendarUtil.stringToMicrosecondTimestamp(childBean.getConstant_at());
        StandBysChildBean standBysChildBean = childBean.clone();
        // 添加便签到列表
        standBysChildBean.setId(null);
        standBysChildBean.setServer_id("");
        standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        standBysChildBean.setDone(on_or_off ? "on" : "off");
        standBysChildBean.setClosed(on_or_off ? "off" : "on");
        standBysChildBean.setDone_at(done_at);
        standBysChildBean.setDoer_id(myUserId);
        standBysChildBean.setDoer_nickname(myUserNickName);
        standBysChildBean.setDoer_username(myUserName);
        standBysChildBean.setCreate_at(create_at);
        standBysChildBean.setSort(sort);
        notifyStandBysChildBeans.add(standBysChildBean);
        // 更新原数据
        childBean.setConstant_at(next);
        next = CalendarUtil.getNextConstantDay(childBean);
        if (StringUtils.isNull(next)) {
            return;
        }
        if (isAssign) {
            StandBysChildBean standBysChildBean1 = childBean.clone();
            standBysChildBean1.setConstant_at(valid_day);
            String next1 = CalendarUtil.getNextConstantDay(standBysChildBean1);
            // Stops when no occurrence follows valid_day, or when compareDateStrings on the
            // "yyyy-MM-dd" strings is positive for next against that bound.
            if (StringUtils.isNull(next1) || CalendarUtil.compareDateStrings(next, next1, "yyyy-MM-dd") > 0) {
                return;
            }
        } else if (CalendarUtil.compareDateStrings(next, valid_day, "yyyy-MM-dd") > 0) {
            return;
        }
        // Each level adds exactly one copy, so the number of copies equals the recursion depth,
        // and their sorts run from the starting sort upward by 1.
        done_Constant_Assign_done_unAll_chunk(on_or_off, sort + 1, childBean, notifyStandBysChildBeans, valid_day, isAssign, updateCallBack);
    }

    /**
     * Assigned repeating chunk whose jump day is the last one. It adds a single done copy with new
     * ids for valid_day, moves the original's constant_at to valid_day, and records the current
     * user in over_user_ids.
     */
    private void done_Constant_Assign_jump_all_chunk(boolean on_or_off, int sort, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, String valid_day, ObjectCallBack updateCallBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        // create_at of the copy comes from valid_day, not from the chunk's current constant_at.
        long create_at = CalendarUtil.stringToMicrosecondTimestamp(valid_day);
        // 把自己追加到已完成人员
        String over_user_ids;
        if (!StringUtils.isNull(childBean.getOver_user_ids())) {
            over_user_ids = childBean.getOver_user_ids() + "," + myUserId;
        } else {
            over_user_ids = myUserId;
        }
        StandBysChildBean standBysChildBean = childBean.clone();
        // 添加便签到列表
        standBysChildBean.setId(null);
        standBysChildBean.setServer_id("");
        standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        standBysChildBean.setDone(on_or_off ? "on" : "off");
        standBysChildBean.setClosed(on_or_off ? "off" : "on");
        standBysChildBean.setDone_at(done_at);
        standBysChildBean.setDoer_id(myUserId);
        standBysChildBean.setDoer_nickname(myUserNickName);
        standBysChildBean.setDoer_username(myUserName);
        standBysChildBean.setConstant_at(valid_day);
        standBysChildBean.setCreate_at(create_at);
        standBysChildBean.setSort(sort);
        notifyStandBysChildBeans.add(standBysChildBean);
        // 更新原数据
        childBean.setConstant_at(valid_day);
        childBean.setOver_user_ids(over_user_ids);
    }

    /**
     * Adds one done copy for valid_day. The original's constant_at is then moved to the occurrence
     * after valid_day, computed on a clone so the original is read unchanged.
     */
    private void done_Constant_Assign_jump_unAll_chunk(boolean on_or_off, int sort, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, String valid_day, ObjectCallBack updateCallBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        long create_at = CalendarUtil.stringToMicrosecondTimestamp(valid_day);
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        StandBysChildBean standBysChildBean = childBean.clone();

        standBysChildBean.setId(null);
        standBysChildBean.setServer_id("");
        standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        standBysChildBean.setDone(on_or_off ? "on" : "off");
        standBysChildBean.setClosed(on_or_off ? "off" : "on");
        standBysChildBean.setDone_at(done_at);
        standBysChildBean.setDoer_id(myUserId);
        standBysChildBean.setDoer_nickname(myUserNickName);
        standBysChildBean.setDoer_username(myUserName);
        standBysChildBean.setCreate_at(create_at);
        standBysChildBean.setConstant_at(valid_day);
        standBysChildBean.setSort(sort);
        notifyStandBysChildBeans.add(standBysChildBean);
        // 更新原数据
        StandBysChildBean standBysChildBean1 = childBean.clone();
        standBysChildBean1.setConstant_at(valid_day);
        String next = CalendarUtil.getNextConstantDay(standBysChildBean1);
        // If valid_day has no following occurrence, constant_at is left as it was.
        if (!StringUtils.isNull(next)) {
            childBean.setConstant_at(next);
        }
    }

    /**
     * Same recursion as the assigned full-completion helper, but the last step marks the original
     * chunk itself done or closed instead of adding a copy and an over_user_ids entry.
     */
    private void done_Constant_unAssign_done_all_chunk(boolean on_or_off, int sort, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, String valid_day, ObjectCallBack updateCallBack) {
        String next = CalendarUtil.getNextConstantDay(childBean);
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        long create_at = CalendarUtil.stringToMicrosecondTimestamp(childBean.getConstant_at());
        // Copies are created only while a next occurrence exists and isExceed is false for it. The
        // original's constant_at advances one step on each level.
        if (!StringUtils.isNull(next) && !CalendarUtil.isExceed(childBean, next)) {
            StandBysChildBean standBysChildBean = childBean.clone();
            // 添加便签到列表
            standBysChildBean.setId(null);
            standBysChildBean.setServer_id("");
            standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            standBysChildBean.setDone(on_or_off ? "on" : "off");
            standBysChildBean.setClosed(on_or_off ? "off" : "on");
            standBysChildBean.setDone_at(done_at);
            standBysChildBean.setDoer_id(myUserId);
            standBysChildBean.setDoer_nickname(myUserNickName);
            standBysChildBean.setDoer_username(myUserName);
            standBysChildBean.setCreate_at(create_at);
            standBysChildBean.setSort(sort);
            notifyStandBysChildBeans.add(standBysChildBean);
            // 更新原数据
            childBean.setConstant_at(next);
            done_Constant_unAssign_done_all_chunk(on_or_off, sort + 1, childBean, notifyStandBysChildBeans, valid_day, updateCallBack);
        } else {
            // 更新原数据
            childBean.setDone(on_or_off ? "on" : "off");
            childBean.setClosed(on_or_off ? "off" : "on");
            childBean.setDone_at(done_at);
            childBean.setCreate_at(create_at);
            childBean.setDoer_id(myUserId);
            childBean.setDoer_nickname(myUserNickName);
            childBean.setDoer_username(myUserName);
        }
    }

    /**
     * Same structure and stop rules as done_Constant_Assign_done_unAll_chunk: one copy per level
     * for the current constant_at, advancing until the following occurrence passes the bound.
     */
    private void done_Constant_unAssign_done_unAll_chunk(boolean on_or_off, int sort, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, String valid_day, boolean isAssign, ObjectCallBack updateCallBack) {
        String next = CalendarUtil.getNextConstantDay(childBean);
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        long create_at = CalendarUtil.stringToMicrosecondTimestamp(childBean.getConstant_at());
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        StandBysChildBean standBysChildBean = childBean.clone();

        standBysChildBean.setId(null);
        standBysChildBean.setServer_id("");
        standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        standBysChildBean.setDone(on_or_off ? "on" : "off");
        standBysChildBean.setClosed(on_or_off ? "off" : "on");
        standBysChildBean.setDone_at(done_at);
        standBysChildBean.setDoer_id(myUserId);
        standBysChildBean.setDoer_nickname(myUserNickName);
        standBysChildBean.setDoer_username(myUserName);
        standBysChildBean.setCreate_at(create_at);
        standBysChildBean.setSort(sort);
        notifyStandBysChildBeans.add(standBysChildBean);
        // 更新原数据
        childBean.setConstant_at(next);
        next = CalendarUtil.getNextConstantDay(childBean);
        if (StringUtils.isNull(next)) {
            return;
        }
        // With a jump day, the bound is the occurrence after valid_day; without one, valid_day
        // itself. A positive compareDateStrings result ends the recursion.
        if (isAssign) {
            StandBysChildBean standBysChildBean1 = childBean.clone();
            standBysChildBean1.setConstant_at(valid_day);
            String next1 = CalendarUtil.getNextConstantDay(standBysChildBean1);
            if (StringUtils.isNull(next1) || CalendarUtil.compareDateStrings(next, next1, "yyyy-MM-dd") > 0) {
                return;
            }
        } else if (CalendarUtil.compareDateStrings(next, valid_day, "yyyy-MM-dd") > 0) {
            return;
        }
        done_Constant_unAssign_done_unAll_chunk(on_or_off, sort + 1, childBean, notifyStandBysChildBeans, valid_day, isAssign, updateCallBack);
    }

    /**
     * No copy is created: the original is marked done or closed at valid_day, with create_at from
     * that day. notifyStandBysChildBeans stays untouched, so codes 5 and 14 send no done_chunks.
     */
    private void done_Constant_unAssign_jump_all_chunk(boolean on_or_off, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, String valid_day, ObjectCallBack updateCallBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        // 更新原数据
        childBean.setDone(on_or_off ? "on" : "off");
        childBean.setClosed(on_or_off ? "off" : "on");
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        long create_at = CalendarUtil.stringToMicrosecondTimestamp(valid_day);
        childBean.setDone_at(done_at);
        childBean.setDoer_id(myUserId);
        childBean.setDoer_nickname(myUserNickName);
        childBean.setDoer_username(myUserName);
        childBean.setConstant_at(valid_day);
        childBean.setCreate_at(create_at);
    }

    /**
     * One copy for valid_day is added, but its create_at comes from the chunk's current
     * constant_at rather than valid_day. The original then advances past valid_day when an
     * occurrence exists.
     */
    private void done_Constant_unAssign_jump_unAll_chunk(boolean on_or_off, int sort, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, String valid_day, ObjectCallBack updateCallBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        long create_at = CalendarUtil.stringToMicrosecondTimestamp(childBean.getConstant_at());
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        StandBysChildBean standBysChildBean = childBean.clone();

        standBysChildBean.setId(null);
        standBysChildBean.setServer_id("");
        standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        standBysChildBean.setDone(on_or_off ? "on" : "off");
        standBysChildBean.setClosed(on_or_off ? "off" : "on");
        standBysChildBean.setDone_at(done_at);
        standBysChildBean.setDoer_id(myUserId);
        standBysChildBean.setDoer_nickname(myUserNickName);
        standBysChildBean.setDoer_username(myUserName);
        standBysChildBean.setConstant_at(valid_day);
        standBysChildBean.setCreate_at(create_at);
        standBysChildBean.setSort(sort);
        notifyStandBysChildBeans.add(standBysChildBean);
        // 更新原数据
        StandBysChildBean standBysChildBean1 = childBean.clone();
        standBysChildBean1.setConstant_at(valid_day);
        String next = CalendarUtil.getNextConstantDay(standBysChildBean1);
        if (!StringUtils.isNull(next)) {
            childBean.setConstant_at(next);
        }
    }

    /**
     * Non-repeating chunk assigned to the current user. One done copy with new ids is added, its
     * create_at equals its done_at, and the original records the user in over_user_ids.
     */
    private void done_unConstant_Assign_chunk(boolean on_or_off, int sort, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, ObjectCallBack updateCallBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        // 把自己追加到已完成人员
        String over_user_ids;
        if (!StringUtils.isNull(childBean.getOver_user_ids())) {
            over_user_ids = childBean.getOver_user_ids() + "," + myUserId;
        } else {
            over_user_ids = myUserId;
        }
        long done_at = SystemUtil.getlongcurrentTimeMillis();
        StandBysChildBean standBysChildBean = childBean.clone();
        // 添加便签到列表
        standBysChildBean.setId(null);
        standBysChildBean.setServer_id("");
        standBysChildBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        standBysChildBean.setDone(on_or_off ? "on" : "off");
        standBysChildBean.setClosed(on_or_off ? "off" : "on");
        standBysChildBean.setDone_at(done_at);
        standBysChildBean.setDoer_id(myUserId);
        standBysChildBean.setDoer_nickname(myUserNickName);
        standBysChildBean.setDoer_username(myUserName);
        standBysChildBean.setCreate_at(done_at);
        standBysChildBean.setSort(sort);
        notifyStandBysChildBeans.add(standBysChildBean);
        // 更新原数据
        childBean.setOver_user_ids(over_user_ids);
    }

    /**
     * Non-repeating unassigned chunk. Status and doer fields are written straight onto the chunk,
     * with no copy and no sort change.
     */
    private void done_unConstant_unAssign_chunk(boolean on_or_off, StandBysChildBean childBean, List<StandBysChildBean> notifyStandBysChildBeans, ObjectCallBack updateCallBack) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        String myUserId = userMessageBean.getUser_id();
        String myUserNickName = userMessageBean.getNickname();
        String myUserName = userMessageBean.getUsername();
        childBean.setDone(on_or_off ? "on" : "off");
        childBean.setClosed(on_or_off ? "off" : "on");
        childBean.setDone_at(SystemUtil.getlongcurrentTimeMillis());
        childBean.setDoer_id(myUserId);
        childBean.setDoer_nickname(myUserNickName);
        childBean.setDoer_username(myUserName);
    }


    /**
     * The note is looked up by note_id and the normalised team id. Routing then uses that team_id
     * argument, not the loaded bean's field.
     */
    public void todo_note_recover(String team_id, String note_id, List<StandBysChildBean> standBysChildBeans, UpdateNoteCallBack updateNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(note_id, team_id);
        if (standBysBean == null) {
            updateNoteCallBack.onError("便签不存在");
            return;
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().todo_note_recover(standBysBean, standBysChildBeans, updateNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().todo_note_recover(standBysBean, standBysChildBeans, updateNoteCallBack);
        }
    }

    /**
     * The remind note is looked up by note_id alone. The team_id argument only decides which
     * helper receives it.
     */
    public void remind_note_recover(String team_id, String note_id, List<RemindChildBean> remindChildBeans, UpdateNoteCallBack updateNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(note_id);
        if (remindBean == null) {
            updateNoteCallBack.onError("便签不存在");
            return;
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().remind_note_recover(remindBean, remindChildBeans, updateNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().remind_note_recover(remindBean, remindChildBeans, updateNoteCallBack);
        }
    }


    /**
     * As in remind_note_recover, the lookup uses note_id only, and a missing note stops the call
     * with an error before any request.
     */
    public void timeline_note_recover(String team_id, String note_id, List<TimeLineModeBean> timeLineModeBeans, UpdateNoteCallBack updateNoteCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(note_id);
        if (timeLineBean == null) {
            updateNoteCallBack.onError("便签不存在");
            return;
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().timeline_note_recover(timeLineBean, timeLineModeBeans, updateNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().timeline_note_recover(timeLineBean, timeLineModeBeans, updateNoteCallBack);
        }
    }


    /**
     * The note bean is passed through unchanged. team_id only selects the helper and is not
     * written onto the bean.
     */
    public void todo_note_create(String team_id, StandBysBean noteValue, ObjectCallBack objectCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().post_todo_note_create(noteValue, objectCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_todo_note_create(noteValue, objectCallBack);
        }
    }


    public void remind_note_create(String team_id, RemindBean noteValue, ObjectCallBack objectCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().post_remind_note_create(noteValue, objectCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_remind_note_create(noteValue, objectCallBack);
        }
    }


    public void timeline_note_create(String team_id, TimeLineBean noteValue, ObjectCallBack objectCallBack) {
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().post_timeline_note_create(noteValue, objectCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().post_timeline_note_create(noteValue, objectCallBack);
        }
    }


    /**
     * Only to-do and timeline chunks are accepted; any other object, remind chunks included, gets
     * an error. The team path also receives the team id read from the chunk.
     */
    public void chunk_modify_priority(Object object, String priority, ObjectCallBack objectCallBack) {
        String team_id = "";
        if (object instanceof StandBysChildBean) {
            team_id = ((StandBysChildBean) object).getTeam_id();
        } else if (object instanceof TimeLineModeBean) {
            team_id = ((TimeLineModeBean) object).getTeam_id();
        } else {
            objectCallBack.onError("未知类型");
            return;
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().chunk_modify_priority(priority, object, objectCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().chunk_modify_priority(team_id, priority, object, objectCallBack);
        }
    }


    /**
     * Always handled by the team helper, whatever the note's current scope.
     */
    public void modify_note_to_team(Object object, FolderBean form_folder, UpdateNoteCallBack updateNoteCallBack) {
        TeamNoteOperationHelper.getInstance().modify_note_to_team(object, form_folder, updateNoteCallBack);
    }

    /**
     * The scope is read from whichever of the four note bean types the object is. An object of any
     * other type keeps the empty team id and goes to the personal helper.
     */
    public void note_move_Leap_model(Object object, FolderBean to_folder, UpdateNoteCallBack updateNoteCallBack) {
        String team_id = "";
        if (object instanceof OrdinaryBean) {
            team_id = ((OrdinaryBean) object).getTeam_id();
        } else if (object instanceof StandBysBean) {
            team_id = ((StandBysBean) object).getTeam_id();
        } else if (object instanceof RemindBean) {
            team_id = ((RemindBean) object).getTeam_id();
        } else if (object instanceof TimeLineBean) {
            team_id = ((TimeLineBean) object).getTeam_id();
        }
        if (StringUtils.isNull(team_id)) {
            UserNoteOperationHelper.getInstance().note_move_Leap_model(object, to_folder, updateNoteCallBack);
        } else {
            TeamNoteOperationHelper.getInstance().note_move_Leap_model(object, to_folder, updateNoteCallBack);
        }
    }


    /**
     * Compares the destination folder's team with to_team_id after normalising both. For example,
     * folder team "T1" with to_team_id "T1", or the FolderKeyUtils.user marker with an empty id,
     * both become a plain notes_move.
     */
    public void move_notes(String form_team_id, String to_team_id, List<Object> objectList, FolderBean to_folder, BathNoteCallBack bathNoteCallBack) {
        String team_id = to_folder.getTeam_id();
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (FolderKeyUtils.user.equals(to_team_id)) {
            to_team_id = "";
        }
        if (team_id.equals(to_team_id)) {
            notes_move(form_team_id, to_team_id, to_folder, objectList, bathNoteCallBack);
        } else {
            // When they differ, a real team on the folder means a move into a team; otherwise the
            // notes leave a team.
            if (StringUtils.isNotNull(to_folder.getTeam_id()) && !FolderKeyUtils.user.equals(to_folder.getTeam_id())) {
                move_notes_to_team(form_team_id, to_team_id, objectList, to_folder, bathNoteCallBack);
            } else {
                move_notes_to_user(form_team_id, to_team_id, objectList, to_folder, bathNoteCallBack);
            }
        }
    }

    /**
     * team_id here is the source. A non-empty target team means team to team; otherwise the move
     * starts from the personal scope.
     */
    private void move_notes_to_team(String team_id, String to_team_id, List<Object> objectList, FolderBean to_folder, BathNoteCallBack bathNoteCallBack) {
        // 移动到团队里
        if (StringUtils.isNotNull(to_team_id) && !FolderKeyUtils.user.equals(to_team_id)) { // 团队到团队
            TeamNoteOperationHelper.getInstance().move_notes_to_team(team_id, to_team_id, objectList, to_folder, bathNoteCallBack);
        } else { // 个人到团队
            UserNoteOperationHelper.getInstance().move_notes_to_team(team_id, objectList, to_folder, bathNoteCallBack);
        }
    }

    /**
     * Moves out of a team always go through the team helper, with the source and target ids passed
     * through.
     */
    private void move_notes_to_user(String team_id, String to_team_id, List<Object> objectList, FolderBean to_folder, BathNoteCallBack bathNoteCallBack) {
        // 移动出团队
        TeamNoteOperationHelper.getInstance().move_notes_to_user(team_id, to_team_id, objectList, to_folder, bathNoteCallBack);
    }

    /**
     * A personal list is returned as the same object, and so is any list when the
     * assign_done_todo_show setting is on. Otherwise a new filtered list is built for the current
     * user.
     */
    public List<StandBysChildBean> get_update_setting_done_todo(String team_id, List<StandBysChildBean> standBysChildBeans) {
        if (StringUtils.isNull(team_id)) {
            return standBysChildBeans;
        } else {
            if (SPUtil.getBoolean(KeyUtil.assign_done_todo_show)) {
                return standBysChildBeans;
            } else {
                List<StandBysChildBean> new_list = new ArrayList<>();
                String user_id = SPUtil.getString(KeyUtil.user_id, "");
                // Chunks without assigned users are always kept. A chunk assigned to the current
                // user is kept until the user appears in over_user_ids. A chunk assigned only to
                // others is kept until its over set equals its assigned set.
                for (StandBysChildBean standBysChildBean : standBysChildBeans) {
                    if (StringUtils.isNotNull(standBysChildBean.getNotify_user_ids())) {
                        // Wrapping both sides in commas stops partial matches: user "1" against
                        // ids "12,3" checks ",12,3," for ",1," and finds nothing.
                        if (("," + standBysChildBean.getNotify_user_ids() + ",").contains("," + user_id + ",")) {
                            // A null over_user_ids concatenates to ",null,", so the check fails
                            // and the chunk is kept for any real user id.
                            if (!("," + standBysChildBean.getOver_user_ids() + ",").contains("," + user_id + ",")) {
                                new_list.add(standBysChildBean);
                            }
                        } else {
                            if (!sameElements(standBysChildBean.getNotify_user_ids(), standBysChildBean.getOver_user_ids())) {
                                new_list.add(standBysChildBean);
                            }
                        }
                    } else {
                        new_list.add(standBysChildBean);
                    }
                }
                return new_list;
            }
        }
    }

    /**
     * Compares two comma lists as sets, so order, repeats and spaces do not matter: "a, b,a"
     * equals "b,a". A null string and an empty string are equal because both give an empty set.
     */
    public static boolean sameElements(String a, String b) {
        return splitToSet(a).equals(splitToSet(b));
    }

    /**
     * Splits on commas, trims each part and drops empty parts. For example, "x,,y " gives {x, y}.
     */
    private static Set<String> splitToSet(String s) {
        Set<String> set = new HashSet<>();
        if (s == null) return set;

        String[] parts = s.split(",");
        for (int i = 0; i < parts.length; i++) {
            String trimmed = parts[i].trim();
            if (!trimmed.isEmpty()) {
                set.add(trimmed);
            }
        }
        return set;
    }


    //便签回收站回调
    public interface RecycleCallBack {
        void onTeamNotFound(Object object);// 团队ID不存在

        void onFinish(Object object, boolean unReflesh);// 移动成功

        void onError(String msg);//错误
    }

    /**
     * Used by get_remind_chunk and get_todo_chunk. onFinish also returns a list of CrewBean
     * together with the chunk, and the other methods report separate failure kinds.
     */
    public interface GetChunkCallBack {
        void onFinish(Object child_bean, List<CrewBean> crewBeans);

        void onNoteDelete(String msg);//便签删除

        void onChunkDelete(String msg);//数据块删除

        void onNoAccess(String msg);//无权访问

        void onError(String msg);
    }

    /**
     * The shared result type for create, modify and done calls. The to-do modify path calls
     * onFinish with unReflesh false when nothing changed.
     */
    public interface ObjectCallBack {
        void onFinish(Object object, boolean unReflesh);

        void onError(String msg);
    }

    /**
     * Passes the fetched to-do notes back together with a long stamp.
     */
    public interface MultipleToDoNoteCallBack {
        void onFinish(List<StandBysBean> list, long updateAt);

        void onError(String msg);
    }

    /**
     * Passes the fetched to-do chunks back together with a long stamp.
     */
    public interface MultipleToDoChunkCallBack {
        void onFinish(List<StandBysChildBean> list, long updateAt);

        void onError(String msg);
    }


    /**
     * Passes the fetched remind notes back together with a long stamp.
     */
    public interface MultipleRemindNoteCallBack {
        void onFinish(List<RemindBean> list, long updateAt);

        void onError(String msg);
    }

    /**
     * Passes the fetched remind chunks back together with a long stamp.
     */
    public interface MultipleRemindChunkCallBack {
        void onFinish(List<RemindChildBean> list, long updateAt);

        void onError(String msg);
    }

    public interface NotesCallBack {
        void onFinish(List<Object> list, long updateAt);

        void onError(String msg);
    }

    public interface ChunksCallBack {
        void onFinish(List<Object> list, long updateAt);

        void onError(String msg);
    }

    /**
     * Result of recent_timeline_notes: the fetched notes and a long stamp.
     */
    public interface getTimelineNoteCallBack {
        void onFinish(List<TimeLineBean> list, long updateAt);

        void onError(String msg);
    }


    /**
     * Result of recent_timeline_chunks: the fetched chunks and a long stamp.
     */
    public interface getTimelineChunksCallBack {
        void onFinish(List<TimeLineModeBean> list, long updateAt);

        void onError(String msg);
    }


    /**
     * Used by chunks_top and chunks_sort; onFinish delivers a list of beans and an unReflesh flag.
     */
    public interface BathChunksCallBack {
        void onFinish(List<Object> newBeanList, boolean unReflesh);

        void onError(String msg);
    }

    /**
     * Used by the batch note methods, such as move, top, visibility, delete and privacy, and by
     * the chunk batch delete and move.
     */
    public interface BathNoteCallBack {
        void onFinish(List<Object> string, boolean unReflesh);

        void onError(String msg);
    }


    public interface UpdateNoteCallBack {

        void onFinish(Object object, boolean unReflesh);

        void onError(String msg);
    }


    public interface UpdateTimeLineNoteCallBack {

        void onFinish(TimeLineBean newTimeLineBean, boolean unReflesh);

        void onError(String msg);
    }

    /**
     * Used by timeline chunk modify, move and delete. Moving a chunk within its own personal note
     * calls onFinish with unReflesh true and makes no request.
     */
    public interface UpdateTimeLineChunkCallBack {

        void onFinish(TimeLineModeBean newBeanList, boolean unReflesh);

        void onError(String msg);
    }

    /**
     * Like GetChunkCallBack, but onFinish returns a typed timeline chunk.
     */
    public interface GetTimeLineChunkCallBack {
        void onFinish(TimeLineModeBean timeLineModeBean, List<CrewBean> crewBeans);

        void onNoteDelete(String msg);

        void onChunkDelete(String msg);

        void onNoAccess(String msg);

        void onError(String msg);
    }


    public interface TimeLineChunkCallBack {
        void onFinish(Object timeLineModeBeanList);

        void onError(String msg);
    }

    /**
     * Result of recent_common_notes: the fetched common notes and a long stamp.
     */
    public interface MultipleCallBack {
        void onFinish(List<OrdinaryBean> list, long updateAt);

        void onError(String msg);
    }

    public interface BathCallBack {
        void onFinish();

        void onError(String msg);
    }


    /**
     * Used by updateCommonNote. Besides onFinish and onError it has onDelete, a separate outcome
     * with no arguments.
     */
    public interface UpdateCallBack {
        void onFinish(OrdinaryBean ordinaryBean, boolean unReflesh);

        void onDelete();

        void onError(String msg);
    }

    /**
     * Shared by the copy, get, move and delete calls for common notes; onFinish returns a single
     * note bean.
     */
    public interface CopyCallBack {
        void onFinish(OrdinaryBean ordinaryBean);

        void onError(String msg);
    }

    public interface InputCallBack {
        void onInput(String userName);
    }

    /**
     * Used by createCommonNote. It declares no error method, so only success can be reported
     * through it.
     */
    public interface CommonCallBack {
        void onFinish(OrdinaryBean ordinaryBean, boolean unReflesh);
    }

    public interface OperationCallBack {
        void onFinish();
    }
}

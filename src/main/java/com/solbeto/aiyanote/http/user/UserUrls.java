package com.solbeto.aiyanote.http.user;

/**
 * Declares only static fields and no methods, so it is read as UserUrls.field without creating an
 * instance.
 */
public class UserUrls {
    //分享
    public static String shares_delete = "/api/v1/shares/delete";
    /**
     * The share paths are the only ones in this class outside /api/v1/user; shares_delete uses the
     * plural shares segment, while the other three use share.
     */
    public static String share_modify = "/api/v1/share/modify";
    public static String share_delete = "/api/v1/share/delete";
    public static String share = "/api/v1/share";


    //文件夹
    public static String modify_default_folder_setting = "/api/v1/user/modify_default_folder_setting";
    public static String folders = "/api/v1/user/folders";
    /**
     * This class has an ops path for folders, placed under folders/ like the ops paths of the note
     * and chunk families below.
     */
    public static String folders_ops = "/api/v1/user/folders/ops";
    public static String folder_create = "/api/v1/user/folder/create";
    public static String folder_rename = "/api/v1/user/folder/rename";
    public static String folder_delete = "/api/v1/user/folder/delete";
    public static String folder_disband = "/api/v1/user/folder/disband";
    public static String folder_move = "/api/v1/user/folder/move";

    //设置
    public static String user = "/api/v1/user";
    public static String modify_nickname = "/api/v1/user/modify_nickname";
    public static String modify_sms_phonenumber = "/api/v1/user/modify_sms_phonenumber";
    public static String modify_priority_name = "/api/v1/user/modify_priority_name";
    public static String modify_settings = "/api/v1/user/modify_settings";
    public static String modify_android_remind_sound = "/api/v1/user/modify_android_remind_sound";

    //待办
    public static String modify_default_todo_setting = "/api/v1/user/modify_default_todo_setting";
    public static String modify_today_todo_setting = "/api/v1/user/modify_today_todo_setting";
    public static String modify_coming_todo_setting = "/api/v1/user/modify_coming_todo_setting";
    public static String modify_expired_todo_setting = "/api/v1/user/modify_expired_todo_setting";
    public static String modify_assigned_todo_setting = "/api/v1/user/modify_assigned_todo_setting";
    public static String modify_done_todo_setting = "/api/v1/user/modify_done_todo_setting";

    //note共享
    public static String user_share_note = "/api/v1/user/share_note";

    //通用笔记
    public static String common_notes = "/api/v1/user/common_notes";
    public static String common_notes_delete = "/api/v1/user/common_notes/delete";
    /**
     * The modify_privacy segment appears only in this class; the matching families in TeamUrls
     * have modify_visibility but no modify_privacy.
     */
    public static String common_notes_modify_privacy = "/api/v1/user/common_notes/modify_privacy";
    public static String common_notes_modify_visibility = "/api/v1/user/common_notes/modify_visibility";
    public static String common_notes_modify_top = "/api/v1/user/common_notes/modify_top";
    public static String common_notes_move_to_team = "/api/v1/user/common_notes/move_to_team";
    public static String common_notes_move = "/api/v1/user/common_notes/move";
    public static String common_notes_ops = "/api/v1/user/common_notes/ops";
    /**
     * This is the only common_note path with no action segment; the others below each append one.
     */
    public static String common_note = "/api/v1/user/common_note";
    public static String common_note_create = "/api/v1/user/common_note/create";
    public static String common_note_delete = "/api/v1/user/common_note/delete";
    public static String common_note_modify_title = "/api/v1/user/common_note/modify_title";
    public static String common_note_modify = "/api/v1/user/common_note/modify";
    public static String common_note_copy_to_user = "/api/v1/user/common_note/copy_to_user";
    /**
     * common_note_move ends in common_note/move with no target suffix and is a separate endpoint
     * from the copy_to and move_to_team paths around it.
     */
    public static String common_note_move = "/api/v1/user/common_note/move";
    public static String common_note_copy_to_team = "/api/v1/user/common_note/copy_to_team";
    public static String common_note_move_to_team = "/api/v1/user/common_note/move_to_team";
    /**
     * Sits directly under /api/v1/user, not inside common_notes/, as every recent_ path in this
     * class does.
     */
    public static String recent_common_notes = "/api/v1/user/recent_common_notes";

    //通用待办
    public static String todo_notes = "/api/v1/user/todo_notes";
    public static String todo_notes_delete = "/api/v1/user/todo_notes/delete";
    public static String todo_notes_modify_privacy = "/api/v1/user/todo_notes/modify_privacy";
    public static String todo_notes_modify_top = "/api/v1/user/todo_notes/modify_top";
    public static String todo_notes_modify_visibility = "/api/v1/user/todo_notes/modify_visibility";
    public static String todo_notes_move = "/api/v1/user/todo_notes/move";
    public static String todo_notes_move_to_team = "/api/v1/user/todo_notes/move_to_team";
    public static String todo_notes_ops = "/api/v1/user/todo_notes/ops";
    public static String todo_note_create = "/api/v1/user/todo_note/create";
    public static String todo_note_delete = "/api/v1/user/todo_note/delete";
    public static String todo_note_modify = "/api/v1/user/todo_note/modify";
    public static String todo_note_modify_top = "/api/v1/user/todo_note/modify_top";
    public static String todo_note_copy_to_user = "/api/v1/user/todo_note/copy_to_user";
    public static String todo_note_copy_to_team = "/api/v1/user/todo_note/copy_to_team";
    public static String todo_note_move_to_team = "/api/v1/user/todo_note/move_to_team";
    public static String todo_note_recover = "/api/v1/user/todo_note/recover";
    public static String recent_todo_notes = "/api/v1/user/recent_todo_notes";

    //通用待办列表
    public static String todo_chunks = "/api/v1/user/todo_chunks";
    public static String todo_chunks_delete = "/api/v1/user/todo_chunks/delete";
    public static String todo_chunks_modify_top = "/api/v1/user/todo_chunks/modify_top";
    /**
     * The chunk families in this class carry both move_to_user and move_to_team paths, while the
     * plural note families here carry move_to_team only.
     */
    public static String todo_chunks_move_to_user = "/api/v1/user/todo_chunks/move_to_user";
    public static String todo_chunks_move_to_team = "/api/v1/user/todo_chunks/move_to_team";
    /**
     * The field says sort but the path segment is modify_tsort, as with remind_chunks_modify_sort
     * below; match calls on the string.
     */
    public static String todo_chunks_modify_sort = "/api/v1/user/todo_chunks/modify_tsort";
    public static String todo_chunks_ops = "/api/v1/user/todo_chunks/ops";
    public static String todo_chunk = "/api/v1/user/todo_chunk";
    public static String todo_chunk_create = "/api/v1/user/todo_chunk/create";
    public static String todo_chunk_do = "/api/v1/user/todo_chunk/do";
    public static String todo_chunk_modify = "/api/v1/user/todo_chunk/modify";
    public static String todo_chunk_modify_priority = "/api/v1/user/todo_chunk/modify_priority";
    public static String recent_todo_chunks = "/api/v1/user/recent_todo_chunks";


    //通用归档笔记
    public static String timeline_notes = "/api/v1/user/timeline_notes";
    public static String timeline_notes_delete = "/api/v1/user/timeline_notes/delete";
    public static String timeline_notes_modify_privacy = "/api/v1/user/timeline_notes/modify_privacy";
    public static String timeline_notes_modify_visibility = "/api/v1/user/timeline_notes/modify_visibility";
    public static String timeline_notes_modify_top = "/api/v1/user/timeline_notes/modify_top";
    public static String timeline_notes_move = "/api/v1/user/timeline_notes/move";
    public static String timeline_notes_move_to_team = "/api/v1/user/timeline_notes/move_to_team";
    public static String timeline_notes_ops = "/api/v1/user/timeline_notes/ops";
    public static String timeline_note_create = "/api/v1/user/timeline_note/create";
    public static String timeline_note_delete = "/api/v1/user/timeline_note/delete";
    public static String timeline_note_modify = "/api/v1/user/timeline_note/modify";
    public static String timeline_note_modify_title = "/api/v1/user/timeline_note/modify_title";
    public static String timeline_note_modify_top = "/api/v1/user/timeline_note/modify_top";
    public static String timeline_note_move_to_team = "/api/v1/user/timeline_note/move_to_team";
    public static String timeline_note_recover = "/api/v1/user/timeline_note/recover";
    /**
     * The field is named to_private, but its path ends in timeline_note/modify_privacy, the only
     * singular-note path in this class with a privacy segment; trace it by the string, not the
     * name.
     */
    public static String timeline_note_to_private = "/api/v1/user/timeline_note/modify_privacy";
    public static String recent_timeline_notes = "/api/v1/user/recent_timeline_notes";

    //通用归档笔记列表
    public static String timeline_chunks = "/api/v1/user/timeline_chunks";
    public static String timeline_chunks_delete = "/api/v1/user/timeline_chunks/delete";
    public static String timeline_chunks_move_to_user = "/api/v1/user/timeline_chunks/move_to_user";
    public static String timeline_chunks_move_to_team = "/api/v1/user/timeline_chunks/move_to_team";
    /**
     * Same ops-ending pattern as the other plural families, here for timeline chunks.
     */
    public static String timeline_chunks_ops = "/api/v1/user/timeline_chunks/ops";
    public static String timeline_chunk = "/api/v1/user/timeline_chunk";
    public static String timeline_chunk_create = "/api/v1/user/timeline_chunk/create";
    public static String timeline_chunk_delete = "/api/v1/user/timeline_chunk/delete";
    public static String timeline_chunk_modify = "/api/v1/user/timeline_chunk/modify";
    public static String timeline_chunk_modify_priority = "/api/v1/user/timeline_chunk/modify_priority";
    /**
     * The singular timeline_chunk family has its own move_to_user and move_to_team paths, apart
     * from the plural timeline_chunks ones above.
     */
    public static String timeline_chunk_move_to_user = "/api/v1/user/timeline_chunk/move_to_user";
    public static String timeline_chunk_move_to_team = "/api/v1/user/timeline_chunk/move_to_team";
    public static String recent_timeline_chunks = "/api/v1/user/recent_timeline_chunks";


    //通用提醒
    public static String remind_notes = "/api/v1/user/remind_notes";
    public static String remind_notes_delete = "/api/v1/user/remind_notes/delete";
    public static String remind_notes_modify_privacy = "/api/v1/user/remind_notes/modify_privacy";
    public static String remind_notes_modify_visibility = "/api/v1/user/remind_notes/modify_visibility";
    public static String remind_notes_modify_top = "/api/v1/user/remind_notes/modify_top";
    public static String remind_notes_move = "/api/v1/user/remind_notes/move";
    public static String remind_notes_move_to_team = "/api/v1/user/remind_notes/move_to_team";
    public static String remind_notes_ops = "/api/v1/user/remind_notes/ops";
    public static String remind_note_create = "/api/v1/user/remind_note/create";
    public static String remind_note_delete = "/api/v1/user/remind_note/delete";
    public static String remind_note_modify = "/api/v1/user/remind_note/modify";
    public static String remind_note_modify_top = "/api/v1/user/remind_note/modify_top";
    public static String remind_note_move_to_team = "/api/v1/user/remind_note/move_to_team";
    public static String remind_note_recover = "/api/v1/user/remind_note/recover";
    public static String recent_remind_notes = "/api/v1/user/recent_remind_notes";

    //通用提醒列表
    public static String remind_chunks = "/api/v1/user/remind_chunks";
    public static String remind_chunks_delete = "/api/v1/user/remind_chunks/delete";
    public static String remind_chunks_modify_top = "/api/v1/user/remind_chunks/modify_top";
    /**
     * Uses the modify_tsort segment despite the modify_sort field name.
     */
    public static String remind_chunks_modify_sort = "/api/v1/user/remind_chunks/modify_tsort";
    public static String remind_chunks_move_to_user = "/api/v1/user/remind_chunks/move_to_user";
    public static String remind_chunks_move_to_team = "/api/v1/user/remind_chunks/move_to_team";
    public static String remind_chunks_ops = "/api/v1/user/remind_chunks/ops";
    public static String remind_chunk = "/api/v1/user/remind_chunk";
    public static String remind_chunk_create = "/api/v1/user/remind_chunk/create";
    public static String remind_chunk_modify = "/api/v1/user/remind_chunk/modify";
    /**
     * Like the other recent_ paths, this one sits directly under /api/v1/user rather than inside
     * remind_chunks/.
     */
    public static String recent_remind_chunks = "/api/v1/user/recent_remind_chunks";



}

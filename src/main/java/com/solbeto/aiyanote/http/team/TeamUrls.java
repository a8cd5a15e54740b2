package com.solbeto.aiyanote.http.team;

/**
 * Declares only static fields and no methods or constructors, so it is used by reading
 * TeamUrls.field directly; an instance would hold no state of its own.
 */
public class TeamUrls {
    //团队：权限
    public static String team_modify_default_team_role = "/api/v1/team/modify_default_team_role";
    /**
     * modify_crew_role and remove_crew drop the team_ prefix that the field above carries, yet
     * both still resolve under /api/v1/team, so tracing a call is easier by path string than by
     * field name.
     */
    public static String modify_crew_role = "/api/v1/team/modify_crew_role";
    public static String remove_crew = "/api/v1/team/remove_crew";

    //团队
    public static String teams = "/api/v1/teams";
    /**
     * crews sits directly under /api/v1, outside the /api/v1/team tree, and is a different
     * endpoint from team_crews below; teams differs from team on the next line only by a trailing
     * s, so a one-letter slip in a caller reaches the other endpoint.
     */
    public static String crews = "/api/v1/crews";
    /**
     * This value is also the leading string of most paths in this class, teams included, so a
     * prefix match on it alone cannot tell this endpoint apart from the rest.
     */
    public static String team = "/api/v1/team";
    public static String team_contacts = "/api/v1/team/contacts";
    public static String team_create = "/api/v1/team/create";
    public static String team_delete = "/api/v1/team/delete";
    public static String team_break = "/api/v1/team/break";
    public static String team_join = "/api/v1/team/join";
    public static String team_transfer = "/api/v1/team/transfer";
    /**
     * team_crews ends in /team/crews while crews above is /api/v1/crews; the shared word does not
     * make them the same endpoint.
     */
    public static String team_crews = "/api/v1/team/crews";
    public static String team_modify_name = "/api/v1/team/modify_name";
    public static String team_leave = "/api/v1/team/leave";
    public static String team_reset_code = "/api/v1/team/reset_code";
    public static String modify_default_todo_setting = "/api/v1/team/modify_default_todo_setting";
    public static String modify_today_todo_setting = "/api/v1/team/modify_today_todo_setting";
    public static String modify_coming_todo_setting = "/api/v1/team/modify_coming_todo_setting";
    public static String modify_expired_todo_setting = "/api/v1/team/modify_expired_todo_setting";
    public static String modify_assigned_todo_setting = "/api/v1/team/modify_assigned_todo_setting";
    public static String modify_done_todo_setting = "/api/v1/team/modify_done_todo_setting";
    /**
     * This path sits directly under /api/v1/team, not inside the folder/ or folders/ segments
     * below, even though its name mentions folders.
     */
    public static String modify_default_folder_setting = "/api/v1/team/modify_default_folder_setting";

    //文件夹
    public static String folders = "/api/v1/team/folders";
    /**
     * Single-folder actions use the singular folder/ segment while the listing uses folders;
     * create, rename, delete, disband and move each have a fixed path of their own rather than one
     * parameterised form.
     */
    public static String folder_create = "/api/v1/team/folder/create";
    public static String folder_rename = "/api/v1/team/folder/rename";
    public static String folder_delete = "/api/v1/team/folder/delete";
    public static String folder_disband = "/api/v1/team/folder/disband";
    public static String folder_move = "/api/v1/team/folder/move";

    //note共享
    public static String share_note = "/api/v1/team/share_note";


    //通用笔记
    public static String common_notes = "/api/v1/team/common_notes";
    /**
     * Paths under common_notes/ and those under common_note/ further down form two separate
     * families; the plural or singular form of a field name tells which family its path belongs
     * to, and swapping them reaches a different endpoint.
     */
    public static String common_notes_delete = "/api/v1/team/common_notes/delete";
    public static String common_notes_modify_visibility = "/api/v1/team/common_notes/modify_visibility";
    /**
     * The field name adds modify_, but the path ends in common_notes/to_private, the same last
     * segment as common_note_to_private, not the modify_ pattern of its neighbours.
     */
    public static String common_notes_modify_to_private = "/api/v1/team/common_notes/to_private";
    public static String common_notes_modify_top = "/api/v1/team/common_notes/modify_top";
    public static String common_notes_move = "/api/v1/team/common_notes/move";
    public static String common_notes_move_to_team = "/api/v1/team/common_notes/move_to_team";
    public static String common_notes_move_to_user = "/api/v1/team/common_notes/move_to_user";
    public static String common_notes_ops = "/api/v1/team/common_notes/ops";
    /**
     * This is the only common_note path with no action segment; every other common_note path below
     * appends one, such as create, modify or move.
     */
    public static String common_note = "/api/v1/team/common_note";
    public static String common_note_create = "/api/v1/team/common_note/create";
    public static String common_note_delete = "/api/v1/team/common_note/delete";
    public static String common_note_modify_title = "/api/v1/team/common_note/modify_title";
    /**
     * modify_title, modify_content and plain modify are three distinct endpoints, so a caller
     * picks the path, not a flag, to choose which field changes.
     */
    public static String common_note_modify_content = "/api/v1/team/common_note/modify_content";
    public static String common_note_modify = "/api/v1/team/common_note/modify";
    public static String common_note_to_private = "/api/v1/team/common_note/to_private";
    public static String common_note_copy_to_user = "/api/v1/team/common_note/copy_to_user";
    public static String common_note_move_to_user = "/api/v1/team/common_note/move_to_user";
    public static String common_note_copy_to_team = "/api/v1/team/common_note/copy_to_team";
    public static String common_note_move_to_team = "/api/v1/team/common_note/move_to_team";
    public static String common_note_move = "/api/v1/team/common_note/move";
    public static String common_note_to_team = "/api/v1/user/common_note/to_team";
    /**
     * recent_common_notes sits directly under /api/v1/team, not inside common_notes/, so a prefix
     * match on common_notes/ will not catch it; every other recent_ path in this class is laid out
     * the same way.
     */
    public static String recent_common_notes = "/api/v1/team/recent_common_notes";


    //通用待办
    public static String todo_notes = "/api/v1/team/todo_notes";
    public static String todo_notes_delete = "/api/v1/team/todo_notes/delete";
    public static String todo_notes_modify_visibility = "/api/v1/team/todo_notes/modify_visibility";
    public static String todo_notes_modify_top = "/api/v1/team/todo_notes/modify_top";
    public static String todo_notes_move = "/api/v1/team/todo_notes/move";
    public static String todo_notes_move_to_user = "/api/v1/team/todo_notes/move_to_user";
    public static String todo_notes_move_to_team = "/api/v1/team/todo_notes/move_to_team";
    public static String todo_notes_ops = "/api/v1/team/todo_notes/ops";
    public static String todo_note_create = "/api/v1/team/todo_note/create";
    public static String todo_note_delete = "/api/v1/team/todo_note/delete";
    public static String todo_note_modify = "/api/v1/team/todo_note/modify";
    public static String todo_note_modify_top = "/api/v1/team/todo_note/modify_top";
    public static String todo_note_copy_to_user = "/api/v1/team/todo_note/copy_to_user";
    public static String todo_note_move_to_user = "/api/v1/team/todo_note/move_to_user";
    public static String todo_note_copy_to_team = "/api/v1/team/todo_note/copy_to_team";
    public static String todo_note_move_to_team = "/api/v1/team/todo_note/move_to_team";
    public static String todo_note_recover = "/api/v1/team/todo_note/recover";
    public static String todo_note_to_private = "/api/v1/team/todo_note/to_private";
    /**
     * Like common_note_to_team, this path lies under /api/v1/user rather than /api/v1/team.
     */
    public static String todo_note_to_team = "/api/v1/user/todo_note/to_team";
    public static String recent_todo_notes = "/api/v1/team/recent_todo_notes";

    //通用待办 列表
    public static String todo_chunks = "/api/v1/team/todo_chunks";
    public static String todo_chunks_delete = "/api/v1/team/todo_chunks/delete";
    public static String todo_chunks_modify_top = "/api/v1/team/todo_chunks/modify_top";
    public static String todo_chunks_move_to_user = "/api/v1/team/todo_chunks/move_to_user";
    public static String todo_chunks_move_to_team = "/api/v1/team/todo_chunks/move_to_team";
    /**
     * The field is named modify_sort but the path segment is modify_tsort;
     * remind_chunks_modify_sort below uses the same segment, so calls must be matched against the
     * string, not the field name.
     */
    public static String todo_chunks_modify_sort = "/api/v1/team/todo_chunks/modify_tsort";
    public static String todo_chunks_ops = "/api/v1/team/todo_chunks/ops";
    public static String todo_chunk = "/api/v1/team/todo_chunk";
    public static String todo_chunk_create = "/api/v1/team/todo_chunk/create";
    public static String todo_chunk_do = "/api/v1/team/todo_chunk/do";
    public static String todo_chunk_modify = "/api/v1/team/todo_chunk/modify";
    public static String todo_chunk_modify_content = "/api/v1/team/todo_chunk/modify_content";
    public static String todo_chunk_modify_priority = "/api/v1/team/todo_chunk/modify_priority";
    public static String recent_todo_chunks = "/api/v1/team/recent_todo_chunks";

    //通用归档笔记
    public static String timeline_notes = "/api/v1/team/timeline_notes";
    public static String timeline_notes_delete = "/api/v1/team/timeline_notes/delete";
    public static String timeline_notes_modify_visibility = "/api/v1/team/timeline_notes/modify_visibility";
    public static String timeline_notes_modify_top = "/api/v1/team/timeline_notes/modify_top";
    public static String timeline_notes_move = "/api/v1/team/timeline_notes/move";
    public static String timeline_notes_move_to_user = "/api/v1/team/timeline_notes/move_to_user";
    public static String timeline_notes_move_to_team = "/api/v1/team/timeline_notes/move_to_team";
    public static String timeline_notes_ops = "/api/v1/team/timeline_notes/ops";
    public static String timeline_note_create = "/api/v1/team/timeline_note/create";
    public static String timeline_note_delete = "/api/v1/team/timeline_note/delete";
    public static String timeline_note_modify = "/api/v1/team/timeline_note/modify";
    public static String timeline_note_modify_title = "/api/v1/team/timeline_note/modify_title";
    public static String timeline_note_modify_top = "/api/v1/team/timeline_note/modify_top";
    public static String timeline_note_move_to_user = "/api/v1/team/timeline_note/move_to_user";
    public static String timeline_note_move_to_team = "/api/v1/team/timeline_note/move_to_team";
    public static String timeline_note_recover = "/api/v1/team/timeline_note/recover";
    public static String timeline_note_to_private = "/api/v1/team/timeline_note/to_private";
    /**
     * Like common_note_to_team, this path lies under /api/v1/user even though the class is
     * team-scoped.
     */
    public static String timeline_note_to_team = "/api/v1/user/timeline_note/to_team";
    public static String recent_timeline_notes = "/api/v1/team/recent_timeline_notes";


    //通用归档笔记 列表
    public static String timeline_chunks = "/api/v1/team/timeline_chunks";
    public static String timeline_chunks_delete = "/api/v1/team/timeline_chunks/delete";
    public static String timeline_chunks_move_to_user = "/api/v1/team/timeline_chunks/move_to_user";
    public static String timeline_chunks_move_to_team = "/api/v1/team/timeline_chunks/move_to_team";
    /**
     * Same ops-ending pattern as the other plural families of this class, here for timeline
     * chunks.
     */
    public static String timeline_chunks_ops = "/api/v1/team/timeline_chunks/ops";
    public static String timeline_chunk = "/api/v1/team/timeline_chunk";
    public static String timeline_chunk_create = "/api/v1/team/timeline_chunk/create";
    public static String timeline_chunk_delete = "/api/v1/team/timeline_chunk/delete";
    public static String timeline_chunk_modify = "/api/v1/team/timeline_chunk/modify";
    public static String timeline_chunk_modify_content = "/api/v1/team/timeline_chunk/modify_content";
    public static String timeline_chunk_modify_priority = "/api/v1/team/timeline_chunk/modify_priority";
    /**
     * The singular timeline_chunk family carries its own move_to_user and move_to_team paths,
     * separate from the plural timeline_chunks ones above.
     */
    public static String timeline_chunk_move_to_user = "/api/v1/team/timeline_chunk/move_to_user";
    public static String timeline_chunk_move_to_team = "/api/v1/team/timeline_chunk/move_to_team";
    public static String recent_timeline_chunks = "/api/v1/team/recent_timeline_chunks";


    //通用提醒
    public static String remind_notes = "/api/v1/team/remind_notes";
    public static String remind_notes_delete = "/api/v1/team/remind_notes/delete";
    public static String remind_notes_modify_visibility = "/api/v1/team/remind_notes/modify_visibility";
    public static String remind_notes_modify_top = "/api/v1/team/remind_notes/modify_top";
    public static String remind_notes_move = "/api/v1/team/remind_notes/move";
    public static String remind_notes_move_to_user = "/api/v1/team/remind_notes/move_to_user";
    public static String remind_notes_move_to_team = "/api/v1/team/remind_notes/move_to_team";
    public static String remind_notes_ops = "/api/v1/team/remind_notes/ops";
    public static String remind_note_create = "/api/v1/team/remind_note/create";
    public static String remind_note_delete = "/api/v1/team/remind_note/delete";
    public static String remind_note_modify = "/api/v1/team/remind_note/modify";
    public static String remind_note_modify_top = "/api/v1/team/remind_note/modify_top";
    public static String remind_note_move_to_team = "/api/v1/team/remind_note/move_to_team";
    public static String remind_note_recover = "/api/v1/team/remind_note/recover";
    public static String remind_note_to_private = "/api/v1/team/remind_note/to_private";
    public static String remind_note_move_to_user = "/api/v1/team/remind_note/move_to_user";
    /**
     * Like the other to_team fields in this class, this path lies under /api/v1/user.
     */
    public static String remind_note_to_team = "/api/v1/user/remind_note/to_team";
    public static String recent_remind_notes = "/api/v1/team/recent_remind_notes";

    //通用提醒 列表
    public static String remind_chunks = "/api/v1/team/remind_chunks";
    public static String remind_chunks_delete = "/api/v1/team/remind_chunks/delete";
    public static String remind_chunks_modify_top = "/api/v1/team/remind_chunks/modify_top";
    public static String remind_chunks_modify_sort = "/api/v1/team/remind_chunks/modify_tsort";
    public static String remind_chunks_move_to_user = "/api/v1/team/remind_chunks/move_to_user";
    public static String remind_chunks_move_to_team = "/api/v1/team/remind_chunks/move_to_team";
    public static String remind_chunks_ops = "/api/v1/team/remind_chunks/ops";
    public static String remind_chunk = "/api/v1/team/remind_chunk";
    public static String remind_chunk_create = "/api/v1/team/remind_chunk/create";
    public static String remind_chunk_modify = "/api/v1/team/remind_chunk/modify";
    public static String recent_remind_chunks = "/api/v1/team/recent_remind_chunks";
    /**
     * Declared after recent_remind_chunks, so field order here does not follow path order; order
     * carries no meaning because each field is read by name.
     */
    public static String remind_chunk_modify_content = "/api/v1/team/remind_chunk/modify_content";
}

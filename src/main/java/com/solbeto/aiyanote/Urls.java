/*
 * Holds the server address and the relative endpoint paths that are joined to it, grouped by
 * feature: upgrade-module notes and chunks, common notes, timeline and remind notes, login and
 * account, folders, teams and crews, payment, login devices, sharing and notifications. Every
 * member is a public static String that is not final, so any code can reassign one at run time,
 * and all later readers see the change. The values are set when the class is first initialized,
 * and url reads its system property only then, so setting that property later does not change it.
 */
package com.solbeto.aiyanote;

public class Urls {


    /**
     * The paths below all start with "/", so keeping this value free of a trailing slash avoids a
     * double slash when the two are joined. The server is a setting: the system property
     * "aiyanote.server.url", by default the local server on this machine.
     */
    public static String url = System.getProperty("aiyanote.server.url", "http://127.0.0.1:8080");


    public static String all = "/upgrade/all";
    /////数据同步到升级模块
    public static String upgrade_todo_notes = "/upgrade/todo_notes";
    /**
     * The entries with a suffix such as /team, /theme or /top are separate literals that only
     * repeat this base path, so changing this string does not change them; each one has to be
     * edited on its own.
     */
    public static String upgrade_todo_note = "/upgrade/todo_note";
    public static String upgrade_todo_note_team = "/upgrade/todo_note/team";
    public static String upgrade_todo_note_theme = "/upgrade/todo_note/theme";
    public static String upgrade_todo_note_privacy = "/upgrade/todo_note/privacy";
    public static String upgrade_todo_note_hard = "/upgrade/todo_note/hard";
    public static String upgrade_todo_note_nonteam = "/upgrade/todo_note/nonteam";
    public static String upgrade_todo_note_top = "/upgrade/todo_note/top";
    /**
     * This holds the same string as upgrade_todo_note, so both fields name one path. Code using
     * them must tell the two calls apart by something other than the path, and editing one field
     * leaves the other as it is.
     */
    public static String upgrade_todo_note_delete = "/upgrade/todo_note";
    public static String upgrade_todo_note_chunks = "/upgrade/todo_note/chunks";

    public static String upgrade_todo_chunks = "/upgrade/todo_chunks";
    public static String upgrade_todo_chunk = "/upgrade/todo_chunk";
    public static String upgrade_todo_chunk_top = "/upgrade/todo_chunk/top";
    public static String upgrade_todo_chunk_move = "/upgrade/todo_chunk/move";
    public static String upgrade_todo_chunk_chunk_sorts = "/upgrade/todo_note/chunk_sorts";
    ////////////普通模块接口/////////////////////////
    public static String common_notes = "/common_notes";
    /**
     * Paths in this group have neither the /upgrade nor the /api/v1 prefix, so they are appended
     * directly after url.
     */
    public static String common_note_move_to_folders = "/common_note/to_folder";
    public static String common_note = "/common_note";
    public static String common_note_theme = "/common_note/theme";
    public static String common_note_privacy = "/common_note/privacy";
    /**
     * This is the same string as common_note, just as upgrade_todo_note_delete matches
     * upgrade_todo_note, so the path alone does not tell the two apart.
     */
    public static String common_note_delete = "/common_note";
    public static String common_note_nonteam = "/common_note/nonteam";
    public static String common_note_team = "/common_note/team";
    public static String common_note_top = "/common_note/top";
    public static String common_note_title = "/common_note/title";
    public static String common_note_content = "/common_note/content";
    public static String common_note_visibility = "/common_note/visibility";
    // 升级模块专用接口///////////////////
// 升级日待办列表
    public static String todo_note_title = "/upgrade/todo_note/title";
    public static String done_todo_setting = "/done_todo_setting";
    public static String today_todo_setting = "/today_todo_setting";
    public static String coming_todo_setting = "/coming_todo_setting";
    public static String expired_todo_setting = "/expired_todo_setting";
    public static String todo_setting = "/todo_setting";
    public static String timeline_note_privacy = "/timeline_note/privacy";

    public static String timeline_note_visibility = "/timeline_note/visibility";
    public static String timeline_note_title = "/timeline_note/title";
    public static String todo_chunk_done = "/todo_chunk/done";
    public static String todo_note_constant = "/todo_chunk/constant";
    public static String todo_note_visibility = "/todo_note/visibility";
    public static String todo_note_move_to_folders = "/todo_note/to_folder";
    public static String timeline_chunk_move = "/timeline_chunk/move";
    public static String remind_note_visibility = "/remind_note/visibility";
    public static String remind_note_title = "/remind_note/title";
    public static String remind_chunk_top = "/remind_chunk/top";
    public static String remind_chunk_move = "/remind_chunk/move";
    public static String remind_note_move_to_folders = "/remind_note/to_folder";
    //时间模块接口
///////////////////////////////////
    public static String timeline_notes = "/timeline_notes";
    /**
     * The timeline group pairs the plural list path timeline_notes with singular paths for one
     * note and its sub-paths. timeline_chunks and timeline_chunk follow the same pattern for
     * chunks.
     */
    public static String timeline_note = "/timeline_note";
    public static String timeline_note_top = "/timeline_note/top";
    public static String timeline_note_theme = "/timeline_note/theme";
    public static String timeline_note_team = "/timeline_note/team";
    public static String timeline_note_hard = "/timeline_note/hard";
    public static String timeline_note_chunks = "/timeline_note/chunks";
    public static String timeline_chunks = "/timeline_chunks";
    public static String timeline_chunk = "/timeline_chunk";
    public static String timeline_note_nonteam = "/timeline_note/nonteam";

    //事后模块接口
    public static String remind_notes = "/remind_notes";
    /**
     * The remind group repeats the timeline group's sub-paths under /remind_note and /remind_chunk
     * and adds chunk_sorts. Its privacy entry is declared here, while the timeline one is declared
     * further up.
     */
    public static String remind_note = "/remind_note";
    public static String remind_note_theme = "/remind_note/theme";
    public static String remind_note_team = "/remind_note/team";
    public static String remind_note_hard = "/remind_note/hard";
    public static String remind_note_chunks = "/remind_note/chunks";
    public static String remind_chunks = "/remind_chunks";
    public static String remind_chunk = "/remind_chunk";
    public static String remind_note_chunk_sorts = "/remind_note/chunk_sorts";
    public static String remind_note_privacy = "/remind_note/privacy";
    public static String remind_note_nonteam = "/remind_note/nonteam";
    public static String remind_note_top = "/remind_note/top";

    ///////////////////////////////////////////////////////////////////////////////////////////
    public static String password_login = "/api/v1/password_login";
    /**
     * In this block, only password_login and user carry the /api/v1 prefix; the other login and
     * account paths are top-level.
     */
    public static String user = "/api/v1/user";
    // 发送短信code请求链接
    public static String send_sms_code = "/send_sms_code";
    public static String code_login = "/code_login";
    public static String logout = "/logout";
    public static String android_remind_sound = "/android_remind_sound";
    public static String client_version = "/client_version";

    //本地订阅消息以及后台推送
    public static String jpush_alias = "/jpush/alias";
    public static String test_push = "/jpush/test_push";

    //模块、文件夹详情list
    public static String folders_and_notes = "/folders_and_notes";

/////////////////文件夹
    public static String folders_create = "/folder/create";
    /**
     * Each folder action has its own path under /folder. notes_winthin_folder below also sits
     * under /folder.
     */
    public static String folders_delete = "/folder/delete";
    public static String folders_disband = "/folder/disband";
    public static String folders_rename = "/folder/rename";


    //文件夹内列表
    public static String notes_winthin_folder = "/folder/notes";

    //创建团队
    public static String api_v1_teams = "/api/v1/teams";
    //获取团队数据
    public static String api_v1_team_crews = "/api/v1/team/crews";

    //修改用户昵称
    public static String nickname = "/nickname";
    //获取团队联系人
    public static String api_v1_team_contacts = "/api/v1/team/contacts";
    //修改角色
    public static String role = "/role";
    //操作团队成员
    public static String crews = "/crews";
    /**
     * crews and crew are top-level paths, while api_v1_crews and the team paths above use /api/v1,
     * so all three crew fields are distinct strings.
     */
    public static String crew = "/crew";
    public static String api_v1_crews = "/api/v1/crews";
    public static String team_code = "/team_code";

    //退出团队
    public static String quit_team = "/quit_team";
    //充值接口/////////////////////////////////////////////
    public static String pay = "/android/vip/pay";
    /**
     * Payment paths sit under /android/vip, while the SMS purchase paths further down use
     * /android/sms.
     */
    public static String trade = "/android/vip/trade";
    /////////////////////////////////////////////////////
    ////设备登录管理/////////////////////////////////////
    public static String login_devices = "/login_devices";
    /**
     * Device management uses /login_devices for the list and /login_device for rename, delete and
     * batch delete.
     */
    public static String login_devices_rename = "/login_device/rename";
    public static String login_devices_delete = "/login_device/delete";
    public static String login_devices_batch_delete = "/login_device/batch_delete";

    /**
     * Sharing paths live under /note: this page path here, and the share, modify, unshare and list
     * paths near the end of the class.
     */
    public static String note_page_shares = "/note/page/shares";

    public static String phonenumber_validity_checks = "/phonenumber_validity_checks";
    public static String sms_username_verify = "/android/sms/username_verify";
    public static String username_verify = "/android/vip/username_verify";
    public static String sms_trade = "/android/sms/trade";
    public static String sms_pay = "/android/sms/pay";
    public static String sms_phonenumber = "/sms_phonenumber";
    ///////////user接口模块//////////////////
    public static String device_verify = "/device/verify";
    public static String send_email_code = "/send_email_code";
    //密码修改
    public static String password_modification_verify = "/password_modification/verify";
    /**
     * Password and username changes each use two paths, a verify path and a set path, held in
     * separate fields.
     */
    public static String password_modificationset_password = "/password_modification/set_password";
    public static String username_modification_set_username = "/username_modification/set_username";
    public static String username_modification_verify = "/username_modification/verify";
    public static String signup_verify = "/signup/verify";
    public static String signup_set_password = "/signup/set_password";
    public static String username_used_checks = "/username_used_checks";
    /**
     * calendar is the only entry in this block that sits under /api/v1.
     */
    public static String calendar = "/api/v1/calendar";
    public static String reset_team_code = "/reset_team_code";
    public static String contact_us = "/contact_us";
    /////////////////////
    public static String timeline_note_move_to_folders = "/timeline_note/to_folder";
    public static String note_share = "/note/share";
    public static String note_share_modify = "/note/share/modify";
    public static String note_unshare = "/note/unshare";
    public static String note_list_shares = "/note/list_shares";
    public static String note_batch_unshare = "/note/batch_unshare";
    /**
     * Bulk read and clear use /all_notifications, while notifications_read, notifications and
     * recent_notifications are separate paths under their own names.
     */
    public static String all_notifications_read = "/all_notifications/read";
    public static String all_notifications_clear = "/all_notifications/clear";
    public static String notifications_read = "/notifications/read";
    public static String notifications = "/notifications";
    public static String recent_notifications = "/recent_notifications";

    /**
     * Batch moves use /notes/batch_to_folder, separate from the per-type to_folder paths declared
     * with each note group.
     */
    public static String batch_to_folder = "/notes/batch_to_folder";
    /**
     * Joining a team sits under /upgrade, apart from the team and crew paths above.
     */
    public static String join_team = "/upgrade/join_team";

}

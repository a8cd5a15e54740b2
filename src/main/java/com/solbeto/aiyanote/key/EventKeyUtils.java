/*
 * Names the events that signal UI and data changes, such as folder edits, calendar refreshes, sync
 * completion, draft changes and chunk updates. Most values repeat their field name. Fields marked
 * final are compile-time constants whose text is inlined where they are used. The non-final ones
 * are ordinary static fields read from this class at runtime.
 */
package com.solbeto.aiyanote.key;

public class EventKeyUtils {
    public static final String note_sidebar = "note_sidebar";//便签侧边栏是否显示
    /**
     * Breaks the lower_snake style of the other keys. The value is exactly RlSettingChange, so any
     * match on it must use that casing.
     */
    public static final String RlSettingChange = "RlSettingChange";//日历设置更新
    public static final String create_folder = "create_folder";//创建文件夹
    public static String sxx_create_chunk = "sxx_create_chunk";//珊瑚笺碎片创建
    public static String sxx_update_chunk = "sxx_update_chunk";//珊瑚笺碎片修改
    public static String close_navigation_view = "close_navigation_view";//关闭侧边栏
    public static String delete_folder = "delete_folder";//删除文件夹
    public static String rename_folder = "rename_folder";//重命名文件夹
    public static String disband_folder = "disband_folder";//解散文件夹
    public static String avatar_change = "avatar_change";//头像更新
    public static String splash_start_scroll = "splash_start_scroll";//更新 - -更新loadingIconView 状态
    public static String notification_note_redirect = "notification_note_redirect";//统一处理通知栏消息跳转
    public static String synchronization_is_completed = "synchronization_is_completed";//主动同步通知
    public static String vip_renew_succeed = "vip_renew_succeed";//续费成功
    public static String calendar_data_change = "calendar_data_change";//日历数据刷新
    public static String calendar_month_dialog_data_change = "calendar_month_dialog_data_change";//日历月份选择视图
    public static String update_show_models = "update_show_models";//修改隐私
    public static String todo_data_change = "todo_data_change";

    public static final String team_date_change = "team_date_change";

    public static final String sxx_calendar = "sxx_calendar";

    public static final String sxx_calendar_crew_change = "sxx_calendar_crew_change";
    /**
     * select_team_change and select_note_team_change carry the same description but are distinct
     * values, so they never compare equal.
     */
    public static final String select_team_change = "select_team_change";//选中团队改变
    public static final String sxx_calendar_side_bar = "sxx_calendar_side_bar";//SXX侧边栏
    public static final String select_note_team_change = "select_note_team_change";//选中团队改变

    public static final String common_note_update = "common_note_update";//便签更新

    public static final String common_note_history_recover = "common_note_history_recover";//历史版本恢复

    public static final String timeline_note_create = "timeline_note_create";//时间轴便签创建

    public static final String timeline_chunk_update = "timeline_chunk_update";//时间轴碎片更新

    public static final String todo_chunk_update = "remind_chunk_update";//待办碎片更新
    public static final String remind_chunk_update = "remind_chunk_update";//提醒碎片更新

    public static String draft_delete = "draft_delete";//删除草稿

    public static String draft_over = "draft_over";//草稿转正式

    /**
     * This is a separate value from calendar_month_dialog_data_change, so the recent-done list and
     * the month picker are signalled independently.
     */
    public static String calendar_month_dialog_done_data = "calendar_month_dialog_done_data";//最近完成的待办

}

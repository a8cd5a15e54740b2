package com.solbeto.aiyanote.key;

public class NoteKeyUtils {
    public static final String http = "http";
    /**
     * nui, uni, nuni and ui hold the same strings as the like-named KeyUtil fields, so values from
     * either class compare equal.
     */
    public static final String nui = "nui";
    public static final String uni = "uni";
    public static final String nuni = "nuni";
    public static final String ui = "ui";
    public static final String background = "background";//背景

    /**
     * A date-only pattern with four-digit year, two-digit month and day, separated by hyphens.
     * Capital MM means month, while lowercase mm would mean minutes.
     */
    public static final String yyyy_MM_dd = "yyyy-MM-dd";

    public static final String common_note = "common_note"; //普通便签筛选
     public static final String todo_note = "todo_note"; //待办便签筛选
     public static final String remind_note = "remind_note"; //提醒便签筛选
     public static final String timeline_note = "timeline_note"; //时间轴便签筛选
     public static final String todo_chunk = "todo_chunk"; //待办碎片筛选
     public static final String remind_chunk = "remind_chunk"; //提醒碎片筛选
     public static final String timeline_chunk = "timeline_chunk"; //时间轴碎片筛选
     public static final String NotAssigned = "NotAssigned"; //未指派的待办
     public static final String assigned_todo_setting = "assigned_todo_setting"; //处理 《小时前》 《小时后》《相同的其他》

     public static final String done_todo_setting = "done_todo_setting";//已完成待办设置
     public static final String today_todo_setting = "today_todo_setting";//今天待办设置
     public static final String coming_todo_setting = "coming_todo_setting";//即将到来待办设置
     public static final String expired_todo_setting = "expired_todo_setting";//待办逾期处理

}

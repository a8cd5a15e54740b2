/*
 * Defines one public static String for each note property or action that an edit can change, such
 * as title, theme, priority, visibility, reminder settings and sub-task state. Each of the values
 * is identical to its field name. None is final, so they are ordinary static fields read at
 * runtime rather than compile-time constants inlined into callers.
 */
package com.solbeto.aiyanote.key;

/**
 * 同步编辑记录字段
 */
public class ErrorKeyUtils {
    public static String privacy = "privacy";//设置隐私便签字段
    public static String all = "all";//批量操作
    public static String theme = "theme";//修改主题字段
    public static String done = "done";//是否完成字段
    public static String custom_theme = "custom_theme";//修改自定义主题字段
    public static String move = "move";//移动便签字段
    public static String priority = "priority";//调整优先级字段
    public static String sort = "sort";//便签置顶
    public static String rename = "rename";//重命名文件夹
    public static String top = "top";//收件箱置顶
    public static String close = "close";//完成操作，待办，提醒关闭操作
    public static String title = "title";//修改标题字段
    public static String content = "content";//修改内容字段
    public static String visibility = "visibility";//修改可见性字段
    public static String todo_chunk_done = "todo_chunk_done";//勾选子任务状态
    public static String todo_chunk_undone = "todo_chunk_undone";//取消子任务状态
    public static String todo_chunk_close = "todo_chunk_close";//完成子任务状态
    public static String notify_user_ids = "notify_user_ids";//提醒用户字段
    public static String notify_type = "notify_type";//修改待办通知方式字段
    public static String remind_time = "remind_time";//修改提醒时间字段
    public static String remind_user_ids = "remind_user_ids";//修改提醒用户字段
    public static String remind_type = "remind_type";//修改提醒类型
    public static String remind_pattern = "remind_pattern";//修改提醒模式
    public static String constant_pattern = "constant_pattern";//修改恒定模式

}

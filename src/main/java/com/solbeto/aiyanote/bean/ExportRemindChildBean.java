/*
 * Holds one reminder sub-block of a note as a flat, mutable export record, with a public getter
 * and setter for each field and a toString that prints all of them. Nothing is derived or
 * validated: each setter stores its argument as given, and each getter returns the stored value.
 * Callers must fill the time fields that fit the chosen remind_pattern. Unset int fields read as 0
 * and unset String fields as null. Accessor names keep the snake_case field names, for example
 * getNote_id and setRemind_days_of_week.
 */
package com.solbeto.aiyanote.bean;

/**
 * 提醒便签导出类
 */
public class ExportRemindChildBean {
    /**
     * Together with chunk_id this identifies the sub-block. Neither value is checked for null,
     * emptiness or duplicates here.
     */
    private String note_id;                     // 便签ID
    private String chunk_id;                    // 便签子块ID

    private String content;                     // 提醒内容
    /**
     * Kept as a free String rather than an enum, so any text is accepted. The labels on the time
     * fields below name the pattern values each field serves.
     */
    private String remind_pattern;              // 提醒模式

    /**
     * Both delivery flags are Strings, not booleans, and no set of allowed values is enforced.
     */
    private String remind_sms;                  // 短信提醒
    private String remind_popup;                // 弹窗提醒
    /**
     * The date and time parts are plain ints with no range check, so a month of 13 or an hour of
     * 25 is stored unchanged. A part the pattern does not use simply stays 0.
     */
    private int remind_year;                    // 提醒年, ONCE
    private int remind_month;                   // 提醒月, ONCE
    private int remind_day;                     // 提醒日, ONCE
    /**
     * The per-month and per-week settings are each a single int. This class does not interpret how
     * a value maps to days.
     */
    private int remind_days_of_month;           // 提醒日期(每月), EVERY_MONTH
    private int remind_days_of_week;            // 提醒日期(每周), EVERY_WEEK
    private int remind_hour;                    // 提醒时(24小时制), ONCE, EVERY_DAY, EVERY_WEEK, EVERY_MONTH, EVERY_YEAR
    private int remind_minute;                  // 提醒分, ONCE, EVERY_DAY, EVERY_WEEK, EVERY_MONTH, EVERY_YEAR
    /**
     * Going by their labels, these four ints and remind_interval describe a repeating window.
     * Nothing here checks that the start comes before the end or that hours stay within 0 to 23.
     */
    private int remind_hour_from;               // 提醒时(从)
    private int remind_hour_to;                 // 提醒时(到)
    private int remind_minute_to;               // 提醒分(到)
    private int remind_minute_from;             // 提醒分(从)
    /**
     * Minutes between reminders according to its label. It is 0 when unset, and negative values
     * are not rejected.
     */
    private int remind_interval;                // 提醒间隔分钟
    /**
     * The whole list is held in one String, and its separator format is chosen by whoever fills
     * it.
     */
    private String remind_user_ids;             // 提醒用户ID列表

    /**
     * An int that defaults to 0, so records that never get a sort value all compare equal.
     */
    private int sort;                           // 排序序号
    private String top;                         // 置顶标识
    private String done;                        // 完成标识
    /**
     * A free-form String that this class carries through without reading it.
     */
    private String android_extras;              // Android个体字段

    public String getNote_id() {
        return note_id;
    }

    /**
     * This setter and every other one assign the argument directly, without trimming, copying or
     * checking it.
     */
    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getChunk_id() {
        return chunk_id;
    }

    public void setChunk_id(String chunk_id) {
        this.chunk_id = chunk_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemind_sms() {
        return remind_sms;
    }

    public void setRemind_sms(String remind_sms) {
        this.remind_sms = remind_sms;
    }

    public String getRemind_popup() {
        return remind_popup;
    }

    public void setRemind_popup(String remind_popup) {
        this.remind_popup = remind_popup;
    }

    public int getRemind_year() {
        return remind_year;
    }

    public void setRemind_year(int remind_year) {
        this.remind_year = remind_year;
    }

    public int getRemind_month() {
        return remind_month;
    }

    public void setRemind_month(int remind_month) {
        this.remind_month = remind_month;
    }

    public int getRemind_day() {
        return remind_day;
    }

    public void setRemind_day(int remind_day) {
        this.remind_day = remind_day;
    }

    public int getRemind_hour() {
        return remind_hour;
    }

    public void setRemind_hour(int remind_hour) {
        this.remind_hour = remind_hour;
    }

    public int getRemind_minute() {
        return remind_minute;
    }

    public void setRemind_minute(int remind_minute) {
        this.remind_minute = remind_minute;
    }

    public String getRemind_user_ids() {
        return remind_user_ids;
    }

    public void setRemind_user_ids(String remind_user_ids) {
        this.remind_user_ids = remind_user_ids;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getAndroid_extras() {
        return android_extras;
    }

    public void setAndroid_extras(String android_extras) {
        this.android_extras = android_extras;
    }

    /**
     * The remind_pattern accessors and those that follow are declared after the rest. Their
     * position has no effect on behaviour.
     */
    public String getRemind_pattern() {
        return remind_pattern;
    }

    public void setRemind_pattern(String remind_pattern) {
        this.remind_pattern = remind_pattern;
    }

    public int getRemind_days_of_month() {
        return remind_days_of_month;
    }

    public void setRemind_days_of_month(int remind_days_of_month) {
        this.remind_days_of_month = remind_days_of_month;
    }

    public int getRemind_days_of_week() {
        return remind_days_of_week;
    }

    public void setRemind_days_of_week(int remind_days_of_week) {
        this.remind_days_of_week = remind_days_of_week;
    }

    public int getRemind_hour_from() {
        return remind_hour_from;
    }

    public void setRemind_hour_from(int remind_hour_from) {
        this.remind_hour_from = remind_hour_from;
    }

    public int getRemind_hour_to() {
        return remind_hour_to;
    }

    public void setRemind_hour_to(int remind_hour_to) {
        this.remind_hour_to = remind_hour_to;
    }

    public int getRemind_minute_to() {
        return remind_minute_to;
    }

    public void setRemind_minute_to(int remind_minute_to) {
        this.remind_minute_to = remind_minute_to;
    }

    public int getRemind_minute_from() {
        return remind_minute_from;
    }

    public void setRemind_minute_from(int remind_minute_from) {
        this.remind_minute_from = remind_minute_from;
    }

    public int getRemind_interval() {
        return remind_interval;
    }

    public void setRemind_interval(int remind_interval) {
        this.remind_interval = remind_interval;
    }

    @Override
    public String toString() {
        // Builds a one-line dump in field declaration order. String fields are wrapped in single
        // quotes, ints are printed bare, and a null String appears as 'null'. For example, if only
        // note_id "n1" and remind_hour 9 are set, the text starts
        // ExportRemindChildBean{note_id='n1', chunk_id='null', and later contains remind_hour=9,
        // remind_minute=0.
        return "ExportRemindChildBean{" +
                "note_id='" + note_id + '\'' +
                ", chunk_id='" + chunk_id + '\'' +
                ", content='" + content + '\'' +
                ", remind_pattern='" + remind_pattern + '\'' +
                ", remind_sms='" + remind_sms + '\'' +
                ", remind_popup='" + remind_popup + '\'' +
                ", remind_year=" + remind_year +
                ", remind_month=" + remind_month +
                ", remind_day=" + remind_day +
                ", remind_days_of_month=" + remind_days_of_month +
                ", remind_days_of_week=" + remind_days_of_week +
                ", remind_hour=" + remind_hour +
                ", remind_minute=" + remind_minute +
                ", remind_hour_from=" + remind_hour_from +
                ", remind_hour_to=" + remind_hour_to +
                ", remind_minute_to=" + remind_minute_to +
                ", remind_minute_from=" + remind_minute_from +
                ", remind_interval=" + remind_interval +
                ", remind_user_ids='" + remind_user_ids + '\'' +
                ", sort=" + sort +
                ", top='" + top + '\'' +
                ", done='" + done + '\'' +
                ", android_extras='" + android_extras + '\'' +
                '}';
    }
}

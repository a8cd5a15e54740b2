/*
 * Holds one timeline sub-block of a note as a flat, mutable export record: identifiers, content, a
 * single reminder date and time, delivery flags and list state, each with a plain getter and
 * setter. It has the reminder export record's fields minus the pattern, the per-week and per-month
 * days, and the window and interval fields, so only one date and time can be stored. Nothing is
 * computed or checked. Unset ints read as 0 and unset Strings as null.
 */
package com.solbeto.aiyanote.bean;

/**
 * 时间线便签导出类
 */
public class ExportTimeLineChildBean {
    /**
     * note_id plus chunk_id identify the sub-block. No null or uniqueness check is made.
     */
    private String note_id;                     // 便签ID
    private String chunk_id;                    // 便签子块ID

    private String content;                     // 提醒内容

    /**
     * String flags, so any text is accepted and no allowed values are enforced.
     */
    private String remind_sms;                  // 短信提醒
    private String remind_popup;                // 弹窗提醒
    /**
     * Plain ints with no range check. A date that is never set reads as year 0, month 0, day 0,
     * which callers must tell apart from a real date themselves.
     */
    private int remind_year;                    // 提醒年, ONCE
    private int remind_month;                   // 提醒月, ONCE
    private int remind_day;                     // 提醒日, ONCE
    private int remind_hour;                    // 提醒时(24小时制), ONCE, EVERY_DAY, EVERY_WEEK, EVERY_MONTH, EVERY_YEAR
    private int remind_minute;                  // 提醒分, ONCE, EVERY_DAY, EVERY_WEEK, EVERY_MONTH, EVERY_YEAR
    /**
     * One String holds the whole list, and its separator is the caller's choice.
     */
    private String remind_user_ids;             // 提醒用户ID列表

    /**
     * Defaults to 0, so unsorted entries all compare equal.
     */
    private int sort;                           // 排序序号
    /**
     * top and done are Strings rather than booleans, so their meaning depends on the values
     * callers agree on.
     */
    private String top;                         // 置顶标识
    private String done;                        // 完成标识
    private String android_extras;              // Android个体字段

    public String getNote_id() {
        return note_id;
    }

    /**
     * Setters assign the argument unchanged; none copies or validates it.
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

    @Override
    public String toString() {
        // Dumps the fields in declaration order, with Strings in single quotes and ints bare; a
        // null String prints as 'null'. For example, with only remind_hour 18 and remind_minute 5
        // set, the text contains remind_year=0, remind_hour=18, remind_minute=5 and
        // content='null'.
        return "ExportToDoChildBean{" +
                "note_id='" + note_id + '\'' +
                ", chunk_id='" + chunk_id + '\'' +
                ", content='" + content + '\'' +
                ", remind_sms='" + remind_sms + '\'' +
                ", remind_popup='" + remind_popup + '\'' +
                ", remind_year=" + remind_year +
                ", remind_month=" + remind_month +
                ", remind_day=" + remind_day +
                ", remind_hour=" + remind_hour +
                ", remind_minute=" + remind_minute +
                ", remind_user_ids='" + remind_user_ids + '\'' +
                ", sort=" + sort +
                ", top='" + top + '\'' +
                ", done='" + done + '\'' +
                ", android_extras='" + android_extras + '\'' +
                '}';
    }
}

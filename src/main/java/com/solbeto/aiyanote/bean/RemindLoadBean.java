/*
 * Holds one reminder record as plain mutable fields, with a getter and setter for each field and a
 * toString that prints all of them. Nearly every value is kept as a String with no parsing or
 * range check, including the date parts, time bounds, interval, flags and user id list, so callers
 * must convert and validate it themselves. The three timestamps and top_at are longs and sort is
 * an int, and all of these read 0 until they are set.
 */
package com.solbeto.aiyanote.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String field null and
 * every number 0; code that reads a partly filled bean must expect those values.
 */
public class RemindLoadBean {
    /**
     * The ids are plain Strings, and equals and hashCode are not overridden, so two beans with the
     * same ids are still distinct keys in sets and maps.
     */
    private String note_id;
    private String chunk_id;
    /**
     * Kept as a String, apart from the long top_at further down; nothing in this class keeps the
     * two in step.
     */
    private String top;
    private String team_id;
    private String team_role;
    /**
     * Stored as given, null included; no setter here trims or checks its argument.
     */
    private String content;
    /**
     * The pattern and channel values are Strings, so any text, including an empty string, passes
     * through unchecked.
     */
    private String remind_pattern;
    private String remind_sms;
    private String remind_popup;
    /**
     * Year, month, day, hour and minute are separate Strings, so a month of "13" or a minute of
     * "75" is accepted here; any code that builds a date from them has to check ranges.
     */
    private String remind_year;
    private String remind_month;
    private String remind_day;
    private String remind_hour;
    private String remind_minute;
    /**
     * Days of the month are packed into a single String, and this class enforces no format for it.
     */
    private String remind_days_of_month;//日
    private String remind_days_of_week;//周
    private String remind_calendar;
    /**
     * The hour and minute bounds are four independent Strings; nothing here ensures that the from
     * time comes before the to time.
     */
    private String remind_hour_from;
    private String remind_hour_to;
    private String remind_minute_from;
    private String remind_minute_to;
    /**
     * Stored as text, so an interval of "0" or a negative value is not rejected here.
     */
    private String remind_interval;//提醒间隔
    /**
     * Any number of user ids shares this one String; splitting it is left to callers.
     */
    private String remind_user_ids;
    /**
     * These timestamps default to 0 when never set, so reading the bean cannot tell an unset time
     * from a stored 0.
     */
    private long create_at;
    private long update_at;
    private long delete_at;
    /**
     * Held as a String, not a boolean, so any check against it has to compare text.
     */
    private String complete;
    private long top_at;
    /**
     * Defaults to 0 when unset, as int fields do, so an unsorted bean ties with one explicitly
     * given 0.
     */
    private int sort;

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getChunk_id() {
        return chunk_id;
    }

    public void setChunk_id(String chunk_id) {
        this.chunk_id = chunk_id;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_role() {
        return team_role;
    }

    public void setTeam_role(String team_role) {
        this.team_role = team_role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemind_pattern() {
        return remind_pattern;
    }

    public void setRemind_pattern(String remind_pattern) {
        this.remind_pattern = remind_pattern;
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

    public String getRemind_year() {
        return remind_year;
    }

    public void setRemind_year(String remind_year) {
        this.remind_year = remind_year;
    }

    public String getRemind_month() {
        return remind_month;
    }

    public void setRemind_month(String remind_month) {
        this.remind_month = remind_month;
    }

    public String getRemind_day() {
        return remind_day;
    }

    public void setRemind_day(String remind_day) {
        this.remind_day = remind_day;
    }

    public String getRemind_hour() {
        return remind_hour;
    }

    public void setRemind_hour(String remind_hour) {
        this.remind_hour = remind_hour;
    }

    public String getRemind_minute() {
        return remind_minute;
    }

    public void setRemind_minute(String remind_minute) {
        this.remind_minute = remind_minute;
    }

    public String getRemind_days_of_month() {
        return remind_days_of_month;
    }

    public void setRemind_days_of_month(String remind_days_of_month) {
        this.remind_days_of_month = remind_days_of_month;
    }

    public String getRemind_days_of_week() {
        return remind_days_of_week;
    }

    public void setRemind_days_of_week(String remind_days_of_week) {
        this.remind_days_of_week = remind_days_of_week;
    }

    public String getRemind_calendar() {
        return remind_calendar;
    }

    public void setRemind_calendar(String remind_calendar) {
        this.remind_calendar = remind_calendar;
    }

    public String getRemind_hour_from() {
        return remind_hour_from;
    }

    public void setRemind_hour_from(String remind_hour_from) {
        this.remind_hour_from = remind_hour_from;
    }

    public String getRemind_hour_to() {
        return remind_hour_to;
    }

    public void setRemind_hour_to(String remind_hour_to) {
        this.remind_hour_to = remind_hour_to;
    }

    public String getRemind_minute_from() {
        return remind_minute_from;
    }

    public void setRemind_minute_from(String remind_minute_from) {
        this.remind_minute_from = remind_minute_from;
    }

    public String getRemind_minute_to() {
        return remind_minute_to;
    }

    public void setRemind_minute_to(String remind_minute_to) {
        this.remind_minute_to = remind_minute_to;
    }

    public String getRemind_interval() {
        return remind_interval;
    }

    public void setRemind_interval(String remind_interval) {
        this.remind_interval = remind_interval;
    }

    public String getRemind_user_ids() {
        return remind_user_ids;
    }

    public void setRemind_user_ids(String remind_user_ids) {
        this.remind_user_ids = remind_user_ids;
    }

    public long getCreate_at() {
        return create_at;
    }

    /**
     * Stores the raw long; this class neither implies nor converts a unit.
     */
    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public long getDelete_at() {
        return delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public long getTop_at() {
        return top_at;
    }

    public void setTop_at(long top_at) {
        this.top_at = top_at;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null note_id prints as
        // note_id='null', the same as the text "null", so the output cannot tell those cases
        // apart, and content is printed in full however long it is.
        return "RemindLoadBean{" +
                "note_id='" + note_id + '\'' +
                ", chunk_id='" + chunk_id + '\'' +
                ", top='" + top + '\'' +
                ", team_id='" + team_id + '\'' +
                ", team_role='" + team_role + '\'' +
                ", content='" + content + '\'' +
                ", remind_pattern='" + remind_pattern + '\'' +
                ", remind_sms='" + remind_sms + '\'' +
                ", remind_popup='" + remind_popup + '\'' +
                ", remind_year='" + remind_year + '\'' +
                ", remind_month='" + remind_month + '\'' +
                ", remind_day='" + remind_day + '\'' +
                ", remind_hour='" + remind_hour + '\'' +
                ", remind_minute='" + remind_minute + '\'' +
                ", remind_days_of_month='" + remind_days_of_month + '\'' +
                ", remind_days_of_week='" + remind_days_of_week + '\'' +
                ", remind_calendar='" + remind_calendar + '\'' +
                ", remind_hour_from='" + remind_hour_from + '\'' +
                ", remind_hour_to='" + remind_hour_to + '\'' +
                ", remind_minute_from='" + remind_minute_from + '\'' +
                ", remind_minute_to='" + remind_minute_to + '\'' +
                ", remind_interval='" + remind_interval + '\'' +
                ", remind_user_ids='" + remind_user_ids + '\'' +
                ", create_at=" + create_at +
                ", update_at=" + update_at +
                ", delete_at=" + delete_at +
                ", complete='" + complete + '\'' +
                ", top_at=" + top_at +
                ", sort=" + sort +
                '}';
    }
}

/*
 * Holds a flat set of values keyed by note_id and chunk_id: identifiers, text flags and content, a
 * group of remind_* values kept as text, a parallel group of notify_* values kept partly as ints,
 * the constant_* values and a sort key. Callers fill it through setters and read it through
 * getters. No method checks a value or links one field to another. The five boxed Long timestamps
 * are the only fields whose getters rewrite what is stored, turning null into 0, and toString
 * writes out every field in declaration order.
 */
package com.solbeto.aiyanote.bean;

public class StandByLoadBean {
    /**
     * Identifiers are returned exactly as set; unlike StandBysBean, no getter here replaces a null
     * id with an empty string.
     */
    private String note_id;
    private String chunk_id;
    private String team_id;
    private String team_role;
    /**
     * top and done are text flags, and their timestamps top_at and done_at are separate Long
     * fields; nothing here keeps a flag and its timestamp in step.
     */
    private String top;
    private String done;
    /**
     * Returned as stored, with no trimming or length limit applied.
     */
    private String content;
    private String remind_sms;
    private String remind_popup;
    /**
     * The reminder date and time parts are Strings, so an unset part reads back as null, while the
     * matching notify_* parts below are ints that read back as 0.
     */
    private String remind_year;
    private String remind_month;
    private String remind_day;
    private String remind_hour;
    private String remind_minute;
    /**
     * Held as one String; any list structure inside it is left to the code that reads it.
     */
    private String remind_user_ids;
    /**
     * Boxed, so an unset timestamp stays null; toString prints it as null while the getters report
     * 0.
     */
    private Long create_at;
    private Long update_at;
    private Long delete_at;
    private Long done_at;
    private Long top_at;
    /**
     * Held apart from the constant_* detail fields; the class sets no relation between them.
     */
    private String constant;
    private String notify_sms;
    private String notify_popup;
    /**
     * Primitive ints default to 0 on a new bean, so a stored 0 cannot be told apart from a value
     * that was never set.
     */
    private int notify_year;
    private int notify_month;
    private int notify_day;
    private int notify_hour;
    private int notify_minute;
    private String notify_user_ids;
    /**
     * Kept as plain strings; this class neither parses nor splits them.
     */
    private String notify_predefined_aheads;
    private String notify_custom_aheads;
    private String constant_pattern;
    /**
     * These are ints while constant_days_of_year and constant_dates are Strings; like every int
     * field here, an unset value reads as 0.
     */
    private int constant_days_of_week;
    private int constant_days_of_month;
    private int constant_months_of_year;
    private String constant_days_of_year;
    private String constant_dates;
    /**
     * The from and to range is kept as six separate int parts. Nothing checks that the from date
     * comes before the to date or that a part lies in calendar range, so a month of 13 or a day of
     * 0 is stored as given.
     */
    private int constant_year_from;
    private int constant_month_from;
    private int constant_day_from;
    private int constant_year_to;
    private int constant_month_to;
    private int constant_day_to;
    private String constant_over_pattern;
    /**
     * Defaults to 0 when never set, the same as the other int fields.
     */
    private int constant_times;
    private String constant_at;
    /**
     * Sort key that defaults to 0, so records whose sort was never set all share the value 0.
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

    public String getRemind_user_ids() {
        return remind_user_ids;
    }

    public void setRemind_user_ids(String remind_user_ids) {
        this.remind_user_ids = remind_user_ids;
    }

    /**
     * The field is a boxed Long but the getter returns a primitive, and unboxing null would throw
     * NullPointerException, so null becomes 0. Example: on a fresh bean getCreate_at() returns 0
     * while toString shows create_at=null.
     */
    public long getCreate_at() {
        if (create_at == null) return 0;
        return create_at;
    }

    /**
     * Takes a primitive, so autoboxing always stores a non-null value; once set, the field cannot
     * be put back to null through this setter.
     */
    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    /**
     * Same null-to-0 fallback as getCreate_at; setUpdate_at likewise always stores a non-null
     * value.
     */
    public long getUpdate_at() {
        if (update_at == null) return 0;
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    /**
     * Same null-to-0 fallback; a bean whose delete_at was never set reports 0.
     */
    public long getDelete_at() {
        if (delete_at == null) return 0;
        return delete_at;
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    /**
     * top_at and done_at use the same fallback, so a missing time reads as 0 rather than failing.
     */
    public long getTop_at() {
        if (top_at == null) return 0;
        return top_at;
    }

    public void setTop_at(long top_at) {
        this.top_at = top_at;
    }

    public long getDone_at() {
        if (done_at == null) return 0;
        return done_at;
    }

    public void setDone_at(long done_at) {
        this.done_at = done_at;
    }

    public String getConstant() {
        return constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }

    public String getNotify_sms() {
        return notify_sms;
    }

    public void setNotify_sms(String notify_sms) {
        this.notify_sms = notify_sms;
    }

    public String getNotify_popup() {
        return notify_popup;
    }

    public void setNotify_popup(String notify_popup) {
        this.notify_popup = notify_popup;
    }

    public int getNotify_year() {
        return notify_year;
    }

    /**
     * Accepts any int, including negatives or out-of-range values, with no check.
     */
    public void setNotify_year(int notify_year) {
        this.notify_year = notify_year;
    }

    public int getNotify_month() {
        return notify_month;
    }

    public void setNotify_month(int notify_month) {
        this.notify_month = notify_month;
    }

    public int getNotify_day() {
        return notify_day;
    }

    public void setNotify_day(int notify_day) {
        this.notify_day = notify_day;
    }

    public int getNotify_hour() {
        return notify_hour;
    }

    public void setNotify_hour(int notify_hour) {
        this.notify_hour = notify_hour;
    }

    public int getNotify_minute() {
        return notify_minute;
    }

    public void setNotify_minute(int notify_minute) {
        this.notify_minute = notify_minute;
    }

    public String getNotify_user_ids() {
        return notify_user_ids;
    }

    public void setNotify_user_ids(String notify_user_ids) {
        this.notify_user_ids = notify_user_ids;
    }

    public String getNotify_predefined_aheads() {
        return notify_predefined_aheads;
    }

    public void setNotify_predefined_aheads(String notify_predefined_aheads) {
        this.notify_predefined_aheads = notify_predefined_aheads;
    }

    public String getNotify_custom_aheads() {
        return notify_custom_aheads;
    }

    public void setNotify_custom_aheads(String notify_custom_aheads) {
        this.notify_custom_aheads = notify_custom_aheads;
    }

    public String getConstant_pattern() {
        return constant_pattern;
    }

    public void setConstant_pattern(String constant_pattern) {
        this.constant_pattern = constant_pattern;
    }

    public int getConstant_days_of_week() {
        return constant_days_of_week;
    }

    public void setConstant_days_of_week(int constant_days_of_week) {
        this.constant_days_of_week = constant_days_of_week;
    }

    public int getConstant_days_of_month() {
        return constant_days_of_month;
    }

    public void setConstant_days_of_month(int constant_days_of_month) {
        this.constant_days_of_month = constant_days_of_month;
    }

    public int getConstant_months_of_year() {
        return constant_months_of_year;
    }

    public void setConstant_months_of_year(int constant_months_of_year) {
        this.constant_months_of_year = constant_months_of_year;
    }

    public String getConstant_days_of_year() {
        return constant_days_of_year;
    }

    public void setConstant_days_of_year(String constant_days_of_year) {
        this.constant_days_of_year = constant_days_of_year;
    }

    public String getConstant_dates() {
        return constant_dates;
    }

    public void setConstant_dates(String constant_dates) {
        this.constant_dates = constant_dates;
    }

    public int getConstant_year_from() {
        return constant_year_from;
    }

    public void setConstant_year_from(int constant_year_from) {
        this.constant_year_from = constant_year_from;
    }

    public int getConstant_month_from() {
        return constant_month_from;
    }

    public void setConstant_month_from(int constant_month_from) {
        this.constant_month_from = constant_month_from;
    }

    public int getConstant_day_from() {
        return constant_day_from;
    }

    public void setConstant_day_from(int constant_day_from) {
        this.constant_day_from = constant_day_from;
    }

    public int getConstant_year_to() {
        return constant_year_to;
    }

    public void setConstant_year_to(int constant_year_to) {
        this.constant_year_to = constant_year_to;
    }

    public int getConstant_month_to() {
        return constant_month_to;
    }

    public void setConstant_month_to(int constant_month_to) {
        this.constant_month_to = constant_month_to;
    }

    public int getConstant_day_to() {
        return constant_day_to;
    }

    public void setConstant_day_to(int constant_day_to) {
        this.constant_day_to = constant_day_to;
    }

    public String getConstant_over_pattern() {
        return constant_over_pattern;
    }

    public void setConstant_over_pattern(String constant_over_pattern) {
        this.constant_over_pattern = constant_over_pattern;
    }

    public int getConstant_times() {
        return constant_times;
    }

    public void setConstant_times(int constant_times) {
        this.constant_times = constant_times;
    }

    public String getConstant_at() {
        return constant_at;
    }

    public void setConstant_at(String constant_at) {
        this.constant_at = constant_at;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Joins the raw fields instead of calling the getters, so an unset timestamp appears here
        // as null but as 0 through its getter. String values are wrapped in single quotes and
        // numbers are not, for example note_id='a1', sort=0.
        return "StandByLoadBean{" +
                "note_id='" + note_id + '\'' +
                ", chunk_id='" + chunk_id + '\'' +
                ", team_id='" + team_id + '\'' +
                ", team_role='" + team_role + '\'' +
                ", top='" + top + '\'' +
                ", done='" + done + '\'' +
                ", content='" + content + '\'' +
                ", remind_sms='" + remind_sms + '\'' +
                ", remind_popup='" + remind_popup + '\'' +
                ", remind_year='" + remind_year + '\'' +
                ", remind_month='" + remind_month + '\'' +
                ", remind_day='" + remind_day + '\'' +
                ", remind_hour='" + remind_hour + '\'' +
                ", remind_minute='" + remind_minute + '\'' +
                ", remind_user_ids='" + remind_user_ids + '\'' +
                ", create_at=" + create_at +
                ", update_at=" + update_at +
                ", delete_at=" + delete_at +
                ", done_at=" + done_at +
                ", top_at=" + top_at +
                ", constant='" + constant + '\'' +
                ", notify_sms='" + notify_sms + '\'' +
                ", notify_popup='" + notify_popup + '\'' +
                ", notify_year=" + notify_year +
                ", notify_month=" + notify_month +
                ", notify_day=" + notify_day +
                ", notify_hour=" + notify_hour +
                ", notify_minute=" + notify_minute +
                ", notify_user_ids='" + notify_user_ids + '\'' +
                ", notify_predefined_aheads='" + notify_predefined_aheads + '\'' +
                ", notify_custom_aheads='" + notify_custom_aheads + '\'' +
                ", constant_pattern='" + constant_pattern + '\'' +
                ", constant_days_of_week=" + constant_days_of_week +
                ", constant_days_of_month=" + constant_days_of_month +
                ", constant_months_of_year=" + constant_months_of_year +
                ", constant_days_of_year='" + constant_days_of_year + '\'' +
                ", constant_dates='" + constant_dates + '\'' +
                ", constant_year_from=" + constant_year_from +
                ", constant_month_from=" + constant_month_from +
                ", constant_day_from=" + constant_day_from +
                ", constant_year_to=" + constant_year_to +
                ", constant_month_to=" + constant_month_to +
                ", constant_day_to=" + constant_day_to +
                ", constant_over_pattern='" + constant_over_pattern + '\'' +
                ", constant_times=" + constant_times +
                ", constant_at='" + constant_at + '\'' +
                ", sort=" + sort +
                '}';
    }
}

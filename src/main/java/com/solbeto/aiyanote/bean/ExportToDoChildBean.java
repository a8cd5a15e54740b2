/*
 * Holds one to-do sub-block of a note as a flat, mutable export record. It covers state flags, a
 * remind_* block, lifecycle timestamps, a notify_* block, and the settings of a repeat rule. Every
 * member is a plain getter, setter or toString, so the class stores whatever it is given and
 * derives nothing; nothing here links the remind_* and notify_* groups to each other. The groups
 * use different types: remind_* date parts are Strings, notify_* parts are ints, and the *_at
 * timestamps are boxed Longs, so an absent timestamp shows as null rather than 0. Which constant_*
 * fields matter depends on the free Strings constant_pattern and constant_over_pattern.
 */
package com.solbeto.aiyanote.bean;

/**
 * 定时便签导出类
 */
public class ExportToDoChildBean {
    /**
     * note_id plus chunk_id identify the sub-block, and neither is checked.
     */
    private String note_id;                     // 便签ID
    private String chunk_id;                    // 便签子块ID

    /**
     * String flags, so any text is accepted. The related times sit in top_at and done_at, and this
     * class does not keep the flags and times in step.
     */
    private String top;                         // 置顶标识
    private String done;                        // 完成标识

    private String content;                     // 提醒内容
    private String remind_sms;                  // 短信提醒
    private String remind_popup;                // 弹窗提醒
    /**
     * Unlike the int notify_* parts, these date parts are Strings. An unset part is therefore null
     * rather than 0, and a value such as "7" or "07" is kept exactly as given.
     */
    private String remind_year;                 // 提醒年
    private String remind_month;                // 提醒月
    private String remind_day;                  // 提醒日
    private String remind_hour;                 // 提醒时(24小时制)
    private String remind_minute;               // 提醒分
    /**
     * The whole list is in one String, and its separator is the caller's choice.
     */
    private String remind_user_ids;             // 提醒用户ID列表

    /**
     * Boxed Longs, so an unset time stays null and toString prints create_at=null. The time unit
     * is not fixed by this class.
     */
    private Long create_at;                     // 便签创建时间
    private Long update_at;                     // 便签修改时间
    private Long delete_at;                     // 便签删除时间
    private Long done_at;                       // 便签完成时间
    private Long top_at;                        // 便签置顶时间

    /**
     * The repeat flag is a String, and nothing here ties it to constant_pattern being set.
     */
    private String constant;                    // 是否为重复
    private String notify_sms;                  // 短信提醒
    private String notify_popup;                // 弹窗提醒
    /**
     * Plain ints with no range check, and unset parts read as 0.
     */
    private int notify_year;                    // 提醒年
    private int notify_month;                   // 提醒月
    private int notify_day;                     // 提醒日
    private int notify_hour;                    // 提醒时(24小时制)
    private int notify_minute;                  // 提醒分
    private String notify_user_ids;             // 提醒用户ID列表
    /**
     * Both ahead lists are single Strings whose format is decided by the caller.
     */
    private String notify_predefined_aheads;    // 预定的提前提醒列表
    private String notify_custom_aheads;        // 自定义的提前提醒列表

    /**
     * A free String that selects which constant_* fields below apply. No enum guards it, so an
     * unknown value is stored silently.
     */
    private String constant_pattern;            // 重复模式

    private int constant_days_of_week;          // EVERY_WEEK
    private int constant_days_of_month;         // EVERY_MONTH
    /**
     * An int has 32 bits, enough for 12 months. Which bit stands for which month is left to the
     * code that fills and reads the value, and 0 means no month is marked.
     */
    private int constant_months_of_year;        // EVERY_YEAR月位图（不为0的bit位表示要提醒）
    /**
     * Stored as a String rather than an int bitmap, unlike the week, month and month-of-year
     * fields.
     */
    private String constant_days_of_year;       // EVERY_YEAR
    /**
     * Per its label, the bits count offsets within the from/to date range. The String encoding of
     * those bits is not defined here.
     */
    private String constant_dates;              // CUSTOMIZED，存储日期范围内的偏移量（不为0的bit位表示执行日期）
    /**
     * The start and end dates are split into int parts with no range or ordering check. Unset
     * parts read as 0, so a rule given no end date has constant_year_to 0.
     */
    private int constant_year_from;             // 重复开始年份
    private int constant_month_from;            // 重复开始月份
    private int constant_day_from;              // 重复开始日期
    private int constant_year_to;               // 重复截止年份
    private int constant_month_to;              // 重复截止月份
    private int constant_day_to;                // 重复截止日期
    /**
     * Per its label it is NULL, DATE or TIMES. Choosing between the *_to fields and constant_times
     * is left to the code that reads this value.
     */
    private String constant_over_pattern;       // 结束模式，NULL、DATE、TIMES
    /**
     * An int count that is 0 when unset, and negative values are not rejected.
     */
    private int constant_times;                 // 重复次数
    /**
     * Holds a paragraph ID as a String, not a position.
     */
    private String constant_at;                 // 重复标志所在段落ID

    private int sort;                           // 排序序号
    /**
     * A primitive boolean, so it is false until set. Its accessor is named isCheck rather than
     * getCheck, following the JavaBeans boolean convention.
     */
    private boolean check;                      // 勾选
    private String android_extras;              // Android个体字段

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
     * Returns the boxed Long. Assigning a null result to a primitive long at a call site throws
     * NullPointerException through auto-unboxing.
     */
    public Long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

    public Long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }

    public Long getDelete_at() {
        return delete_at;
    }

    public void setDelete_at(Long delete_at) {
        this.delete_at = delete_at;
    }

    public Long getDone_at() {
        return done_at;
    }

    public void setDone_at(Long done_at) {
        this.done_at = done_at;
    }

    public Long getTop_at() {
        return top_at;
    }

    public void setTop_at(Long top_at) {
        this.top_at = top_at;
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

    /**
     * Reading constant_pattern is how a caller decides which of the constant_* getters below hold
     * real values.
     */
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getAndroid_extras() {
        return android_extras;
    }

    public void setAndroid_extras(String android_extras) {
        this.android_extras = android_extras;
    }

    @Override
    public String toString() {
        // Dumps all fields in declaration order. Strings, including the String remind_* date
        // parts, are wrapped in single quotes, while ints, Longs and the boolean are printed bare.
        // For example, remind_hour "9" prints as remind_hour='9', notify_hour 9 as notify_hour=9,
        // and an unset create_at as create_at=null.
        return "ExportToDoChildBean{" +
                "note_id='" + note_id + '\'' +
                ", chunk_id='" + chunk_id + '\'' +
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
                ", check=" + check +
                ", android_extras='" + android_extras + '\'' +
                '}';
    }
}

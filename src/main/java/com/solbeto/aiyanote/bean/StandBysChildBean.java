/*
 * Holds one child item of a note as a mutable bean, with one field per stored column, built
 * through the all-fields constructor, the empty constructor plus setters, or clone. Most setters
 * store their argument as is, but many getters return a default instead of the stored value: an
 * empty string, "off", "nuni", or a value taken from the matching remind_* field. The notify_*
 * getters and getConstant_pattern read the remind_* fields as a fallback, so their results depend
 * on both groups of fields. setContent also keeps content_text in step with content. toString
 * prints the raw fields, not the getter results, so its output can differ from what the getters
 * return.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

/**
 * 便签子项实体类
 */
public class StandBysChildBean implements Cloneable {
    /**
     * Boxed Long, unlike the primitive timestamps below, so it can be null; the empty constructor
     * leaves it null, and toString then prints "null".
     */
    private Long id;
    private String  note_id;
    private String  chunk_id;
    private String  server_id;
    private String  team_id;
    private String  team_role;
    private String  top;
    /**
     * Stored exactly as set; getDone returns "off" in its place whenever Util.isLocal accepts the
     * stored text.
     */
    private String  done;
    private String  content;
    /**
     * The remind_* fields are strings even where they hold numbers, because the notify_* getters
     * parse remind_year through remind_minute with Integer.parseInt when falling back to them. In
     * that path they must hold decimal integer text.
     */
    private String  remind_sms;
    private String  remind_popup;
    private String  remind_year;
    private String  remind_month;
    private String  remind_day;
    private String  remind_hour;
    private String  remind_minute;
    private String  remind_user_ids;
    /**
     * Primitive long timestamps default to 0 after the empty constructor; the Long-taking setter
     * overloads further down unbox into these same fields.
     */
    private long    create_at;
    private long    update_at;
    private long    delete_at;
    private long    done_at;
    private long    top_at;
    private String  constant;
    /**
     * notify_sms and notify_popup fall back to remind_sms and remind_popup in their getters
     * whenever Util.isLocal accepts the notify value.
     */
    private String  notify_sms;
    private String  notify_popup;
    /**
     * Their getters treat a stored 0 as unset and return the parsed remind_* string instead. For
     * example, notify_hour 0 with remind_hour "9" reads back as 9.
     */
    private int     notify_year;
    private int     notify_month;
    private int     notify_day;
    private int     notify_hour;
    private int     notify_minute;
    private String  notify_user_ids;
    private String  notify_predefined_aheads;
    private String  notify_custom_aheads;
    /**
     * When Util.isLocal accepts this value, getConstant_pattern builds a replacement ("once" or
     * "") from the remind flags instead of returning it.
     */
    private String  constant_pattern;
    private int     constant_days_of_week;
    private int     constant_days_of_month;
    private int     constant_months_of_year;
    private String  constant_days_of_year;
    private String  constant_dates;
    private int     constant_year_from;
    private int     constant_month_from;
    private int     constant_day_from;
    private int     constant_year_to;
    private int     constant_month_to;
    private int     constant_day_to;
    private String  constant_over_pattern;
    private int     constant_times;
    private String  constant_at;
    private String  creater_id;
    private String  creater_nickname;
    private String  creater_username;
    private String  doer_id;
    private String  doer_nickname;
    private String  doer_username;
    private String  closed;
    /**
     * Primitive long with no getter fallback; getLocal_at returns whatever was last stored, 0 by
     * default.
     */
    private long     local_at;
    private int sort;
    private boolean  check;//是否多选
    private boolean  standbyboolean1;//备用
    private boolean  standbyboolean2;//备用
    private String standbyString1;//备用
    private String standbyString2;//备用
    private int requestcode;//请求code
    private int requestcode2;//请求code
    private String  notify_desktop_popup;
    private String  notify_mobile_popup;
    private String  priority;
    private String user_id;
    private String parent_folder_id;
    private String folder_id;
    private long fold_at;
    private String creater_fuzzy_username;
    private String doer_fuzzy_username;
    private String over_user_ids;
    /**
     * Normally derived from content by setContent through StringUtils.getNoImgContent. The
     * constructor and setContent_text store it directly, so it only matches content when
     * setContent was the last of these calls.
     */
    private String content_text;
    /**
     * A reference to a separate object; clone copies only the reference, so a clone and its source
     * share and mutate the same AssignmentModel.
     */
    private AssignmentModel assignment_extra_data;
    /**
     * Assigns each argument straight to its field, with no defaulting or derivation. In
     * particular, content_text is taken as passed rather than recomputed from content as
     * setContent would. Many neighbouring parameters share a type (String, int, long), so a caller
     * that swaps two of them still compiles and silently stores values in the wrong fields.
     */
    public StandBysChildBean(Long id, String note_id, String chunk_id,
            String server_id, String team_id, String team_role, String top,
            String done, String content, String remind_sms,
            String remind_popup, String remind_year, String remind_month,
            String remind_day, String remind_hour, String remind_minute,
            String remind_user_ids, long create_at, long update_at,
            long delete_at, long done_at, long top_at, String constant,
            String notify_sms, String notify_popup, int notify_year,
            int notify_month, int notify_day, int notify_hour, int notify_minute,
            String notify_user_ids, String notify_predefined_aheads,
            String notify_custom_aheads, String constant_pattern,
            int constant_days_of_week, int constant_days_of_month,
            int constant_months_of_year, String constant_days_of_year,
            String constant_dates, int constant_year_from, int constant_month_from,
            int constant_day_from, int constant_year_to, int constant_month_to,
            int constant_day_to, String constant_over_pattern,
            int constant_times, String constant_at, String creater_id,
            String creater_nickname, String creater_username, String doer_id,
            String doer_nickname, String doer_username, String closed,
            long local_at, int sort, boolean check, boolean standbyboolean1,
            boolean standbyboolean2, String standbyString1, String standbyString2,
            int requestcode, int requestcode2, String notify_desktop_popup,
            String notify_mobile_popup, String priority, String user_id,
            String parent_folder_id, String folder_id, long fold_at,
            String creater_fuzzy_username, String doer_fuzzy_username,
            String over_user_ids, String content_text,
            AssignmentModel assignment_extra_data) {
        this.id = id;
        this.note_id = note_id;
        this.chunk_id = chunk_id;
        this.server_id = server_id;
        this.team_id = team_id;
        this.team_role = team_role;
        this.top = top;
        this.done = done;
        this.content = content;
        this.remind_sms = remind_sms;
        this.remind_popup = remind_popup;
        this.remind_year = remind_year;
        this.remind_month = remind_month;
        this.remind_day = remind_day;
        this.remind_hour = remind_hour;
        this.remind_minute = remind_minute;
        this.remind_user_ids = remind_user_ids;
        this.create_at = create_at;
        this.update_at = update_at;
        this.delete_at = delete_at;
        this.done_at = done_at;
        this.top_at = top_at;
        this.constant = constant;
        this.notify_sms = notify_sms;
        this.notify_popup = notify_popup;
        this.notify_year = notify_year;
        this.notify_month = notify_month;
        this.notify_day = notify_day;
        this.notify_hour = notify_hour;
        this.notify_minute = notify_minute;
        this.notify_user_ids = notify_user_ids;
        this.notify_predefined_aheads = notify_predefined_aheads;
        this.notify_custom_aheads = notify_custom_aheads;
        this.constant_pattern = constant_pattern;
        this.constant_days_of_week = constant_days_of_week;
        this.constant_days_of_month = constant_days_of_month;
        this.constant_months_of_year = constant_months_of_year;
        this.constant_days_of_year = constant_days_of_year;
        this.constant_dates = constant_dates;
        this.constant_year_from = constant_year_from;
        this.constant_month_from = constant_month_from;
        this.constant_day_from = constant_day_from;
        this.constant_year_to = constant_year_to;
        this.constant_month_to = constant_month_to;
        this.constant_day_to = constant_day_to;
        this.constant_over_pattern = constant_over_pattern;
        this.constant_times = constant_times;
        this.constant_at = constant_at;
        this.creater_id = creater_id;
        this.creater_nickname = creater_nickname;
        this.creater_username = creater_username;
        this.doer_id = doer_id;
        this.doer_nickname = doer_nickname;
        this.doer_username = doer_username;
        this.closed = closed;
        this.local_at = local_at;
        this.sort = sort;
        this.check = check;
        this.standbyboolean1 = standbyboolean1;
        this.standbyboolean2 = standbyboolean2;
        this.standbyString1 = standbyString1;
        this.standbyString2 = standbyString2;
        this.requestcode = requestcode;
        this.requestcode2 = requestcode2;
        this.notify_desktop_popup = notify_desktop_popup;
        this.notify_mobile_popup = notify_mobile_popup;
        this.priority = priority;
        this.user_id = user_id;
        this.parent_folder_id = parent_folder_id;
        this.folder_id = folder_id;
        this.fold_at = fold_at;
        this.creater_fuzzy_username = creater_fuzzy_username;
        this.doer_fuzzy_username = doer_fuzzy_username;
        this.over_user_ids = over_user_ids;
        this.content_text = content_text;
        this.assignment_extra_data = assignment_extra_data;
    }
    /**
     * Leaves every field at its Java default: null for String, Long and AssignmentModel; 0 for int
     * and long; false for boolean. The getters with fallbacks then supply their own defaults for
     * many of these.
     */
    public StandBysChildBean() {
    }

    /**
     * Shallow copy via Object.clone: each field value is copied, so strings and primitives are
     * independent, but assignment_extra_data still points to the same object in both copies.
     * Because the class implements Cloneable, super.clone cannot throw CloneNotSupportedException,
     * which makes the AssertionError branch unreachable in practice.
     */
    @Override
    public StandBysChildBean clone() {
        try {
            return (StandBysChildBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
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
    public String getServer_id() {
        return server_id;
    }
    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }
    /**
     * Returns "" whenever StringUtils.isNull accepts the stored value. setTeam_id still stores
     * whatever it receives, so the field itself, and toString, can show a value other than what
     * this getter returns.
     */
    public String getTeam_id() {
        if (StringUtils.isNull(team_id)){
            return "";
        }else {
        return team_id;
        }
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
    /**
     * Uses Util.isLocal rather than StringUtils.isNull to decide the fallback, and its fallback is
     * "off", not an empty string.
     */
    public String getDone() {
        if (Util.isLocal(done)){
            return "off";
        }else {
            return done;
        }
    }
    public void setDone(String done) {
        this.done = done;
    }
    public String getContent() {
        return content;
    }
    /**
     * content_text is computed from the new content before content itself is stored. After this
     * call the two fields agree until either is set again on its own.
     */
    public void setContent(String content) {
        this.content_text = StringUtils.getNoImgContent(content);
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
    public long getCreate_at() {
        return create_at;
    }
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

    public long getTop_at() {
        return top_at;
    }

    public void setTop_at(long top_at) {
        this.top_at = top_at;
    }
    public long getDone_at() {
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
    /**
     * Resolves in three steps: notify_sms if Util.isLocal rejects it; otherwise remind_sms if
     * Util.isLocal rejects that; otherwise "off". For example, notify_sms accepted as local and
     * remind_sms "on" yields "on".
     */
    public String getNotify_sms() {
        if (Util.isLocal(notify_sms)){
            if (Util.isLocal(remind_sms)){
                return "off";
            }else {
                return remind_sms;
            }
        }else {
            return notify_sms;
        }
    }
    public void setNotify_sms(String notify_sms) {
        this.notify_sms = notify_sms;
    }
    /**
     * Falls back to remind_popup the same way as getNotify_sms, but has no "off" default. When
     * Util.isLocal accepts both fields, it returns the stored notify_popup as is.
     */
    public String getNotify_popup() {
        if (Util.isLocal(notify_popup)){
            if (!Util.isLocal(remind_popup)){
                return remind_popup;
            }else {
                return notify_popup;
            }
        }else {
            return notify_popup;
        }
    }
    public void setNotify_popup(String notify_popup) {
        this.notify_popup = notify_popup;
    }
    /**
     * A non-zero notify_year is returned directly. At 0 it parses remind_year, unless Util.isLocal
     * accepts remind_year, in which case it returns 0. Integer.parseInt throws
     * NumberFormatException if remind_year is not decimal integer text, and that exception
     * propagates to the caller.
     */
    public int getNotify_year() {
        if (notify_year==0){
            if (!Util.isLocal(remind_year)){
                return Integer.parseInt(remind_year);
            }else {
                return notify_year;
            }
        }else {
            return notify_year;
        }
    }
    public void setNotify_year(int notify_year) {
        this.notify_year = notify_year;
    }
    /**
     * Same rule as getNotify_year, applied to the month pair. notify_month 0 with remind_month "7"
     * returns 7; notify_month 3 returns 3 whatever remind_month holds.
     */
    public int getNotify_month() {
        if (notify_month==0){
            if (!Util.isLocal(remind_month)){
                return Integer.parseInt(remind_month);
            }else {
                return notify_month;
            }
        }else {
            return notify_month;
        }
    }
    public void setNotify_month(int notify_month) {
        this.notify_month = notify_month;
    }
    /**
     * Same zero-means-unset rule for the day pair. notify_day 0 with remind_day "15" returns 15,
     * and unparsable remind_day text throws NumberFormatException.
     */
    public int getNotify_day() {
        if (notify_day==0){
            if (!Util.isLocal(remind_day)){
                return Integer.parseInt(remind_day);
            }else {
                return notify_day;
            }
        }else {
            return notify_day;
        }
    }
    public void setNotify_day(int notify_day) {
        this.notify_day = notify_day;
    }
    /**
     * Same rule for the hour pair. Because 0 triggers the fallback, a stored notify_hour of 0 with
     * remind_hour "9" reads back as 9, not 0.
     */
    public int getNotify_hour() {
        if (notify_hour==0){
            if (!Util.isLocal(remind_hour)){
                return Integer.parseInt(remind_hour);
            }else {
                return notify_hour;
            }
        }else {
            return notify_hour;
        }
    }
    public void setNotify_hour(int notify_hour) {
        this.notify_hour = notify_hour;
    }
    /**
     * Same rule for the minute pair. notify_minute 0 with remind_minute "30" returns 30;
     * notify_minute 0 with a remind_minute that Util.isLocal accepts returns 0.
     */
    public int getNotify_minute() {
        if (notify_minute==0){
            if (!Util.isLocal(remind_minute)){
                return Integer.parseInt(remind_minute);
            }else {
                return notify_minute;
            }
        }else {
            return notify_minute;
        }
    }
    public void setNotify_minute(int notify_minute) {
        this.notify_minute = notify_minute;
    }
    /**
     * Prefers notify_user_ids unless Util.isLocal accepts it, in which case remind_user_ids is
     * used, provided Util.isLocal rejects that. Otherwise, in either outer branch, it returns
     * notify_user_ids, replaced by "" when StringUtils.isNull accepts it.
     */
    public String getNotify_user_ids() {
        if (Util.isLocal(notify_user_ids)){
            if (!Util.isLocal(remind_user_ids)){
                return remind_user_ids;
            }else {
                if (StringUtils.isNull(notify_user_ids)){
                    return "";
                }else {
                    return notify_user_ids;
                }
            }
        }else {
            if (StringUtils.isNull(notify_user_ids)){
                return "";
            }else {
                return notify_user_ids;
            }
        }
    }
    public void setNotify_user_ids(String notify_user_ids) {
        this.notify_user_ids = notify_user_ids;
    }
    /**
     * Returns "" in place of any value StringUtils.isNull accepts; the setter stores the raw
     * value.
     */
    public String getNotify_predefined_aheads() {
        if (StringUtils.isNull(notify_predefined_aheads)){
            return "";
        }else {
            return notify_predefined_aheads;
        }
    }
    public void setNotify_predefined_aheads(String notify_predefined_aheads) {
        this.notify_predefined_aheads = notify_predefined_aheads;
    }
    /**
     * Same empty-string substitution as getNotify_predefined_aheads.
     */
    public String getNotify_custom_aheads() {
        if (StringUtils.isNull(notify_custom_aheads)){
            return "";
        }else {
            return notify_custom_aheads;
        }
    }
    public void setNotify_custom_aheads(String notify_custom_aheads) {
        this.notify_custom_aheads = notify_custom_aheads;
    }
    /**
     * When Util.isLocal accepts constant_pattern, it derives a value. The result is "once" only if
     * Util.isLocal rejects both remind_sms and remind_popup and at least one of them equals "on";
     * otherwise it is "". For example, popup "on" with sms "off" gives "once", but popup "on" with
     * an sms value that Util.isLocal accepts gives "". The && order means equals is reached only
     * after both isLocal checks pass.
     */
    public String getConstant_pattern() {
        if (Util.isLocal(constant_pattern)){
            if (!Util.isLocal(remind_sms)&&!Util.isLocal(remind_popup)
                    &&(remind_popup.equals("on") || remind_sms.equals("on"))){
                return "once";
            }else {
                return "";
            }
        }else {
            return constant_pattern;
        }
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
    /**
     * Empty-string substitution when StringUtils.isNull accepts the stored value; the setter is
     * unguarded.
     */
    public String getConstant_days_of_year() {
        if (StringUtils.isNull(constant_days_of_year)){
            return "";
        }else {
        return constant_days_of_year;
        }
    }
    public void setConstant_days_of_year(String constant_days_of_year) {
        this.constant_days_of_year = constant_days_of_year;
    }
    /**
     * Same empty-string substitution as getConstant_days_of_year.
     */
    public String getConstant_dates() {
        if (StringUtils.isNull(constant_dates)){
            return "";
        }else {
        return constant_dates;
        }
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
    /**
     * Same empty-string substitution; the raw value is kept in the field.
     */
    public String getConstant_over_pattern() {
        if (StringUtils.isNull(constant_over_pattern)){
            return "";
        }else {
            return constant_over_pattern;
        }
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
    /**
     * Same empty-string substitution; the raw value is kept in the field.
     */
    public String getConstant_at() {
        if (StringUtils.isNull(constant_at)){
            return "";
        }else {
        return constant_at;
        }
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
    /**
     * Reads the same field as isCheck; the two accessors always return the same value.
     */
    public boolean getCheck() {
        return check;
    }
    public void setCheck(boolean check) {
        this.check = check;
    }
    public boolean getStandbyboolean1() {
        return standbyboolean1;
    }
    public void setStandbyboolean1(boolean standbyboolean1) {
        this.standbyboolean1 = standbyboolean1;
    }
    public boolean getStandbyboolean2() {
        return standbyboolean2;
    }
    public void setStandbyboolean2(boolean standbyboolean2) {
        this.standbyboolean2 = standbyboolean2;
    }
    public String getStandbyString1() {
        return standbyString1;
    }
    public void setStandbyString1(String standbyString1) {
        this.standbyString1 = standbyString1;
    }
    public String getStandbyString2() {
        return standbyString2;
    }
    public void setStandbyString2(String standbyString2) {
        this.standbyString2 = standbyString2;
    }
    public int getRequestcode() {
        return requestcode;
    }
    public void setRequestcode(int requestcode) {
        this.requestcode = requestcode;
    }

    public int getRequestcode2() {
        return requestcode2;
    }

    public void setRequestcode2(int requestcode2) {
        this.requestcode2 = requestcode2;
    }

    /**
     * Overloads taking a boxed Long unbox into the primitive field, so passing null throws
     * NullPointerException. Java picks this overload only for a Long argument; a primitive long
     * argument binds to setCreate_at(long).
     */
    public void setCreate_at(Long aLong) {
        this.create_at = aLong;
    }

    /**
     * Same unboxing overload for update_at, with the same NullPointerException on null.
     */
    public void setUpdate_at(Long aLong) {
        this.update_at = aLong;
    }

    /**
     * Same unboxing overload for delete_at.
     */
    public void setDelete_at(Long aLong) {
    this.delete_at = aLong;
    }

    /**
     * Same unboxing overload for done_at.
     */
    public void setDone_at(Long aLong) {
        this.done_at = aLong;
    }

    /**
     * Same unboxing overload for top_at.
     */
    public void setTop_at(Long aLong) {
        this.top_at = aLong;
    }

    /**
     * The creator and doer getters use Util.isLocal, not StringUtils.isNull, to decide when to
     * return "". Their fallback test therefore differs from the one used by getTeam_id and the
     * folder getters.
     */
    public String getCreater_id() {
        if (Util.isLocal(creater_id)){
            return "";
        }else {
            return creater_id;
        }
    }

    public void setCreater_id(String creater_id) {
        this.creater_id = creater_id;
    }

    /**
     * Returns "" when Util.isLocal accepts the stored nickname.
     */
    public String getCreater_nickname() {
        if (Util.isLocal(creater_nickname)){
            return "";
        }else {
            return creater_nickname;
        }
    }

    public void setCreater_nickname(String creater_nickname) {
        this.creater_nickname = creater_nickname;
    }

    /**
     * Returns "" when Util.isLocal accepts the stored username.
     */
    public String getCreater_username() {
        if (Util.isLocal(creater_username)){
            return "";
        }else {
            return creater_username;
        }
    }

    public void setCreater_username(String creater_username) {
        this.creater_username = creater_username;
    }

    /**
     * Returns "" when Util.isLocal accepts the stored id, as getCreater_id does.
     */
    public String getDoer_id() {
        if (Util.isLocal(doer_id)){
            return "";
        }else {
            return doer_id;
        }
    }

    public void setDoer_id(String doer_id) {
        this.doer_id = doer_id;
    }

    /**
     * Returns "" when Util.isLocal accepts the stored doer nickname.
     */
    public String getDoer_nickname() {
        if (Util.isLocal(doer_nickname)){
            return "";
        }else {
            return doer_nickname;
        }
    }

    public void setDoer_nickname(String doer_nickname) {
        this.doer_nickname = doer_nickname;
    }

    /**
     * Returns "" when Util.isLocal accepts the stored doer username.
     */
    public String getDoer_username() {
        if (Util.isLocal(doer_username)){
            return "";
        }else {
            return doer_username;
        }
    }

    public void setDoer_username(String doer_username) {
        this.doer_username = doer_username;
    }

    /**
     * Defaults to "off", like getDone, whenever Util.isLocal accepts the stored value.
     */
    public String getClosed() {
        if (Util.isLocal(closed)){
            return "off";
        }else {
            return closed;
        }
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    /**
     * Duplicate boolean-style accessor for check, alongside getCheck, so both naming conventions
     * resolve to the same field.
     */
    public boolean isCheck() {
        return check;
    }

    /**
     * Returns the same field as getStandbyboolean1.
     */
    public boolean isStandbyboolean1() {
        return standbyboolean1;
    }

    /**
     * Returns the same field as getStandbyboolean2.
     */
    public boolean isStandbyboolean2() {
        return standbyboolean2;
    }

    public long getLocal_at() {
        return local_at;
    }

    public void setLocal_at(long local_at) {
        this.local_at = local_at;
    }
    /**
     * Defaults to "off" but tests with StringUtils.isNull, unlike getNotify_sms and getClosed,
     * which test with Util.isLocal.
     */
    public String getNotify_desktop_popup() {
        if (StringUtils.isNull(notify_desktop_popup)){
            return "off";
        }else {
            return notify_desktop_popup;
        }
    }
    public void setNotify_desktop_popup(String notify_desktop_popup) {
        this.notify_desktop_popup = notify_desktop_popup;
    }
    /**
     * Same "off" default and StringUtils.isNull test as getNotify_desktop_popup.
     */
    public String getNotify_mobile_popup() {
        if (StringUtils.isNull(notify_mobile_popup)){
            return "off";
        }else {
            return notify_mobile_popup;
        }
    }
    public void setNotify_mobile_popup(String notify_mobile_popup) {
        this.notify_mobile_popup = notify_mobile_popup;
    }
    /**
     * Returns the literal "nuni" whenever StringUtils.isNull accepts the stored priority;
     * otherwise it returns the stored value.
     */
    public String getPriority() {
        if (StringUtils.isNull(priority)){
        return "nuni";
        }else {
            return priority;
        }
    }
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Has no default, unlike the folder getters below, so it returns null after the empty
     * constructor.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    /**
     * Returns "" when StringUtils.isNull accepts the stored value.
     */
    public String getParent_folder_id() {
        if (StringUtils.isNull(parent_folder_id)){
            return "";
        }else {
            return parent_folder_id;
        }
    }

    public void setParent_folder_id(String parent_folder_id) {
        this.parent_folder_id = parent_folder_id;
    }

    /**
     * Same empty-string substitution as getParent_folder_id.
     */
    public String getFolder_id() {
        if (StringUtils.isNull(folder_id)){
            return "";
        }else {
        return folder_id;
        }
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public long getFold_at() {
        return fold_at;
    }

    public void setFold_at(long fold_at) {
        this.fold_at = fold_at;
    }

    /**
     * Empty-string substitution when StringUtils.isNull accepts the stored value.
     */
    public String getCreater_fuzzy_username() {
        if (StringUtils.isNull(creater_fuzzy_username)){
            return "";
        }else {
            return creater_fuzzy_username;
        }
    }

    public void setCreater_fuzzy_username(String creater_fuzzy_username) {
        this.creater_fuzzy_username = creater_fuzzy_username;
    }

    /**
     * Same empty-string substitution as getCreater_fuzzy_username.
     */
    public String getDoer_fuzzy_username() {
        if (StringUtils.isNull(doer_fuzzy_username)){
            return "";
        }else {
            return doer_fuzzy_username;
        }
    }

    public void setDoer_fuzzy_username(String doer_fuzzy_username) {
        this.doer_fuzzy_username = doer_fuzzy_username;
    }

    /**
     * Returns "" when StringUtils.isNull accepts the value. The value is whatever setContent
     * derived last, or whatever was passed directly to the constructor or setContent_text.
     */
    public String getContent_text() {
        if (StringUtils.isNull(content_text)){
            return "";
        }else {
            return content_text;
        }
    }

    /**
     * Overwrites the derived text directly, so content_text can stop matching content until
     * setContent runs again.
     */
    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    /**
     * Empty-string substitution when StringUtils.isNull accepts the stored value.
     */
    public String getOver_user_ids() {
        if (StringUtils.isNull(over_user_ids)){
            return "";
        }else {
            return over_user_ids;
        }
    }

    public void setOver_user_ids(String over_user_ids) {
        this.over_user_ids = over_user_ids;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it are visible to this
     * bean and to any clone of it.
     */
    public AssignmentModel getAssignment_extra_data() {
        return assignment_extra_data;
    }

    public void setAssignment_extra_data(AssignmentModel assignment_extra_data) {
        this.assignment_extra_data = assignment_extra_data;
    }

    /**
     * Reads fields directly, bypassing every getter fallback, so null fields print as "null"
     * rather than "", "off" or "nuni". The full content and content_text are included, and
     * assignment_extra_data is rendered through its own toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "StandBysChildBean{" +
                "id=" + id +
                ", note_id='" + note_id + '\'' +
                ", chunk_id='" + chunk_id + '\'' +
                ", server_id='" + server_id + '\'' +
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
                ", creater_id='" + creater_id + '\'' +
                ", creater_nickname='" + creater_nickname + '\'' +
                ", creater_username='" + creater_username + '\'' +
                ", doer_id='" + doer_id + '\'' +
                ", doer_nickname='" + doer_nickname + '\'' +
                ", doer_username='" + doer_username + '\'' +
                ", closed='" + closed + '\'' +
                ", local_at=" + local_at +
                ", sort=" + sort +
                ", check=" + check +
                ", standbyboolean1=" + standbyboolean1 +
                ", standbyboolean2=" + standbyboolean2 +
                ", standbyString1='" + standbyString1 + '\'' +
                ", standbyString2='" + standbyString2 + '\'' +
                ", requestcode=" + requestcode +
                ", requestcode2=" + requestcode2 +
                ", notify_desktop_popup='" + notify_desktop_popup + '\'' +
                ", notify_mobile_popup='" + notify_mobile_popup + '\'' +
                ", priority='" + priority + '\'' +
                ", user_id='" + user_id + '\'' +
                ", parent_folder_id='" + parent_folder_id + '\'' +
                ", folder_id='" + folder_id + '\'' +
                ", fold_at=" + fold_at +
                ", creater_fuzzy_username='" + creater_fuzzy_username + '\'' +
                ", doer_fuzzy_username='" + doer_fuzzy_username + '\'' +
                ", over_user_ids='" + over_user_ids + '\'' +
                ", content_text='" + content_text + '\'' +
                ", assignment_extra_data=" + assignment_extra_data +
                '}';
    }
}

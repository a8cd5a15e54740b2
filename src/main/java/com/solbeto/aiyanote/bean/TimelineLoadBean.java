/*
 * Carries a subset of the memo fields held by TimeLineModeBean, but with the five reminder parts
 * as strings, as a plain holder filled through setters. Boxed timestamps read as 0 through their
 * getters when null, while toString prints the raw fields.
 */
package com.solbeto.aiyanote.bean;

// timeLineChunk 的 Bean
public class TimelineLoadBean {

    private String user_id;  // 用户ID

    private String note_id;  // 备忘录ID

    private String chunk_id;  // 模块ID

    private String team_id;  // 团队ID

    private String team_role;  // 团队权限

    private String content;  //内容

    private String remind_sms;  // 短信提醒

    private String remind_popup;  // 消息提醒

    /**
     * Stored as a string, unlike the int in TimeLineModeBean, so moving values between the two
     * beans means parsing or formatting the five reminder parts, and nothing here checks that they
     * hold numbers.
     */
    private String remind_year;  //年提醒

    private String remind_month;  //月提醒

    private String remind_day;  // 日提醒

    private String remind_hour;  // 小时提醒

    private String remind_minute;  // 分钟提醒

    private String remind_user_ids;   // 提醒人

    /**
     * Starts null; there is no Long setter, so once a value is set it can't be cleared back to
     * null through this class. The same holds for the other three timestamps.
     */
    private Long create_at;  // 创建时间

    private Long update_at; // 更新时间

    private Long delete_at;  // 删除时间

    private Long top_at;  // 置顶的时间

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    /**
     * Unlike TimeLineModeBean.getTeam_id, returns the stored value as is, null included, with no
     * empty-string default.
     */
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

    /**
     * Returns null if never set, whereas the TimeLineModeBean counterpart substitutes an empty
     * string.
     */
    public String getRemind_user_ids() {
        return remind_user_ids;
    }

    public void setRemind_user_ids(String remind_user_ids) {
        this.remind_user_ids = remind_user_ids;
    }

    /**
     * A null field reads as 0, so an unset timestamp and an explicit 0 look the same to callers;
     * update_at, delete_at and top_at follow the same rule.
     */
    public long getCreate_at() {
        if (create_at == null) {
            return 0;
        } else {
            return create_at;
        }
    }

    /**
     * Takes a primitive long, so a caller passing a null Long fails on auto-unboxing before this
     * method runs.
     */
    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdate_at() {
        if (update_at == null) {
            return 0;
        } else {
            return update_at;
        }
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public long getDelete_at() {
        if (delete_at == null) {
            return 0;
        } else {
            return delete_at;
        }
    }

    public void setDelete_at(long delete_at) {
        this.delete_at = delete_at;
    }

    public long getTop_at() {
        if (top_at == null) {
            return 0;
        } else {
            return top_at;
        }
    }

    public void setTop_at(long top_at) {
        this.top_at = top_at;
    }

    @Override
    public String toString() {
        // Reads the raw fields, so an unset timestamp prints as "null" here although getCreate_at
        // and the others report 0; timestamps are also quoted like strings.
        return "TimelineLoadBean{" +
                "user_id='" + user_id + '\'' +
                ", note_id='" + note_id + '\'' +
                ", chunk_id='" + chunk_id + '\'' +
                ", team_id='" + team_id + '\'' +
                ", team_role='" + team_role + '\'' +
                ", content='" + content + '\'' +
                ", remind_sms='" + remind_sms + '\'' +
                ", remind_popup='" + remind_popup + '\'' +
                ", remind_year='" + remind_year + '\'' +
                ", remind_month='" + remind_month + '\'' +
                ", remind_day='" + remind_day + '\'' +
                ", remind_hour='" + remind_hour + '\'' +
                ", remind_minute='" + remind_minute + '\'' +
                ", remind_user_ids='" + remind_user_ids + '\'' +
                ", create_at='" + create_at + '\'' +
                ", update_at='" + update_at + '\'' +
                ", delete_at='" + delete_at + '\'' +
                ", top_at='" + top_at + '\'' +
                '}';
    }
}

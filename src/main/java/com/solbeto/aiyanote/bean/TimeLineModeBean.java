/*
 * Holds one memo record with its owner, note, chunk and team identifiers, content, reminder
 * settings and timestamps, as a mutable bean filled either through the all-field constructor or
 * through setters. Several getters substitute defaults when a field is unset: boxed timestamps
 * read as 0, team_id and remind_user_ids read as an empty string, the two popup fields read as
 * "off" and priority reads as "nuni". setContent keeps content_text derived from content, while
 * the constructor and setContent_text store it as given. clone gives a field-by-field copy.
 */
package com.solbeto.aiyanote.bean;

import com.solbeto.aiyanote.untils.StringUtils;

// 备忘录 的 Bean
public class TimeLineModeBean implements Cloneable {

    /**
     * Boxed, so it can be null until assigned; getId returns it as is, with no zero default.
     */
    private Long id;

    private String user_id;  // 用户ID

    private String note_id;  // 手帐ID

    private String chunk_id;  // 模块ID

    private String team_id;  // 团队ID

    private String team_role;  // 团队权限

    private String server_id;  // 服务器ID

    private String content;  //内容

    private String remind_sms;  // 短信提醒

    private String remind_popup;  // 消息提醒

    /**
     * The five reminder parts are plain ints, so an unset reminder reads as 0; TimelineLoadBean
     * keeps the same parts as strings.
     */
    private int remind_year;  //年提醒

    private int remind_month;  //月提醒

    private int remind_day;  // 日提醒

    private int remind_hour;  // 小时提醒

    private int remind_minute;  // 分钟提醒

    private String remind_user_ids;   // 提醒人

    /**
     * create_at through top_at are boxed and start null; their getters turn null into 0, so
     * callers can't tell an unset time from a stored 0 through them.
     */
    private Long create_at;  // 创建时间

    private Long update_at; // 更新时间

    private Long delete_at;  // 删除时间

    private Long top_at;  // 置顶的时间

    private boolean check;  // 备忘录 选中

    private boolean standbyboolean1;

    private boolean standbyboolean2;

    private String standbyString1;

    private String standbyString2;

    private int requestcode;

    private int requestcode2;

    /**
     * Primitive, unlike the other timestamps, so it is 0 until set and has no null state.
     */
    private long local_at;  // 本地修改的时间

    private String remind_desktop_popup;  //桌面端提醒

    private String remind_mobile_popup;  //移动端提醒

    /**
     * Set alongside content by setContent, but the constructor and setContent_text assign it
     * directly, so it only matches content if the caller keeps them in step.
     */
    private String content_text;  //纯文本内容,用于显示

    private String priority;  // 优先级

    public TimeLineModeBean() {
    }

    /**
     * Assigns every field as given, with no defaults or derivation; content_text is not computed
     * from content here, and null boxed timestamps stay null until a getter reads them as 0.
     */
    public TimeLineModeBean(Long id, String user_id, String note_id, String chunk_id, String team_id, String team_role, String server_id, String content, String remind_sms, String remind_popup, int remind_year, int remind_month, int remind_day, int remind_hour, int remind_minute, String remind_user_ids, Long create_at, Long update_at, Long delete_at, Long top_at, boolean check, boolean standbyboolean1, boolean standbyboolean2, String standbyString1, String standbyString2, int requestcode, int requestcode2, long local_at, String remind_desktop_popup, String remind_mobile_popup, String content_text, String priority) {
        this.id = id;
        this.user_id = user_id;
        this.note_id = note_id;
        this.chunk_id = chunk_id;
        this.team_id = team_id;
        this.team_role = team_role;
        this.server_id = server_id;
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
        this.top_at = top_at;
        this.check = check;
        this.standbyboolean1 = standbyboolean1;
        this.standbyboolean2 = standbyboolean2;
        this.standbyString1 = standbyString1;
        this.standbyString2 = standbyString2;
        this.requestcode = requestcode;
        this.requestcode2 = requestcode2;
        this.local_at = local_at;
        this.remind_desktop_popup = remind_desktop_popup;
        this.remind_mobile_popup = remind_mobile_popup;
        this.content_text = content_text;
        this.priority = priority;
    }

    /**
     * Object.clone copies each field; every field is a primitive, a String or a Long, all
     * immutable, so changing the copy through its setters never alters the original. The class
     * implements Cloneable, so the catch only satisfies the checked exception.
     */
    public TimeLineModeBean clone() {
        try {
            return (TimeLineModeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }


    public Long getId() {
        return id;
    }

    @Override
    public String toString() {
        // Prints 27 of the 32 fields, leaving out local_at, remind_desktop_popup,
        // remind_mobile_popup, content_text and priority. It reads the raw fields, so nulls print
        // as "null" rather than the getters' defaults, and the int reminder parts are wrapped in
        // quotes like strings.
        return "TimeLineModeBean{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", note_id='" + note_id + '\'' +
                ", chunk_id='" + chunk_id + '\'' +
                ", team_id='" + team_id + '\'' +
                ", team_role='" + team_role + '\'' +
                ", server_id='" + server_id + '\'' +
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
                ", top_at=" + top_at +
                ", check=" + check +
                ", standbyboolean1=" + standbyboolean1 +
                ", standbyboolean2=" + standbyboolean2 +
                ", standbyString1='" + standbyString1 + '\'' +
                ", standbyString2='" + standbyString2 + '\'' +
                ", requestcode=" + requestcode +
                ", requestcode2=" + requestcode2 +
                '}';
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getTeam_id() {
        // StringUtils.isNull decides what counts as missing; in that case callers get "" instead
        // of the stored value, so the result can be used without a null check. getRemind_user_ids
        // follows the same rule.
        if (StringUtils.isNull(team_id)) {
            return "";
        }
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

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // content_text is recomputed from the new content through StringUtils.getNoImgContent
        // before content is stored, so the text copy follows every change made through this
        // setter.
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

    public String getRemind_user_ids() {
        if (StringUtils.isNull(remind_user_ids)) {
            return "";
        }
        return remind_user_ids;
    }

    public void setRemind_user_ids(String remind_user_ids) {
        this.remind_user_ids = remind_user_ids;
    }

    public long getCreate_at() {
        // A null create_at yields 0 rather than a NullPointerException from auto-unboxing;
        // update_at, delete_at and top_at are read the same way.
        if (create_at == null) {
            return 0;
        } else {
            return create_at;
        }
    }

    /**
     * Overloaded with setCreate_at(Long): a primitive argument selects this one and is boxed,
     * while a Long argument, null included, selects the other, which is the only way to put the
     * field back to null. The other three timestamps have the same pair.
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


    /**
     * isCheck and getCheck both read check; standbyboolean1 and standbyboolean2 have the same
     * doubled accessors, so either name gives the same value.
     */
    public boolean isCheck() {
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

    public boolean isStandbyboolean1() {
        return standbyboolean1;
    }

    public boolean isStandbyboolean2() {
        return standbyboolean2;
    }

    public boolean getCheck() {
        return check;
    }


    /**
     * Accepts null, resetting create_at to unset; getCreate_at then reports 0.
     */
    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }

    public void setDelete_at(Long delete_at) {
        this.delete_at = delete_at;
    }

    public void setTop_at(Long top_at) {
        this.top_at = top_at;
    }

    public long getLocal_at() {
        return local_at;
    }

    public void setLocal_at(long local_at) {
        this.local_at = local_at;
    }

    public String getRemind_desktop_popup() {
        // A missing value reads as "off", so callers using the getter see an unconfigured desktop
        // popup as off; getRemind_mobile_popup applies the same default.
        if (StringUtils.isNull(remind_desktop_popup)) {
            return "off";
        }
        return remind_desktop_popup;
    }

    public void setRemind_desktop_popup(String remind_desktop_popup) {
        this.remind_desktop_popup = remind_desktop_popup;
    }

    public String getRemind_mobile_popup() {
        if (StringUtils.isNull(remind_mobile_popup)) {
            return "off";
        }
        return remind_mobile_popup;
    }

    public void setRemind_mobile_popup(String remind_mobile_popup) {
        this.remind_mobile_popup = remind_mobile_popup;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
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

    public String getPriority() {
        // A missing priority reads as the literal "nuni" rather than null or an empty string.
        if (StringUtils.isNull(priority)) {
            return "nuni";
        }
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}

/*
 * Holds one note share record: share id, type and link, an access password, a validity type and
 * duration, the owning team and note, create and expire timestamps, remaining days, deleted and
 * expired flags, and an isSelect flag. Every field is stored and returned unchanged, and no value
 * here is derived from another, so expire_at, remaining_days and is_expired agree only if whoever
 * fills them keeps them in step. toString prints every field.
 */
package com.solbeto.aiyanote.bean;

public class NoteShareBean {

    private String share_id;				// 分享链接id
    private String share_type;			    // 分享类型
    private String share_link;		    	// 分享链接地址
    private String access_pwd;		    	// 访问密码(可选)
    /**
     * Stored as a String; nothing here checks its value against validity_duration.
     */
    private String validity_type;			// 有效期类型 d-天 h-小时
    /**
     * Also a String, so any arithmetic on the duration needs parsing by the caller, and nothing
     * here checks that it is numeric.
     */
    private String validity_duration;		// 有效期时长 dd-天数 hh-小时

    private String team_id;                 // 团队ID（为空或不存在则为个人空间）
    private String note_id;                 // 笔记ID
    private String note_title;              //笔记标题
    private String note_type;               // 笔记类型
    private long create_at;              // 创建时间 Unix时间戳
    private long expire_at;               // 过期时间 Unix时间戳
    /**
     * Set independently of expire_at; setExpire_at does not recompute it, so after a change to
     * expire_at this holds the older count until setRemaining_days runs.
     */
    private int remaining_days;  		// 剩余天数
    private boolean is_note_deleted;        // 笔记是否已删除
    private boolean is_expired;             // 是否已过期

    /**
     * Defaults to false on a new instance and has no counterpart among the other fields; setSelect
     * and isSelect are its only accessors here.
     */
    private boolean isSelect;


    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getAccess_pwd() {
        return access_pwd;
    }

    public void setAccess_pwd(String access_pwd) {
        this.access_pwd = access_pwd;
    }

    public String getValidity_type() {
        return validity_type;
    }

    public void setValidity_type(String validity_type) {
        this.validity_type = validity_type;
    }

    public String getValidity_duration() {
        return validity_duration;
    }

    public void setValidity_duration(String validity_duration) {
        this.validity_duration = validity_duration;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getNote_title() {
        return note_title;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public String getNote_type() {
        return note_type;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }

    /**
     * Accessor names keep the field's is_ prefix, giving isIs_note_deleted rather than
     * isNote_deleted.
     */
    public boolean isIs_note_deleted() {
        return is_note_deleted;
    }

    public void setIs_note_deleted(boolean is_note_deleted) {
        this.is_note_deleted = is_note_deleted;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the stored flag only; it is not compared with expire_at or the clock.
     */
    public boolean isIs_expired() {
        return is_expired;
    }

    public void setIs_expired(boolean is_expired) {
        this.is_expired = is_expired;
    }

    public int getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(int remaining_days) {
        this.remaining_days = remaining_days;
    }

    /**
     * Returned exactly as stored, so an absent team reads as null or empty depending on what was
     * set.
     */
    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    @Override
    public String toString() {
        return "NoteShareBean{" +
                "share_id='" + share_id + '\'' +
                ", share_type='" + share_type + '\'' +
                ", share_link='" + share_link + '\'' +
                ", access_pwd='" + access_pwd + '\'' +
                ", validity_type='" + validity_type + '\'' +
                ", validity_duration='" + validity_duration + '\'' +
                ", team_id='" + team_id + '\'' +
                ", note_id='" + note_id + '\'' +
                ", note_title='" + note_title + '\'' +
                ", note_type='" + note_type + '\'' +
                ", create_at=" + create_at +
                ", expire_at=" + expire_at +
                ", remaining_days=" + remaining_days +
                ", is_note_deleted=" + is_note_deleted +
                ", is_expired=" + is_expired +
                ", isSelect=" + isSelect +
                '}';
    }

}

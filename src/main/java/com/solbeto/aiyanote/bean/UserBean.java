/*
 * Holds one saved account as thirteen fields, each with a getter and setter. The full-argument
 * constructor builds a populated row in one call, the no-argument one leaves it to be filled by
 * setters, and clone copies it.
 */
package com.solbeto.aiyanote.bean;

/**
 * A saved login account (public database, table USER_BEAN): the account picker on the login
 * screens lists these rows.
 */
public class UserBean implements Cloneable {

    /**
     * Boxed Long, so it may be null. By contrast login_at is a primitive long and stays 0 when the
     * no-argument constructor is used.
     */
    private Long id;
    private String user_id;
    private String username;
    private String password;
    private String nickname;
    private String role;
    private String create_at;
    private String sms_phonenumber;
    /**
     * Kept as a String, not a number, so any counting with it needs parsing by the caller.
     */
    private String sms_count;
    private long login_at;
    private String expire_at;
    /**
     * A String flag stored apart from expire_at; nothing here derives one from the other, so
     * setting expire_at leaves this unchanged.
     */
    private String is_expired;
    private String session_id;

    /**
     * Arguments are assigned in field declaration order. Since 11 of the 13 parameters are
     * Strings, swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public UserBean(Long id, String user_id, String username, String password, String nickname, String role, String create_at, String sms_phonenumber, String sms_count, long login_at, String expire_at, String is_expired, String session_id) {
        this.id = id;
        this.user_id = user_id;
        this.username = username;
        this.password = password;
        this.nickname = nickname;
        this.role = role;
        this.create_at = create_at;
        this.sms_phonenumber = sms_phonenumber;
        this.sms_count = sms_count;
        this.login_at = login_at;
        this.expire_at = expire_at;
        this.is_expired = is_expired;
        this.session_id = session_id;
    }

    /**
     * Leaves every reference field null and login_at at 0.
     */
    public UserBean() {
    }

    public Long getId() {
        return id;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getSms_phonenumber() {
        return sms_phonenumber;
    }

    public void setSms_phonenumber(String sms_phonenumber) {
        this.sms_phonenumber = sms_phonenumber;
    }

    public String getSms_count() {
        return sms_count;
    }

    public void setSms_count(String sms_count) {
        this.sms_count = sms_count;
    }

    public long getLogin_at() {
        return login_at;
    }

    public void setLogin_at(long login_at) {
        this.login_at = login_at;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(String is_expired) {
        this.is_expired = is_expired;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * A copy with every field, including id.
     */
    @Override
    public UserBean clone() {
        // super.clone copies fields shallowly. Every field is a String, a Long or a long, so
        // changing the copy through setters never touches the original.
        try {
            return (UserBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes lacking Cloneable, which this class
            // implements, so the branch is not reached; AssertionError needs no throws clause.
            throw new AssertionError(e);
        }
    }
}

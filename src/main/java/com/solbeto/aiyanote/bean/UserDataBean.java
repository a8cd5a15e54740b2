/*
 * Holds one local user record: row id, name, password, a spare string, last login time, a flag
 * about older anonymous data, a data storage path and the user id. It is filled by the all-field
 * constructor or by the empty constructor plus setters, and each accessor reads or writes one
 * field with no defaults or checks.
 */
package com.solbeto.aiyanote.bean;

public class UserDataBean {

    /**
     * Boxed, so it is null on a bean made with the empty constructor until setId is called.
     */
    private Long id;

    private String username;

    private String password;

    private String standby;

    /**
     * Primitive, so it reads 0 until a login time is set.
     */
    private long login_at;  //用户最后一次的登录时间

    private boolean update_old_version_anonymity_data;  // 是否更新使用原来版本的匿名数据

    private String data_path;  // 用户存储内部数据的位置

    private String user_id;  // 用户ID

    /**
     * Assigns the eight fields in declaration order; five of them are strings, so two swapped
     * string arguments still compile.
     */
    public UserDataBean(Long id, String username, String password, String standby, long login_at, boolean update_old_version_anonymity_data, String data_path, String user_id) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.standby = standby;
        this.login_at = login_at;
        this.update_old_version_anonymity_data = update_old_version_anonymity_data;
        this.data_path = data_path;
        this.user_id = user_id;
    }

    public UserDataBean() { }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getStandby() {
        return standby;
    }

    public void setStandby(String standby) {
        this.standby = standby;
    }

    public long getLogin_at() {
        return login_at;
    }

    public void setLogin_at(long login_at) {
        this.login_at = login_at;
    }

    /**
     * Reads false on a bean from the empty constructor until set.
     */
    public boolean getUpdate_old_version_anonymity_data() {
        return update_old_version_anonymity_data;
    }

    public void setUpdate_old_version_anonymity_data(boolean update_old_version_anonymity_data) {
        this.update_old_version_anonymity_data = update_old_version_anonymity_data;
    }

    public String getData_path() {
        return data_path;
    }

    public void setData_path(String data_path) {
        this.data_path = data_path;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

/*
 * Holder for one device entry with only getters and setters. Every field is a String, including
 * login_at, so no time parsing or checking happens here, and unset fields are null.
 */
package com.solbeto.aiyanote.bean;

/**
 * A device logged in to the account, as the server lists it.
 */
public class DeviceBean {

    private String device_id;
    private String device_type;
    private String device_name;
    private String host;
    private String login_at;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLogin_at() {
        return login_at;
    }

    public void setLogin_at(String login_at) {
        this.login_at = login_at;
    }
}

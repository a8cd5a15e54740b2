/*
 * A plain holder for a user identifier and a constant_at value, both kept as Strings and null
 * until set. toString prints both fields.
 */
package com.solbeto.aiyanote.bean;

public class ProgressModel {

    private String user_id;
    /**
     * Kept as a String, not a number, so any conversion is left to the caller.
     */
    private String constant_at;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getConstant_at() {
        return constant_at;
    }

    public void setConstant_at(String constant_at) {
        this.constant_at = constant_at;
    }

    @Override
    public String toString() {
        return "ProgressModel{" +
                "user_id='" + user_id + '\'' +
                ", constant_at='" + constant_at + '\'' +
                '}';
    }
}

/*
 * Holds one version-notice entry (update time, version string and content lines) as a plain
 * mutable bean with getters, setters and a readable toString.
 */
package com.solbeto.aiyanote.bean;

import java.util.List;

/**
 * 版本提示的json对应的javabean
 */
public class ChangeLogBean {

    private String UpdateTime;

    private String Version;

    /**
     * Getter and setter pass this list reference through unchanged, so a caller's edits show in
     * the bean.
     */
    private List<String> Content;

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public List<String> getContent() {
        return Content;
    }

    public void setContent(List<String> content) {
        Content = content;
    }

    @Override
    public String toString() {
        // Prints Version first and UpdateTime last; string concatenation renders any null field as
        // null.
        return "ChangeLogBean{" +
                "Version='" + Version + '\'' +
                ", Content=" + Content +
                ", UpdateTime='" + UpdateTime + '\'' +
                '}';
    }
}

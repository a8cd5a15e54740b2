/*
 * Immutable pair of a menu label and an icon resource id, fixed in the constructor; there are no
 * setters.
 */
package com.solbeto.aiyanote.bean;

/**
 * One entry of a bottom menu: its label and icon.
 */
public class MenuBean {

    private String content;
    private int res;

    public MenuBean(String content, int res) {
        this.content = content;
        this.res = res;
    }

    public String getContent() {
        return content;
    }

    public int getRes() {
        return res;
    }
}

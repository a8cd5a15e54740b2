/*
 * Immutable pair of a label and a left-side icon resource for one radio menu row; both are fixed
 * in the constructor and there are no setters.
 */
package com.solbeto.aiyanote.bean;

/**
 * One entry of a radio menu: its label and icon.
 */
public class RadioMenItemBean {

    private String content;
    private int leftRes;

    public RadioMenItemBean(String content, int leftRes) {
        this.content = content;
        this.leftRes = leftRes;
    }

    public String getContent() {
        return content;
    }

    public int getLeftRes() {
        return leftRes;
    }
}

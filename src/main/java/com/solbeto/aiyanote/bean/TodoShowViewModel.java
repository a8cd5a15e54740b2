/*
 * Plain holder of a label and an icon for one display-mode option; despite the name it holds no
 * logic and extends no view-model class.
 */
package com.solbeto.aiyanote.bean;

/**
 * One display mode choice of a todo note: its label and icon.
 */
public class TodoShowViewModel {

    private int res;
    private String text;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

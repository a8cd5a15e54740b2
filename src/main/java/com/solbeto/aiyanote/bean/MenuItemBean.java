/*
 * Holds the data for one menu entry: display text, an icon resource int, text gravity, and flags
 * for priority display, disabling, selection and private-note visibility. Six constructors each
 * set content and leftRes plus a different set of extra fields, leaving the rest at Java defaults
 * (null, 0 or false) until their setters run.
 */
package com.solbeto.aiyanote.bean;

/**
 * 一个菜单子项
 */
public class MenuItemBean {
    /**
     * Set by no constructor, so it stays null until setId is called.
     */
    private String id;
    private String content;     //菜单内容
    private String note;
    private String priority;
    private int leftRes;        //左侧图标
    private int gravity;        //菜单栏文字位置
    private boolean isNote;     //分享笔记
    private boolean isDisable;  //是否禁用
    private boolean isDetails;  //是否被点击或选中
    private boolean showPriority;

    private boolean sxx_show_private;         //笔记是否隐藏
    private boolean sxx_show_private_param;   //是否讷容许查看隐藏笔记

    /**
     * The only constructor that sets the note text; isNote stays false here.
     */
    public MenuItemBean(String content, String note, int leftRes) {
        this.content = content;
        this.note = note;
        this.leftRes = leftRes;
    }

    /**
     * The only constructor that sets showPriority and priority; the others leave priority null and
     * showPriority false.
     */
    public MenuItemBean(String content, int leftRes, boolean showPriority, String priority) {
        this.content = content;
        this.leftRes = leftRes;
        this.showPriority = showPriority;
        this.priority = priority;
    }

    public MenuItemBean(String content, int leftRes) {
        this.content = content;
        this.leftRes = leftRes;
    }

    public MenuItemBean(String content, int leftRes, int gravity) {
        this.content = content;
        this.leftRes = leftRes;
        this.gravity = gravity;
    }

    /**
     * Differs from the (String, int, int) overload only in its third parameter's type: passing
     * true selects this one and sets isDetails, while an int literal selects the one that sets
     * gravity.
     */
    public MenuItemBean(String content, int leftRes, boolean isDetails) {
        this.content = content;
        this.leftRes = leftRes;
        this.isDetails = isDetails;
    }

    public MenuItemBean(String content, int leftRes, int gravity, boolean isDisable) {
        this.content = content;
        this.leftRes = leftRes;
        this.gravity = gravity;
        this.isDisable = isDisable;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLeftRes() {
        return leftRes;
    }

    public void setLeftRes(int leftRes) {
        this.leftRes = leftRes;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    public boolean isDetails() {
        return isDetails;
    }

    public void setDetails(boolean details) {
        isDetails = details;
    }

    public String getNote() {
        return note;
    }

    /**
     * setNote is overloaded: this String version replaces the note text, while setNote(boolean)
     * below sets the isNote flag read by isNote(); passing a String or a boolean decides which
     * field changes.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public boolean isShowPriority() {
        return showPriority;
    }

    public void setShowPriority(boolean showPriority) {
        this.showPriority = showPriority;
    }

    public boolean isSxx_show_private() {
        return sxx_show_private;
    }

    public void setSxx_show_private(boolean sxx_show_private) {
        this.sxx_show_private = sxx_show_private;
    }

    public boolean isSxx_show_private_param() {
        return sxx_show_private_param;
    }

    public void setSxx_show_private_param(boolean sxx_show_private_param) {
        this.sxx_show_private_param = sxx_show_private_param;
    }

    public boolean isNote() {
        return isNote;
    }

    public void setNote(boolean note) {
        isNote = note;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

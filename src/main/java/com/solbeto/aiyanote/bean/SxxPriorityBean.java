/*
 * The id and icon of a quadrant are fixed at construction, while its name can change through
 * setContent, so a renamed quadrant keeps the same key.
 */
package com.solbeto.aiyanote.bean;

/**
 * One quadrant of the four-quadrant view: its key (ui, nui, uni, nuni), its name and icon.
 */
public class SxxPriorityBean {

    /**
     * Compare quadrants by this key and not by content, because content can be changed.
     */
    private String id;
    private String content;
    private int leftRes;

    public SxxPriorityBean(String id, String content, int leftRes) {
        this.id = id;
        this.content = content;
        this.leftRes = leftRes;
    }

    public String getId() {
        return id;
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
}

/*
 * Immutable pair fixed by the constructor; a changed order needs new instances, because there are
 * no setters.
 */
package com.solbeto.aiyanote.bean;

/**
 * One module in the module order setting: its name and position.
 */
public class MenuSortBean {

    private String content;
    private int sort;

    public MenuSortBean(String content, int sort) {
        this.content = content;
        this.sort = sort;
    }

    public String getContent() {
        return content;
    }

    public int getSort() {
        return sort;
    }
}

/*
 * Holds one memo's id, content, ThemeBean and selection flag together with a list of
 * StandBysChildBean children, filled and read through plain accessors.
 */
package com.solbeto.aiyanote.bean;

import java.util.ArrayList;

public class ToDoBean {
    private String id;    //备忘录ID

    private String content;   //备忘录内容

    private ThemeBean Theme;   //备忘录主题

    private boolean ischeck; //是否选中

    /**
     * setChildItems stores the list passed in and getChildItems returns that same list, so changes
     * made through either reference show in the bean; it stays null until set.
     */
    private ArrayList<StandBysChildBean> childItems; //子备忘录信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ThemeBean getTheme() {
        return Theme;
    }

    public void setTheme(ThemeBean theme) {
        Theme = theme;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public ArrayList<StandBysChildBean> getChildItems() {
        return childItems;
    }

    public void setChildItems(ArrayList<StandBysChildBean> childItems) {
        this.childItems = childItems;
    }

    @Override
    public String toString() {
        // Theme and childItems are printed through their own toString, with null printed as
        // "null".
        return "ToDoBean{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", Theme='" + Theme + '\'' +
                ", ischeck=" + ischeck +
                ", childItems=" + childItems +
                '}';
    }
}

/*
 * Groups the notifications of one kind for an expandable list: one group row plus its child
 * notifications. The list passed in is stored as it is, not copied, so later changes to it show in
 * the group.
 */
package com.solbeto.aiyanote.bean;

import java.util.List;

/**
 * A group of notifications in the notification centre: its kind, whether it is expanded or
 * ticked, and its notifications.
 */
public class NotificationGroupBean {

    private int type;
    private boolean ischeck;
    private List<NotificationBean> childItems;

    /**
     * Leaves childItems null and type 0 until the setters run, so the children must not be
     * iterated before setChildItems is called.
     */
    public NotificationGroupBean() {
    }

    public NotificationGroupBean(int type, List<NotificationBean> childItems) {
        this.type = type;
        this.childItems = childItems;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public List<NotificationBean> getChildItems() {
        return childItems;
    }

    public void setChildItems(List<NotificationBean> childItems) {
        this.childItems = childItems;
    }
}

/*
 * Observable holder for a reminder group: a theme, a bath flag, a login flag and a list of child
 * items, for use with Android data binding. Only the theme and bath setters raise change notices,
 * so bound views refresh for those two fields and not for the others.
 */
package com.solbeto.aiyanote.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;

public class RemindTypeBean extends BaseObservable {
    private ThemeBean Theme;
    private boolean isBath;
    private boolean isShowUnLogin;
    private ArrayList<RemindChildBean> ChildItems;

    @Bindable
    public ThemeBean getTheme() {
        return Theme;
    }

    public void setTheme(ThemeBean theme) {
        Theme = theme;
        // Notifies with a fixed property id after the assignment, so observers read the new value.
        notifyPropertyChanged(58);
    }

    @Bindable
    public boolean isBath() {
        return isBath;
    }

    public void setBath(boolean bath) {
        isBath = bath;
        notifyPropertyChanged(54);
    }

    public boolean isShowUnLogin() {
        return isShowUnLogin;
    }

    public void setShowUnLogin(boolean showUnLogin) {
        // No notice is sent here, so a bound view does not update on this change alone.
        isShowUnLogin = showUnLogin;
    }

    public ArrayList<RemindChildBean> getChildItems() {
        return ChildItems;
    }

    public void setChildItems(ArrayList<RemindChildBean> childItems) {
        // Keeps the caller's list reference, so later edits to that list show through
        // getChildItems.
        ChildItems = childItems;
    }

    @Override
    public String toString() {
        return "ToDoTypeBean{" +
                "Theme='" + Theme + '\'' +
                ", isBath=" + isBath +
                ", ChildItems=" + ChildItems +
                '}';
    }
}

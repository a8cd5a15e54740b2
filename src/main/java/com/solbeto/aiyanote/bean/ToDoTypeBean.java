package com.solbeto.aiyanote.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;

public class ToDoTypeBean extends BaseObservable {

    private ThemeBean Theme;

    private boolean isBath;   // 是否批量操作

    private boolean isShowUnLogin;   // 是否显示未登录

    public boolean isShowUnLogin() {
        return isShowUnLogin;
    }

    /**
     * Assigns without calling notifyPropertyChanged, so observers are not told of this change.
     */
    public void setShowUnLogin(boolean showUnLogin) {
        isShowUnLogin = showUnLogin;
    }

    private ArrayList<ToDoBean> ChildItems;

    @Bindable
    public ThemeBean getTheme() {
        return Theme;
    }

    public void setTheme(ThemeBean theme) {
        Theme = theme;
        // notifyPropertyChanged with a fixed integer id signals the change to observers of this
        // bean; setBath does the same with its own id.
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

    public ArrayList<ToDoBean> getChildItems() {
        return ChildItems;
    }

    /**
     * Like setShowUnLogin, stores the list without notifying observers, and keeps the caller's
     * list rather than a copy.
     */
    public void setChildItems(ArrayList<ToDoBean> childItems) {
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

package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ToDoBean;

public abstract class TodoGroupLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView DoneText;
    @NonNull
    public final ImageView doneIcon;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final View none;
    @NonNull
    public final ImageView unfoldIcon;
    @Bindable
    protected ToDoBean mTodoBean;
    /**
     * The views must arrive in this order. Swapping two arguments of the same type, such as
     * doneIcon and unfoldIcon, would compile but bind the wrong view.
     */
    protected TodoGroupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView DoneText, ImageView doneIcon, LinearLayout groupLayout, View none,
        ImageView unfoldIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.DoneText = DoneText;
        this.doneIcon = doneIcon;
        this.groupLayout = groupLayout;
        this.none = none;
        this.unfoldIcon = unfoldIcon;
    }
    /**
     * Implementations store the bean and decide whether a rebind follows.
     */
    public abstract void setTodoBean(@Nullable ToDoBean TodoBean);
    @Nullable
    public ToDoBean getTodoBean() {
        return mTodoBean;
    }
    /**
     * root supplies layout parameters. attachToRoot controls whether the group view is added to
     * root.
     */
    @NonNull
    public static TodoGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static TodoGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TodoGroupLayoutBinding)inflateInternal(inflater, R.layout.todo_group_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent. The caller must attach the returned root view.
     */
    @NonNull
    public static TodoGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static TodoGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (TodoGroupLayoutBinding)inflateInternal(inflater, R.layout.todo_group_layout, null, false, bindingComponent);
    }
    public static TodoGroupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static TodoGroupLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (TodoGroupLayoutBinding)bind(bindingComponent, view, R.layout.todo_group_layout);
    }
}

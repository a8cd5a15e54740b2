package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.StandBysChildBean;

public abstract class TodoDetailedItemLayoutBinding extends ViewDataBinding {
    @Bindable
    protected StandBysChildBean mToDoChildBean;
    protected TodoDetailedItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations decide whether storing the bean also marks bindings dirty.
     */
    public abstract void setToDoChildBean(@Nullable StandBysChildBean ToDoChildBean);
    @Nullable
    public StandBysChildBean getToDoChildBean() {
        return mToDoChildBean;
    }
    /**
     * root supplies layout parameters. attachToRoot controls whether the inflated view is added to
     * root.
     */
    @NonNull
    public static TodoDetailedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static TodoDetailedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TodoDetailedItemLayoutBinding)inflateInternal(inflater, R.layout.todo_detailed_item_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent. The caller must attach the returned root view.
     */
    @NonNull
    public static TodoDetailedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static TodoDetailedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (TodoDetailedItemLayoutBinding)inflateInternal(inflater, R.layout.todo_detailed_item_layout, null, false, bindingComponent);
    }
    public static TodoDetailedItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static TodoDetailedItemLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (TodoDetailedItemLayoutBinding)bind(bindingComponent, view, R.layout.todo_detailed_item_layout);
    }
}

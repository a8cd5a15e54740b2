package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_todo_remind_type_layout: one final field per view with an id, no variables.
 */
public abstract class DialogTodoRemindTypeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAPP;
    @NonNull
    public final android.widget.TextView tvClose;
    @NonNull
    public final android.widget.TextView tvPc;
    @NonNull
    public final android.widget.TextView tvSMS;

    /**
     * Subclasses call this with views already found in the inflated tree. localFieldCount is the
     * number of observable fields the subclass watches, and ViewDataBinding sizes its listener
     * slots from it.
     */
    protected DialogTodoRemindTypeLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tvAPP
        , android.widget.TextView tvClose
        , android.widget.TextView tvPc
        , android.widget.TextView tvSMS
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvAPP = tvAPP;
        this.tvClose = tvClose;
        this.tvPc = tvPc;
        this.tvSMS = tvSMS;
    }

    @NonNull
    public static DialogTodoRemindTypeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. As with LayoutInflater, root only supplies layout params
        // unless attachToRoot is true, in which case the new view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTodoRemindTypeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogTodoRemindTypeLayoutBinding>inflateInternal(inflater, R.layout.dialog_todo_remind_type_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogTodoRemindTypeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTodoRemindTypeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns the view detached and without parent layout
        // params.
        return ViewDataBinding.<DialogTodoRemindTypeLayoutBinding>inflateInternal(inflater, R.layout.dialog_todo_remind_type_layout, null, false, bindingComponent);
    }

    public static DialogTodoRemindTypeLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTodoRemindTypeLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps an existing root of this layout instead of inflating a new one. The cast holds
        // only when the binding built for this layout id is this type.
        return (DialogTodoRemindTypeLayoutBinding)bind(bindingComponent, view, R.layout.dialog_todo_remind_type_layout);
    }
}

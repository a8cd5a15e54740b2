package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_todo_priority_layout: one final field per view with an id, no variables.
 */
public abstract class DialogTodoPriorityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvNui;
    @NonNull
    public final android.widget.TextView tvNuni;
    @NonNull
    public final android.widget.TextView tvUi;
    @NonNull
    public final android.widget.TextView tvUni;

    /**
     * Arguments come in alphabetical field order (tvNui, tvNuni, tvUi, tvUni), which differs from
     * the slot order the concrete class uses, so match them by name.
     */
    protected DialogTodoPriorityLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tvNui
        , android.widget.TextView tvNuni
        , android.widget.TextView tvUi
        , android.widget.TextView tvUni
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvNui = tvNui;
        this.tvNuni = tvNuni;
        this.tvUi = tvUi;
        this.tvUni = tvUni;
    }

    /**
     * Uses the default component. attachToRoot controls whether root receives the inflated tree or
     * only lends layout params.
     */
    @NonNull
    public static DialogTodoPriorityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTodoPriorityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogTodoPriorityLayoutBinding>inflateInternal(inflater, R.layout.dialog_todo_priority_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Detached inflation with no parent.
     */
    @NonNull
    public static DialogTodoPriorityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTodoPriorityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogTodoPriorityLayoutBinding>inflateInternal(inflater, R.layout.dialog_todo_priority_layout, null, false, bindingComponent);
    }

    public static DialogTodoPriorityLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTodoPriorityLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogTodoPriorityLayoutBinding)bind(bindingComponent, view, R.layout.dialog_todo_priority_layout);
    }
}

/*
 * Gives typed access to the root CustomConstraintLayout and the content TextView of the week child
 * item layout. It builds instances either by inflating that layout or by binding to a view that
 * already has it. The three-argument and one-argument factories add DataBindingUtil's default
 * component and defer to the deprecated overloads, which call ViewDataBinding.inflateInternal with
 * the layout id.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_calendar_week_child_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCalendarWeekChildItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.solbeto.aiyanote.layout.CustomConstraintLayout llRoot;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * Assigns llRoot and tvContent in the order given, so the caller supplies the root first and
     * the TextView second.
     */
    protected AdapterCalendarWeekChildItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , com.solbeto.aiyanote.layout.CustomConstraintLayout llRoot
        , android.widget.TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.llRoot = llRoot;
        this.tvContent = tvContent;
    }

    @NonNull
    public static AdapterCalendarWeekChildItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout under the given parent; with attachToRoot false, the root takes the
     * parent's layout parameters but is not added to it.
     */
    @Deprecated
    @NonNull
    public static AdapterCalendarWeekChildItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCalendarWeekChildItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_week_child_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCalendarWeekChildItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the new root is not attached anywhere and the caller must add
     * it.
     */
    @Deprecated
    @NonNull
    public static AdapterCalendarWeekChildItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCalendarWeekChildItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_week_child_item_layout, null, false, bindingComponent);
    }

    /**
     * Binds an existing view of this layout by delegating to the overload below with
     * DataBindingUtil's default component.
     */
    public static AdapterCalendarWeekChildItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCalendarWeekChildItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (AdapterCalendarWeekChildItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_calendar_week_child_item_layout);
    }
}

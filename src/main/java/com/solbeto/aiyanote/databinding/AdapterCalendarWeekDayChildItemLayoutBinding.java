/*
 * Holds the root CustomConstraintLayout and content TextView of the week-day child item layout and
 * supplies the inflate and bind entry points for it. Each convenience overload forwards to a
 * deprecated one with DataBindingUtil's default component. Those deprecated overloads hand the
 * layout id to ViewDataBinding, which returns the binding for the inflated view.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_calendar_week_day_child_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCalendarWeekDayChildItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.solbeto.aiyanote.layout.CustomConstraintLayout llRoot;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * The two views are stored in the order received, llRoot then tvContent, with no null check.
     */
    protected AdapterCalendarWeekDayChildItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , com.solbeto.aiyanote.layout.CustomConstraintLayout llRoot
        , android.widget.TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.llRoot = llRoot;
        this.tvContent = tvContent;
    }

    /**
     * Inflates with the given parent and attach flag; when attachToRoot is true and a parent is
     * given, the returned binding's root has already been added to that parent.
     */
    @NonNull
    public static AdapterCalendarWeekDayChildItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCalendarWeekDayChildItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCalendarWeekDayChildItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_week_day_child_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCalendarWeekDayChildItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent: the root is returned detached, and root layout attributes that
     * need a parent are not applied.
     */
    @Deprecated
    @NonNull
    public static AdapterCalendarWeekDayChildItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCalendarWeekDayChildItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_week_day_child_item_layout, null, false, bindingComponent);
    }

    public static AdapterCalendarWeekDayChildItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout's id and the given component, then casts
     * the returned binding to this type.
     */
    @Deprecated
    public static AdapterCalendarWeekDayChildItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (AdapterCalendarWeekDayChildItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_calendar_week_day_child_item_layout);
    }
}

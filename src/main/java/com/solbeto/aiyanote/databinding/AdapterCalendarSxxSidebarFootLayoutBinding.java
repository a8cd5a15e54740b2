/*
 * Declares the typed handle for adapter_calendar_sxx_sidebar_foot_layout with no view fields and
 * no variables. The constructor only passes the root through, so callers reach the layout's views
 * through getRoot. The static inflate and bind methods supply the layout id and let
 * ViewDataBinding create the concrete subclass.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_calendar_sxx_sidebar_foot_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCalendarSxxSidebarFootLayoutBinding extends ViewDataBinding {

    /**
     * Keeps nothing beyond what ViewDataBinding stores; localFieldCount is the number of observed
     * fields.
     */
    protected AdapterCalendarSxxSidebarFootLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

    @NonNull
    public static AdapterCalendarSxxSidebarFootLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCalendarSxxSidebarFootLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; with false, root is used
        // only for layout params.
        return ViewDataBinding.<AdapterCalendarSxxSidebarFootLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_sxx_sidebar_foot_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCalendarSxxSidebarFootLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCalendarSxxSidebarFootLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached with no parent, for callers that attach the view themselves.
        return ViewDataBinding.<AdapterCalendarSxxSidebarFootLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_sxx_sidebar_foot_layout, null, false, bindingComponent);
    }

    public static AdapterCalendarSxxSidebarFootLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCalendarSxxSidebarFootLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passes this layout's id, so the view must have been inflated from it for the cast to
        // hold.
        return (AdapterCalendarSxxSidebarFootLayoutBinding)bind(bindingComponent, view, R.layout.adapter_calendar_sxx_sidebar_foot_layout);
    }
}

/*
 * Exposes the views of the sidebar row layout as public final fields and offers static factories
 * that either inflate that layout or attach to an already inflated view. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The
 * shorter overloads fill in DataBindingUtil's default component. A subclass constructor must pass
 * the views in the declared parameter order, because the fields are assigned by position.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_calendar_sxx_sidebar_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCalendarSxxSidebarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivMenu;
    @NonNull
    public final android.widget.ImageView ivRoleIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llName;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNumber;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and the five views are stored exactly as
     * received, with no null check.
     */
    protected AdapterCalendarSxxSidebarLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivMenu
        , android.widget.ImageView ivRoleIcon
        , androidx.constraintlayout.widget.ConstraintLayout llName
        , android.widget.TextView tvName
        , android.widget.TextView tvNumber
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivMenu = ivMenu;
        this.ivRoleIcon = ivRoleIcon;
        this.llName = llName;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public static AdapterCalendarSxxSidebarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through inflateInternal with the given component. Passing a parent with
     * attachToRoot false lets the root take its layout parameters from that parent without being
     * added to it.
     */
    @Deprecated
    @NonNull
    public static AdapterCalendarSxxSidebarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCalendarSxxSidebarLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_sxx_sidebar_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCalendarSxxSidebarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so layout attributes on the root that depend on a
     * parent are not resolved here.
     */
    @Deprecated
    @NonNull
    public static AdapterCalendarSxxSidebarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCalendarSxxSidebarLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_sxx_sidebar_layout, null, false, bindingComponent);
    }

    public static AdapterCalendarSxxSidebarLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding that ViewDataBinding.bind produces for this layout id and the given
     * component, cast to this type.
     */
    @Deprecated
    public static AdapterCalendarSxxSidebarLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (AdapterCalendarSxxSidebarLayoutBinding)bind(bindingComponent, view, R.layout.adapter_calendar_sxx_sidebar_layout);
    }
}

/*
 * Exposes the thirteen views of the contact details item layout as public final fields and offers
 * static factories that either inflate the layout or attach to a view already inflated from it.
 * Every inflate overload ends in inflateInternal with
 * R.layout.adapter_contact_management_details_item_layout, and both bind overloads end in
 * ViewDataBinding.bind with that same id. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass receives the views from the layout
 * and hands them to the protected constructor, which stores each one exactly once.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_contact_management_details_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterContactManagementDetailsItemLayoutBinding extends ViewDataBinding {
    /**
     * MainLayout is the layout's root; the subclass fills it from slot 0 of its binding array, not
     * from an id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout MainLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSelect;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivMenu;
    @NonNull
    public final android.widget.ImageView ivRole;
    @NonNull
    public final android.widget.ImageView ivSelect;
    @NonNull
    public final android.widget.ImageView ivVipIcon;
    @NonNull
    public final android.widget.TextView tvDetails;
    @NonNull
    public final android.widget.TextView tvExpiredTime;
    @NonNull
    public final android.widget.TextView tvMyself;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvRenewal;

    /**
     * Parameters are sorted by field name, not by their place in the layout, so a caller must pass
     * each view in exactly this position. localFieldCount is the number of observed fields handed
     * on to ViewDataBinding.
     */
    protected AdapterContactManagementDetailsItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout MainLayout
        , androidx.constraintlayout.widget.ConstraintLayout clSelect
        , com.google.android.material.imageview.ShapeableImageView ivAvatar
        , android.widget.ImageView ivMenu
        , android.widget.ImageView ivRole
        , android.widget.ImageView ivSelect
        , android.widget.ImageView ivVipIcon
        , android.widget.TextView tvDetails
        , android.widget.TextView tvExpiredTime
        , android.widget.TextView tvMyself
        , android.widget.TextView tvName
        , android.widget.TextView tvPhone
        , android.widget.TextView tvRenewal
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.MainLayout = MainLayout;
        this.clSelect = clSelect;
        this.ivAvatar = ivAvatar;
        this.ivMenu = ivMenu;
        this.ivRole = ivRole;
        this.ivSelect = ivSelect;
        this.ivVipIcon = ivVipIcon;
        this.tvDetails = tvDetails;
        this.tvExpiredTime = tvExpiredTime;
        this.tvMyself = tvMyself;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRenewal = tvRenewal;
    }

    @NonNull
    public static AdapterContactManagementDetailsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so this and the four-argument overload yield the
        // same binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterContactManagementDetailsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both root and attachToRoot go straight to inflation; a RecyclerView item must use false,
        // because the RecyclerView adds item views itself.
        return ViewDataBinding.<AdapterContactManagementDetailsItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_contact_management_details_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterContactManagementDetailsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards with the default component to the two-argument overload, which inflates without
        // a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterContactManagementDetailsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the returned root detached and without layout params from
        // a parent, so the caller must add it to a container.
        return ViewDataBinding.<AdapterContactManagementDetailsItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_contact_management_details_item_layout, null, false, bindingComponent);
    }

    public static AdapterContactManagementDetailsItemLayoutBinding bind(@NonNull android.view.View view) {
        // Nothing is inflated here; the view must already be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterContactManagementDetailsItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds because the layout id passed along selects this layout's binding class.
        return (AdapterContactManagementDetailsItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_contact_management_details_item_layout);
    }
}

/*
 * Declares the typed view references for the contact management details screen and its single
 * bindable variable, a ContactManagementDetailsActivity. The constructor only stores views that a
 * concrete subclass pulls out of the inflated tree, and setContactManagementDetails is left to
 * that subclass, which records the activity and schedules a rebind. The static inflate and bind
 * overloads all end in the library's inflateInternal or bind with this class's layout id and cast
 * the result. They use the default binding component when none is given.
 */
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

/**
 * Holds one final field per id-bearing view of the layout, fixed at construction, so callers reach
 * views without looking them up.
 */
public abstract class ActivityContactManagerMentDetailsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.solbeto.aiyanote.view.ClearEditText etSearch;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivCheckAll;
    @NonNull
    public final android.widget.ImageView ivMenu;
    @NonNull
    public final android.widget.ImageView ivSort;
    @NonNull
    public final android.widget.RelativeLayout rlCheck;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlTopLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvManagement;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;
    @NonNull
    public final android.widget.TextView tvBath;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvCheckTitle;
    @NonNull
    public final android.widget.TextView tvRenewal;
    @NonNull
    public final android.widget.TextView tvRoleNote;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected com.solbeto.aiyanote.activity.team.ContactManagementDetailsActivity mContactManagementDetails;

    /**
     * The view arguments run in alphabetical order of field name and are stored positionally into
     * the same-named fields, so a caller must pass them in exactly this order.
     */
    protected ActivityContactManagerMentDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.solbeto.aiyanote.view.ClearEditText etSearch
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivCheckAll
        , android.widget.ImageView ivMenu
        , android.widget.ImageView ivSort
        , android.widget.RelativeLayout rlCheck
        , androidx.constraintlayout.widget.ConstraintLayout rlTopLayout
        , androidx.recyclerview.widget.RecyclerView rvManagement
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh
        , android.widget.TextView tvBath
        , android.widget.TextView tvCancel
        , android.widget.TextView tvCheckTitle
        , android.widget.TextView tvRenewal
        , android.widget.TextView tvRoleNote
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount is the number of observable fields the concrete binding tracks; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivCheckAll = ivCheckAll;
        this.ivMenu = ivMenu;
        this.ivSort = ivSort;
        this.rlCheck = rlCheck;
        this.rlTopLayout = rlTopLayout;
        this.rvManagement = rvManagement;
        this.smartRefresh = smartRefresh;
        this.tvBath = tvBath;
        this.tvCancel = tvCancel;
        this.tvCheckTitle = tvCheckTitle;
        this.tvRenewal = tvRenewal;
        this.tvRoleNote = tvRoleNote;
        this.tvTitle = tvTitle;
    }
    /**
     * An implementation must mark the binding dirty, not just store the value, or the views bound
     * to the activity are not refreshed.
     */
    public abstract void setContactManagementDetails(@Nullable com.solbeto.aiyanote.activity.team.ContactManagementDetailsActivity contactManagementDetails);
    @Nullable
    public com.solbeto.aiyanote.activity.team.ContactManagementDetailsActivity getContactManagementDetails() {
        // Returns whatever was last set, which may be null.
        return mContactManagementDetails;
    }
    @NonNull
    public static ActivityContactManagerMentDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactManagerMentDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is what ties the inflated tree to this binding type, which is why the cast
        // holds.
        return (ActivityContactManagerMentDetailsLayoutBinding)inflateInternal(inflater, R.layout.activity_contact_manager_ment_details_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityContactManagerMentDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactManagerMentDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated view is not attached and receives no parent layout
        // parameters.
        return (ActivityContactManagerMentDetailsLayoutBinding)inflateInternal(inflater, R.layout.activity_contact_manager_ment_details_layout, null, false, component);
    }
    public static ActivityContactManagerMentDetailsLayoutBinding bind(@NonNull View view) {
        // view must be the root of a tree already inflated from this layout; bind attaches a
        // binding to those existing views instead of inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityContactManagerMentDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityContactManagerMentDetailsLayoutBinding)bind(component, view, R.layout.activity_contact_manager_ment_details_layout);
    }
}

/*
 * Declares the typed view references for the contact management list screen and its bindable
 * ContactManagementActivity. The constructor stores views that a concrete subclass extracts from
 * the inflated tree, and that subclass implements setContactManagement to record the activity and
 * trigger a rebind. The static inflate and bind overloads funnel into the library's
 * inflateInternal or bind with this class's layout id, falling back to the default binding
 * component, and cast the result.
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
 * Exposes each id-bearing view of the layout as a final field set once at construction.
 */
public abstract class ActivityContactManagerMentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivMenu;
    @NonNull
    public final android.widget.RelativeLayout rlTopLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvManagement;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srl;
    @NonNull
    public final android.widget.TextView tvLearn;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected com.solbeto.aiyanote.activity.team.ContactManagementActivity mContactManagement;

    /**
     * Views arrive in alphabetical order of field name and are stored positionally, so callers
     * must keep this order.
     */
    protected ActivityContactManagerMentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivMenu
        , android.widget.RelativeLayout rlTopLayout
        , androidx.recyclerview.widget.RecyclerView rvManagement
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srl
        , android.widget.TextView tvLearn
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivMenu = ivMenu;
        this.rlTopLayout = rlTopLayout;
        this.rvManagement = rvManagement;
        this.srl = srl;
        this.tvLearn = tvLearn;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations must mark the binding dirty as well as store the value, or the listeners on
     * the views are not updated.
     */
    public abstract void setContactManagement(@Nullable com.solbeto.aiyanote.activity.team.ContactManagementActivity contactManagement);
    @Nullable
    public com.solbeto.aiyanote.activity.team.ContactManagementActivity getContactManagement() {
        return mContactManagement;
    }
    @NonNull
    public static ActivityContactManagerMentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactManagerMentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityContactManagerMentLayoutBinding)inflateInternal(inflater, R.layout.activity_contact_manager_ment_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityContactManagerMentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactManagerMentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is unattached and has no parent layout parameters.
        return (ActivityContactManagerMentLayoutBinding)inflateInternal(inflater, R.layout.activity_contact_manager_ment_layout, null, false, component);
    }
    public static ActivityContactManagerMentLayoutBinding bind(@NonNull View view) {
        // view must already be the root of a tree from this layout; no new views are inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityContactManagerMentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityContactManagerMentLayoutBinding)bind(component, view, R.layout.activity_contact_manager_ment_layout);
    }
}

/*
 * Declares the views of the share-management layout and the ShareManagement activity variable,
 * leaving the binding logic to a subclass. The inflate overloads all end in inflateInternal with
 * R.layout.activity_share_management_layout, and bind wraps a view that is already inflated. The
 * short forms pass DataBindingUtil.getDefaultComponent() as the component. The constructor only
 * stores the views it receives, in the order the subclass passes them.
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
 * Holds the views of activity_share_management_layout that have an id, and the ShareManagement
 * variable.
 */
public abstract class ActivityShareManagementLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final android.widget.ImageView ivWriteDynamic;

  @NonNull
  public final android.widget.LinearLayout llBottmlayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShareNotes;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;

  @NonNull
  public final android.widget.TextView tvBath;

  @Bindable
  protected com.solbeto.aiyanote.activity.ShareManagementActivity mShareManagement;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already cast from the mapped array.
   */
  protected ActivityShareManagementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivCancel,
      android.widget.ImageView ivWriteDynamic,
      android.widget.LinearLayout llBottmlayout,
      androidx.recyclerview.widget.RecyclerView rvShareNotes,
      com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh,
      android.widget.TextView tvBath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivWriteDynamic = ivWriteDynamic;
    this.llBottmlayout = llBottmlayout;
    this.rvShareNotes = rvShareNotes;
    this.smartRefresh = smartRefresh;
    this.tvBath = tvBath;
  }

  /**
   * The implementation stores the activity, marks the binding dirty and requests a rebind; null is
   * allowed and clears the click listeners on the next bind.
   */
  public abstract void setShareManagement(@Nullable com.solbeto.aiyanote.activity.ShareManagementActivity ShareManagement);

  @Nullable
  public com.solbeto.aiyanote.activity.ShareManagementActivity getShareManagement() {
    // Returns null until a ShareManagement has been set.
    return mShareManagement;
  }

  @NonNull
  public static ActivityShareManagementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root may still be
    // given to supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareManagementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component object is passed through to inflateInternal without a type check.
    return ViewDataBinding.<ActivityShareManagementLayoutBinding>inflateInternal(inflater, R.layout.activity_share_management_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareManagementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareManagementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root view is not attached anywhere; the caller
    // must add it.
    return ViewDataBinding.<ActivityShareManagementLayoutBinding>inflateInternal(inflater, R.layout.activity_share_management_layout, null, false, component);
  }

  public static ActivityShareManagementLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareManagementLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast fails if it is bound to a different one.
    return (ActivityShareManagementLayoutBinding) bind(component, view, R.layout.activity_share_management_layout);
  }
}

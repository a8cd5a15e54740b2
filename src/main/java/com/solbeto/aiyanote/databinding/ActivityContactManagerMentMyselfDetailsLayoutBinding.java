/*
 * Declares the typed binding for the contact-management details screen that takes a
 * ContactManagementMyselfDetailsActivity. It exposes the layout's views as final non-null fields,
 * plus one bindable variable holding that activity. The static inflate and bind overloads create
 * the binding from the layout resource or from an already inflated view. A concrete subclass fills
 * the fields and implements the abstract setter that stores the activity and wires click handling.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.team.ContactManagementMyselfDetailsActivity;
import com.solbeto.aiyanote.view.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract so that callers depend only on the typed view fields and the variable accessors.
 * Instances come from the static factories below, which return the concrete subclass for this
 * layout.
 */
public abstract class ActivityContactManagerMentMyselfDetailsLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, from views the subclass has
   * already located in the inflated hierarchy.
   */
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final ConstraintLayout rlTopLayout;

  @NonNull
  public final RecyclerView rvManagement;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvBath;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckTitle;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final TextView tvRoleNote;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts as null and stays null until setContactManagementDetails is called; the getter below
   * returns this field directly.
   */
  @Bindable
  protected ContactManagementMyselfDetailsActivity mContactManagementDetails;

  /**
   * Passes the component, root view and observable-field count up to ViewDataBinding, then stores
   * every view reference in the matching field; the parameter order must match the order the
   * subclass passes its casts.
   */
  protected ActivityContactManagerMentMyselfDetailsLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ClearEditText etSearch, ImageView ivBack,
      ImageView ivCheckAll, ImageView ivMenu, ImageView ivSort, RelativeLayout rlCheck,
      ConstraintLayout rlTopLayout, RecyclerView rvManagement, SmartRefreshLayout smartRefresh,
      TextView tvBath, TextView tvCancel, TextView tvCheckTitle, TextView tvRenewal,
      TextView tvRoleNote, TextView tvTitle) {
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
   * Implemented by the subclass, which stores the value in mContactManagementDetails, marks it
   * dirty and schedules a rebind; null is accepted.
   */
  public abstract void setContactManagementDetails(
      @Nullable ContactManagementMyselfDetailsActivity contactManagementDetails);

  /**
   * Returns null until a value has been set, or after null has been set.
   */
  @Nullable
  public ContactManagementMyselfDetailsActivity getContactManagementDetails() {
    return mContactManagementDetails;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false the root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityContactManagerMentMyselfDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates this layout through ViewDataBinding.inflateInternal and casts the result to this
   * binding type.
   */
  @NonNull
  @Deprecated
  public static ActivityContactManagerMentMyselfDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactManagerMentMyselfDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_contact_manager_ment_myself_details_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached anywhere and must be added by the
   * caller, for example through setContentView.
   */
  @NonNull
  public static ActivityContactManagerMentMyselfDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument inflate with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityContactManagerMentMyselfDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactManagerMentMyselfDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_contact_manager_ment_myself_details_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityContactManagerMentMyselfDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds through ViewDataBinding.bind for this layout resource and casts the result; the view is
   * expected to come from that layout.
   */
  @Deprecated
  public static ActivityContactManagerMentMyselfDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityContactManagerMentMyselfDetailsLayoutBinding)bind(component, view, R.layout.activity_contact_manager_ment_myself_details_layout);
  }
}

/*
 * Gives typed access to the seven id-bearing views of activity_recycle_bin_list_details_layout and
 * carries the RecycleBinListDetailsActivity used by the layout's bindings. These views are the
 * back icon, the delete and recover rows, the RecyclerView, the TextLoadingView and two text
 * views. The static inflate and bind overloads all reach ViewDataBinding with this layout id, and
 * those without a component use DataBindingUtil.getDefaultComponent(). Callers then pass the
 * activity through setRecycleDetails, which the concrete subclass implements.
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
 * Holds the views of activity_recycle_bin_list_details_layout that have an id, and the
 * RecycleDetails variable.
 */
public abstract class ActivityRecycleBinListDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.RelativeLayout rlDelete;

  @NonNull
  public final android.widget.RelativeLayout rlRecover;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecycle;

  @NonNull
  public final com.solbeto.aiyanote.view.TextLoadingView tlvLoading;

  @NonNull
  public final android.widget.TextView tvAssignedNotes;

  @NonNull
  public final android.widget.TextView tvDeleteTime;

  @Bindable
  protected com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity mRecycleDetails;

  /**
   * The seven views arrive already cast from their mapped slots, and being final they stay the
   * same for the life of the binding.
   */
  protected ActivityRecycleBinListDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.RelativeLayout rlDelete,
      android.widget.RelativeLayout rlRecover,
      androidx.recyclerview.widget.RecyclerView rvRecycle,
      com.solbeto.aiyanote.view.TextLoadingView tlvLoading,
      android.widget.TextView tvAssignedNotes,
      android.widget.TextView tvDeleteTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlDelete = rlDelete;
    this.rlRecover = rlRecover;
    this.rvRecycle = rvRecycle;
    this.tlvLoading = tlvLoading;
    this.tvAssignedNotes = tvAssignedNotes;
    this.tvDeleteTime = tvDeleteTime;
  }

  /**
   * Storing the value and requesting a rebind is left to the subclass. Until it runs, nothing in
   * the views reflects the activity.
   */
  public abstract void setRecycleDetails(@Nullable com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity RecycleDetails);

  @Nullable
  public com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity getRecycleDetails() {
    // Returns whatever the setter last stored, which may be null.
    return mRecycleDetails;
  }

  @NonNull
  public static ActivityRecycleBinListDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleBinListDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the root
    // view itself.
    return ViewDataBinding.<ActivityRecycleBinListDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_recycle_bin_list_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecycleBinListDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleBinListDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so placing the root view is up to the caller.
    return ViewDataBinding.<ActivityRecycleBinListDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_recycle_bin_list_details_layout, null, false, component);
  }

  public static ActivityRecycleBinListDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecycleBinListDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast yields this type.
    return (ActivityRecycleBinListDetailsLayoutBinding) bind(component, view, R.layout.activity_recycle_bin_list_details_layout);
  }
}

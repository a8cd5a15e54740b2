/*
 * Declares the views of the storage-box layout and the StotageBox activity variable; the subclass
 * sets them up and handles binding. Every inflate overload reaches inflateInternal with
 * R.layout.activity_storage_box_layout, with the short forms filling in
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view that is already inflated.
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
 * Holds the views of activity_storage_box_layout that have an id, and the StotageBox variable.
 */
public abstract class ActivityStorageBoxLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibAdd;

  @NonNull
  public final android.widget.ImageButton ibMenu;

  @NonNull
  public final com.solbeto.aiyanote.view.LabelsView llLabels;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNotes;

  @NonNull
  public final android.widget.TextView tvTeam;

  @Bindable
  protected com.solbeto.aiyanote.activity.StorageBoxActivity mStotageBox;

  /**
   * The views are passed in already cast; _localFieldCount tells the base class how many
   * observable fields the subclass watches.
   */
  protected ActivityStorageBoxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton ibAdd,
      android.widget.ImageButton ibMenu,
      com.solbeto.aiyanote.view.LabelsView llLabels,
      androidx.recyclerview.widget.RecyclerView rvNotes,
      android.widget.TextView tvTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAdd = ibAdd;
    this.ibMenu = ibMenu;
    this.llLabels = llLabels;
    this.rvNotes = rvNotes;
    this.tvTeam = tvTeam;
  }

  /**
   * The implementation stores the activity, marks it dirty and requests a rebind, so the views
   * update later rather than during this call.
   */
  public abstract void setStotageBox(@Nullable com.solbeto.aiyanote.activity.StorageBoxActivity StotageBox);

  @Nullable
  public com.solbeto.aiyanote.activity.StorageBoxActivity getStotageBox() {
    // Returns null until a StotageBox has been set.
    return mStotageBox;
  }

  @NonNull
  public static ActivityStorageBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated views to root; false only uses root, if given, for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStorageBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStorageBoxLayoutBinding>inflateInternal(inflater, R.layout.activity_storage_box_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStorageBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStorageBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller places the returned root view.
    return ViewDataBinding.<ActivityStorageBoxLayoutBinding>inflateInternal(inflater, R.layout.activity_storage_box_layout, null, false, component);
  }

  public static ActivityStorageBoxLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStorageBoxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails at the cast if the view is bound to a different layout.
    return (ActivityStorageBoxLayoutBinding) bind(component, view, R.layout.activity_storage_box_layout);
  }
}

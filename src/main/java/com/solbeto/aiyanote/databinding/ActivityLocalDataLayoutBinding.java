/*
 * Declares the notes RecyclerView and the LocalData variable for the local-data layout, with
 * static factories that build the concrete binding. All inflate overloads route to
 * ViewDataBinding.inflateInternal and both bind overloads to ViewDataBinding.bind, keyed by
 * R.layout.activity_local_data_layout. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). rvNotes is final and set once in the constructor;
 * mLocalData changes only through the subclass's setLocalData.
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
 * Holds the views of activity_local_data_layout that have an id, and the LocalData variable.
 */
public abstract class ActivityLocalDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNotes;

  /**
   * Null until setLocalData runs; getLocalData returns this field unchanged.
   */
  @Bindable
  protected com.solbeto.aiyanote.activity.LocalDataActivity mLocalData;

  protected ActivityLocalDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNotes = rvNotes;
  }

  public abstract void setLocalData(@Nullable com.solbeto.aiyanote.activity.LocalDataActivity LocalData);

  @Nullable
  public com.solbeto.aiyanote.activity.LocalDataActivity getLocalData() {
    return mLocalData;
  }

  @NonNull
  public static ActivityLocalDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalDataLayoutBinding>inflateInternal(inflater, R.layout.activity_local_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocalDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the view returns unattached.
    return ViewDataBinding.<ActivityLocalDataLayoutBinding>inflateInternal(inflater, R.layout.activity_local_data_layout, null, false, component);
  }

  public static ActivityLocalDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalDataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_local_data_layout, because the returned binding is
    // cast to this type.
    return (ActivityLocalDataLayoutBinding) bind(component, view, R.layout.activity_local_data_layout);
  }
}

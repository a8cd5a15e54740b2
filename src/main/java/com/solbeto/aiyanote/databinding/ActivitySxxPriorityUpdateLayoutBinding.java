/*
 * Exposes rvRecycle from activity_sxx_priority_update_layout; the layout declares no variables, so
 * there is no setter or getter. The inflate overloads all reach inflateInternal with this layout,
 * the shorter ones using DataBindingUtil.getDefaultComponent(). bind attaches to a view already
 * inflated from it.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Holds the views of activity_sxx_priority_update_layout that have an id.
 */
public abstract class ActivitySxxPriorityUpdateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecycle;

  /**
   * The subclass passes rvRecycle already cast from its mapped array, and it is kept as a public
   * final field for direct use.
   */
  protected ActivitySxxPriorityUpdateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvRecycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecycle = rvRecycle;
  }

  @NonNull
  public static ActivitySxxPriorityUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySxxPriorityUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component object is handed to inflateInternal unchanged.
    return ViewDataBinding.<ActivitySxxPriorityUpdateLayoutBinding>inflateInternal(inflater, R.layout.activity_sxx_priority_update_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySxxPriorityUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySxxPriorityUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the binding with its root view unattached; the caller adds it.
    return ViewDataBinding.<ActivitySxxPriorityUpdateLayoutBinding>inflateInternal(inflater, R.layout.activity_sxx_priority_update_layout, null, false, component);
  }

  public static ActivitySxxPriorityUpdateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySxxPriorityUpdateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view belongs to another layout.
    return (ActivitySxxPriorityUpdateLayoutBinding) bind(component, view, R.layout.activity_sxx_priority_update_layout);
  }
}

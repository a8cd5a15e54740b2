/*
 * Binding type for an item layout that exposes no child views. It offers only static factories
 * that inflate adapter_sxx_empty_item_layout or attach to a view already inflated from it. Each
 * overload forwards to ViewDataBinding.inflateInternal or bind with that layout resource, and uses
 * the default component when none is given. The library returns the concrete subclass.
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

public abstract class AdapterSxxEmptyItemLayoutBinding extends ViewDataBinding {
  /**
   * Holds no view fields, so the constructor only forwards to ViewDataBinding.
   */
  protected AdapterSxxEmptyItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterSxxEmptyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSxxEmptyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters to the inflated view.
    return ViewDataBinding.<AdapterSxxEmptyItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_sxx_empty_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSxxEmptyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSxxEmptyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no container layout parameters.
    return ViewDataBinding.<AdapterSxxEmptyItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_sxx_empty_item_layout, null, false, component);
  }

  public static AdapterSxxEmptyItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSxxEmptyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, so the view is expected to be the root inflated from this
    // layout.
    return (AdapterSxxEmptyItemLayoutBinding)bind(component, view, R.layout.adapter_sxx_empty_item_layout);
  }
}

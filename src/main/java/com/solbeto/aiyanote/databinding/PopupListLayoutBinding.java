/*
 * Exposes the single RecyclerView of popup_list_layout as rvMenu and offers static inflate and
 * bind methods that go through the androidx data binding library with R.layout.popup_list_layout.
 * The layout has no bindable variables, so the binding only gives typed access to the list.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public abstract class PopupListLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMenu;

  /**
   * Stores the list the subclass found; the base class keeps the component, root and observable
   * field count.
   */
  protected PopupListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView rvMenu
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenu = rvMenu;
  }
  @NonNull
  public static PopupListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static PopupListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupListLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.popup_list_layout, root, attachToRoot, component);
  }
  @NonNull
  public static PopupListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static PopupListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the root view.
    return (PopupListLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.popup_list_layout, null, false, component);
  }
  @NonNull
  public static PopupListLayoutBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static PopupListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated popup_list_layout view instead of inflating a new one.
    return (PopupListLayoutBinding)bind(component, view, R.layout.popup_list_layout);
  }
}

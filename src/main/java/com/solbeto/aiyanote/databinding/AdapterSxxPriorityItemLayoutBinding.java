/*
 * Exposes typed references to the views of the priority item layout: an update image view, a plain
 * View named line, the ConstraintLayout root and a text view. Static factories inflate
 * adapter_sxx_priority_item_layout or bind an existing view of it. Each one forwards to
 * ViewDataBinding.inflateInternal or bind, with DataBindingUtil's default component when none is
 * given. The root itself is a public field, llRootLayout, so callers can reach it with its
 * concrete type.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class AdapterSxxPriorityItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final View line;

  /**
   * Refers to the same view as the binding's root, since the subclass fills it from slot 0 of its
   * mapped array.
   */
  @NonNull
  public final ConstraintLayout llRootLayout;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the four views as given; the subclass supplies them from its mapped array.
   */
  protected AdapterSxxPriorityItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivUpdate, View line, ConstraintLayout llRootLayout,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUpdate = ivUpdate;
    this.line = line;
    this.llRootLayout = llRootLayout;
    this.tvContent = tvContent;
  }

  @NonNull
  public static AdapterSxxPriorityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSxxPriorityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters; when true, the new view is
    // added to root.
    return ViewDataBinding.<AdapterSxxPriorityItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_sxx_priority_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSxxPriorityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSxxPriorityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the new view is detached.
    return ViewDataBinding.<AdapterSxxPriorityItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_sxx_priority_item_layout, null, false, component);
  }

  public static AdapterSxxPriorityItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSxxPriorityItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout for the cast to succeed.
    return (AdapterSxxPriorityItemLayoutBinding)bind(component, view, R.layout.adapter_sxx_priority_item_layout);
  }
}

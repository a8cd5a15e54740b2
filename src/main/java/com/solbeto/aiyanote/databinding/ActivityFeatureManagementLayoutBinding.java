/*
 * Declares the typed view handles and the Feature variable for the feature-management layout, plus
 * static factories that create the concrete binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_feature_management_layout, and the bind
 * overloads end in ViewDataBinding.bind with the same layout id. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, while mFeature changes only through a subclass's setFeature.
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
 * Holds the views of activity_feature_management_layout that have an id, and the Feature variable.
 */
public abstract class ActivityFeatureManagementLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFeature;

  @NonNull
  public final android.widget.TextView tvShowNum;

  @NonNull
  public final android.widget.TextView tvText;

  /**
   * Read by the subclass when bindings run; getFeature returns it as stored, so it is null until
   * setFeature is called.
   */
  @Bindable
  protected com.solbeto.aiyanote.activity.FeatureManagementActivity mFeature;

  protected ActivityFeatureManagementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clBottom,
      androidx.recyclerview.widget.RecyclerView rvFeature,
      android.widget.TextView tvShowNum,
      android.widget.TextView tvText) {
    // _localFieldCount goes straight to ViewDataBinding; the four view fields are then assigned
    // once and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.rvFeature = rvFeature;
    this.tvShowNum = tvShowNum;
    this.tvText = tvText;
  }

  public abstract void setFeature(@Nullable com.solbeto.aiyanote.activity.FeatureManagementActivity Feature);

  @Nullable
  public com.solbeto.aiyanote.activity.FeatureManagementActivity getFeature() {
    return mFeature;
  }

  @NonNull
  public static ActivityFeatureManagementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeatureManagementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
    // layout params and the caller must add the view.
    return ViewDataBinding.<ActivityFeatureManagementLayoutBinding>inflateInternal(inflater, R.layout.activity_feature_management_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeatureManagementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeatureManagementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back unattached and without a
    // parent's layout params.
    return ViewDataBinding.<ActivityFeatureManagementLayoutBinding>inflateInternal(inflater, R.layout.activity_feature_management_layout, null, false, component);
  }

  public static ActivityFeatureManagementLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeatureManagementLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated activity_feature_management_layout, because
    // the returned binding is cast to this type.
    return (ActivityFeatureManagementLayoutBinding) bind(component, view, R.layout.activity_feature_management_layout);
  }
}

/*
 * Declares the typed handle for activity_text_size_layout: three TextView references fixed at
 * construction and a TextSizeActivity variable. Callers inflate or bind through the static
 * methods, which let ViewDataBinding build the concrete subclass. They then call setTextSize so
 * that the three views forward their clicks to the activity.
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
 * Holds the views of activity_text_size_layout that have an id, and the TextSize variable.
 */
public abstract class ActivityTextSizeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDefault;

  @NonNull
  public final android.widget.TextView tvExtraLarge;

  @NonNull
  public final android.widget.TextView tvLarge;

  /**
   * Set only through setTextSize in the subclass; getTextSize returns it unchanged, and it is null
   * until the first set.
   */
  @Bindable
  protected com.solbeto.aiyanote.activity.TextSizeActivity mTextSize;

  /**
   * Parameter order is alphabetical by field name and must match the casts in
   * ActivityTextSizeLayoutBindingImpl.
   */
  protected ActivityTextSizeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDefault,
      android.widget.TextView tvExtraLarge,
      android.widget.TextView tvLarge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDefault = tvDefault;
    this.tvExtraLarge = tvExtraLarge;
    this.tvLarge = tvLarge;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; passing null removes the
   * click listener from all three views on the next pass.
   */
  public abstract void setTextSize(@Nullable com.solbeto.aiyanote.activity.TextSizeActivity TextSize);

  @Nullable
  public com.solbeto.aiyanote.activity.TextSizeActivity getTextSize() {
    return mTextSize;
  }

  @NonNull
  public static ActivityTextSizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextSizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, the inflater still uses root to build
    // layout params but does not add the view to it.
    return ViewDataBinding.<ActivityTextSizeLayoutBinding>inflateInternal(inflater, R.layout.activity_text_size_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTextSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextSizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTextSizeLayoutBinding>inflateInternal(inflater, R.layout.activity_text_size_layout, null, false, component);
  }

  public static ActivityTextSizeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextSizeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id, so the cast holds only for a view inflated from
    // activity_text_size_layout.
    return (ActivityTextSizeLayoutBinding) bind(component, view, R.layout.activity_text_size_layout);
  }
}

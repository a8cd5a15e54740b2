/*
 * Gives typed access to the id-bearing views of the activity_max_show_line_layout screen and
 * carries the MaxShowLineActivity that receives their clicks. Every static inflate and bind
 * overload ends in ViewDataBinding, which builds the concrete subclass registered for this layout
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent(). After
 * building, the caller hands over the activity through setMaxShowLine, and the subclass version of
 * that setter schedules the rebind that attaches the listeners.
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
 * Holds the views of activity_max_show_line_layout that have an id, and the MaxShowLine variable.
 */
public abstract class ActivityMaxShowLineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvOne;

  @NonNull
  public final android.widget.TextView tvThree;

  @NonNull
  public final android.widget.TextView tvTwo;

  @NonNull
  public final android.widget.TextView tvUnlimited;

  @Bindable
  protected com.solbeto.aiyanote.activity.MaxShowLineActivity mMaxShowLine;

  /**
   * The subclass passes each view already cast from its slot in the mapped bindings array, so
   * these references never change for the life of the binding.
   */
  protected ActivityMaxShowLineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvOne,
      android.widget.TextView tvThree,
      android.widget.TextView tvTwo,
      android.widget.TextView tvUnlimited) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvUnlimited = tvUnlimited;
  }

  public abstract void setMaxShowLine(@Nullable com.solbeto.aiyanote.activity.MaxShowLineActivity MaxShowLine);

  @Nullable
  public com.solbeto.aiyanote.activity.MaxShowLineActivity getMaxShowLine() {
    return mMaxShowLine;
  }

  @NonNull
  public static ActivityMaxShowLineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaxShowLineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityMaxShowLineLayoutBinding>inflateInternal(inflater, R.layout.activity_max_show_line_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaxShowLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaxShowLineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes, for
    // example as an activity content view.
    return ViewDataBinding.<ActivityMaxShowLineLayoutBinding>inflateInternal(inflater, R.layout.activity_max_show_line_layout, null, false, component);
  }

  public static ActivityMaxShowLineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaxShowLineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id maps to a subclass of this type.
    return (ActivityMaxShowLineLayoutBinding) bind(component, view, R.layout.activity_max_show_line_layout);
  }
}

/*
 * Exposes the sbShowCompleted SwitchButton of activity_sxx_setting_layout, with no layout
 * variables. The inflate overloads reach inflateInternal with this layout, the short forms adding
 * DataBindingUtil.getDefaultComponent(), and bind wraps a view already inflated from it.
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
 * Holds the views of activity_sxx_setting_layout that have an id.
 */
public abstract class ActivitySxxSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.suke.widget.SwitchButton sbShowCompleted;

  /**
   * The switch arrives already cast from the subclass's mapped array and is stored as a public
   * final field for direct use.
   */
  protected ActivitySxxSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.suke.widget.SwitchButton sbShowCompleted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbShowCompleted = sbShowCompleted;
  }

  @NonNull
  public static ActivitySxxSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the result to root; false uses root, if any, for layout parameters
    // only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySxxSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component object is passed on to inflateInternal as given.
    return ViewDataBinding.<ActivitySxxSettingLayoutBinding>inflateInternal(inflater, R.layout.activity_sxx_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySxxSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySxxSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root view has no parent; the caller attaches it.
    return ViewDataBinding.<ActivitySxxSettingLayoutBinding>inflateInternal(inflater, R.layout.activity_sxx_setting_layout, null, false, component);
  }

  public static ActivitySxxSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySxxSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws at the cast if the view was bound to a different layout.
    return (ActivitySxxSettingLayoutBinding) bind(component, view, R.layout.activity_sxx_setting_layout);
  }
}

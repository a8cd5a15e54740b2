/*
 * Wraps adapter_calendar_day_add_item_layout, whose single exposed view is the ImageView ivAdd,
 * and declares no data binding variables. Each inflate overload and bind passes the same layout
 * resource to the data binding runtime, which creates the concrete subclass.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class AdapterCalendarDayAddItemLayoutBinding extends ViewDataBinding {
  /**
   * Per the concrete subclass, this image view is the layout's root view itself.
   */
  @NonNull
  public final ImageView ivAdd;

  /**
   * A local field count of 0 is passed, since nothing in the layout is observed.
   */
  protected AdapterCalendarDayAddItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only lends layout
   * parameters.
   */
  @NonNull
  public static AdapterCalendarDayAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCalendarDayAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendarDayAddItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_day_add_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCalendarDayAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must add ivAdd to a hierarchy.
   */
  @Deprecated
  @NonNull
  public static AdapterCalendarDayAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendarDayAddItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_day_add_item_layout, null, false, component);
  }

  /**
   * The view must have been inflated from adapter_calendar_day_add_item_layout.
   */
  @NonNull
  public static AdapterCalendarDayAddItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCalendarDayAddItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterCalendarDayAddItemLayoutBinding)bind(component, view, R.layout.adapter_calendar_day_add_item_layout);
  }
}

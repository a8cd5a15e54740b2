/*
 * Exposes the ConstraintLayout and seven TextViews (tv1 to tv7) of the
 * adapter_calendar_month_head_item_layout layout as final fields. All four inflate overloads and
 * both bind overloads name that same layout id. The shorter forms pass
 * DataBindingUtil.getDefaultComponent() and delegate to the forms that take an explicit component,
 * so behaviour differs only in parent and attach handling.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class AdapterCalendarMonthHeadItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llRoot;

  /**
   * The seven TextViews share one type and differ only in their numeric suffix, so swapping two of
   * them in the constructor call still compiles.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  protected AdapterCalendarMonthHeadItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout llRoot, TextView tv1, TextView tv2, TextView tv3,
      TextView tv4, TextView tv5, TextView tv6, TextView tv7) {
    // _localFieldCount tells the base class how many observable fields to track. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  @NonNull
  public static AdapterCalendarMonthHeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarMonthHeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<AdapterCalendarMonthHeadItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_month_head_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCalendarMonthHeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarMonthHeadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view starts detached and its root-level layout_
    // attributes have no parent to apply to.
    return ViewDataBinding.<AdapterCalendarMonthHeadItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_month_head_item_layout, null, false, component);
  }

  @NonNull
  public static AdapterCalendarMonthHeadItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarMonthHeadItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating a new one, and casts the result
    // to this class.
    return (AdapterCalendarMonthHeadItemLayoutBinding)bind(component, view, R.layout.adapter_calendar_month_head_item_layout);
  }
}

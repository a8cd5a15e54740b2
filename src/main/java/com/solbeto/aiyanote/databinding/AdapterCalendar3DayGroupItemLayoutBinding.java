/*
 * Holds typed references to the five views of adapter_calendar_3_day_group_item_layout: clHead,
 * ivHoliday, ivToDay, tvSolarCalendar and tvWeekDay. It declares no data binding variables, so it
 * serves only as a view holder. The inflate overloads and bind all route to the data binding
 * runtime with the same layout resource, which creates the concrete subclass.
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

public abstract class AdapterCalendar3DayGroupItemLayoutBinding extends ViewDataBinding {
  /**
   * Per the concrete subclass, this is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ImageView ivHoliday;

  @NonNull
  public final ImageView ivToDay;

  @NonNull
  public final TextView tvSolarCalendar;

  @NonNull
  public final TextView tvWeekDay;

  /**
   * The subclass passes views pulled from its bindings array, and a local field count of 0 because
   * nothing is observed.
   */
  protected AdapterCalendar3DayGroupItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHead, ImageView ivHoliday, ImageView ivToDay,
      TextView tvSolarCalendar, TextView tvWeekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.ivHoliday = ivHoliday;
    this.ivToDay = ivToDay;
    this.tvSolarCalendar = tvSolarCalendar;
    this.tvWeekDay = tvWeekDay;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters and the new view is not added.
   */
  @NonNull
  public static AdapterCalendar3DayGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCalendar3DayGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendar3DayGroupItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_3_day_group_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCalendar3DayGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a hierarchy.
   */
  @Deprecated
  @NonNull
  public static AdapterCalendar3DayGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendar3DayGroupItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_3_day_group_item_layout, null, false, component);
  }

  /**
   * The view must have been inflated from adapter_calendar_3_day_group_item_layout.
   */
  @NonNull
  public static AdapterCalendar3DayGroupItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCalendar3DayGroupItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterCalendar3DayGroupItemLayoutBinding)bind(component, view, R.layout.adapter_calendar_3_day_group_item_layout);
  }
}

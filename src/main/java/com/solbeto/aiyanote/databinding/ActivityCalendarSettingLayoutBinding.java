/*
 * Gives typed access to the views of the calendar-settings screen and holds the calendar settings
 * activity as its bindable variable. The view fields are final and set once through the
 * constructor. The static `inflate` and `bind` factories all resolve to
 * `activity_calendar_setting_layout`, and `setCalendarSetting` is left to a concrete subclass.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.rl.CalendarSettingActivity;
import com.suke.widget.SwitchButton;

/**
 * Abstract base; the object returned by its factories is the layout-specific subclass that
 * implements the variable setter.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityCalendarSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWriteDynamic;

  /**
   * Declared as a plain `View`, so only generic view operations are available on it without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SwitchButton sbShowCompleted;

  @NonNull
  public final TextView tvShowWeeks;

  /**
   * A `LinearLayout` despite its prefix; the text itself is in `tvShowWeeks`.
   */
  @NonNull
  public final LinearLayout tvShowWeeksLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * `null` until `setCalendarSetting` is called; the subclass reads it when rebinding.
   */
  @Bindable
  protected CalendarSettingActivity mCalendarSetting;

  /**
   * Views must arrive in exactly this order, since several share a type and a swap would compile
   * but bind the wrong view.
   */
  protected ActivityCalendarSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivWriteDynamic, View line,
      RelativeLayout rlTop, SwitchButton sbShowCompleted, TextView tvShowWeeks,
      LinearLayout tvShowWeeksLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivWriteDynamic = ivWriteDynamic;
    this.line = line;
    this.rlTop = rlTop;
    this.sbShowCompleted = sbShowCompleted;
    this.tvShowWeeks = tvShowWeeks;
    this.tvShowWeeksLayout = tvShowWeeksLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the activity and schedules a rebind; `null` is accepted.
   */
  public abstract void setCalendarSetting(@Nullable CalendarSettingActivity calendarSetting);

  @Nullable
  public CalendarSettingActivity getCalendarSetting() {
    return mCalendarSetting;
  }

  /**
   * Uses the default component; `root` supplies layout parameters and receives the view only when
   * `attachToRoot` is true.
   */
  @NonNull
  public static ActivityCalendarSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarSettingLayoutBinding>inflateInternal(inflater, R.layout.activity_calendar_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalendarSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes a `null` parent, so the inflated root gets no container layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityCalendarSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarSettingLayoutBinding>inflateInternal(inflater, R.layout.activity_calendar_setting_layout, null, false, component);
  }

  public static ActivityCalendarSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalendarSettingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from `activity_calendar_setting_layout`.
    return (ActivityCalendarSettingLayoutBinding)bind(component, view, R.layout.activity_calendar_setting_layout);
  }
}

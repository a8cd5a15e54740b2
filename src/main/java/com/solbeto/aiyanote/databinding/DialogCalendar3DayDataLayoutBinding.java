/*
 * Holds typed references to the calendar, the year-month text, the remind-time container and the
 * pre/next image views of dialog_calendar_3_day_data_layout, plus the dialog variable that the
 * subclass binds to those two image views. The static inflate and bind methods create or attach
 * the concrete binding through the binding library, and overloads without a component use
 * DataBindingUtil's default one. setDialog is left to the subclass, which keeps the dirty-flag
 * bookkeeping, while getDialog reads the shared field directly.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.Calendar3DayDataDialog;

/**
 * Typed holder for the views of dialog_calendar_3_day_data_layout, plus the bound dialog variable.
 * The subclass wires the dialog's onClick to the pre and next views.
 */
public abstract class DialogCalendar3DayDataLayoutBinding extends ViewDataBinding {
  /**
   * This CalendarView type comes from the imported com.haibin.calendarview library, not from the
   * platform widget set.
   */
  @NonNull
  public final CalendarView cvCalendarView;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final RelativeLayout rlRemindTimeLayout;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Read by the subclass on each rebind. A null value leaves pre and next without click listeners.
   */
  @Bindable
  protected Calendar3DayDataDialog mDialog;

  /**
   * Views are assigned once to final fields, so they stay the same objects for the binding's
   * lifetime. The subclass must pass them in this parameter order.
   */
  protected DialogCalendar3DayDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView cvCalendarView, ImageView next, ImageView pre, RelativeLayout rlRemindTimeLayout,
      TextView tvYearMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCalendarView = cvCalendarView;
    this.next = next;
    this.pre = pre;
    this.rlRemindTimeLayout = rlRemindTimeLayout;
    this.tvYearMonth = tvYearMonth;
  }

  /**
   * The implementation stores the dialog, flags it dirty and schedules a rebind, so listeners
   * change on the next rebind, not during this call.
   */
  public abstract void setDialog(@Nullable Calendar3DayDataDialog dialog);

  /**
   * Returns whatever setDialog stored last, even if the rebind that applies it to the views has
   * not run yet.
   */
  @Nullable
  public Calendar3DayDataDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCalendar3DayDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCalendar3DayDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogCalendar3DayDataLayoutBinding>inflateInternal(inflater, R.layout.dialog_calendar_3_day_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCalendar3DayDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCalendar3DayDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return ViewDataBinding.<DialogCalendar3DayDataLayoutBinding>inflateInternal(inflater, R.layout.dialog_calendar_3_day_data_layout, null, false, component);
  }

  /**
   * Uses the default component. The view must meet the same condition as in the overload below.
   */
  public static DialogCalendar3DayDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCalendar3DayDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. Otherwise the cast or the lookup fails.
    return (DialogCalendar3DayDataLayoutBinding)bind(component, view, R.layout.dialog_calendar_3_day_data_layout);
  }
}

/*
 * Gives typed access to the views of the month calendar layout that have ids: the month pager, an
 * add button, a title row and four text controls. It also holds the MonthFragment the layout binds
 * to. Callers inflate R.layout.fragment_calendar_within_month_layout or wrap an existing root with
 * bind, and ViewDataBinding builds the concrete subclass. The subclass passes the found views to
 * the protected constructor. Callers then supply the fragment through setMonth, which the subclass
 * turns into click listeners.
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
 * Holds the views of fragment_calendar_within_month_layout that have an id, and the Month variable.
 */
public abstract class FragmentCalendarWithinMonthLayoutBinding extends ViewDataBinding {
  /**
   * The month pager view. Its index in the subclass comes from the id table, not from a binding
   * tag.
   */
  @NonNull
  public final com.solbeto.aiyanote.view.CalendarMonthPager calendarPagerView;

  @NonNull
  public final android.widget.ImageView ivAddNote;

  @NonNull
  public final android.widget.LinearLayout llCalendarTitle;

  @NonNull
  public final android.widget.CheckedTextView tvExcludingOthers;

  @NonNull
  public final android.widget.TextView tvShowPrivacyChunk;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvType;

  /**
   * Marked Bindable so a change to it can be announced by property id. It stays null until
   * setMonth is called and is read back by getMonth.
   */
  @Bindable
  protected com.solbeto.aiyanote.fragment.calendar.MonthFragment mMonth;

  /**
   * Views are passed in the declared field order. The subclass is responsible for reading each
   * from the matching array slot.
   */
  protected FragmentCalendarWithinMonthLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.solbeto.aiyanote.view.CalendarMonthPager calendarPagerView,
      android.widget.ImageView ivAddNote,
      android.widget.LinearLayout llCalendarTitle,
      android.widget.CheckedTextView tvExcludingOthers,
      android.widget.TextView tvShowPrivacyChunk,
      android.widget.TextView tvTime,
      android.widget.TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarPagerView = calendarPagerView;
    this.ivAddNote = ivAddNote;
    this.llCalendarTitle = llCalendarTitle;
    this.tvExcludingOthers = tvExcludingOthers;
    this.tvShowPrivacyChunk = tvShowPrivacyChunk;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  /**
   * Implementations must store the fragment in mMonth and schedule a rebind so the click listeners
   * pick it up.
   */
  public abstract void setMonth(@Nullable com.solbeto.aiyanote.fragment.calendar.MonthFragment Month);

  @Nullable
  public com.solbeto.aiyanote.fragment.calendar.MonthFragment getMonth() {
    // Returns whatever setMonth last stored, or null if it was never called or was given null.
    return mMonth;
  }

  @NonNull
  public static FragmentCalendarWithinMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarWithinMonthLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_within_month_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarWithinMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is unattached and has no parent layout params.
    return ViewDataBinding.<FragmentCalendarWithinMonthLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_within_month_layout, null, false, component);
  }

  public static FragmentCalendarWithinMonthLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarWithinMonthLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a root already inflated from this layout. The cast relies on the layout id resolving
    // to this binding type.
    return (FragmentCalendarWithinMonthLayoutBinding) bind(component, view, R.layout.fragment_calendar_within_month_layout);
  }
}

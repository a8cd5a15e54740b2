/*
 * Declares the binding for fragment_calendar_within_day_layout: it exposes the layout's views as
 * non-null final fields and holds a bindable DayFragment whose setter a subclass supplies. Most
 * fields form five groups numbered 1 to 7. The static inflate and bind methods create or attach a
 * binding through ViewDataBinding, and the overloads without a component use the default from
 * DataBindingUtil.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.calendar.DayFragment;
import com.solbeto.aiyanote.view.CalendarDayPager;

public abstract class FragmentCalendarWithinDayLayoutBinding extends ViewDataBinding {
  /**
   * clHead1 to clHead7 pair by suffix with ivHoliday, ivToDay, tvSolarCalendar and tvWeekDay
   * fields, so code that handles one column uses the same number across all five groups.
   */
  @NonNull
  public final ConstraintLayout clHead1;

  @NonNull
  public final ConstraintLayout clHead2;

  @NonNull
  public final ConstraintLayout clHead3;

  @NonNull
  public final ConstraintLayout clHead4;

  @NonNull
  public final ConstraintLayout clHead5;

  @NonNull
  public final ConstraintLayout clHead6;

  @NonNull
  public final ConstraintLayout clHead7;

  /**
   * Typed as the app's CalendarDayPager view. The binding only holds the reference.
   */
  @NonNull
  public final CalendarDayPager cwvDayView;

  @NonNull
  public final ImageView ivAddNote;

  @NonNull
  public final ImageView ivHoliday1;

  @NonNull
  public final ImageView ivHoliday2;

  @NonNull
  public final ImageView ivHoliday3;

  @NonNull
  public final ImageView ivHoliday4;

  @NonNull
  public final ImageView ivHoliday5;

  @NonNull
  public final ImageView ivHoliday6;

  @NonNull
  public final ImageView ivHoliday7;

  @NonNull
  public final ImageView ivToDay1;

  @NonNull
  public final ImageView ivToDay2;

  @NonNull
  public final ImageView ivToDay3;

  @NonNull
  public final ImageView ivToDay4;

  @NonNull
  public final ImageView ivToDay5;

  @NonNull
  public final ImageView ivToDay6;

  @NonNull
  public final ImageView ivToDay7;

  @NonNull
  public final LinearLayout llHead;

  /**
   * A CheckedTextView, so it has a checked state as well as text.
   */
  @NonNull
  public final CheckedTextView tvExcludingOthers;

  @NonNull
  public final TextView tvShowPrivacyChunk;

  @NonNull
  public final TextView tvSolarCalendar1;

  @NonNull
  public final TextView tvSolarCalendar2;

  @NonNull
  public final TextView tvSolarCalendar3;

  @NonNull
  public final TextView tvSolarCalendar4;

  @NonNull
  public final TextView tvSolarCalendar5;

  @NonNull
  public final TextView tvSolarCalendar6;

  @NonNull
  public final TextView tvSolarCalendar7;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeekDay1;

  @NonNull
  public final TextView tvWeekDay2;

  @NonNull
  public final TextView tvWeekDay3;

  @NonNull
  public final TextView tvWeekDay4;

  @NonNull
  public final TextView tvWeekDay5;

  @NonNull
  public final TextView tvWeekDay6;

  @NonNull
  public final TextView tvWeekDay7;

  /**
   * Written by the subclass's setDay. getDay returns it, and it is null until a day is set.
   */
  @Bindable
  protected DayFragment mDay;

  /**
   * Receives 42 views in the same order as the fields are declared. Fifteen of them are ImageViews
   * next to each other, so a swapped argument still compiles and binds the wrong view. Nothing
   * here checks for null, so callers must supply every view to honour the non-null fields.
   */
  protected FragmentCalendarWithinDayLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHead1, ConstraintLayout clHead2,
      ConstraintLayout clHead3, ConstraintLayout clHead4, ConstraintLayout clHead5,
      ConstraintLayout clHead6, ConstraintLayout clHead7, CalendarDayPager cwvDayView,
      ImageView ivAddNote, ImageView ivHoliday1, ImageView ivHoliday2, ImageView ivHoliday3,
      ImageView ivHoliday4, ImageView ivHoliday5, ImageView ivHoliday6, ImageView ivHoliday7,
      ImageView ivToDay1, ImageView ivToDay2, ImageView ivToDay3, ImageView ivToDay4,
      ImageView ivToDay5, ImageView ivToDay6, ImageView ivToDay7, LinearLayout llHead,
      CheckedTextView tvExcludingOthers, TextView tvShowPrivacyChunk, TextView tvSolarCalendar1,
      TextView tvSolarCalendar2, TextView tvSolarCalendar3, TextView tvSolarCalendar4,
      TextView tvSolarCalendar5, TextView tvSolarCalendar6, TextView tvSolarCalendar7,
      TextView tvTime, TextView tvType, TextView tvWeekDay1, TextView tvWeekDay2,
      TextView tvWeekDay3, TextView tvWeekDay4, TextView tvWeekDay5, TextView tvWeekDay6,
      TextView tvWeekDay7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead1 = clHead1;
    this.clHead2 = clHead2;
    this.clHead3 = clHead3;
    this.clHead4 = clHead4;
    this.clHead5 = clHead5;
    this.clHead6 = clHead6;
    this.clHead7 = clHead7;
    this.cwvDayView = cwvDayView;
    this.ivAddNote = ivAddNote;
    this.ivHoliday1 = ivHoliday1;
    this.ivHoliday2 = ivHoliday2;
    this.ivHoliday3 = ivHoliday3;
    this.ivHoliday4 = ivHoliday4;
    this.ivHoliday5 = ivHoliday5;
    this.ivHoliday6 = ivHoliday6;
    this.ivHoliday7 = ivHoliday7;
    this.ivToDay1 = ivToDay1;
    this.ivToDay2 = ivToDay2;
    this.ivToDay3 = ivToDay3;
    this.ivToDay4 = ivToDay4;
    this.ivToDay5 = ivToDay5;
    this.ivToDay6 = ivToDay6;
    this.ivToDay7 = ivToDay7;
    this.llHead = llHead;
    this.tvExcludingOthers = tvExcludingOthers;
    this.tvShowPrivacyChunk = tvShowPrivacyChunk;
    this.tvSolarCalendar1 = tvSolarCalendar1;
    this.tvSolarCalendar2 = tvSolarCalendar2;
    this.tvSolarCalendar3 = tvSolarCalendar3;
    this.tvSolarCalendar4 = tvSolarCalendar4;
    this.tvSolarCalendar5 = tvSolarCalendar5;
    this.tvSolarCalendar6 = tvSolarCalendar6;
    this.tvSolarCalendar7 = tvSolarCalendar7;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvWeekDay1 = tvWeekDay1;
    this.tvWeekDay2 = tvWeekDay2;
    this.tvWeekDay3 = tvWeekDay3;
    this.tvWeekDay4 = tvWeekDay4;
    this.tvWeekDay5 = tvWeekDay5;
    this.tvWeekDay6 = tvWeekDay6;
    this.tvWeekDay7 = tvWeekDay7;
  }

  /**
   * The subclass decides how the fragment is stored and whether a rebind follows.
   */
  public abstract void setDay(@Nullable DayFragment day);

  @Nullable
  public DayFragment getDay() {
    return mDay;
  }

  @NonNull
  public static FragmentCalendarWithinDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it. root
    // and attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<FragmentCalendarWithinDayLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_within_day_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarWithinDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentCalendarWithinDayLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_within_day_layout, null, false, component);
  }

  @NonNull
  public static FragmentCalendarWithinDayLayoutBinding bind(@NonNull View view) {
    // Fills in the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinDayLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view already inflated from fragment_calendar_within_day_layout. The cast assumes
    // the binding returned for that layout is this type.
    return (FragmentCalendarWithinDayLayoutBinding)bind(component, view, R.layout.fragment_calendar_within_day_layout);
  }
}

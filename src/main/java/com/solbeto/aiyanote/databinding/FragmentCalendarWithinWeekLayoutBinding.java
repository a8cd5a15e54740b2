/*
 * Declares the typed view fields and the WeekFragment variable for the week calendar layout, along
 * with static factories that inflate or bind that layout through Android data binding. A concrete
 * subclass fills the fields from its mapped views and implements setWeek; getWeek only reads mWeek
 * back. Each inflate or bind overload without a component argument forwards to its deprecated
 * counterpart, passing DataBindingUtil's default component.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.calendar.WeekFragment;
import com.solbeto.aiyanote.view.CalendarWeekPager;

public abstract class FragmentCalendarWithinWeekLayoutBinding extends ViewDataBinding {
  /**
   * Exposed for direct use; the layout attaches no listener or expression to it.
   */
  @NonNull
  public final CalendarWeekPager cwpWeek;

  @NonNull
  public final ImageView ivAddNote;

  @NonNull
  public final CheckedTextView tvExcludingOthers;

  @NonNull
  public final TextView tvShowPrivacyChunk;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * The subclass reports changes to this field under property id 60 whenever setWeek runs.
   */
  @Bindable
  protected WeekFragment mWeek;

  /**
   * The views arrive already cast from the mapped binding array and are stored without checks. The
   * subclass passes 0 as the local field count.
   */
  protected FragmentCalendarWithinWeekLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarWeekPager cwpWeek, ImageView ivAddNote,
      CheckedTextView tvExcludingOthers, TextView tvShowPrivacyChunk, TextView tvTime,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwpWeek = cwpWeek;
    this.ivAddNote = ivAddNote;
    this.tvExcludingOthers = tvExcludingOthers;
    this.tvShowPrivacyChunk = tvShowPrivacyChunk;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  /**
   * Implementations must store the fragment and schedule a rebind, because the click listeners are
   * refreshed only in executeBindings.
   */
  public abstract void setWeek(@Nullable WeekFragment week);

  @Nullable
  public WeekFragment getWeek() {
    // Null until setWeek has been called.
    return mWeek;
  }

  @NonNull
  public static FragmentCalendarWithinWeekLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinWeekLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached and the
    // caller must add it to a parent.
    return ViewDataBinding.<FragmentCalendarWithinWeekLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_within_week_layout, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentCalendarWithinWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true, root must be non-null, and the inflated layout is added to it.
    return ViewDataBinding.<FragmentCalendarWithinWeekLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_within_week_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCalendarWithinWeekLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinWeekLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this class because bind is given this layout's id.
    return (FragmentCalendarWithinWeekLayoutBinding)bind(bindingComponent, view, R.layout.fragment_calendar_within_week_layout);
  }
}

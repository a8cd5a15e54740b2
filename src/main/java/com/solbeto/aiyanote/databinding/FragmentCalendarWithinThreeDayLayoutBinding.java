/*
 * Gives code access to the views in the three-day calendar fragment layout that have an id, and
 * holds one bindable variable that refers to a ThreeDayFragment. An instance comes either from the
 * static inflate methods, which build the layout, or from bind, which attaches to a view tree that
 * already exists. The shorter overloads fill in DataBindingUtil's default component and then
 * delegate to the deprecated overloads, and those pass the layout id on to ViewDataBinding. The
 * setter for the variable is abstract, while getThreeDay simply returns the protected field.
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
 * Holds the views of fragment_calendar_within_three_day_layout that have an id, and the ThreeDay variable.
 */
public abstract class FragmentCalendarWithinThreeDayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.solbeto.aiyanote.view.Calendar3DayPagerView cwv3DayView;

  @NonNull
  public final android.widget.ImageView ivAddNote;

  @NonNull
  public final android.widget.CheckedTextView tvExcludingOthers;

  @NonNull
  public final android.widget.TextView tvShowPrivacyChunk;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvType;

  /**
   * getThreeDay returns this field as it stands. Its value can only come from the abstract
   * setThreeDay, so it is null until some subclass stores a fragment.
   */
  @Bindable
  protected com.solbeto.aiyanote.fragment.calendar.ThreeDayFragment mThreeDay;

  /**
   * Each view is stored in a final field exactly once, so these references cannot change after
   * construction. _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged.
   */
  protected FragmentCalendarWithinThreeDayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.solbeto.aiyanote.view.Calendar3DayPagerView cwv3DayView,
      android.widget.ImageView ivAddNote,
      android.widget.CheckedTextView tvExcludingOthers,
      android.widget.TextView tvShowPrivacyChunk,
      android.widget.TextView tvTime,
      android.widget.TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwv3DayView = cwv3DayView;
    this.ivAddNote = ivAddNote;
    this.tvExcludingOthers = tvExcludingOthers;
    this.tvShowPrivacyChunk = tvShowPrivacyChunk;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  /**
   * The subclass decides how a new fragment is stored and whether that triggers a rebind. The
   * annotation allows null.
   */
  public abstract void setThreeDay(@Nullable com.solbeto.aiyanote.fragment.calendar.ThreeDayFragment ThreeDay);

  @Nullable
  public com.solbeto.aiyanote.fragment.calendar.ThreeDayFragment getThreeDay() {
    return mThreeDay;
  }

  @NonNull
  public static FragmentCalendarWithinThreeDayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinThreeDayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_calendar_within_three_day_layout into root and returns the
    // binding for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentCalendarWithinThreeDayLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_within_three_day_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarWithinThreeDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWithinThreeDayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means the returned root view belongs to no parent until the caller
    // adds it.
    return ViewDataBinding.<FragmentCalendarWithinThreeDayLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_within_three_day_layout, null, false, component);
  }

  public static FragmentCalendarWithinThreeDayLayoutBinding bind(@NonNull View view) {
    // view should be the root of this layout, because the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarWithinThreeDayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that ViewDataBinding.bind finds or creates for this layout id
    // is a FragmentCalendarWithinThreeDayLayoutBinding.
    return (FragmentCalendarWithinThreeDayLayoutBinding) bind(component, view, R.layout.fragment_calendar_within_three_day_layout);
  }
}

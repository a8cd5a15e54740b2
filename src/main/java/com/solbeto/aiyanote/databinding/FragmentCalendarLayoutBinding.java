/*
 * Declares the binding for fragment_calendar_layout: it exposes the layout's views as final fields
 * and holds a bindable CalendarFragment whose setter a subclass supplies. The static inflate and
 * bind methods build or attach a binding through ViewDataBinding, and the overloads without a
 * component fill in the default component from DataBindingUtil.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.calendar.CalendarFragment;

public abstract class FragmentCalendarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainTop;

  @NonNull
  public final FrameLayout flFlramelayout;

  @NonNull
  public final ImageButton ibMenu;

  @NonNull
  public final ImageView ibRefresh;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llBottmlayout;

  @NonNull
  public final LinearLayout llCrew;

  @NonNull
  public final RelativeLayout rlUnLogin;

  @NonNull
  public final TextView tvCrew;

  @NonNull
  public final TextView tvNoteMenu;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStausDelete;

  @NonNull
  public final View vMask;

  /**
   * Written by the subclass's setCalendar, and read during binding to route the layout's click
   * listeners to this fragment.
   */
  @Bindable
  protected CalendarFragment mCalendar;

  /**
   * The views come from the subclass's mapping of the inflated tree and must be passed in exactly
   * this order. _localFieldCount is the number of observable fields the binding watches; the
   * implementation in this package passes 0.
   */
  protected FragmentCalendarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainTop, FrameLayout flFlramelayout, ImageButton ibMenu, ImageView ibRefresh,
      ImageView ivAvatar, LinearLayout llBottmlayout, LinearLayout llCrew, RelativeLayout rlUnLogin, TextView tvCrew,
      TextView tvNoteMenu, TextView tvStatus, TextView tvStausDelete, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainTop = clMainTop;
    this.flFlramelayout = flFlramelayout;
    this.ibMenu = ibMenu;
    this.ibRefresh = ibRefresh;
    this.ivAvatar = ivAvatar;
    this.llBottmlayout = llBottmlayout;
    this.llCrew = llCrew;
    this.rlUnLogin = rlUnLogin;
    this.tvCrew = tvCrew;
    this.tvNoteMenu = tvNoteMenu;
    this.tvStatus = tvStatus;
    this.tvStausDelete = tvStausDelete;
    this.vMask = vMask;
  }

  /**
   * An implementation must store the fragment and schedule a rebind. The one in this package also
   * notifies property 4 first.
   */
  public abstract void setCalendar(@Nullable CalendarFragment calendar);

  @Nullable
  public CalendarFragment getCalendar() {
    return mCalendar;
  }

  @NonNull
  public static FragmentCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it. root
    // and attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<FragmentCalendarLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentCalendarLayoutBinding>inflateInternal(inflater, R.layout.fragment_calendar_layout, null, false, component);
  }

  @NonNull
  public static FragmentCalendarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from fragment_calendar_layout. The cast assumes the
    // binding returned for that layout is this type.
    return (FragmentCalendarLayoutBinding)bind(component, view, R.layout.fragment_calendar_layout);
  }
}

/*
 * Gives typed access to view_calendar_3_day_pager_item, whose only bound view is a
 * Calendar3DayView. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.view_calendar_3_day_pager_item, the bind overloads call ViewDataBinding.bind, and both
 * use DataBindingUtil's default component when none is passed.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.Calendar3DayView;

public abstract class ViewCalendar3DayPagerItemBinding extends ViewDataBinding {
  /**
   * The single view this binding exposes; ViewCalendar3DayPagerItemBindingImpl fills it from slot
   * 0, the root.
   */
  @NonNull
  public final Calendar3DayView calendar3DayView;

  /**
   * Stores the view and passes the observable-field count on to ViewDataBinding.
   */
  protected ViewCalendar3DayPagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Calendar3DayView calendar3DayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar3DayView = calendar3DayView;
  }

  @NonNull
  public static ViewCalendar3DayPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root, for example in a pager
    // adapter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCalendar3DayPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendar3DayPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item layout into root when attachToRoot is true and returns its binding.
    return ViewDataBinding.<ViewCalendar3DayPagerItemBinding>inflateInternal(inflater, R.layout.view_calendar_3_day_pager_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewCalendar3DayPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, the same as the single-argument inflate.
    return ViewDataBinding.<ViewCalendar3DayPagerItemBinding>inflateInternal(inflater, R.layout.view_calendar_3_day_pager_item, null, false, component);
  }

  public static ViewCalendar3DayPagerItemBinding bind(@NonNull View view) {
    // Binds an item view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCalendar3DayPagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base-type result of ViewDataBinding.bind to this item binding.
    return (ViewCalendar3DayPagerItemBinding)bind(component, view, R.layout.view_calendar_3_day_pager_item);
  }
}

/*
 * Gives typed access to view_calendar_3_day_pager_layout, whose single bound view is a
 * Calendar3DayView. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.view_calendar_3_day_pager_layout, the bind overloads call ViewDataBinding.bind, and
 * DataBindingUtil's default component is used when none is given.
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

public abstract class ViewCalendar3DayPagerLayoutBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes; a subclass sets it through the constructor.
   */
  @NonNull
  public final Calendar3DayView calendar3DayView;

  /**
   * Stores the view and passes the observable-field count on to ViewDataBinding.
   */
  protected ViewCalendar3DayPagerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Calendar3DayView calendar3DayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar3DayView = calendar3DayView;
  }

  @NonNull
  public static ViewCalendar3DayPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCalendar3DayPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendar3DayPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true, then binds the tree to this type.
    return ViewDataBinding.<ViewCalendar3DayPagerLayoutBinding>inflateInternal(inflater, R.layout.view_calendar_3_day_pager_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewCalendar3DayPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, the same as the single-argument inflate.
    return ViewDataBinding.<ViewCalendar3DayPagerLayoutBinding>inflateInternal(inflater, R.layout.view_calendar_3_day_pager_layout, null, false, component);
  }

  public static ViewCalendar3DayPagerLayoutBinding bind(@NonNull View view) {
    // Binds a view tree of this layout that was inflated earlier.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCalendar3DayPagerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base-type result of ViewDataBinding.bind to this binding type.
    return (ViewCalendar3DayPagerLayoutBinding)bind(component, view, R.layout.view_calendar_3_day_pager_layout);
  }
}

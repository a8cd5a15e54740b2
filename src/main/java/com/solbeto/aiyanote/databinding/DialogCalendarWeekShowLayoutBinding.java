/*
 * Gives typed access to the dialog_calendar_week_show_layout hierarchy: seven SwitchButton fields
 * paired with seven plain View fields, numbered 1 to 7, and no bindable variables. The static
 * inflate and bind factories all pass that layout id to ViewDataBinding.inflateInternal or bind.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). Callers read the
 * public fields and drive the switches directly, because nothing here reacts to data changes.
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
import com.suke.widget.SwitchButton;

public abstract class DialogCalendarWeekShowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton sbShow1;

  @NonNull
  public final SwitchButton sbShow2;

  @NonNull
  public final SwitchButton sbShow3;

  @NonNull
  public final SwitchButton sbShow4;

  @NonNull
  public final SwitchButton sbShow5;

  @NonNull
  public final SwitchButton sbShow6;

  @NonNull
  public final SwitchButton sbShow7;

  @NonNull
  public final View showView1;

  @NonNull
  public final View showView2;

  @NonNull
  public final View showView3;

  @NonNull
  public final View showView4;

  @NonNull
  public final View showView5;

  @NonNull
  public final View showView6;

  @NonNull
  public final View showView7;

  /**
   * All seven switches come first, then all seven views. In the concrete subclass the switches
   * come from odd slots 1 to 13 and the views from even slots 2 to 14 of the mapped array.
   * Arguments of the same type swapped here would still compile but would attach the wrong widget
   * to a field.
   */
  protected DialogCalendarWeekShowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton sbShow1, SwitchButton sbShow2, SwitchButton sbShow3,
      SwitchButton sbShow4, SwitchButton sbShow5, SwitchButton sbShow6, SwitchButton sbShow7,
      View showView1, View showView2, View showView3, View showView4, View showView5,
      View showView6, View showView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbShow1 = sbShow1;
    this.sbShow2 = sbShow2;
    this.sbShow3 = sbShow3;
    this.sbShow4 = sbShow4;
    this.sbShow5 = sbShow5;
    this.sbShow6 = sbShow6;
    this.sbShow7 = sbShow7;
    this.showView1 = showView1;
    this.showView2 = showView2;
    this.showView3 = showView3;
    this.showView4 = showView4;
    this.showView5 = showView5;
    this.showView6 = showView6;
    this.showView7 = showView7;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogCalendarWeekShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument component variant, which is the only
   * place the layout id is supplied.
   */
  @NonNull
  @Deprecated
  public static DialogCalendarWeekShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCalendarWeekShowLayoutBinding>inflateInternal(inflater, R.layout.dialog_calendar_week_show_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  public static DialogCalendarWeekShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCalendarWeekShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCalendarWeekShowLayoutBinding>inflateInternal(inflater, R.layout.dialog_calendar_week_show_layout, null, false, component);
  }

  /**
   * The view must be the root of an already inflated dialog_calendar_week_show_layout hierarchy.
   */
  public static DialogCalendarWeekShowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCalendarWeekShowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCalendarWeekShowLayoutBinding)bind(component, view, R.layout.dialog_calendar_week_show_layout);
  }
}

/*
 * Declares the binding for the remind root layout: the root ConstraintLayout and a FrameLayout as
 * final fields, a bindable RemindRootFragment, and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_remind_root_layout, and bind wraps a view
 * that is already inflated. The overloads that take no component use DataBindingUtil's default
 * component.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.remind.RemindRootFragment;

public abstract class FragmentRemindRootLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final FrameLayout flFlramelayout;

  /**
   * Written by the subclass's setRemind and read back by getRemind; it stays null until a caller
   * sets it.
   */
  @Bindable
  protected RemindRootFragment mRemind;

  /**
   * The views arrive already resolved by the subclass; they are stored once and never reassigned.
   */
  protected FragmentRemindRootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootLayout, FrameLayout flFlramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootLayout = clRootLayout;
    this.flFlramelayout = flFlramelayout;
  }

  public abstract void setRemind(@Nullable RemindRootFragment remind);

  @Nullable
  public RemindRootFragment getRemind() {
    return mRemind;
  }

  @NonNull
  public static FragmentRemindRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; root may be null.
    return ViewDataBinding.<FragmentRemindRootLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_root_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindRootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached.
    return ViewDataBinding.<FragmentRemindRootLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_root_layout, null, false, component);
  }

  public static FragmentRemindRootLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemindRootLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view against this layout id and casts the base-class result to this type.
    return (FragmentRemindRootLayoutBinding)bind(component, view, R.layout.fragment_remind_root_layout);
  }
}

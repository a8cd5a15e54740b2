/*
 * Holds the backup and crash-log text views of the internal test layout and offers static
 * factories that produce the concrete binding. The inflate overloads go to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind, both keyed by
 * R.layout.activity_internal_test. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). There is no bindable variable, so the two final view
 * fields are the only state.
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

/**
 * Holds the views of activity_internal_test that have an id.
 */
public abstract class ActivityInternalTestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBackup;

  @NonNull
  public final android.widget.TextView tvCrashLog;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the view fields are assigned once here
   * and never change.
   */
  protected ActivityInternalTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBackup,
      android.widget.TextView tvCrashLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBackup = tvBackup;
    this.tvCrashLog = tvCrashLog;
  }

  @NonNull
  public static ActivityInternalTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInternalTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInternalTestBinding>inflateInternal(inflater, R.layout.activity_internal_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInternalTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInternalTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated root is returned unattached, for the caller to
    // place.
    return ViewDataBinding.<ActivityInternalTestBinding>inflateInternal(inflater, R.layout.activity_internal_test, null, false, component);
  }

  public static ActivityInternalTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInternalTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from activity_internal_test, because the result is cast to
    // this type.
    return (ActivityInternalTestBinding) bind(component, view, R.layout.activity_internal_test);
  }
}

/*
 * Declares the back, cancel and manage views, the device RecyclerView and the LoginDevice variable
 * for the login-device layout, plus static factories for the concrete binding. The inflate
 * overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind, both with R.layout.activity_login_device_layout. Those without a component
 * pass DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, while mLoginDevice is replaced only by the subclass's setLoginDevice.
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
 * Holds the views of activity_login_device_layout that have an id, and the LoginDevice variable.
 */
public abstract class ActivityLoginDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDevices;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvManage;

  /**
   * Stays null until setLoginDevice runs; getLoginDevice hands it back as stored.
   */
  @Bindable
  protected com.solbeto.aiyanote.activity.LoginDeviceActivity mLoginDevice;

  /**
   * Fields are assigned in parameter order; the subclass supplies them from its mapped bindings
   * array.
   */
  protected ActivityLoginDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      androidx.recyclerview.widget.RecyclerView rvDevices,
      android.widget.TextView tvCancel,
      android.widget.TextView tvManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvDevices = rvDevices;
    this.tvCancel = tvCancel;
    this.tvManage = tvManage;
  }

  public abstract void setLoginDevice(@Nullable com.solbeto.aiyanote.activity.LoginDeviceActivity LoginDevice);

  @Nullable
  public com.solbeto.aiyanote.activity.LoginDeviceActivity getLoginDevice() {
    return mLoginDevice;
  }

  @NonNull
  public static ActivityLoginDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view.
    return ViewDataBinding.<ActivityLoginDeviceLayoutBinding>inflateInternal(inflater, R.layout.activity_login_device_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<ActivityLoginDeviceLayoutBinding>inflateInternal(inflater, R.layout.activity_login_device_layout, null, false, component);
  }

  public static ActivityLoginDeviceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_login_device_layout, because the result is
    // cast to this type.
    return (ActivityLoginDeviceLayoutBinding) bind(component, view, R.layout.activity_login_device_layout);
  }
}

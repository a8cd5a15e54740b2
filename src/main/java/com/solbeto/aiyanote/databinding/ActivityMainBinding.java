/*
 * Declares the main layout's views and the Main variable, with static factories for the concrete
 * binding. The views are the DrawerLayout, its NavigationView, two FrameLayouts, and a
 * RelativeLayout holding tvStatus and StausDelete. The inflate overloads go through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, keyed by
 * R.layout.activity_main. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * View fields are final once the constructor assigns them; mMain changes only through the
 * subclass's setMain.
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
 * Holds the drawer, the fragment container and the login banner of activity_main, and the Main
 * variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView StausDelete;

  @NonNull
  public final android.widget.FrameLayout clNavigation;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout dlDrawerLayout;

  @NonNull
  public final android.widget.FrameLayout flFlramelayout;

  @NonNull
  public final com.google.android.material.navigation.NavigationView navView;

  @NonNull
  public final android.widget.RelativeLayout statusLayout;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Null until setMain is called; getMain returns the field without checks.
   */
  @Bindable
  protected com.solbeto.aiyanote.activity.MainActivity mMain;

  /**
   * The view fields are filled from the subclass's bindings array in this parameter order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView StausDelete,
      android.widget.FrameLayout clNavigation,
      androidx.drawerlayout.widget.DrawerLayout dlDrawerLayout,
      android.widget.FrameLayout flFlramelayout,
      com.google.android.material.navigation.NavigationView navView,
      android.widget.RelativeLayout statusLayout,
      android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.StausDelete = StausDelete;
    this.clNavigation = clNavigation;
    this.dlDrawerLayout = dlDrawerLayout;
    this.flFlramelayout = flFlramelayout;
    this.navView = navView;
    this.statusLayout = statusLayout;
    this.tvStatus = tvStatus;
  }

  public abstract void setMain(@Nullable com.solbeto.aiyanote.activity.MainActivity Main);

  @Nullable
  public com.solbeto.aiyanote.activity.MainActivity getMain() {
    return mMain;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params, and the caller attaches the view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and returns an unattached root view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from activity_main fits, because the result is cast to this type.
    return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
  }
}

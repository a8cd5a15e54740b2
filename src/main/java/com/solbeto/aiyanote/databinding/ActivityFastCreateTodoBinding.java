/*
 * Typed base for the binding of the quick-add to-do sheet. Nine final public fields expose the
 * views, set once by the constructor. Static inflate and bind methods create or attach a binding
 * for R.layout.activity_fast_create_todo. Each returns the implementation made by the library,
 * which finds the views and passes them to this constructor in its parameter order.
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
 * Views of activity_fast_create_todo, the quick-add sheet for to-do items.
 */
public abstract class ActivityFastCreateTodoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout MainLayout;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.ImageView ivAddImages;

  /**
   * Declared as a TextView, as are ivNotifyUser and ivRemind, so casting any of them to ImageView
   * would fail.
   */
  @NonNull
  public final android.widget.TextView ivConstant;

  @NonNull
  public final android.widget.TextView ivNotifyUser;

  @NonNull
  public final android.widget.ImageView ivPriority;

  @NonNull
  public final android.widget.TextView ivRemind;

  @NonNull
  public final android.widget.RelativeLayout rlParent;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in exactly this
   * order; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityFastCreateTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout MainLayout,
      android.widget.EditText etContent,
      android.widget.ImageView ivAddImages,
      android.widget.TextView ivConstant,
      android.widget.TextView ivNotifyUser,
      android.widget.ImageView ivPriority,
      android.widget.TextView ivRemind,
      android.widget.RelativeLayout rlParent,
      android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainLayout = MainLayout;
    this.etContent = etContent;
    this.ivAddImages = ivAddImages;
    this.ivConstant = ivConstant;
    this.ivNotifyUser = ivNotifyUser;
    this.ivPriority = ivPriority;
    this.ivRemind = ivRemind;
    this.rlParent = rlParent;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityFastCreateTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastCreateTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one call; with attachToRoot false, the root
    // only supplies layout params.
    return ViewDataBinding.<ActivityFastCreateTodoBinding>inflateInternal(inflater, R.layout.activity_fast_create_todo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFastCreateTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastCreateTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root has no layout params until the caller adds
    // it.
    return ViewDataBinding.<ActivityFastCreateTodoBinding>inflateInternal(inflater, R.layout.activity_fast_create_todo, null, false, component);
  }

  public static ActivityFastCreateTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastCreateTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from this layout; the library checks the view's layout
    // tag and fails for any other layout.
    return (ActivityFastCreateTodoBinding) bind(component, view, R.layout.activity_fast_create_todo);
  }
}

/*
 * Typed base for the binding of the quick-add timeline sheet. Each view of the layout is a final
 * public field, set once by the constructor, and static inflate and bind methods are the entry
 * points. inflate builds the views from R.layout.activity_fast_create_timeline_layout, and bind
 * wraps a view that is already inflated. Both go through the data-binding library, which returns
 * the implementation class that fills these fields.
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
 * Views of activity_fast_create_timeline_layout, the quick-add sheet for a timeline entry.
 */
public abstract class ActivityFastCreateTimelineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout MainLayout;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.ImageView ivPriority;

  @NonNull
  public final android.widget.ImageView ivRemind;

  @NonNull
  public final android.widget.ImageView ivTeam;

  @NonNull
  public final android.widget.ImageView ivTop;

  @NonNull
  public final android.widget.RelativeLayout rlParent;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in exactly this
   * order; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityFastCreateTimelineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout MainLayout,
      android.widget.EditText etContent,
      android.widget.ImageView ivPriority,
      android.widget.ImageView ivRemind,
      android.widget.ImageView ivTeam,
      android.widget.ImageView ivTop,
      android.widget.RelativeLayout rlParent,
      android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainLayout = MainLayout;
    this.etContent = etContent;
    this.ivPriority = ivPriority;
    this.ivRemind = ivRemind;
    this.ivTeam = ivTeam;
    this.ivTop = ivTop;
    this.rlParent = rlParent;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityFastCreateTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app's default binding component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastCreateTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params, and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityFastCreateTimelineLayoutBinding>inflateInternal(inflater, R.layout.activity_fast_create_timeline_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFastCreateTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastCreateTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the returned root has no layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<ActivityFastCreateTimelineLayoutBinding>inflateInternal(inflater, R.layout.activity_fast_create_timeline_layout, null, false, component);
  }

  public static ActivityFastCreateTimelineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastCreateTimelineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the library checks the view's layout tag and fails if
    // the view is not from this layout.
    return (ActivityFastCreateTimelineLayoutBinding) bind(component, view, R.layout.activity_fast_create_timeline_layout);
  }
}

/*
 * Holds typed references to the four views of adapter_calendar_day_child_item_layout: cvRoot,
 * ivIcon, llRoot and tvContent. It declares no data binding variables, so it acts only as a view
 * holder. A caller creates it with an inflate overload or attaches it to an inflated view with
 * bind, and every path hands the same layout resource to the data binding runtime.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.layout.CustomConstraintLayout;

public abstract class AdapterCalendarDayChildItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CustomConstraintLayout llRoot;

  @NonNull
  public final TextView tvContent;

  /**
   * A subclass supplies the views from its mapped bindings array along with the number of
   * observable fields the base class should track.
   */
  protected AdapterCalendarDayChildItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvRoot, ImageView ivIcon, CustomConstraintLayout llRoot,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoot = cvRoot;
    this.ivIcon = ivIcon;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters and the view stays unattached.
   */
  @NonNull
  public static AdapterCalendarDayChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the three-argument overload passes
   * DataBindingUtil.getDefaultComponent() here.
   */
  @Deprecated
  @NonNull
  public static AdapterCalendarDayChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendarDayChildItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_day_child_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCalendarDayChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root has no parent layout parameters until the caller
   * adds it.
   */
  @Deprecated
  @NonNull
  public static AdapterCalendarDayChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendarDayChildItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_day_child_item_layout, null, false, component);
  }

  /**
   * The view must have been inflated from adapter_calendar_day_child_item_layout, since the result
   * is tied to that layout resource.
   */
  @NonNull
  public static AdapterCalendarDayChildItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCalendarDayChildItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterCalendarDayChildItemLayoutBinding)bind(component, view, R.layout.adapter_calendar_day_child_item_layout);
  }
}

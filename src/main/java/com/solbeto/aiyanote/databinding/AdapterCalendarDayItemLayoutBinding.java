/*
 * Holds final references to the views of the adapter_calendar_day_item_layout layout: a
 * CustomConstraintLayout, a RecyclerView and five plain Views. Every inflate and bind overload
 * resolves that one layout id. They differ only in whether a parent, an attach flag or a binding
 * component is given, and the shorter forms pass DataBindingUtil.getDefaultComponent() to the
 * longer ones. The fields are set once in the constructor, so a subclass must supply every view
 * when it is built.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.layout.CustomConstraintLayout;

public abstract class AdapterCalendarDayItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CustomConstraintLayout llRoot;

  @NonNull
  public final View rightLine;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final View topLine;

  @NonNull
  public final View v1;

  /**
   * The views arrive in the order the fields are declared. bgView, bottomLine, rightLine, topLine
   * and v1 all share the View type, so arguments swapped among these five still compile and the
   * wrong view ends up in a field.
   */
  protected AdapterCalendarDayItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgView, View bottomLine, CustomConstraintLayout llRoot,
      View rightLine, RecyclerView rvChild, View topLine, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.bottomLine = bottomLine;
    this.llRoot = llRoot;
    this.rightLine = rightLine;
    this.rvChild = rvChild;
    this.topLine = topLine;
    this.v1 = v1;
  }

  @NonNull
  public static AdapterCalendarDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the caller never has to provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id, and attachToRoot decides whether the new view is
    // added to root or root only supplies layout parameters.
    return ViewDataBinding.<AdapterCalendarDayItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_day_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCalendarDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the layout's root-level layout_ attributes have no parent to
    // resolve against.
    return ViewDataBinding.<AdapterCalendarDayItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_day_item_layout, null, false, component);
  }

  @NonNull
  public static AdapterCalendarDayItemLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarDayItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for that existing view, cast to this class.
    return (AdapterCalendarDayItemLayoutBinding)bind(component, view, R.layout.adapter_calendar_day_item_layout);
  }
}

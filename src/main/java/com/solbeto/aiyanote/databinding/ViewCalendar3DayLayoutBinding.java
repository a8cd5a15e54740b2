/*
 * Gives typed access to the views of view_calendar_3_day_layout: clRoot plus three parallel
 * columns. Each column has a ConstraintLayout, a StickyHeaderLayout, a CustomRecyclerView and an
 * ImageView, with names ending in 1, 2 or 3. The inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.view_calendar_3_day_layout, and the bind overloads
 * go through ViewDataBinding.bind. Both use DataBindingUtil's default component when none is
 * given. ViewCalendar3DayLayoutBindingImpl finds the views and passes them to the protected
 * constructor.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.CustomRecyclerView;

/**
 * Fields with the same suffix belong to one column, so code that handles one day by index should
 * pick the matching cl, st, rvCalendar and vAdd fields.
 */
public abstract class ViewCalendar3DayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CustomRecyclerView rvCalendar1;

  @NonNull
  public final CustomRecyclerView rvCalendar2;

  @NonNull
  public final CustomRecyclerView rvCalendar3;

  @NonNull
  public final StickyHeaderLayout st1;

  @NonNull
  public final StickyHeaderLayout st2;

  @NonNull
  public final StickyHeaderLayout st3;

  @NonNull
  public final ImageView vAdd1;

  @NonNull
  public final ImageView vAdd2;

  @NonNull
  public final ImageView vAdd3;

  /**
   * Arguments are positional: cl1 to cl3, clRoot, rvCalendar1 to 3, st1 to 3, vAdd1 to 3. The
   * subclass must pass its casts in this order, because swapping two of the same type still
   * compiles.
   */
  protected ViewCalendar3DayLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl1, ConstraintLayout cl2, ConstraintLayout cl3,
      ConstraintLayout clRoot, CustomRecyclerView rvCalendar1, CustomRecyclerView rvCalendar2,
      CustomRecyclerView rvCalendar3, StickyHeaderLayout st1, StickyHeaderLayout st2,
      StickyHeaderLayout st3, ImageView vAdd1, ImageView vAdd2, ImageView vAdd3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clRoot = clRoot;
    this.rvCalendar1 = rvCalendar1;
    this.rvCalendar2 = rvCalendar2;
    this.rvCalendar3 = rvCalendar3;
    this.st1 = st1;
    this.st2 = st2;
    this.st3 = st3;
    this.vAdd1 = vAdd1;
    this.vAdd2 = vAdd2;
    this.vAdd3 = vAdd3;
  }

  @NonNull
  public static ViewCalendar3DayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCalendar3DayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag and fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCalendar3DayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true, otherwise uses root only for layout
    // params, then binds the tree.
    return ViewDataBinding.<ViewCalendar3DayLayoutBinding>inflateInternal(inflater, R.layout.view_calendar_3_day_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewCalendar3DayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ViewCalendar3DayLayoutBinding>inflateInternal(inflater, R.layout.view_calendar_3_day_layout, null, false, component);
  }

  public static ViewCalendar3DayLayoutBinding bind(@NonNull View view) {
    // Binds an existing view tree of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCalendar3DayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-type result of ViewDataBinding.bind to this binding type.
    return (ViewCalendar3DayLayoutBinding)bind(component, view, R.layout.view_calendar_3_day_layout);
  }
}

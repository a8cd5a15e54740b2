/*
 * Holds final references to seventy-one views of the adapter_calendar_month_item_layout layout:
 * one CustomLinearLayout plus ten kinds of view, each repeated with suffixes 1 to 7. Views with
 * the same suffix form one numbered set, so set 3 is bgView3, bottomLine3, cl3, ivHoliday3 and so
 * on through tvSolarCalendar3. Code working on one set has to keep the same suffix across every
 * kind. The constructor receives all views at once in declaration order. The inflate and bind
 * overloads resolve this layout and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.CustomLinearLayout;
import com.solbeto.aiyanote.view.LabelsView;

public abstract class AdapterCalendarMonthItemLayoutBinding extends ViewDataBinding {
  /**
   * bgView1 to bgView7 are plain Views, and so are the bottomLine, rightLine and topLine groups.
   * With 28 fields of one type, the compiler cannot catch a swapped constructor argument among
   * them.
   */
  @NonNull
  public final View bgView1;

  @NonNull
  public final View bgView2;

  @NonNull
  public final View bgView3;

  @NonNull
  public final View bgView4;

  @NonNull
  public final View bgView5;

  @NonNull
  public final View bgView6;

  @NonNull
  public final View bgView7;

  /**
   * bottomLine follows the same 1 to 7 numbering as bgView, so bottomLine5 belongs to the same set
   * as bgView5.
   */
  @NonNull
  public final View bottomLine1;

  @NonNull
  public final View bottomLine2;

  @NonNull
  public final View bottomLine3;

  @NonNull
  public final View bottomLine4;

  @NonNull
  public final View bottomLine5;

  @NonNull
  public final View bottomLine6;

  @NonNull
  public final View bottomLine7;

  /**
   * cl1 to cl7 are the only ConstraintLayout fields, and llRoot is a CustomLinearLayout, not one
   * of them.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final ConstraintLayout cl6;

  @NonNull
  public final ConstraintLayout cl7;

  /**
   * ivHoliday and ivToDay together make fourteen ImageView fields, so the two groups can be mixed
   * up at a call site without a type error.
   */
  @NonNull
  public final ImageView ivHoliday1;

  @NonNull
  public final ImageView ivHoliday2;

  @NonNull
  public final ImageView ivHoliday3;

  @NonNull
  public final ImageView ivHoliday4;

  @NonNull
  public final ImageView ivHoliday5;

  @NonNull
  public final ImageView ivHoliday6;

  @NonNull
  public final ImageView ivHoliday7;

  /**
   * ivToDay numbering matches ivHoliday, so ivToDay2 and ivHoliday2 sit in the same numbered set.
   */
  @NonNull
  public final ImageView ivToDay1;

  @NonNull
  public final ImageView ivToDay2;

  @NonNull
  public final ImageView ivToDay3;

  @NonNull
  public final ImageView ivToDay4;

  @NonNull
  public final ImageView ivToDay5;

  @NonNull
  public final ImageView ivToDay6;

  @NonNull
  public final ImageView ivToDay7;

  /**
   * llLabels1 to llLabels7 are the only LabelsView fields. Like every other group, they are
   * reached by suffix, not by index.
   */
  @NonNull
  public final LabelsView llLabels1;

  @NonNull
  public final LabelsView llLabels2;

  @NonNull
  public final LabelsView llLabels3;

  @NonNull
  public final LabelsView llLabels4;

  @NonNull
  public final LabelsView llLabels5;

  @NonNull
  public final LabelsView llLabels6;

  @NonNull
  public final LabelsView llLabels7;

  /**
   * The single CustomLinearLayout field, and the only field without a numeric suffix.
   */
  @NonNull
  public final CustomLinearLayout llRoot;

  /**
   * rightLine1 to rightLine7 come right after llRoot in the argument list. Everything after that
   * point shifts if llRoot is moved or removed.
   */
  @NonNull
  public final View rightLine1;

  @NonNull
  public final View rightLine2;

  @NonNull
  public final View rightLine3;

  @NonNull
  public final View rightLine4;

  @NonNull
  public final View rightLine5;

  @NonNull
  public final View rightLine6;

  @NonNull
  public final View rightLine7;

  @NonNull
  public final View topLine1;

  @NonNull
  public final View topLine2;

  @NonNull
  public final View topLine3;

  @NonNull
  public final View topLine4;

  @NonNull
  public final View topLine5;

  @NonNull
  public final View topLine6;

  @NonNull
  public final View topLine7;

  /**
   * tvLunarCalendar and tvSolarCalendar together give fourteen TextView fields. Only the name and
   * suffix tell the two groups apart, not the type.
   */
  @NonNull
  public final TextView tvLunarCalendar1;

  @NonNull
  public final TextView tvLunarCalendar2;

  @NonNull
  public final TextView tvLunarCalendar3;

  @NonNull
  public final TextView tvLunarCalendar4;

  @NonNull
  public final TextView tvLunarCalendar5;

  @NonNull
  public final TextView tvLunarCalendar6;

  @NonNull
  public final TextView tvLunarCalendar7;

  /**
   * tvSolarCalendar n belongs to the same numbered set as tvLunarCalendar n.
   */
  @NonNull
  public final TextView tvSolarCalendar1;

  @NonNull
  public final TextView tvSolarCalendar2;

  @NonNull
  public final TextView tvSolarCalendar3;

  @NonNull
  public final TextView tvSolarCalendar4;

  @NonNull
  public final TextView tvSolarCalendar5;

  @NonNull
  public final TextView tvSolarCalendar6;

  @NonNull
  public final TextView tvSolarCalendar7;

  /**
   * Takes the component, root and local field count first, then the 71 views in the order the
   * fields are declared, which is alphabetical by field name.
   */
  protected AdapterCalendarMonthItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgView1, View bgView2, View bgView3, View bgView4, View bgView5,
      View bgView6, View bgView7, View bottomLine1, View bottomLine2, View bottomLine3,
      View bottomLine4, View bottomLine5, View bottomLine6, View bottomLine7, ConstraintLayout cl1,
      ConstraintLayout cl2, ConstraintLayout cl3, ConstraintLayout cl4, ConstraintLayout cl5,
      ConstraintLayout cl6, ConstraintLayout cl7, ImageView ivHoliday1, ImageView ivHoliday2,
      ImageView ivHoliday3, ImageView ivHoliday4, ImageView ivHoliday5, ImageView ivHoliday6,
      ImageView ivHoliday7, ImageView ivToDay1, ImageView ivToDay2, ImageView ivToDay3,
      ImageView ivToDay4, ImageView ivToDay5, ImageView ivToDay6, ImageView ivToDay7,
      LabelsView llLabels1, LabelsView llLabels2, LabelsView llLabels3, LabelsView llLabels4,
      LabelsView llLabels5, LabelsView llLabels6, LabelsView llLabels7, CustomLinearLayout llRoot,
      View rightLine1, View rightLine2, View rightLine3, View rightLine4, View rightLine5,
      View rightLine6, View rightLine7, View topLine1, View topLine2, View topLine3, View topLine4,
      View topLine5, View topLine6, View topLine7, TextView tvLunarCalendar1,
      TextView tvLunarCalendar2, TextView tvLunarCalendar3, TextView tvLunarCalendar4,
      TextView tvLunarCalendar5, TextView tvLunarCalendar6, TextView tvLunarCalendar7,
      TextView tvSolarCalendar1, TextView tvSolarCalendar2, TextView tvSolarCalendar3,
      TextView tvSolarCalendar4, TextView tvSolarCalendar5, TextView tvSolarCalendar6,
      TextView tvSolarCalendar7) {
    // The base class is set up before any field is assigned, and each assignment below copies one
    // argument into its like-named field.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
    this.bgView3 = bgView3;
    this.bgView4 = bgView4;
    this.bgView5 = bgView5;
    this.bgView6 = bgView6;
    this.bgView7 = bgView7;
    this.bottomLine1 = bottomLine1;
    this.bottomLine2 = bottomLine2;
    this.bottomLine3 = bottomLine3;
    this.bottomLine4 = bottomLine4;
    this.bottomLine5 = bottomLine5;
    this.bottomLine6 = bottomLine6;
    this.bottomLine7 = bottomLine7;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.cl5 = cl5;
    this.cl6 = cl6;
    this.cl7 = cl7;
    this.ivHoliday1 = ivHoliday1;
    this.ivHoliday2 = ivHoliday2;
    this.ivHoliday3 = ivHoliday3;
    this.ivHoliday4 = ivHoliday4;
    this.ivHoliday5 = ivHoliday5;
    this.ivHoliday6 = ivHoliday6;
    this.ivHoliday7 = ivHoliday7;
    this.ivToDay1 = ivToDay1;
    this.ivToDay2 = ivToDay2;
    this.ivToDay3 = ivToDay3;
    this.ivToDay4 = ivToDay4;
    this.ivToDay5 = ivToDay5;
    this.ivToDay6 = ivToDay6;
    this.ivToDay7 = ivToDay7;
    this.llLabels1 = llLabels1;
    this.llLabels2 = llLabels2;
    this.llLabels3 = llLabels3;
    this.llLabels4 = llLabels4;
    this.llLabels5 = llLabels5;
    this.llLabels6 = llLabels6;
    this.llLabels7 = llLabels7;
    this.llRoot = llRoot;
    this.rightLine1 = rightLine1;
    this.rightLine2 = rightLine2;
    this.rightLine3 = rightLine3;
    this.rightLine4 = rightLine4;
    this.rightLine5 = rightLine5;
    this.rightLine6 = rightLine6;
    this.rightLine7 = rightLine7;
    this.topLine1 = topLine1;
    this.topLine2 = topLine2;
    this.topLine3 = topLine3;
    this.topLine4 = topLine4;
    this.topLine5 = topLine5;
    this.topLine6 = topLine6;
    this.topLine7 = topLine7;
    this.tvLunarCalendar1 = tvLunarCalendar1;
    this.tvLunarCalendar2 = tvLunarCalendar2;
    this.tvLunarCalendar3 = tvLunarCalendar3;
    this.tvLunarCalendar4 = tvLunarCalendar4;
    this.tvLunarCalendar5 = tvLunarCalendar5;
    this.tvLunarCalendar6 = tvLunarCalendar6;
    this.tvLunarCalendar7 = tvLunarCalendar7;
    this.tvSolarCalendar1 = tvSolarCalendar1;
    this.tvSolarCalendar2 = tvSolarCalendar2;
    this.tvSolarCalendar3 = tvSolarCalendar3;
    this.tvSolarCalendar4 = tvSolarCalendar4;
    this.tvSolarCalendar5 = tvSolarCalendar5;
    this.tvSolarCalendar6 = tvSolarCalendar6;
    this.tvSolarCalendar7 = tvSolarCalendar7;
  }

  @NonNull
  public static AdapterCalendarMonthItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarMonthItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root and returns the result as this binding
    // type. attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<AdapterCalendarMonthItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_month_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCalendarMonthItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A form with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarMonthItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the layout's root-level layout_ attributes have nothing to
    // resolve against.
    return ViewDataBinding.<AdapterCalendarMonthItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_month_item_layout, null, false, component);
  }

  @NonNull
  public static AdapterCalendarMonthItemLayoutBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout, so nothing is inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarMonthItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for that existing view and casts it to this class.
    return (AdapterCalendarMonthItemLayoutBinding)bind(component, view, R.layout.adapter_calendar_month_item_layout);
  }
}

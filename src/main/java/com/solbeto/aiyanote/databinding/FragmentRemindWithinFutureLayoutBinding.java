/*
 * Declares the binding for the remind-within-future layout. It holds twenty views as final fields,
 * two bindable variables (a RemindViewModel and a RemindWithinFutureFragment) with abstract
 * setters and plain getters, and static factories. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_remind_within_future_layout, while bind
 * attaches to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.remind.RemindWithinFutureFragment;
import com.solbeto.aiyanote.viewmodel.RemindViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Callers reach the views through these public fields; the subclass decides which of them react to
 * the two variables.
 */
public abstract class FragmentRemindWithinFutureLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final ImageButton ibMenu;

  @NonNull
  public final ImageButton ibSkin;

  @NonNull
  public final LinearLayout llBottmlayout;

  @NonNull
  public final LinearLayout llLongChose;

  @NonNull
  public final LinearLayout llMoreChose;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final RelativeLayout rlUnLogin;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final TextView tvCancl;

  @NonNull
  public final TextView tvChangeRemindType;

  @NonNull
  public final TextView tvChoseNum;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFangQi;

  @NonNull
  public final TextView tvLongChoseCancel;

  @NonNull
  public final TextView tvNoteMenu;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStausDelete;

  @NonNull
  public final View vMask;

  /**
   * Set through setViewModel and read by getViewModel; it is null until a caller supplies one.
   */
  @Bindable
  protected RemindViewModel mViewModel;

  /**
   * Fragment variable held alongside the view model; each has its own setter and getter.
   */
  @Bindable
  protected RemindWithinFutureFragment mRemindFuture;

  /**
   * Parameter order must match the order in which the subclass passes its mapped views. Assignment
   * is purely positional and several parameters share a type, so a swapped pair would compile and
   * silently fill the wrong fields.
   */
  protected FragmentRemindWithinFutureLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRootLayout, ImageButton ibMenu, ImageButton ibSkin,
      LinearLayout llBottmlayout, LinearLayout llLongChose, LinearLayout llMoreChose,
      SmartRefreshLayout refreshLayout, RelativeLayout rlMainLayout, RelativeLayout rlUnLogin,
      RecyclerView rvNotes, TextView tvCancl, TextView tvChangeRemindType, TextView tvChoseNum,
      TextView tvDelete, TextView tvFangQi, TextView tvLongChoseCancel, TextView tvNoteMenu,
      TextView tvStatus, TextView tvStausDelete, View vMask) {
    // The base constructor receives the component, the root and the count of observable fields
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootLayout = clRootLayout;
    this.ibMenu = ibMenu;
    this.ibSkin = ibSkin;
    this.llBottmlayout = llBottmlayout;
    this.llLongChose = llLongChose;
    this.llMoreChose = llMoreChose;
    this.refreshLayout = refreshLayout;
    this.rlMainLayout = rlMainLayout;
    this.rlUnLogin = rlUnLogin;
    this.rvNotes = rvNotes;
    this.tvCancl = tvCancl;
    this.tvChangeRemindType = tvChangeRemindType;
    this.tvChoseNum = tvChoseNum;
    this.tvDelete = tvDelete;
    this.tvFangQi = tvFangQi;
    this.tvLongChoseCancel = tvLongChoseCancel;
    this.tvNoteMenu = tvNoteMenu;
    this.tvStatus = tvStatus;
    this.tvStausDelete = tvStausDelete;
    this.vMask = vMask;
  }

  /**
   * getViewModel only reads mViewModel, so it reflects a new value only once the subclass's setter
   * has written that field.
   */
  public abstract void setViewModel(@Nullable RemindViewModel viewModel);

  @Nullable
  public RemindViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, the stored value becomes visible through getRemindFuture only after the
   * subclass's setter writes mRemindFuture.
   */
  public abstract void setRemindFuture(@Nullable RemindWithinFutureFragment remindFuture);

  @Nullable
  public RemindWithinFutureFragment getRemindFuture() {
    return mRemindFuture;
  }

  /**
   * Convenience overload that uses the default binding component.
   */
  @NonNull
  public static FragmentRemindWithinFutureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindWithinFutureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot chooses whether the inflated view is added to it.
    return ViewDataBinding.<FragmentRemindWithinFutureLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_within_future_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindWithinFutureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindWithinFutureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentRemindWithinFutureLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_within_future_layout, null, false, component);
  }

  public static FragmentRemindWithinFutureLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemindWithinFutureLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the base-class result to this type.
    return (FragmentRemindWithinFutureLayoutBinding)bind(component, view, R.layout.fragment_remind_within_future_layout);
  }
}

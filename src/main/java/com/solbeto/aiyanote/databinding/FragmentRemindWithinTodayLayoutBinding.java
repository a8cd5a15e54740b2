/*
 * Declares the binding for the fragment_remind_within_today_layout layout. It exposes the same
 * twenty views as the remind-me binding, with a RemindViewModel and a RemindWithinTodayFragment as
 * its bindable variables. Callers get an instance only through the static inflate or bind
 * factories, which pass this layout's resource id to ViewDataBinding, and the instance returned is
 * a concrete subclass that fills the constructor's view arguments. The layout's expressions see
 * data only after setViewModel and setRemindToday are called. The getters return the stored
 * values, null until set.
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
import com.solbeto.aiyanote.fragment.remind.RemindWithinTodayFragment;
import com.solbeto.aiyanote.viewmodel.RemindViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRemindWithinTodayLayoutBinding extends ViewDataBinding {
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

  @Bindable
  protected RemindViewModel mViewModel;

  /**
   * Holds the today fragment. It is null until setRemindToday stores one.
   */
  @Bindable
  protected RemindWithinTodayFragment mRemindToday;

  /**
   * Takes every located view and assigns it to its final field. _localFieldCount tells
   * ViewDataBinding how many observed objects to track, and the views cannot be swapped after
   * construction.
   */
  protected FragmentRemindWithinTodayLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRootLayout, ImageButton ibMenu, ImageButton ibSkin,
      LinearLayout llBottmlayout, LinearLayout llLongChose, LinearLayout llMoreChose,
      SmartRefreshLayout refreshLayout, RelativeLayout rlMainLayout, RelativeLayout rlUnLogin,
      RecyclerView rvNotes, TextView tvCancl, TextView tvChangeRemindType, TextView tvChoseNum,
      TextView tvDelete, TextView tvFangQi, TextView tvLongChoseCancel, TextView tvNoteMenu,
      TextView tvStatus, TextView tvStausDelete, View vMask) {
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
   * Abstract so the concrete binding controls how a new model is stored and applied. Null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable RemindViewModel viewModel);

  @Nullable
  public RemindViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, for the today fragment.
   */
  public abstract void setRemindToday(@Nullable RemindWithinTodayFragment remindToday);

  @Nullable
  public RemindWithinTodayFragment getRemindToday() {
    return mRemindToday;
  }

  /**
   * Uses the default component and a null parent, so the root is returned unattached and without
   * parent layout params.
   */
  @NonNull
  public static FragmentRemindWithinTodayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit component and inflates with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentRemindWithinTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindWithinTodayLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_within_today_layout, null, false, component);
  }

  /**
   * When attachToRoot is false the parent only provides layout params. When true the root is added
   * to it.
   */
  @NonNull
  public static FragmentRemindWithinTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindWithinTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindWithinTodayLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_within_today_layout, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated. The view is expected to be this layout's root.
   */
  @NonNull
  public static FragmentRemindWithinTodayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the base binding returned by ViewDataBinding.bind to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentRemindWithinTodayLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRemindWithinTodayLayoutBinding)bind(component, view, R.layout.fragment_remind_within_today_layout);
  }
}

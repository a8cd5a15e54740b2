/*
 * Declares the view fields and the two bindable variables of the remind-within-past layout, plus
 * the static calls that inflate or bind it. The protected constructor sets each final view field
 * once from views a subclass supplies. The setters are abstract so a subclass decides how a new
 * value is applied, while the getters return the last stored value. Each inflate or bind overload
 * without a component passes DataBindingUtil's default component to the overload that takes one,
 * which hands R.layout.fragment_remind_within_past_layout to ViewDataBinding.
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
import com.solbeto.aiyanote.fragment.remind.RemindWithinPastFragment;
import com.solbeto.aiyanote.viewmodel.RemindViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRemindWithinPastLayoutBinding extends ViewDataBinding {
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

  @Bindable
  protected RemindWithinPastFragment mRemindPast;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentRemindWithinPastLayoutBinding(Object _bindingComponent, View _root,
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
   * Implementations are expected to store the value, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable RemindViewModel viewModel);

  @Nullable
  public RemindViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setRemindPast(@Nullable RemindWithinPastFragment remindPast);

  @Nullable
  public RemindWithinPastFragment getRemindPast() {
    return mRemindPast;
  }

  @NonNull
  public static FragmentRemindWithinPastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so no custom binding component is applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindWithinPastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the returned view hierarchy is not attached to any
    // parent.
    return ViewDataBinding.<FragmentRemindWithinPastLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_within_past_layout, null, false, component);
  }

  @NonNull
  public static FragmentRemindWithinPastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindWithinPastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated layout is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentRemindWithinPastLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_within_past_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindWithinPastLayoutBinding bind(@NonNull View view) {
    // Binds to an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindWithinPastLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this layout resource.
    return (FragmentRemindWithinPastLayoutBinding)bind(component, view, R.layout.fragment_remind_within_past_layout);
  }
}

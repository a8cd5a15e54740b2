/*
 * Declares the binding for the fragment_remind_within_remind_me_layout layout. It exposes twenty
 * views as final fields and two bindable variables: a RemindViewModel and the
 * RemindWithinRemindMeFragment that hosts the screen. Instances come only from the static inflate
 * or bind factories, which pass the layout resource id to ViewDataBinding, and that code returns a
 * concrete subclass that supplies the views to the constructor. The layout's expressions only get
 * data once setViewModel and setRemindRemindMe are called. The two getters return whatever was
 * last stored.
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
import com.solbeto.aiyanote.fragment.remind.RemindWithinRemindMeFragment;
import com.solbeto.aiyanote.viewmodel.RemindViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRemindWithinRemindMeLayoutBinding extends ViewDataBinding {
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
   * Holds the fragment that the layout's click handling is routed to. Like the view model, it is
   * null until its setter runs.
   */
  @Bindable
  protected RemindWithinRemindMeFragment mRemindRemindMe;

  /**
   * Receives every view already located by the subclass. _localFieldCount tells ViewDataBinding
   * how many observed objects it must track. The fields are final, so this set of views is fixed
   * for the life of the binding.
   */
  protected FragmentRemindWithinRemindMeLayoutBinding(Object _bindingComponent, View _root,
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
   * Abstract so the concrete binding can store the model, mark its expressions dirty and schedule
   * a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable RemindViewModel viewModel);

  @Nullable
  public RemindViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, but for the hosting fragment.
   */
  public abstract void setRemindRemindMe(
      @Nullable RemindWithinRemindMeFragment remindRemindMe);

  @Nullable
  public RemindWithinRemindMeFragment getRemindRemindMe() {
    return mRemindRemindMe;
  }

  /**
   * Uses the default component and a null parent, so the returned root is not attached to anything
   * and gets no parent layout params.
   */
  @NonNull
  public static FragmentRemindWithinRemindMeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. It inflates with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentRemindWithinRemindMeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindWithinRemindMeLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_within_remind_me_layout, null, false, component);
  }

  /**
   * With attachToRoot false the parent only supplies layout params. With true the inflated root is
   * added to it.
   */
  @NonNull
  public static FragmentRemindWithinRemindMeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindWithinRemindMeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindWithinRemindMeLayoutBinding>inflateInternal(inflater, R.layout.fragment_remind_within_remind_me_layout, root, attachToRoot, component);
  }

  /**
   * For a view that is already inflated. The view is expected to be the root of this same layout.
   */
  @NonNull
  public static FragmentRemindWithinRemindMeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because ViewDataBinding.bind returns the base binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentRemindWithinRemindMeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRemindWithinRemindMeLayoutBinding)bind(component, view, R.layout.fragment_remind_within_remind_me_layout);
  }
}

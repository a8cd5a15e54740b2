/*
 * Declares typed references to the views of the remind_change_activity layout, plus one bindable
 * variable: a ChangeRemindActivity held in mUpdateRemind. Callers get an instance through the
 * static inflate or bind overloads. These either inflate the layout resource or wrap an existing
 * view tree, and they use DataBindingUtil's default component unless one is given. The subclass
 * finds the views, passes them through the protected constructor and implements setUpdateRemind,
 * whose value receives the click events of the bound views.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.view.PrivacyLockView;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.solbeto.aiyanote.view.TextLoadingView;
import com.elririx.richeditor.RichEditText;

import eightbitlab.com.blurview.BlurTarget;

/**
 * Every view field is final and non-null and is assigned exactly once. The field names follow the
 * layout ids; for example, R.id.RemindTime_layout appears as RemindTimeLayout and
 * R.id.dialog_view_once as dialogViewOnce.
 */
public abstract class RemindChangeActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout BottomLayout;

  @NonNull
  public final LinearLayout RemindLoopLayout;

  @NonNull
  public final LinearLayout RemindTimeLayout;

  @NonNull
  public final LinearLayout RemindTypeLayout;

  @NonNull
  public final LinearLayout ReminderObjectLayout;

  @NonNull
  public final ConstraintLayout clDraft;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The seven dialogView fields are RelativeLayouts kept only as references; no binding logic in
   * the subclass touches them.
   */
  @NonNull
  public final RelativeLayout dialogViewCalendar;

  @NonNull
  public final RelativeLayout dialogViewDayly;

  @NonNull
  public final RelativeLayout dialogViewLoop;

  @NonNull
  public final RelativeLayout dialogViewLunar;

  @NonNull
  public final RelativeLayout dialogViewMonthly;

  @NonNull
  public final RelativeLayout dialogViewOnce;

  @NonNull
  public final RelativeLayout dialogViewWeekly;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMoveTo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final PrivacyLockView plvLock;

  @NonNull
  public final LinearLayout remindModeLayout;

  @NonNull
  public final RichEditText richEditText;

  @NonNull
  public final RelativeLayout rlModeLayout;

  @NonNull
  public final RelativeLayout rlmag;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BlurTarget target;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextLoadingView tlvLoading;

  @NonNull
  public final TeamRoleBlurView trb;

  @NonNull
  public final TextView tvAbandon;

  @NonNull
  public final ImageView tvAddImg;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDraftStatus;

  @NonNull
  public final ImageView tvRedo;

  @NonNull
  public final TextView tvRemindLoop;

  @NonNull
  public final TextView tvRemindMode;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvRemindType;

  @NonNull
  public final TextView tvReminderObject;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvUndo;

  /**
   * Written by setUpdateRemind in the subclass; it stays null until that call, and getUpdateRemind
   * returns that null.
   */
  @Bindable
  protected ChangeRemindActivity mUpdateRemind;

  /**
   * The parameters are positional, and the subclass fills them by casting entries of its slot
   * array in this order. Reordering two parameters of the same type here without changing that
   * call would store views in the wrong fields.
   */
  protected RemindChangeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout BottomLayout, LinearLayout RemindLoopLayout, LinearLayout RemindTimeLayout,
      LinearLayout RemindTypeLayout, LinearLayout ReminderObjectLayout,
      ConstraintLayout clDraft, ConstraintLayout contentLayout,
      RelativeLayout dialogViewCalendar, RelativeLayout dialogViewDayly,
      RelativeLayout dialogViewLoop, RelativeLayout dialogViewLunar,
      RelativeLayout dialogViewMonthly, RelativeLayout dialogViewOnce,
      RelativeLayout dialogViewWeekly, ImageView ivBack, ImageView ivDelete, ImageView ivMoveTo,
      ImageView ivTop, RelativeLayout mainLayout, PrivacyLockView plvLock,
      LinearLayout remindModeLayout, RichEditText richEditText, RelativeLayout rlModeLayout,
      RelativeLayout rlmag, ScrollView scrollView, BlurTarget target, RelativeLayout titleLayout,
      TextLoadingView tlvLoading, TeamRoleBlurView trb, TextView tvAbandon, ImageView tvAddImg,
      TextView tvDetails, TextView tvDraftStatus, ImageView tvRedo, TextView tvRemindLoop,
      TextView tvRemindMode, TextView tvRemindTime, TextView tvRemindType, TextView tvReminderObject,
      TextView tvSubmit, TextView tvTitle, ImageView tvUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomLayout = BottomLayout;
    this.RemindLoopLayout = RemindLoopLayout;
    this.RemindTimeLayout = RemindTimeLayout;
    this.RemindTypeLayout = RemindTypeLayout;
    this.ReminderObjectLayout = ReminderObjectLayout;
    this.clDraft = clDraft;
    this.contentLayout = contentLayout;
    this.dialogViewCalendar = dialogViewCalendar;
    this.dialogViewDayly = dialogViewDayly;
    this.dialogViewLoop = dialogViewLoop;
    this.dialogViewLunar = dialogViewLunar;
    this.dialogViewMonthly = dialogViewMonthly;
    this.dialogViewOnce = dialogViewOnce;
    this.dialogViewWeekly = dialogViewWeekly;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivMoveTo = ivMoveTo;
    this.ivTop = ivTop;
    this.mainLayout = mainLayout;
    this.plvLock = plvLock;
    this.remindModeLayout = remindModeLayout;
    this.richEditText = richEditText;
    this.rlModeLayout = rlModeLayout;
    this.rlmag = rlmag;
    this.scrollView = scrollView;
    this.target = target;
    this.titleLayout = titleLayout;
    this.tlvLoading = tlvLoading;
    this.trb = trb;
    this.tvAbandon = tvAbandon;
    this.tvAddImg = tvAddImg;
    this.tvDetails = tvDetails;
    this.tvDraftStatus = tvDraftStatus;
    this.tvRedo = tvRedo;
    this.tvRemindLoop = tvRemindLoop;
    this.tvRemindMode = tvRemindMode;
    this.tvRemindTime = tvRemindTime;
    this.tvRemindType = tvRemindType;
    this.tvReminderObject = tvReminderObject;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUndo = tvUndo;
  }

  /**
   * The subclass implementation also marks the binding dirty and requests a rebind, so the click
   * listeners are reassigned to the new activity.
   */
  public abstract void setUpdateRemind(@Nullable ChangeRemindActivity updateRemind);

  @Nullable
  public ChangeRemindActivity getUpdateRemind() {
    // May be null when no activity has been set.
    return mUpdateRemind;
  }

  @NonNull
  public static RemindChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemindChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.remind_change_activity through inflateInternal with the given component
    // instead of the default one, and returns the binding created for it.
    return ViewDataBinding.<RemindChangeActivityBinding>inflateInternal(inflater, R.layout.remind_change_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RemindChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemindChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemindChangeActivityBinding>inflateInternal(inflater, R.layout.remind_change_activity, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from remind_change_activity instead of inflating a new
   * one.
   */
  public static RemindChangeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemindChangeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library's bind is cast to this type.
    return (RemindChangeActivityBinding)bind(component, view, R.layout.remind_change_activity);
  }
}

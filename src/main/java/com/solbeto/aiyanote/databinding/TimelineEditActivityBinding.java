/*
 * Provides a typed holder for the views of the timeline_edit_activity layout, with one bindable
 * slot for a ChangeTimeLineActivity. The static inflate and bind methods pass the layout resource
 * to ViewDataBinding, which builds the hierarchy and returns the concrete subclass that fills
 * these fields through the constructor. Callers get an instance from inflate or bind, then call
 * setTiemeLine so the subclass can attach the activity to its views. Every view field is final and
 * annotated non-null, so the view set stays fixed for the life of the binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.view.PrivacyLockView;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.solbeto.aiyanote.view.TextLoadingView;
import com.elririx.richeditor.RichEditText;

import eightbitlab.com.blurview.BlurTarget;

/**
 * Abstract so that how the bindable variable reaches the views is decided by the subclass, while
 * this type fixes the set of views and the factory methods.
 */
public abstract class TimelineEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout BottomLayout;

  @NonNull
  public final LinearLayout RemindTimeLayout;

  @NonNull
  public final LinearLayout ReminderObjectLayout;

  @NonNull
  public final ConstraintLayout clDraft;

  @NonNull
  public final ConstraintLayout clPriorityLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final Group gpMode;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMoveTo;

  @NonNull
  public final ImageView ivNui;

  @NonNull
  public final ImageView ivNuni;

  @NonNull
  public final ImageView ivUi;

  @NonNull
  public final ImageView ivUni;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PrivacyLockView plvLock;

  @NonNull
  public final LinearLayout remindModeLayout;

  @NonNull
  public final RichEditText richEditText;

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
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDraftStatus;

  @NonNull
  public final ImageView tvRedo;

  @NonNull
  public final TextView tvRemindMode;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvReminderObject;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvUndo;

  @Bindable
  protected ChangeTimeLineActivity mTiemeLine;

  /**
   * Each view argument is stored in the field of the same name, so a caller must pass the views in
   * exactly this parameter order; a swapped pair of same-typed views would compile but bind the
   * wrong widgets.
   */
  protected TimelineEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout BottomLayout, LinearLayout RemindTimeLayout, LinearLayout ReminderObjectLayout,
      ConstraintLayout clDraft, ConstraintLayout clPriorityLayout,
      ConstraintLayout contentLayout, RelativeLayout dialogView, Group gpMode, Guideline guideline,
      ImageView ivBack, ImageView ivDelete, ImageView ivMoveTo, ImageView ivNui, ImageView ivNuni,
      ImageView ivUi, ImageView ivUni, ConstraintLayout mainLayout, PrivacyLockView plvLock,
      LinearLayout remindModeLayout, RichEditText richEditText, RelativeLayout rlmag,
      ScrollView scrollView, BlurTarget target, RelativeLayout titleLayout,
      TextLoadingView tlvLoading, TeamRoleBlurView trb, TextView tvAbandon, ImageView tvAddImg,
      TextView tvContent, TextView tvDetails, TextView tvDraftStatus, ImageView tvRedo,
      TextView tvRemindMode, TextView tvRemindTime, TextView tvReminderObject, TextView tvSubmit,
      TextView tvTitle, ImageView tvUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomLayout = BottomLayout;
    this.RemindTimeLayout = RemindTimeLayout;
    this.ReminderObjectLayout = ReminderObjectLayout;
    this.clDraft = clDraft;
    this.clPriorityLayout = clPriorityLayout;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.gpMode = gpMode;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivMoveTo = ivMoveTo;
    this.ivNui = ivNui;
    this.ivNuni = ivNuni;
    this.ivUi = ivUi;
    this.ivUni = ivUni;
    this.mainLayout = mainLayout;
    this.plvLock = plvLock;
    this.remindModeLayout = remindModeLayout;
    this.richEditText = richEditText;
    this.rlmag = rlmag;
    this.scrollView = scrollView;
    this.target = target;
    this.titleLayout = titleLayout;
    this.tlvLoading = tlvLoading;
    this.trb = trb;
    this.tvAbandon = tvAbandon;
    this.tvAddImg = tvAddImg;
    this.tvContent = tvContent;
    this.tvDetails = tvDetails;
    this.tvDraftStatus = tvDraftStatus;
    this.tvRedo = tvRedo;
    this.tvRemindMode = tvRemindMode;
    this.tvRemindTime = tvRemindTime;
    this.tvReminderObject = tvReminderObject;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUndo = tvUndo;
  }

  /**
   * Subclasses store the activity and schedule a rebind; passing null is allowed by the
   * annotation.
   */
  public abstract void setTiemeLine(@Nullable ChangeTimeLineActivity tiemeLine);

  @Nullable
  public ChangeTimeLineActivity getTiemeLine() {
    // Returns the last value given to setTiemeLine, or null if none was set yet.
    return mTiemeLine;
  }

  @NonNull
  public static TimelineEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies the default binding component, so most callers only
    // choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated hierarchy is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<TimelineEditActivityBinding>inflateInternal(inflater, R.layout.timeline_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TimelineEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout parameters until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, which keeps the new hierarchy detached.
    return ViewDataBinding.<TimelineEditActivityBinding>inflateInternal(inflater, R.layout.timeline_edit_activity, null, false, component);
  }

  public static TimelineEditActivityBinding bind(@NonNull View view) {
    // Wraps a view that already exists rather than inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from timeline_edit_activity, since that
    // resource id is what the lookup is keyed on.
    return (TimelineEditActivityBinding)bind(component, view, R.layout.timeline_edit_activity);
  }
}

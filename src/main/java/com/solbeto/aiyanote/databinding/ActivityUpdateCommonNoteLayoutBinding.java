/*
 * Declares typed, final handles for every view of activity_update_common_note_layout, along with
 * two bindable variables: an OrdinaryBean and an UpdateCommonNoteActivity. The concrete subclass
 * calls the protected constructor with views cast from its mapped bindings array, so the parameter
 * order here must match the argument order there. The variables can be read through getters but
 * only written through the abstract setters, which the subclass implements. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to their
 * deprecated counterparts, which do the actual work.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.view.PrivacyLockView;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.solbeto.aiyanote.view.TextLoadingView;
import com.elririx.richeditor.RichEditText;

import eightbitlab.com.blurview.BlurTarget;

public abstract class ActivityUpdateCommonNoteLayoutBinding extends ViewDataBinding {
  /**
   * The capitalised names follow the view ids as they stand, since each field name comes from the
   * id it is mapped from.
   */
  @NonNull
  public final HorizontalScrollView BottomBar;

  @NonNull
  public final LinearLayout BottomLayout;

  @NonNull
  public final ConstraintLayout clBackgroundColor;

  @NonNull
  public final ConstraintLayout clDraft;

  @NonNull
  public final ConstraintLayout clTextColor;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * A ConstraintLayout Group with an id but no click binding, so code reaches it only through this
   * field.
   */
  @NonNull
  public final Group gpMenu;

  @NonNull
  public final Group gpSubmit;

  /**
   * In the concrete binding, this and the other toolbar views get the shared listener that
   * forwards taps to the activity.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackgroundColor;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivFontSzieMin;

  @NonNull
  public final ImageView ivFontSziePlus;

  @NonNull
  public final ImageView ivItalic;

  @NonNull
  public final ImageView ivStrikethrough;

  @NonNull
  public final ImageView ivTeamOrPrivate;

  @NonNull
  public final ImageView ivTextColor;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout myScroll;

  /**
   * A project view that, like the other custom views here, is id-only: it takes no listener in the
   * concrete binding.
   */
  @NonNull
  public final PrivacyLockView plvLock;

  @NonNull
  public final RichEditText richEditText;

  @NonNull
  public final RelativeLayout rlBottomOperation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BlurTarget target;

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
  public final ImageView tvMenu;

  @NonNull
  public final TextView tvReadMode;

  @NonNull
  public final ImageView tvRedo;

  @NonNull
  public final ImageView tvSkin;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvTop;

  @NonNull
  public final ImageView tvUndo;

  @NonNull
  public final View vBackgroundColorLine;

  @NonNull
  public final View vTextColorLine;

  /**
   * Written only through setCommonNote and read through getCommonNote. Null is allowed.
   */
  @Bindable
  protected OrdinaryBean mCommonNote;

  /**
   * The activity whose onClick receives taps. The concrete binding wraps it in a listener on each
   * rebind, or clears the listeners when it is null.
   */
  @Bindable
  protected UpdateCommonNoteActivity mCreateComm;

  /**
   * _localFieldCount tells the base class how many observable fields this binding watches. The
   * concrete subclass passes 0.
   */
  protected ActivityUpdateCommonNoteLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView BottomBar, LinearLayout BottomLayout,
      ConstraintLayout clBackgroundColor, ConstraintLayout clDraft, ConstraintLayout clTextColor,
      ConstraintLayout clTitle, RelativeLayout contentLayout, Group gpMenu, Group gpSubmit,
      ImageView ivBack, ImageView ivBackgroundColor, ImageView ivBold, ImageView ivFontSzieMin,
      ImageView ivFontSziePlus, ImageView ivItalic, ImageView ivStrikethrough,
      ImageView ivTeamOrPrivate, ImageView ivTextColor, ImageView ivUnderline, View line,
      LinearLayout llTitleLayout, ConstraintLayout mainLayout, LinearLayout myScroll,
      PrivacyLockView plvLock, RichEditText richEditText, RelativeLayout rlBottomOperation,
      ScrollView scrollView, BlurTarget target, TextLoadingView tlvLoading,
      TeamRoleBlurView trb, TextView tvAbandon, ImageView tvAddImg, TextView tvDetails,
      TextView tvDraftStatus, ImageView tvMenu, TextView tvReadMode, ImageView tvRedo,
      ImageView tvSkin, TextView tvSubmit, TextView tvTitle, ImageView tvTop, ImageView tvUndo,
      View vBackgroundColorLine, View vTextColorLine) {
    // The base class must be set up before any field is assigned. Because the fields are final,
    // each is written exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomBar = BottomBar;
    this.BottomLayout = BottomLayout;
    this.clBackgroundColor = clBackgroundColor;
    this.clDraft = clDraft;
    this.clTextColor = clTextColor;
    this.clTitle = clTitle;
    this.contentLayout = contentLayout;
    this.gpMenu = gpMenu;
    this.gpSubmit = gpSubmit;
    this.ivBack = ivBack;
    this.ivBackgroundColor = ivBackgroundColor;
    this.ivBold = ivBold;
    this.ivFontSzieMin = ivFontSzieMin;
    this.ivFontSziePlus = ivFontSziePlus;
    this.ivItalic = ivItalic;
    this.ivStrikethrough = ivStrikethrough;
    this.ivTeamOrPrivate = ivTeamOrPrivate;
    this.ivTextColor = ivTextColor;
    this.ivUnderline = ivUnderline;
    this.line = line;
    this.llTitleLayout = llTitleLayout;
    this.mainLayout = mainLayout;
    this.myScroll = myScroll;
    this.plvLock = plvLock;
    this.richEditText = richEditText;
    this.rlBottomOperation = rlBottomOperation;
    this.scrollView = scrollView;
    this.target = target;
    this.tlvLoading = tlvLoading;
    this.trb = trb;
    this.tvAbandon = tvAbandon;
    this.tvAddImg = tvAddImg;
    this.tvDetails = tvDetails;
    this.tvDraftStatus = tvDraftStatus;
    this.tvMenu = tvMenu;
    this.tvReadMode = tvReadMode;
    this.tvRedo = tvRedo;
    this.tvSkin = tvSkin;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.tvUndo = tvUndo;
    this.vBackgroundColorLine = vBackgroundColorLine;
    this.vTextColorLine = vTextColorLine;
  }

  /**
   * The implementation decides whether a change marks the binding dirty and schedules a rebind.
   */
  public abstract void setCreateComm(@Nullable UpdateCommonNoteActivity createComm);

  @Nullable
  public UpdateCommonNoteActivity getCreateComm() {
    return mCreateComm;
  }

  /**
   * Implemented by the subclass. A null argument is accepted.
   */
  public abstract void setCommonNote(@Nullable OrdinaryBean commonNote);

  @Nullable
  public OrdinaryBean getCommonNote() {
    return mCommonNote;
  }

  /**
   * When attachToRoot is true the inflated view is added to root. root may be null, and then the
   * result is not attached.
   */
  @NonNull
  public static ActivityUpdateCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout's id and returns the binding that the given component maps it to.
    return ViewDataBinding.<ActivityUpdateCommonNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_update_common_note_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is left unattached. Layout
    // params from a parent are not applied.
    return ViewDataBinding.<ActivityUpdateCommonNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_update_common_note_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example through setContentView, rather than
   * inflating a new one.
   */
  public static ActivityUpdateCommonNoteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateCommonNoteLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view. The cast narrows the
    // result to this type.
    return (ActivityUpdateCommonNoteLayoutBinding)bind(component, view, R.layout.activity_update_common_note_layout);
  }
}

/*
 * Exposes the views of activity_draft_note_layout as final fields, plus one bindable variable
 * holding a DraftNoteActivity. The fields cover two bottom LinearLayouts and two parallel control
 * sets: tvSubmit, tvUndo, tvRedo and tvAddImg, alongside their tvOther counterparts. Every static
 * inflate and bind method resolves through ViewDataBinding with this one layout id. Each hands
 * back the concrete subclass, which fills the fields through the constructor.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.DraftNoteActivity;
import com.elririx.richeditor.RichEditText;

public abstract class ActivityDraftNoteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView BottomBar;

  @NonNull
  public final ConstraintLayout clBackgroundColor;

  @NonNull
  public final ConstraintLayout clTextColor;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RelativeLayout contentLayout;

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
  public final ImageView ivTextColor;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final View line;

  /**
   * Both bottom layouts are always held, along with each view inside them that has a field here.
   */
  @NonNull
  public final LinearLayout llCommonBottomLayout;

  @NonNull
  public final LinearLayout llOtherBottomLayout;

  @NonNull
  public final LinearLayout myScroll;

  @NonNull
  public final RichEditText richEditText;

  @NonNull
  public final RelativeLayout rlBottomOperation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAbandon;

  @NonNull
  public final ImageView tvAddImg;

  @NonNull
  public final ImageView tvOtherAddImg;

  @NonNull
  public final ImageView tvOtherRedo;

  @NonNull
  public final TextView tvOtherSubmit;

  @NonNull
  public final ImageView tvOtherUndo;

  @NonNull
  public final ImageView tvRedo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvUndo;

  @NonNull
  public final View vBackgroundColorLine;

  @NonNull
  public final View vTextColorLine;

  /**
   * Set through the abstract setDraftNote and returned by getDraftNote.
   */
  @Bindable
  protected DraftNoteActivity mDraftNote;

  /**
   * Parameters arrive in the order the concrete subclass supplies them and are copied straight
   * into the matching fields. Two parameters of the same type, such as tvUndo and tvOtherUndo,
   * could be swapped and still compile, silently assigning the wrong view.
   */
  protected ActivityDraftNoteLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView BottomBar, ConstraintLayout clBackgroundColor,
      ConstraintLayout clTextColor, ConstraintLayout clTitle, RelativeLayout contentLayout,
      ImageView ivBack, ImageView ivBackgroundColor, ImageView ivBold, ImageView ivFontSzieMin,
      ImageView ivFontSziePlus, ImageView ivItalic, ImageView ivStrikethrough,
      ImageView ivTextColor, ImageView ivUnderline, View line, LinearLayout llCommonBottomLayout,
      LinearLayout llOtherBottomLayout, LinearLayout myScroll, RichEditText richEditText,
      RelativeLayout rlBottomOperation, ScrollView scrollView, TextView tvAbandon,
      ImageView tvAddImg, ImageView tvOtherAddImg, ImageView tvOtherRedo, TextView tvOtherSubmit,
      ImageView tvOtherUndo, ImageView tvRedo, TextView tvSubmit, TextView tvTitle,
      ImageView tvUndo, View vBackgroundColorLine, View vTextColorLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomBar = BottomBar;
    this.clBackgroundColor = clBackgroundColor;
    this.clTextColor = clTextColor;
    this.clTitle = clTitle;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivBackgroundColor = ivBackgroundColor;
    this.ivBold = ivBold;
    this.ivFontSzieMin = ivFontSzieMin;
    this.ivFontSziePlus = ivFontSziePlus;
    this.ivItalic = ivItalic;
    this.ivStrikethrough = ivStrikethrough;
    this.ivTextColor = ivTextColor;
    this.ivUnderline = ivUnderline;
    this.line = line;
    this.llCommonBottomLayout = llCommonBottomLayout;
    this.llOtherBottomLayout = llOtherBottomLayout;
    this.myScroll = myScroll;
    this.richEditText = richEditText;
    this.rlBottomOperation = rlBottomOperation;
    this.scrollView = scrollView;
    this.tvAbandon = tvAbandon;
    this.tvAddImg = tvAddImg;
    this.tvOtherAddImg = tvOtherAddImg;
    this.tvOtherRedo = tvOtherRedo;
    this.tvOtherSubmit = tvOtherSubmit;
    this.tvOtherUndo = tvOtherUndo;
    this.tvRedo = tvRedo;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUndo = tvUndo;
    this.vBackgroundColorLine = vBackgroundColorLine;
    this.vTextColorLine = vTextColorLine;
  }

  /**
   * Abstract so the concrete binding decides how a new activity reaches the views; null is
   * allowed.
   */
  public abstract void setDraftNote(@Nullable DraftNoteActivity DraftNote);

  @Nullable
  public DraftNoteActivity getDraftNote() {
    return mDraftNote;
  }

  /**
   * Inflates with the default component. attachToRoot decides whether the tree is added to root,
   * and a non-null root still supplies layout params.
   */
  @NonNull
  public static ActivityDraftNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that the overload above forwards to.
   */
  @NonNull
  @Deprecated
  public static ActivityDraftNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDraftNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_draft_note_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view comes back unattached for the caller to place, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityDraftNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDraftNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDraftNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_draft_note_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityDraftNoteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDraftNoteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ActivityDraftNoteLayoutBinding)bind(component, view, R.layout.activity_draft_note_layout);
  }
}

/*
 * Exposes the views of the activity_create_common_note_layout resource as final fields, together
 * with two bindable variables: a CreateCommonNoteActivity and an OrdinaryBean. Every static
 * inflate and bind method goes through ViewDataBinding with that one layout id. Each returns the
 * concrete subclass, which fills these fields and handles clicks. Callers inflate or bind once,
 * then call setCreateComm so the controls get a click listener. The getters only read back what
 * the setters stored.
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
import com.solbeto.aiyanote.activity.note.create.CreateCommonNoteActivity;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.elririx.richeditor.RichEditText;

public abstract class ActivityCreateCommonNoteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView BottomBar;

  @NonNull
  public final LinearLayout BottomLayout;

  @NonNull
  public final ConstraintLayout clBackgroundColor;

  @NonNull
  public final ConstraintLayout clTextColor;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * A ConstraintLayout Group changes visibility for its member views together; gpSubmit below
   * works the same way.
   */
  @NonNull
  public final Group gpMenu;

  @NonNull
  public final Group gpSubmit;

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
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout myScroll;

  @NonNull
  public final RichEditText richEditText;

  @NonNull
  public final RelativeLayout rlBottomOperation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView tvAddImg;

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
   * Stored by setCreateComm in the concrete binding, which also flags it dirty and schedules a
   * rebind so the click listeners follow it.
   */
  @Bindable
  protected CreateCommonNoteActivity mCreateComm;

  /**
   * Stored by setCommonNote and returned by getCommonNote.
   */
  @Bindable
  protected OrdinaryBean mCommonNote;

  /**
   * Receives views that the subclass has already located, in a fixed order. Two parameters of the
   * same type, such as two ImageViews, could be swapped and still compile, silently assigning the
   * wrong view. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityCreateCommonNoteLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView BottomBar, LinearLayout BottomLayout,
      ConstraintLayout clBackgroundColor, ConstraintLayout clTextColor,
      ConstraintLayout clTitle, RelativeLayout contentLayout, Group gpMenu, Group gpSubmit,
      ImageView ivBack, ImageView ivBackgroundColor, ImageView ivBold, ImageView ivFontSzieMin,
      ImageView ivFontSziePlus, ImageView ivItalic, ImageView ivStrikethrough,
      ImageView ivTeamOrPrivate, ImageView ivTextColor, ImageView ivUnderline, View line,
      LinearLayout llTitleLayout, RelativeLayout mainLayout, LinearLayout myScroll,
      RichEditText richEditText, RelativeLayout rlBottomOperation, ScrollView scrollView,
      ImageView tvAddImg, ImageView tvMenu, TextView tvReadMode, ImageView tvRedo,
      ImageView tvSkin, TextView tvSubmit, TextView tvTitle, ImageView tvTop, ImageView tvUndo,
      View vBackgroundColorLine, View vTextColorLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomBar = BottomBar;
    this.BottomLayout = BottomLayout;
    this.clBackgroundColor = clBackgroundColor;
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
    this.richEditText = richEditText;
    this.rlBottomOperation = rlBottomOperation;
    this.scrollView = scrollView;
    this.tvAddImg = tvAddImg;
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
   * Abstract so the concrete binding can flag the change and request a rebind. Passing null leaves
   * the controls with no click listener after the next rebind.
   */
  public abstract void setCreateComm(@Nullable CreateCommonNoteActivity CreateComm);

  @Nullable
  public CreateCommonNoteActivity getCreateComm() {
    return mCreateComm;
  }

  /**
   * Abstract setter for the note bean; null is accepted.
   */
  public abstract void setCommonNote(@Nullable OrdinaryBean CommonNote);

  @Nullable
  public OrdinaryBean getCommonNote() {
    return mCommonNote;
  }

  /**
   * Inflates the layout with the default binding component. With attachToRoot true the inflated
   * tree is added to root; a non-null root still supplies layout params when not attached.
   */
  @NonNull
  public static ActivityCreateCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the three-argument overload above forwards here with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityCreateCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateCommonNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_create_common_note_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityCreateCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCommonNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateCommonNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_create_common_note_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, which should be its root, using the default
   * component.
   */
  public static ActivityCreateCommonNoteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding resolving the binding class from this layout id, so a view
   * from another layout does not yield this type.
   */
  @Deprecated
  public static ActivityCreateCommonNoteLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCreateCommonNoteLayoutBinding)bind(component, view, R.layout.activity_create_common_note_layout);
  }
}

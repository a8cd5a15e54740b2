/*
 * Declares the typed handle for the note editing screen: one final public field per view of
 * activity_update_commom_note_layout, a nullable ChangeOrdinaryActivity reference, and static
 * inflate and bind factories. Inflation and binding go through ViewDataBinding, which builds the
 * concrete subclass and delivers the resolved views to the protected constructor in parameter
 * order. The activity reference is read with getChangeComm and written by the subclass's
 * setChangeComm.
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
import com.solbeto.aiyanote.activity.ChangeOrdinaryActivity;
import com.elririx.richeditor.RichEditText;

/**
 * The constructor is protected, so outside code gets instances from inflate or bind; subclasses
 * must implement setChangeComm and the refresh hooks.
 */
public abstract class ActivityUpdateCommomNoteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView BottomBar;

  @NonNull
  public final LinearLayout BottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references at
   * once.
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

  /**
   * Rich-text editor view from the com.elririx.richeditor library; this class only holds the
   * reference.
   */
  @NonNull
  public final RichEditText richEditText;

  @NonNull
  public final RelativeLayout rlBottomOperation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView tvAddImg;

  @NonNull
  public final ImageView tvMenu;

  /**
   * tvReadMode, tvSubmit and tvTitle are TextViews, while the other tv-prefixed fields are
   * ImageViews.
   */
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

  /**
   * Marked for data binding and null until setChangeComm runs, so getChangeComm may return null.
   */
  @Bindable
  protected ChangeOrdinaryActivity mChangeComm;

  /**
   * Each argument is stored unchanged, so a wrong argument order puts a view in the wrong field
   * without any error when the types agree, e.g. two ImageViews swapped.
   */
  protected ActivityUpdateCommomNoteLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView BottomBar, LinearLayout BottomLayout,
      RelativeLayout contentLayout, Group gpMenu, Group gpSubmit, ImageView ivBack,
      ImageView ivBackgroundColor, ImageView ivBold, ImageView ivFontSzieMin,
      ImageView ivFontSziePlus, ImageView ivItalic, ImageView ivStrikethrough,
      ImageView ivTeamOrPrivate, ImageView ivTextColor, ImageView ivUnderline, View line,
      LinearLayout llTitleLayout, RelativeLayout mainLayout, LinearLayout myScroll,
      RichEditText richEditText, RelativeLayout rlBottomOperation, ScrollView scrollView,
      ConstraintLayout titleLayout, ImageView tvAddImg, ImageView tvMenu, TextView tvReadMode,
      ImageView tvRedo, ImageView tvSkin, TextView tvSubmit, TextView tvTitle, ImageView tvTop,
      ImageView tvUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomBar = BottomBar;
    this.BottomLayout = BottomLayout;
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
    this.titleLayout = titleLayout;
    this.tvAddImg = tvAddImg;
    this.tvMenu = tvMenu;
    this.tvReadMode = tvReadMode;
    this.tvRedo = tvRedo;
    this.tvSkin = tvSkin;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.tvUndo = tvUndo;
  }

  /**
   * Implemented by the subclass, which decides whether the new reference schedules a rebind.
   */
  public abstract void setChangeComm(@Nullable ChangeOrdinaryActivity changeComm);

  @Nullable
  public ChangeOrdinaryActivity getChangeComm() {
    return mChangeComm;
  }

  @NonNull
  public static ActivityUpdateCommomNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's process-wide default component, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateCommomNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout parameters; with true the view
    // is also added to root.
    return ViewDataBinding.<ActivityUpdateCommomNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_update_commom_note_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateCommomNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the XML root view are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateCommomNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateCommomNoteLayoutBinding>inflateInternal(inflater, R.layout.activity_update_commom_note_layout, null, false, component);
  }

  @NonNull
  public static ActivityUpdateCommomNoteLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateCommomNoteLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build; the cast assumes the view
    // came from activity_update_commom_note_layout.
    return (ActivityUpdateCommomNoteLayoutBinding)bind(component, view, R.layout.activity_update_commom_note_layout);
  }
}

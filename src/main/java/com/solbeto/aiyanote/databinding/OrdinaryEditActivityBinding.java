/*
 * Abstract binding for the ordinary_edit_activity layout. It exposes each view as a final public
 * field, holds the bindable EditOrdinaryActivity variable, and offers inflate and bind factories.
 * A concrete subclass supplies setCreateComm and the binding logic, and passes the views it finds
 * in the layout into this constructor, where every field is assigned once. All factories go
 * through ViewDataBinding.inflateInternal or bind with R.layout.ordinary_edit_activity, so the
 * object they return is that subclass.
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
import com.solbeto.aiyanote.activity.EditOrdinaryActivity;
import com.elririx.richeditor.RichEditText;

public abstract class OrdinaryEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView BottomBar;

  @NonNull
  public final LinearLayout BottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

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
   * Typed as the rich editor's RichEditText, so the layout must declare that view class at this
   * position.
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
   * Written by the subclass's setCreateComm; it stays null until that setter runs, and
   * getCreateComm returns it unchanged.
   */
  @Bindable
  protected EditOrdinaryActivity mCreateComm;

  protected OrdinaryEditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView BottomBar, LinearLayout BottomLayout,
      RelativeLayout contentLayout, Group gpMenu, Group gpSubmit, ImageView ivBack,
      ImageView ivBackgroundColor, ImageView ivBold, ImageView ivFontSzieMin, ImageView ivFontSziePlus,
      ImageView ivItalic, ImageView ivStrikethrough, ImageView ivTeamOrPrivate, ImageView ivTextColor,
      ImageView ivUnderline, View line, LinearLayout llTitleLayout, RelativeLayout mainLayout,
      LinearLayout myScroll, RichEditText richEditText, RelativeLayout rlBottomOperation,
      ScrollView scrollView, ConstraintLayout titleLayout, ImageView tvAddImg, ImageView tvMenu,
      TextView tvReadMode, ImageView tvRedo, ImageView tvSkin, TextView tvSubmit, TextView tvTitle,
      ImageView tvTop, ImageView tvUndo) {
    // _localFieldCount tells the base class how many observed slots the subclass registers.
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
   * The implementation stores the activity in mCreateComm and schedules a rebind.
   */
  public abstract void setCreateComm(@Nullable EditOrdinaryActivity createComm);

  @Nullable
  public EditOrdinaryActivity getCreateComm() {
    return mCreateComm;
  }

  @NonNull
  public static OrdinaryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless the app
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdinaryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; in both cases root supplies the
    // layout params.
    return ViewDataBinding.<OrdinaryEditActivityBinding>inflateInternal(inflater, R.layout.ordinary_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OrdinaryEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdinaryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<OrdinaryEditActivityBinding>inflateInternal(inflater, R.layout.ordinary_edit_activity, null, false, component);
  }

  public static OrdinaryEditActivityBinding bind(@NonNull View view) {
    // view must be the root of a view tree inflated from ordinary_edit_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdinaryEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class.
    return (OrdinaryEditActivityBinding)bind(component, view, R.layout.ordinary_edit_activity);
  }
}

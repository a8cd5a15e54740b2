/*
 * Gathers typed references to the nineteen id'd views of dialog_note_xside_layout, plus one
 * bindable NoteSideBarView. These include the LoginGroup and UnLoginGroup groups, a refresh layout
 * holding a folder recycler, and the team, recycle and storage entries. The subclass resolves the
 * views, passes them to the protected constructor in field-name order and implements setSideBar,
 * which stores the sidebar and marks the listeners for the next binding pass. The inflate
 * overloads inflate this layout with or without a parent, and bind wraps a tree that is already
 * inflated. Each falls back to the default component when none is given.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.NoteSideBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed holder for dialog_note_xside_layout. Its bindable sideBar supplies the click handler
 * for the top area, team rows and the recycle and storage entries.
 */
public abstract class DialogNoteXsideLayoutBinding extends ViewDataBinding {
  /**
   * LoginGroup and UnLoginGroup are ConstraintLayout Group helpers, so setting a group's
   * visibility changes every view it references at once.
   */
  @NonNull
  public final Group LoginGroup;

  @NonNull
  public final Group UnLoginGroup;

  @NonNull
  public final LinearLayout clRecycle;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final ImageView ibAccount;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivUserStatus;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final RelativeLayout llCreateTeam;

  @NonNull
  public final RelativeLayout llJoinTeam;

  /**
   * Wraps rvFolder in the tree. Nothing in this binding registers refresh callbacks, so the owner
   * must attach them.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * No adapter or layout manager is set on rvFolder here. The owner must supply both before it can
   * show rows.
   */
  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvGoLoginNote;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRecycleBin;

  @NonNull
  public final TextView tvStorageBox;

  @NonNull
  public final TextView tvUserName;

  /**
   * Read by the subclass on each rebind. When null, those five views are left without click
   * listeners.
   */
  @Bindable
  protected NoteSideBarView mSideBar;

  /**
   * Parameters are ordered by field name, not by position in the layout. Callers must pass views
   * in exactly this order, since several share a type.
   */
  protected DialogNoteXsideLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group LoginGroup, Group UnLoginGroup, LinearLayout clRecycle,
      ConstraintLayout clTopLayout, ImageView ibAccount, ImageView ivAvatar,
      ImageView ivUserStatus, View line1, LinearLayout llBottomLayout, RelativeLayout llCreateTeam,
      RelativeLayout llJoinTeam, SmartRefreshLayout refreshLayout, RecyclerView rvFolder,
      TextView tvGoLogin, TextView tvGoLoginNote, TextView tvPhone, TextView tvRecycleBin,
      TextView tvStorageBox, TextView tvUserName) {
    // _localFieldCount is the number of observable fields the base watches. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginGroup = LoginGroup;
    this.UnLoginGroup = UnLoginGroup;
    this.clRecycle = clRecycle;
    this.clTopLayout = clTopLayout;
    this.ibAccount = ibAccount;
    this.ivAvatar = ivAvatar;
    this.ivUserStatus = ivUserStatus;
    this.line1 = line1;
    this.llBottomLayout = llBottomLayout;
    this.llCreateTeam = llCreateTeam;
    this.llJoinTeam = llJoinTeam;
    this.refreshLayout = refreshLayout;
    this.rvFolder = rvFolder;
    this.tvGoLogin = tvGoLogin;
    this.tvGoLoginNote = tvGoLoginNote;
    this.tvPhone = tvPhone;
    this.tvRecycleBin = tvRecycleBin;
    this.tvStorageBox = tvStorageBox;
    this.tvUserName = tvUserName;
  }

  /**
   * The implementation stores the sidebar and schedules a rebind. Listeners change on the next
   * pass.
   */
  public abstract void setSideBar(@Nullable NoteSideBarView sideBar);

  @Nullable
  public NoteSideBarView getSideBar() {
    // Returns the last value given to setSideBar, or null before the first call.
    return mSideBar;
  }

  @NonNull
  public static DialogNoteXsideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoteXsideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root. false uses root only for layout parameters.
    return ViewDataBinding.<DialogNoteXsideLayoutBinding>inflateInternal(inflater, R.layout.dialog_note_xside_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoteXsideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoteXsideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, XML layout parameters on the root are not resolved.
    return ViewDataBinding.<DialogNoteXsideLayoutBinding>inflateInternal(inflater, R.layout.dialog_note_xside_layout, null, false, component);
  }

  public static DialogNoteXsideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoteXsideLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to succeed.
    return (DialogNoteXsideLayoutBinding)bind(component, view, R.layout.dialog_note_xside_layout);
  }
}

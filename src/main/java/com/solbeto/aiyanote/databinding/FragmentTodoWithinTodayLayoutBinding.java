/*
 * Declares the view fields and bindable variables for the today to-do fragment layout, along with
 * static factories that either inflate fragment_todo_within_today_layout or attach to an existing
 * view. Each factory calls ViewDataBinding.inflateInternal or bind with a data binding component,
 * using DataBindingUtil.getDefaultComponent() when none is given. The variable setters are
 * abstract and left for a subclass to implement. The view fields are final and set once in the
 * constructor, so callers can read them directly after inflation or binding.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurTarget;

public abstract class FragmentTodoWithinTodayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barr;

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
  public final BlurTarget target;

  @NonNull
  public final TeamRoleBlurView trb;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancl;

  @NonNull
  public final TextView tvChangeToDoType;

  @NonNull
  public final TextView tvChoseNum;

  @NonNull
  public final TextView tvCommNote;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFangQi;

  @NonNull
  public final TextView tvLongChoseCancel;

  @NonNull
  public final TextView tvNoteMenu;

  @NonNull
  public final TextView tvRemindNote;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStausDelete;

  @NonNull
  public final TextView tvTimeLineNote;

  @NonNull
  public final TextView tvToDoNote;

  @NonNull
  public final View vMask;

  /**
   * Read back by getToDayViewMode, which returns null until a model has been set.
   */
  @Bindable
  protected ToDoWithToDayViewModel mToDayViewMode;

  /**
   * Read back by getTodayToDo, which returns null until a fragment has been set.
   */
  @Bindable
  protected ToDoWithinTodayFragment mTodayToDo;

  protected FragmentTodoWithinTodayLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barr, ConstraintLayout clRootLayout, ImageButton ibMenu,
      ImageButton ibSkin, LinearLayout llBottmlayout, LinearLayout llLongChose,
      LinearLayout llMoreChose, SmartRefreshLayout refreshLayout, RelativeLayout rlMainLayout,
      RelativeLayout rlUnLogin, RecyclerView rvNotes, BlurTarget target, TeamRoleBlurView trb,
      TextView tvAccount, TextView tvCancl, TextView tvChangeToDoType, TextView tvChoseNum,
      TextView tvCommNote, TextView tvDelete, TextView tvFangQi, TextView tvLongChoseCancel,
      TextView tvNoteMenu, TextView tvRemindNote, TextView tvStatus, TextView tvStausDelete,
      TextView tvTimeLineNote, TextView tvToDoNote, View vMask) {
    // _localFieldCount sizes the base class's table of observed fields, with one entry for each
    // observable the bindings track.
    super(_bindingComponent, _root, _localFieldCount);
    this.barr = barr;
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
    this.target = target;
    this.trb = trb;
    this.tvAccount = tvAccount;
    this.tvCancl = tvCancl;
    this.tvChangeToDoType = tvChangeToDoType;
    this.tvChoseNum = tvChoseNum;
    this.tvCommNote = tvCommNote;
    this.tvDelete = tvDelete;
    this.tvFangQi = tvFangQi;
    this.tvLongChoseCancel = tvLongChoseCancel;
    this.tvNoteMenu = tvNoteMenu;
    this.tvRemindNote = tvRemindNote;
    this.tvStatus = tvStatus;
    this.tvStausDelete = tvStausDelete;
    this.tvTimeLineNote = tvTimeLineNote;
    this.tvToDoNote = tvToDoNote;
    this.vMask = vMask;
  }

  /**
   * Accepts null, as the annotation states.
   */
  public abstract void setToDayViewMode(@Nullable ToDoWithToDayViewModel toDayViewMode);

  @Nullable
  public ToDoWithToDayViewModel getToDayViewMode() {
    return mToDayViewMode;
  }

  public abstract void setTodayToDo(@Nullable ToDoWithinTodayFragment todayToDo);

  @Nullable
  public ToDoWithinTodayFragment getTodayToDo() {
    return mTodayToDo;
  }

  /**
   * Attaches the inflated view to root only when attachToRoot is true; root may be null, in which
   * case no parent layout params are applied.
   */
  @NonNull
  public static FragmentTodoWithinTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * An explicit component lets binding adapters come from that component instead of the default
   * one.
   */
  @NonNull
  @Deprecated
  public static FragmentTodoWithinTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTodoWithinTodayLayoutBinding>inflateInternal(inflater, R.layout.fragment_todo_within_today_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTodoWithinTodayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodoWithinTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentTodoWithinTodayLayoutBinding>inflateInternal(inflater, R.layout.fragment_todo_within_today_layout, null, false, component);
  }

  /**
   * Binds a view of this layout that is already inflated, instead of inflating a new one.
   */
  public static FragmentTodoWithinTodayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodoWithinTodayLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_todo_within_today_layout.
    return (FragmentTodoWithinTodayLayoutBinding)bind(component, view, R.layout.fragment_todo_within_today_layout);
  }
}

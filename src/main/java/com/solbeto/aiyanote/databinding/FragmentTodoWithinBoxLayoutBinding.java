package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.solbeto.aiyanote.fragment.todo.ToDoWithinBoxFragment;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTodoWithinBoxLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView Moveing;

  @NonNull
  public final TextView Topping;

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
  public final ImageView tvMenu;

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

  @Bindable
  protected ToDoWithToDayViewModel mToDayViewMode;

  /**
   * This stays null until setBoxToDo stores a fragment; getBoxToDo returns whatever was stored
   * last.
   */
  @Bindable
  protected ToDoWithinBoxFragment mBoxToDo;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The views arrive already cast to their types and are stored without any checks.
   */
  protected FragmentTodoWithinBoxLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView Moveing, TextView Topping, ConstraintLayout clRootLayout,
      ImageButton ibMenu, ImageButton ibSkin, LinearLayout llBottmlayout,
      LinearLayout llLongChose, LinearLayout llMoreChose, SmartRefreshLayout refreshLayout,
      RelativeLayout rlMainLayout, RelativeLayout rlUnLogin, RecyclerView rvNotes,
      TextView tvAccount, TextView tvCancl, TextView tvChangeToDoType, TextView tvChoseNum,
      TextView tvCommNote, TextView tvDelete, TextView tvFangQi, TextView tvLongChoseCancel,
      ImageView tvMenu, TextView tvNoteMenu, TextView tvRemindNote, TextView tvStatus,
      TextView tvStausDelete, TextView tvTimeLineNote, TextView tvToDoNote, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Moveing = Moveing;
    this.Topping = Topping;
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
    this.tvAccount = tvAccount;
    this.tvCancl = tvCancl;
    this.tvChangeToDoType = tvChangeToDoType;
    this.tvChoseNum = tvChoseNum;
    this.tvCommNote = tvCommNote;
    this.tvDelete = tvDelete;
    this.tvFangQi = tvFangQi;
    this.tvLongChoseCancel = tvLongChoseCancel;
    this.tvMenu = tvMenu;
    this.tvNoteMenu = tvNoteMenu;
    this.tvRemindNote = tvRemindNote;
    this.tvStatus = tvStatus;
    this.tvStausDelete = tvStausDelete;
    this.tvTimeLineNote = tvTimeLineNote;
    this.tvToDoNote = tvToDoNote;
    this.vMask = vMask;
  }

  /**
   * A subclass implements this setter; the annotation permits null.
   */
  public abstract void setToDayViewMode(@Nullable ToDoWithToDayViewModel toDayViewMode);

  @Nullable
  public ToDoWithToDayViewModel getToDayViewMode() {
    return mToDayViewMode;
  }

  public abstract void setBoxToDo(@Nullable ToDoWithinBoxFragment boxToDo);

  @Nullable
  public ToDoWithinBoxFragment getBoxToDo() {
    return mBoxToDo;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent supplies only layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentTodoWithinBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodoWithinBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<FragmentTodoWithinBoxLayoutBinding>inflateInternal(inflater, R.layout.fragment_todo_within_box_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout root is not attached anywhere and receives no parent-derived layout
   * parameters.
   */
  @NonNull
  public static FragmentTodoWithinBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodoWithinBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTodoWithinBoxLayoutBinding>inflateInternal(inflater, R.layout.fragment_todo_within_box_layout, null, false, component);
  }

  /**
   * Creates a binding for a view that already contains this layout, instead of inflating a new
   * one.
   */
  public static FragmentTodoWithinBoxLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodoWithinBoxLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_todo_within_box_layout.
    return (FragmentTodoWithinBoxLayoutBinding)bind(component, view, R.layout.fragment_todo_within_box_layout);
  }
}

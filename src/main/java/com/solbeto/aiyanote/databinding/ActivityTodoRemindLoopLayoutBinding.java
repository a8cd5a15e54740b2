package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.suke.widget.SwitchButton;

/**
 * Subclasses must implement setToDoRemind and the ViewDataBinding refresh hooks; the constructor
 * is protected, so outside code gets instances from inflate or bind.
 */
public abstract class ActivityTodoRemindLoopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ParentLayout;

  @NonNull
  public final View RemindTypeline;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final FrameLayout flModeLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llOpenRemindLayout;

  @NonNull
  public final LinearLayout llRemindTypeLayout;

  @NonNull
  public final View loopline1;

  @NonNull
  public final View loopline2;

  @NonNull
  public final View looplineteam;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final RelativeLayout rlRemindLayout;

  @NonNull
  public final RelativeLayout rlTeamLayout;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final SwitchButton sbOpenRemind;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAheadOfTime;

  @NonNull
  public final TextView tvAheadOfTimeNote;

  @NonNull
  public final TextView tvChoseTeam;

  @NonNull
  public final TextView tvChoseTeamNote;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvRemindTimeNote;

  @NonNull
  public final TextView tvRemindTye;

  @NonNull
  public final TextView tvRemindType;

  @NonNull
  public final TextView tvRemindTypeText;

  /**
   * Typed as a RecyclerView despite its prefix, so it needs an adapter and a layout manager before
   * it shows anything.
   */
  @NonNull
  public final RecyclerView tvReminderObjectList;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Marked for data binding; it stays null until setToDoRemind is called, so getToDoRemind can
   * return null.
   */
  @Bindable
  protected ToDoRemindOrLoopActivity mToDoRemind;

  /**
   * Every view argument is stored as is, so the caller decides which resolved view lands in each
   * field and argument order must match this parameter list exactly. _localFieldCount is passed on
   * as the number of observable fields the base class tracks.
   */
  protected ActivityTodoRemindLoopLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout ParentLayout, View RemindTypeline,
      RelativeLayout dialogView, FrameLayout flModeLayout, ImageView ivBack, ImageView ivDelete,
      LinearLayout llOpenRemindLayout, LinearLayout llRemindTypeLayout, View loopline1,
      View loopline2, View looplineteam, RelativeLayout rlBottomLayout,
      RelativeLayout rlRemindLayout, RelativeLayout rlTeamLayout, RelativeLayout rlTopLayout,
      SwitchButton sbOpenRemind, ScrollView scrollView, TextView tvAheadOfTime,
      TextView tvAheadOfTimeNote, TextView tvChoseTeam, TextView tvChoseTeamNote,
      TextView tvRemindTime, TextView tvRemindTimeNote, TextView tvRemindTye,
      TextView tvRemindType, TextView tvRemindTypeText, RecyclerView tvReminderObjectList,
      TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ParentLayout = ParentLayout;
    this.RemindTypeline = RemindTypeline;
    this.dialogView = dialogView;
    this.flModeLayout = flModeLayout;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llOpenRemindLayout = llOpenRemindLayout;
    this.llRemindTypeLayout = llRemindTypeLayout;
    this.loopline1 = loopline1;
    this.loopline2 = loopline2;
    this.looplineteam = looplineteam;
    this.rlBottomLayout = rlBottomLayout;
    this.rlRemindLayout = rlRemindLayout;
    this.rlTeamLayout = rlTeamLayout;
    this.rlTopLayout = rlTopLayout;
    this.sbOpenRemind = sbOpenRemind;
    this.scrollView = scrollView;
    this.tvAheadOfTime = tvAheadOfTime;
    this.tvAheadOfTimeNote = tvAheadOfTimeNote;
    this.tvChoseTeam = tvChoseTeam;
    this.tvChoseTeamNote = tvChoseTeamNote;
    this.tvRemindTime = tvRemindTime;
    this.tvRemindTimeNote = tvRemindTimeNote;
    this.tvRemindTye = tvRemindTye;
    this.tvRemindType = tvRemindType;
    this.tvRemindTypeText = tvRemindTypeText;
    this.tvReminderObjectList = tvReminderObjectList;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which decides whether setting the reference also schedules a
   * rebind.
   */
  public abstract void setToDoRemind(@Nullable ToDoRemindOrLoopActivity toDoRemind);

  @Nullable
  public ToDoRemindOrLoopActivity getToDoRemind() {
    return mToDoRemind;
  }

  @NonNull
  public static ActivityTodoRemindLoopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodoRemindLoopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with it false a non-null root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityTodoRemindLoopLayoutBinding>inflateInternal(inflater, R.layout.activity_todo_remind_loop_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTodoRemindLoopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the XML root view are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodoRemindLoopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTodoRemindLoopLayoutBinding>inflateInternal(inflater, R.layout.activity_todo_remind_loop_layout, null, false, component);
  }

  @NonNull
  public static ActivityTodoRemindLoopLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodoRemindLoopLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build; the cast assumes the view
    // came from activity_todo_remind_loop_layout.
    return (ActivityTodoRemindLoopLayoutBinding)bind(component, view, R.layout.activity_todo_remind_loop_layout);
  }
}

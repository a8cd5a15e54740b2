/*
 * Holds typed references to the views of the remind_edit_activity layout, plus one bindable
 * variable: the EditRemindActivity kept in mCreateRemind. A caller gets an instance in one of two
 * ways: inflate builds the view tree, and bind wraps a tree that is already inflated. Both paths
 * go through ViewDataBinding and return this abstract type, whose concrete subclass fills the view
 * fields in its constructor. The caller then passes the activity to setCreateRemind, and at the
 * next bind the subclass wires the activity's onClick into the clickable views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.create.EditRemindActivity;
import com.elririx.richeditor.RichEditText;

public abstract class RemindEditActivityBinding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once in the constructor. A later change of the
   * activity variable never swaps these references; it only changes listeners on them.
   */
  @NonNull
  public final LinearLayout BottomLayout;

  @NonNull
  public final LinearLayout RemindLoopLayout;

  @NonNull
  public final LinearLayout RemindTimeLayout;

  @NonNull
  public final LinearLayout RemindTypeLayout;

  @NonNull
  public final LinearLayout ReminderObjectLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout dialogViewCalendar;

  @NonNull
  public final RelativeLayout dialogViewDayly;

  @NonNull
  public final RelativeLayout dialogViewLoop;

  @NonNull
  public final RelativeLayout dialogViewLunar;

  @NonNull
  public final RelativeLayout dialogViewMonthly;

  @NonNull
  public final RelativeLayout dialogViewOnce;

  @NonNull
  public final RelativeLayout dialogViewWeekly;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMoveTo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout remindModeLayout;

  @NonNull
  public final RichEditText richEditText;

  @NonNull
  public final RelativeLayout rlModeLayout;

  @NonNull
  public final RelativeLayout rlmag;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView tvAddImg;

  @NonNull
  public final ImageView tvRedo;

  @NonNull
  public final TextView tvRemindLoop;

  @NonNull
  public final TextView tvRemindMode;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvRemindType;

  @NonNull
  public final TextView tvReminderObject;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvUndo;

  /**
   * Read by getCreateRemind and written by the subclass's setCreateRemind. It stays null until
   * that setter runs, and in that state the subclass installs a null click listener on every click
   * target.
   */
  @Bindable
  protected EditRemindActivity mCreateRemind;

  /**
   * View arguments must arrive in exactly this order, because the subclass passes them
   * positionally from its bindings array. Many of them share a type (LinearLayout, RelativeLayout,
   * TextView, ImageView), so a swapped pair would still compile but bind the wrong views.
   */
  protected RemindEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout BottomLayout, LinearLayout RemindLoopLayout, LinearLayout RemindTimeLayout,
      LinearLayout RemindTypeLayout, LinearLayout ReminderObjectLayout,
      RelativeLayout contentLayout, RelativeLayout dialogViewCalendar,
      RelativeLayout dialogViewDayly, RelativeLayout dialogViewLoop, RelativeLayout dialogViewLunar,
      RelativeLayout dialogViewMonthly, RelativeLayout dialogViewOnce,
      RelativeLayout dialogViewWeekly, ImageView ivBack, ImageView ivDelete, ImageView ivMoveTo,
      ImageView ivTop, RelativeLayout mainLayout, LinearLayout remindModeLayout,
      RichEditText richEditText, RelativeLayout rlModeLayout, RelativeLayout rlmag,
      ScrollView scrollView, RelativeLayout titleLayout, ImageView tvAddImg, ImageView tvRedo,
      TextView tvRemindLoop, TextView tvRemindMode, TextView tvRemindTime, TextView tvRemindType,
      TextView tvReminderObject, TextView tvSubmit, TextView tvTitle, ImageView tvUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomLayout = BottomLayout;
    this.RemindLoopLayout = RemindLoopLayout;
    this.RemindTimeLayout = RemindTimeLayout;
    this.RemindTypeLayout = RemindTypeLayout;
    this.ReminderObjectLayout = ReminderObjectLayout;
    this.contentLayout = contentLayout;
    this.dialogViewCalendar = dialogViewCalendar;
    this.dialogViewDayly = dialogViewDayly;
    this.dialogViewLoop = dialogViewLoop;
    this.dialogViewLunar = dialogViewLunar;
    this.dialogViewMonthly = dialogViewMonthly;
    this.dialogViewOnce = dialogViewOnce;
    this.dialogViewWeekly = dialogViewWeekly;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivMoveTo = ivMoveTo;
    this.ivTop = ivTop;
    this.mainLayout = mainLayout;
    this.remindModeLayout = remindModeLayout;
    this.richEditText = richEditText;
    this.rlModeLayout = rlModeLayout;
    this.rlmag = rlmag;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tvAddImg = tvAddImg;
    this.tvRedo = tvRedo;
    this.tvRemindLoop = tvRemindLoop;
    this.tvRemindMode = tvRemindMode;
    this.tvRemindTime = tvRemindTime;
    this.tvRemindType = tvRemindType;
    this.tvReminderObject = tvReminderObject;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUndo = tvUndo;
  }

  /**
   * The subclass stores the activity, sets its dirty bit and requests a rebind. Passing null
   * removes the click listeners at the next bind.
   */
  public abstract void setCreateRemind(@Nullable EditRemindActivity createRemind);

  /**
   * Returns whatever was last given to setCreateRemind, or null before the first call. It triggers
   * no binding.
   */
  @Nullable
  public EditRemindActivity getCreateRemind() {
    return mCreateRemind;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static RemindEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the two-argument form. Both pass the fixed id
   * R.layout.remind_edit_activity, so the result matches this class's fields.
   */
  @NonNull
  @Deprecated
  public static RemindEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemindEditActivityBinding>inflateInternal(inflater, R.layout.remind_edit_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, going through the two-argument overload.
   */
  @NonNull
  public static RemindEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemindEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemindEditActivityBinding>inflateInternal(inflater, R.layout.remind_edit_activity, null, false, component);
  }

  /**
   * Wraps an already inflated view tree instead of creating one, using the default component.
   */
  public static RemindEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited bind result is cast to this type, so view must come from the same layout id.
   */
  @Deprecated
  public static RemindEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (RemindEditActivityBinding)bind(component, view, R.layout.remind_edit_activity);
  }
}

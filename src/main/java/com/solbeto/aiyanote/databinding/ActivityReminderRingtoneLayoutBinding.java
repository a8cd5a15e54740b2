/*
 * Holds typed references to the views of the reminder ringtone layout: a back image, a title and
 * seven more text views. It also holds one bindable activity variable. The static inflate and bind
 * overloads all reach ViewDataBinding with the same layout resource, and those without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The subclass implements setRingtones, which
 * stores the activity that getRingtones returns.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ReminderRingtoneActivity;

public abstract class ActivityReminderRingtoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDaoZhang;

  @NonNull
  public final TextView tvDingDing;

  @NonNull
  public final TextView tvJingDian;

  @NonNull
  public final TextView tvQiaoMen;

  @NonNull
  public final TextView tvShaoSheng;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWanJu;

  @NonNull
  public final TextView tvXiaoXi;

  /**
   * Null until setRingtones is called; only the subclass setter writes it.
   */
  @Bindable
  protected ReminderRingtoneActivity mRingtones;

  /**
   * Views arrive already resolved from the inflated tree. The count of local observable fields
   * goes straight to ViewDataBinding.
   */
  protected ActivityReminderRingtoneLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, TextView tvDaoZhang, TextView tvDingDing,
      TextView tvJingDian, TextView tvQiaoMen, TextView tvShaoSheng, TextView tvTitle,
      TextView tvWanJu, TextView tvXiaoXi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvDaoZhang = tvDaoZhang;
    this.tvDingDing = tvDingDing;
    this.tvJingDian = tvJingDian;
    this.tvQiaoMen = tvQiaoMen;
    this.tvShaoSheng = tvShaoSheng;
    this.tvTitle = tvTitle;
    this.tvWanJu = tvWanJu;
    this.tvXiaoXi = tvXiaoXi;
  }

  /**
   * The implementation sets a dirty bit and requests a rebind. That rebind wires the activity's
   * click handler onto the back image and the seven option text views, but not onto the title.
   */
  public abstract void setRingtones(@Nullable ReminderRingtoneActivity ringtones);

  @Nullable
  public ReminderRingtoneActivity getRingtones() {
    return mRingtones;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the root is not added
   * to it.
   */
  @NonNull
  public static ActivityReminderRingtoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReminderRingtoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReminderRingtoneLayoutBinding>inflateInternal(inflater, R.layout.activity_reminder_ringtone_layout, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static ActivityReminderRingtoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReminderRingtoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReminderRingtoneLayoutBinding>inflateInternal(inflater, R.layout.activity_reminder_ringtone_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityReminderRingtoneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReminderRingtoneLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding that is created; the result is then cast to this type.
    return (ActivityReminderRingtoneLayoutBinding)bind(component, view, R.layout.activity_reminder_ringtone_layout);
  }
}

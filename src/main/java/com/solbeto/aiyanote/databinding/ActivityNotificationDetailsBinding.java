/*
 * Gives typed access to the eleven id-bearing views of activity_notification_details, including
 * the rich text editor, the blur target and the TeamRoleBlurView. No binding variable is declared,
 * so the binding only exposes views, and any text, content or listeners have to be set by the
 * calling code through these fields. The static inflate and bind overloads delegate to
 * ViewDataBinding with this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Holds the views of activity_notification_details that have an id.
 */
public abstract class ActivityNotificationDetailsBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is public, final and non-null, so callers read and configure
   * the view directly instead of going through a setter.
   */
  @NonNull
  public final android.widget.LinearLayout NotificationOfficialLayout;

  @NonNull
  public final android.widget.LinearLayout RemindModelayout;

  @NonNull
  public final android.widget.LinearLayout RemindTypelayout;

  @NonNull
  public final com.elririx.richeditor.RichEditText richEditText;

  @NonNull
  public final eightbitlab.com.blurview.BlurTarget target;

  @NonNull
  public final com.solbeto.aiyanote.view.TeamRoleBlurView trb;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvNotificationOfficial;

  @NonNull
  public final android.widget.TextView tvNotificationTime;

  @NonNull
  public final android.widget.TextView tvRemindMode;

  @NonNull
  public final android.widget.TextView tvRemindType;

  /**
   * Takes the eleven views in field order, already cast from their mapped slots. The slot numbers
   * follow the id table, not this parameter order.
   */
  protected ActivityNotificationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout NotificationOfficialLayout,
      android.widget.LinearLayout RemindModelayout,
      android.widget.LinearLayout RemindTypelayout,
      com.elririx.richeditor.RichEditText richEditText,
      eightbitlab.com.blurview.BlurTarget target,
      com.solbeto.aiyanote.view.TeamRoleBlurView trb,
      android.widget.TextView tvEdit,
      android.widget.TextView tvNotificationOfficial,
      android.widget.TextView tvNotificationTime,
      android.widget.TextView tvRemindMode,
      android.widget.TextView tvRemindType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NotificationOfficialLayout = NotificationOfficialLayout;
    this.RemindModelayout = RemindModelayout;
    this.RemindTypelayout = RemindTypelayout;
    this.richEditText = richEditText;
    this.target = target;
    this.trb = trb;
    this.tvEdit = tvEdit;
    this.tvNotificationOfficial = tvNotificationOfficial;
    this.tvNotificationTime = tvNotificationTime;
    this.tvRemindMode = tvRemindMode;
    this.tvRemindType = tvRemindType;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters, and the caller must add the
    // view.
    return ViewDataBinding.<ActivityNotificationDetailsBinding>inflateInternal(inflater, R.layout.activity_notification_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller places the root view, for example with
    // setContentView.
    return ViewDataBinding.<ActivityNotificationDetailsBinding>inflateInternal(inflater, R.layout.activity_notification_details, null, false, component);
  }

  public static ActivityNotificationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id determines the binding class, so the cast is to the matching type.
    return (ActivityNotificationDetailsBinding) bind(component, view, R.layout.activity_notification_details);
  }
}

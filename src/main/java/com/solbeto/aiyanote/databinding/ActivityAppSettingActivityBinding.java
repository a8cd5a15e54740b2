/*
 * Holds typed references to the views of the app-settings screen and to the settings activity that
 * backs it, and supplies static factories that inflate that layout or attach to an existing view.
 * Each view is handed to the constructor once and kept in a final field, so code can reach views
 * without looking them up by id. The activity is held in the bindable `mSetting` field and changed
 * only through the abstract `setSetting`, which the concrete subclass implements to hook the
 * activity's click handling onto the views. All factories end in `inflateInternal` or `bind` with
 * the same layout resource, so the object returned is always the concrete subclass for that
 * layout.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AppSettingActivity;
import com.suke.widget.SwitchButton;

/**
 * Abstract base that only declares view fields and factories; the binding logic (dirty flags,
 * listener wiring) lives in the subclass that `inflateInternal` and `bind` return.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityAppSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAddShowDoneTimeLayout;

  @NonNull
  public final RelativeLayout rlAddShowTimeLayout;

  @NonNull
  public final RelativeLayout rlAssignDoneTodoShow;

  @NonNull
  public final RelativeLayout rlHideBox;

  @NonNull
  public final RelativeLayout rlNightLayout;

  @NonNull
  public final RelativeLayout rlNoteLayout;

  @NonNull
  public final RelativeLayout rlReminderRingLayout;

  @NonNull
  public final RelativeLayout rlSortLayout;

  @NonNull
  public final RelativeLayout rlVibrationLayout;

  @NonNull
  public final RelativeLayout rlWenZi;

  @NonNull
  public final RelativeLayout rlWidgetShowDone;

  @NonNull
  public final SwitchButton sbAssignDoneTodoShow;

  @NonNull
  public final SwitchButton sbDoShowTime;

  @NonNull
  public final SwitchButton sbHideBox;

  @NonNull
  public final SwitchButton sbMsgCrewLeave;

  @NonNull
  public final SwitchButton sbMsgCrewUpdate;

  @NonNull
  public final SwitchButton sbMsgTransferTeam;

  @NonNull
  public final SwitchButton sbNight;

  @NonNull
  public final SwitchButton sbNinghtFollowSystem;

  @NonNull
  public final SwitchButton sbNoteSwitch;

  @NonNull
  public final SwitchButton sbShowDoTime;

  @NonNull
  public final SwitchButton sbShowUnDayClick;

  @NonNull
  public final SwitchButton sbSort;

  @NonNull
  public final SwitchButton sbTeamDeleteNotice;

  @NonNull
  public final SwitchButton sbTeamMoveNotice;

  @NonNull
  public final SwitchButton sbTeamNotice;

  @NonNull
  public final SwitchButton sbToDoShowCreate;

  @NonNull
  public final SwitchButton sbToDoShowNum;

  @NonNull
  public final SwitchButton sbToDoSound;

  @NonNull
  public final SwitchButton sbWidgetShowDone;

  /**
   * Typed as a `RelativeLayout`, not a `TextView`, despite its prefix; casting it to `TextView`
   * would fail at run time.
   */
  @NonNull
  public final RelativeLayout tvAddShowUnDayClickLayout;

  @NonNull
  public final TextView tvAndroidHelp;

  @NonNull
  public final TextView tvAndroidtest;

  @NonNull
  public final TextView tvChangeRole;

  @NonNull
  public final TextView tvCreateChunk;

  @NonNull
  public final TextView tvDeleteImage;

  @NonNull
  public final TextView tvExportAll;

  @NonNull
  public final TextView tvFileStoragePermission;

  @NonNull
  public final TextView tvLoginManage;

  @NonNull
  public final TextView tvMaxShowLine;

  @NonNull
  public final TextView tvNoteDetailsSort;

  @NonNull
  public final TextView tvReminderRing;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvSyncLog;

  @NonNull
  public final TextView tvSyncVersion;

  @NonNull
  public final TextView tvTabSort;

  @NonNull
  public final TextView tvTabSortRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToDoSyncDetail;

  @NonNull
  public final TextView tvWenzi;

  @NonNull
  public final TextView tvWriteSetting;

  /**
   * The activity these views report clicks to; it is `null` until `setSetting` is called, and the
   * subclass reads it when it rebinds.
   */
  @Bindable
  protected AppSettingActivity mSetting;

  /**
   * Parameter order must match the order in which the subclass passes views; two parameters of the
   * same view type swapped here would silently store the wrong view in a field.
   */
  protected ActivityAppSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlAddShowDoneTimeLayout, RelativeLayout rlAddShowTimeLayout,
      RelativeLayout rlAssignDoneTodoShow, RelativeLayout rlHideBox, RelativeLayout rlNightLayout,
      RelativeLayout rlNoteLayout, RelativeLayout rlReminderRingLayout, RelativeLayout rlSortLayout,
      RelativeLayout rlVibrationLayout, RelativeLayout rlWenZi, RelativeLayout rlWidgetShowDone,
      SwitchButton sbAssignDoneTodoShow, SwitchButton sbDoShowTime, SwitchButton sbHideBox,
      SwitchButton sbMsgCrewLeave, SwitchButton sbMsgCrewUpdate, SwitchButton sbMsgTransferTeam,
      SwitchButton sbNight, SwitchButton sbNinghtFollowSystem, SwitchButton sbNoteSwitch,
      SwitchButton sbShowDoTime, SwitchButton sbShowUnDayClick, SwitchButton sbSort,
      SwitchButton sbTeamDeleteNotice, SwitchButton sbTeamMoveNotice, SwitchButton sbTeamNotice,
      SwitchButton sbToDoShowCreate, SwitchButton sbToDoShowNum, SwitchButton sbToDoSound,
      SwitchButton sbWidgetShowDone, RelativeLayout tvAddShowUnDayClickLayout, TextView tvAndroidHelp,
      TextView tvAndroidtest, TextView tvChangeRole, TextView tvCreateChunk, TextView tvDeleteImage,
      TextView tvExportAll, TextView tvFileStoragePermission, TextView tvLoginManage,
      TextView tvMaxShowLine, TextView tvNoteDetailsSort, TextView tvReminderRing, TextView tvSync,
      TextView tvSyncLog, TextView tvSyncVersion, TextView tvTabSort, TextView tvTabSortRule,
      TextView tvTitle, TextView tvToDoSyncDetail, TextView tvWenzi, TextView tvWriteSetting) {
    // `_localFieldCount` is the number of observable fields the binding tracks; the subclass
    // passes 0, so no observable changes ever trigger a rebind here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlAddShowDoneTimeLayout = rlAddShowDoneTimeLayout;
    this.rlAddShowTimeLayout = rlAddShowTimeLayout;
    this.rlAssignDoneTodoShow = rlAssignDoneTodoShow;
    this.rlHideBox = rlHideBox;
    this.rlNightLayout = rlNightLayout;
    this.rlNoteLayout = rlNoteLayout;
    this.rlReminderRingLayout = rlReminderRingLayout;
    this.rlSortLayout = rlSortLayout;
    this.rlVibrationLayout = rlVibrationLayout;
    this.rlWenZi = rlWenZi;
    this.rlWidgetShowDone = rlWidgetShowDone;
    this.sbAssignDoneTodoShow = sbAssignDoneTodoShow;
    this.sbDoShowTime = sbDoShowTime;
    this.sbHideBox = sbHideBox;
    this.sbMsgCrewLeave = sbMsgCrewLeave;
    this.sbMsgCrewUpdate = sbMsgCrewUpdate;
    this.sbMsgTransferTeam = sbMsgTransferTeam;
    this.sbNight = sbNight;
    this.sbNinghtFollowSystem = sbNinghtFollowSystem;
    this.sbNoteSwitch = sbNoteSwitch;
    this.sbShowDoTime = sbShowDoTime;
    this.sbShowUnDayClick = sbShowUnDayClick;
    this.sbSort = sbSort;
    this.sbTeamDeleteNotice = sbTeamDeleteNotice;
    this.sbTeamMoveNotice = sbTeamMoveNotice;
    this.sbTeamNotice = sbTeamNotice;
    this.sbToDoShowCreate = sbToDoShowCreate;
    this.sbToDoShowNum = sbToDoShowNum;
    this.sbToDoSound = sbToDoSound;
    this.sbWidgetShowDone = sbWidgetShowDone;
    this.tvAddShowUnDayClickLayout = tvAddShowUnDayClickLayout;
    this.tvAndroidHelp = tvAndroidHelp;
    this.tvAndroidtest = tvAndroidtest;
    this.tvChangeRole = tvChangeRole;
    this.tvCreateChunk = tvCreateChunk;
    this.tvDeleteImage = tvDeleteImage;
    this.tvExportAll = tvExportAll;
    this.tvFileStoragePermission = tvFileStoragePermission;
    this.tvLoginManage = tvLoginManage;
    this.tvMaxShowLine = tvMaxShowLine;
    this.tvNoteDetailsSort = tvNoteDetailsSort;
    this.tvReminderRing = tvReminderRing;
    this.tvSync = tvSync;
    this.tvSyncLog = tvSyncLog;
    this.tvSyncVersion = tvSyncVersion;
    this.tvTabSort = tvTabSort;
    this.tvTabSortRule = tvTabSortRule;
    this.tvTitle = tvTitle;
    this.tvToDoSyncDetail = tvToDoSyncDetail;
    this.tvWenzi = tvWenzi;
    this.tvWriteSetting = tvWriteSetting;
  }

  /**
   * Implemented by the subclass, which stores the activity, marks the binding dirty and schedules
   * a rebind; passing `null` detaches the click handler from every wired view.
   */
  public abstract void setSetting(@Nullable AppSettingActivity setting);

  /**
   * Returns whatever was last given to `setSetting`, or `null` if it was never called.
   */
  @Nullable
  public AppSettingActivity getSetting() {
    return mSetting;
  }

  /**
   * Uses the process-wide default binding component; when `attachToRoot` is true the inflated
   * layout is added to `root`, otherwise `root` only supplies layout parameters.
   */
  @NonNull
  public static ActivityAppSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it is the overload that does the actual inflation with
   * `R.layout.activity_app_setting_activity`, and both three-argument forms route through it.
   */
  @NonNull
  @Deprecated
  public static ActivityAppSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppSettingActivityBinding>inflateInternal(inflater, R.layout.activity_app_setting_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters from a container until it
   * is attached somewhere.
   */
  @NonNull
  public static ActivityAppSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with `root` fixed to `null` and `attachToRoot` fixed to false.
   */
  @NonNull
  @Deprecated
  public static ActivityAppSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppSettingActivityBinding>inflateInternal(inflater, R.layout.activity_app_setting_activity, null, false, component);
  }

  /**
   * Binds to a view that has already been inflated from this layout, using the default component.
   */
  public static ActivityAppSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on `view` having been inflated from `activity_app_setting_activity`; a view
   * from another layout yields a different binding type or fails.
   */
  @Deprecated
  public static ActivityAppSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppSettingActivityBinding)bind(component, view, R.layout.activity_app_setting_activity);
  }
}

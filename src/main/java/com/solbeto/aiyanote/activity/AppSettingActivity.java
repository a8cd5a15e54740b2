/*
 * Runs the app's settings screen. It loads each switch's saved state from SPUtil preferences, and
 * every later switch change goes to a single listener that writes it back under the matching
 * KeyUtil key. Taps open sub-screens, run a full data sync, check for updates, export notes, or
 * run tools that are shown only in debuggable builds. Night-mode changes go from onCheckedChanged
 * to setNightMode and then to onRefreshAllActivitys, which rebuilds the open activities. Note
 * export goes from tvExportAll through a team pick to ExportModelNote, which may ask how to treat
 * private notes before ExportAllNote runs.
 */
package com.solbeto.aiyanote.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.HttpDetailBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ActivityAppSettingActivityBinding;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.ApkUpdater;
import com.solbeto.aiyanote.untils.AppUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.HttpDetailUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.suke.widget.SwitchButton;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One shared SwitchButton listener serves every switch on the page and tells them apart by view
 * id, so a new switch needs both a registration in initView and a case in onCheckedChanged.
 */
public class AppSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    /**
     * Set once in onCreate; every view lookup and visibility change in this class goes through it,
     * so nothing may touch it before setContentView has run.
     */
    private ActivityAppSettingActivityBinding binding;
    /**
     * Replaced on each sync tap and read by that sync's callbacks. The dialog cannot be cancelled,
     * so a second sync cannot start while one is showing.
     */
    private LoadingDialog loadingdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_setting_activity);
        // Exposes this activity to the layout as its setting variable.
        binding.setSetting(this);
        initView();
    }

    /**
     * Registers the listener on every switch first, then restores each switch from preferences,
     * then sets visibility for the night row and the debug-only entries.
     */
    private void initView() {
        binding.sbNoteSwitch.setOnCheckedChangeListener(this);
        binding.sbNinghtFollowSystem.setOnCheckedChangeListener(this);
        binding.sbNight.setOnCheckedChangeListener(this);
        binding.sbSort.setOnCheckedChangeListener(this);
        binding.sbDoShowTime.setOnCheckedChangeListener(this);
        binding.sbShowDoTime.setOnCheckedChangeListener(this);
        binding.sbShowUnDayClick.setOnCheckedChangeListener(this);
        binding.sbToDoSound.setOnCheckedChangeListener(this);
        binding.sbToDoShowCreate.setOnCheckedChangeListener(this);
        binding.sbToDoShowNum.setOnCheckedChangeListener(this);

        binding.sbTeamNotice.setOnCheckedChangeListener(this);
        binding.sbTeamMoveNotice.setOnCheckedChangeListener(this);
        binding.sbMsgCrewUpdate.setOnCheckedChangeListener(this);
        binding.sbMsgTransferTeam.setOnCheckedChangeListener(this);
        binding.sbMsgCrewLeave.setOnCheckedChangeListener(this);
        binding.sbTeamDeleteNotice.setOnCheckedChangeListener(this);
        binding.sbHideBox.setOnCheckedChangeListener(this);
        binding.sbWidgetShowDone.setOnCheckedChangeListener(this);
        binding.sbAssignDoneTodoShow.setOnCheckedChangeListener(this);
        binding.sbSort.setChecked(SPUtil.getBoolean(KeyUtil.automatic_sorting));
        binding.sbToDoSound.setChecked(SPUtil.getBoolean(KeyUtil.ToDoSound));
        binding.sbDoShowTime.setChecked(SPUtil.getBoolean(KeyUtil.ToDoDoShowTimeLine));
        binding.sbShowUnDayClick.setChecked(SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick));
        binding.sbNoteSwitch.setChecked(SPUtil.getBoolean(KeyUtil.TitleIsNow));
        binding.sbTeamNotice.setChecked(SPUtil.getBoolean(KeyUtil.join_remind));
        binding.sbTeamMoveNotice.setChecked(SPUtil.getBoolean(KeyUtil.move_remimnd));
        // Unlike the other keys, these three message toggles pass an explicit default of true, so
        // they start switched on when nothing has been stored yet.
        binding.sbMsgCrewUpdate.setChecked(SPUtil.getBoolean(KeyUtil.msg_crew_update, true));
        binding.sbMsgTransferTeam.setChecked(SPUtil.getBoolean(KeyUtil.msg_transfer_team, true));
        binding.sbMsgCrewLeave.setChecked(SPUtil.getBoolean(KeyUtil.msg_crew_leave, true));
        binding.sbTeamDeleteNotice.setChecked(SPUtil.getBoolean(KeyUtil.delete_remind));
        binding.sbNight.setChecked(SPUtil.getBoolean(KeyUtil.isNight));
        binding.tvSyncVersion.setText("检查更新（当前版本" + AppUtil.getVersionName() + "）");
        binding.sbNinghtFollowSystem.setChecked(SPUtil.getBoolean(KeyUtil.FollowSystem));
        // The manual night switch row is hidden whenever night mode follows the system;
        // onCheckedChanged applies the same rule when that switch is flipped.
        binding.rlNightLayout.setVisibility(SPUtil.getBoolean(KeyUtil.FollowSystem) ? View.GONE : View.VISIBLE);
        binding.sbToDoShowCreate.setChecked(SPUtil.getBoolean(KeyUtil.UnDo_ToDo_Show_Create));
        binding.sbToDoShowNum.setChecked(SPUtil.getBoolean(KeyUtil.ToDo_Show_Number));
        binding.sbShowDoTime.setChecked(SPUtil.getBoolean(KeyUtil.ToDoDoShowDoneTimeLine));
        binding.sbHideBox.setChecked(!SPUtil.getBoolean(KeyUtil.hide_box));//开启隐藏意味着为非显示，为了操作方便，直接反向即可
        binding.sbWidgetShowDone.setChecked(SPUtil.getBoolean(KeyUtil.widget_show_done, false));
        binding.sbAssignDoneTodoShow.setChecked(SPUtil.getBoolean(KeyUtil.assign_done_todo_show, false));

        // The role changer, the test push and the cache wipe are shown only when the installed
        // build carries the debuggable flag.
        if (isApkInDebug(activity)) {
            binding.tvChangeRole.setVisibility(View.VISIBLE);
            binding.tvAndroidtest.setVisibility(View.VISIBLE);
            binding.tvDeleteImage.setVisibility(View.VISIBLE);
        } else {
            binding.tvChangeRole.setVisibility(View.GONE);
            binding.tvAndroidtest.setVisibility(View.GONE);
            binding.tvDeleteImage.setVisibility(View.GONE);
        }
    }

    /**
     * Plain launcher with no extras; the screen reads all its state from preferences instead.
     */
    public static void gotoActivity(Activity context) {
        context.startActivity(new Intent(context, AppSettingActivity.class));
    }

    /**
     * Dispatches taps by view id. This method is public and is not registered as a listener
     * anywhere in this class, so it is reached through the layout. Cases that hit a precondition
     * return early instead of breaking out of the switch.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlWenZi:
                TextSizeActivity.gotoActivity(activity);
                break;
            case R.id.rlReminderRingLayout:
                ReminderRingtoneActivity.gotoActivity(activity);
                break;
            case R.id.rlVibrationLayout:
                SystemUtil.openNotificationSettingsForApp(activity);
                break;
            case R.id.tvMaxShowLine:
                MaxShowLineActivity.gotoActivity(activity);
                break;
            case R.id.tvTabSort:
                FeatureManagementActivity.gotoActivity(activity);
                break;
            case R.id.tvTabSortRule:
                NoteSortRuleActivity.gotoActivity(activity);
                break;
            case R.id.tvNoteDetailsSort:
                NoteDetailsSortRuleActivity.gotoActivity(activity);
                break;
            case R.id.tvSyncLog:
                ChangeLogActivity.gotoActivity(activity);
                break;
            case R.id.tvSync:
                // Anonymous users are sent to login and no sync dialog is created.
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("请先登录");
                    LoginActivity.gotoActivity(activity);
                    return;
                }
                loadingdialog = new LoadingDialog.Builder(this)
                        .setMessage("同步中...")
                        .setCancelable(false)
                        .setCancelOutside(false).create();
                loadingdialog.show();
                // Clears the NoteUpdateModelUtils table before DataSyncUtil loads everything
                // again, so the full load starts from an empty table.
                NoteUpdateModelUtils.getInstance().deleteAll();
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        // Both outcomes close the dialog only if it is still showing, then report
                        // with a toast; progress updates are not shown.
                        if (loadingdialog.isShowing())
                            loadingdialog.dismiss();
                        ToastUtil.show("同步完成");
                    }

                    @Override
                    public void onFailed(String data) {
                        if (loadingdialog.isShowing())
                            loadingdialog.dismiss();
                        ToastUtil.show("同步失败");
                    }

                    @Override
                    public void onProgress(float progress, String data) {


                    }
                });
                break;
            case R.id.tvSyncVersion:
                renew();
                break;
            case R.id.tvWriteSetting://去设置，允许弹出悬浮窗
                Util.gotoAppSetting();
                break;
            case R.id.tvFileStoragePermission:
                Util.gotoAppSetting();
                break;
            case R.id.tvToDoSyncDetail://待办刷新下拉申请记录
                // HttpDetailUtil.getInstance() is itself a list of recorded refresh requests, so
                // it is checked for emptiness and then read directly as the data source.
                if (HttpDetailUtil.getInstance().isEmpty()) {
                    ToastUtil.show("当前待办刷新操作没有记录");
                    return;
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                List<HttpDetailBean> httpDetails = HttpDetailUtil.getInstance();
                StringBuilder builder = new StringBuilder();
                // Each record adds its remark, then a newline with its formatted time. A further
                // newline follows only from the second record on (i > 0), so with three records
                // the extra break comes after records two and three.
                for (int i = 0; i < httpDetails.size(); i++) {
                    builder.append(httpDetails.get(i).getBeiZhu());
                    builder.append("\n" + "时间=====" + simpleDateFormat.format(httpDetails.get(i).getTimes()));
                    if (i > 0) {
                        builder.append("\n");
                    }
                }
                // The text is built before the permission request so the callback can capture it;
                // it is written only if storage access is granted.
                String content = builder.toString();
                //在android 6.0之后，除了静态声明，还需要动态申请
                XXPermissions.with(context)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor("导出待办刷新申请记录申请存储权限"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Named by the current epoch milliseconds, so each export makes a
                                // new file in KeyUtil.appFile instead of overwriting an earlier
                                // one.
                                String _str = System.currentTimeMillis() + ".txt";
                                File file = new File(KeyUtil.appFile, _str);
                                FileUtils.saveAsFileWriter(file.getPath(), content);//写入文件
                                ExportUtils.getInstance().openFileThirdApp(activity, file.getPath());//用第三方应用打开
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtil.show("请在app的设置中，点击允许文件存储权限");
                            }
                        });
                break;
            case R.id.tvAndroidtest:
                //时间轴便签推送通知测试数据
                List<TimeLineModeBean> lists = TimeLineChildUntils.getInstance().selectAll();
                // Sends a test push for the first stored timeline item only. Its chunk id and team
                // id go to the server along with the current user id and the fixed type
                // "timeline_note".
                if (lists.isEmpty()) {
                    ToastUtil.show("没有时间轴便签");
                    return;
                }
                // This check uses isLogin, while the sync and login-manage cases use isAnonymity.
                if (!RoleCheckUtil.isLogin()) {
                    ToastUtil.show("请先登录");
                    return;
                }
                TimeLineModeBean modeBean = lists.get(0);
                UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                PostRequest postRequest = CommonApi.getSingleton().post_test_jpush(userMessageBean.getUser_id(), "timeline_note", modeBean.getChunk_id(), modeBean.getTeam_id());
                HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        ToastUtil.show(result.getMsg());
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onNetError(String msg) {
                        ToastUtil.show(msg);
                    }
                });
                break;
            case R.id.tvAndroidHelp://android后台弹出界面无权问题
                // Opens the system autostart settings through the intent that SystemUtil builds
                // for this device.
                Intent intent = SystemUtil.getAutostartSettingIntent(activity);
                context.startActivity(intent);
                break;
            case R.id.tvChangeRole:
                List<String> stringList = new ArrayList<>();
                stringList.add("过期");
                stringList.add("7天内vip");
                stringList.add("永久vip");
                stringList.add("免费");
                DialogUtil.ShowCustomMenuBottomDialog(activity, stringList, new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        // Maps the chosen menu position to a role and an expiry in epoch seconds.
                        // Position 0 sets vip expiring one day ago, 1 sets vip expiring 6 days
                        // from now, 2 sets life_vip and 3 sets free. Positions 2 and 3, and any
                        // other position, leave expire at 0; any other position also sends an
                        // empty role.
                        String role = "";
                        long expire = 0;
                        switch (position) {
                            case 0://过期
                                role = "vip";
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -1);
                                // getTimeInMillis is divided by 1000 to get seconds, so a moment
                                // 86,400,000 ms earlier becomes a value 86,400 smaller.
                                expire = calendar.getTimeInMillis() / 1000;
                                break;
                            case 1://7天内vip
                                role = "vip";
                                Calendar calendar1 = Calendar.getInstance();
                                calendar1.add(Calendar.DATE, 6);
                                expire = calendar1.getTimeInMillis() / 1000;
                                break;
                            case 2:
                                role = "life_vip";
                                break;
                            case 3:
                                role = "free";
                                break;
                        }
                        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                        PostRequest postRequest = CommonApi.getSingleton().post_test_modify_role(userMessageBean.getUser_id(), role, expire);
                        HttpRequest.getSingleton().post(postRequest, new HttpRequest.ModelCallBack() {
                            @Override
                            public void onSuccess(ResponseResult result) {
                                // The server can reply and still refuse the change, so success is
                                // judged by isOperationSuccess and not by the callback alone.
                                if (result.isOperationSuccess()) {
                                    ToastUtil.show("修改成功");
                                } else {
                                    ToastUtil.show("修改失败");
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                                ToastUtil.show(msg);
                            }

                            @Override
                            public void onNetError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.tvDeleteImage://清除app图片缓存
                // Deletes the whole KeyUtil.appFile directory, the same one the refresh-record
                // export writes into, so those exported text files go too.
                if (Util.getpermission(activity)) {
                    boolean b = FileUtils.deleteDirectory(new File(KeyUtil.appFile));
                    ToastUtil.show(b ? "删除成功" : "删除失败");
                }
                break;
            case R.id.tvExportAll:
                // Free accounts get the VIP dialog and export stops there.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
                    return;
                }
                //导出Txt
                if (Util.getpermission(activity)) {
                    // Stops if the screen is already finishing, for example when the user left
                    // during the permission step.
                    if (activity.isFinishing()) return;
                    List<ContactManagementBean> list = new ArrayList<>();
                    List<ContactManagementBean> contactManagementBeans = ContactManagementUtils.getInstance().selectAll();
                    // With no team records there is nothing to choose, so the personal scope
                    // exports at once.
                    if (contactManagementBeans.isEmpty()) {//creator_id为空表示自己所创建的
                        ExportModelNote("user");
                        return;
                    }
                    // A synthetic entry with team id "user" is placed first in the picker so
                    // personal notes can be chosen next to real teams; ExportModelNote turns
                    // "user" into an empty creator id.
                    ContactManagementBean contactManagementBean = new ContactManagementBean();
                    contactManagementBean.setTeam_id("user");
                    contactManagementBean.setTeam_name("个人");
                    list.add(contactManagementBean);
                    list.addAll(contactManagementBeans);
                    DialogUtil.ShowSelectTeamMenuBottomDialog(activity, list, "", true, new DialogUtil.ContactCallBack() {
                        @Override
                        public void onSelectData(ContactManagementBean contractsBean) {
                            ExportModelNote(contractsBean.getTeam_id());
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
                break;
            case R.id.tvLoginManage:
                // Anonymous users go to login; signed-in users see their logged-in devices.
                if (RoleCheckUtil.isAnonymity()) {
                    ToastUtil.show("请先登录");
                    LoginActivity.gotoActivity(activity);
                } else {
                    LoginDeviceActivity.gotoActivity(activity);
                }
                break;

        }
    }

    /**
     * Stores each switch change right away under its KeyUtil key; nothing here is saved in
     * batches.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.sbNinghtFollowSystem:
                // Saves the follow-system flag and toggles the manual row. It then compares the
                // system's dark setting with the stored isNight value, and only when they differ
                // does it store the system value and switch the theme.
                SPUtil.putBoolean(KeyUtil.FollowSystem, isChecked);
                binding.rlNightLayout.setVisibility(binding.sbNinghtFollowSystem.isChecked() ? View.GONE : View.VISIBLE);
                boolean systemIsNight = SystemUtil.getSystemIsNight(activity);//获取系统的深色模式
                // The application's next flag is raised before the possible theme switch and
                // lowered after it, so the flag is true only while the switch runs.
                BaseApplication.getInstance().setNext(true);
                // When the system state already equals the stored value, no theme change happens
                // and no activity is rebuilt. This check runs whether following is being turned on
                // or off.
                if (systemIsNight != SPUtil.getBoolean(KeyUtil.isNight)) {
                    SPUtil.putBoolean(KeyUtil.isNight, systemIsNight);
                    setNightMode();
                }
                BaseApplication.getInstance().setNext(false);
                break;
            case R.id.sbNight:
                // The new value is stored first. setNightMode then flips the theme relative to the
                // current configuration and does not read the stored value.
                SPUtil.putBoolean(KeyUtil.isNight, isChecked);
                setNightMode();
                break;
            case R.id.sbNoteSwitch:
                SPUtil.putBoolean(KeyUtil.TitleIsNow, isChecked);
                break;
            case R.id.sbSort:
                SPUtil.putBoolean(KeyUtil.automatic_sorting, isChecked);
                break;
            case R.id.sbToDoSound://播放声音
                SPUtil.putBoolean(KeyUtil.ToDoSound, isChecked);
                break;
            case R.id.sbDoShowTime://设置未完成和完成显示方式
                SPUtil.putBoolean(KeyUtil.ToDoDoShowTimeLine, isChecked);
                break;
            case R.id.sbShowDoTime://设置完成时间显示与否
                SPUtil.putBoolean(KeyUtil.ToDoDoShowDoneTimeLine, isChecked);
                break;
            case R.id.sbShowUnDayClick://设置完成待办是否允许点击
                SPUtil.putBoolean(KeyUtil.ToDoUnDayOnClick, isChecked);
                break;
            case R.id.sbToDoShowCreate://设置未完成待办的创建信息显示与否
                SPUtil.putBoolean(KeyUtil.UnDo_ToDo_Show_Create, isChecked);
                break;
            case R.id.sbToDoShowNum://设置待办排序数字显示与否
                SPUtil.putBoolean(KeyUtil.ToDo_Show_Number, isChecked);
                break;
            case R.id.sbMsgCrewUpdate://待办是否接受团队更新通知消息
                SPUtil.putBoolean(KeyUtil.msg_crew_update, isChecked);
                break;
            case R.id.sbMsgTransferTeam://是否接受转让团队通知消息
                SPUtil.putBoolean(KeyUtil.msg_transfer_team, isChecked);
                break;
            case R.id.sbMsgCrewLeave://待办是否接受离开团队通知消息
                SPUtil.putBoolean(KeyUtil.msg_crew_leave, isChecked);
                break;
            case R.id.sbTeamNotice://是否接收加入团队通知
                SPUtil.putBoolean(KeyUtil.join_remind, isChecked);
                break;
            case R.id.sbTeamMoveNotice:
                SPUtil.putBoolean(KeyUtil.move_remimnd, isChecked);
                break;
            case R.id.sbTeamDeleteNotice:
                SPUtil.putBoolean(KeyUtil.delete_remind, isChecked);
                break;
            case R.id.sbHideBox:
                // Stored inverted, matching initView: a checked switch means the box is shown, so
                // hide_box becomes false.
                SPUtil.putBoolean(KeyUtil.hide_box, !isChecked);
                break;
            case R.id.sbWidgetShowDone:
                SPUtil.putBoolean(KeyUtil.widget_show_done, isChecked);
                break;
            case R.id.sbAssignDoneTodoShow:
                SPUtil.putBoolean(KeyUtil.assign_done_todo_show, isChecked);
                break;
        }
    }

    /**
     * 设置夜间模式
     */
    private void setNightMode() {
        // Masks uiMode to its night bits and picks the opposite mode: a day configuration gives
        // MODE_NIGHT_YES, while a night or undefined one gives MODE_NIGHT_NO. Calling this twice
        // therefore returns to the starting mode.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        int mode;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                mode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                mode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            default:
                mode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
        }
        getDelegate();
        // Sets the default for the whole process, so activities created later use the new mode;
        // those already open are rebuilt next.
        AppCompatDelegate.setDefaultNightMode(mode);
        onRefreshAllActivitys();//所有activity重新载入，解决切换界面时，有的是日出模式，有的是暗黑模式不一致问题
    }

    /**
     * Has ActivityManagerUtil finish activities, passing the MainActivity and AppSettingActivity
     * classes, then restarts each activity it still tracks with a fresh instance of the same
     * class.
     */
    private void onRefreshAllActivitys() {
        List<Activity> list = new ArrayList<>();
        ActivityManagerUtil.getInstance()
                .finishUnSomeActivity(MainActivity.class, AppSettingActivity.class);
        // The loop runs over a copy, so it does not walk the manager's own list while activities
        // finish.
        list.addAll(ActivityManagerUtil.getInstance().getActivities());
        for (Activity aclass : list) {
            Class<?> aClass = aclass.getClass();
            final Intent intent = new Intent(context, aClass);
            aclass.finish();
            String localClassName = aclass.getLocalClassName();
            // getLocalClassName is the class name relative to the app package. Among settings
            // screens, only the current instance is relaunched, with a fade, while other settings
            // instances are finished without replacement. Every other activity is relaunched from
            // this one.
            if (localClassName.equals("activity.AppSettingActivity")) {
                if (aclass == activity) {
                    aclass.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    context.startActivity(intent);
                }
            } else {
                activity.startActivity(intent);
            }

        }
    }

    /**
     * Offers the ways to export when the chosen notes include private ones. The team id is passed
     * through unchanged to ExportAllNote.
     */
    public void showExPortDialog(final String team_id) {
        List<MenuItemBean> list = new ArrayList<>();
        // This first item is built with an extra true flag and marked with setNote; selections
        // whose isDisable is true are ignored below.
        MenuItemBean itemBean_1 = new MenuItemBean("导出私密便签需要登录密码", 0, Gravity.CENTER, true);
        itemBean_1.setNote(true);
        list.add(itemBean_1);
        list.add(new MenuItemBean("导出全部便签的加密备份", 0, Gravity.CENTER));
        list.add(new MenuItemBean("导出非私密便签", 0, Gravity.CENTER));
        list.add(new MenuItemBean("取消", 0, Gravity.CENTER));
        DialogUtil.ShowCustomMenuBottomDialog(activity, list, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
                if (menuItemBean.isDisable()) return;
                // Choices are matched by their display text, so a label edited here must also be
                // edited in the matching case, or that choice silently does nothing. "取消" falls
                // into the default case.
                switch (menuItemBean.getContent()) {
                    case "导出全部便签的加密备份":
                        // The encrypted full backup is confirmed in a further dialog first and
                        // includes private notes. The other export leaves them out.
                        DialogUtil.showExportUnLickDialog(activity, new DialogUtil.ExportCallBack() {
                            @Override
                            public void onExportAll() {
                                ExportAllNote(team_id, true);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "导出非私密便签":
                        ExportAllNote(team_id, false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Gathers the notes of one scope from the four note tables. The "user" scope is replaced by an
     * empty creator id before any query, so the empty id, not "user", also reaches
     * showExPortDialog and ExportAllNote.
     */
    private void ExportModelNote(String creator_id) {
        if ("user".equals(creator_id)) {
            creator_id = "";
        }
        // An untyped list, because it holds ordinary, standby, reminder and timeline beans
        // together; it is used only for the privacy check.
        List list = new ArrayList();
        List<OrdinaryBean> ordinaryBeans = OrdinaryUntils.getInstance().selectExportAll(creator_id, true);
        // A table that returns null or an empty list adds nothing, so a scope with no notes of one
        // kind still exports the others.
        if (ordinaryBeans != null && !ordinaryBeans.isEmpty()) {
            list.addAll(ordinaryBeans);
        }
        List<StandBysBean> standByBeans = StandByUntils.getInstance().selectExportAll(creator_id, true);
        if (standByBeans != null && !standByBeans.isEmpty())
            list.addAll(standByBeans);

        List<RemindBean> remindBeans = RemindUntils.getInstance().selectExportAll(creator_id, true);
        if (remindBeans != null && !remindBeans.isEmpty())
            list.addAll(remindBeans);
        List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().selectExportAll(creator_id, true);
        if (timeLineBeans != null && !timeLineBeans.isEmpty())
            list.addAll(timeLineBeans);

        //列表中有私密便签且未标记全部显示时，先让用户选择导出方式
        if (NoteJudgeUtil.GetListHavePrivacy(list) && !PrivacyShowUtil.getInstance().contains("all")) {
            showExPortDialog(creator_id);
        } else {
            ExportAllNote(creator_id, true);
        }
    }

    /**
     * 导出全部便签，目前不考虑是否有导出权限
     */
    private void ExportAllNote(String members_ids, boolean hasIncludePrivacy) {
        // The Handler is bound to the looper of the calling thread, here the main thread, so the
        // work runs after the current event: the toast goes out, then the export starts.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("正在导出便签，请稍等...");
                ExportUtils.getInstance().ExportAllNote(members_ids, hasIncludePrivacy, new ExportUtils.CallBack() {
                    @Override
                    public void onSuccess(String text) {
                        // The success callback passes the saved location, which is shown to the
                        // user.
                        ToastUtil.show("保存路径为" + text);

                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
        });
    }

    /**
     * Asks the server for version data. When isOperationSuccess is true the update dialog is shown
     * with that data, and otherwise the server's message appears.
     */
    private void renew() {
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Version(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    DialogUtil.getUpdateDate(activity, result.getData(), true, new FinishedCallBack() {
                        @Override
                        public void onFinished() {


                        }
                    });
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onNetError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the text size key afresh on every resume, so a change made in TextSizeActivity
        // shows on return. When Util.isLocal reports the stored value, or it equals "default", the
        // label is 默认, "large" gives 大, and any other value gives 超大.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || SPUtil.getString(KeyUtil.Text_Size).equals("default"))
            binding.tvWenzi.setText("默认");
        else if (SPUtil.getString(KeyUtil.Text_Size).equals("large"))
            binding.tvWenzi.setText("大");
        else
            binding.tvWenzi.setText("超大");

        // Turns the stored ringtone channel id into its label. An id not listed leaves the label
        // empty.
        String channel_id = SPUtil.getString(KeyUtil.channal_id);
        String channel = "";
        switch (channel_id) {
            case "shaosheng":
                channel = "哨声";
                break;
            case "xiaoxi":
                channel = "消息";
                break;
            case "wanju":
                channel = "玩具";
                break;
            case "dingding":
                channel = "叮叮";
                break;
            case "daozhang":
                channel = "到账";
                break;
            case "qiaomen":
                channel = "敲门";
                break;
            case "default":
                channel = "默认";
                break;
        }
        binding.tvReminderRing.setText(channel);
        // Each resume asks ApkUpdater to retry a pending install, so returning to this screen
        // tries again.
        ApkUpdater.with(this).retryPendingInstall();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags and treats any exception as not
     * debuggable, so the debug tools stay hidden.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

}

/*
 * Settings screen that loads each preference switch from SPUtil, writes every change straight
 * back, and routes taps on its rows through one onClick dispatcher. Night-mode changes go through
 * setNightMode, which flips AppCompat's default night mode and relaunches this activity with an
 * "isnight" extra. When that extra was set, judge then rebuilds the task from MainActivity. The
 * reminder-ring picker previews sounds from a SoundPool filled in assignViews and keeps the
 * pending choice in RingType until submit; submit stores it, creates any missing notification
 * channels and, for logged-in users, sends it to the server. Other rows start a full sync that
 * replaces the local note tables, export the sync log to a text file, check for a new version, or
 * open system settings screens.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.Urls;
import com.solbeto.aiyanote.bean.HttpDetailBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.AppUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.HttpDetailUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SyncNoteUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.suke.widget.SwitchButton;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that any view given this activity as its listener lands in
 * onClick, which switches on the view id. Fields are filled by assignViews, so none of them may be
 * used before onCreate has run it.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that tags the write-settings screen opened by getPermission.
     */
    private static final int REQUEST_CODE_ASK_WRITE_SETTINGS = 30000;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivWriteDynamic;
    /**
     * Holds the seven preview sounds loaded in assignViews. It is built with a maximum of one
     * stream, so starting a new preview stops the one still playing.
     */
    private SoundPool soundPool;
    private TextView ReminderRing;
    /**
     * The ring picker bottom sheet. It is reassigned on every showMenuDialog call, and the cancel
     * and submit handlers dismiss whichever instance the field holds at that moment.
     */
    private Dialog dialog;
    /**
     * Progress dialog for a full sync. A new one is built for each sync and is closed by the sync
     * callbacks.
     */
    LoadingDialog loadingdialog;
    /**
     * Ring id picked in the dialog but not yet saved. It starts as the stored channal_id and is
     * written back to SPUtil only on submit, so after a cancel it can differ from the stored
     * value.
     */
    private String RingType;
    private TextView SyncVersion;
    private RelativeLayout VibrationLayout;
    private TextView WriteSetting;
    private RelativeLayout NoteLayout;
    private SwitchButton tvNoteSwitch;
    private TextView ExportAll;
    private TextView Sync;

    private RelativeLayout ReminderRingLayout;
    private TextView FileStoragePermission;
    private RelativeLayout SortLayout;
    private RelativeLayout AddTimeLayout;
    private RelativeLayout AddCreateTimeLayout;
    private RelativeLayout AddShowUnDayClickLayout;
    private RelativeLayout AddShowUnDayLayout;
    private RelativeLayout AddShowTimeLayout;
    private RelativeLayout NightLayout;
    private SwitchButton SBSort;
    private SwitchButton SbToDoSound;
    private SwitchButton NinghtFollowSystem;
    private SwitchButton SBDoShowTime;
    private SwitchButton SBShowUnDay;
    private SwitchButton SBShowUnDayClick;
    private SwitchButton SBAddCreateTime;
    private SwitchButton SBAddTime;
    private SwitchButton SBNight;
    private SwitchButton TeamNotice;
    private SwitchButton TeamMoveNotice;
    private SwitchButton TeamDeleteNotice;
    private TextView ToDoSyncDetail;
    private TextView tvTabSort;
    private TextView AndroidHelp;
    private TextView Androidtest;
    /**
     * Ids returned by SoundPool.load, indexed 0 to 6 in the same order the picker handlers play
     * them. Index 0 is the sound offered as "default", and initChannel uses the same file for the
     * "default" channel.
     */
    private int[] soundId = new int[7];
    /**
     * True when this instance was started by setNightMode through the "isnight" extra. judge reads
     * it to choose between a plain finish and a restart from MainActivity.
     */
    private boolean isNight=false;

    /**
     * Must run after setContentView, because every findViewById here reads the inflated
     * setting_activity layout. Each switch is first set from its stored key and only afterwards
     * gets a listener. As a result, restoring the screen cannot write anything back or call
     * setNightMode just because the screen was opened.
     */
    private void assignViews() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivWriteDynamic = findViewById(R.id.ivWriteDynamic);
        NoteLayout = findViewById(R.id.NoteLayout);
        tvNoteSwitch = findViewById(R.id.tvNoteSwitch);
        ExportAll = findViewById(R.id.ExportAll);
        Sync = findViewById(R.id.Sync);
        ReminderRing = findViewById(R.id.ReminderRing);
        AndroidHelp=findViewById(R.id.AndroidHelp);
        TeamNotice= findViewById(R.id.TeamNotice);
        TeamMoveNotice= findViewById(R.id.TeamMoveNotice);
        TeamDeleteNotice= findViewById(R.id.TeamDeleteNotice);
         SyncVersion = findViewById(R.id.SyncVersion);
        WriteSetting = findViewById(R.id.WriteSetting);
         NinghtFollowSystem= findViewById(R.id.NinghtFollowSystem);
         NightLayout= findViewById(R.id.NightLayout);
        SbToDoSound= findViewById(R.id.SbToDoSound);
        tvTabSort= findViewById(R.id.tvTabSort);
        ReminderRingLayout= findViewById(R.id.ReminderRingLayout);
        FileStoragePermission= findViewById(R.id.FileStoragePermission);
        Androidtest= findViewById(R.id.Androidtest);
        SortLayout= findViewById(R.id.SortLayout);
        AddShowTimeLayout= findViewById(R.id.AddShowTimeLayout);
       SBDoShowTime= findViewById(R.id.SBDoShowTime);
        AddShowUnDayLayout= findViewById(R.id.AddShowUnDayLayout);
        SBShowUnDay= findViewById(R.id.SBShowUnDay);
        AddShowUnDayClickLayout= findViewById(R.id.AddShowUnDayClickLayout);
        SBShowUnDayClick= findViewById(R.id.SBShowUnDayClick);
        AddTimeLayout= findViewById(R.id.AddTimeLayout);
        AddCreateTimeLayout= findViewById(R.id.AddCreateTimeLayout);
        ToDoSyncDetail= findViewById(R.id.ToDoSyncDetail);
        SBSort=findViewById(R.id.SBSort);
        SBAddTime= findViewById(R.id.SBAddTime);
        SBAddCreateTime= findViewById(R.id.SBAddCreateTime);
        SBNight = findViewById(R.id.SBNight);

        // Each switch shows the boolean stored under its own key, so SPUtil.getBoolean's result
        // for an absent key decides the state on first launch.
        SBSort.setChecked(SPUtil.getBoolean(KeyUtil.automatic_sorting));
        SBAddTime.setChecked(SPUtil.getBoolean(KeyUtil.todoTime));
        SbToDoSound.setChecked(SPUtil.getBoolean(KeyUtil.ToDoSound));
        SBDoShowTime.setChecked(SPUtil.getBoolean(KeyUtil.ToDoDoShowTimeLine));
        SBShowUnDayClick.setChecked(SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick));
        tvNoteSwitch.setChecked(SPUtil.getBoolean(KeyUtil.TitleIsNow));
        TeamNotice.setChecked(SPUtil.getBoolean(KeyUtil.join_remind));
        TeamMoveNotice.setChecked(SPUtil.getBoolean(KeyUtil.move_remimnd));
        TeamDeleteNotice.setChecked(SPUtil.getBoolean(KeyUtil.delete_remind));
        SBAddCreateTime.setChecked(SPUtil.getBoolean(KeyUtil.todoCreateTime));
        SBNight.setChecked(SPUtil.getBoolean(KeyUtil.isNight));

        // The label combines fixed text with the version name reported by AppUtil.
        SyncVersion.setText("检查更新（当前版本" + AppUtil.getVersionName() + "）");
        NinghtFollowSystem.setChecked(SPUtil.getBoolean(KeyUtil.FollowSystem));
        // The manual night row is hidden while night mode follows the system, so the user can't
        // set both at once.
        NightLayout.setVisibility(SPUtil.getBoolean(KeyUtil.FollowSystem)? View.GONE:View.VISIBLE);
        // These four rows get this activity as their click listener here; their taps arrive in
        // onClick.
        VibrationLayout= (RelativeLayout) findViewById(R.id.VibrationLayout);
        VibrationLayout.setOnClickListener(this);
        Sync.setOnClickListener(this);
        ToDoSyncDetail.setOnClickListener(this);
        // Stores the new flag, then calls setNightMode. That method flips the theme based on the
        // current configuration, overwrites the flag stored here with the flipped state, and
        // relaunches the screen.
        SBNight.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.isNight, isChecked);
                setNightMode();
            }
        });
        // Stores the follow-system flag and shows or hides the manual row to match. When the
        // system's night state no longer equals the stored isNight flag, showChangeNightModeDialog
        // is called to offer a switch.
        NinghtFollowSystem.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.FollowSystem, isChecked);
                NightLayout.setVisibility(NinghtFollowSystem.isChecked()? View.GONE:View.VISIBLE);
                if(SystemUtil.getSystemIsNight(activity) != SPUtil.getBoolean(KeyUtil.isNight)){
                    showChangeNightModeDialog();
                }
            }
        });
        // This switch and every one after it only write their new state to SPUtil under their own
        // key; nothing else on this screen reacts to them.
        SbToDoSound.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.ToDoSound, isChecked);
            }
        });
        tvNoteSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.TitleIsNow, isChecked);
            }
        });
        SBSort.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.automatic_sorting, isChecked);
            }
        });
        SBAddTime.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.todoTime, isChecked);
            }
        });
        TeamNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.join_remind, isChecked);
            }
        });
        TeamDeleteNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.delete_remind, isChecked);
            }
        });
        TeamMoveNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.move_remimnd, isChecked);
            }
        });
        SBAddCreateTime.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.todoCreateTime, isChecked);
            }
        });
        SBDoShowTime.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.ToDoDoShowTimeLine, isChecked);
            }
        });
        SBShowUnDayClick.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.putBoolean(KeyUtil.ToDoUnDayOnClick, isChecked);
            }
        });
        AndroidHelp.setOnClickListener(this);
        // Arguments are one stream at most, the music stream, and a quality value of 1. Loading is
        // asynchronous, so a preview tapped before its sound has finished loading may stay silent.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // Each load uses the application context and stores its returned id in soundId. The order
        // of these lines fixes which index each picker option plays.
        try {
            soundId[0] = soundPool.load(BaseApplication.getInstance(), R.raw.jingdian, 1);
            soundId[1] = soundPool.load(BaseApplication.getInstance(), R.raw.daozhang, 1);
            soundId[2] = soundPool.load(BaseApplication.getInstance(), R.raw.dingding, 1);
            soundId[3] = soundPool.load(BaseApplication.getInstance(), R.raw.qiaomen, 1);
            soundId[4] = soundPool.load(BaseApplication.getInstance(), R.raw.shaosheng, 1);
            soundId[5] = soundPool.load(BaseApplication.getInstance(), R.raw.wanju, 1);
            soundId[6] = soundPool.load(BaseApplication.getInstance(), R.raw.xiaoxi, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If Util.isLocal returns true for the stored channel id, "default" is written first, so
        // RingType and the label below read "default".
        if(Util.isLocal(SPUtil.getString(KeyUtil.channal_id))){
            SPUtil.putString(KeyUtil.channal_id, "default");
        }
        RingType = SPUtil.getString(KeyUtil.channal_id);
        // Maps the stored id to its display label. An id that matches no case leaves the label as
        // an empty string.
        String ringName="";
        switch (SPUtil.getString(KeyUtil.channal_id)) {
            case "daozhang":
                ringName = "到账";
                break;
            case "shaosheng":
                ringName = "哨声";
                break;
            case "xiaoxi":
                ringName = "消息";
                break;
            case "wanju":
                ringName = "玩具";
                break;
            case "qiaomen":
                ringName = "敲门";
                break;
            case "dingding":
                ringName = "叮叮";
                break;
            case "default":
                ringName = "默认";
                break;
        }
        ReminderRing.setText(ringName);
    }




    /**
     * getBundle runs before assignViews, so isNight is already set when the views are wired.
     * setContentView has to come first so that the lookups in assignViews find their views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        getBundle();
        assignViews();
    }

    /**
     * Reads the "isnight" extra set by setNightMode. With no extras the field stays false, and
     * back navigation then simply finishes the screen.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        isNight = bundle.getBoolean("isnight");
    }

    /**
     * Starts AppSettingActivity from the given activity, with no extras.
     */
    public static void gotoActivity(Activity sourceActivity) {
        Intent intent = new Intent(sourceActivity, AppSettingActivity.class);
        sourceActivity.startActivity(intent);
    }

    /**
     * Dispatches on the view id; each case opens another screen, runs a request or shows a dialog.
     * Cases that return early skip their break but still end the method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both permission rows open the app's system settings page through
            // Util.gotoAppSetting.
            case R.id.FileStoragePermission://文件储存权限
                Util.gotoAppSetting();
                break;
            case R.id.WriteSetting:
                Util.gotoAppSetting();
                break;
            case R.id.tvTabSort:
                MenuSortActivity.gotoActivity(activity);
                break;
            // Opens the system notification settings page for this app.
            case R.id.VibrationLayout:
                openNotificationSettingsForApp(activity);
                break;
            case R.id.AndroidHelp:
                // Starts the intent that getAutostartSettingIntent picks for this device's
                // manufacturer. That intent already carries FLAG_ACTIVITY_NEW_TASK.
                SettingActivity.this.context.startActivity(getAutostartSettingIntent(activity));
                break;
            case R.id.Androidtest:
                // Sends a test push request built from local data. With no rows in the stand-by
                // child table there is no chunk id to send, so the tap does nothing.
                List<StandBysChildBean> childBeans=StandByChildUntils.getInstance().selectAll();
                if(childBeans.isEmpty()){
                    return;
                }
                // The top level carries the user id as alias, a fixed type, the first child row's
                // chunk id and the stored ring channel id. This way the push names the same
                // channel the user picked.
                JSONObject object=new JSONObject();
                object.put("alias",SPUtil.getString(KeyUtil.user_id));
                object.put("type","todo_note");
                object.put("chunk_id",childBeans.get(0).getChunk_id());
                object.put("channel_id",SPUtil.getString(KeyUtil.channal_id));
                // Four vendor blocks are grouped under third_party_channel. Each sets quota and
                // distribution fields, and they differ in their channel, category and
                // classification values.
                JSONObject xiaomi=new JSONObject();
                xiaomi.put("channel_id","104175");
                xiaomi.put("skip_quota",false);
                xiaomi.put("distribution","secondary_push");
                xiaomi.put("distribution_fcm","secondary_fcm_push");

                JSONObject huawei=new JSONObject();
                huawei.put("skip_quota",false);
                huawei.put("category","WORK");
                huawei.put("distribution","secondary_push");
                huawei.put("distribution_fcm","secondary_fcm_push");

                JSONObject oppo=new JSONObject();
                oppo.put("skip_quota",true);
                oppo.put("channel_id","default");
                oppo.put("distribution","secondary_push");
                oppo.put("distribution_fcm","secondary_fcm_push");

                JSONObject vivo=new JSONObject();
                vivo.put("skip_quota",false);
                vivo.put("classification",1);
                vivo.put("category","TODO");
                vivo.put("distribution","secondary_push");
                vivo.put("distribution_fcm","secondary_fcm_push");

                JSONObject third_party_channel=new JSONObject();
                third_party_channel.put("xiaomi",xiaomi);
                third_party_channel.put("huawei",huawei);
                third_party_channel.put("oppo",oppo);
                third_party_channel.put("vivo",vivo);
                object.put("third_party_channel",third_party_channel);
                // The JSON text is posted as the request body. A successful response string is
                // shown as a toast, and errors are dropped without any feedback.
                EasyHttp.post(Urls.test_push).upJson(object.toString()).execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String s) {
                        ToastUtil.show(s);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
                break;
            // Opens the ring picker bottom sheet.
            case R.id.ReminderRingLayout:
                showMenuDialog();
                break;
            // The back arrow and the system back key both go through judge.
            case R.id.ivBack:
                judge();
                break;
            case R.id.ToDoSyncDetail:
                // Writes the in-memory refresh log from HttpDetailUtil to a text file and opens
                // it. An empty log only shows a toast.
                if (HttpDetailUtil.getInstance().size() == 0) {
                    ToastUtil.show("当前待办刷新操作没有记录");
                    return;
                }
                // Each entry adds its note text, a newline, the time marker and its time formatted
                // to the second. A newline is appended only after entries whose index is above 0,
                // so entry 0's time and entry 1's text share a line.
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                List<HttpDetailBean> httpDetailBeans2 = HttpDetailUtil.getInstance();
                StringBuilder removeString2 = new StringBuilder();
                for (int i = 0; i < httpDetailBeans2.size(); i++) {
                    removeString2.append(httpDetailBeans2.get(i).getBeiZhu() + "\n时间=====" + simpleDateFormat2.format(httpDetailBeans2.get(i).getTimes()));
                    if (i > 0) {
                        removeString2.append("\n");
                    }
                }
                // The text is built before permissions are requested, so the callback exports the
                // log as it was at tap time.
                String Content2 = removeString2.toString();
                // Requests both storage permissions and passes the explanation text to
                // PermissionInterceptor, which handles what is shown while asking.
                XXPermissions.with(context)
                        // 申请文件读写权限
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        //读取权限
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor("导出便签刷新记录时需要申请存储权限"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The file name is the current epoch milliseconds, so each export
                                // gets a new file under KeyUtil.appFile rather than overwriting
                                // the last one.
                                String name = System.currentTimeMillis() + ".txt";


                                File file = new File(KeyUtil.appFile, name);
                                FileUtils.saveAsFileWriter(file.getPath(), Content2);
                                ExportUtils.getInstance().openFileThirdApp(activity, file.getPath());
                            }

                            // Any denial, including a permanent one, only shows a toast pointing
                            // to the app's settings.
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtil.show("请在app的设置中，点击允许文件存储权限");
                            }
                        });
                break;
            // Asks the server for the latest version; see renew.
            case R.id.SyncVersion:
                renew();
                break;
            // Users on the free tier get the VIP prompt instead of an export.
            case R.id.ExportAll:
                if(RoleCheckUtil.isFree()){
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_daochu_title_string));
                    return;
                }
                // Continues only when Util.getpermission returns true and the activity is not
                // finishing; otherwise the tap does nothing.
                if (Util.getpermission(activity) && !activity.isFinishing()) {
                    // Gathers rows from the four note tables into one raw list, so that
                    // NoteJudgeUtil can check them together. Null or empty results are skipped.
                    List list = new ArrayList<>();
                    List<OrdinaryBean> listOrdinary = OrdinaryUntils.getInstance().selectAllAndDelete();
                    if (listOrdinary != null && !listOrdinary.isEmpty())
                        list.addAll(listOrdinary);
                    List<StandBysBean> listStandBy = StandByUntils.getInstance().selectAllAndDelete();
                    if (listStandBy != null && !listStandBy.isEmpty())
                        list.addAll(listStandBy);
                    List<RemindBean> listRemind = RemindUntils.getInstance().selectAllUnDelete();
                    if (listRemind != null && !listRemind.isEmpty())
                        list.addAll(listRemind);
                    List<TimeLineBean> listTimeLine = TimeLineUntils.getInstance().selectAllUnDelete();
                    if (listTimeLine != null && !listTimeLine.isEmpty())
                        list.addAll(listTimeLine);
                    // If any gathered note is private, the user is asked first through
                    // showExPortDialog; otherwise ExportAllNote runs at once.
                    if (NoteJudgeUtil.GetListHavePrivacy(list)) {
                        String string = "因要导出的便签中含私密便签，本次导出仅能导出未加密的便签，若需同时导出已加密的便签，请解锁私密便签后再操作。";
                        showExPortDialog(string);
                    } else {
                        ExportAllNote();
                    }
                }
                break;
            case R.id.Sync:
                // Anonymous users are sent to the login screen instead of syncing.
                if(RoleCheckUtil.isAnonymity()){
                    ToastUtil.show("请先登录");
                    LoginActivity.gotoActivity(activity);
                    return;
                }
                // The dialog can't be dismissed by back or by an outside touch, so the screen
                // stays blocked until onSuccess or onFailed closes it.
                loadingdialog = new LoadingDialog.Builder(this)
                        .setMessage("同步中...")
                        .setCancelable(false)
                        .setCancelOutside(false).create();
                loadingdialog.show();

                // All local note and child tables are emptied once the server has answered with
                // its data and before that data is stored, so what the server returns replaces
                // local data rather than being merged into it. A failed request leaves them as
                // they are; the other callbacks only close the dialog and show a toast.
                SyncNoteUtil.getInstance().SyncAllNoteRequest(activity, new SyncNoteUtil.CallBack() {
                    @Override
                    public void onAnswered() {
                        OrdinaryUntils.getInstance().deleteAll();
                        StandByUntils.getInstance().deleteAll();
                        StandByChildUntils.getInstance().deleteAll();
                        RemindUntils.getInstance().deleteAll();
                        RemindChildUntils.getInstance().deleteAll();
                        TimeLineUntils.getInstance().deleteAll();
                        TimeLineChildUntils.getInstance().deleteAll();
                    }

                    @Override
                    public void onSuccess() {
                        if (loadingdialog.isShowing()) {
                            loadingdialog.dismiss();
                        }
                        ToastUtil.show("同步完成");
                    }

                    @Override
                    public void onFailed() {
                        if (loadingdialog.isShowing()) {
                            loadingdialog.dismiss();
                        }
                        ToastUtil.show("同步失败");
                    }
                });
                break;
        }
    }

    /**
     * On API 23 and above, opens the system screen that lets this package modify system settings,
     * unless that access is already granted, in which case a toast is shown. Below API 23 the
     * method does nothing.
     */
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, REQUEST_CODE_ASK_WRITE_SETTINGS);

            } else {
                ToastUtil.show("已获取权限");
            }
        }

    }

    /**
     * Fetches version info from the server. A response flagged as an operation success passes its
     * data to DialogUtil.getUpdateDate with true as the third argument, and any other response
     * toasts the server message. Both failure callbacks toast the text they receive.
     */
    private void renew() {
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Version(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult baseListModel) {
                if (baseListModel.isOperationSuccess()) {
                    DialogUtil.getUpdateDate(activity, baseListModel.getData(), true, new FinishedCallBack() {
                        @Override
                        public void onFinished() {

                        }
                    });
                } else {
                    ToastUtil.show(baseListModel.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onNetError(String errorCode) {
                ToastUtil.show(errorCode);
            }
        });

    }

    /**
     * Opens the URL with ACTION_VIEW and lets the system pick a handler. startActivity throws
     * ActivityNotFoundException when no installed app can handle the URI.
     */
    private void openBrowserUpdate(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Counts this app's active notifications whose channel id equals channelId. A null manager or
     * an empty id returns -1, so -1 means no count was made while 0 means nothing matched. For
     * example, three active notifications of which two are on "daozhang" give 2 for "daozhang".
     */
    private static int getNotificationNumbers(NotificationManager notificationManager, String channelId) {
        if (notificationManager == null) {
            return -1;
        }
        if (TextUtils.isEmpty(channelId)) {
            return -1;
        }
        int i = 0;
        StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification statusBarNotification : statusBarNotifications) {
            Notification notification = statusBarNotification.getNotification();
            if (notification != null && channelId.equals(notification.getChannelId())) {
                i++;
            }
        }
        return i;
    }

    /**
     * Builds the ring picker as a full-width dialog pinned to the bottom and highlights the
     * current RingType. Tapping an option re-highlights it, previews its sound and updates
     * RingType. Cancel only closes the dialog, while submit saves the choice.
     */
    private void showMenuDialog() {
        dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_ring_layout, null);
        dialog.setContentView(dialog_view);
        Window dialogWindow = dialog.getWindow();
        // The window is set to full width, content height and bottom gravity, with dialogStyle
        // animations, before the dialog is shown.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.windowAnimations = R.style.dialogStyle;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();

        TextView jingdian = (TextView) dialog_view.findViewById(R.id.jingdian);
        TextView daozhang = (TextView) dialog_view.findViewById(R.id.daozhang);
        TextView dingding = (TextView) dialog_view.findViewById(R.id.dingding);
        TextView qiaomen = (TextView) dialog_view.findViewById(R.id.qiaomen);
        TextView shaosheng = (TextView) dialog_view.findViewById(R.id.shaosheng);
        TextView wanju = (TextView) dialog_view.findViewById(R.id.wanju);
        TextView xiaoxi = (TextView) dialog_view.findViewById(R.id.xiaoxi);
        TextView tvCancel = (TextView) dialog_view.findViewById(R.id.tvCancel);
        TextView tvSubmit = (TextView) dialog_view.findViewById(R.id.tvSubmit);

        // Highlights the current choice; "default" is shown on the jingdian row, which plays
        // soundId[0]. An id that matches no case leaves every row unhighlighted.
        switch (RingType) {
            case "wanju":
                wanju.setTextColor(context.getResources().getColor(R.color.mainColor));
                wanju.setBackgroundColor(Color.parseColor("#FFFAE6"));
                break;
            case "daozhang":
                daozhang.setTextColor(context.getResources().getColor(R.color.mainColor));
                daozhang.setBackgroundColor(Color.parseColor("#FFFAE6"));
                break;
            case "shaosheng":
                shaosheng.setTextColor(context.getResources().getColor(R.color.mainColor));
                shaosheng.setBackgroundColor(Color.parseColor("#FFFAE6"));
                break;
            case "xiaoxi":
                xiaoxi.setTextColor(context.getResources().getColor(R.color.mainColor));
                xiaoxi.setBackgroundColor(Color.parseColor("#FFFAE6"));
                break;
            case "qiaomen":
                qiaomen.setTextColor(context.getResources().getColor(R.color.mainColor));
                qiaomen.setBackgroundColor(Color.parseColor("#FFFAE6"));
                break;
            case "dingding":
                dingding.setTextColor(context.getResources().getColor(R.color.mainColor));
                dingding.setBackgroundColor(Color.parseColor("#FFFAE6"));
                break;
            case "default":
                jingdian.setTextColor(context.getResources().getColor(R.color.mainColor));
                jingdian.setBackgroundColor(Color.parseColor("#FFFAE6"));
                break;
        }
        // All seven rows are listed so that each option's handler can reset the others to a white
        // background and black text before highlighting itself.
        List<TextView> tvList = new ArrayList<>();
        tvList.add(jingdian);
        tvList.add(daozhang);
        tvList.add(dingding);
        tvList.add(qiaomen);
        tvList.add(shaosheng);
        tvList.add(wanju);
        tvList.add(xiaoxi);
        // Every option handler follows one pattern: highlight itself, reset the others, play its
        // preview and set RingType. The jingdian row stores "default", and each other row stores
        // its own id.
        jingdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView tv : tvList) {
                    if (tv.getId() == R.id.jingdian) {
                        tv.setTextColor(context.getResources().getColor(R.color.mainColor));
                        tv.setBackgroundColor(Color.parseColor("#FFFAE6"));
                    } else {
                        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
                // play arguments are volume 0.8 on both sides, priority 0, loop count 0 (play
                // once) and rate 1 (normal speed).
                soundPool.play(soundId[0], 0.8f, 0.8f, 0, 0, 1);
                RingType = "default";

            }
        });
        daozhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView tv : tvList) {
                    if (tv.getId() == R.id.daozhang) {
                        tv.setTextColor(context.getResources().getColor(R.color.mainColor));
                        tv.setBackgroundColor(Color.parseColor("#FFFAE6"));
                    } else {
                        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
                soundPool.play(soundId[1], 0.8f, 0.8f, 0, 0, 1);
                RingType = "daozhang";

            }
        });
        dingding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView tv : tvList) {
                    if (tv.getId() == R.id.dingding) {
                        tv.setTextColor(context.getResources().getColor(R.color.mainColor));
                        tv.setBackgroundColor(Color.parseColor("#FFFAE6"));
                    } else {
                        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
                soundPool.play(soundId[2], 0.8f, 0.8f, 0, 0, 1);
                RingType = "dingding";

            }
        });
        qiaomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView tv : tvList) {
                    if (tv.getId() == R.id.qiaomen) {
                        tv.setTextColor(context.getResources().getColor(R.color.mainColor));
                        tv.setBackgroundColor(Color.parseColor("#FFFAE6"));
                    } else {
                        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
                soundPool.play(soundId[3], 0.8f, 0.8f, 0, 0, 1);
                RingType = "qiaomen";

            }
        });
        shaosheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView tv : tvList) {
                    if (tv.getId() == R.id.shaosheng) {
                        tv.setTextColor(context.getResources().getColor(R.color.mainColor));
                        tv.setBackgroundColor(Color.parseColor("#FFFAE6"));
                    } else {
                        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
                soundPool.play(soundId[4], 0.8f, 0.8f, 0, 0, 1);
                RingType = "shaosheng";

            }
        });
        wanju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView tv : tvList) {
                    if (tv.getId() == R.id.wanju) {
                        tv.setTextColor(context.getResources().getColor(R.color.mainColor));
                        tv.setBackgroundColor(Color.parseColor("#FFFAE6"));
                    } else {
                        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
                soundPool.play(soundId[5], 0.8f, 0.8f, 0, 0, 1);
                RingType = "wanju";

            }
        });
        xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView tv : tvList) {
                    if (tv.getId() == R.id.xiaoxi) {
                        tv.setTextColor(context.getResources().getColor(R.color.mainColor));
                        tv.setBackgroundColor(Color.parseColor("#FFFAE6"));
                    } else {
                        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
                soundPool.play(soundId[6], 0.8f, 0.8f, 0, 0, 1);
                RingType = "xiaoxi";

            }
        });
        // Closing here keeps the stored id and the label unchanged, but RingType keeps the last
        // tapped option. Reopening the picker therefore highlights that option rather than the
        // stored one.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Submit maps RingType to the label shown on ReminderRing. Any id missing from the list
        // gets the default label.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ringtype="";
                switch (RingType) {
                    case "daiding":
                        ringtype = "待定";
                        break;
                    case "daozhang":
                        ringtype = "到账";
                        break;
                    case "dingding":
                        ringtype = "叮叮";
                        break;
                    case "qiaomen":
                        ringtype = "敲门";
                        break;
                    case "shaosheng":
                        ringtype = "哨声";
                        break;
                    case "wanju":
                        ringtype = "玩具";
                        break;
                    case "xiaoxi":
                        ringtype = "消息";
                        break;
                    case "tongzhi":
                        ringtype = "通知";
                        break;
                    case "default":
                        ringtype = "默认";
                        break;
                    case "app":
                        ringtype = "app";
                        break;
                    default:
                        ringtype = "默认";
                        SPUtil.putString(KeyUtil.channal_id, "default");
                        break;
                }
                // Both branches store RingType. On API 26 and above, or when
                // SystemUtil.isHarmonyOs() is true, setChannel also creates any channel that is
                // still missing, so the picked channel exists once this returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || SystemUtil.isHarmonyOs()) {
                    SPUtil.putString(KeyUtil.channal_id, RingType);
                    setChannel();
                }else{
                    SPUtil.putString(KeyUtil.channal_id, RingType);
                }
                ReminderRing.setText(ringtype);
                // Logged-in users also send the stored id to the server with a PUT. The reply's
                // msg is shown as a toast whether or not its code reports success.
                if (Util.isLogin()) {
                    HttpRequest.getSingleton().okhttpPut(Api.getSingleton().UpdateRing(SPUtil.getString(KeyUtil.channal_id)), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            String code = jsonObject.getString("code");
                            ToastUtil.show(jsonObject.getString("msg"));
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            ToastUtil.show(errorMsg);
                        }
                    });
                }
                // The dialog is dismissed right after the request starts. The request callbacks
                // only show toasts, so they don't need the dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }
    /**
     * The new mode comes from the current configuration, not from the switch. A day configuration
     * (UI_MODE_NIGHT_NO) switches to MODE_NIGHT_YES and stores isNight true; any other value,
     * night or undefined, switches to MODE_NIGHT_NO and stores false. It then starts a new
     * SettingActivity, fades between the two, and finishes this one.
     */
    private void setNightMode(){
        int nightMode=getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        getDelegate();
        AppCompatDelegate.setDefaultNightMode(nightMode == Configuration.UI_MODE_NIGHT_NO ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        SPUtil.putBoolean(KeyUtil.isNight,nightMode==Configuration.UI_MODE_NIGHT_NO? true:false);
        Intent intent=new Intent(this,SettingActivity.class);
        // Marks the new instance as coming from a theme switch, so its judge restarts the app from
        // MainActivity.
        intent.putExtra("isnight",true);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        finish();
    }
    @Override
    public void onBackPressed() {
        judge();
    }
    /**
     * After a theme switch, every activity tracked by ActivityManagerUtil is finished and
     * MainActivity is started again, so the screens below this one come back in the new mode.
     * Otherwise this screen just closes.
     */
    private void judge(){
        if(isNight){
            ActivityManagerUtil.getInstance().finishAllActivity();
            Intent intent=new Intent(this, MainActivity.class);
            overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
            startActivity(intent);
            finish();
        }else{
            finish();
        }
    }

    /**
     * 创建通知栏
     */

    private void setChannel() {
        // Applies the same reset rule as assignViews before any channel is checked.
        if(Util.isLocal(SPUtil.getString(KeyUtil.channal_id))){
            SPUtil.putString(KeyUtil.channal_id, "default");
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Seven ids, matching the values the picker can store; each one is used directly as a
        // notification channel id.
        List<String> ring_list = new ArrayList<>();
        ring_list.add("default");
        ring_list.add("daozhang");
        ring_list.add("dingding");
        ring_list.add("qiaomen");
        ring_list.add("shaosheng");
        ring_list.add("wanju");
        ring_list.add("xiaoxi");
        // Once a channel exists, Android does not let the app change its sound. Existing channels
        // are therefore left as they are, and only ids with no channel yet are created.
        List<NotificationChannel> notificationChannels = manager.getNotificationChannels();
        for (int i = 0; i < ring_list.size(); i++) {
            boolean hasChannel = false;
            // Runs a linear scan of the app's existing channels for each of the seven ids.
            for (int j = 0; j < notificationChannels.size(); j++) {
                // When SystemUtil.isMIUI() is true, one fixed channel id is skipped and never
                // counts as a match.
                if (SystemUtil.isMIUI() && notificationChannels.get(j).getId().equals("mipush|com.solbeto.aiyanote|default")) {
                    continue;
                }
                if (notificationChannels.get(j).getId().equals(ring_list.get(i))) {
                    hasChannel = true;
                    break;
                }
            }
            if (!hasChannel) {
                initChannel(ring_list.get(i));
            }
        }
    }

    /**
     * Creates one channel, and only on API 26 and above. The channel is named with the ring's
     * label and plays the matching raw resource through an android.resource URI. An unknown id
     * gets the jingdian sound and also resets the stored id to "default".
     */
    private void initChannel(String id) {
        NotificationManager manager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /**
             *  创建 NotificationChannel
             */
            String ringtype = "";
            String path="";
            switch (id) {
                case "default":
                    ringtype = "默认";
                    path="android.resource://" + context.getPackageName() + "/raw/jingdian";
                    break;
                case "daozhang":
                    ringtype = "到账";
                    path="android.resource://" + context.getPackageName() + "/raw/daozhang";
                    break;
                case "dingding":
                    ringtype = "叮叮";
                    path="android.resource://" + context.getPackageName() + "/raw/dingding";
                    break;
                case "qiaomen":
                    ringtype = "敲门";
                    path="android.resource://" + context.getPackageName() + "/raw/qiaomen";
                    break;
                case "shaosheng":
                    ringtype = "哨声";
                    path="android.resource://" + context.getPackageName() + "/raw/shaosheng";
                    break;
                case "wanju":
                    ringtype = "玩具";
                    path="android.resource://" + context.getPackageName() + "/raw/wanju";
                    break;
                case "xiaoxi":
                    ringtype = "消息";
                    path="android.resource://" + context.getPackageName() + "/raw/xiaoxi";
                    break;
                default:
                    ringtype = "默认";
                    SPUtil.putString(KeyUtil.channal_id, "default");
                    path="android.resource://" + context.getPackageName() + "/raw/jingdian";
                    break;
            }
            // IMPORTANCE_DEFAULT lets the channel make its sound without a heads-up popup.
            NotificationChannel channel1 = new NotificationChannel(id, ringtype, NotificationManager.IMPORTANCE_DEFAULT);
            channel1.enableLights(true);
            channel1.enableVibration(true);
            // The pattern alternates waiting and vibrating, in milliseconds: wait 1000, vibrate
            // 1000, wait 1000, vibrate 1000, wait 1000. That gives two one-second pulses.
            channel1.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});
            channel1.setSound(Uri.parse(path),null);
            manager.createNotificationChannel(channel1);
        }
    }

    /**
     * 打开 APP 的通知设置
     */

    public static void openNotificationSettingsForApp(Context context) {
        // The app_package and app_uid extras serve older settings screens, and the
        // EXTRA_APP_PACKAGE key serves Android 8 and later. NEW_TASK lets a context that is not an
        // activity start the screen.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        // for Android 8 and above
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * For the two manufacturer strings in the switch, an explicit component for that vendor's
     * autostart screen is set with no action. Any other manufacturer gets the app details settings
     * page, and setComponent(null) keeps that intent implicit. If the vendor activity is absent on
     * a device, startActivity throws ActivityNotFoundException.
     */
    public static Intent getAutostartSettingIntent(Context context) {
        String brand = android.os.Build.MANUFACTURER;//手机厂商
        ComponentName componentName = null;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Matching uses the lowercased manufacturer string, so differences in letter case don't
        // change the result.
        switch (brand.toLowerCase()) {
            case "xiaomi":
                componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "vivo":
                componentName = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            default:
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                break;
        }

        return intent.setComponent(componentName);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A Handler built with no arguments uses the current thread's looper, so the toast is shown
     * after the current click handling returns.
     */
    private void ExportAllNote() {
        new Handler().post(new Runnable() {
            public void run() {
                ToastUtil.show("正在导出便签，请稍等...");
            }
        });
    }

    /**
     * Posts the same toast in the same way as ExportAllNote.
     */
    private void ExportAllForUnlockNote() {
        new Handler().post(new Runnable() {
            public void run() {
                ToastUtil.show("正在导出便签，请稍等...");
            }
        });
    }
    /**
     * Confirm asks the user to unlock private notes through DialogUtil.showDeleteAfterUnLickDialog
     * and calls ExportAllNote only on success. Cancel calls ExportAllForUnlockNote straight away.
     * Either button closes this dialog.
     */
    public void showExPortDialog(String dialogcontent) {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleShow(false);
        mdialog.setTv(dialogcontent);
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");

        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showDeleteAfterUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        ExportAllNote();
                    }

                    @Override
                    public void onFail() {

                    }
                });
                // This dialog closes as soon as the unlock dialog has been requested, without
                // waiting for its result.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExportAllForUnlockNote();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Centres the dialog and sizes it to its content before it is shown.
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();

    }
}

/*
 * Hosts the app's main screen, a single activity that switches among seven note-module fragments
 * in one container, shows one of two side-bar views in a drawer, and raises account and VIP
 * dialogs at startup. onCreate reads the launch extras first so the flags they set are ready when
 * assignViews builds the fragments, picks the first module from the saved module list and starts
 * the background checks. Push-notification extras are routed to note screens by handleIntent,
 * which runs again from onNewIntent. After startup, most behaviour comes from EventBus events
 * handled in onMessageEvent, which switch fragments through FragmentHideShow, refresh the unread
 * badge and open or close the drawer.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.alarmtime.ReSetAlarmTimeUntils;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.databinding.ActivityMainBinding;
import com.solbeto.aiyanote.fragment.AccountFragment;
import com.solbeto.aiyanote.fragment.calendar.CalendarFragment;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment;
import com.solbeto.aiyanote.fragment.remind.RemindRootFragment;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.fragment.todo.ToDoFragment;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JPushJumpUtils;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NotificationSyncUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CalendarSxxSideBarView;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.NoteSideBarView;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * The four *LongListener interfaces let the note fragments report whether they are in a long-press
 * or search state, which onBackPressed reads. View.OnClickListener receives clicks from the
 * layout, because the binding is handed this activity through setMain.
 */
public class MainActivity extends BaseActivity
        implements OrdinaryFragment.CommLongListener,
        ToDoFragment.ToDoLongListener, RemindRootFragment.RemindLongListener, TimeLineFragment.TimeLineLongListener, View.OnClickListener {
    /**
     * Action and key strings shared with other classes; PRIVATE_CHANGE is the action that
     * sendPrivateShowBroadcast sends.
     */
    public static String RECEIVE_NOTE = "RECEIVE_NOTE";
    public static String LAODIMG_NOTE = "LAODIMG_NOTE";
    public static String SETTEAMCODE = "SETTEAMCODE";
    public static String EXIT_APP = "EXIT_APP";
    public static String PRIVATE_CHANGE = "PRIVATE_CHANGE";
    private ActivityMainBinding binding;
    private QBadgeView qBadgeView;

    //FragmentManager
    private FragmentManager manager;
    /**
     * The fragment now shown in the container, or null before the first switch. FragmentHideShow
     * hides it on the next switch, and the ChangeModule event compares its module label with the
     * saved module list.
     */
    private Fragment currentFragment;

    /**
     * Each call to FragmentHideShow replaces this with a fresh transaction, since a committed
     * transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    private OrdinaryFragment ordinaryFragment;
    private ToDoFragment toDoFragment;
    private RemindRootFragment remindFragment;
    private TimeLineFragment timeLineFragment;
    private AccountFragment accountFragment;
    private CalendarFragment calendarFragment;
    private FourQuadrantsFragment fourQuadrantsFragment;

    /**
     * Both side bars are created lazily inside clNavigation on their first event, then kept and
     * reused; only one of them is visible at a time.
     */
    private NoteSideBarView noteSideBarView;
    private CalendarSxxSideBarView calendarSxxSideBarView;

    Animation show, hide;
    /**
     * The four *long flags come from the fragment callbacks at the bottom of the class. isRegister
     * and isJudge come from the launch extras in getBundle and are read later in assignViews.
     */
    private boolean Commlong = false, ToDolong = false, Remindlong = false, TimeLinelong = false,
            isRegister = false, isJudge = false;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero until then.
     */
    private long mClickTime;

    /**
     * Bundle key under which the support FragmentManager stores its saved fragments.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    /**
     * Maps each fragment instance to the module label used in the saved module list; it is filled
     * once in assignViews.
     */
    private HashMap<Fragment, String> fragmentHashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // assignViews always creates new fragment instances and adds them, so saved fragments are
        // dropped here before super.onCreate, so that restored copies cannot sit in the container
        // next to the new ones.
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
        // Registered before any view setup so that events posted during startup reach
        // onMessageEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_main);
        // The data-binding call inflates and sets the layout, and the binding it returns is what
        // all later view access goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setMain(this);

        // Order matters: getBundle sets isRegister and isJudge, which assignViews reads, and
        // handleIntent may open a note screen over this one once the views exist.
        getBundle();
        assignViews();
        handleIntent();

        // Runs an asynchronous HEAD request; only a connection failure leads to a dialog.
        checkNetworkConnectivity(activity);
    }

    /**
     * Protected hook that decides whether saved fragment state is discarded in onCreate; here it
     * always returns true.
     */
    protected boolean clearFragmentsTag() {
        return true;
    }

    private void assignViews() {
        // Stores a placeholder username when none is saved, so that later reads of this key have a
        // value.
        if (SPUtil.getString(KeyUtil.username) == null)
            SPUtil.putString(KeyUtil.username, "0000");

        // manager must be set before FragmentHideShow is called; FragmentHideShow returns early
        // while it is still null.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        show = AnimationUtils.loadAnimation(this, R.anim.in);
        hide = AnimationUtils.loadAnimation(this, R.anim.out);

        //创建QBadgeView对象
        qBadgeView = new QBadgeView(activity);
        // The initial badge count is the number of unread notification rows in the local database;
        // NotificationSync events refresh it later.
        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
        qBadgeView.setExactMode(false);

        ordinaryFragment = new OrdinaryFragment();
        toDoFragment = new ToDoFragment();
        remindFragment = new RemindRootFragment();
        timeLineFragment = new TimeLineFragment();
        accountFragment = new AccountFragment();
        calendarFragment = new CalendarFragment();
        fourQuadrantsFragment = new FourQuadrantsFragment();

        fragmentHashMap.put(ordinaryFragment, "普通");
        fragmentHashMap.put(toDoFragment, "待办");
        fragmentHashMap.put(remindFragment, "提醒");
        fragmentHashMap.put(timeLineFragment, "时间轴");
        fragmentHashMap.put(accountFragment, "我的");
        fragmentHashMap.put(calendarFragment, "日历");
        fragmentHashMap.put(fourQuadrantsFragment, "四象限");

        // A null result, from an unknown first label, leaves the container empty until an event
        // switches modules.
        Fragment firstFragment = getFirstFragment();
        if (firstFragment != null) {
            FragmentHideShow(firstFragment);
        }
        // The navigation drawer's own background is made transparent, so only the side-bar view
        // added into it is drawn.
        binding.navView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        //侧滑菜单禁用手势
        binding.dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //侧滑菜单手势滑动添加监听事件
        binding.dlDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
                // The drawer starts locked closed so a swipe cannot open it; once opened from code
                // it is unlocked so the user can swipe it shut, and onDrawerClosed locks it again.
                binding.dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);
                binding.dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });

        // Logged-out users see a status line with a login link; logged-in users get their push
        // alias registered and the status line hidden.
        if (!Util.isLogin()) {
            binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
            String content = binding.tvStatus.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(content);
            // The clickable span covers the last two characters of the text, which form the login
            // word. The text is 18 characters long, so the span runs from index 16 to 18, and
            // tapping it opens LoginActivity.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    LoginActivity.gotoActivity(activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0C84FF"));       //设置文字颜色
                    ds.setUnderlineText(false);      //不显示下划线
                }
            }, content.length() - 2, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvStatus.setText(builder);

            // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
            // highlight removes the tint shown while the link is pressed.
            binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
        } else {
            SetJpushAlias();
            binding.statusLayout.setVisibility(View.GONE);
        }

        //开启极光数据采集授权
        JCollectionAuth.setAuth(context, true);

        //非VIP时重置提醒闹钟
        if (!Util.isVips()) {
            // Sent through the gettoken handler rather than called directly, so ReSetRemind runs
            // on a later pass of the main loop, after onCreate has returned.
            Message message = new Message();
            message.what = 100;
            gettoken.sendMessage(message);
        }

        // Logged-in users get the VIP status check and the contact QR code fetch; otherwise the
        // offline-start dialog is shown once the current time passes the stored next-show time.
        if (Util.isLogin()) {
            inspectDevice();
            GetContactUs();
        } else {
            //离线模式开启后，检测离线模式开启弹窗是否弹出并记录时间
            if (System.currentTimeMillis() > SPUtil.getLong(KeyUtil.Show_Off_Line_Start_App_Time)) {
                DialogUtil.OffLineStartAppDialog(activity);
            }
        }

        //清除桌面上的角标
        ShortcutBadger.removeCount(context);

        //是否有赠送时长
        if (!RoleCheckUtil.isFree() && isJudge) {
            // The gift dialog appears only after a login that passed isJudge, for a non-free role,
            // and only when a gift duration is stored.
            if (!Util.isLocal(SPUtil.getString(KeyUtil.how_long)))
                DialogUtil.VipGiftDialog(activity, activity.getResources().getString(R.string.vip_give_as_string));
        }

        //注册Vip成功
        if (isRegister) {
            // isRegister is true only when the activity was started through gotoActivity(activity,
            // true).
            DialogUtil.RegisteredSuccessfullyDialog(activity, getResources().getString(R.string.vip_register_string));
        }

    }

    /**
     * Reads the comma-separated module list saved in preferences, or a five-module default when
     * none is saved, and returns the fragment for its first label. For example, the saved value
     * "提醒,普通" returns remindFragment.
     */
    private Fragment getFirstFragment() {
        List<String> selectModule = new ArrayList<>();

        String moudles;
        if (StringUtils.isNull(SPUtil.getString(KeyUtil.show_module))) {
            moudles = "普通,待办,提醒,时间轴,我的";
        } else {
            moudles = SPUtil.getString(KeyUtil.show_module);
        }
        String[] split = moudles.split(",");
        selectModule.addAll(Arrays.asList(split));

        // split always yields at least one element, so this check always passes; a first label
        // that matches no case falls through to the null return.
        if (selectModule.size() > 0) {
            String firstModule = selectModule.get(0);
            switch (firstModule) {
                case "普通":
                    return ordinaryFragment;
                case "待办":
                    return toDoFragment;
                case "提醒":
                    return remindFragment;
                case "时间轴":
                    return timeLineFragment;
                case "我的":
                    return accountFragment;
                case "日历":
                    return calendarFragment;
                case "四象限":
                    return fourQuadrantsFragment;
            }
        }

        return null;
    }

    private void GetContactUs() {
        // Caches the contact QR code URL in preferences when the request succeeds; failures and
        // network errors leave the previous value in place.
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_ContactUs(), new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    String qrcode_url = result.getData().getString("qrcode_url");
                    SPUtil.putString(KeyUtil.qrcode_url, qrcode_url);
                } else {
                    return;
                }
            }

            @Override
            public void onFailed(String exception) {

            }

            @Override
            public void onNetError(String exception) {

            }
        });
    }

    /**
     * 设备检测
     */
    private void inspectDevice() {
        // After the user's role has been synced, this decides whether to show a nearly-expired or
        // an expired VIP dialog. Each dialog is gated by a stored millisecond time, so it
        // reappears only once the current time passes that value.
        UserMessageHelper.getInstance().SyncRole(new CommonCallBack() {
            @Override
            public void onSuccess() {
                if (UserMessageHelper.getInstance().getUserMessageBean() == null)
                    return;
                UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                String role = userMessageBean.getRole();
                int remaining_vip_days = userMessageBean.getRemaining_vip_days();//剩余天数
                long vipEndAt;
                // expire_at is stored in seconds, so it is compared with currentTimeMillis()/1000.
                // For example, at 5,000,000 ms the current time is 5,000 s, which is past an
                // expiry of 4,999 and so counts as expired.
                if (!Util.isLocal(SPUtil.getString(KeyUtil.expire_at))) {
                    vipEndAt = Long.parseLong(SPUtil.getString(KeyUtil.expire_at));
                } else {
                    vipEndAt = 0;
                }
                String is_vip_nearly_expired = userMessageBean.getIs_vip_nearly_expired();//是否即将到期(on/off)

                // For a VIP role with a nearly-expired flag present, "on" shows the countdown
                // dialog; any other flag value falls through to the expiry check.
                if (!Util.isLocal(role) && role.equals("vip") && !Util.isLocal(is_vip_nearly_expired)) {
                    if (is_vip_nearly_expired.equals("on")) {//即将到期
                        if (System.currentTimeMillis() > SPUtil.getLong(KeyUtil.Show_Vip_Nearly_Expired_Time)) {
                            // A remaining-days value of 0 means less than one full day is left, so
                            // a separate message is used instead of "0 days".
                            if (remaining_vip_days == 0) {
                                DialogUtil.VipPastDueDialog(activity, getResources().getString(R.string.vip_expire_string), "您的VIP还有不到一天到期");
                            } else {
                                DialogUtil.VipPastDueDialog(activity, getResources().getString(R.string.vip_expire_string), "您的VIP还有" + remaining_vip_days + "天到期");
                            }
                        }
                    } else if (!Util.isLocal(role) && vipEndAt > 0 && System.currentTimeMillis() / 1000 > vipEndAt //到期提醒
                            && System.currentTimeMillis() > SPUtil.getLong(KeyUtil.Show_Vip_Expire_Time)) {
                        // Reached when the flag is not "on", the expiry time is set and already
                        // past, and the expiry dialog's next-show time has passed.
                        DialogUtil.VipExpireDialog(activity);
                    }
                } else if (!Util.isLocal(role) && role.equals("vip") && vipEndAt > 0 && System.currentTimeMillis() / 1000 > vipEndAt //角色为VIP时才显示到期提醒
                        && System.currentTimeMillis() > SPUtil.getLong(KeyUtil.Show_Vip_Expire_Time)) {
                    DialogUtil.VipExpireDialog(activity);
                }
            }

            @Override
            public void onFailed(String exception) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // VIP users and offline devices run a notification sync first; everyone else refreshes
        // straight away. Both sync callbacks post NotificationSync, so the badge is refreshed
        // whether or not the sync succeeds.
        if (Util.isVip() || !NetUtil.isNetConnected(activity)) {
            NotificationSyncUtil.getInstance().SyncNotificationRequest(activity, new NotificationSyncUtil.CallBack() {
                @Override
                public void onSuccess() {
                    Event event = new Event();
                    event.setWhat("NotificationSync");
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onFailed(String exception) {
                    Event event = new Event();
                    event.setWhat("NotificationSync");
                    EventBus.getDefault().post(event);
                }
            });
        } else {
            Event event = new Event();
            event.setWhat("NotificationSync");
            EventBus.getDefault().post(event);
        }

    }

    /**
     * Opens the main screen with no extras, so no startup dialogs or note jumps are triggered by
     * the intent.
     */
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The isRegister extra makes assignViews show the registration-success dialog.
     */
    public static void gotoActivity(Activity activity, boolean isRegister) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isRegister", isRegister);
        activity.startActivity(intent);
    }

    /**
     * The isJudge extra lets assignViews consider the VIP gift dialog after a login.
     */
    public static void LogingotoActivity(Activity activity, boolean isJudge) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isJudge", isJudge);
        activity.startActivity(intent);
    }

    /**
     * Reads the launch extras. A missing bundle leaves both flags false and skips the widget and
     * jump handling.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        //注册Vip成功
        isRegister = bundle.getBoolean("isRegister", false);
        //登录判断是否显示赠送时长
        isJudge = bundle.getBoolean("isJudge", false);

        // Widget launches ask for storage permission before opening the note. The note opens only
        // when every requested permission is granted; a denial shows a toast asking the user to
        // allow storage in settings.
        if (bundle.getBoolean("isWidget", false)) {
            String Noteid = bundle.getString("note_id");
            String note_type = bundle.getString("note_type");
            String team_id = bundle.getString("team_id", "");
            boolean isFastCreate = bundle.getBoolean("isFastCreate");

            if (!Util.isLocal(note_type)) {
                XXPermissions.with(this)
                        // 申请存储权限
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor("获取便签内容时需要申请存储权限"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    NoteJudgeUtil.JudgeSkipChangNote(activity, Noteid, team_id, note_type, isFastCreate);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtil.show("请在app的设置中，点击允许文件存储权限");
                            }
                        });
            } else {
                ToastUtil.show("当前便签不存在,请刷新后再操作。");
            }
        }

        // Missing keys default to the empty string, so none of these values is null. Any non-empty
        // value triggers a jump, but only a recognised jump_type opens a screen.
        String jump_chunk_id = bundle.getString("jump_chunk_id", "");
        String jump_type = bundle.getString("jump_type", "");
        String jump_note_id = bundle.getString("jump_note_id", "");
        String jump_team_id = bundle.getString("jump_team_id", "");
        if (StringUtils.isNotNull(jump_type) || StringUtils.isNotNull(jump_chunk_id) || StringUtils.isNotNull(jump_note_id) || StringUtils.isNotNull(jump_team_id)) {
            NotePrivacyJudge(activity, jump_chunk_id, jump_note_id, jump_team_id, jump_type);
        }

    }

    /**
     * Opens the edit screen for to-do, remind or timeline notes by chunk id. note_id and team_id
     * are passed in but not used here, and any other type does nothing.
     */
    private void NotePrivacyJudge(Activity activity, String chunk_id, String note_id, String team_id, String note_type) {
        switch (note_type) {
            case "todo_note"://待办跳转
                UpdateTodoActivity.gotoActivity(activity, chunk_id);
                break;
            case "remind_note"://提醒跳转
                ChangeRemindActivity.gotoActivity(activity, chunk_id, 2);
                break;
            case "timeline_note"://时间轴跳转
                ChangeTimeLineActivity.gotoActivity(activity, chunk_id, 2);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent inside handleIntent returns this new intent
        // instead of the one that first started the activity.
        setIntent(intent);
        //消息推送进来的id
        handleIntent();
    }

    /**
     * 点击信息推送弹窗进入具体的笔记界面
     */
    private void handleIntent() {
        // Handles taps on push notifications, both at launch and from onNewIntent when the
        // activity already exists.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();

        String message = bundle.getString("JMessageExtra");
        String type = getIntent().getStringExtra("type");
        String value2 = getIntent().getStringExtra("note_id");
        String note_id = getIntent().getStringExtra("chunk_id");
        // The jump happens only when all three extras are present. The note_id extra is passed as
        // the first argument and the chunk_id extra as the second.
        if (type != null && value2 != null && note_id != null) {
            switch (type) {
                case "todo_note"://待办跳转
                    JPushJumpUtils.GoToDoNote(value2, note_id, activity);
                    break;
                case "remind_note"://提醒跳转
                    JPushJumpUtils.GoRemindNote(value2, note_id, activity);
                    break;
                case "timeline_note"://时间轴跳转
                    JPushJumpUtils.GoTimeLineNote(value2, note_id, activity);
                    break;
            }
            LogUtil.i("收到的通知", "type======" + type + "=======value2==========" + value2 + "=========note_id======="
                    + note_id);
        }
    }

    /**
     * Requests version data and, on success, passes it to DialogUtil.getUpdateDate with an empty
     * finish callback.
     */
    private void renew() {
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Version(), new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    DialogUtil.getUpdateDate(activity, result.getData(), false, new FinishedCallBack() {
                        @Override
                        public void onFinished() {

                        }
                    });
                } else {
                    return;
                }
            }

            @Override
            public void onFailed(String exception) {

            }

            @Override
            public void onNetError(String exception) {

            }
        });
    }

    /**
     * Delivered on the main thread, so fragment transactions and view changes here are made on the
     * UI thread. One event string can match several checks, and each matching branch runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final Event event) {
        // Events can arrive while the activity is finishing or already destroyed; committing
        // fragments or showing dialogs then would act on a dead window.
        if (!isFinishing() && !isDestroyed()) {
            String what = event.getWhat();
            if (what.equals("GoComm")) {
                FragmentHideShow(ordinaryFragment);
            }
            if (what.equals("GoToDo")) {
                FragmentHideShow(toDoFragment);
            }
            if (what.equals("GoRemind")) {
                FragmentHideShow(remindFragment);
            }
            if (what.equals("GoTimeLine")) {
                FragmentHideShow(timeLineFragment);
            }
            if (what.equals("GoAccount")) {
                FragmentHideShow(accountFragment);
            }
            if (what.equals("GoCalendar")) {
                FragmentHideShow(calendarFragment);
            }
            if (what.equals("GoFourQuadrants")) {
                FragmentHideShow(fourQuadrantsFragment);
            }
            if (what.equals("ShowAccount")) {
                //如果 noteSideBarView 为空，初始化并创建
                if (noteSideBarView == null) {
                    // The side bar is created and added only on the first event; later events
                    // reuse it and reload its database data instead of adding another copy.
                    noteSideBarView = new NoteSideBarView(activity);
                    binding.clNavigation.addView(noteSideBarView);
                } else {
                    //重新读取数据库数据
                    noteSideBarView.ReadDataBaseData();
                }

                noteSideBarView.setVisibility(View.VISIBLE);

                if (calendarSxxSideBarView != null) {
                    calendarSxxSideBarView.setVisibility(View.GONE);
                }

                // Opening is posted to clNavigation so it runs after the side bar just added or
                // shown has been laid out.
                binding.clNavigation.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.dlDrawerLayout.openDrawer(binding.navView);
                    }
                });
            }
            if (event.getWhat().equals("NotificationSync")) {
                // The badge is hidden when there are no unread notifications; otherwise it is
                // shown with the current unread count.
                int size = NotificationUntils.getInstance().selectUnRead().size();
                if (size == 0) qBadgeView.hide(true);
                else qBadgeView.hide(false);
                qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
            }
            if (what.equals("SetTeamCode")) {
                String data = event.getData();
                Util.showTeamCodeDialog(activity, data);
            }

            //日历侧边栏
            if ("sxx_calendar_side_bar".equals(what)) {
                //如果 calendarSxxSideBarView 为空，初始化并创建
                if (calendarSxxSideBarView == null) {
                    calendarSxxSideBarView = new CalendarSxxSideBarView(activity);
                    binding.clNavigation.addView(calendarSxxSideBarView);
                } else {
                    //重新读取数据库数据
                    calendarSxxSideBarView.ReadDataBaseData();
                }

                calendarSxxSideBarView.setVisibility(View.VISIBLE);
                if (noteSideBarView != null) noteSideBarView.setVisibility(View.GONE);

                binding.clNavigation.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.dlDrawerLayout.openDrawer(binding.navView);
                    }
                });
            }

            //切换切换模块后，当前页面也随之变化
            if ("ChangeModule".equals(what)) {
                // Keeps the current page only if its label still appears in the saved module list.
                // When currentFragment is null its label is the empty string, which contains()
                // always matches, so nothing switches. Otherwise the first saved module is shown;
                // the default list here has seven modules, while getFirstFragment's default has
                // five.
                String showModels = getShowModels(currentFragment);
                String moudles;
                if (StringUtils.isNull(SPUtil.getString(KeyUtil.show_module))) {
                    moudles = "普通,待办,日历,四象限,提醒,时间轴,我的";
                } else {
                    moudles = SPUtil.getString(KeyUtil.show_module);
                }

                //如果当前展示的fragment的名称在筛选出来的moudles中包含，就不执行切换显示fragment方法，反之切换模块
                if (moudles.contains(showModels)) return;

                List<String> selectModule = new ArrayList<>();
                String[] split = moudles.split(",");
                selectModule.addAll(Arrays.asList(split));

                // split always returns at least one element, so index 0 exists even for a
                // single-module list.
                Fragment showModelFragment = getShowModelFragment(selectModule.get(0));

                if (showModelFragment != null)
                    FragmentHideShow(showModelFragment);
            }

            // Posted by other screens to close the drawer without going through a back press.
            if (EventKeyUtils.close_navigation_view.equals(what)) {
                binding.dlDrawerLayout.closeDrawer(binding.navView);
            }
        }
    }

    /**
     * Maps a module label to its fragment instance; unknown labels return null, and the caller
     * then skips the switch.
     */
    private Fragment getShowModelFragment(String showModel) {
        if ("普通".equals(showModel)) {
            return ordinaryFragment;
        }
        if ("待办".equals(showModel)) {
            return toDoFragment;
        }
        if ("提醒".equals(showModel)) {
            return remindFragment;
        }
        if ("时间轴".equals(showModel)) {
            return timeLineFragment;
        }
        if ("日历".equals(showModel)) {
            return calendarFragment;
        }
        if ("四象限".equals(showModel)) {
            return fourQuadrantsFragment;
        }
        if ("我的".equals(showModel)) {
            return accountFragment;
        }

        return null;
    }

    /**
     * Inverse of getShowModelFragment: returns the module label for a fragment, or the empty
     * string for null or any other fragment.
     */
    private String getShowModels(Fragment fragment) {
        if (fragment instanceof OrdinaryFragment) {
            return "普通";
        }
        if (fragment instanceof ToDoFragment) {
            return "待办";
        }
        if (fragment instanceof RemindRootFragment) {
            return "提醒";
        }
        if (fragment instanceof TimeLineFragment) {
            return "时间轴";
        }
        if (fragment instanceof CalendarFragment) {
            return "日历";
        }
        if (fragment instanceof FourQuadrantsFragment) {
            return "四象限";
        }
        if (fragment instanceof AccountFragment) {
            return "我的";
        }

        return "";
    }

    /**
     * Posts a SetTeamCode event carrying the code, which onMessageEvent turns into the team code
     * dialog.
     */
    public static void sendSetTeamCodeBroadcast(Activity context, String teamCode) {
        Event mEvent = new Event();
        mEvent.setWhat("SetTeamCode");
        mEvent.setData(teamCode);
        EventBus.getDefault().post(mEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        Event aEvent = new Event();

        // While any note fragment reports a long-press or search state, Back posts CancelSerach to
        // leave that state instead of leaving the screen.
        if (Commlong || ToDolong || Remindlong || TimeLinelong) {
            aEvent.setWhat("CancelSerach");
            EventBus.getDefault().post(aEvent);
        } else {
            // Two presses within 2000 ms exit. For example, a press at 10,000 ms shows the toast,
            // a second press at 11,500 ms finishes, and a second press at 12,500 ms only shows the
            // toast again.
            if (System.currentTimeMillis() - mClickTime < 2000) {
                finish();
            } else {
                mClickTime = System.currentTimeMillis();
                ToastUtil.show("再按一次退出" + getString(R.string.app_name));
            }
        }
    }

    /**
     * Created when the activity is constructed on the main thread, so its messages run on the main
     * looper. What 100 resets reminder alarms; 0 and 1 log and toast the message object.
     */
    Handler gettoken = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.i(BaseActivity.TAG, "sending token to server. token:" + msg.obj);
                    ToastUtil.show("sending token to server. token:" + msg.obj);
                    break;
                case 1:
                    Log.i(BaseActivity.TAG, "get token failed, " + msg.obj);
                    ToastUtil.show("get token failed, " + msg.obj);
                    break;
                case 100:
                    ReSetAlarmTimeUntils.getInstance().ReSetRemind();
                    break;

            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Sends a system broadcast with the PRIVATE_CHANGE action, not an EventBus event, so only
     * registered BroadcastReceivers get it.
     */
    public static void sendPrivateShowBroadcast(Activity activity) {
        Intent intent = new Intent(PRIVATE_CHANGE);
        activity.sendBroadcast(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //隐藏当前Fragment并显示目标Fragment
    private void FragmentHideShow(Fragment fragment) {
        // Guards calls that arrive before assignViews has set the manager.
        if (manager == null) {
            return;
        }
        transaction = manager.beginTransaction();
        //当当前fragment没加入到事务中
        if (!fragment.isAdded()) {
            // 1.隐藏当前Fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            //添加新的Fragment到事务中
            transaction.add(R.id.flFlramelayout, fragment);

        } else {//是否已经显示了
            // Selecting the fragment already shown commits nothing.
            if (currentFragment == fragment) {
                return;
            }
            transaction.hide(currentFragment);
        }

        //替换或者切换为新Fragment
        currentFragment = fragment;
        // commitAllowingStateLoss lets a switch triggered after the state has been saved, for
        // example by an event while the app is in the background, go through instead of throwing.
        transaction.show(currentFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The four callbacks below record the long-press or search state that each fragment reports;
     * onBackPressed reads these flags.
     */
    @Override
    public void CommLong(boolean isLong) {
        Commlong = isLong;
    }


    @Override
    public void RemindLong(boolean isLong) {
        Remindlong = isLong;
    }

    @Override
    public void ToDoLong(boolean isLong) {
        ToDolong = isLong;
    }

    @Override
    public void TimeLineLong(boolean isLong) {
        TimeLinelong = isLong;
    }

    private void checkNetworkConnectivity(Activity activity) {
        // A new client is built for this single probe, and the HEAD request fetches headers only.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .head()
                .url("https://www.baidu.com")
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so the dialog is posted to the main
                // looper. Only ConnectException shows it; other IOExceptions and any response are
                // ignored.
                if (e instanceof ConnectException) {
                    // 无法连接到主机
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showNetworkFailedDialog(activity);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
    }

    private void showNetworkFailedDialog(Activity activity) {

        // The failure callback can arrive after the user has left, and a dialog on a finishing
        // activity cannot be shown.
        if (activity.isFinishing()) {
            return;
        }

        // The dialog is built only on API level 17 or higher; on older devices the failure is
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            final CustomDialog mdialog = new CustomDialog(MainActivity.this.context);
            mdialog.setTitleTv("出错了");
            mdialog.setTitleShow(true);
            mdialog.setTv("获取⽹络权限失败");
            mdialog.setbutton_cancel("取消");
            mdialog.setbutton_exit("确定");
            mdialog.setCancelable(false);
            mdialog.setOnExitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Confirm opens this app's system details page so the user can review its
                        // permissions; if no activity handles that intent, the exception is
                        // swallowed and the dialog still closes.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        // ignore
                    }
                    if (mdialog != null && mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            });
            mdialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mdialog != null && mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            });
            // Centres the dialog and sizes it to its content; the attributes read first are
            // written back after the gravity and size changes.
            WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
            mdialog.getWindow().setGravity(Gravity.CENTER);
            mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mdialog.getWindow().setAttributes(lp);
            mdialog.show();
        }
    }

    /**
     * Sends this device's push registration ID to the server; the result is only logged, and a
     * failure is not retried.
     */
    private void SetJpushAlias() {
        HttpRequest.getSingleton().post(
                CommonApi.getSingleton().post_DeviceModifyJpushAlias(JPushInterface.getRegistrationID(activity)),
                new HttpRequest.ModelCallBack() {

                    @Override
                    public void onSuccess(ResponseResult result) {
                        if (result.isOperationSuccess()) {
                            LogUtil.i("设置推送别名", "成功：" + JPushInterface.getRegistrationID(activity));
                        } else {
                            LogUtil.i("设置推送别名", "失败：" + JPushInterface.getRegistrationID(activity));
                            return;
                        }
                    }

                    @Override
                    public void onFailed(String exception) {
                        LogUtil.i("设置推送别名", "失败：" + JPushInterface.getRegistrationID(activity));
                    }

                    @Override
                    public void onNetError(String exception) {
                        LogUtil.i("设置推送别名", "失败：" + JPushInterface.getRegistrationID(activity));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the status line's close button is handled; it hides the login prompt for the rest
        // of this activity's life.
        switch (view.getId()) {
            case R.id.StausDelete:
                binding.statusLayout.setVisibility(View.GONE);
                break;
        }
    }
}

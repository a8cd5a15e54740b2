/*
 * Initializes process-wide services when the app starts: the greenDAO database, a one-stream
 * SoundPool, JPush, notification channels with custom sounds, first-run preference defaults, the
 * crash handler and the file downloader. The common HTTP headers are configured only when the
 * stored Show_Dialog value is "off". The same check gates the widget refresh broadcasts sent when
 * the last started activity stops. Screens share state through the static instance and context,
 * the public refresh flags, the DAO sessions and an OSS client built on demand. The static context
 * must be assigned before the other setup steps, because several of them read it.
 */
package com.solbeto.aiyanote;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.CursorWindow;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.solbeto.aiyanote.greendao.DaoSession;
import com.solbeto.aiyanote.greendao.GreenDaoHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityStack;
import com.solbeto.aiyanote.untils.CrashHandler;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.widget.CommWidgetProvider;
import com.solbeto.aiyanote.widget.ListWidgetProvider;
import com.solbeto.aiyanote.widget.RemindWidgetProvider;
import com.solbeto.aiyanote.widget.ToDoWidgetProvider;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import okhttp3.logging.HttpLoggingInterceptor;

public class BaseApplication extends MultiDexApplication {
    private static final String TAG = "BaseApplication";

    private boolean show_privacy_chunk;
    /**
     * Static application context assigned in onCreate; getContext returns null before that, and
     * initSound, setChannel and initChannel all read it.
     */
    private static Context context;
    /**
     * Created empty by the constructor and filled only by addActivity; no method in this class
     * removes entries.
     */
    private List<Activity> activitys = null;
    private static BaseApplication instance;
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    /**
     * Starts null; only setDaoSession assigns it, initGreenDao does not.
     */
    private DaoSession daoSession;

    private DaoSession publicDaoSession;

    /**
     * Public mutable flags shared across screens; callers may write them directly or through the
     * accessors, which return boxed Boolean values, with no synchronization.
     */
    public boolean Next = false;
    public boolean CommRefresh = false;
    public boolean TodoRefresh = false;
    public boolean RemindRefresh = false;
    public boolean TimelineRefresh = false;
    /**
     * Number of activities currently started; raised in onActivityStarted and lowered in
     * onActivityStopped, so zero means none is visible.
     */
    private int mActivityCount;
    private String showModel = "";
    /**
     * Static and null until initAliOss runs, which sets it on every call.
     */
    public static String bucketName;
    private SoundPool soundPool;
    /**
     * Holds the SoundPool id of the loaded raw sound; 0 means nothing was loaded, which playSound
     * checks before playing.
     */
    private int[] soundId = new int[1];
    private boolean show_operate_toast = false, isShowUpdate;

    public boolean isShow_operate_toast() {
        return show_operate_toast;
    }

    private View mCalendarAddView;

    public View getCalendarAddView() {
        return mCalendarAddView;
    }

    public void setCalendarAddView(View view) {
        this.mCalendarAddView = view;
    }

    /**
     * Builds the pool only once, allowing one stream at a time on the music stream; load returns a
     * nonzero id at once but decodes in the background, so a play issued too early can stay
     * silent.
     */
    private void initSound() {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
            soundId[0] = soundPool.load(context, R.raw.sounds, 1);
        }
    }

    public void playSound() {
        if (SPUtil.getBoolean(KeyUtil.ToDoSound)) {
            try {
                if (soundPool != null && soundId[0] != 0) {
                    soundPool.play(soundId[0], 1.0f, 1.0f, 1, 0, 1.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public Boolean getNext() {
        return Next;
    }

    public void setNext(boolean next) {
        Next = next;
    }

    public Boolean getCommRefresh() {
        return CommRefresh;
    }

    public void setCommRefresh(boolean commRefresh) {
        CommRefresh = commRefresh;
    }

    public Boolean getTodoRefresh() {
        return TodoRefresh;
    }

    public void setTodoRefresh(boolean todoRefresh) {
        TodoRefresh = todoRefresh;
    }

    public Boolean getRemindRefresh() {
        return RemindRefresh;
    }

    public void setRemindRefresh(boolean remindRefresh) {
        RemindRefresh = remindRefresh;
    }

    public Boolean getTimelineRefresh() {
        return TimelineRefresh;
    }

    public void setTimelineRefresh(boolean timelineRefresh) {
        TimelineRefresh = timelineRefresh;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext because it needs the attached base
        // context to reach the secondary dex files.
        MultiDex.install(this);
    }

    public DaoSession getPublicDaoSession() {
        return publicDaoSession;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void setPublicDaoSession(DaoSession dao) {
        publicDaoSession = dao;
    }

    public void setDaoSession(DaoSession dao) {
        daoSession = dao;
    }

    public String getShowModel() {
        return showModel;
    }

    public void setShowModel(String showModel) {
        this.showModel = showModel;
    }

    /**
     * Runs before onCreate; only the activity list is created here, and every other setup step
     * waits for onCreate.
     */
    public BaseApplication() {
        activitys = new LinkedList<>();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Instance and context are set before any init step, because initSound, initJPush (through
        // getInstance) and setChannel depend on them.
        instance = this;
        context = getApplicationContext();
        // EasyHttp.init must run before initHttp configures EasyHttp.getInstance().
        EasyHttp.init(this);
        initGreenDao();
        initSound();
        initJPush();
        // Auth and HTTP setup run only when Util.isLocal rejects the stored Show_Dialog string and
        // that string equals "off".
        if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Dialog))) {
            if (SPUtil.getString(KeyUtil.Show_Dialog).equals("off")) {
                JCollectionAuth.setAuth(context, false);
                initHttp();
                initBugly();
            }
        }
        setDefault();
        setLoadImage();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);
        // Both ActivityStack and the callback from listenForForeground are registered, and the
        // platform calls each registered callback for every activity event.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        listenForForeground();
        setChannel();
        initUnLogin();
        FileDownloader.setup(this);
        // 10 * 1024 * 1024 = 10,485,760 bytes passed as the cursor window size.
        setCursorWindowSize(10 * 1024 * 1024);
    }

    /**
     * Writes the private static CursorWindow field sCursorWindowSize through reflection, so cursor
     * windows created later use the given size; if the field is absent or access is refused, the
     * exception is printed and the platform default stays.
     */
    private void setCursorWindowSize(int size) {
        try {
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, size); // 将修改后的值设置回去
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the login state once at start; setHiddenUnLogin can change it later, and nothing here
     * reads Util.isLogin again.
     */
    private void initUnLogin() {
        isHiddenUnLogin = Util.isLogin();
    }

    private boolean isHiddenUnLogin;

    public void setHiddenUnLogin(boolean isHiddenUnLogin) {
        this.isHiddenUnLogin = isHiddenUnLogin;
    }

    public boolean getHiddenUnLogin() {
        return isHiddenUnLogin;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app flags, so a debuggable build returns true; any
     * exception, such as one from a null context, yields false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps the isNight preference straight to MODE_NIGHT_YES or MODE_NIGHT_NO, so AppCompat is
     * never told to follow the system here.
     */
    private void setNightMode() {
        boolean isNightMode = SPUtil.getBoolean(KeyUtil.isNight);
        LogUtil.i("是否是夜间模式：" + isNightMode);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void setDefault() {
        if (Util.isLocal(SPUtil.getString(KeyUtil.automatic_sorting_default))) {
            SPUtil.putBoolean(KeyUtil.automatic_sorting, true);
            SPUtil.putString(KeyUtil.automatic_sorting_default, "on");
        }
        if (Util.isLocal(SPUtil.getString(KeyUtil.join_remind_default))) {
            SPUtil.putBoolean(KeyUtil.join_remind, true);
            SPUtil.putString(KeyUtil.join_remind_default, "on");
        }
        if (Util.isLocal(SPUtil.getString(KeyUtil.move_remimnd_default))) {
            SPUtil.putBoolean(KeyUtil.move_remimnd, true);
            SPUtil.putString(KeyUtil.move_remimnd_default, "on");
        }
        if (Util.isLocal(SPUtil.getString(KeyUtil.delete_remind_default))) {
            SPUtil.putBoolean(KeyUtil.delete_remind, true);
            SPUtil.putString(KeyUtil.delete_remind_default, "on");
        }

        // These markers are plain string keys, unlike the KeyUtil keys above; the comm list
        // defaults to type 0 and the other three lists to type 2.
        if (Util.isLocal(SPUtil.getString("commlist"))) {
            SPUtil.putInt(KeyUtil.comm_listtype, 0);
            SPUtil.putString("commlist", "on");
        }
        if (Util.isLocal(SPUtil.getString("todolist"))) {
            SPUtil.putInt(KeyUtil.todo_listtype, 2);
            SPUtil.putString("todolist", "on");
        }
        if (Util.isLocal(SPUtil.getString("remindlist"))) {
            SPUtil.putInt(KeyUtil.remind_listtype, 2);
            SPUtil.putString("remindlist", "on");
        }
        if (Util.isLocal(SPUtil.getString("timelinelist"))) {
            SPUtil.putInt(KeyUtil.timeline_listtype, 2);
            SPUtil.putString("timelinelist", "on");
        }
        if (Util.isLocal(SPUtil.getString("todosound"))) {
            SPUtil.putBoolean(KeyUtil.ToDoSound, true);
            SPUtil.putString("todosound", "on");
        }
        // Unlike the seeded values, this runs on every start: while FollowSystem is on, isNight is
        // overwritten with the current system night state.
        if (SPUtil.getBoolean(KeyUtil.FollowSystem)) {
            boolean StartSystem = SystemUtil.getSystemIsNight(context);
            SPUtil.putBoolean(KeyUtil.isNight, StartSystem);
        }
        // user_id gets "0000" whenever Util.isLocal accepts the stored value.
        if (Util.isLocal(SPUtil.getString(KeyUtil.user_id))) {
            SPUtil.putString(KeyUtil.user_id, "0000");
        }
    }

    /**
     * Ensures that seven notification channels exist, one per sound; below API 26 (O) the loop
     * creates nothing, since channels don't exist there.
     */
    private void setChannel() {
        List<String> channelList = new ArrayList<>();
        channelList.add("default");
        channelList.add("daozhang");
        channelList.add("dingding");
        channelList.add("qiaomen");
        channelList.add("shaosheng");
        channelList.add("wanju");
        channelList.add("xiaoxi");
        // Seeds the selected channel id to "default"; initChannel also resets it when it meets an
        // id it does not know.
        if (Util.isLocal(SPUtil.getString(KeyUtil.channal_id))) {
            SPUtil.putString(KeyUtil.channal_id, "default");
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < channelList.size(); i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isHave = false;
                // Fetched again for each list entry, so the existing channels are read seven
                // times.
                List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
                for (int j = 0; j < channels.size(); j++) {
                    // Because && binds before ||, an existing channel counts as present exactly
                    // when its id equals the list entry; the SystemUtil.isMIUI test only concerns
                    // an id that no list entry has.
                    if (SystemUtil.isMIUI() && channels.get(j).getId().equals("mipush|com.solbeto.aiyanote|default") ||
                            !channels.get(j).getId().equals(channelList.get(i))) {
                        continue;
                    } else {
                        isHave = true;
                        break;
                    }
                }
                // Only missing ids are created: on a fresh install all seven are built, and later
                // starts find them and create none.
                if (!isHave) {
                    initChannel(channelList.get(i));
                }
            }
        }
    }

    private void initChannel(String id) {
        String audioSource = "", name = "app";
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
            for (int i = 0; i < channels.size(); i++) {
            }
            // daiding, tongzhi and app all share R.raw.sounds, and app keeps the initial name
            // "app".
            switch (id) {
                case "default":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.jingdian;
                    name = "默认";
                    break;
                case "xiaoxi":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.xiaoxi;
                    name = "消息";
                    break;
                case "qiaomen":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.qiaomen;
                    name = "敲门";
                    break;
                case "shaosheng":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.shaosheng;
                    name = "哨声";
                    break;
                case "wanju":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.wanju;
                    name = "玩具";
                    break;
                case "dingding":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.dingding;
                    name = "叮叮";
                    break;
                case "daozhang":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.daozhang;
                    name = "到账";
                    break;
                case "daiding":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.sounds;
                    name = "待定";
                    break;
                case "tongzhi":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.sounds;
                    name = "通知";
                    break;
                case "app":
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.sounds;
                    break;
                // Any other id also resets the stored channal_id to "default" and takes the
                // default sound, but the channel is still created under the unknown id.
                default:
                    SPUtil.putString(KeyUtil.channal_id, "default");
                    audioSource = "android.resource://" + context.getPackageName() + "/" + R.raw.jingdian;
                    name = "默认";
            }
            //在source文件夹下的资源即为/raw文件，如原生音频、视频文件就在这个文件夹里
            Uri sound = Uri.parse(audioSource);
            //注册系统通知
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_DEFAULT lets the channel play its sound, and the attributes below mark
            // that sound as a notification sonification.
            NotificationChannel channel = new NotificationChannel(
                    id,
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(sound, attributes);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Debug logging, data-collection auth, a heartbeat_interval of 30 and the background long
     * connection are all set before JPushInterface.init, so init sees them; getInstance returns
     * this object once onCreate has set instance.
     */
    public void initJPush() {
        JPushInterface.setDebugMode(false);
        JCollectionAuth.setAuth(context, false);
        Bundle bundle = new Bundle();
        bundle.putInt("heartbeat_interval", 30);
        JCoreManager.setSDKConfigs(this, bundle);
        JPushInterface.setKeepLongConnInBackground(context, false);
        JPushInterface.init(getInstance());
    }

    /**
     * Builds the common headers and configures the shared EasyHttp client, so EasyHttp.init must
     * have run first.
     */
    public void initHttp() {
        //通用的Header，意思是每个请求都需要添加的Header
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                Log.d("logInterceptor", message);
            }

        });
        // BODY level logs headers and full request and response bodies to logcat under the tag
        // logInterceptor.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//log打印级别，决定了log显示的详细程度
        String UserAgent = "haoyongbianqian" + "-" + "android" + "-" + SystemUtil.getLocalVersionName(getInstance());
        HttpHeaders headers = new HttpHeaders();
        headers.put("OS", "android" + SystemUtil.getSystemVersion());
        headers.put("UserAgent", UserAgent);
        String androidId = "";
        // The Android id is read once and stored under device_id, so later calls send the stored
        // value even if the system id changes.
        if (Util.isLocal(SPUtil.getString(KeyUtil.device_id))) {
            androidId = SystemUtil.getAndroidId();
            SPUtil.putString(KeyUtil.device_id, androidId);
        } else {
            androidId = SPUtil.getString(KeyUtil.device_id);
        }
        headers.put("DeviceId", androidId);
        String deviceName = SystemUtil.getDeviceName();
        // A null name or the literal text "null" becomes an empty string before encoding, so null
        // is never passed to the Base64 helper.
        if (StringUtils.isNull(deviceName) || "null".equals(deviceName)) {
            deviceName = "";
        }
        headers.put("DeviceName", StringUtils.stringToBase64Lowercase(deviceName));
        // This header uses the device name unfiltered, in the form android-<version name>(<device
        // name>).
        String USER_AGENT =
                "android" + "-" + SystemUtil.getLocalVersionName(getInstance()) +
                        "(" + SystemUtil.getDeviceName() + ")";
        headers.put("User-Agent", USER_AGENT);
        // Requests never retry (count 0) and never cache (NO_CACHE with cache time -1); the cache
        // cap is 100 * 1024 * 1024 = 104,857,600 bytes.
        EasyHttp.getInstance()
                .setBaseUrl(Urls.url)
                .debug("EasyHttp", true)
                .setReadTimeOut(5000)
                .setWriteTimeOut(5000)
                .setConnectTimeout(5000)
                .setRetryCount(0)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setCacheDiskConverter(new SerializableDiskConverter())//缓存使用序列化转化
                .setCacheMaxSize(100 * 1024 * 1024)//缓存大小
                .setCacheVersion(1)//缓存版本
                .addCommonHeaders(headers)//设置全局公共头
                .addNetworkInterceptor(logInterceptor);//添加打印拦截器
    }

    /**
     * Returns the object set in onCreate; if it is called before that, it constructs a plain
     * instance through the constructor and keeps it.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    /**
     * Hands this application to GreenDaoHelper; this call does not fill the DAO session fields of
     * this class.
     */
    private void initGreenDao() {
        GreenDaoHelper.getInstance().initDao(this);
    }

    public void initBugly() {

    }

    /**
     * An empty list takes the activity directly; otherwise the activity is added only if contains
     * finds no equal entry, so no activity appears twice.
     */
    public void addActivity(Activity activity) {
        if (activitys != null && !activitys.isEmpty()) {
            if (!activitys.contains(activity)) {
                activitys.add(activity);
            }
        } else {
            activitys.add(activity);
        }
    }

    /**
     * 阿里云oss
     */
    private OSS oss;

    /**
     * Each call builds a new client and overwrites both oss and the static bucketName. Limits are
     * 15 s connect, 20 s socket, 5 parallel requests and no retry. The object storage is served
     * at the app server's address (Urls.url).
     */
    public OSS initAliOss() {
        bucketName = "haoyongbianqian";
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(20 * 1000); // socket超时20秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(0); // 失败后不重试
        oss = new OSSClient(getApplicationContext(), Urls.url, credentialProvider, conf);
        return oss;
    }

    /**
     * The first call builds the client and later calls return the same one, until initAliOss runs
     * again.
     */
    public OSS getAliOss() {
        if (oss == null) {
            oss = initAliOss();
        }
        return oss;
    }

    /**
     * Registers one global loader for every ZzImageBox; Glide loads each url into a square of
     * width by width pixels (width 240 gives 240x240) and shows placeholderId until the image
     * arrives.
     */
    public void setLoadImage() {
        ZzImageBox.setGlobalOnLineImageLoader(new ZzImageBox.ImageLoader() {
            @Override
            public void onLoadImage(Context context, ImageView imageView, String url, int width, int placeholderId) {
                Glide.with(context)
                        .load(url)
                        .override(width, width)
                        .placeholder(placeholderId)
                        .into(imageView);
            }
        });
    }

    private void listenForForeground() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A new activity starts before the previous one stops, so moving between screens
                // keeps the count above zero.
                mActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: A starts (1), B starts (2), A stops (1), B stops (0); only the last
                // stop sends the broadcasts, and only when Show_Dialog passes the same "off" check
                // as in onCreate.
                mActivityCount--;
                if (getActivityCount() == 0) {
                    if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Dialog))) {
                        if (SPUtil.getString(KeyUtil.Show_Dialog).equals("off")) {
                            // Sends UPDATE_ALL_WIDGET explicitly to each of the four widget
                            // providers, one broadcast per provider.
                            Intent TimeLine = new Intent(context, ListWidgetProvider.class);
                            TimeLine.setAction(UPDATE_ALL_WIDGET);
                            context.sendBroadcast(TimeLine);
                            Intent Reminds = new Intent(context, RemindWidgetProvider.class);
                            Reminds.setAction(UPDATE_ALL_WIDGET);
                            context.sendBroadcast(Reminds);
                            Intent ToDos = new Intent(context, ToDoWidgetProvider.class);
                            ToDos.setAction(UPDATE_ALL_WIDGET);
                            context.sendBroadcast(ToDos);
                            Intent Comms = new Intent(context, CommWidgetProvider.class);
                            Comms.setAction(UPDATE_ALL_WIDGET);
                            context.sendBroadcast(Comms);
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Action string the widget providers receive from the broadcasts sent when the count reaches
     * zero.
     */
    public static final String UPDATE_ALL_WIDGET = "UPDATE_ALL_WIDGET";

    public int getActivityCount() {
        return mActivityCount;
    }

    public boolean isShow_privacy_chunk() {
        return show_privacy_chunk;
    }

    public void setShow_privacy_chunk(boolean show) {
        this.show_privacy_chunk = show;
    }

    private boolean is_excluding_others = true; //是否独占焦点

    public boolean isIs_excluding_others() {
        return is_excluding_others;
    }

    public void setIs_excluding_others(boolean is_excluding_others) {
        this.is_excluding_others = is_excluding_others;

    }
}

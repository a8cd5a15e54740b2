/*
 * Lets the user pick one of seven reminder sounds, previews the pick, and stores it. The stored
 * key KeyUtil.channal_id is the shared state. onCreate reads it to mark the current row with a
 * right-hand drawable. onClick rewrites it, plays the matching preloaded clip, then calls
 * setChannel and, when Util.isLogin is true, sends the new value to the server. setChannel
 * compares seven channel ids with those the NotificationManager already holds and calls
 * initChannel for each missing id. initChannel builds a channel whose sound is the raw resource of
 * the same name, with "default" mapped to jingdian.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.ActivityReminderRingtoneLayoutBinding;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒铃声
 */
public class ReminderRingtoneActivity extends BaseActivity {

    /**
     * Data binding for the layout; its generated fields supply the seven option views added to
     * textViews.
     */
    private ActivityReminderRingtoneLayoutBinding binding;
    /**
     * Holds the seven preview clips loaded in onCreate; it is created with a limit of one stream,
     * so at most one preview is heard at a time.
     */
    private SoundPool soundPool;
    /**
     * Option views in a fixed order: index i here pairs with soundId[i], so reordering one list
     * without the other would play the wrong clip.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * SoundPool ids returned by load, one per option in the same order as textViews; the seven
     * slots match the seven adds in onCreate.
     */
    private int[] soundId = new int[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reminder_ringtone_layout);
        // Passes this activity into the layout binding so the layout's expressions can reach it.
        binding.setRingtones(this);

        // The order is jingdian, daozhang, dingding, qiaomen, shaosheng, wanju, xiaoxi, the same
        // order as the soundId loads below and the cases in onClick.
        textViews.add(binding.tvJingDian);
        textViews.add(binding.tvDaoZhang);
        textViews.add(binding.tvDingDing);
        textViews.add(binding.tvQiaoMen);
        textViews.add(binding.tvShaoSheng);
        textViews.add(binding.tvWanJu);
        textViews.add(binding.tvXiaoXi);

        // The stored value picks the row that gets the check drawable, and every other row has its
        // drawables cleared. A value Util.isLocal accepts, "default" or "jingdian" marks the first
        // row, since onClick stores "default" for that row rather than "jingdian".
        if (Util.isLocal(SPUtil.getString(KeyUtil.channal_id)) || SPUtil.getString(KeyUtil.channal_id).equals("default") || SPUtil.getString(KeyUtil.channal_id).equals("jingdian")) {
            for (int i = 0; i < textViews.size(); i++) {
                if (textViews.get(i).getId() == R.id.tvJingDian) {
                    textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                } else {
                    textViews.get(i).setCompoundDrawables(null, null, null, null);
                }
            }
        } else {
            // Each branch below repeats the same loop with a different target id; adding an option
            // means adding a branch here, a case in onClick, an entry in setChannel and a case in
            // initChannel.
            if (SPUtil.getString(KeyUtil.channal_id).equals("daozhang")) {
                for (int i = 0; i < textViews.size(); i++) {
                    if (textViews.get(i).getId() == R.id.tvDaoZhang) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
            } else if (SPUtil.getString(KeyUtil.channal_id).equals("dingding")) {
                for (int i = 0; i < textViews.size(); i++) {
                    if (textViews.get(i).getId() == R.id.tvDingDing) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
            } else if (SPUtil.getString(KeyUtil.channal_id).equals("qiaomen")) {
                for (int i = 0; i < textViews.size(); i++) {
                    if (textViews.get(i).getId() == R.id.tvQiaoMen) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
            } else if (SPUtil.getString(KeyUtil.channal_id).equals("shaosheng")) {
                for (int i = 0; i < textViews.size(); i++) {
                    if (textViews.get(i).getId() == R.id.tvShaoSheng) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
            } else if (SPUtil.getString(KeyUtil.channal_id).equals("wanju")) {
                for (int i = 0; i < textViews.size(); i++) {
                    if (textViews.get(i).getId() == R.id.tvWanJu) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
            } else if (SPUtil.getString(KeyUtil.channal_id).equals("xiaoxi")) {
                for (int i = 0; i < textViews.size(); i++) {
                    if (textViews.get(i).getId() == R.id.tvXiaoXi) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
            } else {
                // Any stored value not matched above, for example an id no longer offered, falls
                // back to marking the first row, just as initChannel falls back to "default".
                for (int i = 0; i < textViews.size(); i++) {
                    if (textViews.get(i).getId() == R.id.tvJingDian) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        }

        //第一参数：允许最多同时播放的流数，第二个参数：流的类型，第三个参数：采样率转换的音频质量
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // Clips are loaded once, with the application instance as context. SoundPool.load returns
        // at once and decodes in the background, so a tap made right after the screen opens may
        // play nothing.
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
    }

    /**
     * Starts this screen from the given activity; no extras are needed because all state comes
     * from the stored preference.
     */
    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ReminderRingtoneActivity.class));
    }

    /**
     * Handles taps: ivBack closes the screen and any other view is treated as an option. A tap on
     * a view that is in neither set clears every mark and stores nothing new, yet still runs the
     * channel and server steps below with the current value.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else {
            // One pass both marks the tapped row and clears the others, so exactly one row is
            // marked after a tap on an option.
            for (int i = 0; i < textViews.size(); i++) {
                if (textViews.get(i).getId() == view.getId()) {
                    textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    // Each case plays at 0.8 volume on both sides, priority 0, no loop and normal
                    // rate. For example, tvDaoZhang plays soundId[1] and stores "daozhang", which
                    // is also the channel id that initChannel registers.
                    switch (view.getId()) {
                        case R.id.tvJingDian:
                            soundPool.play(soundId[0], 0.8f, 0.8f, 0, 0, 1.0f);
                            // The first row is stored as "default", not "jingdian"; setChannel and
                            // initChannel both use "default" as the id for the jingdian sound.
                            SPUtil.putString(KeyUtil.channal_id, "default");
                            break;
                        case R.id.tvDaoZhang:
                            soundPool.play(soundId[1], 0.8f, 0.8f, 0, 0, 1.0f);
                            SPUtil.putString(KeyUtil.channal_id, "daozhang");
                            break;
                        case R.id.tvDingDing:
                            soundPool.play(soundId[2], 0.8f, 0.8f, 0, 0, 1.0f);
                            SPUtil.putString(KeyUtil.channal_id, "dingding");
                            break;
                        case R.id.tvQiaoMen:
                            soundPool.play(soundId[3], 0.8f, 0.8f, 0, 0, 1.0f);
                            SPUtil.putString(KeyUtil.channal_id, "qiaomen");
                            break;
                        case R.id.tvShaoSheng:
                            soundPool.play(soundId[4], 0.8f, 0.8f, 0, 0, 1.0f);
                            SPUtil.putString(KeyUtil.channal_id, "shaosheng");
                            break;
                        case R.id.tvWanJu:
                            soundPool.play(soundId[5], 0.8f, 0.8f, 0, 0, 1.0f);
                            SPUtil.putString(KeyUtil.channal_id, "wanju");
                            break;
                        case R.id.tvXiaoXi:
                            soundPool.play(soundId[6], 0.8f, 0.8f, 0, 0, 1.0f);
                            SPUtil.putString(KeyUtil.channal_id, "xiaoxi");
                            break;
                        default:
                            soundPool.play(soundId[0], 0.8f, 0.8f, 0, 0, 1.0f);
                            SPUtil.putString(KeyUtil.channal_id, "default");
                            break;
                    }
                } else {
                    textViews.get(i).setCompoundDrawables(null, null, null, null);
                }
            }

            // Channels exist only from Android 8.0 (API 26). On a device that passes both checks,
            // setChannel runs twice; the second run finds every channel already present and
            // creates none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0
                setChannel();
            }

            if (SystemUtil.isHarmonyOs()) {
                setChannel();
            }

            // Only signed-in users have the choice sent; the value read back falls back to
            // "default" if none is stored.
            if (Util.isLogin()) {
                HttpRequest.getSingleton().post(UserApi.getSingleton().post_ModifyAndroidRemindSound(SPUtil.getString(KeyUtil.channal_id, "default")), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        // Every outcome, whether success, server failure or network error, is
                        // shown as a toast with the message it carries; the stored choice is kept
                        // even when the request fails.
                        ToastUtil.show(result.getMsg());
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    public void onNetError(String exception) {
                        ToastUtil.show(exception);
                    }
                });
            }
        }
    }

    /**
     * Ensures that a notification channel exists for each of the seven sound ids.
     */
    private void setChannel(){
        // A stored value that Util.isLocal accepts is replaced with "default" before the channels
        // are checked.
        if (Util.isLocal(SPUtil.getString(KeyUtil.channal_id))) {
            SPUtil.putString(KeyUtil.channal_id, "default");
        }

        List<String> channelArray = new ArrayList<>();
        channelArray.add("default");
        channelArray.add("daozhang");
        channelArray.add("dingding");
        channelArray.add("qiaomen");
        channelArray.add("shaosheng");
        channelArray.add("wanju");
        channelArray.add("xiaoxi");

        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android keeps a channel's sound fixed once it is registered, so each sound has its own
        // channel id and only ids not yet registered are created below.
        List<NotificationChannel> channels = mgr.getNotificationChannels();

        // 只创建尚不存在的通知渠道（MIUI 的推送默认渠道不算）
        for (int i = 0; i < channelArray.size(); i++) {
            // A linear search of the registered channels for this id; with seven ids and n
            // channels this is at most 7 × n comparisons.
            boolean isExisted = false;
            for (int k = 0; k < channels.size(); k++) {
                if (SystemUtil.isMIUI() && channels.get(k).getId().equals("mipush|com.solbeto.aiyanote|default")){
                    continue;
                }
                if (channels.get(k).getId().equals(channelArray.get(i))) {
                    isExisted = true;
                    break;
                }
            }

            // For example, on the first run after install none of the seven ids exist, so
            // initChannel is called seven times; later runs find them all and call it zero times.
            if (!isExisted) {
                initChannel(channelArray.get(i));
            }
        }
    }

    /**
     * Builds and registers one channel. The id picks a raw sound and a Chinese display name, and
     * both are fixed at creation. The "app", "daiding" and "tongzhi" ids share the R.raw.sounds
     * clip.
     */
    private void initChannel(String channelId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked again here so the channel API is only touched from Android 8.0, even when
        // setChannel is reached through the HarmonyOS check.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Uri soundUri;
            String channelName;
            // The path after the package name is a numeric raw resource id, taken from R.raw as in
            // onCreate.
            switch (channelId) {
                case "daozhang":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.daozhang);
                    channelName = "到账";
                    break;
                case "dingding":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.dingding);
                    channelName = "叮叮";
                    break;
                case "qiaomen":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.qiaomen);
                    channelName = "敲门";
                    break;
                case "shaosheng":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.shaosheng);
                    channelName = "哨声";
                    break;
                case "wanju":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.wanju);
                    channelName = "玩具";
                    break;
                case "xiaoxi":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.xiaoxi);
                    channelName = "消息";
                    break;
                case "default":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.jingdian);
                    channelName = "默认";
                    break;
                case "app":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sounds);
                    channelName = "app";
                    break;
                case "daiding":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sounds);
                    channelName = "待定";
                    break;
                case "tongzhi":
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sounds);
                    channelName = "通知";
                    break;
                default:
                    // An unknown id also resets the stored preference to "default", yet the
                    // channel is still registered under the unknown id that was passed in, with
                    // the jingdian sound.
                    SPUtil.putString(KeyUtil.channal_id, "default");
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.jingdian);
                    channelName = "默认";
                    break;
            }
            // IMPORTANCE_DEFAULT is the level at which the system plays the channel's sound; the
            // lower levels are silent.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);

            // The pattern is in milliseconds and starts with a delay: wait 1000, vibrate 1000,
            // pause 1000, vibrate 1000, pause 1000. That gives two one-second buzzes over five
            // seconds.
            long[] vibrate = new long[]{1000, 1000, 1000, 1000, 1000};
            notificationChannel.setVibrationPattern(vibrate);
            notificationChannel.setSound(soundUri, null);

            // Registering an id that already exists would update only mutable fields such as the
            // name, not the sound or vibration set above.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

}

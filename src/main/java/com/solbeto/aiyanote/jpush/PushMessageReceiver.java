/*
 * Receives JPush callbacks for team events. Custom messages are routed by content type: some may
 * post a local notification behind a per-type preference, some notify unconditionally, and several
 * start a full DataSyncUtil reload whose callback ignores the result. Opening a notification
 * parses its extras with fastjson and opens the matching note editor, through StartActivity when
 * no tracked activity exists or else from the last tracked activity. setNotification builds the
 * notification with a sound picked from the stored channel id. The remaining callbacks only log,
 * and some also delegate to the superclass.
 */
package com.solbeto.aiyanote.jpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.StartActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;

public class PushMessageReceiver extends JPushMessageReceiver {
    private final static String TAG = "JPushMessageReceiver";
    /**
     * Shared static builder and manager, overwritten by each setNotification call; nothing in them
     * is read between calls.
     */
    private static NotificationCompat.Builder mBuilder;
    private static NotificationManager mNotificationManager;

    /**
     * 消息到达
     *
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Logging comes before the null check, so a null message still appears in the log.
        Log.e(TAG, "[onMessage] " + customMessage);
        if (customMessage == null) {
            return;
        }
        String contentType = customMessage.contentType;
        final String message = customMessage.message;
        // Content types not listed here match no case and have no effect.
        switch (contentType) {
            case "msg_delete_team"://删除团队推送
                // Each of these team events checks its own boolean preference before notifying,
                // while the reload below runs whatever the setting.
                if (SPUtil.getBoolean(KeyUtil.delete_remind)) {
                    setNotification(message);
                }
                // Starts a data reload through DataSyncUtil; all three callbacks are empty, so its
                // outcome is not observed here.
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onProgress(float percent, String message) {

                    }
                });
                break;
            case "msg_new_crew"://有新成员加入
                if (SPUtil.getBoolean(KeyUtil.join_remind)) {
                    setNotification(message);
                }
                // A new member only notifies; no reload is started.
                break;
            case "msg_delete_crew"://被踢

                if (SPUtil.getBoolean(KeyUtil.move_remimnd)) {
                    setNotification(message);
                }
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onProgress(float percent, String message) {

                    }
                });
                break;
            // These four types share one branch: all but the demotion to member notify without any
            // preference check, and all four start a reload.
            case "msg_crew_to_manager"://变成管理员
            case "msg_crew_to_member":
            case "msg_transfer_team"://被转让团队
            case "msg_crew_leave"://有人离开了
                if (!"msg_crew_to_member".equals(contentType)) //被变成普通成员就不弹通知栏通知
                    setNotification(message);
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onProgress(float percent, String message) {

                    }
                });
                break;
        }

    }


    /**
     * 通知推送
     *
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened]打开 " + notificationMessage);
        try {
            //打开自定义的Activity
            if (StringUtils.isNotNull(notificationMessage.notificationExtras)) {
                JSONObject jsonObject = JSONObject.parseObject(notificationMessage.notificationExtras);
                String chunkId = jsonObject.getString("chunk_id");
                String note_id = jsonObject.getString("note_id");
                String team_id = jsonObject.getString("team_id");
                String note_type = jsonObject.getString("type");

                if (note_type == null || note_id == null || chunkId == null || team_id == null) {
                    return;
                }

                //判断应用是否已打开
                if (ActivityManagerUtil.getInstance().getActivities().isEmpty()) {
                    // 如果当前应用没有打开，启动应用
                    StartActivity.gotoNewTaskActivity(context, chunkId, note_id, team_id, note_type);
                } else {
                    // 如果当前应用已经打开，从最后一个 Activity 跳转到对应便签
                    Activity activity = ActivityManagerUtil.getInstance().getLastActivity();
                    NotePrivacyJudge(activity, chunkId, note_id, team_id, note_type);

                }
            }

        } catch (Throwable throwable) {
            LogUtil.e("PushMessageReceiver", throwable.getMessage());
        }

    }

    private void NotePrivacyJudge(Activity activity, String chunkId, String note_id, String team_id, String note_type) {
        switch (note_type) {
            case "todo_note":
                UpdateTodoActivity.gotoActivity(activity, chunkId);
                break;
            case "timeline_note":
                ChangeTimeLineActivity.gotoActivity(activity, chunkId, 2);
                break;
            case "remind_note":
                ChangeRemindActivity.gotoActivity(activity, chunkId, 2);
                break;

            default:
                break;
        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the extra that JPush attaches to a notification action button; the three known
        // values are only logged, so no action follows a click.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");


        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Arrival, dismissal, registration, connection and command callbacks only log at error
        // level.
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);

    }


    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }


    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }


    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onTagOperatorResult]" + jPushMessage);
        // The tag, alias and mobile-number result callbacks log first and then defer to the
        // superclass handling.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onCheckTagOperatorResult]" + jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onAliasOperatorResult]" + jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onMobileNumberOperatorResult]" + jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // These three callbacks call the superclass first and then log.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage message) {
        super.onInAppMessageClick(context, message);
        Log.e(TAG, "[onInAppMessageClick] :" + message);
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage message) {
        super.onInAppMessageShow(context, message);
        Log.e(TAG, "[onInAppMessageShow] :" + message);
    }

    //根据设置的不通的铃声进行弹窗
    private void setNotification(String message) {
        // Request code 0 with an equal empty intent means every call gets the same PendingIntent.
        // FLAG_IMMUTABLE keeps whoever fires it from changing the intent, and recent Android
        // releases require a mutability flag.
        Intent intent = new Intent();
        // Manager and builder both come from the application instance, so the method needs no
        // Context argument and works from any callback.
        mNotificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        //在通知显示后点击后，关闭通知栏并跳转相应intent
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        //初始化铃声
        String channalid = SPUtil.getString(KeyUtil.channal_id);
        String sound = "";
        switch (channalid) {
            case "default":
                sound = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/jingdian";
                break;
            case "daozhang":
                sound = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/daozhang";
                break;
            case "dingding":
                sound = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/dingding";
                break;
            case "shaosheng":
                sound = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/shaosheng";
                break;
            case "qiaomen":
                sound = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/qiaomen";
                break;
            case "wanju":
                sound = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/wanju";
                break;
            case "xiaoxi":
                sound = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/xiaoxi";
                break;
        }
        //定义不同的弹出框

        mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                .setContentTitle("团队通知")
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.haoyong_logo)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))
                .setContentIntent(pendingIntent)
                .setSound(Uri.parse(sound))
                .setVibrate(SPUtil.getBoolean(KeyUtil.Vibration) ? new long[]{100} : null)
                .setAutoCancel(true);

        // The id is the current time in milliseconds cast to int, keeping its low 32 bits, so
        // calls in different milliseconds get different ids and stack rather than replace one
        // another.
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

}

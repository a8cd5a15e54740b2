/*
 * Handles push broadcasts whose actions start with cn.jpush.android.intent. For custom messages,
 * the content type decides whether to show a notification, gated by a per-kind preference. The two
 * delete types also parse the extra JSON into a JpushBean, reload data, and broadcast the deleted
 * note id to the fragment matching the note type. A received notification is forwarded as a
 * MainActivity.RECEIVE_NOTE broadcast, and an opened one starts MainActivity. Notifications take
 * their sound and channel from the saved channel id.
 */
package com.solbeto.aiyanote.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.bean.JpushBean;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;

public class MyReceive extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance; set lazily here and reassigned on each
     * notification.
     */
    private static NotificationManager mNotificationManager;

    /**
     * Rebuilt for each notification.
     */
    private static NotificationCompat.Builder mBuilder;


    @Override
    public void onReceive(Context context, Intent intent) {

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        }
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        // Registration broadcasts are accepted but do nothing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            // This branch reads the bundle without a null check, so the message intent must carry
            // extras.
            String title = bundle.getString("cn.jpush.android.MESSAGE");
            String message = bundle.getString("cn.jpush.android.EXTRA");
            String messageType = bundle.getString("cn.jpush.android.CONTENT_TYPE");
            LogUtil.i("收到了自定义消息@@消息内容是:" + title);
            LogUtil.i("收到了自定义消息@@消息extra是:" + message);
            LogUtil.i("收到了自定义消息@@消息type是:" + messageType);
            // A null type becomes "" because switching on a null String throws; unmatched types do
            // nothing.
            switch (messageType == null ? "" : messageType) {
                case "msg_new_crew":
                    // Only the notification depends on the preference; the delete types sync
                    // whether or not it is on.
                    if (SPUtil.getBoolean(KeyUtil.join_remind)) {
                        setmNotificationManager(title);
                    }
                    break;
                case "msg_delete_team_note":
                    if (SPUtil.getBoolean(KeyUtil.delete_remind)) {
                        setmNotificationManager(title);
                    }
                    // A null parse result skips the sync.
                    JpushBean jpushBean = (JpushBean) JsonUtil.getBean(message, JpushBean.class);
                    if (jpushBean != null) {
                        syncNotes(jpushBean.getType(), context, jpushBean.getNote_id());
                    }
                    break;
                case "msg_delete_crew":
                    if (SPUtil.getBoolean(KeyUtil.move_remimnd)) {
                        setmNotificationManager(title);
                    }
                    JpushBean jpushBean2 = (JpushBean) JsonUtil.getBean(message, JpushBean.class);
                    if (jpushBean2 != null) {
                        syncNotes(jpushBean2.getType(), context, jpushBean2.getNote_id());
                    }
                    break;
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            // Only forwards a broadcast; no notification is built here.
            Intent i = new Intent(MainActivity.RECEIVE_NOTE);
            context.sendBroadcast(i);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {

            // An opened notification without extras is ignored.
            if(bundle == null){
                return;
            }

            bundle.getString("cn.jpush.android.ALERT");

            if (context != null) {
                Intent i = new Intent(context, MainActivity.class);
                // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }


        }
    }

    /**
     * type must be non-null, since switching on a null String throws; unknown types do nothing.
     * Each case reloads data, then on success broadcasts the deleted note id under "delete" to the
     * DELETE_TEAM action of that note type's fragment.
     */
    private void syncNotes(String type, Context context, final String note_id) {
        switch (type) {
            case "common_note":
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(OrdinaryFragment.DELETE_TEAM);
                        intent.putExtra("delete", note_id);
                        BaseApplication.getInstance().sendBroadcast(intent);
                    }

                    // Failures and progress are ignored, so no delete broadcast is sent if the
                    // reload fails.
                    @Override
                    public void onFailed(String content) {

                    }

                    @Override
                    public void onProgress(float progress, String content) {

                    }
                });
                break;
            case "timeline_note":
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {

                        Intent intent = new Intent(TimeLineFragment.DELETE_TEAM);
                        intent.putExtra("delete", note_id);
                        BaseApplication.getInstance().sendBroadcast(intent);
                    }

                    @Override
                    public void onFailed(String content) {

                    }

                    @Override
                    public void onProgress(float progress, String content) {


                    }
                });
                break;

            case "todo_note":
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(StandByFragment.DELETE_TEAM);
                        intent.putExtra("delete", note_id);
                        BaseApplication.getInstance().sendBroadcast(intent);
                    }

                    @Override
                    public void onFailed(String content) {

                    }

                    @Override
                    public void onProgress(float progress, String content) {


                    }
                });
                break;
            case "remind_note":
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(RemindFragment.DELETE_TEAM);
                        intent.putExtra("delete", note_id);
                        BaseApplication.getInstance().sendBroadcast(intent);
                    }

                    @Override
                    public void onFailed(String content) {

                    }

                    @Override
                    public void onProgress(float progress, String content) {


                    }
                });
                break;
        }
    }


    /**
     * Builds and posts one notification with the message text, using the saved channel id for both
     * the sound file and the notification channel.
     */
    private static void setmNotificationManager(String title) {
        Intent resultIntent = new Intent();
        mNotificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pending = PendingIntent.getActivity(BaseApplication.getInstance(), 0, resultIntent,
                0);

        LogUtil.i("选择的id====" + SPUtil.getString(KeyUtil.channal_id));

        // 根据所选通知渠道得到提示音
        String uri = "";
        // Each known id maps to the raw resource of the same name, and "default" maps to jingdian;
        // any other id keeps the empty uri.
        String channal = SPUtil.getString(KeyUtil.channal_id);
        switch (channal) {
            case "dingding":
                uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/dingding";
                break;
            case "qiaomen":
                uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/qiaomen";
                break;
            case "daozhang":
                uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/daozhang";
                break;
            case "xiaoxi":
                uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/xiaoxi";
                break;
            case "wanju":
                uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/wanju";
                break;
            case "shaosheng":
                uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/shaosheng";
                break;
            case "default":
                uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/jingdian";
                break;
        }


        mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                .setContentTitle("好用便签")
                .setContentText(title)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.haoyong_logo)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))
                .setContentIntent(pending)//设置跳转
                .setSound(Uri.parse(uri))//设置声音
                .setVibrate(SPUtil.getBoolean(KeyUtil.Vibration) ? new long[]{100} : null)//设置震动
                .setAutoCancel(true);
        // The current time in milliseconds, cast to int, serves as the id, so notifications posted
        // at different milliseconds normally get separate ids and do not replace one another.
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

}

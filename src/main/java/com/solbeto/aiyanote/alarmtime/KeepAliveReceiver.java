package com.solbeto.aiyanote.alarmtime;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.bean.NotificationBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registered elsewhere for alarm broadcasts. Every receiver instance gets its own handler, but the
 * builder and manager below are static and so are shared by all instances.
 */
public class KeepAliveReceiver extends BroadcastReceiver {
    /**
     * Rebuilt for every notification before use, so no settings carry over from one notification
     * to the next.
     */
    private static NotificationCompat.Builder mBuilder;
    /**
     * Only the handler assigns this. JudgeRemind reads it without setting it, so the handler must
     * run its assignment before it calls JudgeRemind.
     */
    private static NotificationManager mNotificationManager;
    final String CHANNAL_ID = "chat";

    /**
     * Does the notification half of each broadcast. onReceive posts what 1 with "note" and "id" in
     * the data bundle, and the callback ignores any other what value. Every path returns false.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle;
            bundle = msg.getData();
            if (msg.what == 1) {
                String notevalue;//什么记事本
                String chunk_id;//闹钟id
                notevalue = bundle.getString("note");
                chunk_id = bundle.getString("id");
                //判断记事本，跳转到指定的页面
                Intent intent = new Intent();
                String content = "";
                String title = "";
                int requestcode = 0;
                // A note kind that Util.isLocal accepts stops here with nothing posted, which
                // matches the early return in addNotificationDate.
                if (Util.isLocal(notevalue)) {
                    return false;
                } else {
                    // An unknown kind, or an id with no stored row, leaves the intent without a
                    // target, content and title empty and requestcode 0. Such a case still goes on
                    // to the posting code below. For remind, JudgeRemind then returns on the null
                    // row.
                    switch (notevalue) {
                        case "timeline":
                            // The tap opens ChangeTimeLineActivity for this chunk. The request
                            // code stored on the item is also used later as the notification id.
                            TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                            if (bean == null) {
                                break;
                            }
                            content = bean.getContent();
                            requestcode = bean.getRequestcode();
                            intent.setClass(BaseApplication.getInstance(), ChangeTimeLineActivity.class);
                            // Type 2 marks the activity as opened from an alarm, the same value
                            // the remind case sends.
                            intent.putExtra("type", 2);
                            intent.putExtra("chunk_id", bean.getChunk_id());
                            // With NO_HISTORY the opened editor is not kept on the back stack once
                            // the user leaves it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            title = "时间轴";
                            break;
                        case "remind":
                            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(chunk_id);
                            if (childBean == null) {
                                break;
                            }
                            content = childBean.getContent();
                            requestcode = childBean.getRequestcode();
                            intent.setClass(BaseApplication.getInstance(), ChangeRemindActivity.class);
                            intent.putExtra("type", 2);//来自闹钟
                            intent.putExtra("id", childBean.getChunk_id());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            title = "提醒";
                            break;
                        case "todo":
                            StandBysChildBean standBysChildBean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
                            if (standBysChildBean == null) {
                                break;
                            }
                            StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id(), standBysChildBean.getTeam_id());
                            if (!Util.isLocal(standBysChildBean.getDone()) && standBysChildBean.getDone().equals("on")) {
                                //不需要推送提醒
                                return false;
                            } else {
                                content = standBysChildBean.getContent();
                                requestcode = standBysChildBean.getRequestcode();
                            }
                            intent.setClass(BaseApplication.getInstance(), UpdateTodoActivity.class);
                            intent.putExtra("chunk_id", standBysChildBean.getChunk_id());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            break;
                    }
                    // Set before any notify call or JudgeRemind call, because both use the static
                    // manager.
                    KeepAliveReceiver.mNotificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                    // The item's request code keeps each notification's tap on its own item.
                    PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getInstance(), requestcode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    String result = SPUtil.getString(KeyUtil.channal_id);
                    String uri = "";
                    switch (result) {
                        case "daozhang":
                            uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/" + "daozhang";
                            break;
                        case "wanju":
                            uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/" + "wanju";
                            break;
                        case "dingding":
                            uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/" + "dingding";
                            break;
                        case "shaosheng":
                            uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/" + "shaosheng";
                            break;
                        case "qiaomen":
                            uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/" + "qiaomen";
                            break;
                        case "xiaoxi":
                            uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/" + "xiaoxi";
                            break;
                        case "default":
                            uri = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/" + "jingdian";
                            break;
                    }
                    // Remind items are fetched again and passed to JudgeRemind, which decides from
                    // the repeat pattern and the current time whether to post at all.
                    if (notevalue.equals("remind")) {
                        RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(chunk_id);
                        KeepAliveReceiver.this.JudgeRemind(childBean, pendingIntent, uri);
                    } else {
                        if (!Util.isLocal(notevalue) && notevalue.equals("todo")) {
                            StandBysChildBean childBean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
                            if (NoteJudgeUtils.isDone(childBean)) {
                                return false;
                            }
                        }
                        // The saved channel id is also the builder's channel id. The vibrate
                        // pattern is set only when the Vibration setting is true, and null is
                        // passed otherwise.
                        mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                                .setContentTitle(title)
                                .setContentText(showContent(content))
                                .setWhen(System.currentTimeMillis())//设置通知时间
                                .setSmallIcon(R.mipmap.haoyong_logo)
                                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))//设置通知图标
                                .setContentIntent(pendingIntent)//设置点击跳转
                                .setSound(Uri.parse(uri))
                                .setVibrate(SPUtil.getBoolean(KeyUtil.Vibration) ? new long[]{100} : null)
                                .setAutoCancel(true);
                        // The item's request code is the notification id, so a later alarm for the
                        // same code replaces the earlier notification instead of stacking. Missing
                        // rows all share id 0.
                        mNotificationManager.notify(requestcode, mBuilder.build());
                    }
                }
                return false;
            }
            return false;
        }
    });

    /**
     * The database record is written synchronously during the broadcast. The system notification
     * is deferred to the handler, and both steps read the same "note" and "id" extras.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.e("alarm_receiver", "收到广播了");
        Log.i("alarm_receiver", "actoion====" + intent.getAction());
        final String notevalue;//什么记事本
        final String chunk_id;//闹钟id
        notevalue = intent.getStringExtra("note");
        chunk_id = intent.getStringExtra("id");
        addNotificationDate(notevalue, chunk_id, context);
        Bundle bundle = new Bundle();
        bundle.putString("note", notevalue);
        bundle.putString("id", chunk_id);
        Message message = new Message();
        message.what = 1;
        message.setData(bundle);
        // sendMessage only queues the message. The callback builds the notification when the
        // handler's looper delivers it.
        handler.sendMessage(message);
    }

    //将数据存储到数据库
    private void addNotificationDate(String notevalue, String chunk_id, Context context) {
        // Builds one unread record per alarm. Its title comes from the parent note and its content
        // is the item's preview text. Nothing is inserted when the kind is accepted by
        // Util.isLocal, is unknown, or when the item or its parent row is missing.
        if (Util.isLocal(notevalue)) {
            return;
        } else {
            switch (notevalue) {
                case "timeline":
                    // Both the timeline item and its parent note must exist; the note's title
                    // becomes the record title.
                    TimeLineModeBean modeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                    if (modeBean == null) {
                        return;
                    }
                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(modeBean.getNote_id());
                    if (timeLineBean == null) {
                        return;
                    }
                    NotificationBean timelinebean = new NotificationBean();
                    // Each record's id and creation time both come from the current time, so two
                    // alarms in the same instant get the same id value.
                    timelinebean.setNotification_id(SystemUtil.getcurrentTimeMillis());
                    timelinebean.setTitle(timeLineBean.getTitle());
                    timelinebean.setContent(showContent(modeBean.getContent()));
                    timelinebean.setType("remind");
                    timelinebean.setRead("off");
                    timelinebean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                    timelinebean.setNote_type("timeline_note");
                    timelinebean.setNote_id(modeBean.getNote_id());
                    timelinebean.setChunk_id(modeBean.getChunk_id());
                    timelinebean.setStandbyString2("");
                    timelinebean.setDelete_at(0L);
                    NotificationUntils.getInstance().insert(timelinebean);
                    // Sent after each insert, so a listener for MainActivity.RECEIVE_NOTE can
                    // reread the notification table.
                    context.sendBroadcast(new Intent(MainActivity.RECEIVE_NOTE));
                    break;
                case "remind":
                    RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(chunk_id);
                    if (childBean == null) {
                        return;
                    }
                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(childBean.getNote_id());
                    if (remindBean == null) {
                        return;
                    }
                    NotificationBean remindbean = new NotificationBean();
                    remindbean.setNotification_id(SystemUtil.getcurrentTimeMillis());
                    remindbean.setTitle(remindBean.getTitle());
                    remindbean.setContent(showContent(childBean.getContent()));
                    remindbean.setType("remind");
                    remindbean.setRead("off");
                    remindbean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                    remindbean.setNote_type("remind_note");
                    remindbean.setNote_id(childBean.getNote_id());
                    remindbean.setChunk_id(childBean.getChunk_id());
                    remindbean.setStandbyString2("");
                    remindbean.setDelete_at(0L);
                    NotificationUntils.getInstance().insert(remindbean);
                    context.sendBroadcast(new Intent(MainActivity.RECEIVE_NOTE));
                    break;
                case "todo":
                    StandBysChildBean standBysChildBean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
                    if (standBysChildBean == null) {
                        return;
                    }
                    StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id(), standBysChildBean.getTeam_id());
                    if (standBysBean == null) {
                        return;
                    }
                    NotificationBean standbybean = new NotificationBean();
                    standbybean.setNotification_id(SystemUtil.getcurrentTimeMillis());
                    standbybean.setTitle(standBysBean.getTitle());
                    standbybean.setContent(showContent(standBysChildBean.getContent()));
                    standbybean.setType("remind");
                    standbybean.setRead("off");
                    standbybean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                    standbybean.setNote_type("todo_note");
                    standbybean.setNote_id(standBysChildBean.getNote_id());
                    standbybean.setChunk_id(standBysChildBean.getChunk_id());
                    standbybean.setStandbyString2("");
                    standbybean.setDelete_at(0L);
                    NotificationUntils.getInstance().insert(standbybean);
                    context.sendBroadcast(new Intent(MainActivity.RECEIVE_NOTE));
                    break;
            }
        }
    }

    private String showContent(String result) {
        // Parses the stored JSON into WordContent. A parse that yields null gives an empty
        // preview.
        WordContent wordContent = (WordContent) JsonUtil.getBean(result, WordContent.class);
        if (wordContent == null) {
            return "";
        }
        List<WordContent.ContentBean> list = wordContent.getContent();
        // A missing list is treated as empty, so the result is an empty string rather than an
        // exception.
        if (list == null) {
            list = new ArrayList<>();
        }
        int type;
        StringBuffer stringBuffer = new StringBuffer("");
        // Text items of type 0 add their text, and every other type adds the 【图片】 marker. For
        // example, [{type 0, "Buy"}, {type 1}] gives "Buy【图片】".
        for (int i = 0; i < list.size(); i++) {
            WordContent.ContentBean contentBean = list.get(i);
            type = contentBean.getType();
            if (type == 0) {
                stringBuffer.append(contentBean.getText());
            } else {
                stringBuffer.append("【图片】");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Posts the remind notification only when the item's pattern says it is due now. The item's
     * request code is the notification id. A null item, a pattern accepted by Util.isLocal, or an
     * unknown pattern posts nothing. Unlike the handler path, these builders always set the
     * vibrate pattern, whatever the Vibration setting.
     */
    public void JudgeRemind(RemindChildBean childBean, PendingIntent pendingIntent, String uri) {
        if (childBean == null) {
            return;
        }
        if (!Util.isLocal(childBean.getRemind_pattern())) {
            int hour_from = childBean.getRemind_hour_from();
            int miniutus_from = childBean.getRemind_minute_from();
            int hour_to = childBean.getRemind_hour_to();
            int miniutes_to = childBean.getRemind_minute_to();
            int patter;
            switch (childBean.getRemind_pattern()) {
                // One-shot reminders post with no further check here.
                case "once":
                    mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                            .setContentTitle("提醒")
                            .setContentText(showContent(childBean.getContent()))
                            .setWhen(System.currentTimeMillis())//设置通知时间
                            .setSmallIcon(R.mipmap.haoyong_logo)
                            .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))//设置通知图标
                            .setContentIntent(pendingIntent)//设置点击跳转
                            .setSound(Uri.parse(uri))
                            .setVibrate(new long[]{100})
                            .setAutoCancel(true);
                    mNotificationManager.notify(childBean.getRequestcode(), mBuilder.build());
                    break;
                // The daily and yearly patterns also post with no date or time check in this
                // method.
                case "every_day":
                case "every_solar_year":
                case "every_lunar_year":
                    mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                            .setContentTitle("提醒")
                            .setContentText(showContent(childBean.getContent()))
                            .setWhen(System.currentTimeMillis())//设置通知时间
                            .setSmallIcon(R.mipmap.haoyong_logo)
                            .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))//设置通知图标
                            .setContentIntent(pendingIntent)//设置点击跳转
                            .setSound(Uri.parse(uri))
                            .setVibrate(new long[]{100})
                            .setAutoCancel(true);
                    mNotificationManager.notify(childBean.getRequestcode(), mBuilder.build());
                    break;
                // Loop reminders need both today's weekday bit and a time window given in minutes
                // since midnight.
                case "loop":
                    hour_from = childBean.getRemind_hour_from();
                    miniutus_from = childBean.getRemind_minute_from();
                    hour_to = childBean.getRemind_hour_to();
                    miniutes_to = childBean.getRemind_minute_to();
                    // A weekday bitmask, tested against the single bit for today.
                    patter = childBean.getRemind_days_of_week();
                    Calendar calendar1 = Calendar.getInstance();
                    int patternindex;
                    // DAY_OF_WEEK runs from Sunday 1 to Saturday 7; (DAY_OF_WEEK + 5) % 7 gives
                    // Monday bit 0 to Sunday bit 6, the bits the editors set.
                    patternindex = (calendar1.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                    // On a Wednesday, DAY_OF_WEEK 4 gives index 2 and pattern 4. A mask of
                    // 0b0011111 (Monday to Friday) passes that test, and a Saturday gives pattern
                    // 32, which that mask rejects.
                    int pattern = 1 << patternindex;
                    int currentHour = calendar1.get(Calendar.HOUR_OF_DAY);
                    int currentMiniute = calendar1.get(Calendar.MINUTE);
                    // The times are reduced to minutes since midnight, so 22:00 is 1320 and 06:00
                    // is 360.
                    int start = hour_from * 60 + miniutus_from;
                    int end = hour_to * 60 + miniutes_to;
                    int now = currentHour * 60 + currentMiniute;
                    // When today's bit is clear, nothing is posted, even for the all-day case
                    // below.
                    if ((pattern & patter) != 0) {
                        // The start is inclusive and the end exclusive here. With 510 to 1080,
                        // exactly 08:30 shows and exactly 18:00 shows nothing.
                        if (start <= now && now < end) {
                            mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                                    .setContentTitle("提醒")
                                    .setContentText(showContent(childBean.getContent()))
                                    .setWhen(System.currentTimeMillis())//设置通知时间
                                    .setSmallIcon(R.mipmap.haoyong_logo)
                                    .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))//设置通知图标
                                    .setContentIntent(pendingIntent)//设置点击跳转
                                    .setSound(Uri.parse(uri))
                                    .setVibrate(new long[]{100})
                                    .setAutoCancel(true);
                            mNotificationManager.notify(childBean.getRequestcode(), mBuilder.build());
                        } else if (start == 0 && end == 0) {
                            //最普通的每天
                            mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                                    .setContentTitle("提醒")
                                    .setContentText(showContent(childBean.getContent()))
                                    .setWhen(System.currentTimeMillis())//设置通知时间
                                    .setSmallIcon(R.mipmap.haoyong_logo)
                                    .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))//设置通知图标
                                    .setContentIntent(pendingIntent)//设置点击跳转
                                    .setSound(Uri.parse(uri))
                                    .setVibrate(new long[]{100})
                                    .setAutoCancel(true);
                            mNotificationManager.notify(childBean.getRequestcode(), mBuilder.build());
                        } else if (start > end) {
                            if (end >= now || now >= start) {
                                mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                                        .setContentTitle("提醒")
                                        .setContentText(showContent(childBean.getContent()))
                                        .setWhen(System.currentTimeMillis())//设置通知时间
                                        .setSmallIcon(R.mipmap.haoyong_logo)
                                        .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))//设置通知图标
                                        .setContentIntent(pendingIntent)//设置点击跳转
                                        .setSound(Uri.parse(uri))
                                        .setVibrate(new long[]{100})
                                        .setAutoCancel(true);
                                mNotificationManager.notify(childBean.getRequestcode(), mBuilder.build());
                            }
                        }
                    }
                    break;
                // Weekly reminders use the same weekday bit test as loop but have no time window.
                case "every_week":
                    Calendar calendar = Calendar.getInstance();
                    patternindex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                    patter = childBean.getRemind_days_of_week();
                    pattern = 1 << patternindex;
                    if ((pattern & patter) != 0) {
                        mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                                .setContentTitle("提醒")
                                .setContentText(showContent(childBean.getContent()))
                                .setWhen(System.currentTimeMillis())//设置通知时间
                                .setSmallIcon(R.mipmap.haoyong_logo)
                                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))//设置通知图标
                                .setContentIntent(pendingIntent)//设置点击跳转
                                .setSound(Uri.parse(uri))
                                .setVibrate(new long[]{100})
                                .setAutoCancel(true);
                        mNotificationManager.notify(childBean.getRequestcode(), mBuilder.build());
                    }
                    break;
                case "every_month":
                    Calendar calendar2 = Calendar.getInstance();
                    // The day of the month maps to a bit index from 0 to 30. The 15th gives index
                    // 14 and pattern 16384, and the 31st gives 1 << 30, which still fits in an
                    // int.
                    patternindex = calendar2.get(Calendar.DAY_OF_MONTH) - 1;
                    patter = childBean.getRemind_days_of_month();
                    pattern = 1 << patternindex;
                    if ((pattern & patter) != 0) {
                        mBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), SPUtil.getString(KeyUtil.channal_id))
                                .setContentTitle("提醒")
                                .setContentText(showContent(childBean.getContent()))
                                .setWhen(System.currentTimeMillis())//设置通知时间
                                .setSmallIcon(R.mipmap.haoyong_logo)
                                .setLargeIcon(BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.haoyong_logo))//设置通知图标
                                .setContentIntent(pendingIntent)//设置点击跳转
                                .setSound(Uri.parse(uri))
                                .setVibrate(new long[]{100})
                                .setAutoCancel(true);
                        mNotificationManager.notify(childBean.getRequestcode(), mBuilder.build());
                    }
                    break;
            }
        }
    }


}

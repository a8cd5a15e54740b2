/*
 * Drives the plain-note home-screen widget: each widget id is linked to a note through the note id
 * stored in SPUtil under that id. onUpdateWidget turns the linked note into RemoteViews, or into
 * the unlinked layout when there is none. The list part is fed by CommWidgetService and its
 * factory, which notifyAppWidgetViewDataChanged tells to reload. Clicks come back as broadcasts to
 * this provider, where onReceive rebuilds all widgets, opens the linked note in MainActivity or
 * starts a data sync, while WidgetRefreshManager's timer is started, reset or stopped along the
 * way.
 */
package com.solbeto.aiyanote.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChoseWidgetActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

/**
 * 存放widget的一些方法
 * <p>
 */

public class CommWidgetProvider extends AppWidgetProvider {
    /**
     * Custom actions this provider sends to itself through PendingIntents and handles in
     * onReceive; REFRESH_WIDGET and UPDATE_ALL_WIDGET take the same path there.
     */
    public static final String COLLECTION_VIEW_ACTION = "com.oitsme.CommWidgetProvider.COLLECTION_VIEW_ACTION";
    /**
     * Extra key for the clicked row's position, written by CommRemoteViewsFactory's fill-in
     * intent.
     */
    public static final String COLLECTION_VIEW_EXTRA = "com.oitsme.CommWidgetProvider.COLLECTION_VIEW_EXTRA";
    public static final String REFRESH_WIDGET = "com.oitsme.CommWidgetProvider.REFRESH_WIDGET";
    public static final String REFRESH_NOTE = "com.oitsme.CommWidgetProvider.REFRESH_NOTE";
    public static final String CHANGE_ENTRANCE = "com.oitsme.CommWidgetProvider.CHANGE_ENTRANCE";
    public static final String CHOSE_NOTE = "CommWidgetProvider.CommWidgetProvider_CHOSE_NOTE";
    public static final String UPDATE_ALL_WIDGET = "UPDATE_ALL_WIDGET";

    public void onEnabled(Context context) {
        //处理具体Widget的初始化逻辑,例如初始化数据库
        super.onEnabled(context);
    }

    public void onDeleted(Context context, int[] appWidgetIds) {
        //处理Widget删除后的逻辑，例如清理数据库缓存数据
        super.onDeleted(context, appWidgetIds);

    }

    /**
     * The platform calls onDisabled once the last widget of this provider is removed, so the
     * shared refresh timer stops only then.
     */
    @Override
    public void onDisabled(Context context) {
        //处理Widget删除后的逻辑，例如清理数据库缓存数据
        super.onDisabled(context);

        //结束所有定时任务
        WidgetRefreshManager.getInstance(context).stopTimer();
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        //处理Widget备份和恢复的逻辑
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {

        LogUtil.i("onAppWidgetOptionsChanged----------");

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // A resize or other option change rebuilds just this widget's views and then starts the
        // refresh timer.
        onUpdateWidget(context, appWidgetManager, appWidgetId);
        WidgetRefreshManager.getInstance(context).startTimer();
    }


    /**
     * Handles the custom actions first, then passes the intent to super.onReceive, which
     * dispatches the standard widget broadcasts to onUpdate, onDeleted and the other callbacks; a
     * branch that returns early also skips that dispatch.
     */
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // An action for which Util.isLocal holds ends handling here, before any equals call and
        // before super.onReceive.
        if (Util.isLocal(action)) {
            return;
        }
        AppWidgetManager appWidgetManagers = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, CommWidgetProvider.class);
        //刷新所有的widget
        if (action.equals(REFRESH_WIDGET)) {
            // Rebuilds every instance of this provider on the home screen, then resets the refresh
            // timer.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            for (int appWidgetId : appWidgetIds) {
                onUpdateWidget(context, appWidgetManagers, appWidgetId);
            }
            WidgetRefreshManager.getInstance(context).resetTimer();
        }

        // Sent by a list row or by the widget body; the "widgetid" extra, -1 if absent, becomes
        // the SPUtil key of the linked note, and nothing opens unless a note id is stored there
        // and the note is found.
        if (action.equals(COLLECTION_VIEW_ACTION)) {
            //对应去的那个Note便签
            String wNoteType = SPUtil.getString(String.valueOf(intent.getIntExtra("widgetid", -1)));
            if (Util.isLocal(wNoteType)) {
                return;
            }
            OrdinaryBean ordinary = OrdinaryUntils.getInstance().selectNoteId(wNoteType);
            //如果没有数据直接返回
            if (ordinary == null) {
                return;
            }
            //获取点中条目的位置
            int id = intent.getIntExtra("appWidgetId", 0);
            int position = intent.getIntExtra(COLLECTION_VIEW_EXTRA, 0);

            // Opens the note for editing in MainActivity; the category carries the note id, so
            // intents for different notes do not compare equal.
            Intent englishNoteintent = new Intent(context, MainActivity.class);
            englishNoteintent.putExtra("background", ordinary.getTheme());
            englishNoteintent.putExtra("note_id", ordinary.getNote_id());
            englishNoteintent.putExtra("type", "change");
            englishNoteintent.putExtra("note_type", "CommNote");
            englishNoteintent.putExtra("isWidget", true);
            englishNoteintent.setAction("修改界面");
            englishNoteintent.addCategory("修改界面===" + ordinary.getNote_id());
            //在新任务中打开，且不显示在最近任务中
            englishNoteintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            // FLAG_ACTIVITY_NEW_TASK, set above, is what lets startActivity run from the
            // receiver's non-Activity context.
            context.startActivity(englishNoteintent);
        }

        //下面这个action用来发送广播更新所有widget
        if (action.equals(UPDATE_ALL_WIDGET)) {
            // Same rebuild as REFRESH_WIDGET; onUpdate sends this action after updating the ids it
            // was given.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            for (int appWidgetId : appWidgetIds) {
                onUpdateWidget(context, appWidgetManagers, appWidgetId);
            }
            WidgetRefreshManager.getInstance(context).resetTimer();
        }
        //刷新note

        if (action.equals(REFRESH_NOTE)) {
            String wNoteid = SPUtil.getString(String.valueOf(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)));

            // While a sync is already running the user only gets a toast and no second load is
            // started.
            if (DataSyncUtil.getInstance().isLoading()) {
                ToastUtil.show("正在刷新中");
                return;
            }

            // onSuccess and onProgress do nothing here; only a failure is reported, as handler
            // message 1.
            DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(String msg) {
                    // The failure toast goes through handler, so it is shown on the thread whose
                    // Looper the handler was created with rather than inside the callback.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onProgress(float progress, String action) {

                }
            });

        }


        super.onReceive(context, intent);

    }

    /**
     * Maps message codes to toasts, 0 for success and 1 for failure, other codes show nothing;
     * returning false lets Handler.handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    ToastUtil.show("刷新成功");
                    break;
                case 1:
                    ToastUtil.show("刷新失败");
                    break;

            }

            return false;
        }
    });

    /**
     * 小部件需要更新时调用
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtil.i("onUpdate", "onUpdate");
        // 更新所有小部件
        Log.i("onUpdate", "counter = " + (appWidgetIds.length));
        // Rebuilds each requested widget, then broadcasts UPDATE_ALL_WIDGET so onReceive rebuilds
        // every instance of this provider and resets the timer too.
        for (int id : appWidgetIds) {
            onUpdateWidget(context, appWidgetManager, id);
        }

        /**
         * 发送广播，主动刷新所有小部件
         */
        Intent intent = new Intent(context, CommWidgetProvider.class);
        intent.setAction(UPDATE_ALL_WIDGET);
        context.sendBroadcast(intent);
    }

    /**
     * 加载widget具体的逻辑，以及绑定服务
     */
    private void onUpdateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Ends in one of two layouts: no stored note id, a note that is not found, or a team note
        // while RoleCheckUtil.isFree() holds all give the unlinked layout; otherwise the note's
        // views are built and every click target wired before updateAppWidget pushes them.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.android_comm_widget);
        final String noteID = SPUtil.getString(String.valueOf(appWidgetId));
        //判断该widget是否已经进行了绑定，如果没绑定需要提示用户
        if (Util.isLocal(noteID)) {
            showNotRelatedView(context, remoteViews, appWidgetManager, appWidgetId);
            return;
        }

        // The note is fetched by the same SPUtil key; a null result falls through to the else
        // branch at the end.
        final OrdinaryBean ordinary = OrdinaryUntils.getInstance().selectNoteId(SPUtil.getString(String.valueOf(appWidgetId)));
        if (ordinary != null) {
            //非vip用户不显示视图,显示未关联的样式
            if (StringUtils.isNotNull(ordinary.getTeam_id()) && RoleCheckUtil.isFree()) {
                // A note with a team id is hidden from free-role users by showing the unlinked
                // layout in its place.
                showNotRelatedView(context, remoteViews, appWidgetManager, appWidgetId);
                return;
            }

            //判断是不是加群
            boolean isShare = !Util.isLocal(ordinary.getTeam_id());

            // privacy is true only for the exact value "on"; any other value counts as not
            // private.
            boolean privacy = !Util.isLocal(ordinary.getPrivacy()) && "on".equals(ordinary.getPrivacy());

            // privacyLock decides whether content may be shown at all, and is the flag used for
            // the list, icon, title and button choices below.
            boolean privacyLock = NoteJudgeUtil.GetNoteHavePrivacy(ordinary);

            // llEmpty and the list are toggled in opposite ways, so exactly one of them is
            // visible.
            remoteViews.setViewVisibility(R.id.llEmpty, privacyLock ? View.VISIBLE : View.GONE);
            //listview的显示与隐藏
            remoteViews.setViewVisibility(R.id.listview, NoteJudgeUtil.GetNoteHavePrivacy(ordinary) ? View.GONE : View.VISIBLE);

            //标题图标的显示与隐藏
            remoteViews.setViewVisibility(R.id.ivCommIcon, (isShare || privacy) ? View.VISIBLE : View.GONE);
            //设置共享便签和私密便签的图标
            if (privacy) {
                // Icon and word count by case: private and locked shows the lock icon and a prompt
                // with no count, private and unlocked the unlock icon, team notes the team icon;
                // plain notes leave ivCommIcon hidden.
                if (privacyLock) {
                    remoteViews.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_lock_white_icon);
                    remoteViews.setImageViewResource(R.id.ibEmptyIcon, R.mipmap.widget_sm_icon);
                    // The prompt uses the empty-state view, which privacyLock has just made
                    // visible in place of the list.
                    remoteViews.setTextViewText(R.id.tvFristNote, "此便签为私密便签，请先解锁再查看");
                    //隐藏字数
                    remoteViews.setViewVisibility(R.id.tvNumberWords, View.GONE);
                } else {
                    remoteViews.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_unlock_white_icon);
                    //显示字数
                    remoteViews.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
                }

            } else {
                if (isShare) {
                    remoteViews.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_team_white_icon);
                    //显示字数
                    remoteViews.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
                } else {
                    //显示字数
                    remoteViews.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
                }
            }

            //字数
            //处理掉正文里的图片
            String content = StringUtils.getNoImgContent(ordinary.getContent());
            // With no title, the first up to 6 characters of the image-stripped content are used,
            // none while the note is locked; Math.min keeps short content from overrunning.
            // Example: "Buy milk today" gives "Buy mi", and "abc" gives "abc".
            String title = StringUtils.isNull(ordinary.getTitle()) ? (privacyLock ? "" : content.substring(0, Math.min(6, content.length()))) : ordinary.getTitle();
            // Example: a locked note with no title gets "" from the line above and is labelled 未命名
            // here.
            String titleText = StringUtils.isNull(title) ? "未命名" : title;
            //去掉字符串中的空白,包括  空格、制表符、换行符

            String words = content.replaceAll("\\s+", "");
            // Counts characters left after all whitespace is removed from the image-stripped
            // content, e.g. "ab c\nd" shows 4 字.
            remoteViews.setTextViewText(R.id.tvNumberWords, words.length() + " 字");
            remoteViews.setTextViewText(R.id.tvNoteType, " " + titleText);
            //私密便签且处于加锁状态时，不显示刷新按钮
            remoteViews.setViewVisibility(R.id.ivRefresh, (privacy && NoteJudgeUtil.GetNoteHavePrivacy(ordinary)) ? View.GONE : View.VISIBLE);

            // ivRefresh and ivRelevancy follow one rule: both are hidden only when the note is
            // private and locked, and shown in every other case.
            remoteViews.setViewVisibility(R.id.ivRelevancy, (!privacy || !NoteJudgeUtil.GetNoteHavePrivacy(ordinary)) ? View.VISIBLE : View.GONE);

            //刷新当前的note便签，点击事件没有自带的回调函数，采用发送广播的方式来进行调用接收器
            Intent intentRefresh = new Intent(context, CommWidgetProvider.class);
            // Tapping ivRefresh broadcasts REFRESH_NOTE back to this provider, where onReceive
            // starts the data sync.
            intentRefresh.setAction(REFRESH_NOTE);
            intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.ivRefresh, pendingIntent);


            //绑定服务
            Intent rtvIntent = new Intent(context, CommWidgetService.class);
            rtvIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            rtvIntent.putExtra("id", ordinary.getNote_id());

            // A distinct action per widget keeps the service intents from comparing equal, so
            // RemoteViewsService builds a separate CommRemoteViewsFactory for each widget instead
            // of reusing one.
            rtvIntent.setAction(String.valueOf(appWidgetId));
            remoteViews.setRemoteAdapter(R.id.listview, rtvIntent);


            /**
             * 设置判断listview 侦听器
             */
            //这个意图负责发送广播给自己
            Intent intent = new Intent(context, CommWidgetProvider.class);
            //设置广播接收器需要接收的事件
            intent.setAction(CommWidgetProvider.COLLECTION_VIEW_ACTION);

            // widgetid is the extra onReceive reads to find the linked note; a row's fill-in
            // extras are added to this intent on click.
            intent.putExtra("widgetid", appWidgetId);
            intent.putExtra("type", "普通" + "----" + appWidgetId);
            intent.addCategory("普通" + "----" + appWidgetId);
            //这里获取PendingIntent，通过PendingIntent的get方法获取Intent，而这个Intent可以进行广播等。
            //多次轮询获取同一个意图时，如果第一个意图和第二个PendingIntent意图的隐式意图和显示意图等内容
            //相同时，获取到的其实是同一个PendingIntent。所以设置不同的category来区分。
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            remoteViews.setPendingIntentTemplate(R.id.listview, pendingIntent2);

            //通知widget视图刷新，ListView才会重新加载视图，最终触发RemoteViewFactory的onDataSetChanged()回调
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listview);

            /**
             * 设置主界面判断侦听器
             */
            //这个意图负责发送广播给自己
            Intent mainIntent = new Intent(context, CommWidgetProvider.class);
            //设置广播接收器需要接收的事件
            mainIntent.setAction(CommWidgetProvider.COLLECTION_VIEW_ACTION);

            mainIntent.putExtra("widgetid", appWidgetId);
            mainIntent.putExtra("type", "普通" + "----" + appWidgetId);
            mainIntent.addCategory("普通--main--" + appWidgetId);
            //通过不同的category区分不同的PendingIntent
            PendingIntent PendingIntentMain = PendingIntent.getBroadcast(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Tapping the widget body outside the list therefore opens the note just as tapping a
            // row does.
            remoteViews.setOnClickPendingIntent(R.id.MainLayout, PendingIntentMain);

            //切换为另一张便签
            Intent choseNoteIntent = new Intent(context, ChoseWidgetActivity.class);
            // type 0 and the widget id tell ChoseWidgetActivity which widget to relink; the
            // per-widget category keeps each widget's chooser PendingIntent apart.
            choseNoteIntent.putExtra("type", 0);
            choseNoteIntent.putExtra("appWidgetId", appWidgetId);
            choseNoteIntent.addCategory("普通--选择--" + String.valueOf(appWidgetId));
            choseNoteIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            int flagsAll = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
            choseNoteIntent.addFlags(flagsAll);
            PendingIntent intentR = PendingIntent.getActivity(context, 0, choseNoteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // With a note shown, the chooser hangs on ivRelevancy; the unlinked layout puts it on
            // the whole MainLayout instead.
            remoteViews.setOnClickPendingIntent(R.id.ivRelevancy, intentR);

            // 更新小部件
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        } else {
            //未关联便签到便签
            showNotRelatedView(context, remoteViews, appWidgetManager, appWidgetId);
        }

    }

    /**
     * 显示未关联widget的样式
     */
    private void showNotRelatedView(Context context, RemoteViews remoteViews, AppWidgetManager appWidgetManager, int appWidgetId) {
        //显示llEmpty
        remoteViews.setViewVisibility(R.id.llEmpty, View.VISIBLE);
        //隐藏listview
        remoteViews.setViewVisibility(R.id.listview, View.GONE);
        // The unlinked layout hides refresh, word count and the relink button, leaving only the
        // empty-state prompt with a fixed title and icon.
        remoteViews.setViewVisibility(R.id.ivRefresh, View.GONE);
        //隐藏字数
        remoteViews.setViewVisibility(R.id.tvNumberWords, View.GONE);
        remoteViews.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_pt_icon);
        remoteViews.setTextViewText(R.id.tvNoteType, "普通便签");
        remoteViews.setImageViewResource(R.id.ibEmptyIcon, R.mipmap.widget_gl_icon);
        remoteViews.setTextViewText(R.id.tvFristNote, "暂未关联便签，点击关联一张便签");

        //关联便签我们不显示了
        remoteViews.setViewVisibility(R.id.ivRelevancy, View.GONE);

        //切换为另一张便签
        Intent choseNoteIntent = new Intent(context, ChoseWidgetActivity.class);
        choseNoteIntent.putExtra("type", 0);
        choseNoteIntent.putExtra("appWidgetId", appWidgetId);
        choseNoteIntent.addCategory("普通--选择--" + String.valueOf(appWidgetId));
        choseNoteIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        int flagsAll = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        choseNoteIntent.addFlags(flagsAll);
        PendingIntent intentR = PendingIntent.getActivity(context, 0, choseNoteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // In this state a tap anywhere on the widget opens ChoseWidgetActivity to link a note to
        // this widget id.
        remoteViews.setOnClickPendingIntent(R.id.MainLayout, intentR);

        // 更新小部件
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

}

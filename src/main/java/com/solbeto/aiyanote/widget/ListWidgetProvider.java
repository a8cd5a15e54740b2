/*
 * Drives a home-screen widget that shows the timeline note linked to each widget instance; SPUtil
 * holds the note id under the widget id's decimal string. onUpdate and the REFRESH_WIDGET and
 * UPDATE_ALL_WIDGET broadcasts rebuild instances through onUpdateWidget. That method looks the
 * note up in TimeLineUntils, chooses the list, a locked panel or the unlinked view, and wires each
 * button to a PendingIntent. The add, body, row and refresh taps come back as broadcasts to this
 * class, where onReceive opens MainActivity for the note or starts a DataSyncUtil load. List rows
 * come from ListWidgetService. WidgetRefreshManager's timer is started in onUpdate, reset after a
 * full redraw and stopped in onDisabled.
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
import android.view.View;
import android.widget.RemoteViews;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChoseWidgetActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

public class ListWidgetProvider extends AppWidgetProvider {

    /**
     * Action strings for the broadcasts this provider sends to itself; all except CHOSE_NOTE are
     * matched in onReceive. COLLECTION_VIEW_EXTRA is the extra key for a tapped row's position.
     */
    public static final String REFRESH_NOTE = "com.oitsme.REFRESH_NOTE", UPDATE_ALL_WIDGET = "UPDATE_ALL_WIDGET", FAST_CREATE = "FAST_CREATE",
            CHOSE_NOTE = ListWidgetProvider.class.getSimpleName() + "_CHOSE_NOTE", COLLECTION_VIEW_ACTION = "com.oitsme.COLLECTION_VIEW_ACTION",
            COLLECTION_VIEW_EXTRA = "com.oitsme.COLLECTION_VIEW_EXTRA", REFRESH_WIDGET = "com.oitsme.REFRESH_WIDGET";

    /**
     * Maps message codes to toasts: 0 for success, 1 for failure. The handler uses the looper of
     * the thread that constructs this provider, and the framework builds and runs broadcast
     * receivers on the main thread, so a sync callback can show its toast through it.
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
            // Returning false lets Handler's own handleMessage run after the callback, and for a
            // plain Handler that does nothing more.
            return false;
        }
    });

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled runs when the last instance of this widget is removed, so the timer is
        // stopped only once no widget is left.
        WidgetRefreshManager.getInstance(context).stopTimer();
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager aWidgetM = AppWidgetManager.getInstance(BaseApplication.getInstance());
        // Any action that Util.isLocal accepts is dropped before the comparisons below, which call
        // equals on it.
        if (Util.isLocal(action)) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getInstance());
        // Identifies this provider so that getAppWidgetIds returns only instances of this widget.
        ComponentName componentName = new ComponentName(context, ListWidgetProvider.class);
        // Redraws every placed instance and then resets the timer; UPDATE_ALL_WIDGET below does
        // the same work under a second action name.
        if (action.equals(REFRESH_WIDGET)) {
            int[] appWidgetIds = aWidgetM.getAppWidgetIds(componentName);
            for (int appWidgetId : appWidgetIds) {
                onUpdateWidget(context, appWidgetManager, appWidgetId);
            }
            WidgetRefreshManager.getInstance(context).resetTimer();
        }

        if (action.equals(FAST_CREATE)) {
            if (Util.isFastClick()) {
                // Returning here also skips super.onReceive, which dispatches only the framework's
                // widget actions, not this custom one.
                return;
            }
            // The key "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID, which
            // onUpdateWidget puts on the add-button intent; the result is -1 when the extra is
            // absent. Its decimal string is the preference key that links a widget to its note, so
            // widget 42 reads key "42".
            String noteId = SPUtil.getString(String.valueOf(intent.getIntExtra("appWidgetId", -1)));
            if (Util.isLocal(noteId)) {
                return;
            }
            TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteId);
            if (timeLineBean == null) {
                return;
            }
            // Editing is refused while the app's timeline refresh flag is set or LoadNoteShowUtil
            // lists this note.
            if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(timeLineBean.getNote_id())) {
                //正在刷新
                ToastUtil.show("当前便签正在上传,请稍后再来操作");
                return;
            } else if ((Util.isLocal(timeLineBean.getTeam_id()) && !"on".equals(timeLineBean.getPrivacy())) || Util.isLogin()) {

            } else {
                // Reached when the note fails both tests, because Util.isLocal rejects its team id
                // or its privacy is "on", and Util.isLogin() is false.
                ToastUtil.show("请先登录");
                return;
            }
            // Same launch as the COLLECTION_VIEW_ACTION branch, except that isFastCreate is true.
            Intent it = new Intent(BaseApplication.getInstance(), MainActivity.class);
            it.putExtra("background", timeLineBean.getTheme());
            it.putExtra("note_id", noteId);
            it.putExtra("type", "change");
            it.putExtra("note_type", "TimeLineNote");
            it.putExtra("isWidget", true);
            it.putExtra("isFastCreate", true);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity. With MULTIPLE_TASK each launch gets a new task, and
            // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            BaseApplication.getInstance().startActivity(it);
        }
        // Handles body and row taps. Unlike FAST_CREATE, no debounce, busy or login checks run
        // before the editor opens.
        if (action.equals(COLLECTION_VIEW_ACTION)) {
            // Reads "widgetid", set by the list item template and by the body click.
            String noteId = SPUtil.getString(String.valueOf(intent.getIntExtra("widgetid", -1)));
            if (Util.isLocal(noteId)) {
                return;
            }
            TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteId);
            if (timeLineBean == null) {
                return;
            }
            int widgetId = intent.getIntExtra("widgetid", -1);
            int postion = intent.getIntExtra(COLLECTION_VIEW_EXTRA, 0);
            Intent it = new Intent(BaseApplication.getInstance(), MainActivity.class);
            it.putExtra("background", timeLineBean.getTheme());
            it.putExtra("note_id", noteId);
            it.putExtra("type", "change");
            it.putExtra("note_type", "TimeLineNote");
            it.putExtra("isWidget", true);
            // False marks an open from the body or a row rather than from the add button.
            it.putExtra("isFastCreate", false);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            BaseApplication.getInstance().startActivity(it);
        }
        if (action.equals(UPDATE_ALL_WIDGET)) {
            int[] appWidgetIds = aWidgetM.getAppWidgetIds(componentName);

            for (int appWidgetId : appWidgetIds) {
                onUpdateWidget(context, appWidgetManager, appWidgetId);
            }
            WidgetRefreshManager.getInstance(context).resetTimer();
        }
        // Starts one DataSyncUtil load per tap; a tap while a load is running only shows a toast.
        if (action.equals(REFRESH_NOTE)) {
            if (DataSyncUtil.getInstance().isLoading()) {
                ToastUtil.show("正在刷新中");
                return;
            }
            DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                @Override
                public void onProgress(float progress, String error) {
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed(String error) {
                    // Failure goes through handler as message 1, so the toast is shown on the
                    // handler's looper and not on the thread that runs the callback.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            });
        }
        // Called last so that framework actions such as APPWIDGET_UPDATE still reach onUpdate and
        // onDisabled; the custom actions above also get here unless their branch returned.
        super.onReceive(context, intent);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Only the ids passed in are redrawn here, while the REFRESH_WIDGET and UPDATE_ALL_WIDGET
        // broadcasts redraw every instance.
        for (int appWidgetId : appWidgetIds) {
            onUpdateWidget(context, appWidgetManager, appWidgetId);
        }
        //打开定时器
        WidgetRefreshManager.getInstance(context).startTimer();
    }

    /**
     * Rebuilds one widget from scratch in a fresh RemoteViews and pushes it with updateAppWidget,
     * so nothing set by an earlier update carries over. It falls back to showNotRelatedView when
     * no note id is stored for the widget or the note is missing from TimeLineUntils. It also
     * falls back when the note has a team id while the role is free. Otherwise it sets header,
     * panel and button visibility from the note's team and privacy state, and binds the list
     * adapter and every click.
     */
    private void onUpdateWidget(Context context, AppWidgetManager appWidgetManager, int widgetID) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.android_widget);

        if (Util.isLocal(SPUtil.getString(String.valueOf(widgetID)))) {
            showNotRelatedView(context, views, appWidgetManager, widgetID);
            return;
        }
        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(SPUtil.getString(String.valueOf(widgetID)));
        if (timeLineBean != null) {
        } else {
            showNotRelatedView(context, views, appWidgetManager, widgetID);
            return;
        }

        //免费版状态
        if (!StringUtils.isNotNull(timeLineBean.getTeam_id()) || !RoleCheckUtil.isFree()) {

        } else {
            // Reached when StringUtils.isNotNull accepts the team id and RoleCheckUtil.isFree() is
            // true.
            showNotRelatedView(context, views, appWidgetManager, widgetID);
            return;
        }
        //团队笔记
        boolean isTeam = !Util.isLocal(timeLineBean.getTeam_id());
        // A note counts as private only when its privacy is exactly "on"; a value that
        // Util.isLocal accepts counts as not private.
        boolean isPrivate = Util.isLocal(timeLineBean.getPrivacy()) ? false : "on".equals(timeLineBean.getPrivacy()) ? true : false;
        //显示内容、不显示内容
        boolean isShow = NoteJudgeUtil.GetNoteHavePrivacy(timeLineBean) ? true : false;
        //设置番位置
        views.setViewVisibility(R.id.llEmpty, isShow == true ? View.VISIBLE : View.GONE);
        // When GetNoteHavePrivacy is true the list is swapped for the llEmpty panel. The title
        // icon shows for team or private notes.
        views.setViewVisibility(R.id.listview, isShow == true ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.ivCommIcon, ((isTeam || isPrivate) ? View.VISIBLE : View.GONE));
        //锁的图标样式
        if (isPrivate) {
            // A locked private note gets the lock icon, a prompt in the empty panel and no word
            // count; an unlocked one gets the open-lock icon.
            if (NoteJudgeUtil.GetNoteHavePrivacy(timeLineBean)) {
                views.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_lock_white_icon);
                views.setImageViewResource(R.id.ibEmptyIcon, R.mipmap.widget_sm_icon);
                views.setTextViewText(R.id.tvFristNote, "此便签为私密便签，请先解锁再查看");
                views.setViewVisibility(R.id.tvNumberWords, View.GONE);
            } else {
                views.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_unlock_white_icon);
                views.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
            }
        } else {
            if (isTeam) {
                views.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_team_white_icon);
                views.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
                views.setViewVisibility(R.id.ivCommIcon, View.GONE);
            }
        }
        //设置笔记名字
        views.setTextViewText(R.id.tvNoteType, " " + timeLineBean.getTitle());
        //私密且未解锁时隐藏刷新、添加、关联按钮
        views.setViewVisibility(R.id.ivRefresh, isPrivate && NoteJudgeUtil.GetNoteHavePrivacy(timeLineBean) ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.ivAdd, isPrivate && NoteJudgeUtil.GetNoteHavePrivacy(timeLineBean) ? View.GONE : View.VISIBLE);
        // This test is the negation of the one above, so the refresh, add and relink buttons are
        // always hidden or shown together.
        views.setViewVisibility(R.id.ivRelevancy, !isPrivate || !NoteJudgeUtil.GetNoteHavePrivacy(timeLineBean) ? View.VISIBLE : View.GONE);
        //设置显示内容
        Intent adapterIntent = new Intent(context, ListWidgetService.class);
        // A distinct action per widget makes these intents unequal under Intent.filterEquals, so
        // RemoteViewsService keeps a separate factory, with its own note id, for each widget.
        adapterIntent.setAction("时间轴--更新--" + String.valueOf(widgetID));
        adapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        adapterIntent.putExtra("id", timeLineBean.getNote_id());
        views.setRemoteAdapter(R.id.listview, adapterIntent);
        // For a list that is already bound, this makes the factory reload through
        // onDataSetChanged.
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetID, R.id.listview);

        //重新设置关联
        Intent intent = new Intent(context, ChoseWidgetActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        // This action and target match the intent in showNotRelatedView, so both build the same
        // PendingIntent for a widget, and FLAG_UPDATE_CURRENT refreshes its extras.
        intent.setAction("时间轴--选择---" + String.valueOf(widgetID));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.ivRelevancy, pendingIntent);

        //添加便签
        Intent addIntent = new Intent(context, ListWidgetProvider.class);
        addIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        addIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        addIntent.setAction(FAST_CREATE);
        // The per-widget category keeps each widget's add PendingIntent separate even though all
        // of them share action FAST_CREATE and request code 0. Intent.filterEquals counts
        // categories but not extras.
        addIntent.addCategory("时间轴添加---" + widgetID);
        views.setOnClickPendingIntent(R.id.ivAdd, PendingIntent.getBroadcast(context, 0, addIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent getCollectionIntent = new Intent(context, ListWidgetProvider.class);
        getCollectionIntent.setAction(ListWidgetProvider.COLLECTION_VIEW_ACTION);
        getCollectionIntent.putExtra("widgetid", widgetID);
        getCollectionIntent.putExtra("type", "时间轴----" + widgetID);
        // As with the add intent, the per-widget category gives each widget a body-click
        // PendingIntent that carries its own widgetid.
        getCollectionIntent.addCategory("时间轴----" + widgetID);
        views.setOnClickPendingIntent(R.id.MainLayout, PendingIntent
                .getBroadcast(context, 0, getCollectionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //listview的模板，通过intent传入
        Intent intentListItem = new Intent(context, ListWidgetProvider.class);
        intentListItem.setAction(ListWidgetProvider.COLLECTION_VIEW_ACTION);
        intentListItem.putExtra("widgetid", widgetID);
        intentListItem.putExtra("type", "时间轴----" + widgetID);
        intentListItem.addCategory("时间轴----" + widgetID);
        // Same component, action and category as getCollectionIntent, but mutable, so it is a
        // PendingIntent of its own.
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 0,
                intentListItem, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The template must be mutable so that each row's fill-in intent can merge its extras into
        // it before the broadcast is sent.
        views.setPendingIntentTemplate(R.id.listview, pendingIntent1);

        appWidgetManager.notifyAppWidgetViewDataChanged(widgetID, R.id.listview);

        //绑定刷新事件
        Intent intentRefresh = new Intent(context, ListWidgetProvider.class);
        // No category is added, so the refresh buttons of all widgets resolve to one shared
        // PendingIntent whose widget-id extra is the last one written; the REFRESH_NOTE branch
        // reads no extras.
        intentRefresh.setAction(ListWidgetProvider.REFRESH_NOTE);
        intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        views.setOnClickPendingIntent(R.id.ivRefresh, PendingIntent.getBroadcast(
                context, 0, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //更新Widget
        appWidgetManager.updateAppWidget(widgetID, views);
    }

    /**
     * Shows the unlinked state. The empty panel gets a link prompt; the list, refresh, add and
     * relink buttons are hidden; the title is generic; and a body click opens ChoseWidgetActivity
     * to pick a note. It pushes the views itself, so callers return right after it.
     */
    private void showNotRelatedView(Context context, RemoteViews views, AppWidgetManager appWidgetManager, int widgetID) {
        //设置模块位置
        views.setViewVisibility(R.id.llEmpty, View.VISIBLE);
        views.setViewVisibility(R.id.listview, View.GONE);
        views.setViewVisibility(R.id.ivRefresh, View.GONE);
        views.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_sjz_icon);
        //设置未关联笔记内容
        views.setTextViewText(R.id.tvNoteType, "时间轴便签");
        views.setViewVisibility(R.id.tvNumberWords, View.GONE);
        views.setImageViewResource(R.id.ibEmptyIcon, R.mipmap.widget_gl_icon);
        views.setTextViewText(R.id.tvFristNote, "暂未关联便签，点击关联一张便签");
        views.setViewVisibility(R.id.ivRelevancy, View.GONE);
        views.setViewVisibility(R.id.ivAdd, View.GONE);

        //点击事件
        Intent onClickIntent = new Intent(context, ChoseWidgetActivity.class);
        onClickIntent.putExtra("type", 3);
        onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        onClickIntent.setAction("时间轴--选择---" + String.valueOf(widgetID));
        onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        onClickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        onClickIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        onClickIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Replaces the body click, which on a linked widget is the COLLECTION_VIEW_ACTION
        // broadcast.
        views.setOnClickPendingIntent(R.id.MainLayout, pendingIntent);
        appWidgetManager.updateAppWidget(widgetID, views);
    }

}

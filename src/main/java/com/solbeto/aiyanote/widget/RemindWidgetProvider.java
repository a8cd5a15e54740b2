/*
 * Drives the reminder-note home-screen widget. Each widget instance is tied to one note id, saved
 * in SPUtil under the widget id as a string, and onUpdateWidget rebuilds that instance's
 * RemoteViews from the note's RemindBean. onUpdate, REFRESH_WIDGET and UPDATE_ALL_WIDGET each
 * render every instance through onUpdateWidget, then start or reset the WidgetRefreshManager
 * timer, which onDisabled stops. Clicks on a rendered widget either come back as broadcasts to
 * this same receiver, where onReceive opens MainActivity for the note or starts a DataSyncUtil
 * load, or launch ChoseWidgetActivity to pick the note.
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

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChoseWidgetActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

public class RemindWidgetProvider extends AppWidgetProvider {

    public static final String CHOSE_NOTE = "RemindWidgetProvider.ListWidgetProvider_CHOSE_NOTE";// action
    public static final  String REFRESH_WIDGET = "com.oitsme.RemindWidgetProvider.REFRESH_WIDGET";// action
    public static final String COLLECTION_VIEW_ACTION = "com.oitsme.RemindWidgetProvider.COLLECTION_VIEW_ACTION";// action
    public static final String COLLECTION_VIEW_EXTRA = "com.oitsme.RemindWidgetProvider.COLLECTION_VIEW_EXTRA";
    public static final  String REFRESH_NOTE = "com.oitsme.RemindWidgetProvider.REFRESH_NOTE";// action
    /**
     * Private action, used only by the ivAdd button's broadcast built in onUpdateWidget.
     */
    private static final String FAST_CREATE = "RemindWidgetProvider_FAST_CREATE";

    /**
     * Public action handled the same way as REFRESH_WIDGET: it re-renders every instance and
     * resets the refresh timer.
     */
    public static final String UPDATE_ALL_WIDGET = "UPDATE_ALL_WIDGET";


    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {

    }

    // 第一次添加到桌面时调用
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    // 最后一个实例被移除时调用，停止定时刷新
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        WidgetRefreshManager.getInstance(context).stopTimer();
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Custom actions are matched by separate ifs rather than else-if. Blocks that open an activity
     * or show a toast may return early and skip super.onReceive. Standard widget broadcasts fall
     * through to super.onReceive, which dispatches them to onUpdate, onDeleted and the other
     * callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        final AppWidgetManager appWidgetManager =   AppWidgetManager.getInstance(context);
        // Returns at once, without calling super.onReceive, when Util.isLocal(action) is true.
        if (Util.isLocal(action)) return;

        final AppWidgetManager mgr =  AppWidgetManager.getInstance(context);
        final ComponentName cn = new ComponentName(context, RemindWidgetProvider.class);

        // 快速新建：打开该小部件关联的便签
        if (action.equals(FAST_CREATE)) {
            // The tap is ignored when Util.isFastClick() is true; with NEW_TASK plus MULTIPLE_TASK
            // below, each accepted tap starts a new MainActivity task.
            if (Util.isFastClick()) return;

            // The widget id comes from EXTRA_APPWIDGET_ID and defaults to -1; it is used as the
            // SPUtil key, e.g. widget 17 looks up the note id saved under "17".
            int emptyViewId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            String id = SPUtil.getString( String.valueOf(emptyViewId));
            if (Util.isLocal(id))return;

            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(id);
            LogUtil.i("bean==null"+(remindBean==null));
            if (remindBean == null)return;

            // Refuses to open the note, showing a toast instead, while BaseApplication reports a
            // remind refresh or LoadNoteShowUtil lists this note id.
            if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(remindBean.getNote_id())) {
                ToastUtil.show("当前便签正在上传,请稍后再来操作");
                return;
            }
            // A team note (team_id not passing Util.isLocal) or a note with privacy "on" requires
            // Util.isLogin(); otherwise a login toast is shown and nothing opens.
            if ((!Util.isLocal(remindBean.getTeam_id()) || "on".equals(remindBean.getPrivacy())) && !Util.isLogin()) {
                ToastUtil.show("请先登录");
                return;
            }
            // MainActivity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
            // required. The extras open the note in change mode as a widget-launched RemindNote
            // with isFastCreate true.
            Intent i = new Intent(BaseApplication.getInstance(), MainActivity.class);
            i.putExtra("background", remindBean.getTheme());
            i.putExtra("note_id", id);
            i.putExtra("type", "change");
            i.putExtra("note_type", "RemindNote");
            i.putExtra("isWidget", true);
            i.putExtra("isFastCreate", true);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            BaseApplication.getInstance().startActivity(i);
        }

        // 如果是刷新table数据
        if (action.equals(REFRESH_WIDGET)) {
            // Re-renders every instance of this provider, then resets the WidgetRefreshManager
            // timer.
            int[] appIds = appWidgetManager.getAppWidgetIds(cn);
            for (int appWidgetId : appIds) {
                onUpdateWidget(context,mgr,appWidgetId);
            }
            WidgetRefreshManager.getInstance(context).resetTimer();
        }

        // 是否通过点击列表子项：启动MainView
        if (action.equals(COLLECTION_VIEW_ACTION)) {
            // The note id is looked up under the "widgetid" extra, defaulting to 0. The MainLayout
            // click intent built in onUpdateWidget sets this extra, and list-row clicks merge
            // their fill-in intent into the template registered for R.id.listview.
            String noteID = SPUtil.getString( String.valueOf(intent.getIntExtra("widgetid", 0)));
            if (Util.isLocal(noteID)) return;

            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteID);
            if (remindBean==null)return;

            int appWidgetId = intent.getIntExtra("widgetid", 0);
            int viewIndex = intent.getIntExtra(COLLECTION_VIEW_EXTRA, 0);
            Intent i = new Intent(BaseApplication.getInstance(), MainActivity.class);
            i.putExtra("background", remindBean.getTheme());
            i.putExtra("note_id", noteID);
            i.putExtra("type", "change");
            i.putExtra("note_type", "RemindNote");
            i.putExtra("isWidget", true);
            // Same launch as FAST_CREATE, except that isFastCreate is false and no upload or login
            // check runs first.
            i.putExtra("isFastCreate", false);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            BaseApplication.getInstance().startActivity(i);
        }

        // 更新所有控件
        if (action.equals(UPDATE_ALL_WIDGET)) {
            int[] appIds = appWidgetManager.getAppWidgetIds(cn);
            for (int appWidgetId : appIds) {
                onUpdateWidget(context, mgr, appWidgetId);
            }
            WidgetRefreshManager.getInstance(context).resetTimer();
        }

        // 点击刷新按钮：同步数据
        if (action.equals(REFRESH_NOTE)) {
            // Only one sync runs at a time: while DataSyncUtil.isLoading() is true, a toast is
            // shown and no load starts.
            if (DataSyncUtil.getInstance().isLoading()){
                ToastUtil.show("正在刷新中");
                return;
            }
            DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(String msg) {
                    // A failure is reported through handler with what = 1, which shows the failure
                    // toast; onSuccess and onProgress do nothing.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onProgress(float progress, String msg) {

                }
            });
        }

        // Hands the intent to AppWidgetProvider so system widget broadcasts reach onUpdate,
        // onDeleted, onDisabled and onRestored.
        super.onReceive(context, intent);
    }

    /**
     * Created along with the provider instance and bound to that thread's Looper. A what of 0
     * shows a success toast, 1 shows a failure toast, and any other value is ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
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
     * Renders each id the system passes in, then starts the WidgetRefreshManager timer.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtil.i( "onUpdate","onUpdate");

        Log.i("onUpdate", "counter = " + appWidgetIds.length);

        for (int appWidgetId : appWidgetIds) {
            onUpdateWidget(context,appWidgetManager,appWidgetId);
        }
        WidgetRefreshManager.getInstance(context).startTimer();

    }

    // 更新所有控件
    private void onUpdateWidget(final Context context, final AppWidgetManager appWidgetManager, int appWidgetId) {

        // A fresh RemoteViews is built on each call and sent with updateAppWidget, so every view
        // starts from its layout defaults. The empty view is shown in three cases: the SPUtil note
        // id passes Util.isLocal, RemindUntils finds no bean, or the note has a team_id while
        // RoleCheckUtil.isFree() is true.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(),  R.layout.android_remind_widget);

        // 查找当前Id 保存的便签bean  --- 没有显示空视图
        if (Util.isLocal(SPUtil.getString( String.valueOf(appWidgetId)))) {
            showNotRelatedView(context,remoteView,appWidgetManager,appWidgetId);
            return;
        }
        // 有则查找是否存在 没有显示空视图
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(SPUtil.getString( String.valueOf(appWidgetId)));
        if (remindBean==null){
            showNotRelatedView(context,remoteView,appWidgetManager,appWidgetId);
            return;
        }
        // 有则判断是否为普通版 且 便签为团队便签 如果见证显示空视图
        if (StringUtils.isNotNull(remindBean.getTeam_id()) && RoleCheckUtil.isFree()) {
            showNotRelatedView(context,remoteView,appWidgetManager,appWidgetId);
            return;
        }
        // 是否为团队便签
        boolean isTeamNote = Util.isLocal(remindBean.getTeam_id()) ? false : true;
        // 是否为私密便签
        boolean isPrivacy = Util.isLocal(remindBean.getPrivacy()) ? false : "on".equals(remindBean.getPrivacy()) ? true : false;

        // 是否为私密便签 -- 加锁的
        boolean isLockedNote = NoteJudgeUtil.GetNoteHavePrivacy(remindBean);
        // A locked note, as judged by NoteJudgeUtil.GetNoteHavePrivacy, shows the llEmpty panel in
        // place of the list.
        remoteView.setViewVisibility(R.id.llEmpty, isLockedNote ? View.VISIBLE : View.GONE);
        remoteView.setViewVisibility(R.id.listview, NoteJudgeUtil.GetNoteHavePrivacy(remindBean) ? View.GONE : View.VISIBLE);

        // 是否显示模块类型 为团队便签显示team图片 为加好锁的私密便签显示 加锁图片 为私密便签且 解了锁 显示 不加锁的
        remoteView.setViewVisibility(R.id.ivCommIcon, !isTeamNote && !isPrivacy ? View.GONE : View.VISIBLE);
        // Privacy is checked before team, so a private team note gets the lock or unlock icon
        // rather than the team icon. Example: with team_id set, privacy "on" and the note locked,
        // ivCommIcon is visible with the lock image and the word count is hidden.
        if (isPrivacy) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(remindBean)) {// 私密便签且为加锁
                // 加锁图片
                remoteView.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_lock_white_icon);
                // 加锁背景

                remoteView.setImageViewResource(R.id.ibEmptyIcon,R.mipmap.widget_sm_icon);
                remoteView.setTextViewText(R.id.tvFristNote,"此便签为私密便签，请先解锁再查看");
                // 隐藏总字数
                remoteView.setViewVisibility(R.id.tvNumberWords,View.GONE);
            } else {
                remoteView.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_unlock_white_icon);

                // 显示总字数
                remoteView.setViewVisibility(R.id.tvNumberWords,View.VISIBLE);
            }
        } else if (isTeamNote) {
            remoteView.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_team_white_icon);
            // 显示总字数
            remoteView.setViewVisibility(R.id.tvNumberWords,View.VISIBLE);
        } else {
            // 显示总字数
            remoteView.setViewVisibility(R.id.tvNumberWords,View.VISIBLE);
            remoteView.setViewVisibility(R.id.ivCommIcon,View.GONE);
        }

        // 便签标题
        remoteView.setTextViewText(R.id.tvNoteType, " " + remindBean.getTitle());
        // 以上则显示便签内容并且 刷新关联按钮设置成 关联---刷新按钮在不加锁的时候显示
        remoteView.setViewVisibility(R.id.ivRefresh, isPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(remindBean) ? View.GONE : View.VISIBLE);
        // The refresh, add and relevancy buttons are hidden together only for a private, locked
        // note.
        remoteView.setViewVisibility(R.id.ivAdd, isPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(remindBean) ? View.GONE : View.VISIBLE);
        // 关联按钮，私密便签且加锁后隐藏，其他情况显示
        remoteView.setViewVisibility(R.id.ivRelevancy, isPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(remindBean) ? View.GONE : View.VISIBLE);
        // 设置adapter,绑定 listView adapter
        Intent serviceIntent = new Intent(context, RemindWidgetService.class);
        // Each widget gets its own action so the service intents differ under Intent.filterEquals.
        // Extras alone do not make them differ, so without this the widgets would share one bound
        // RemoteViewsFactory.
        serviceIntent.setAction(String.valueOf(appWidgetId));// 每个小部件使用唯一的 action
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        serviceIntent.putExtra("id", remindBean.getNote_id());
        // RemindWidgetService builds the list rows; notifyAppWidgetViewDataChanged makes its
        // factory reload its data.
        remoteView.setRemoteAdapter(R.id.listview, serviceIntent);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listview);

        // 跳转到选择选择
        Intent choseNoteIntent = new Intent(context, ChoseWidgetActivity.class);
        choseNoteIntent.putExtra("type", 2);
        choseNoteIntent.putExtra("appWidgetId", appWidgetId);
        // Every PendingIntent here uses request code 0, so the per-widget category is what keeps
        // one widget's intent from matching another widget's, which FLAG_UPDATE_CURRENT would then
        // overwrite.
        choseNoteIntent.addCategory("提醒--选择--" + String.valueOf(appWidgetId));
        choseNoteIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        choseNoteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Opens ChoseWidgetActivity with type 2 to pick the note for this widget.
        PendingIntent choseNote = PendingIntent.getActivity(context, 0, choseNoteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.ivRelevancy, choseNote);

        // 跳转到新增便签界面action
        Intent addNoteIntent = new Intent(context, RemindWidgetProvider.class);
        addNoteIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        addNoteIntent.putExtra("appWidgetId", appWidgetId);
        addNoteIntent.setAction(FAST_CREATE);
        addNoteIntent.addCategory("提醒添加---" + appWidgetId);
        // Tapping ivAdd broadcasts FAST_CREATE back to this provider, carrying the widget id.
        PendingIntent backgroundPendingIntent = PendingIntent.getBroadcast(context, 0, addNoteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.ivAdd, backgroundPendingIntent);

        // 跳入便签采用广播形式，发给自己，在onReceive进行便签跳转
        Intent templateIntent = new Intent(context, RemindWidgetProvider.class);
        templateIntent.setAction(COLLECTION_VIEW_ACTION);
        templateIntent.putExtra("widgetid", appWidgetId);
        templateIntent.addCategory("提醒布局----" + appWidgetId);
        // Tapping anywhere on MainLayout broadcasts COLLECTION_VIEW_ACTION with the "widgetid"
        // extra that onReceive reads.
        PendingIntent templatePendingIntent = PendingIntent.getBroadcast(context, 0, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.MainLayout, templatePendingIntent);

        // 在点击子view时 跳转到RemindWidgetProvider中接收子view的点击事件 ，进行跳转
        Intent clickIntentTemplate = new Intent(context, RemindWidgetProvider.class);
        // Template for list-row clicks. It must be FLAG_MUTABLE so each row's fill-in intent can
        // be merged into it, whereas the single-target intents are immutable.
        clickIntentTemplate.setAction(COLLECTION_VIEW_ACTION);
        clickIntentTemplate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        clickIntentTemplate.addCategory("提醒----" + appWidgetId);

        // 设置模版
        PendingIntent pendingIntentTemplate = PendingIntent.getBroadcast(context, 0, clickIntentTemplate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // 设置模版
        remoteView.setPendingIntentTemplate(R.id.listview, pendingIntentTemplate);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listview);

        //点击刷新所有控件内容
        Intent refAllnoteIntent = new Intent(context, RemindWidgetProvider.class);
        // The refresh button triggers REFRESH_NOTE, which starts a data sync rather than just
        // redrawing.
        refAllnoteIntent.setAction(REFRESH_NOTE);
        refAllnoteIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        refAllnoteIntent.putExtra("appWidgetId", appWidgetId);
        PendingIntent conversionItemSelectedIntent =
                PendingIntent.getBroadcast(context, 0, refAllnoteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.ivRefresh, conversionItemSelectedIntent);

        if (appWidgetManager != null) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteView);
        }
    }

    // 没有关联便签
    private void showNotRelatedView(Context context,RemoteViews remoteView,AppWidgetManager appWidgetManager,int appWidgetId){
        // 显示空界面
        remoteView.setViewVisibility(R.id.llEmpty,View.VISIBLE);
        // Empty state: the list, refresh, add, relevancy and word-count views are hidden, and a
        // placeholder icon and prompt are shown.
        remoteView.setViewVisibility(R.id.listview,View.GONE);

        // 不显示刷新按钮
        remoteView.setViewVisibility(R.id.ivRefresh,View.GONE);
        remoteView.setImageViewResource(R.id.ivCommIcon,R.mipmap.widget_tx_icon);
        remoteView.setTextViewText(R.id.tvNoteType,"提醒便签");
        // 不显示字数
        remoteView.setViewVisibility(R.id.tvNumberWords,View.GONE);

        remoteView.setImageViewResource(R.id.ibEmptyIcon,R.mipmap.widget_gl_icon);
        remoteView.setTextViewText(R.id.tvFristNote,"暂未关联便签，点击关联一张便签");

        remoteView.setViewVisibility(R.id.ivRelevancy,View.GONE);
        // 不显示添加按钮
        remoteView.setViewVisibility(R.id.ivAdd,View.GONE);

        // 关联按钮
        Intent pasterIntent = new Intent(context, ChoseWidgetActivity.class);
        pasterIntent.putExtra("type", 2);
        pasterIntent.putExtra("appWidgetId", appWidgetId);
        // Same category and extras as the ivRelevancy intent in onUpdateWidget, so both map to one
        // PendingIntent per widget.
        pasterIntent.addCategory("提醒--选择--"+String.valueOf(appWidgetId));
        pasterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        pasterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent choseNote = PendingIntent.getActivity(context, 0, pasterIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // In this state the whole MainLayout opens the note picker instead of broadcasting
        // COLLECTION_VIEW_ACTION.
        remoteView.setOnClickPendingIntent(R.id.MainLayout,choseNote);

        if (appWidgetManager != null) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteView);
        }
    }
}

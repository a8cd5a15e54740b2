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
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

/**
 * Widget instances share no state here beyond the SPUtil entries keyed by widget id and the
 * handler used for sync toasts.
 */
public class ToDoWidgetProvider extends AppWidgetProvider {
    /**
     * These strings are Intent actions for broadcasts aimed back at this provider; SET_DO doubles
     * as a boolean extra key and COLLECTION_VIEW_EXTRA is only an extra key.
     */
    public static final String REFRESH_WIDGET = "com.oitsme.ToDoWidgetProvider.REFRESH_WIDGET";//刷新Widget
    public static final String COLLECTION_VIEW_ACTION = "com.oitsme.ToDoWidgetProvider.COLLECTION_VIEW_ACTION";//进入编辑页面
    public static final String SET_DO = "com.oitsme.ToDoWidgetProvider.SET_DO";//切换待办完成状态
    public static final String COLLECTION_VIEW_EXTRA = "com.oitsme.ToDoWidgetProvider.COLLECTION_VIEW_EXTRA";
    public static final String REFRESH_NOTE = "com.oitsme.ToDoWidgetProvider.REFRESH_NOTE";//同步便签数据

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
        // onDisabled runs when the last instance of this widget is removed, so nothing is left for
        // the periodic refresh to redraw.
        WidgetRefreshManager.getInstance(context).stopTimer();
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Size and option changes are ignored, and super is not called, so nothing is redrawn on
     * resize.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {

    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getInstance());
        // When Util.isLocal reports the action, the broadcast is dropped before any branch,
        // including super.onReceive, so standard widget updates are skipped too.
        if (Util.isLocal(action)) {
            return;
        }
        AppWidgetManager appWidgetManager1 = AppWidgetManager.getInstance(BaseApplication.getInstance());
        ComponentName componentName = new ComponentName(BaseApplication.getInstance(), ToDoWidgetProvider.class);
        // Quick-add from the widget's add button: the widget id arrives as EXTRA_APPWIDGET_ID
        // (default -1), and a null SPUtil entry for that id means no note is linked, so nothing
        // happens.
        if (action.equals(FAST_CREATE)) {
            // A true Util.isFastClick ends handling here, so a repeated tap does not open a second
            // editor.
            if (Util.isFastClick())
                return;
            int id = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    -1);
            String noteid = SPUtil.getNullString(
                    String.valueOf(id));
            if (noteid == null) {
                return;
            }
            String team_id = SPUtil.getString(
                    String.valueOf(id) + "_team", "");
            StandBysBean standBysBean = StandByUntils.getInstance()
                    .selectNoteId(noteid, team_id);
            if (standBysBean == null) {
                return;
            }
            // The editor is not opened while the app-wide to-do refresh flag is set or
            // LoadNoteShowUtil.isexist reports this note; the user gets a "syncing, try later"
            // toast instead.
            if (BaseApplication.getInstance().getTodoRefresh()
                    || LoadNoteShowUtil.isexist(standBysBean.getNote_id())) {
                ToastUtil.show("正在同步数据,请稍后再来操作");
                return;
            }
            // A login is required when the note has a team id or privacy is "on"; purely local,
            // non-private notes open without one.
            if ((!Util.isLocal(standBysBean.getTeam_id())
                    || "on".equals(standBysBean.getPrivacy()))
                    && !Util.isLogin()) {
                ToastUtil.show("请先登录");
                return;
            }
            // The start comes from the application context, not an Activity, so
            // FLAG_ACTIVITY_NEW_TASK is required; isFastCreate true distinguishes this entry from
            // a plain tap on the widget.
            Intent editItem = new Intent(BaseApplication.getInstance(), MainActivity.class);

            editItem.putExtra("background", standBysBean.getTheme());
            editItem.putExtra("note_id", noteid);
            editItem.putExtra("type", "change");
            editItem.putExtra("note_type", "ToDoNote");
            editItem.putExtra("isWidget", true);
            editItem.putExtra("team_id", standBysBean.getTeam_id());
            editItem.putExtra("isFastCreate", true);
            editItem.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            BaseApplication.getInstance().startActivity(editItem);

        }
        //刷新Widget
        if (action.equals(REFRESH_WIDGET)) {
            // Redraws every instance of this provider, then restarts the refresh timer so the next
            // automatic refresh is counted from now.
            int[] ids = appWidgetManager.getAppWidgetIds(componentName);
            //更新
            for (int appWidgetId : ids) {
                onUpdateWidget(context, appWidgetManager1, appWidgetId);
            }
            WidgetRefreshManager.getInstance(context).resetTimer();
        }

        // Handles both a tap on the header layout and a tap on a list row; the row case is told
        // apart by the SET_DO extra.
        if (action.equals(COLLECTION_VIEW_ACTION)) {
            // The widget id is read from "widgetid", not EXTRA_APPWIDGET_ID. The list template
            // intent only sets EXTRA_APPWIDGET_ID, so for row taps "widgetid", SET_DO and
            // "chunkid" must come from the row's fill-in intent.
            int noteId = intent.getIntExtra("widgetid", 0);

            String noteid = SPUtil.getNullString(
                    String.valueOf(noteId));
            if (noteid == null) {
                return;
            }
            String team_id = SPUtil.getString(
                    String.valueOf(noteId) + "_team", "");
            StandBysBean standBysBean = StandByUntils.getInstance()
                    .selectNoteId(noteid, team_id);
            if (standBysBean == null) {
                return;
            }


            int appWidgetId = 0, viewIndex = 0;
            appWidgetId = intent.getIntExtra("widgetid", 0);
            viewIndex = intent.getIntExtra(ToDoWidgetProvider.COLLECTION_VIEW_EXTRA, 0);
            boolean do_done = intent.getBooleanExtra(ToDoWidgetProvider.SET_DO, false);
            // Without SET_DO the note opens in MainActivity as a normal edit, and the widget id is
            // passed so the editor knows which widget launched it.
            if (!do_done) {
                Intent editItem = new Intent(BaseApplication.getInstance(), MainActivity.class);

                editItem.putExtra("background", standBysBean.getTheme());
                editItem.putExtra("note_id", noteid);
                editItem.putExtra("type", "change");
                editItem.putExtra("note_type", "ToDoNote");
                editItem.putExtra("isWidget", true);
                editItem.putExtra("team_id", standBysBean.getTeam_id());
                editItem.putExtra("isFastCreate", false);
                editItem.putExtra("appWidgetId", appWidgetId);
                editItem.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                BaseApplication.getInstance().startActivity(editItem);
            } else {
                // The widget is redrawn once before the toggle and again from either callback
                // after the chunk has been written.
                onUpdateWidget(context, appWidgetManager1, noteId);
                String chunkid = intent.getStringExtra("chunkid");
                StandBysChildBean fragmentBean = StandByChildUntils.getInstance().selectChunkId(chunkid);
                if (fragmentBean == null) {
                    return;
                }
                // done is the target state, the opposite of the chunk's current one: tapping a
                // finished item gives done == false, which means undo.
                boolean done = !NoteJudgeUtils.isDone(fragmentBean);

                UserMessageBean my = UserMessageHelper.getInstance().getUserMessageBean();
                // True only for a team note whose assignee list is non-empty, is not
                // FolderKeyUtils.all and lacks the current user. Commas are wrapped around both
                // sides so ids match whole: list "12,345" with user "34" gives ",12,345," which
                // does not contain ",34,", while a plain contains would match.
                boolean not_notice_me = (!StringUtils.isNull(standBysBean.getTeam_id()) && !StringUtils.isNull(fragmentBean.getNotify_user_ids()) && !FolderKeyUtils.all.equals(fragmentBean.getNotify_user_ids()) && !("," + fragmentBean.getNotify_user_ids() + ",").contains("," + my.getUser_id() + ","));

                boolean is_canOperate = NoteJudgeUtils.judgeRoleCanOperate(standBysBean.getTeam_id());
                boolean is_donner = my.getUser_id().equals(fragmentBean.getDoer_id());

                // finish marks a refused toggle and str holds the toast text. Marking done is
                // refused for a non-assignee or when NoteJudgeUtils.isOverMe holds. Undoing is
                // refused when the user is neither the doer nor permitted by the team role.
                boolean finish = false;
                String str = "";
                ///如果当前是操作已完成
                if (done) {
                    ///如果没包含自己
                    if (not_notice_me) {
                        str = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                        finish = true;
                    } else if (NoteJudgeUtils.isOverMe(fragmentBean)) {
                        str = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                        finish = true;
                    }
                }
                ///如果当前是操作未完成
                else {
                    ///如果我不是完成人
                    if (!is_donner) {
                        //且没有操作权限
                        if (!is_canOperate) {
                            // A done value of "on" means the item was completed, so the message
                            // talks about completion; any other value is reported as abandoned.
                            if ("on".equals(fragmentBean.getDone())) {
                                str = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                            } else {
                                str = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                            }

                            finish = true;
                        }
                    }
                }

                if (finish) {
                    ToastUtil.show(str);
                    return;
                }
                // The toggle runs through the view helper, and both callbacks redraw the widget.
                // isChain false shows a "local operation succeeded" toast instead of a plain
                // success message.
                NoteViewOperationHelper.getInstance()
                        .todo_chunk_done_widget_view(fragmentBean, done, false, false, "", new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object o, boolean isChain) {
                                if (isChain) {
                                    ToastUtil.show("操作成功");
                                } else {
                                    ToastUtil.show("本地操作成功");
                                }
                                onUpdateWidget(context, appWidgetManager1, noteId);
                            }

                            @Override
                            public void onError(String errorInfo) {
                                ToastUtil.show(errorInfo);
                                onUpdateWidget(context, appWidgetManager1, noteId);
                            }
                        });
            }
        }

        //刷新全部Widget
        if (action.equals("UPDATE_ALL_WIDGET")) {
            int[] ids = appWidgetManager.getAppWidgetIds(componentName);
            //更新
            for (int appWidgetId : ids) {
                onUpdateWidget(context, appWidgetManager1, appWidgetId);
            }
            WidgetRefreshManager.getInstance(context).resetTimer();
        }
        // Wired to the refresh button. Only one sync runs at a time; a second tap during loading
        // shows a toast and returns.
        if (action.equals(REFRESH_NOTE)) {
            if (DataSyncUtil.getInstance().isLoading()) {
                ToastUtil.show("正在刷新中");
                return;
            }
            DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
                @Override
                public void onProgress(float progress, String name) {
                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(String errorMsg) {
                    // Failure reaches the toast through the handler, so the message is shown on
                    // the looper thread that created the handler rather than on whatever thread
                    // runs the callback. onSuccess posts nothing, so the handler's what == 0 case
                    // is never sent from here.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);

                }
            });

        }
        // super.onReceive dispatches the standard widget broadcasts, such as APPWIDGET_UPDATE to
        // onUpdate. Any early return above skips it.
        super.onReceive(BaseApplication.getInstance(), intent);
    }

    /**
     * Called by the system for scheduled and first-time updates with the ids of the instances to
     * draw.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        LogUtil.i("onUpdate", "onUpdate");
        Log.i("onUpdate", "counter = " + appWidgetIds.length);
        for (int appWidgetId : appWidgetIds) {
            onUpdateWidget(context, appWidgetManager, appWidgetId);
        }

        WidgetRefreshManager.getInstance(context).resetTimer();
    }

    /**
     * Private because only the add-button PendingIntent built in onUpdateWidget sends this action.
     */
    private static final String FAST_CREATE = "ToDoWidgetProvider_FAST_CREATE";//快速创建

    /**
     * Builds a fresh RemoteViews for one widget and shows the "not linked" layout in three cases:
     * no SPUtil entry for the id, no note found for that id and team, or a team note while
     * RoleCheckUtil.isFree() holds.
     */
    private void onUpdateWidget(Context context,
                                AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews rv = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.android_todo_widget);
        if (SPUtil.getNullString(String.valueOf(appWidgetId)) != null) {
            String team_id = SPUtil.getString(
                    String.valueOf(appWidgetId) + "_team",
                    "");
            String id = SPUtil.getString(
                    String.valueOf(appWidgetId), "");
            StandBysBean fn = StandByUntils.getInstance()
                    .selectNoteId(id, team_id);
            if (fn != null) {
                if (StringUtils.isNotNull(fn.getTeam_id())
                        && RoleCheckUtil.isFree()) {
                    showNotRelatedView(context, rv, appWidgetManager, appWidgetId);

                } else {

                    // isPrivacy needs privacy to be exactly "on"; isTeam depends only on the team
                    // id.
                    boolean isTeam = !Util.isLocal(fn.getTeam_id());//是否为共享便签
                    boolean isPrivacy = !Util.isLocal(fn.getPrivacy()) && "on".equals(fn.getPrivacy());//是否为私密便签

                    // When NoteJudgeUtil.GetNoteHavePrivacy reports the note as locked, the list
                    // is hidden and the empty panel shows instead; for a private note that panel
                    // carries the lock icon and an "unlock to view" text.
                    rv.setViewVisibility(R.id.llEmpty, NoteJudgeUtil.GetNoteHavePrivacy(fn) ? View.VISIBLE : View.GONE);
                    rv.setViewVisibility(R.id.listview, NoteJudgeUtil.GetNoteHavePrivacy(fn) ? View.GONE : View.VISIBLE);

                    rv.setViewVisibility(R.id.ivCommIcon, isTeam || isPrivacy ? View.VISIBLE : View.GONE);
                    if (isPrivacy) {
                        if (NoteJudgeUtil.GetNoteHavePrivacy(fn)) {
                            rv.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_lock_white_icon);
                            rv.setImageViewResource(R.id.ibEmptyIcon, R.mipmap.widget_sm_icon);
                            rv.setTextViewText(R.id.tvFristNote, "此便签为私密便签，请先解锁再查看");
                            rv.setViewVisibility(R.id.tvNumberWords, View.GONE);
                        } else {
                            rv.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_unlock_white_icon);
                            rv.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
                        }
                    } else if (isTeam) {
                        rv.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_title_team_white_icon);
                        rv.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
                    } else {
                        rv.setViewVisibility(R.id.tvNumberWords, View.VISIBLE);
                        rv.setViewVisibility(R.id.ivCommIcon, View.GONE);
                    }
                    ///显示便签名称
                    rv.setTextViewText(R.id.tvNoteType, " " + fn.getTitle());
                    // While a private note is locked, the refresh, add and link buttons are hidden
                    // so no action can reach its content from the widget.
                    rv.setViewVisibility(R.id.ivRefresh, (isPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(fn)) ? View.GONE : View.VISIBLE);
                    rv.setViewVisibility(R.id.ivAdd, (isPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(fn)) ? View.GONE : View.VISIBLE);
                    rv.setViewVisibility(R.id.ivRelevancy, (isPrivacy && NoteJudgeUtil.GetNoteHavePrivacy(fn)) ? View.GONE : View.VISIBLE);

                    // The action is set to the widget id because RemoteViewsService matches
                    // binding intents with Intent.filterEquals, which ignores extras. Without a
                    // distinct action, every widget would share one list factory and show the same
                    // note.
                    Intent adapter = new Intent(BaseApplication.getInstance(), ToDoWidgetService.class);
                    adapter.setAction(String.valueOf(appWidgetId));
                    adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    adapter.putExtra("id", fn.getNote_id());
                    rv.setRemoteAdapter(R.id.listview, adapter);

                    // Asks the list factory to reload its rows so changed items appear even when
                    // the adapter intent itself is unchanged.
                    if (null != appWidgetManager) {
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId,
                                R.id.listview);
                    }

                    //关联小组件
                    Intent editItent = new Intent(BaseApplication.getInstance(), ChoseWidgetActivity.class);
                    editItent.putExtra("type", 1);
                    editItent.putExtra("appWidgetId", appWidgetId);
                    editItent.addCategory("待办" + "--" + "选择" + "---" + String.valueOf(appWidgetId));
                    editItent.putExtra("appWidgetId", appWidgetId);
                    editItent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    PendingIntent editPendingIntent1 = PendingIntent.getActivity(BaseApplication.getInstance(), 0, editItent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    rv.setOnClickPendingIntent(R.id.ivRelevancy, editPendingIntent1);

                    //快速添加待办
                    Intent fastCreate = new Intent(BaseApplication.getInstance(), ToDoWidgetProvider.class);
                    fastCreate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                            appWidgetId);
                    fastCreate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                            appWidgetId);
                    fastCreate.setAction(FAST_CREATE);
                    fastCreate.addCategory("待办" + "添加" + "---" + appWidgetId);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(BaseApplication.getInstance(), 0, fastCreate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    rv.setOnClickPendingIntent(R.id.ivAdd, pendingIntent);


                    //进入便签
                    Intent collectionView = new Intent(BaseApplication.getInstance(), ToDoWidgetProvider.class);
                    collectionView.setAction(COLLECTION_VIEW_ACTION);
                    collectionView.putExtra("widgetid", appWidgetId);
                    collectionView.addCategory("待办布局" + "----" + appWidgetId);
                    PendingIntent mainView = PendingIntent.getBroadcast(BaseApplication.getInstance(), 0, collectionView, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    rv.setOnClickPendingIntent(R.id.MainLayout, mainView);

                    // This is the template merged with each row's fill-in intent. It must be
                    // FLAG_MUTABLE because the platform can only add a row's extras to a mutable
                    // PendingIntent.
                    Intent editIntent = new Intent(BaseApplication.getInstance(),
                            ToDoWidgetProvider.class);
                    editIntent.setAction(COLLECTION_VIEW_ACTION);
                    editIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                            appWidgetId);
                    editIntent.addCategory("待办" + "----" + appWidgetId);
                    PendingIntent editPendingIntent = PendingIntent.getBroadcast(BaseApplication.getInstance(), 0, editIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    rv.setPendingIntentTemplate(R.id.listview,
                            editPendingIntent);
                    if (null != appWidgetManager) {
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId,
                                R.id.listview);
                    }

                    // The refresh intent has no per-widget category, so all widgets share one
                    // PendingIntent. REFRESH_NOTE handling never reads the widget id, so this
                    // makes no difference.
                    Intent refreshItent = new Intent(BaseApplication.getInstance(), ToDoWidgetProvider.class);
                    refreshItent.setAction(REFRESH_NOTE);
                    refreshItent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    refreshItent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(BaseApplication.getInstance(), 0, refreshItent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    rv.setOnClickPendingIntent(R.id.ivRefresh, refreshPendingIntent);
                    if (null != appWidgetManager) {
                        // Every view change above reaches the widget only through this call.
                        appWidgetManager.updateAppWidget(appWidgetId, rv);
                    }
                }
            } else {
                showNotRelatedView(context, rv, appWidgetManager, appWidgetId);
            }
        } else {
            showNotRelatedView(context, rv, appWidgetManager, appWidgetId);
        }
    }

    /**
     * 未关联便签时的显示内容
     */
    private void showNotRelatedView(Context context,
                                    RemoteViews rv, AppWidgetManager appWidgetManager, int appWidgetId) {
        rv.setViewVisibility(R.id.llEmpty, View.VISIBLE);
        rv.setViewVisibility(R.id.listview, View.GONE);
        rv.setViewVisibility(R.id.ivRefresh, View.GONE);

        rv.setImageViewResource(R.id.ivCommIcon, R.mipmap.widget_db_icon);
        rv.setTextViewText(R.id.tvNoteType, "待办便签");
        rv.setViewVisibility(R.id.tvNumberWords, View.GONE);
        rv.setImageViewResource(R.id.ibEmptyIcon, R.mipmap.widget_gl_icon);
        rv.setTextViewText(R.id.tvFristNote, "暂未关联便签，点击关联一张便签");

        rv.setViewVisibility(R.id.ivRelevancy, View.GONE);
        rv.setViewVisibility(R.id.ivAdd, View.GONE);

        //关联小组件
        Intent editItent = new Intent(BaseApplication.getInstance(), ChoseWidgetActivity.class);
        editItent.putExtra("type", 1);
        editItent.putExtra("appWidgetId", appWidgetId);
        editItent.addCategory("待办" + "--" + "选择" + "---" + String.valueOf(appWidgetId));
        editItent.putExtra("appWidgetId", appWidgetId);
        editItent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent editPendingIntent1 = PendingIntent.getActivity(BaseApplication.getInstance(), 0, editItent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Here the entire layout, not the link button, carries the chooser intent, which replaces
        // the header's edit action used when a note is linked.
        rv.setOnClickPendingIntent(R.id.MainLayout, editPendingIntent1);

        if (null != appWidgetManager) {
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }

    /**
     * Shows the result of a note sync as a toast: what 0 reports success and what 1 reports
     * failure; any other value is ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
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
}

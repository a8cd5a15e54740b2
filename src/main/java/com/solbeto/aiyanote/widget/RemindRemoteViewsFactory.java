/*
 * Supplies rows for a widget list of one note's reminders, loaded from
 * RemindChildUntils.selectNoteIdUnDelete into mDate. The constructor loads them for the note id in
 * the intent's "id" extra. Each onDataSetChanged reloads them using the note id stored in SPUtil
 * under the widget id. getViewAt turns a reminder into a row with its pattern label, its content,
 * an icon and time-based colour for one-time reminders, and a fill-in intent carrying the widget
 * id and row position.
 */
package com.solbeto.aiyanote.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
RemoteViewsFactory 的任务是返回需要显示在 Widget 中的每一个 Item Widget，在对应的 position(索引)位置，
也负责保存要显示在 List 的数据
 */
public class RemindRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    // 在 Logcat 中输出数据日志时用的 TAG
    private static final String TAG = "Widget";

    // 上下文对象
    private Context mContext;

    //提醒list
    private List<RemindChildBean> mDate = new ArrayList<>();



    // 小部件 ID
    private int mAppWidgetId;

    // 小部件 ID，用于读取关联的便签
    private int getmAppWidgetId;

    // 与指定的 RemindRemoteViewsService 相关联的上下文
    public RemindRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;

        // 获取小部件 ID
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);



        String noteId = intent.getStringExtra("id");
        // Both fields read the same extra with default 0; getmAppWidgetId is the one used for the
        // SPUtil key and the fill-in intent.
        getmAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        // Loads the reminders at once for the note named in the intent.
        getDateList(noteId);
    }

    //获取数据
    private void getDateList(String noteId) {
        // A note id that Util.isLocal accepts leaves the list empty without a query.
        if (Util.isLocal(noteId)) {
            if (!mDate.isEmpty()) {
                mDate.clear();
            }
            return;
        }
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteIdUnDelete(noteId);
        if (!mDate.isEmpty()) {
            mDate.clear();
        }
        // The list is replaced rather than appended to, so repeated loads never duplicate rows.
        mDate.addAll(list);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        //实时更新list
        String noteId = SPUtil.getString(String.valueOf(getmAppWidgetId));
        if (!Util.isLocal(noteId)) {
            List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteIdUnDelete(noteId);
            if (!mDate.isEmpty()) {
                mDate.clear();
            }
            mDate.addAll(list);
        } else {
            if (!mDate.isEmpty()) {
                mDate.clear();
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        if (null == mDate) {
            mDate = new ArrayList<>();
        }
        return mDate.size();


    }

    @Override
    public RemoteViews getViewAt(int position) {
        //   widget_remind_child_item_layout 是 ListView 中每一项的布局，会被呈现在 Widget 界面上。
        RemoteViews rv = new RemoteViews(mContext.getPackageName(),
                R.layout.widget_remind_child_item_layout);
        // An out-of-range position returns the bare layout instead of calling get on the list.
        if (position >= mDate.size()) {
            return rv;
        }
        // The divider is hidden only on the last row: with three reminders, position 2 hides it
        // and positions 0 and 1 show it.
        if (position == mDate.size() - 1) {
            rv.setViewVisibility(R.id.line, View.GONE);
        } else {
            rv.setViewVisibility(R.id.line, View.VISIBLE);
        }

        RemindChildBean remindChildBean = mDate.get(position);
        // The lunar and solar yearly patterns get the same label. A pattern not listed leaves
        // tvRemind as the freshly inflated layout sets it.
        switch (remindChildBean.getRemind_pattern()) {
            case "once":
                rv.setTextViewText(R.id.tvRemind, "单次");
                break;

            case "every_day":
                rv.setTextViewText(R.id.tvRemind, "每天");
                break;

            case "every_week":
                rv.setTextViewText(R.id.tvRemind, "每周");
                break;

            case "every_month":
                rv.setTextViewText(R.id.tvRemind, "每月");
                break;

            case "every_lunar_year":
                rv.setTextViewText(R.id.tvRemind, "每年");
                break;

            case "every_solar_year":
                rv.setTextViewText(R.id.tvRemind, "每年");
                break;

            case "loop":
                rv.setTextViewText(R.id.tvRemind, "循环");
                break;
        }
        //更新界面
        if (remindChildBean.getRemind_pattern().equals("once")) {
            rv.setViewVisibility(R.id.ivRemind, View.VISIBLE);
            int year = remindChildBean.getRemind_year();
            int month = remindChildBean.getRemind_month();
            int day = remindChildBean.getRemind_day();
            int hour = remindChildBean.getRemind_hour();
            int minute = remindChildBean.getRemind_minute();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // Calendar.MONTH is zero-based while remind_month is one-based, so a stored 3 becomes
            // Calendar.MARCH, whose value is 2.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            long timeMil = calendar.getTimeInMillis();
            // A one-time reminder whose time has passed gets text_gay_color and an upcoming one
            // gets white; the icon is the same either way.
            if (System.currentTimeMillis() > timeMil) {
                rv.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_gay_color));
                rv.setImageViewResource(R.id.ivRemind, R.mipmap.remind_icon);
            } else {
                rv.setTextColor(R.id.content, mContext.getResources().getColor(R.color.white_text_clolor));
                rv.setImageViewResource(R.id.ivRemind, R.mipmap.remind_icon);
            }
        } else {
            // Repeating reminders hide the icon and always use the white text colour.
            rv.setViewVisibility(R.id.ivRemind, View.GONE);
            rv.setTextColor(R.id.content, mContext.getResources().getColor(R.color.white_text_clolor));
        }
        rv.setTextViewText(R.id.content, StringUtils.getContent(remindChildBean.getContent()));

        // 设置并监听每一个 Item 项，通过 Intent 传入 setOnClickFillInIntent()，并通过该 Intent 设置每一项中的单元
        Intent fillInIntent = new Intent();
        // When the row is tapped, these extras are merged into the template PendingIntent that the
        // widget set for this list.
        fillInIntent.putExtra("widgetid", getmAppWidgetId);
        fillInIntent.putExtra("com.oitsme.RemindWidgetProvider.COLLECTION_VIEW_EXTRA", position);
        rv.setOnClickFillInIntent(R.id.mLayout, fillInIntent);

        // 返回实现我们自定义的 RemoteViews
        return rv;
    }

    /**
     * Returning null makes the host show its default loading view.
     */
    @Override
    public RemoteViews getLoadingView() {
        // 显示加载为空时设置的 View，其中这里设置为 null

        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the one item layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // 根据索引位置获取当前位置的 ID
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public static void refresh(String id) {
    }
}

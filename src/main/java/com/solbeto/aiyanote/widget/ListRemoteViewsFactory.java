/*
 * Supplies the rows for a timeline widget's list, where each row is one undeleted TimeLineModeBean
 * entry of the linked note, loaded through TimeLineChildUntils. The constructor loads from the
 * intent's note id, while onCreate and onDataSetChanged reload from the note id stored in SPUtil
 * under the widget id. getViewAt formats each entry's reminder time and colours the row by whether
 * that time has passed. Row clicks add the widget id and position to the list's template intent.
 */
package com.solbeto.aiyanote.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * RemoteViewsFactory为RemoteViews的Adapter的工厂类，负责为RemoteViews提供数据。
 * Adapter连接后端的数据和前端的显示视图，是MVC模型的体现。通过Adapter可以很容易的绑定数据到 View 上。
 */
public class ListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private static final String TAG = "Widget";

    private Context mContext;
    //Intent参数
    private int mAppWidgetId;
    private List<TimeLineModeBean> mDate;
    private int getmAppWidgetId;

    /**
     * Both id fields read the "appWidgetId" extra; without it they are 0 and key "0" is looked up
     * later.
     */
    public ListRemoteViewsFactory(Context context, Intent intent) {
        this.mDate = new ArrayList<>();
        this.mContext = context;
        //在这里从Intent中将值取出
        mAppWidgetId = intent.getIntExtra("appWidgetId", 0);
        String args = intent.getStringExtra("id");
        getmAppWidgetId = intent.getIntExtra("appWidgetId", 0);
        getDateList(args);
    }

    /**
     * Empties the list and, unless Util.isLocal(id) holds, refills it from selectNoteIdUnDelete
     * with StringUtils.isInverted(id) as the second argument; a null or empty result leaves the
     * list empty.
     */
    private void getDateList(String id) {
        if (Util.isLocal(id)) {
            if (!mDate.isEmpty()) {
                mDate.clear();
            }
            return;
        }
        List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(id, StringUtils.isInverted(id));
        if (!mDate.isEmpty()) {
            mDate.clear();
        }
        if (timeLineModeBeans != null && !timeLineModeBeans.isEmpty()) {
            mDate.addAll(timeLineModeBeans);
        }
    }

    @Override
    public void onCreate() {
        // Reloads from the stored note id right after the constructor's load, so a note relinked
        // after the intent was built is the one shown.
        getDateList(SPUtil.getString(String.valueOf(getmAppWidgetId)));
    }

    /**
     * 数据发生改变时调用此方法
     */
    @Override
    public void onDataSetChanged() {
        String wNoteid = SPUtil.getString(String.valueOf(getmAppWidgetId));
        // With no stored note id the list is just emptied and the widget shows no rows.
        if (!Util.isLocal(wNoteid)) {
            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(wNoteid, StringUtils.isInverted(wNoteid));
            if (!mDate.isEmpty()) {
                mDate.clear();
            }
            if (timeLineModeBeans != null) {
                mDate.addAll(timeLineModeBeans);
            }
        } else {
            if (!mDate.isEmpty()) {
                mDate.clear();
            }
        }
    }

    @Override
    public int getCount() {
        if (mDate == null) {
            mDate = new ArrayList<TimeLineModeBean>();
        }
        return mDate.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.widget_timeline_child_item_layout);
        //防止数据源越界
        if (position >= mDate.size()) {
            return remoteView;
        }
        final TimeLineModeBean progressUpDate = mDate.get(position);

        // "00" pads day and minute to two digits: day 5 shows 05, and hour 9 with minute 7 shows
        // 9:07; month and hour are not padded.
        DecimalFormat df = new DecimalFormat("00");
        //month_day
        remoteView.setTextViewText(R.id.tvMonthDay, progressUpDate.getRemind_month() + "-" + df.format(Integer.valueOf(progressUpDate.getRemind_day())));
        //remind_hour,remind_minute
        remoteView.setTextViewText(R.id.tvHourMinite, progressUpDate.getRemind_hour() + ":" + df.format(Integer.valueOf(progressUpDate.getRemind_minute())));
        //content
        remoteView.setTextViewText(R.id.tvContent, StringUtils.getContent(progressUpDate.getContent()));

        int remind_year = progressUpDate.getRemind_year();

        int remind_month = progressUpDate.getRemind_month();
        int remind_day = progressUpDate.getRemind_day();
        int remind_hour = progressUpDate.getRemind_hour();
        int remind_minute = progressUpDate.getRemind_minute();

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, remind_year);
        // Calendar.MONTH counts from 0, so the stored 1-based month is shifted down by one;
        // seconds are zeroed below.
        cal.set(Calendar.MONTH, remind_month - 1);
        cal.set(Calendar.DAY_OF_MONTH, remind_day);
        cal.set(Calendar.HOUR_OF_DAY, remind_hour);
        cal.set(Calendar.MINUTE, remind_minute);
        cal.set(Calendar.SECOND, 0);
        long time = cal.getTimeInMillis();

        // 当前时间的毫秒值

        long mes = System.currentTimeMillis();

        //默认颜色颜色
        remoteView.setTextColor(R.id.tvMonthDay, mContext.getResources().getColor(R.color.text_gay_color));
        // Date and time text always use text_gay_color; only the content colour and the icon
        // depend on the time below.
        remoteView.setTextColor(R.id.tvHourMinite, mContext.getResources().getColor(R.color.text_gay_color));

        // A reminder time already passed gets semi-transparent white content and the selected
        // timeline icon; one still ahead gets white_text_clolor and the default icon.
        if (mes > time) {
            remoteView.setTextColor(R.id.tvContent, Color.parseColor("#99FFFFFF"));
            remoteView.setImageViewResource(R.id.ivComplete, R.mipmap.timer_shaft_selected);
        } else {
            remoteView.setTextColor(R.id.tvContent, mContext.getResources().getColor(R.color.white_text_clolor));
            remoteView.setImageViewResource(R.id.ivComplete, R.mipmap.timer_shaft_def);
        }

        //为ListView的每个item传数据
        Intent fillInIntent = new Intent();
        fillInIntent.putExtra("widgetid", getmAppWidgetId);
        // These extras are merged on click into the template PendingIntent the list view was
        // given.
        fillInIntent.putExtra("com.oitsme.COLLECTION_VIEW_EXTRA", position);
        remoteView.setOnClickFillInIntent(R.id.mLayout, fillInIntent);
        return remoteView;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public void onDestroy() {
    }

    public static void refresh(final String wNoteid) {

    }

}

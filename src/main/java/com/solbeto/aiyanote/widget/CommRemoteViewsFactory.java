/*
 * Supplies the rows for the list inside the plain-note home-screen widget, one factory per widget
 * as built by CommWidgetService. The constructor fills the list from the note id passed in the
 * service intent. onDataSetChanged, triggered when the provider calls
 * notifyAppWidgetViewDataChanged, reloads it from the note id stored in SPUtil under the widget
 * id. The list holds zero or one OrdinaryBean, so the widget shows at most one row, whose click
 * extras are merged into the provider's COLLECTION_VIEW_ACTION template.
 */
package com.solbeto.aiyanote.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * RemoteViewsFactory为RemoteViews的Adapter的工厂类，负责为RemoteViews提供数据。
 * Adapter连接后端的数据和前端的显示视图，是MVC模型的体现。通过Adapter可以很容易的绑定数据到 View 上。
 */

public class CommRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private static final String TAG = "Widget";
    private Context mContext;
    //Intent参数
    private int mAppWidgetId;
    private List<OrdinaryBean> mDate;
    private int getmAppWidgetId;

    /**
     * Both id fields read the "appWidgetId" extra, the key AppWidgetManager.EXTRA_APPWIDGET_ID
     * stands for; a missing extra gives 0.
     */
    public CommRemoteViewsFactory(Context context, Intent intent) {
        this.mDate = new ArrayList<>();
        this.mContext = context;
        //在这里从Intent中将值取出
        mAppWidgetId = intent.getIntExtra("appWidgetId",0);
        String args = intent.getStringExtra("id");
        getmAppWidgetId = intent.getIntExtra("appWidgetId",0);
        getDateList(args);
    }
    /**
     * Replaces the list with the single note for id, or just empties it when Util.isLocal(id)
     * holds. The query result is added even when it is null, and getViewAt then returns a blank
     * row for it.
     */
    private void getDateList(String id){
        if (Util.isLocal(id)){
            if (!mDate.isEmpty()){
                mDate.clear();
            }
            return;
        }
        OrdinaryBean ordinary = OrdinaryUntils.getInstance().selectNoteId(id);
        if (!mDate.isEmpty()){
            mDate.clear();
        }
        mDate.add(ordinary);
    }

    /**
     * 数据发生改变时调用此方法
     */
    @Override
    public void onDataSetChanged() {
        // The widget id's decimal string is the SPUtil key, e.g. widget 42 reads key "42", so a
        // note relinked after this factory was built is picked up.
        String wNoteid = SPUtil.getString(String.valueOf(getmAppWidgetId));
        if (!Util.isLocal(wNoteid)) {
            OrdinaryBean ordinary = OrdinaryUntils.getInstance().selectNoteId(wNoteid);
            if (mDate.size() > 0) {
                mDate.clear();
            }
            mDate.add(ordinary);
        } else {
            if (mDate.size() > 0) {
                mDate.clear();
            }
        }
    }

    @Override
    public int getCount() {
        if (mDate == null) {
            mDate = new ArrayList<OrdinaryBean>();
        }
        return mDate.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        final RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.widget_comm_child_item_layout);
        final OrdinaryBean ordinary = mDate.get(position);
        if (ordinary == null) {
            return remoteView;
        }
        remoteView.setTextViewText(R.id.tvContent, StringUtils.getAdapterContent(ordinary.getContent()));
        //为ListView的每个item传数据
        Intent fillInIntent = new Intent();
        // Both extras are merged on click into the template PendingIntent set on R.id.listview,
        // next to that template's own widgetid extra.
        fillInIntent.putExtra("commwidgetid",getmAppWidgetId);
        fillInIntent.putExtra(CommWidgetProvider.COLLECTION_VIEW_EXTRA, position);
        remoteView.setOnClickFillInIntent(R.id.mLayout, fillInIntent);
        return remoteView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onCreate() {
        //不在onCreate()中进行数据加载，数据在onDataSetChanged()中加载

    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public void onDestroy() {
    }


    public static void refresh(final String wNoteid) {

    }
}

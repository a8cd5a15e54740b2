/*
 * Supplies the rows of a to-do list widget. The note id and team id are read from SPUtil under the
 * widget id and "<id>_team". The note's child items are loaded with or without done items
 * according to the widget_show_done setting, and NoteOperationHelper filters them into mDate. The
 * constructor loads once, onDataSetChanged reloads after notifyAppWidgetViewDataChanged, and
 * getViewAt draws each row's checkbox, reminder and repeat icons and attaches fill-in intents
 * carrying the widget id and chunk id for a provider's click template.
 */
package com.solbeto.aiyanote.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class ToDoRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private static final String TAG = "Widget";
    private Context mContext;
    /**
     * Row data, cleared and refilled in place on each load; it is replaced only when found null.
     */
    private List<StandBysChildBean> mDate = new ArrayList<>();
    private int mAppWidgetId;//mAppWidgetId用来动态的区别各个widget
    /**
     * Widget id used for every SPUtil lookup and every fill-in intent.
     */
    private int getmAppWidgetId;
    public ToDoRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        intent.getStringExtra("id");
        getmAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        getDateList();
    }

    /**
     * Loads with the same steps as onDataSetChanged. A null note id empties the list, and a
     * missing team key yields "".
     */
    private void getDateList() {
        String id = SPUtil.getString(String.valueOf(getmAppWidgetId));
        String teamId = SPUtil.getString(getmAppWidgetId+"_team","");

        if (id != null){
            List<StandBysChildBean> list = SPUtil.getBoolean(KeyUtil.widget_show_done)
                    ? StandByChildUntils.getInstance().selectNoteIdDelete(teamId,id)
                    : StandByChildUntils.getInstance().selectNoteIdDeleteAndUnDone(teamId,id);
            // The helper's result, not the raw query list, becomes mDate.
            List<StandBysChildBean> timeLimitOrInDone = NoteOperationHelper.getInstance().get_update_setting_done_todo(teamId, list);

            if (!mDate.isEmpty()) mDate.clear();
            mDate.addAll(timeLimitOrInDone);
        }else{
            if (!mDate.isEmpty()) mDate.clear();
        }
    }

    public static void refresh(String noteID){
    }

    @Override
    public void onCreate() {
    }

    /**
     * Called by the system after notifyAppWidgetViewDataChanged. Reloading synchronously here is
     * the place the framework allows long work, so the database queries run before rows are
     * requested.
     */
    @Override
    public void onDataSetChanged() {
        String id = SPUtil.getString(String.valueOf(getmAppWidgetId));
        String teamId = SPUtil.getString(getmAppWidgetId+"_team","");

        if (id != null){
            List<StandBysChildBean> list = SPUtil.getBoolean(KeyUtil.widget_show_done)
                    ? StandByChildUntils.getInstance().selectNoteIdDelete(teamId,id)
                    : StandByChildUntils.getInstance().selectNoteIdDeleteAndUnDone(teamId,id);
            List<StandBysChildBean> timeLimitOrInDone = NoteOperationHelper.getInstance().get_update_setting_done_todo(teamId, list);
            if (mDate == null) mDate = new ArrayList<>();
            if (!mDate.isEmpty()) mDate.clear();
            mDate.addAll(timeLimitOrInDone);
        }else{
            if (!mDate.isEmpty()) mDate.clear();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        if (mDate == null) mDate = new ArrayList<>();
        return mDate.size();
    }


    @Override
    public RemoteViews getViewAt(int position) {
        //用于绑定view数据，并设置点击事件

        RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.widget_standby_child_item_layout);
        // Returns a blank row when the position is past the end of the list, e.g. if mDate shrank
        // after getCount.
        if(position>=mDate.size()) return view;

        //设置时间轴
        if (position == mDate.size() - 1) {
            // Only the last row hides the timeline connector.
            view.setViewVisibility(R.id.line, View.GONE);
        } else {
            view.setViewVisibility(R.id.line, View.VISIBLE);
        }

        StandBysChildBean childBean = mDate.get(position);
        /*********************************************** 内容 ***********************************************/
        long timestamp = Util.isLocal(childBean.getConstant_pattern()) ? 0 : CalendarUtil.getConstantDay(childBean.getConstant_at());
        // Checkbox precedence: not clickable per isCanTodoDoneClick, then closed "on", then done
        // "on", then open. Closed and done rows use grey text.
        if (!NoteJudgeUtils.isCanTodoDoneClick(childBean, "")){
            //不可点击完成
            view.setImageViewResource(R.id.cbCheck, R.drawable.checkbox_disable_white_style);
        } else {
            if (childBean.getClosed().equals("on")){
                view.setImageViewResource(R.id.cbCheck, R.mipmap.yfq_icon);
                view.setTextColor(R.id.content,mContext.getResources().getColor(R.color.text_gay_color));
            } else if (childBean.getDone().equals("on")){
                view.setImageViewResource(R.id.cbCheck, R.mipmap.to_do_selected);
                view.setTextColor(R.id.content,mContext.getResources().getColor(R.color.text_gay_color));
            } else {

                if (SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick) || timestamp <= System.currentTimeMillis()){
                    view.setImageViewResource(R.id.cbCheck, R.mipmap.to_do_unselected);
                } else {
                    view.setImageViewResource(R.id.cbCheck, R.drawable.checkbox_disable_white_style);
                }
                view.setTextColor(R.id.content,mContext.getResources().getColor(R.color.white_text_clolor));
            }
        }
        /*********************************************** 内容 ***********************************************/

        if (childBean.getDone().equals("off") && childBean.getClosed().equals("off")){
            //--设置闹钟
            if (NoteJudgeUtils.IsRemind(childBean)){
                // The reminder icon appears only when done and closed are both "off" and
                // NoteJudgeUtils.IsRemind is true.
                view.setViewVisibility(R.id.remind_icon,View.VISIBLE);
                if (!Util.isLocal(childBean.getConstant_pattern())){
                    if (childBean.getConstant_pattern().equals("once")){
                        long remindTime = CalendarUtil.getRemindTime(childBean);
                        if (System.currentTimeMillis() > remindTime) {
                            //闹钟失效
                            view.setImageViewResource(R.id.remind_icon, R.mipmap.remind_icon);
                        } else {
                            view.setImageViewResource(R.id.remind_icon, R.mipmap.remind_icon);
                        }
                    } else {
                        view.setImageViewResource(R.id.remind_icon, R.mipmap.remind_icon);
                    }
                }
            } else {
                view.setViewVisibility(R.id.remind_icon,View.GONE);
            }
        } else {
            view.setViewVisibility(R.id.remind_icon,View.GONE);
        }
        // The repeat icon shows for any pattern other than "once", and stays hidden when the
        // pattern passes Util.isLocal.
        if (!Util.isLocal(childBean.getConstant_pattern())){
            if (childBean.getConstant_pattern().equals("once")) {
                view.setViewVisibility(R.id.ivRepetition,View.GONE);
            } else {
                view.setViewVisibility(R.id.ivRepetition,View.VISIBLE);
            }
        } else {
            view.setViewVisibility(R.id.ivRepetition,View.GONE);
        }
        view.setViewVisibility(R.id.ivTop,View.GONE);
        view.setTextViewText(R.id.content, StringUtils.getContent(childBean.getContent()));

        //点击条目：跳入具体的todo进行编辑
        Intent intent = new Intent();
        // Row tap: the fill-in carries widgetid, chunkid and the position, and is merged into the
        // widget's pending intent template.
        intent.putExtra("widgetid", getmAppWidgetId);
        intent.putExtra("chunkid", childBean.getChunk_id());
        intent.putExtra("com.oitsme.ToDoWidgetProvider.COLLECTION_VIEW_EXTRA", position);
        view.setOnClickFillInIntent(R.id.mLayout, intent);

        //点击勾选框：设置完成状态
        Intent checkIntent = new Intent();
        checkIntent.putExtra("widgetid", getmAppWidgetId);
        checkIntent.putExtra("chunkid",childBean.getChunk_id());
        // Checkbox tap: carries the same ids as the row intent, but has the SET_DO flag in place
        // of the position extra.
        checkIntent.putExtra("com.oitsme.ToDoWidgetProvider.SET_DO",true);
        view.setOnClickFillInIntent(R.id.cbCheck, checkIntent);

        return view;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        //返回可以标识那些是同一种xml文件的类型  有多少种不同的view
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position, which the host treats as stable because hasStableIds
        // returns true.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}

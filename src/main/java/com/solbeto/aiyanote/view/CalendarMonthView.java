/*
 * Shows one month of calendar days as rows of a RecyclerView and keeps those rows in step with
 * data handed in by the hosting screen. init must run first: it stores the year, month, holidays
 * and week-day settings, attaches the inflated layout to this view and builds the adapter, which
 * every later update method uses. initView, updateData and onReadDataBaseData each refill the same
 * mData list and then have the adapter redraw. Clicks on day cells pass from the adapter through
 * this view to whichever onItemClickListener is set.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.adapter.CalendarMonthAdapter;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.databinding.ViewCalendarMonthLayoutBinding;
import com.solbeto.aiyanote.untils.MonthlyViewGenerator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CalendarMonthView extends LinearLayout {

    /**
     * Rows of the visible month as produced by MonthlyViewGenerator; the list object is kept and
     * only its contents are replaced.
     */
    private List<List<CalendarDay>> mData = new ArrayList<>();
    private ViewCalendarMonthLayoutBinding binding;
    private CalendarMonthAdapter adapter;
    private onDataUpdateListener onDataUpdateListener;
    private onItemClickListener onItemClickListener;
    private Activity activity;
    private FolderModel sxxModel;
    private Handler mainHandler;
    private List<HolidayBean> holidays = new ArrayList<>();
    /**
     * Year and month passed to MonthlyViewGenerator whenever the grid is regenerated.
     */
    private int current_year = 0;
    private int current_month = 0;
    private int current_day = 0;
    private List<CalendarShowWeekDay> calendarShowWeekDays  = new ArrayList<>();
    public CalendarMonthView(Context context) {
        super(context);
    }

    public CalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CalendarMonthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must run once before any other public method, because binding and adapter are created here.
     */
    public void init(Activity activity,FolderModel sxxModel, List<HolidayBean> holidays, List<CalendarShowWeekDay> calendarShowWeekDays, int year, int month) {
        this.activity = activity;
        this.current_year = year;
        this.current_month = month;
        this.holidays = holidays;
        this.calendarShowWeekDays = calendarShowWeekDays;
        this.sxxModel = sxxModel;
        mainHandler = new Handler();
        binding = ViewCalendarMonthLayoutBinding.inflate(activity.getLayoutInflater(), this, true);
        initView();
    }

    private void initView() {
        List<List<CalendarDay>> generateMonthCalendar = MonthlyViewGenerator.generateMonthCalendar(current_year, current_month);
        if (!mData.isEmpty()) {
            mData.clear();
        }
        // Cleared and refilled rather than reassigned, so mData stays the very list object handed
        // to the adapter on the next line.
        mData.addAll(generateMonthCalendar);
        adapter = new CalendarMonthAdapter(activity, mData, calendarShowWeekDays);
        // Calendar.MONTH is zero-based, so the +1 gives the usual month number: in March it yields
        // 2, passed on as 3. This marks today's date, whatever month is being shown.
        adapter.setCurrent_day(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        adapter.setHolidays(holidays);
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvRecycle.setAdapter(adapter);
        // The listener field is read when a click happens, not now, so setItemOnClick may come
        // after init; clicks arriving while it is null are dropped.
        adapter.setItemOnClick(new CalendarMonthAdapter.onItemClickListener() {
            @Override
            public void onLongClick(View view, MotionEvent motionEvent, Object data) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(view, motionEvent, data);
                }
            }

            @Override
            public void onClick(View view, CalendarDay data, Object item, View layout) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view, data, item, layout);
                }
            }
        });
    }

    public void setItemOnClick(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDataUpdateListener(onDataUpdateListener onDataUpdateListener) {
        this.onDataUpdateListener = onDataUpdateListener;
    }

    /**
     * Takes rows built elsewhere and hands holidays and week-day settings to the adapter; unlike
     * setHolidays it does not store them in this view's fields.
     */
    public void updateData(List<List<CalendarDay>> arrayList, List<HolidayBean> holidays, List<CalendarShowWeekDay> calendarShowWeekDays) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(arrayList);
        adapter.setData(mData,holidays,calendarShowWeekDays);
        adapter.notifyDataSetChanged();
    }


    public interface onItemClickListener {
        void onLongClick(View imageView, MotionEvent motionEvent, Object data);

        void onClick(View imageView, CalendarDay data, Object item, View layout);
    }


    public void setHolidays(List<HolidayBean> holidays) {
        this.holidays = holidays;
        adapter.setHolidays(holidays);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the date and redraws nothing; the next onReadDataBaseData builds the grid from
     * these values.
     */
    public void setDate(int year,int month ,int day){
        this.current_year = year;
        this.current_month = month;
        this.current_day = day;
    }


    public interface onDataUpdateListener {
        void onDataUpdate(CalendarDay data);
    }


    /**
     * Regenerates the grid for current_year and current_month and fills each day with chunks from
     * the given items and the stand-by, reminder and timeline maps, using the user id of the
     * sxxModel argument rather than the field set in init.
     */
    public void onReadDataBaseData(FolderModel sxxModel, List<CalendarShowWeekDay> calendarShowWeekDays,List<Object> arr,Map<String, StandBysBean> standBys_map,Map<String, RemindBean> remind_map,Map<String, TimeLineBean> timeline_map) {
        this.calendarShowWeekDays = calendarShowWeekDays;
        List<List<CalendarDay>> generateMonthCalendar = MonthlyViewGenerator.generateMonthCalendar(current_year, current_month);
        for (List<CalendarDay> calendarDays : generateMonthCalendar) {
            for (CalendarDay calendarDay : calendarDays) {
                // Below Android N no day gets chunks and the update listener is never called; the
                // rows are still shown without that data.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    calendarDay.setChunks(MonthlyViewGenerator.getDateChunks(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay(), arr, sxxModel.getUser_id(),standBys_map,remind_map,timeline_map));
                    // Fires once per day cell, before the new rows reach mData, so a listener sees
                    // each filled day while the old grid is still displayed.
                    if (onDataUpdateListener != null) {
                        onDataUpdateListener.onDataUpdate(calendarDay);
                    }
                }
            }
        }
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(generateMonthCalendar);
        // Today's mark is recomputed on every reload, so the highlight moves on if the screen
        // stays open past midnight.
        adapter.setCurrent_day(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        adapter.setCalendarShowWeekDays(calendarShowWeekDays);
        adapter.notifyDataSetChanged();

    }
}

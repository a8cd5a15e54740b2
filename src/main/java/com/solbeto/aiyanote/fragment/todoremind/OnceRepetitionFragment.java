/*
 * Lets the user pick one reminder day on a month calendar and turns that pick into a JSON object
 * for the host activity. The view is inflated once and reused. onViewCreated sets up the calendar
 * with today's date, or with the stored year, month and day when the activity's child bean has the
 * pattern "once". The selection callback keeps year, month, day, OnceTime and the tvOnceDay label
 * in step. getData reads the calendar's current selection to build the result, and it returns null
 * after a toast when nothing usable is selected.
 */
package com.solbeto.aiyanote.fragment.todoremind;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.text.DecimalFormat;
import java.util.Calendar;

public class OnceRepetitionFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    private Activity activity;
    private boolean isRemind;
    private boolean realMeasure;
    private RelativeLayout ParentLayout, rlRemindTimeLayout, rlOnceLayout;
    private ScrollView scrollView;
    private ImageView pre, next;
    private TextView tvScrollToToday, tvOnceDayNote, tvOnceDay, yearMonth;
    private CalendarView cvOnceCalendarView, calendarView;
    /**
     * Pads month and day to two digits, so month 3 and day 7 print as 03 and 07 in the yyyy-MM-dd
     * text.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * initView fills these in the zero-based month form of java.util.Calendar, as the + 1 and - 1
     * conversions around them show.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Zero means no date has been loaded or clicked. A positive value makes initView show a
     * formatted date instead of the current-time text.
     */
    private long OnceTime = 0;//时间戳

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when view is null means the same view object, with its widget state, is
        // returned each time onCreateView runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_once_repetiton_layout, container, false);
            activity = getActivity();
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();
        initView();
    }

    private void initView() {
        ParentLayout = (RelativeLayout) view.findViewById(R.id.ParentLayout);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        rlRemindTimeLayout = (RelativeLayout) view.findViewById(R.id.rlRemindTimeLayout);
        pre = (ImageView) view.findViewById(R.id.pre);
        yearMonth = (TextView) view.findViewById(R.id.year_month);
        next = (ImageView) view.findViewById(R.id.next);
        tvScrollToToday = (TextView) view.findViewById(R.id.tvScrollToToday);
        rlOnceLayout = (RelativeLayout) view.findViewById(R.id.rlOnceLayout);
        cvOnceCalendarView = (CalendarView) view.findViewById(R.id.cvOnceCalendarView);
        tvOnceDayNote = (TextView) view.findViewById(R.id.tvOnceDayNote);
        tvOnceDay = (TextView) view.findViewById(R.id.tvOnceDay);
        pre.setOnClickListener(this);
        next.setOnClickListener(this);
        tvScrollToToday.setOnClickListener(this);
        calendarView = cvOnceCalendarView;


        //默认日期
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        yearMonth.setText(calendar.get(java.util.Calendar.YEAR) + "年  " + (calendar.get(java.util.Calendar.MONTH) + 1) + "月");
        // Today's date is the fallback when no stored once-date replaces it below.
        year = calendar.get(java.util.Calendar.YEAR);
        month = calendar.get(java.util.Calendar.MONTH);
        day = calendar.get(java.util.Calendar.DATE);

        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean bean = toDoRemindOrLoopActivity.getChildBean();
            if (bean != null) {
                if (!Util.isLocal(bean.getNotify_popup()) && bean.getNotify_popup().equals("on")) {
                } else if (!Util.isLocal(bean.getNotify_sms())) {
                    bean.getNotify_sms().equals("on");
                }


                // Only a bean whose pattern is "once" restores its date. The stored month is
                // one-based, so 1 is subtracted to match java.util.Calendar: stored month 3
                // becomes 2.
                if (!Util.isLocal(bean.getConstant_pattern()) && bean.getConstant_pattern().equals("once")) {
                    year = toDoRemindOrLoopActivity.getChildBean().getNotify_year();
                    month = toDoRemindOrLoopActivity.getChildBean().getNotify_month() - 1;
                    day = toDoRemindOrLoopActivity.getChildBean().getNotify_day();
                    // Setting 00:00:01 on the stored day gives a positive OnceTime for any day
                    // after the epoch, and that picks the dated label further down.
                    calendar.set(year, month, day, 0, 0, 1);
                    OnceTime = calendar.getTimeInMillis();
                    yearMonth.setText(year + "年  " + (month + 1) + "月");
                }
            }
        }

        // The calendar view takes a one-based month, hence month + 1.
        calendarView.scrollToCalendar(year, month + 1, day);
        calendarView.setSelectSingleMode();
        calendarView.update();

        // With no stored date the label shows the current-time text, and getData compares against
        // that exact string.
        if (OnceTime <= 0) {
            tvOnceDay.setText("当前时间");
        } else {
            tvOnceDay.setText(year + "-" + decimalFormat.format(month + 1) + "-" + decimalFormat.format(day));
        }

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

                // A click overwrites the fields with the calendar view's own values and sets
                // OnceTime to nonzero, so getData's first check passes after any selection.
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();

                tvOnceDay.setText(calendar.getYear() + "-" + decimalFormat.format(calendar.getMonth()) + "-" + decimalFormat.format(calendar.getDay()));
                OnceTime = calendar.getTimeInMillis();

            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // This month comes from the calendar view and is shown as is, without the + 1
                // needed for java.util.Calendar.
                yearMonth.setText(year + "年  " + month + "月");
            }
        });

        // Limits navigation and selection to the years 2000 through 2099.
        calendarView.setRange(2000, 1, 1, 2099, 12, 31);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre:
                calendarView.scrollToPre();
                break;
            case R.id.next:
                calendarView.scrollToNext();
                break;
            case R.id.tvScrollToToday:
                calendarView.scrollToCurrent();
                break;
        }
    }

    /**
     * Builds the once-reminder payload from the day selected on the calendar. It refuses when
     * OnceTime is zero and the label no longer reads the current-time text. It refuses again when
     * the calendar has no selection. Otherwise the fields come from the selection: month 3 and day
     * 5 give notify_month 3, notify_day 5, and a constant_at ending in -03-05.
     */
    public JSONObject getData() {
        if (OnceTime == 0 && !tvOnceDay.getText().equals("当前时间")) {
            ToastUtil.show("请选择日期");
            return null;
        }

        com.haibin.calendarview.Calendar calendar =calendarView.getSelectedCalendar();
        if (calendar==null) {
            ToastUtil.show("请选择日期");
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("constant_pattern", "once");
        java.util.Calendar instance = java.util.Calendar.getInstance();
        // While the label still reads the current-time text, the fields are reset to today with a
        // one-based month. The JSON below still takes its values from the selected calendar.
        if (tvOnceDay.getText().equals("当前时间")) {
            year = instance.get(java.util.Calendar.YEAR);
            month = instance.get(java.util.Calendar.MONTH) + 1;
            day = instance.get(java.util.Calendar.DAY_OF_MONTH);
        }
        object.put("notify_year", calendar.getYear());
        object.put("notify_month", calendar.getMonth());
        object.put("notify_day",  calendar.getDay());
        object.put("constant_at", calendar.getYear() + "-" + decimalFormat.format(calendar.getMonth()) + "-" + decimalFormat.format(calendar.getDay()));
        return object;
    }
}

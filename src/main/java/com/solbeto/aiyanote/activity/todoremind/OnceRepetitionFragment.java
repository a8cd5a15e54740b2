package com.solbeto.aiyanote.activity.todoremind;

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
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 仅一次
 */
public class OnceRepetitionFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached root view, returned again by later onCreateView calls so the same inflated hierarchy
     * and its calendar state are reused.
     */
    private View view;
    private ImageView pre;
    private TextView yearMonth;
    private ImageView next;

    private Activity activity;
    private CalendarView cvOnceCalendarView;
    private RelativeLayout rlRemindTimeLayout;
    private RelativeLayout rlOnceLayout;
    private boolean isRemind;

    private boolean realMeasure;


    /**
     * Pads month and day to two digits, so 3 becomes 03, for the yyyy-MM-dd style text.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private TextView tvOnceDayNote;
    private TextView tvOnceDay;
    private CalendarView CalendarView;
    private int y;
    /**
     * M is zero-based while it is seeded in initView, which is why the calendar and header calls
     * there add 1 to it.
     */
    private int M;
    private int d;
    private TextView tvScrollToToday;
    /**
     * Milliseconds of the chosen day. 0 means nothing was loaded or picked, and the day label then
     * reads 当前时间.
     */
    private long OnceTime = 0;
    private RelativeLayout ParentLayout;
    private ScrollView scrollView;


    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_once_repetiton_layout, container, false);
            activity = getActivity();
            LogUtil.i("view===null");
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
        toDoRemindOrLoopActivity=(ToDoRemindOrLoopActivity)getActivity();
        initView();

    }

    private void initView() {
        ParentLayout=(RelativeLayout) view.findViewById(R.id.ParentLayout);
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
        CalendarView = cvOnceCalendarView;

        // Starts from today: y, M and d default to the current date, and the header shows M+1
        // because java.util.Calendar months run from 0 to 11.
        java.util.Calendar instance = java.util.Calendar.getInstance();
        yearMonth.setText(instance.get(java.util.Calendar.YEAR) + "年  " + (instance.get(java.util.Calendar.MONTH) + 1) + "月");
        y = instance.get(java.util.Calendar.YEAR);
        M = instance.get(java.util.Calendar.MONTH);
        d = instance.get(java.util.Calendar.DAY_OF_MONTH);
        if (toDoRemindOrLoopActivity!=null){
            StandBysChildBean childBean = toDoRemindOrLoopActivity.getChildBean();
            if (childBean!=null){

                if (!Util.isLocal(childBean.getNotify_popup()) && childBean.getNotify_popup().equals("on")){
                }
                if (!Util.isLocal(childBean.getNotify_sms())&& childBean.getNotify_sms().equals("on")){
                }
                // Only the once pattern restores a saved day. notify_month is stored one-based, so
                // 1 is subtracted to keep M zero-based, and OnceTime becomes that day at 00:00:01
                // local time.
                if (!Util.isLocal(childBean.getConstant_pattern())&&childBean.getConstant_pattern().equals("once")){
                    y = toDoRemindOrLoopActivity.getChildBean().getNotify_year();
                    M = toDoRemindOrLoopActivity.getChildBean().getNotify_month()-1;
                    d = toDoRemindOrLoopActivity.getChildBean().getNotify_day();
                    instance.set(y,M,d,0,0,1);
                    OnceTime=instance.getTimeInMillis();
                    yearMonth.setText(y + "年  " + (M+1) + "月");
                }
            }
        }
        // The calendar library takes one-based months, hence M+1. Single-select mode and update()
        // follow so the scrolled month renders with one selectable day.
        CalendarView.scrollToCalendar(y,M+1, d);
        CalendarView.setSelectSingleMode();
        CalendarView.update();

        LogUtil.i("OnceTime====="+OnceTime);
        // A loaded day shows as yyyy-MM-dd; for example, M 2 and d 5 print as month 03 and day 05.
        // Without a loaded day the label reads 当前时间.
        if (OnceTime<=0)
            tvOnceDay.setText("当前时间");
        else
            tvOnceDay.setText(y+"-"+decimalFormat.format(M+1)+"-"+decimalFormat.format(d));
        CalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Takes the library's month unchanged, since its months are already one-based and
                // the label prints them without adding 1. OnceTime becomes nonzero here, which
                // lets getData's first check pass.
                y = calendar.getYear();
                M = calendar.getMonth();
                d = calendar.getDay();
                tvOnceDay.setText(calendar.getYear()+"-"+decimalFormat.format(calendar.getMonth())+"-"+decimalFormat.format(calendar.getDay()));
                OnceTime=calendar.getTimeInMillis();
            }

        });
        CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The library passes a one-based month, so it is printed as is.
                yearMonth.setText(year + "年  " + month + "月");
            }
        });

        // Limits paging and selection to the years 2000 through 2099.
        CalendarView.setRange(2000, 1, 1, 2099, 12, 31);

    }



    @Override
    public void onClick(View view) {
        // pre and next page by one month, and tvScrollToToday jumps back to today's month.
        switch (view.getId()) {
            case R.id.pre:
                CalendarView.scrollToPre();
                break;
            case R.id.next:
                CalendarView.scrollToNext();
                break;
            case R.id.tvScrollToToday:
                CalendarView.scrollToCurrent();
                break;
        }

    }

    /**
     * 获取填写的信息
     */
    public JSONObject getData() {
        // Shows a toast and returns null when OnceTime is still 0 while the label shows a date, or
        // when the calendar has no selected day. Otherwise every JSON field comes from the
        // calendar's selected day, not from y, M, d or OnceTime.
        if ( OnceTime== 0&&!tvOnceDay.getText().equals("当前时间")) {
            ToastUtil.show("请选择日期");
            return null;
        }
        com.haibin.calendarview.Calendar selectedCalendar = CalendarView.getSelectedCalendar();
        if (selectedCalendar == null){
            ToastUtil.show("请选择日期");
            return null;
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("constant_pattern","once");
        Calendar instance = Calendar.getInstance();
        if(tvOnceDay.getText().equals("当前时间")){
            y = instance.get(java.util.Calendar.YEAR);
            M = instance.get(java.util.Calendar.MONTH)+1;
            d = instance.get(java.util.Calendar.DAY_OF_MONTH);

        }
        jsonObject.put("notify_year",selectedCalendar.getYear());//通知年份
        jsonObject.put("notify_month", selectedCalendar.getMonth());//通知月份
        jsonObject.put("notify_day", selectedCalendar.getDay());//通知日子
        // constant_at joins the same selected day as yyyy-MM-dd, with month and day padded to two
        // digits.
        jsonObject.put("constant_at", selectedCalendar.getYear()+"-"+decimalFormat.format(selectedCalendar.getMonth())+"-"+decimalFormat.format(selectedCalendar.getDay()));
        return jsonObject;
    }

}

package com.solbeto.aiyanote.activity.todoremind;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomMultiMonthView;
import com.solbeto.aiyanote.view.CustomMultiWeekView;
import com.solbeto.aiyanote.view.ShowLongTextDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 指定日期
 */
public class OptionalRepetitionFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ImageView pre;
    private TextView yearMonth;
    private ImageView next;
    private Activity activity;
    private TextView tvScrollToToday;

    private RelativeLayout dialogView;
    private ScrollView scrollView;

    //创建日历
    private CalendarView cvCalendarView;
    /**
     * Latest snapshot of the calendar's selected days. getData requires it to be non-empty and
     * takes its first entry for constant_at.
     */
    private List<Calendar> list = new ArrayList<>();
    private TextView tvStartLoopNote;
    private TextView tvStartLoop;
    private RelativeLayout ParentLayout;
    private RelativeLayout rlRemindTimeLayout;
    private RelativeLayout rlLoopLayout;
    private TextView tvSubmit;
    private TimePickerView pvOnceCalendar;
    private String aheadString;
    /**
     * Pads month and day to two digits, so 5 becomes 05.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private long OnceTime;
    private CalendarView CalendarView;
    private JSONObject data;
    /**
     * Selected dates as yyyy-MM-dd strings separated by single spaces; this exact string is sent
     * as constant_dates.
     */
    private String constant_dates;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and keeps the view, so returning to this fragment reuses the same
        // calendar and its selections.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_optional_repetiton_layout, container, false);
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
        // Assigned only after initView has looked up cvCalendarView. From here on both names point
        // to the same widget.
        CalendarView=cvCalendarView;
                //设置月切换视图
                cvCalendarView.setMonthView(CustomMultiMonthView.class);
        //设置多选日期模式
        cvCalendarView.setSelectMultiMode();
        //设置多选日期模式最大可选的日期数量
        cvCalendarView.setMaxMultiSelectSize(9);
        //清除选择的日期
        cvCalendarView.clearMultiSelect();
        // The header and the scroll position start at today's month; a preselected date below can
        // move both.
        java.util.Calendar instance = java.util.Calendar.getInstance();
        yearMonth.setText(instance.get(java.util.Calendar.YEAR) + "年  " + (instance.get(java.util.Calendar.MONTH) + 1) + "月");
        cvCalendarView.scrollToCurrent();

        // Saved dates are parsed as yyyy-MM-dd. notifyDays stays 0 unless a saved constant_at
        // parses.
        SimpleDateFormat simpleEnd=new SimpleDateFormat("yyyy-MM-dd");
        long notifyDays=0;
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean childBean = toDoRemindOrLoopActivity.getChildBean();
            if (childBean != null) {
                // Only a saved date pattern restores data: constant_dates is copied, and
                // constant_at becomes that day at 00:00:01 local time in notifyDays. A constant_at
                // that fails to parse is logged and leaves notifyDays at 0.
                if (!Util.isLocal(childBean.getConstant_pattern()) && childBean.getConstant_pattern().equals("date")) {
                     constant_dates = childBean.getConstant_dates();
                    try {
                        Date notifyDate = simpleEnd.parse(childBean.getConstant_at());
                        if (notifyDate != null) {
                            java.util.Calendar notifyCalendar = java.util.Calendar.getInstance();
                            notifyCalendar.setTime(notifyDate);
                            notifyCalendar.set(java.util.Calendar.HOUR_OF_DAY,0);
                            notifyCalendar.set(java.util.Calendar.MINUTE,0);
                            notifyCalendar.set(java.util.Calendar.SECOND,1);

                            notifyDays = notifyCalendar.getTimeInMillis();
                        }
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        java.util.Calendar calendar1=java.util.Calendar.getInstance();
        // When Util.isLocal is true for constant_dates, today's date in yyyy-MM-dd form becomes
        // the single date to preselect.
        if (Util.isLocal(constant_dates))
        constant_dates=simpleEnd.format(calendar1.getTimeInMillis());
        if (!Util.isLocal(constant_dates)){
            // Splits on single spaces. Entries for which Util.isLocal is true are skipped, and so
            // are entries that are not four, two and two digits joined by hyphens.
            String[] dates = constant_dates.split(" ");
            for (int i = 0; i < dates.length; i++) {
                //选择模式为多选模式的时候通过此方法确定选中的日期
                String s = dates[i];
                if (!Util.isLocal(s)){
                    if (!Pattern.matches("\\d{4}-\\d{2}-\\d{2}",s))
                        continue;
                    try {
                        Date parse = simpleEnd.parse(s);
                        // Year, month and day are read back through separate formatters. This
                        // keeps the month one-based, as the library Calendar expects; 05 in the
                        // text gives month 5.
                        int startYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(parse));
                        int startMonth = Integer.parseInt(new SimpleDateFormat("MM").format(parse));
                        int startDay = Integer.parseInt(new SimpleDateFormat("dd").format(parse));

                        Calendar startDate = new Calendar();
                        startDate.setYear(startYear);
                        startDate.setMonth(startMonth);
                        startDate.setDay(startDay);
                        // Both branches keep only dates whose millis exceed notifyDays. With
                        // notifyDays at 0 that admits every parsed date; otherwise it admits only
                        // days after the saved constant_at moment. Each kept date is selected,
                        // scrolled to and shown in the header, so the last kept date decides which
                        // month is visible.
                        if (notifyDays>0){
                            if (startDate.getTimeInMillis() >notifyDays){
                                cvCalendarView.putMultiSelect(startDate);
                                cvCalendarView.scrollToCalendar(startYear, startMonth, startDay);
                                yearMonth.setText(startYear + "年  " + (startMonth) + "月");
                            }
                        } else{
                            if ( startDate.getTimeInMillis() > notifyDays){
                                cvCalendarView.putMultiSelect(startDate);
                                cvCalendarView.scrollToCalendar(startYear, startMonth, startDay);
                                yearMonth.setText(startYear + "年  " + (startMonth) + "月");
                            }

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        //循环计划
        {
            rlRemindTimeLayout.setVisibility(View.VISIBLE);
            //绑定周布局
            cvCalendarView.setWeekView(CustomMultiWeekView.class);
            //绑定月布局,继承自定义布局
            cvCalendarView.setMonthView(CustomMultiMonthView.class);
            // After switching to the custom week and month views, update() redraws the calendar.
            // The selection is then read back, so the label and constant_dates reflect what the
            // calendar accepted rather than the raw saved string.
            cvCalendarView.update();
            list = CalendarView.getMultiSelectCalendars();

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < list.size(); i++) {
                Calendar calendar = list.get(i);
                if (i != 0) {
                    spannableStringBuilder.append("、");
                }
                spannableStringBuilder.append(String.valueOf(calendar.getYear())).append("-").append(decimalFormat.format(calendar.getMonth())).append("-").append(decimalFormat.format(calendar.getDay()));
            }
            // Each day is joined as yyyy-MM-dd with 、 for display, then each 、 is swapped for a
            // space to store. Two days give A、B on the label and A B in constant_dates. With no
            // selection the label reads 请选择 and constant_dates is empty.
            constant_dates=list.size()>0?spannableStringBuilder.toString().replace("、"," "):"";

            tvStartLoop.setText(list.size()>0?spannableStringBuilder.toString():"请选择");
            //月视图滚动变化
            cvCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    yearMonth.setText(year + "年  " + month + "月");
                }
            });
            //多选事件监听
            cvCalendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
                @Override
                public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
                  LogUtil.i("超过范围了=====");
                }

                @Override
                public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                    // Fires when a tenth date is tapped, because setMaxMultiSelectSize(9) caps the
                    // selection at nine.
                    ToastUtil.show("最多只能选取9个日期哦~");
                }


                @Override
                public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                    // Rebuilds list, constant_dates and the label from the calendar on every
                    // toggle. When the last date is removed, this writes an empty label rather
                    // than 请选择.
                    list = CalendarView.getMultiSelectCalendars();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        Calendar calendar1 = list.get(i);
                        if (i != 0) {
                            spannableStringBuilder.append("、");
                        }
                        spannableStringBuilder.append(String.valueOf(calendar1.getYear())).append("-").append(decimalFormat.format(calendar1.getMonth())).append("-").append(decimalFormat.format(calendar1.getDay()));
                    }
                    constant_dates=spannableStringBuilder.toString().replace("、"," ");

                    LogUtil.i("constant_dates======"+constant_dates);
                    tvStartLoop.setText(spannableStringBuilder.toString());
                }
            });

        }


        //设置日期范围
        cvCalendarView.setRange(2000, 1, 1, 2099, 12, 31);
    }


    /**
     * Looks up every view in the cached root and makes this fragment the click listener for the
     * paging arrows, the today link and the date label. It must run before anything in
     * onViewCreated touches these fields.
     */
    private void initView() {
        scrollView=(ScrollView) view.findViewById(R.id.scrollView);
        rlRemindTimeLayout=(RelativeLayout)view.findViewById(R.id.rlRemindTimeLayout);
        pre=(ImageView) view.findViewById(R.id.pre);
        yearMonth=(TextView) view.findViewById(R.id.year_month);
        next=(ImageView) view.findViewById(R.id.next);
        tvScrollToToday=(TextView) view.findViewById(R.id.tvScrollToToday);
        //循环计划
        rlLoopLayout=(RelativeLayout)view.findViewById(R.id.rlLoopLayout);
        cvCalendarView=(CalendarView) view.findViewById(R.id.cvCalendarView);
        tvStartLoopNote=(TextView) view.findViewById(R.id.tvStartLoopNote);
        tvStartLoop=(TextView) view.findViewById(R.id.tvStartLoop);
        tvSubmit=(TextView) view.findViewById(R.id.tvSubmit);
        dialogView = (RelativeLayout) view.findViewById(R.id.dialog_view);
        ParentLayout=(RelativeLayout) view.findViewById(R.id.ParentLayout);
        pre.setOnClickListener(this);
        next.setOnClickListener(this);
        tvScrollToToday.setOnClickListener(this);
        tvStartLoop.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // pre and next page by one month, and tvScrollToToday returns to today's month. Tapping
        // the date label opens the edit dialog seeded with the current label text.
        switch (view.getId()) {
            case R.id.pre:
                cvCalendarView.scrollToPre();
                break;
            case R.id.next:
                cvCalendarView.scrollToNext();
                break;
            case R.id.tvScrollToToday:
                cvCalendarView.scrollToCurrent();

                break;

            case R.id.tvStartLoop:
                ShowLongTextDialog(getActivity(), tvStartLoop.getText().toString());
                break;
        }
    }



    /**
     * Opens ShowLongTextDialog with the given text. When the dialog reports a list, that list
     * replaces the whole calendar selection.
     */
    private void ShowLongTextDialog(Context context, String Content) {
        ShowLongTextDialog shortTextDialog = new ShowLongTextDialog(context, Content);
        shortTextDialog.setCanceledOnTouchOutside(true);
        shortTextDialog.Interface(new ShowLongTextDialog.Interface() {
            @Override
            public void onCheckBean(List<String> beanlist) {
                // The selection is cleared first, so the dialog's list fully replaces the previous
                // dates.
                cvCalendarView.clearMultiSelect();
                if (beanlist!=null&&beanlist.size()>0) {
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                    StringBuilder stringBuilder=new StringBuilder();
                    for (int i = 0; i < beanlist.size(); i++) {
                        String s = beanlist.get(i);
                        // Each string for which Util.isLocal is false is appended before the
                        // pattern check. A string that is not yyyy-MM-dd therefore still ends up
                        // in constant_dates and the label, while only matching strings are
                        // selected on the calendar. The separator is added after every index
                        // except the last.
                        if (!Util.isLocal(s)){
                            stringBuilder.append(s);
                            if (i<beanlist.size()-1)
                            stringBuilder.append(" ");
                            //选择模式为多选模式的时候通过此方法确定选中的日期
                            if (!Pattern.matches("\\d{4}-\\d{2}-\\d{2}",s))
                                continue;
                            try {
                                Date parse = simpleDateFormat.parse(s);
                                int startYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(parse));
                                int startMonth = Integer.parseInt(new SimpleDateFormat("MM").format(parse));
                                int startDay = Integer.parseInt(new SimpleDateFormat("dd").format(parse));

                                Calendar startDate = new Calendar();
                                startDate.setYear(startYear);
                                startDate.setMonth(startMonth);
                                startDate.setDay(startDay);
                                cvCalendarView.putMultiSelect(startDate);
                                cvCalendarView.scrollToCalendar(startYear, startMonth, startDay);
                                yearMonth.setText(startYear + "年  " + startMonth + "月");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // The label shows the joined strings with 、 in place of each space, while
                    // constant_dates keeps the space form.
                    tvStartLoop.setText(stringBuilder.toString().replaceAll(" ","、"));
                    constant_dates = stringBuilder.toString();

                }else{
                    // A null or empty list clears both constant_dates and the label.
                    constant_dates = "";
                    tvStartLoop.setText("");
                }
                // list is refreshed from the calendar, so getData sees the days that are actually
                // selected.
                list = cvCalendarView.getMultiSelectCalendars();



            }
        });
        // The dialog window is centered and sized to its content before show().
        WindowManager.LayoutParams layoutParams = shortTextDialog.getWindow().getAttributes();
        shortTextDialog.getWindow().setGravity(Gravity.CENTER);
        shortTextDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        shortTextDialog.getWindow().setAttributes(layoutParams);
        shortTextDialog.show();

    }

    /**
     * 获取填写的信息
     */
    public JSONObject getData() {
        // Two checks must pass: Util.isLocal must be false for constant_dates, and list must hold
        // at least one day. Otherwise a toast is shown and null is returned.
        if (Util.isLocal(constant_dates)) {
            ToastUtil.show("请选择日期");
            return null;
        }
        if (list.size()<=0){
            ToastUtil.show("请选择日期");
            return null;
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("constant_pattern","date");
        jsonObject.put("constant_dates", constant_dates);
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.set(java.util.Calendar.HOUR_OF_DAY,0);
        instance.set(java.util.Calendar.MINUTE,0);
        instance.set(java.util.Calendar.SECOND,1);
        // constant_at comes from the first entry of list, converted through java.util.Calendar,
        // whose zero-based month needs +1; month index 2 and day 5 become 03 and 05. If that
        // millis value is not positive, constant_at is sent as an empty string.
        long OnceTime = list.get(0).getTimeInMillis();
        String constant_at="";
        if (OnceTime>0){
            java.util.Calendar calendar1=java.util.Calendar.getInstance();
            calendar1.setTimeInMillis(OnceTime);
            constant_at=calendar1.get(java.util.Calendar.YEAR)+"-"+decimalFormat.format(calendar1.get(java.util.Calendar.MONTH)+1)+"-"+decimalFormat.format(calendar1.get(java.util.Calendar.DAY_OF_MONTH));
            LogUtil.i("constant_at======"+constant_at);
        }

        jsonObject.put("constant_at", constant_at);

        return jsonObject;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}

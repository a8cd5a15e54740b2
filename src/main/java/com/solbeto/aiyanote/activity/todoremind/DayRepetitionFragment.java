/*
 * Lets the user set up a daily repeating reminder: pick a start day on a month calendar, then
 * choose whether the repeat never ends, ends on a date, or ends after a count. The chosen span
 * lives in the static fields start, end and pastdue, which any class can read, plus the instance
 * fields endType and endTimes. initView seeds these from the host activity's child bean and wires
 * the calendar; calendar picks and the end-type dialogs then change them and redraw the labels
 * through SetStartOrEndText. getData checks the fields and turns them into the JSON that is saved,
 * and onDestroyView clears the static fields again.
 */
package com.solbeto.aiyanote.activity.todoremind;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.bean.ClassSelectBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ChoseSelectionDialog;
import com.solbeto.aiyanote.view.CustomMultiWeekView;
import com.solbeto.aiyanote.view.DayEndDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.MeiZuMonthView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DayRepetitionFragment extends Fragment implements View.OnClickListener {
    //每日重复布局
    private CalendarView cvCalendarView;
    private RelativeLayout ParentLayout;
    private ScrollView scrollView;
    private RelativeLayout rlRemindTimeLayout;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    private ImageView pre;
    private TextView year_month;
    private ImageView next;
    private TextView tvScrollToToday;
    private RelativeLayout rlLoopLayout;
    private CalendarView CalendarView;
    private TextView tvStartLoopNote;
    private TextView tvStartLoop;
    private View loopline;
    private TextView tvEndLoopNote;
    private TextView tvEndLoop;
    /**
     * Epoch millis of the first repeat day at 00:00:01 local time; 0 means no start is chosen,
     * which onClick and getData both reject.
     */
    public static long start = 0;
    /**
     * Epoch millis of the last day: 0 when the repeat never ends, 23:59:59 of the end day in date
     * mode, or the result of CalendarUtil.getManyDays in count mode.
     */
    public static long end = 0;
    /**
     * Set from the bean's from-date during init and reset to 0 whenever the user picks a new day
     * on the calendar; this class never reads it.
     */
    public static long pastdue = 0;
    private View view;
    private Activity activity;
    private boolean realMeasure = false;
    /**
     * Decides which branch SetStartOrEndText and getData take; it stays 0 when there is no bean to
     * read.
     */
    private int endType;// 0 永不结束 1 按日期结束 2 按次数结束
    /**
     * Repeat count for mode 2; getData refuses any value of 0 or less.
     */
    private int endTimes;
    /**
     * Pads month and day to two digits, so 3 becomes "03" in the labels.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then cached, so when the fragment's view is created
        // again it gets back the same child views and text; activity is also captured only on that
        // first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_day_repetiton_layout, container, false);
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
        toDoRemindOrLoopActivity = ((ToDoRemindOrLoopActivity) getActivity());
        initView();
    }

    private void initView() {
        ParentLayout = view.findViewById(R.id.ParentLayout);
        scrollView = view.findViewById(R.id.scrollView);
        rlRemindTimeLayout = view.findViewById(R.id.rlRemindTimeLayout);
        pre = view.findViewById(R.id.pre);
        year_month = view.findViewById(R.id.year_month);
        next = view.findViewById(R.id.next);
        tvScrollToToday = view.findViewById(R.id.tvScrollToToday);
        rlLoopLayout = view.findViewById(R.id.rlLoopLayout);
        cvCalendarView = view.findViewById(R.id.cvCalendarView);
        tvStartLoopNote = view.findViewById(R.id.tvStartLoopNote);
        tvStartLoop = view.findViewById(R.id.tvStartLoop);
        loopline = view.findViewById(R.id.loopline);
        tvEndLoopNote = view.findViewById(R.id.tvEndLoopNote);
        tvEndLoop = view.findViewById(R.id.tvEndLoop);

        pre.setOnClickListener(this);
        next.setOnClickListener(this);
        tvEndLoop.setOnClickListener(this);
        tvScrollToToday.setOnClickListener(this);
        // Default start is today at 00:00:01, kept when there is no bean or its pattern is not
        // every_day.
        start = 0;
        end = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        start = calendar.getTimeInMillis();
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean childBean = toDoRemindOrLoopActivity.getChildBean();
            if (childBean != null) {
                LogUtil.i("每日重复========" + JSONObject.toJSONString(childBean));
                if (!Util.isLocal(childBean.getNotify_popup())) {
                    if (childBean.getNotify_popup().equals("on")) {//是否开启弹窗提醒

                    }
                }
                if (!Util.isLocal(childBean.getNotify_sms())) {
                    if (childBean.getNotify_sms().equals("on")) {//是否开启短信

                    }
                }
                if (!Util.isLocal(childBean.getConstant_pattern())) {
                    if (childBean.getConstant_pattern().equals("every_day")) {//每日
                        // Maps the saved over pattern to endType: "never" gives 0, "times" gives
                        // 2, and any other value, "date" included, gives 1.
                        if (childBean.getConstant_over_pattern().equals("never")) {
                            endType = 0;
                        } else if (childBean.getConstant_over_pattern().equals("times")) {
                            endType = 2;
                        } else {
                            endType = 1;
                        }
                        // If constant_at fails to parse, date keeps the current time from new
                        // Date(), so start falls back to today at 00:00:01.
                        String constant_at = childBean.getConstant_at();//yyyy-MM-dd
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        try {
                            date = simpleDateFormat.parse(constant_at);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (date != null) {
                            Calendar startcalendar = Calendar.getInstance();
                            startcalendar.setTime(date);
                            startcalendar.set(Calendar.HOUR_OF_DAY, 0);
                            startcalendar.set(Calendar.MINUTE, 0);
                            startcalendar.set(Calendar.SECOND, 1);
                            start = startcalendar.getTimeInMillis();
                        }
                        switch (childBean.getConstant_over_pattern()) {
                            case "never"://从不
                                tvEndLoop.setText("永不结束");
                                break;
                            case "date"://日期
                                Calendar ends = Calendar.getInstance();
                                int constant_year_to = toDoRemindOrLoopActivity.getChildBean().getConstant_year_to();
                                int constant_month_to = toDoRemindOrLoopActivity.getChildBean().getConstant_month_to();
                                int constant_day_to = toDoRemindOrLoopActivity.getChildBean().getConstant_day_to();
                                // Bean months are 1-based and Calendar months are 0-based, hence
                                // the -1; the time 23:59:59 makes the whole end day fall inside
                                // the range.
                                ends.set(constant_year_to, constant_month_to - 1, constant_day_to, 23, 59, 59);
                                end = ends.getTimeInMillis();
                                tvEndLoop.setText("重复至 " + constant_year_to + "-" + decimalFormat.format(constant_month_to) + "-" + decimalFormat.format(constant_day_to) + "结束");
                                break;
                            case "times":
                                Calendar calendars = Calendar.getInstance();
                                calendars.set(childBean.getConstant_year_from(), childBean.getConstant_month_from() - 1, childBean.getConstant_day_from(), 0, 0, 1);
                                LogUtil.i("结束时间是多少======" + calendars.getTimeInMillis());
                                end = CalendarUtil.getManyDays(calendars.getTimeInMillis(), childBean.getConstant_times());
                                // Math.abs makes the order of start and end irrelevant; the +1
                                // counts both ends, so an end exactly 4 days after start gives
                                // toDays 4 and endTimes 5.
                                long time = Math.abs(start - end);
                                long differenceDay = TimeUnit.MILLISECONDS.toDays(time) + 1;
                                endTimes = (int) differenceDay;
                                tvEndLoop.setText("重复" + differenceDay + "天后结束");
                                break;
                        }
                        Calendar calendar1 = Calendar.getInstance();
                        int constant_year_from = toDoRemindOrLoopActivity.getChildBean().getConstant_year_from();
                        int constant_month_from = toDoRemindOrLoopActivity.getChildBean().getConstant_month_from();
                        int constant_day_from = toDoRemindOrLoopActivity.getChildBean().getConstant_day_from();
                        // pastdue and the start label come from the bean's from fields, not from
                        // constant_at, though start itself was taken from constant_at above.
                        calendar1.set(constant_year_from, constant_month_from - 1, constant_day_from, 0, 0, 1);
                        pastdue = calendar1.getTimeInMillis();
                        tvStartLoop.setText(constant_year_from + "-" + decimalFormat.format(constant_month_from) + "-" + decimalFormat.format(constant_day_from) + "开始");
                    }
                }
            }
        }
        if (Util.isLocal(tvStartLoop.getText().toString())) {
            tvStartLoop.setText("请选择");
        }
        // This branch also covers the no-bean case, so a new reminder shows the never-ends label.
        if (endType == 0) {
            tvEndLoop.setText("永不结束");
        }
        // The rest of the class reaches the calendar through this alias instead of cvCalendarView.
        CalendarView = cvCalendarView;
        cvCalendarView.setMonthView(MeiZuMonthView.class);
        CalendarView.setSelectSingleMode();
        CalendarView.clearSingleSelect();
        CalendarView.setWeekView(CustomMultiWeekView.class);
        CalendarView.update();
        // Days outside 2000 to 2099 only reach onCalendarOutOfRange, which just logs, so start is
        // never set outside this range by tapping.
        CalendarView.setRange(2000, 1, 1, 2099, 12, 31);
        CalendarView.clearSingleSelect();
        // The calendar is scrolled to the start day and the start label is rewritten from start,
        // so after init the label always matches start, whichever source set it.
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(start);
        int curYear = startCal.get(Calendar.YEAR);
        int curMonth = startCal.get(Calendar.MONTH) + 1;
        int curDay = startCal.get(Calendar.DAY_OF_MONTH);
        CalendarView.scrollToCalendar(curYear, curMonth, curDay);
        tvStartLoop.setText(curYear + "-" + decimalFormat.format(curMonth) + "-" + decimalFormat.format(curDay) + "开始");
        Calendar dayCal = Calendar.getInstance();
        // The header starts at today's month; onMonthChange keeps it in step once the user pages
        // or jumps the calendar.
        year_month.setText(dayCal.get(Calendar.YEAR) + "年  " + (dayCal.get(Calendar.MONTH) + 1) + "月");
        CalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                LogUtil.i("超过范围了=====");
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                LogUtil.i("设置了=======");
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(calendar.getTimeInMillis());
                calendar1.set(Calendar.HOUR_OF_DAY, 0);
                calendar1.set(Calendar.MINUTE, 0);
                calendar1.set(Calendar.SECOND, 1);
                start = calendar1.getTimeInMillis();
                pastdue = 0;
                SetStartOrEndText();
            }
        });

        CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                year_month.setText(year + "年  " + month + "月");
            }
        });
    }

    /**
     * Orders the two stamps before labelling. If both are nonzero the smaller is shown as start
     * and the larger as end, so picking start after end swaps the labels; for example start 10 and
     * end 5 shows 5 as start and 10 as end. If one of them is 0, the nonzero value is shown as
     * start and the end label is left as it was.
     */
    private void SetStartOrEndText() {
        long starttimes = Math.max(start, end);
        long endtimes = Math.min(start, end);
        if (endtimes != 0) {//最小值不为0时 最小值为开始 最大值为结束
            starttimes = endtimes;
            endtimes = Math.max(start, end);
        }

        // Mode 0 lands here too; with end 0 in that mode, only the start label changes.
        if (endType <= 1) {//请按日期来安排改变显示的值
            Calendar endcal = Calendar.getInstance();
            endcal.setTimeInMillis(starttimes);
            int startYear = endcal.get(Calendar.YEAR);
            int startMonth = endcal.get(Calendar.MONTH) + 1;
            int startDay = endcal.get(Calendar.DAY_OF_MONTH);
            tvStartLoop.setText(startYear + "-" + decimalFormat.format(startMonth) + "-" + decimalFormat.format(startDay) + "开始");
            if (endtimes <= 0) {
                return;
            }
            endcal.setTimeInMillis(endtimes);
            int endYear = endcal.get(Calendar.YEAR);
            int endMonth = endcal.get(Calendar.MONTH) + 1;
            int endDay = endcal.get(Calendar.DAY_OF_MONTH);
            tvEndLoop.setText("重复至 " + endYear + "-" + decimalFormat.format(endMonth) + "-" + decimalFormat.format(endDay) + "结束");
        } else if (endType == 2) {
            Calendar endcal = Calendar.getInstance();
            endcal.setTimeInMillis(start);
            int startYear = endcal.get(Calendar.YEAR);
            int startMonth = endcal.get(Calendar.MONTH) + 1;
            int startDay = endcal.get(Calendar.DAY_OF_MONTH);
            tvStartLoop.setText(startYear + "-" + decimalFormat.format(startMonth) + "-" + decimalFormat.format(startDay) + "开始");
            end = CalendarUtil.getManyDays(start, endTimes);
            tvEndLoop.setText(endTimes + "次后结束");
        }


    }

    /**
     * position is the current endType, so the dialog opens with the current mode selected; endType
     * is updated before the branch so the follow-up dialogs see the new mode.
     */
    public void ShowRemindTypeDialog(int position) {//0 永不结束 1 按日期结束 2 按次数结束
        ChoseSelectionDialog selectionDialog = new ChoseSelectionDialog(activity, StringUtils.getLoopRemindList(0), position);
        selectionDialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int position, List<ClassSelectBean> mDate) {
                selectionDialog.dismiss();
                endType = position;
                switch (position) {
                    case 0:
                        // Clearing end makes SetStartOrEndText skip the end label and makes
                        // getData take start as the only stamp.
                        end = 0;
                        tvEndLoop.setText("永不结束");
                        if (CalendarView != null) {
                            CalendarView.update();
                        }
                        break;
                    case 1://具体日期
                        // Passes the current end to the dialog, which is 0 if no end date has been
                        // chosen yet.
                        showEndDialog(end);
                        break;
                    case 2:
                        ShowSetLoopTimes();
                        break;
                }
            }
        });
        Window window = selectionDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.dialogStyle;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        selectionDialog.show();

    }

    //选择结束日期
    public void showEndDialog(long curtime) {
        final DayEndDialog mdialog = new DayEndDialog(activity);
        mdialog.setEndDay(curtime);
        mdialog.setOnEndDay(new DayEndDialog.onEndTimeinterface() {
            @Override
            public void GetEndTime(long time) {
                end = time;
                SetStartOrEndText();
                if (CalendarView != null) {
                    CalendarView.update();
                }
                mdialog.dismiss();
            }
        });

        // Anchored to the bottom at full screen width.
        WindowManager.LayoutParams attributes = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.BOTTOM);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(attributes);
        mdialog.show();
    }


    /**
     * A number that does not parse shows a toast and returns with end and the label unchanged;
     * zero or a negative count is accepted here but getData later rejects it.
     */
    private void ShowSetLoopTimes() {
        final EditTextDialog dialog = new EditTextDialog(activity, "");
        dialog.setHint("请输入重复次数");
        dialog.setInputNumber();
        dialog.setTitle("设置次数");
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String str) {
                try {
                    endTimes = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入重复次数");
                    return;
                }
                // end is worked out from the current start; later calendar picks in this mode work
                // it out again in SetStartOrEndText.
                end = CalendarUtil.getManyDays(start, endTimes);
                tvEndLoop.setText(str + "次后结束");
                if (CalendarView != null) {
                    CalendarView.update();
                }
            }
        });
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(attributes);
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre:
                CalendarView.scrollToPre();
                break;
            case R.id.next:
                CalendarView.scrollToNext();
                break;
            case R.id.tvEndLoop:
                // The end-type chooser is blocked while no start is set; initView always sets one,
                // so this matters once the static fields have been cleared.
                if (start <= 0) {
                    ToastUtil.show("请先选择开始时间");
                    return;
                }
                ShowRemindTypeDialog(endType);
                break;
            case R.id.tvScrollToToday:
                CalendarView.scrollToCurrent();
                break;
        }
    }

    /**
     * Returns null after a toast when the input is incomplete; otherwise it returns a JSON object
     * in the field layout that initView reads back from the bean.
     */
    public JSONObject getData() {
        if (start <= 0) {
            ToastUtil.show("请先选择开始时间");
            return null;
        }
        if (endType == 1 && end <= 0) {
            ToastUtil.show("请先选择结束时间");
            return null;
        }
        if (endType == 2 && endTimes <= 0) {
            ToastUtil.show("请先选择结束时间");
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("constant_pattern", "every_day");
        Calendar mfrom = Calendar.getInstance();
        mfrom.setTimeInMillis(start);
        // starttime is the later and endtime the earlier of start and end. When end is 0, as in
        // never mode, starttime is simply start and endtime is 0.
        long starttime = Math.max(start, end);
        long endtime = Math.min(start, end);
        Calendar mTo = Calendar.getInstance();
        mTo.setTimeInMillis(starttime);
        String From = "";
        String constant_over_pattern = "";
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
        switch (endType) {
            // In never mode the from-date and constant_at both come from start.
            case 0:
                From = sFormat.format(starttime);
                mfrom.setTimeInMillis(starttime);
                constant_over_pattern = "never";
                break;
            case 1:
                // The to-date comes from the later stamp and the from-date from the earlier one,
                // so a reversed pick still saves a from-date that is not after the to-date.
                int startYear = mTo.get(Calendar.YEAR);
                int startMonth = mTo.get(Calendar.MONTH) + 1;
                int startDay = mTo.get(Calendar.DAY_OF_MONTH);
                object.put("constant_year_to", startYear);
                object.put("constant_month_to", startMonth);
                object.put("constant_day_to", startDay);
                From = sFormat.format(endtime);
                mfrom.setTimeInMillis(endtime);
                constant_over_pattern = "date";
                break;
            case 2:
                object.put("constant_times", endTimes);
                CalendarUtil.getManyDays(endtime, endTimes);
                // The from-date and constant_at use the earlier of start and end.
                From = sFormat.format(endtime);
                mfrom.setTimeInMillis(endtime);
                constant_over_pattern = "times";
                break;
            // For an endType outside 0 to 2, constant_over_pattern and constant_at are saved as
            // empty strings.
            default:
                mfrom.setTimeInMillis(starttime);
                break;
        }
        // The +1 turns the month back to the 1-based form that initView subtracts 1 from when it
        // reads the bean.
        int mFromYear = mfrom.get(Calendar.YEAR);
        int mFromMonth = mfrom.get(Calendar.MONTH) + 1;
        int mFromDay = mfrom.get(Calendar.DAY_OF_MONTH);
        object.put("constant_year_from", mFromYear);
        object.put("constant_month_from", mFromMonth);
        object.put("constant_day_from", mFromDay);
        object.put("constant_over_pattern", constant_over_pattern);
        object.put("constant_at", From);
        return object;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The statics are shared, so they are cleared here to keep the next instance from seeing
        // this span; the cached view field is not reset.
        start = 0;
        end = 0;
        pastdue = 0;
    }
}

/*
 * Drives the daily-repeat tab of a reminder editor. The user picks a start day on a month calendar
 * and chooses how the repetition ends: never, on a date, or after a count; the fragment then turns
 * that choice into a JSON object. initView resets the static start and end, takes defaults from
 * the host activity's child bean when it holds an every_day pattern, and wires the calendar
 * listeners. Day selection and the three end dialogs write start, end, endType and endTimes and
 * refresh the two labels, then getData validates these and builds the payload. onDestroyView
 * zeroes the static times.
 */
package com.solbeto.aiyanote.fragment.todoremind;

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
    private RelativeLayout ParentLayout;
    private ScrollView scrollView;

    private RelativeLayout rlRemindTimeLayout;

    private ImageView pre;
    private TextView yearMonth;
    private ImageView next;
    private TextView tvScrollToToday;

    private RelativeLayout rlLoopLayout;
    private CalendarView cvCalendarView;
    private TextView tvStartLoopNote;
    private TextView tvStartLoop;
    private View loopline;
    private TextView tvEndLoopNote;
    private TextView tvEndLoop;
    /**
     * Defaults to the current time in milliseconds and is replaced when the host has a child bean;
     * initView uses it only for the year/month heading.
     */
    private long create_at = System.currentTimeMillis();
    /**
     * start is the first repeat day at 00:00:01 local time, in milliseconds, and 0 means no start
     * chosen, which onClick and getData reject; start, end and pastdue are public static, so every
     * instance of this fragment shares them.
     */
    public static long start = 0;
    //结束时间
    public static long end = 0;
    //限制重复性时间
    public static long pastdue = 0;
    private CalendarView CalendarView;
    private View view;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    private Activity activity;
    private boolean realMeasure = false;

    /**
     * Pads month and day to two digits, so a month of 3 prints as 03 in every label and matches
     * the yyyy-MM-dd shape.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");

    private int endType;//结束类型：0永不结束，1指定时间结束，2重复指定次数后结束
    private int endTimes;//重复几次

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated once and kept in the field, so later onCreateView calls return
        // the same View, and activity is captured only on that first inflate.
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
        // The cast throws ClassCastException under any other host activity; initView needs it for
        // the child bean and create_at.
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();
        initView();
    }

    private void initView() {
        ParentLayout = view.findViewById(R.id.ParentLayout);
        scrollView = view.findViewById(R.id.scrollView);

        rlRemindTimeLayout = (RelativeLayout) view.findViewById(R.id.rlRemindTimeLayout);
        pre = (ImageView) view.findViewById(R.id.pre);
        yearMonth = (TextView) view.findViewById(R.id.year_month);
        next = (ImageView) view.findViewById(R.id.next);
        tvScrollToToday = (TextView) view.findViewById(R.id.tvScrollToToday);

        rlLoopLayout = (RelativeLayout) view.findViewById(R.id.rlLoopLayout);
        cvCalendarView = (CalendarView) view.findViewById(R.id.cvCalendarView);
        tvStartLoopNote = (TextView) view.findViewById(R.id.tvStartLoopNote);
        tvStartLoop = (TextView) view.findViewById(R.id.tvStartLoop);
        loopline = view.findViewById(R.id.loopline);
        tvEndLoopNote = (TextView) view.findViewById(R.id.tvEndLoopNote);
        tvEndLoop = (TextView) view.findViewById(R.id.tvEndLoop);


        pre.setOnClickListener(this);
        next.setOnClickListener(this);
        tvEndLoop.setOnClickListener(this);
        tvScrollToToday.setOnClickListener(this);
        // Resets both times before defaults are derived, so values left by an earlier edit never
        // leak in; the default start is today at 00:00:01, keeping the current milliseconds
        // because MILLISECOND is not cleared.
        start = 0;
        end = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        start = calendar.getTimeInMillis();
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean child = toDoRemindOrLoopActivity.getChildBean();
            // Without a child bean, start stays today, endType keeps its value (0 on a fresh
            // fragment) and both labels fall back below.
            if (child != null) {
                create_at = toDoRemindOrLoopActivity.getCreate_at() / 1000;
                calendar.setTimeInMillis(create_at);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 1);
                start = calendar.getTimeInMillis();

                if ((Util.isLocal(child.getNotify_popup()) || !child.getNotify_popup().equals("on"))
                        && !Util.isLocal(child.getNotify_sms())) {
                    child.getNotify_sms().equals("on");
                }
                // Only an every_day pattern is read here; any other pattern leaves today as the
                // start and no end.
                if (!Util.isLocal(child.getConstant_pattern())) {
                    if (child.getConstant_pattern().equals("every_day")) {

                        // Maps the stored over-pattern to endType: "never" gives 0, "times" gives
                        // 2, and every other string, "date" included, gives 1; a null pattern
                        // throws here.
                        endType = child.getConstant_over_pattern().equals("never") ? 0 : child.getConstant_over_pattern().equals("times") ? 2 : 1;

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date_from = new Date();
                        try {
                            // constant_at, parsed as yyyy-MM-dd in the default time zone,
                            // overrides the start taken from create_at; if it does not parse, the
                            // stack trace is printed and start keeps that earlier value.
                            date_from = format.parse(child.getConstant_at());
                            if (date_from != null) {
                                calendar.setTime(date_from);
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 1);
                                start = calendar.getTimeInMillis();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        String constant_over_pattern = child.getConstant_over_pattern();
                        // A string with no matching case leaves the end label untouched here,
                        // though endType is already 1 from the mapping above.
                        switch (constant_over_pattern) {
                            //永不结束
                            case "never":
                                tvEndLoop.setText("永不结束");
                                break;
                            //指定时间结束
                            case "date":
                                calendar = Calendar.getInstance();
                                int year = toDoRemindOrLoopActivity.getChildBean().getConstant_year_to();
                                int month = toDoRemindOrLoopActivity.getChildBean().getConstant_month_to();
                                int day = toDoRemindOrLoopActivity.getChildBean().getConstant_day_to();
                                // Calendar months are zero-based, hence month - 1, and 23:59:59
                                // makes end the last second of the chosen day.
                                calendar.set(year, month - 1, day, 23, 59, 59);
                                end = calendar.getTimeInMillis();
                                tvEndLoop.setText("重复至 " + year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + "结束");
                                break;
                            //重复指定次数后结束
                            case "times":

                                Calendar constant = Calendar.getInstance();
                                int year_to = child.getConstant_year_from();
                                int month_to = child.getConstant_month_from();
                                int day_to = child.getConstant_day_from();
                                // The count is counted from the bean's stored from-date, not from
                                // start, which may have come from constant_at.
                                constant.set(year_to, month_to - 1, day_to, 0, 0, 1);
                                //从起始时间计算几天后
                                end = CalendarUtil.getManyDays(constant.getTimeInMillis(), child.getConstant_times());

                                // Counts whole days between start and end, inclusive; abs makes
                                // the order irrelevant. Example: if end is 4 days and 3 hours
                                // after start, toDays gives 4 and the label shows 5, and endTimes
                                // takes this day count rather than constant_times.
                                long b = Math.abs(start - end);
                                long remaining_days = TimeUnit.MILLISECONDS.toDays(b) + 1;
                                endTimes = (int) remaining_days;
                                tvEndLoop.setText("重复" + remaining_days + "天后结束");
                                break;

                        }

                        calendar = Calendar.getInstance();
                        int year_from = this.toDoRemindOrLoopActivity.getChildBean().getConstant_year_from();
                        int month_from = this.toDoRemindOrLoopActivity.getChildBean().getConstant_month_from();
                        int day_from = this.toDoRemindOrLoopActivity.getChildBean().getConstant_day_from();
                        calendar.set(year_from, month_from - 1, day_from, 0, 0, 1);

                        // pastdue keeps the bean's from-date at 00:00:01 until the user taps a
                        // calendar day, which clears it.
                        pastdue = calendar.getTimeInMillis();
                        tvStartLoop.setText(year_from + "-" + decimalFormat.format(month_from) + "-" + decimalFormat.format(day_from) + "开始");
                    }
                }

            }
        }

        // The label is set to a placeholder only when nothing above wrote it; the start label is
        // always rewritten further down.
        if (Util.isLocal(tvStartLoop.getText().toString())) {
            tvStartLoop.setText("请选择");
        }
        // Covers both a stored "never" and the no-bean path, where endType still holds its default
        // or earlier value.
        if (endType == 0) {
            tvEndLoop.setText("永不结束");
        }

        CalendarView = cvCalendarView;

        // Single-select mode with custom month and week views; setRange limits paging to the years
        // 2000 through 2099.
        CalendarView.setMonthView(MeiZuMonthView.class);
        CalendarView.setSelectSingleMode();
        CalendarView.clearSingleSelect();
        CalendarView.setWeekView(CustomMultiWeekView.class);
        CalendarView.update();
        CalendarView.setRange(2000, 1, 1, 2099, 12, 31);
        CalendarView.clearSingleSelect();

        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(start);
        int year = temp.get(Calendar.YEAR);
        int month = temp.get(Calendar.MONTH) + 1;
        int day = temp.get(Calendar.DATE);
        // The library takes one-based months, so the zero-based Calendar month gets + 1 before
        // scrolling to the start day.
        CalendarView.scrollToCalendar(year, month, day);
        // This replaces any start label set above, so the shown start always matches the current
        // value of start.
        tvStartLoop.setText(year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + "开始");

        temp = Calendar.getInstance();
        temp.setTimeInMillis(create_at);
        // The heading comes from create_at, not start, and it changes only when onMonthChange
        // fires later.
        yearMonth.setText(temp.get(Calendar.YEAR) + "年  " + (temp.get(Calendar.MONTH) + 1) + "月");
        CalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // A tapped day is normalized to 00:00:01 like every other start, and pastdue is
                // zeroed since the user has overridden the stored from-date; no check against end
                // is done here, as SetStartOrEndText orders the two.
                Calendar startTemp = Calendar.getInstance();
                startTemp.setTimeInMillis(calendar.getTimeInMillis());
                startTemp.set(Calendar.HOUR_OF_DAY, 0);
                startTemp.set(Calendar.MINUTE, 0);
                startTemp.set(Calendar.SECOND, 1);
                start = startTemp.getTimeInMillis();
                pastdue = 0;
                SetStartOrEndText();
            }
        });
        CalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                yearMonth.setText(year + "年  " + month + "月");
            }
        });
    }

    /**
     * Refreshes both labels from start and end without changing their values, except for endType
     * 2, where end is recomputed from start.
     */
    private void SetStartOrEndText() {
        long max = Math.max(start, end);
        long min = Math.min(start, end);
        //设置了结束时间时，max取较早的日期，min取较晚的日期
        if (min != 0) {
            // Example: start on day 20 and end on day 10 give max 20 and min 10, then the swap
            // shows day 10 as start and day 20 as end. With end 0, min is 0, so max stays start
            // and only the start label is written.
            max = min;
            min = Math.max(start, end);
        }
        if (endType <= 1) {

            Calendar temp = Calendar.getInstance();
            temp.setTimeInMillis(max);//重复开始时间
            int year = temp.get(Calendar.YEAR);
            int month = temp.get(Calendar.MONTH) + 1;
            int day = temp.get(Calendar.DATE);
            tvStartLoop.setText(year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + "开始");
            // No end date is set, so the end label keeps its current text.
            if (min <= 0) {
                return;
            }
            temp.setTimeInMillis(min);//重复结束时间
            year = temp.get(Calendar.YEAR);
            month = temp.get(Calendar.MONTH) + 1;
            day = temp.get(Calendar.DATE);
            tvEndLoop.setText("重复至 " + year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + "结束");
        } else if (endType == 2) {

            Calendar temp = Calendar.getInstance();
            temp.setTimeInMillis(start);//重复开始时间
            int year = temp.get(Calendar.YEAR);
            int month = temp.get(Calendar.MONTH) + 1;
            int day = temp.get(Calendar.DATE);
            tvStartLoop.setText(year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + "开始");

            //重复结束时间
            end = CalendarUtil.getManyDays(start, endTimes);
            tvEndLoop.setText(endTimes + "次后结束");
        }
    }

    /**
     * The chosen position is stored directly as endType, so the dialog list must be ordered never,
     * date, times; any other position only changes endType, and getData then takes its default
     * branch.
     */
    public void ShowRemindTypeDialog(int selectPostion) {
        final ChoseSelectionDialog selectionDialog = new ChoseSelectionDialog(activity, StringUtils.getLoopRemindList(0), selectPostion);
        selectionDialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int position, List<ClassSelectBean> stringlists) {
                selectionDialog.dismiss();
                // endType changes before the follow-up dialog returns, so leaving that dialog
                // leaves end or endTimes unchanged; getData then rejects an end or a count still
                // at 0.
                endType = position;
                switch (position) {
                    case 2:
                        ShowSetLoopTimes();
                        break;
                    case 0:
                        // Clearing end matters because getData and SetStartOrEndText treat any
                        // non-zero end as an end date.
                        end = 0;
                        tvEndLoop.setText("永不结束");
                        if (CalendarView != null) {
                            CalendarView.update();
                        }
                        break;
                    case 1:
                        showEndDialog(end);
                        break;
                }

            }
        });
        // The list dialog is shown full width at the bottom, with the dialogStyle animation.
        Window m = selectionDialog.getWindow();
        WindowManager.LayoutParams p = m.getAttributes();
        p.windowAnimations = R.style.dialogStyle;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        m.setAttributes(p);
        selectionDialog.show();
    }

    //重复至显示结束时间
    public void showEndDialog(long endtime) {
        // Opens with the current end, 0 when none is set; the picked time replaces end, the labels
        // are reordered, the calendar is redrawn and the dialog is dismissed.
        DayEndDialog mdialog = new DayEndDialog(activity);
        mdialog.setEndDay(endtime);
        mdialog.setOnEndDay(new DayEndDialog.onEndTimeinterface() {
            @Override
            public void GetEndTime(long endTime) {
                end = endTime;
                SetStartOrEndText();
                if (CalendarView != null) {
                    CalendarView.update();
                }
                mdialog.dismiss();
            }
        });
        WindowManager.LayoutParams p = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.BOTTOM);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(p);
        mdialog.show();
    }

    //显示设置次数对话框
    private void ShowSetLoopTimes() {
        // Takes a numeric count; a valid entry sets endTimes and derives end from the current
        // start.
        final EditTextDialog dialog = new EditTextDialog(activity, "");
        dialog.setHint("请输入重复次数");
        dialog.setInputNumber();
        dialog.setTitle("设置次数");
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String title) {
                // Empty text, or a number beyond int range, is ignored and leaves the count as it
                // was. A 0 is accepted, but getData rejects it.
                try {
                    endTimes = Integer.parseInt(title);
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入重复次数");
                    return;
                }
                end = CalendarUtil.getManyDays(start, endTimes);
                // The label shows the raw typed text, which may differ from the parsed int, such
                // as a leading zero.
                tvEndLoop.setText(title + "次后结束");
                if (CalendarView != null) {
                    CalendarView.update();
                }
            }
        });
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // All four controls share this handler, with the view id choosing the action.
        switch (view.getId()) {
            case R.id.next:
                CalendarView.scrollToNext();
                break;
            case R.id.pre:
                CalendarView.scrollToPre();
                break;
            case R.id.tvEndLoop:
                // start is 0 only when nothing has set it since onDestroyView, so end type cannot
                // be chosen before a start exists.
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

    //获取不同的数据
    public JSONObject getData() {
        // Returns null after a toast when a required value is missing, and callers must handle
        // that null; endType 1 needs a non-zero end and endType 2 a positive count.
        if (start <= 0) {
            ToastUtil.show("请先选择开始时间");
            return null;
        }
        if(endType==1){
            if(end <= 0){
                ToastUtil.show("请先选择结束时间");
                return null;
            }
        }
        if(endType==2){
            if(endTimes<=0){
                ToastUtil.show("请先选择结束时间");
                return null;
            }
        }
        JSONObject object = new JSONObject();
        object.put("constant_pattern", "every_day");
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(start);//重复开始时间
        // Both bounds are taken so that the JSON from-date and to-date do not depend on which was
        // picked first.
        long max = Math.max(start, end);
        long min = Math.min(start, end);
        Calendar timeTemp = Calendar.getInstance();
        switch (endType) {
            // end is 0 here, so max is start, and the from-date and constant_at both come from it.
            case 0://永不结束
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String date_from = format.format(max);
                timeTemp.setTimeInMillis(max);
                object.put("constant_year_from", timeTemp.get(Calendar.YEAR));
                object.put("constant_month_from", timeTemp.get(Calendar.MONTH) + 1);
                object.put("constant_day_from", timeTemp.get(Calendar.DATE));
                object.put("constant_over_pattern", "never");
                object.put("constant_at", date_from);
                break;
            case 1://指定时间结束
                // The later of the two times is written as the to-date and the earlier as the
                // from-date; a start on day 20 and an end on day 10 give a from-date on day 10.
                timeTemp.setTimeInMillis(max);//重复结束时间
                object.put("constant_year_to", timeTemp.get(Calendar.YEAR));
                object.put("constant_month_to", timeTemp.get(Calendar.MONTH) + 1);
                object.put("constant_day_to", timeTemp.get(Calendar.DATE));
                object.put("constant_over_pattern", "date");
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                String date_from1 = format1.format(min);
                timeTemp.setTimeInMillis(min);//重复开始时间
                object.put("constant_year_from", timeTemp.get(Calendar.YEAR));
                object.put("constant_month_from", timeTemp.get(Calendar.MONTH) + 1);
                object.put("constant_day_from", timeTemp.get(Calendar.DATE));

                object.put("constant_at", date_from1);
                break;
            case 2://重复指定次数后结束

                // The count goes out as entered or as derived in initView, and the from-date is
                // the earlier of start and end.
                object.put("constant_times", endTimes);//重复总次数
                CalendarUtil.getManyDays(min, endTimes);

                SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
                String date_from3 = format3.format(min);
                timeTemp.setTimeInMillis(min);//重复开始时间
                object.put("constant_year_from", timeTemp.get(Calendar.YEAR));
                object.put("constant_month_from", timeTemp.get(Calendar.MONTH) + 1);
                object.put("constant_day_from", timeTemp.get(Calendar.DATE));
                object.put("constant_over_pattern", "times");//重复指定次数后结束
                object.put("constant_at", date_from3);
                break;
            default:
                // Reached only for end-type positions above 2; the over-pattern and constant_at go
                // out as empty strings.
                timeTemp.setTimeInMillis(max);
                object.put("constant_year_from", timeTemp.get(Calendar.YEAR));
                object.put("constant_month_from", timeTemp.get(Calendar.MONTH) + 1);
                object.put("constant_day_from", timeTemp.get(Calendar.DATE));
                object.put("constant_over_pattern", "");
                object.put("constant_at", "");
                break;
        }
        return object;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        start = 0;
        end = 0;
        pastdue = 0;
    }

}

/*
 * Edits a weekly repeating reminder: a seven-cell grid picks weekdays, and a label picks how the
 * repetition ends. The weekdays are held as a bitmask, with bit i for the cell labelled i+1 from
 * "一" to "日". The end is held as a type: 0 never ends, 1 ends on a date, 2 ends after a number of
 * weeks. initView prefills both from the host activity's StandBysChildBean, then builds the grid.
 * The end dialogs update the fields in place, and getData checks them and packs them into a
 * JSONObject, or returns null after a toast.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.adapter.MonthlyAdapter;
import com.solbeto.aiyanote.bean.ClassSelectBean;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ChoseSelectionDialog;
import com.solbeto.aiyanote.view.DayEndDialog;
import com.solbeto.aiyanote.view.EditTextDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WeekRepetitionFragment extends Fragment implements View.OnClickListener {

    private View view;
    private Activity activity;
    private ScrollView scrollView;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    private RelativeLayout ParentLayout, rlWeekLoopLayout, rlEveryYearLayout, rlOnceLayout;
    //每周重复
    private TextView tvWeekNote, tvWeekEnd, tvWeekEndNote;
    private RecyclerView monthRe;
    private MonthlyAdapter adapter;
    /**
     * endType is 0, 1 or 2 for never, date or week count, and doubles as the choice-dialog
     * position. endTimes is the week count. Remind_days_of_week is the weekday bitmask, where 0
     * means nothing is selected yet.
     */
    private int endType, endTimes, Remind_days_of_week;
    /**
     * end is the chosen end moment in epoch milliseconds, with 0 meaning unset. create_at starts
     * as the current time in milliseconds, but prefilling replaces it with the activity's
     * getCreate_at() divided by 1000.
     */
    private long end, create_at = System.currentTimeMillis();
    //每年重复
    private ImageView EveryYearpre, EveryYearnext;
    private TextView EveryYearmonth, tvEveryLoopNote, tvEveryLoop;
    private RecyclerView EveryRecycle;
    //一次性提醒
    private CalendarView cvOnceCalendarView;
    private TextView tvOnceDayNote, tvOnceDay;
    /**
     * Pads month and day to two digits in the end labels, so 3 prints as "03".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private boolean isRemind, realMeasure;
    /**
     * Backing list for the weekday grid, refilled from the bitmask by initWeekRe.
     */
    private List<MonthBean> monthBeans = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later call returns the same view instead of
        // inflating again. The activity is captured only on that first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_week_repetiton_layout, container, false);
            this.activity = getActivity();
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast fails with ClassCastException if any other activity hosts this fragment.
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();
        initView();
    }

    private void initView() {

        ParentLayout = view.findViewById(R.id.ParentLayout);
        scrollView = view.findViewById(R.id.scrollView);
        //每周重复
        rlWeekLoopLayout = view.findViewById(R.id.rlWeekLoopLayout);
        tvWeekNote = view.findViewById(R.id.tvWeekNote);
        monthRe = view.findViewById(R.id.month_re);
        tvWeekEndNote = view.findViewById(R.id.tvWeekEndNote);
        tvWeekEnd = view.findViewById(R.id.tvWeekEnd);
        //每年重复
        rlEveryYearLayout = view.findViewById(R.id.rlEveryYearLayout);
        EveryYearpre = view.findViewById(R.id.EveryYearpre);
        EveryYearmonth = view.findViewById(R.id.EveryYearmonth);
        EveryYearnext = view.findViewById(R.id.EveryYearnext);
        EveryRecycle = view.findViewById(R.id.EveryRecycle);
        tvEveryLoopNote = view.findViewById(R.id.tvEveryLoopNote);
        tvEveryLoop = view.findViewById(R.id.tvEveryLoop);
        //一次性提醒
        rlOnceLayout = view.findViewById(R.id.rlOnceLayout);
        cvOnceCalendarView = view.findViewById(R.id.cvOnceCalendarView);
        tvOnceDayNote = view.findViewById(R.id.tvOnceDayNote);
        tvOnceDay = view.findViewById(R.id.tvOnceDay);
        tvWeekEnd.setOnClickListener(this);

        // Prefill only runs when the host supplies a bean whose pattern Util.isLocal rejects and
        // which equals "every_week". Otherwise the fields keep their defaults: endType 0 and an
        // empty mask.
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean childBean = toDoRemindOrLoopActivity.getChildBean();
            if (childBean != null) {
                create_at = toDoRemindOrLoopActivity.getCreate_at() / 1000;
                if (!Util.isLocal(childBean.getConstant_pattern())) {
                    if (childBean.getConstant_pattern().equals("every_week")) {
                        Remind_days_of_week = childBean.getConstant_days_of_week();
                        // Any over-pattern other than "never" or "times" becomes type 1. An
                        // unknown pattern therefore leaves endType 1 with end still 0, so getData
                        // asks for an end time.
                        if (childBean.getConstant_over_pattern().equals("never")) {
                            endType = 0;
                        } else if (childBean.getConstant_over_pattern().equals("times")) {
                            endType = 2;
                        } else {
                            endType = 1;
                        }
                        switch (childBean.getConstant_over_pattern()) {
                            case "date":
                                int year = toDoRemindOrLoopActivity.getChildBean().getConstant_year_to();
                                int month = toDoRemindOrLoopActivity.getChildBean().getConstant_month_to();
                                int day = toDoRemindOrLoopActivity.getChildBean().getConstant_day_to();
                                Calendar endTime = Calendar.getInstance();
                                // Calendar months are zero-based, hence month - 1. The end is set
                                // to 23:59:59 so the whole last day is still inside the range.
                                endTime.set(year, month - 1, day, 23, 59, 59);
                                end = endTime.getTimeInMillis();
                                tvWeekEnd.setText("重复至 " + year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + "结束");
                                break;
                            case "never":
                                tvWeekEnd.setText("永不结束");
                                break;
                            case "times":
                                tvWeekEnd.setText(toDoRemindOrLoopActivity.getChildBean().getConstant_times() + "周后结束");
                                endTimes = toDoRemindOrLoopActivity.getChildBean().getConstant_times();
                                break;
                        }


                    }
                }
            }
        }
        // Covers both a "never" bean and no prefill at all, so the label never stays blank for
        // type 0.
        if (endType == 0) {
            tvWeekEnd.setText("永不结束");
        }
        initWeekRe();

    }

    private void initWeekRe() {

        // Cleared first so a second call does not append a second row of seven cells.
        if (monthBeans.size() > 0) {
            monthBeans.clear();
        }
        MonthBean mMonthBean;
        // With no saved weekdays, the creation day is selected by setting bit WeekDay - 1. For
        // example, WeekDay 3 gives 2^2 = 4, which checks the third cell, "三".
        if (Remind_days_of_week == 0) {
            //默认选中当前天
            int WeekDay = CalendarUtil.getWeekDay(create_at);
            Remind_days_of_week = (int) (Remind_days_of_week + Math.pow(2, (WeekDay - 1)));
        }
        for (int i = 0; i < 7; i++) {
            mMonthBean = new MonthBean();
            // Bit i of the mask decides cell i. For example, mask 5 (binary 101) checks "一" and
            // "三".
            if ((Remind_days_of_week & (1 << i)) != 0) {
                mMonthBean.setChecked(true);
            } else {
                mMonthBean.setChecked(false);
            }
            String month = null;
            switch (i) {
                case 0: {
                    month = "一";
                    break;
                }
                case 1: {
                    month = "二";
                    break;
                }
                case 2: {
                    month = "三";
                    break;
                }
                case 3: {
                    month = "四";
                    break;
                }
                case 4: {
                    month = "五";
                    break;
                }
                case 5: {
                    month = "六";
                    break;
                }
                case 6: {
                    month = "日";
                    break;
                }
            }
            mMonthBean.setDay(month);
            // Type 1 is passed to MonthlyAdapter along with each cell.
            mMonthBean.setType(1);
            monthBeans.add(mMonthBean);
            GridLayoutManager mgr = new GridLayoutManager(getActivity(), 7);
            adapter = new MonthlyAdapter(getActivity(), monthBeans);
            monthRe.setLayoutManager(mgr);
            monthRe.setAdapter(adapter);


            // Whenever a cell is toggled, the mask is rebuilt from the adapter's whole list, not
            // patched one bit at a time. Checked cells 0 and 2 give 1 + 4 = 5.
            adapter.Interface(new MonthlyAdapter.Interface() {
                @Override
                public void onCheckBean(List<MonthBean> checkBean) {
                    int repeat_frequency = 0;
                    for (int i = 0; i < adapter.getDataList().size(); i++) {
                        if (adapter.getDataList().get(i).isChecked()) {
                            repeat_frequency = (int) (repeat_frequency + Math.pow(2, i));
                        }
                    }
                    Remind_days_of_week = repeat_frequency;
                }
            });

        }
    }

    /**
     * Opens the bottom sheet that chooses how the repetition ends. defpsotion preselects a row and
     * is passed the current endType.
     */
    public void ShowRemindTypeDialog(int defpsotion) {
        ChoseSelectionDialog selectionDialog = new ChoseSelectionDialog(activity, StringUtils.getLoopRemindList(1), defpsotion);
        selectionDialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int position, List<ClassSelectBean> beanList) {
                selectionDialog.dismiss();
                // endType changes as soon as a row is tapped, before the date or count dialog
                // returns. If that dialog is dismissed without a value, the old end or endTimes
                // stays, and getData rejects a value that is still 0.
                endType = position;
                switch (position) {
                    case 0: {
                        tvWeekEnd.setText("永不结束");
                        break;
                    }
                    case 1: {
                        showEndDialog(end);
                        break;
                    }
                    case 2:
                        ShowSetLoopTimes();
                        break;
                }
            }
        });
        // The window is set to full width and wrap height, pinned to the bottom, with the
        // dialogStyle animation, before show().
        Window mWindow = selectionDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);
        selectionDialog.show();
    }

    /**
     * Shows a date picker seeded with endTime, which is the current end when called from the
     * choice dialog.
     */
    public void showEndDialog(long endTime) {
        DayEndDialog mdialog = new DayEndDialog(activity);
        mdialog.setEndDay(endTime);
        mdialog.setOnEndDay(new DayEndDialog.onEndTimeinterface() {
            @Override
            public void GetEndTime(long endTime) {
                // The picked value is stored unchanged in end. Only the label is reduced to
                // year-month-day, so a pick in March shows month "03".
                end = endTime;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(endTime);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                tvWeekEnd.setText("重复至 " + year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + "结束");
                mdialog.dismiss();
            }
        });
        WindowManager.LayoutParams p = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.BOTTOM);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(p);
        mdialog.show();
    }

    //设置提醒周期
    private void ShowSetLoopTimes() {

        // Collects the week count for end type 2, using a numeric-input text dialog.
        EditTextDialog dialog = new EditTextDialog(activity, "");
        dialog.setHint("请输入多少周后结束");
        dialog.setInputNumber();
        dialog.setTitle("设置次数");
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String text) {
                // Text that does not parse as an int leaves both endTimes and the label unchanged.
                // A parsed 0 or negative value is shown, but getData rejects it.
                try {
                    endTimes = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    return;
                }
                tvWeekEnd.setText(endTimes + "周后结束");
            }
        });
        // Centered and wrap-sized, unlike the two bottom-anchored dialogs above.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only tvWeekEnd has this listener, so it is the only case handled. It reopens the choice
        // dialog at the current end type.
        switch (v.getId()) {
            case R.id.tvWeekEnd:
                ShowRemindTypeDialog(endType);
                break;
        }
    }


    /**
     * The checks run in a fixed order: weekdays first, then the end value that matches endType.
     * Each failure shows a toast and returns null, so callers must handle null.
     */
    public JSONObject getData() {
        String constant_last_at;
        if (Remind_days_of_week == 0) {
            ToastUtil.show("请选择日期");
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
        JSONObject dataObj = new JSONObject();
        dataObj.put("constant_pattern", "every_week");
        Calendar c = Calendar.getInstance();
        // The start date fields come from the current clock when getData runs, not from create_at.
        dataObj.put("constant_year_from", c.get(Calendar.YEAR));
        dataObj.put("constant_month_from", c.get(Calendar.MONTH) + 1);
        dataObj.put("constant_day_from", c.get(Calendar.DAY_OF_MONTH));
        dataObj.put("constant_days_of_week", Remind_days_of_week);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String constant_over_pattern = "";
        long endTime = end;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        // Every branch builds a list with one timestamp per set bit of the mask and keeps the
        // smallest. That earliest upcoming selected weekday, formatted as yyyy-MM-dd, becomes
        // constant_at.
        switch (endType) {
            case 0: {
                constant_over_pattern = "never";
                // For "never", each timestamp is the next occurrence of weekday i counted from
                // create_at.
                List<Long> endTimeMillis = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    if ((Remind_days_of_week & (1 << i)) != 0) {
                        endTimeMillis.add(CalendarUtil.getNextDayOfWeekTimestamp(create_at, i));
                    }
                }
                constant_last_at = format.format(Collections.min(endTimeMillis));
                break;
            }
            case 1:
                constant_over_pattern = "date";
                int calendarYear = calendar.get(Calendar.YEAR);
                int calendarMonth = calendar.get(Calendar.MONTH) + 1;
                int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Only the year, month and day of end are sent. The 23:59:59 time used during
                // prefill is not part of the payload.
                dataObj.put("constant_year_to", calendarYear);
                dataObj.put("constant_month_to", calendarMonth);
                dataObj.put("constant_day_to", calendarDay);

                // The candidate weekdays here come from getAppointNextDayOfWeekTimestamp, using
                // create_at and the bound returned by getMaxDayTimes.
                long appointDayTimes = CalendarUtil.getMaxDayTimes();
                List<Long> endTimeMillis1 = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    if ((Remind_days_of_week & (1 << i)) != 0) {
                        endTimeMillis1.add(CalendarUtil.getAppointNextDayOfWeekTimestamp(create_at, appointDayTimes, i));
                    }
                }
                constant_last_at = format.format(Collections.min(endTimeMillis1));
                break;
            case 2:
                constant_over_pattern = "times";
                // The week count is sent as is, and constant_at is derived the same way as in the
                // "never" case.
                dataObj.put("constant_times", endTimes);
                List<Long> endTimeMillis2 = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    if ((Remind_days_of_week & (1 << i)) != 0) {
                        endTimeMillis2.add(CalendarUtil.getNextDayOfWeekTimestamp(create_at, i));
                    }
                }
                constant_last_at = format.format(Collections.min(endTimeMillis2));
                break;
            default:
                // Reached only if endType is outside 0 to 2, which sends an empty constant_at and
                // an empty over-pattern.
                constant_last_at = "";
                break;
        }
        dataObj.put("constant_at", constant_last_at);
        dataObj.put("constant_over_pattern", constant_over_pattern);
        return dataObj;
    }


}

/*
 * Lets the user pick up to nine separate days for a reminder on a multi-select month calendar, and
 * turns them into a JSON payload. onViewCreated sets up the calendar and restores selections from
 * the host activity's child bean when its pattern is "date"; otherwise it starts from today. It
 * keeps constant_dates, a space-separated list of yyyy-MM-dd strings, in step with the tvStartLoop
 * label, which shows the same dates joined by 、. Calendar clicks and the edit dialog opened from
 * the label both rewrite constant_dates. getData turns that list into the result, or returns null
 * after a toast.
 */
package com.solbeto.aiyanote.fragment.todoremind;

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
import com.solbeto.aiyanote.untils.CalendarUtil;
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

public class OptionalRepetitionFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Activity activity;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    private RelativeLayout ParentLayout, rlRemindTimeLayout, rlLoopLayout, dialogView;
    private ScrollView scrollView;
    private ImageView pre, next;
    private TextView tvScrollToToday, tvStartLoopNote, tvStartLoop, yearMonth, tvSubmit;
    private CalendarView cvCalendarView, calendarView;
    private TimePickerView pvOnceCalendar;
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Holds the calendar view's multi-selection as last read. It is refreshed after the restore
     * and on each multi-select callback.
     */
    private List<Calendar> list = new ArrayList<>();
    private long OnceTime;
    /**
     * Holds the space-separated yyyy-MM-dd dates that getData sends. Null or empty means nothing
     * is chosen.
     */
    private String constant_dates;
    private JSONObject data;
    private String aheadString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();

        initView();

        // Multi-select mode is set and cleared before any stored dates are put back, so the
        // restore starts from an empty selection.
        calendarView = cvCalendarView;
        calendarView.setMonthView(CustomMultiMonthView.class);
        calendarView.setSelectMultiMode();
        // The cap of nine matches the wording of the toast in onMultiSelectOutOfSize.
        calendarView.setMaxMultiSelectSize(9);
        calendarView.clearMultiSelect();
        //默认日期
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        yearMonth.setText(calendar.get(java.util.Calendar.YEAR) + "年  " + (calendar.get(java.util.Calendar.MONTH) + 1) + "月");
        calendarView.scrollToCurrent();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date data = new Date();
        // l stays 0 unless the stored constant_at parses. It then becomes 00:00:01 of that day and
        // serves as the lower bound for restored dates.
        long l = 0;
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean bean = toDoRemindOrLoopActivity.getChildBean();
            if (bean != null) {
                // Only a bean whose pattern is "date" supplies stored dates and a start day; any
                // other bean leaves constant_dates unset.
                if (!Util.isLocal(bean.getConstant_pattern()) && bean.getConstant_pattern().equals("date")) {
                    constant_dates = bean.getConstant_dates();

                    try {
                        data = simpleDateFormat.parse(bean.getConstant_at());
                        if (data != null) {
                            java.util.Calendar instance = java.util.Calendar.getInstance();
                            instance.setTime(data);
                            instance.set(java.util.Calendar.HOUR_OF_DAY, 0);
                            instance.set(java.util.Calendar.MINUTE, 0);
                            instance.set(java.util.Calendar.SECOND, 1);
                            l = instance.getTimeInMillis();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        java.util.Calendar instance = java.util.Calendar.getInstance();

        // With nothing stored, today's date becomes the only entry, so a fresh screen with l at 0
        // starts with today put into the selection.
        if (Util.isLocal(constant_dates)) {
            constant_dates = simpleDateFormat.format(instance.getTimeInMillis());
        }


        if (!Util.isLocal(constant_dates)) {
            // Entries that are not four-two-two digits are skipped. Each match is parsed, then
            // split into year, one-based month and day by formatting the parsed date again.
            String[] split = constant_dates.split(" ");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (!Util.isLocal(s) && Pattern.matches("\\d{4}-\\d{2}-\\d{2}", s)) {
                    try {
                        Date date = simpleDateFormat.parse(s);
                        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
                        int month = Integer.parseInt(new SimpleDateFormat("MM").format(date));
                        int day = Integer.parseInt(new SimpleDateFormat("dd").format(date));
                        Calendar calendar1 = new Calendar();
                        calendar1.setYear(year);
                        calendar1.setMonth(month);
                        calendar1.setDay(day);

                        // Only dates later than l are selected; with l at 0, any date after the
                        // epoch passes. Each kept date also scrolls the calendar and the header to
                        // it, so the last kept date decides what is shown: entries on January 5
                        // and February 10 leave the header on month 2.
                        if (l > 0) {
                            if (calendar1.getTimeInMillis() > l) {
                                calendarView.putMultiSelect(calendar1);
                                calendarView.scrollToCalendar(year, month, day);
                                yearMonth.setText(year + "年  " + month + "月");
                            }
                        } else {
                            if (calendar1.getTimeInMillis() > l) {
                                calendarView.putMultiSelect(calendar1);
                                calendarView.scrollToCalendar(year, month, day);
                                yearMonth.setText(year + "年  " + month + "月");
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        rlRemindTimeLayout.setVisibility(View.VISIBLE);

        // The custom week and month views set here control how the multi-selected days are drawn.
        calendarView.setWeekView(CustomMultiWeekView.class);
        calendarView.setMonthView(CustomMultiMonthView.class);

        // The selection read back after update drives both the label and constant_dates. Entries
        // that were filtered out or failed to parse drop out of constant_dates at this point.
        calendarView.update();
        list = calendarView.getMultiSelectCalendars();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Calendar calendar1 = list.get(i);
            if (i != 0) {
                spannableStringBuilder.append("、");
            }
            spannableStringBuilder.append(String.valueOf(calendar1.getYear())).append("-").append(decimalFormat.format(calendar1.getMonth())).append("-").append(decimalFormat.format(calendar1.getDay()));
        }
        // The label separates dates with 、 and constant_dates uses spaces. An empty selection
        // gives an empty constant_dates and the 请选择 placeholder.
        constant_dates = list.size() > 0 ? spannableStringBuilder.toString().replace("、", " ") : "";
        tvStartLoop.setText(list.size() > 0 ? spannableStringBuilder.toString() : "请选择");

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                yearMonth.setText(year + "年  " + month + "月");
            }
        });

        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                // Fires when a click would add a tenth date; the selection keeps its nine.
                ToastUtil.show("最多只能选取9个日期哦~");
            }

            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                // Each change rebuilds both strings from the whole selection, not from the single
                // calendar passed in, so removals are reflected too.
                list = calendarView.getMultiSelectCalendars();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    Calendar calendar1 = list.get(i);
                    if (i != 0) {
                        spannableStringBuilder.append("、");
                    }
                    spannableStringBuilder.append(String.valueOf(calendar1.getYear())).append("-").append(decimalFormat.format(calendar1.getMonth())).append("-").append(decimalFormat.format(calendar1.getDay()));
                }
                constant_dates = spannableStringBuilder.toString().replace("、", " ");
                tvStartLoop.setText(spannableStringBuilder.toString());
            }
        });
        // Limits navigation and selection to the years 2000 through 2099.
        calendarView.setRange(2000, 1, 1, 2099, 12, 31);
    }


    private void initView() {
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        rlRemindTimeLayout = (RelativeLayout) view.findViewById(R.id.rlRemindTimeLayout);
        pre = (ImageView) view.findViewById(R.id.pre);
        yearMonth = (TextView) view.findViewById(R.id.year_month);
        next = (ImageView) view.findViewById(R.id.next);
        tvScrollToToday = (TextView) view.findViewById(R.id.tvScrollToToday);
        rlLoopLayout = (RelativeLayout) view.findViewById(R.id.rlLoopLayout);
        cvCalendarView = (CalendarView) view.findViewById(R.id.cvCalendarView);
        tvStartLoopNote = (TextView) view.findViewById(R.id.tvStartLoopNote);
        tvStartLoop = (TextView) view.findViewById(R.id.tvStartLoop);
        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        dialogView = (RelativeLayout) view.findViewById(R.id.dialog_view);
        ParentLayout = (RelativeLayout) view.findViewById(R.id.ParentLayout);
        pre.setOnClickListener(this);
        next.setOnClickListener(this);
        tvScrollToToday.setOnClickListener(this);
        // Clicking the label opens the dialog for editing the chosen dates as text.
        tvStartLoop.setOnClickListener(this);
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
            case R.id.tvStartLoop:
                // Passes the label text to the dialog: dates joined by 、, or the placeholder.
                ShowLongTextDialog(getActivity(), tvStartLoop.getText().toString());
                break;
        }
    }

    /**
     * Opens a dialog seeded with the label text. Its onCheckBean callback replaces the whole
     * calendar selection and constant_dates with the returned list.
     */
    private void ShowLongTextDialog(Context context, String date) {
        ShowLongTextDialog dialog = new ShowLongTextDialog(context, date);
        dialog.setCanceledOnTouchOutside(true);
        dialog.Interface(new ShowLongTextDialog.Interface() {
            @Override
            public void onCheckBean(List<String> checkList) {

                //  不清除就会一层一层加上去
                calendarView.clearMultiSelect();

                // Every non-empty entry is written into constant_dates, but only entries matching
                // the date pattern are also selected on the calendar. The stored text can
                // therefore hold entries the calendar does not show.
                if (checkList != null && checkList.size() > 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < checkList.size(); i++) {
                        String s = checkList.get(i);
                        if (!Util.isLocal(s)) {
                            stringBuilder.append(s);
                            if (i < checkList.size() - 1) {
                                stringBuilder.append(" ");
                            }

                            //都是正则判断是否为一个日期格式
                            if (Pattern.matches("\\d{4}-\\d{2}-\\d{2}", s)) {
                                try {
                                    Date data = simpleDateFormat.parse(s);
                                    int year = Integer.valueOf(new SimpleDateFormat("yyyy").format(data));
                                    int month = Integer.valueOf(new SimpleDateFormat("MM").format(data));
                                    int day = Integer.valueOf(new SimpleDateFormat("dd").format(data));
                                    Calendar calendar = new Calendar();
                                    calendar.setYear(year);
                                    calendar.setMonth(month);
                                    calendar.setDay(day);
                                    calendarView.putMultiSelect(calendar);
                                    calendarView.scrollToCalendar(year, month, day);
                                    // The calendar and header end up on the month of the last
                                    // valid entry.
                                    yearMonth.setText(year + "年  " + month + "月");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The label swaps spaces back to 、, keeping its display form apart from the
                    // space-separated stored form.
                    tvStartLoop.setText(stringBuilder.toString().replaceAll(" ", "、"));
                    constant_dates = stringBuilder.toString();
                } else {
                    constant_dates = "";
                    tvStartLoop.setText("");
                }


            }
        });
        // Centres the dialog window and sizes it to its content before showing it.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns null after a toast when constant_dates is empty. Otherwise it sends the pattern, the
     * raw space-separated list, and constant_at. constant_at is the first entry when
     * CalendarUtil.dateStringToLong gives a positive value for it under yyyy-MM-dd, and an empty
     * string otherwise.
     */
    public JSONObject getData() {
        if (Util.isLocal(constant_dates)) {
            ToastUtil.show("请选择日期");
            return null;
        }

        String[] split = constant_dates.split(" ");
        if (split.length > 0) {
            JSONObject object = new JSONObject();
            object.put("constant_pattern", "date");
            object.put("constant_dates", constant_dates);
            java.util.Calendar instance = java.util.Calendar.getInstance();
            instance.set(java.util.Calendar.HOUR_OF_DAY, 0);
            instance.set(java.util.Calendar.MINUTE, 0);
            instance.set(java.util.Calendar.SECOND, 1);
            object.put("constant_at", CalendarUtil.dateStringToLong(split[0],"yyyy-MM-dd") > 0 ? split[0] : "");
            return object;
        } else {
            ToastUtil.show("请选择日期");
            return null;
        }
    }
}

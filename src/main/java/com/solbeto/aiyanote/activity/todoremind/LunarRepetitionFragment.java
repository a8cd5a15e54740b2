/*
 * Lets the user pick one or more lunar month-day dates on which a to-do repeats every year, and
 * produces the JSON for that rule. The selection lives in one field, constant_days_of_year, as
 * space-separated "MM-dd" pairs. Three sources write it: the host activity's saved bean when the
 * view is built, the month grid's callback, and the long-text dialog's callback. The label
 * tvEveryLoop always shows the same days as lunar month names joined by "、". getData reads the
 * field last and turns it into the rule plus the next matching solar date.
 */
package com.solbeto.aiyanote.activity.todoremind;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.haibin.calendarview.LunarUtil;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.adapter.YearOfMonthAdapter;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.LunarCalender;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ShowLongTextDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LunarRepetitionFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;
    private Activity activity;
    private RelativeLayout ParentLayout;
    private ScrollView scrollView;
    private RelativeLayout rlEveryYearLayout;
    private ImageView EveryYearpre;
    private TextView EveryYearmonth;
    private ImageView EveryYearnext;
    private RecyclerView EveryRecycle;
    private TextView tvEveryLoopNote;
    private TextView tvEveryLoop;

    /**
     * Space-separated lunar "MM-dd" pairs, e.g. "03-15 12-01"; an empty value means nothing is
     * chosen and getData refuses to build a rule.
     */
    private String constant_days_of_year;

    /**
     * Created once, on the first call to initEveryYearRe; the onClick handlers call that method
     * first if this is still null.
     */
    private YearOfMonthAdapter yearOfMonthAdapter;
    private boolean realMeasure;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same tree instead of
        // inflating a new one.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_solar_repetiton_layout, container, false);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toDoRemindOrLoopActivity = (ToDoRemindOrLoopActivity) getActivity();
        initView();
    }

    private void initView() {
        ParentLayout = view.findViewById(R.id.ParentLayout);
        scrollView = view.findViewById(R.id.scrollView);
        rlEveryYearLayout = view.findViewById(R.id.rlEveryYearLayout);
        EveryYearpre = view.findViewById(R.id.EveryYearpre);
        EveryYearmonth = view.findViewById(R.id.EveryYearmonth);
        EveryYearnext = view.findViewById(R.id.EveryYearnext);
        EveryRecycle = view.findViewById(R.id.EveryRecycle);
        tvEveryLoopNote = view.findViewById(R.id.tvEveryLoopNote);
        tvEveryLoop = view.findViewById(R.id.tvEveryLoop);

        EveryYearpre.setOnClickListener(this);
        EveryYearnext.setOnClickListener(this);
        tvEveryLoop.setOnClickListener(this);

        // Only a bean whose pattern is every_lunar_year restores the days; otherwise the field
        // stays unset and initEveryYearRe fills in today's lunar date.
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean childBean = toDoRemindOrLoopActivity.getChildBean();
            if (childBean != null) {
                LogUtil.i("农历重复=======" + JSONObject.toJSONString(childBean));

                boolean notify_popup = false;
                if (!Util.isLocal(childBean.getNotify_popup()) && childBean.getNotify_popup().equals("on")) {
                    notify_popup = true;
                }

                boolean notify_sms = false;
                if (!Util.isLocal(childBean.getNotify_sms()) && childBean.getNotify_sms().equals("on")) {
                    notify_sms = true;
                }

                if (!Util.isLocal(childBean.getConstant_pattern()) && childBean.getConstant_pattern().equals("every_lunar_year")) {
                    constant_days_of_year = childBean.getConstant_days_of_year();
                    // Example: "03-15 12-01" splits into two entries and displays as
                    // monthNong[3]+"月"+cDay(15), then "、", then monthNong[12]+"月"+cDay(1).
                    String[] days = constant_days_of_year.split(" ");
                    SimpleDateFormat sdfdisplay = new SimpleDateFormat("MM-dd");

                    StringBuilder daysText=new StringBuilder();
                    for (int i = 0; i < days.length; i++) {
                        // The separator goes before every entry except the first, so the text has
                        // no leading or trailing "、".
                        if (i > 0) {
                           daysText.append("、");
                        }
                        try {
                            // The stored "MM-dd" is checked and split to get integer month
                            // and day. The month is an index into monthNong, so it must be 1-12.
                            sdfdisplay.parse(days[i]);
                            int[] monthDay = parseMonthDay(days[i]);
                            int month = monthDay[0];
                            int day = monthDay[1];
                            daysText.append(CalendarUtil.monthNong[month] + "月" + LunarCalender.cDay(day));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    tvEveryLoop.setText(daysText);
                }
            }
        }
        // Runs after the saved days are restored, so the grid's selection and the default-date
        // check both see the restored value.
        initEveryYearRe();
    }

    private void initEveryYearRe() {
        // A 7-column grid is created only once; later calls reuse the same adapter and only reload
        // its data.
        if (yearOfMonthAdapter == null) {
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), 7);
            yearOfMonthAdapter = new YearOfMonthAdapter(getActivity(), CalendarUtil.getDefaultMonthofDay(true));
            EveryRecycle.setLayoutManager(manager);
            EveryRecycle.setAdapter(yearOfMonthAdapter);
        }
        // The list is emptied before it is refilled below, so calling this method again does not
        // duplicate the grid's entries.
        if (yearOfMonthAdapter.getmData().size() > 0) {
            yearOfMonthAdapter.getmData().clear();
        }
        Calendar calendar = Calendar.getInstance();
        // Today's solar date is converted to lunar; index 1 is used as the lunar month and index 2
        // as the lunar day.
        int[] lunar = LunarUtil.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        // With no saved selection, today's lunar date becomes the default, e.g. lunar month 8, day
        // 5 gives "08-05".
        if (Util.isLocal(constant_days_of_year)) {
            DecimalFormat df = new DecimalFormat("00");
            LogUtil.i("农历=======" + lunar[0] + "=====" + lunar[1] + "=====" + lunar[2]);
            constant_days_of_year = df.format(lunar[1]) + "-" + df.format(lunar[2]);

            tvEveryLoop.setText(CalendarUtil.monthNong[lunar[1]] + "月" + LunarCalender.cDay(lunar[2]));
        }
        yearOfMonthAdapter.getmData().addAll(CalendarUtil.getDefaultMonthofDay(true));
        // The grid opens on the current lunar month, whether or not the chosen days fall in that
        // month.
        yearOfMonthAdapter.setMonth(lunar[1], true);
        // Marks the stored days in the grid so a restored or default selection appears checked.
        yearOfMonthAdapter.setChoseDay(constant_days_of_year);
        EveryYearmonth.setText(CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] + "月");
        yearOfMonthAdapter.Interface(new YearOfMonthAdapter.Interface() {
            @Override
            public void onCheckBean(List<String> days) {
                // Entries that SimpleDateFormat cannot parse as "MM-dd" are dropped and only
                // logged.
                List<String> dates = new ArrayList<>();
                SimpleDateFormat read = new SimpleDateFormat("MM-dd");
                for (String s : days) {
                    try {
                        read.parse(s);
                        dates.add(s);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The "MM-dd" values are ordered by month, then by day.
                Collections.sort(dates, new Comparator<String>() {
                    public int compare(String o1, String o2) {
                        int[] a = parseMonthDay(o1);
                        int[] b = parseMonthDay(o2);
                        // Each date becomes a month*100+day key, e.g. "12-01" gives 1201 and
                        // "03-15" gives 315, so March sorts first.
                        return (a[0] * 100 + a[1]) - (b[0] * 100 + b[1]);
                    }
                });
                StringBuilder builder = new StringBuilder();
                StringBuilder builder2 = new StringBuilder();
                for (int i = 0; i < dates.size(); i++) {
                    if (i > 0) {
                        builder.append("、");
                        builder2.append(" ");
                    }
                    int[] monthDay = parseMonthDay(dates.get(i));
                    DecimalFormat twoDigits = new DecimalFormat("00");
                    // Re-padding normalises the stored form, e.g. "3-5" is written back as
                    // "03-05".
                    builder2.append(twoDigits.format(monthDay[0]) + "-" + twoDigits.format(monthDay[1]));
                    int month = monthDay[0];
                    int simplediffOfDay = monthDay[1];
                    builder.append(CalendarUtil.monthNong[month] + "月" + LunarCalender.cDay(simplediffOfDay));
                }
                // The sorted, padded list replaces the whole selection; an empty callback list
                // stores "", which getData then rejects.
                constant_days_of_year = builder2.toString();
                // When nothing is selected the label shows a "please choose" prompt instead of
                // blank text.
                tvEveryLoop.setText(Util.isLocal(builder.toString()) ? "请选择" : builder);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.EveryYearnext:
                if (yearOfMonthAdapter == null) {
                    initEveryYearRe();
                }
                // The adapter moves its own month page; the header is then re-read from getMonth()
                // so the label matches the grid.
                yearOfMonthAdapter.setMonthNext();
                EveryYearmonth.setText(CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] + "月");
                break;
            case R.id.EveryYearpre:
                if (yearOfMonthAdapter == null) {
                    initEveryYearRe();
                }
                yearOfMonthAdapter.setMonthPr();
                EveryYearmonth.setText(CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] + "月");
                break;
            case R.id.tvEveryLoop:
                // The dialog receives the stored days with "、" in place of spaces, the same
                // separator the label uses.
                ShowLongTextDialog(getActivity(), constant_days_of_year.replaceAll(" ", "、"));
                break;
        }
    }


    private void ShowLongTextDialog(Context context, String Content) {
        ShowLongTextDialog dialog = new ShowLongTextDialog(context, Content, true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.Interface(new ShowLongTextDialog.Interface() {
            @Override
            public void onCheckBean(List<String> beanlist) {
                // A non-empty list from the dialog replaces the selection; a null or empty list
                // clears the field, the grid marks and the label.
                if (beanlist != null && beanlist.size() > 0) {
                    StringBuilder mstringBuilder = new StringBuilder();
                    StringBuilder mstrVeluedata = new StringBuilder();
                    for (int i = 0; i < beanlist.size(); i++) {
                        String day = beanlist.get(i);
                        // Blank entries are skipped, so they reach neither the stored value nor
                        // the label.
                        if (!Util.isLocal(day)) {
                            mstrVeluedata.append(day);
                            if (i < beanlist.size() - 1) {
                                mstrVeluedata.append(" ");
                            }
                            SimpleDateFormat sdfdisplay = new SimpleDateFormat("MM-dd");
                            try {
                                sdfdisplay.parse(day);
                                int[] monthDay = parseMonthDay(day);
                                int month = monthDay[0];
                                int dayOfMonth = monthDay[1];
                                mstringBuilder.append(CalendarUtil.monthNong[month] + "月" + LunarCalender.cDay(dayOfMonth));
                                if (i < beanlist.size() - 1) {
                                    mstringBuilder.append(" ");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Display parts are first joined with spaces and then converted to "、" so the
                    // label matches the other writers.
                    tvEveryLoop.setText(mstringBuilder.toString().replaceAll(" ", "、"));
                    constant_days_of_year = mstrVeluedata.toString();
                    // The grid is re-marked so its checked cells follow the edits made in the
                    // dialog.
                    yearOfMonthAdapter.setChoseDay(constant_days_of_year);
                } else {
                    constant_days_of_year = "";
                    yearOfMonthAdapter.setChoseDay(constant_days_of_year);
                    tvEveryLoop.setText("");
                }
            }
        });
        // The dialog is centred and sized to its content; the attributes read here are written
        // back after the layout call.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    private static int[] parseMonthDay(String s) {
        // Splits on "-" and trims each part, e.g. " 03-15 " gives {3, 15}; input without a dash or
        // with non-digit parts throws at runtime.
        String[] parts = s.trim().split("-");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    public JSONObject getData() {
        // Callers must handle null: it is returned, after a toast, both when no day is chosen and
        // when no next date exists.
        if (Util.isLocal(constant_days_of_year)) {
            ToastUtil.show("请选择日期");
            return null;
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("constant_pattern", "every_lunar_year");
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            jsonObject.put("constant_days_of_year", constant_days_of_year);
            // A result of 0 is taken to mean none of the stored lunar days can occur again, so no
            // rule is built.
            long constantAt = CalendarUtil.getNextLunarDay(constant_days_of_year);
            if(constantAt==0){
                ToastUtil.show("重复日期不存在，请重新设置");
                return null;
            }
            // The long is formatted as epoch milliseconds, giving a "yyyy-MM-dd" solar date for
            // the next occurrence.
            jsonObject.put("constant_at", df.format(constantAt));
            return jsonObject;
        }
    }
}

package com.solbeto.aiyanote.fragment.todoremind;

import android.app.Activity;
import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.LunarUtil;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.adapter.YearOfMonthAdapter;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LunarCalender;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ShowLongTextDialog;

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
    private RelativeLayout ParentLayout;
    private ScrollView scrollView;
    private RelativeLayout rlEveryYearLayout;
    private ImageView EveryYearpre;
    private TextView EveryYearmonth;
    private ImageView EveryYearnext;
    private RecyclerView EveryRecycle;
    private TextView tvEveryLoopNote;

    private Activity activity;
    private TextView tvEveryLoop;

    private YearOfMonthAdapter yearOfMonthAdapter;
    /**
     * Starts as the current time in milliseconds. When a child bean exists it is replaced by the
     * activity's create_at divided by 1000. The same value feeds both the grid builder and
     * CalendarUtil.getNextLunarDay.
     */
    private long create_at = System.currentTimeMillis();
    /**
     * Space-separated, zero-padded lunar dates such as "01-15 08-15". It stays null until initView
     * restores it or initEveryYearRe fills in a default.
     */
    private String constant_days_of_year;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later call returns the same layout and the existing
        // widgets instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_solar_repetiton_layout, container, false);
            activity = this.getActivity();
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

    private ToDoRemindOrLoopActivity toDoRemindOrLoopActivity;

    private void initView() {
        ParentLayout = (RelativeLayout) view.findViewById(R.id.ParentLayout);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        rlEveryYearLayout = (RelativeLayout) view.findViewById(R.id.rlEveryYearLayout);
        EveryYearpre = (ImageView) view.findViewById(R.id.EveryYearpre);
        EveryYearmonth = (TextView) view.findViewById(R.id.EveryYearmonth);
        EveryYearnext = (ImageView) view.findViewById(R.id.EveryYearnext);
        EveryRecycle = (RecyclerView) view.findViewById(R.id.EveryRecycle);
        tvEveryLoopNote = (TextView) view.findViewById(R.id.tvEveryLoopNote);
        tvEveryLoop = (TextView) view.findViewById(R.id.tvEveryLoop);

        EveryYearpre.setOnClickListener(this);
        EveryYearnext.setOnClickListener(this);
        tvEveryLoop.setOnClickListener(this);
        // Saved state is restored only when both the host and its child bean are present.
        // Otherwise constant_days_of_year stays null and initEveryYearRe supplies a default.
        if (toDoRemindOrLoopActivity != null) {
            StandBysChildBean childBean = toDoRemindOrLoopActivity.getChildBean();
            if (childBean != null) {
                create_at = toDoRemindOrLoopActivity.getCreate_at() / 1000;

                if (!Util.isLocal(childBean.getNotify_popup())) {
                    if (childBean.getNotify_popup().equals("on")) {

                    }
                }
                if (!Util.isLocal(childBean.getNotify_sms())) {
                    if (childBean.getNotify_sms().equals("on")) {

                    }
                }
                if (!Util.isLocal(childBean.getConstant_pattern())) {
                    // Dates are restored only for the "every_lunar_year" pattern; any other
                    // pattern leaves the default lunar date of create_at.
                    if (childBean.getConstant_pattern().equals("every_lunar_year")) {
                        constant_days_of_year = childBean.getConstant_days_of_year();
                        // Splitting on a single space matches the format written by onCheckBean
                        // and by the dialog callback.
                        String[] date = constant_days_of_year.split(" ");

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < date.length; i++) {
                            if (i > 0) {
                                stringBuilder.append("、");
                            }
                            try {
                                // The parse result is discarded; it serves as a check, and an
                                // entry that throws ParseException is logged and skipped.
                                simpleDateFormat.parse(date[i]);
                                // For example, "08-15" gives month 8 and day 15, shown as
                                // monthNong[8] + "月" + cDay(15); monthNong is indexed by the month
                                // number directly.
                                String[] parts = date[i].trim().split("-");
                                int month = Integer.parseInt(parts[0].trim());
                                int day = Integer.parseInt(parts[1].trim());
                                stringBuilder.append(CalendarUtil.monthNong[month] + "月" + LunarCalender.cDay(day));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        tvEveryLoop.setText(stringBuilder);
                    }
                }
            }
        }
        initEveryYearRe();
    }

    private void initEveryYearRe() {
        // The layout manager and adapter are created only once, and later calls reuse them and
        // just refill the data.
        if (yearOfMonthAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 7);
            yearOfMonthAdapter = new YearOfMonthAdapter(getActivity(), CalendarUtil.getDefaultMonthofDay(create_at, true));
            EveryRecycle.setLayoutManager(manager);
            EveryRecycle.setAdapter(yearOfMonthAdapter);
        }
        // Clearing before the addAll below keeps repeated calls from stacking a second copy of the
        // days into the list.
        if (yearOfMonthAdapter.getmData().size() > 0) {
            yearOfMonthAdapter.getmData().clear();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(create_at);
        // Indices 1 and 2 of the returned array are used below as the lunar month and the lunar
        // day.
        int[] loon = LunarUtil.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        // With no saved dates, the default is the lunar date of create_at; for example, lunar
        // month 3, day 7 becomes "03-07" and is shown as the label.
        if (Util.isLocal(constant_days_of_year)) {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            constant_days_of_year = decimalFormat.format(loon[1]) + "-" + decimalFormat.format(loon[2]);
            tvEveryLoop.setText(CalendarUtil.monthNong[loon[1]] + "月" + LunarCalender.cDay(loon[2]));

        }
        yearOfMonthAdapter.getmData().addAll(CalendarUtil.getDefaultMonthofDay(create_at, true));
        // The grid opens on the lunar month of create_at, even when the saved dates lie in other
        // months.
        yearOfMonthAdapter.setMonth(loon[1], true);
        // The whole space-separated string is passed in, so every saved date can be marked, not
        // only those in the shown month.
        yearOfMonthAdapter.setChoseDay(constant_days_of_year);
        EveryYearmonth.setText(CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] + "月");
        // Called with the adapter's current selection, and rebuilds the stored string and the
        // label from scratch each time.
        yearOfMonthAdapter.Interface(new YearOfMonthAdapter.Interface() {
            @Override
            public void onCheckBean(List<String> listBeans) {
                // Each "MM-dd" entry is kept as its lunar month and day numbers, so sorting them
                // orders entries by month, then day, whatever the tap order.
                List<int[]> list = new ArrayList<>();
                SimpleDateFormat format = new SimpleDateFormat("MM-dd");
                for (String child : listBeans) {
                    try {
                        format.parse(child);
                        String[] parts = child.trim().split("-");
                        list.add(new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())});
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Collections.sort(list, new Comparator<int[]>() {
                    @Override
                    public int compare(int[] o1, int[] o2) {
                        // For example, [8,15], [1,15] and [8,3] sort to [1,15], [8,3], [8,15].
                        return o1[0] != o2[0] ? o1[0] - o2[0] : o1[1] - o2[1];
                    }
                });
                StringBuilder builder = new StringBuilder();
                // This is the same object as builder, so whatever is appended here is what the
                // label shows below.
                StringBuilder stringBuilder = builder;
                StringBuilder stringBuilder1 = new StringBuilder();
                DecimalFormat decimalFormat = new DecimalFormat("00");

                for (int i = 0; i < list.size(); i++) {
                    if (i > 0) {
                        stringBuilder.append("、");
                        // The two builders use different separators: "、" for the label, and a
                        // space for the stored string so that split(" ") can read it back.
                        stringBuilder1.append(" ");
                    }
                    stringBuilder1.append(decimalFormat.format(list.get(i)[0]) + "-" + decimalFormat.format(list.get(i)[1]));
                    // Month and day come straight from the entry, with no solar calendar roll-over.
                    int month = list.get(i)[0];
                    int day = list.get(i)[1];
                    stringBuilder.append(CalendarUtil.monthNong[month] + "月" + LunarCalender.cDay(day));
                }
                // The stored string is replaced as a whole, so an empty selection leaves it as "".
                constant_days_of_year = stringBuilder1.toString();
                // An empty selection shows the prompt text instead of a blank label.
                tvEveryLoop.setText(Util.isLocal(stringBuilder.toString()) ? "请选择" : builder);
            }
        });
    }

    SimpleDateFormat format1 = new SimpleDateFormat("MM");
    SimpleDateFormat format2 = new SimpleDateFormat("dd");

    private boolean realMeasure;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.EveryYearpre:
                // Rebuilds the grid if it is missing before stepping back a month, then relabels
                // the header from the adapter's month.
                if (yearOfMonthAdapter == null) {
                    initEveryYearRe();
                }
                yearOfMonthAdapter.setMonthPr();
                EveryYearmonth.setText(CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] + "月");
                break;
            case R.id.EveryYearnext:
                // Same as the previous-month case, but steps the adapter forward a month.
                if (yearOfMonthAdapter == null) {
                    initEveryYearRe();
                }
                yearOfMonthAdapter.setMonthNext();
                EveryYearmonth.setText(CalendarUtil.monthNong[yearOfMonthAdapter.getMonth()] + "月");
                break;
            case R.id.tvEveryLoop:
                // The dialog gets the stored dates with "、" as the separator, matching the label's
                // look.
                ShowLongTextDialog(getActivity(), constant_days_of_year.replaceAll(" ", "、"));
                break;
        }
    }

    private void ShowLongTextDialog(Context context, String title) {
        // The dialog reports the edited list through its callback, and that callback overwrites
        // the stored string, the label and the grid selection.
        final ShowLongTextDialog s = new ShowLongTextDialog(context, title, true);
        s.setCanceledOnTouchOutside(true);
        s.Interface(new ShowLongTextDialog.Interface() {
            @Override
            public void onCheckBean(List<String> nameList) {
                // A non-empty list rebuilds both strings, while a null or empty list clears the
                // stored dates, the grid selection and the label.
                if (nameList != null && nameList.size() > 0) {
                    StringBuilder lunarDate = new StringBuilder();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < nameList.size(); i++) {
                        String str = nameList.get(i);
                        // Entries that Util.isLocal flags are skipped entirely, adding neither a
                        // date nor a separator.
                        if (!Util.isLocal(str)) {
                            builder.append(str);
                            if (i < nameList.size() - 1) {
                                builder.append(" ");
                            }
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                            try {
                                // As in initView, the parse only validates the text; an entry that
                                // fails is logged and left out of the label, though it is still
                                // kept in builder.
                                simpleDateFormat.parse(str);
                                String[] parts = str.trim().split("-");
                                int month = Integer.parseInt(parts[0].trim());
                                int day = Integer.parseInt(parts[1].trim());
                                lunarDate.append(CalendarUtil.monthNong[month] + "月" + LunarCalender.cDay(day));
                                if (i < nameList.size() - 1) {
                                    lunarDate.append(" ");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // lunarDate is built with spaces, which are swapped for "、" only for display.
                    tvEveryLoop.setText(lunarDate.toString().replaceAll(" ", "、"));
                    constant_days_of_year = builder.toString();
                    // Keeps the grid's marked days consistent with the string just edited in the
                    // dialog.
                    yearOfMonthAdapter.setChoseDay(constant_days_of_year);
                } else {
                    constant_days_of_year = "";
                    yearOfMonthAdapter.setChoseDay(constant_days_of_year);
                    tvEveryLoop.setText("");
                }
            }
        });
        Window dialogWindow = s.getWindow();
        // The current attributes are read first and written back after the gravity and size are
        // set.
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        s.getWindow().setGravity(Gravity.CENTER); // 把弹出框位置设置在中间
        s.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        s.getWindow().setAttributes(p); // 设置生效
        s.show();
    }

    /**
     * Returns null after showing a toast when nothing is selected or no next date can be found, so
     * callers must check for null before using the result.
     */
    public JSONObject getData(){
        if (Util.isLocal(constant_days_of_year)) {
            ToastUtil.show("请选择日期");
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("constant_pattern","every_lunar_year");
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
        jsonObject.put("constant_days_of_year",constant_days_of_year);
        // A result of 0 is treated as "no such date". Any other value is passed to format as a
        // Long, which DateFormat reads as epoch milliseconds and renders as yyyy-MM-dd.
        long time = CalendarUtil.getNextLunarDay(create_at,constant_days_of_year);
        if(time == 0){
            ToastUtil.show("重复日期不存在，请重新设置");
            return null;
        }
        jsonObject.put("constant_at",simpleDateFormat.format(time));
        return jsonObject;
    }
}

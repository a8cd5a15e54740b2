/*
 * Collects a daily reminder window and a set of weekdays, then passes them to a callback supplied
 * by the caller. The constructor fills four wheels with hour and minute labels and builds seven
 * day beans from a weekday bitmask. The beans are shown in a seven-column grid driven by
 * MonthlyAdapter. Wheel listeners keep the four selection fields current, check-all resets them,
 * and submit reads them together with the day beans. setOnClickDaily must be called before submit
 * is tapped, because the submit handler calls the stored callback without a null check.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.MonthlyAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class RemindLoopDialog extends Dialog {

    private RecyclerView recyclerView;
    private MonthlyAdapter adapter;
    private OptionWheelLayout fromhour;
    private OptionWheelLayout frommin;
    private OptionWheelLayout tohour;
    private OptionWheelLayout tomin;
    private List<String> hours = new ArrayList<>();
    private List<String> mins = new ArrayList<>();
    private TextView tvSubmit, tvCancel, tvCheckAll;
    /**
     * Current selections reported on submit. They start as the constructor values and are
     * overwritten by the wheel listeners or by check-all.
     */
    private int hour, minut, tohours, tominut;
    /**
     * Initial start hour, start minute, end hour and end minute. They double as wheel positions,
     * so hours are expected in 0-23 and minutes in 0-59.
     */
    private int fh, fm, th, tm;
    private String Type;
    /**
     * Weekday bitmask in which bit i checks day index i. -1 selects the default set, and any other
     * negative value leaves every day unchecked.
     */
    private int remind_days_of_week;
    /**
     * Seven day beans in grid order. The same list is given to the adapter and passed to the
     * callback on submit.
     */
    private List<MonthBean> list = new ArrayList<>();
    private List<MonthBean> beanArrayList = new ArrayList<>();
    private boolean isAll;

    public RemindLoopDialog(Context context, int fh, int fm, int th, int tm, int remind_days_of_week) {
        super(context, R.style.my_remind_daily_dialog);
        this.fh = fh;
        this.fm = fm;
        this.th = th;
        this.tm = tm;
        this.remind_days_of_week = remind_days_of_week;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.remind_looper_dialog_layout, null);
        fromhour = view.findViewById(R.id.fromhour);
        frommin = view.findViewById(R.id.frommin);
        tohour = view.findViewById(R.id.tohour);
        tomin = view.findViewById(R.id.tomin);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        recyclerView = view.findViewById(R.id.month);
        tvCheckAll = view.findViewById(R.id.tvCheckAll);
        hour = fh;
        minut = fm;
        tohours = th;
        tominut = tm;
        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves every wheel to position 0 and zeroes all four selections, so the reported
                // window becomes 0:00 to 0:00 unless a wheel is moved afterwards.
                fromhour.setDefaultPosition(0);
                frommin.setDefaultPosition(0);
                tohour.setDefaultPosition(0);
                tomin.setDefaultPosition(0);
                hour = 0;
                minut = 0;
                tohours = 0;
                tominut = 0;
                adapter.setCheckAll(true);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends -1 in any field as 0. The listeners only write wheel positions and
                // check-all writes 0, so -1 can only come from the constructor arguments.
                if (hour == -1) {
                    hour = 0;
                }
                if (minut == -1) {
                    minut = 0;
                }
                if (tohours == -1) {
                    tohours = 0;
                }
                if (tominut == -1) {
                    tominut = 0;
                }
                // Submit is refused with a toast, and the dialog stays open, unless at least one
                // day bean is checked.
                boolean isMonth = false;
                for (MonthBean monthBean : list) {
                    if (monthBean.isChecked()) {
                        isMonth = true;
                        break;
                    }
                }
                if (isMonth == false) {
                    ToastUtil.show("请选择日期");
                    return;
                }
                // The callback gets the start time, the day list and the end time in that order.
                // The dialog dismisses only after the callback returns.
                onclickdailytime.DailyOnClick(hour, minut, list, tohours, tominut);
                dismiss();
            }
        });
        setContentView(view);
        // Hour labels are unpadded ("0" to "23") and minute labels are two-digit ("00" to "59").
        // Both lists start at 0, so a wheel position equals the hour or minute it shows.
        for (int i = 0; i < 24; i++) {
            hours.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            DecimalFormat df = new DecimalFormat("00");
            mins.add(df.format(i));
        }
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        int month = c.get(Calendar.MONTH);
        Util.getMonthOfDay(c.get(Calendar.YEAR), month);
        String day = "";
        GridLayoutManager gridLayoutManager = null;
        // Example: remind_days_of_week = 65 (binary 1000001) sets bits 0 and 6, so only day
        // indices 0 and 6 are checked. A value of 0 checks none.
        for (int i = 0; i < 7; i++) {
            MonthBean bean = new MonthBean();
            if (remind_days_of_week == -1) {
                // default: Monday to Friday
                if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            } else {
                int bit = 1 << i;
                int zs = bit & remind_days_of_week;
                // This branch only catches negatives other than -1, which is handled above. For
                // example, -2 leaves all seven days unchecked even though bits 1 to 6 are set.
                if (remind_days_of_week < 0) {
                    bean.setChecked(false);
                } else if (zs == 0) {
                    bean.setChecked(false);
                } else {
                    bean.setChecked(true);
                }
            }
            switch (i) {
                case 0:
                    day = "一";
                    break;
                case 1:
                    day = "二";
                    break;
                case 2:
                    day = "三";
                    break;
                case 3:
                    day = "四";
                    break;
                case 4:
                    day = "五";
                    break;
                case 5:
                    day = "六";
                    break;
                case 6:
                    day = "日";
                    break;
            }
            // The label stored for index i belongs to the day that bit i of the mask selects.
            bean.setDay(day);
            list.add(bean);
            gridLayoutManager = new GridLayoutManager(context, 7);
        }

        adapter = new MonthlyAdapter(context, list);
        recyclerView.setLayoutManager(gridLayoutManager);
        int dp2px = Util.dp2px(context, 7);
        recyclerView.addItemDecoration(new SpaceItemDecoration(dp2px));
        recyclerView.setAdapter(adapter);

        // The lists are loaded before the default positions are applied, because those positions
        // index into them.
        fromhour.setData(hours);
        frommin.setData(mins);
        tohour.setData(hours);
        tomin.setData(mins);
        hour = fh;
        minut = fm;
        fromhour.setDefaultPosition(fh);
        frommin.setDefaultPosition(fm);

        tohour.setDefaultPosition(th);
        tomin.setDefaultPosition(tm);
        fromhour.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                hour = position;
            }
        });
        adapter.Interface(new MonthlyAdapter.Interface() {
            @Override
            public void onCheckBean(List<MonthBean> monthBeans) {
                isAll = false;
                if (!beanArrayList.isEmpty()) {
                    beanArrayList.clear();
                }
                beanArrayList.addAll(monthBeans);
            }
        });
        frommin.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                minut = position;
            }
        });
        tohour.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                tohours = position;
            }
        });
        tomin.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                tominut = position;
            }
        });
    }

    public void setOnClickDaily(onClickDailyTime onclickdailytime) {
        this.onclickdailytime = onclickdailytime;
    }

    private onClickDailyTime onclickdailytime;

    /**
     * Callback for a confirmed selection. time and minut are the start, list holds the seven day
     * beans with their checked flags, and tohour and tominut are the end.
     */
    public interface onClickDailyTime {
        void DailyOnClick(int time, int minut, List<MonthBean> list, int tohour, int tominut);
    }

}

/*
 * Picks a time of day and a set of days for a repeating reminder. With type "month" it lists one
 * entry per day of the current month in an 8-column grid with a select-all control. With "week" it
 * lists seven weekday labels, ending with Sunday, in a 7-column grid and hides select-all. The
 * hour and minute wheels start at the current GMT+8 time. The adapter's callback keeps
 * beanArrayList up to date, and submit passes the hour, minute and that list to the listener, then
 * dismisses.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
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
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class LooperDialog extends Dialog {

    private List<String> hours=new ArrayList<String>();
    private List<String> mins=new ArrayList<String>();
    private OptionWheelLayout wlHour,wlMin;
    private TextView tvCancel,tvSubmit;
    /**
     * Called on submit without a null check, so setOnClickDaily must be called before the dialog
     * can be submitted.
     */
    private onClickDailyTime onclickdailytime;
    /**
     * Together with minut, holds the wheel selection; both start at the current time and are
     * updated only by the wheel listeners.
     */
    private int hour;
    private int minut;
    private RecyclerView recyclerView;
    private boolean isAll;
    private List<MonthBean> list=new ArrayList<MonthBean>();
    private String Type;
    private MonthlyAdapter adapter;
    /**
     * Holds the checked entries; each adapter callback replaces its contents. Until the first
     * callback it is empty, so submit can pass an empty list.
     */
    private List<MonthBean> beanArrayList=new ArrayList<>();
    private TextView tvCheckAll;

    public LooperDialog(Context context,String type) {
        super(context, R.style.my_remind_daily_dialog);
        this.Type=type;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.monthly_dialog_layout, null);
        wlHour = view.findViewById(R.id.hour);
        wlMin = view.findViewById(R.id.min);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        recyclerView = view.findViewById(R.id.month);
        tvCheckAll = view.findViewById(R.id.tvCheckAll);

        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setCheckAll(!isAll);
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
                // Passes the live list, not a copy.
                onclickdailytime.DailyOnClick(hour,minut,beanArrayList);
                dismiss();
            }
        });
        setContentView(view);
        // The value strings match their indexes (position 5 is "5"), so a wheel position can be
        // used directly as the hour or minute.
        for (int i = 0; i <24 ; i++) {
            hours.add(i+"");
        }
        for (int i = 0; i <60; i++) {
            mins.add(i+"");
        }
        /**
         * 获取系统当前时间
         */
        Calendar calendar = Calendar.getInstance();
        // Setting the zone makes the fields read below use GMT+8 whatever the device's zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinut = calendar.get(Calendar.MINUTE); //分
        // Calendar.MONTH is zero-based (January is 0) and is passed to Util.getMonthOfDay
        // unchanged.
        int mMonth = calendar.get(Calendar.MONTH); //月份
        int mYear = calendar.get(Calendar.YEAR); //年
        int monthOfDay = Util.getMonthOfDay(mYear, mMonth);
        GridLayoutManager manager=null;
        // A null type throws here; any type other than "month" or "week" leaves the list empty and
        // the layout manager null.
        if (type.equals("month")){
            for (int i=0;i<monthOfDay;i++){
                MonthBean bean=new MonthBean();
                bean.setChecked(false);
                bean.setDay((i+1)+"");
                list.add(bean);
            }
             // Eight columns means a 31-day month fills four rows (32 cells), with the last cell
             // empty.
             manager=new GridLayoutManager(context,8);
        }else if (type.equals("week")){
            for (int i = 0; i < 7; i++) {
                MonthBean bean=new MonthBean();
                bean.setChecked(false);
                String week = "";
                switch (i) {
                    case 0:
                        week = "一";
                        break;
                    case 1:
                        week = "二";
                        break;
                    case 2:
                        week = "三";
                        break;
                    case 3:
                        week = "四";
                        break;
                    case 4:
                        week = "五";
                        break;
                    case 5:
                        week = "六";
                        break;
                    case 6:
                        week = "日";
                        break;
                }
                bean.setDay(week);
                list.add(bean);
            }
            tvCheckAll.setVisibility(View.GONE);
            manager=new GridLayoutManager(context,7);
        }

        adapter=new MonthlyAdapter(context,list);
        recyclerView.setLayoutManager(manager);
        // A 7dp gap is applied between grid items.
        int dp2px = Util.dp2px(context, 7);
        recyclerView.addItemDecoration(new SpaceItemDecoration(dp2px));
        recyclerView.setAdapter(adapter);

        wlHour.setData(hours);
        wlMin.setData(mins);
        hour=mHour;
        minut=mMinut;
        // Because positions equal values, the current hour and minute are used directly as the
        // starting positions.
        wlHour.setDefaultPosition(mHour);
        wlMin.setDefaultPosition(mMinut);

        wlHour.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                 // Picking an hour resets the minute to 0 on both the wheel and in the field, so
                 // 14:37 followed by hour 9 gives 9:00.
                 wlMin.setDefaultPosition(0);
                 hour=position;
                 minut=0;
            }
        });
        adapter.Interface(new MonthlyAdapter.Interface() {
            @Override
            public void onCheckBean(List<MonthBean> monthBeanList) {
                Log.i("数量", monthBeanList.size()+"");
                // Each report from the adapter clears isAll and replaces the stored list with the
                // adapter's current checked entries.
                isAll=false;
                if (!beanArrayList.isEmpty()){
                    beanArrayList.clear();
                }
                  beanArrayList.addAll(monthBeanList);

            }
        });
        wlMin.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                  // The position is the minute itself, for example position 45 gives 45.
                  minut=position;

            }
        });

    }

    public void setOnClickDaily(onClickDailyTime onclickdailytime){
        this.onclickdailytime=onclickdailytime;
    }
    public interface onClickDailyTime{
        void DailyOnClick(int hour,int minut,List<MonthBean> monthBeanList);
    }

}

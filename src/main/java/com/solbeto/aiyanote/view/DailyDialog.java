/*
 * Lets the user pick an hour and a minute on two wheels and passes the pair to the listener set
 * through setOnClickDaily when submit is pressed. Both wheels start at the current time, read in
 * the fixed GMT+8 offset. The fields hour and minut track the pair as the wheels move, and
 * choosing an hour resets the minute to zero. setOnClickDaily has to be called before submit is
 * tapped.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.solbeto.aiyanote.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DailyDialog extends Dialog {

    private OptionWheelLayout wlHour, wlMin;
    private List<String> hours = new ArrayList<>();
    private List<String> mins = new ArrayList<>();
    /**
     * Current selection; it equals the wheel positions because each list's position equals its
     * value, "0" to "23" and "0" to "59".
     */
    private int hour, minut;
    private TextView tvCancel,tvSubmit;
    private String h,m;
    private String Type;
    private int type;

    public interface onClickDailyTime{
        void DailyOnClick(int Hour,int Min);
    }
    private onClickDailyTime onclickdailytime;
    public void setOnClickDaily(onClickDailyTime onclickdailytime){
        this.onclickdailytime=onclickdailytime;
    }
    public DailyDialog(Context context, String h, String min, int type) {
        super(context, R.style.my_remind_daily_dialog);
        this.h=h;
        this.m=min;
        this.type=type;
        View daily_layout = LayoutInflater.from(getContext()).inflate(R.layout.daily_dialog_layout, null);
        wlHour = daily_layout.findViewById(R.id.hour);
        wlMin = daily_layout.findViewById(R.id.min);
        tvCancel= daily_layout.findViewById(R.id.tvCancel);
        tvSubmit= daily_layout.findViewById(R.id.tvSubmit);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports hour and minut as they stand; if the wheels were never moved these are
                // the start-up time, e.g. 14 and 37 when the dialog opened at 14:37 GMT+8.
                onclickdailytime.DailyOnClick(hour,minut);
                dismiss();
            }
        });
        setContentView(daily_layout);
        for (int i = 0; i < 24; i++) {
            hours.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            mins.add(i + "");
        }
        Calendar calendar = Calendar.getInstance();
        // The time is read in a fixed GMT+8 offset rather than the device zone, so the preset
        // wheel positions can differ from local time.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        calendar.setTimeZone(timeZone);
        int h_day = calendar.get(Calendar.HOUR_OF_DAY);
        int m_day = calendar.get(Calendar.MINUTE);
        wlHour.setData(hours);
        wlMin.setData(mins);
        hour = h_day;
        minut = m_day;
        wlHour.setDefaultPosition(h_day);
        wlMin.setDefaultPosition(m_day);
        wlHour.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                // Moving the hour sends the minute wheel back to 0 and clears minut, so the stored
                // pair matches what the wheels show.
                wlMin.setDefaultPosition(0);
                hour = position;
                minut = 0;
            }
        });


        wlMin.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                minut = position;
            }
        });

    }
}

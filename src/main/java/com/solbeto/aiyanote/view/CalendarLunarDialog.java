/*
 * A bottom dialog with four wheels that picks a lunar month, lunar day, hour and minute.
 * Confirming reports the wheel positions to the registered callback, with month and day converted
 * to 1-based values, and then dismisses; cancelling only dismisses. initView builds the wheels
 * from the stored fields, and setCurrentTime moves them, so setCurrentTime needs initView to have
 * already assigned the wheels.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.contrarywind.view.WheelView;
import com.github.gzuliyujiang.dialog.BottomDialog;
import com.solbeto.aiyanote.R;

/**
 * 农历月、日及时、分选择器
 */
public class CalendarLunarDialog extends BottomDialog {
    /**
     * Wheel positions are zero-based. The month and day wheels are offset by one from the values
     * they represent, while the hour and minute wheels are not.
     */
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHour;
    private WheelView wvMinute;
    private TextView tvCancel, tvSubmit;

    private SelectLunarDataInterface selectLunarDataInterface;

    public CalendarLunarDialog(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected View createContentView() {
        return View.inflate(activity, com.solbeto.aiyanote.R.layout.dialog_lunar_layout, null);
    }

    /**
     * Default to 0 and are read by initView when the wheels are first positioned.
     */
    private int month = 0;
    private int day = 0;
    private int hour = 0;
    private int minute = 0;

    /**
     * Stores the values and moves each wheel. Month 8 and day 15 select positions 7 and 14, while
     * hour 9 and minute 30 select positions 9 and 30. The wheels are null until initView runs, so
     * calling this earlier throws a NullPointerException.
     */
    public void setCurrentTime(int month, int day, int hour, int minute) {
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;

        wvMonth.setCurrentItem(this.month - 1);
        wvDay.setCurrentItem(this.day - 1);
        wvHour.setCurrentItem(this.hour);
        wvMinute.setCurrentItem(this.minute);

    }

    /**
     * Every wheel gets the same styling: centred text, a transparent divider, three visible rows,
     * the main colour for the centre item, and triple line spacing. Only the adapters, labels and
     * starting positions differ.
     */
    @Override
    protected void initView() {
        super.initView();
        wvMonth = findViewById(com.solbeto.aiyanote.R.id.month);
        wvDay = findViewById(com.solbeto.aiyanote.R.id.day);
        wvHour = findViewById(com.solbeto.aiyanote.R.id.hour);
        wvMinute = findViewById(com.solbeto.aiyanote.R.id.min);
        tvCancel = findViewById(com.solbeto.aiyanote.R.id.tvCancel);
        tvSubmit = findViewById(com.solbeto.aiyanote.R.id.tvSubmit);

        //设置文字
        wvMonth.setAdapter(new ArrayWheelAdapter<>(ChinaDate.getMonths(2019)));
        wvMonth.setLabel("");
        wvMonth.setCurrentItem(this.month);
        wvMonth.setGravity(Gravity.CENTER);
        wvMonth.isCenterLabel(false);
        wvMonth.setDividerColor(activity.getResources().getColor(R.color.transparent));
        wvMonth.setItemsVisibleCount(3);
        wvMonth.setTextColorCenter(activity.getResources().getColor(R.color.mainColor));
        wvMonth.setLineSpacingMultiplier(3f);

        //设置文字
        wvDay.setAdapter(new ArrayWheelAdapter<>(ChinaDate.getLunarDays(30)));
        wvDay.setLabel("");
        wvDay.setCurrentItem(this.day - 1);
        wvDay.setGravity(Gravity.CENTER);
        wvDay.isCenterLabel(false);
        wvDay.setDividerColor(activity.getResources().getColor(R.color.transparent));
        wvDay.setItemsVisibleCount(3);
        wvDay.setTextColorCenter(activity.getResources().getColor(R.color.mainColor));
        wvDay.setLineSpacingMultiplier(3f);

        //设置文字
        wvHour.setAdapter(new NumericWheelAdapter(0, 23));
        wvHour.setLabel(activity.getString(R.string.pickerview_hours));
        wvHour.setCurrentItem(this.hour);
        wvHour.setGravity(Gravity.CENTER);
        wvHour.isCenterLabel(false);
        wvHour.setDividerColor(activity.getResources().getColor(R.color.transparent));
        wvHour.setItemsVisibleCount(3);
        wvHour.setTextColorCenter(activity.getResources().getColor(R.color.mainColor));
        wvHour.setLineSpacingMultiplier(3f);

        //设置文字
        wvMinute.setAdapter(new NumericWheelAdapter(0, 59));
        wvMinute.setLabel(activity.getString(R.string.pickerview_minutes));
        wvMinute.setCurrentItem(this.minute);
        wvMinute.setGravity(Gravity.CENTER);
        wvMinute.isCenterLabel(false);
        wvMinute.setDividerColor(activity.getResources().getColor(R.color.transparent));
        wvMinute.setItemsVisibleCount(3);
        wvMinute.setTextColorCenter(activity.getResources().getColor(R.color.mainColor));
        wvMinute.setLineSpacingMultiplier(3f);



        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Converts positions back to values. Month position 4 and day position 9 are reported as
        // month 5 and day 10, while hour and minute positions pass through unchanged. The dialog
        // closes even when no callback is set.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int s_month = wvMonth.getCurrentItem();
                int s_day = wvDay.getCurrentItem();
                int s_hour = wvHour.getCurrentItem();
                int s_minute = wvMinute.getCurrentItem();
                if (selectLunarDataInterface != null) {
                    selectLunarDataInterface.onSelectLunarData(s_month + 1,
                            s_day + 1,
                            s_hour, s_minute);
                }
                dismiss();
            }
        });
    }

    public interface SelectLunarDataInterface {
        void onSelectLunarData(int month, int day, int hour, int minute);
    }


    /**
     * Acts as a setter: it stores the callback and replaces any earlier one, and passing null
     * stops results from being reported.
     */
    public void onSelectLunarData(SelectLunarDataInterface selectLunarDataInterface) {
        this.selectLunarDataInterface = selectLunarDataInterface;
    }


}

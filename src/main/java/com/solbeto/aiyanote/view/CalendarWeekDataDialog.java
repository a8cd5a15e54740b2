/*
 * A bottom-sheet calendar dialog that turns a tapped day into the Monday of its week, passes that
 * date to the registered listener and then closes. createContentView inflates the data-binding
 * layout that every other method works through, so setTime only works once the binding exists.
 * initView registers the calendar's select and month-change listeners. onClick pages the calendar
 * back or forward for the views with ids pre and next.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.DialogCalendarWeekDataLayoutBinding;
import com.solbeto.aiyanote.untils.CalendarUtil;

public class CalendarWeekDataDialog extends BottomDialog implements View.OnClickListener {

    private DialogCalendarWeekDataLayoutBinding binding;
    private int year, month, day;//当前展示年、月、日
    private Calendar calendar;



    /**
     * Stores the date and scrolls the calendar to it. binding is dereferenced here, so
     * createContentView must already have run.
     */
    public void setTime(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        binding.tvYearMonth.setText(year + "年  " + month + "月");
        binding.cvCalendarView.scrollToCalendar(year, month, day);
    }

    private CalendarWeekDataDialog.onTimeInterface onTimeInterface;

    public CalendarWeekDataDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.setDialog(this);
        binding.cvCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {


            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selections the calendar reports with isClick false are ignored, so only a real
                // tap reports a week and closes the dialog.
                if (!isClick)
                    return;

                // ints holds year, month and day in that order, and is passed on to the listener
                // in the same order.
                int[] ints = CalendarUtil.getMondayOfWeek(calendar.getYear(), calendar.getMonth(), calendar.getDay());

                if (onTimeInterface != null) {
                    onTimeInterface.onSelectTime(ints[0], ints[1], ints[2]);
                }
                // The isShowing check keeps dismiss from being called on a dialog that is no
                // longer on screen.
                if (CalendarWeekDataDialog.this.isShowing()) {
                    CalendarWeekDataDialog.this.dismiss();
                }
            }

        });

        binding.cvCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Updates the header each time the user pages to another month, so it tracks the
                // visible month rather than the date passed to setTime.
                binding.tvYearMonth.setText(year + "    " + month + "月");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre:
                binding.cvCalendarView.scrollToPre();
                break;
            case R.id.next:
                binding.cvCalendarView.scrollToNext();
                break;
        }
    }

    public interface onTimeInterface {
        void onSelectTime(int year, int month, int day);
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.dialog_calendar_week_data_layout, null, false);
        return binding.getRoot();
    }

    /**
     * 设置选择时间点击事件
     */
    public void setOnSelectTimeListener(onTimeInterface onTimeInterface) {
        this.onTimeInterface = onTimeInterface;
    }


}

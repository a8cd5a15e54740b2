/*
 * Presents a month calendar in a bottom sheet for picking a single end day, with buttons to page
 * months, jump to today, cancel or submit. A tapped day is stored in endTime as the first second
 * of that day. Submit hands endTime to the listener set by setOnEndDay, and while endTime is not
 * positive it only shows a toast. setEndDay scrolls calendarView, which initView assigns.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.ToastUtil;

import java.util.Calendar;

public class DayEndDialog extends BottomDialog implements View.OnClickListener {
    private TextView YearOfMonth;
    private CalendarView calendarView;
    private ImageView PreMonth, NextMonth;

    /**
     * starttime is taken when initView runs and only sets the first month header; endTime stays 0
     * until a day is picked or setEndDay supplies one.
     */
    private long starttime;
    private long endTime;

    public interface onEndTimeinterface {
        void GetEndTime(long end);
    }

    private onEndTimeinterface mEndTimeinterface;

    public void setOnEndDay(onEndTimeinterface mEndTimeinterface) {
        this.mEndTimeinterface = mEndTimeinterface;
    }

    private TextView tvScrollToToday, tvSubmit, tvCancel;

    public DayEndDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected View createContentView() {
        return View.inflate(activity, R.layout.day_end_dialog_layout, null);
    }

    @Override
    protected void initView() {
        super.initView();
        starttime = Calendar.getInstance().getTimeInMillis();
        calendarView = (CalendarView) contentView.findViewById(R.id.date_picker_actions);
        PreMonth = (ImageView) contentView.findViewById(R.id.pre);
        NextMonth = (ImageView) contentView.findViewById(R.id.next);
        YearOfMonth = (TextView) contentView.findViewById(R.id.year_month);
        tvScrollToToday = (TextView) contentView.findViewById(R.id.tvScrollToToday);
        tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvSubmit = (TextView) contentView.findViewById(R.id.tvSubmit);
        PreMonth.setOnClickListener(this);
        NextMonth.setOnClickListener(this);
        tvScrollToToday.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Single-select mode with the selection cleared means no day is highlighted at first, so
        // endTime must come from a tap or from setEndDay.
        calendarView.setSelectSingleMode();
        calendarView.clearSingleSelect();
        //设置日期点击事件
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                Calendar calendar_ = Calendar.getInstance();
                calendar_.setTimeInMillis(calendar.getTimeInMillis());
                // Hour and minute are zeroed and seconds set to 1, so the stored value is the
                // picked date at 00:00:01 in the device zone; the milliseconds are not reset.
                calendar_.set(Calendar.HOUR_OF_DAY, 0);
                calendar_.set(Calendar.MINUTE, 0);
                calendar_.set(Calendar.SECOND, 1);
                endTime = calendar_.getTimeInMillis();
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                YearOfMonth.setText(year + "年" + "  " + month + "月");
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(starttime);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; March, for example, is shown as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        YearOfMonth.setText(year + "年" + "  " + month + "月");
    }

    // 设置结束日期
    public void setEndDay(long endTime) {
        // The value is stored even when it is not positive, which keeps submit blocked; only a
        // positive time scrolls the calendar, using a 1-based month.
        this.endTime = endTime;
        if (endTime > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endTime);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendarView.scrollToCalendar(year, month, day);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                calendarView.scrollToNext();
                break;
            case R.id.pre:
                calendarView.scrollToPre();
                break;
            case R.id.tvScrollToToday:
                calendarView.scrollToCurrent();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSubmit:
                // endTime starts at 0, so submit only shows a toast until a day has been tapped or
                // a positive end day has been set.
                if (endTime <= 0) {
                    ToastUtil.show("请先选择结束时间");
                    return;
                }
                mEndTimeinterface.GetEndTime(endTime);
                break;
        }
    }
}

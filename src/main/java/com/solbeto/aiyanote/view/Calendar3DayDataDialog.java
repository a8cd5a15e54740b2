/*
 * Bottom sheet holding a CalendarView for picking a single day, with a year-month header and
 * previous and next month controls. createContentView inflates the data-binding layout and keeps
 * the binding, so setDay and setTime depend on it having run. A clicked date goes to the optional
 * onTimeInterface, and the sheet is dismissed if showing. Month scrolls only rewrite the header.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.DialogCalendar3DayDataLayoutBinding;
import com.solbeto.aiyanote.monthview.Calendar3DayMonthView;
import com.solbeto.aiyanote.monthview.CalendarDayMonthView;

public class Calendar3DayDataDialog extends BottomDialog implements View.OnClickListener {

    private DialogCalendar3DayDataLayoutBinding binding;
    private int year, month, day;
    private onTimeInterface onTimeInterface;
    private boolean isDay;

    public boolean isDay() {
        return isDay;
    }

    public void setDay(boolean day) {
        isDay = day;
        // Selects the month cell renderer: CalendarDayMonthView when day is true,
        // Calendar3DayMonthView otherwise.
        binding.cvCalendarView.setMonthView(isDay ? CalendarDayMonthView.class : Calendar3DayMonthView.class);
    }

    public Calendar3DayDataDialog(Activity activity) {
        super(activity);
    }

    public void setTime(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;

        // The header is the year, "年", two spaces, the month and "月"; month 5 ends it with "5月".
        binding.tvYearMonth.setText(year + "年  " + month + "月");
        // Moves the calendar to the given date, passing the month through unchanged.
        binding.cvCalendarView.scrollToCalendar(year, month, day);
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_calendar_3_day_data_layout, null, false);
        return binding.getRoot();
    }


    @Override
    protected void initView() {
        super.initView();

        // Hands the dialog to the binding so the layout's binding expressions can refer to it.
        binding.setDialog(this);
        binding.cvCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Ignores selections that did not come from a click, such as those made in code;
                // only a click reports the date and closes the sheet.
                if (!isClick) return;
                // The listener is optional; when none is set, a click still dismisses the sheet.
                if (onTimeInterface != null)
                    onTimeInterface.onSelectTime(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                if (isShowing()) {
                    dismiss();
                }
            }

        });


        binding.cvCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Here the header is the year, four spaces, the month and "月", without the "年"
                // that setTime writes.
                binding.tvYearMonth.setText(year + "    " + month + "月");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The next and pre views scroll the calendar one page forward or back; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.next: {
                binding.cvCalendarView.scrollToNext();
                break;
            }
            case R.id.pre: {
                binding.cvCalendarView.scrollToPre();
                break;
            }
        }
    }

    /**
     * May be set at any time before a date is clicked, because onCalendarSelect reads the field at
     * click time.
     */
    public void setOnSelectTimeListener(onTimeInterface onTimeInterface) {
        this.onTimeInterface = onTimeInterface;
    }

    public interface onTimeInterface {
        void onSelectTime(int year, int mon, int day);
    }
}

/*
 * Presents a bottom sheet where the user picks a date range, either through preset buttons
 * (expired, this week, this month, today, tomorrow, next week, next month) or by tapping two days
 * on the calendar view. A finished choice reaches the caller through onTimeInterface as two
 * yyyy-MM-dd strings plus a label, after which the dialog dismisses itself. Calendar taps build
 * the range in the static start and end fields. updateTimeView mirrors those fields into the two
 * date labels, and the dismiss listener clears them to 0. setTime uses binding, so it must be
 * called after createContentView has inflated the layout.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.DialogSxxDataLayoutBinding;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SxxDataDialog extends BottomDialog implements View.OnClickListener {
    private DialogSxxDataLayoutBinding binding;
    /**
     * Receives every selection; when null, presets do nothing and a completed calendar range is
     * neither reported nor followed by a dismiss.
     */
    private onTimeInterface onTimeInterface;
    /**
     * Epoch millis of the chosen start and end days, with 0 meaning not chosen yet; being static,
     * they are shared by every instance of this dialog.
     */
    public static long start, end;

    /**
     * Preloads a range from two date strings, shows them in the labels and pages the calendar to
     * the month of the start date, writing the header with 年 and 月.
     */
    public void setTime(String tvStartTime, String tvEndTime) {
        start = CalendarUtil.ymdToLong(tvStartTime);
        end = CalendarUtil.ymdToLong(tvEndTime);
        updateTimeView();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based while the header and scrollToCalendar take 1-based months, so
        // 2 becomes 3 for March.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        binding.tvYearMonth.setText(year + "年  " + month + "月");
        binding.cvCalendarView.scrollToCalendar(year, month, day);
    }

    @Override
    protected void initView() {
        super.initView();
        // Exposes this dialog to the layout as its data-binding variable.
        binding.setDialog(this);
        binding.cvCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(final com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Events with isClick false are ignored, so only taps change the range.
                if (!isClick) {
                    return;
                }
                // Pins the picked day to 00:00:01 local time, with milliseconds kept as delivered,
                // so both ends carry the same time of day.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(calendar.getTimeInMillis());
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 1);

                // A third tap starts over: with both ends already set, they are cleared and this
                // day becomes the new start.
                if (start > 0 && end > 0) {
                    start = 0;
                    end = 0;
                }

                // The first tap fills start and the second fills end, whichever day is earlier.
                if (start > 0) {
                    end = c.getTimeInMillis();
                } else {
                    start = c.getTimeInMillis();
                }

                updateTimeView();

                if (start > 0 && end > 0) {// 表示开始和结束时间都初始化了
                    // Ordering with min and max lets the user tap the later day first: tapping the
                    // 10th and then the 3rd reports the 3rd to the 10th. Dismissing runs the
                    // dismiss listener, which clears start and end.
                    long startNew = Math.min(start, end);
                    long endNew = Math.max(start, end);
                    if (onTimeInterface != null) {
                        onTimeInterface.onSelectTime(CalendarUtil.formatDateTime(startNew, "yyyy-MM-dd"), CalendarUtil.formatDateTime(endNew, "yyyy-MM-dd"), "");
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                } else {
                    // Only one end is set here and the other is 0, so max yields the tapped day.
                    long s = Math.max(start, end);
                    Calendar c2 = Calendar.getInstance();
                    c2.setTimeInMillis(s);
                    int year = c2.get(Calendar.YEAR);
                    int month = c2.get(Calendar.MONTH) + 1;
                    int day = c2.get(Calendar.DATE);

                    c2 = Calendar.getInstance();
                    c2.setTimeInMillis(s);
                    // The allowed window runs from 31 days before to 31 days after the first tap,
                    // with bounds passed through CalendarUtil.setMinTime and setMaxTime, so a
                    // range covers at most 32 calendar days counting both ends.
                    c2.add(Calendar.DATE, -31);
                    CalendarUtil.setMinTime(c2);

                    int minYear = c2.get(Calendar.YEAR);
                    int minMonth = c2.get(Calendar.MONTH) + 1;
                    int minDay = c2.get(Calendar.DATE);

                    c2 = Calendar.getInstance();
                    c2.setTimeInMillis(s);
                    c2.add(Calendar.DATE, 31);
                    CalendarUtil.setMaxTime(c2);

                    int maxYear = c2.get(Calendar.YEAR);
                    int maxMonth = c2.get(Calendar.MONTH) + 1;
                    int maxDay = c2.get(Calendar.DATE);

                    // 只允许在开始时间前后31天内选择
                    binding.cvCalendarView.setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay);
                    // Keeps the view on the tapped day's month after the range changes.
                    binding.cvCalendarView.scrollToCalendar(year, month, day);

                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });


        // Follows page changes from swipes and the pre and next buttons; this header uses spaces
        // where setTime writes the 年 suffix.
        binding.cvCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                binding.tvYearMonth.setText(year + "    " + month + "月");
            }
        });
        // Because start and end are static, clearing them on each dismissal stops a half-finished
        // range from carrying into the next showing of any instance.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                start = 0;
                end = 0;
            }
        });
    }

    /**
     * Logs both ends and prints them as yyyy-MM-dd; it runs after each calendar change to start or
     * end and from setTime.
     */
    private void updateTimeView() {
        LogUtil.i("开始时间：" + start + ",结束时间：" + end);
        binding.tvStartTime.setText(CalendarUtil.formatDateTime(start, "yyyy-MM-dd"));
        binding.tvEndTime.setText(CalendarUtil.formatDateTime(end, "yyyy-MM-dd"));
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tvExpired://已过期
                if (onTimeInterface != null) {
                    // Expired covers everything from 2000-01-01 up to yesterday.
                    onTimeInterface.onSelectTime("2000-01-01", CalendarUtil.getYesterdayStr(), "已过期");
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.tvWeek://本周
                if (onTimeInterface != null) {
                    onTimeInterface.onSelectTime(CalendarUtil.getMondayOfThisWeek(), CalendarUtil.getSundayOfThisWeek(), "本周");
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.tvMonth://本月
                if (onTimeInterface != null) {
                    // Start is the 1st of the current month; end sets the day of month to the
                    // value getMonthOfDay returns for the 1-based current month.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    // 月加1是本月的月份
                    Calendar cale = Calendar.getInstance();
                    cale.set(Calendar.DAY_OF_MONTH, CalendarUtil.getMonthOfDay(cale.get(Calendar.MONTH) + 1));
                    onTimeInterface.onSelectTime(formatter.format(calendar.getTimeInMillis()), formatter.format(cale.getTimeInMillis()), "本月");
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.tvToDay://今天
                if (onTimeInterface != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    // Today reports the same date as both start and end.
                    onTimeInterface.onSelectTime(formatter.format(calendar.getTimeInMillis()), formatter.format(calendar.getTimeInMillis()), "今天");
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.tvTomorrow://明天
                if (onTimeInterface != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    // Adding to DAY_OF_YEAR rolls into the next month or year when needed, so the
                    // last day of December becomes January 1.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    onTimeInterface.onSelectTime(formatter.format(calendar.getTimeInMillis()), formatter.format(calendar.getTimeInMillis()), "明天");
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.tvNextWeek://下周
                if (onTimeInterface != null) {
                    onTimeInterface.onSelectTime(CalendarUtil.getNextMonday(), CalendarUtil.getNextSunday(), "下周");
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.tvNextMonth://下个月
                if (onTimeInterface != null) {
                    onTimeInterface.onSelectTime(CalendarUtil.getFirstDayOfNextMonth(), CalendarUtil.getLastDayOfNextMonth(), "下月");
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            // Page the calendar one month back or forward without changing the selection.
            case R.id.pre:
                binding.cvCalendarView.scrollToPre();
                break;
            case R.id.next:
                binding.cvCalendarView.scrollToNext();
                break;

        }

    }

    /**
     * Callback for a chosen range: startTime and endTime are yyyy-MM-dd strings, and tvTime is the
     * preset's label or empty for a range tapped on the calendar.
     */
    public interface onTimeInterface {
        void onSelectTime(String startTime, String endTime, String tvTime);
    }

    public SxxDataDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected View createContentView() {
        // Inflating here is what sets binding, which every other method relies on.
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_sxx_data_layout, null, false);
        return binding.getRoot();
    }

    /**
     * Replaces any earlier listener; without one, presets leave the dialog open.
     */
    public void setOnSelectTimeListener(onTimeInterface onTimeInterface) {
        this.onTimeInterface = onTimeInterface;
    }
}

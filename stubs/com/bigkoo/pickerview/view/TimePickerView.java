// Replacement for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a bottom panel
// added to the decor view on show(); inflates the custom layout and fills its @id/timepicker with
// year/month/day/hour/minute/second wheels (reusing WheelViews @id/year … @id/second found there),
// keeps month and day inside the range, and returnData() reports the wheels' date.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;
import com.solbeto.aiyanote.R;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final int[] LABELS = {R.string.pickerview_year, R.string.pickerview_month, R.string.pickerview_day,
            R.string.pickerview_hours, R.string.pickerview_minutes, R.string.pickerview_seconds};
    private final TimePickerBuilder options;
    private final ViewGroup rootView;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start, end;
    private int monthStart = 1, dayStart = 1;
    private boolean showing;
    private OnDismissListener onDismissListener;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : dateOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dateOf(2100, 11, 31);

        FrameLayout outmost = new FrameLayout(context);
        outmost.setBackgroundColor(0x60000000);
        outmost.setOnClickListener(v -> dismiss());
        FrameLayout container = new FrameLayout(context);
        container.setClickable(true);
        container.setBackgroundColor(Color.WHITE);
        outmost.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = outmost;

        View custom = options.layoutRes != 0 ? LayoutInflater.from(context).inflate(options.layoutRes, container, false) : null;
        LinearLayout timePicker = custom != null ? custom.findViewById(R.id.timepicker) : null;
        if (timePicker == null) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            if (custom != null) column.addView(custom);
            timePicker = new LinearLayout(context);
            timePicker.setId(R.id.timepicker);
            column.addView(timePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            custom = column;
        }
        container.addView(custom);
        if (options.customListener != null) options.customListener.customLayout(custom);

        for (int i = 0; i < 6; i++) {
            WheelView wheel = timePicker.findViewById(WHEEL_IDS[i]);
            if (wheel == null) {
                wheel = new WheelView(context);
                wheel.setId(WHEEL_IDS[i]);
                timePicker.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            boolean shown = options.type == null || i >= options.type.length || options.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setLabel(context.getString(LABELS[i]));
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setGravity(Gravity.CENTER);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextSize(options.textSizeContent);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheels[i] = wheel;
        }
        wheels[0].setAdapter(new NumericWheelAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        wheels[3].setAdapter(new NumericWheelAdapter(0, 23));
        wheels[4].setAdapter(new NumericWheelAdapter(0, 59));
        wheels[5].setAdapter(new NumericWheelAdapter(0, 59));
        wheels[0].setOnItemSelectedListener(index -> updateMonthAndDay());
        wheels[1].setOnItemSelectedListener(index -> updateMonthAndDay());
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** Limits the month and day wheels to the range for the chosen year and month. */
    private void updateMonthAndDay() {
        int year = start.get(Calendar.YEAR) + wheels[0].getCurrentItem();
        int month = monthStart + wheels[1].getCurrentItem();
        int day = dayStart + wheels[2].getCurrentItem();
        setWheels(year, month, day);
    }

    private void setWheels(int year, int month, int day) {
        int sy = start.get(Calendar.YEAR), ey = end.get(Calendar.YEAR);
        year = Math.max(sy, Math.min(ey, year));
        monthStart = year == sy ? start.get(Calendar.MONTH) + 1 : 1;
        int monthEnd = year == ey ? end.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(monthStart, Math.min(monthEnd, month));
        Calendar c = dateOf(year, month - 1, 1);
        dayStart = year == sy && month == monthStart ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int dayEnd = year == ey && month == monthEnd ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(dayStart, Math.min(dayEnd, day));
        wheels[0].setCurrentItem(year - sy);
        wheels[1].setAdapter(new NumericWheelAdapter(monthStart, monthEnd));
        wheels[1].setCurrentItem(month - monthStart);
        wheels[2].setAdapter(new NumericWheelAdapter(dayStart, dayEnd));
        wheels[2].setCurrentItem(day - dayStart);
    }

    public void setDate(Calendar date) {
        setWheels(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    /** Only the solar wheels exist here; callers switch lunar mode off. */
    public void setLunarCalendar(boolean lunar) {
        // Passing true throws here, unlike the library, whose TimePickerView rebuilds the date
        // wheels as lunar years, months and days.
        if (lunar) throw new UnsupportedOperationException("lunar wheels are not available");
    }

    /** Reports the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar c = dateOf(start.get(Calendar.YEAR) + wheels[0].getCurrentItem(),
                monthStart + wheels[1].getCurrentItem() - 1, dayStart + wheels[2].getCurrentItem());
        c.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        c.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        c.set(Calendar.SECOND, wheels[5].getCurrentItem());
        options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The panel is added here and removed in dismiss at once, with no animation, while the library
     * slides it in from the bottom and out again.
     */
    public void show() {
        if (showing) return;
        ViewGroup decor = options.decorView;
        if (decor == null) {
            Context c = options.context;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            decor = ((Activity) c).findViewById(android.R.id.content);
        }
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }
}

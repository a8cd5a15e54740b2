// Replacement for the CalendarView library (com.haibin.calendarview): one week row (Sunday first).
package com.haibin.calendarview;

import android.content.Context;

/**
 * Always starts on Sunday; the library's week_start_with setting can start it on Monday or
 * Saturday.
 */
public abstract class BaseWeekView extends BaseView {

    public BaseWeekView(Context context) {
        super(context);
    }

    /** Shows the week (Sunday to Saturday) that contains day. */
    void setWeek(Calendar day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        long start = day.epochDay() - (c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY);
        mItems.clear();
        for (int i = 0; i < 7; i++) {
            Calendar d = Calendar.ofEpochDay(start + i);
            d.setCurrentMonth(d.getMonth() == day.getMonth());
            mItems.add(d);
        }
        mLineCount = 1;
        requestLayout();
        invalidate();
    }
}

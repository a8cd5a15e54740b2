// Replacement for the CalendarView library (com.haibin.calendarview): a month page of six weeks
// (starting on Sunday), including the leading/trailing days of the neighbouring months.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {
    protected int mYear, mMonth;

    public BaseMonthView(Context context) {
        super(context);
    }

    void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems.clear();
        Calendar first = Calendar.of(year, month, 1);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Weeks always start on Sunday here; the library can also start them on Monday or
        // Saturday.
        long start = first.epochDay() - (c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY);
        for (int i = 0; i < 42; i++) {
            Calendar day = Calendar.ofEpochDay(start + i);
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            mItems.add(day);
        }
        mLineCount = 6;
        requestLayout();
        invalidate();
    }
}

// Replacement for the CalendarView library (com.haibin.calendarview): single-selection week row
// used by the collapsed week mode; subclasses draw each day at x.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseWeekView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = calendar.equals(mDelegate.selectedCalendar);
        // Unlike the library, hasScheme is always false, onDrawScheme never runs and
        // onDrawSelected's result is ignored.
        if (isSelected) onDrawSelected(canvas, calendar, x, false);
        onDrawText(canvas, calendar, x, false, isSelected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}

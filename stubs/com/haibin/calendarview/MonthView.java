// Replacement for the CalendarView library (com.haibin.calendarview): single-selection month page;
// subclasses draw the selection, the scheme mark and the text of each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = calendar.equals(mDelegate.selectedCalendar);
        // Unlike the library, hasScheme is always false here, onDrawScheme is never called and
        // onDrawSelected's result is ignored.
        if (isSelected) onDrawSelected(canvas, calendar, x, y, false);
        onDrawText(canvas, calendar, x, y, false, isSelected);
    }

    /** Draws the selected background; returning true also lets the scheme mark be drawn. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}

// Replacement for the CalendarView library (com.haibin.calendarview): multi-selection month page; a
// tap adds or removes a day; subclasses draw each day knowing whether its neighbours are selected.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseMonthView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = isMultiSelected(calendar);
        if (isSelected) {
            long day = calendar.epochDay();
            // Unlike the library, this stub passes hasScheme false, never calls onDrawScheme and
            // ignores onDrawSelected's result.
            onDrawSelected(canvas, calendar, x, y, false, isMultiSelected(day - 1), isMultiSelected(day + 1));
        }
        onDrawText(canvas, calendar, x, y, false, isSelected);
    }

    @Override
    void onCellClick(Calendar calendar) {
        onMultiCellClick(calendar);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}

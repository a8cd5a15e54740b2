// Replacement for the CalendarView library (com.haibin.calendarview): multi-selection week row used
// by the collapsed week mode; a tap adds or removes a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiWeekView extends BaseWeekView {

    public MultiWeekView(Context context) {
        super(context);
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = isMultiSelected(calendar);
        if (isSelected) {
            long day = calendar.epochDay();
            // Unlike the library, this stub passes hasScheme false, never calls onDrawScheme and
            // ignores onDrawSelected's result.
            onDrawSelected(canvas, calendar, x, false, isMultiSelected(day - 1), isMultiSelected(day + 1));
        }
        onDrawText(canvas, calendar, x, false, isSelected);
    }

    @Override
    void onCellClick(Calendar calendar) {
        onMultiCellClick(calendar);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}

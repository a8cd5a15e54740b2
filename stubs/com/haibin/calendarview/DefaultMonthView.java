// Replacement for the CalendarView library (com.haibin.calendarview): month page used when no
// month view class is set; draws the day number, its lunar text and a filled selected cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public final class DefaultMonthView extends MonthView {

    public DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // In this stub a scheme fills the whole cell with one paint and shows no scheme text,
        // while the library's default month view marks it with a small circle in the cell's corner
        // that holds the scheme text.
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float top = y - mItemHeight / 6f;
        boolean inMonth = calendar.isCurrentMonth() && isInRange(calendar);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : inMonth ? mCurMonthTextPaint : mOtherMonthTextPaint);
        canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10f,
                isSelected ? mSelectedLunarTextPaint : calendar.isCurrentDay() ? mCurDayLunarTextPaint
                        : inMonth ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
    }
}

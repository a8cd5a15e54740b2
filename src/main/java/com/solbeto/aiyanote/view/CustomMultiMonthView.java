/*
 * Painting hooks for the calendar library's multi-select month view. onPreviewHook sizes the
 * circle and makes scheme marks outlines. onDrawSelected paints the picked-day disc, plus a
 * half-band toward each neighbour that is also picked. onDrawScheme rings days that carry a
 * scheme, and onDrawText picks the paint for the day number.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

/**
 * Month page for picking several days: each picked day gets a filled circle, and picked days next
 * to each other are joined into one band.
 */
public class CustomMultiMonthView extends MultiMonthView {

    private int mRadius;

    public CustomMultiMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the cell's shorter side, dividing first in integer math: a 100 x 80 cell
        // gives 80 / 5 * 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Each half-band runs from the cell edge to the centre at the disc's height, so picked
        // neighbours join into one unbroken strip.
        if (isSelectedPre) {
            canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
        }
        if (isSelectedNext) {
            canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
        }
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        // Returning false tells the library not to also draw the scheme ring on a selected day.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // A day outside the allowed range or blocked by onCalendarIntercept gets the other-month
        // paint, even in the current month.
        boolean usable = isInRange(calendar) && !onCalendarIntercept(calendar);
        Paint paint;
        // Order decides the paint: selection beats today, and today beats the scheme and
        // current-month colours.
        if (isSelected) {
            paint = mSelectTextPaint;
        } else if (calendar.isCurrentDay()) {
            paint = mCurDayTextPaint;
        } else if (calendar.isCurrentMonth() && usable) {
            paint = hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
        } else {
            paint = mOtherMonthTextPaint;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, paint);
    }
}

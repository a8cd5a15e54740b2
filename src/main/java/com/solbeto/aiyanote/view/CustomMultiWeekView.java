/*
 * Week-row counterpart of CustomMultiMonthView, with the same radius, band and paint rules. A week
 * view is a single row, so its hooks get no y coordinate. Every vertical position comes from the
 * cell height alone: the circle centre is mItemHeight / 2, and the text baseline is mTextBaseLine
 * itself.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiWeekView;

/**
 * Week row for picking several days, drawn like CustomMultiMonthView: a filled circle per picked
 * day, joined into a band with picked neighbours.
 */
public class CustomMultiWeekView extends MultiWeekView {

    private int mRadius;

    public CustomMultiWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the shorter cell side, dividing first: a cell 90 wide and 60 high gives 60
        // / 5 * 2 = 24.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Bands are drawn before the disc, so the disc covers their inner ends; with both
        // neighbours picked, the cell is filled edge to edge at the disc's height.
        if (isSelectedPre) {
            canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
        }
        if (isSelectedNext) {
            canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
        }
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        // False keeps the library from also drawing the scheme ring on a selected day.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Out-of-range or intercepted days fall through to the other-month paint, even within the
        // current month.
        boolean usable = isInRange(calendar) && !onCalendarIntercept(calendar);
        Paint paint;
        if (isSelected) {
            paint = mSelectTextPaint;
        } else if (calendar.isCurrentDay()) {
            paint = mCurDayTextPaint;
        } else if (calendar.isCurrentMonth() && usable) {
            paint = hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
        } else {
            paint = mOtherMonthTextPaint;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, paint);
    }
}

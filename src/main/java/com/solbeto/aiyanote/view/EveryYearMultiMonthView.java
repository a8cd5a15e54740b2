/*
 * Draws day cells for the calendar library's multi-month view. Selected days are filled circles
 * with bands reaching into neighbouring cells, and days with a scheme are outlined rings. The day
 * number is drawn in a paint chosen by selection, scheme, today and availability. onPreviewHook
 * works out the shared radius from the cell size.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

public class EveryYearMultiMonthView extends MultiMonthView {
    private int mRadius;

    public EveryYearMultiMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first, so a 100 by 80 cell gives 80 / 5 = 16, times 2 = 32 pixels;
        // the stroke style turns the scheme circles into rings.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isWeekSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        if (isSelected) {
            // With both flags set, the whole cell width is filled; with isSelected alone, the band
            // runs from the left edge to the centre, under the circle.
            if (isWeekSelected) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            // Without isSelected, isWeekSelected adds a band from the centre to the right edge;
            // the circle is drawn in every unselected case.
            if (isWeekSelected) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isThisMonth) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        //绘制文本
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        //是否是不可用日期
        boolean isInRange = isInRange(calendar);
        // A day counts as available only when it is in range and not intercepted. Unavailable or
        // other-month days use mOtherMonthTextPaint, and today uses mCurDayTextPaint unless it is
        // selected.
        boolean isEnable = !onCalendarIntercept(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

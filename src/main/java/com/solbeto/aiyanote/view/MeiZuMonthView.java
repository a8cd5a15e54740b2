/*
 * Draws each day cell of the calendar library's month page. onDrawSelected paints a rounded block
 * behind the selected day, onDrawScheme puts a dot near the bottom of a day with a scheme, and
 * onDrawText picks paints by the day's state and writes the day number with its lunar text
 * beneath. All work in the cell's box at x, y, sized by the inherited mItemWidth and mItemHeight.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month page for picking one day: the picked day sits on a rounded block, each day shows its lunar
 * day under the number, and a day with a scheme gets a small dot.
 */
public class MeiZuMonthView extends MonthView {

    private final float mDotRadius;
    private final float mCorner;

    public MeiZuMonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mDotRadius = 2 * density;
        mCorner = 6 * density;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The block is inset by a tenth of the cell width on every side, top and bottom included:
        // a 100 px wide cell leaves a 10 px margin all round.
        float inset = mItemWidth / 10f;
        canvas.drawRoundRect(x + inset, y + inset, x + mItemWidth - inset, y + mItemHeight - inset,
                mCorner, mCorner, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot is centred across the cell, an eighth of the cell height above its bottom.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mDotRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float top = y - mItemHeight / 6f;
        // Paints go by priority: selection, then today, then a usable day of the shown month. A
        // day out of range or intercepted falls to the other-month paints, even inside the shown
        // month.
        boolean usable = isInRange(calendar) && !onCalendarIntercept(calendar);
        Paint dayPaint;
        Paint lunarPaint;
        if (isSelected) {
            dayPaint = mSelectTextPaint;
            lunarPaint = mSelectedLunarTextPaint;
        } else if (calendar.isCurrentDay()) {
            dayPaint = mCurDayTextPaint;
            lunarPaint = mCurDayLunarTextPaint;
        } else if (calendar.isCurrentMonth() && usable) {
            dayPaint = hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
            lunarPaint = hasScheme ? mSchemeLunarTextPaint : mCurMonthLunarTextPaint;
        } else {
            dayPaint = mOtherMonthTextPaint;
            lunarPaint = mOtherMonthLunarTextPaint;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, dayPaint);
        String lunar = calendar.getLunar();
        if (lunar != null) {
            canvas.drawText(lunar, cx, mTextBaseLine + y + mItemHeight / 10f, lunarPaint);
        }
    }
}

/*
 * Draws each day cell of a month grid, with the day number above its lunar text, and highlights
 * the selected date and the two dates after it. The base MonthView supplies cell positions, sizes
 * and most text paints, and calls onDrawText for each cell. When the selected cell is drawn, its
 * Calendar is stored in selectCalendar. Later cells in the same pass compare themselves to it with
 * differ to decide whether they fall in the range. onDraw clears the stored date before each pass,
 * and onDrawScheme and onDrawSelected draw nothing, so all cell drawing happens in onDrawText.
 */
package com.solbeto.aiyanote.monthview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.Util;

//三日月视图

public class Calendar3DayMonthView extends MonthView {
    private Paint mTextPaint = new Paint();
    private Paint mTextLunarPaint = new Paint();
    private Paint mSelectTextLunarPaint = new Paint();
    private Paint mOtherTextPaint = new Paint();
    private Paint mOtherTextLunarPaint = new Paint();
    /**
     * The selected date seen so far in the current draw pass; while non-null, each later cell is
     * tested against it for the range fill.
     */
    private Calendar selectCalendar;
    private Context context;
    /**
     * Fill for the selected cell's rounded rectangle, taken from the app's main color resource.
     */
    private Paint mBackgroundPaint = new Paint();
    /**
     * Fill for the cells in the range after the selected date.
     */
    private Paint RangePaint = new Paint();

    /**
     * Every paint gets anti-aliasing and fake bold; day-number paints are sized 14 dp and lunar
     * paints 10 dp, converted with dipToPx against this context's display density.
     */
    public Calendar3DayMonthView(Context context) {
        super(context);
        this.context = context;
        mTextPaint.setTextSize(dipToPx(context, 14));
        mTextPaint.setColor(context.getResources().getColor(R.color.black_text_clolor));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mTextLunarPaint.setTextSize(dipToPx(context, 10));
        mTextLunarPaint.setColor(context.getResources().getColor(R.color.unselected_lunar_text_color));
        mTextLunarPaint.setAntiAlias(true);
        mTextLunarPaint.setFakeBoldText(true);
        mSelectTextLunarPaint.setTextSize(dipToPx(context, 10));
        mSelectTextLunarPaint.setColor(context.getResources().getColor(R.color.white));
        mSelectTextLunarPaint.setAntiAlias(true);
        mSelectTextLunarPaint.setFakeBoldText(true);
        mOtherTextPaint.setTextSize(dipToPx(context, 14));
        mOtherTextPaint.setColor(context.getResources().getColor(R.color.other_month_text_color));
        mOtherTextPaint.setAntiAlias(true);
        mOtherTextPaint.setFakeBoldText(true);
        mOtherTextLunarPaint.setTextSize(dipToPx(context, 10));
        mOtherTextLunarPaint.setColor(context.getResources().getColor(R.color.other_month_text_color));
        mOtherTextLunarPaint.setAntiAlias(true);
        mOtherTextLunarPaint.setFakeBoldText(true);
        mBackgroundPaint.setColor(context.getResources().getColor(R.color.mainColor));
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setFakeBoldText(true);
        RangePaint.setColor(Color.parseColor("#99FFD138"));
        RangePaint.setAntiAlias(true);
        RangePaint.setFakeBoldText(true);
    }


    /**
     * Multiplies dp by the display density and adds 0.5 before truncating, which rounds positive
     * sizes to the nearest pixel; at density 2.75, 14 dp gives 38.5 + 0.5 = 39 px and 10 dp gives
     * 27.5 + 0.5 = 28 px.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Left empty, so scheme marks add no drawing in this view.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  hasScheme 是否有标记
     * @param isSelected 是否选中日历
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // The day number is raised a sixth of the cell height and the lunar text lowered a tenth,
        // both from mTextBaseLine + y; with a 120 px cell that is 20 px up and 12 px down, 32 px
        // apart.
        int cx = x + mItemWidth / 2;
        int bottom = y - mItemHeight / 6;
        // Out-of-range dates fall back to the other-month paint for the day number even inside the
        // current month.
        boolean isInRange = isInRange(calendar);
        if (isSelected) {

            // Inset by Util.dp2px(2) on every side so adjacent filled cells keep a gap, with
            // corner radius Util.dp2px(5).
            @SuppressLint("DrawAllocation") RectF rec1 = new RectF(x + Util.dp2px(2), y + Util.dp2px(2), x + mItemWidth - Util.dp2px(2), y + mItemHeight - Util.dp2px(2));
            canvas.drawRoundRect(rec1, Util.dp2px(5), Util.dp2px(5), mBackgroundPaint);
            // The lunar text uses the selected lunar paint whenever the date is in the current
            // month, or is today and in range; only other-month dates get the other-month lunar
            // paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + bottom, calendar.isCurrentMonth() && isInRange ? mSelectTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, calendar.isCurrentDay() && isInRange ? mSelectedLunarTextPaint : calendar.isCurrentMonth() ? mSelectedLunarTextPaint : mOtherMonthLunarTextPaint);
            // Stored after drawing so the cells drawn after this one in the same pass can measure
            // their distance from it.
            selectCalendar = calendar;
        } else {
            // selectCalendar lasts for one draw pass until it is cleared below, replaced by the
            // next selected cell, or reset when the next pass starts.
            if (selectCalendar != null) {
                // 选中日期及其后两天以范围色标出
                if (calendar.differ(selectCalendar) <= 2 && calendar.differ(selectCalendar) >= 0) {
                    // Example: with the 10th selected, the 11th and 12th give differ 1 and 2 and
                    // get the range fill, while the 13th gives 3 and is drawn normally.
                    RectF rec = new RectF(x + Util.dp2px(2), y + Util.dp2px(2), x + mItemWidth - Util.dp2px(2), y + mItemHeight - Util.dp2px(2));
                    canvas.drawRoundRect(rec, Util.dp2px(5), Util.dp2px(5), RangePaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + bottom, calendar.isCurrentMonth() && isInRange ? mSelectTextPaint : mOtherMonthTextPaint);
                    canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, calendar.isCurrentDay() && isInRange ? mSelectedLunarTextPaint : calendar.isCurrentMonth() ? mSelectedLunarTextPaint : mOtherMonthLunarTextPaint);
                    // Clearing at the second day after the selection closes the range, so later
                    // cells skip the differ checks; if the range runs past the last cell drawn,
                    // the value stays until onDraw resets it.
                    if (calendar.differ(selectCalendar) == 2) {
                        selectCalendar = null;
                    }
                } else {
                    // Day text: today takes the current-day paint first, then in-range
                    // current-month dates, else the other-month paint; the lunar choice does not
                    // check isInRange for ordinary current-month dates.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + bottom, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                    canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, calendar.isCurrentDay() && isInRange ? mCurDayLunarTextPaint : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
                }
            } else {
                // Same paint choice as for cells outside the range, used before any selected cell
                // has been drawn in this pass or after the range has closed.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + bottom, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, calendar.isCurrentDay() && isInRange ? mCurDayLunarTextPaint : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
            }
        }
    }


    /**
     * Resets before the base class draws the cells, so a range left open in an earlier pass cannot
     * color cells in this one.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        selectCalendar = null;
        super.onDraw(canvas);
    }

    /**
     * Draws nothing and returns false; the selected cell's background is painted in onDrawText
     * instead.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }
}

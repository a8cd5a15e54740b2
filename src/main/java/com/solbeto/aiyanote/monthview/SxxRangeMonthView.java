/*
 * Draws each day cell of a month grid for a date-range picker, reading the chosen ends from the
 * static fields SxxDataDialog.start and SxxDataDialog.end on every cell draw. When both ends are
 * set, the two end days get an inset rounded block in the main colour and the days between get a
 * translucent band whose outer cells have rounded outer corners. When either end is zero, the one
 * nonzero day is marked the same way and a band is drawn across the 31 days on each side of it.
 * onDrawText does all of this drawing, using drawRoundRectWithCustomCorners for band ends, and in
 * every branch it paints the background before the day and lunar text so the text stays on top.
 */
package com.solbeto.aiyanote.monthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.SxxDataDialog;

public class SxxRangeMonthView extends MonthView {
    private Paint mTextPaint = new Paint();
    private Paint mTextLunarPaint = new Paint();
    private Paint mSelectTextLunarPaint = new Paint();
    private Paint mOtherTextPaint = new Paint();
    private Paint mOtherTextLunarPaint = new Paint();
    /**
     * Fill for the chosen end days, in the main colour set in the constructor.
     */
    private Paint mBackgroundPaint = new Paint();
    private Context context = null;



    /**
     * Text sizes are converted from dp once here, 14 for day numbers and 10 for lunar text, and
     * each paint is anti-aliased and fake-bold.
     */
    public SxxRangeMonthView(Context context) {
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

    }

    /**
     * Left empty, so no scheme marker is painted; all cell styling happens in onDrawText.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    /**
     * Draws nothing and returns false; the look of chosen days comes from onDrawText instead.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false ;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // cx centres text across the cell; top lifts the day number a sixth of the cell height
        // above the base line, while the lunar line below drops a tenth of the height below it,
        // stacking the two rows inside the cell.
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 6;
        /*月份判断*/
        boolean isInRange = isInRange(calendar);

        // Translucent band paint, built anew each time a cell is drawn.
        Paint acc = new Paint();
        acc.setColor(Color.parseColor("#44FFD138"));
        acc.setAntiAlias(true);
        acc.setFakeBoldText(true);

        // Read on every draw, so a change made in the dialog shows once the view redraws; zero
        // means that end has not been chosen.
        long _start = SxxDataDialog.start;
        long _end = SxxDataDialog.end;

        // The later instant goes to sLong and the earlier to eLong, so the order in which the two
        // ends were picked does not matter; the s and e names are the reverse of start and end.
        long sLong = Math.max(_start , _end);
        long eLong = Math.min(_start , _end);

        // eCal moves the earlier day to 00:00:01 and sCal below moves the later day to 23:59:59,
        // widening the window so the strict comparisons cover both whole days.
        java.util.Calendar eCal = java.util.Calendar.getInstance();
        eCal.setTimeInMillis(eLong);
        eCal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        eCal.set(java.util.Calendar.MINUTE, 0);
        eCal.set(java.util.Calendar.SECOND, 1);

        java.util.Calendar sCal = java.util.Calendar.getInstance();
        sCal.setTimeInMillis(sLong);
        sCal.set(java.util.Calendar.HOUR_OF_DAY, 23);
        sCal.set(java.util.Calendar.MINUTE, 59);
        sCal.set(java.util.Calendar.SECOND, 59);

        // Both ends chosen. Example: picks of 10 March and 14 March put eCal at 10 March 00:00:01
        // and sCal at 14 March 23:59:59; cells strictly between those instants take the range
        // styles below.
        if (_start != 0 && _end != 0) {
            if(calendar.getTimeInMillis()<sCal.getTimeInMillis() && calendar.getTimeInMillis() >eCal.getTimeInMillis()) {//如果点击日期在选中日期范围之间;

                // End days are matched by year, month and day of month rather than by instant;
                // MONTH in java.util.Calendar is zero-based, hence the +1 to match the one-based
                // month of the cell's Calendar.
                int sYear = sCal.get(java.util.Calendar.YEAR);
                int sMonth = sCal.get(java.util.Calendar.MONTH)+1;
                int sDay = sCal.get(java.util.Calendar.DAY_OF_MONTH);

                int eYear = eCal.get(java.util.Calendar.YEAR);
                int eMonth = eCal.get(java.util.Calendar.MONTH)+1;
                int eDay = eCal.get(java.util.Calendar.DAY_OF_MONTH);

                // Every operand of the single & is a plain comparison, so it gives the same result
                // as &&. End days get a block inset 2dp on every side with 5dp corners, so they
                // stand apart from the band.
                if((calendar.getYear() == sYear & calendar.getMonth() == sMonth & calendar.getDay() == sDay) || (calendar.getYear() == eYear & calendar.getMonth() == eMonth & calendar.getDay() == eDay)){  //如果点击日期是选中开始和结束时间

                    canvas.drawRoundRect(
                            Util.dp2px(2) + x,
                            Util.dp2px(2) + y,
                            x + mItemWidth - Util.dp2px(2),
                            mItemHeight + y - Util.dp2px(2),
                            Util.dp2px(5),
                            Util.dp2px(5),
                            mBackgroundPaint);

                    // Selected text paint only when isInRange holds and the day is in the shown
                    // month; otherwise the other-month paint.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,isInRange & calendar.isCurrentMonth()?mSelectTextPaint:mOtherMonthTextPaint);

                    // Selected lunar paint for any day of the shown month, or for today when
                    // isInRange holds; otherwise the other-month lunar paint.
                    canvas.drawText(calendar.getLunar(), cx,
                            mTextBaseLine + y + mItemHeight / 10,
                            isInRange & calendar.isCurrentDay()?
                                    mSelectedLunarTextPaint :
                                calendar.isCurrentMonth()?
                                    mSelectedLunarTextPaint :
                                    mOtherMonthLunarTextPaint);

                }else if((calendar.getYear() == sYear & calendar.getMonth() == sMonth & calendar.getDay() == sDay-1) || (calendar.getYear() == eYear & calendar.getMonth() == eMonth & calendar.getDay() == eDay+1)){  //开始后一天和结束前一天 特殊处理单边圆角

                    // A day is both neighbours only when exactly one day lies between the ends:
                    // picks of the 10th and 12th make the 11th both, so it gets all four corners.
                    if((calendar.getYear() == sYear & calendar.getMonth() == sMonth & calendar.getDay() == sDay-1) && (calendar.getYear() == eYear & calendar.getMonth() == eMonth & calendar.getDay() == eDay+1)){//既是开始后一天又是结束前一天 四边圆角
                        drawRoundRectWithCustomCorners(
                                canvas,
                                x,
                                Util.dp2px(2) + y,
                                x + mItemWidth,
                                mItemHeight + y - Util.dp2px(2),
                                Util.dp2px(5),
                                Util.dp2px(5),
                                Util.dp2px(5),
                                Util.dp2px(5),
                                acc);
                    }else if(calendar.getYear() == sYear & calendar.getMonth() == sMonth & calendar.getDay() == sDay-1){//结束前一天 右侧圆角
                        // Radii go in top-left, top-right, bottom-right, bottom-left order, so (0,
                        // r, r, 0) rounds the right side, which meets the later end's block.
                        drawRoundRectWithCustomCorners(
                                canvas,
                                x,
                                Util.dp2px(2) + y,
                                x + mItemWidth,
                                mItemHeight + y - Util.dp2px(2),
                                0,
                                Util.dp2px(5),
                                Util.dp2px(5),
                                0,
                                acc);
                    }else{//开始后一天 左侧圆角
                        // Reached only for the day after the earlier end, since the outer test
                        // admitted just the two neighbour cases; (r, 0, 0, r) rounds the left side
                        // next to the earlier end's block.
                        drawRoundRectWithCustomCorners(
                                canvas,
                                x,
                                Util.dp2px(2) + y,
                                x + mItemWidth,
                                mItemHeight + y - Util.dp2px(2),
                                Util.dp2px(5),
                                0,
                                0,
                                Util.dp2px(5),
                                acc);
                    }

                    // Text follows the band so it is painted on top; today's number keeps the
                    // current-day paint inside the band.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,calendar.isCurrentDay()? mCurDayTextPaint: isInRange & calendar.isCurrentMonth()? mCurMonthTextPaint: mOtherMonthTextPaint);

                    canvas.drawText(calendar.getLunar(), cx,
                            mTextBaseLine + y + mItemHeight / 10,
                            isInRange & calendar.isCurrentDay()?
                                    mCurDayLunarTextPaint:
                                    calendar.isCurrentMonth()?
                                            mCurMonthLunarTextPaint:
                                        mOtherMonthLunarTextPaint);

                }else{//范围内背景样式
                    // Inner band cells span the full cell width and are inset only vertically, so
                    // neighbouring cells join into one continuous strip.
                    canvas.drawRect(
                            x ,
                            Util.dp2px(2) + y,
                            x + mItemWidth,
                            mItemHeight + y - Util.dp2px(2),
                            acc);

                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,calendar.isCurrentDay()? mCurDayTextPaint: isInRange & calendar.isCurrentMonth()? mCurMonthTextPaint: mOtherMonthTextPaint);

                    canvas.drawText(calendar.getLunar(), cx,
                            mTextBaseLine + y + mItemHeight / 10,
                            isInRange & calendar.isCurrentDay()?
                                    mCurDayLunarTextPaint:
                                    calendar.isCurrentMonth()?
                                            mCurMonthLunarTextPaint:
                                            mOtherMonthLunarTextPaint);
                }
            }else{//如果点击日期在选中日期范围之外;
                // Outside the range only the text is drawn, with no background.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,calendar.isCurrentDay()? mCurDayTextPaint: isInRange & calendar.isCurrentMonth()? mCurMonthTextPaint: mOtherMonthTextPaint);
                canvas.drawText(calendar.getLunar(), cx,
                        mTextBaseLine + y + mItemHeight / 10,
                        isInRange & calendar.isCurrentDay()?
                                mCurDayLunarTextPaint:
                                calendar.isCurrentMonth()?
                                        mCurMonthLunarTextPaint:
                                        mOtherMonthLunarTextPaint);
            }
        }
        else {//没有选则开始或结束时间
            // With one end at zero, max picks the other end, so sCal's date is the single chosen
            // day.
            int sYear = sCal.get(java.util.Calendar.YEAR);
            int sMonth = sCal.get(java.util.Calendar.MONTH)+1;
            int sDay = sCal.get(java.util.Calendar.DAY_OF_MONTH);

            sCal.set(java.util.Calendar.HOUR_OF_DAY, 0);
            sCal.set(java.util.Calendar.MINUTE, 0);
            sCal.set(java.util.Calendar.SECOND, 1);

            // The chosen day gets the same inset block and selected paints as an end day in range
            // mode.
            if(calendar.getYear() == sYear & calendar.getMonth() == sMonth & calendar.getDay() == sDay){//当calendar为已选的日期时
                canvas.drawRoundRect(
                        Util.dp2px(2) + x,
                        Util.dp2px(2) + y,
                        x + mItemWidth - Util.dp2px(2),
                        mItemHeight + y - Util.dp2px(2),
                        Util.dp2px(5),
                        Util.dp2px(5),
                        mBackgroundPaint);

                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,isInRange & calendar.isCurrentMonth()?mSelectTextPaint:mOtherMonthTextPaint);

                canvas.drawText(calendar.getLunar(), cx,
                        mTextBaseLine + y + mItemHeight / 10,
                        isInRange & calendar.isCurrentDay()?
                                mSelectedLunarTextPaint :
                                calendar.isCurrentMonth()?
                                        mSelectedLunarTextPaint :
                                        mOtherMonthLunarTextPaint);

            }else{//当前日期不是已选日期时的样式
                // Same instant that sCal was built from; the two 31-day bands are laid out around
                // this day.
                long target = Math.max( _start , _end );//较大的时间

                java.util.Calendar targetDay = java.util.Calendar.getInstance();
                targetDay.setTimeInMillis(target);

                int targetYear = targetDay.get(java.util.Calendar.YEAR);
                int targetMonth = targetDay.get(java.util.Calendar.MONTH);
                int targetDayOfMonth = targetDay.get(java.util.Calendar.DAY_OF_MONTH);

                // Each instant compared below goes through this same setMinTime call, so the
                // equality tests against the band edges compare like with like.
                CalendarUtil.setMinTime(targetDay);//最小时间

                /*前一天 比如8号，这里就是7号*/
                java.util.Calendar rightPreviousDay = java.util.Calendar.getInstance();
                rightPreviousDay.setTimeInMillis(target);
                // Adding to DAY_OF_YEAR rolls across month and year boundaries, so 1 March minus
                // one day gives the last day of February.
                rightPreviousDay.add(java.util.Calendar.DAY_OF_YEAR, -1);
                CalendarUtil.setMinTime(rightPreviousDay);//最小时间

                java.util.Calendar rightNextDay = java.util.Calendar.getInstance();
                rightNextDay.setTimeInMillis(target);
                rightNextDay.add(java.util.Calendar.DAY_OF_YEAR,1);
                CalendarUtil.setMinTime(rightNextDay);//最小时间


                java.util.Calendar tMonthMinDay = java.util.Calendar.getInstance();
                tMonthMinDay.setTimeInMillis(target);
                // Example: a target of 8 August gives 8 July here and 8 September below, since
                // July and August both have 31 days; band fill then covers 8 July to 8 September
                // except the chosen day itself.
                tMonthMinDay.add(java.util.Calendar.DAY_OF_MONTH,-31);//当前时间前31天
                CalendarUtil.setMinTime(tMonthMinDay);//最小时间

                int tMinDayYear =  tMonthMinDay.get(java.util.Calendar.YEAR);
                int tMinDayMinMonth = tMonthMinDay.get(java.util.Calendar.MONTH);
                int tMinDayMinMonthOfYear = tMonthMinDay.get(java.util.Calendar.DAY_OF_MONTH);

                java.util.Calendar tMonthMaxDay = java.util.Calendar.getInstance();
                tMonthMaxDay.setTimeInMillis(target);
                tMonthMaxDay.add(java.util.Calendar.DAY_OF_MONTH,31);//当前时间后31天
                CalendarUtil.setMinTime(tMonthMaxDay);//最小时间

                int tMaxDayYear = tMonthMaxDay.get(java.util.Calendar.YEAR);
                int tMaxDayMonth = tMonthMaxDay.get(java.util.Calendar.MONTH);
                int tMaxDayOfMonth = tMonthMaxDay.get(java.util.Calendar.DAY_OF_MONTH);

                java.util.Calendar cCurrentDate = java.util.Calendar.getInstance();
                // The cell's day is normalised the same way before it is compared.
                cCurrentDate.setTimeInMillis(calendar.getTimeInMillis());
                CalendarUtil.setMinTime(cCurrentDate);
                long cCurrentDateValue = cCurrentDate.getTimeInMillis();

                // The lower edge is inclusive and the target exclusive, so the chosen day never
                // gets band fill.
                if(cCurrentDateValue >= tMonthMinDay.getTimeInMillis() && cCurrentDateValue < targetDay.getTimeInMillis()){//如果点击日期在选中的日期之前的31天内
                    // The first band day gets rounded left corners, opening the band.
                    if(cCurrentDateValue == tMonthMinDay.getTimeInMillis()){//当前日期 = 前31天那天时
                        drawRoundRectWithCustomCorners(
                                canvas,
                                x,
                                Util.dp2px(2) + y,
                                x + mItemWidth,
                                mItemHeight + y - Util.dp2px(2),
                                Util.dp2px(5),
                                0 ,
                                0 ,
                                Util.dp2px(5),
                                acc);
                    }else if (cCurrentDateValue == rightPreviousDay.getTimeInMillis()){//前一天  8号 这点时就是7号

                        // The day just before the target gets rounded right corners, closing the
                        // band against the chosen day's block.
                        drawRoundRectWithCustomCorners(
                                canvas,
                                x ,
                                Util.dp2px(2) + y,
                                x + mItemWidth,
                                mItemHeight + y - Util.dp2px(2),
                                0 ,
                                Util.dp2px(5),
                                Util.dp2px(5) ,
                                0,
                                acc);

                    }

                    else{
                        // Any other day in this band is a plain full-width strip.
                        canvas.drawRect(
                                x ,
                                Util.dp2px(2) + y,
                                x + mItemWidth,
                                mItemHeight + y - Util.dp2px(2),
                                acc);
                    }
                }else{
                    // Mirror of the earlier band: the target is exclusive and the far edge
                    // inclusive; cells more than 31 days from the target on either side get no
                    // fill.
                    if(cCurrentDateValue<=tMonthMaxDay.getTimeInMillis() && cCurrentDateValue > targetDay.getTimeInMillis()){ //如果点击日期在选中日期之后的31天内
                        // The last band day gets rounded right corners, closing the band.
                        if(cCurrentDateValue == tMonthMaxDay.getTimeInMillis()){//当前日期 = 后31天那天时
                            drawRoundRectWithCustomCorners(
                                    canvas,
                                    x ,
                                    Util.dp2px(2) + y,
                                    x + mItemWidth,
                                    mItemHeight + y - Util.dp2px(2),
                                    0 ,
                                    Util.dp2px(5),
                                    Util.dp2px(5) ,
                                    0,
                                    acc);
                        }else if (cCurrentDateValue == rightNextDay.getTimeInMillis()){  //当前日期为后一天

                            // The day just after the target gets rounded left corners, opening the
                            // band next to the chosen day's block.
                            drawRoundRectWithCustomCorners(
                                    canvas,
                                    x,
                                    Util.dp2px(2) + y,
                                    x + mItemWidth,
                                    mItemHeight + y - Util.dp2px(2),
                                    Util.dp2px(5) ,
                                    0,
                                    0,
                                    Util.dp2px(5),
                                    acc);
                        }
                        else{
                            // Any other day in this band is a plain full-width strip.
                            canvas.drawRect(
                                    x ,
                                    Util.dp2px(2) + y,
                                    x + mItemWidth,
                                    mItemHeight + y - Util.dp2px(2),
                                    acc);
                        }
                    }
                }
                // Text is drawn for every cell other than the chosen day, whether or not a band
                // was painted under it.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,calendar.isCurrentDay()? mCurDayTextPaint: isInRange & calendar.isCurrentMonth()? mCurMonthTextPaint: mOtherMonthTextPaint);
                canvas.drawText(calendar.getLunar(), cx,
                        mTextBaseLine + y + mItemHeight / 10,
                        isInRange & calendar.isCurrentDay()?
                                mCurDayLunarTextPaint:
                                calendar.isCurrentMonth()?
                                        mCurMonthLunarTextPaint:
                                        mOtherMonthLunarTextPaint);
            }

        }
    }


    /**
     * dp 2 px
     *
     * @param context context
     * @param dpVal   dp value
     * @return px value
     */
    private static int dipToPx(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 14dp at
        // density 2.75 is 38.5, plus 0.5 gives 39.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 方法：使用自定义的圆角值绘制自定义圆角矩形
    public static void drawRoundRectWithCustomCorners(Canvas canvas, float left, float top, float right, float bottom,
                                                      float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft, Paint paint) {
        // Traces the outline clockwise, starting just right of the top-left corner. Each corner is
        // a quadratic curve with the sharp corner as its control point, which only approximates a
        // circular arc, and a radius of zero gives a square corner.
        Path path = new Path();
        float width = right - left;
        float height = bottom - top;

        // 确保每个圆角值都不大于矩形的高度或宽度的一半
        radiusTopLeft = Math.min(radiusTopLeft, Math.min(width, height) / 2);
        // Each radius, including the top-left one above, is capped at half the shorter side: a 120
        // by 40 px cell caps every radius at 20 px, so a 15 px radius is kept while a 30 px one
        // becomes 20.
        radiusTopRight = Math.min(radiusTopRight, Math.min(width, height) / 2);
        radiusBottomRight = Math.min(radiusBottomRight, Math.min(width, height) / 2);
        radiusBottomLeft = Math.min(radiusBottomLeft, Math.min(width, height) / 2);

        // 绘制左上角圆角
        path.moveTo(left + radiusTopLeft, top);
        // 绘制上边缘
        path.lineTo(right - radiusTopRight, top);
        // 绘制右上角圆角
        path.quadTo(right, top, right, top + radiusTopRight);
        // 绘制右边缘
        path.lineTo(right, bottom - radiusBottomRight);
        // 绘制右下角圆角
        path.quadTo(right, bottom, right - radiusBottomRight, bottom);
        // 绘制下边缘
        path.lineTo(left + radiusBottomLeft, bottom);
        // 绘制左下角圆角
        path.quadTo(left, bottom, left, bottom - radiusBottomLeft);
        // 绘制左边缘
        path.lineTo(left, top + radiusTopLeft);
        // 绘制路径并关闭路径
        path.quadTo(left, top, left + radiusTopLeft, top);
        // The last quadTo already returns to the starting point; close() marks the contour closed
        // before drawPath fills it with the given paint.
        path.close();

        // 绘制路径
        canvas.drawPath(path, paint);
    }
}

// Replacement for the CalendarView library (com.haibin.calendarview): base of the month and week
// views; holds the paints and cell sizes subclasses draw with (the rows share the height the view is
// given), lays out the day cells and turns a tap on a cell into a (multi) selection.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    CalendarViewDelegate mDelegate;
    CalendarView mCalendarView;
    protected List<Calendar> mItems = new ArrayList<>();
    protected int mItemHeight, mItemWidth;
    protected float mTextBaseLine;
    protected int mLineCount;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();

    private float mDownX, mDownY;
    private boolean mTapping;

    public BaseView(Context context) {
        super(context);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurMonthLunarTextPaint, mSelectedLunarTextPaint,
                mOtherMonthLunarTextPaint, mSchemeLunarTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint,
                mCurDayLunarTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
        }
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarView calendarView, CalendarViewDelegate delegate) {
        mCalendarView = calendarView;
        mDelegate = delegate;
        mCurMonthTextPaint.setColor(delegate.curMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.otherMonthTextColor);
        mCurDayTextPaint.setColor(delegate.curDayTextColor);
        mSelectTextPaint.setColor(delegate.selectedTextColor);
        mSchemeTextPaint.setColor(delegate.schemeTextColor);
        mCurMonthLunarTextPaint.setColor(delegate.curMonthLunarTextColor);
        mOtherMonthLunarTextPaint.setColor(delegate.otherMonthLunarTextColor);
        mSelectedLunarTextPaint.setColor(delegate.selectedLunarTextColor);
        mCurDayLunarTextPaint.setColor(delegate.curDayLunarTextColor);
        mSchemeLunarTextPaint.setColor(delegate.schemeLunarTextColor);
        mSchemePaint.setColor(delegate.schemeThemeColor);
        mSelectedPaint.setColor(delegate.selectedThemeColor);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextSize(delegate.dayTextSize);
        }
        for (Paint p : new Paint[]{mCurMonthLunarTextPaint, mSelectedLunarTextPaint, mOtherMonthLunarTextPaint,
                mSchemeLunarTextPaint, mCurDayLunarTextPaint}) {
            p.setTextSize(delegate.lunarTextSize);
        }
        setItemHeight(delegate.calendarItemHeight);
    }

    /** Sets the row height and the text baseline within a row. */
    private void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    /** Called before the cells are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Whether calendar lies inside the range set on the CalendarView. */
    protected boolean isInRange(Calendar calendar) {
        return mDelegate != null && mDelegate.isInRange(calendar);
    }

    /** Whether a day is blocked from selection; no intercept listener is supported, so never. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        // The library asks the intercept listener set on the CalendarView here and reports a
        // blocked tap to it; this stub has no such listener.
        return false;
    }

    boolean isMultiSelected(Calendar calendar) {
        return mDelegate.multiSelected.containsKey(calendar.toString());
    }

    boolean isMultiSelected(long epochDay) {
        return mDelegate.multiSelected.containsKey(Calendar.ofEpochDay(epochDay).toString());
    }

    /** Draws one cell through the subclass hooks. */
    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The month pager gives each page its exact height, which the rows share.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setItemHeight(MeasureSpec.getSize(heightMeasureSpec) / Math.max(mLineCount, 1));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * Math.max(mLineCount, 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItems.isEmpty()) return;
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            drawCell(canvas, mItems.get(i), getPaddingLeft() + (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTapping = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) mTapping = false;
                return true;
            // Only a short tap selects a day here; unlike the library, a long press is never
            // reported to a long-click listener.
            case MotionEvent.ACTION_UP:
                if (mTapping && mItemWidth > 0 && mItemHeight > 0) {
                    int col = (int) ((mDownX - getPaddingLeft()) / mItemWidth);
                    int index = (int) (mDownY / mItemHeight) * 7 + Math.min(Math.max(col, 0), 6);
                    if (index >= 0 && index < mItems.size()) onCellClick(mItems.get(index));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Single selection (MonthView/WeekView); multi views override. */
    void onCellClick(Calendar calendar) {
        if (onCalendarIntercept(calendar)) return;
        if (!isInRange(calendar)) {
            if (mDelegate.selectListener != null) mDelegate.selectListener.onCalendarOutOfRange(calendar);
            return;
        }
        mDelegate.selectedCalendar = calendar;
        if (mCalendarView != null) {
            mCalendarView.onDaySelected(calendar);
        }
        if (mDelegate.selectListener != null) mDelegate.selectListener.onCalendarSelect(calendar, true);
        if (mCalendarView != null) mCalendarView.update();
        else invalidate();
    }

    void onMultiCellClick(Calendar calendar) {
        if (onCalendarIntercept(calendar)) return;
        CalendarView.OnCalendarMultiSelectListener l = mDelegate.multiSelectListener;
        if (!isInRange(calendar)) {
            if (l != null) l.onCalendarMultiSelectOutOfRange(calendar);
            return;
        }
        String key = calendar.toString();
        if (mDelegate.multiSelected.containsKey(key)) {
            mDelegate.multiSelected.remove(key);
        } else {
            if (mDelegate.multiSelected.size() >= mDelegate.maxMultiSelectSize) {
                if (l != null) l.onMultiSelectOutOfSize(calendar, mDelegate.maxMultiSelectSize);
                return;
            }
            mDelegate.multiSelected.put(key, calendar);
        }
        if (mCalendarView != null) mCalendarView.onDaySelected(calendar);
        if (l != null) l.onCalendarMultiSelect(calendar, mDelegate.multiSelected.size(), mDelegate.maxMultiSelectSize);
        if (mCalendarView != null) mCalendarView.update();
        else invalidate();
    }
}

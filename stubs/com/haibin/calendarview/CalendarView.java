// Replacement for the CalendarView library (com.haibin.calendarview): a week-day bar over swipeable
// month pages (ViewPager) drawn by the MonthView/MultiMonthView class set in code or by the
// month_view attribute; single or multi selection, range limits, scrolling and listeners. Given an
// exact height, the six week rows share what is left under the week bar; otherwise each row is
// calendar_height tall.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike the library, it has no week pager and no year selection view.
 */
public class CalendarView extends LinearLayout {
    /**
     * These labels are fixed Sunday first, while the library's week bar follows its
     * week_start_with setting.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private final CalendarViewDelegate mDelegate;
    private final ViewPager mMonthPager;
    private final Set<BaseMonthView> mPages = new HashSet<>();
    private boolean mRebuilding;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDelegate = new CalendarViewDelegate(context, attrs);
        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setBackgroundColor(mDelegate.weekBackground);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(mDelegate.weekTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDelegate.weekTextSize);
            tv.setTypeface(Typeface.DEFAULT);
            weekBar.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDelegate.weekBarHeight));
        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        addView(mMonthPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDelegate.calendarItemHeight * 6));
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mRebuilding) onMonthShown(position);
            }
        });
        rebuildPages(mDelegate.monthIndex(getCurYear(), getCurMonth()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMonthPager.getLayoutParams().height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() - mDelegate.weekBarHeight
                : mDelegate.calendarItemHeight * 6;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void rebuildPages(int position) {
        mRebuilding = true;
        mPages.clear();
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem(Math.max(0, Math.min(position, mDelegate.monthCount() - 1)), false);
        mRebuilding = false;
    }

    private int yearAt(int position) {
        return mDelegate.minYear + (mDelegate.minYearMonth - 1 + position) / 12;
    }

    private int monthAt(int position) {
        return (mDelegate.minYearMonth - 1 + position) % 12 + 1;
    }

    private void onMonthShown(int position) {
        int year = yearAt(position), month = monthAt(position);
        if (mDelegate.selectMode == CalendarViewDelegate.SELECT_MODE_DEFAULT) {
            Calendar sel = year == getCurYear() && month == getCurMonth() ? CalendarViewDelegate.today() : Calendar.of(year, month, 1);
            if (!sel.equals(mDelegate.selectedCalendar) && mDelegate.isInRange(sel)) {
                mDelegate.selectedCalendar = sel;
                if (mDelegate.selectListener != null) mDelegate.selectListener.onCalendarSelect(sel, false);
                update();
            }
        }
        if (mDelegate.monthChangeListener != null) mDelegate.monthChangeListener.onMonthChange(year, month);
    }

    /** A tap on a day of a neighbouring month shows that month. */
    void onDaySelected(Calendar calendar) {
        showMonth(calendar.getYear(), calendar.getMonth(), true);
    }

    /** Moves to a month without the default-mode reselection; reports the month change. */
    private void showMonth(int year, int month, boolean smoothScroll) {
        int index = mDelegate.monthIndex(year, month);
        if (index == mMonthPager.getCurrentItem()) return;
        mRebuilding = true;
        mMonthPager.setCurrentItem(index, smoothScroll);
        mRebuilding = false;
        if (mDelegate.monthChangeListener != null) mDelegate.monthChangeListener.onMonthChange(year, month);
    }

    public void setMonthView(Class<?> cls) {
        if (cls == null) return;
        mDelegate.monthViewClass = cls.getName();
        rebuildPages(mMonthPager.getCurrentItem());
    }

    /** Week rows are shown only in the collapsed mode, which this replacement does not have. */
    public void setWeekView(Class<?> cls) {
        if (cls != null) mDelegate.weekViewClass = cls.getName();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        // There is no check that the minimum comes before the maximum, while the library's
        // setRange returns without change when the range is inverted.
        int year = yearAt(mMonthPager.getCurrentItem()), month = monthAt(mMonthPager.getCurrentItem());
        mDelegate.minYear = minYear;
        mDelegate.minYearMonth = minYearMonth;
        mDelegate.minYearDay = minYearDay;
        mDelegate.maxYear = maxYear;
        mDelegate.maxYearMonth = maxYearMonth;
        mDelegate.maxYearDay = maxYearDay;
        rebuildPages(mDelegate.monthIndex(year, month));
    }

    public void setSelectSingleMode() {
        mDelegate.selectMode = CalendarViewDelegate.SELECT_MODE_SINGLE;
        update();
    }

    public void setSelectMultiMode() {
        mDelegate.selectMode = CalendarViewDelegate.SELECT_MODE_MULTI;
        update();
    }

    public void setMaxMultiSelectSize(int maxMultiSelectSize) {
        mDelegate.maxMultiSelectSize = maxMultiSelectSize;
    }

    public void putMultiSelect(Calendar... calendars) {
        for (Calendar c : calendars) {
            if (c == null || !c.isAvailable()) continue;
            Calendar day = Calendar.of(c.getYear(), c.getMonth(), c.getDay());
            if (!mDelegate.multiSelected.containsKey(day.toString())) mDelegate.multiSelected.put(day.toString(), day);
        }
        update();
    }

    /** The multi-selected days in date order. */
    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>(mDelegate.multiSelected.values());
        Collections.sort(list);
        return list;
    }

    public void clearMultiSelect() {
        mDelegate.multiSelected.clear();
        update();
    }

    public void clearSingleSelect() {
        mDelegate.selectedCalendar = new Calendar();
        update();
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.selectedCalendar;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Shows the month of the day and selects it, reporting it with isClick false. */
    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar calendar = Calendar.of(year, month, day);
        if (!mDelegate.isInRange(calendar)) return;
        mDelegate.selectedCalendar = calendar;
        showMonth(year, month, smoothScroll);
        if (mDelegate.selectListener != null) mDelegate.selectListener.onCalendarSelect(calendar, false);
        update();
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay(), smoothScroll);
    }

    public void scrollToNext() {
        scrollToNext(false);
    }

    public void scrollToNext(boolean smoothScroll) {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1, smoothScroll);
    }

    public void scrollToPre() {
        scrollToPre(false);
    }

    public void scrollToPre(boolean smoothScroll) {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1, smoothScroll);
    }

    /** Redraws the month pages. */
    public void update() {
        for (BaseMonthView page : mPages) page.invalidate();
    }

    /** Also reports the current selection at once, as the library does. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.selectListener = listener;
        Calendar sel = mDelegate.selectedCalendar;
        if (listener != null && mDelegate.selectMode != CalendarViewDelegate.SELECT_MODE_MULTI
                && sel != null && sel.isAvailable() && mDelegate.isInRange(sel)) {
            listener.onCalendarSelect(sel, false);
        }
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        mDelegate.multiSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.monthChangeListener = listener;
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDelegate.monthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseMonthView view;
            try {
                view = (BaseMonthView) Class.forName(mDelegate.monthViewClass).getConstructor(Context.class).newInstance(getContext());
            } catch (Exception e) {
                view = new DefaultMonthView(getContext());
            }
            view.setup(CalendarView.this, mDelegate);
            view.setMonth(yearAt(position), monthAt(position));
            container.addView(view);
            mPages.add(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mPages.remove(object);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}

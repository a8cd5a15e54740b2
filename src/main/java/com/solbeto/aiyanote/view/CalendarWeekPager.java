/*
 * A horizontally paged week calendar that fakes an endless range with 1000 pages around a middle
 * page that stands for a base week. init(Activity, ...) must be called first because it creates
 * the adapter, which setDate, setDateInternal and updateVisibleViewsData all read. The adapter
 * builds each page's week from the base time plus its distance from the middle page.
 * onPageSelected moves the current Monday by the number of pages swiped and reports it. Touch
 * handling claims clearly horizontal drags from the child views and adds a damped overscroll with
 * a bounce-back at the first and last pages.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarWeekPager extends ViewPager {

    // 配置常量
    private static final int PRELOAD_COUNT = 1;
    /**
     * Multiplies ViewPager's own scroll durations through FixedSpeedScroller; at 1 they are left
     * unchanged.
     */
    private static final float SCROLL_SENSITIVITY = 1f;
    /**
     * Only this fraction of the finger's movement is applied while dragging past an edge page. For
     * example, a 30 px move adds 10.5 px of offset.
     */
    private static final float BOUNDARY_DAMPING_FACTOR = 0.35f;
    private static final int BOUNCE_BACK_DURATION = 250;
    /**
     * Pages 0 to 999 with the base week at page 500, which gives 500 weeks back and 499 weeks
     * forward from the base.
     */
    private static final int TOTAL_PAGES = 1000;
    private static final int MIDDLE_POSITION = TOTAL_PAGES / 2;
    /**
     * In dp, converted to pixels when compared against the drag distance.
     */
    private static final int TOUCH_SLOP_THRESHOLD = 8;

    private FolderModel mSxxModel;
    private Activity mActivity;
    // 假日数据
    private final List<HolidayBean> mHolidays = new ArrayList<>();
    // 时间数据
    private int mCurrentYear, mCurrentMonth, mCurrentDay;
    // 适配器
    private WeekPagerAdapter mAdapter;
    // 视图
    private FixedSpeedScroller mViewPagerScroller;
    private Scroller mBounceScroller;

    // 滚动监听
    private int mLastPosition = MIDDLE_POSITION;
    private final PointF mLastTouchPoint = new PointF();
    /**
     * Tracks the damped drag past an edge page. The bounce animation starts from this value, and
     * it is reset to 0 when the finger lifts.
     */
    private float mBoundaryOffset = 0;
    private boolean mIsInBoundaryDrag = false;
    private boolean mIsHorizontalScroll = false;
    private OnWeekChangeListener mOnWeekChangeListener;

    public CalendarWeekPager(Context context) {
        super(context);
        init();
    }

    public CalendarWeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOffscreenPageLimit(PRELOAD_COUNT);
        setPageTransformer(true, new NoAnimationPageTransformer());
        // Runs the bounce-back after an edge drag. computeScroll advances it.
        mBounceScroller = new Scroller(getContext(), new android.view.animation.OvershootInterpolator(0.1f));
        initViewPagerScroller();
        // Renders this view group on a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Swaps ViewPager's private mScroller field for a FixedSpeedScroller through reflection, so
     * page animations use its duration factor. If the swap fails, the exception is swallowed and
     * the stock scroller stays. mViewPagerScroller is assigned before set, so it is non-null after
     * a failed set but null if the field lookup itself fails, and in that case
     * setScrollingSensitivity does nothing.
     */
    private void initViewPagerScroller() {
        try {
            Field scrollField = ViewPager.class.getDeclaredField("mScroller");
            scrollField.setAccessible(true);
            mViewPagerScroller = new FixedSpeedScroller(getContext(),
                    new DecelerateInterpolator(1.5f));
            mViewPagerScroller.setScrollDurationFactor(SCROLL_SENSITIVITY);
            scrollField.set(this, mViewPagerScroller);
        } catch (Exception ignored) {
        }
    }

    public void init(Activity activity, FolderModel model, int year, int month, int day) {
        this.mActivity = activity;
        this.mSxxModel = model;
        // The incoming date is moved to its week's Monday before it becomes the base, so every
        // page starts on the same weekday.
        int[] weekMonday = CalendarUtil.getWeekMonday(year, month, day);
        mCurrentYear = weekMonday[0];
        mCurrentMonth = weekMonday[1];
        mCurrentDay = weekMonday[2];
        mAdapter = new WeekPagerAdapter();
        setAdapter(mAdapter);
        setDateInternal(mCurrentYear, mCurrentMonth, mCurrentDay);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 在页面选择时调整位置和更新日期
                int positionDiff = position - mLastPosition;
                mLastPosition = position;
                // 计算新日期
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.set(mCurrentYear, mCurrentMonth - 1, mCurrentDay);
                cal.add(java.util.Calendar.WEEK_OF_YEAR, positionDiff);
                // Normalizes the result to a Monday again before storing it and notifying the
                // listener.
                int[] weekMonday = CalendarUtil.getWeekMonday(cal.get(java.util.Calendar.YEAR),
                        cal.get(java.util.Calendar.MONTH) + 1,
                        cal.get(java.util.Calendar.DAY_OF_MONTH));
                mCurrentYear = weekMonday[0];
                mCurrentMonth = weekMonday[1];
                mCurrentDay = weekMonday[2];
                if (mOnWeekChangeListener != null) {
                    mOnWeekChangeListener.onWeekChanged(mCurrentYear, mCurrentMonth, mCurrentDay);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setDate(int year, int month, int day) {
        int[] weekMonday = CalendarUtil.getWeekMonday(year, month, day);
        mCurrentYear = weekMonday[0];
        mCurrentMonth = weekMonday[1];
        mCurrentDay = weekMonday[2];
        setDateInternal(mCurrentYear, mCurrentMonth, mCurrentDay);
    }

    /**
     * Makes the given date the week shown at the middle page and jumps there without animation.
     * mLastPosition is reset at the same time so the next onPageSelected measures its difference
     * from 500.
     */
    private void setDateInternal(int year, int month, int day) {

        // 重置基准时间
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(year, month - 1, day);
        mAdapter.setBaseTime(cal.getTimeInMillis());

        // 重置位置并更新视图
        mLastPosition = MIDDLE_POSITION;
        setCurrentItem(MIDDLE_POSITION, false);
        // getItemPosition always returns POSITION_UNCHANGED, so existing pages are never rebuilt
        // by the adapter. The pages already attached must therefore be retargeted here by hand.
        updateVisibleViewsData();
    }

    /**
     * Replaces the stored holidays, with null or empty input clearing them, and pushes them to the
     * pages currently attached. Pages created later pick them up in instantiateItem.
     */
    public void setHolidays(List<HolidayBean> holidays) {
        mHolidays.clear();
        if (holidays != null && !holidays.isEmpty()) {
            mHolidays.addAll(holidays);
        }
        updateVisibleViewsHolidays();
    }

    /**
     * Reloads the model and holidays on every attached week page without changing which weeks they
     * show.
     */
    public void updateAllData(FolderModel model) {
        this.mSxxModel = model;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarWeekView) {
                CalendarWeekView weekView = (CalendarWeekView) child;
                weekView.onReadDataBaseData(mSxxModel);
                weekView.setHolidays(mHolidays);
            }
        }
    }

    private void updateVisibleViewsData() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarWeekView) {
                CalendarWeekView view = (CalendarWeekView) child;
                // The tag is the adapter position set in instantiateItem. The page shows base time
                // plus (position − 500) weeks, so a page tagged 499 gets the week before the base.
                int position = (int) child.getTag();
                int offset = position - MIDDLE_POSITION;

                // 计算对应周的日期
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTimeInMillis(mAdapter.getBaseTime());
                cal.add(java.util.Calendar.WEEK_OF_YEAR, offset);

                view.updateWeekTime(cal.get(java.util.Calendar.YEAR),
                        cal.get(java.util.Calendar.MONTH) + 1,
                        cal.get(java.util.Calendar.DAY_OF_MONTH));
                view.setHolidays(mHolidays);
            }
        }
    }

    private void updateVisibleViewsHolidays() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarWeekView) {
                ((CalendarWeekView) child).setHolidays(mHolidays);
            }
        }
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.mOnWeekChangeListener = listener;
    }

    public void setScrollingSensitivity(float sensitivity) {
        if (mViewPagerScroller != null) {
            mViewPagerScroller.setScrollDurationFactor(sensitivity);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch-down during a bounce stops it and resets the horizontal scroll to 0. A move is
        // stolen from the children only when it is more horizontal than vertical and longer than 8
        // dp.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mBounceScroller.isFinished()) {
                    mBounceScroller.abortAnimation();
                    mBoundaryOffset = 0;
                    scrollTo(0, 0);
                }
                mLastTouchPoint.set(ev.getX(), ev.getY());
                mIsHorizontalScroll = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - mLastTouchPoint.x;
                float deltaY = ev.getY() - mLastTouchPoint.y;
                if (Math.abs(deltaX) > Math.abs(deltaY) &&
                        Math.abs(deltaX) > Util.dp2px(getContext(), TOUCH_SLOP_THRESHOLD)) {
                    mIsHorizontalScroll = true;
                    // mLastTouchPoint is not updated here, so the first move that onTouchEvent
                    // handles measures its delta from the touch-down point.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that were never classified as horizontal go straight to ViewPager's default
        // handling.
        if (!mIsHorizontalScroll && ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - mLastTouchPoint.x;
                mLastTouchPoint.set(ev.getX(), ev.getY());
                int currentItem = getCurrentItem();
                // An edge drag means pulling right on page 0 or pulling left on page 999. Any
                // other move is handed to ViewPager's normal paging.
                boolean isAtLeftBoundary = (currentItem == 0 && deltaX > 0);
                boolean isAtRightBoundary = (currentItem == TOTAL_PAGES - 1 && deltaX < 0);
                if (isAtLeftBoundary || isAtRightBoundary) {
                    mIsInBoundaryDrag = true;
                    mBoundaryOffset += deltaX * BOUNDARY_DAMPING_FACTOR;
                    // Clamps the offset to a third of the width either way. On a 1080 px wide
                    // pager the limit is ±360 px.
                    mBoundaryOffset = Math.max(-getWidth() / 3f, Math.min(mBoundaryOffset, getWidth() / 3f));
                    scrollTo((int) mBoundaryOffset, 0);
                    return true;
                } else {
                    mIsInBoundaryDrag = false;
                    return super.onTouchEvent(ev);
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Offsets of 1 px or less are dropped without animation. Otherwise the bounce
                // scroller runs from the offset back to 0 over 250 ms.
                if (mIsInBoundaryDrag && Math.abs(mBoundaryOffset) > 1) {
                    mBounceScroller.startScroll((int) mBoundaryOffset, 0, -(int) mBoundaryOffset, 0, BOUNCE_BACK_DURATION);
                    invalidate();
                }
                mIsInBoundaryDrag = false;
                mIsHorizontalScroll = false;
                mBoundaryOffset = 0;
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mBounceScroller.computeScrollOffset()) {
            scrollTo(mBounceScroller.getCurrX(), 0);
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Forces the vertical scroll to 0, so scrollTo only ever moves the pager horizontally.
        super.scrollTo(x, 0);
    }

    /**
     * Generates week pages on demand from a single base time in milliseconds, with no list of
     * weeks kept anywhere.
     */
    private class WeekPagerAdapter extends PagerAdapter {
        private long mBaseTime;

        public void setBaseTime(long baseTime) {
            this.mBaseTime = baseTime;
        }

        public long getBaseTime() {
            return mBaseTime;
        }

        @Override
        public int getCount() {
            return TOTAL_PAGES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 计算对应位置的日期
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTimeInMillis(mBaseTime);
            cal.add(java.util.Calendar.WEEK_OF_YEAR, position - MIDDLE_POSITION);

            int year = cal.get(java.util.Calendar.YEAR);
            int month = cal.get(java.util.Calendar.MONTH) + 1;
            int day = cal.get(java.util.Calendar.DAY_OF_MONTH);

            // Each page is a fresh CalendarWeekView built from the activity, model and holidays
            // held by the pager.
            CalendarWeekView view = new CalendarWeekView(mActivity);
            view.init(mActivity, mSxxModel, year, month, day);
            view.setHolidays(mHolidays);
            // The position tag is what updateVisibleViewsData reads to recompute this page's week
            // after the base changes.
            view.setTag(position); // 标记位置
            container.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            ));

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public int getItemPosition(Object object) {
            return POSITION_UNCHANGED;
        }
    }

    public interface OnWeekChangeListener {
        void onWeekChanged(int year, int month, int day);
    }

    private static class FixedSpeedScroller extends Scroller {
        private float mScrollDurationFactor = 1;

        public FixedSpeedScroller(Context context, DecelerateInterpolator decelerateInterpolator) {
            super(context, decelerateInterpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Scales every requested duration. For example, a factor of 2 turns a 200 ms page
            // settle into 400 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollDurationFactor));
        }

        public void setScrollDurationFactor(float factor) {
            this.mScrollDurationFactor = factor;
        }
    }

    /**
     * Removes any movement or scaling on pages within one page of the center, and hides pages
     * farther away with alpha 0.
     */
    private static class NoAnimationPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            }
        }
    }
}

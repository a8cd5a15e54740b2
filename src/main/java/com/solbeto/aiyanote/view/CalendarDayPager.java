/*
 * Shows one day per page by letting a ViewPager with 1000 pages stand for a sliding range of days.
 * The middle page is the base day kept by the adapter, and every other page shows the base day
 * moved by its distance from the middle. init(Activity) must run before setDate or updateAllData,
 * because both use the adapter it creates. A swipe goes through onPageSelected, which adds the
 * page delta to the current date and tells the day-change listener whether the Monday-first week
 * changed. updateAllData stores the folder model and loads note lookups on a background thread,
 * then hands them to the live CalendarDayView pages. The touch overrides claim horizontal drags,
 * damp over-scroll at the two ends and bounce it back with a second Scroller driven from
 * computeScroll.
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.MonthlyViewGenerator;
import com.solbeto.aiyanote.untils.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarDayPager extends ViewPager {

    /**
     * With the base day at position 500, the pager can reach 500 days back (position 0) and 499
     * days forward (position 999) before it hits an end; setDate re-centers on a new base and
     * resets that range.
     */
    private static final int TOTAL_PAGES = 1000;
    private static final int MIDDLE_POSITION = TOTAL_PAGES / 2;
    /**
     * Starting multiplier for FixedSpeedScroller; 1.0 leaves ViewPager's own scroll durations
     * unchanged.
     */
    private static final float SCROLL_SENSITIVITY = 1.0f;

    private DayPagerAdapter mAdapter;
    /**
     * The date of the selected page; the month is 1-based (1..12) and is turned back into
     * Calendar's 0-based month by subtracting 1 wherever a Calendar is set from these fields.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    private onDayChangeListener onDayChangeListener;
    private onItemClickListener onItemClickListener;
    private Activity mActivity;
    private onDataUpdateListener onDataUpdateListener;
    /**
     * Stays null if the reflective swap in initViewPagerScroller fails before it is assigned,
     * which is why setScrollingSensitivity checks it.
     */
    private FixedSpeedScroller mViewPagerScroller;
    /**
     * Only animates the bounce-back of boundary over-scroll; ViewPager's page scrolling uses the
     * other scroller.
     */
    private Scroller mBounceScroller;
    private final PointF mLastTouchPoint = new PointF();
    /**
     * Horizontal scroll offset applied with scrollTo while dragging past the first or last page,
     * kept within plus or minus a third of the width; reset to 0 on release.
     */
    private float mBoundaryOffset = 0f;
    private static final float BOUNDARY_DAMPING_FACTOR = 0.35f;
    private static final int BOUNCE_BACK_DURATION = 250;
    private boolean mIsInBoundaryDrag = false;
    /**
     * Set once onInterceptTouchEvent has judged the drag horizontal; onTouchEvent only runs its
     * own MOVE and UP handling while this is true.
     */
    private boolean mIsHorizontalScroll = false;
    private List<HolidayBean> mHolidays = new ArrayList<>();
    private List<CalendarShowWeekDay> mCalendarShowWeekDays = new ArrayList<>();
    /**
     * Keeps one page on each side of the selected page alive, so the child loops in this class
     * visit the shown day and its live neighbours.
     */
    private static final int PRELOAD_COUNT = 1;
    private FolderModel mSxxModel;
    /**
     * The three note maps are keyed by note id and swapped for new map objects by
     * loadGlobalChunksData rather than changed in place, so a page keeps the maps it was given
     * until it is handed new ones.
     */
    private Map<String, StandBysBean> mTodoNotes = new HashMap<>();
    private Map<String, RemindBean> mRemindNotes = new HashMap<>();
    private Map<String, TimeLineBean> mTimelineNotes = new HashMap<>();
    /**
     * The position whose day is held in mCurrentYear/Month/Day; onPageSelected turns the
     * difference from it into a day count.
     */
    private int mLastPosition = MIDDLE_POSITION;
    private List<Object> mAllChunks = new ArrayList<>();
    /**
     * In dp; converted to pixels on each MOVE through Util.dp2px.
     */
    private static final int TOUCH_SLOP_THRESHOLD = 8;

    public CalendarDayPager(Context context) {
        super(context);
        init();
    }

    public CalendarDayPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors. The overshoot tension of 0.1 makes the bounce-back go only
     * slightly past zero before settling.
     */
    private void init() {
        setOffscreenPageLimit(PRELOAD_COUNT);
        setPageTransformer(true, new NoAnimationPageTransformer());
        mBounceScroller = new Scroller(getContext(), new OvershootInterpolator(0.1F));
        initViewPagerScroller();
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    // Replaces ViewPager's private scroller via reflection to control page scroll duration
    private void initViewPagerScroller() {
        // Any failure here is swallowed, and ViewPager then keeps its own scroller.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mViewPagerScroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator(1.5f));
            mViewPagerScroller.setScrollDurationFactor(SCROLL_SENSITIVITY);
            mScroller.set(this, mViewPagerScroller);
        } catch (Exception ignored) {}
    }

    /**
     * Sets the date to today, builds the adapter and centers it on the middle page. The page
     * listener is added after that first centering, so the centering is not counted as a page
     * change.
     */
    public void init(Activity activity) {
        this.mActivity = activity;

        mCalendarShowWeekDays = CalendarUtil.getCalendarShowWeekDays();

        Calendar calendar = Calendar.getInstance();
        mCurrentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to store 1..12.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

        mAdapter = new DayPagerAdapter();
        setAdapter(mAdapter);
        // When no folder model has been set yet, updateVisibleViewsData returns early, so the
        // day-change listener is not called for this first centering.
        setDateInternal(mCurrentYear, mCurrentMonth, mCurrentDay, false);

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A fling can skip pages, so the delta may be more than 1. Going from 500 to 501
                // adds one day, and Calendar.add rolls the month, and the year, when a month end
                // is passed.
                int deltaPosition = position - mLastPosition;
                mLastPosition = position;

                Calendar calendar = Calendar.getInstance();
                calendar.set(mCurrentYear, mCurrentMonth - 1, mCurrentDay);
                calendar.add(Calendar.DAY_OF_MONTH, deltaPosition);

                int newYear = calendar.get(Calendar.YEAR);
                int newMonth = calendar.get(Calendar.MONTH) + 1;
                int newDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Computed before the current fields are overwritten, because it compares the old
                // day with the new one.
                boolean isCrossedWeek = isCrossWeek(mCurrentYear, mCurrentMonth, mCurrentDay, newYear, newMonth, newDay);

                mCurrentYear = newYear;
                mCurrentMonth = newMonth;
                mCurrentDay = newDay;

                if (onDayChangeListener != null) {
                    onDayChangeListener.onDayChanged(newYear, newMonth, newDay, isCrossedWeek);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Takes a 1-based month. The same date is still re-centered and reported to the listener. The
     * existing page views are not rebuilt; updateVisibleViewsData re-dates them from their
     * position tags against the new base.
     */
    public void setDate(int year, int month, int day) {
        boolean isCrossedWeek = isCrossWeek(mCurrentYear, mCurrentMonth, mCurrentDay, year, month, day);

        mCurrentYear = year;
        mCurrentMonth = month;
        mCurrentDay = day;
        setDateInternal(year, month, day, isCrossedWeek);
    }

    private void setDateInternal(int year, int month, int day, boolean isCrossedWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        // The base time keeps the current time of day; only the date fields are ever read back
        // from it.
        mAdapter.setBaseTime(calendar.getTimeInMillis());

        // Reset before the jump so that, if onPageSelected fires for it, its delta is 0. Without
        // this, a jump from 503 back to 500 would subtract 3 days from the date just set.
        mLastPosition = MIDDLE_POSITION;

        setCurrentItem(MIDDLE_POSITION, false);

        updateVisibleViewsData(isCrossedWeek);
    }

    /**
     * Re-dates each live page from the distance between its tag and 500 (tag 501 shows base plus
     * one day), hands it the current data, then reports the current day to the listener.
     */
    private void updateVisibleViewsData(boolean isCrossedWeek) {
        if (mSxxModel == null) return;

        mAllChunks = MonthlyViewGenerator.getCalendarChunks(mSxxModel);
        mCalendarShowWeekDays = CalendarUtil.getCalendarShowWeekDays();
        loadGlobalChunksData(mSxxModel);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarDayView) {
                CalendarDayView dayView = (CalendarDayView) child;

                // The tag is the Integer position set in instantiateItem; the cast unboxes it.
                int position = (int) dayView.getTag();
                int offset = position - MIDDLE_POSITION;

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mAdapter.getBaseTime());
                calendar.add(Calendar.DAY_OF_MONTH, offset);

                int y = calendar.get(Calendar.YEAR);
                int m = calendar.get(Calendar.MONTH) + 1;
                int d = calendar.get(Calendar.DAY_OF_MONTH);

                dayView.setDate(y, m, d);
                dayView.onReadDataBaseData(mSxxModel, mAllChunks, mTodoNotes, mRemindNotes, mTimelineNotes);
            }
        }

        if (onDayChangeListener != null) {
            onDayChangeListener.onDayChanged(mCurrentYear, mCurrentMonth, mCurrentDay, isCrossedWeek);
        }
    }

    /**
     * Refills the same list object instead of replacing it; null or empty input leaves it empty.
     */
    public void setHolidays(List<HolidayBean> holidays) {
        mHolidays.clear();
        if (holidays != null && !holidays.isEmpty()) {
            mHolidays.addAll(holidays);
        }
        updateVisibleViewsHolidays();
    }

    /**
     * Keeps the shown date. Pages get the maps held right now, and again once the background load
     * posts its results. This also runs when a page asks for a refresh through needUpdate.
     */
    public void updateAllData(FolderModel sxxModel) {
        mSxxModel = sxxModel;
        mAllChunks = MonthlyViewGenerator.getCalendarChunks(mSxxModel);
        mCalendarShowWeekDays = CalendarUtil.getCalendarShowWeekDays();
        loadGlobalChunksData(mSxxModel);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarDayView) {
                CalendarDayView dayView = (CalendarDayView) child;
                dayView.onReadDataBaseData(mSxxModel, mAllChunks, mTodoNotes, mRemindNotes, mTimelineNotes);
            }
        }
    }

    /**
     * Returns before the lookups finish, so callers that pass the maps on right after this call
     * get the previous values (empty on the first run); once the lookups are done, the new maps
     * and mAllChunks are set on the UI thread and handed to the pages shown.
     */
    private void loadGlobalChunksData(FolderModel sxxModel) {
        // Each call starts its own thread. If calls overlap, each posts its own results, and the
        // fields end up holding whichever run posted last.
        new Thread(() -> {
            List<Object> allChunks = MonthlyViewGenerator.getCalendarChunks(sxxModel);
            Map<String, StandBysBean> todoNotes = new HashMap<>();
            Map<String, RemindBean> remindNotes = new HashMap<>();
            Map<String, TimeLineBean> timelineNotes = new HashMap<>();

            for (Object item : allChunks) {
                if (item instanceof StandBysChildBean) {
                    String noteId = ((StandBysChildBean) item).getNote_id();
                    // Several chunks of the same note cost one query. Only ids whose query returns
                    // a bean are cached, so an id with no bean is queried again each time it
                    // appears.
                    if (!todoNotes.containsKey(noteId)) {
                        StandBysBean bean = StandByUntils.getInstance().selectNoteId(noteId, "");
                        if (bean != null) todoNotes.put(noteId, bean);
                    }
                } else if (item instanceof RemindChildBean) {
                    String noteId = ((RemindChildBean) item).getNote_id();
                    if (!remindNotes.containsKey(noteId)) {
                        RemindBean bean = RemindUntils.getInstance().selectNoteId(noteId);
                        if (bean != null) remindNotes.put(noteId, bean);
                    }
                } else if (item instanceof TimeLineModeBean) {
                    String noteId = ((TimeLineModeBean) item).getNote_id();
                    if (!timelineNotes.containsKey(noteId)) {
                        TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(noteId);
                        if (bean != null) timelineNotes.put(noteId, bean);
                    }
                }
            }
            // post moves the field writes and the child updates onto the UI thread. The lambda
            // uses the sxxModel passed to this call, not whatever mSxxModel holds later.
            post(() -> {
                mAllChunks = allChunks;
                mTodoNotes = todoNotes;
                mRemindNotes = remindNotes;
                mTimelineNotes = timelineNotes;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof CalendarDayView) {
                        ((CalendarDayView) child).onReadDataBaseData(sxxModel, mAllChunks, mTodoNotes, mRemindNotes, mTimelineNotes);
                    }
                }
            });
        }).start();
    }

    private void updateVisibleViewsHolidays() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarMonthView) {
                ((CalendarMonthView) child).setHolidays(mHolidays);
            }
        }
    }

    public void setOnDayChangeListener(onDayChangeListener listener) {
        this.onDayChangeListener = listener;
    }

    /**
     * Scales every page-scroll duration ViewPager asks for: at 0.5 a 400 ms scroll takes 200 ms,
     * and at 2 it takes 800 ms. The value is passed on unchecked.
     */
    public void setScrollingSensitivity(float multiplier) {
        if (mViewPagerScroller != null) {
            mViewPagerScroller.setScrollDurationFactor(multiplier);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch during a bounce stops it and snaps back to offset 0, so the drag
                // starts from an unshifted view.
                if (!mBounceScroller.isFinished()) {
                    mBounceScroller.abortAnimation();
                    mBoundaryOffset = 0;
                    scrollTo(0, 0);
                }
                // The origin for the slop test below and for the first dx in onTouchEvent.
                mLastTouchPoint.set(ev.getX(), ev.getY());
                mIsHorizontalScroll = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mLastTouchPoint.x;
                float dy = ev.getY() - mLastTouchPoint.y;
                // Claims the gesture only when the horizontal move beats the vertical one and
                // exceeds the threshold in pixels. For example, dx 30 and dy 10 claim it when 8 dp
                // converts to fewer than 30 px.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > Util.dp2px(getContext(), TOUCH_SLOP_THRESHOLD)) {
                    mIsHorizontalScroll = true;
                    // Returning true takes the rest of the gesture away from the child day view.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Other gestures (taps, vertical drags not claimed here) go straight to ViewPager's
        // default handling.
        if (mIsHorizontalScroll || ev.getAction() == MotionEvent.ACTION_DOWN) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dx counts from the previous MOVE; on the first MOVE after interception it
                    // counts from the DOWN point.
                    float dx = ev.getX() - mLastTouchPoint.x;
                    mLastTouchPoint.set(ev.getX(), ev.getY());

                    int currentItem = getCurrentItem();
                    // Positive dx means the finger moves toward earlier days, and page 0 has none
                    // before it.
                    boolean isAtStart = (currentItem == 0) && (dx > 0);
                    boolean isAtEnd = (currentItem == TOTAL_PAGES - 1) && (dx < 0);

                    // Damped over-scroll at the first/last page, bounced back on release
                    if (isAtStart || isAtEnd) {
                        mIsInBoundaryDrag = true;
                        // Damping example: a 40 px finger move adds 14 px. On a 1080 px wide view
                        // the offset stops at 360 px.
                        mBoundaryOffset += dx * BOUNDARY_DAMPING_FACTOR;
                        float maxOffset = getWidth() / 3f;
                        mBoundaryOffset = Math.max(-maxOffset, Math.min(mBoundaryOffset, maxOffset));
                        scrollTo((int) mBoundaryOffset, 0);
                        // ViewPager does not see these moves, so it does not try to page past the
                        // end.
                        return true;
                    } else {
                        mIsInBoundaryDrag = false;
                        return super.onTouchEvent(ev);
                    }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Offsets of 1 px or less are dropped without a bounce. Otherwise the scroller
                    // runs from the offset back to 0 over 250 ms, and invalidate starts the
                    // computeScroll loop that drives it.
                    if (mIsInBoundaryDrag && Math.abs(mBoundaryOffset) > 1) {
                        mBounceScroller.startScroll((int)mBoundaryOffset, 0, (int)-mBoundaryOffset, 0, BOUNCE_BACK_DURATION);
                        invalidate();
                    }
                    mIsInBoundaryDrag = false;
                    mIsHorizontalScroll = false;
                    // The field is cleared at once while the bounce scroller still moves the view;
                    // a new DOWN aborts the bounce and scrolls to 0.
                    mBoundaryOffset = 0;
                    return super.onTouchEvent(ev);
                default:
                    return super.onTouchEvent(ev);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Steps the bounce one frame at a time; super is still called so ViewPager's own page
        // scroll keeps advancing.
        if (mBounceScroller.computeScrollOffset()) {
            scrollTo(mBounceScroller.getCurrX(), 0);
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Holds the vertical scroll at 0 whoever calls this, so neither scroller can shift the
        // pages up or down.
        if (y != 0) y = 0;
        super.scrollTo(x, y);
    }

    public int getCurrentYear() {
        return mCurrentYear;
    }

    public int getCurrentMonth() {
        return mCurrentMonth;
    }

    /**
     * Returns the list held right now; the next updateAllData or updateVisibleViewsData replaces
     * it with a freshly built one.
     */
    public List<CalendarShowWeekDay> getCalendarShowWeekDays() {
        return mCalendarShowWeekDays;
    }

    public void setCalendarShowWeekDays(List<CalendarShowWeekDay> calendarShowWeekDays) {
        this.mCalendarShowWeekDays = calendarShowWeekDays;
    }

    public interface onItemClickListener {
        void onClick(View v, CalendarDay calendarDay, Object obj, View view);
        void onLongClick(View view, MotionEvent ev, Object favoriteBean);
    }

    public interface onDataUpdateListener {
        void onDataUpdate(CalendarDay calendarDay);
    }

    /**
     * isWeekChanged is the result of isCrossWeek for the old and new day; it is false for the
     * first centering and when re-centering on the same date.
     */
    public interface onDayChangeListener {
        void onDayChanged(int year, int month, int day, boolean isWeekChanged);
    }

    public void setItemOnClick(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDataUpdateListener(onDataUpdateListener onDataUpdateListener) {
        this.onDataUpdateListener = onDataUpdateListener;
    }

    /**
     * Compares the year and WEEK_OF_YEAR of Monday-first weeks, the weeks the day bar shows; a
     * week spanning New Year counts as crossed, which only rebuilds the same week.
     */
    private boolean isCrossWeek(int y1, int m1, int d1, int y2, int m2, int d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setFirstDayOfWeek(Calendar.MONDAY);
        c1.set(y1, m1 - 1, d1);
        Calendar c2 = Calendar.getInstance();
        c2.setFirstDayOfWeek(Calendar.MONDAY);
        c2.set(y2, m2 - 1, d2);
        return c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR) || c1.get(Calendar.WEEK_OF_YEAR) != c2.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Builds each page from the base time plus (position - 500) days. Returning POSITION_UNCHANGED
     * keeps existing page views through any data-set change, so dates are refreshed by
     * updateVisibleViewsData instead.
     */
    private class DayPagerAdapter extends PagerAdapter {

        /**
         * Milliseconds of the day shown at position 500.
         */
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
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_UNCHANGED;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mBaseTime);
            // For example, position 497 shows the base day minus 3 days.
            calendar.add(Calendar.DAY_OF_MONTH, position - MIDDLE_POSITION);
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DAY_OF_MONTH);

            CalendarDayView dayView = new CalendarDayView(mActivity);
            dayView.init(mActivity, mSxxModel, mHolidays, mCalendarShowWeekDays, y, m, d);
            // A new page gets whatever maps are current when it is created; pages made after a
            // background load has posted get the full lookups.
            dayView.onReadDataBaseData(mSxxModel, mAllChunks, mTodoNotes, mRemindNotes, mTimelineNotes);
            // Read back by updateVisibleViewsData to work out this page's day offset.
            dayView.setTag(position);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            dayView.setCalendarListener(new CalendarDayView.onCalendarListener() {
                @Override
                public void needUpdate() {
                    // Reloads everything for the current folder model without changing the shown
                    // date.
                    updateAllData(mSxxModel);
                }
            });

            container.addView(dayView, layoutParams);
            return dayView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is discarded; coming back to this position builds a new one through
            // instantiateItem.
            container.removeView((View) object);
        }
    }

    /**
     * Scales each duration ViewPager passes to startScroll, truncating to whole milliseconds: 600
     * ms at factor 1.5 becomes 900 ms.
     */
    private static class FixedSpeedScroller extends Scroller {
        private float mScrollDurationFactor = 1.0f;

        public FixedSpeedScroller(Context context, DecelerateInterpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollDurationFactor));
        }

        public void setScrollDurationFactor(float factor) {
            this.mScrollDurationFactor = factor;
        }
    }

    /**
     * position is a page's offset from the current scroll in page widths. Pages more than one
     * width away are made transparent, and nearer ones are shown opaque with no translation or
     * scaling, so swipes show a plain slide.
     */
    private static class NoAnimationPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            if (position < -1 || position > 1) {
                view.setAlpha(0f);
            } else {
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }
    }
}

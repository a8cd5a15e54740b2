/*
 * Shows one month per page in a ViewPager of 1000 pages. The middle page stands for a base month
 * held by the adapter, and every other page is that month shifted by its distance from the middle.
 * Page selection moves the current year and month by the change in position and reports it, while
 * setDate re-centres on the middle page with a new base. Note data comes in through updateAllData:
 * chunks come from MonthlyViewGenerator, parent notes are looked up on a background thread, and
 * attached pages are redrawn from the shared caches, which new pages also read when created.
 * init(Activity) must run before setDate or updateAllData, because it creates the adapter. A drag
 * past the first or last page is damped and then bounced back by a separate Scroller that
 * computeScroll drives.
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

/**
 * 自定义月份翻页控件：以中间页为基准月份左右翻页，边界处带阻尼回弹效果。
 */
public class CalendarMonthPager extends ViewPager {

    /**
     * Paging starts at the middle, so there are 500 months, a little over 41 years, of paging in
     * each direction before an edge is reached.
     */
    private static final int TOTAL_PAGES = 1000;
    private static final int MIDDLE_POSITION = TOTAL_PAGES / 2;

    /**
     * Only mCurrentDay has an initializer, and it stays 1, so the month arithmetic in
     * onPageSelected always starts from the first of a month.
     */
    private int mCurrentYear, mCurrentMonth, mCurrentDay = 1;
    private FolderModel mSxxModel;
    private MonthPagerAdapter mAdapter;
    private OMonthChangeListener onMonthChangeListener;
    private Activity mActivity;

    /**
     * Owned list: setHolidays copies into it, and this same instance is handed to each page
     * through init and setHolidays.
     */
    private List<HolidayBean> mHolidays = new ArrayList<>();

    private List<CalendarShowWeekDay> mCalendarShowWeekDays = new ArrayList<>();
    /**
     * Pager position at the last selection; onPageSelected uses the difference from it as the
     * month offset.
     */
    private int mLastPosition = MIDDLE_POSITION;

    private List<Object> mAllChunks = new ArrayList<>();
    private Map<String, StandBysBean> mTodoNotes = new HashMap<>();
    private Map<String, RemindBean> mRemindNotes = new HashMap<>();
    private Map<String, TimeLineBean> mTimelineNotes = new HashMap<>();

    public CalendarMonthPager(Context context) {
        super(context);
        init();
    }

    public CalendarMonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Keeps one page on each side of the current one attached, so the update loops normally reach
     * the current month and its two neighbours.
     */
    private static final int PRELOAD_COUNT = 1;

    private void init() {
        setOffscreenPageLimit(PRELOAD_COUNT);
        // The true argument asks for reverse drawing order of the pages.
        setPageTransformer(true, new NoAnimationPageTransformer());

        // initialize bounce back scroller
        mBounceScroller = new Scroller(getContext(), new OvershootInterpolator(0.1f));

        // Replace ViewPager's internal scroller via reflection
        initViewPagerScroller();

        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * 通过反射替换 ViewPager 内部的 mScroller，以便控制翻页时长
     */
    private void initViewPagerScroller() {
        try {
            // ViewPager keeps its Scroller in a private field, so it is swapped through
            // reflection; if the field lookup throws, the default scroller stays and
            // mViewPagerScroller remains null, which makes setScrollingSensitivity do nothing.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mViewPagerScroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator(1.5f));
            // With SCROLL_SENSITIVITY at 1.0, paging durations start out unchanged.
            mViewPagerScroller.setScrollDurationFactor(SCROLL_SENSITIVITY);
            mScroller.set(this, mViewPagerScroller);
        } catch (Exception e) {
            // ignore
        }
    }

    public void init(Activity activity) {
        this.mActivity = activity;

        mCalendarShowWeekDays = CalendarUtil.getCalendarShowWeekDays();

        Calendar calendar = Calendar.getInstance();
        mCurrentYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to keep months as 1 to 12.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;

        // The adapter must exist before setDateInternal runs, because that method writes the base
        // time into it.
        mAdapter = new MonthPagerAdapter();
        setAdapter(mAdapter);

        // Initialize default month
        setDateInternal(mCurrentYear, mCurrentMonth);

        // listener to handle page changes and track seamless infinite scroll
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The listener is registered after the first centring, so that centring reports
                // nothing; later moves shift by the change in position, e.g. going from 500 to 502
                // adds two months.
                int offset = position - mLastPosition;
                mLastPosition = position;

                Calendar calendar = Calendar.getInstance();
                // Because the day is 1, adding months never clips to a shorter month; month 12
                // plus one rolls over to month 1 of the next year.
                calendar.set(mCurrentYear, mCurrentMonth - 1, mCurrentDay);
                calendar.add(Calendar.MONTH, offset);

                mCurrentYear = calendar.get(Calendar.YEAR);
                mCurrentMonth = calendar.get(Calendar.MONTH) + 1;

                // 通知外部当前月份已变化
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChanged(mCurrentYear, mCurrentMonth);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Takes a month from 1 to 12, makes it the new base on the middle page, then redraws the
     * attached pages.
     */
    public void setDate(int year, int month) {
        this.mCurrentYear = year;
        this.mCurrentMonth = month;
        setDateInternal(mCurrentYear, mCurrentMonth);
        updateVisibleViewsData();
    }

    /**
     * Recomputes each attached page's month from its position tag and the base, then reports the
     * current month. It returns at once until updateAllData has set a folder model, so before that
     * the pages keep their old dates and nothing is reported.
     */
    private void updateVisibleViewsData() {
        if (mSxxModel == null) return;
        mAllChunks = MonthlyViewGenerator.getCalendarChunks(mSxxModel);
        mCalendarShowWeekDays = CalendarUtil.getCalendarShowWeekDays();

        // 重新加载待办、提醒、时光轴的父笔记缓存
        loadGlobalChunksData(mSxxModel);

        // Pages are drawn here with the new chunks but with the parent-note maps from the previous
        // load; the background load started above redraws them again when it finishes.
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view instanceof CalendarMonthView) {
                CalendarMonthView monthView = (CalendarMonthView) view;
                int position = (int) monthView.getTag();
                // E.g. tag 501 gives offset 1, the month after the base.
                int offset = position - MIDDLE_POSITION;

                // 按页面位置相对基准月份计算该页显示的日期
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mAdapter.getBaseTime());
                calendar.add(Calendar.MONTH, offset);
                // The base is the first of a month, so the day passed here is 1.
                monthView.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));

                monthView.onReadDataBaseData(mSxxModel, mCalendarShowWeekDays, mAllChunks, mTodoNotes, mRemindNotes, mTimelineNotes);
            }
        }

        // Reported even when the month has not changed.
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChanged(mCurrentYear, mCurrentMonth);
        }
    }

    /**
     * mLastPosition is reset before moving, so any onPageSelected fired by setCurrentItem sees
     * offset 0 and leaves the month as it was set.
     */
    private void setDateInternal(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        mAdapter.setBaseTime(calendar.getTimeInMillis());
        mLastPosition = MIDDLE_POSITION;
        setCurrentItem(MIDDLE_POSITION, false);
    }

    /**
     * The parameter shadows the field. A null or empty list clears all holidays, and the result is
     * pushed to the attached pages.
     */
    public void setHolidays(List<HolidayBean> mHolidays) {
        this.mHolidays.clear();
        if (mHolidays != null && !mHolidays.isEmpty())
            this.mHolidays.addAll(mHolidays);

        updateVisibleViewsHolidays();
    }

    /**
     * Stores the folder model used by every later refresh and redraws the attached pages with
     * holidays and data; the parent-note maps used here stay the old ones until the background
     * load posts new ones.
     */
    public void updateAllData(FolderModel sxxModel, MonthlyNoteDialog  editView) {
        mSxxModel = sxxModel;
        mAllChunks = MonthlyViewGenerator.getCalendarChunks(sxxModel);
        // Update cache
        mCalendarShowWeekDays = CalendarUtil.getCalendarShowWeekDays();

        loadGlobalChunksData(sxxModel);

        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view instanceof CalendarMonthView) {
                CalendarMonthView monthView = (CalendarMonthView) view;
                monthView.setHolidays(mHolidays);
                monthView.onReadDataBaseData(mSxxModel, mCalendarShowWeekDays, mAllChunks, mTodoNotes, mRemindNotes, mTimelineNotes);
            }
        }
    }

    private void loadGlobalChunksData(FolderModel sxxModel) {
        // The parent-note lookups run on a new thread into new maps. Once they are done, the maps
        // replace the old ones on the UI thread and the pages shown are rebuilt from them.
        new Thread(() -> {
            // Chunks are fetched again on this thread, so the list that gets posted matches the
            // maps built from it.
            List<Object> allChunks = MonthlyViewGenerator.getCalendarChunks(sxxModel);
            Map<String, StandBysBean> todoNotes = new HashMap<>();
            Map<String, RemindBean> remindNotes = new HashMap<>();
            Map<String, TimeLineBean> timelineNotes = new HashMap<>();

            for (Object item : allChunks) {
                if (item instanceof StandBysChildBean) {
                    StandBysChildBean stand = (StandBysChildBean) item;
                    String noteId = stand.getNote_id();
                    // Each note id is queried once per load, but a missing parent is not stored,
                    // so it is queried again for the next child with the same id.
                    if (!todoNotes.containsKey(noteId)) {
                        StandBysBean parent = StandByUntils.getInstance().selectNoteId(noteId, "");
                        if (parent != null) {
                            todoNotes.put(noteId, parent);
                        }
                    }
                } else if (item instanceof RemindChildBean) {
                    RemindChildBean remind = (RemindChildBean) item;
                    String noteId = remind.getNote_id();
                    if (!remindNotes.containsKey(noteId)) {
                        RemindBean parent = RemindUntils.getInstance().selectNoteId(noteId);
                        if (parent != null) {
                            remindNotes.put(noteId, parent);
                        }
                    }
                } else if (item instanceof TimeLineModeBean) {
                    TimeLineModeBean time = (TimeLineModeBean) item;
                    String noteId = time.getNote_id();
                    if (!timelineNotes.containsKey(noteId)) {
                        TimeLineBean parent = TimeLineUntils.getInstance().selectNoteId(noteId);
                        if (parent != null) {
                            timelineNotes.put(noteId, parent);
                        }
                    }
                }
            }
            // The fields are reassigned, not mutated, so maps already handed to pages do not
            // change under them; the redraw uses the sxxModel captured at the call, not the
            // current field.
            post(() -> {
                mAllChunks = allChunks;
                mTodoNotes = todoNotes;
                mRemindNotes = remindNotes;
                mTimelineNotes = timelineNotes;
                for (int i = 0; i < this.getChildCount(); i++) {
                    View view = this.getChildAt(i);
                    if (view instanceof CalendarMonthView) {
                        ((CalendarMonthView) view).onReadDataBaseData(sxxModel, mCalendarShowWeekDays, mAllChunks, mTodoNotes, mRemindNotes, mTimelineNotes);
                    }
                }
            });
        }).start();
    }

    private void updateVisibleViewsHolidays() {
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view instanceof CalendarMonthView) {
                CalendarMonthView monthView = (CalendarMonthView) view;
                monthView.setHolidays(mHolidays);
            }
        }
    }

    public void setOnMonthChangeListener(OMonthChangeListener l) {
        this.onMonthChangeListener = l;
    }

    /**
     * Receives the year and a month numbered 1 to 12.
     */
    public interface OMonthChangeListener {
        void onMonthChanged(int year, int month);
    }

    /**
     * The installed paging scroller; null when the reflective lookup failed.
     */
    private FixedSpeedScroller mViewPagerScroller;

    /**
     * Allows manual dynamic adjustment of horizontal scrolling responsiveness
     *
     * @param factor scroll duration factor; a smaller factor means faster scrolling.
     */
    public void setScrollingSensitivity(float factor) {
        if (mViewPagerScroller != null) {
            mViewPagerScroller.setScrollDurationFactor(factor);
        }
    }

    /**
     * 1. 禁用翻页动画，超出可见范围的页面隐藏
     */
    private static class NoAnimationPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // A page more than one page width from the centre, e.g. at position -1.5, is made
            // fully transparent; nearer pages get full opacity and default translation and scale.
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            }
        }
    }

    /**
     * 2. 控制翻页速度的 Scroller
     */
    private static class FixedSpeedScroller extends Scroller {
        private float mScrollDurationFactor = 1f;

        public FixedSpeedScroller(Context context, DecelerateInterpolator interpolator) {
            super(context, interpolator);
        }

        // 按系数缩放滚动时长
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // E.g. a 600 ms scroll with factor 0.5 becomes 300 ms; the product is truncated to an
            // int.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollDurationFactor));
        }

        public void setScrollDurationFactor(float scrollFactor) {
            mScrollDurationFactor = scrollFactor;
        }
    }

    private static final float SCROLL_SENSITIVITY = 1.0f;
    /**
     * In dp; it is converted by Util.dp2px before being compared with the drag distance.
     */
    private static final int TOUCH_SLOP_THRESHOLD = 8;

    /**
     * Each pixel of finger movement past an edge moves the content 0.35 pixels, so a 100-pixel
     * drag gives a 35-pixel offset.
     */
    private static final float BOUNDARY_DAMPING_FACTOR = 0.35f; // Rubber-band feel for boundaries
    /**
     * Bounce-back time in milliseconds.
     */
    private static final int BOUNCE_BACK_DURATION = 250;

    /**
     * Holds the down point during interception, then the previous move point during drags handled
     * in onTouchEvent.
     */
    private final PointF mLastTouchPoint = new PointF();

    private Scroller mBounceScroller;
    /**
     * Damped offset accumulated during the current boundary drag, in pixels.
     */
    private float mBoundaryOffset = 0f;
    private boolean mIsInBoundaryDrag = false;
    /**
     * Set only once interception has judged the gesture horizontal; while it is false,
     * onTouchEvent defers to ViewPager.
     */
    private boolean mIsHorizontalScroll = false;

    // ================= UI Dragging Mechanism ========================

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stop any running bounce-back animation
                if (!mBounceScroller.isFinished()) {
                    // A new touch ends the bounce at once and clears the offset, so the next drag
                    // starts from zero.
                    mBounceScroller.abortAnimation();
                    mBoundaryOffset = 0f;
                    scrollTo(0, 0);
                }
                mLastTouchPoint.set(ev.getX(), ev.getY());
                mIsHorizontalScroll = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the down point, because interception does not update
                // it.
                float deltaX = ev.getX() - mLastTouchPoint.x;
                float deltaY = ev.getY() - mLastTouchPoint.y;

                // determine horizontal sliding tendency early to block parent scrolling
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > Util.dp2px(getContext(), TOUCH_SLOP_THRESHOLD)) {
                    mIsHorizontalScroll = true;
                    // Returning true takes the gesture from the children, so later events reach
                    // onTouchEvent with the flag set.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events of gestures not judged horizontal go straight to ViewPager; ACTION_DOWN matches
        // no case below and reaches ViewPager at the end.
        if (!mIsHorizontalScroll && event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The first move after interception measures from the down point, so it includes
                // the distance covered before the slop was passed.
                float deltaX = event.getX() - mLastTouchPoint.x;
                mLastTouchPoint.set(event.getX(), event.getY());

                int currentItem = getCurrentItem();
                // A right drag on page 0 or a left drag on the last page cannot page any further,
                // so it becomes a boundary drag.
                boolean atFirstEdge = currentItem == 0 && deltaX > 0;
                boolean atLastEdge = currentItem == TOTAL_PAGES - 1 && deltaX < 0;

                if (atFirstEdge || atLastEdge) {
                    mIsInBoundaryDrag = true;
                    // Damped drag, limited to a third of the width
                    mBoundaryOffset += deltaX * BOUNDARY_DAMPING_FACTOR;
                    // Example: a width of 900 gives a limit of ±300 pixels, and a 40-pixel move
                    // adds 14.
                    mBoundaryOffset = Math.max(-getWidth() / 3f, Math.min(mBoundaryOffset, getWidth() / 3f));
                    scrollTo((int) mBoundaryOffset, 0);
                    // Returning true here keeps ViewPager from seeing these moves.
                    return true;
                }

                // Not at a boundary: normal paging
                mIsInBoundaryDrag = false;
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Offsets of one pixel or less are dropped without animating; otherwise the bounce
                // runs from the offset back to zero, and invalidate starts the computeScroll
                // frames.
                if (mIsInBoundaryDrag && Math.abs(mBoundaryOffset) > 1f) {
                    mBounceScroller.startScroll((int) mBoundaryOffset, 0, -(int) mBoundaryOffset, 0, BOUNCE_BACK_DURATION);
                    invalidate();
                }
                // State is reset on every up or cancel, and the event still goes to ViewPager so
                // it can settle on a page.
                mIsInBoundaryDrag = false;
                mIsHorizontalScroll = false;
                mBoundaryOffset = 0f;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the bounce runs, each frame scrolls to its current x and requests another frame;
        // ViewPager's own scroll handling runs after it.
        if (mBounceScroller.computeScrollOffset()) {
            scrollTo(mBounceScroller.getCurrX(), 0);
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Lock vertical scrolling
        super.scrollTo(x, 0);
    }

    public int getCurrentYear() {
        return mCurrentYear;
    }

    public int getCurrentMonth() {
        return mCurrentMonth;
    }

    // 属性GET、SET

    public List<CalendarShowWeekDay> getCalendarShowWeekDays() {
        return mCalendarShowWeekDays;
    }

    /**
     * Only replaces the field and does not redraw pages; updateAllData, or setDate once a folder
     * model is set, fetches the list again from CalendarUtil and replaces it.
     */
    public void setCalendarShowWeekDays(List<CalendarShowWeekDay> calendarShowWeekDays) {
        mCalendarShowWeekDays = calendarShowWeekDays;
    }

    /**
     * Every page's clicks are forwarded here; the field is read at click time, so a listener set
     * after pages exist still applies.
     */
    private onItemClickListener onItemClickListener;

    public void setItemOnClick(CalendarMonthPager.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onClick(View view, CalendarDay calendarDay, Object model, View selectedCell);

        void onLongClick(View view, MotionEvent event, Object o);
    }

    /**
     * Read at call time by each page's forwarding listener, like the click listener.
     */
    private onDataUpdateListener onDataUpdateListener;

    public void setOnDataUpdateListener(CalendarMonthPager.onDataUpdateListener onDataUpdateListener) {
        this.onDataUpdateListener = onDataUpdateListener;
    }

    public interface onDataUpdateListener {
        void onDataUpdate(CalendarDay model);
    }

    private class MonthPagerAdapter extends PagerAdapter {
        /**
         * Time in millis of the first of the base month, shown at MIDDLE_POSITION.
         */
        private long mBaseTime;

        public void setBaseTime(long baseTime) {
            mBaseTime = baseTime;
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
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == object;
        }

        // 可解决页面刷新问题
        @Override
        public int getItemPosition(Object object) {
            // Reports no page as keeping its position, so on a data-set change ViewPager rebuilds
            // every attached page.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // E.g. position 498 shows the month two before the base.
            int offset = position - MIDDLE_POSITION;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(mBaseTime);
            cal.add(Calendar.MONTH, offset);
            int y = cal.get(Calendar.YEAR);
            int m = cal.get(Calendar.MONTH) + 1;
            int d = cal.get(Calendar.DATE);

            CalendarMonthView monthView = new CalendarMonthView(mActivity);
            monthView.init(mActivity, mSxxModel, mHolidays, mCalendarShowWeekDays, y, m);

            // A new page reads the caches as they are at creation; after that it is refreshed only
            // by the update methods.
            monthView.onReadDataBaseData(mSxxModel, mCalendarShowWeekDays, mAllChunks, mTodoNotes, mRemindNotes, mTimelineNotes);

            // The tag carries the position that updateVisibleViewsData uses to recompute the
            // page's month.
            monthView.setTag(position);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            monthView.setItemOnClick(new CalendarMonthView.onItemClickListener() {
                @Override
                public void onLongClick(View view, MotionEvent event, Object model) {
                    if (onItemClickListener != null) onItemClickListener.onLongClick(view, event, model);
                }

                @Override
                public void onClick(View view, CalendarDay calendarDay, Object model, View selectedCell) {
                    if (onItemClickListener != null)
                        onItemClickListener.onClick(view, calendarDay, model, selectedCell);
                }
            });

            monthView.setOnDataUpdateListener(new CalendarMonthView.onDataUpdateListener() {
                @Override
                public void onDataUpdate(CalendarDay calendarDay) {
                    if (onDataUpdateListener != null)
                        onDataUpdateListener.onDataUpdate(calendarDay);
                }
            });
            container.addView(monthView, lp);

            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

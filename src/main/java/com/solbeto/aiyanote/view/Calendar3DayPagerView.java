/*
 * Shows a calendar in which each ViewPager page is a Calendar3DayView covering three days, with
 * 1000 pages built around a base date held at the middle page. init(...) must run once before
 * setDate, because it creates the adapter and registers the page listener. The adapter dates each
 * page from the base time, moving three days for every page away from the middle. Selecting a page
 * shifts the current year, month and day by three days per page crossed and reports the result to
 * OnDateChangeListener. setDate rebases the pager at the middle page, and setHolidays and
 * updateAllData push the shared holiday list and folder model into the pages currently attached.
 * Touch handling intercepts mostly horizontal drags and, past the first or last page, stretches
 * the content by a damped offset that a Scroller animates back on release.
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

import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.untils.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 3天视图的 ViewPager 容器
 * 使用方法：在 XML 中使用 Calendar3DayPagerView 替换原来的 ViewPager，然后调用 init() 方法初始化
 */
public class Calendar3DayPagerView extends ViewPager {

    /**
     * Receives the date of the newly selected page, the same date the adapter used to build it,
     * with a 1-based month (1 to 12) because onPageSelected adds 1 to Calendar's zero-based month.
     */
    public interface OnDateChangeListener {
        void onDateChanged(int pageCurrentYear, int pageCurrentMonth, int pageCurrentDay);
    }

    // --- 配置常量 ---
    private static final int TOTAL_PAGES = 1000; // 总页数
    /**
     * Page 500 shows the base date and page p shows the base plus 3 × (p − 500) days, so the range
     * reaches 1500 days back at page 0 and 1497 days forward at page 999.
     */
    private static final int MIDDLE_POSITION = TOTAL_PAGES / 2;
    private static final int DAYS_PER_PAGE = 3;
    /**
     * Keeps one page built on each side of the current one; only these attached children are
     * reached by the refresh loops below.
     */
    private static final int PRELOAD_COUNT = 1; // 左右各缓存 1 页

    /**
     * Date of the selected page with a 1-based month; advanced in onPageSelected and overwritten
     * by init and setDate.
     */
    private int mCurrentYear, mCurrentMonth, mCurrentDay;

    private FixedSpeedScroller mViewPagerScroller;
    /**
     * Page that the current date belongs to; onPageSelected measures the distance from it, so it
     * must return to MIDDLE_POSITION whenever the base time changes.
     */
    private int mLastPosition = MIDDLE_POSITION;
    private ThreeDayPagerAdapter mAdapter;
    private Activity mActivity;
    private FolderModel mSxxModel = null;

    // 保存当前的节假日列表
    private final List<HolidayBean> mHolidays = new ArrayList<>();

    // 公开给外面的日期变更监听回调
    private OnDateChangeListener mOnDateChangeListener;

    /**
     * State for the edge stretch: the scroller animates the release, mLastTouchPoint holds the
     * previous touch, mBoundaryOffset the damped stretch in pixels, and the flags record whether
     * the gesture was judged horizontal and whether it is past an edge.
     */
    private Scroller mBounceScroller;
    private final PointF mLastTouchPoint = new PointF();
    private float mBoundaryOffset = 0;
    private boolean mIsInBoundaryDrag = false;
    private boolean mIsHorizontalScroll = false;
    private static final float SCROLL_SENSITIVITY = 1f;
    private static final int TOUCH_SLOP_THRESHOLD = 8;
    private static final int BOUNCE_BACK_DURATION = 250;
    /**
     * Only 35% of finger movement past an edge becomes stretch, so a 100 px drag moves the content
     * 35 px.
     */
    private static final float BOUNDARY_DAMPING_FACTOR = 0.35f;


    public Calendar3DayPagerView(Context context) {
        super(context);
        init();
    }

    public Calendar3DayPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 1. 设置预加载数量
        setOffscreenPageLimit(PRELOAD_COUNT);

        // 2. 设置 PageTransformer
        setPageTransformer(true, new NoAnimationPageTransformer());

        // A tension of 0.1 gives the bounce-back only a slight overshoot past zero.
        mBounceScroller = new Scroller(getContext(), new OvershootInterpolator(0.1f));
        // 3. 初始化慢速引擎
        initViewPagerScroller();
        // 4. 硬件加速，防止滑动时卡顿
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Pages more than one page width from the current one become fully transparent, while pages in
     * view are reset to full opacity with no translation or scale, so paging shows only the
     * pager's own slide.
     */
    private static class NoAnimationPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // 1. 隐藏离屏的页面 (预加载的)
            // position < -1 是指当前页面的左边页，position > 1 是指右边页
            if (position < -1 || position > 1) {
                view.setAlpha(0f); // 完全透明，看不见
            } else {
                // 2. 当前屏幕内的页面
                view.setAlpha(1f); // 完全不透明，确保能点击
                view.setTranslationX(0f); // 不做平移
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
            // 关键：上面不要写任何让 view.setVisibility(View.GONE) 的代码！
        }
    }


    // 私有类：万能慢速滚动器 (通过反射替换 ViewPager 私有的 mScroller)
    private static class FixedSpeedScroller extends Scroller {
        // 滑动速度系数。数值越大，滑动越慢。默认是 1。
        private float mScrollDurationFactor = 1;

        public FixedSpeedScroller(Context context, DecelerateInterpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * ViewPager asks for a duration and this stretches it; a 200 ms settle with factor 2 runs
         * for 400 ms.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // 慢动作原理：只需将动画执行时间 duration 变长即可
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollDurationFactor));
        }

        /**
         * The factor is read on each startScroll, so a new value applies to the next settle and
         * not to one already running.
         */
        public void setScrollDurationFactor(float scrollDurationFactor) {
            mScrollDurationFactor = scrollDurationFactor;
        }
    }


    /**
     * Swaps ViewPager's private mScroller for a FixedSpeedScroller by reflection; exceptions are
     * swallowed, so if the field lookup fails the pager keeps its own scroller, mViewPagerScroller
     * stays null and setScrollingSensitivity does nothing.
     */
    private void initViewPagerScroller() {
        try {
            // 获取 ViewPager 内部的那个私有 mScroller 偷梁换柱
            Field fieldScroller = ViewPager.class.getDeclaredField("mScroller");
            fieldScroller.setAccessible(true);
            mViewPagerScroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator(1.5f));
            mViewPagerScroller.setScrollDurationFactor(1f); // 设为3即超慢
            fieldScroller.set(this, mViewPagerScroller);
        } catch (Exception e) { }
    }


    /**
     * 初始化控件
     *
     * @param activity 上下文
     * @param sxxModel 数据库模型
     * @param year 起始年
     * @param month 起始月
     * @param day 起始日
     */
    public void init(Activity activity, FolderModel sxxModel, int year, int month, int day) {
        this.mActivity = activity;
        this.mSxxModel = sxxModel;
        this.mCurrentYear = year;
        this.mCurrentMonth = month;
        this.mCurrentDay = day;

        // The adapter must exist before setDateInternal stores the base time in it; calling
        // setDate before init would fail on a null mAdapter.
        mAdapter = new ThreeDayPagerAdapter();
        this.setAdapter(mAdapter);

        // The page listener is added after this call, so the initial jump to MIDDLE_POSITION does
        // not reach onDateChanged.
        setDateInternal(mCurrentYear, mCurrentMonth, mCurrentDay);

        // 注册 ViewPager 切换监听器
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // 1. 计算这次切换滑动了多少天 (例如滑动了 1 页，就是 3 天)
                int deltaDays = DAYS_PER_PAGE * (position - mLastPosition);
                // Updated before the date math so that selections chain; a jump from 500 to 498
                // gives deltaDays −6, and the next swipe is measured from 498.
                mLastPosition = position;

                // 2. 利用 Java 内置 Calendar 精准计算目标年、月、日
                Calendar targetCalendar = Calendar.getInstance();
                // Calendar months are zero-based, hence the minus one; adding days afterwards lets
                // Calendar carry over month and year ends.
                targetCalendar.set(mCurrentYear, mCurrentMonth - 1, mCurrentDay);
                targetCalendar.add(Calendar.DAY_OF_MONTH, deltaDays);

                // 3. 更新当前的精准日期
                mCurrentYear = targetCalendar.get(Calendar.YEAR);
                mCurrentMonth = targetCalendar.get(Calendar.MONTH) + 1;
                mCurrentDay = targetCalendar.get(Calendar.DAY_OF_MONTH);

                // 4. 通知外部监听者日期已变更
                if (mOnDateChangeListener != null) {
                    // Fires on every selection, including one caused by setCurrentItem inside
                    // setDate.
                    mOnDateChangeListener.onDateChanged(mCurrentYear, mCurrentMonth, mCurrentDay);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 供外部强制跳转到某一天
     */
    public void setDate(int year, int month, int day) {
        // The date is stored before rebasing, so if setCurrentItem triggers onPageSelected, the
        // calculation starts from the new date.
        this.mCurrentYear = year;
        this.mCurrentMonth = month;
        this.mCurrentDay = day;
        setDateInternal(year, month, day);
    }

    /**
     * 内部：设置日期，重置滑动缓存
     */
    private void setDateInternal(int year, int month, int day) {
        // Calendar.getInstance starts at the present moment and only year, month and day are
        // overwritten, so the base keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);

        // 重新设置基准时间并刷新 Adapter
        mAdapter.setBaseTime(calendar.getTimeInMillis());
        // Reset before setCurrentItem so that any onPageSelected it triggers sees a delta of zero
        // and keeps the date just set.
        mLastPosition = MIDDLE_POSITION;

        // Jumps without animation; pages already attached near the target keep their old views,
        // which is why they are re-dated afterwards.
        this.setCurrentItem(MIDDLE_POSITION, false);

        // 数据刷新完成后，确保屏幕上的页面也能更新日期和节假日数据
        updateVisibleViewsData();
    }

    /**
     * 更新 PagerView 当前持有的节假日数据，并刷新可见页面
     */
    public void setHolidays(List<HolidayBean> holidays) {

        // Copies into the pager's own list, so a null or empty argument clears every holiday;
        // pages receive mHolidays itself, not the caller's list.
        mHolidays.clear();
        if (holidays != null && !holidays.isEmpty()) {
            mHolidays.addAll(holidays);
        }

        // 遍历当前屏幕上所有的子 View，否则页面不会刷新
        updateVisibleViewsHolidays();
    }

    public void updateAllData(FolderModel model) {

        // Each attached page reloads from the new model and gets the holidays reapplied; pages
        // built later receive the model in instantiateItem.
        this.mSxxModel=model;

        // 遍历当前屏幕上所有的子 View，否则页面不会刷新
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Calendar3DayView) {
                Calendar3DayView calendarView = (Calendar3DayView) child;
                calendarView.onReadDataBaseData(mSxxModel);
                calendarView.setHolidays(mHolidays);
            }
        }

    }

    /**
     * 按各页的位置标签重新计算日期，更新所有子 Calendar3DayView 的日期和节假日数据
     */
    private void updateVisibleViewsData() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Calendar3DayView) {
                Calendar3DayView calendarView = (Calendar3DayView) child;
                // The tag set in instantiateItem is the page position, so each attached page is
                // re-dated from the new base; tag 501, for example, gets the base plus 3 days.
                int position = (Integer) calendarView.getTag();
                int deltaDays = 3 * (position - MIDDLE_POSITION);
                Calendar targetCalendar = Calendar.getInstance();
                targetCalendar.setTimeInMillis(mAdapter.getBaseTime());
                targetCalendar.add(Calendar.DAY_OF_MONTH, deltaDays);
                calendarView.updateWeekTime(targetCalendar.get(Calendar.YEAR), targetCalendar.get(Calendar.MONTH) + 1, targetCalendar.get(Calendar.DATE));
                calendarView.setHolidays(mHolidays);
            }
        }
    }

    /**
     * 更新 Pager 当前屏幕内所有可见的 Calendar3DayView 的节假日数据
     */
    private void updateVisibleViewsHolidays() {
        // Only the holidays change; dates and model stay as they are.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Calendar3DayView) {
                Calendar3DayView calendarView = (Calendar3DayView) child;
                calendarView.setHolidays(mHolidays);
            }
        }
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.mOnDateChangeListener = listener;
    }

    /**
     * 供外部手动微调滑动变慢的倍数
     * @param factor 系数：1 为正常，2 为变慢一倍，0.5 为变快一倍
     */
    public void setScrollingSensitivity(float factor) {
        // Null when the reflection lookup failed; values below 1 shorten settles and values above
        // 1 lengthen them.
        if (mViewPagerScroller != null) {
            mViewPagerScroller.setScrollDurationFactor(factor);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截规则：只有手指横向移动的距离大于纵向移动的距离且超过阈值，才判定为横向滑动并拦截
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // A new touch stops a running bounce at once and snaps the stretch back to zero,
                // so the next drag starts from an unshifted page.
                if (!mBounceScroller.isFinished()) {

                    mBounceScroller.abortAnimation();
                    mBoundaryOffset = 0;
                    scrollTo(0, 0);

                }
                // The slop test in ACTION_MOVE compares against this point, so it uses total
                // movement since touch down.
                mLastTouchPoint.set(ev.getX(), ev.getY());
                mIsHorizontalScroll = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mLastTouchPoint.x;
                float dy = ev.getY() - mLastTouchPoint.y;
                // A move of 20 px sideways and 5 px down is claimed if 20 px exceeds the converted
                // slop, and the pager then takes the gesture from the child page.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > Util.dp2px(getContext(),TOUCH_SLOP_THRESHOLD)) {
                    mIsHorizontalScroll = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    // 在第一页和最后一页继续往外拖动时 弹性回弹
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gestures not judged horizontal skip the edge logic; ACTION_DOWN goes through the switch
        // without a case and on to ViewPager.
        if (!mIsHorizontalScroll && ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - mLastTouchPoint.x; // 本次实际位移
                // Updated on every move so deltaX is the step since the previous event, not since
                // touch down.
                mLastTouchPoint.set(ev.getX(), ev.getY());
                int currentItem = getCurrentItem();
                // Only a drag outward from the first page (finger moving right) or from the last
                // page (finger moving left) counts as an edge drag; moves back inward go to
                // ViewPager.
                boolean isAtStart = (currentItem == 0 && deltaX > 0);
                boolean isAtEnd = (currentItem == 999 && deltaX < 0); // 999是TOTAL_PAGES-1

                if (isAtStart || isAtEnd) {
                    mIsInBoundaryDrag = true;
                    mBoundaryOffset += deltaX * BOUNDARY_DAMPING_FACTOR; // 位移变小
                    // Clamped to a third of the width in each direction; on a 900 px pager the
                    // stretch stops at ±300 px.
                    mBoundaryOffset = Math.max(-getWidth() / 3f, Math.min(mBoundaryOffset, getWidth() / 3f));
                    scrollTo((int) mBoundaryOffset, 0);
                    // Consumed here so ViewPager does not also drag during the stretch.
                    return true;
                } else {
                    mIsInBoundaryDrag = false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A stretch of one pixel or less is dropped without animation; otherwise the
                // scroller runs from the offset back to zero over 250 ms, driven by computeScroll.
                if (mIsInBoundaryDrag && Math.abs(mBoundaryOffset) > 1) {
                    mBounceScroller.startScroll((int) mBoundaryOffset, 0, -(int) mBoundaryOffset, 0, BOUNCE_BACK_DURATION);
                    invalidate();
                }
                mIsInBoundaryDrag = false;
                mIsHorizontalScroll = false;
                mBoundaryOffset = 0;
                break;
        }
        // Up and cancel still reach ViewPager so it can finish its own drag or settle.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Advances the bounce and redraws each frame until the scroller finishes, then lets
        // ViewPager run its own scroll step.
        if (mBounceScroller.computeScrollOffset()) {
            scrollTo(mBounceScroller.getCurrX(), 0);
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    public void scrollTo(int x, int y) {
        // The vertical part is always discarded, so no caller can shift the pager vertically.
        super.scrollTo(x, 0);

    }




    /**
     * 3天视图的 Adapter，每页是一个 Calendar3DayView
     */
    private class ThreeDayPagerAdapter extends PagerAdapter {

        /**
         * Maps each page position to the view built for it, as returned by
         * getDayViewLinkedHashMap.
         */
        private LinkedHashMap<Integer, Calendar3DayView> dayViewLinkedHashMap = new LinkedHashMap<>();

        /**
         * Epoch milliseconds of the date shown at MIDDLE_POSITION; every page's dates derive from
         * it, so it must be set before any page is built.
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
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // 1. DeltaDays
            int deltaDays = DAYS_PER_PAGE * (position - MIDDLE_POSITION);

            // 2. 日期计算
            Calendar targetCalendar = Calendar.getInstance();
            // Position 502 lies two pages right of the middle, so 6 days are added to the base;
            // position 499 subtracts 3.
            targetCalendar.setTimeInMillis(mBaseTime);
            targetCalendar.add(Calendar.DAY_OF_MONTH, deltaDays); // 任意增加天数，底层自动跨月跨年！

            // 3. 自动处理 12 月→1 月，和 29 天闰年 2 月！
            int tYear = targetCalendar.get(Calendar.YEAR);
            int tMonth = targetCalendar.get(Calendar.MONTH) + 1; // 补回偏移量
            int tDay = targetCalendar.get(Calendar.DATE);


            // 步骤 1：创建自定义 View 并挂上观察者
            Calendar3DayView calendarView = new Calendar3DayView(mActivity);
            // Any change a page reports reloads every attached page from mSxxModel, so an edit in
            // one page also shows in its neighbours.
            calendarView.setChildViewChange(new Calendar3DayView.ChildViewChangeCallBack() {
                @Override
                public void onChange() {
                    updateAllData(mSxxModel);
                }
            });

            // 步骤 2：塞入数据
            calendarView.init(mActivity, mSxxModel, tYear, tMonth, tDay);
            calendarView.setHolidays(mHolidays);
            // 给页面打上位置标签，刷新时据此重新计算日期
            calendarView.setTag(position);

            // Returns false so the page still handles its own touches; once a gesture is judged
            // horizontal, each move clears any earlier request that stopped the pager from
            // intercepting, so the pager can keep the drag.
            calendarView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // 如果正在横向滑动，强制申请放开拦截（让外层的 ViewPager 可以拦截事件）
                        if (mIsHorizontalScroll) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false; // 返回 false，让事件继续被底层视图处理
                }
            });

            dayViewLinkedHashMap.put(position, calendarView);

            container.addView(calendarView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));


            return calendarView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only removes the view; instantiateItem always builds a new one rather than reusing
            // it.
            container.removeView((View) object);

        }


        public LinkedHashMap<Integer, Calendar3DayView> getDayViewLinkedHashMap() {
            return dayViewLinkedHashMap;
        }

        // 返回 POSITION_NONE：调用 notifyDataSetChanged() 时，
        // ViewPager 不复用现有页面，而是重新调用 instantiateItem 生成
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


}

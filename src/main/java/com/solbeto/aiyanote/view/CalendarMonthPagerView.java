/*
 * Shows a calendar that scrolls through months without end, using a ViewPager2 that only ever
 * holds three month pages: previous, current and next. After a page change settles,
 * processPageChange drops the page at the far end, adds the next adjacent month on the other side,
 * and jumps back to the middle page without animation. Each page is a vertical RecyclerView driven
 * by a CalendarMonthAdapter; a page's day grid is generated locally when it has none, and
 * updateMonthData can replace it after OnMonthDataLoadListener asks the host to load that month.
 * One touch listener shared by all child lists decides, per gesture, whether a vertical scroll
 * should stop ViewPager2 from taking the touch. Holidays and week-day labels are kept in list
 * instances that are handed to every month adapter.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.CalendarMonthAdapter;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.MonthlyViewGenerator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义日历View，使用ViewPager2实现月份无限滑动
 */
public class CalendarMonthPagerView extends FrameLayout  {

    
    // 当前年月
    private int mCurrentYear;
    /**
     * Month is 1-based (1 to 12), unlike java.util.Calendar: init adds 1, and processPageChange
     * copies it from the middle MonthData.
     */
    private int mCurrentMonth;
    
    // 节假日数据
    private List<HolidayBean> mHolidays = new ArrayList<>();
    
    // 星期显示
    private List<CalendarShowWeekDay> mWeekDays = new ArrayList<>();
    
    // 适配器
    private CalendarMonthPagerAdapter mAdapter;
    
    // 月份变化监听器
    private OnMonthChangeListener mOnMonthChangeListener;
    
    // 数据加载监听器
    private OnMonthDataLoadListener mOnMonthDataLoadListener;

    private FolderModel mSxxModel;

    private ViewPager2 mViewPager;
    
    // 页面缓存数据 - 存储位置0,1,2的月份数据
    private final List<MonthData> mPageData = new ArrayList<>(3);
    
    // 页面变化回调
    private PageChangeCallback mPageChangeCallback;
    
    // 滑动状态
    private boolean mIsScrolling = false;
    /**
     * -1 means no page change is pending; onPageSelected sets it while a drag is in progress, and
     * the IDLE state consumes it.
     */
    private int mPendingPosition = -1; // 待处理的目标位置
    /**
     * True when the pending selection moved to a higher index, that is, to the later month.
     */
    private boolean mPendingSwipeRight = false; // 待处理的滑动方向

    /**
     * When true, initPageData and each window shift call the load listener for the months they
     * add; refreshAllData requests loads whatever this is set to.
     */
    private boolean mAutoLoad = true;

    // 滑动方向冲突处理：角度阈值与触摸阈值倍数
    private static final float ANGLE_THRESHOLD = 30f;
    /**
     * A direction is decided only once movement passes twice the system touch slop, for example
     * 48px when the slop is 24px.
     */
    private static final float SLOP_MULTIPLIER = 2.0f;

    // 所有子RecyclerView共用的触摸监听，处理滑动方向冲突
    private final View.OnTouchListener mChildRvTouchListener = new View.OnTouchListener() {
        // Per-gesture state for the shared listener; ACTION_DOWN resets it, so each gesture starts
        // undecided.
        private float downX, downY;
        private boolean mIsDirectionConfirmed = false;
        private boolean mIsVerticalScroll = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    mIsDirectionConfirmed = false;
                    mIsVerticalScroll = false;
                    // At touch-down the parent may intercept again, so ViewPager2 can still claim
                    // a horizontal swipe that follows.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Once a direction is decided, it holds until UP or CANCEL; the angle is not
                    // checked again mid-gesture.
                    if (mIsDirectionConfirmed) {
                        if (mIsVerticalScroll) {
                            // 如果已确定是垂直滑动，则持续要求父View不要拦截
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // 如果已确定是水平滑动，我们直接放行，让ViewPager2处理
                        return false;
                    }

                    float moveDistanceX = Math.abs(event.getX() - downX);
                    float moveDistanceY = Math.abs(event.getY() - downY);

                    // 仅当移动距离超过阈值后才判断
                    if (moveDistanceX > mTouchSlop * SLOP_MULTIPLIER || moveDistanceY > mTouchSlop * SLOP_MULTIPLIER) {
                        mIsDirectionConfirmed = true; // 确认了方向
                        // Angle from the horizontal in degrees, from 0 to 90 because both
                        // distances are absolute. Example: dx=30, dy=60 gives about 63.4°, which
                        // is vertical. dx=60, dy=40 gives about 33.7°, which is above 30 but fails
                        // dy>dx, so it is horizontal. In practice dy>dx decides it.
                        double angle = Math.atan2(moveDistanceY, moveDistanceX) * 180 / Math.PI;

                        // 如果角度大于阈值，判定为垂直滑动
                        if (angle > ANGLE_THRESHOLD && moveDistanceY > moveDistanceX) {
                            mIsVerticalScroll = true;
                            // Keeps ViewPager2 from taking over while the month list scrolls
                            // vertically.
                            v.getParent().requestDisallowInterceptTouchEvent(true); // 要求父View不要拦截
                        } else {
                            mIsVerticalScroll = false;
                            v.getParent().requestDisallowInterceptTouchEvent(false); // 允许父View拦截
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears the disallow flag so the next gesture starts with normal
                    // interception.
                    v.getParent().requestDisallowInterceptTouchEvent(false); // 结束后恢复
                    mIsDirectionConfirmed = false;
                    mIsVerticalScroll = false;
                    break;
            }
            // 不消费事件，让子RecyclerView继续处理
            return false;
        }
    };
    
    // 标志位：是否正在拖动
    private boolean mIsDragging = false;

    public CalendarMonthPagerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CalendarMonthPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarMonthPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Declared after the constructors but set in init, which runs before any touch can reach the
     * child listener.
     */
    private int mTouchSlop;

    /**
     * 初始化
     */
    private void init(Context context) {

        // Base distance for the direction test in mChildRvTouchListener.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_month_pager, this, true);
        
        // 获取ViewPager2
        mViewPager = findViewById(R.id.viewPager);
        
        // 初始化当前年月
        Calendar calendar = Calendar.getInstance();
        mCurrentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to keep the 1 to 12 convention used everywhere
        // else.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;

        // 初始化星期显示数据
        mWeekDays.addAll(CalendarUtil.getCalendarShowWeekDays());
        
        // 设置适配器
        mAdapter = new CalendarMonthPagerAdapter();
        // The adapter must be attached before initPageData, which notifies it and calls
        // setCurrentItem.
        mViewPager.setAdapter(mAdapter);


        // 设置页面变化回调
        mPageChangeCallback = new PageChangeCallback();
        // This callback drives every window shift; onDestroy unregisters it.
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
        
        // 设置ViewPager2为无过度滚动模式
        mViewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        
        // 设置离屏加载页面数为3，确保有充足的缓存
        mViewPager.setOffscreenPageLimit(3);
        
        // 初始化页面数据
        initPageData();
    }
    
    /**
     * 初始化页面数据 - 构建缓存池的基础
     */
    private void initPageData() {
        // Rebuilds the three-month window around mCurrentYear/mCurrentMonth; createMonthData wraps
        // month 0 and 13 across the year boundary.
        mPageData.clear();
        
        // 创建前一个月、当前月、后一个月的数据
        mPageData.add(createMonthData(mCurrentYear, mCurrentMonth - 1)); // 前一个月
        mPageData.add(createMonthData(mCurrentYear, mCurrentMonth));     // 当前月
        mPageData.add(createMonthData(mCurrentYear, mCurrentMonth + 1)); // 后一个月
        
        // 通知适配器数据变化
        mAdapter.notifyDataSetChanged();
        
        // ViewPager默认显示当前月（位置1）
        mViewPager.setCurrentItem(1, false);
        // Asks for previous, current and next in that order. getYearMonth wraps the same way as
        // createMonthData; for example, January 2024 asks for December 2023, January 2024 and
        // February 2024.
        if(mAutoLoad) {
            // 为缓存池的三个位置都加载数据
            int[] cm = getYearMonth(mCurrentYear, mCurrentMonth);
            int[] fm = getYearMonth(mCurrentYear, mCurrentMonth - 1);
            int[] lm = getYearMonth(mCurrentYear, mCurrentMonth + 1);
            notifyLoadMonthData(fm[0], fm[1]); // 前一个月(0)
            notifyLoadMonthData(cm[0], cm[1]); // 当前月(1)
            notifyLoadMonthData(lm[0], lm[1]); // 后一个月(2)
        }


    }
    
    /**
     * 创建月份数据
     */
    private MonthData createMonthData(int year, int month) {
        // 处理月份溢出
        if (month < 1) {
            // Handles only a one-month step: month 0 of 2024 becomes December 2023, and 13 becomes
            // January of the next year. Callers pass the current month plus or minus 1, so this
            // range holds.
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        
        return new MonthData(year, month);
    }
    
    /**
     * 设置当前月份
     */
    public void setCurrentMonth(int year, int month) {
        // Does nothing for the month already shown. Otherwise the whole window is rebuilt, the
        // view snaps to the middle page and the change listener is told. The values are stored as
        // given, with no wrapping.
        if (year == mCurrentYear && month == mCurrentMonth) {
            return;
        }

        mCurrentYear = year;
        mCurrentMonth = month;
        
        // 重新初始化页面数据
        initPageData();
        
        // 通知月份变化
        if (mOnMonthChangeListener != null) {
            mOnMonthChangeListener.onMonthChanged(year, month);
        }
    }
    
    /**
     * 更新月份数据
     */
    public void updateMonthData(int year, int month, List<List<CalendarDay>> calendarData) {

        // The same list instance is cleared and refilled, so adapters that hold a reference to
        // mWeekDays see the new labels.
        if (!mWeekDays.isEmpty()) mWeekDays.clear();

            // 初始化星期显示数据
        mWeekDays.addAll(CalendarUtil.getCalendarShowWeekDays());

        // 找到对应的页面并更新数据
        for (int i = 0; i < mPageData.size(); i++) {
            MonthData pageData = mPageData.get(i);
            // Matches only if the month is still one of the three cached pages; data for a month
            // the user has scrolled away from is dropped. Three consecutive months never repeat,
            // so the first match is the only one.
            if (pageData.year == year && pageData.month == month) {
                pageData.calendarData = calendarData;
                // Marks the page as loaded; refreshAllData sets this back to true.
                pageData.needRefresh = false;
                // 通知适配器该位置的数据已更新
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    
    /**
     * 获取当前年份
     */
    public int getCurrentYear() {
        return mCurrentYear;
    }
    
    /**
     * 获取当前月份
     */
    public int getCurrentMonth() {
        return mCurrentMonth;
    }
    
    /**
     * 设置节假日数据
     */
    public void setHolidays(List<HolidayBean> holidays) {
        // Copied into the existing list, which is the instance passed to each month adapter, so
        // rebinding shows the new holidays.
        mHolidays.clear();
        if (holidays != null) {
            mHolidays.addAll(holidays);
        }
        // 更新当前显示的页面
        mAdapter.notifyItemRangeChanged(0, mPageData.size());
    }

    /**
     * 设置SxxModel数据
     * @param model 文件夹模型数据
     */
    public void setSxxModel(FolderModel model) {
        // Setting the model rebinds all three cached pages.
        mSxxModel = model;
        // 更新当前显示的页面
        mAdapter.notifyItemRangeChanged(0, mPageData.size());
    }

    /**
     * 刷新所有月份数据（标记为需要刷新）
     */
    public void refreshAllData() {
        // Re-requests every cached month through the load listener, whether or not auto-load is
        // on; replies come back through updateMonthData.
        for (MonthData monthData : mPageData) {
            monthData.needRefresh = true;
            notifyLoadMonthData(monthData.year, monthData.month);
        }
    }
    
    /**
     * 设置是否自动加载月份数据
     */
    public void setAutoLoadEnabled(boolean autoload) {
        mAutoLoad = autoload;
    }
    
    /**
     * 设置月份变化监听器
     */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.mOnMonthChangeListener = listener;
    }
    
    /**
     * 设置月份数据加载监听器
     */
    public void setOnMonthDataLoadListener(OnMonthDataLoadListener listener) {
        this.mOnMonthDataLoadListener = listener;
    }


    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener){
        // The per-page click callbacks read this field when a click happens, so setting it later
        // still reaches pages that were already created.
        mAdapter.mOnItemClickListener = listener;
    }

    public void setOnCalendarItemLongClickListener(OnCalendarItemLongClickListener listener){
        mAdapter.mOnItemLongClickListener = listener;
    }

    

    /**
     * 通知加载月份数据
     */
    private void notifyLoadMonthData(int year, int month) {
        // With no listener set, pages keep the grid that MonthlyViewGenerator makes in
        // onBindViewHolder.
        if (mOnMonthDataLoadListener != null) {
            mOnMonthDataLoadListener.onLoadMonthData(year, month);
        }
    }
    /**
     * Returns the live list, which updateMonthData clears and refills.
     */
    public List<CalendarShowWeekDay> getWeekDays() {
        return mWeekDays;
    }

    /**
     * 月份变化监听器
     */
    public interface OnMonthChangeListener {
        void onMonthChanged(int year, int month);
    }
    
    /**
     * 月份数据加载监听器
     */
    public interface OnMonthDataLoadListener {
        void onLoadMonthData(int year, int month);
    }

    public interface OnCalendarItemClickListener {
        void onItemClick(View view, CalendarDay day, Object obj, View childView);
    }
    public interface OnCalendarItemLongClickListener {
        void onItemLongClick(View view, MotionEvent ev, Object obj);
    }
    

    
    /**
     * 页面变化回调
     */
    private class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * Starts at 1 to match the setCurrentItem(1, false) in initPageData.
         */
        private int mPreviousPosition = 1; // 上一个页面位置，初始值为1（中间页面）
        
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            
            // Page changes are deferred until the pager is idle, so the window is never reshuffled
            // during a drag or settle.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                mIsScrolling = false;
                // 滑动结束，处理待处理的页面变化
                if (mPendingPosition != -1) {
                    processPageChange(mPendingPosition, mPendingSwipeRight);
                    mPendingPosition = -1;
                }
            } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // SETTLING leaves mIsScrolling unchanged, so a drag stays deferred until IDLE.
                mIsScrolling = true;
            }
        }
        
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            
            // 避免重复处理同一页面
            if (position == mPreviousPosition) {
                return;
            }
            
            // A higher index means the later month, so the window moves forward.
            boolean isSwipeRight = position > mPreviousPosition;
            
            // 如果正在滑动中，记录待处理的页面变化，滑动结束后再处理
            if (mIsScrolling) {
                // Only the latest selection is kept; it is applied when the state returns to IDLE.
                mPendingPosition = position;
                mPendingSwipeRight = isSwipeRight;
            } else {
                // 立即处理页面变化
                processPageChange(position, isSwipeRight);
            }

            mPreviousPosition = position;
        }
        
        /**
         * 处理页面变化
         */
        private void processPageChange(final int position, final boolean isSwipeRight) {
            // 更新当前年月
            MonthData currentData = mPageData.get(position);
            
            // Reads the selected page before the posted shift changes the indices.
            mCurrentYear = currentData.year;
            mCurrentMonth = currentData.month;
            
            // 通知月份变化
            if (mOnMonthChangeListener != null) {
                mOnMonthChangeListener.onMonthChanged(mCurrentYear, mCurrentMonth);
            }

            final int itemYear = mCurrentYear;
            final int itemMonth = mCurrentMonth;

            // 投递到主线程消息队列中更新缓存页数据
            mViewPager.post(() -> {
                // Runs in a later main-thread message, outside this callback, then removes one end
                // of the list and adds at the other while keeping three entries.
                if (isSwipeRight) {
                    // 向后滑动：移除第一页，在末尾追加下一个月
                    mPageData.remove(0); // 移除位置0的旧数据
                    // Example: moving to index 2 holding March 2024 removes January, leaves
                    // February and March at 0 and 1, and appends April.
                    MonthData newLastMonth = createMonthData(itemYear, itemMonth + 1);
                    mPageData.add(newLastMonth);

                    // 通知RecyclerView数据变化，它会自动处理缓存
                    mAdapter.notifyItemRemoved(0);
                    // Remove then insert mirrors the list change, so ViewPager2 keeps its existing
                    // page views instead of rebinding all three.
                    mAdapter.notifyItemInserted(2); // 通知位置2已插入

                    if(mAutoLoad) {
                        notifyLoadMonthData(newLastMonth.year, newLastMonth.month);// 加载新位置
                    }

                } else {
                    // 向前滑动：移除最后一页，在开头插入上一个月
                    mPageData.remove(mPageData.size() - 1); // 移除最后一个元素
                    // Example: moving to index 0 holding March 2024 removes May, shifts March and
                    // April to 1 and 2, and inserts February at 0.
                    MonthData newFirstMonth = createMonthData(itemYear, itemMonth - 1);
                    mPageData.add(0, newFirstMonth); // 在开头插入新月份

                    // 通知RecyclerView数据变化
                    mAdapter.notifyItemRemoved(2); // 通知位置2已删除
                    // Indices match the list after the removal at the end and the insertion at the
                    // front.
                    mAdapter.notifyItemInserted(0); // 通知位置0已插入

                    if(mAutoLoad) {
                        // 加载新插入的月份数据（位置0）
                        notifyLoadMonthData(newFirstMonth.year, newFirstMonth.month);
                    }
                }

                // 重置到当前月（位置1）
                mPreviousPosition = 1;
                // mPreviousPosition is reset to 1 first, so the onPageSelected(1) caused by this
                // jump returns early and does not shift the window again.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(1, false);
                }
            });
        }
    }
    
    /**
     * ViewPager适配器
     */
    private class CalendarMonthPagerAdapter extends RecyclerView.Adapter<CalendarMonthPagerAdapter.MonthViewHolder> {

        /**
         * Set by the outer view's setters and read when a click or long click happens.
         */
        OnCalendarItemClickListener mOnItemClickListener;
        OnCalendarItemLongClickListener mOnItemLongClickListener;
        @NonNull
        @Override
        public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a bare RecyclerView, with no layout inflated; MonthViewHolder casts it
            // back.
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置LayoutManager，并确保它的滚动方向是垂直的
            recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            // Turning off nested scrolling, with the shared touch listener, decides how vertical
            // list scrolling competes with horizontal paging.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // Keeps up to six off-screen rows bound.
            recyclerView.setItemViewCacheSize(6);

            // 这里的Listener会被所有新创建的月视图复用
            recyclerView.setOnTouchListener(mChildRvTouchListener);

            return new MonthViewHolder(recyclerView);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
            // Binds from the window list by current index, so after a shift the same holder may
            // show a different month.
            MonthData monthData = mPageData.get(position);
            // 在适配器中直接生成数据
            if(monthData.calendarData == null)
                monthData.calendarData = MonthlyViewGenerator.generateMonthCalendar(monthData.year, monthData.month);
            // A holder that was already bound keeps its CalendarMonthAdapter, so that adapter is
            // refilled rather than replaced.
            CalendarMonthAdapter adapter = (CalendarMonthAdapter) holder.recyclerView.getAdapter();

            Iterator<List<CalendarDay>> iterator = monthData.calendarData.iterator();

            while(iterator.hasNext()){

                List<CalendarDay> dayList = iterator.next();
                Iterator<CalendarDay> iterator1= dayList.iterator();
                while (iterator1.hasNext()){
                    CalendarDay calendarDay = iterator1.next();
                    calendarDay.getChunks().size();
                }
            }
            // First bind of this holder: create the month adapter with the shared holiday and
            // week-day lists, and forward its clicks to the listeners held by this adapter.
            if (adapter == null) {
                adapter = new CalendarMonthAdapter(getContext(), monthData.calendarData, mWeekDays);
                adapter.setHolidays(mHolidays);
                // Today's date with a 1-based month, read again on every bind, so a view left open
                // past midnight updates on its next rebind.
                adapter.setCurrent_day(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                adapter.setItemOnClick(new CalendarMonthAdapter.onItemClickListener() {
                    @Override
                    public void onLongClick(View view, MotionEvent ev, Object data) {
                        if(mOnItemLongClickListener != null)
                            mOnItemLongClickListener.onItemLongClick(view,ev,data);
                    }

                    @Override
                    public void onClick(View view, CalendarDay day,Object data, View childView) {
                        if(mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(view,day,data,childView);
                    }
                });
                holder.recyclerView.setAdapter(adapter);

            } else {
                // Reuses the adapter with this page's data; this is the path for recycled holders
                // and notifyItemChanged.
                adapter.setData(monthData.calendarData,mHolidays,mWeekDays);

                adapter.setCurrent_day(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


                // Redraws every row of the month adapter after its data changes.
                adapter.notifyItemRangeChanged(0, adapter.getData().size());
            }
        }

        @Override
        public int getItemCount() {
            // Matches the window list, which is three after initPageData and after each shift.
            return mPageData.size();
        }
        
        class MonthViewHolder extends RecyclerView.ViewHolder {
            RecyclerView recyclerView;

            MonthViewHolder(@NonNull View itemView) {
                super(itemView);
                // itemView is always the RecyclerView made in onCreateViewHolder, so the cast
                // holds.
                this.recyclerView = (RecyclerView) itemView;
            }
        }
    }
    
    /**
     * 月份数据内部类
     */
    private static class MonthData {
        int year;
        int month;
        List<List<CalendarDay>> calendarData;
        /**
         * True when created and after refreshAllData; updateMonthData sets it to false.
         */
        boolean needRefresh; // 是否需要刷新数据
        
        MonthData(int year, int month) {
            this.year = year;
            this.month = month;
            this.needRefresh = true;
        }
    }
    
    /**
     * 获取安全的年份月份值
     */
    private int[] getYearMonth(int year, int month) {
        // Same one-step wrap as createMonthData, but returns both values so the load requests in
        // initPageData get a valid year and month.
        int[] result = new int[2];
        int safeYear = year;
        int safeMonth = month;
        
        // 处理月份溢出
        if (safeMonth < 1) {
            safeMonth = 12;
            safeYear--;
        } else if (safeMonth > 12) {
            safeMonth = 1;
            safeYear++;
        }
        
        result[0] = safeYear;
        result[1] = safeMonth;
        return result;
    }


    /**
     * 设置是否正在拖动
     */
    public void setDragging(boolean dragging) {
        // Set by the host around its own drag operations, so that touches keep reaching the child
        // lists.
        mIsDragging = dragging;
    }
    
    /**
     * 重写onInterceptTouchEvent方法，拖动时不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果正在拖动，不拦截事件，让事件继续向下传递给子View
        if (mIsDragging) {
            // While dragging, the pager container never intercepts, even for a horizontal swipe.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    /**
     * 组件销毁时清理资源，防止内存泄漏
     */
    public void onDestroy() {
        if (mViewPager != null && mPageChangeCallback != null) {
            // Stops page changes from shifting the window after the host has finished with this
            // view.
            mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        removeCallbacks(null);
    }

}

/*
 * Shows one splash page from a SplashModel as three stacked blocks whose top margins grow with the
 * screen's spare height. The middle block is either a single image or a ViewPager2 of child pages,
 * with a header image that follows the selected child. Paging advances on its own every two
 * seconds through a main-looper handler, but only after a splash_start_scroll event arrives over
 * EventBus or the user touches the pager; each touch restarts the countdown. The page callback,
 * the auto-scroll runnable and the event handler all share mCurrentPageIndex, so scrolling resumes
 * from wherever the user left it. EventBus registration follows attach and detach.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.solbeto.aiyanote.adapter.ViewPagerChildAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.SplashModel;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.databinding.ViewSplashPageChildLayoutBinding;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashPageView extends LinearLayout {
    private static final long SCROLL_DELAY = 2000;

    /**
     * Main-looper handler that owns both the auto-scroll runnable and the delayed start posted by
     * onMessageEvent; stopAutoScroll clears everything queued on it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AutoScrollRunnable mAutoScrollRunnable = new AutoScrollRunnable();

    private ViewSplashPageChildLayoutBinding binding;
    private SplashModel model;

    /**
     * Gates both starting and the runnable's self-reposting: startAutoScroll refuses while it is
     * true, and the runnable stops rescheduling once it turns false.
     */
    private boolean isScrollRunning = false;
    private boolean isEventBusRegistered = false;
    private int mCurrentPageIndex = 0;
    private int mTotalPageCount = 0;
    private FinishedCallBack callBack;

    public SplashPageView(Context context) {
        super(context);
        initView();
    }

    public SplashPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = ViewSplashPageChildLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // A finger-down on the pager restarts the two-second countdown from now, and returning
        // false leaves the event to ViewPager2 so swiping still works; the reset only starts
        // scrolling if the model has more than one child.
        binding.vPage.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                resetAutoScroll();
            }
            return false;
        });

        binding.vPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Records the page even when the guard below returns, so a user swipe changes
                // where the next auto-scroll step starts.
                mCurrentPageIndex = position;
                if (model == null || !model.isHasChild() || position >= model.getChildModels().size()) {
                    return;
                }
                binding.ivPageHead.setImageResource(model.getChildModels().get(position).getRes1());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag keeps a view that is attached again from registering with EventBus a second
        // time.
        if (!isEventBusRegistered) {
            EventBus.getDefault().register(this);
            isEventBusRegistered = true;
        }
    }

    public void setData(SplashModel model) {
        this.model = model;
        mCurrentPageIndex = 0;
        // Cached because the runnable compares against it on every tick; with no children it is 0,
        // which the runnable treats as nothing to scroll.
        mTotalPageCount = model.isHasChild() ? model.getChildModels().size() : 0;

        float screenHeight = ScreenUtils.getScreenHeight(getContext());
        // Leftover height beyond Util.dp2px(780), divided by density; for example, a 2400 px
        // screen at density 3 with Util.dp2px(780) returning 2340 gives 20.
        float share_screen_height = (screenHeight - Util.dp2px(780)) / getResources().getDisplayMetrics().density;

        // 第一张图
        binding.iv1.setImageResource(model.getRes1());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.iv1.getLayoutParams();
        // Each of the three blocks gets its model top offset plus one third of that leftover
        // height, so the spare space is split evenly across them.
        params.topMargin = Util.dp2px(model.getRes1_top() + share_screen_height / 3f);
        binding.iv1.setLayoutParams(params);

        if (model.isHasChild()) {
            binding.vPage.setVisibility(VISIBLE);
            binding.iv2.setVisibility(GONE);
            binding.ivPageHead.setVisibility(VISIBLE);

            ViewPagerChildAdapter pagerAdapter = new ViewPagerChildAdapter(getContext(), model.getChildModels());
            binding.vPage.setAdapter(pagerAdapter);
            binding.ivPageHead.setImageResource(model.getChildModels().get(0).getRes1());
        } else {
            binding.vPage.setVisibility(GONE);
            binding.ivPageHead.setVisibility(GONE);
            binding.iv2.setVisibility(VISIBLE);
            binding.iv2.setImageResource(model.getRes2());
            // Switching to the single-image layout cancels any pending auto-scroll, since there is
            // no pager to advance.
            stopAutoScroll();
        }

        // 第二张图
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) binding.cl2.getLayoutParams();
        params2.topMargin = Util.dp2px(model.getRes2_top() + share_screen_height / 3f);
        binding.cl2.setLayoutParams(params2);

        // 第三张图
        binding.iv3.setImageResource(model.getRes3());
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) binding.iv3.getLayoutParams();
        params3.topMargin = Util.dp2px(model.getRes3_top() + share_screen_height / 3f);
        binding.iv3.setLayoutParams(params3);

        // The click listener is attached only for a final model; callBack is read at click time,
        // so setCallBack may come before or after setData.
        if (model.isFinal()) {
            binding.cl2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onFinished();
                    }
                }
            });
        }
    }

    private class AutoScrollRunnable implements Runnable {
        @Override
        public void run() {
            // Returns without rescheduling once stopped, or when there are fewer than two pages.
            if (!isScrollRunning || binding == null || mTotalPageCount <= 1) {
                return;
            }

            int nextPage = mCurrentPageIndex + 1;
            // Wraps around: with 3 pages, index 2 becomes 0.
            if (nextPage >= mTotalPageCount) {
                nextPage = 0;
            }

            // Set before setCurrentItem so the index is right even before onPageSelected fires;
            // the runnable then reposts itself for the next step.
            mCurrentPageIndex = nextPage;
            binding.vPage.setCurrentItem(nextPage, true);
            mMainHandler.postDelayed(this, SCROLL_DELAY);
        }
    }

    private void startAutoScroll() {
        // Needs a model with children, more than one page and no loop already running, so repeated
        // calls never stack runnables.
        if (model == null || !model.isHasChild() || isScrollRunning) {
            return;
        }
        if (mTotalPageCount <= 1) {
            return;
        }
        isScrollRunning = true;
        mMainHandler.postDelayed(mAutoScrollRunnable, SCROLL_DELAY);
    }

    private void stopAutoScroll() {
        isScrollRunning = false;
        // A null token drops every callback on the handler, including a delayed startAutoScroll
        // posted by onMessageEvent.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void resetAutoScroll() {
        stopAutoScroll();
        startAutoScroll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null || model == null) {
            return;
        }

        // Reacts only to the start-scroll key on a model with children: it rewinds to page 0
        // without animation, restores the first header image and calls startAutoScroll two seconds
        // later, so the first advance comes about four seconds after the event.
        if (EventKeyUtils.splash_start_scroll.equals(event.getWhat()) && model.isHasChild()) {
            stopAutoScroll();
            mCurrentPageIndex = 0;
            binding.vPage.setCurrentItem(0, false);
            binding.ivPageHead.setImageResource(model.getChildModels().get(0).getRes1());
            mMainHandler.postDelayed(this::startAutoScroll, SCROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping first ensures nothing queued on the main handler runs against a detached view.
        stopAutoScroll();

        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }

        super.onDetachedFromWindow();
    }

    public void setCallBack(FinishedCallBack callBack) {
        this.callBack = callBack;
    }
}

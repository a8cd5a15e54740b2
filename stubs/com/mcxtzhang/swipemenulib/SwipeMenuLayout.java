// Replacement for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib.SwipeMenuLayout): a row whose first
// child is the content and whose other children are menu buttons beside it, revealed by swiping
// (to the left by default); only one row is open at a time (getViewCache), a tap on open content closes it.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.solbeto.aiyanote.R;

public class SwipeMenuLayout extends ViewGroup {
    private static SwipeMenuLayout mViewCache;
    private static boolean isTouching;
    private final int mScaledTouchSlop;
    private final int mMaxVelocity;
    private int mMenuWidth;
    private boolean isSwipeEnable = true;
    private boolean isLeftSwipe = true;
    private float mLastX, mFirstX;
    private boolean isUserSwiped;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnim;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        isSwipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true);
        isLeftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true);
        a.recycle();
    }

    /** The row whose menu is open, or null. */
    public static SwipeMenuLayout getViewCache() {
        return mViewCache;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    public boolean isSwipeEnable() {
        return isSwipeEnable;
    }

    public boolean isLeftSwipe() {
        return isLeftSwipe;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        isLeftSwipe = leftSwipe;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setClickable(true);
        int height = 0, contentWidth = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i == 0) contentWidth = child.getMeasuredWidth();
            else mMenuWidth += child.getMeasuredWidth();
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), right = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(left, getPaddingTop(), left + w, getPaddingTop() + child.getMeasuredHeight());
                left += w;
            } else if (isLeftSwipe) {
                child.layout(left, getPaddingTop(), left + w, getPaddingTop() + child.getMeasuredHeight());
                left += w;
            } else {
                child.layout(right - w, getPaddingTop(), right, getPaddingTop() + child.getMeasuredHeight());
                right -= w;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) return super.dispatchTouchEvent(ev);
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isUserSwiped = false;
                if (isTouching) return false;
                isTouching = true;
                mLastX = mFirstX = ev.getRawX();
                // Unlike the library, this stub has no iOS mode that blocks touches on other rows
                // while the open one closes.
                if (mViewCache != null && mViewCache != this) {
                    mViewCache.smoothClose();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float gap = mLastX - ev.getRawX();
                if (Math.abs(gap) > 10 || Math.abs(getScrollX()) > 10) getParent().requestDisallowInterceptTouchEvent(true);
                scrollBy((int) gap, 0);
                int min = isLeftSwipe ? 0 : -mMenuWidth, max = isLeftSwipe ? mMenuWidth : 0;
                scrollTo(Math.max(min, Math.min(max, getScrollX())), 0);
                mLastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(ev.getRawX() - mFirstX) > mScaledTouchSlop) isUserSwiped = true;
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                float vx = mVelocityTracker.getXVelocity();
                int open = isLeftSwipe ? getScrollX() : -getScrollX();
                if (Math.abs(vx) > 1000) {
                    if ((vx < 0) == isLeftSwipe) smoothExpand();
                    else smoothClose();
                } else if (open > mMenuWidth * 0.3f) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                isTouching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mFirstX) > mScaledTouchSlop) return true;
                break;
            case MotionEvent.ACTION_UP:
                boolean onContent = isLeftSwipe ? ev.getX() < getWidth() - getScrollX() : ev.getX() > -getScrollX();
                if (getScrollX() != 0 && Math.abs(getScrollX()) > mScaledTouchSlop && onContent) {
                    smoothClose();
                    return true;
                }
                if (isUserSwiped) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void smoothExpand() {
        mViewCache = this;
        animateTo(isLeftSwipe ? mMenuWidth : -mMenuWidth);
    }

    public void smoothClose() {
        if (mViewCache == this) mViewCache = null;
        animateTo(0);
    }

    /** Closes the open row at once, without animation. */
    public void quickClose() {
        if (this == mViewCache) {
            if (mAnim != null) mAnim.cancel();
            mViewCache.scrollTo(0, 0);
            mViewCache = null;
        }
    }

    private void animateTo(int x) {
        if (mAnim != null) mAnim.cancel();
        mAnim = ValueAnimator.ofInt(getScrollX(), x);
        mAnim.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        mAnim.setDuration(300);
        mAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this == mViewCache) {
            mViewCache.quickClose();
        }
        super.onDetachedFromWindow();
    }
}

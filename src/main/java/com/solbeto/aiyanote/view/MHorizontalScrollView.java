package com.solbeto.aiyanote.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

/**
 * Scrolls horizontally and, while a drag is at either end of the content, shifts its first child
 * left a little on each move event to give a stretch effect. On finger up, the child is laid back
 * out at its original bounds with a short translate animation. normalRt stores those bounds and
 * also acts as the flag for whether a shift is in effect: empty means none. Touches get this
 * handling only if a child was present at inflate time.
 */
public class MHorizontalScrollView extends HorizontalScrollView {

    //私有成员
    private static final int deltaX = 1;//位移速度
    /**
     * Only the first child is tracked; if there was no child at inflate time it stays null and
     * touches go straight to super.
     */
    private View view;//子view
    private Rect normalRt = new Rect();//初始左上右下

    public MHorizontalScrollView(Context context) {
        super(context);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //获取子view
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (getChildCount() > 0) {
            view = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (view != null) {
            onTouchEventImpl(ev);
        }

        // The custom handling does not consume the event; the normal scroll handling still runs
        // after it.
        return super.onTouchEvent(ev);
    }

    /**
     * 处理onTouch事件
     */
    private void onTouchEventImpl(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            //各种挪动
            case MotionEvent.ACTION_MOVE:
                //左右偏移
                scrollBy(deltaX, 0);
                // On every move the view scrolls by deltaX (1px to the right, whatever the drag
                // direction). Only at an edge are the original bounds recorded, once, and the
                // child moved 1px left.
                if (isLayoutMove()) { //超出范围
                    //记录初始状态
                    if (normalRt.isEmpty()) {
                        normalRt.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    }

                    //移动view
                    view.layout(view.getLeft() - deltaX, view.getTop(), view.getRight() - deltaX, view.getBottom());
                }

                break;

            //抬起
            case MotionEvent.ACTION_UP:
                //还原
                if (isNeedAnimation()) {
                    // Runs only if a shift was recorded during this gesture.
                    animationImpl();
                }
                break;
        }
    }

    //回到初始位置
    private void animationImpl() {
        TranslateAnimation ta = new TranslateAnimation(view.getLeft(), normalRt.left, 0, 0);
        ta.setDuration(50);
        view.startAnimation(ta);

        //回到初始位置
        view.layout(normalRt.left, normalRt.top, normalRt.right, normalRt.bottom);

        //清理
        normalRt.setEmpty();
    }

    /**
     * 是否需要动画
     */
    private boolean isNeedAnimation() {
        return !normalRt.isEmpty();
    }

    /**
     * 判断子View是否需要跟着移动
     *
     * @return true:需要移动，false:不需要移动
     */
    private boolean isLayoutMove() {
        // This is the maximum scroll offset; for example, a 1000px child in a 400px view gives
        // 600, so the check is true at scrollX 0 or 600. It is false whenever the content fits,
        // since the result is 0 or less.
        int scrollView = view.getMeasuredWidth() - getWidth();
        int sx = getScrollX();

        if (scrollView <= 0) {
            return false;
        }

        if (sx == 0 || sx == scrollView) {
            return true;
        }

        return false;
    }
}

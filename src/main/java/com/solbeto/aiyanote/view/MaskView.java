/*
 * Draws a translucent dark layer over its whole area and leaves one rectangle unpainted. The
 * rectangle comes either from setPopupRect or from the target view's position, which is measured
 * once after the target's next layout pass. Whichever of these is set last is what onDraw uses.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 半透明蒙版视图，用于新手引导镂空（目标 View）和 PopupWindow 区域。
 *
 * - targetView：覆盖全屏，使用目标 View 的屏幕区域作为镂空区（onGlobalLayout 后更新一次）
 * - setPopupRect：手动设置镂空矩形（如 PopupWindow 的显示区域）
 */
public class MaskView extends View {

    private Paint mPaint;
    private Path mPath;
    private RectF mTargetRect;
    private View mTargetView;

    public MaskView(Context context) {
        super(context);
        init();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        // Black with partial alpha, so content underneath stays visible.
        mPaint.setColor(0xCC000000);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
        setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
    }

    /**
     * 设置目标 View，自动根据目标位置生成镂空。
     * 通过 onGlobalLayout 在布局完成后获取目标坐标。
     */
    public void setTargetView(View target) {
        mTargetView = target;
        if (target != null) {
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs after layout, so the target's size and position are known; this
                    // replaces any rectangle set earlier by setPopupRect.
                    updateTargetRect();
                    invalidate();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removing the listener here means later layout changes do not move the
                        // cut-out.
                        mTargetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mTargetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    private void updateTargetRect() {
        if (mTargetView == null) return;
        int[] location = new int[2];
        mTargetView.getLocationOnScreen(location);
        int[] self = new int[2];
        getLocationOnScreen(self);
        location[0] -= self[0];
        location[1] -= self[1];
        // Coordinates local to this view. A 200x80 target at screen (40, 300), with this view at
        // screen (0, 0), gives the rectangle (40, 300, 240, 380).
        mTargetRect = new RectF(
                location[0],
                location[1],
                location[0] + mTargetView.getWidth(),
                location[1] + mTargetView.getHeight()
        );
    }

    /**
     * Takes effect on the next draw; a later target layout pass overwrites it.
     */
    public void setPopupRect(RectF rect) {
        mTargetRect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;

        mPath.reset();
        // The outer rectangle is clockwise and the cut-out counter-clockwise, so under the default
        // winding fill rule they cancel inside the cut-out and that area stays unpainted.
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);

        // With no rectangle, only the outer one is filled and the whole view is dimmed.
        if (mTargetRect != null) {
            mPath.addRect(mTargetRect, Path.Direction.CCW);
            mPaint.setXfermode(null);
        } else {
            mPaint.setXfermode(null);
        }

        canvas.drawPath(mPath, mPaint);
    }
}

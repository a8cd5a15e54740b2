/*
 * Draws a fixed caption centred in the view as light gray text, then draws it again through a
 * moving blue gradient so a highlight band keeps sweeping across it as a loading indicator. A
 * ValueAnimator started in the constructor feeds the offset field and invalidates the view on each
 * frame. onDraw rebuilds the shader from that offset every time. While visible, the view claims
 * every touch so views beneath it cannot be used, and detaching from the window cancels the
 * animator.
 */
package com.solbeto.aiyanote.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class TextLoadingView extends View {
    private final String loadText;
    private final Paint bgTextPaint;
    private final Paint gradientTextPaint;
    /**
     * Size in pixels, shared by both paints so the gray layer and the gradient layer line up
     * exactly.
     */
    private final float textSize = 50f; // 根据需要调整
    private ValueAnimator animator;
    /**
     * Runs from 0 to 2. Multiplied by the text width, it shifts the gradient window one text width
     * per unit.
     */
    private float offset = 0; // 用于控制渐变显示的偏移量
    public TextLoadingView(Context context) {
        this(context,null);
    }

    public TextLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadText="好用便签";
        // 初始化背景文字画笔
        bgTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgTextPaint.setTextSize(textSize);

        bgTextPaint.setColor(0xFFe5e5e5);
        bgTextPaint.setTextAlign(Paint.Align.LEFT);
        bgTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        // 设置字间距（letterSpacing）
      bgTextPaint.setLetterSpacing(0.05f);

        // 设置斜体效果 - 通过倾斜X轴创建斜体错觉
       bgTextPaint.setTextSkewX(-0.05f);

       bgTextPaint.setFakeBoldText(false); // 不使用假粗体

        // 初始化渐变文字画笔
        gradientTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientTextPaint.setTextSize(textSize);

        gradientTextPaint.setTextAlign(Paint.Align.LEFT);
        gradientTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        // 设置字间距（letterSpacing）
        gradientTextPaint.setLetterSpacing(0.05f);

        // 设置斜体效果 - 通过倾斜X轴创建斜体错觉
        gradientTextPaint.setTextSkewX(-0.05f);// 负值为向右倾斜，
        // 初始化动画
        startGradientAnimation();
    }
    // 启动渐变动画
    private void startGradientAnimation() {
        // The gradient window is one text width wide and starts one width left of the text. At 0
        // it lies wholly left of the text, at 1 it covers the text, and at 2 it lies wholly right,
        // so each second the band enters, crosses and leaves.
        animator = ValueAnimator.ofFloat(0, 2); // 从0到2，确保动画完整
        animator.setDuration(1000); // 动画持续时间
        animator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        animator.setInterpolator(new LinearInterpolator()); // 线性插值
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate(); // 刷新视图
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算文字居中位置
        float textWidth = bgTextPaint.measureText(loadText);
        float x = (getWidth() - textWidth) / 2;
        // Subtracting half of ascent plus descent moves the baseline so the glyphs' vertical
        // middle sits at the centre. For example, height 100, ascent -46 and descent 12 give y =
        // 50 + 17 = 67.
        float y = getHeight() / 2f - (bgTextPaint.ascent() + bgTextPaint.descent()) / 2;

        // 绘制背景文字（浅灰色）
        canvas.drawText(loadText, x, y, bgTextPaint);

        // 创建从左到右移动的渐变效果，移动到右边界后立即回到左边
        LinearGradient gradient = new LinearGradient(
                x - textWidth + offset * textWidth,  // 使渐变从左边界外开始
                0,
                x + offset * textWidth,  // 渐变结束位置
                0,
                new int[]{0x00000000, 0xFF4A90E2, 0xFF5CC8FF, 0x00000000},
                new float[]{0f, 0.4f, 0.6f, 1f},
                Shader.TileMode.CLAMP
        );

        // Transparent end stops with CLAMP leave text outside the window invisible on this layer,
        // so only the band around 40% to 60% shows blue. For example, x 50, width 200 and offset 1
        // place the window at 50..250 and the brightest band at 130..170.
        gradientTextPaint.setShader(gradient);
        // 绘制顶层渐变文字
        canvas.drawText(loadText, x, y, gradientTextPaint);
    }

    // 添加 onTouchEvent 方法来处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果视图可见，就拦截触摸事件，使父布局无法接收
        if (getVisibility() == VISIBLE) {
            // Consuming every event while visible blocks taps on the content underneath for as
            // long as loading is shown.
            return true; // 返回true表示事件已被消费，不会传递给父布局
        }
        return super.onTouchEvent(event);
    }

    // 可见时视为可点击
    @Override
    public boolean isClickable() {
        // 在loading期间的行为
        if (getVisibility() == VISIBLE) {
            // Reports clickable while visible, consistent with onTouchEvent consuming all touches
            // in that state.
            return true;
        }
        return super.isClickable();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 释放资源，防止内存泄漏
        if(animator!=null){
            // Stops the infinite repeat so update callbacks no longer invalidate a view that has
            // left the window.
            animator.cancel();
        }
    }
    // 设置自定义字体
    public void setTypeface(Typeface typeface) {
        // Both paints must change together or the gradient layer would no longer line up with the
        // gray one. measureText in onDraw picks up the new width on the next frame.
        bgTextPaint.setTypeface(typeface);
        gradientTextPaint.setTypeface(typeface);
        invalidate();
    }

}

/*
 * Draws a filled, anti-aliased circle in one colour and reports an intrinsic size that exactly
 * fits it, so a view using that size shows the whole circle; alpha and colour filter changes go to
 * the same Paint that draws it.
 */
package com.solbeto.aiyanote.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ShapeDrawable;

public class CircleDrawable extends ShapeDrawable {
    private Paint mPaint = new Paint();
    private int mRadio;
    public CircleDrawable(int radio, int color){
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mRadio = radio;
    }

    @Override
    public void draw(Canvas canvas){
        // The centre is (radius, radius) from the canvas origin rather than from getBounds(), so
        // the circle always fills the top-left 2r by 2r square; radius 10 draws into 0..20 on both
        // axes.
        canvas.drawCircle(this.mRadio, this.mRadio, this.mRadio, this.mPaint);
    }

    @Override
    public void setAlpha(int alpha){
        this.mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter){
        this.mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth(){
        return this.mRadio*2;
    }

    @Override
    public int getIntrinsicHeight(){
        return this.mRadio*2;
    }

    @Override
    public int getOpacity() {
        // Translucent, since the pixels outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Centres a bitmap span on its line's text rather than on the baseline. getSize rewrites the
 * line's font metrics so they span the image around the text's centre. draw translates the canvas
 * to the same centre before drawing. Both methods compute that centre from the paint's ascent and
 * descent, so they stay in agreement.
 */
package com.elririx.richeditor.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the line's text instead of sitting on the baseline. A line holding
 * a taller image grows around the text's centre.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    /**
     * Returns rect.right as the advance width, which is the image width when the bounds start at x
     * 0. The metrics are filled only when fm is non-null, because layout passes null when it needs
     * the width alone.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // Centre of the text relative to the baseline, for example ascent -30 and descent 10
            // give fontHeight 40 and centerY -10. A 60-pixel image then gets ascent -40 and bottom
            // 20, so the line grows from 40 to 60 pixels around -10.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            // top and bottom are set equal to ascent and descent so that both the inner and outer
            // line extents cover the image.
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        // save and restore keep the translation from leaking into whatever draws on this canvas
        // after the span.
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and (descent + ascent) / 2 is the text centre measured from it; half
        // the bounds bottom (the height when top is 0) is subtracted. For example, y 100, ascent
        // -30, descent 10 and a 60-pixel image give transY 60, so the image spans 60 to 120 around
        // the text centre at 90.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}

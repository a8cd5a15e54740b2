/*
 * getSize widens the line's font metrics around the font's centre when the drawable is taller than
 * the text, and draw places the drawable on that same centre, measured from the baseline.
 */
package com.solbeto.aiyanote.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Icon (a drawable resource) aligned with the vertical centre of the text around it rather than
 * its baseline; the line keeps the text's height when the icon is smaller.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // fm is null when only the width is asked for. Otherwise it is set so the line fits the
        // drawable. For example, ascent -30 and descent 10 give fontHeight 40 and a centre of -10.
        // A 60 px drawable then sets ascent -40 and descent 20, while a 30 px drawable keeps -30
        // and 10.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            if (drHeight > fontHeight) {
                int centerY = pfm.ascent + fontHeight / 2;
                fm.ascent = centerY - drHeight / 2;
                fm.descent = centerY + drHeight / 2;
            } else {
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The advance width is the bounds' right edge, which equals the drawable's width when its
        // bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The baseline plus the text's centre offset, minus half the drawable's height. With y
        // 100, ascent -30 and descent 10 the centre is 90, so a 20 px drawable is drawn from 80 to
        // 100.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}

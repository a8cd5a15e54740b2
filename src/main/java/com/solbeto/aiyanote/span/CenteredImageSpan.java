/*
 * Draws the span's drawable centred between the line's top and bottom instead of resting on the
 * baseline.
 */
package com.solbeto.aiyanote.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Small image drawn centred on the text line (e.g. the image marker in a list row's text).
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Splits the free height equally above and below: top 0, bottom 40 and a 20 px drawable
        // give an offset of 10. save and restore keep the translation from affecting later
        // drawing.
        int transY = top + (bottom - top - d.getBounds().height()) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}

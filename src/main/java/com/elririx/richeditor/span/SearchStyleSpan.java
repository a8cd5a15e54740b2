/*
 * Style span whose text is measured as bold but drawn with fake bold, stroke width and typeface
 * style reset to normal. The layout therefore reserves bold-width space while the glyphs look
 * regular.
 */
package com.elririx.richeditor.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

public class SearchStyleSpan extends StyleSpan {
    private boolean bold;
    public SearchStyleSpan(int style,boolean bold) {
        super(style);
        this.bold = bold;
    }

    //绘制时使用普通字体，测量时按粗体计算
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(false);
        ds.setStrokeWidth(0);
        ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.NORMAL));
    }


    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setFakeBoldText(true);
        super.updateMeasureState(paint);
    }

}

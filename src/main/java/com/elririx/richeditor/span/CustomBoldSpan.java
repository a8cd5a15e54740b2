/*
 * Character style that switches fake bold on or off through a mutable flag. It can also replace
 * every other CustomBoldSpan over a range with itself. A span built with false turns fake bold off
 * for its range rather than leaving the paint unchanged.
 */
package com.elririx.richeditor.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Log;

public class CustomBoldSpan extends CharacterStyle implements UpdateAppearance {
    /**
     * Read each time the text is drawn, so a change made through setBold shows only once the text
     * is redrawn.
     */
    private boolean isBold;
    public CustomBoldSpan(boolean isBold){
        this.isBold = isBold;
    }
    public void setBold(boolean isBold){
        this.isBold = isBold;
    }
    public boolean isBold(){
        return this.isBold;
    }
    @Override
    public void updateDrawState(TextPaint textPaint) {
        if(isBold){
            textPaint.setFakeBoldText(true);
        }else {
            textPaint.setFakeBoldText(false);
        }
    }

    /**
     * Drops every CustomBoldSpan in start..end, then applies this span to start..end.
     */
    public void applyToText(SpannableStringBuilder span, int start, int end) {
        // Spans that only partly overlap start..end are removed whole, so their styling outside
        // the range is lost as well.
        CustomBoldSpan[] spans = span.getSpans(start, end,CustomBoldSpan.class);
        Log.i("样式","样式是什么-----------"+spans.length);
        for(CustomBoldSpan boldSpan:spans)
            span.removeSpan(boldSpan);
        // With EXCLUSIVE_EXCLUSIVE, text typed at either edge stays outside the span.
        span.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

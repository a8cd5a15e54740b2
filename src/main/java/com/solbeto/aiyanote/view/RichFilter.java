/*
 * Makes newly typed text take on the editor's current formatting. As an InputFilter, each
 * insertion passes through filter, which copies the incoming text into a SpannableStringBuilder
 * and adds a span for each style that the linked RichEditorView has switched on. The style state
 * (colors, size, bold, italic, underline, strikethrough) lives in public fields of that view and
 * is only read here, so setRichEditorView must run before the filter sees any input.
 */
package com.solbeto.aiyanote.view;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class RichFilter implements InputFilter {
    /**
     * Source of the active style flags; it is null until setRichEditorView is called, and
     * applyStyleToRange reads it without a null check.
     */
    private RichEditorView mEditText;

    @Override//过滤的时候走这，把当前样式应用到输入的文字上
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // dest, dstart and dend are ignored, because the styling depends only on the view's
        // current flags and not on the text around the insertion point.
        return applyStyleToRange(source, start, end);
    }

    public RichEditorView getRichEditorView() {
        return mEditText;
    }

    public void setRichEditorView(RichEditorView mEditText) {
        this.mEditText = mEditText;
    }

    private SpannableStringBuilder applyStyleToRange(CharSequence source, int start, int end) {
        // Spans cover start..end only and use SPAN_EXCLUSIVE_EXCLUSIVE, so they do not grow when
        // text is later typed at their edges; each new insertion gets its own styling from this
        // filter instead.
        SpannableStringBuilder ssb = new SpannableStringBuilder(source); // 基于输入的source构建
        // A color of 0 means no color is chosen, so no span is added. Each guard below also skips
        // its style when the source already carries a span of that type overlapping the range, for
        // example pasted text that kept its own color.
        if(mEditText.currentTextColor!=0) {
            ForegroundColorSpan[] fSpans = ssb.getSpans(start, end, ForegroundColorSpan.class);
            if (fSpans == null || fSpans.length == 0) {
                //设置选择的字体颜色
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(mEditText.currentTextColor);
                // 1.前景色
                ssb.setSpan(foregroundSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if(mEditText.currentBgColor!=0) {
            // 2. 背景色
            BackgroundColorSpan[] bSpans = ssb.getSpans(start, end, BackgroundColorSpan.class);
            if (bSpans == null || bSpans.length == 0) {
                //设置选择的字体背景颜色
                BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(mEditText.currentBgColor);
                ssb.setSpan(backgroundColorSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Example: a current size of 20 adds AbsoluteSizeSpan(sp2px(20)), while a size of 16 adds
        // nothing and the text keeps the editor's base size.
        if(mEditText.currentTextSize!=16) {//默认字号是16，默认字号不需要用AbsoluteSizeSpan处理
            // 3.字体大小
            AbsoluteSizeSpan[] fontSpans = ssb.getSpans(start, end, AbsoluteSizeSpan.class);
            if (fontSpans == null || fontSpans.length == 0) {
                //设置选择的字号大小
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(
                        mEditText.sp2px(mEditText.currentTextSize));
                ssb.setSpan(absoluteSizeSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        /*
         * // 5.设置粗体
		 */
        if (mEditText.isBold) {
            // Bold and italic share the StyleSpan class, so existence is tested by style value. An
            // ITALIC span in the range does not stop a BOLD span from being added.
            boolean isExist = false;
            StyleSpan[] styleSpans = ssb.getSpans(start,
                    end, StyleSpan.class);
            for (StyleSpan styleSpan : styleSpans) {
                if (styleSpan.getStyle() == Typeface.BOLD) {
                    isExist = true;
                }
            }
            if (!isExist) {
                StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                ssb.setSpan(styleSpan2, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        /*
         * // 6.设置斜体
         */

        if (mEditText.isItalic) {
            boolean isExist = false;
            StyleSpan[] styleSpans = ssb.getSpans(start,
                    end, StyleSpan.class);
            for (StyleSpan styleSpan : styleSpans) {
                if (styleSpan.getStyle() == Typeface.ITALIC) {
                    isExist = true;
                }
            }
            if (!isExist) {
                StyleSpan styleSpan2 = new StyleSpan(
                        Typeface.ITALIC);
                ssb.setSpan(styleSpan2, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        /*
         * // 7.设置下划线
         */

        if (mEditText.isUnderline) {
            // Underline and strikethrough have their own span classes, so any overlapping span of
            // that class is enough to skip adding another.
            UnderlineSpan[] styleSpans = ssb.getSpans(start,
                    end, UnderlineSpan.class);
            if (styleSpans == null || styleSpans.length == 0) {
                UnderlineSpan styleSpan2 = new UnderlineSpan();
                ssb.setSpan(styleSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        /*
         * // 8.设置删除线
         *
         */

        if (mEditText.isStrikeThrough) {
            StrikethroughSpan[] styleSpans = ssb.getSpans(
                    start, end, StrikethroughSpan.class);
            if (styleSpans == null || styleSpans.length == 0) {
                StrikethroughSpan styleSpan2 = new StrikethroughSpan();
                ssb.setSpan(styleSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Returning a non-null value makes the framework use this builder as the replacement text
        // instead of the unfiltered source.
        return ssb;
    }
}

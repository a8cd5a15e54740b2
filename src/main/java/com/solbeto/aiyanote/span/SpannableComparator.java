/*
 * Decides whether two editable texts match in both characters and formatting. areStylesEqual first
 * checks for nulls and compares the plain text. It then asks getSpanInfos to collect, from each
 * text, only the spans whose exact class is one of seven recognised style types, each with its
 * start, end and class. The two lists are walked in step, pairing spans by index, and each pair
 * must share class, range and the attribute value that class carries.
 */
package com.solbeto.aiyanote.span;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.elririx.richeditor.span.NoteSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析比较文本，传入两个Editable类型即可，除了内容，加粗字体，背景颜色等样式也会比较
 */
public class SpannableComparator {

    /**
     * Returns true when both are null and false when only one is. Because the texts must be equal,
     * spannable1's length also bounds spannable2. Example: "ab" with a bold StyleSpan over 0–2 in
     * both texts gives one entry each, with equal class, style and range, so the result is true.
     * Moving the second span to 0–1 fails the range check at the end of the loop.
     */
    public static boolean areStylesEqual(Editable spannable1, Editable spannable2) {
        if (spannable1 == null && spannable2 == null)
            return true;
        if (spannable1 == null || spannable2 == null)
            return false;
        if (!spannable1.toString().equals(spannable2.toString()))
            return false;

        int length = spannable1.length();
        List<SpanInfo> spanInfos1 = getSpanInfos(spannable1, 0, length);
        List<SpanInfo> spanInfos2 = getSpanInfos(spannable2, 0, length);

        if (spanInfos1.size() != spanInfos2.size())
            return false;

        // Spans are paired by their index in each getSpans result, so matching spans must come
        // back in the same order from both texts to be compared with each other.
        for (int i = 0; i < spanInfos1.size(); i++) {
            SpanInfo info1 = spanInfos1.get(i);
            SpanInfo info2 = spanInfos2.get(i);

            // Class equality is checked first, so each paired instanceof test below sees the same
            // span class on both sides. StrikethroughSpan and UnderlineSpan carry no value here
            // and are compared only by class and range.
            if (!info1.type.equals(info2.type))
                return false;

            if (info1.span instanceof CharacterStyle) {
                CharacterStyle styleSpan1 = (CharacterStyle) info1.span;
                CharacterStyle styleSpan2 = (CharacterStyle) info2.span;

                if (styleSpan1 instanceof ForegroundColorSpan && styleSpan2 instanceof ForegroundColorSpan) {
                    int color1 = ((ForegroundColorSpan) styleSpan1).getForegroundColor();
                    int color2 = ((ForegroundColorSpan) styleSpan2).getForegroundColor();
                    if (color1 != color2)
                        return false;
                }

                if (styleSpan1 instanceof BackgroundColorSpan && styleSpan2 instanceof BackgroundColorSpan) {
                    int color1 = ((BackgroundColorSpan) styleSpan1).getBackgroundColor();
                    int color2 = ((BackgroundColorSpan) styleSpan2).getBackgroundColor();
                    if (color1 != color2)
                        return false;
                }

                if (styleSpan1 instanceof AbsoluteSizeSpan && styleSpan2 instanceof AbsoluteSizeSpan) {
                    int size1 = ((AbsoluteSizeSpan) styleSpan1).getSize();
                    int size2 = ((AbsoluteSizeSpan) styleSpan2).getSize();
                    if (size1!= size2)
                        return false;
                }

                if (styleSpan1 instanceof NoteSpan && styleSpan2 instanceof NoteSpan) {
                    String path1 = ((NoteSpan) styleSpan1).getPath();
                    String path2 = ((NoteSpan) styleSpan2).getPath();
                    if (!path1.equals(path2))
                        return false;
                }


                // Each style is reduced to two flags, each true only when the style equals
                // Typeface.BOLD or Typeface.ITALIC exactly, and the pair differs when either flag
                // differs.
                if (styleSpan1 instanceof StyleSpan && styleSpan2 instanceof StyleSpan) {
                    int style1 = ((StyleSpan) styleSpan1).getStyle();
                    int style2 = ((StyleSpan) styleSpan2).getStyle();
                    boolean bold1 = (style1 == Typeface.BOLD);
                    boolean bold2 = (style2 == Typeface.BOLD);
                    boolean italic1 = (style1 == Typeface.ITALIC);
                    boolean italic2 = (style2 == Typeface.ITALIC);

                    if (bold1 != bold2 || italic1 != italic2)
                        return false;
                }
            }

            // Range is checked after the attribute checks, and any mismatch in class, value or
            // position returns false at the first differing pair.
            if (info1.start != info2.start || info1.end != info2.end)
                return false;
        }

        return true;
    }

    private static List<SpanInfo> getSpanInfos(Editable spannable, int start, int end) {
        List<SpanInfo> spanInfos = new ArrayList<>();
        // Requesting Object.class returns every span overlapping the range, including ones of
        // unrecognised types, which the name filter below drops.
        Object[] spans = spannable.getSpans(start, end, Object.class);
        for (Object span : spans) {
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            Class<?> spanType = span.getClass();

            // Matching on the exact class name admits only these seven classes; a subclass of any
            // of them has a different name and is left out of the comparison.
            if (spanType.getName().equals("android.text.style.StyleSpan")
                    || spanType.getName().equals("android.text.style.BackgroundColorSpan")
                    || spanType.getName().equals("android.text.style.AbsoluteSizeSpan")
                    || spanType.getName().equals("android.text.style.StrikethroughSpan")
                    || spanType.getName().equals("android.text.style.UnderlineSpan")
                    || spanType.getName().equals("android.text.style.ForegroundColorSpan")
                    || spanType.getName().equals("com.elririx.richeditor.span.NoteSpan")) {
                spanInfos.add(new SpanInfo(spanStart, spanEnd, spanType, span));
            }
        }
        return spanInfos;
    }

    /**
     * Holds one kept span with the range and class read from its text at collection time.
     */
    private static class SpanInfo {
        int start;
        int end;
        Class<?> type;
        Object span;

        SpanInfo(int start, int end, Class<?> type, Object span) {
            this.start = start;
            this.end = end;
            this.type = type;
            this.span = span;
        }
    }
}

/*
 * Caps the length an edit would leave in the field at max characters: an over-long edit shows a
 * toast and is dropped. The first filter call always passes and clears isIgnore.
 * countTextWithoutImageSpans counts the non-whitespace characters less one per NoteSpan.
 */
package com.solbeto.aiyanote.inputfilter;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.solbeto.aiyanote.untils.ToastUtil;
import com.elririx.richeditor.span.NoteSpan;

public class InPutMaxLengthFilter implements InputFilter {
    /**
     * Stays 0 until setMax is called, so after the first edit any non-empty result is rejected.
     */
    private long max = 0;
    private boolean isIgnore = true;

    public void setMax(long max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SpannableStringBuilder builder = new SpannableStringBuilder(dest);
        // Applies the edit to a copy of dest, so with 8 chars and 2 replaced by 5, length is 11.
        builder.replace(dstart, dend, source, start, end);

        // 替换后的总字符数，首次输入不做限制
        int length = builder.length();
        if (!isIgnore && length > max) { //字符长度超过限制
            ToastUtil.show("最大字数不能超过" + max + "个字");
            return "";
        }

        isIgnore = false;

        return source;
    }

    public int countTextWithoutImageSpans(SpannableStringBuilder builder) {
        int length = builder.toString().replaceAll("\\s+", "").length();
        CharacterStyle[] imageSpans = builder.getSpans(0, builder.length(), CharacterStyle.class);
        int num = 0;
        for (CharacterStyle imageSpan : imageSpans) {
            if (imageSpan instanceof NoteSpan) {
                num += 1;
            }
        }
        return length - num;
    }
}

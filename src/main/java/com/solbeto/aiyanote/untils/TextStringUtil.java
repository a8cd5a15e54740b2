/*
 * Builds coloured search-result text: the keyword is matched literally and ignoring case, and
 * every match gets its own colour span.
 */
package com.solbeto.aiyanote.untils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Search result text.
 */
public class TextStringUtil {

    /**
     * The text with every occurrence of the keyword (any case) coloured.
     */
    public static SpannableString matcherSearchTitle(String text, String keyword) {
        if (text == null) {
            text = "";
        }
        SpannableString s = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        // Pattern.quote makes characters such as '.' or '(' in the keyword match themselves.
        // Matches do not overlap: 'aa' in 'aaa' is coloured once.
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8A00")), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}

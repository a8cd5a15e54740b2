/*
 * Returns null from filter, which tells Android to accept every edit unchanged.
 */
package com.solbeto.aiyanote.view;

import android.text.InputFilter;
import android.text.Spanned;

public class SpanInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}

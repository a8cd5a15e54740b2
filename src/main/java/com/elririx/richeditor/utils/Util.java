/*
 * Converts dp to pixels by multiplying by the display density; the added 0.5 makes the int cast
 * round to the nearest value for non-negative input.
 */
package com.elririx.richeditor.utils;

import android.content.Context;

/**
 * Unit conversions for the rich editor.
 */
public class Util {

    /**
     * dp to pixels at the display density, rounded, e.g. 16 dp at density 3.0 gives 48.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

/*
 * Reads the display width from the DisplayMetrics of the context's resources; the value is in
 * pixels, not dp.
 */
package com.elririx.richeditor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measurements for the rich editor.
 */
public class ScreenUtils {

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}

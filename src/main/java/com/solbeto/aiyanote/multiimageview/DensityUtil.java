/*
 * Converts a pixel size to sp using the display's scaledDensity.
 */
package com.solbeto.aiyanote.multiimageview;

import android.content.Context;

/**
 * Unit conversions for MultiImageView.
 */
public class DensityUtil {

    /**
     * Pixels to sp at the display's font scale, rounded.
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds half up for non-negative input: 45 px at scale 2 gives
        // 22.5 + 0.5, which is 23.
        return (int) (pxValue / fontScale + 0.5f);
    }
}

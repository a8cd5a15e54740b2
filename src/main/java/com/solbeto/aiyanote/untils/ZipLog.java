/*
 * Writes debug logs under one tag only when config has switched the static flag on, which starts
 * off.
 */
package com.solbeto.aiyanote.untils;

import android.util.Log;

final class ZipLog {

    private static final String TAG = "ZipLog";
    private static boolean DEBUG = false;

    static void config(boolean debug) {
        DEBUG = debug;
    }

    static void debug(String text) {
        if (DEBUG) {
            Log.d(TAG, text);
        }
    }
}

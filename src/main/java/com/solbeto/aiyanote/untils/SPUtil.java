/*
 * Wraps one SharedPreferences file so the rest of the app reads and writes settings through static
 * calls without holding a Context. Every call looks the file up again through getSp, which takes
 * the application context from BaseApplication. Writes use apply, so the next read sees the new
 * value at once while the disk write finishes in the background.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbeto.aiyanote.BaseApplication;

/**
 * SharedPreferences of the application context, one file for the whole app. Missing keys read as
 * "", false, 0 and 0L; getNullString is the one reader that gives null for a missing key.
 */
public class SPUtil {
    /**
     * The default preferences file of the package, so PreferenceManager sees the same values.
     */
    private static SharedPreferences getSp() {
        Context context = BaseApplication.getContext();
        // When getContext gives null, the application instance itself serves as the Context.
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A key stored under another type, for example as an int, makes this throw
        // ClassCastException instead of returning the default.
        return getSp().getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    /**
     * Lets callers tell a missing key from a stored empty string.
     */
    public static String getNullString(String key) {
        return getSp().getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getSp().getInt(key, 0);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return getSp().getLong(key, 0L);
    }

    public static boolean contains(String key) {
        return getSp().contains(key);
    }
}

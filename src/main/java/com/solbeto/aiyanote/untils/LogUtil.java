/*
 * Static wrappers over android.util.Log for the info, error, warning and debug levels, each with a
 * default-tag and an explicit-tag overload.
 */
package com.solbeto.aiyanote.untils;

import android.util.Log;

/**
 * Description: 打印工具类
 */
public class LogUtil {

    private static String tag = "打印日志";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }


    public static void i(Object msg) {
        // Concatenating with "" turns any object into text, so a null message logs as "null".
        Log.i(tag, msg + "");
    }

    public static void e(Object msg) {
        Log.e(tag, msg + "");
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(Object msg) {
        Log.w(tag, msg + "");
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void d(Object msg) {
        Log.d(tag, msg + "");
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

}

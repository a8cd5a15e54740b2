/*
 * Shows short Toast messages for the app. Most methods position the toast at screen centre, and
 * the methods without a context use the application object.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.solbeto.aiyanote.BaseApplication;

public class ToastUtil {
    public static void show(Context context, Object o) {
        // Concatenating with an empty string turns any object into text, and a null value shows as
        // "null".
        Toast toast = Toast.makeText(context, o + "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Object o) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), o + "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public static void showDev() {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), "开发中 敬请期待", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public static void showHttpError() {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), "网络请求失败", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Meant for a thread that has no Looper yet. Looper.prepare throws if the thread already has
     * one, and Looper.loop blocks the calling thread until its looper quits.
     */
    public static void showLooper(Context context, String text) {
        Looper.prepare();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Looper.loop();
    }

    /**
     * Despite its name, it sets up no Looper and uses the long duration.
     */
    public static void showLooper(String text) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 下面弹出
     */
    public static void showBottom(Object o) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), o + "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }
}

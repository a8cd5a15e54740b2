/*
 * Guesses the device's vendor system. Each check reads a vendor-specific system property through
 * getProp, and most also fall back to matching Build.MANUFACTURER, so either signal is enough. The
 * checks are independent and are computed again on every call.
 */
package com.solbeto.aiyanote.untils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the device runs, from its build properties and manufacturer.
 */
public class RomUtil {

    private static String getProp(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // failure, including a blocked lookup, yields "" and reads as the property being
            // absent.
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean manufacturerIs(String... names) {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        for (String name : names) {
            // The match is on the whole name and ignores case: "HUAWEI" matches huawei, but
            // "HUAWEI Device" does not.
            if (name.equalsIgnoreCase(m)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui")) || manufacturerIs("huawei", "honor");
    }

    public static boolean isMiui() {
        // Unlike the other checks, MIUI is detected from the property alone, with no manufacturer
        // fallback.
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom")) || manufacturerIs("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getProp("ro.vivo.os.version")) || manufacturerIs("vivo");
    }

    public static boolean is360() {
        // Only the manufacturer is checked here; no property is read.
        return manufacturerIs("360", "qiku");
    }
}

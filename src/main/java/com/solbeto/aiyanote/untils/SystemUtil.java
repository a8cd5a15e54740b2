/*
 * Static helpers that query the device or open system screens; each stands alone with no shared
 * state. The vendor checks read Build fields, or hidden system classes through reflection, and
 * answer false or an empty string when those are missing. The settings helpers build Intents that
 * are either returned to the caller or started from the given Activity.
 */
package com.solbeto.aiyanote.untils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solbeto.aiyanote.BaseApplication;

import java.lang.reflect.Method;

/**
 * Device facts (time, version, vendor, night mode) and the keyboard, vibration and settings pages.
 */
public class SystemUtil {

    /**
     * Current time in microseconds, the unit of create_at, update_at, done_at and top_at.
     */
    public static long getlongcurrentTimeMillis() {
        // The clock has millisecond resolution and is multiplied by 1000, so the last three digits
        // are always zero.
        return System.currentTimeMillis() * 1000;
    }

    /**
     * Current time in milliseconds as text, used for local note, item and file ids.
     */
    public static String getcurrentTimeMillis() {
        // Two ids made within the same millisecond are equal.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A short vibration as feedback of a long press.
     */
    public static void setVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator, or without the service, get no feedback and no error.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from Android 8 (O). Earlier versions use the older duration-only
        // call; both vibrate for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(50);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        if (view == null) {
            return;
        }
        // The view must be focusable and hold focus, because the input method shows only for the
        // focused view. SHOW_IMPLICIT marks the request as not made directly by the user, so the
        // system may decline it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding needs the window token of the view's window. Flag 0 hides the keyboard
            // however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, reached by reflection. Any failure,
            // including blocked access, yields an empty string, which callers read as not set.
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * HarmonyOS reports "harmony" as the OS brand of com.huawei.system.BuildEx.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is static, so the class object passed as receiver is ignored. Throwable
            // is caught because a missing class can also surface as an Error.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return osBrand != null && "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isHuaweiDevice() {
        // Compares the manufacturer name only, so it is true for both brands whatever OS they run,
        // unlike isHarmonyOs.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Same rule as the storage check of Util.getpermission: nothing to ask from Android 10 on.
     */
    public static boolean getStoragePermission(Activity activity) {
        // When a permission is missing, both are requested, and the answer arrives in the
        // Activity's onRequestPermissionsResult with request code 2, while Util.getpermission uses
        // 1. A false return means that answer is still to come.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 2);
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the system is in dark mode.
     */
    public static boolean getSystemIsNight(Context context) {
        // Masks uiMode to its night bits; UI_MODE_NIGHT_UNDEFINED counts as not night.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static String getLocalVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be absent from the manifest, so null becomes an empty string, the
            // same as the not-found case.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A tablet has a large or extra large screen layout.
     */
    public static boolean isPad(Context context) {
        // SIZE_XLARGE has a larger value than SIZE_LARGE, so both pass, while normal and small
        // layouts do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Read through the application instance, so no Context is needed. A null from the system
        // becomes an empty string.
        String id = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The vendor's auto-start page where one is known and installed, otherwise the app's details
     * page.
     */
    public static Intent getAutostartSettingIntent(Activity activity) {
        // The lower-cased manufacturer picks one vendor's auto-start screen. Unknown vendors leave
        // component null and go straight to the details page.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        ComponentName component = null;
        switch (manufacturer) {
            case "xiaomi":
                component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "huawei":
            case "honor":
                component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "oppo":
                component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
                component = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            case "meizu":
                component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                break;
            default:
                break;
        }
        if (component != null) {
            Intent intent = new Intent();
            intent.setComponent(component);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A vendor screen is returned only if some activity resolves it, since that package or
            // class may be absent on the device. Otherwise the code falls through to the details
            // page.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                return intent;
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks the height up by name among the framework's resources. When no such dimension
        // exists the result is 0, so callers must accept a zero inset.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void openNotificationSettingsForApp(Activity activity) {
        Intent intent = new Intent();
        // The per-app notification page exists from Android 8 (O) and takes the package as an
        // extra. Earlier versions open the app's details page, which takes it as a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}

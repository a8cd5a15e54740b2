// Replacement for the XXPermissions library (com.hjq.permissions): builder that checks and requests
// runtime permissions through the Android permission API and reports granted/denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) if (!permissions.contains(name)) permissions.add(name);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor i = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        Activity activity = findActivity(context);
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(context, all.toArray(new String[0]))) {
            i.grantedPermissionRequest(activity, all, all, true, callback);
            i.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            List<String> denied = new ArrayList<>();
            for (String p : all) if (!isGranted(context, p)) denied.add(p);
            i.deniedPermissionRequest(activity, all, denied, false, callback);
            return;
        }
        i.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            for (String p : platformPermissions(name)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> names) {
        return isGranted(context, names.toArray(new String[0]));
    }

    /** Opens the app's system settings page, where the user can grant permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions list is ignored here, and this stub always opens the app details page,
        // while the library picks a settings page suited to the permissions asked for.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /** The platform permissions that stand for a requested one on this Android version. */
    static List<String> platformPermissions(String permission) {
        boolean storage = Permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Permission.WRITE_EXTERNAL_STORAGE.equals(permission);
        if (storage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Arrays.asList(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO);
        }
        if (Permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Collections.singletonList(Permission.READ_EXTERNAL_STORAGE);
        }
        return Collections.singletonList(permission);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface): push is a hosted service
// that is not rebuilt here; this lets the app start and run, never registers and delivers nothing.
// The notification checks use the real system settings.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class JPushInterface {
    private JPushInterface() {
    }

    /**
     * Ignores the flag, whereas the real SDK uses it to turn on its debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setKeepLongConnInBackground(Context context, boolean keep) {
    }

    /** Empty: without the push service the device is never registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** 1 when the app may post notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

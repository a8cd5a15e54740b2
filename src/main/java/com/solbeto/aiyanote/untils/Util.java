/*
 * Static helpers that share little state. The login and VIP checks read flags stored through
 * SPUtil. The unit and date helpers convert numbers for display, and the file helpers copy and
 * name files. getRandomString and getSignatrue build the nonce and the signature sent with
 * requests. The only fields are the character table and SecureRandom used for nonces, and the time
 * of the last accepted click for isFastClick, which every caller in the process shares.
 */
package com.solbeto.aiyanote.untils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.key.KeyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * General helpers: empty checks, login/VIP gates read from SPUtil, units, dates, files and the
 * request signature.
 */
public class Util {

    /**
     * True for a null or empty value: nothing stored, no server id, no team id.
     */
    public static boolean isLocal(String str) {
        // Callers use it for ids and stored values alike. A string of spaces is not empty here.
        return str == null || str.length() == 0;
    }

    /**
     * An int counts as unset when it is 0.
     */
    public static boolean isLocal(int value) {
        return value == 0;
    }

    /**
     * Reads the login flag written by the login screens and cleared on logout.
     */
    public static boolean isLogin() {
        return SPUtil.getBoolean(KeyUtil.isLogin);
    }

    /**
     * Logged in with a paid role that has not expired (the same rule as RoleCheckUtil.isVip).
     */
    public static boolean isVip() {
        return RoleCheckUtil.isVip();
    }

    /**
     * Logged in with one of the two VIP roles ("vip", "life_vip") and is_expired not "on". Items of
     * such an account are reminded by the server, so no local alarm is set for them.
     */
    public static boolean isVips() {
        // Checked in order: not logged in, a role other than the two named ones, and an expired
        // flag each give false. A missing is_expired reads as an empty string and so counts as not
        // expired.
        if (!isLogin()) {
            return false;
        }
        String role = SPUtil.getString(KeyUtil.role);
        if (!"vip".equals(role) && !"life_vip".equals(role)) {
            return false;
        }
        return !"on".equals(SPUtil.getString(KeyUtil.is_expired));
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 11 dp at
        // density 1.5 is 16.5, and 16.5 + 0.5 gives 17.
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2px(float dp) {
        // Uses the application's display metrics, for callers without a Context.
        return dp2px(BaseApplication.getInstance(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way in reverse: 17 px at density 1.5 is 11.33, and adding 0.5 gives 11.
        return (int) (px / scale + 0.5f);
    }

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Letters and digits, used as the request Nonce.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn evenly from the 62 in RANDOM_CHARS. Length 0 gives an empty
            // string, and a negative length makes the StringBuilder constructor throw.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Signature header: lowercase hex SHA-256 of the parts joined in the given order (url, session
     * id, timestamp, nonce, then the body when there is one). Order matters; nothing is sorted.
     */
    public static String getSignatrue(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Null parts are skipped, so a null part and an empty part produce the same signature.
            // Parts are joined with no separator.
            if (part != null) {
                sb.append(part);
            }
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps a negative byte such as -1 from sign-extending, so it
                // prints as 'ff'. Each byte always gives two digits, 64 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks whether to log in; the positive button opens the login screen.
     */
    public static void showLoginDialog(Activity activity, String msg) {
        // A finishing Activity can no longer show a window, so the dialog is skipped instead.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", (dialog, which) -> {
                    Intent intent = new Intent();
                    // The login Activity is named by its class name under the package, so a
                    // missing declaration shows up only at run time, when startActivity throws.
                    intent.setClassName(activity, activity.getPackageName() + ".activity.LoginActivity");
                    activity.startActivity(intent);
                })
                .show();
    }

    /**
     * Shows a new team's join code with a button that copies it.
     */
    public static void showTeamCodeDialog(Activity activity, String teamCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The positive button copies the code through copyText, which also shows the confirmation
        // toast.
        new AlertDialog.Builder(activity)
                .setTitle("团队创建成功")
                .setMessage("入团口令：" + teamCode)
                .setNegativeButton("关闭", null)
                .setPositiveButton("复制口令", (dialog, which) -> copyText(teamCode))
                .show();
    }

    /**
     * Storage access for saving and exporting files. From Android 10 on the app writes only to its
     * own external files directory, which needs no permission. Before that, the read/write
     * permissions are requested when missing and false is returned until they are granted.
     */
    public static boolean getpermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // When a permission is missing, both are requested, and the answer arrives in the
                // Activity's onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return false;
            }
        }
        return true;
    }

    public static boolean fileIsExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Timestamps come in seconds (10 digits), milliseconds (13) or microseconds (16); this scales
     * any of them to milliseconds.
     */
    private static long toMillis(long time) {
        // Zero and negative times give 0, the epoch.
        if (time <= 0) {
            return 0;
        }
        // Scales by powers of ten until the value has 13 digits. A 10-digit seconds value gains
        // three zeros, and a 16-digit microsecond value loses its last three digits. Other lengths
        // are scaled too, so an 11-digit value is multiplied by 100.
        int digits = String.valueOf(time).length();
        while (digits > 13) {
            time /= 10;
            digits--;
        }
        while (digits < 13) {
            time *= 10;
            digits++;
        }
        return time;
    }

    private static String format(long time, String pattern) {
        // Makes a new SimpleDateFormat on each call, since one instance must not be used by
        // several threads at once. The device's locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(toMillis(time)));
    }

    /**
     * yyyy/MM/dd HH:mm:ss, the form new note titles and done times use.
     */
    public static String stampToDate(long time) {
        return format(time, "yyyy/MM/dd HH:mm:ss");
    }

    public static String stampToDate(String time) {
        if (isLocal(time)) {
            return "";
        }
        try {
            // Surrounding spaces are trimmed first. A string that is not a number comes back as
            // given, so text that is already formatted passes through unchanged.
            return stampToDate(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * yyyy/MM/dd HH:mm, with the year, for the item time lines.
     */
    public static String ShowYearstampToDate(long time) {
        return format(time, "yyyy/MM/dd HH:mm");
    }

    /**
     * MM/dd HH:mm, the short form of the notification list.
     */
    public static String TodostampToDate(long time) {
        return format(time, "MM/dd HH:mm");
    }

    /**
     * The start date of a repeating item (constant_at, "yyyy-MM-dd HH:mm" or "yyyy-MM-dd") in the
     * ShowYearstampToDate form.
     */
    public static String getConstant_atString(StandBysChildBean bean) {
        String constantAt = bean.getConstant_at();
        if (isLocal(constantAt)) {
            return "";
        }
        try {
            // The full pattern is tried first because SimpleDateFormat accepts a matching prefix.
            // A date-only value fails it and is then reformatted without a time. A value matching
            // neither pattern is returned unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(constantAt);
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(constantAt);
                return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
            } catch (ParseException ex) {
                return constantAt;
            }
        }
    }

    /**
     * Days of a month, month counted from 1.
     */
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field; without it, today's day of month could push a short month
        // into the next one before the maximum is read. February of a leap year gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static void hintKbTwo(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Only the view that has focus gives the window token to hide with. HIDE_NOT_ALWAYS leaves
        // open a keyboard the user opened explicitly.
        if (imm != null && view != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static long lastClickTime;

    /**
     * True when called again within 500 ms of the last accepted click.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Repeated clicks inside the window do not move lastClickTime, so the 500 ms count from
        // the last accepted click. If the clock has gone backwards, now is smaller, the click is
        // accepted and the time resets.
        if (now - lastClickTime < 500 && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void copyFile(String oldPath, String newPath) {
        copyFiles(new File(oldPath), new File(newPath));
    }

    public static void copyFiles(File source, File target) {
        if (source == null || !source.exists()) {
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing parent folders are created, and an existing target is overwritten from the
            // start.
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void gotoAppSetting() {
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an Activity from the application context, not from an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Escapes text for a JSON string literal.
     */
    public static String stringEscape(String src) {
        if (src == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * The file name after the last "/".
     */
    public static String getPicNameFromPath(String path) {
        if (path == null) {
            return "";
        }
        // Without any '/', lastIndexOf gives -1, so the whole path comes back. A path ending in
        // '/' gives an empty name.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static int floatToInt(float value) {
        // Rounds half up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }

    /**
     * The label in the accent red, followed by the text.
     */
    public static void setHtmlExplain(TextView textView, String label, String text) {
        // label and text go into the HTML unescaped, so any tags or entities in them are
        // interpreted.
        String html = "<font color=\"#FF5A5A\">" + label + "</font>" + text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    /**
     * Registers a receiver for the app's own broadcasts; from Android 13 on other apps can't reach it.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED exists from Android 13; older versions register with the plain
            // call.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            // The toast shows only when the clipboard service is available.
            ToastUtil.show("复制成功");
        }
    }
}

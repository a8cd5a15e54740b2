/*
 * Hooks into the permission library's interceptor calls. launchPermissionRequest adds a banner to
 * the activity's content view before the default request runs, and finishPermissionRequest takes
 * it out again. The banner field is the only state and carries the view from the first call to the
 * second.
 */
package com.solbeto.aiyanote.interceptor;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Tells the user why a permission is asked: while the system request is open, a banner at the top
 * of the screen shows the purpose given here (e.g. "导出...申请存储权限"). The banner goes when the
 * request is over.
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    private final String description;
    private TextView banner;

    public PermissionInterceptor(String description) {
        this.description = description;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // The banner is added before the default request starts, so it is already on screen when
        // the request begins.
        showBanner(activity);
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                        OnPermissionCallback callback) {
        // Only a banner that is still attached is removed. Clearing the field afterwards makes a
        // repeated finish call do nothing.
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    private void showBanner(Activity activity) {
        // No banner is made for a null or empty description or a finishing activity; the field
        // then stays null and finish has nothing to remove.
        if (description == null || description.isEmpty() || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        banner = new TextView(activity);
        banner.setText(description);
        banner.setTextColor(Color.WHITE);
        banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        banner.setBackgroundColor(Color.parseColor("#CC333333"));
        // 12 dp in pixels, for example 36 px at density 3; the cast truncates any fraction.
        int padding = (int) (12 * density);
        banner.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(banner, params);
    }
}

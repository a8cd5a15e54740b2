/*
 * Sets the colour of a screen's status bar and whether its icons are drawn dark, either from the
 * stored night flag or from values the caller gives.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solbeto.aiyanote.key.KeyUtil;

/**
 * Status bar colour and icon tone of a screen.
 */
public class StatusBarHelper {
    private static StatusBarHelper instance;

    public static StatusBarHelper getInstance() {
        // The instance is created on the first call. It holds no state, so every caller gets the
        // same behaviour.
        if (instance == null) {
            instance = new StatusBarHelper();
        }
        return instance;
    }

    /**
     * The app's default: black with light icons at night, white with dark icons by day.
     */
    public void setStatusBar(Activity activity) {
        boolean night = SPUtil.getBoolean(KeyUtil.isNight);
        setStatusBar(activity, Color.parseColor(night ? "#000000" : "#FFFFFF"),
                night ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * systemUiVisibility is 0 for light icons or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) for dark
     * ones.
     */
    public void setStatusBar(Activity activity, int color, int systemUiVisibility) {
        Window window = activity.getWindow();
        // The window draws its own system bar backgrounds only with this flag, and
        // setStatusBarColor has no effect without it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // This replaces all visibility flags of the decor view, so any other flag set earlier is
        // cleared.
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }
}

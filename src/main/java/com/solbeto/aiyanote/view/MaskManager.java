/*
 * Keeps at most one full-screen MaskView on top of an Activity's content area. showMask first
 * clears any existing mask through hideMask. It then builds a new mask with an optional target
 * view and, for a popup that is showing, a cut-out rectangle, and adds it as the content's last
 * child so it draws above the rest.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 蒙版视图的统一生命周期管理。
 * 同一时间只保留一个蒙版：调用时挂到 Activity 的 content 顶层。
 */
public class MaskManager {

    /**
     * The mask now attached, or null when there is none; hideMask needs the activity whose content
     * holds it.
     */
    private static MaskView sMaskView;

    /**
     * 显示蒙版。targetView 指定要镂空的目标（可为 null）。
     * 调用方也可以额外传 PopupWindow，以其显示区域作为镂空区。
     */
    public static void showMask(Activity activity, View targetView, PopupWindow popupWindow) {
        // Removing the old mask first keeps only one attached at a time.
        hideMask(activity);

        sMaskView = new MaskView(activity);
        sMaskView.setTargetView(targetView);

        if (popupWindow != null && popupWindow.isShowing()) {
            int[] location = new int[2];
            popupWindow.getContentView().getLocationOnScreen(location);
            int[] origin = new int[2];
            activity.findViewById(android.R.id.content).getLocationOnScreen(origin);
            // Converts screen coordinates to content-relative ones: popup content at screen (100,
            // 500), with content at (0, 72), gives (100, 428).
            location[0] -= origin[0];
            location[1] -= origin[1];
            RectF popupRect = new RectF(location[0], location[1],
                    location[0] + popupWindow.getContentView().getWidth(),
                    location[1] + popupWindow.getContentView().getHeight());
            sMaskView.setPopupRect(popupRect);
        }

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(sMaskView, lp);
    }

    /**
     * 隐藏并移除蒙版。
     */
    public static void hideMask(Activity activity) {
        if (sMaskView != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.removeView(sMaskView);
            sMaskView = null;
        }
    }
}

/*
 * Turns XCoreDialog into a side panel. The XSideAnimator for the chosen side slides the content in
 * and out. The window is made transparent, pinned to that edge and the top, sized to 80% of the
 * screen width and full height, and closed by a touch outside.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zennolia.xdialog.anim.XSideAnimator;
import com.zennolia.xdialog.core.XCoreDialog;

/**
 * Drawer-like dialog: a full-height panel on the left or right edge of the screen that slides in
 * from that edge and closes on a tap outside it.
 */
public abstract class XSideDialog extends XCoreDialog {

    public XSideDialog(Activity activity, XSideAnimator.Orientation orientation) {
        super(activity, new XSideAnimator(orientation));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity((orientation == XSideAnimator.Orientation.LEFT ? Gravity.START : Gravity.END) | Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The size is applied again on each start, from the screen width measured then; on a
            // 1080 px wide screen the panel is 864 px.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}

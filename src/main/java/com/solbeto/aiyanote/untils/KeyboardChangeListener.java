/*
 * Detects the soft keyboard showing and hiding from layout passes of the decor view. The
 * constructor registers this object for every global layout, and each pass compares the bottom of
 * the visible frame with the root height. Only a change of the stored state is reported, so
 * repeated layouts while the keyboard stays up cause no calls.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible frame: when more than a quarter of the screen is covered from
 * below, the soft keyboard is taken as shown. The listener hears only changes.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View contentView;
    private KeyBoardListener keyBoardListener;
    private boolean isShow = false;

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        // Registered in the constructor and never removed by this class, so it keeps receiving
        // layouts for as long as the decor view's tree observer does.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = contentView.getRootView().getHeight();
        int keyboardHeight = screenHeight - rect.bottom;
        // Example: root height 2000 and visible bottom 1200 give 800, which is over 500, so the
        // keyboard counts as shown. A navigation bar of 120 stays under the quarter and counts as
        // hidden. A zero height before the first layout never counts as shown.
        boolean show = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        if (show != isShow) {
            isShow = show;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }
}

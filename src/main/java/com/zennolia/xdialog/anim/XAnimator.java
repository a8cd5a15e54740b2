/*
 * Contract an XCoreDialog uses to animate its content; the dialog really closes only when
 * animateDismiss runs onEnd.
 */
package com.zennolia.xdialog.anim;

import android.view.View;

/**
 * Animates a dialog's content in when it shows and out before it goes. animateDismiss must call
 * onEnd when the content is out, so the dialog can close.
 */
public interface XAnimator {

    void animateShow(View content);

    void animateDismiss(View content, Runnable onEnd);
}

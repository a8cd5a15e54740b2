/*
 * Moves content horizontally by translationX over 250 ms, from the chosen screen side to its
 * resting place and back; outside gives the off-screen offset.
 */
package com.zennolia.xdialog.anim;

import android.view.View;

/**
 * Slides a dialog's content in from one side of the screen and back out to it.
 */
public class XSideAnimator implements XAnimator {

    public enum Orientation {
        LEFT, RIGHT
    }

    private static final long DURATION = 250;

    private final Orientation orientation;

    public XSideAnimator(Orientation orientation) {
        this.orientation = orientation;
    }

    private float outside(View content) {
        // Before the first layout the width is 0, so the screen width is used to push the content
        // fully off; LEFT makes the offset negative.
        int width = content.getWidth() > 0 ? content.getWidth() : content.getResources().getDisplayMetrics().widthPixels;
        return orientation == Orientation.LEFT ? -width : width;
    }

    @Override
    public void animateShow(View content) {
        content.setTranslationX(outside(content));
        content.animate().translationX(0).setDuration(DURATION).setListener(null).start();
    }

    @Override
    public void animateDismiss(View content, Runnable onEnd) {
        content.animate().translationX(outside(content)).setDuration(DURATION)
                .withEndAction(onEnd).start();
    }
}

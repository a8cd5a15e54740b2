/*
 * Base dialog whose content is inflated in onCreate from getImplLayoutResId and handed to
 * initDialogContent. onStart runs the animator's show, and dismiss defers the real close until the
 * animator's end callback. The dismissing flag is set when an animated dismiss begins and reset on
 * each start, so one showing runs at most one dismiss animation.
 */
package com.zennolia.xdialog.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zennolia.xdialog.anim.XAnimator;

/**
 * Base of the xdialog dialogs: the subclass names its layout (getImplLayoutResId) and fills the
 * inflated content (initDialogContent). An XAnimator, when given, animates the content in on show
 * and out on dismiss. onDestroy runs once the dialog is gone.
 */
public abstract class XCoreDialog extends Dialog {

    private final XAnimator animator;
    private View contentView;
    private boolean dismissing;

    public XCoreDialog(Context context) {
        this(context, null);
    }

    public XCoreDialog(Context context, XAnimator animator) {
        super(context);
        this.animator = animator;
    }

    protected abstract int getImplLayoutResId();

    protected abstract void initDialogContent(View contentView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutResId(), null, false);
        setContentView(contentView);
        initDialogContent(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissing = false;
        if (animator != null && contentView != null) {
            animator.animateShow(contentView);
        }
    }

    @Override
    public void dismiss() {
        // With no animator, before onCreate has made the content, or when not showing, the dialog
        // closes at once.
        if (animator == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        // The end action calls Dialog's own dismiss, bypassing this override, which would return
        // early because dismissing is set.
        animator.animateDismiss(contentView, XCoreDialog.super::dismiss);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever the dialog closes, so onDestroy runs on each dismissal, not once
        // per object.
        onDestroy();
    }

    /**
     * Called when the dialog has gone; subclasses release what they hold.
     */
    protected void onDestroy() {
    }
}

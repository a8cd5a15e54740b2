/*
 * Shows a loading dialog whose text view displays the caller's message, or a default loading
 * message when that message is null or empty. The message can be set before or after the content
 * view exists.
 */
package com.zennolia.xdialog.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennolia.xdialog.R;
import com.zennolia.xdialog.anim.XAnimator;
import com.zennolia.xdialog.core.XCoreDialog;

/**
 * <pre>
 *     @Description: 加载对话框
 * </pre>
 */
public class XLoadingDialog extends XCoreDialog {

    /**
     * The message is kept here so that `initDialogContent` can apply it later when `setText` runs
     * first.
     */
    private String text;
    private TextView textView;

    public XLoadingDialog(Context context) {
        super(context);
        // Only this constructor stops outside touches from cancelling the dialog; the animator
        // constructor keeps the base dialog's setting.
        setCanceledOnTouchOutside(false);
    }

    public XLoadingDialog(Context context, XAnimator animator) {
        super(context, animator);
    }

    @Override
    protected int getImplLayoutResId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initDialogContent(View contentView) {
        textView = findViewById(R.id.tvText);
        textView.setText(TextUtils.isEmpty(text) ? "正在加载..." : text);
    }

    public void setText(String text) {
        this.text = text;
        // The view is still null until `initDialogContent` runs, so an early call only stores the
        // text.
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(text) ? "正在加载..." : text);
        }
    }
}

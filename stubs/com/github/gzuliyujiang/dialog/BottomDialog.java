// Replacement for AndroidPicker's dialog (com.github.gzuliyujiang.dialog.BottomDialog): a dialog at
// the bottom of the screen, full width; the constructor builds the content (createContentView, then
// initView), so subclasses can use it right after super(activity).
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

public abstract class BottomDialog extends Dialog {
    protected Activity activity;
    protected View contentView;

    public BottomDialog(@NonNull Activity activity) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.activity = activity;
        setCanceledOnTouchOutside(true);
        contentView = createContentView();
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    @NonNull
    protected abstract View createContentView();

    /** Finds the views of the content; called once, right after createContentView. */
    protected void initView() {
    }
}

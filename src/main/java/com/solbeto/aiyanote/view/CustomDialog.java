/*
 * Wraps a Dialog using the my_dialog style and one inflated layout. Its setters write straight
 * into the views, and the remaining methods pass show, dismiss, cancelable and the dismiss
 * listener through to the Dialog. The buttons do nothing until a click listener is set, and
 * neither button closes the dialog by itself. Each listener must therefore call dismiss whenever
 * it wants the dialog to close.
 */
package com.solbeto.aiyanote.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solbeto.aiyanote.R;

/**
 * Title, message and two buttons (cancel and confirm). It holds its Dialog rather than extending
 * it, so setOnCancelListener takes only the cancel button's click listener and a lambda passed to
 * it is never ambiguous with Dialog's own cancel listener.
 */
public class CustomDialog {
    /**
     * The only window; all views are looked up once in the constructor, so the setters work before
     * or after show.
     */
    private final Dialog dialog;
    private TextView tv, title;
    private Button button_cancel, button_exit;
    /**
     * Divider between the two buttons.
     */
    private View center_view;

    public CustomDialog(Context context) {
        dialog = new Dialog(context, R.style.my_dialog);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.constom_dialog_layout, null);
        // The message is the view with id title, the heading the one with id Tv_title.
        tv = view.findViewById(R.id.title);
        title = view.findViewById(R.id.Tv_title);
        button_cancel = view.findViewById(R.id.btn_cancel);
        button_exit = view.findViewById(R.id.btn_exit);
        center_view = view.findViewById(R.id.center_view);
        dialog.setContentView(view);
    }

    public void setbutton_cancel(String content) {
        button_cancel.setText(content);
    }

    /**
     * button_exit is the confirm button.
     */
    public void setbutton_exit(String content) {
        button_exit.setText(content);
    }

    public void setTv(String content) {
        tv.setText(content);
    }

    /**
     * A message with clickable spans; taps on them work and leave no highlight.
     */
    public void setSpTv(SpannableStringBuilder content) {
        tv.setText(content);
        // A transparent highlight hides the colour painted behind a pressed ClickableSpan.
        tv.setHighlightColor(dialog.getContext().getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod, the spans' onClick is never called.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows or hides the cancel button together with the divider beside it.
     */
    public void setCancelVis(boolean visibility) {
        button_cancel.setVisibility(visibility ? View.VISIBLE : View.GONE);
        center_view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setTitleShow(boolean visibility) {
        title.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setTitleTv(String content) {
        title.setText(content);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        button_cancel.setOnClickListener(listener);
    }

    public void setOnExitListener(View.OnClickListener listener) {
        button_exit.setOnClickListener(listener);
    }

    /**
     * Exposes the inner dialog's Window so callers can size or place it.
     */
    public Window getWindow() {
        return dialog.getWindow();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * False also keeps the back key and outside taps from cancelling the dialog.
     */
    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    /**
     * Fires on every dismissal, whether it comes from a button listener's dismiss call or from
     * cancelling.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }
}

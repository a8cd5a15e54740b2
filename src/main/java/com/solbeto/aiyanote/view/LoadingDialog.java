/*
 * Shows a modal spinner with one message. The Builder collects the message and two cancel flags,
 * then create constructs the dialog and applies them before returning it unshown. The constructor
 * is private, so the Builder is the only way in. The message TextView is found once at
 * construction and kept, so updateMessage can change it any time after create.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbeto.aiyanote.R;

/**
 * Spinner with a message, built through LoadingDialog.Builder. The message can be changed while it
 * shows (e.g. a download count).
 */
public class LoadingDialog extends Dialog {

    private final TextView tvText;

    private LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        tvText = view.findViewById(R.id.tvText);
        setContentView(view);
    }

    public void updateMessage(String message) {
        tvText.setText(message);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both cancel flags default to true, so an unconfigured dialog closes on back and on a
         * touch outside.
         */
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.updateMessage(message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}

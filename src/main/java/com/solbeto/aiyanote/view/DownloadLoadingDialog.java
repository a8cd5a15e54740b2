/*
 * Wraps a loading layout in a styled dialog and keeps its text view so callers can change the
 * message.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbeto.aiyanote.R;

public class DownloadLoadingDialog extends Dialog {
    private Context mContext;
    private Drawable drawable;
    private TextView tipTextView;

    public DownloadLoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        this.mContext = context;
        tipTextView = v.findViewById(R.id.tvText);
        setContentView(v);
    }

    /**
     * Writes straight to the text view found in the constructor, so it works before or after
     * show().
     */
    public void setText(String text) {
        tipTextView.setText(text);
    }
}

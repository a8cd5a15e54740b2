/*
 * Shows a two-button confirmation dialog for saving one image. The confirm button hands the image
 * URL given at construction to the registered ChoseInterFace, and the cancel button closes the
 * dialog.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbeto.aiyanote.R;

import java.util.List;

public class SavePictureDialog extends Dialog {
    private TextView tvSubmit, tvCancel;
    private ChoseInterFace mListener;
    /**
     * Registers the save callback; it must be set before the confirm button is tapped, because the
     * click handler calls it without a null check.
     */
    public void Interface(ChoseInterFace mListener){
        this.mListener=mListener;
    }
    public SavePictureDialog(Activity activity, String imageUrl) {
        super(activity, R.style.transparent_dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_picture_layout, null);
        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirming, since this handler does not dismiss it.
                mListener.onSaveImage( imageUrl);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
    public SavePictureDialog(Activity activity, List<String> images, String imageUrl) {
        super(activity,R.style.commdialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_picture_layout, null);
        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        setContentView(view);
    }
    public interface ChoseInterFace {
        void onSaveImage(String url);
    }
}

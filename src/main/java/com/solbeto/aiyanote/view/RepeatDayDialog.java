/*
 * Shows a confirmation prompt with cancel and confirm buttons and a checkbox that stops the prompt
 * from appearing again. Cancel notifies an optional listener and closes the dialog. Confirm may
 * store a preference, then notifies the confirm listener and leaves the dialog open.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;

public class RepeatDayDialog extends Dialog {
    private Context context;
    private TextView TvTitle, tvContent, tvCancel, tvConfirm, NoPrompt;
    private View viewline;
    private RelativeLayout bottomoll;
    /**
     * The cancel listener may stay null. The confirm handler calls onConFirmListener without a
     * check, so setOnConfirmListener must be called before confirm can be tapped.
     */
    private onCancelListener onCancelListener;
    private onConFirmListener onConFirmListener;
    private CheckBox cbNoPrompt;

    public void setOnCancelListener(onCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(onConFirmListener onConfirmListener) {
        this.onConFirmListener = onConfirmListener;
    }

    public RepeatDayDialog(Context context) {
        super(context, R.style.my_dialog);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.repetition_day_dialog_layout, null);
        this.context = context;
        initView(view);
        setContentView(view);
    }

    private void initView(View view) {
        TvTitle = view.findViewById(R.id.Tv_title);
        tvContent = view.findViewById(R.id.tvContent);
        viewline = view.findViewById(R.id.viewline);
        bottomoll = view.findViewById(R.id.bottomoll);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvCancel = view.findViewById(R.id.tvCancel);
        cbNoPrompt = view.findViewById(R.id.cbNoPrompt);
        NoPrompt = view.findViewById(R.id.NoPrompt);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelListener != null) {
                    onCancelListener.setOnCancelListener();
                }
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ticked checkbox writes "off" under KeyUtil.ShowRepeatedDiaLog through SPUtil.
                // An unticked box writes nothing, so an earlier "off" is never cleared here.
                if (cbNoPrompt.isChecked()) {
                    SPUtil.putString(KeyUtil.ShowRepeatedDiaLog, "off");
                }
                // Confirm never calls dismiss(), so closing the dialog is left to the listener or
                // the caller.
                onConFirmListener.setOnConfirmListener();
            }
        });
    }

    /**
     * Only the title text can be changed from outside. None of this class's methods change the
     * content text.
     */
    public void setTitleTv(String content) {
        TvTitle.setText(content);
    }



    public interface onCancelListener {
        void setOnCancelListener();
    }

    public interface onConFirmListener {
        void setOnConfirmListener();
    }

}

/*
 * Shows a titled message dialog built with data binding, with its texts taken from the
 * constructor. It has a submit button and a cancel icon, and each notifies an optional callback
 * and then closes the dialog. show() then fixes the window to a centred box 280 dp wide, with its
 * height wrapping the content.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.ConstomTeamErrorDialogLayoutBinding;
import com.solbeto.aiyanote.untils.Util;

public class CustomTeamErrorDialog extends Dialog {

    private ConstomTeamErrorDialogLayoutBinding binding;
    private Context context;

    public CustomTeamErrorDialog(Context context, String title, String content, String submit, CallBack callBack) {
        super(context, R.style.my_dialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.constom_team_error_dialog_layout, null, false);
        this.context = context;
        setContentView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.tvSubmit.setText(submit);
        // Submit calls onView and then dismisses; a null callback is allowed and the dialog still
        // closes.
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onView();
                }
                CustomTeamErrorDialog.this.dismiss();
            }
        });
        // The cancel icon works the same way as submit but reports onCancel.
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                CustomTeamErrorDialog.this.dismiss();
            }
        });
    }

    public interface CallBack {
        void onView();

        void onCancel();
    }

    @Override
    public void show() {
        super.show();
        // Gravity and size are set after super.show() so they act on the window as it is shown;
        // Util.dp2px converts the 280 dp width to pixels.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setLayout(Util.dp2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setAttributes(layoutParams);
    }
}

/*
 * Single-field input dialog: the user types into a ClearEditText, and the confirm button passes
 * non-empty text to the onClickEdit callback and then closes. The soft keyboard is forced visible
 * when the dialog starts and hidden again in dismiss, so both the confirm path and the cancel path
 * close it.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.ToastUtil;

public class SetTeamCodeDialog extends Dialog {
    private SetTeamCodeDialog.onClickEdit onclickskin;
    TextView  title, note;
    Button btn_agree_high_opion, btn_cancel_high_opion;
    ClearEditText contentText;
    private Context context;

    public SetTeamCodeDialog(Context context) {
        super(context, R.style.my_dialog);
        View contain = LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_team_code, null);
        this.context = context;
        Button btn_cancel_high_opion = (Button) contain.findViewById(R.id.btn_cancel_high_opion);
        Button btn_agree_high_opion = (Button) contain.findViewById(R.id.btn_agree_high_opion);
        TextView title = (TextView) contain.findViewById(R.id.title);
        TextView note = (TextView) contain.findViewById(R.id.note);
        contentText = (ClearEditText) contain.findViewById(R.id.clear_ed);
        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        btn_agree_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and leaves the dialog open; whitespace-only input
                // passes, because the text is not trimmed.
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                // onclickskin has no null check, so setOnClickSkin must run before the user can
                // confirm.
                onclickskin.SkinOnClick(contentText.getText().toString());
                dismiss();
            }
        });
        setContentView(contain);


    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置软键盘显示模式，始终显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setOnClickSkin(SetTeamCodeDialog.onClickEdit onclickskin) {
        this.onclickskin = onclickskin;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard only when an EditText holds focus, using that view's window token;
        // the context stored in the constructor supplies the InputMethodManager.
        if (getCurrentFocus() instanceof EditText) {
            //强制隐藏键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    public void setSelection(String id) {
        // Puts the cursor after the first id.length() characters. EditText rejects a position
        // beyond its current text, so the field must already hold at least that many characters.
        contentText.setSelection(id.length());
    }


    public interface onClickEdit {
        void SkinOnClick(String content);
    }
}

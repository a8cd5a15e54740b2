/*
 * Shows a one-field text input dialog with a title, cancel and confirm buttons, and passes
 * non-empty entered text to the listener set through setOnClickSkin. The two full constructors
 * build the same layout: one uses a fixed rename title and an empty hint, the other takes the
 * title and hint from the caller. The one-argument constructor only applies the style. Setters
 * used after construction change the field's hint, input type, length limit, allowed characters
 * and focus. The keyboard is asked for when the dialog starts and hidden again on dismiss.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

public class EditTextDialog extends Dialog {
    ClearEditText contentText;
    Button btn_cancel_high_opion, btn_agree_high_opion;
    TextView title, note;
    private onClickEdit onclickskin;

    private Context context;

    public interface onClickEdit {
        void SkinOnClick(String content);
    }

    /**
     * Applies only the style; no layout is inflated, and the view fields and context stay unset.
     */
    public EditTextDialog(Context context) {
        super(context, R.style.my_dialog);

    }

    public EditTextDialog(Context context, String content) {
        super(context, R.style.my_dialog);
        View high_inion_layout = LayoutInflater.from(getContext()).inflate(R.layout.high_opinion_dialog_layout, null);
        this.context = context;
        btn_cancel_high_opion = high_inion_layout.findViewById(R.id.btn_cancel_high_opion);
        btn_agree_high_opion = high_inion_layout.findViewById(R.id.btn_agree_high_opion);
        title = high_inion_layout.findViewById(R.id.title);
        note = high_inion_layout.findViewById(R.id.note);
        title.setText("重命名该便签");
        contentText = (ClearEditText) high_inion_layout.findViewById(R.id.clear_ed);
        contentText.setHint("");
        contentText.setText(content);
        // Puts the cursor after the preset text; content must not be null, since its length is
        // read.
        contentText.setSelection(content.length());
        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_agree_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; otherwise the text goes to
                // the listener, which must already be set, and the dialog closes.
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                onclickskin.SkinOnClick(contentText.getText().toString());
                dismiss();
            }
        });

        setContentView(high_inion_layout);
    }

    public EditTextDialog(Context context, String titleStr, String content, String hint) {
        super(context, R.style.my_dialog);
        View high_inion_layout = LayoutInflater.from(getContext()).inflate(R.layout.high_opinion_dialog_layout, null);
        this.context = context;
        btn_cancel_high_opion = high_inion_layout.findViewById(R.id.btn_cancel_high_opion);
        btn_agree_high_opion = high_inion_layout.findViewById(R.id.btn_agree_high_opion);
        title = high_inion_layout.findViewById(R.id.title);
        note = high_inion_layout.findViewById(R.id.note);
        title.setText(titleStr);
        contentText = (ClearEditText) high_inion_layout.findViewById(R.id.clear_ed);
        contentText.setHint(hint);
        contentText.setText(content);
        contentText.setSelection(content.length());
        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_agree_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contentText.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                onclickskin.SkinOnClick(contentText.getText().toString());
                dismiss();
            }
        });
        setContentView(high_inion_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard whenever the window gains focus,
        // so it appears without a tap on the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setOnClickSkin(onClickEdit onClickSkin) {
        this.onclickskin = onClickSkin;

    }

    @Override
    public void dismiss() {
        // The focused view is read and the keyboard hidden before super.dismiss(), while the
        // window token is valid. The keyboard is hidden only if that view was an EditText and
        // context was set.
        View view = this.getCurrentFocus();
        //相关隐藏键盘时的操作
        if (view instanceof EditText && context != null) {
            //获取输入法管理器
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
        }
        super.dismiss();
    }

    public void setSelection(String input) {
        // Only the length of input is used; the cursor lands at that offset, which must not exceed
        // the length of the field's current text.
        contentText.setSelection(input.length());
    }

    public void setHint(String hint) {
        contentText.setHint(hint);
    }

    public void setInputNumber() {
        // Replaces the whole input type with plain numbers, which also switches the keyboard to
        // numeric.
        contentText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so it changes the
     * layout's title view rather than the window title.
     */
    public void setTitle(String title_text) {
        title.setText(title_text);
    }

    public void setMaxLength(int max) {
        // The one-element array replaces any filters already on the field, so only this limit
        // applies; e.g. with max 20, typing stops at 20 characters.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(max);
        contentText.setFilters(filters);
    }

    public void setDigits(String digits) {
        // Nothing changes when Util.isLocal returns true for digits; otherwise only the listed
        // characters can be typed.
        if (Util.isLocal(digits)) return;
        contentText.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setFocus() {
        contentText.requestFocus();
        // Uses context, which only the two full constructors set.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(contentText, InputMethodManager.SHOW_IMPLICIT);
    }
}

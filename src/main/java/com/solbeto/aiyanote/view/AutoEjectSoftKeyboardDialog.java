/*
 * Shows an input dialog with a title, a clearable text field and cancel and confirm buttons, and
 * hands the entered text to an onClickEdit listener on confirm. The constructors only store the
 * title, content and hint; the views are inflated and filled in initView when onCreate runs.
 * onStart then lets the window take input-method focus and asks for the soft keyboard, and dismiss
 * hides it again. The public setters use views found in initView, so they need onCreate to have
 * run, which happens when the dialog is first shown.
 */
package com.solbeto.aiyanote.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

public class AutoEjectSoftKeyboardDialog extends AlertDialog {
    ClearEditText contentText;
    Button btn_cancel_high_opion, btn_agree_high_opion;
    TextView title, note;
    private onClickEdit onclickskin;
    /**
     * Default to empty strings so initView can call setText, setHint and Content.length() without
     * null checks when a shorter constructor is used.
     */
    private String Title = "", hint = "", Content = "";
    private Context context;

    public interface onClickEdit {
        void SkinOnClick(String text);
    }

    public AutoEjectSoftKeyboardDialog(Context pcontext) {
        super(pcontext, R.style.my_dialog);
        this.context = pcontext;
    }

    public AutoEjectSoftKeyboardDialog(Context pcontext, String content) {
        super(pcontext, R.style.my_dialog);
        this.context = pcontext;
        this.Content = content;
    }

    public AutoEjectSoftKeyboardDialog(Context pcontext, String title, String content, String mhint) {
        super(pcontext, R.style.my_dialog);
        this.context = pcontext;
        this.Title = title;
        this.Content = content;
        this.hint = mhint;

    }

    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.high_opinion_dialog_layout, null);
        setContentView(layout);
        Button cancelButton = layout.findViewById(R.id.btn_cancel_high_opion);
        Button agreeButton = layout.findViewById(R.id.btn_agree_high_opion);
        title = layout.findViewById(R.id.title);
        TextView noteView = layout.findViewById(R.id.note);
        title.setText(Title);
        contentText = layout.findViewById(R.id.clear_ed);
        contentText.setHint(hint);
        contentText.setText(Content);
        // Places the cursor after the prefilled text; for example, content "abc" puts it at index
        // 3.
        contentText.setSelection(Content.length());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open and shows a toast. Non-empty input goes to
                // onclickskin, which must have been set through setOnClickSkin, and then the
                // dialog closes.
                if (TextUtils.isEmpty(contentText.getText().toString())){
                    ToastUtil.show("请输入内容");
                }else{
                    onclickskin.SkinOnClick(contentText.getText().toString());
                    dismiss();
                }
            }
        });
        setFocus();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // AlertDialog may set FLAG_ALT_FOCUSABLE_IM, which keeps the keyboard from attaching to
        // the window. Clearing it and requesting SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the
        // keyboard appear when the dialog opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setOnClickSkin(onClickEdit lisener) {
        onclickskin = lisener;
    }

    public void setFocus() {
    }

    /**
     * 隐藏软键盘
     */
    public void dismiss() {
        // The focused view is read and the keyboard hidden before super.dismiss(), while the
        // window token is valid. The keyboard is only hidden if that view was an EditText and a
        // context is held.
        View view = getCurrentFocus();
        //隐藏虚拟键盘
        if (view instanceof EditText && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
        super.dismiss();
    }

    public void setSelection(String s) {
        // Moves the cursor to the length of s, so s must be no longer than the current text or
        // EditText.setSelection throws IndexOutOfBoundsException.
        contentText.setSelection(s.length());
    }

    public void setHint(String hint) {
        contentText.setHint(hint);
    }

    public void setInputNumber() {
        // Switches the field to a numeric keyboard, replacing any input type the layout set.
        contentText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setTitle(String tit) {
        title.setText(tit);
    }


    public void setMaxLength(int maxlength) {
        // Replaces all existing filters with a single length limit; for example, 10 stops input
        // beyond ten characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxlength)};
        contentText.setFilters(filters);
    }


    public void setDigits(String Chars) {
        // Leaves the key listener unchanged when Util.isLocal reports true for Chars; otherwise
        // only the characters in Chars can be typed.
        if (Util.isLocal(Chars)) return;
        contentText.setKeyListener(DigitsKeyListener.getInstance(Chars));
    }

}

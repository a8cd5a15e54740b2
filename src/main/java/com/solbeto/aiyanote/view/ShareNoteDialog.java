/*
 * Bottom dialog for creating or editing a note share. It edits a NoteShareBean through two
 * exclusive choice groups (public or private access, and one of four validity periods) and returns
 * the bean through CallBack.onShareData on submit. If an existing bean is passed and Util.isLocal
 * rejects its share link, the controls are preloaded from that bean and the button reads as a
 * change; otherwise a new bean starting as public and permanent is used. Every click handler
 * writes straight into that one bean, and submit validates the private password before handing the
 * bean over.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.databinding.DialogShareNoteLayoutBinding;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class ShareNoteDialog extends Dialog {

    private DialogShareNoteLayoutBinding binding;
    private String note_id = "";
    private String note_type = "";
    /**
     * The four validity options in a fixed order; the click handlers treat them as a radio group
     * by checking only the view whose id matches.
     */
    private List<CheckedTextView> checkedTextViews = new ArrayList<>();
    private NoteShareBean noteShareBean;

    public ShareNoteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public ShareNoteDialog(Activity context, NoteShareBean bean, CallBack callBack) {
        super(context, R.style.my_dialog);
        this.noteShareBean = bean;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_share_note_layout, null, false);

        checkedTextViews.add(binding.cbPermanent);
        checkedTextViews.add(binding.cb30d);
        checkedTextViews.add(binding.cb7d);
        checkedTextViews.add(binding.cb1d);
        // Preloading calls equals and switch on share_type, validity_type and, when not permanent,
        // validity_duration, so those values must be non-null on an existing bean.
        if (this.noteShareBean != null && !Util.isLocal(this.noteShareBean.getShare_link())) {
            binding.tvSubmit.setText("确认修改");
            if (this.noteShareBean.getShare_type().equals("private")) {
                binding.cbPrivate.setChecked(true);
                binding.cbPublic.setChecked(false);
                binding.gpPrivatePassWord.setVisibility(View.VISIBLE);
                binding.etPrivatePassWord.setText(this.noteShareBean.getAccess_pwd());
            } else {
                binding.cbPrivate.setChecked(false);
                binding.cbPublic.setChecked(true);
                binding.gpPrivatePassWord.setVisibility(View.GONE);
            }
            //默认选项
            for (int i = 0; i < checkedTextViews.size(); i++) {
                if (this.noteShareBean.getValidity_type().equals("permanent")) {
                    checkedTextViews.get(i).setChecked(checkedTextViews.get(i).getId() == R.id.cbPermanent);
                } else {
                    switch (this.noteShareBean.getValidity_duration()) {
                        case "30d":
                            checkedTextViews.get(i).setChecked(checkedTextViews.get(i).getId() == R.id.cb30d);
                            break;
                        case "7d":
                            checkedTextViews.get(i).setChecked(checkedTextViews.get(i).getId() == R.id.cb7d);
                            break;
                        case "1d":
                            checkedTextViews.get(i).setChecked(checkedTextViews.get(i).getId() == R.id.cb1d);
                            break;
                        default:
                            checkedTextViews.get(i).setChecked(checkedTextViews.get(i).getId() == R.id.cbPermanent);
                            break;
                    }
                }
            }
        } else {
            //默认数据
            this.noteShareBean = new NoteShareBean();
            this.noteShareBean.setValidity_type("permanent");
            this.noteShareBean.setShare_type("public");
            binding.tvSubmit.setText("创建分享");
        }
        for (int i = 0; i < checkedTextViews.size(); i++) {
            checkedTextViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < checkedTextViews.size(); i++) {
                        checkedTextViews.get(i).setChecked(checkedTextViews.get(i).getId() == v.getId());
                    }
                    switch (v.getId()) {
                        case R.id.cbPermanent:
                            // Choosing permanent changes only validity_type and leaves any earlier
                            // validity_duration in the bean.
                            noteShareBean.setValidity_type("permanent");
                            break;
                        case R.id.cb30d:
                            noteShareBean.setValidity_type("default_duration");
                            noteShareBean.setValidity_duration("30d");
                            break;
                        case R.id.cb7d:
                            noteShareBean.setValidity_type("default_duration");
                            noteShareBean.setValidity_duration("7d");
                            break;
                        case R.id.cb1d:
                            noteShareBean.setValidity_type("default_duration");
                            noteShareBean.setValidity_duration("1d");
                            break;
                    }
                }
            });
        }
        // Public listens on its check box, while private listens on its surrounding layout
        // clPrivate.
        binding.cbPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteShareBean.setShare_type("public");
                binding.cbPublic.setChecked(true);
                binding.cbPrivate.setChecked(false);
                binding.gpPrivatePassWord.setVisibility(View.GONE);
            }
        });
        binding.clPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteShareBean.setShare_type("private");
                // A password is generated only when the bean has none, so switching back and forth
                // keeps the first one. Later edits change only the field, which is why submit
                // reads the field rather than the bean.
                if (Util.isLocal(noteShareBean.getAccess_pwd())) {
                    noteShareBean.setAccess_pwd(generateRandomString());
                    binding.etPrivatePassWord.setText(noteShareBean.getAccess_pwd());
                }
                binding.cbPublic.setChecked(false);
                binding.cbPrivate.setChecked(true);
                binding.gpPrivatePassWord.setVisibility(View.VISIBLE);
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only private mode is validated; a public share goes out with whatever access_pwd
                // the bean already holds.
                if (binding.cbPrivate.isChecked()) {
                    if (Util.isLocal(binding.etPrivatePassWord.getText().toString().trim())) {
                        ToastUtil.show("请输入访问密码");
                        return;
                    }
                    // After trimming, fewer than 4 characters is refused. With the editor capped
                    // at 4, a typed password that is accepted is exactly 4 characters long.
                    if (binding.etPrivatePassWord.getText().toString().trim().length() < 4) {
                        ToastUtil.show("密码最小长度为4位,请检查后再输入");
                        return;
                    }
                    noteShareBean.setAccess_pwd(binding.etPrivatePassWord.getText().toString().trim());
                }
                // callBack is captured from the constructor and called without a null check.
                callBack.onShareData(noteShareBean);
                dismiss();
            }
        });
        binding.etPrivatePassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field opens a separate editor limited to 4 letters or digits; its title
                // depends on whether the current field text passes Util.isLocal.
                EditTextDialog editTextDialog = new EditTextDialog(context,binding.etPrivatePassWord.getText().toString());
                editTextDialog.setTitle(Util.isLocal(binding.etPrivatePassWord.getText().toString())?"输入访问密码":"修改访问密码");
                editTextDialog.setHint("请输入访问密码");
                editTextDialog.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890");
                editTextDialog.setMaxLength(4);
                editTextDialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
                    @Override
                    public void SkinOnClick(String content) {
                        binding.etPrivatePassWord.setText(content);
                    }
                });
                editTextDialog.setFocus();
                WindowManager.LayoutParams params = editTextDialog.getWindow().getAttributes();
                // 居中显示
                editTextDialog.getWindow().setGravity(Gravity.CENTER);
                // 宽高自适应
                editTextDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                editTextDialog.getWindow().setAttributes(params);
                editTextDialog.show();
            }
        });
        setContentView(binding.getRoot());
        // Window layout is set after setContentView, which pins the dialog to the bottom at full
        // width; tapping outside cancels it.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // 设置位于底部
        this.getWindow().setGravity(Gravity.BOTTOM);

        // 设置宽度撑满
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        this.getWindow().setAttributes(params);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * A null or finishing activity, a null view, or a view without a window token all return
     * without touching the keyboard.
     */
    public static void hideKeyboard(Activity evt, View view) {
        if (evt == null) return;
        if (evt.isFinishing()) return;
        if (view == null) return;
        final InputMethodManager imm = (InputMethodManager) evt
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String generateRandomString() {
        // 定义可供选择的字符集，排除了0、1、l、o、I、O等容易混淆的字符
        final String ALLOWED_CHARACTERS = "23456789abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
        final int LENGTH = 4;
        SecureRandom random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder(LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            stringBuilder.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return stringBuilder.toString();
    }

    public interface CallBack {
        void onShareData(NoteShareBean noteShareBean);

        void onDisMiss();
    }
}

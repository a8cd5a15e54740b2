/*
 * Shows the result of sharing a note: the share link, plus the access password and a validity note
 * when the share type is "private", with buttons to copy, update or cancel the share. Copy builds
 * one text from the link and password and puts it on the system clipboard. Update opens
 * ShareNoteDialog and closes this dialog; the edited bean goes to ShareNoteUtil.UpdateShareNote,
 * and on success a new instance of this dialog is shown for it. Cancel asks for confirmation
 * through CustomDialog, then calls ShareNoteUtil.CancelShareNote and closes this dialog once that
 * succeeds.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.databinding.DialogShareNoteSuccessfulLayoutBinding;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.ShareNoteUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class ShareNoteSuccessfulDialog extends Dialog {


    private String note_id = "";//自定义对话框所绑定的事项id
    private String note_type = "";//自定义对话框所绑定的事项类型
    private List<CheckedTextView> checkedTextViews = new ArrayList<>();//事项所需绑定的事项标签集合
    private Activity activity;
    private NoteShareBean noteShareBean;
    private DialogShareNoteSuccessfulLayoutBinding binding;


    /**
     * The activity is kept because the follow-up dialogs (confirmation, the re-shown success
     * dialog) are built on it after this dialog may already be dismissed.
     */
    public ShareNoteSuccessfulDialog(Activity context, NoteShareBean noteShareBean) {
        super(context, R.style.my_dialog);
        this.activity = context;
        this.noteShareBean = noteShareBean;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_share_note_successful_layout, null, false);
        binding.cbLink.setText(this.noteShareBean.getShare_link());
        // noteShareBean and its share type must be non-null, since equals is called on the type
        // directly; any type other than "private" takes the public layout with the password
        // hidden.
        if (noteShareBean.getShare_type().equals("private")) {
            binding.tvValidityTypeNote.setVisibility(View.VISIBLE);
            binding.cbPrivatePwd.setVisibility(View.VISIBLE);
            binding.cbPrivatePwd.setText(noteShareBean.getAccess_pwd());
            binding.tvCopy.setText("复制链接及访问密码");
        } else {
            binding.tvValidityTypeNote.setVisibility(View.GONE);
            binding.cbPrivatePwd.setVisibility(View.GONE);
            binding.tvCopy.setText("复制链接");
        }

        binding.tvCopy.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text has no separator between the parts, e.g. link L and password P
                // give "分享链接：L访问密码：P"; the password is added only when Util.isLocal is false for
                // the share type and the type is "private".
                StringBuilder shareUrl = new StringBuilder();
                shareUrl.append("分享链接：");
                shareUrl.append(noteShareBean.getShare_link());
                if (!Util.isLocal(noteShareBean.getShare_type())) {
                    if (noteShareBean.getShare_type().equals("private")) {
                        shareUrl.append("访问密码：");
                        shareUrl.append(noteShareBean.getAccess_pwd());
                    }
                }
                ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData textdata = ClipData.newPlainText(null, shareUrl);
                cm.setPrimaryClip(textdata);
                ToastUtil.show("复制成功");
            }
        }));

        binding.tvUpdate.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside this callback the name noteShareBean refers to the callback's argument,
                // the edited bean, not the constructor parameter, so the update request and the
                // new dialog both use the edited values.
                ShareNoteDialog shareNoteDialog = new ShareNoteDialog(context, noteShareBean, new ShareNoteDialog.CallBack() {
                    @Override
                    public void onShareData(NoteShareBean noteShareBean) {
                        ShareNoteUtil.getInstance().UpdateShareNote(noteShareBean, new ShareNoteUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                ShareNoteSuccessfulDialog shareNoteSuccessfulDialog = new ShareNoteSuccessfulDialog(activity, noteShareBean);
                                shareNoteSuccessfulDialog.show();
                            }

                            @Override
                            public void onFailed(String failed) {
                                ToastUtil.show(failed);
                            }
                        });
                    }

                    @Override
                    public void onDisMiss() {

                    }
                });
                shareNoteDialog.show();

                // This dialog closes as soon as the editor opens; a successful update shows a
                // fresh instance built on activity rather than reusing this one.
                dismiss();
            }
        }));

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelShareNote(noteShareBean);
            }
        });

        // The content view is set before the window is sized, and the width is the screen width
        // less 40dp via Util.dp2px, which leaves 20dp on each side because the window is centred.
        setContentView(binding.getRoot());//设置对话框内容视图
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setLayout(ScreenUtils.getScreenWidth(context) - Util.dp2px(context, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Uses the default dialog theme and sets no content, fields or listeners.
     */
    public ShareNoteSuccessfulDialog(Context context) {
        super(context);
    }

    /**
     * The confirmation cannot be dismissed with back; its "确定" button starts the cancel request
     * and its "取消" button only closes it.
     */
    private void CancelShareNote(NoteShareBean noteShareBean) {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("提示");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定取消分享吗?取消后分享将被删除,下次分享需重新生成。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareNoteUtil.getInstance().CancelShareNote(noteShareBean, new ShareNoteUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        ShareNoteSuccessfulDialog.this.dismiss();
                        ToastUtil.show( "取消成功");
                    }

                    @Override
                    public void onFailed(String failed) {
                        ToastUtil.show(failed);
                    }
                });

                // The confirmation closes right after the request starts, without waiting; the
                // result arrives later through the callback, which closes this dialog only on
                // success.
                if (mdialog.isShowing())
                    mdialog.dismiss();
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing())
                    mdialog.dismiss();
            }
        });
        WindowManager.LayoutParams mp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(mp);
        mdialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public interface CallBack {

        void onShareData(NoteShareBean noteShareBean);

        void onDisMiss();


    }

}

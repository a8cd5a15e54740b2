/*
 * Renames a team through a dialog that reuses the create-team layout, retitled, with the current
 * name filled in and two views hidden. On submit the trimmed text is checked and sent through
 * TeamContactManagementHelper.TeamModifyName. Only on success is a "team_date_change" event posted
 * on EventBus and the dialog closed. The text field is focused and the keyboard requested at
 * construction, the soft input mode keeps it visible while the dialog is open, and dismiss hides
 * it.
 */
package com.solbeto.aiyanote.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.databinding.DialogCreateTeamLayoutBinding;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import org.greenrobot.eventbus.EventBus;

public class RenameTeamDialog extends AlertDialog {
    private Context mContext;
    private DialogCreateTeamLayoutBinding binding;

    public RenameTeamDialog(Context context, ContactManagementBean contactManagementBean) {
        super(context, R.style.my_dialog);
        mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_create_team_layout, null, false);
        setView(binding.getRoot());
        binding.tvTitle.setText("重命名");
        binding.tvSubmit.setText("确定");
        binding.etContent.setText(contactManagementBean.getTeam_name());
        binding.tvNote3.setVisibility(View.GONE);
        binding.tvRole.setVisibility(View.GONE);
        // setFocus runs before the dialog is shown. The soft input mode set in onStart also asks
        // for the keyboard once the window appears.
        setFocus();
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only names, as judged by StringUtils.isNull on the trimmed
                // text, get a toast and leave the dialog open. The same trimmed text is what gets
                // sent.
                if (StringUtils.isNull(binding.etContent.getText().toString().trim())) {
                    ToastUtil.show("请输入团队名称");
                    return;
                }
                ReNameTeamName(contactManagementBean, binding.etContent.getText().toString().trim());
            }
        });
    }

    private void ReNameTeamName(ContactManagementBean contactManagementBean, String remark_name) {
        TeamContactManagementHelper.getInstance().TeamModifyName(contactManagementBean, remark_name, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean contactManagementBean) {
                ToastUtil.show("重命名成功");
                Event event = new Event();
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
                dismiss();
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // After super.show(), the window is centered and given a fixed 300dp width, with its
        // height wrapping the content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(Util.dp2px(mContext, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void dismiss() {
        // The focused view is read before dismissing. The keyboard is hidden before dismissing only
        // if that view was an EditText.
        View view = getCurrentFocus();
        if (view instanceof EditText) {
            // Without a context no InputMethodManager can be obtained. The keyboard is then left
            // alone, but the dialog still dismisses.
            if (mContext != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
            }
        }
        super.dismiss();
    }

    public void setFocus() {
        binding.etContent.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT);
    }
}

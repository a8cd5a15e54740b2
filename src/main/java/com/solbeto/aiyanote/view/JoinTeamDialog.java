/*
 * Collects a team code, submits it to join a team, and handles each of the three results. On
 * success it shows a success dialog and closes itself. It then deletes the NoteUpdateModelUtils
 * records for the joined team and runs DataSyncUtil.loadData behind a loading dialog that cannot
 * be cancelled. When that load finishes, it selects the team and posts a "select_note_team_change"
 * event. An expired-VIP result closes this dialog and opens one showing the returned details; any
 * other failure only shows a toast. The keyboard is shown on creation and hidden on dismiss.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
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
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.databinding.DialogJoinTeamLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import org.greenrobot.eventbus.EventBus;

public class JoinTeamDialog extends Dialog {

    private Context mContext;
    private DialogJoinTeamLayoutBinding binding;

    public JoinTeamDialog(Context context) {
        super(context, R.style.my_dialog);
        this.mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_join_team_layout, null, false);
        setContentView(binding.getRoot());

        // Runs after the binding is inflated and set as content, because it needs etContent and
        // mContext to exist.
        setFocus();

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only trimmed text is checked, so input made of spaces alone is rejected with a
                // toast and no request is sent; the same trimmed text becomes the code.
                if (StringUtils.isNull(binding.etContent.getText().toString().trim())) {
                    ToastUtil.show("请输入团队口令 ");
                    return;
                }
                JoinTeam(binding.etContent.getText().toString().trim());

            }
        });

        // Centers the window at a fixed 300dp width, with the height following the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(Util.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(params);

    }

    private void JoinTeam(String code) {

        TeamContactManagementHelper.getInstance().TeamJoin(code, new TeamContactManagementHelper.JoinTeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean bean) {

                ToastUtil.show("加入成功");

                // Both this dialog and the loading dialog are built on mContext, not on this
                // dialog, so they stay valid after the dismiss() below.
                new JoinTeamSucceedDialog(mContext, bean).show();
                dismiss();

                LoadingDialog loadDialog = new LoadingDialog.Builder(mContext)
                        .setMessage("获取数据中...")
                        .setCancelable(false)
                        .setCancelOutside(false).create();
                loadDialog.show();
                // The team's records are deleted before the load is started.
                NoteUpdateModelUtils.getInstance().deleteByTeamId(bean.getTeam_id());
                DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
            @Override
            public void onProgress(float progress, String message) {

            }

            @Override
            public void onSuccess() {

                // Checked so that a loading dialog that is already closed is not dismissed again.
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }

                // The team is selected and the change event is posted only after the load
                // succeeds; if the load fails, the user sees only a toast and the selection is
                // unchanged.
                ModelHelper.getInstance().setNodeSelect(bean);
                Event event = new Event();
                event.setWhat("select_note_team_change");
                event.setAction("");
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailed(String fail) {

                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                ToastUtil.show(fail);

            }
        });

            }

            @Override
            public void onTeamVipExpired(String teamName, String userName, String surfaceVip, String contactWay) {

                // Closes first, so the expired dialog is not stacked over the code entry.
                dismiss();
                new JoinTeamVipExpiredDialog(mContext, teamName, userName, surfaceVip, contactWay).show();

            }

            @Override
            public void onFailed(String fail) {
                ToastUtil.show(fail);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the keyboard to be visible each time the window gains focus, which adds to the
        // request made in setFocus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void dismiss() {
        // Focus is read and the keyboard hidden before super.dismiss(), while the window token is
        // valid. The keyboard is hidden only if an EditText held focus.
        View view = getCurrentFocus();
        if (view instanceof EditText && null != mContext) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * Uses mContext, so it must run after mContext is assigned.
     */
    public void setFocus() {
        binding.etContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT);
    }
}

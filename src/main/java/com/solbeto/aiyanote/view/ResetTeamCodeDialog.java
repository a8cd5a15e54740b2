/*
 * Shows a team's name and join code, and lets the user copy both or ask the server for a new code.
 * The constructor displays the values of the passed bean at once, then fetches the team by id.
 * Each fresh result replaces teamBean, so copy and later resets use the latest bean held. Every
 * successful fetch or reset rewrites both labels and posts a "team_date_change" event on EventBus.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.databinding.DialogResetTeamCodeLayoutBinding;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import org.greenrobot.eventbus.EventBus;

public class ResetTeamCodeDialog extends Dialog {

    private Context mContext;
    private DialogResetTeamCodeLayoutBinding binding;
    /**
     * Latest known team data. It starts as the constructor argument and is replaced by the bean
     * returned from the fetch or from a reset.
     */
    private ContactManagementBean teamBean;

    public ResetTeamCodeDialog(Context context, ContactManagementBean contactManagementBean) {
        super(context, R.style.my_dialog);
        this.mContext = context;
        this.teamBean = contactManagementBean;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_reset_team_code_layout, null, false);
        setContentView(binding.getRoot());
        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is two lines: the labelled name, then the labelled code. It is
                // built from teamBean at tap time, and the dialog closes after copying.
                String name = "团队名称：" + teamBean.getTeam_name();
                String code = "\n入团口令：" + teamBean.getTeam_code();
                Util.copyText(name + code);
                dismiss();
            }
        });
        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset does not close the dialog, so the new code appears in place and can be
                // copied straight away.
                ResetTeamCode(teamBean);
            }
        });
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tvTeamName.setText(teamBean.getTeam_name());
        binding.tvTeamCode.setText(teamBean.getTeam_code());
        // Runs after the labels are filled, so the passed values stay visible until the server
        // answers.
        getHttpData();
    }

    private void getHttpData() {
        TeamNoteOperationHelper.getInstance().get_team(teamBean.getTeam_id(), new TeamNoteOperationHelper.TeamCallBack() {
            @Override
            public void onFinish(ContactManagementBean finalMap) {
                // A null result leaves the labels and teamBean as passed in. A non-null result is
                // stored through ContactManagementUtils.insert before the labels are refreshed.
                if (finalMap != null) {
                    ContactManagementUtils.getInstance().insert(finalMap);
                    teamBean = finalMap;
                    binding.tvTeamName.setText(teamBean.getTeam_name());
                    binding.tvTeamCode.setText(teamBean.getTeam_code());
                    Event event = new Event();
                    event.setWhat("team_date_change");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    private void ResetTeamCode(ContactManagementBean contactManagementBean) {
        TeamContactManagementHelper.getInstance().TeamResetCode(contactManagementBean, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean contactManagementBean) {
                ToastUtil.show("重置成功");
                // The returned bean replaces teamBean, so a later copy or reset works from the new
                // code.
                teamBean = contactManagementBean;
                binding.tvTeamName.setText(teamBean.getTeam_name());
                binding.tvTeamCode.setText(teamBean.getTeam_code());
                Event event = new Event();
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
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

        // After super.show(), the window is centered at 300dp wide, with its height wrapping the
        // content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(Util.dp2px(mContext, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

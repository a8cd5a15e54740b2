/*
 * Shows the name of the team just joined and a note about the user's role in it. The note is a
 * colored label followed by one of two texts, chosen by whether the role equals "team_manager".
 * The close icon dismisses the dialog, and the window is centered at 300dp wide.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.databinding.DialogJoinTeamSucceedLayoutBinding;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.Util;

public class JoinTeamSucceedDialog extends Dialog {

    private Context mContext;
    private DialogJoinTeamSucceedLayoutBinding binding;

    public JoinTeamSucceedDialog(Context context, ContactManagementBean bean) {
        super(context, R.style.my_dialog);
        this.mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_join_team_succeed_layout, null, false);
        setContentView(binding.getRoot());

        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtils.toColorSpanAll("特别说明：", context.getResources().getColor(R.color.create_team_special_instructions_note_color)));
        // The constant is placed on the left, so a null role does not throw; null or any other
        // role gets the ordinary-member text.
        if ("team_manager".equals(bean.getMy_team_role())) {
            builder.append("您当前在该团队的权限为管理员，拥有可编辑及绝大部分操作权限。");
        } else {
            builder.append("您当前在该团队的权限为普通团员，仅可查看该团队内容。若需对该团队内容新增/编辑/删除等操作，请告知该团队创建者将您设为管理员。");
        }
        binding.tvTeamNote.setText(builder);
        // The name comes from the same bean that JoinTeamDialog received on a successful join.
        binding.tvTeamName.setText(bean.getTeam_name());

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(Util.dp2px(context,300), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Only delegates; unlike JoinTeamDialog, it adds no keyboard handling.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}

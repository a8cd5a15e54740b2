/*
 * Shows the team name and user name passed in when a join is refused because the team's VIP has
 * expired. The cancel icon and the copy button both close the dialog. The window is centered at a
 * fixed 300dp width, with the height following the content.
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
import com.solbeto.aiyanote.databinding.DialogJoinTeamVipExpiredLayoutBinding;
import com.solbeto.aiyanote.untils.Util;

public class JoinTeamVipExpiredDialog extends Dialog {

    private Context mContext;
    private DialogJoinTeamVipExpiredLayoutBinding binding;

    public JoinTeamVipExpiredDialog(Context context, String teamName,String userName, String interactions,String contactWay) {
        super(context, R.style.my_dialog);
        this.mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_join_team_vip_expired_layout, null, false);
        setContentView(binding.getRoot());


        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        binding.tvTeamName.setText(teamName);
        binding.tvUserName.setText(userName);

        // The copy button's listener only calls dismiss() on this dialog.
        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JoinTeamVipExpiredDialog.this.dismiss();

            }
        });

        // Setting this listener replaces the one given to ivCancel earlier; both close the dialog.
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JoinTeamVipExpiredDialog.this.dismiss();

            }
        });


        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(Util.dp2px(context,300), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(params);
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

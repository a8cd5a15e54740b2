/*
 * Shows one recycle bin entry, with its deletion time, affiliation and stored text, and offers
 * cancel, restore and delete buttons. Everything is wired in the constructor and the layout is set
 * as content last. Restore first checks the user's role. A free user gets a VIP dialog and no
 * recovery; otherwise recovery runs with a callback. Successful recovery and the delete button
 * both broadcast a list change, show a toast, remove the recycle record and close the dialog.
 * Failed recovery only shows the message and closes, leaving the record in place.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.recycle.RecycleBinActivity;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RecycleRecoveryDataUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

import java.text.SimpleDateFormat;

public class RecycleDialog extends Dialog {
    TextView tvDeleteTime, tvAffiliation,
            tvContent;

    Button cancel, tvSubmit, btDelete;

    public RecycleDialog(Activity activity, RecycleNoteBean recycleNoteBean) {
        super(activity, R.style.my_dialog);
        View view= LayoutInflater.from(getContext()).inflate(R.layout.recycle_dialog_layout,null);
        tvDeleteTime=view.findViewById(R.id.tvDeleteTime);
        tvAffiliation=view.findViewById(R.id.tvAffiliation);
        tvContent=view.findViewById(R.id.tvContent);
        cancel=view.findViewById(R.id.cancel);
        tvSubmit=view.findViewById(R.id.tvSubmit);
        btDelete=view.findViewById(R.id.btDelete);
        // The deletion time is formatted as epoch milliseconds to minute precision, in the default
        // time zone and locale.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dete_timee = format.format(Long.valueOf(recycleNoteBean.getDelete_at()));
        tvDeleteTime.setText(dete_timee);
        tvAffiliation.setText(recycleNoteBean.getAffiliation());
        tvContent.setText(recycleNoteBean.getStandByString());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role check runs before any recovery work. The dialog closes first, then the
                // VIP prompt appears.
                if (RoleCheckUtil.isFree()){
                    dismiss();
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_other_title_string));
                    return;
                }
                // On success it notifies the bin list to refresh, shows the returned message,
                // removes the entry from the recycle store, then closes.
                RecycleRecoveryDataUtils.getInstance().recoverNote(activity, recycleNoteBean, new RecycleRecoveryDataUtils.CallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        RecycleBinActivity.sendChanglistBroadcast(activity);
                        ToastUtil.show(msg);
                        //删除当前的这条数据
                        RecycleNoteUntils.getInstance().delete(recycleNoteBean);

                        dismiss();
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                        dismiss();
                    }
                });
            }
        });
        // Removes the entry from the recycle store straight away, with no confirmation and no role
        // check.
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecycleBinActivity.sendChanglistBroadcast(activity);
                ToastUtil.show("删除成功");
                RecycleNoteUntils.getInstance().delete(recycleNoteBean);


                dismiss();
            }
        });
        // Sets the inflated view as content once all fields and listeners are wired.
        setContentView(view);
    }
}

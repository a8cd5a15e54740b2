/*
 * Presents a reminder-type chooser with four selectable rows for codes -1, 1, 2 and 3. It
 * highlights the row passed in, and on a tap swaps the highlight, stores the new code and, after
 * 200 ms, sends the code and its label to a listener before dismissing. Codes 1 and 3 are accepted
 * only for a logged-in user whose stored sms_count is not "0". Otherwise the user is sent to login
 * or shown an SMS problem dialog, and nothing is reported. There is no row for code 0.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

/**
 * A dialog that closes itself after each reported choice, so each selection needs a fresh
 * instance.
 */
public class ReminTypeDialog extends Dialog implements View.OnClickListener{

    /**
     * The rows that are looked up and given listeners are tvPleaseSelect, NotificationSMS,
     * Notification and SMS.
     */
    TextView tvPleaseSelect,NotificationSMS,Notification,SMS,tvLunarCalendar,tvSolarCalendar,tvWeekly,tvMonthly;
    private onClickRemindMode onclickMode;
    /**
     * The current code, from -1 to 3. The constructor sets it, onClick changes it, and the delayed
     * runnable reads whatever value it holds when it runs.
     */
    int RmindMode;
    Activity context;
    public ReminTypeDialog(Activity context, int RmindMode) {
        super(context, R.style.commdialog);
        this.context=context;
        this.RmindMode=RmindMode;
        // This layout has no transparent-window setup, so the window background comes from the
        // commdialog style.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remind_type_layout, null);

        tvPleaseSelect = (TextView) view.findViewById(R.id.tvPleaseSelect);
        NotificationSMS=(TextView)view.findViewById(R.id.NotificationSMS);
        Notification = (TextView)view.findViewById(R.id.Notification);
        SMS= (TextView)view.findViewById(R.id.SMS);

        tvPleaseSelect.setOnClickListener(this);
        NotificationSMS.setOnClickListener(this);
        Notification.setOnClickListener(this);
        SMS.setOnClickListener(this);
        setContentView(view);
        // highlight the currently selected mode
        switch (RmindMode){
            case -1:
                tvPleaseSelect.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvPleaseSelect.setText("-　请选择　-");
                tvPleaseSelect.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case 1:
                NotificationSMS.setBackgroundColor(Color.parseColor("#FFFAE6"));
                NotificationSMS.setText("-　手机通知/电脑弹窗+短信提醒　-");
                NotificationSMS.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case 2:
                Notification.setBackgroundColor(Color.parseColor("#FFFAE6"));
                Notification.setText("-　仅手机通知/电脑弹窗　-");
                Notification.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case 3:
                SMS.setBackgroundColor(Color.parseColor("#FFFAE6"));
                SMS.setText("-　仅短信提醒　-");
                SMS.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;



        }
    }

    /**
     * Clears the old highlight first, so at most one row looks selected. It then marks the tapped
     * row and schedules the report. The login and SMS-count checks return before scheduling.
     */
    @Override
    public void onClick(View v) {

        // reset the previously highlighted mode
        switch (RmindMode){
            case -1:
                tvPleaseSelect.setText("请选择");
                tvPleaseSelect.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvPleaseSelect.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 1:
                NotificationSMS.setText("手机通知/电脑弹窗+短信提醒");
                NotificationSMS.setBackgroundColor(context.getResources().getColor(R.color.white));
                NotificationSMS.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 2:
                Notification.setText("仅手机通知/电脑弹窗");
                Notification.setBackgroundColor(context.getResources().getColor(R.color.white));
                Notification.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 3:
                SMS.setText("仅短信提醒");
                SMS.setBackgroundColor(context.getResources().getColor(R.color.white));
                SMS.setTextColor(context.getResources().getColor(R.color.black));
                break;
        }


        // For example, starting at -1 and tapping NotificationSMS as a logged-in user with a
        // nonzero count clears tvPleaseSelect, sets 1, and later reports (1, label).
        switch (v.getId()) {
            case R.id.tvPleaseSelect:
                RmindMode=-1;
                tvPleaseSelect.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvPleaseSelect.setText("-　请选择　-");
                tvPleaseSelect.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case R.id.NotificationSMS:
                // An anonymous user gets a toast and LoginActivity, and the dialog stays open with
                // RmindMode unchanged.
                if (RoleCheckUtil.isAnonymity()){
                    ToastUtil.show("请先登录");
                    Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // A stored count of "0" closes this dialog and shows the SMS problem dialog
                // instead. No callback runs.
                if (SPUtil.getString(KeyUtil.sms_count).equals("0")){
                    dismiss();
                    DialogUtil.showSmsProblemDialog(context,context.getResources().getString(R.string.sms_string));
                    return;
                }
                RmindMode=1;
                NotificationSMS.setBackgroundColor(Color.parseColor("#FFFAE6"));
                NotificationSMS.setText("-　手机通知/电脑弹窗+短信提醒　-");
                NotificationSMS.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case R.id.Notification:
                RmindMode=2;
                Notification.setBackgroundColor(Color.parseColor("#FFFAE6"));
                Notification.setText("-　仅手机通知/电脑弹窗　-");
                Notification.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case R.id.SMS:
                if (RoleCheckUtil.isAnonymity()){
                    ToastUtil.show("请先登录");
                    Intent intent1 = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                    context.startActivity(intent1);
                    return;
                }
                if (SPUtil.getString(KeyUtil.sms_count).equals("0")){
                    dismiss();
                    DialogUtil.showSmsProblemDialog(context,context.getResources().getString(R.string.sms_string));
                    return;
                }
                RmindMode=3;
                SMS.setBackgroundColor(Color.parseColor("#FFFAE6"));
                SMS.setText("-　仅短信提醒　-");
                SMS.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
        }
        // report the chosen mode and close after a short delay
        SMS.postDelayed(new Runnable() {
            @Override
            public void run() {
                String RemindModeString="";
                // With no case for 0, a code of 0 or any unlisted value is reported with an empty
                // label.
                switch (RmindMode){
                    case 1:RemindModeString="手机通知/电脑弹窗+短信提醒";break;
                    case 2:RemindModeString="仅手机通知/电脑弹窗";break;
                    case 3:RemindModeString="仅短信提醒";break;
                    case -1:RemindModeString="请选择";break;
                }
                // The listener must already be registered through setOnClickRemindMode, as it is
                // called without a check.
                onclickMode.ModeOnClick(RmindMode,RemindModeString);
                dismiss();
            }
        },200);
    }


    /**
     * Stores the listener that receives the single result from each dialog instance.
     */
    public void setOnClickRemindMode(onClickRemindMode onclickMode) {
        this.onclickMode = onclickMode;
    }

    /**
     * Called with the chosen code and the unhighlighted text of its row.
     */
    public  interface onClickRemindMode{
        void ModeOnClick(int Mode, String ModeString);
    }

}

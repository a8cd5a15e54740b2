/*
 * Shows a pop-up list of reminder options, highlights the option matching the code passed in, and
 * reports the user's pick to a listener. The codes are -1, 0, 1, 2 and 3, and each maps to one
 * TextView row. A tap clears the old highlight, applies the new one and updates RmindMode. About
 * 200 ms later it hands the code and its plain label to the onClickRemindMode callback and closes
 * the dialog. Codes 1 and 3 first require a logged-in user and a stored sms_count other than "0";
 * otherwise the pick is not recorded.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
 * A one-shot chooser: it always dismisses after a recorded pick, so a new instance is needed to
 * choose again.
 */
public class ReminTimeLineDialog extends Dialog implements View.OnClickListener{

    /**
     * One row per reminder code, all routed to this class's onClick.
     */
    TextView tvPleaseSelect,NotificationSMS,Notification,NoNotification,SMS;
    private onClickRemindMode onclickMode;
    /**
     * Holds the selected code (-1 to 3). The constructor seeds it, onClick updates it, and the
     * delayed runnable reads it when it fires.
     */
    int RmindMode;
    Activity context;
    public ReminTimeLineDialog(Activity context, int RmindMode) {
        super(context, R.style.commdialog);
        this.context=context;
        this.RmindMode=RmindMode;
        // The listeners below are bound to the views in this inflated tree, and
        // setContentView(view) installs this same tree, so the rows on screen are the ones that
        // respond.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_timeline_remind_layout, null);
        final Window window = getWindow();
        window.setContentView(R.layout.dialog_timeline_remind_layout);
        // Replaces the window's default background so only the layout's own drawing is visible
        // around the rows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvPleaseSelect = (TextView) view.findViewById(R.id.tvPleaseSelect);
        NotificationSMS=(TextView)view.findViewById(R.id.NotificationSMS);
        Notification = (TextView)view.findViewById(R.id.Notification);
        NoNotification = (TextView)view.findViewById(R.id.NoNotification);
        SMS= (TextView)view.findViewById(R.id.SMS);

        tvPleaseSelect.setOnClickListener(this);
        NotificationSMS.setOnClickListener(this);
        Notification.setOnClickListener(this);
        NoNotification.setOnClickListener(this);
        SMS.setOnClickListener(this);
        setContentView(view);
        // highlight the currently selected mode
        switch (RmindMode){
            case -1:
                tvPleaseSelect.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvPleaseSelect.setText("-　请选择　-");
                tvPleaseSelect.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case 0:
                NoNotification.setBackgroundColor(Color.parseColor("#FFFAE6"));
                NoNotification.setText("-　不提醒　-");
                NoNotification.setTextColor(context.getResources().getColor(R.color.mainColor));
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
     * First un-highlights the row for the current RmindMode, then handles the tapped row, then
     * schedules the result. The early returns for codes 1 and 3 skip the scheduling, so the
     * listener is not called on those paths.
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
            case 0:
                NoNotification.setText("不提醒");
                NoNotification.setBackgroundColor(context.getResources().getColor(R.color.white));
                NoNotification.setTextColor(context.getResources().getColor(R.color.black));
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


        // Each case sets RmindMode before the runnable reads it. For example, tapping Notification
        // while the code is 0 clears NoNotification, sets 2, and later reports (2, its plain
        // label).
        switch (v.getId()) {
            case R.id.tvPleaseSelect:
                RmindMode=-1;
                tvPleaseSelect.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvPleaseSelect.setText("-　请选择　-");
                tvPleaseSelect.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case R.id.NoNotification:
                RmindMode=0;
                NoNotification.setBackgroundColor(Color.parseColor("#FFFAE6"));
                NoNotification.setText("-　不提醒　-");
                NoNotification.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
            case R.id.NotificationSMS:
                // An anonymous user is sent to LoginActivity with a toast. The dialog stays open
                // and RmindMode keeps its old value.
                if (RoleCheckUtil.isAnonymity()){
                    ToastUtil.show("请先登录");
                    Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // When the stored count is the string "0", this dialog closes and a separate
                // dialog explains the problem. No mode is reported.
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
                // The label is the plain text of the chosen row, without the dashes used while
                // highlighted. A code outside -1..3 yields an empty string.
                switch (RmindMode){
                    case 0:RemindModeString="不提醒";break;
                    case 1:RemindModeString="手机通知/电脑弹窗+短信提醒";break;
                    case 2:RemindModeString="仅手机通知/电脑弹窗";break;
                    case 3:RemindModeString="仅短信提醒";break;
                    case -1:RemindModeString="请选择";break;
                }
                // setOnClickRemindMode must be called before any tap reaches this point, because
                // the callback is invoked without a check.
                onclickMode.ModeOnClick(RmindMode,RemindModeString);
                dismiss();
            }
        },200);
    }


    /**
     * Registers the receiver for the chosen code and label. It is called once per selection, just
     * before dismissal.
     */
    public void setOnClickRemindMode(onClickRemindMode onclickMode) {
        this.onclickMode = onclickMode;
    }

    /**
     * Receives the numeric code and its row label, for example (3, the SMS row's text).
     */
    public  interface onClickRemindMode{
        void ModeOnClick(int Mode, String ModeString);
    }

}

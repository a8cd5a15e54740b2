/*
 * Shows a dialog where the user switches three reminder channels (SMS, desktop popup, mobile app
 * notification) on or off, and reports the final choice when the dialog closes. The constructor
 * takes the current "on"/"off" values and inflates the layout. changeView repaints every row from
 * the three values, and onClick changes one value at a time, then repaints. When the dialog is
 * dismissed, the dismiss listener sends the three values to CallBack.onRemindData. A row can be
 * turned off only if another channel stays on, unless setShowClose(true) has enabled the close
 * row.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.DialogTodoRemindTypeLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;

public class ToDoRemindTypeDialog extends Dialog implements View.OnClickListener {


    /**
     * The activity is used for resources and drawables, and for the VIP and SMS dialogs opened
     * from onClick.
     */
    private Activity activity;
    private CallBack callBack;
    /**
     * The three notify fields hold "on" or "off" as set by clicks. They start as the constructor
     * arguments, so they may be null or empty until the user taps a row.
     */
    private String notify_sms;
    private String notify_desktop_popup;
    private String notify_mobile_popup;
    private DialogTodoRemindTypeLayoutBinding binding;



    /**
     * The layout is inflated and set as content before initView, because initView and changeView
     * reach the rows through binding.
     */
    public ToDoRemindTypeDialog(Activity activity, String notify_sms, String notify_desktop_popup, String notify_mobile_popup, CallBack callBack) {
        super(activity, R.style.commdialog);
        this.activity = activity;
        this.notify_sms = notify_sms;
        this.notify_desktop_popup = notify_desktop_popup;
        this.notify_mobile_popup = notify_mobile_popup;
        this.callBack = callBack;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_todo_remind_type_layout, null, false);
        setContentView(binding.getRoot());
        initView();
    }

    /**
     * Call this after construction to show or hide the close row. It also sets isShowNoNotify,
     * which lets the last active channel be switched off.
     */
    public void setShowClose(boolean isShowClose) {
        this.isShowNoNotify = isShowClose;
        binding.tvClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
    }

    private boolean isShowNoNotify = false;

    private void initView() {
        // The transparent window background lets the inflated layout's own shape show instead of
        // the dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SpannableStringBuilder text = new SpannableStringBuilder("手机app通知 ");
        binding.tvAPP.setText(text);

        SpannableStringBuilder smsText = new SpannableStringBuilder("短信提醒 ");
        // The SMS label gets an inline VIP image, while the app label is plain text.
        smsText.append(SpanUtils.getImageAdaptiveSpannableString(activity, R.mipmap.main_vip));
        binding.tvSMS.setText(smsText);
        binding.tvClose.setOnClickListener(this);
        binding.tvPc.setOnClickListener(this);
        binding.tvSMS.setOnClickListener(this);
        binding.tvAPP.setOnClickListener(this);
        // Paints the initial selection from the constructor values before the user can tap
        // anything.
        changeView();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    // The values are reported unless StringUtils.isNull treats all three as null.
                    // So closing without a tap still returns the original values when any was
                    // given.
                    if (!StringUtils.isNull(notify_sms) || !StringUtils.isNull(notify_desktop_popup) || !StringUtils.isNull(notify_mobile_popup)) {
                        callBack.onRemindData(notify_sms, notify_desktop_popup, notify_mobile_popup);
                    }
                }

            }
        });

    }

    /**
     * A row is highlighted with remind_type_bg_color and repeat_xz only when its value equals
     * "on". The close row is highlighted when none is "on". Example: sms "on", desktop "off",
     * mobile null gives a highlighted SMS row and a transparent close row with repeat_wxz.
     */
    private void changeView() {

        boolean sms_select = false;
        if (!StringUtils.isNull(notify_sms) && "on".equals(notify_sms)) {
            sms_select = true;
        }
        boolean pc_select = false;
        if (!StringUtils.isNull(notify_desktop_popup) && "on".equals(notify_desktop_popup)) {
            pc_select = true;
        }
        boolean phone_select = false;
        if (!StringUtils.isNull(notify_mobile_popup) && "on".equals(notify_mobile_popup)) {
            phone_select = true;
        }
        if (sms_select || pc_select || phone_select) {
            binding.tvClose.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            Drawable drawable = BitmapUtil.getRecoverDrawable(activity, R.mipmap.repeat_wxz);
            binding.tvClose.setCompoundDrawables(null, null, drawable, null);
        } else {
            binding.tvClose.setBackgroundColor(activity.getResources().getColor(R.color.remind_type_bg_color));
            Drawable drawable = BitmapUtil.getRecoverDrawable(activity, R.mipmap.repeat_xz);
            binding.tvClose.setCompoundDrawables(null, null, drawable, null);
        }

        binding.tvSMS.setBackgroundColor(sms_select ? activity.getResources().getColor(R.color.remind_type_bg_color) : activity.getResources().getColor(R.color.transparent));
        Drawable drawableSMS = BitmapUtil.getRecoverDrawable(activity, sms_select ? R.mipmap.repeat_xz : R.mipmap.repeat_wxz);
        binding.tvSMS.setCompoundDrawables(null, null, drawableSMS, null);

        binding.tvPc.setBackgroundColor(pc_select ? activity.getResources().getColor(R.color.remind_type_bg_color) : activity.getResources().getColor(R.color.transparent));
        Drawable drawablePC = BitmapUtil.getRecoverDrawable(activity, pc_select ? R.mipmap.repeat_xz : R.mipmap.repeat_wxz);
        binding.tvPc.setCompoundDrawables(null, null, drawablePC, null);

        binding.tvAPP.setBackgroundColor(phone_select ? activity.getResources().getColor(R.color.remind_type_bg_color) : activity.getResources().getColor(R.color.transparent));
        Drawable drawableAPP = BitmapUtil.getRecoverDrawable(activity, phone_select ? R.mipmap.repeat_xz : R.mipmap.repeat_wxz);
        binding.tvAPP.setCompoundDrawables(null, null, drawableAPP, null);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close row sets all three to "off". changeView then highlights only the close
            // row.
            case R.id.tvClose:
                notify_sms = "off";
                notify_desktop_popup = "off";
                notify_mobile_popup = "off";
                changeView();
                break;
            case R.id.tvPc:
                boolean pc_select = false;
                if (!StringUtils.isNull(notify_desktop_popup) && "on".equals(notify_desktop_popup)) {
                    pc_select = true;
                }
                // This blocks turning off the desktop channel when the other two are explicitly
                // "off" and the close row is hidden. Example: pc "on", sms "off", mobile "off",
                // isShowNoNotify false shows a toast and leaves the values unchanged. A null value
                // for another channel does not block.
                if (pc_select && !isShowNoNotify && "off".equals(notify_sms) && "off".equals(notify_mobile_popup)) {
                    ToastUtil.show("必须选择一项提醒方式");
                    return;
                }
                notify_desktop_popup = pc_select ? "off" : "on";
                changeView();
                break;
            case R.id.tvSMS:
                boolean sms_select = false;
                if (!StringUtils.isNull(notify_sms) && "on".equals(notify_sms)) {
                    sms_select = true;
                }
                // Turning SMS on is refused for free roles, which get the VIP dialog instead. It
                // is also refused when the stored SMS count is "0".
                if (!sms_select) {
                    if (RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_other_title_string));
                        return;
                    }
                    if (SPUtil.getString(KeyUtil.sms_count).equals("0")) {
                        // The dialog is dismissed before the SMS dialog opens, so the dismiss
                        // listener reports the values as they are, with SMS unchanged.
                        dismiss();
                        DialogUtil.showSmsProblemDialog(activity, activity.getResources().getString(R.string.sms_string));
                        return;
                    }
                } else {
                    // This guards turning SMS off in the same way as the desktop row.
                    if (!isShowNoNotify && "off".equals(notify_desktop_popup) && "off".equals(notify_mobile_popup)) {
                        ToastUtil.show("必须选择一项提醒方式");
                        return;
                    }
                }


                notify_sms = sms_select ? "off" : "on";
                changeView();
                break;
            case R.id.tvAPP:
                boolean phone_select = false;
                if (!StringUtils.isNull(notify_mobile_popup) && "on".equals(notify_mobile_popup)) {
                    phone_select = true;
                }
                // Same last-channel guard for the mobile app row.
                if (phone_select && !isShowNoNotify && "off".equals(notify_desktop_popup) && "off".equals(notify_sms)) {
                    ToastUtil.show("必须选择一项提醒方式");
                    return;
                }

                notify_mobile_popup = phone_select ? "off" : "on";
                changeView();
                break;
            default:
                break;
        }

    }


    /**
     * Receives the three channel values, each "on", "off" or the unchanged constructor value, once
     * per dismissal.
     */
    public interface CallBack {
        void onRemindData(String notify_sms, String notify_desktop_popup, String notify_mobile_popup);
    }
}

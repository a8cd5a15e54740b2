/*
 * Shows the result screen after a renewal payment and decides where the user goes next. The title
 * and status text change only when the stored payType is "sms". The note is replaced by a fixed
 * text whose final phrase opens VipPrivilegeActivity. The back key and the tvBack button both
 * check, through ActivityManagerUtil.isExit, for AccountActivity or one of the two login screens.
 * In the first case the user returns to AccountActivity; in the second an "automaticLogin" event
 * is posted on EventBus 250 ms later.
 */
package com.solbeto.aiyanote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

import org.greenrobot.eventbus.EventBus;

public class RenewSuccessActivity extends BaseActivity {
    private ImageView ivBack, ivWriteDynamic, ivStatus, fail_img;
    private RelativeLayout succesLayout,failLayout;
    private TextView tvTitle, tvStatus, tvNote, tvBack, failText;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.wxpay_entry_activity);
        initView();
    }

    /**
     * 监听按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果从账户管理界面跳过来，则回到账户管理页面
            if (ActivityManagerUtil.getInstance().isExit(AccountActivity.class.getName())) {
                Intent intent = new Intent(activity, AccountActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses the existing AccountActivity and closes the
                // screens above it, including this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (ActivityManagerUtil.getInstance().isExit(LoginActivity.class.getName()) || ActivityManagerUtil.getInstance().isExit(VerificationLoginActivity.class.getName())) {
                // The event goes out 250 ms after the key press, posted through a Handler on the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Event event = new Event();
                        event.setWhat("automaticLogin");
                        EventBus.getDefault().post(event);
                    }
                }, 250);
            }
        }
        // Returning super keeps the default back handling, so the navigation above runs in
        // addition to it rather than replacing it.
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivWriteDynamic = (ImageView) findViewById(R.id.ivWriteDynamic);
        succesLayout = (RelativeLayout) findViewById(R.id.succes_layout);
        ivStatus = (ImageView) findViewById(R.id.ivStatus);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvNote = (TextView) findViewById(R.id.tvNote);
        tvBack = (TextView) findViewById(R.id.tvBack);
        failLayout = (RelativeLayout) findViewById(R.id.fail_layout);
        failText = (TextView) findViewById(R.id.fail_text);
        fail_img = (ImageView) findViewById(R.id.fail_img);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        // The stored payType is compared only when Util.isLocal is false for it. Any value other
        // than "sms" keeps the texts from the layout.
        if (!Util.isLocal(SPUtil.getString("payType"))) {
            if (SPUtil.getString("payType").equals("sms")) {
                tvTitle.setText("短信提醒额度充值");
                tvStatus.setText("恭喜您！充值成功");
            }
        }


        //设置VIP特权提示
        String note = tvNote.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(note);
        SpannableStringBuilder style2 = new SpannableStringBuilder();
        style2.append("尊贵的VIP会员，感谢您的支持，我们将持之以恒," +
                "提供更好的产品及服务。点此了解VIP特权>>");
        // The appended text is 46 characters long, so offsets 35 to 46 cover its last 11
        // characters, the VIP-privilege phrase, and only that phrase is clickable.
        style2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //跳转到VIP特权页
                VipPrivilegeActivity.gotoActivity(activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, 35, 46, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvNote.setText(style2);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());

        // The button label follows the same stack check as the navigation. With none of those
        // screens present, it keeps the label from the layout.
        if (ActivityManagerUtil.getInstance().isExit(AccountActivity.class.getName())) {
            tvBack.setText("进入账户管理");
        } else if (ActivityManagerUtil.getInstance().isExit(LoginActivity.class.getName()) || ActivityManagerUtil.getInstance().isExit(VerificationLoginActivity.class.getName())) {
            tvBack.setText("确定");
        }

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only schedules the close, so the navigation below still runs.
                finish();
                //如果从账户管理界面跳过来，则关闭当前页，回到账户管理页面
                if (ActivityManagerUtil.getInstance().isExit(AccountActivity.class.getName())) {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    // Only FLAG_ACTIVITY_SINGLE_TOP is set here, unlike the back-key path. An
                    // AccountActivity already at the top is reused, and one lower in the stack
                    // gets a new instance on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (ActivityManagerUtil.getInstance().isExit(LoginActivity.class.getName()) || ActivityManagerUtil.getInstance().isExit(VerificationLoginActivity.class.getName())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Event event = new Event();
                            event.setWhat("automaticLogin");
                            EventBus.getDefault().post(event);
                        }
                    }, 250);
                }
            }
        });
    }
}

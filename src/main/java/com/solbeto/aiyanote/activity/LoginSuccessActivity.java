/*
 * Shows the result screen after a register, login or renewal, picking its message, button label
 * and VIP link text from the "type" extra that gotoActivity puts on the intent. onCreate reads
 * that extra into the type field before assignViews builds the views, because the switch there
 * needs it. Tapping the linked text or the LearnVIP button opens VipPrivilegeActivity, and the
 * submit button opens RenewActivity. The back icon and the system back key both call
 * ActivityManagerUtil.finishAllActivity and then open MainActivity.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;

public class LoginSuccessActivity extends BaseActivity implements View.OnClickListener{

    private ImageView ivBack;
    private TextView successText,tvNote;
    private Button tvSubmit,LearnVIP;
    private String type;

    public static void gotoActivity(Activity activity,String type) {
        Intent intent = new Intent(activity,LoginSuccessActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_success_activity);
        // getBundle must run before assignViews, since the switch in assignViews reads type.
        getBundle();
        assignViews();
    }

    private void getBundle(){
        Bundle bundle = getIntent().getExtras();
        if(bundle==null) {
            return;
        }
       type = bundle.getString("type");
    }

    private void assignViews() {
        ivBack = findViewById(R.id.ivBack);
        successText = findViewById(R.id.success_text);
        tvNote = findViewById(R.id.tvNote);
        tvSubmit = findViewById(R.id.tvSubmit);
        LearnVIP = findViewById(R.id.LearnVIP);
        tvSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Rebuilds the layout's tvNote text so that its last 11 characters become a tappable link.
        // The text must be at least 11 characters long for the start index to be valid.
        String text = tvNote.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(text);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                VipPrivilegeActivity.gotoActivity(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link with mainColor and turns off the underline that ClickableSpan
                // draws by default.
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, text.length()-11, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvNote.setText(style);
        // LinkMovementMethod is what sends taps on tvNote to the ClickableSpan; without it the
        // span is drawn but never clicked.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());
        switch (type){
            case "register":
                successText.setText("注册成功，已自动登录");
                LearnVIP.setVisibility(View.VISIBLE);
                tvSubmit.setText("升级VIP");
                break;
            case "login":
                successText.setText("恭喜您！登录成功");
                LearnVIP.setVisibility(View.GONE);
                tvSubmit.setText("升级VIP");
                break;
            case "renew":
                successText.setText("恭喜您！续费成功");
                tvSubmit.setText("进入账户管理");
                LearnVIP.setVisibility(View.GONE);
                // The renew case replaces tvNote's text with its own string. That string is 46
                // characters long, so the span from 35 to 46 covers its last 11 characters, the
                // same rule as the length-minus-11 span above.
                SpannableStringBuilder style1 = new SpannableStringBuilder();
                style1.append("尊贵的VIP会员，感谢您的支持，我们将持之以恒,提供更好的产品及服务。点此了解VIP特权>>");
                style1.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        VipPrivilegeActivity.gotoActivity(activity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.mainColor));
                        ds.setUnderlineText(false);
                    }
                }, 35, 46, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvNote.setText(style1);
                tvNote.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            default:
                successText.setText("恭喜您！登录成功");
                LearnVIP.setVisibility(View.GONE);
                tvSubmit.setText("升级VIP");
                break;
        }
        LearnVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipPrivilegeActivity.gotoActivity(activity);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSubmit:
                // Passes 0 whatever type is set.
                RenewActivity.gotoActivity(activity,0);
                break;
            case R.id.ivBack:
                ActivityManagerUtil.getInstance().finishAllActivity();
                MainActivity.gotoActivity(activity);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ActivityManagerUtil.getInstance().finishAllActivity();
        MainActivity.gotoActivity(activity);
    }
}

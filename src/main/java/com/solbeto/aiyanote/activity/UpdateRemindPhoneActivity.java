/*
 * Lets the user change the phone number used for reminders by entering a phone number or email
 * plus a verification code. The tvGetSms button checks the account field. Only input that matches
 * the phone pattern triggers an SMS request through CommonApi, and a server-confirmed send starts
 * a 60-second countdown that the shared Handler drives. Text watchers on both fields restyle the
 * submit button. Submit posts the account and code through UserApi and closes the screen when the
 * server reports success.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.untils.RegexUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

public class UpdateRemindPhoneActivity extends BaseActivity implements View.OnClickListener{
    private Button cancel, tvSubmit;
    private ImageView ivBack, ivWriteDynamic;
    private TextView tvGetSms, tvNote;
    private EditText etUser, etPwd;
    private LinearLayout content;
    /**
     * Countdown length in one-second ticks. currentTime counts ticks already shown and goes back
     * to 0 when the countdown ends, so the next request starts again from 60.
     */
    private int maxTime = 60;
    private int currentTime = 0;
    /**
     * Created on the main thread and bound to its looper, so the countdown runnable runs on the UI
     * thread and may update tvGetSms directly.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_remind_phone_layout);
        initView();
    }

    /**
     * Binds the views and routes cancel, submit and get-code clicks to onClick. It also makes the
     * tail of the note text clickable and attaches watchers that keep the submit button style in
     * step with both fields.
     */
    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        ivWriteDynamic = findViewById(R.id.ivWriteDynamic);
        etUser = findViewById(R.id.etUser);
        etPwd = findViewById(R.id.etPwd);
        tvGetSms = findViewById(R.id.tvGetSms);
        cancel = findViewById(R.id.cancel);
        tvSubmit = findViewById(R.id.tvSubmit);
        content = findViewById(R.id.content);
        tvNote = findViewById(R.id.tvNote);

        cancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvGetSms.setOnClickListener(this);

        String text = tvNote.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();//将String文字转换成SpannableStringBuilder文字
        builder.append(text);
        // The span covers the last ten characters of the note's text. For a 30-character note it
        // runs from index 20 to 30, and tapping that range opens ContactUsActivity.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ContactUsActivity.gotoActivity(activity);//如果有多个需要点击的可以在这里判断是哪段文字，然后进行跳转
            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));//设置提示文字颜色
                ds.setUnderlineText(false);//不要下划线
            }
        },
                text.length()-10,//设置提示文字开始位置
                text.length(),//设置提示文字结束位置
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);//这一句表示左右两边都包含
        tvNote.setText(builder);//将文字赋值给TextView
        // A ClickableSpan only receives taps when the TextView uses a link movement method, so
        // this call is what makes the span tappable.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());//同时要设置TextView文字可点击的方法

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前确认执行该方法
                Log.i(TAG, "beforeTextChanged: " + "输入过程中执行该方法");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入后回调的方法
                Log.i(TAG, "onTextChanged: " + "输入前确认执行该方法");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入结束后回调的方法
                Log.i(TAG, "afterTextChanged: " + "输入结束执行该方法");
                // Runs after every edit of the code field so the button style is recomputed from
                // both fields, not only the one that changed.
                changBt();
            }
        });

        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前确认执行该方法
                Log.i(TAG, "beforeTextChanged: " + "输入过程中执行该方法");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入后回调的方法
                Log.i(TAG, "onTextChanged: " + "输入前确认执行该方法");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入结束后回调的方法
                Log.i(TAG, "afterTextChanged: " + "输入结束执行该方法");
                // Same recomputation for edits to the account field.
                changBt();
            }
        });
    }

    /**
     * Purely visual: it uses the active background and white text only when both fields are
     * non-empty, and the grey style otherwise. It does not disable the button, so onClick still
     * checks for empty input itself.
     */
    public void changBt() {
        if (!TextUtils.isEmpty(etUser.getText()) && !TextUtils.isEmpty(etPwd.getText())) {
            tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
            tvSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSubmit.setBackgroundResource(R.drawable.test);
            tvSubmit.setTextColor(getResources().getColor(R.color.text_gay_color));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.tvGetSms:
                // Checks run in order. Empty input shows a toast and returns. Input that is
                // neither a phone number nor an email shows a format toast. A phone number sends
                // the SMS request. Input that passes only the email check falls to the last branch
                // and only shows a toast, so codes are requested for phone numbers alone.
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入账号");
                    return;
                }
                if (!RegexUtil.isPhoneNum(etUser.getText().toString()) && !RegexUtil.isEmail(this.etUser.getText().toString())) {
                    ToastUtil.show("请输入正确手机号/邮箱");
                } else if(RegexUtil.isPhoneNum(etUser.getText().toString())) {
                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendSmsCode(etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult r) {
                            // The countdown starts only when the server reports the operation
                            // succeeded, while the server message is shown in both cases.
                            if (r.isOperationSuccess()) {
                                getSmsCode();
                            }
                            ToastUtil.show(r.getMsg());
                        }

                        @Override
                        public void onFailed(String message) {
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onNetError(String message) {
                            ToastUtil.show(message);
                        }
                    });
                }else {
                    ToastUtil.show("账号格式不正确");
                }
                break;
            case R.id.tvSubmit:
                // Submit requires both fields to be non-empty but does not re-run the phone or
                // email format check before posting.
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入手机号或邮箱");
                    return;
                } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                HttpRequest.getSingleton().post(UserApi.getSingleton().post_modify_sms_phonenumber(etUser.getText().toString(),etPwd.getText().toString()), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult r) {
                        // The screen closes only on reported success; on failure it stays open
                        // with the message so the user can retry.
                        if (r.isOperationSuccess()) {
                            ToastUtil.show(r.getMsg());
                            finish();
                        } else {
                            ToastUtil.show(r.getMsg());
                        }
                    }
                    @Override
                    public void onFailed(String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        ToastUtil.show(message);
                    }
                });
                break;
        }
    }

    /**
     * Re-checks that the account is non-empty, then posts the runnable with zero delay so the
     * first tick runs on the next pass of the main looper.
     */
    private void getSmsCode() {
        if (TextUtils.isEmpty(etUser.getText().toString())) {
            ToastUtil.show("请输入手机号或邮箱");
            return;
        }
        handler.postDelayed(runnable, 0);
    }


    /**
     * Each run while currentTime is below maxTime makes tvGetSms unclickable, shows the remaining
     * seconds, increments the count and reschedules itself one second later. The first run shows
     * 60 and the sixtieth shows 1, leaving currentTime at 60. The next run, about a minute after
     * the start, restores the button text, colour and clickability and resets the count.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (currentTime < maxTime) {
                /*是否可点击*/
                tvGetSms.setClickable(false);
                /*按钮文本*/
                tvGetSms.setText("重新获取" + (maxTime - currentTime) + "秒");
                tvGetSms.setTextColor(getResources().getColor(R.color.text_gay_color));
                /*计数*/
                currentTime++;
                handler.postDelayed(this, 1000);
            } else {
                /*按钮状态*/
                tvGetSms.setClickable(true);
                /*按钮文本*/
                tvGetSms.setText("获取验证码");
                tvGetSms.setTextColor(getResources().getColor(R.color.mainColor));
                /*初始化*/
                currentTime = 0;
            }
        }
    };

    /**
     * Opens this screen with no extras; it reads no intent data.
     */
    public static void gotoActivity(Activity activity ) {
        Intent intent = new Intent(activity, UpdateRemindPhoneActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Drives the first step of account registration: the user types a phone number or email, requests
 * a verification code, then submits the account and the code. Requesting a code first posts a
 * username check. Only when that check succeeds does Examine post a send-code request of the
 * matching kind. A successful send starts a once-per-second countdown on tvGetSms, run by the
 * shared handler and the currentTime counter. Submitting posts the account and code for
 * verification and, on success, passes the returned session_id and the account to
 * SetPasswordActivity. Text watchers on both fields restyle the submit button as the input
 * changes.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.untils.RegexUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

/**
 * 功能描述:注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView login, lianxi;
    private EditText etUser, etPwd;
    private Button tvSubmit;
    private ImageView showUser;
    private TextView tvGetSms;
    private TextView userText,center;
    private TextView user_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the intent extras are read here, so running this before setContentView is harmless.
        getBundle();
        setContentView(R.layout.register_activity);
        // Views are looked up and listeners attached after setContentView, because findViewById
        // searches the inflated layout.
        assignViews();
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        // The key must match the one written by gotoActivity; with no extras, usename stays null.
        usename = bundle.getString("usename");
    }

    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        login = (TextView) findViewById(R.id.login);
        userText = (TextView) findViewById(R.id.user_text);
        etUser = (EditText) findViewById(R.id.etUser);
        showUser = (ImageView) findViewById(R.id.showUser);
        etPwd = (EditText) findViewById(R.id.etPwd);
        tvGetSms = (TextView) findViewById(R.id.tvGetSms);
        tvSubmit = (Button) findViewById(R.id.tvSubmit);
        user_login = (TextView) findViewById(R.id.user_login);
        center = (TextView) findViewById(R.id.center);
        lianxi = (TextView) findViewById(R.id.lianxi);

        // ivBack, userText, showUser and center are looked up but get no click listener here, so
        // onClick handles only the five ids registered below.
        login.setOnClickListener(this);
        tvGetSms.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        user_login.setOnClickListener(this);
        lianxi.setOnClickListener(this);

        // etPwd holds the verification code; after every edit the submit button background is
        // re-evaluated.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.i(TAG, "onTextChanged: 输入前确认执行该方法");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged: 输入结束执行该方法");
                changBt();
            }
        });

        // The account field gets the same re-evaluation, so the button state always reflects both
        // fields after whichever one changed last.
        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.i(TAG, "onTextChanged: 输入前确认执行该方法");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged: 输入结束执行该方法");
                changBt();
            }
        });
    }

    /**
     * 控制提交按钮显示
     */
    public void changBt() {
        // The highlighted background needs both an account that passes the phone or email pattern
        // and a non-empty code, for example a valid phone number with an empty code still gets the
        // test background. Only the background changes; the button stays clickable and the submit
        // handler runs its own checks.
        if ((RegexUtil.isPhoneNum(etUser.getText().toString()) || RegexUtil.isEmail(etUser.getText().toString())) && !TextUtils.isEmpty(etPwd.getText())) {
            tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.test);
        }
    }

    /**
     * 控制检验码
     */
    private int maxTime = 60;
    /**
     * Counts the ticks already shown and is shared with runnable; it goes back to 0 when the
     * countdown ends, so the next request counts from maxTime again.
     */
    private int currentTime = 0;
    /**
     * Created while the activity is constructed on the main thread, so runnable's posts run there
     * and may update views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace with maxTime 60: runs with currentTime 0 to 59 show 60 down to 1 seconds and
            // re-post after 1000 ms. The 61st run, about 60 s after the start, sees 60, restores
            // the label and colour and makes the view clickable again. While counting, the view is
            // not clickable, so a second code request cannot start a second countdown.
            if (currentTime < maxTime) {
                tvGetSms.setClickable(false);
                tvGetSms.setText("重新获取" + (maxTime - currentTime) + "秒");
                tvGetSms.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                currentTime++;
                handler.postDelayed(this, 1000);
            } else {
                tvGetSms.setClickable(true);
                tvGetSms.setText("获取验证码");
                tvGetSms.setTextColor(activity.getResources().getColor(R.color.mainColor));
                currentTime = 0;
            }
        }
    };

    private void getSmsCode() {
        // Reached from Examine only after a send has succeeded; the empty check keeps the
        // countdown from starting if the account field was cleared meanwhile.
        if (TextUtils.isEmpty(etUser.getText().toString())) {
            ToastUtil.show("请输入手机号或邮箱");
            return;
        }
        //开始倒计时,之后每秒执行一次runnable
        handler.postDelayed(runnable, 0);
    }

    private String usename;

    /**
     * Starts this screen with usename as an extra, which getBundle reads back under the same key.
     */
    public static void gotoActivity(Activity mactivity, String usename) {
        Intent intent = new Intent(mactivity, RegisterActivity.class);
        intent.putExtra("usename", usename);
        mactivity.startActivity(intent);
    }

    /**
     * 执行监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
            case R.id.user_login:
                //登录/注册
                finish();
                break;
            case R.id.lianxi:
                //联系我们
                ContactUsActivity.gotoActivity(activity);
                break;
            case R.id.tvGetSms:

                // Checks run before any network call: an empty account first, then the phone or
                // email pattern. Each shows its own toast and returns.
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入账号");
                    return;
                }
                if (!RegexUtil.isPhoneNum(etUser.getText().toString()) && !RegexUtil.isEmail(etUser.getText().toString())) {
                    ToastUtil.show("请输入正确手机号/邮箱");
                    return;

                }
                // Focus moves to the code field while the username check is in flight.
                etPwd.requestFocus();

                //验证手机号以及邮箱是否注册
                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_CheckUsername(etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                            @Override
                            public void onSuccess(ResponseResult m) {

                                // Only a successful check leads to sending a code; otherwise the
                                // server message is shown and no countdown starts.
                                if (m.isOperationSuccess()) {
                                    Examine();
                                } else {
                                    ToastUtil.show(m.getMsg());
                                }

                            }

                            @Override
                            public void onFailed(String msg) {
                                ToastUtil.show(msg);
                            }

                            @Override
                            public void onNetError(String netMsg) {
                                ToastUtil.show(netMsg);
                            }
                        });
                break;
            case R.id.tvSubmit:
                // Submit checks only that the account and code are non-empty; whether they match
                // is decided by the server call.
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入手机号或邮箱");
                    return;
                }
                //判断验证码不为空
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                //注册账号
                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SignupVerify(etUser.getText().toString(), etPwd.getText().toString()), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult m) {

                        if (m.isOperationSuccess()) {
                            // session_id is read from the response data and passed with the
                            // account to SetPasswordActivity; this screen is not finished, so it
                            // stays on the back stack.
                            String session_id = m.getData().getString("session_id");
                            //进入设置密码界面
                            SetPasswordActivity.gotoActivity(activity, session_id, etUser.getText().toString());
                        } else {
                            ToastUtil.show(m.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onNetError(String netMsg) {
                        ToastUtil.show(netMsg);
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * 按手机号或邮箱发送验证码
     */
    private void Examine() {
        // The channel is chosen by the account's format: phone numbers get an SMS code request,
        // emails an email code request. The phone test comes first, so input matching both
        // patterns is treated as a phone number. Input matching neither, which onClick already
        // rules out, only shows a toast.
        if (RegexUtil.isPhoneNum(etUser.getText().toString())) {
            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendSmsCode(etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult m) {

                            if (m.isOperationSuccess()) {
                                // Both outcomes show the server message, but only success starts
                                // the countdown; the email branch below behaves the same way.
                                ToastUtil.show(m.getMsg());
                                getSmsCode();

                            } else {

                                ToastUtil.show(m.getMsg());
                            }


                        }

                        @Override
                        public void onFailed(String msg) {
                            ToastUtil.show(msg);
                        }

                        @Override
                        public void onNetError(String netMsg) {
                            ToastUtil.show(netMsg);
                        }
                    });
        } else if (RegexUtil.isEmail(etUser.getText().toString())) {
            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendEmailCode(etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult m) {

                            if (m.isOperationSuccess()) {
                                ToastUtil.show(m.getMsg());
                                getSmsCode();
                            } else {
                                ToastUtil.show(m.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            ToastUtil.show(msg);
                        }

                        @Override
                        public void onNetError(String netMsg) {
                            ToastUtil.show(netMsg);
                        }
                    });
        } else {
            ToastUtil.show("账号格式不正确");
        }
    }
}

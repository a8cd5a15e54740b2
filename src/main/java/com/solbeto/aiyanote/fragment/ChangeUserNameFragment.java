/*
 * Runs the second step of an account-name change, where the user enters a new phone number or
 * email and a verification code for it. Asking for a code first sends the new name to a
 * check-username call. Only if that succeeds is an SMS or email code sent, chosen by the name's
 * format, and a successful send starts a one-second countdown on the code button through `handler`
 * and `runnable`. Submitting sends the new name, the code and the static
 * `ChangeUserNameVerificationFragment.session_id`, so the verification step must have succeeded
 * earlier in the same process. On success, a confirm dialog replaces the locally stored user
 * record and the saved preference names, then opens the login screen.
 */
package com.solbeto.aiyanote.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.database.UserUntils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.RegexUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.view.CustomDialog;

public class ChangeUserNameFragment extends Fragment implements View.OnClickListener {

    /**
     * `etUser` takes the new account name (phone or email), and `etPwd` takes the verification
     * code rather than a password, as the toasts show.
     */
    private EditText etUser;
    private EditText etPwd;
    private Button tvSubmit, cancel;
    private TextView tvGetSms;
    private static String TAG = "Fragment";

    /**
     * `maxTime` is the number of countdown ticks and `currentTime` is how many have run;
     * `currentTime` goes back to 0 when the countdown ends so the next request starts again at 60.
     */
    private int maxTime = 60;
    private int currentTime = 0;
    /**
     * The no-argument `Handler` binds to the looper of the thread that builds the fragment, so
     * `runnable` runs on that thread and may touch views.
     */
    Handler handler = new Handler();

    /**
     * 获取验证码倒计时
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Each tick shows `maxTime - currentTime` seconds and reposts itself one second later.
            // The first tick shows 60 and the 60th shows 1; the 61st run, with `currentTime ==
            // 60`, restores the button. The button is unclickable while counting, so a second
            // countdown cannot be started over the first.
            if (currentTime < maxTime) {
                tvGetSms.setClickable(false);
                tvGetSms.setText("重新获取" + (maxTime - currentTime) + "秒");
                tvGetSms.setTextColor(getActivity().getResources()
                        .getColor(R.color.text_gay_color));
                currentTime++;
                handler.postDelayed(runnable, 1 * 1000);

            } else {
                tvGetSms.setClickable(true);
                tvGetSms.setText("获取验证码");
                tvGetSms.setTextColor(getActivity().getResources()
                        .getColor(R.color.mainColor));
                currentTime = 0;
            }

        }
    };

    /**
     * Finds the views, routes the three buttons to `onClick`, and watches both inputs so the
     * submit button's look follows whether both are filled.
     */
    private void assignViews(View x) {
        etUser = (EditText) x.findViewById(R.id.etUser);
        etPwd = (EditText) x.findViewById(R.id.etPwd);
        tvGetSms = (TextView) x.findViewById(R.id.tvGetSms);
        cancel = (Button) x.findViewById(R.id.cancel);
        tvSubmit = (Button) x.findViewById(R.id.tvSubmit);
        tvGetSms.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        cancel.setOnClickListener(this);


        // Only `afterTextChanged` does work here; the other two callbacks just log.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged: 输入前确认执行该方法");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged: 输入结束执行该方法");
                changBt();
            }
        });

        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
     * 改变提交按钮状态
     */
    public void changBt() {
        // Changes only the background and text colour: the submit button stays clickable when a
        // field is empty, which is why `onClick` repeats the emptiness checks.
        if (TextUtils.isEmpty(etUser.getText()) || TextUtils.isEmpty(etPwd.getText())) {
            tvSubmit.setBackgroundResource(R.drawable.test);
            tvSubmit.setTextColor(getActivity().getResources().getColor(R.color.text_gay_color));
        } else {
            tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
            tvSubmit.setTextColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager adds the returned view to
        // `container` itself.
        return inflater.inflate(R.layout.update_username_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields are null until this call, so `changBt` and `runnable` must not run
        // before the view exists.
        assignViews(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel finishes the host activity, which abandons both steps of the change.
                getActivity().finish();
                break;
            case R.id.tvSubmit://提交修改
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入新账号");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }

                // `session_id` is the static value set by the verification fragment's successful
                // submit; if that step has not succeeded in this process, it is still null when
                // sent.
                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_UsernameModificationSetUsername(
                        etUser.getText().toString(), etPwd.getText().toString(), ChangeUserNameVerificationFragment.session_id
                ), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        // `isOperationSuccess` separates a server-side refusal, shown through its
                        // message, from transport errors, which arrive in `onFailed` or
                        // `onNetError`.
                        if (result.isOperationSuccess()) {
                            showDialog("您的账号已变更，请重新登录");
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                });

                break;
            case R.id.tvGetSms://获取验证码
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入账号");
                    return;
                }
                // Only text matching the phone pattern or the email pattern goes on to the check
                // request.
                if (!RegexUtil.isPhoneNum(etUser.getText().toString()) && !RegexUtil.isEmail(etUser.getText().toString())) {
                    ToastUtil.show("请输入正确手机号/邮箱");
                } else {
                    // The new name is checked on the server first; a code is sent only if that
                    // check reports success.
                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_CheckUsername(etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult result) {
                            if (result.isOperationSuccess()) {
                                // The text is read again inside the callback, so the code goes to
                                // whatever the field holds when the check returns. A name matching
                                // both patterns is treated as a phone number.
                                if (RegexUtil.isPhoneNum(etUser.getText().toString())) {
                                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendSmsCode(etUser.getText().toString()),
                                            new HttpRequest.ModelCallBack() {
                                                @Override
                                                public void onSuccess(ResponseResult result) {
                                                    if (result.isOperationSuccess()) {
                                                        // The countdown starts only when the send succeeded,
                                                        // but the server message is toasted in both cases.
                                                        getSmsCode();
                                                    }
                                                    ToastUtil.show(result.getMsg());

                                                }

                                                @Override
                                                public void onFailed(String errorMsg) {

                                                    ToastUtil.show(errorMsg);
                                                }

                                                @Override
                                                public void onNetError(String errorMsg) {
                                                    ToastUtil.show(errorMsg);
                                                }
                                            });
                                } else if (RegexUtil.isEmail(etUser.getText().toString())) {
                                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendEmailCode(etUser.getText().toString()),
                                            new HttpRequest.ModelCallBack() {
                                                @Override
                                                public void onSuccess(ResponseResult result) {
                                                    if (result.isOperationSuccess()) {
                                                        getSmsCode();
                                                    }
                                                    ToastUtil.show(result.getMsg());

                                                }

                                                @Override
                                                public void onFailed(String errorMsg) {

                                                    ToastUtil.show(errorMsg);
                                                }

                                                @Override
                                                public void onNetError(String errorMsg) {
                                                    ToastUtil.show(errorMsg);
                                                }
                                            });
                                } else {
                                    // Reached only if the field was edited while the check was in
                                    // flight, so that it now matches neither pattern.
                                    ToastUtil.show("账号格式不正确");
                                }


                            } else {
                                ToastUtil.show(result.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            ToastUtil.show(errorMsg);
                        }

                        @Override
                        public void onNetError(String errorMsg) {
                            ToastUtil.show(errorMsg);
                        }
                    });

                }

                break;
        }
    }

    /**
     * 提示账号已变更，确认后重新登录
     */
    public void showDialog(String msg) {

        // Builds a dialog without a title: its confirm button applies the change locally and goes
        // to login, and its cancel button only closes it.
        final CustomDialog mdialog = new CustomDialog(getActivity());
        mdialog.setTitleShow(false);
        mdialog.setTv(msg);
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the locally stored user record under the old name still held in
                // preferences.
                String username = SPUtil.getString(KeyUtil.username);
                UserBean userBean = UserUntils.getInstance().selectUser(username);
                UserBean userBean1 = new UserBean();
                // If a record exists, its clone keeps every other field and takes only the new
                // name. Otherwise a fresh bean gets the new name, an empty password and the
                // current time as `login_at`.
                if (userBean != null) {
                    userBean1 = userBean.clone();
                    userBean1.setUsername(etUser.getText().toString());
                } else {
                    userBean1.setUsername(etUser.getText().toString());
                    userBean1.setPassword("");
                    userBean1.setLogin_at(System.currentTimeMillis());
                }


                // Removing the old record before inserting the new one leaves the local store
                // keyed by the new name only.
                UserUntils.getInstance().delete(userBean);
                UserUntils.getInstance().insert(userBean1);

                // Both preference keys take the new name, so the login screen is prefilled with
                // it.
                SPUtil.putString(KeyUtil.username, etUser.getText().toString());
                SPUtil.putString(KeyUtil.login_show_username, etUser.getText().toString());
                LoginActivity.gotoActivity(getActivity());
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Cancelling leaves the local record and preferences on the old name, even though the
        // server has already accepted the change.
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }

            }
        });
        // Centres the dialog and sizes it to its content, then writes the window attributes back.
        WindowManager.LayoutParams layoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(layoutParams);
        mdialog.show();
        mdialog.show();
    }


    /**
     * Starts the countdown after a successful send. It returns early when the view is gone,
     * because a late network callback would otherwise make `runnable` touch destroyed views.
     * Posting with zero delay shows "60" at once.
     */
    private void getSmsCode() {
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(etUser.getText().toString())) {
            ToastUtil.show("请输入手机号或邮箱");
            return;
        }
        handler.postDelayed(runnable, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending callbacks ends the self-reposting loop so it cannot run after the views
        // are destroyed.
        handler.removeCallbacks(runnable);
    }
}

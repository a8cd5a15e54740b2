/*
 * Runs the first step of an account-name change: it proves ownership of the current account, which
 * is read from preferences and shown read-only. The user asks for an SMS or email code, chosen by
 * the account's format, and a successful send starts the same 60-tick button countdown through
 * `handler` and `runnable`. Submitting sends the account and code to a verify call. On success,
 * the returned session id goes into the public static `session_id`, which the new-name step sends
 * later, and the code and id are handed to the host activity through `ChangeListener`. The host
 * gets that listener by being cast in `onAttach`.
 */
package com.solbeto.aiyanote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.RegexUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

public class ChangeUserNameVerificationFragment extends Fragment implements View.OnClickListener {

    /**
     * A plain `TextView`, because this step works on the current stored account and the user
     * cannot edit it.
     */
    private TextView etUser;
    private EditText etPwd;
    private Button tvSubmit, cancel;
    private TextView tvGetSms;
    private static String TAG = "Fragment";
    /**
     * Static so the new-name fragment can read it without a reference to this instance. It is
     * written only on a successful verify and keeps its value for the rest of the process.
     */
    public static String session_id;
    /**
     * Set in `onAttach` from the host context; it stays null when the host does not implement
     * `ChangeListener`, so the host must implement it for the success path to deliver its data.
     */
    private ChangeListener listener;

    private int maxTime = 60;
    private int currentTime = 0;
    Handler handler = new Handler();

    /**
     * 获取验证码倒计时
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Same countdown as the new-name step: 60 ticks one second apart, then the button is
            // restored and `currentTime` reset.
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

    private void assignViews(View x) {
        etUser = (TextView) x.findViewById(R.id.etUser);
        etPwd = (EditText) x.findViewById(R.id.etPwd);
        tvGetSms = (TextView) x.findViewById(R.id.tvGetSms);
        cancel = (Button) x.findViewById(R.id.cancel);
        tvSubmit = (Button) x.findViewById(R.id.tvSubmit);
        cancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvGetSms.setOnClickListener(this);
        // Prefills the current account from the same preference key that the new-name step
        // overwrites on confirm.
        etUser.setText(SPUtil.getString(KeyUtil.username));

        // Only the code field is watched, since the account text is set once here and never
        // edited.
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


    }

    /**
     * 改变提交按钮状态
     */
    public void changBt() {
        // Styling only; `onClick` still checks both fields itself, because the button stays
        // clickable when they are empty.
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
        return inflater.inflate(R.layout.update_username_verification_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        assignViews(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                getActivity().finish();
                break;
            case R.id.tvSubmit://提交修改
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入手机号或邮箱");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                // Sends the current account and the typed code; the response carries the session
                // id that the second step needs.
                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_UsernameModificationVerify(
                        etUser.getText().toString(),
                        etPwd.getText().toString()
                ), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        if (result.isOperationSuccess()) {
                            // Reads `session_id` from the response data before calling the
                            // listener, so the static field is already set when the host reacts.
                            session_id = result.getData().getString("session_id");
                            // Hands the host the code, as `pass`, and the new session id.
                            listener.setData(etPwd.getText().toString(), session_id);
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
                if (!RegexUtil.isPhoneNum(etUser.getText().toString()) && !RegexUtil.isEmail(etUser.getText().toString())) {
                    ToastUtil.show("请输入正确手机号/邮箱");
                } else {
                    // Unlike the new-name step, the code is requested directly with no username
                    // check first; a phone match takes precedence over an email match.
                    if (RegexUtil.isPhoneNum(etUser.getText().toString())) {
                        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendSmsCode(
                                etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                            @Override
                            public void onSuccess(ResponseResult result) {
                                if (result.isOperationSuccess()) {
                                    // The countdown starts only on a successful send; the server
                                    // message is toasted either way.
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
                        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendEmailCode(
                                etUser.getText().toString()), new HttpRequest.ModelCallBack() {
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
                        ToastUtil.show("账号格式不正确");
                    }


                }

                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for a host without the interface; the exception is caught and
            // printed, so attaching goes on with `listener` left null.
            listener = (ChangeListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSmsCode() {
        // Guards against a send callback arriving after the view is destroyed, since `runnable`
        // uses `tvGetSms` and `getActivity()`.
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
        // Stops the countdown loop when the view goes away so no tick runs against destroyed
        // views.
        handler.removeCallbacks(runnable);
    }

    /**
     * Contract the host activity must implement to receive the verified code and session id when
     * step one succeeds.
     */
    public interface ChangeListener {
        void setData(String pass, String session_id);
    }
}

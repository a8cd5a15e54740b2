/*
 * Runs the verification step of a password change, where the user enters a phone number or email
 * plus a verification code. The get-code button sends an SMS or email code request, chosen by the
 * account's format; on success a Handler reposts a Runnable every second to count down on that
 * button. Submit sends account and code for verification, and on success stores the returned
 * session_id in a static field and hands all three values to the host activity through
 * ChangeListener, bound in onAttach. Text watchers on both fields restyle the submit button, and
 * onDestroyView cancels any pending countdown tick.
 */
package com.solbeto.aiyanote.fragment;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.ContactUsActivity;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.RegexUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

/**
 * One onClick serves the three controls registered in assignViews and dispatches on the clicked
 * view's id.
 */
public class ChangePasswordVerificationfragment extends Fragment implements View.OnClickListener {

    private EditText etUser;
    private EditText etPwd;
    private TextView tvGetSms;
    private Button cancel;
    private Button tvSubmit;
    private TextView tvNote;
    private static String TAG = "Fragment";

    /**
     * Static, so it is shared by every instance and keeps the last verified value until the next
     * successful submit overwrites it.
     */
    public static String session_id;
    /**
     * Set in onAttach only when the host context implements ChangeListener; otherwise it stays
     * null.
     */
    private ChangeListener listener;
    /**
     * Countdown length in seconds; currentTime counts ticks already shown and is reset to 0 when
     * the countdown ends.
     */
    private int maxTime = 60;
    private int currentTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 第三个参数表示是否立即添加到container中，我们采用手动添加，因此传递参数false
        return inflater.inflate(R.layout.verification_fragment, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist only after inflation, so lookups and listeners are wired here rather than in
        // onCreateView.
        assignViews(view);
    }

    private void assignViews(View view) {
        etUser = view.findViewById(R.id.etUser);
        etPwd = view.findViewById(R.id.etPwd);
        tvGetSms = view.findViewById(R.id.tvGetSms);
        cancel = view.findViewById(R.id.cancel);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        tvNote=view.findViewById(R.id.tvNote);
        cancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvGetSms.setOnClickListener(this);
        // Prefills the account from the host activity and moves the cursor to the end of the text.
        if(getActivity() instanceof ChangePasswordActivity){
            String user_name = ((ChangePasswordActivity)getActivity()).getUser_name();
            etUser.setText(user_name);
            etUser.setSelection(user_name.length());
        }
        String text = tvNote.getText().toString();
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append(text);

        // The span covers the last 10 characters of the note text, which therefore must be at
        // least 10 characters long; tapping that part opens the contact screen.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ContactUsActivity.gotoActivity(getActivity());
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the main colour without the default underline.
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, text.length()-10, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvNote.setText(spanString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());

        // After every edit, in this field or the account field, changBt re-evaluates the submit
        // button's look.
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
        // For a logged-in user the stored username replaces the name set above; this setText also
        // fires the account watcher, so changBt runs.
        if (RoleCheckUtil.isLogin()) {
            String mobile = SPUtil.getString(KeyUtil.username);
            etUser.setText(mobile);
        }
    }

    /**
     * Changes only the background and text colour; the button stays clickable either way, and
     * onClick re-checks for empty fields.
     */
    public void changBt() {
        if (!TextUtils.isEmpty(etUser.getText()) && !TextUtils.isEmpty(etPwd.getText())) {
            tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
            tvSubmit.setTextColor(getActivity().getResources().getColor(R.color.white));
        } else {
            tvSubmit.setBackgroundResource(R.drawable.test);
            tvSubmit.setTextColor(getActivity().getResources().getColor(R.color.text_gay_color));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvGetSms:

                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入账号");
                    return;
                }
                // The outer test accepts phone or email; the phone check runs first, so input
                // matching both patterns gets an SMS code.
                if (RegexUtil.isPhoneNum(etUser.getText().toString()) || RegexUtil.isEmail(etUser.getText().toString())) {

                    if (RegexUtil.isPhoneNum(etUser.getText().toString())) {
                        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendSmsCode(etUser.getText().toString()),
                                new HttpRequest.ModelCallBack() {
                                    @Override
                                    public void onSuccess(ResponseResult responseResult) {
                                        // The countdown starts only when the server reports
                                        // success, but the server message is shown in both cases.
                                        if (responseResult.isOperationSuccess()) {
                                            getSmsCode();
                                        }
                                        ToastUtil.show(responseResult.getMsg());
                                    }

                                    @Override
                                    public void onFailed(String responseResult) {
                                        ToastUtil.show(responseResult);
                                    }

                                    @Override
                                    public void onNetError(String error) {
                                        ToastUtil.show(error);
                                    }
                                });
                    } else if (RegexUtil.isEmail(etUser.getText().toString())) {
                        // Same flow as the SMS branch, but the request goes to the email-code
                        // endpoint.
                        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendEmailCode(etUser.getText().toString()),
                                new HttpRequest.ModelCallBack() {
                                    @Override
                                    public void onSuccess(ResponseResult responseResult) {
                                        if (responseResult.isOperationSuccess()) {
                                            getSmsCode();
                                        }
                                        ToastUtil.show(responseResult.getMsg());
                                    }

                                    @Override
                                    public void onFailed(String responseResult) {
                                        ToastUtil.show(responseResult);
                                    }

                                    @Override
                                    public void onNetError(String error) {
                                        ToastUtil.show(error);
                                    }
                                });
                    } else {
                        ToastUtil.show("账号格式不正确");
                    }


                } else {
                    ToastUtil.show("请输入正确手机号/邮箱");
                }

                break;
            case R.id.tvSubmit:
                // Both the account and the code must be non-empty before the verification request
                // is sent.
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入手机号或邮箱");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }


                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_PasswordModificationVerify(etUser.getText().toString(),
                        etPwd.getText().toString()
                ), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess()) {
                            // The session id comes from the response data and is kept in the
                            // static field before being passed on.
                            session_id = responseResult.getData().getString("session_id");
                            // Hands account, code and session id to the host, which drives the
                            // next step of the password change.
                            listener.setData(etUser.getText().toString(), etPwd.getText().toString(), session_id);
                        }
                        ToastUtil.show(responseResult.getMsg());

                    }

                    @Override
                    public void onFailed(String responseResult) {
                        ToastUtil.show(responseResult);
                    }

                    @Override
                    public void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });

                break;

            case R.id.cancel:
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    /**
     * Built when the fragment is instantiated, so ticks run on that thread's looper, which lets
     * the Runnable touch views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Worked example: the first tick has currentTime 0 and shows 60 seconds; the tick with
            // currentTime 59 shows 1. The next tick, at 60, restores the label and clickability,
            // about 60 seconds after the start.
            if (currentTime < maxTime) {
                // The button is disabled while counting, so repeated taps cannot start a second
                // request during the countdown.
                tvGetSms.setClickable(false);
                tvGetSms.setText("重新获取" + (maxTime - currentTime) + "秒");
                tvGetSms.setTextColor(getActivity().getResources().getColor(R.color.text_gay_color));
                currentTime += 1;
                //循环 每次调用 延时 调用自身
                handler.postDelayed(runnable, 1000);
            } else {
                tvGetSms.setClickable(true);
                tvGetSms.setText("获取验证码");
                tvGetSms.setTextColor(getActivity().getResources().getColor(R.color.mainColor));
                currentTime = 0;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ChangeListener makes the cast throw; the exception is
            // only printed, and listener stays null.
            listener = (ChangeListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSmsCode() {
        // Skips the countdown if the response arrives after the view has been destroyed, because
        // the Runnable writes to tvGetSms.
        if (getView() == null) return;
        if (TextUtils.isEmpty(etUser.getText().toString())) {
            ToastUtil.show("请输入手机号或邮箱");
            return;
        }
        // A delay of 0 shows the first countdown tick at once; 0000 is an octal literal equal to
        // 0.
        handler.postDelayed(runnable, 0000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁时不再执行
        handler.removeCallbacks(runnable);
    }

    /**
     * Implemented by the host activity, which receives the verified account, the code and the
     * server's session id after a successful submit.
     */
    public interface ChangeListener {
        public void setData(String username, String smsCode, String session_id);
    }
}

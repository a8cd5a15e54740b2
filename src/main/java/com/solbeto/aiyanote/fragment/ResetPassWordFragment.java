/*
 * Lets the user enter a new password twice and submit it, driving the whole flow from click and
 * text-change callbacks. onCreateView inflates the layout, then onViewCreated calls assignViews,
 * which binds the views and registers the listeners that changBt and onClick rely on. On submit
 * the input is checked locally, posted to the server with a session id taken from
 * ChangePasswordVerificationfragment, and on success the login flag is cleared and a dialog is
 * shown. Dismissing that dialog saves data, opens LoginActivity, posts EventBus events and
 * finishes the host activity.
 */
package com.solbeto.aiyanote.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.RegexUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.view.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class ResetPassWordFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared tag for every log call made by the two text watchers below.
     */
    private static String TAG = "Fragment";
    private Button cancel;
    private EditText etAginPwd;
    private EditText etPwd;
    private Button tvSubmit;

    /**
     * Must run after the layout is inflated, since every field it assigns is used by changBt and
     * onClick. Both watchers call changBt after each edit, so the button style refreshes when
     * either field changes, although only etPwd's length decides the style.
     */
    private void assignViews(View view) {
        this.etAginPwd = (EditText) view.findViewById(R.id.etAginPwd);
        this.etPwd = (EditText) view.findViewById(R.id.etPwd);
        this.cancel = (Button) view.findViewById(R.id.cancel);
        this.tvSubmit = (Button) view.findViewById(R.id.tvSubmit);
        this.tvSubmit.setOnClickListener(this);
        this.cancel.setOnClickListener(this);
        this.etPwd.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged: 输入前确认执行该方法");
            }

            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged: 输入结束执行该方法");
                ResetPassWordFragment.this.changBt();
            }
        });
        this.etAginPwd.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged: 输入前确认执行该方法");
            }

            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged: 输入结束执行该方法");
                ResetPassWordFragment.this.changBt();
            }
        });
    }

    /**
     * Only changes appearance; onClick still validates regardless of style. Example: "abc12" has
     * length 5, so the test drawable and grey text are used, while "abc123" gets login_bt_check
     * and white text. Needs an attached activity for getActivity().
     */
    public void changBt() {
        if (this.etPwd.getText().toString().length() < 6) {
            this.tvSubmit.setBackgroundResource(R.drawable.test);
            this.tvSubmit.setTextColor(getActivity().getResources().getColor(R.color.text_gay_color));
            return;
        }
        this.tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
        this.tvSubmit.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reset_password_fragment, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so the inflated view is ready when the views are looked up.
        assignViews(view);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel closes the host activity without sending anything.
                getActivity().finish();
                return;
            case R.id.tvSubmit:
                // Checks run in order empty, format, then match; the first one that fails shows a
                // toast and returns, so no request is sent.
                if (TextUtils.isEmpty(this.etPwd.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                } else if (RegexUtil.isPwdClear(this.etPwd.getText().toString())) {
                    if (!this.etPwd.getText().toString().equals(this.etAginPwd.getText().toString())) {
                        ToastUtil.show("两次输入的密码不一致");
                        return;
                    }
                    String password = this.etPwd.getText().toString();
                    // The session id is a static field read at click time, so the earlier
                    // verification step must have set it before this request.
                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_PasswordModificationSetPassword(password, ChangePasswordVerificationfragment.session_id), new HttpRequest.ModelCallBack() {
                        public void onSuccess(ResponseResult data) {
                            if (data.isOperationSuccess()) {
                                // The login flag is cleared as soon as the server reports success,
                                // before the user dismisses the dialog.
                                SPUtil.putBoolean(KeyUtil.isLogin, false);
                                ResetPassWordFragment.this.showDialog("您的密码已变更，请重新登录");
                            } else {
                                // The server's own message is shown when the request arrives but
                                // the operation is not reported as successful.
                                ToastUtil.show(data.getMsg());
                            }
                        }

                        public void onFailed(String msg) {
                            ToastUtil.show(msg);
                        }

                        public void onNetError(String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                    return;
                } else {
                    ToastUtil.show("请输入6-20位的字母、数字和符号组合");
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The dialog has no title, hides its cancel button and cannot be cancelled, so closing it goes
     * through dismiss() from the confirm button, which triggers the logout steps in onDismiss.
     */
    public void showDialog(String tv) {
        final CustomDialog mdialog = new CustomDialog(getActivity());
        mdialog.setTitleShow(false);
        mdialog.setTv(tv);
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelVis(false);
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                // Skips all logout steps if the fragment is no longer attached when the dialog
                // closes.
                if (ResetPassWordFragment.this.getActivity() != null) {
                    // Data is saved and the activity manager call runs before LoginActivity is
                    // started.
                    HttpRequest.saveDate();
                    ActivityManagerUtil.getInstance().finishUnlessActivity(MainActivity.class);
                    if (ResetPassWordFragment.this.getActivity() instanceof ChangePasswordActivity) {
                        // Inside ChangePasswordActivity, the user name from that activity and the
                        // new password read from etPwd are passed to LoginActivity; any other host
                        // opens it with no extra values.
                        LoginActivity.gotoActivity(ResetPassWordFragment.this.getActivity(), ((ChangePasswordActivity) ResetPassWordFragment.this.getActivity()).getUser_name(), ResetPassWordFragment.this.etPwd.getText().toString());
                    } else {
                        LoginActivity.gotoActivity(ResetPassWordFragment.this.getActivity());
                    }
                    // Resets the stored folder id to an empty string before the sync event is
                    // posted.
                    SPUtil.putString(KeyUtil.Show_Folder_id, "");
                    // Two events are posted in order, SyncFolderList then LoginOut, for any
                    // EventBus subscribers.
                    Event mEvent = new Event();
                    mEvent.setWhat("SyncFolderList");
                    EventBus.getDefault().post(mEvent);
                    BaseApplication.getInstance().setHiddenUnLogin(false);
                    Event event1 = new Event();
                    event1.setWhat("LoginOut");
                    EventBus.getDefault().post(event1);
                    // Finishing comes last because the steps above still call getActivity().
                    ResetPassWordFragment.this.getActivity().finish();
                }
            }
        });
        // The window attributes are read first and written back after gravity and wrap-content
        // size are set.
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
        mdialog.show();
    }
}

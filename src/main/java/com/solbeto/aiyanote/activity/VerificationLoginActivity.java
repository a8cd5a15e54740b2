/*
 * Logs a user in with a one-time code sent to a phone number or email address. A code request in
 * onClick goes through Examine to the matching server endpoint, and only a successful reply starts
 * the 60-second resend countdown run by the shared handler and runnable. Submitting checks the
 * account, the code and the agreement box, then goes through loginStoragePermissionJudge, which
 * may first ask for storage permission, and on to login. The reply to login either opens renew or
 * log-in-here dialogs that call login(true) again, or reaches loginPanduan, which saves the
 * profile and opens LoadDateActivity. An EventBus "automaticLogin" event starts the same
 * permission-then-login path.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.UserUntils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RegexUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToDoThemeSyncUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick switch serves every clickable view that assignViews registers, and the resend
 * countdown state lives in fields shared by getSmsCode and the runnable.
 */
public class VerificationLoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView register;
    private TextView userText;
    private EditText etUser;
    private EditText etPwd;
    private TextView tvGetSms;
    private CheckBox chkxieyi;
    private TextView xieyi;
    private Button tvSubmit;
    private TextView GoPassWordLogin;
    private TextView center;
    private TextView ContactUs;
    private Button tvRegister;
    private TextView tvNote;
    private ImageButton showUser;
    private LinearLayout llUser;
    /**
     * Filled by getBundle from the "usename" extra that gotoActivity puts in; it stays null when
     * the intent has no extras.
     */
    private String usename;//传入的用户名
    /**
     * Length of the resend countdown in ticks, and the runnable posts one tick per second.
     */
    private int maxTime = 60;
    /**
     * Ticks already shown. The runnable resets it to 0 when the countdown ends, so the next
     * request starts from maxTime again.
     */
    private int currentTime = 0;
    private String GetManagerUserId = "";
    /**
     * Built while the activity is constructed, so it posts the countdown runnable to that thread's
     * looper.
     */
    Handler handler = new Handler();
    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_login_activity);
        // Registered before any event can arrive and unregistered in onDestroy, so a destroyed
        // instance gets no more "automaticLogin" events.
        EventBus.getDefault().register(this);
        // Must run before assignViews, because assignViews reads usename to prefill the account
        // field.
        getBundle();
        assignViews();
    }

    /**
     * Delivered on the main thread, so the posted Runnable and the dialogs it may open all touch
     * views safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getWhat().equals("automaticLogin")) {
            // The 250 ms delay runs the check after the delay, not when the event arrives, so it
            // sees which activity is on top by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Compares class names with the last activity that activityManagerUtil tracks,
                    // so only an instance that is on top starts logging in, and a copy further
                    // down the stack stays idle.
                    if (activityManagerUtil.getLastActivity() != null && activityManagerUtil.getLastActivity().getClass().getName().equals(activity.getClass().getName())) {
                        loginStoragePermissionJudge();
                    }
                }
            }, 250);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        register = (TextView) findViewById(R.id.register);
        userText = (TextView) findViewById(R.id.user_text);
        etUser = (EditText) findViewById(R.id.etUser);
        etPwd = (EditText) findViewById(R.id.etPwd);
        tvGetSms = (TextView) findViewById(R.id.tvGetSms);
        chkxieyi = (CheckBox) findViewById(R.id.chkxieyi);
        xieyi = (TextView) findViewById(R.id.xieyi);
        tvSubmit = (Button) findViewById(R.id.tvSubmit);
        GoPassWordLogin = (TextView) findViewById(R.id.GoPassWordLogin);
        center = (TextView) findViewById(R.id.center);
        ContactUs = (TextView) findViewById(R.id.ContactUs);
        tvRegister = (Button) findViewById(R.id.tvRegister);
        tvNote = (TextView) findViewById(R.id.tvNote);
        showUser = (ImageButton) findViewById(R.id.showUser);
        llUser = (LinearLayout) findViewById(R.id.llUser);
        tvGetSms.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        register.setOnClickListener(this);
        center.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ContactUs.setOnClickListener(this);
        showUser.setOnClickListener(this);
        // The field is prefilled, with the cursor put after the last character, only when
        // Util.isLocal returns false for the passed name.
        if (!Util.isLocal(usename)) {
            etUser.setText(usename);
            etUser.setSelection(usename.length());
        }
        String s = xieyi.getText().toString();
        Util.setHtmlExplain(tvNote, "说明：", "若无法接收到验证码，请联系我们");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s);
        // The first span starts at the first "《" and covers it plus the next five characters. The
        // layout text must contain a "《" here, because indexOf returning -1 would give setSpan a
        // negative start.
        int indexOf = s.indexOf("《");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GoUserAgreement(xieyi);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, indexOf, indexOf + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The second span starts at the last "《". If the text held only one such bracket, both
        // spans would cover the same six characters.
        int lastIndexOf = s.lastIndexOf("《");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GoPrivacy(xieyi);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, lastIndexOf, lastIndexOf + 6, 0);
        xieyi.setText(builder);
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpans, so neither
        // link would open.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tvNote.requestFocus();
        tvNote.setSelected(true);
        //给EditText添加监听,实现功能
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
                // Both watchers end in changBt, so the submit button look follows every edit of
                // either field.
                changBt();
            }
        });

        //给EditText添加监听,实现功能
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
                // Same refresh as the code field's watcher, so changing the account re-checks the
                // phone or email pattern.
                changBt();
            }
        });

    }

    /**
     * Only changes the background. The button stays clickable either way, so onClick still does
     * its own checks, and the highlighted look needs a phone or email match plus a non-empty code.
     */
    public void changBt() {
        if ((RegexUtil.isPhoneNum(etUser.getText().toString()) || RegexUtil.isEmail(etUser.getText().toString())) && !TextUtils.isEmpty(etPwd.getText())) {
            tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.test);
        }
    }


    /**
     * Called only after the server confirms a code was sent. A delay of 0 makes the first tick run
     * on the next pass of the looper, not inside this call.
     */
    private void getSmsCode() {
        if (TextUtils.isEmpty(etUser.getText().toString())) {
            ToastUtil.show("请输入手机号或邮箱");
            return;
        }
        handler.postDelayed(runnable, 0);
    }


    /**
     * Example: ticks show 60, 59, ... 1 while currentTime goes from 0 to 60, one second apart. The
     * 61st run finds currentTime == maxTime, so it makes the view clickable again and resets the
     * counter.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (currentTime < maxTime) {
                //倒计时中，禁止重复获取验证码
                tvGetSms.setClickable(false);
                tvGetSms.setText("重新获取" + (maxTime - currentTime) + "秒");
                tvGetSms.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                currentTime++;
                // Posting itself again is what keeps the countdown going. Nothing in this file
                // removes pending posts, so a tick can still arrive after onDestroy.
                handler.postDelayed(this, 1000);
            } else {
                tvGetSms.setClickable(true);
                tvGetSms.setText("获取验证码");
                tvGetSms.setTextColor(activity.getResources().getColor(R.color.mainColor));
                // Reset so the next successful request counts down the full 60 seconds again.
                currentTime = 0;
            }
        }
    };

    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        // With no extras, usename stays null, and assignViews then sends null to Util.isLocal.
        if (extras == null) return;
        usename = extras.getString("usename");
    }

    /**
     * Static entry point, so callers pass the account text as the "usename" extra without knowing
     * the key.
     */
    public static void gotoActivity(Activity activity, String usename) {
        Intent intent = new Intent(activity, VerificationLoginActivity.class);
        intent.putExtra("usename", usename);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showUser:
                SearchUser();
                break;
            // Only a value matching the phone or email pattern reaches Examine, and a view made
            // unclickable by the running countdown never gets here.
            case R.id.tvGetSms:
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入账号");
                    return;
                } else {
                    if (RegexUtil.isPhoneNum(etUser.getText().toString()) || RegexUtil.isEmail(etUser.getText().toString())) {
                        Examine();
                    } else {
                        ToastUtil.show("请输入正确手机号/邮箱");
                    }
                }
                break;
            case R.id.ContactUs:
                ContactUsActivity.gotoActivity(activity);
                break;
            // Both register views open RegisterActivity and pass on whatever is typed as the
            // account.
            case R.id.register:
            case R.id.tvRegister:
                RegisterActivity.gotoActivity(activity, etUser.getText().toString());
                break;
            // Checks run in order: account, then code, then agreement. An unchecked box shows the
            // agreement dialog, and its "同意" button goes on to the same login path.
            case R.id.tvSubmit:
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入手机号或邮箱");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (!chkxieyi.isChecked()) {
                    showExitDialog();
                    return;
                }
                // Hides the keyboard before a permission dialog or login dialogs may appear over
                // it.
                Util.hintKbTwo(activity);
                //判断存储权限
                loginStoragePermissionJudge();
                break;
        }
    }

    /**
     * Phone format is tested first, so input matching both patterns gets an SMS. The countdown
     * starts only when the server reports success, so a failed request leaves the resend button
     * usable.
     */
    private void Examine() {
        if (RegexUtil.isPhoneNum(etUser.getText().toString())) {
            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendSmsCode(etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult results) {
                    if (results.isOperationSuccess()) {
                        ToastUtil.show(results.getMsg());
                        getSmsCode();
                    } else {
                        ToastUtil.show(results.getMsg());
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
        } else if (RegexUtil.isEmail(etUser.getText().toString())) {
            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SendEmailCode(etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult results) {
                    if (results.isOperationSuccess()) {
                        ToastUtil.show(results.getMsg());
                        getSmsCode();
                    } else {
                        ToastUtil.show(results.getMsg());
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
        } else {
            // onClick already checks the format before calling, so this branch only shows up for
            // another caller.
            ToastUtil.show("账号格式不正确");
        }
    }

    /**
     * Cannot be dismissed by back or outside taps. "同意" ticks the box and starts login the same
     * way submit does, while "不同意" only closes the dialog and leaves the box unchecked.
     */
    public void showExitDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleTv("协议");
        mdialog.setTitleShow(false);
        mdialog.setSpTv(getTitleSpString());
        mdialog.setbutton_cancel("不同意");
        mdialog.setbutton_exit("同意");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The box is ticked before loginStoragePermissionJudge runs, so a later submit in
                // the same session skips this dialog.
                chkxieyi.setChecked(true);
                Util.hintKbTwo(activity);
                //判断存储权限
                loginStoragePermissionJudge();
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
        // Centers the dialog and lets it wrap its content. The attributes object is written back
        // after the gravity and size changes.
        Window window = mdialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    /**
     * Offsets are fixed for this exact 20-character string. "《" is at index 8, so 8–14 covers
     * 《用户协议》 and 14–20 covers 《隐私承诺》. Any change to the text needs new offsets.
     */
    private SpannableStringBuilder getTitleSpString() {
        String s = "是否已阅读并同意《用户协议》《隐私承诺》";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both dialog links pass the xieyi TextView, as the links on the screen do, not
                // the widget that was tapped.
                GoUserAgreement(xieyi);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GoPrivacy(xieyi);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, 14, 20, 0);
        return builder;
    }

    //验证码登录
    public void login(boolean keepLogin) {
        String code = etPwd.getText().toString();
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_CodeLogin(etUser.getText().toString(), code, keepLogin ? "on" : "off", "on"), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult results) {
                // "LoginOtherDevice" is checked before isOperationSuccess. A free role, an expired
                // vip (by time or by flag) each get the renew-or-continue dialog, and any other
                // role falls through to loginPanduan's device-limit dialog.
                if ("LoginOtherDevice".equals(results.getCode())) {
                    JSONObject data = results.getData();
                    String role = data.getString("role");
                    // expire_at is compared in seconds. The current time in milliseconds is
                    // divided by 1000 with integer division, so 10_500 ms counts as 10 s, and an
                    // expire_at of 9 is already expired.
                    long expire_at = data.getLong("expire_at");
                    String is_expired = data.getString("is_expired");
                    if (role.equals("free")) {
                        //试用会员---续费/登录当前设备提示框
                        DialogUtil.SameTypeDialog(activity, new DialogUtil.SameTypeCallBack() {
                            @Override
                            public void onRenew() {
                                //去续费
                                RenewActivity.gotoActivity(activity, 3, etUser.getText().toString());
                            }

                            @Override
                            public void onContinue() {
                                //登录当前设备
                                login(true);
                            }
                        });
                    } else {
                        // Reached only for non-free roles. A vip with a future expire_at moves on
                        // to the is_expired flag check below.
                        if (role.equals("vip") && expire_at < System.currentTimeMillis() / 1000) {
                            //会员且到期---续费/登录当前设备提示框
                            DialogUtil.SameTypeDialog(activity, new DialogUtil.SameTypeCallBack() {
                                @Override
                                public void onRenew() {
                                    //去续费
                                    RenewActivity.gotoActivity(activity, 3, etUser.getText().toString());
                                }

                                @Override
                                public void onContinue() {
                                    //登录当前设备
                                    login(true);
                                }
                            });
                        } else {
                            if (role.equals("vip") && is_expired.equals("on")) {
                                //会员且标记为已过期---续费/登录当前设备提示框
                                DialogUtil.SameTypeDialog(activity, new DialogUtil.SameTypeCallBack() {
                                    @Override
                                    public void onRenew() {
                                        //去续费
                                        RenewActivity.gotoActivity(activity, 3, etUser.getText().toString());
                                    }

                                    @Override
                                    public void onContinue() {
                                        //登录当前设备
                                        login(true);
                                    }
                                });
                            } else {
                                // With the "LoginOtherDevice" code still set, loginPanduan shows
                                // the device-limit dialog and saves nothing.
                                loginPanduan(results);
                            }
                        }
                    }
                } else {
                    if (results.isOperationSuccess()) {
                        //登录成功---执行登录操作
                        loginPanduan(results);
                    } else {
                        ToastUtil.show(results.getMsg());
                    }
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

    /**
     * Logs in at once if SystemUtil reports storage permission. Otherwise the explanation dialog
     * decides, and its callback runs the same login(false).
     */
    private void loginStoragePermissionJudge() {
        if (SystemUtil.getStoragePermission(activity)) {
            login(false);
        } else {
            FinishedCallBack callBack = new FinishedCallBack() {
                @Override
                public void onFinished() {
                    login(false);
                }
            };
            showSyncDateDialog(callBack);
        }
    }

    /**
     * Two outcomes depend on the reply code. The "LoginOtherDevice" code gets the device-limit
     * dialog, and any other code saves the session and leaves for the loading screen.
     */
    private void loginPanduan(ResponseResult results) {
        int max_device_num;
        JSONObject data = results.getData();
        if ("LoginOtherDevice".equals(results.getCode())) {
            if (data.containsKey("max_device_num")) {
                max_device_num = data.getInteger("max_device_num");
            } else {
                // The fallback limit of 3 is shown when the server omits max_device_num.
                max_device_num = 3;
            }
            // The dialog's renew callback calls login(true) to take over on this device, while its
            // continue callback does nothing and leaves the user on this screen.
            DialogUtil.VipSameTypeDialog(activity, max_device_num, new DialogUtil.SameTypeCallBack() {
                @Override
                public void onRenew() {
                    //登录当前设备
                    login(true);
                }

                @Override
                public void onContinue() {

                }
            });
        } else {
            // Kept aside and passed to LoadDateActivity after all profile fields are written.
            String id = data.getString("user_id");
            // Each field is copied into SPUtil under its KeyUtil key, including session_id, so
            // that the screens that follow read the stored values and not this response.
            SPUtil.putString(KeyUtil.username, data.getString("username"));
            SPUtil.putString(KeyUtil.nickname, data.getString("nickname"));
            SPUtil.putString(KeyUtil.role, data.getString("role"));
            SPUtil.putString(KeyUtil.sms_count, data.getString("sms_count"));
            SPUtil.putString(KeyUtil.sms_phonenumber, data.getString("sms_phonenumber"));
            SPUtil.putString(KeyUtil.create_at, data.getString("create_at"));
            SPUtil.putString(KeyUtil.login_at, data.getString("login_at"));
            SPUtil.putString(KeyUtil.expire_at, data.getString("expire_at"));
            SPUtil.putString(KeyUtil.session_id, data.getString("session_id"));
            SPUtil.putString(KeyUtil.is_expired, data.getString("is_expired"));
            SPUtil.putBoolean(KeyUtil.isLogin, true);
            SPUtil.putString(KeyUtil.android_remind_sound, data.getString("android_remind_sound"));
            SPUtil.putString(KeyUtil.password, data.getString("password"));
            SPUtil.putString(KeyUtil.salt, data.getString("salt"));
            JSONObject vip_gift;
            // vip_gift arrives as a JSON string inside data, so it is parsed on its own. The null
            // check below covers the case where no object comes out of it.
            vip_gift = JSONObject.parseObject(data.getString("vip_gift"));
            //存储账号信息
            UserBean bean = new UserBean();
            bean.setUsername(etUser.getText().toString());
            bean.setLogin_at(System.currentTimeMillis());
            UserUntils.getInstance().insert(bean);
            // how_long is always overwritten, with "" when there is no gift or value, so a value
            // from an earlier login never carries over.
            if (vip_gift != null) {
                String how_long = vip_gift.getString("how_long");
                if (!Util.isLocal(how_long)) {
                    SPUtil.putString(KeyUtil.how_long, how_long);
                } else {
                    SPUtil.putString(KeyUtil.how_long, "");
                }
            } else {
                SPUtil.putString(KeyUtil.how_long, "");
            }
            //解析并保存待办
            ToDoThemeSyncUtil.getInstance().AnalysisAllJson(results.getData().toJSONString());
            // Reads back the sound just stored. The channel id takes the custom sound name unless
            // Util.isLocal accepts it or it equals "default", in which case "default" is used.
            if (!Util.isLocal(SPUtil.getString(KeyUtil.android_remind_sound)) && !SPUtil.getString(KeyUtil.android_remind_sound).equals("default")) {
                //自定义铃声
                SPUtil.putString(KeyUtil.channal_id, data.getString("android_remind_sound"));
            } else {
                //默认铃声
                SPUtil.putString(KeyUtil.channal_id, "default");
            }
            //刷新极光推送JPUSH_ALIAS别名
            SetJpushAlias();

            SPUtil.putBoolean(KeyUtil.isLogin, true);
            // Runs after every field is stored, because the next screen takes the user id and the
            // saved session.
            LoadDateActivity.gotoActivity(activity, id, true);
        }
    }

    //刷新极光推送别名-只刷新后台不用判断返回
    private void SetJpushAlias() {
        String device_id = JPushInterface.getRegistrationID(activity);
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_DeviceModifyJpushAlias(device_id), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult results) {
            }

            @Override
            public void onFailed(String errorMsg) {
            }

            @Override
            public void onNetError(String errorMsg) {
            }
        });
    }

    /**
     * Login continues through callBack when all permissions are granted, when they are permanently
     * denied, or when the user cancels. A plain denial only logs, so login waits until the user
     * submits again.
     */
    private void showSyncDateDialog(FinishedCallBack callBack) {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleShow(true);
        mdialog.setTitleTv("提示");
        mdialog.setTv("为了保证离线使用时数据能及时传至服务器，同步数据前,请先获取存储权限。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The request starts and the dialog is dismissed right after, without waiting for
                // the permission result, which later arrives through OnPermissionCallback.
                XXPermissions.with(activity)//permission 申请权限
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant (all == false) does not run the callback.
                                if (all) {
                                    Log.e(TAG, "onGranted: 获取权限成功！");
                                    //同步数据 （执行回调方法）
                                    callBack.onFinished();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                                    ToastUtil.show("获取权限失败");
                                    //同步数据
                                    callBack.onFinished();
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancelling still logs in, just without storage permission.
                callBack.onFinished();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        Window window = mdialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        // Skipped while the activity is finishing, and in that case the callback never runs and no
        // login happens.
        if (!activity.isFinishing()) {
            mdialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //点击用户查看已登录账号
    private void SearchUser() {
        List<UserBean> list = UserUntils.getInstance().selectAll();
        if (list != null && !list.isEmpty()) {
            DialogUtil.ShowUserDataMenu(activity, llUser, list, new DialogUtil.UserDataSelectCallBack() {
                @Override
                public void onSelectData(UserBean bean) {
                    etUser.setText(bean.getUsername());
                    etUser.setSelection(etUser.getText().length());
                }

                @Override
                public void onDeleteData(UserBean bean) {
                    List<UserBean> list = UserUntils.getInstance().selectAll();
                    if (list == null || list.size() == 0) {
                        showUser.setVisibility(View.GONE);
                    } else {
                        showUser.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onDissMiss() {

                }
            });
        } else {
            // Only a toast, shown when the local store has no saved accounts. No menu opens.
            ToastUtil.show("当前没有用户账号信息,请登录后在重试");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early while showUser is unset, before anything is read from the account store.
        if (showUser == null) {
            return;
        }
        //检查当前是否已登录过账号
        List<UserBean> list = UserUntils.getInstance().selectAll();
        if (list == null || list.isEmpty()) {
            showUser.setVisibility(View.GONE);
        } else {
            showUser.setVisibility(View.VISIBLE);
        }
    }
}

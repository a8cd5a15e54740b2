/*
 * Drives the password sign-in screen. It wires the form views, prefills the account from intent
 * extras or stored preferences, lets the user pick a stored account from a drop-down list, and
 * posts the credentials to the server. Submitting runs field validation, the agreement check, an
 * optional storage-permission prompt and then login. The server's reply code decides between a
 * device-conflict dialog, a forced retry, or loginPanduan, which writes the returned profile to
 * preferences and the local user table before opening LoadDateActivity. An "automaticLogin" event
 * reuses the same permission-then-login path, but only while this screen is on top.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.CustomShowUserMenuAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.database.UserUntils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToDoThemeSyncUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.DownloadLoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult compares against.
     */
    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;
    private ImageButton showUser;
    private ImageView ivBack;
    private TextView register, xieyi, ContactUs, center, tvUpdatePassword, Verification;
    private Button tvRegister, tvSubmit;
    private EditText etUser, etPwd;
    private ImageButton showPwd;
    /**
     * True while the password is shown as plain text; the showPwd branch reads it to pick the next
     * state and then flips it.
     */
    private boolean isChanged;
    private LinearLayout llUser;
    private CheckBox chkxieyi;
    private DownloadLoadingDialog loadingDialog;
    private RecyclerView rvSearch;
    AlertDialog alertDialog;
    /**
     * Filled by getBundle from the intent extras; when both are non-empty they prefill the form in
     * place of the stored display username.
     */
    private String user_name, user_pwd;
    private String GetManagerUserId = "";
    private boolean isSet = false;
    private CustomShowUserMenuAdapter adapter;

    /**
     * Hides the keyboard through the decor view's window token, so it works whichever view holds
     * focus; returns early for a null or finishing activity.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        InputMethodManager inputMethod = ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE));
        View localView = activity.getWindow().getDecorView();
        inputMethod.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }

    /**
     * Must run after setContentView and after getBundle, because the prefill step below reads
     * user_name and user_pwd.
     */
    private void assignViews() {
        ivBack = findViewById(R.id.ivBack);
        register = findViewById(R.id.register);
        etUser = findViewById(R.id.etUser);
        showUser = findViewById(R.id.showUser);
        etPwd = findViewById(R.id.etPwd);
        showPwd = findViewById(R.id.showPwd);
        chkxieyi = findViewById(R.id.chkxieyi);
        xieyi = findViewById(R.id.xieyi);
        Verification = findViewById(R.id.Verification);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvUpdatePassword = findViewById(R.id.tvUpdatePassword);
        center = findViewById(R.id.center);
        ContactUs = findViewById(R.id.ContactUs);
        tvRegister = findViewById(R.id.tvRegister);
        rvSearch = findViewById(R.id.rvSearch);
        llUser = findViewById(R.id.llUser);
        ivBack.setOnClickListener(this);
        register.setOnClickListener(this);
        etUser.setOnClickListener(this);
        showUser.setOnClickListener(this);
        etPwd.setOnClickListener(this);
        showPwd.setOnClickListener(this);
        chkxieyi.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        Verification.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        center.setOnClickListener(this);
        ContactUs.setOnClickListener(this);
        tvUpdatePassword.setOnClickListener(this);
        // Raises the account list above its siblings so the drop-down draws over the form fields
        // beneath it.
        rvSearch.bringToFront();
        Verification.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Verification.getPaint().setAntiAlias(true);
        String xy = xieyi.getText().toString();
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(xy);
        // The first span starts at the first 《 and covers six characters, such as 《用户协议》. The text
        // must contain 《 with at least six characters from it, or setSpan is given an out-of-range
        // index.
        int userIndex = xy.indexOf("《");
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                GoUserAgreement(xieyi);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour is overridden and the underline removed, so the titles read as
                // highlighted text rather than default links.
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, userIndex, userIndex + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The second span starts at the last 《, so with two bracketed titles each one gets its own
        // click target.
        int PrivacyIndex = xy.lastIndexOf("《");
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                GoPrivacy(xieyi);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, PrivacyIndex, PrivacyIndex + 6, 0);
        xieyi.setText(sp);
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // Both watchers call changBt after every edit, so the submit background tracks whether
        // both fields are non-empty.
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
        // Extras take precedence over the remembered username; the password cursor is moved to the
        // end of the prefilled text.
        if (StringUtils.isNotNull(user_name) && StringUtils.isNotNull(user_pwd)) {
            etUser.setText(user_name);
            etPwd.setText(user_pwd);
            etPwd.setSelection(user_pwd.length());
        } else {
            // Falls back to the last stored display username, defaulting to an empty string, which
            // gives setSelection(0).
            String showUserName = SPUtil.getString(KeyUtil.login_show_username, "");
            etUser.setText(showUserName);
            etUser.setSelection(showUserName.length());
        }
        // Fires on every layout pass, so the toggle icon follows the list's visibility no matter
        // which path changed it: deviceVerify, dispatchTouchEvent or the drop-down menu.
        rvSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rvSearch.isShown()) {
                    showUser.setImageResource(R.mipmap.login_user_unfold);
                } else {
                    showUser.setImageResource(R.mipmap.login_show_user);
                }
            }
        });
    }

    /**
     * Only swaps the submit background; it does not disable the button. Empty input is blocked by
     * the checks in the tvSubmit branch of onClick.
     */
    public void changBt() {
        if (!TextUtils.isEmpty(etUser.getText()) && !TextUtils.isEmpty(etPwd.getText())) {
            tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.test);
        }
    }

    /**
     * Reads every stored account. With none it shows a toast and stops; otherwise it shows a menu
     * anchored to llUser whose callbacks handle selection and deletion.
     */
    private void SearchUser() {
        List<UserBean> userBeans = UserUntils.getInstance().selectAll();
        if (userBeans == null || userBeans.isEmpty()) {
            ToastUtil.show("当前没有用户账号信息,请登录后在重试");
            return;
        }
        DialogUtil.ShowUserDataMenu(activity, llUser, userBeans, new DialogUtil.UserDataSelectCallBack() {
            @Override
            public void onSelectData(UserBean userBean) {
                // A picked account is checked with the server before the form is filled.
                deviceVerify(userBean);
            }

            @Override
            public void onDeleteData(UserBean userBean) {
                // Re-queries after a deletion so the toggle disappears once the last stored
                // account is gone, the same check onResume makes.
                List<UserBean> userBeans = UserUntils.getInstance().selectAll();
                if (userBeans == null || userBeans.isEmpty()) {
                    showUser.setVisibility(View.GONE);
                } else {
                    showUser.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDissMiss() {

            }
        });
    }

    /**
     * Posts the stored username for a device check. Only OperationSuccess or DeviceOutdated fill
     * the form; any other code just clears the password.
     */
    private void deviceVerify(UserBean userBean) {
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_DeviceVerify(userBean.getUsername()), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (!"OperationSuccess".equals(result.getCode()) && !"DeviceOutdated".equals(result.getCode())) {
                    etPwd.setText("");
                } else {
                    JSONObject object = result.getData();
                    long lastLoginAt = object.getLongValue("last_login_at");
                    String trusted = object.getString("trusted");
                    String username = object.getString("username");
                    String passwordChanged = object.getString("password_changed");
                    etUser.setText(userBean.getUsername());
                    // For example, last_login_at 0 clears both the bean's and the field's
                    // password. A positive value puts the stored password in, unless Util.isLocal
                    // returns true for it.
                    if (lastLoginAt <= 0) {
                        userBean.setPassword("");
                        etPwd.setText(userBean.getPassword());
                    } else {
                        if (!Util.isLocal(userBean.getPassword())) {
                            etPwd.setText(userBean.getPassword());
                        }
                    }
                }
                // On every outcome the list is closed and both cursors are moved to the end of
                // their text.
                rvSearch.setVisibility(View.GONE);
                etUser.setSelection(etUser.getText().length());
                etPwd.setSelection(etPwd.getText().length());
            }

            @Override
            public void onFailed(String error) {
                // On failure or a network error only the username is kept and the password is
                // cleared.
                etUser.setText(userBean.getUsername());
                etPwd.setText("");
                rvSearch.setVisibility(View.GONE);
                etUser.setSelection(etUser.getText().length());
                etPwd.setSelection(etPwd.getText().length());
            }

            @Override
            public void onNetError(String error) {
                etUser.setText(userBean.getUsername());
                etPwd.setText("");
                rvSearch.setVisibility(View.GONE);
                etUser.setSelection(etUser.getText().length());
                etPwd.setSelection(etPwd.getText().length());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: register with EventBus before any event can arrive, and read the
        // extras before assignViews uses them for prefill. requestPermission may show the
        // notification prompt.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        EventBus.getDefault().register(this);
        getBundle();
        requestPermission(activity);
        assignViews();
    }

    /**
     * With no extras both fields stay null.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        user_name = bundle.getString("user_name", "");
        user_pwd = bundle.getString("user_pwd", "");
    }

    /**
     * Delivered on the main thread. After 250 ms it logs in only if the most recent activity
     * tracked by activityManagerUtil is this class; if another screen has been pushed on top,
     * nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getWhat().equals("automaticLogin")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activityManagerUtil.getLastActivity() == null) {
                        return;
                    }
                    if (activityManagerUtil.getLastActivity().getClass().getName().equals(activity.getClass().getName())) {
                        loginStoragePermissionJudge();
                    }
                }
            }, 250);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * The extra keys must match those read in getBundle.
     */
    public static void gotoActivity(Activity activity, String user_name, String user_pwd) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("user_name", user_name);
        intent.putExtra("user_pwd", user_pwd);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ContactUs:
                ContactUsActivity.gotoActivity(activity);
                break;
            case R.id.Verification:
                VerificationLoginActivity.gotoActivity(activity, etUser.getText().toString());
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.register:
            case R.id.tvRegister:
                RegisterActivity.gotoActivity(activity, etUser.getText().toString());
                break;
            case R.id.showPwd:
                // If the password is currently visible (isChanged true), this switches back to
                // masking, otherwise it reveals the text; the flag is flipped afterwards.
                if (isChanged) {
                    showPwd.setImageDrawable(getResources().getDrawable(R.mipmap.conceal_icon));
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showPwd.setImageDrawable(getResources().getDrawable(R.mipmap.show_icon));
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the transformation
                // changes.
                etPwd.setSelection(etPwd.getText().length());
                isChanged = !isChanged;
                break;
            case R.id.showUser:
                // Acts as a toggle: a second tap while the list is open just closes it.
                if (rvSearch.getVisibility() == View.VISIBLE) {
                    rvSearch.setVisibility(View.GONE);
                    return;
                }
                SearchUser();
                break;
            case R.id.tvSubmit:
                // Validation runs in order: account, then password, then agreement. An unchecked
                // agreement opens showExitDialog, whose accept button continues the same login
                // path.
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入账号！");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入密码！");
                    return;
                }
                if (!chkxieyi.isChecked()) {
                    showExitDialog();
                    return;
                }
                // Hides the keyboard before any permission dialog or request starts.
                Util.hintKbTwo(activity);
                loginStoragePermissionJudge();
                break;
            case R.id.tvUpdatePassword:
                ChangePasswordActivity.gotoActivity(activity, etUser.getText().toString());
                break;
        }
    }

    /**
     * With storage permission already granted it logs in directly. Otherwise the dialog logs in on
     * cancel, on full grant or on permanent denial. Only a temporary denial leaves the user on
     * this screen.
     */
    private void loginStoragePermissionJudge() {
        if (SystemUtil.getStoragePermission(activity)) {
            login(false);
        } else {
            showSyncDateDialog(new FinishedCallBack() {
                @Override
                public void onFinished() {
                    login(false);
                }
            });
        }
    }

    /**
     * isForcedLogin maps to "on"/"off" in the request; the fourth argument is always "on". The
     * forced retry comes from the device-conflict dialogs.
     */
    public void login(boolean isForcedLogin) {
        String password = etPwd.getText().toString();
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_PasswordLogin(etUser.getText().toString(), password, isForcedLogin ? "on" : "off", "on"), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // LoginOtherDevice from a free account, or from a vip whose expire_at (in seconds)
                // is before now, or whose is_expired is "on", offers renewal or a forced login.
                // Example: expire_at 1000 is below now/1000, so the dialog appears. Any other vip
                // goes to loginPanduan.
                if ("LoginOtherDevice".equals(result.getCode())) {
                    JSONObject object = result.getData();
                    String role = object.getString("role");
                    long expire_at = object.getLong("expire_at");
                    String is_expired = object.getString("is_expired");
                    if (role.equals("free") || (role.equals("vip") && expire_at < System.currentTimeMillis() / 1000) || (role.equals("vip") && is_expired.equals("on"))) {
                        DialogUtil.SameTypeDialog(activity, new DialogUtil.SameTypeCallBack() {
                            @Override
                            public void onRenew() {
                                RenewActivity.gotoActivity(activity, 3, etUser.getText().toString());
                            }

                            @Override
                            public void onContinue() {
                                login(true);
                            }
                        });
                        return;
                    } else {
                        loginPanduan(result);
                    }
                } else if ("OperationSuccess".equals(result.getCode())) {
                    loginPanduan(result);
                    return;
                } else {
                    // Any other code only shows the server's message.
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.show(error);
            }

            @Override
            public void onNetError(String error) {
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Handles two cases. A LoginOtherDevice result shows the device-limit dialog. Otherwise the
     * result is treated as success: the profile is persisted and the app moves on.
     */
    private void loginPanduan(ResponseResult result) {
        if ("LoginOtherDevice".equals(result.getCode())) {
            JSONObject object = result.getData();
            // Defaults to 3 when the server omits max_device_num.
            int max_device_num = 3;
            if (object.containsKey("max_device_num")) {
                max_device_num = object.getInteger("max_device_num");
            }
            DialogUtil.VipSameTypeDialog(activity, max_device_num, new DialogUtil.SameTypeCallBack() {
                @Override
                public void onRenew() {
                    // In this dialog onRenew retries with a forced login, while onContinue does
                    // nothing and leaves the user on this screen.
                    login(true);
                }

                @Override
                public void onContinue() {

                }
            });
            return;
        }
        // Success path: each profile field from the response is copied into preferences under its
        // matching key.
        ToastUtil.show(result.getMsg());
        JSONObject object = result.getData();
        String user_id = object.getString("user_id");
        SPUtil.putString(KeyUtil.username, object.getString("username"));
        SPUtil.putString(KeyUtil.nickname, object.getString("nickname"));
        SPUtil.putString(KeyUtil.role, object.getString("role"));
        SPUtil.putString(KeyUtil.sms_count, object.getString("sms_count"));
        SPUtil.putString(KeyUtil.sms_phonenumber, object.getString("sms_phonenumber"));
        SPUtil.putString(KeyUtil.create_at, object.getString("create_at"));
        SPUtil.putString(KeyUtil.login_at, object.getString("login_at"));
        SPUtil.putString(KeyUtil.expire_at, object.getString("expire_at"));
        SPUtil.putString(KeyUtil.session_id, object.getString("session_id"));
        SPUtil.putString(KeyUtil.is_expired, object.getString("is_expired"));
        SPUtil.putString(KeyUtil.android_remind_sound, object.getString("android_remind_sound"));
        SPUtil.putString(KeyUtil.password, object.getString("password"));
        SPUtil.putString(KeyUtil.salt, object.getString("salt"));
        // The local account is stored with an empty password and the current time. A later
        // deviceVerify therefore fills an empty password unless something else stores one.
        UserBean userBean = new UserBean();
        userBean.setUsername(etUser.getText().toString());
        userBean.setPassword("");
        userBean.setLogin_at(System.currentTimeMillis());
        UserUntils.getInstance().insert(userBean);
        // The channel id copies the remind sound unless Util.isLocal returns true for it or it
        // equals "default", in which case "default" is stored.
        if (!Util.isLocal(SPUtil.getString(KeyUtil.android_remind_sound)) && !SPUtil.getString(KeyUtil.android_remind_sound).equals("default")) {
            SPUtil.putString(KeyUtil.channal_id, object.getString("android_remind_sound"));
        } else {
            SPUtil.putString(KeyUtil.channal_id, "default");
        }
        // The alias update's callbacks are all empty, so its outcome never affects the login flow.
        SetJpushAlias();
        SPUtil.putBoolean(KeyUtil.isLogin, true);
        // vip_gift arrives as a nested JSON string. how_long is written on every branch, so a
        // value left by a previous account is cleared when the new response has none.
        JSONObject day_object = JSONObject.parseObject(object.getString("vip_gift"));
        if (day_object != null) {
            String how_long = day_object.getString("how_long");
            if (!Util.isLocal(how_long)) {
                SPUtil.putString(KeyUtil.how_long, how_long);
            } else {
                SPUtil.putString(KeyUtil.how_long, "");
            }
        } else {
            SPUtil.putString(KeyUtil.how_long, "");
        }
        ToDoThemeSyncUtil.getInstance().AnalysisAllJson(result.getData().toJSONString());
        LoadDateActivity.gotoActivity(activity, user_id, true);
    }

    private void SetJpushAlias() {
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_DeviceModifyJpushAlias(JPushInterface.getRegistrationID(activity)), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {

            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onNetError(String error) {

            }
        });
    }

    /**
     * When JPushInterface.isNotificationEnabled returns 0, shows a non-cancelable prompt. "是"
     * opens the app's notification settings and "否" just closes the prompt.
     */
    public static void requestPermission(Activity activity) {
        int notificationEnable = JPushInterface.isNotificationEnabled(activity);
        if (notificationEnable == 0) {
            new AlertDialog.Builder(activity).setCancelable(false).setMessage("通知权限未打开，是否前去打开？").setPositiveButton("是", (mDialog, which) -> {
                JPushInterface.goToAppNotificationSettings(activity);
            }).setNegativeButton("否", null).show();
        }
    }

    /**
     * Agreement prompt shown when the checkbox is unchecked. Accepting ticks the box and continues
     * exactly as a normal submit; declining only dismisses it.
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
            @Override
            public void onClick(View v) {
                chkxieyi.setChecked(true);
                Util.hintKbTwo(activity);
                loginStoragePermissionJudge();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // The window attributes are read first and re-applied after the gravity and layout
        // changes.
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * Offsets are traced on the fixed text: 《 sits at index 8, so 8..14 covers 《用户协议》 and 14..20
     * covers 《隐私承诺》, ending at the string length of 20.
     */
    private SpannableStringBuilder getTitleSpString() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("是否已阅读并同意《用户协议》《隐私承诺》");
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Passes xieyi rather than the tapped widget, so both link sets open their pages
                // the same way.
                GoUserAgreement(xieyi);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                GoPrivacy(xieyi);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        }, 14, 20, 0);
        return sp;
    }


    /**
     * Explains the storage request before asking. Confirm requests write and read storage; cancel
     * skips straight to the callback. The callback runs on cancel, on full grant, or on permanent
     * denial.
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
            @Override
            public void onClick(View v) {
                XXPermissions.with(activity)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant (all false) does not call the callback, so login
                                // does not start.
                                if (all) {
                                    Log.e(TAG, "onGranted: 获取权限成功！");
                                    callBack.onFinished();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Permanent denial shows a toast and still continues. A temporary
                                // denial only logs, so the user must submit again.
                                if (never) {
                                    Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                                    ToastUtil.show("获取权限失败");
                                    callBack.onFinished();
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });

                // The dialog closes right after the request is issued, before the permission
                // result arrives.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onFinished();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        // show is skipped once the activity is finishing, since the dialog could not be attached
        // to its window.
        if (!activity.isFinishing()) {
            mdialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MANAGE_ALL_FILES_ACCESS) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. When the touch lands outside both the account list and its
        // toggle, the keyboard is hidden, the account field loses focus and the list closes. The
        // event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            boolean outsideRv = isShouldHideInput(rvSearch, x, y);
            boolean outsideShowUser = isShouldHideInput(showUser, x, y);
            if (outsideRv && outsideShowUser) {
                hideSoftInput(activity);
                etUser.clearFocus();
                rvSearch.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True when the touch point lies outside the given view
    private boolean isShouldHideInput(View v, float x, float y) {
        // A null view reports false (not outside), so it never triggers hiding. The bounds are
        // strict: with left 100 and width 50, x of 100 or 150 counts as outside and 120 as inside.
        if ((v != null)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();

            if ((x > left && x < right) && (y > top && y < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against running before assignViews has set the views.
        if (showUser == null) {
            return;
        }
        // Rechecked on every resume so accounts added or removed on other screens show or hide the
        // toggle here.
        List<UserBean> userBeans = UserUntils.getInstance().selectAll();
        if (userBeans == null || userBeans.isEmpty()) {
            showUser.setVisibility(View.GONE);
        } else {
            showUser.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Collects a new password twice after sign-up, validates it, and posts a transformed form of it
 * with the intent's session_id to the set-password endpoint. When the server accepts it, login()
 * signs in with the same username and the typed password. It then copies the returned account
 * fields into SPUtil, records a local UserBean, starts theme sync and push-alias registration, and
 * opens LoadDateActivity. Storage permission decides the route: when it is already held the screen
 * opens at once, otherwise showSyncDateDialog asks for it first.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.database.UserUntils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DESMD5Utils;
import com.solbeto.aiyanote.untils.RegexUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToDoThemeSyncUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;

import java.util.List;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener{
    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101; // 用于标识跳转到“允许管理所有文件”设置页面的请求码
    private ImageView ivBack;
    private EditText fristPassword,agginPassword;
    private Button tvSubmit;
    private TextView userLogin,center,lianxi;
    /**
     * username and session_id stay null when the activity starts without extras, since getBundle
     * returns before assigning them. GetManagerUserId starts empty, so onActivityResult does
     * nothing for the manage-files result until an id is placed in it.
     */
    private String username,session_id,GetManagerUserId="";
    /**
     * Must run after setContentView, because every findViewById here resolves against that layout;
     * it also wires the click listener and both watchers.
     */
    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        fristPassword = (EditText) findViewById(R.id.frist_password);
        agginPassword = (EditText) findViewById(R.id.aggin_password);
        tvSubmit = (Button) findViewById(R.id.tvSubmit);
        userLogin = (TextView) findViewById(R.id.user_login);
        center = (TextView) findViewById(R.id.center);
        lianxi = (TextView) findViewById(R.id.lianxi);
        tvSubmit.setOnClickListener(this);
        // Both watchers call changBt from afterTextChanged, so editing either field re-evaluates
        // the button style, although changBt only looks at the first field.
        fristPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i(TAG, "onTextChanged: 输入前确认执行该方法");

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i(TAG, "afterTextChanged: 输入结束执行该方法");
                changBt();

            }
        });
        agginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i(TAG, "onTextChanged: 输入前确认执行该方法");

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i(TAG, "afterTextChanged: 输入结束执行该方法");
                changBt();

            }
        });


    }

    /**
     * Only restyles tvSubmit and never disables it, so a short password can still be submitted and
     * is then rejected by register(). For example "abc12" (5 chars) gets the test background with
     * text_gay_color, while "abc123" (6 chars) gets login_bt_check with white text, whatever the
     * second field holds.
     */
    public void changBt() {
        if (fristPassword.getText().toString().length() < 6) {
            tvSubmit.setBackgroundResource(R.drawable.test);
            tvSubmit.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
        } else {
            tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
            tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_activity);
        getBundle();
        //加载视图
        assignViews();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSubmit:
                register();
                break;
        }
    }

    private void getBundle(){
        Bundle bundle =getIntent().getExtras();
        if(bundle == null){
            return;
        }
        session_id = bundle.getString("session_id");
        username=bundle.getString("username");


    }
    /**
     * The two extras written here use the exact keys getBundle reads, so renaming one side without
     * the other leaves the fields null.
     */
    public static void gotoActivity(Activity activity, String session_id,String username) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("session_id",session_id);
        intent.putExtra("username",username);
        activity.startActivity(intent);
    }

    /*注册*/
    private void register(){
        // Checks run in a fixed order and stop at the first failure: empty first field, then
        // mismatch with the second field, then RegexUtil.isPwdClear; only a password passing all
        // three is transformed and sent.
        String GetPassword = fristPassword.getText().toString();
        if(TextUtils.isEmpty(GetPassword)){
            ToastUtil.show("请输入密码");
            return;
        }
        if(!GetPassword.equals(agginPassword.getText().toString())){
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        boolean passwordClear = RegexUtil.isPwdClear(GetPassword);
        if(!passwordClear){
            ToastUtil.show("请输入6-20位的字母、数字和符号组合");
            return;
        }
        // The server gets a derived value, not the typed text: DESMD5Utils.MD5 with false as its
        // second argument, then DESMD5Utils.encrypt, then lowercasing.
        String p =DESMD5Utils.MD5(GetPassword,false);
        String password =DESMD5Utils.encrypt(p).toLowerCase();  //MD5之后再加密，转为小写
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_SignupSetPassword(password,session_id), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult data) {
                // Only an operation-success result shows the server message and continues to
                // login(); other results end here.
                if (data.isOperationSuccess()) {
                    ToastUtil.show(data.getMsg());
                    login();
                }
            }
            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onNetError(String error) {
                ToastUtil.show(error);

            }
        });
    }
    public void login() {
        // Logs in with the text as typed, unlike register(), which sent the derived form; username
        // is the one passed in through the intent.
        String GetPassWord=fristPassword.getText().toString();
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_PasswordLogin(username, GetPassWord, "off", "on"), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult data) {
                if (data.isOperationSuccess()) {
                    ToastUtil.show("注册成功！"); //至此，注册顺利完成，后续是登录逻辑。
                    // Everything below stores the session and account fields, so the rest of the
                    // app can read them from SPUtil.
                    JSONObject jsonObject = data.getData();
                    SPUtil.putString(KeyUtil.username, jsonObject.getString("username"));
                    SPUtil.putString(KeyUtil.nickname, jsonObject.getString("nickname"));
                    SPUtil.putString(KeyUtil.role, jsonObject.getString("role"));
                    SPUtil.putString(KeyUtil.sms_count, jsonObject.getString("sms_count"));
                    SPUtil.putString(KeyUtil.sms_phonenumber, jsonObject.getString("sms_phonenumber"));
                    SPUtil.putString(KeyUtil.create_at, jsonObject.getString("create_at"));
                    SPUtil.putString(KeyUtil.login_at, jsonObject.getString("login_at"));
                    SPUtil.putString(KeyUtil.expire_at, jsonObject.getString("expire_at"));
                    SPUtil.putString(KeyUtil.session_id, jsonObject.getString("session_id"));
                    SPUtil.putString(KeyUtil.is_expired, jsonObject.getString("is_expired"));
                    SPUtil.putBoolean(KeyUtil.isLogin, true);
                    String user_id = jsonObject.getString("user_id");
                    SPUtil.putString(KeyUtil.android_remind_sound, jsonObject.getString("android_remind_sound"));
                    SPUtil.putString(KeyUtil.password,jsonObject.getString("password"));
                    SPUtil.putString(KeyUtil.salt,jsonObject.getString("salt"));


                    // vip_gift arrives as a JSON string nested inside the data object and is
                    // parsed on its own; a null result takes the else branch below.
                    JSONObject vip_gift = JSONObject.parseObject(jsonObject.getString("vip_gift"));
                    // The local user record keeps the intent's username, an empty password and the
                    // current time in milliseconds as login_at.
                    UserBean userBean = new UserBean();
                    userBean.setUsername(username);
                    userBean.setPassword("");
                    userBean.setLogin_at(System.currentTimeMillis());
                    UserUntils.getInstance().insert(userBean);

                    if (vip_gift != null) {
                        String how_long = vip_gift.getString("how_long");
                        // how_long is stored only when Util.isLocal is false for it; every other
                        // path writes an empty string, so the key is always written after this
                        // block.
                        if (!Util.isLocal(how_long)) {
                            SPUtil.putString(KeyUtil.how_long, how_long);
                        } else {
                            SPUtil.putString(KeyUtil.how_long, "");
                        }
                    } else {
                        SPUtil.putString(KeyUtil.how_long, "");
                    }
                    //开始同步数据  传入所有的json 解析
                    ToDoThemeSyncUtil.getInstance().AnalysisAllJson(jsonObject.toJSONString());

                    // Reads back the value stored above: when Util.isLocal is true for it or it
                    // equals "default", channal_id becomes "default"; any other sound value
                    // becomes the channel id itself.
                    if (Util.isLocal(SPUtil.getString(KeyUtil.android_remind_sound)) || SPUtil.getString(KeyUtil.android_remind_sound).equals("default")) {
                        SPUtil.putString(KeyUtil.channal_id, "default");
                    } else {
                        SPUtil.putString(KeyUtil.channal_id, jsonObject.getString("android_remind_sound"));
                    }

                    // Its callbacks are empty, so the alias update's outcome never affects the
                    // navigation that follows.
                    SetJpushAlias();
                    SPUtil.putBoolean(KeyUtil.isLogin, true);
                    // With storage permission held, LoadDateActivity opens directly through the
                    // four-argument overload; every path out of the dialog uses the three-argument
                    // overload.
                    if(SystemUtil.getStoragePermission(activity)){
                        LoadDateActivity.gotoActivity(activity, user_id,true, true);

                    }else {
                        showSyncDateDialog(activity, user_id);

                    }

                } else {
                    ToastUtil.show(data.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onNetError(String error) {
                ToastUtil.show(error);

            }
        });
    }
    /*极光推送*/
    private void SetJpushAlias() {
        String jpush_id = JPushInterface.getRegistrationID(activity); //设备Id
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_DeviceModifyJpushAlias(jpush_id), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult data) {

            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onNetError(String error) {

            }
        });
    }
    /**
     * Not cancelable by back or outside touch, so the user must pick one of its two buttons.
     */
    private void showSyncDateDialog(Activity activity,String user_id){ //存储权限设置
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleShow(false);
        mdialog.setTv("为了保证离线使用时数据能及时传至服务器，同步数据前,请先获取存储权限。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests both storage permissions in one call; an all-granted result, a
                // permanent denial and a plain denial each open LoadDateActivity, and only the
                // permanent denial adds a toast.
                XXPermissions.with( activity)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    Log.e(TAG, "onGranted: 获取权限成功！"  );
                                    LoadDateActivity.gotoActivity(activity, user_id, true);
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                if (doNotAskAgain) {
                                    Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 "  );
                                    ToastUtil.show("获取权限失败");
                                    LoadDateActivity.gotoActivity(activity, user_id, true);
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败" );
                                    LoadDateActivity.gotoActivity(activity, user_id, true);
                                }
                            }
                        });
                // The dialog closes as soon as the request is issued, not when a permission
                // callback arrives.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel skips the permission request, opens LoadDateActivity and finishes the
                // activity passed in, which is this screen when called from login().
                LoadDateActivity.gotoActivity(activity, user_id, true);

                activity.finish();
                if (null != mdialog && mdialog.isShowing()) {
                    mdialog.dismiss();
                }

            }
        });
        // Centers the dialog and sizes it to its content; the attributes read first are written
        // back after the gravity and layout calls.
        WindowManager.LayoutParams p = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(p);
        mdialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the manage-files request code; GetManagerUserId is cleared after use so a
        // later result for the same code does not open LoadDateActivity again.
        if (requestCode == REQUEST_CODE_MANAGE_ALL_FILES_ACCESS) {
            if(Util.isLocal(GetManagerUserId)){
                return;
            }
            LoadDateActivity.gotoActivity(activity, GetManagerUserId,true);
            GetManagerUserId = "";
        }
    }
}

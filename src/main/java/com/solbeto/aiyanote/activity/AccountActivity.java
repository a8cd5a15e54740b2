/*
 * Shows the account management screen in one of three states held in the role field: 1 for not
 * logged in, 2 for a free account or a paid one whose expiry flag is not "off", and 3 for an
 * active paid account. The role is first derived from cached SPUtil values when views are bound in
 * onCreate. It is derived again in onResume after UserMessageHelper syncs from the server. GetRole
 * then dispatches to NoLogin, Free or VIP, which fill the labels from cached preferences. Clicks
 * open other screens, a nickname dialog, an avatar upload that chains a file upload with a server
 * update, and a logout dialog that ends in CommonHelper.loginOut.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.PhotoHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.common.CommonHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ClearEditText;
import com.solbeto.aiyanote.view.CustomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends BaseActivity implements View.OnClickListener {
    //查看vip特权
    private TextView tvGoVersion;
    //vip相关布局
    private RelativeLayout VipLayout;
    //短信相关布局
    private RelativeLayout MessageLayout;
    //登录相关布局
    private RelativeLayout UserLayout;
    private RelativeLayout NicknameLayout,PhoneLayout,PasswordLayout,VersionLayout,AvatarLayout;
    private ImageView ivAvatar;

    private TextView tvUpdateUser;
    private TextView tvNickname;
    private TextView tvUpdateNickname;
    private TextView tvUpdatePassword;

    private TextView tvAgreement;
    private TextView tvWriteOff;
    //退出登录
    private TextView tvExite;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvVersion , tvExpire , tvRenewal , tvMessageSurplus , tvRecharge , tvUser ;
    private TextView tvPhone , tvPassword , tvUpdatePhone    ;
    private TextView tvFreeVip ,tvGiveVip ,tvGiveMessage ;
    private ImageView ivWriteDynamic;
    /**
     * Display state read by GetRole: 1 not logged in, 2 free, 3 active VIP; it stays 1 until
     * assignViews reads the cached login flag.
     */
    private int role = 1 ;
    //登录密码行的原始文字
    private CharSequence passwordText;

    /**
     * Binds every view and wires listeners, then computes role from cached preferences and draws
     * once through GetRole, so cached data is on screen before the server sync in onResume
     * returns. It must run after setContentView, since every lookup reads the inflated layout.
     */
    private void assignViews() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle=findViewById(R.id.tvTitle);
        ivWriteDynamic = findViewById(R.id.ivWriteDynamic);

        UserLayout = findViewById(R.id.UserLayout);
        tvUser = findViewById(R.id.tvUser);
        tvUpdateUser = findViewById(R.id.tvUpdateUser);

        NicknameLayout = findViewById(R.id.NicknameLayout);
        tvNickname = findViewById(R.id.tvNickname);
        tvUpdateNickname = findViewById(R.id.tvUpdateNickname);
        PasswordLayout = findViewById(R.id.PasswordLayout);
        tvPassword = findViewById(R.id.tvPassword);
        // Captured before any state is drawn because NoLogin overwrites this row with a "not
        // logged in" text; showAccountViews puts this layout text back when a logged-in state is
        // drawn.
        passwordText = tvPassword.getText();
        tvUpdatePassword = findViewById(R.id.tvUpdatePassword);

        VersionLayout = findViewById(R.id.VersionLayout);
        tvVersion = findViewById(R.id.tvVersion);
        tvGoVersion = findViewById(R.id.tvGoVersion);

        VipLayout = findViewById(R.id.VipLayout);
        tvExpire = findViewById(R.id.tvExpire);
        tvRenewal = findViewById(R.id.tvRenewal);

        MessageLayout = findViewById(R.id.MessageLayout);
        tvMessageSurplus = findViewById(R.id.tvMessageSurplus);
        tvRecharge = findViewById(R.id.tvRecharge);

        PhoneLayout = findViewById(R.id.PhoneLayout);
        tvPhone = findViewById(R.id.tvPhone);
        tvUpdatePhone = findViewById(R.id.tvUpdatePhone);

        tvFreeVip = findViewById(R.id.tvFreeVip);
        tvGiveVip = findViewById(R.id.tvGiveVip);
        tvGiveMessage = findViewById(R.id.tvGiveMessage);

        tvAgreement = findViewById(R.id.tvAgreement);
        tvExite = findViewById(R.id.tvExite);
        tvWriteOff = findViewById(R.id.tvWriteOff);

        AvatarLayout = findViewById(R.id.AvatarLayout);
        ivAvatar = findViewById(R.id.ivAvatar);

        tvGiveVip.setOnClickListener(this);
        tvGiveMessage.setOnClickListener(this);
        tvWriteOff.setOnClickListener(this);

        tvRecharge.setOnClickListener(this);
        tvUpdatePhone.setOnClickListener(this);

        AvatarLayout.setOnClickListener(this);

        // Same derivation as in getUserMessage: a "free" role gives 2; any other role gives 3 only
        // when is_expired is exactly "off", so an expired paid account is drawn like a free one.
        if (SPUtil.getBoolean(KeyUtil.isLogin)) {
            if (SPUtil.getString(KeyUtil.role).equals("free")) {
                role = 2;
            } else {
                if (SPUtil.getString(KeyUtil.is_expired).equals("off")) {
                    role = 3;
                } else {
                    role = 2;
                }
            }
        } else {
            role = 1;
        }

        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account row acts as a login entry only in the logged-out state; in states 2
                // and 3 a tap does nothing.
                if (role==1){
                    LoginActivity.gotoActivity(activity);
                }
            }
        });

        tvExite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        //vip特权
        tvGoVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipPrivilegeActivity.gotoActivity(activity);
            }
        });

        //修改昵称
        tvUpdateNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReNameDialog();

            }
        });

        // Draws from cached values only; onResume, which runs after onCreate, redraws once the
        // server sync answers.
        GetRole();
        //修改用户名
        tvUpdateUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeUserNameActivity.gotoActivity(activity);
            }
        });
        //修改密码
        tvUpdatePassword.setOnClickListener(this);
        //续费
        tvRenewal.setOnClickListener(this);
        //短信充值
        tvRecharge.setOnClickListener(this);
        //修改短信提醒手机
        tvUpdatePhone.setOnClickListener(this);
        //vip特权
        tvFreeVip.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen re-syncs the role so values changed while away are reread.
        // When logged out only the field is reset; GetRole is not called on this path, so the
        // views keep what was last drawn.
        if (Util.isLogin()) {
            getUserMessage();
        } else {
            role = 1;
        }
    }

    /**
     * Asks UserMessageHelper to refresh the account, then recomputes role from the role and
     * is_expired preferences and redraws. On success it also posts an avatar_change Event on the
     * default EventBus for other subscribers; on failure the screen is redrawn with the previous
     * role and the message is toasted.
     */
    private void getUserMessage() {
        UserMessageHelper.getInstance().SyncRole(new CommonCallBack() {
            @Override
            public void onSuccess() {
                if (SPUtil.getString(KeyUtil.role).equals("free")) {
                    role = 2;
                } else {
                    if (SPUtil.getString(KeyUtil.is_expired).equals("off")) {
                        role = 3;
                    } else {
                        role = 2;
                    }
                }
                GetRole();
                Event event = new Event(EventKeyUtils.avatar_change);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailed(String msg) {
                GetRole();
                ToastUtil.show(msg);
            }
        });
    }


    //未登录 / free / vip 三种身份，将对应的函数内变量值赋值给相关界面并显示
    public void GetRole() {
        // Any role other than 1, 2 or 3 leaves the views untouched.
        if (role == 1) {
            NoLogin();
        } else if (role == 2) {
            Free();
        } else if (role == 3) {
            VIP();
        }
    }
    /**
     * Builds the nickname editor from a shared dialog layout, retitled and with its note shown.
     * Input is capped at 16 characters by a LengthFilter, so longer pasted text is cut rather than
     * rejected. The dialog is not cancelable, so only its two buttons close it.
     */
    public void showReNameDialog(){
        View view = LayoutInflater.from(activity).inflate(R.layout.high_opinion_dialog_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        Button btn_cancel = view.findViewById(R.id.btn_cancel_high_opion);
        Button btn_agree = view.findViewById(R.id.btn_agree_high_opion);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.high_opinion_dialog_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = view.findViewById(R.id.title);
        TextView note = view.findViewById(R.id.note);
        note.setVisibility(View.VISIBLE);
        title.setText("修改昵称");
        ClearEditText Clear_ed = view.findViewById(R.id.clear_ed);
        Clear_ed.setHint("在此输入（不超过16个字）");
        Clear_ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        // Focus and the soft keyboard are requested 150 ms later on the main thread so the dialog
        // has been shown before the keyboard is asked to target the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Clear_ed.requestFocus();
                SystemUtil.showKeyboard(activity, Clear_ed);
            }
        }, 150);

        // 取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // 确定
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only checks for zero length, so a name made of spaces passes
                // and is sent as is.
                if(TextUtils.isEmpty(Clear_ed.getText().toString())){
                    ToastUtil.show("请输入修改内容");
                    return;
                }
                // The dialog closes as soon as the request starts; the outcome is reported by
                // updateNickName's callbacks, not here.
                updateNickName(Clear_ed.getText().toString());
                dialog.dismiss();

            }
        });
        dialog.show();
        AlertDialog alertDialog = dialog;
        // The 300 dp width is set after show(), when the dialog window exists with its layout;
        // height follows the content.
        alertDialog.getWindow().setLayout(Util.dp2px(activity, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts the new nickname; on success both the label and the cached nickname preference are
     * updated, so a later Free or VIP redraw shows the same name. Failures and network errors only
     * toast the message and leave the old name in place.
     */
    public void updateNickName(String text){
        //修改用户信息
        HttpRequest.getSingleton().post(UserApi.getSingleton().post_ModifyNickname(text), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                tvNickname.setText("昵称：" + text);
                SPUtil.putString(KeyUtil.nickname, text);

            }
            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onNetError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Draws the free state: account rows visible, upgrade link shown, and the SMS recharge and
     * reminder-phone actions relabeled as VIP-only, disabled and greyed so their onClick cases are
     * not reached. All text comes from cached SPUtil values, not a fresh request.
     */
    public void Free() {
        showAccountViews();
        tvVersion.setText("版本：免费版");
        tvGoVersion.setText("查看VIP特权");
        tvExpire.setText("VIP到期：/");
        tvRenewal.setText("升级VIP");
        tvRenewal.setVisibility(View.VISIBLE);
        tvMessageSurplus.setText("短信提醒剩余额度：" +SPUtil.getString(KeyUtil.sms_count)+ "条");
        tvPhone.setText("短信提醒手机：" + SPUtil.getString(KeyUtil.sms_phonenumber));
        tvRecharge.setText("VIP特权功能");
        tvRecharge.setEnabled(false);
        tvRecharge.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
        tvUpdatePhone.setText("VIP特权功能");
        tvUpdatePhone.setEnabled(false);
        tvUpdatePhone.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
        Drawable drawable = getResources().getDrawable(R.mipmap.zhgl_free_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVersion.setCompoundDrawables(drawable, null, null, null);
        tvUser.setText("账号：" + SPUtil.getString(KeyUtil.username));
        tvNickname.setText("昵称：" + SPUtil.getString(KeyUtil.nickname));
        AvatarLayout.setVisibility(View.VISIBLE);
        ImageViewAdapter.setHeadSrc(ivAvatar, SPUtil.getString(KeyUtil.avatar));
    }


    /**
     * Draws the active VIP state, re-enabling and recolouring the SMS actions that Free disables,
     * since the same views are reused whenever the role changes.
     */
    public void VIP () {
        showAccountViews();
        tvVersion.setText("版本：免费版");
        tvGoVersion.setText("查看VIP特权");
        tvRecharge.setText("充值");
        tvRecharge.setEnabled(true);
        tvUpdatePhone.setText("修改");
        tvUpdatePhone.setEnabled(true);
        tvRecharge.setTextColor(Color.parseColor("#0C84FF"));
        tvUpdatePhone.setTextColor(Color.parseColor("#0C84FF"));
        Drawable drawable = getResources().getDrawable(R.mipmap.zhgl_vip_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVersion.setCompoundDrawables(drawable, null, null, null);
        // This later setText replaces the free label set at the top of the method, and its text is
        // what the span below measures.
        tvVersion.setText("版本：VIP版");
        tvUser.setText("账号：" + SPUtil.getString(KeyUtil.username));
        tvNickname.setText("昵称：" + SPUtil.getString(KeyUtil.nickname));
        // A "life_vip" role has no expiry, so the renewal link is hidden; every other paid role
        // shows its expiry through stampToDate, which needs expire_at to hold a numeric seconds
        // value.
        if (SPUtil.getString(KeyUtil.role).equals("life_vip")) {
            tvExpire.setText("VIP到期：永久会员");
            tvRenewal.setVisibility(View.GONE);
        } else {
            tvRenewal.setText("续费");
            tvRenewal.setVisibility(View.VISIBLE);
            tvExpire.setText("VIP到期：" + stampToDate(SPUtil.getString(KeyUtil.expire_at)));

        }
        tvMessageSurplus.setText("短信提醒剩余额度：" +SPUtil.getString(KeyUtil.sms_count)+ "条");
        tvPhone.setText("短信提醒手机：" + SPUtil.getString(KeyUtil.sms_phonenumber));
        // The last four characters are tinted: for the seven-character label set above, indices 3
        // to 7 cover the "VIP" part and the final character. The span's onClick is empty, so it
        // only changes colour; LinkMovementMethod is still set, which a ClickableSpan needs to
        // receive touches.
        String tipString = tvVersion.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tipString);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#D9D919"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, tipString.length() - 4, tipString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvVersion.setText(builder);
        tvVersion.setMovementMethod(LinkMovementMethod.getInstance());
        AvatarLayout.setVisibility(View.VISIBLE);
        ImageViewAdapter.setHeadSrc(ivAvatar, SPUtil.getString(KeyUtil.avatar));

    }

    /**
     * Shows again what NoLogin hides, for both logged-in states. AvatarLayout is not handled here;
     * Free and VIP show it themselves. The saved password row text replaces the "not logged in"
     * text NoLogin wrote.
     */
    private void showAccountViews() {
        NicknameLayout.setVisibility(View.VISIBLE);
        tvUpdateUser.setVisibility(View.VISIBLE);
        tvUpdatePassword.setVisibility(View.VISIBLE);
        tvGoVersion.setVisibility(View.VISIBLE);
        tvRecharge.setVisibility(View.VISIBLE);
        tvUpdatePhone.setVisibility(View.VISIBLE);
        tvExite.setVisibility(View.VISIBLE);
        VersionLayout.setVisibility(View.VISIBLE);
        VipLayout.setVisibility(View.VISIBLE);
        tvFreeVip.setVisibility(View.VISIBLE);
        tvGiveVip.setVisibility(View.VISIBLE);
        tvPassword.setText(passwordText);
    }

    /**
     * Draws the logged-out state: account-only rows hidden, the account row turned into a login
     * entry with icons on both sides, and each status row given a "not logged in" value.
     */
    public void NoLogin() {

        tvUser.setText("登录/注册");
        NicknameLayout.setVisibility(View.GONE);
        AvatarLayout.setVisibility(View.GONE);
        tvUpdateUser.setVisibility(View.GONE);
        Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_unfold);
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.zhgl_user_icon);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvUser.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        tvUpdatePassword.setVisibility(View.GONE);

        tvVersion.setText("版本：未登录");
        tvGoVersion.setVisibility(View.GONE);
        tvExpire.setText("VIP到期：未登录");
        tvRenewal.setVisibility(View.GONE);
        tvMessageSurplus.setText("短信提醒剩余额度：未登录");
        tvRecharge.setVisibility(View.GONE);
        tvPhone.setText("短信提醒手机：未登录");
        tvPassword.setText("登录密码 未登录");

        tvUpdatePhone.setVisibility(View.GONE);
        tvExite.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.mipmap.zhgl_def_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVersion.setCompoundDrawables(drawable, null, null, null);
        // Each of these five labels ends with the same three-character "not logged in" suffix, so
        // tip.length() - 3 to tip.length() covers exactly that word; the eight-character password
        // text, for example, gets the span on indices 5 to 8. Tapping it opens LoginActivity, and
        // LinkMovementMethod makes the span clickable.
        List<TextView> list = new ArrayList<>();
        list.add(tvVersion);
        list.add(tvExpire);
        list.add(tvMessageSurplus);
        list.add(tvPhone);
        list.add(tvPassword);
        for (TextView tv : list) {
            String tip = tv.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(tip);
            builder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    LoginActivity.gotoActivity(activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0C84FF"));
                    ds.setUnderlineText(false);
                }
            }, tip.length() - 3, tip.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(builder);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // VersionLayout and VipLayout are hidden after the loop; showAccountViews shows them again
        // for a logged-in state.
        VersionLayout.setVisibility(View.GONE);


        VipLayout.setVisibility(View.GONE);
        tvFreeVip.setVisibility(View.GONE);
        tvGiveVip.setVisibility(View.GONE);

    }
    /**
     * Starts this screen from any activity with a plain intent and no extras.
     */
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Inflates the layout before assignViews, which looks up every view by ID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_management_activity);
        assignViews();
    }
    /**
     * Converts a Unix time in seconds to a "yyyy.MM.dd " string in the device's default time zone.
     * The value is multiplied by 1000 because Date takes milliseconds, so "86400" becomes
     * 86,400,000 ms, one day after the epoch. The pattern ends with a space, which is kept in the
     * output. A null or non-numeric string makes the Long constructor throw NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd ");
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;

    }

    /**
     * Handles the views registered with this listener in assignViews; the anonymous listeners
     * there handle the other rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AvatarLayout:
                // Picks an image through PhotoHelper and uses only the first returned path.
                PhotoHelper.getPermissions(activity, false, 1, true, true, new PhotoHelper.UrlCallBack() {
                    @Override
                    public void onSuccess(List<String> list) {
                        File file = new File(list.get(0));
                        if (file.exists()){
                            String suffix = FileUtils.getFileExtension(file.getName());
                            // The object key is built from the cached user ID, the current time in
                            // whole seconds and the original extension; user 42, a file "a.jpg"
                            // and 1,700,000,000,500 ms give "avatar/42_1700000000.jpg". Two
                            // uploads in the same second get the same key.
                            String fileName = "avatar/" + SPUtil.getString(KeyUtil.user_id) + "_" + System.currentTimeMillis()/1000;
                            String fileUrl = fileName + "."+suffix;
                            AliOssUtil.getInstance().updateAvatarFile(activity, fileUrl, file, new AliOssUtil.CallBack() {
                                @Override
                                public void onSuccess() {
                                    // The key is sent to the server only after the file upload
                                    // succeeds; on an accepted update getUserMessage re-syncs,
                                    // which redraws the avatar and posts avatar_change. A rejected
                                    // update, a failure or a network error only shows a toast.
                                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_UserModifyAvatar(fileUrl), new HttpRequest.ModelCallBack() {
                                        @Override
                                        public void onSuccess(ResponseResult result) {
                                            if (result.isOperationSuccess()){
                                                getUserMessage();
                                            }else {
                                                ToastUtil.show(result.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailed(String msg) {
                                            ToastUtil.show(msg);
                                        }

                                        @Override
                                        public void onNetError(String msg) {
                                            ToastUtil.show(msg);
                                        }
                                    });
                                }

                                @Override
                                public void Failed() {
                                    ToastUtil.show("上传失败");
                                }
                            });
                        }else {
                            ToastUtil.show("文件不存在，请重新选择");
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });

                break;

            case R.id.tvUpdatePassword:
                ChangePasswordActivity.gotoActivity(activity);
                break;
            case R.id.tvRenewal:
                // Renewal and gift-VIP open the same screen with 0 or 1; the SMS recharge and
                // gift-SMS rows do the same for RechargeSmsActivity.
                RenewActivity.gotoActivity(activity, 0);
                break;
            case R.id.tvRecharge:
                RechargeSmsActivity.gotoActivity(activity, 0);
                break;
            case R.id.tvUpdatePhone:
                UpdateRemindPhoneActivity.gotoActivity(activity);
                break;
            case R.id.tvFreeVip:
                // Opens a fixed help page in WebActivity.
                WebActivity.gotoActivity(activity,"https://www.notes-app.example/userHelpNotice/2022-08-26/14.html");
                break;
            case R.id.tvGiveVip:
                RenewActivity.gotoActivity(activity,1);
                break;
            case R.id.tvGiveMessage:
                RechargeSmsActivity.gotoActivity(activity,1);
                break;
            // The write-off row only shows instructions; no request is sent.
            case R.id.tvWriteOff:
                showLoginOutDialog();
                break;
        }
    }

    // show退出弹框
    public void showDialog(){
        // Confirmation before logging out; the dialog is not cancelable, so only its buttons close
        // it, and cancel never logs out.
        CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv("退出");
        mdialog.setTitleShow(true);
        mdialog.setTv("是否退出登录?");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen switches to the logged-out state at once, before the server answers.
                role=1;
                GetRole();
                // Without a network connection the local logout runs immediately and the server is
                // not told.
                if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                    LogoutViewChange();
                    return;
                }
                // The logout request carries the JPush registration ID. A failure or network error
                // still logs out locally; only a reply that reports the operation as unsuccessful
                // skips loginOut and toasts its message, while the screen stays in the logged-out
                // view drawn above.
                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_Logout(JPushInterface.getRegistrationID(activity)), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        if (result.isOperationSuccess()) {
                            LogoutViewChange();
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }
                    @Override
                    public void onFailed(String msg) {
                        LogoutViewChange();
                    }

                    @Override
                    public void onNetError(String msg) {
                        LogoutViewChange();
                    }
                });
                // Here the dialog is dismissed right after the request is sent, without waiting
                // for its callbacks.
                if(mdialog.isShowing()){
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击“取消”事件
                if(mdialog != null && mdialog.isShowing()){
                    mdialog.dismiss();
                }
            }
        });
        // The window is centred and wrapped to its content before show().
        android.view.WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    // 显示注销账号弹框
    public void showLoginOutDialog(){
        // Informational dialog with the cancel button hidden through setCancelVis(false), so
        // confirm is the only way to close it, and it only dismisses.
        CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv("注销账号");
        mdialog.setTitleShow(true);
        mdialog.setTv("请致电客服协助您注销：400-000-0000，我们将在向您核实后30分钟内为您注销账号并彻底清空数据");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setCancelVis(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mdialog.isShowing()){
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击“取消”事件
                if(mdialog != null && mdialog.isShowing()){
                    mdialog.dismiss();
                }
            }
        });
        android.view.WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }
    //退出登录
    private void LogoutViewChange(){
        // Delegates the session clearing to CommonHelper.loginOut; the offline, failed-request and
        // successful logout paths all end here.
        CommonHelper.getInstance().loginOut(activity);
    }
}

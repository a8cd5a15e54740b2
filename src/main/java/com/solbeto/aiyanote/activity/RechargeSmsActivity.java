/*
 * Runs a two-step top-up of the SMS reminder quota: a verify fragment and a pay fragment share one
 * container, only one is visible at a time, and two tab labels with underlines mark the current
 * step. assignViews either reuses the fragments the FragmentManager restored by tag or adds both
 * fresh with pay hidden. When the user is logged in and type is 0, it asks the server about the
 * logged-in username; success stores combos and the username and switches to pay, which is the
 * same path the verify fragment triggers through setData. getCombos packs combos and username into
 * one JSON string.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.RechargePayFragment;
import com.solbeto.aiyanote.fragment.RechargeVerifyFragment;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.zhouyou.http.request.PostRequest;

public class RechargeSmsActivity extends BaseActivity implements RechargeVerifyFragment.NextListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivWriteDynamic;
    private TextView tvChoseUser;
    private View verificationLine;
    private TextView tvChoseCombo;
    private View setpasswordLine;
    private FrameLayout fragment;
    private int type;
    /**
     * Created eagerly; after a recreation assignViews swaps in the restored instances and these
     * new ones are never added.
     */
    private RechargeVerifyFragment rechargeverifyfragment = new RechargeVerifyFragment();
    private RechargePayFragment rechargepayfragment = new RechargePayFragment();
    private FragmentTransaction transaction;
    private FragmentManager manager;
    /**
     * The fragment now shown. FragmentHideShow hides it before showing the next one and then takes
     * its place.
     */
    private Fragment currentFragment;
    private String combos;
    private String username;

    private void assignViews() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivWriteDynamic = findViewById(R.id.ivWriteDynamic);
        tvChoseUser = findViewById(R.id.tvChoseUser);
        verificationLine = findViewById(R.id.verification_line);
        tvChoseCombo = findViewById(R.id.tvChoseCombo);
        setpasswordLine = findViewById(R.id.setpassword_line);
        fragment = findViewById(R.id.fragment);
        tvTitle.setText("短信提醒额度充值");
        manager = getSupportFragmentManager();
        Fragment restoredVerify = manager.findFragmentByTag("verify");
        Fragment restoredPay = manager.findFragmentByTag("pay");
        // Reuses the fragments only when both are found by tag. The visible one becomes current,
        // and the pay tab styling is applied again if pay is showing.
        if (restoredVerify instanceof RechargeVerifyFragment && restoredPay instanceof RechargePayFragment) {
            rechargeverifyfragment = (RechargeVerifyFragment) restoredVerify;
            rechargepayfragment = (RechargePayFragment) restoredPay;
            currentFragment = rechargepayfragment.isHidden() ? rechargeverifyfragment : rechargepayfragment;
            if (currentFragment == rechargepayfragment) {
                goChoseCombo();
            }
        } else {
            // A fresh start adds both fragments at once, so later switches only hide and show
            // them.
            transaction = manager.beginTransaction();
            transaction.add(R.id.fragment, rechargeverifyfragment, "verify");
            transaction.add(R.id.fragment, rechargepayfragment, "pay");
            transaction.show(rechargeverifyfragment);
            transaction.hide(rechargepayfragment);
            transaction.commit();
            currentFragment = rechargeverifyfragment;
        }
        // Tapping the user tab always returns to the verify step; no tab leads forward to pay.
        tvChoseUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goChoseUser();
                FragmentHideShow(rechargeverifyfragment);
            }
        });
        // type is 0 when the extra is missing, because Bundle.getInt defaults to 0. The lookup
        // runs every time assignViews runs, including after the activity is recreated.
        if (Util.isLogin() && type == 0) {
            PostRequest request = CommonApi.getSingleton().post_sms_verify_username(SPUtil.getString(KeyUtil.username));
            HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult response) {
                    // Needs a successful result, non-null data and a "combos" key; anything else
                    // counts as a failure.
                    if (response.isOperationSuccess() && response.getData() != null && response.getData().containsKey("combos")) {
                        combos = response.getData().getString("combos");
                        username = SPUtil.getString(KeyUtil.username);
                        goChoseCombo();
                        Util.hintKbTwo(activity);
                        FragmentHideShow(rechargepayfragment);

                    } else {
                        // The code "OnlyForVip" opens the upgrade dialog; any other failure shows
                        // the server's message.
                        if ("OnlyForVip".equals(response.getCode())) {
                            showVipDialog();
                        } else {
                            ToastUtil.show(response.getMsg());
                        }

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
    }

    /**
     * The exit button, labelled for upgrading, opens RenewActivity with type 0 and closes the
     * dialog; the cancel button only closes it.
     */
    public void showVipDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleShow(false);
        mdialog.setTv("抱歉，当前用户还不是VIP会员，无法使用短信提醒功能，请先为其升级为VIP。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("升级");

        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RenewActivity.gotoActivity(activity, 0);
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
        // Reads the window attributes, sets centered gravity and wrap-content size, then writes
        // the attributes back before showing.
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }

    //获取数据包
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        type = bundle.getInt("type");
    }

    public static void gotoActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, RechargeSmsActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renew_activity);
        getBundle();
        assignViews();
    }


    /**
     * The active tab has black text and a black underline; the inactive tab has gray text and a
     * white underline.
     */
    public void goChoseUser() {
        tvChoseUser.setTextColor(getResources().getColor(R.color.black));
        verificationLine.setBackgroundResource(R.color.black);
        tvChoseCombo.setTextColor(getResources().getColor(R.color.text_gay_color));
        setpasswordLine.setBackgroundResource(R.color.white);
    }

    public void goChoseCombo() {
        tvChoseUser.setTextColor(getResources().getColor(R.color.text_gay_color));
        verificationLine.setBackgroundResource(R.color.white);
        tvChoseCombo.setTextColor(getResources().getColor(R.color.black));
        setpasswordLine.setBackgroundResource(R.color.black);
    }

    /**
     * Does nothing once the manager is destroyed. A fragment not yet added is added without a tag;
     * an added one is shown. Either way the previous current fragment is hidden.
     */
    private void FragmentHideShow(Fragment fragment) {
        manager = getSupportFragmentManager();
        if (manager.isDestroyed()) {
            return;
        }
        transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {    // 先判断是否被add过
            transaction.hide(currentFragment); // 隐藏当前的fragment，add下一个到Activity中
            transaction.add(R.id.fragment, fragment);
        } else {
            transaction.hide(currentFragment); // 隐藏当前的fragment，显示下一个
            transaction.show(fragment);
        }
        currentFragment = fragment;
        // Allowing state loss lets a switch that starts from a network callback after the state is
        // saved go through without an IllegalStateException, though that change may not survive
        // recreation.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Callback from RechargeVerifyFragment once it has verified a user; it does the same steps as
     * the automatic lookup in assignViews.
     */
    @Override
    public void setData(String combos, String username) {
        this.combos = combos;
        this.username = username;
        goChoseCombo();
        Util.hintKbTwo(activity);
        FragmentHideShow(rechargepayfragment);
    }

    /**
     * Builds a new JSON object with the current combos and username each time it is called.
     */
    public String getCombos() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("combos", combos);
        jsonObject.put("username", username);
        return jsonObject.toString();
    }
}

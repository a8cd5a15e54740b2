/*
 * Runs a two-step renewal flow: first the account is chosen in RenewFragment, then a plan is paid
 * for in RenewPayFragment, and two header tabs are highlighted to match the visible step. The
 * launch type decides where the flow starts. Types 0, 3 and 4 fetch plan data over HTTP and jump
 * straight to the pay step, while other types wait for RenewFragment to call setData. The plan
 * string, the account list, crewBeans and type are shared state that getCombos and getType read
 * back.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.fragment.RenewFragment;
import com.solbeto.aiyanote.fragment.RenewPayFragment;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:账户续费逻辑
 */
public class RenewActivity extends BaseActivity implements RenewFragment.NextListener {
    private ImageView ivBack, ivWriteDynamic;
    private TextView tvTitle, tvChoseUser, tvChoseCombo;
    private View verificationLine, setpasswordLine;
    private FrameLayout fragment;
    /**
     * Both step fragments are built once with the activity and added to R.id.fragment in
     * assignViews, or taken over from the restored state; FragmentHideShow then only toggles
     * visibility.
     */
    private RenewFragment renewFragment = new RenewFragment();
    private RenewPayFragment renewPayFragment = new RenewPayFragment();
    /**
     * Holds whichever step fragment is visible. FragmentHideShow hides it before showing the next
     * one, so it must always point at a fragment the manager knows.
     */
    private Fragment currentFragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Launch mode read from the "type" extra, and 0 when that extra is absent. setData changes it
     * to 1; getType lists the values.
     */
    private int type;
    private String username;//用户帐号
    /**
     * Plan data taken as a string from the server's "combos" field, or handed over by setData.
     * getCombos passes it on unchanged.
     */
    private String combos;
    private List<String> usernames = new ArrayList<>();//充值账号集合
    private List<CrewBean> crewBeans = new ArrayList<>();//传递的人员集合

    /**
     * Binds the header views, sets up the two step fragments and starts the request that matches
     * type. It reads type and username, so getBundle must run before it.
     */
    private void assignViews() {

        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivWriteDynamic = (ImageView) findViewById(R.id.ivWriteDynamic);
        tvChoseUser = (TextView) findViewById(R.id.tvChoseUser);
        verificationLine = findViewById(R.id.verification_line);
        tvChoseCombo = (TextView) findViewById(R.id.tvChoseCombo);
        setpasswordLine = findViewById(R.id.setpassword_line);
        fragment = (FrameLayout) findViewById(R.id.fragment);

        manager = getSupportFragmentManager();//获取
        // When the activity is recreated, the FragmentManager brings the fragments back under
        // their tags. Reusing them keeps a second pair from being added into the same container.
        Fragment restoredRenew = manager.findFragmentByTag("renew");
        Fragment restoredPay = manager.findFragmentByTag("renewPay");
        if (restoredRenew instanceof RenewFragment && restoredPay instanceof RenewPayFragment) {
            renewFragment = (RenewFragment) restoredRenew;
            renewPayFragment = (RenewPayFragment) restoredPay;
            // The pay step counts as current unless it was restored hidden, and in that case the
            // tabs are switched to match it.
            currentFragment = renewPayFragment.isHidden() ? renewFragment : renewPayFragment;
            if (currentFragment == renewPayFragment) {
                goChoseCombo();
            }
        } else {
            transaction = manager.beginTransaction();//开启管理者
            transaction.add(R.id.fragment, renewFragment, "renew");
            transaction.add(R.id.fragment, renewPayFragment, "renewPay");
            transaction.show(renewFragment);
            // Both fragments are added up front with the pay step hidden, so FragmentHideShow
            // later takes its show/hide branch instead of adding again.
            transaction.hide(renewPayFragment);
            transaction.commit();
            currentFragment = renewFragment;
        }

        /**第一步选择帐号标题点击事件*/
        tvChoseUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 fixes the account from the intent, so the account-choosing step cannot be
                // reopened.
                if (type == 3) {
                    return;
                }
                goChoseUser();
                FragmentHideShow(renewFragment);
            }
        });

        //已登录帐号续费直接获取套餐
        if (Util.isLogin() && type == 0) {
            // Type 0: checks the stored logged-in account and gets its plans. On success that
            // single account becomes the renewal target and the pay step opens. Any failure only
            // shows a toast and leaves the first step visible.
            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_vip_verify_username(SPUtil.getString(KeyUtil.username, "")), new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult result) {
                    if (result.isOperationSuccess()) {
                        if (result.getData() != null && result.getData().containsKey("combos")) {
                            combos = result.getData().getString("combos");
                            usernames.add(SPUtil.getString(KeyUtil.username, ""));
                            goChoseCombo();
                            Util.hintKbTwo(activity);
                            FragmentHideShow(renewPayFragment);
                        } else {
                            ToastUtil.show("数据解析失败");
                        }
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                }

                @Override
                public void onFailed(String message) {
                    ToastUtil.show(message);
                }

                @Override
                public void onNetError(String message) {
                    ToastUtil.show(message);
                }
            });
        } else if (type == 3 && !Util.isLocal(username)) {
            // Type 3: runs the same check for the account passed in the intent, but is skipped
            // when Util.isLocal(username) holds.
            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_vip_verify_username(username), new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult result) {
                    if (result.isOperationSuccess()) {
                        if (result.getData() != null && result.getData().containsKey("combos")) {
                            combos = result.getData().getString("combos");
                            usernames.add(RenewActivity.this.username);
                            goChoseCombo();
                            Util.hintKbTwo(activity);
                            FragmentHideShow(renewPayFragment);
                        } else {
                            ToastUtil.show("数据解析失败");
                        }
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                }

                @Override
                public void onFailed(String message) {
                    ToastUtil.show(message);
                }

                @Override
                public void onNetError(String message) {
                    ToastUtil.show(message);
                }
            });
        } else if (Util.isLogin() && type == 4) {
            // Type 4 with a login fetches the plan list without naming an account. The accounts
            // come from crewBeans, which getCombos reads instead of usernames.
            HttpRequest.getSingleton().get(CommonApi.getSingleton().get_vip_combos(), new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult result) {
                    if (result.isOperationSuccess()) {
                        if (result.getData() != null && result.getData().containsKey("combos")) {
                            combos = result.getData().getString("combos");
                            goChoseCombo();
                            Util.hintKbTwo(activity);
                            FragmentHideShow(renewPayFragment);
                        } else {
                            ToastUtil.show("数据解析失败");
                        }
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                }

                @Override
                public void onFailed(String message) {
                    ToastUtil.show(message);
                }

                @Override
                public void onNetError(String message) {
                    ToastUtil.show(message);
                }
            });
        }

    }

    //type为0时需先登录
    public static void gotoActivity(Activity activity, int type) {
        // Type 0 renews the logged-in account, so without a login the login screen opens and this
        // screen is not started.
        if (type == 0 && !Util.isLogin()) {
            LoginActivity.gotoActivity(activity);
            return;
        }
        Intent intent = new Intent(activity, RenewActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    //指定帐号续费跳转
    public static void gotoActivity(Activity activity, int type, String username) {
        if (type == 0 && !Util.isLogin()) {
            LoginActivity.gotoActivity(activity);
            return;
        }
        Intent intent = new Intent(activity, RenewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("username", username);
        activity.startActivity(intent);
    }

    //按人员集合续费跳转
    public static void gotoActivity(Activity activity, int type, List<CrewBean> crewBeans) {
        if (type == 0 && !Util.isLogin()) {
            LoginActivity.gotoActivity(activity);
            return;
        }
        Intent intent = new Intent(activity, RenewActivity.class);
        intent.putExtra("type", type);
        // The list travels as a JSON string, and getBundle parses it back into CrewBean objects.
        intent.putExtra("crewBeans", JSONObject.toJSONString(crewBeans));
        activity.startActivity(intent);
    }

    /**
     * Highlights the account tab: black text and underline for it, grey text and a white underline
     * for the plan tab.
     */
    public void goChoseUser() {
        tvChoseUser.setTextColor(getResources().getColor(R.color.black));
        verificationLine.setBackgroundResource(R.color.black);
        tvChoseCombo.setTextColor(getResources().getColor(R.color.text_gay_color));
        setpasswordLine.setBackgroundResource(R.color.white);
    }

    /**
     * Mirror of goChoseUser, highlighting the plan tab instead.
     */
    public void goChoseCombo() {
        tvChoseUser.setTextColor(getResources().getColor(R.color.text_gay_color));
        verificationLine.setBackgroundResource(R.color.white);
        tvChoseCombo.setTextColor(getResources().getColor(R.color.black));
        setpasswordLine.setBackgroundResource(R.color.black);
    }

    /**
     * Switches the visible step from currentFragment to the given fragment. It returns without
     * change once the FragmentManager is destroyed, which can be the case when an HTTP callback
     * arrives after the activity is gone.
     */
    private void FragmentHideShow(Fragment to) {
        manager = getSupportFragmentManager();//获取
        if (manager.isDestroyed()) {
            return;
        }
        transaction = manager.beginTransaction();//开启管理者
        if (!to.isAdded()) {
            transaction.hide(currentFragment);//隐藏当前的 fragment, add 下一个
            transaction.add(R.id.fragment, to);
        } else { //隐藏当前的 fragment, 显示下一个
            transaction.hide(currentFragment);
            transaction.show(to);
        }
        currentFragment = to;
        // commitAllowingStateLoss lets the switch run from a network callback even after state has
        // been saved, where commit() would throw IllegalStateException. The cost is that this
        // change may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renew_activity);
        // getBundle fills type, username and crewBeans before assignViews reads them.
        getBundle();
        assignViews();
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, type stays 0 and username and crewBeans stay unset.
        if (bundle == null) {
            return;
        }
        this.type = bundle.getInt("type");
        if (bundle.containsKey("username")) {
            this.username = bundle.getString("username");
        }
        if (bundle.containsKey("crewBeans")) {
            // Reads the JSON written by the crew-list gotoActivity. A null result shows a toast
            // and leaves crewBeans empty.
            List<CrewBean> beans = JSONObject.parseArray(bundle.getString("crewBeans"), CrewBean.class);
            if (beans == null) {
                ToastUtil.show("数据解析失败");
                return;
            }
            crewBeans.addAll(beans);
        }
    }


    /**
     * 设置要充值的账号以及套餐
     */
    @Override
    public void setData(String combos, String userName) {
        // Called by RenewFragment through NextListener once an account and plan are chosen. The
        // chosen account replaces any earlier one and crewBeans is emptied. Type becomes 1, so
        // getCombos reports exactly one account and the type-3 lock on the account tab no longer
        // applies.
        this.combos = combos;
        if (!usernames.isEmpty()) {
            usernames.clear();
        }
        usernames.add(userName);
        if (!crewBeans.isEmpty()) {
            crewBeans.clear();
        }
        this.type = 1;
        goChoseCombo();
        Util.hintKbTwo(activity);
        FragmentHideShow(renewPayFragment);
    }

    /**
     * 获取套餐
     */
    public String getCombos() {
        // Packs the renewal data as a JSON string holding the plan data, the accounts and their
        // count. The usernames value is itself a JSON string, not a nested array: for usernames
        // ["a","b"] the result holds "usernames":"[\"a\",\"b\"]" and count 2.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("combos", this.combos);
        // Only type 4 with a non-empty crew list takes the raw_username of each non-null crew
        // entry, with count set to crewBeans.size(). Every other case uses the usernames list, so
        // a type-4 launch without crewBeans yields "[]" and 0.
        if (type == 4 && crewBeans != null && !crewBeans.isEmpty()) {
            JSONArray usernameJson = new JSONArray();
            for (int i = 0; i < crewBeans.size(); i++) {
                if (crewBeans.get(i) != null) {
                    usernameJson.add(crewBeans.get(i).getRaw_username());
                }
            }
            jsonObject.put("usernames", usernameJson.toJSONString());
            jsonObject.put("count", crewBeans.size());
        } else {
            jsonObject.put("usernames", JSONObject.toJSONString(usernames));
            jsonObject.put("count", usernames.size());
        }
        return jsonObject.toString();
    }

    /**
     * 获取当前续费类型。
     * 0   已登录帐号续费
     * 1   已选择帐号及套餐
     * 3   指定帐号续费
     * 4   按人员集合充值
     */
    public int getType() {
        return this.type;
    }
}

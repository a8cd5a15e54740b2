/*
 * Shows the renewal packages for an account, lets the user choose a package and Alipay or WeChat
 * Pay, then runs an order, pay and confirm sequence. Each time the fragment is shown, getDate
 * parses the combos JSON held by RenewActivity into a grid adapter and preselects the first
 * package. The chosen price and product code, plus the username from that JSON, feed Order. Order
 * creates a trade, stores its id in SPUtil, and calls payHttp, which fetches pay content and hands
 * it to the WeChat SDK or to the Alipay SDK on a worker thread. An Alipay success message on
 * mHandler starts confirmPayResult, which polls the trade until it is paid; onDestroy cancels that
 * polling.
 */
package com.solbeto.aiyanote.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.RenewActivity;
import com.solbeto.aiyanote.activity.RenewSuccessActivity;
import com.solbeto.aiyanote.activity.VipPrivilegeActivity;
import com.solbeto.aiyanote.activity.WebActivity;
import com.solbeto.aiyanote.adapter.PayComboAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.PayComboBean;
import com.solbeto.aiyanote.bean.WeChatPayEntity;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.untils.AliPayResult;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RenewPayFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Activity activity;

    private RecyclerView payCombo;
    /**
     * Replaced with a fresh list in assignViews and refilled by getDate. The adapter is given this
     * same list instance.
     */
    private List<PayComboBean> payList = new ArrayList<>();
    private PayComboAdapter adapter;
    private TextView PayPrice;

    private ImageView IvAlChose, IvWxChose;
    private RelativeLayout RlAi, RlWx;
    private Button tvSubmit;
    /**
     * Total in the smallest currency unit: package price times count. getPrice divides it by 100
     * for display. A value of 0 means nothing is chosen and blocks submit.
     */
    private long prices;            //产品的价格
    private String product;         //购买产品的边码
    private String payment;         //支付宝支付或微信支付
    private String username;         //购买产品的用户名
    /**
     * trade_id is also written to SPUtil, because the polling in confirmPayResult reads the id
     * from there, not from this field.
     */
    private String trade_id, combos;        //下单返回的订单号

    private IWXAPI iwxapi;
    private TextView tvFreeAccess, tvExamineVip, xieyi;
    private CheckBox chkxieyi;

    /**
     * Multiplier from the combos JSON. It is applied to every package price and also given to the
     * adapter.
     */
    private int count;
    /**
     * The active polling timer. It is kept so that a new confirmation, or onDestroy, can cancel
     * it.
     */
    private Timer payTimer;
    /**
     * Message code that ties Alipay results posted from the worker thread in aliPay to this
     * handler.
     */
    private final int ALIPAY_SDK_PAY_FLAG = 100;
    // 支付宝 支付回调结果
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages with other codes are ignored. Returning false lets Handler's own
            // handleMessage run as well.
            if (msg.what == ALIPAY_SDK_PAY_FLAG) {
                // msg.obj is the map returned by PayTask.payV2 in aliPay.
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                // 支付信息
                String resultInfo = payResult.getResult();
                // 支付结果信息状态码
                String resultStatus = payResult.getResultStatus();
                LogUtil.i("支付宝 支付结果: " + payResult.toString());
                // Only status "9000" moves on to server-side confirmation. Every other status
                // shows a failure toast, and the flow stops there.
                if (TextUtils.equals(resultStatus, "9000")) {
                    confirmPayResult();
                } else {
                    ToastUtil.show("支付失败");
                }
            }
            return false;
        }
    });

    //控件初始化
    private void assignViews(View view) {
        payCombo = (RecyclerView) view.findViewById(R.id.pay_combo);
        PayPrice = (TextView) view.findViewById(R.id.PayPrice);
        IvAlChose = (ImageView) view.findViewById(R.id.IvAlChose);
        IvWxChose = (ImageView) view.findViewById(R.id.IvWxChose);
        tvSubmit = (Button) view.findViewById(R.id.tvSubmit);
        tvFreeAccess = (TextView) view.findViewById(R.id.tvFreeAccess);
        tvExamineVip = (TextView) view.findViewById(R.id.tvExamineVip);
        xieyi = (TextView) view.findViewById(R.id.xieyi);
        chkxieyi = (CheckBox) view.findViewById(R.id.chkxieyi);
        tvFreeAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.noteapp.example/userHelpNotice/2022-08-26/14.html";
                // Opens the help page inside WebActivity.
                WebActivity.gotoActivity(getActivity(), url);
            }
        });
        tvExamineVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipPrivilegeActivity.gotoActivity(getActivity());
            }
        });
        RlAi = (RelativeLayout) view.findViewById(R.id.RlAi);
        RlWx = (RelativeLayout) view.findViewById(R.id.RlWx);

        // The two payment rows and the submit button share this fragment's onClick. The two help
        // links above use their own listeners.
        RlAi.setOnClickListener(this);
        RlWx.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        payList = new ArrayList<>();
        // ChangBg is not called here, so the initial highlight of the payment rows is whatever the
        // layout defines.
        payment = "alipay";     //默认选中支付宝

        xieyi.setText("开通前确认同意《会员服务协议》");
        String contex = xieyi.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(contex);
        // The span runs from "《" to the end of the bracketed title. In this 15-character text,
        // start2 is 7 and end2 is 7 + 8 = 15.
        int start2 = contex.indexOf("《");
        int end2 = start2 + "《会员服务协议》".length();
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "https://www.noteapp.example/android_huiyuanxieyi.html";
                WebActivity.gotoActivity(getActivity(), url);
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }

        };
        builder.setSpan(clickSpan, start2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        xieyi.setText(builder);
        // Needed so taps on the span reach its onClick and open the agreement page.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same caching as the account screen: inflate once, reuse the view afterwards, and capture
        // the activity only on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.renew_pay_fragment, container, false);
            activity = getActivity();
        }
        return view;
    }


    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        assignViews(view);
    }


    //变换背景色
    public void ChangBg(boolean isWx) {
        // Changes visuals only; the payment string is set in onClick. Each branch highlights one
        // row, shows its check icon, hides the other icon and dims the other row.
        if (isWx) {
            //  微信支付
            RlWx.setBackgroundResource(R.drawable.pay_chose_bg);
            IvWxChose.setVisibility(View.VISIBLE);
            IvAlChose.setVisibility(View.GONE);
            RlAi.setBackgroundResource(R.drawable.pay_unchose_bg);

        } else {
            //  支付宝支付
            RlWx.setBackgroundResource(R.drawable.pay_unchose_bg);
            IvWxChose.setVisibility(View.GONE);
            IvAlChose.setVisibility(View.VISIBLE);
            RlAi.setBackgroundResource(R.drawable.pay_chose_bg);
        }

    }

    @Override
    public void onClick(@androidx.annotation.NonNull View view) {
        // Row taps only switch the payment method. Payment starts only from the submit button.
        switch (view.getId()) {
            case R.id.RlAi:  //支付宝支付
                payment = "alipay";
                ChangBg(false);
                break;
            case R.id.RlWx: //微信支付

                payment = "wxpay";
                ChangBg(true);

                break;
            case R.id.tvSubmit:
                // prices stays 0 until getDate has run with at least one package. A package whose
                // price times count is 0 is also blocked here.
                if (prices == 0) {
                    ToastUtil.show("请选择套餐");
                    return;
                }
                // The agreement checkbox must be ticked before any request is sent.
                if (!chkxieyi.isChecked()) {
                    ToastUtil.show("开通前请确认会员服务协议");
                    return;
                }
                // Order reads username, product and payment as they are at this moment.
                Order();
                break;
        }
    }

    /**
     * 下单接口
     */
    public void Order() {
        // First of three steps: create a trade for this username, product code and payment method.
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_vip_create_trade(username, product, payment), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    // A successful response without data or without trade_id ends the flow
                    // silently, with no toast.
                    if (responseResult.getData() != null && responseResult.getData().containsKey("trade_id")) {
                        trade_id = responseResult.getData().getString("trade_id");
                        // Persisted because confirmPayResult reads the id from SPUtil on each
                        // poll.
                        SPUtil.putString("trade_id", trade_id);
                        payHttp(trade_id);
                    }
                } else {
                    ToastUtil.show(responseResult.getMsg());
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
     * 支付接口
     *
     * @param trade_id
     */
    public void payHttp(String trade_id) {
        // Second step: request the payment content for the trade. Its format depends on the chosen
        // payment method.
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_vip_pay(trade_id), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (responseResult.isOperationSuccess()) {
                    if (responseResult.getData() != null && responseResult.getData().containsKey("pay_content")) {
                        String pay_content = responseResult.getData().getString("pay_content");
                        // Records the purchase kind in SPUtil before the payload is handed to an
                        // SDK.
                        SPUtil.putString("payType", "vip");

                        // payment is read when the response arrives. If the user switches method
                        // after submitting, this switch follows the new choice. Any value other
                        // than these two does nothing.
                        switch (payment) {
                            case "wxpay":
                                //微信支付
                                WeChatPayEntity weChatPayEntity = JSON.parseObject(pay_content, WeChatPayEntity.class);
                                weChatPay(weChatPayEntity);
                                break;
                            case "alipay":
                                //支付宝支付
                                aliPay(pay_content);
                                break;
                        }
                    } else {
                        // A success without pay_content shows the server message. An unsuccessful
                        // response shows nothing.
                        ToastUtil.show(responseResult.getMsg());
                    }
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

    private void weChatPay(WeChatPayEntity weChatPayEntity) {
        // A null entity stops with a toast, and nothing is sent to WeChat.
        if (weChatPayEntity == null) {
            ToastUtil.show("微信支付参数有误");
            return;
        }
        // The SDK calls need a live activity. If the activity is gone or finishing, only a toast
        // is shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            iwxapi = WXAPIFactory.createWXAPI(getActivity(), weChatPayEntity.getAppid(), true);
            // 将该app注册到微信
            iwxapi.registerApp(weChatPayEntity.getAppid());
            // Each request field is copied from the entity, with the timestamp converted to a
            // string.
            PayReq request = new PayReq();
            request.appId = weChatPayEntity.getAppid();
            request.partnerId = weChatPayEntity.getPartnerid();
            request.prepayId = weChatPayEntity.getPrepayid();
            request.packageValue = weChatPayEntity.getPackageX();
            request.nonceStr = weChatPayEntity.getNoncestr();
            request.timeStamp = String.valueOf(weChatPayEntity.getTimestamp());
            request.sign = weChatPayEntity.getSign();
            LogUtil.i("weChatPay=" + "appId====" + request.appId + "\n" +
                    "partnerId====" + request.partnerId + "\n" +
                    "prepayId====" + request.prepayId + "\n" +
                    "packageValue====" + request.packageValue + "\n" +
                    "nonceStr====" + request.nonceStr + "\n" +
                    "timeStamp====" + request.timeStamp + "\n" +
                    "sign====" + request.sign);

            // After the request is sent, the host activity is finished. Unlike the Alipay path, no
            // confirmPayResult polling starts from this fragment.
            iwxapi.sendReq(request);
            //关闭当前页
            getActivity().finish();
        } else {
            ToastUtil.show("界面错误");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible, it rereads combos from the host and rebuilds the
        // list. This assumes the host is RenewActivity and that the fragment is switched with hide
        // and show.
        if (!hidden) {
            combos = ((RenewActivity) getActivity()).getCombos();
            getDate(combos);
        }
    }

    private void getDate(String combos) {
        // Empty or null combos leaves the previous list, price and product untouched.
        if (TextUtils.isEmpty(combos)) return;
        // Clears the selection first, so a reload starts from nothing chosen until the first
        // package is applied below.
        prices = 0;
        product = "";
        PayComboBean payComboBean = null;
        JSONObject jsonObject = JSONObject.parseObject(combos);
        // The username comes from the "usernames" key of the combos JSON, and Order sends it.
        username = jsonObject.getString("usernames");
        // getIntValue returns 0 when "count" is missing. That makes every total 0, so submit is
        // refused.
        count = jsonObject.getIntValue("count");
        JSONArray jsonArray = JSONArray.parseArray(jsonObject.getString("combos"));
        if (!payList.isEmpty()) {
            payList.clear();
        }
        // Entries that JsonUtil cannot map are skipped. Only index 0 is preselected, so if that
        // entry fails to map, no package starts selected.
        for (int i = 0; i < jsonArray.size(); i++) {
            PayComboBean bean = JsonUtil.getBean(jsonArray.getString(i), PayComboBean.class);
            if (bean != null) {
                //默认选中
                if (i == 0) {
                    bean.setChose(true);
                    payComboBean = bean;
                }
                payList.add(bean);
            }
        }

        // A new adapter is built on every show. It receives the count and the first package's
        // product code as the selected id.
        adapter = new PayComboAdapter(activity, payList);
        adapter.setCount(count);
        if (payComboBean != null) {
            adapter.setSelect_combo_id(payComboBean.getProduct());
        }
        // Packages are laid out in a three-column grid.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        payCombo.setLayoutManager(manager);
        payCombo.setAdapter(adapter);

        adapter.Interface(new PayComboAdapter.Interface() {

            @Override
            public void onCheckBean(PayComboBean bean) {
                // Example: a price of 1990 with count 2 gives 3980, which getPrice shows as "¥
                // 39.8". The cast makes the multiplication use long.
                prices = (long) bean.getPrice() * count;
                product = bean.getProduct();
                PayPrice.setText(getPrice(prices));
            }
        });
        if (payComboBean != null) {
            // Applies the first package as the initial selection, the same way a tap on it would.
            prices = (long) payComboBean.getPrice() * count;
            product = payComboBean.getProduct();
            PayPrice.setText(getPrice(prices));
        }
    }

    public static String getPrice(long price) {
        // A negative price gives an empty string. The "#.##" pattern drops trailing zeros: 1000
        // shows as "¥ 10", 1050 as "¥ 10.5", and 1999 as "¥ 19.99".
        if (price < 0) return "";
        DecimalFormat df = new DecimalFormat("#.##");
        return "¥ " + df.format((double) price / 100);

    }

    private void aliPay(String orderInfo) {
        // payV2 waits until the Alipay flow ends, so it runs on a new thread. The result map is
        // posted to mHandler with ALIPAY_SDK_PAY_FLAG.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread alipayThread = new Thread(payRunnable);
        alipayThread.start();
    }

    /**
     * 支付结果确认
     */


    private void confirmPayResult() {
        // Polls every second, starting after one second. The timer is cancelled when pay_state is
        // "paid" or the fragment is destroyed. Failures and other states wait for the next tick.
        Timer timer = new Timer();
        // Any earlier polling timer is cancelled before the new one takes its place, so at most
        // one loop is tracked in payTimer.
        if (payTimer != null) {
            payTimer.cancel();
        }
        payTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 第一次timer在1秒后运行,以后间隔秒运行
                // 支付完毕之后先确认下结果
                String trade_id = SPUtil.getString("trade_id");
                // Each tick reads the trade id from SPUtil and asks the server for the trade's
                // state.
                HttpRequest.getSingleton().get(CommonApi.getSingleton().get_vip_trade(trade_id), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess()) {
                            if (responseResult.getData() != null && responseResult.getData().containsKey("pay_state")) {
                                String pay_state = responseResult.getData().getString("pay_state");
                                // On "paid", this timer is stopped, the vip_renew_succeed event is
                                // posted on the default EventBus, RenewSuccessActivity is opened,
                                // and the host activity is finished.
                                if (pay_state.equals("paid")) {
                                    timer.cancel();
                                    Event event = new Event(EventKeyUtils.vip_renew_succeed);
                                    EventBus.getDefault().post(event);
                                    Intent intent = new Intent(getActivity(), RenewSuccessActivity.class);
                                    getActivity().startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                    }

                    @Override
                    public void onNetError(String error) {
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public void onDestroy() {
        // Stops future ticks. A request that has already been sent may still call back after this
        // point.
        if (payTimer != null) {
            payTimer.cancel();
        }
        super.onDestroy();
    }
}

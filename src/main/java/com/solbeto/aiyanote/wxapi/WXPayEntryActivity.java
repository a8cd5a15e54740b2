/*
 * Shows the result of a WeChat payment and, on success, polls the backend until the trade is
 * recorded as paid. onCreate and onNewIntent hand the incoming Intent to the IWXAPI, which calls
 * back onResp; onResp turns the pay result code into a message for the Pay Handler, which switches
 * between the success and failure layouts and, on success, starts confirmPayResult. The stored
 * "payType" value chooses between the SMS-quota recharge flow and the VIP flow for the title, the
 * success text and the polling endpoint. Leaving by the back key or tvBack returns to the account
 * screen or triggers an automatic login, depending on which activities ActivityManagerUtil
 * reports.
 */
package com.solbeto.aiyanote.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AccountActivity;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.VerificationLoginActivity;
import com.solbeto.aiyanote.activity.VipPrivilegeActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivWriteDynamic;
    private RelativeLayout succesLayout;
    private ImageView  ivStatus;
    private TextView tvStatus;
    private TextView tvNote;
    private TextView tvBack;
    private RelativeLayout failLayout;
    private TextView failText;
    private ImageView fail_img;


    private IWXAPI api;
    private Timer payTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpay_entry_activity);

        // The result is queued to Pay rather than applied directly, so the view fields that
        // initView sets are in place when the Handler processes it after onCreate returns.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when a result is delivered to this activity again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Created during construction on the main thread, so it uses the main Looper; returning false
     * lets Handler.handleMessage run as well. Codes 500 to 502 come from onResp; 101 and 201 toast
     * the "msg" string from the message's data Bundle.
     */
    Handler Pay = new Handler(msg -> {
        Bundle data ;
         data = msg.getData();
        switch (msg.what) {
            case 500://支付成功
                failLayout.setVisibility(View.GONE);
                succesLayout.setVisibility(View.VISIBLE);
                // Only the SMS flow replaces the success text; the VIP flow keeps the layout's own
                // text.
                if(SPUtil.getString("payType").equals("sms")){
                    tvStatus.setText("恭喜您！充值成功");
                }
                // Polling starts only on a client-reported success, to confirm the payment with
                // the server.
                confirmPayResult();

                break;
            case 501://支付失败
                failLayout.setVisibility(View.VISIBLE);
                succesLayout.setVisibility(View.GONE);
                fail_img.setImageResource(R.mipmap.pay_status_failed);
                failText.setText("支付失败");
                break;
            case 502://取消支付
                failLayout.setVisibility(View.VISIBLE);
                succesLayout.setVisibility(View.GONE);
                fail_img.setImageResource(R.mipmap.pay_status_cancel);
                failText.setText("取消支付");
                break;
            case 101:
                ToastUtil.show(data.getString("msg"));
                break;
            case 200:
                ivStatus.setImageResource(R.mipmap.pay_status_success);
                tvStatus.setText("恭喜您，支付成功！");
                break;
            case 201:
                ToastUtil.show(data.getString("msg"));
                break;
        }
        return false;
    });

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; errCode 0, -1 and -2 map to 500, 501 and 502, and any
        // other code changes nothing on screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0://支付成功

                    Message message0 = new Message();
                    message0.what = 500;
                    Pay.sendMessage(message0);

                    break;

                case -1://支付失败
                    Message message1 = new Message();
                    message1.what = 501;
                    Pay.sendMessage(message1);

                    break;
                case -2://支付取消
                    Message message2 = new Message();
                    message2.what = 502;
                    Pay.sendMessage(message2);

                    break;
            }
        }
    }

    /**
     * Runs a java.util.Timer that fires after 1000 ms and then every 1000 ms on its own background
     * thread, sending one GET per tick for the stored "trade_id". An earlier payTimer is cancelled
     * first, so a second success replaces the earlier loop instead of adding one. The loop ends
     * when the server reports pay_state "paid", or in onDestroy; the failure and network-error
     * callbacks do nothing, so the next tick simply retries. Example: paid on the third reply,
     * about 3 s in, timer.cancel() stops further ticks.
     */
    private void confirmPayResult() {
        //启动定时器
        Timer timer = new Timer();
        if (payTimer != null) {
            payTimer.cancel();
        }
        payTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // payType is read again on each tick, so the endpoint follows whatever value is
                // stored at that moment.
                if(SPUtil.getString("payType").equals("sms")){
                    HttpRequest.getSingleton().get(CommonApi.getSingleton().get_sms_trade(SPUtil.getString("trade_id","")),
                            new HttpRequest.ModelCallBack() {
                                @Override
                                public void onSuccess(ResponseResult responseResult) {
                                    if(responseResult.isOperationSuccess()){
                                        if(responseResult.getData()!=null&&responseResult.getData().containsKey("trade_id")){
                                            String trade_id = responseResult.getData().getString("trade_id");
                                            String trade_state = responseResult.getData().getString("trade_state");
                                            String pay_state = responseResult.getData().getString("pay_state");
                                            if("paid".equals(pay_state)){
                                                // Cancels the local timer captured by this loop, not
                                                // payTimer, so a loop that has been replaced can
                                                // only stop itself.
                                                timer.cancel();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(String string) {

                                }

                                @Override
                                public void onNetError(String msg) {

                                }
                            });
                }else {
                    HttpRequest.getSingleton().get(CommonApi.getSingleton().get_vip_trade(SPUtil.getString("trade_id")),
                            new HttpRequest.ModelCallBack() {
                                @Override
                                public void onSuccess(ResponseResult responseResult) {
                                    if(responseResult.isOperationSuccess()){
                                        //续费vip 支付成功
                                        if(responseResult.getData()!=null&&responseResult.getData().containsKey("pay_state")){
                                            // In the VIP flow, confirmation also posts
                                            // vip_renew_succeed on the default EventBus; the SMS
                                            // branch posts no event.
                                            if(responseResult.getData().getString("pay_state").equals("paid")){
                                                Event event = new Event(EventKeyUtils.vip_renew_succeed);
                                                EventBus.getDefault().post(event);
                                                timer.cancel();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(String string) {

                                }

                                @Override
                                public void onNetError(String msg) {

                                }
                            });
                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops polling so the Timer thread does not keep sending requests after the activity is
        // gone.
        if (payTimer != null) {
            payTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //在这里点击返回键的业务逻辑
            finish();
            // Same routing as the tvBack click: if isExit reports AccountActivity, it is brought
            // forward with FLAG_ACTIVITY_SINGLE_TOP; otherwise, if either login activity is
            // reported, an "automaticLogin" Event is posted 250 ms later through a Handler on the
            // calling thread's Looper. If neither is reported, the activity only finishes.
            if(ActivityManagerUtil.getInstance().isExit(AccountActivity.class.getName())){
                Intent intent = new Intent(activity, AccountActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }else if (ActivityManagerUtil.getInstance().isExit(LoginActivity.class.getName())||ActivityManagerUtil.getInstance().isExit(VerificationLoginActivity.class.getName())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Event e = new Event();
                        e.setWhat("automaticLogin");
                        EventBus.getDefault().post(e);
                    }
                }, 250);
            }
        }
        // Returns false for every key, back included, so the event is reported as not handled.
        return false;
    }

    private void initView() {
        ivBack=findViewById(R.id.ivBack);
        ivWriteDynamic=findViewById(R.id.ivWriteDynamic);


        succesLayout=findViewById(R.id.succes_layout);
        ivStatus=findViewById(R.id.ivStatus);
        tvStatus=findViewById(R.id.tvStatus);

        tvNote=findViewById(R.id.tvNote);
        tvBack=findViewById(R.id.tvBack);

        failLayout=findViewById(R.id.fail_layout);
        failText=findViewById(R.id.fail_text);
        fail_img=findViewById(R.id.fail_img);

        tvTitle=findViewById(R.id.tvTitle);



        // Same "payType" check as the Handler: "sms" retitles the screen for the SMS-quota
        // recharge.
        if(SPUtil.getString("payType").equals("sms")){
            //短信提醒充值额度
            tvTitle.setText("短信提醒额度充值");
        }

        String start = tvNote.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(start);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // tvNote ends up showing this fixed 46-character sentence; appending "" leaves it
        // unchanged.
        builder.append(new StringBuilder().append("").append("尊贵的VIP会员，感谢您的支持，我们将持之以恒,提供更好的产品及服务。点此了解VIP特权>>").toString());

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                VipPrivilegeActivity.gotoActivity(activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        };
        // Indices 35 to 46 cover the last eleven characters, "点此了解VIP特权>>" (index 35 is 点 and the
        // string is 46 long), so only that tail can be tapped and is drawn in mainColor without an
        // underline.
        builder.setSpan(clickableSpan1, 35, 46, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvNote.setText(builder);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span would
        // only change the colour.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());

        // The button label follows the same checks the click handler uses to pick where to go.
        if(ActivityManagerUtil.getInstance().isExit(AccountActivity.class.getName())){
            tvBack.setText("进入账户管理");
        }else if (ActivityManagerUtil.getInstance().isExit(LoginActivity.class.getName())||ActivityManagerUtil.getInstance().isExit(VerificationLoginActivity.class.getName())) {
            tvBack.setText("确定");
        }

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if(ActivityManagerUtil.getInstance().isExit(AccountActivity.class.getName())){
                    Intent intent = new Intent(activity, AccountActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }else if (ActivityManagerUtil.getInstance().isExit(LoginActivity.class.getName())||ActivityManagerUtil.getInstance().isExit(VerificationLoginActivity.class.getName())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Event e = new Event();
                            e.setWhat("automaticLogin");
                            EventBus.getDefault().post(e);
                        }
                    }, 250);
                }
            }
        });
    }
}

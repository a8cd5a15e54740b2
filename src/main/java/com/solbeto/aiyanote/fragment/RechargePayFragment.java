/*
 * Runs the payment step of an SMS recharge. Each time the fragment is shown, it reloads the combo
 * JSON from the host activity into a three-column grid and selects the first combo. It also lets
 * the user switch between Alipay and WeChat Pay. Submitting creates a trade on the server, then
 * asks for its pay content, then hands that content to the matching payment SDK. Fields prices,
 * product, payment and username carry the selection from the grid and clicks into the order
 * request. After Alipay reports success, a timer polls the trade, using the id saved in SPUtil,
 * until it is paid and then opens the success screen.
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
import com.solbeto.aiyanote.activity.RechargeSmsActivity;
import com.solbeto.aiyanote.activity.RenewSuccessActivity;
import com.solbeto.aiyanote.activity.VipPrivilegeActivity;
import com.solbeto.aiyanote.adapter.PayComboAdapter;
import com.solbeto.aiyanote.bean.PayComboBean;
import com.solbeto.aiyanote.bean.WeChatPayEntity;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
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

public class RechargePayFragment extends Fragment implements View.OnClickListener {

	private View                   view;
	private RelativeLayout         RlAi;
	private RelativeLayout         RlWx;
	private TextView               tvExamineVip;
	private ImageView              IvAlChose;
	private ImageView              IvWxChose;
	private Button                 tvSubmit;
	private TextView               PayPrice;
	private RecyclerView           payCombo;
	private List<PayComboBean>     payList = new ArrayList<>();
	private PayComboAdapter        adapter;
	private Activity               activity;
	/**
	 * Price of the selected combo in fen; 0 means no combo is selected yet, and submit refuses to
	 * order.
	 */
	private long                   prices;
	private TextView               xieyi;
	private CheckBox               chkxieyi;
	private RelativeLayout         rlXieXi;
	private String                 username;
	private String                 product;
	private String                 payment;
	private IWXAPI                 iwxapi;
	private String                 combos;
	/**
	 * The message 'what' that ties the Alipay worker thread's result to mHandler.
	 */
	private final int ALIPAY_SDK_PAY_FLAG=100;
	private String                 trade_id;
	/**
	 * The current polling timer, kept so a new poll or onDestroy can cancel it.
	 */
	private Timer                  payTimer;
	/**
	 * Binds views and listeners, resets the combo list, and makes Alipay the default payment
	 * method.
	 */
	private void assignViews(View view) {
		 payCombo = (RecyclerView) view.findViewById(R.id.pay_combo);
		 PayPrice = (TextView) view.findViewById(R.id.PayPrice);
		 IvAlChose = (ImageView) view.findViewById(R.id.IvAlChose);
		 IvWxChose = (ImageView) view.findViewById(R.id.IvWxChose);
		tvSubmit = (Button) view.findViewById(R.id.tvSubmit);
		 RlAi = (RelativeLayout) view.findViewById(R.id.RlAi);
		 RlWx = (RelativeLayout) view.findViewById(R.id.RlWx);
		xieyi = (TextView) view.findViewById(R.id.xieyi);
		chkxieyi = (CheckBox) view.findViewById(R.id.chkxieyi);
		rlXieXi = (RelativeLayout) view.findViewById(R.id.rlXieXi);
		tvExamineVip = (TextView) view.findViewById(R.id.tvExamineVip);
		RlAi.setOnClickListener(this);
		RlWx.setOnClickListener(this);

		tvSubmit.setOnClickListener(this);
		tvExamineVip.setOnClickListener(this);
		payList = new ArrayList<>();
		payment="alipay";
		xieyi.setText("充值前确认同意《充值服务协议》");
		String xieyistring = xieyi.getText().toString();
		SpannableStringBuilder spannableStringBuilder =
				new SpannableStringBuilder();
		spannableStringBuilder.append(xieyistring);
		// In "充值前确认同意《充值服务协议》", 《 is at index 7, and the 8-character span covers 《充值服务协议》 through
		// index 14, so only the bracketed title is clickable.
		int startIdx = xieyistring.indexOf("《");
		spannableStringBuilder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View view) {
				ToastUtil.show("充值服务协议");
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.mainColor));
				ds.setUnderlineText(false);
			}
		}, startIdx, startIdx+8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


		xieyi.setText(spannableStringBuilder);
		// Without LinkMovementMethod the ClickableSpan would draw its style but never get taps.
		xieyi.setMovementMethod(LinkMovementMethod.getInstance());
		// The agreement row is hidden, and the submit path does not read chkxieyi.
		rlXieXi.setVisibility(View.GONE);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated only once and reused when the fragment's view is recreated;
		// activity is captured at that first inflate.
		if (view == null) {
			view = inflater.inflate(R.layout.renew_pay_fragment, container, false);
			activity = getActivity();
		}
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		assignViews(view);
	}
	/**
	 * Highlights the WeChat row when IsWx is true, otherwise the Alipay row; only the background
	 * and check icon change, not payment.
	 */
	public void ChangBg(boolean IsWx) {
		if (IsWx) {
			RlWx.setBackgroundResource(R.drawable.pay_chose_bg);
			IvWxChose.setVisibility(View.VISIBLE);
			IvAlChose.setVisibility(View.GONE);
			RlAi.setBackgroundResource(R.drawable.pay_unchose_bg);

		} else {
			RlWx.setBackgroundResource(R.drawable.pay_unchose_bg);
			IvWxChose.setVisibility(View.GONE);
			IvAlChose.setVisibility(View.VISIBLE);
			RlAi.setBackgroundResource(R.drawable.pay_chose_bg);

		}
	}
	@Override
	public void onClick(View v) {
		// The strings "alipay" and "wxpay" set here must match the cases in payHttp, or the pay
		// content is ignored.
		switch (v.getId()) {
			case R.id.RlAi:
				payment="alipay";
				ChangBg(false);
				break;
			case R.id.RlWx:
				payment="wxpay";
				ChangBg(true);

				break;
			case R.id.tvSubmit:
				// prices stays 0 until getDate has selected a combo, so submitting before combos
				// load only shows a toast.
				if (prices ==0) {
					ToastUtil.show("请选择套餐");
				} else {

                   Order();
				}
				break;

			case R.id.tvExamineVip:
				VipPrivilegeActivity.gotoActivity(activity);
				break;

		}
	}

	/**
	 * First server step: creates a trade for username, product and payment. The trade_id is stored
	 * both in the field and in SPUtil, because the polling in confirmPayResult reads it from
	 * SPUtil.
	 */
	public void Order()    {
		HttpRequest.getSingleton().post(CommonApi.getSingleton().post_sms_create_trade(username, product,payment), new HttpRequest.ModelCallBack() {
			@Override
			public void onSuccess(ResponseResult result) {
				if (result.isOperationSuccess() && result.getData()!=null&&result.getData().containsKey("trade_id")) {
					trade_id = result.getData().getString("trade_id");
					//保存充值id
					SPUtil.putString("trade_id", trade_id);
					payHttp(trade_id);

				} else {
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
	/**
	 * Second server step: fetches pay_content for the trade. For WeChat it is parsed as a
	 * WeChatPayEntity; for Alipay the raw string is the order info. Any other payment value does
	 * nothing.
	 */
	public void payHttp(String trade_id) {
		HttpRequest.getSingleton().post(CommonApi.getSingleton().post_sms_pay(trade_id), new HttpRequest.ModelCallBack() {
			@Override
			public void onSuccess(ResponseResult result) {
				if (result.isOperationSuccess() && result.getData()!=null&&result.getData().containsKey("pay_content")) {
					String data = result.getData().getString("pay_content");
					SPUtil.putString("payType","sms");
					switch (payment) {
						case "wxpay":
							   WeChatPayEntity weChatPayEntity = JSON.parseObject(data, WeChatPayEntity.class);
								weChatPay(weChatPayEntity);
							break;
						case "alipay":
							 aliPay(data);
							break;

					}

				} else {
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


	/**
	 * Builds a WeChat PayReq from the server's fields, with the timestamp turned into a string as
	 * PayReq expects.
	 */
	private void weChatPay(WeChatPayEntity weChatPayEntity) {
		if (weChatPayEntity == null) {
			ToastUtil.show("微信支付参数有误");
			return;
		}
		 iwxapi = WXAPIFactory.createWXAPI(this.getActivity(), weChatPayEntity.getAppid(), true);
		iwxapi.registerApp(weChatPayEntity.getAppid());
		PayReq req = new PayReq();
		req.appId = weChatPayEntity.getAppid();//微信支付appid
		req.partnerId = weChatPayEntity.getPartnerid();//微信支付商户号
		req.prepayId = weChatPayEntity.getPrepayid();   //预支付码
		req.packageValue = weChatPayEntity.getPackageX();
		req.nonceStr = weChatPayEntity.getNoncestr();  //随机字符串
		req.timeStamp = String.valueOf(weChatPayEntity.getTimestamp());  //时间戳
		req.sign = weChatPayEntity.getSign();  //签名
		LogUtil.i("weChatPay=====appId====" + req.appId + "\n" + "partnerId====" + req.partnerId + "\n" +
				"prepayId====" + req.prepayId + "\n" + "packageValue====" + req.packageValue + "\n" + "nonceStr====" + req.nonceStr + "\n" +
				"timeStamp====" + req.timeStamp + "\n" + "sign====" + req.sign);
		iwxapi.sendReq(req);
		// The host activity closes right after the request is sent, so no result polling starts
		// from this fragment for WeChat.
		getActivity().finish();

	}
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

	}



	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs on show/hide transactions only; each show replaces the list and resets the
		// selection to the first combo.
		if (!hidden) {
			//不隐藏时 每次都重新获取
			combos = ((RechargeSmsActivity)getActivity()).getCombos();
			getDate(combos);

		}
	}

	/**
	 * Expects JSON with "username" and a "combos" array; an empty string returns before anything
	 * is reset.
	 */
	private void getDate(String string) {
		if (TextUtils.isEmpty(string)) {
			return;
		}
		// Clears the old selection so that, if no combo parses at index 0, prices stays 0 and
		// submit is blocked.
		prices = 0;
	product = "";
		JSONObject jsonObject = JSONObject.parseObject(string);
		username = jsonObject.getString("username");
		String combos = jsonObject.getString("combos");
		JSONArray jsonArray = JSONArray.parseArray(combos);
		if (!payList.isEmpty()) {
			payList.clear();
		}
		PayComboBean  firstBean = null;
		// Entries whose bean fails to parse are skipped; only index 0 can become the default, so a
		// failed first entry leaves nothing selected.
		for (int i = 0; i < jsonArray.size(); i++) {
			String string1 = jsonArray.getString(i);
			PayComboBean payComboBean = (PayComboBean) JsonUtil.getBean(string1, PayComboBean.class);
			if (payComboBean != null) {
				//默认选中第一个
				if (i==0) {
					payComboBean.setChose(true);
					//当前的金额
					firstBean = payComboBean;
				}
				payList.add(payComboBean);
			}
		}
		// A new adapter is built each time; its callback keeps prices, product and the shown price
		// in step with the tapped combo.
		adapter = new PayComboAdapter(activity, payList);
		if (firstBean != null) {
			adapter.setSelect_combo_id(firstBean.getProduct());
			prices = firstBean.getPrice();
			product = firstBean.getProduct();
			PayPrice.setText(getPrice(prices));
		}
		GridLayoutManager manager = new GridLayoutManager(activity, 3);
		payCombo.setLayoutManager(manager);
		payCombo.setAdapter(adapter);
		adapter.Interface(new PayComboAdapter.Interface() {
			@Override
			public void onCheckBean(PayComboBean bean) {
				prices = bean.getPrice();
				product = bean.getProduct();
				PayPrice.setText(getPrice(prices));
			}
		});

	}

	//将单位"分" 转化为"元" 并格式化
	public static String getPrice(long price) {
		if (price < 0) {
			//数字不可为负数
			return "";
		}
		// Example: 1990 fen gives 19.9, shown as "¥ 19.9"; 1000 gives "¥ 10"; 5 gives "¥ 0.05",
		// because #.## drops trailing zeros.
		return "¥ " + new DecimalFormat("#.##").format(price / 100.0);
	}


	/**
	 * Built with the Looper of the thread that constructs the fragment, so the Alipay result
	 * posted from the worker thread is handled there.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		       @Override
		       public boolean handleMessage(Message msg) {
			       if (msg.what == ALIPAY_SDK_PAY_FLAG)
			       {
				       // msg.obj is the map returned by payV2 in aliPay.
				       AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
				       String result=payResult.getResult();
				       String resultStatus = payResult.getResultStatus();
				       LogUtil.i("支付宝 支付结果: "+payResult.getMemo());
				       //判断resultStatus 为9000则代表支付成功
				       if (TextUtils.equals(resultStatus, "9000")) {
					       confirmPayResult();
				       }else{
					       ToastUtil.show("支付失败");
				       }
			       }
			       return false;
		       }
	       }
	);

	/**
	 * payV2 blocks until the Alipay flow ends, so it runs on a new thread and returns its result
	 * through mHandler; true asks the SDK to show its loading view.
	 */
	private void aliPay(final String orderInfo) {
		//异步处理
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask aliPay = new PayTask(getActivity());
				Map<String, String> stringStringMap = aliPay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = ALIPAY_SDK_PAY_FLAG;
				msg.obj = stringStringMap;
				mHandler.sendMessage(msg);
			}
		};
		new Thread(payRunnable).start();
	}    private void confirmPayResult() {
		Timer timer = new Timer();
		if (payTimer != null) {
			payTimer.cancel();
		}
		payTimer = timer;

		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Reads the trade id saved by Order; an empty default is sent if none was stored.
				HttpRequest.getSingleton().get(CommonApi.getSingleton().get_sms_trade(SPUtil.getString("trade_id","")), new HttpRequest.ModelCallBack() {
					@Override
					public void onSuccess(ResponseResult result) {
						if ( result.isOperationSuccess()) {
							if (  result.getData()!=null&&result.getData().containsKey("trade_id")) {
							String			trade_id = result.getData().getString("trade_id");
							String	trade_state = (String) result.getData().getString("trade_state");
								String	pay_state = (String) result.getData().getString("pay_state");

								// Any other pay_state keeps the timer running for the next tick.
								if ("paid".equals(pay_state)) {
									// Cancels the timer, ending the polling, once pay_state is
									// "paid" (or when the fragment is destroyed).
									timer.cancel();
									//去支付成功界面
									Intent intent = new Intent(getActivity(), RenewSuccessActivity.class);
									// The timer callback can arrive after the fragment has
									// detached, when getActivity() returns null.
									if (getActivity() != null) {
										getActivity().startActivity(intent);
										getActivity().finish();
									}
								}

							}


						}

					}

					@Override
					public void onFailed(String msg) {
					}

					@Override
					public void onNetError(String msg) {
					}
				});
			}
		};
		timer.schedule(timerTask,1000,1000);
	}

	@Override
	public void onDestroy() {
		// Stops any polling still running so it cannot outlive the fragment.
		if (payTimer != null) {
			payTimer.cancel();
		}
		super.onDestroy();
	}
}

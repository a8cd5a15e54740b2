/*
 * Runs the account step of an SMS recharge. The user either types an email or phone number, or
 * taps a button to use their own logged-in username. Either way, the username is posted for
 * verification. On success, the returned "combos" string and the account go to the host activity
 * through NextListener. A server code "OnlyForVip" instead opens a dialog offering a VIP upgrade.
 * Other failures are shown as toasts. The host must implement NextListener for results to be
 * delivered.
 */
package com.solbeto.aiyanote.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.ContactUsActivity;
import com.solbeto.aiyanote.activity.RenewActivity;
import com.solbeto.aiyanote.activity.VipPrivilegeActivity;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.zhouyou.http.request.PostRequest;

public class RechargeVerifyFragment extends Fragment implements View.OnClickListener {
	private View     view;
	private EditText etUser;
	private TextView UnderstandingVip;
	private TextView ContactUs;
	private Button   tvSubmit;
	private TextView ForMe;
	private Activity activity;
	private LinearLayout content;
	private TextView topNote;
	private TextView tvNote;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		try {
			// If the host does not implement NextListener, the ClassCastException is caught and
			// printed, and listener stays null.
			listener = (NextListener) context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void assignViews(View view) {
		etUser = (EditText) view.findViewById(R.id.etUser);
		UnderstandingVip = (TextView) view.findViewById(R.id.UnderstandingVip);
		ContactUs = (TextView) view.findViewById(R.id.ContactUs);
		tvSubmit = (Button) view.findViewById(R.id.tvSubmit);
		ForMe = (TextView) view.findViewById(R.id.ForMe);
		content = (LinearLayout) view.findViewById(R.id.content);
		tvNote = view.findViewById(R.id.tvNote);
		tvSubmit.setOnClickListener(this);
		ForMe.setOnClickListener(this);
		topNote = view.findViewById(R.id.topNote);
		topNote.setText("要充值的账号：");
		tvNote.setText("我们为大家提供短信提醒服务，需向运营商大量购买短信发送包，耗费巨大，无法为您免费提供此服务，您所支付的费用将由运营商收取，我们并不从中盈利。");
		UnderstandingVip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VipPrivilegeActivity.gotoActivity(activity);
			}
		});
		ContactUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ContactUsActivity.gotoActivity(activity);
			}
		});
		// Only afterTextChanged does work: it restyles the submit button after each edit.
		etUser.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.i(BaseActivity.TAG, "beforeTextChanged: 输入过程中执行该方法");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				Log.i(BaseActivity.TAG, "onTextChanged: 输入前确认执行该方法");
			}

			@Override
			public void afterTextChanged(Editable s) {
				//变化成功后，都会走这里
				Log.i(BaseActivity.TAG, "afterTextChanged: 输入结束执行该方法");
				changBt();
			}
		});
	}
	/**
	 * Only the style changes (grey when empty, active otherwise); the button stays clickable, so
	 * onClick checks the text again.
	 */
	public void changBt() {
		if (TextUtils.isEmpty(etUser.getText())) {
			tvSubmit.setBackgroundResource(R.drawable.test);
			tvSubmit.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
		} else {
			tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
			tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
		}

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated once and reused, and activity is taken from that first inflate.
		if (view == null) {
			view = inflater.inflate(R.layout.select_account_fragment, container, false);
			activity = getActivity();
		}
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		assignViews(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ForMe:
				// The "for me" path needs a login because it verifies the username stored in
				// SPUtil, not the typed text.
				if (!(Util.isLogin())) {
					Util.showLoginDialog(activity, "请先登录");
					return;
				}
				PostRequest loginRequest = CommonApi.getSingleton().post_sms_verify_username(SPUtil.getString(KeyUtil.username));
				HttpRequest.getSingleton().post(loginRequest, new HttpRequest.ModelCallBack() {
					@Override
					public void onSuccess(ResponseResult result) {
						if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("combos")) {
							String data = result.getData().getString("combos");
							listener.setData(data, SPUtil.getString(KeyUtil.username));

						} else {

							// This code means the account is not VIP; it gets the upgrade dialog
							// instead of a toast.
							if ("OnlyForVip".equals(result.getCode())) {
								showVipDialog();
							} else {
								ToastUtil.show(result.getMsg());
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
				break;
			case R.id.tvSubmit:
				// Only an empty field is rejected; any other text is sent as entered.
				if (TextUtils.isEmpty(etUser.getText().toString())) {
					ToastUtil.show("请输入邮箱或手机号码！");
					return;
				}
				PostRequest loginRequest1 = CommonApi.getSingleton().post_sms_verify_username(etUser.getText().toString());
				HttpRequest.getSingleton().post(loginRequest1, new HttpRequest.ModelCallBack() {
					@Override
					public void onSuccess(ResponseResult result) {
						if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("combos")) {
							String data = result.getData().getString("combos");
							// The account is read from the field when the response arrives, not
							// when the request was sent.
							listener.setData(data, etUser.getText().toString());

						} else {
							if ("OnlyForVip".equals(result.getCode())) {
								showVipDialog();
							} else {
								ToastUtil.show(result.getMsg());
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

				break;
		}
	}

	/**
	 * 显示升级VIP提示弹窗
	 *
	 */

	public void showVipDialog() {
		CustomDialog mdialog = new CustomDialog(getActivity());
		mdialog.setTitleShow(false);
		mdialog.setTv("抱歉，该用户还不是VIP会员，无法使用短信提醒功能，请先为其升级为VIP。");
		mdialog.setbutton_cancel("取消");
		mdialog.setbutton_exit("升级");
		mdialog.setOnExitListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						// Opens the renew screen with argument 0, then closes the dialog.
						RenewActivity.gotoActivity(getActivity(), 0);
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
		// Centers the dialog and sizes it to its content before it is shown.
		Window window = mdialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		mdialog.getWindow().setGravity(Gravity.CENTER);
		mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		mdialog.getWindow().setAttributes(params);
		mdialog.show();
	}

	/**
	 * Set in onAttach from the host context; used by both verify paths to pass on the combos.
	 */
	private NextListener listener;

	/**
	 * Callback the host implements to receive the verified combos string and the account it
	 * belongs to.
	 */
	public interface NextListener {
		void setData(String data, String account);
	}
}

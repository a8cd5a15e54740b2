/*
 * Collects the account whose VIP membership is to be renewed and checks it with the server before
 * handing off to the host. The account is either typed into the input as an email or phone number,
 * or taken from the stored username of the logged-in user. Both paths send the same
 * verify-username request. On success, the "combos" string from the response and the username go
 * to the host through NextListener.setData; any other outcome shows a toast. The view is inflated
 * once and cached, and assignViews re-wires its listeners each time onViewCreated runs.
 */
package com.solbeto.aiyanote.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class RenewFragment extends Fragment implements View.OnClickListener {
    private View view;
    private EditText etUser;
    private TextView UnderstandingVip, ContactUs, tvNote;
    private Activity activity;
    private LinearLayout content;
    private Button tvSubmit;
    /**
     * Set in onAttach from the host context. Both verify callbacks in onClick use it to pass the
     * combos JSON and the username onward.
     */
    private NextListener listener;
    private TextView ForMe;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement NextListener, the cast throws. The exception is
            // caught and printed, and listener keeps its previous value.
            listener = (NextListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Contract for the host. data is the raw "combos" string from the verify response, and
     * username is the account that was checked.
     */
    public interface NextListener {
        void setData(String data, String username);
    }

    //控件初始化
    private void assignViews(View view) {
        etUser = (EditText) view.findViewById(R.id.etUser);
        UnderstandingVip = (TextView) view.findViewById(R.id.UnderstandingVip);
        ContactUs = (TextView) view.findViewById(R.id.ContactUs);
        tvSubmit = (Button) view.findViewById(R.id.tvSubmit);
        ForMe = (TextView) view.findViewById(R.id.ForMe);
        content = (LinearLayout) view.findViewById(R.id.content);
        tvNote = (TextView) view.findViewById(R.id.tvNote);

        // Only these two views route through this fragment's onClick. The two link texts below get
        // their own anonymous listeners.
        tvSubmit.setOnClickListener(this);
        ForMe.setOnClickListener(this);
        // When RenewActivity reports type 1, the "for me" shortcut is hidden, leaving only the
        // typed-account path. Any other host or type keeps it visible.
        if (getActivity() instanceof RenewActivity) {
            int type = ((RenewActivity) getActivity()).getType();
            if (type == 1) {
                ForMe.setVisibility(View.GONE);
            }
        }
        UnderstandingVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipPrivilegeActivity.gotoActivity(activity);
            }
        });
        ContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsActivity.gotoActivity(activity);
            }
        });

        // Only afterTextChanged does real work: it restyles the submit button for the current
        // text. The other two callbacks only log.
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
                Log.i(BaseActivity.TAG, "afterTextChanged: 输入结束执行该方法");
                changBt();
            }
        });
        // The note text comes from the layout, so the span range below depends on whatever that
        // string resource holds.
        String contex = tvNote.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(contex);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }

        };
        // Styles the last six characters in mainColor with no underline. For a 20-character note,
        // the span covers indices 14 to 20.
        builder.setSpan(clickSpan, builder.length() - 6, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvNote.setText(builder);
        // LinkMovementMethod routes touches on the TextView to its ClickableSpan. Without it, the
        // span would only be drawn.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Switches the submit button between a grey look when the input is empty and the active look
     * otherwise. This only changes styling: the button stays clickable, and an empty submit is
     * rejected in onClick.
     */
    public void changBt() {
        if (TextUtils.isEmpty(etUser.getText())) {
            tvSubmit.setBackgroundResource(R.drawable.test);
            // Uses the activity captured in onCreateView, so this must only run after the view has
            // been created.
            tvSubmit.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
        } else {
            tvSubmit.setBackgroundResource(R.drawable.login_bt_check);
            tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the same cached view instead of inflating again. The activity is
        // captured only on the first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.select_account_fragment, container, false);
            activity = getActivity();
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation. It re-binds listeners and re-applies the span to the cached
        // widgets.
        assignViews(view);
    }


    @Override
    public void onClick(View v) {
        // Both cases send the same verify request. They differ only in which username is sent and
        // later passed to the listener.
        switch (v.getId()) {
            case R.id.ForMe:
                //如果没有登入 显示登入弹窗
                if (!SPUtil.getBoolean(KeyUtil.isLogin)) {
                    Util.showLoginDialog(getActivity(), "请先登录");
                    return;
                }
                // Verifies the username stored in SPUtil, using an empty string if none is stored.
                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_vip_verify_username(SPUtil.getString(KeyUtil.username, "")), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess()) {
                            if (responseResult.getData() != null && responseResult.getData().containsKey("combos")) {
                                String combos = responseResult.getData().getString("combos");
                                // The username is read from SPUtil again at response time, not
                                // captured before the request.
                                listener.setData(combos, SPUtil.getString(KeyUtil.username));

                            } else {
                                ToastUtil.show("数据解析失败");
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


                break;
            case R.id.tvSubmit:


                // Only an empty input is rejected. The text is not trimmed or format-checked, so
                // input made only of spaces is sent.
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    ToastUtil.show("请输入邮箱或手机号码！");
                    return;
                }
                HttpRequest.getSingleton().post(CommonApi.getSingleton().post_vip_verify_username(etUser.getText().toString()), new HttpRequest.ModelCallBack() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult.isOperationSuccess()) {
                            if (responseResult.getData() != null && responseResult.getData().containsKey("combos")) {
                                String combos = responseResult.getData().getString("combos");
                                // The EditText is read again when the response arrives. If the
                                // user edits the text while the request is in flight, the host
                                // receives the edited text.
                                listener.setData(combos, etUser.getText().toString());

                            } else {
                                // A successful response without data, or without the "combos" key,
                                // is reported as a parse failure.
                                ToastUtil.show("数据解析失败");
                            }
                        } else {
                            // When the server rejects the username, the server's own message is
                            // shown.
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
                break;
        }
    }
}

/*
 * Shows the app's contact details (website, service phone, WeChat/QQ, QQ group and a QR code),
 * which are fetched from the server when the screen opens. assignViews binds the views, starts the
 * request and registers the click handlers. The asynchronous reply fills the text views and the
 * WeChat link. Taps copy text to the clipboard, open the dialer, browser or WeChat link, and five
 * quick taps on tvNote open InternalTestActivity. A separate permission-gated path, call and
 * onRequestPermissionsResult, places a call directly.
 */
package com.solbeto.aiyanote.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.untils.ClipboardUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that lets onRequestPermissionsResult recognise the CALL_PHONE request made from
     * call().
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivWriteDynamic;
    private ImageView erwei;
    private TextView tvVersionName;
    private LinearLayout llWebsite;
    private TextView guanwang;
    private LinearLayout llServicePhone;
    private TextView kefu;
    private LinearLayout llweixin;
    private TextView wx;
    private TextView tvNote;
    private TextView contact;
    private TextView tvAgreement;
    private TextView free;
    private LinearLayout llQQGroup;
    private TextView QQGroup;
    private TextView tvOpenWeChat;
    /**
     * Filled only when the contact request succeeds. Until then, tapping tvOpenWeChat shows the
     * data-error toast.
     */
    private String weixin_app_link;
    /**
     * Tap counter for the tvNote gesture, compared with CLICK_COUNT_THRESHOLD.
     */
    private int clickCount = 0;
    /**
     * Time of the last tvNote tap in milliseconds. It starts at 0, so the first tap always starts
     * a new count.
     */
    private long lastClickTime = 0;
    private static final int CLICK_COUNT_THRESHOLD = 5;  // 点击次数阈值
    private static final long CLICK_TIME_THRESHOLD = 2000;  // 点击时间阈值（以毫秒为单位）

    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivWriteDynamic = (ImageView) findViewById(R.id.ivWriteDynamic);
        erwei = (ImageView) findViewById(R.id.erwei);
        tvVersionName = (TextView) findViewById(R.id.tvVersionName);
        llWebsite = (LinearLayout) findViewById(R.id.llWebsite);
        guanwang = (TextView) findViewById(R.id.guanwang);
        llServicePhone = (LinearLayout) findViewById(R.id.llServicePhone);
        kefu = (TextView) findViewById(R.id.kefu);
        llweixin = (LinearLayout) findViewById(R.id.llweixin);
        wx = (TextView) findViewById(R.id.wx);
        tvNote = (TextView) findViewById(R.id.tvNote);
        contact = (TextView) findViewById(R.id.contact);
        tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        free = (TextView) findViewById(R.id.free);
        QQGroup = (TextView) findViewById(R.id.QQGroup);
        tvOpenWeChat = (TextView) findViewById(R.id.tvOpenWeChat);
        // The request runs asynchronously, so the listeners below are live before the reply
        // arrives. Taps made before then act on whatever text the views hold at that moment.
        getMessage();
        llWebsite.setOnClickListener(this);
        llServicePhone.setOnClickListener(this);
        llweixin.setOnClickListener(this);
        contact.setOnClickListener(this);
        tvOpenWeChat.setOnClickListener(this);
        tvNote.setOnClickListener(this);
    }

    private void getMessage() {
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_ContactUs(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // On success, the data object supplies six string fields for the views and the
                // link. A failed operation, failure or network error only shows the message as a
                // toast.
                if (result.isOperationSuccess()) {
                    JSONObject object = result.getData();

                    String qrcode_url = object.getString("qrcode_url");
                    String index_url = object.getString("index_url");
                    String qq = object.getString("qq");
                    String weixin_qq = object.getString("weixin_qq");
                    String phonenumber = object.getString("phonenumber");
                    String weixin_app_link = object.getString("weixin_app_link");
                    guanwang.setText(index_url);
                    kefu.setText(phonenumber);
                    wx.setText(weixin_qq);
                    QQGroup.setText(qq);
                    // Qualified with the outer class because the local variable of the same name
                    // hides the field.
                    ContactUsActivity.this.weixin_app_link = weixin_app_link;
                    // Glide loads the QR image URL into erwei, tied to this activity's lifecycle.
                    Glide.with(activity)
                            .load(qrcode_url)
                            .into(erwei);

                } else {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_activity);
        assignViews();
    }

    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, ContactUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact:
                GoAbout(contact);
                break;
            case R.id.llQQGroup:
                ClipboardUtil.copyToClipboard(context, QQGroup.getText().toString());

                String copytitle = new String("用户QQ群已复制到剪切板！");
                ToastUtil.show(copytitle);
                break;
            case R.id.llServicePhone: //客服电话
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no
                // CALL_PHONE permission, unlike call().
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + kefu.getText().toString()));
                startActivity(intent);
                break;

            case R.id.llWebsite: //官网
                Uri uri1 = Uri.parse("http://" + guanwang.getText().toString());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent1);

                break;
            case R.id.llweixin:
                ClipboardUtil.copyToClipboard(context, wx.getText().toString());

                String title = new String("客服微信/QQ已复制到剪切板！");
                ToastUtil.show(title);
                break;
            case R.id.tvNote:
                // Example: taps at 3000, 3500, 4000, 4500 and 5000 ms set the count to 1, 2, 3, 4
                // and 5, and the fifth tap opens the test screen. Any gap over 2000 ms restarts
                // the count at 1. After a trigger, the count goes back to 0, but lastClickTime is
                // still set to the current tap below.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime <= CLICK_TIME_THRESHOLD) {
                    clickCount++;
                    if (clickCount >= CLICK_COUNT_THRESHOLD) {
                        InternalTestActivity.gotoActivity(activity);
                        // 触发彩蛋的逻辑
                        clickCount = 0;  // 如果只用来触发一次彩蛋，可以将其重置为0
                        lastClickTime = 0;  // 同样如果只触发一次也可以重置这里
                    }
                } else {
                    clickCount = 1;
                }
                lastClickTime = currentTime;

                break;
            case R.id.tvOpenWeChat:
                // A link that Util.isLocal flags, including one never loaded, is not opened.
                if(Util.isLocal(weixin_app_link)){
                    ToastUtil.show("数据错误");
                    return;
                }
                Uri uri3 = Uri.parse(weixin_app_link);
                Intent intent3 = new Intent(Intent.ACTION_VIEW, uri3);
                // NEW_TASK lets the link's target activity start in its own task.
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent3);

                break;
        }
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the system
     * request and returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to this screen's call request are handled here.
        if(requestCode==REQUEST_CALL_PERMISSION){
            // A denial shows a toast. A grant, or an empty permissions array, goes back into
            // call(), which checks the permission again before dialing.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call("tel:"+kefu.getText().toString());
            }
        }
    }

    /**
     * ACTION_CALL places the call directly, so it runs only once checkReadPermission confirms
     * CALL_PHONE.
     */
    public void call(String tel){
        if (checkReadPermission (Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION)) {
            startActivity(new Intent (Intent.ACTION_CALL, Uri.parse (tel)));
        }
    }
}

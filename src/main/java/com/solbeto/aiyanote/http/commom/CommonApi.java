/*
 * Builds EasyHttp GET and POST requests for the app's account, device, notification, share, test
 * and SMS/VIP top-up endpoints, but never sends them. Each public method puts its arguments into a
 * fastjson object serialized as the JSON body, or into URI query parameters, and passes the URL to
 * one of two private assemblers. When signing is asked for, the assembler adds SessionId,
 * Timestamp and Nonce headers plus a Signature header from Util.getSignatrue. The signature covers
 * the URL, those header values in insertion order and, for POST, the body. Callers get the shared
 * instance from getSingleton and run the returned request themselves.
 */
package com.solbeto.aiyanote.http.commom;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.DeviceBean;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AppUtil;
import com.solbeto.aiyanote.untils.DESMD5Utils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户相关接口
 */
public class CommonApi {
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed instance.
     */
    private static volatile CommonApi api;

    /**
     * Private, so getSingleton is the only way an instance is ever created.
     */
    private CommonApi() {
    }

    //获取单例模式
    public static CommonApi getSingleton() {
        //这里两次判断是线程安全的做法
        if (api == null) {
            synchronized (Api.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (api == null) {
                    api = new CommonApi();
                }
            }
        }
        return api;
    }

    /**
     * The raw password is never sent: it goes through DESMD5Utils.MD5(password, false), then
     * DESMD5Utils.encrypt, and is lowercased. kickout and trusted are passed through as given
     * strings.
     */
    public PostRequest post_PasswordLogin(String username, String password, String kickout, String trusted) {
        password = DESMD5Utils.encrypt(DESMD5Utils.MD5(password, false)).toLowerCase();
        JSONObject object = new JSONObject();
        object.put("username", username);
        object.put("password", password);
        object.put("kickout", kickout);
        object.put("trusted", trusted);
        // false, false, "" means no SessionId, Timestamp, Nonce or Signature headers are added;
        // only the JSON body is set. Login and code-request calls are all built this way.
        return postAssembleSignatureRequest(CommonUrls.password_login, object.toJSONString(), false, false, "");
    }

    public PostRequest post_CodeLogin(String username, String code, String kickout, String trusted) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        object.put("code", code);
        object.put("kickout", kickout);
        object.put("trusted", trusted);
        return postAssembleSignatureRequest(CommonUrls.code_login, object.toJSONString(), false, false, "");
    }

    /**
     * Signed with the session id stored under KeyUtil.session_id, because isExist is false.
     */
    public PostRequest post_Logout(String registration_id) {
        JSONObject object = new JSONObject();
        object.put("registration_id", registration_id);
        return postAssembleSignatureRequest(CommonUrls.logout, object.toJSONString(), true, false, "");
    }
    public PostRequest post_CheckUsername(String username) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        return postAssembleSignatureRequest(CommonUrls.check_username, object.toJSONString(), false, false, "");
    }

    public PostRequest post_SendSmsCode(String phonenumber) {
        JSONObject object = new JSONObject();
        object.put("phonenumber", phonenumber);
        return postAssembleSignatureRequest(CommonUrls.send_sms_code, object.toJSONString(), false, false, "");
    }

    public PostRequest post_SendEmailCode(String email) {
        JSONObject object = new JSONObject();
        object.put("email", email);
        return postAssembleSignatureRequest(CommonUrls.send_email_code, object.toJSONString(), false, false, "");
    }

    public PostRequest post_SignupVerify(String username, String code) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        object.put("code", code);
        return postAssembleSignatureRequest(CommonUrls.signup_verify, object.toJSONString(), false, false, "");
    }

    public PostRequest post_SignupSetPassword(String password, String session_id) {
        JSONObject object = new JSONObject();
        object.put("password", password);
        // isExist is true, so the session_id argument, not the stored one, goes into the SessionId
        // header and into the signature input. Unlike the login and password-modification paths,
        // the password here is sent exactly as passed.
        return postAssembleSignatureRequest(CommonUrls.signup_set_password, object.toJSONString(), true, true, session_id);
    }

    public PostRequest post_UsernameModificationVerify(String username, String code) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        object.put("code", code);
        return postAssembleSignatureRequest(CommonUrls.username_modification_verify, object.toJSONString(), false, false, "");
    }

    /**
     * The same explicit-session signing as post_SignupSetPassword, carrying both the new username
     * and the code.
     */
    public PostRequest post_UsernameModificationSetUsername(String username, String code,String session_id) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        object.put("code", code);
        return postAssembleSignatureRequest(CommonUrls.username_modification_set_username, object.toJSONString(), true, true, session_id);
    }
    public PostRequest post_DeviceModifyJpushAlias(String registration_id) {
        JSONObject object = new JSONObject();
        object.put("registration_id", registration_id);
        return postAssembleSignatureRequest(CommonUrls.device_modify_jpush_alias, object.toJSONString(), true, false, "");
    }
    public PostRequest post_UserModifyAvatar(String avatar) {
        JSONObject object = new JSONObject();
        object.put("avatar", avatar);
        return postAssembleSignatureRequest(CommonUrls.user_modify_avatar, object.toJSONString(), true, false, "");
    }
    public GetRequest get_Calendar() {
        // An unsigned GET with no query parameters, so the request URL is just the path.
        Uri.Builder uri = Uri.parse(CommonUrls.calendar).buildUpon();
        return getAssembleSignatureRequest(uri.toString(), false, false, "");
    }
    public GetRequest get_Version() {
        Uri.Builder uri = Uri.parse(CommonUrls.client_version).buildUpon();
        // The query becomes part of the URL string. If this request were signed, platform and
        // version would be covered by the signature through the URL.
        uri.appendQueryParameter("platform", "android");
        uri.appendQueryParameter("version", AppUtil.getVersionName());
        return getAssembleSignatureRequest(uri.toString(), false, false, "");
    }
    public GetRequest get_ContactUs() {
        Uri.Builder uri = Uri.parse(CommonUrls.contact_us).buildUpon();
        return getAssembleSignatureRequest(uri.toString(), false, false, "");
    }
    public PostRequest post_DeviceVerify(String username) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        return postAssembleSignatureRequest(CommonUrls.device_verify, object.toJSONString(), false, false, "");
    }
    public PostRequest post_PasswordModificationVerify(String username, String code) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        object.put("code", code);
        // Signed with the stored session, unlike post_SignupVerify and
        // post_UsernameModificationVerify, which are unsigned.
        return postAssembleSignatureRequest(CommonUrls.password_modification_verify, object.toJSONString(), true, false, "");
    }

    public PostRequest post_PasswordModificationSetPassword(String password, String session_id) {
        // Uses the same MD5-then-encrypt-then-lowercase transform as post_PasswordLogin, so the
        // server receives this password in the same form as at login.
        password = DESMD5Utils.encrypt(DESMD5Utils.MD5(password, false)).toLowerCase();
        JSONObject object = new JSONObject();
        object.put("password", password);
        return postAssembleSignatureRequest(CommonUrls.password_modification_set_password, object.toJSONString(), true, true, session_id);
    }

    public GetRequest get_Devices() {
        Uri.Builder uri = Uri.parse(CommonUrls.devices).buildUpon();
        return getAssembleSignatureRequest(uri.toString(), true, false, "");
    }
    public PostRequest post_DevicesRename(String device_id,String device_name) {
        JSONObject object = new JSONObject();
        object.put("device_id", device_id);
        object.put("device_name", device_name);
        return postAssembleSignatureRequest(CommonUrls.devices_rename, object.toJSONString(), true, false, "");
    }
    public PostRequest post_DeviceDelete(DeviceBean deviceBean) {
        JSONObject object = new JSONObject();
        // Only device_id and device_type are taken from the bean; its other fields are not sent.
        object.put("device_id", deviceBean.getDevice_id());
        object.put("device_type", deviceBean.getDevice_type());
        return postAssembleSignatureRequest(CommonUrls.device_delete, object.toJSONString(), true, false, "");
    }
    public PostRequest post_DevicesDelete(List<DeviceBean> devices) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        // Each device becomes an object with device_id and device_type, kept in list order. Two
        // devices give {"devices":[{...},{...}]}, an empty list gives {"devices":[]}, and a null
        // list throws before any request is built.
        for (int i = 0; i < devices.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_id",devices.get(i).getDevice_id());
            jsonObject.put("device_type",devices.get(i).getDevice_type());
            array.add(jsonObject);
        }
        object.put("devices", array);
        return postAssembleSignatureRequest(CommonUrls.devices_delete, object.toJSONString(), true, false,"");
    }
    //通知
    public GetRequest get_RecentNotifications() {
        Uri.Builder uri = Uri.parse(CommonUrls.recent_notifications).buildUpon();
        // The page size is fixed at 50 and is not a parameter.
        uri.appendQueryParameter("max_nums", "50");
        return getAssembleSignatureRequest(uri.toString(), true, false, "");
    }
    public PostRequest post_NotificationRead(String notification_id) {
        JSONObject object = new JSONObject();
        object.put("notification_id", notification_id);
        return postAssembleSignatureRequest(CommonUrls.notification_read, object.toJSONString(), true, false,"");
    }
    public PostRequest post_NotificationsRead(List<String> notifications) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        // Each id is wrapped in its own object, so ["a","b"] is sent as
        // {"notifications":[{"notification_id":"a"},{"notification_id":"b"}]}.
        for (int i = 0; i < notifications.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("notification_id",notifications.get(i));
            array.add(jsonObject);
        }
        object.put("notifications", array);
        return postAssembleSignatureRequest(CommonUrls.notifications_read, object.toJSONString(), true, false,"");
    }
    public PostRequest post_NotificationsReadAll() {
        JSONObject object = new JSONObject();
        // The body is the empty object "{}". That string is not empty, so it is still appended to
        // the signature input.
        return postAssembleSignatureRequest(CommonUrls.notifications_read_all, object.toJSONString(), true, false,"");
    }
    public PostRequest post_NotificationDelete(String notification_id) {
        JSONObject object = new JSONObject();
        object.put("notification_id", notification_id);
        return postAssembleSignatureRequest(CommonUrls.notification_delete, object.toJSONString(), true, false,"");
    }
    public PostRequest post_NotificationsDelete(List<String> notifications) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        // Same wrapping as post_NotificationsRead, sent to the delete endpoint.
        for (int i = 0; i < notifications.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("notification_id",notifications.get(i));
            array.add(jsonObject);
        }
        object.put("notifications", array);
        return postAssembleSignatureRequest(CommonUrls.notifications_delete, object.toJSONString(), true, false,"");
    }
    public PostRequest post_NotificationClear() {
        JSONObject object = new JSONObject();
        return postAssembleSignatureRequest(CommonUrls.notification_clear, object.toJSONString(), true, false,"");
    }
    public GetRequest get_Shares(String cursor,int limit,String state) {
        Uri.Builder uri = Uri.parse(CommonUrls.shares).buildUpon();
        uri.appendQueryParameter("cursor", cursor);
        // limit is turned into text by concatenation, so 20 becomes "20". All three parameters end
        // up in the signed URL.
        uri.appendQueryParameter("limit", limit+"");
        uri.appendQueryParameter("state", state);
        return getAssembleSignatureRequest(uri.toString(), true, false, "");
    }
    /*
        调试相关的接口
     */
    public PostRequest post_test_modify_role(String user_id,String role,long expire_at) {
        JSONObject object = new JSONObject();
        object.put("user_id", user_id);
        object.put("role", role);
        // expire_at is stored as a long, so fastjson writes it as a JSON number, not a string.
        object.put("expire_at", expire_at);
        return postAssembleSignatureRequest(CommonUrls.test_modify_role, object.toJSONString(), true, false, "");
    }
    public PostRequest post_test_jpush(String alias,String jpush_message,String chunk_id,String team_id) {
        JSONObject object = new JSONObject();
        object.put("alias", alias);
        // The jpush_message argument is sent under the key note_type.
        object.put("note_type", jpush_message);
        object.put("chunk_id", chunk_id);
        object.put("team_id", team_id);
        return postAssembleSignatureRequest(CommonUrls.test_jpush, object.toJSONString(), true, false, "");
    }
    /*
        短信充值
     */
    public PostRequest post_sms_verify_username(String username) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        // The SMS top-up calls are all signed with the stored session.
        return postAssembleSignatureRequest(CommonUrls.sms_verify_username, object.toJSONString(), true, false, "");
    }
    public PostRequest post_sms_create_trade(String username,String product,String payment) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        object.put("product", product);
        object.put("payment", payment);
        // product and payment are passed through as given strings.
        return postAssembleSignatureRequest(CommonUrls.sms_create_trade, object.toJSONString(), true, false, "");
    }
    public PostRequest post_sms_pay(String trade_id) {
        JSONObject object = new JSONObject();
        object.put("trade_id", trade_id);
        return postAssembleSignatureRequest(CommonUrls.sms_pay, object.toJSONString(), true, false, "");
    }
    public GetRequest get_sms_trade(String trade_id) {
        Uri.Builder uri = Uri.parse(CommonUrls.sms_trade).buildUpon();
        uri.appendQueryParameter("trade_id", trade_id);
        return getAssembleSignatureRequest(uri.toString(), true, false, "");
    }
    /*
        VIP充值
     */
    public PostRequest post_vip_verify_username(String username) {
        JSONObject object = new JSONObject();
        object.put("username", username);
        return postAssembleSignatureRequest(CommonUrls.vip_verify_username, object.toJSONString(), true, false, "");
    }
    public PostRequest post_vip_create_trade(String username,String product,String payment) {
        JSONObject object = new JSONObject();
        // The single username string is sent under the key usernames.
        object.put("usernames", username);
        object.put("product", product);
        object.put("payment", payment);
        return postAssembleSignatureRequest(CommonUrls.vip_create_trade, object.toJSONString(), true, false, "");
    }
    public PostRequest post_vip_pay(String trade_id) {
        JSONObject object = new JSONObject();
        object.put("trade_id", trade_id);
        return postAssembleSignatureRequest(CommonUrls.vip_pay, object.toJSONString(), true, false, "");
    }
    public GetRequest get_vip_trade(String trade_id) {
        Uri.Builder uri = Uri.parse(CommonUrls.vip_trade).buildUpon();
        uri.appendQueryParameter("trade_id", trade_id);
        // trade_id goes into the query string, and through the URL into the signature.
        return getAssembleSignatureRequest(uri.toString(), true, false, "");
    }
    public GetRequest get_vip_combos() {
        Uri.Builder uri = Uri.parse(CommonUrls.vip_combos).buildUpon();
        return getAssembleSignatureRequest(uri.toString(), true, false, "");
    }

    /**
     * Shared by all GET builders. The signature input is the full URL including its query, then
     * the header values; a GET has no body term. For example, hasSignature false returns a plain
     * EasyHttp.get(url) with no extra headers.
     */
    private GetRequest getAssembleSignatureRequest(String url, boolean hasSignature,boolean isExist, String sessionId) {
        //要签名的键值对，按插入顺序排列
        Map<String, Object> stringObjectMap = new LinkedHashMap<>();
        GetRequest getRequest = EasyHttp.get(url);
        List<String> stringList = new ArrayList<>();
        //参加签名的url放进去
        stringList.add(url);
        if (hasSignature) {
            if (isExist) {
                // isExist chooses between the caller's sessionId and the stored one. The stored
                // value is read at build time, not cached.
                stringObjectMap.put("SessionId", sessionId);
            } else {
                stringObjectMap.put("SessionId", SPUtil.getString(KeyUtil.session_id));
            }
            // Seconds since the epoch, truncated by integer division: 12345678 ms becomes "12345".
            stringObjectMap.put("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // A new 64-character random string for each request, so two identical calls still get
            // different signatures.
            stringObjectMap.put("Nonce", Util.getRandomString(64));
            // The LinkedHashMap keeps the order SessionId, Timestamp, Nonce, so the signature
            // input order stays fixed. A null value fails both instanceof tests, so it is left out
            // of both the headers and the signature input.
            for (Map.Entry<String, Object> item : stringObjectMap.entrySet()) {
                if (item.getValue() instanceof String) {
                    String value = (String) item.getValue();
                    stringList.add(value);
                    getRequest.headers(item.getKey(), value);
                } else if (item.getValue() instanceof Integer) {
                    Integer value = (Integer) item.getValue();
                    stringList.add("" + value);
                    getRequest.headers(item.getKey(), "" + value);
                }
            }
            //然后调用算法生成签名
            String signature = Util.getSignatrue(stringList);
            // The signature is computed only after all header values are in stringList, so it
            // covers every header sent except itself.
            getRequest.headers("Signature", signature);
        }
        return getRequest;
    }

    private PostRequest postAssembleSignatureRequest(String url, String requestBody, boolean hasSignature,boolean isExist, String sessionId) {
        // Shared by all POST builders. The signature input is the URL, then SessionId, Timestamp,
        // Nonce, then the JSON body as the last element.
        PostRequest postRequest = EasyHttp.post(url);
        List<String> stringList = new ArrayList<String>();
        //要签名的键值对，按插入顺序排列
        Map<String, Object> stringObjectMap = new LinkedHashMap<String, Object>();
        //参加签名的url放进去
        stringList.add(url);
        if (hasSignature) {
            if (isExist) {
                stringObjectMap.put("SessionId", sessionId);
            } else {
                // The stored session is read here, so a session stored after login applies to
                // every request built later.
                stringObjectMap.put("SessionId", SPUtil.getString(KeyUtil.session_id));
            }
            // Same seconds-based timestamp as the GET assembler.
            stringObjectMap.put("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            stringObjectMap.put("Nonce", Util.getRandomString(64));
            // Same fixed-order loop as the GET assembler: each value is both added as a header and
            // appended to the signature input.
            for (Map.Entry<String, Object> item : stringObjectMap.entrySet()) {
                if (item.getValue() instanceof String) {
                    String value = (String) item.getValue();
                    stringList.add(value);
                    postRequest.headers(item.getKey(), value);
                } else if (item.getValue() instanceof Integer) {
                    Integer value = (Integer) item.getValue();
                    stringList.add("" + value);
                    postRequest.headers(item.getKey(), "" + value);
                }
            }
            //将数据添加进签名环节
            if (!TextUtils.isEmpty(requestBody) && !requestBody.equals("")) {
                // The body string is signed exactly as upJson will send it. Re-serializing it
                // between these two steps could make the signature stop matching the body.
                stringList.add(requestBody);
            }
            //然后调用算法生成签名
            String signature = Util.getSignatrue(stringList);
            postRequest.headers("Signature", signature);
        }
        //设置数据进去
        postRequest.upJson(requestBody);
        // upJson runs whether or not the request was signed, so unsigned calls still carry their
        // body.
        return postRequest;
    }
}

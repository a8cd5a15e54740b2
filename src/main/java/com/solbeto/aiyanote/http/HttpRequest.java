/*
 * Wraps EasyHttp requests so that each call first checks the network, then reads the "code" field
 * of the JSON body and routes the result to the caller's callback as a success or a failure. There
 * are two callback styles: CallBack receives the raw response string, and ModelCallBack receives a
 * parsed ResponseResult and has a separate offline path. Each HTTP verb and each style has its own
 * list of codes treated as success. A SessionExpired code skips the caller's callback and runs
 * Error instead, which resets refresh flags, cached notes, local tables and login preferences,
 * then opens SessionExpiredDialogActivity. Two builder methods create GET and POST requests
 * carrying SessionId, Timestamp, Nonce and Signature headers computed from the url, those header
 * values and the body.
 */
package com.solbeto.aiyanote.http;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.activity.SessionExpiredDialogActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.greendao.GreenDaoHelper;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.request.PutRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-request state, so the single shared instance from getSingleton can run any number
 * of requests, each with its own anonymous SimpleCallBack.
 */
public class HttpRequest {

    private static int cacheSize = 10 * 1024 * 1024;

    /**
     * Every outcome of a request calls exactly one of these two methods, except SessionExpired,
     * which calls neither. onSuccess gets the whole response string, so callers must parse it
     * again and check the code, because codes other than OperationSuccess can also arrive here.
     */
    public interface CallBack {
        void onFailed(String msg);

        void onSuccess(String s);
    }

    /**
     * Besides OperationSuccess, the codes DeviceOutdated, LoginOtherDevice and NotVip are passed
     * to onSuccess. OnlyForVip, ParamError, Canceled and any unknown code go to onFailed with the
     * server's msg, which fastjson returns as null when the field is absent.
     */
    public void okhttpPost(PostRequest request, CallBack callBack) {
        // When the device is offline the request is never sent, and onFailed runs at once on the
        // calling thread rather than inside an EasyHttp callback.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())){
            callBack.onFailed("未检测到网络连接,请检查网络正常后再进行操作。");
            return;
        }
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Transport and HTTP errors reported by EasyHttp reach the caller only as the
                // exception's message text.
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                // parseResponse returns null for a body that is not valid JSON. A valid body
                // without a code, such as {"msg":"x"}, also ends here as the format error.
                JSONObject obj = parseResponse(response);
                if (obj == null || obj.getString("code") == null) {
                    callBack.onFailed("格式错误");
                    return;
                }
                // code is known to be non-null after the check above, so code.equals below cannot
                // throw.
                String code = obj.getString("code");
                String msg = obj.getString("msg");
                if (code.equals("OperationSuccess")){
                    callBack.onSuccess(response);
                }else if (code.equals("DeviceOutdated")){
                    callBack.onSuccess(response);
                }else if (code.equals("LoginOtherDevice")) {
                    callBack.onSuccess(response);
                }else if (code.equals("OnlyForVip")) {
                    callBack.onFailed(msg);
                }else if (code.equals("ParamError")) {
                    callBack.onFailed(msg);
                }else if (code.equals("NotVip")){
                    callBack.onSuccess(response);
                }else if (code.equals("Canceled")){
                    callBack.onFailed(msg);
                }else if (code.equals("SessionExpired")){
                    Error(msg);
                }else {
                    callBack.onFailed(msg);
                }
            }
        });
    }

    /**
     * Only OperationSuccess and LoginOtherDevice count as success for PUT. NoteNotFound and
     * NoPrivateTeamNote are explicit failures, and so is any unknown code.
     */
    public void okhttpPut(PutRequest request, CallBack callBack) {
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())){
            callBack.onFailed("未检测到网络连接,请检查网络正常后再进行操作。");
            return;
        }
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                JSONObject obj = parseResponse(response);
                if (obj == null || obj.getString("code") == null) {
                    callBack.onFailed("格式错误");
                    return;
                }
                String code = obj.getString("code");
                String msg = obj.getString("msg");
                if (code.equals("OperationSuccess")){
                    callBack.onSuccess(response);
                }else if (code.equals("LoginOtherDevice")){
                    callBack.onSuccess(response);
                }else if (code.equals("NoteNotFound")){
                    callBack.onFailed(msg);
                }else if (code.equals("OnlyForVip")){
                    callBack.onFailed(msg);
                }else if (code.equals("ParamError")){
                    callBack.onFailed(msg);
                }else if (code.equals("NoPrivateTeamNote")){
                    callBack.onFailed(msg);
                }else if (code.equals("Canceled")) {
                    callBack.onFailed(msg);
                }else if (code.equals("SessionExpired")){
                    Error(msg);
                }else {
                    callBack.onFailed(msg);
                }
            }
        });
    }

    /**
     * GET also treats FolderNotFound, NoteNotFound, ChunkNotFound and NoteNotShared as success, so
     * a caller of onSuccess must check the code before reading any data from the body.
     */
    public void okhttpGet(GetRequest request, CallBack callBack) {
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())){
            callBack.onFailed("未检测到网络连接,请检查网络正常后再进行操作。");
            return;
        }
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                    // A malformed JSON body is caught and reported as
                    // onFailed("格式错误").
                    try{
                        // Parses inline inside the try block instead of calling parseResponse. The
                        // result is the same: a JSONException becomes a format-error failure.
                        JSONObject obj = JSON.parseObject(response);
                        if (obj == null || obj.getString("code") == null) {
                            callBack.onFailed("格式错误");
                            return;
                        }
                        String code = obj.getString("code");
                        String msg = obj.getString("msg");
                        if (code.equals("OperationSuccess")){
                            callBack.onSuccess(response);
                        }else if (code.equals("LoginOtherDevice")){
                            callBack.onSuccess(response);
                        }else if (code.equals("FolderNotFound")) {
                            callBack.onSuccess(response);
                        }else if (code.equals("NoteNotFound")) {
                            callBack.onSuccess(response);
                        }else if (code.equals("ChunkNotFound")) {
                            callBack.onSuccess(response);
                        }else if (code.equals("OnlyForVip")) {
                            callBack.onFailed(msg);
                        }else if (code.equals("ParamError")){
                            callBack.onFailed(msg);
                        }else if (code.equals("Canceled")){
                            callBack.onFailed(msg);
                        }else if (code.equals("SessionExpired")){
                            Error(msg);
                        }else if (code.equals("NoteNotShared")) {
                            callBack.onSuccess(response);
                        }else {
                            callBack.onFailed(msg);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        callBack.onFailed("格式错误");
                    }

            }
        });
    }

    /**
     * For DELETE, only OperationSuccess and LoginOtherDevice reach onSuccess; every other code
     * except SessionExpired goes to onFailed.
     */
    public void okhttpDelete(DeleteRequest request, CallBack callBack) {
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())){
            callBack.onFailed("未检测到网络连接,请检查网络正常后再进行操作。");
            return;
        }
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                JSONObject obj = parseResponse(response);
                if (obj == null || obj.getString("code") == null) {
                    callBack.onFailed("格式错误");
                    return;
                }
                String code = obj.getString("code");
                String msg = obj.getString("msg");
                if (code.equals("OperationSuccess")){
                    callBack.onSuccess(response);
                }else if (code.equals("OnlyForVip")){
                    callBack.onFailed(msg);
                }else if (code.equals("LoginOtherDevice")){
                    callBack.onSuccess(response);
                }else if (code.equals("ParamError")){
                    callBack.onFailed(msg);
                }else if (code.equals("Canceled")){
                    callBack.onFailed(msg);
                }else if (code.equals("SessionExpired")){
                    Error(msg);
                }else {
                    callBack.onFailed(msg);
                }
            }
        });
    }

    /**
     * Catches only fastjson's JSONException. Printing the trace and returning null lets each
     * caller handle malformed JSON and a missing code on the same format-error path.
     */
    private static JSONObject parseResponse(String response) {
        try {
            return JSON.parseObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Created lazily by getSingleton and shared by all callers.
     */
    private static volatile HttpRequest httpRequest;

    /**
     * Logs a line on every call. The instance is created on the first call and returned unchanged
     * after that.
     */
    public static HttpRequest getSingleton(){
        LogUtil.i("========================= 网络请求");
        if (httpRequest==null){
            httpRequest = new HttpRequest();
        }
        return httpRequest;
    }

    /**
     * onNetError is used only for the offline check made before sending. Transport errors from
     * EasyHttp go to onFailed, so callers can tell "no network" apart from "request failed".
     */
    public interface ModelCallBack{
        void onSuccess(ResponseResult t);
        void onFailed(String msg);
        void onNetError(String message);
    }

    /**
     * Called when a response has the code SessionExpired. Refresh flags and cached note data are
     * reset first, and then saveDate clears stored data.
     */
    public void Error(String msg){
        BaseApplication.getInstance().setCommRefresh(false);
        BaseApplication.getInstance().setTodoRefresh(false);
        BaseApplication.getInstance().setRemindRefresh(false);
        BaseApplication.getInstance().setTimelineRefresh(false);
        LoadNoteShowUtil.removeAllData();
        saveDate();
        // Written after saveDate, so this value replaces the role that saveDate stores.
        SPUtil.putBoolean(KeyUtil.isLogin, false);
        SPUtil.putString(KeyUtil.role, "logout");
        Intent intent = new Intent(BaseApplication.getInstance(), SessionExpiredDialogActivity.class);
        intent.putExtra("msg",msg);
        // The activity is started from the application context, not from an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case; without it startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * Branches on RoleCheckUtil.isAnonymity(). For an anonymous user it shows a prompt and resets
     * preferences to user id "0000", role anonymity and logged out, but leaves the local tables
     * alone. Otherwise it calls updateDao, deletes all rows through the fourteen table helpers,
     * applies the same preference reset, and then syncs the role.
     */
    public static void saveDate(){
        if (RoleCheckUtil.isAnonymity()){
            ToastUtil.show("请先登录");
            SPUtil.putString(KeyUtil.user_id, "0000");
            SPUtil.putString(KeyUtil.role, "anonymity");
            SPUtil.putBoolean(KeyUtil.isLogin, false);
            PrivacyShowUtil.removeAllData();
        }else {
            // Runs before the table helpers delete their rows.
            GreenDaoHelper.getInstance().updateDao(BaseApplication.getInstance() ,BaseApplication.getInstance().getDaoSession(), "aiyanoteText");

            ContactManagementUtils.getInstance().deleteAll();
            CrewUtils.getInstance().deleteAll();
            OperatingRecordUntils.getInstance().deleteAll();//全部删除
            RecycleNoteUntils.getInstance().deleteAll();
            DraftNoteUtils.getInstance().deleteAll();
            OrdinaryUntils.getInstance().deleteAll();
            StandByUntils.getInstance().deleteAll();
            StandByChildUntils.getInstance().deleteAll();
            RemindUntils.getInstance().deleteAll();
            RemindChildUntils.getInstance().deleteAll();
            TimeLineUntils.getInstance().deleteAll();
            TimeLineChildUntils.getInstance().deleteAll();
            FolderBeanUntils.getInstance().deleteAll();
            NoteWithinFolderBeanUntils.getInstance().deleteAll();
            // The same reset as the anonymous branch, done after the tables are emptied.
            SPUtil.putString(KeyUtil.user_id, "0000");
            SPUtil.putString(KeyUtil.role, "anonymity");
            SPUtil.putBoolean(KeyUtil.isLogin, false);
            PrivacyShowUtil.removeAllData();
            // Both outcomes do the same work: reload the UserMessageBean, update the node
            // selection and post select_note_team_change. Listeners therefore refresh whether or
            // not the role sync succeeds.
            UserMessageHelper.getInstance().SyncRole(new CommonCallBack() {
                @Override
                public void onSuccess() {
                    UserMessageBean messageBean = UserMessageHelper.getInstance().getUserMessageBean();
                    ModelHelper.getInstance().setNodeSelect(messageBean);
                    Event event = new Event();
                    event.setWhat("select_note_team_change");
                    event.setAction("");
                    EventBus.getDefault().post(event);
                }
                @Override
                public void onFailed(String msg) {
                    UserMessageBean messageBean = UserMessageHelper.getInstance().getUserMessageBean();
                    ModelHelper.getInstance().setNodeSelect(messageBean);
                    Event event = new Event();
                    event.setWhat("select_note_team_change");
                    event.setAction("");
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    /**
     * Success codes here are OperationSuccess, DeviceOutdated, LoginOtherDevice, NoteNotFound,
     * OnlyForVip, NotVip and TeamVipExpired. Unlike okhttpPost, OnlyForVip counts as success.
     * ParamError, Canceled and unknown codes go to onFailed with result.getMsg().
     */
    public void post(PostRequest request, ModelCallBack callBack) {
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())){
            callBack.onNetError("未检测到网络连接,请检查网络正常后再进行操作。");
            return;
        }
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onFailed(e.getMessage());
            }

            @Override
            public void onSuccess(String responseResult) {
                // A body that StringUtils.isNull rejects is reported as a parse failure without
                // attempting to parse it.
                if (StringUtils.isNull(responseResult)){
                    callBack.onFailed("响应数据解析失败");
                    return;
                }
                ResponseResult result;
                try {
                    // Turning a JSONException into null lets a malformed body and a body that
                    // parses to null share the single failure branch below.
                    result = JSON.parseObject(responseResult, ResponseResult.class);
                } catch (JSONException e) {
                    result = null;
                }
                if (result == null) {
                    callBack.onFailed("响应数据解析失败");
                }else if (result.isOperationSuccess()) {
                    callBack.onSuccess(result);
                }else if ("DeviceOutdated".equals(result.getCode())){
                    callBack.onSuccess(result);
                }else if ("LoginOtherDevice".equals(result.getCode())){
                    callBack.onSuccess(result);
                }else if ("NoteNotFound".equals(result.getCode())){
                    callBack.onSuccess(result);
                }else if ("OnlyForVip".equals(result.getCode())){
                    callBack.onSuccess(result);
                }else if ("ParamError".equals(result.getCode())){
                    callBack.onFailed(result.getMsg());
                }else if ("NotVip".equals(result.getCode())){
                    callBack.onSuccess(result);
                }else if ("Canceled".equals(result.getCode())) {
                    callBack.onFailed(result.getMsg());
                }else if ("SessionExpired".equals(result.getCode())) {
                    Error(result.getMsg());
                }else if ("TeamVipExpired".equals(result.getCode())) {
                    callBack.onSuccess(result);
                }else {
                    callBack.onFailed(result.getMsg());
                }
            }
    });

    }

    /**
     * Uses the same success codes as okhttpGet, but OnlyForVip, ParamError, Canceled and unknown
     * codes are reported through onFailed with the parsed msg.
     */
    public void get(GetRequest request, ModelCallBack callBack) {
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())){
            callBack.onNetError("未检测到网络连接,请检查网络正常后再进行操作。");
            return;
        }
        request.execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    callBack.onFailed(e.getMessage());
                }
                @Override
                public void onSuccess(String responseResult) {
                    // An empty or null body goes to the parse-failure message before JSON parsing
                    // is attempted.
                    if (StringUtils.isNull(responseResult)){
                        callBack.onFailed("响应数据解析失败");
                        return;
                    }

                    ResponseResult result;
                    try {
                        result = JSON.parseObject(responseResult, ResponseResult.class);
                    } catch (JSONException e) {
                        result = null;
                    }
                    if (result == null) {
                        callBack.onFailed("响应数据解析失败");
                    }else if (result.isOperationSuccess()) {
                        callBack.onSuccess(result);
                    }else if ("LoginOtherDevice".equals(result.getCode())){
                        callBack.onSuccess(result);
                    }else if ("FolderNotFound".equals(result.getCode())){
                        callBack.onSuccess(result);
                    }else if ("NoteNotFound".equals(result.getCode())){
                        callBack.onSuccess(result);
                    }else if ("ChunkNotFound".equals(result.getCode())){
                        callBack.onSuccess(result);
                    }else if ("OnlyForVip".equals(result.getCode())){
                        callBack.onFailed(result.getMsg());
                    }else if ("ParamError".equals(result.getCode())){
                        callBack.onFailed(result.getMsg());
                    }else if ("Canceled".equals(result.getCode())){
                        callBack.onFailed(result.getMsg());
                    }else if ("SessionExpired".equals(result.getCode())){
                        Error(result.getMsg());
                    }else if ("NoteNotShared".equals(result.getCode())){
                        callBack.onSuccess(result);
                    }else {
                        callBack.onFailed(result.getMsg());
                    }

                }
            });

    }


    /** 拼接签名请求*/
    public GetRequest getAssembleSignatureRequest(String url, boolean isSignature, boolean isSyncRole, String sessionId) {
        // LinkedHashMap keeps insertion order, so the signature list is always url, SessionId,
        // Timestamp, Nonce, in the same order as the headers. Reordering the puts changes the
        // signature. When isSignature is false, the request carries only the url and no headers.
        Map<String,Object> params = new LinkedHashMap<>();
        GetRequest request = EasyHttp.get(url);//请求方式，请求url
        List<String> signature = new ArrayList<>();
        signature.add(url);
        if (isSignature){
            if (isSyncRole){
                // With isSyncRole the SessionId header carries the given sessionId. Otherwise it is
                // read from stored preferences.
                params.put("SessionId",sessionId);
            }else{
                params.put("SessionId",SPUtil.getString(KeyUtil.session_id));
            }
            // Unix time in whole seconds: for example, 1700000000123 ms becomes "1700000000".
            params.put("Timestamp",String.valueOf(System.currentTimeMillis()/1000));
            // A fresh 64-character nonce for each request.
            params.put("Nonce",Util.getRandomString(64));//64位

            // Only String and Integer values are added. A null SessionId read from preferences
            // fails both instanceof checks, so it is left out of both the headers and the
            // signature list.
            for (Map.Entry<String,Object> entry : params.entrySet()){
                String name = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String){
                    signature.add((String)value);
                    request.headers(name,(String)value);
                }else {
                    if (value instanceof Integer){
                        signature.add(value+"");
                        request.headers(name,value+"");
                    }
                }

            }
            // Computed over the complete ordered list, so the url and each header value above all
            // affect the result.
            request.headers("Signature", Util.getSignatrue(signature));
        }
        return request;
    }

    /** 拼接签名请求*/
    public PostRequest postAssembleSignatureRequest(String url, String requestBody, boolean isSignature, boolean isSyncRole, String sessionId) {
        // Builds the same three headers as the GET builder, then appends the body as the last
        // signature element. For example, url plus three header values plus a body gives five
        // items.
        PostRequest request = EasyHttp.post(url);//请求方式，请求url
        List<String> signature = new ArrayList<>();
        Map<String,Object> params = new LinkedHashMap<>();
        signature.add(url);
        if (isSignature){
            if (isSyncRole){
                params.put("SessionId", sessionId);
            }else {
                params.put("SessionId", SPUtil.getString(KeyUtil.session_id));
            }
            params.put("Timestamp",String.valueOf(System.currentTimeMillis()/1000));
            params.put("Nonce",Util.getRandomString(64));

            for (Map.Entry<String,Object> entry : params.entrySet()){
                String name = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String){
                    signature.add((String)value);
                    request.headers(name,(String)value);
                }else {
                    if (value instanceof Integer){
                        signature.add(value+"");
                        request.headers(name,value+"");
                    }
                }

            }

            // A null or empty body is left out of the signature list, which then has four items
            // instead of five.
            if (!TextUtils.isEmpty(requestBody) && !requestBody.equals("")){
                signature.add(requestBody);
            }
            request.headers("Signature", Util.getSignatrue(signature));
        }
        // The JSON body is attached whether or not isSignature is set, so an unsigned POST still
        // sends its payload.
        request.upJson(requestBody);
        return request;
    }
}

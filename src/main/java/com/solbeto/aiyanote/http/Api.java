/*
 * Builds signed HTTP requests for the note service and returns them unsent, as EasyHttp
 * GetRequest, PostRequest, PutRequest or DeleteRequest objects that the caller configures and
 * executes. Each builder first stamps the shared Timestamp field with the current time in seconds
 * and draws a fresh Nonce. It then puts five values into a list in a fixed order: the request URL
 * with its query string, the stored session id, the timestamp, the nonce and, when there is one,
 * the JSON body. Util.getSignatrue turns that list into the Signature header, and the same values
 * go out as the SessionId, Nonce and Timestamp headers. Bodies are built with fastjson from note,
 * chunk, folder, share and device beans, and a few builders first read local database helpers or
 * JPush.
 */
package com.solbeto.aiyanote.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.Urls;
import com.solbeto.aiyanote.bean.DeviceBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.StandyBySortBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.untils.AppUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.request.PutRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;

import static com.solbeto.aiyanote.key.KeyUtil.session_id;
import static com.solbeto.aiyanote.key.KeyUtil.user_id;

/**
 * Holds no per-request configuration; every public method is an independent builder reached
 * through getSingleton, and the only state kept between calls is the Timestamp field.
 */
public class Api {


    /**
     * JSON content type with a UTF-8 charset, parsed once by OkHttp's MediaType.parse and public
     * so other code can reuse it; the builders below send their bodies through upJson with a
     * prebuilt string.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Unix time in whole seconds as a decimal string. Each builder assigns it at its start and
     * reads it back twice in the same call, once for the signed list and once for the Timestamp
     * header, so both always carry the value that call assigned.
     */
    private String Timestamp;

    /**
     * Lazily created single instance; volatile so a thread that reads it outside the lock in
     * getSingleton sees a fully constructed Api once another thread has stored it.
     */
    private volatile static Api api;

    /**
     * Private and empty, so getSingleton is the only way to get an instance.
     */
    private Api() {

    }



    /**
     * Double-checked locking: the common path after first use is a single volatile read with no
     * lock, and the lock is taken only while the instance is still null.
     */
    public static Api getSingleton() {

        // Unlocked first check; once the instance exists, every later caller returns here without
        // synchronizing.
        if (api == null) {
            synchronized (Api.class) {
                // Second check inside the class lock: two threads that both saw null at the outer
                // check would otherwise each construct an Api, and the later one would overwrite
                // the first.
                if (api == null) {
                    api = new Api();
                }
            }
        }
        return api;
    }

    //普通模式下的同步全部事项
    public GetRequest SyncOrDianary(String timestamp) {

        // Signed GET for incremental sync of ordinary notes: the caller's last-sync marker goes
        // into the query string as update_at. This method shows the pattern the rest of the class
        // repeats. The exact URL string that is requested is also the first element signed, so
        // query parameters must be appended before toString is taken for signing, and nothing may
        // change the URL after signing.
        String Nonce;
        // Milliseconds are divided by 1000 with integer division, so the fractional second is
        // dropped; e.g. 1234567890123 ms becomes the string "1234567890". The field is written
        // here and read twice below in this same call.
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // A new value per request from Util.getRandomString with argument 64. It is kept in a
        // local and reused for both the signed list and the Nonce header, because calling the
        // generator twice would give two different values.
        Nonce = Util.getRandomString(64);

        // buildUpon copies the parsed base URL into a builder, so appending parameters does not
        // touch the Urls constant.
        Uri.Builder builderUri = Uri.parse(Urls.common_notes).buildUpon();
        // Uri.Builder percent-encodes the value, so the signed string is the encoded form; e.g. a
        // marker "0" gives the base URL followed by ?update_at=0 in both the signed list and the
        // request.
        builderUri.appendQueryParameter("update_at", timestamp);

        // The list order is the signing contract: URL, session id, timestamp, nonce, and then the
        // body when one exists. Swapping two entries or adding one changes the signature even
        // though every value is the same.
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        // The session id comes from SPUtil storage under the session_id key; it is read again for
        // the header below, so both reads see whatever is stored at build time.
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        // Util.getSignatrue gets the four values in order; its output is sent only as the
        // Signature header and is not kept.
        String sign = Util.getSignatrue(platformVersion);


        // The same builder string is requested that was signed, so the Signature header matches
        // the real URL including its encoded query.
        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //获取单条便签
    public GetRequest GetCommomNote(String note_id) {

        // Signed GET that fetches one ordinary note by id. note_id is the only query parameter, so
        // the signed and requested URL is the common_note base followed by ?note_id=<id>; e.g. id
        // "n1" gives ...?note_id=n1.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        // Urls.common_note is also the POST target of the create builder and the PUT target of the
        // full ordinary update; only the HTTP verb and the query tell these apart.
        String url = Urls.common_note;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //新增普通事项
    public PostRequest CreateOrDianary(OrdinaryBean ordinaryBean) {

        // Signed POST that creates an ordinary note from a bean. The JSON body is built once,
        // turned into a string, and that one string is both signed and uploaded, so the Signature
        // header describes exactly the bytes sent.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        // title, content, top, privacy, theme and custom_theme are copied from the bean's getters
        // as they are; no value is checked or converted here.
        object.put("title", ordinaryBean.getTitle());
        object.put("content", ordinaryBean.getContent());
        object.put("top", ordinaryBean.getTop());
        object.put("privacy", ordinaryBean.getPrivacy());
        object.put("theme", ordinaryBean.getTheme());
        object.put("custom_theme", ordinaryBean.getCustom_theme());
        // The custom colour and style go in only when Util.isLocal rejects the custom_theme value
        // and that value equals "on"; e.g. "off" leaves both keys out. isLocal runs first, so
        // equals is not reached when isLocal accepts the value.
        if (!Util.isLocal(ordinaryBean.getCustom_theme()) && ordinaryBean.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
            object.put("custom_style", ordinaryBean.getCustom_style());
        }
        // local_at is sent on create and again on the full update builder.
        object.put("local_at", ordinaryBean.getLocal_at());

        // Serialised once, because the same string must be both signed and uploaded; building it
        // twice could give a different string.
        String contentJson = object.toString();


        List<String> platformVersion = new ArrayList<>();

        // A POST without a query string signs the bare Urls.common_note, with the body string as
        // the fifth element.
        platformVersion.add(Urls.common_note);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.common_note)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //修改普通事项
    public PutRequest ChangOrdinary(String noteid, String content) {

        // Signed PUT that replaces only the body text of an ordinary note: note_id goes in the
        // query string and the body is {"content": ...}. The signed list has five entries here:
        // URL with query, session, timestamp, nonce, body.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.common_note_content;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", noteid);

        JSONObject object = new JSONObject();
        // Only the content key is sent; title, theme and flags need their own builders or the full
        // update builder.
        object.put("content", content);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //普通事项置顶接口
    public PutRequest NoteToping(String noteid, String top) {

        // Signed PUT that sets an ordinary note's pin flag: note_id in the query, {"top": top} in
        // the body. top is a string and is passed through as the caller gave it.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.common_note_top;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", noteid);

        JSONObject object = new JSONObject();
        object.put("top", top);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //修改vip便签可见性接口
    public PutRequest NotePrivate(String note_id, String privacy) {
        // Signed PUT that sets an ordinary note's privacy value: note_id in the query string,
        // {"privacy": privacy} as the signed and uploaded body.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.common_note_privacy;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        object.put("privacy", privacy);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //外部删除便签的接口
    public DeleteRequest NoteDelete(String note_id) {

        // Signed DELETE of an ordinary note through the common_note_delete URL with note_id in the
        // query. There is no body, so only four values are signed.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.common_note_delete;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //普通便签修改为团队便签的接口
    public PutRequest NoteTeam(String note_id) {
        // Signed PUT with no body that converts an ordinary note into a team note; the note is
        // named only by the note_id query parameter, and four values are signed.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.common_note_team;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);


        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);


        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //同步普通便签标题接口
    public PutRequest NoteName(String note_id, String title) {
        // Signed PUT that renames an ordinary note: note_id in the query string, {"title": title}
        // as body. The body string is kept in nameJson and used for both signing and upJson.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.common_note_title;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        object.put("title", title);
        String nameJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(nameJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(nameJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //创建时间轴便签
    public PostRequest TimeLineNote(TimeLineBean timeLineBean, List<TimeLineModeBean> data) {

        // Signed POST that creates a timeline note together with its first chunks. Note-level
        // fields come from the bean, and the chunk list is turned by
        // ConversionBean.TimeLineConversion into the chunks value before the body is serialised
        // and signed.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();
        object.put("title", timeLineBean.getTitle());
        object.put("theme", timeLineBean.getTheme());
        object.put("privacy", timeLineBean.getPrivacy());
        object.put("top", timeLineBean.getTop());
        object.put("custom_theme", timeLineBean.getCustom_theme());
        // Same custom-theme rule as the other builders: colour and style are included only when
        // Util.isLocal rejects custom_theme and it equals "on".
        if (!Util.isLocal(timeLineBean.getCustom_theme()) && timeLineBean.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", timeLineBean.getCustom_bg_color());
            object.put("custom_style", timeLineBean.getCustom_style());
        }
        // data is passed to the converter without a null check here; whatever the converter
        // returns is stored under chunks.
        object.put("chunks", ConversionBean.TimeLineConversion(data));

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        // POST with no query, so the bare timeline_note URL is signed, followed later by the body
        // string.
        platformVersion.add(Urls.timeline_note);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.timeline_note)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //时间轴便签置顶接口
    public PutRequest TimeLineToping(String noteid, String top) {
        // Signed PUT that sets a timeline note's pin flag, with note_id in the query and {"top":
        // top} as body.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.timeline_note_top;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", noteid);


        JSONObject object = new JSONObject();
        object.put("top", top);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);


    }

    //时间轴便签删除接口
    public DeleteRequest TimeLineDelete(String note_id) {
        // Signed DELETE of a timeline note. It targets Urls.timeline_note, the same base as the
        // create POST, with note_id added as a query parameter; the verb alone separates delete
        // from create. No body, four signed values.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.timeline_note;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //修改时间轴便签可见性
    public PutRequest TimeLinePrivate(String note_id, String privacy) {

        // Signed PUT that sets a timeline note's privacy value: note_id in the query and
        // {"privacy": privacy} as body.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.timeline_note_privacy;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        object.put("privacy", privacy);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //时间轴修改主题
    public PutRequest TimeLineTheme(TimeLineBean beanTimeLine) {

        // Signed PUT that changes a timeline note's theme. The note id comes from the bean and
        // goes into the query string; the body carries theme and custom_theme, plus colour and
        // style only when custom_theme is "on" and accepted by Util.isLocal's check.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.timeline_note_theme;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", beanTimeLine.getNote_id());

        JSONObject object = new JSONObject();
        object.put("theme", beanTimeLine.getTheme());
        object.put("custom_theme", beanTimeLine.getCustom_theme());
        if (!Util.isLocal(beanTimeLine.getCustom_theme()) && beanTimeLine.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", beanTimeLine.getCustom_bg_color());
            object.put("custom_style", beanTimeLine.getCustom_style());
        }
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);


    }

    //时间轴修改标题接口
    public PutRequest TimeLineName(String note_id, String title) {
        // Signed PUT that renames a timeline note: note_id in the query, {"title": title} as body.
        // The signing list is created before the body, but entries are still added in the standard
        // order.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.timeline_note_title;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();
        JSONObject object = new JSONObject();
        object.put("title", title);

        String nameJson = object.toString();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(nameJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(nameJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //新增时间轴事项
    public PostRequest TimeLineChunk(TimeLineModeBean timeLineModeBean, String note_id) {

        // Signed POST that adds one chunk to an existing timeline note. The parent note_id goes in
        // the body, not the query, so the bare timeline_chunk URL is signed. Every reminder field
        // is copied unconditionally, so the server receives the year-to-minute fields and both
        // channel flags whatever their values.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("note_id", note_id);
        object.put("content", timeLineModeBean.getContent());

        object.put("remind_sms", timeLineModeBean.getRemind_sms());
        object.put("remind_popup", timeLineModeBean.getRemind_popup());

        object.put("remind_year", timeLineModeBean.getRemind_year());
        object.put("remind_month", timeLineModeBean.getRemind_month());
        object.put("remind_day", timeLineModeBean.getRemind_day());
        object.put("remind_hour", timeLineModeBean.getRemind_hour());
        object.put("remind_minute", timeLineModeBean.getRemind_minute());
        // remind_user_ids is taken from the bean as it is; unlike the remind and move builders,
        // there is no fallback to the stored user id when it is empty.
        object.put("remind_user_ids", timeLineModeBean.getRemind_user_ids());

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.timeline_chunk);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.timeline_chunk)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //修改时间轴事项
    public PutRequest TimeLineUpdate(TimeLineModeBean timeLineModeBean) {

        // Signed PUT that updates one timeline chunk, addressed by chunk_id in the query string.
        // The body has the same reminder fields as the create builder but no note_id, because the
        // chunk id already names the target.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.timeline_chunk;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("chunk_id", timeLineModeBean.getChunk_id());

        JSONObject object = new JSONObject();

        object.put("content", timeLineModeBean.getContent());

        object.put("remind_sms", timeLineModeBean.getRemind_sms());
        object.put("remind_popup", timeLineModeBean.getRemind_popup());

        object.put("remind_year", timeLineModeBean.getRemind_year());
        object.put("remind_month", timeLineModeBean.getRemind_month());
        object.put("remind_day", timeLineModeBean.getRemind_day());
        object.put("remind_hour", timeLineModeBean.getRemind_hour());
        object.put("remind_minute", timeLineModeBean.getRemind_minute());
        object.put("remind_user_ids", timeLineModeBean.getRemind_user_ids());

        String contentJson = object.toString();

        // Logs the exact body string that is about to be signed and sent.
        LogUtil.i("修改的数据====" + contentJson);


        List<String> platformVersion = new ArrayList<>();


        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //新增提醒便签
    public PostRequest RemindNote(RemindBean remindBean, List<RemindChildBean> data) {


        // Signed POST that creates a reminder note with its initial chunks. It mirrors the
        // timeline create: note-level fields plus a chunks value produced by
        // ConversionBean.RemindConversion from the child list, signed against the bare remind_note
        // URL.
        String Nonce;


        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();
        object.put("title", remindBean.getTitle());
        object.put("theme", remindBean.getTheme());
        object.put("privacy", remindBean.getPrivacy());
        object.put("top", remindBean.getTop());
        object.put("custom_theme", remindBean.getCustom_theme());
        // Custom colour and style are included only when custom_theme is accepted by
        // Util.isLocal's check and equals "on".
        if (!Util.isLocal(remindBean.getCustom_theme()) && remindBean.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", remindBean.getCustom_bg_color());
            object.put("custom_style", remindBean.getCustom_style());
        }
        object.put("chunks", ConversionBean.RemindConversion(data));

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.remind_note);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.remind_note)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //新增提醒便签的事项
    public PostRequest RemindChunk(RemindChildBean remindChildBean, String note_id) {

        // Signed POST that adds one reminder chunk to a note. Which scheduling fields are sent
        // depends on remind_pattern, and only when at least one reminder channel is "on"; sort,
        // top and remind_user_ids are always sent.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("note_id", note_id);
        jsonObject.put("content", remindChildBean.getContent());
        jsonObject.put("remind_pattern", remindChildBean.getRemind_pattern());
        jsonObject.put("remind_sms", remindChildBean.getRemind_sms());
        jsonObject.put("remind_popup", remindChildBean.getRemind_popup());


        // Both getRemind_popup and getRemind_sms must be non-null, or equals throws. When neither
        // is "on", the body carries no date or time fields at all, only content, pattern, the two
        // flags, sort, top and user ids.
        if (remindChildBean.getRemind_popup().equals("on") || remindChildBean.getRemind_sms().equals("on")) {
            // A Java switch on a null String throws NullPointerException, so remind_pattern must
            // be set whenever a channel is on. A pattern not listed below adds no time fields.
            switch (remindChildBean.getRemind_pattern()) {
                // A one-off reminder needs the full date and time: year, month, day, hour and
                // minute.
                case "once":
                    jsonObject.put("remind_year", remindChildBean.getRemind_year());
                    jsonObject.put("remind_month", remindChildBean.getRemind_month());
                    jsonObject.put("remind_day", remindChildBean.getRemind_day());
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    break;
                // Daily repeats need only the time of day.
                case "every_day":
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    break;
                // Weekly repeats add remind_days_of_week to the time of day; the format of that
                // value is passed through from the bean unchanged.
                case "every_week":
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    jsonObject.put("remind_days_of_week", remindChildBean.getRemind_days_of_week());
                    break;
                // Monthly repeats add remind_days_of_month to the hour and minute.
                case "every_month":
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    jsonObject.put("remind_days_of_month", remindChildBean.getRemind_days_of_month());
                    break;
                // Solar and lunar yearly patterns send the same four fields, month, day, hour and
                // minute; the calendar is told apart only by the remind_pattern value sent above.
                case "every_solar_year":
                    jsonObject.put("remind_month", remindChildBean.getRemind_month());
                    jsonObject.put("remind_day", remindChildBean.getRemind_day());
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    break;
                case "every_lunar_year":
                    jsonObject.put("remind_month", remindChildBean.getRemind_month());
                    jsonObject.put("remind_day", remindChildBean.getRemind_day());
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    break;
                // The loop pattern sends a from/to window in hours and minutes, an interval and
                // days of the week, and no single hour or minute.
                case "loop":
                    jsonObject.put("remind_hour_from", remindChildBean.getRemind_hour_from());
                    jsonObject.put("remind_hour_to", remindChildBean.getRemind_hour_to());
                    jsonObject.put("remind_minute_from", remindChildBean.getRemind_minute_from());
                    jsonObject.put("remind_minute_to", remindChildBean.getRemind_minute_to());
                    jsonObject.put("remind_interval", remindChildBean.getRemind_interval());
                    jsonObject.put("remind_days_of_week", remindChildBean.getRemind_days_of_week());
                    break;

            }
        }
        // sort and top are sent whatever the pattern or channel state.
        jsonObject.put("sort", remindChildBean.getSort());
        jsonObject.put("top", remindChildBean.getTop());

        // Falls back to the signed-in user when the bean has no recipients: a null or empty bean
        // value (TextUtils.isEmpty) yields the stored user id, unless Util.isLocal accepts that
        // stored value or it equals "0000", in which case an empty string is sent. E.g. bean ""
        // with stored id "42" sends "42"; bean "7,9" sends "7,9" whatever is stored.
        jsonObject.put("remind_user_ids", TextUtils.isEmpty(remindChildBean.getRemind_user_ids()) ?
                Util.isLocal(SPUtil.getString(user_id)) ? "" : (SPUtil.getString(user_id).equals("0000") ? "" : SPUtil.getString(user_id))
                : remindChildBean.getRemind_user_ids()); //   重复提醒需要提醒的人
        String contentJson = jsonObject.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.remind_chunk);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.remind_chunk)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }


    //修改提醒便签的事项
    public PutRequest RemindUpdate(RemindChildBean remindChildBean) {
        // Signed PUT that updates one reminder chunk, addressed by chunk_id in the query string.
        // The pattern switch matches the create builder, but here top, sort and remind_user_ids
        // are also sent only when a channel is on.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_chunk;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("chunk_id", remindChildBean.getChunk_id());

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("content", remindChildBean.getContent());
        jsonObject.put("remind_pattern", remindChildBean.getRemind_pattern());
        jsonObject.put("remind_sms", remindChildBean.getRemind_sms());
        jsonObject.put("remind_popup", remindChildBean.getRemind_popup());

        // With both popup and sms off, the body is just content, remind_pattern, remind_sms and
        // remind_popup; the same non-null requirement on both flags applies as on create.
        if (remindChildBean.getRemind_popup().equals("on") || remindChildBean.getRemind_sms().equals("on")) {
            // A null remind_pattern throws here, as in the create builder; unlisted patterns add
            // no time fields.
            switch (remindChildBean.getRemind_pattern()) {
                case "once":
                    jsonObject.put("remind_year", remindChildBean.getRemind_year());
                    jsonObject.put("remind_month", remindChildBean.getRemind_month());
                    jsonObject.put("remind_day", remindChildBean.getRemind_day());
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    break;
                case "every_day":
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());

                    break;
                case "every_week":
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    jsonObject.put("remind_days_of_week", remindChildBean.getRemind_days_of_week());
                    break;
                case "every_month":
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    jsonObject.put("remind_days_of_month", remindChildBean.getRemind_days_of_month());

                    break;
                case "every_solar_year":
                    jsonObject.put("remind_month", remindChildBean.getRemind_month());
                    jsonObject.put("remind_day", remindChildBean.getRemind_day());
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());

                    break;
                case "every_lunar_year":
                    jsonObject.put("remind_month", remindChildBean.getRemind_month());
                    jsonObject.put("remind_day", remindChildBean.getRemind_day());
                    jsonObject.put("remind_hour", remindChildBean.getRemind_hour());
                    jsonObject.put("remind_minute", remindChildBean.getRemind_minute());
                    break;
                // Loop reminders send a window (hour and minute from/to), an interval and weekdays
                // in place of a single time.
                case "loop":
                    jsonObject.put("remind_hour_from", remindChildBean.getRemind_hour_from());
                    jsonObject.put("remind_hour_to", remindChildBean.getRemind_hour_to());
                    jsonObject.put("remind_minute_from", remindChildBean.getRemind_minute_from());
                    jsonObject.put("remind_minute_to", remindChildBean.getRemind_minute_to());
                    jsonObject.put("remind_interval", remindChildBean.getRemind_interval());
                    jsonObject.put("remind_days_of_week", remindChildBean.getRemind_days_of_week());
                    break;
            }


            // These three keys sit inside the channel check, so an update that turns both channels
            // off sends neither top, sort nor recipients.
            jsonObject.put("top", remindChildBean.getTop());
            jsonObject.put("sort", remindChildBean.getSort());
            // Same recipient fallback as on create: a null or empty bean value becomes the stored
            // user id, or "" when Util.isLocal accepts the stored id or it is "0000".
            jsonObject.put("remind_user_ids", TextUtils.isEmpty(remindChildBean.getRemind_user_ids()) ?
                    Util.isLocal(SPUtil.getString(user_id)) ? "" : (SPUtil.getString(user_id).equals("0000") ? "" : SPUtil.getString(user_id))
                    : remindChildBean.getRemind_user_ids()); //   创建提醒便签事项的人

        }
        String contentJson = jsonObject.toString();

        List<String> platformVersion = new ArrayList<>();


        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //修改提醒便签主题接口
    public PutRequest RemindTheme(RemindBean remindBean) {

        // Signed PUT that changes a reminder note's theme: note id from the bean in the query
        // string; body holds theme, custom_theme and, when custom_theme is "on" and accepted by
        // Util.isLocal's check, the custom colour and style.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_note_theme;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", remindBean.getNote_id());

        JSONObject object = new JSONObject();
        object.put("theme", remindBean.getTheme());
        object.put("custom_theme", remindBean.getCustom_theme());
        if (!Util.isLocal(remindBean.getCustom_theme()) && remindBean.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", remindBean.getCustom_bg_color());
            object.put("custom_style", remindBean.getCustom_style());
        }
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //修改提醒便签标题
    public PutRequest RemindName(String note_id, String title) {
        // Signed PUT that renames a reminder note: note_id in the query string and {"title":
        // title} as the signed body.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_note_title;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();
        JSONObject object = new JSONObject();
        object.put("title", title);

        String nameJson = object.toString();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(nameJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(nameJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //转换提醒便签为vip可见性接口
    public PutRequest RemindPrivate(String note_id, String privacy) {

        // Signed PUT that sets a reminder note's privacy value: note_id in the query, {"privacy":
        // privacy} as body.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_note_privacy;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        object.put("privacy", privacy);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //便签置顶接口
    public PutRequest RemindToping(String noteid, String top) {

        // Signed PUT that sets a reminder note's pin flag: note_id in the query, {"top": top} as
        // body, against Urls.remind_note_top.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_note_top;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", noteid);

        JSONObject object = new JSONObject();
        object.put("top", top);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);


    }

    //删除提醒便签
    public DeleteRequest RemindDelete(String note_id) {
        // Signed DELETE of a reminder note. It uses Urls.remind_note, the base the create POST
        // also uses, with note_id in the query. No body, four signed values.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_note;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }


    //提醒便签的事项置顶
    public PutRequest RemindBlockToping(String chunk_id, String top) {
        // Signed PUT that pins or unpins a single reminder chunk: chunk_id, not note_id, goes in
        // the query string, and {"top": top} is the body.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_chunk_top;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        JSONObject object = new JSONObject();
        object.put("top", top);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);


    }

    //删除事项接口
    public DeleteRequest RemindBlockDelete(String chunk_id) {

        // Signed DELETE of one reminder chunk on Urls.remind_chunk with chunk_id in the query. The
        // same base serves the chunk create POST and update PUT, so the verb and query pick the
        // action.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_chunk;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //同步提醒便签排序接口
    public PutRequest RemindSort(String note_id,List<StandyBySortBean> data) {
        // Signed PUT that sends a new chunk order for one reminder note: note_id in the query, and
        // a chunks array of {chunk_id, sort} pairs in the body.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_note_chunk_sorts;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Walks the list by index and copies only chunk_id and sort; top and other fields of the
        // sort bean are not sent from this builder.
        for (int i = 0; i < data.size(); i++) {
            // Null entries are skipped, so the array can be shorter than data; e.g. [A, null, B]
            // sends two objects. An empty list sends {"chunks":[]}.
            if (data.get(i) != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("chunk_id", data.get(i).getChunk_id());
                jsonObject.put("sort", data.get(i).getSort());
                jsonArray.add(jsonObject);
            }
        }
        object.put("chunks", jsonArray);

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }



    //同步团队外部添加的提醒便签
    public GetRequest SyncRemind(String timestamp) {

        // Signed GET for incremental sync of reminder notes changed since the given marker, which
        // goes into the query string as update_at on Urls.remind_notes.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.remind_notes).buildUpon();
        builderUri.appendQueryParameter("update_at", timestamp);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //同步团队外部添加的提醒便签的项目
    public GetRequest SyncRemindBolck(String timestamp) {

        // Signed GET for incremental sync of reminder chunks: the same update_at marker pattern,
        // against Urls.remind_chunks.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.remind_chunks).buildUpon();
        builderUri.appendQueryParameter("update_at", timestamp);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }




    //同步团队外部添加的时间轴便签
    public GetRequest SyncTimeLine(String timestamp) {

        // Signed GET for incremental sync of timeline notes since update_at, against
        // Urls.timeline_notes.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.timeline_notes).buildUpon();
        builderUri.appendQueryParameter("update_at", timestamp);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //同步团队外部添加的时间轴便签的项目
    public GetRequest SyncTimeLineBolck(String timestamp) {

        // Signed GET for incremental sync of timeline chunks since update_at, against
        // Urls.timeline_chunks.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.timeline_chunks).buildUpon();
        builderUri.appendQueryParameter("update_at", timestamp);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }



    //获取特定团队的邀请码
    public GetRequest GetTeamCode(String team_id) {

        // Signed GET of a team's invite code with team_id as the only query parameter.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        Uri.Builder builderUri = Uri.parse(Urls.team_code).buildUpon();
        builderUri.appendQueryParameter("team_id", team_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //重置特定团队的邀请码
    public PostRequest ResetTeamCode(String team_id) {
        // Signed POST that asks for a new invite code. The team is named in the query string, not
        // the body, and with no body only four values are signed: URL with query, session,
        // timestamp, nonce.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        Uri.Builder builderUri = Uri.parse(Urls.reset_team_code).buildUpon();
        builderUri.appendQueryParameter("team_id", team_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //获取特定团队的全部成员
    public GetRequest GetTeamCrews(String team_id) {
        // Signed GET of a team's members on Urls.crews with team_id in the query. The lowercase
        // getTeamCrews further down uses a different URL and also sends order_by.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        Uri.Builder builderUri = Uri.parse(Urls.crews).buildUpon();
        builderUri.appendQueryParameter("team_id", team_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //删除团队成员接口
    public DeleteRequest DeleteTeamCrews(String crew_id) {
        // Signed DELETE of one team member on Urls.crew, addressed by crew_id in the query; no
        // body.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        Uri.Builder builderUri = Uri.parse(Urls.crew).buildUpon();
        builderUri.appendQueryParameter("crew_id", crew_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //加入团队接口
    public PostRequest JoinTeamCrews(String team_code) {
        // Signed POST that joins a team by invite code. The code travels in the body as team_code,
        // so the bare join_team URL is signed with the body as fifth element.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();
        object.put("team_code", team_code);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.join_team);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.join_team)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //主动退出团队接口
    public PostRequest QuitTeamCrews(String team_id) {
        // Signed POST that leaves a team: {"team_id": ...} body signed with the bare quit_team
        // URL.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();
        object.put("team_id", team_id);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.quit_team);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.quit_team)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //获取特定时间轴便签的所有清单事项
    public GetRequest GetTimeLineChunks(String note_id) {
        // Signed GET of all chunks of one timeline note, with note_id in the query on
        // Urls.timeline_note_chunks.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.timeline_note_chunks).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //时间轴便签置为团队便签的接口
    public PutRequest TimeLineTeam(String note_id) {
        // Signed PUT with no body that turns a timeline note into a team note; the note is given
        // only by the note_id query parameter.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.timeline_note_team).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //获取单个时间轴事项的所有内容
    public GetRequest GetTimeLineChunk(String chunk_id) {
        // Signed GET of one timeline chunk by chunk_id on Urls.timeline_chunk, the same base that
        // the chunk create, update and delete builders use with other verbs.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.timeline_chunk).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //获取特定便签的全部事项
    public GetRequest GetRemindChunks(String note_id) {
        // Signed GET of every chunk of one reminder note, with note_id in the query string.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.remind_note_chunks).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //提醒便签转成团队的时候
    public PutRequest RemindTeam(String note_id) {
        // Signed PUT with no body that turns a reminder note into a team note, named only by
        // note_id in the query.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.remind_note_team).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //获取单条提醒便签事项内容
    public GetRequest GetRemindChunk(String chunk_id) {

        // Signed GET of one reminder chunk by chunk_id on Urls.remind_chunk.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.remind_chunk).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //设置极光推送吧
    public PostRequest SetJpushAlias(String registration_id) {

        // Signed POST that registers the device's push registration id with the server as
        // {"registration_id": ...}; the caller supplies the id.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("registration_id", registration_id);
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.jpush_alias);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.jpush_alias)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //修改安卓提醒的铃声
    public PutRequest UpdateRing(String remind_sound) {
        // Signed PUT that stores the Android reminder sound choice as {"remind_sound": ...} on
        // Urls.android_remind_sound; no query parameters.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("remind_sound", remind_sound);

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.android_remind_sound);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(Urls.android_remind_sound)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //获取用户信息
    public GetRequest GetUserMessage() {
        // Signed GET of the current user's profile on Urls.user. With no query and no body, only
        // the bare URL, session, timestamp and nonce are signed.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);


        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.user);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);


        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(Urls.user)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //购买vip的时候校验用户名
    public PostRequest VIPVerification(String username) {
        // Signed POST that checks a username before a VIP purchase; {"username": ...} body signed
        // with the bare username_verify URL.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("username", username);

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.username_verify);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.username_verify)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //购买VIP获取二维码
    public PostRequest VIPPlace(String username, String product, String payment) {
        // Signed POST that places a VIP order with username, product and payment in the body.
        // Urls.trade is also the base the order query below uses with GET.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("username", username);
        object.put("product", product);
        object.put("payment", payment);
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.trade);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.trade)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //购买VIP的支付接口
    public PostRequest VIPPay(String trade_id) {
        // Signed POST that starts payment for an existing VIP trade, sending {"trade_id": ...} to
        // Urls.pay.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("trade_id", trade_id);

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.pay);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.pay)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //查询VIP购买状态
    public GetRequest VIPQuery(String trade_id) {
        // Signed GET of a VIP trade's state on the same Urls.trade base used to place the order,
        // told apart by the GET verb and the trade_id query parameter.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.trade).buildUpon();
        builderUri.appendQueryParameter("trade_id", trade_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //查看用户名是否存在，记得校验号码
    public PostRequest SmsVerification(String username) {
        // Signed POST that checks a username before an SMS package purchase, with {"username":
        // ...} on Urls.sms_username_verify.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("username", username);


        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.sms_username_verify);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.sms_username_verify)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //短信包下单接口
    public PostRequest SmsPlace(String username, String product, String payment) {
        // Signed POST that places an SMS package order; same body shape as the VIP order
        // (username, product, payment) but on Urls.sms_trade.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("username", username);
        object.put("product", product);
        object.put("payment", payment);

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.sms_trade);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.sms_trade)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //短信包支付接口
    public PostRequest SmsPay(String trade_id) {

        // Signed POST that starts payment for an SMS trade with {"trade_id": ...} on Urls.sms_pay.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("trade_id", trade_id);


        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.sms_pay);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.sms_pay)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //查询短信包
    public GetRequest SmsQuery(String trade_id) {

        // Signed GET of an SMS trade's state on Urls.sms_trade with trade_id in the query,
        // mirroring the VIP query builder.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.sms_trade).buildUpon();
        builderUri.appendQueryParameter("trade_id", trade_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //绑定提醒便签的手机号
    public PutRequest UpdateRemindPhone(String phonenumber, String code) {

        // Signed PUT that binds a phone number for SMS reminders, sending phonenumber and code
        // together in one body on Urls.sms_phonenumber.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("phonenumber", phonenumber);
        object.put("code", code);


        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.sms_phonenumber);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(Urls.sms_phonenumber)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //校验设备
    public PostRequest RecentlyTheLogin(String user_id) {
        // Signed POST to Urls.device_verify with the given id under the user_id key. The lowercase
        // deviceVerify further down hits the same URL but sends its argument under username.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        // The parameter shadows the static user_id key imported from KeyUtil, so this line puts
        // the caller's value, not a stored preference.
        object.put("user_id", user_id);


        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.device_verify);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.device_verify)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }



    //缓存提醒任务到服务器的接口
    public PutRequest UpdateRemindNotes(RemindBean item, List<RemindChildBean> mNewData, List<RemindChildBean> mManySortData, List<RemindChildBean> DeleteData) {

        // Signed PUT that pushes a reminder note's full local state in one request: note fields
        // plus three chunk groups, new, updated and deleted. The title is included only for a
        // personal note or when the user's team role is "team_creater"; theme, pin, top_at and
        // privacy are always sent.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        // Util.isLocal on team_id decides personal versus team. A team note whose role is rejected
        // by Util.isLocal, or is any role other than "team_creater", is sent without a title key.
        if (Util.isLocal(item.getTeam_id())) {
            object.put("title", item.getTitle());
        } else if (!Util.isLocal(item.getTeam_id())) {
            if (!Util.isLocal(item.getTeam_role())) {
                if (item.getTeam_role().equals("team_creater")) {
                    object.put("title", item.getTitle());
                }
            }
        }
        object.put("custom_theme", item.getCustom_theme());
        if (!Util.isLocal(item.getCustom_theme()) && item.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", item.getCustom_bg_color());
            object.put("custom_style", item.getCustom_style());
        }
        object.put("theme", item.getTheme());
        object.put("top", item.getTop());
        object.put("top_at", item.getTop_at());
        object.put("privacy", item.getPrivacy());
        // New and updated chunks both go through ConversionBean.RemindConversion; both lists must
        // be non-null for the converter call as written.
        object.put("new_chunks", ConversionBean.RemindConversion(mNewData));
        object.put("update_chunks", ConversionBean.RemindConversion(mManySortData));

        // The array is sized to the list, so an empty DeleteData sends an empty JSON array; a null
        // list throws here.
        String[] strings = new String[DeleteData.size()];

        // Collects only chunk ids; e.g. chunks "a" and "b" give ["a","b"]. A null chunk id leaves
        // a null slot in the array.
        for (int i = 0; i < DeleteData.size(); i++) {
            strings[i] = DeleteData.get(i).getChunk_id();
        }

        object.put("delete_chunk_ids", strings);


        String contentJson = object.toString();

        // The body is built before the URL here; the order only matters in that both exist before
        // the signed list is filled.
        String url = Urls.remind_note_hard;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", item.getNote_id());

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //缓存时间轴任务到服务器
    public PutRequest UpdateTimeLineNotes(TimeLineBean item, List<TimeLineModeBean> mNewData, List<TimeLineModeBean> mManySortData, List<TimeLineModeBean> DeleteData) {

        // Signed PUT that pushes a timeline note's full local state, the timeline twin of the
        // reminder builder above: the same title rule, theme and flags, and new, updated and
        // deleted chunk groups via ConversionBean.TimeLineConversion.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();
        // The title goes out for a note whose team_id Util.isLocal accepts, or for a team note
        // whose role equals "team_creater"; any other team member's update leaves it out.
        if (Util.isLocal(item.getTeam_id())) {
            object.put("title", item.getTitle());
        } else if (!Util.isLocal(item.getTeam_id())) {
            if (!Util.isLocal(item.getTeam_role())) {
                if (item.getTeam_role().equals("team_creater")) {
                    object.put("title", item.getTitle());
                }
            }
        }
        object.put("custom_theme", item.getCustom_theme());
        if (!Util.isLocal(item.getCustom_theme()) && item.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", item.getCustom_bg_color());
            object.put("custom_style", item.getCustom_style());
        }
        object.put("theme", item.getTheme());
        object.put("top", item.getTop());
        object.put("top_at", item.getTop_at());
        object.put("privacy", item.getPrivacy());
        object.put("new_chunks", ConversionBean.TimeLineConversion(mNewData));
        object.put("update_chunks", ConversionBean.TimeLineConversion(mManySortData));

        // Deleted chunks are reduced to their ids; an empty list sends delete_chunk_ids as [].
        String[] strings = new String[DeleteData.size()];

        for (int i = 0; i < DeleteData.size(); i++) {
            strings[i] = DeleteData.get(i).getChunk_id();
        }

        object.put("delete_chunk_ids", strings);


        String contentJson = object.toString();

        // Urls.timeline_note_hard with the note id as query; the signed URL includes that query.
        String url = Urls.timeline_note_hard;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", item.getNote_id());

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //缓存普通便签到服务器
    public PutRequest UpdateOrdinary(OrdinaryBean ordinaryBean) {

        // Signed PUT that sends every editable field of an ordinary note on Urls.common_note with
        // note_id in the query. It shares the base URL with the create POST, uses the same
        // team-creator rule for the title, and includes local_at.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.common_note;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", ordinaryBean.getNote_id());

        JSONObject object = new JSONObject();

        // The title is sent for personal notes, and for team notes only when the role is
        // "team_creater"; other team members cannot set the title through this request.
        if (Util.isLocal(ordinaryBean.getTeam_id())) {
            object.put("title", ordinaryBean.getTitle());
        } else if (!Util.isLocal(ordinaryBean.getTeam_id())) {
            if (!Util.isLocal(ordinaryBean.getTeam_role())) {
                if (ordinaryBean.getTeam_role().equals("team_creater")) {
                    object.put("title", ordinaryBean.getTitle());
                }
            }
        }
        object.put("content", ordinaryBean.getContent());
        object.put("theme", ordinaryBean.getTheme());
        object.put("privacy", ordinaryBean.getPrivacy());
        object.put("top", ordinaryBean.getTop());
        object.put("custom_theme", ordinaryBean.getCustom_theme());
        if (!Util.isLocal(ordinaryBean.getCustom_theme()) && ordinaryBean.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", ordinaryBean.getCustom_bg_color());
            object.put("custom_style", ordinaryBean.getCustom_style());
        }
        object.put("local_at", ordinaryBean.getLocal_at());
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();


        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        // The headers are the same four as everywhere else, only set in a different order; each is
        // set by name.
        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Timestamp", Timestamp)
                .headers("Nonce", Nonce)
                .headers("Signature", sign);
    }

    //获取全部事项
    public GetRequest SyncAllNotes() {
        // Signed GET on Urls.all with no parameters. Four values are signed, with the bare URL
        // first.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.all);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(Urls.all)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //删除时间轴的清单项目
    public DeleteRequest TimeLineBlockDelete(String chunk_id) {
        // Signed DELETE of one timeline chunk on Urls.timeline_chunk with chunk_id in the query
        // and no body.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.timeline_chunk).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //获取联系我们的网址
    public GetRequest GetcontactUs() {
        // Signed GET on Urls.contact_us with no parameters; same four-value signature as the
        // profile fetch.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);


        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.contact_us);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);


        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(Urls.contact_us)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //转移时间轴事项
    public PostRequest MoveTimeLineChunk(TimeLineModeBean beanTimeLineChunk, String to_note_id) {
        // Signed POST that moves a timeline chunk into another note: to_note_id names the target
        // and from_chunk_id the source, and the chunk's content and reminder fields are sent again
        // in full.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("to_note_id", to_note_id);
        object.put("from_chunk_id", beanTimeLineChunk.getChunk_id());
        object.put("content", beanTimeLineChunk.getContent());

        object.put("remind_sms", beanTimeLineChunk.getRemind_sms());
        object.put("remind_popup", beanTimeLineChunk.getRemind_popup());

        object.put("remind_year", beanTimeLineChunk.getRemind_year());
        object.put("remind_month", beanTimeLineChunk.getRemind_month());
        object.put("remind_day", beanTimeLineChunk.getRemind_day());
        object.put("remind_hour", beanTimeLineChunk.getRemind_hour());
        object.put("remind_minute", beanTimeLineChunk.getRemind_minute());
        // Recipient fallback differs from the reminder builders: Util.isLocal decides emptiness of
        // the bean value here, not TextUtils.isEmpty. If it accepts the bean value, the stored
        // user id is used, or "" when that id is also accepted by isLocal or equals "0000".
        object.put("remind_user_ids", Util.isLocal(beanTimeLineChunk.getRemind_user_ids()) ?
                Util.isLocal(SPUtil.getString(user_id)) ? "" : (SPUtil.getString(user_id).equals("0000") ? "" : SPUtil.getString(user_id))
                : beanTimeLineChunk.getRemind_user_ids());


        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.timeline_chunk_move);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.timeline_chunk_move)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);


    }

    //转移提醒便签的事项
    public PostRequest MoveRemindChunk(RemindChildBean beanRemindChunk, String to_note_id) {

        // Signed POST that moves a reminder chunk to another note. Unlike the reminder create and
        // update builders, it sends every scheduling field whatever the pattern or channel state,
        // plus sort and top, so the moved chunk keeps all its stored values.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();


        object.put("to_note_id", to_note_id);
        object.put("from_chunk_id", beanRemindChunk.getChunk_id());
        object.put("content", beanRemindChunk.getContent());

        object.put("remind_sms", beanRemindChunk.getRemind_sms());
        object.put("remind_popup", beanRemindChunk.getRemind_popup());

        object.put("remind_year", beanRemindChunk.getRemind_year());
        object.put("remind_month", beanRemindChunk.getRemind_month());
        object.put("remind_day", beanRemindChunk.getRemind_day());
        object.put("remind_hour", beanRemindChunk.getRemind_hour());
        object.put("remind_minute", beanRemindChunk.getRemind_minute());
        // Same recipient fallback as the timeline move: Util.isLocal on the bean value picks
        // between the bean's ids and the stored user id, and "0000" or an isLocal-accepted stored
        // id becomes "".
        object.put("remind_user_ids", Util.isLocal(beanRemindChunk.getRemind_user_ids()) ?
                Util.isLocal(SPUtil.getString(user_id)) ? "" : (SPUtil.getString(user_id).equals("0000") ? "" : SPUtil.getString(user_id))
                : beanRemindChunk.getRemind_user_ids());

        object.put("remind_pattern", beanRemindChunk.getRemind_pattern());
        object.put("remind_days_of_month", beanRemindChunk.getRemind_days_of_month());
        object.put("remind_days_of_week", beanRemindChunk.getRemind_days_of_week());

        object.put("remind_hour_from", beanRemindChunk.getRemind_hour_from());
        object.put("remind_hour_to", beanRemindChunk.getRemind_hour_to());
        object.put("remind_minute_from", beanRemindChunk.getRemind_minute_from());
        object.put("remind_minute_to", beanRemindChunk.getRemind_minute_to());

        object.put("remind_interval", beanRemindChunk.getRemind_interval());

        object.put("sort", beanRemindChunk.getSort());
        object.put("top", beanRemindChunk.getTop());

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.remind_chunk_move);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.remind_chunk_move)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //获取最新版本
    public GetRequest GetVersion() {

        // Unsigned GET: unlike every other builder, no session, nonce, timestamp or signature
        // headers are set and the Timestamp field is left as it was. The query sends
        // platform=android and the app's version name from AppUtil.
        Uri.Builder builderUri = Uri.parse(Urls.client_version).buildUpon();
        builderUri.appendQueryParameter("platform", "android");
        builderUri.appendQueryParameter("version", AppUtil.getVersionName());


        return EasyHttp.get(builderUri.toString());
    }

    //获取推送通知
    public GetRequest GetNotification(Context context) {

        // Signed GET of recent push notifications for this device. The JPush registration id for
        // the context goes into the query, with max_nums fixed at "50".
        Uri.Builder builderUri = Uri.parse(Urls.recent_notifications).buildUpon();
        builderUri.appendQueryParameter("registration_id", JPushInterface.getRegistrationID(context));
        // The cap is sent as a string parameter; the server's response size follows from it.
        builderUri.appendQueryParameter("max_nums", "50");

        // Logs the registration id; JPushInterface.getRegistrationID is called again here rather
        // than reusing the value appended above.
        LogUtil.i("设备id=====" + JPushInterface.getRegistrationID(context));

        // The timestamp and nonce are taken after the URL is built, unlike most builders; they are
        // still taken before signing, which is all the signature needs.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //批量设置推送已读接口
    public PutRequest SetReadNotification(String notification_ids) {

        // Signed PUT that marks notifications read. The caller passes ids as one comma-separated
        // string, which becomes a JSON array in the body.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        // String.split on "," gives the ids; e.g. "7,9" sends ["7","9"]. An empty input string
        // yields one empty element, so [""] is sent, and a null input throws.
        String[] strings = notification_ids.split(",");
        // Arrays.asList gives a fixed-size view; copying into an ArrayList makes a plain list that
        // fastjson serialises as an array.
        List<String> arrayList = new ArrayList<String>(Arrays.asList(strings));

        JSONObject object = new JSONObject();
        object.put("notification_ids", arrayList);

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.notifications_read);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(Urls.notifications_read)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //删除推送通知
    public DeleteRequest DeleteNotification(List<String> notification_ids) {
        // Signed DELETE that removes notifications by id. It carries a JSON body
        // {"notification_ids": [...]}, and the list is put into the body as given.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();
        object.put("notification_ids", notification_ids);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.notifications);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(Urls.notifications)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //清空当前所有的通知
    public PostRequest clearAllNotifications() {
        // Signed POST with no body and no query that clears all notifications; four values are
        // signed.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.all_notifications_clear);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);


        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.all_notifications_clear)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //标记所有提醒为已读
    public PostRequest readAllNotifications() {
        // Signed POST with no body that marks every notification read on
        // Urls.all_notifications_read.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.all_notifications_read);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);


        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.all_notifications_read)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //普通事项转换成非团队事项
    public PutRequest SetCommNonTeam(String note_id) {
        // Signed PUT with no body that turns a team ordinary note back into a personal note, named
        // only by note_id in the query.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.common_note_nonteam).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);


        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //提醒便签转换成非团队的提醒便签
    public PutRequest SetRemindNonTeam(String note_id) {
        // Signed PUT with no body that turns a team reminder note back into a personal note, with
        // note_id in the query.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.remind_note_nonteam).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);


        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //时间轴便签转化为非团队便签的接口
    public PutRequest SetTimelineNonTeam(String note_id) {
        // Signed PUT with no body that turns a team timeline note back into a personal note, with
        // note_id in the query.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.timeline_note_nonteam).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);


        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }


    /**************************************待办事宜接口*************************************************************************/


    //待办模式下的同步全部事项
    public GetRequest SyncStandBy(String timestamp) {

        // Signed GET for incremental sync of to-do notes since update_at, against
        // Urls.upgrade_todo_notes.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.upgrade_todo_notes).buildUpon();
        builderUri.appendQueryParameter("update_at", timestamp);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //待办模式下同步全部待办事项
    public GetRequest SyncStandByBolck(String timestamp) {


        // Signed GET for incremental sync of to-do chunks since update_at, against
        // Urls.upgrade_todo_chunks.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.upgrade_todo_chunks).buildUpon();

        builderUri.appendQueryParameter("update_at", timestamp);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //待办便签置顶接口
    public PutRequest ToDoToping(String noteid, String top, long topAt) {

        // Signed PUT that pins a to-do note. Unlike the other pin builders, note_id is sent both
        // in the query and in the body, and top_at is added as a number alongside the top string.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_note_top;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", noteid);

        JSONObject object = new JSONObject();
        object.put("top", top);
        object.put("note_id", noteid);
        // topAt is a primitive long, so it serialises as a JSON number; e.g. 1700 sends
        // "top_at":1700.
        object.put("top_at", topAt);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //待办便签的事项置顶
    public PutRequest ToDoBlockToping(String chunk_id, String top, long topAt) {
        // Signed PUT that pins a to-do chunk: chunk_id in the query, top and the numeric top_at in
        // the body.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_chunk_top;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        JSONObject object = new JSONObject();
        object.put("top", top);
        object.put("top_at", topAt);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //待办便签修改vip接口
    public PutRequest ToDoPrivate(String note_id, String privacy) {
        // Signed PUT that sets a to-do note's privacy, with note_id repeated in the body alongside
        // privacy.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_note_privacy;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        object.put("privacy", privacy);
        object.put("note_id", note_id);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);


    }

    //删除待办便签
    public DeleteRequest ToDoDelete(String note_id) {
        // Signed DELETE of a to-do note that, unlike the other note deletes, carries a JSON body
        // {"note_id": ...}. That body is the fifth signed value.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_note_delete;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        object.put("note_id", note_id);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);


    }

    //待办便签修改主题接口
    public PutRequest ToDoTheme(StandBysBean item) {

        // Signed PUT that changes a to-do note's theme. note_id is in both the query and the body;
        // colour and style are added only when custom_theme is "on" and accepted by Util.isLocal's
        // check.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_note_theme;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", item.getNote_id());

        JSONObject object = new JSONObject();
        object.put("theme", item.getTheme());
        object.put("note_id", item.getNote_id());
        object.put("custom_theme", item.getCustom_theme());
        if (!Util.isLocal(item.getCustom_theme()) && item.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", item.getCustom_bg_color());
            object.put("custom_style", item.getCustom_style());
        }
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //待办便签转成团队的时候
    public PutRequest ToDoTeam(String note_id) {
        // Signed PUT that turns a to-do note into a team note. Unlike the ordinary, reminder and
        // timeline team builders, it sends {"note_id": ...} as a body, so five values are signed.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.upgrade_todo_note_team).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        object.put("note_id", note_id);
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //修改待办便签标题
    public PutRequest ToDoName(String note_id, String title) {
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.todo_note_title;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();
        JSONObject object = new JSONObject();
        object.put("note_id", note_id);
        object.put("title", title);

        String nameJson = object.toString();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(nameJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(nameJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //新增待办便签
    public PostRequest ToDoNote(StandBysBean beanStand, List<StandBysChildBean> data) {


        // Signed POST that creates a to-do note with its chunks. The note fields include create_at
        // and top_at, and the chunk list is turned by StringUtils.getTodoChunksByValue with false,
        // the same flag used for new chunks in the full update builder.
        String Nonce;


        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("theme", beanStand.getTheme());
        object.put("custom_theme", beanStand.getCustom_theme());
        // Custom colour and style are added only when custom_theme is "on" and accepted by
        // Util.isLocal's check.
        if (!Util.isLocal(beanStand.getCustom_theme()) && beanStand.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", beanStand.getCustom_bg_color());
            object.put("custom_style", beanStand.getCustom_style());
        }
        object.put("create_at", beanStand.getCreate_at());
        object.put("title", beanStand.getTitle());
        object.put("privacy", beanStand.getPrivacy());
        object.put("top", beanStand.getTop());
        object.put("top_at", beanStand.getTop_at());
        object.put("chunks", StringUtils.getTodoChunksByValue(data, false));

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.upgrade_todo_note);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.upgrade_todo_note)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //新增待办便签的事项
    public PostRequest ToDoChunk(StandBysChildBean childBean, String note_id) {

        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        // The false flag matches the create use; the update builder below calls the same helper
        // with true.
        JSONObject jsonObject = StringUtils.ToDoByValue(childBean, false);

        String contentJson = jsonObject.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.upgrade_todo_chunk);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.upgrade_todo_chunk)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //完成待办事宜
    public PutRequest ToDoDone(String chunk_id, String done) {
        // Signed PUT that marks a to-do chunk done or not done: chunk_id goes in both query and
        // body, along with the done value and a done_at taken from SystemUtil.getcurrentTimeMillis
        // at build time, not at send time.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.todo_chunk_done;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        JSONObject object = new JSONObject();
        object.put("chunk_id", chunk_id);
        object.put("done", done);
        object.put("done_at", SystemUtil.getcurrentTimeMillis());
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //修改待办便签的事项
    public PutRequest ToDoUpdate(StandBysChildBean beanTimeLineChunk) {

        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_chunk;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("chunk_id", beanTimeLineChunk.getChunk_id());
        String contentJson = StringUtils.ToDoByValue(beanTimeLineChunk, true).toString();

        // Logs the body about to be signed and sent.
        LogUtil.i("修改的数据====" + contentJson);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }


    //删除待办便签的事项
    public DeleteRequest ToDoBlockDelete(String chunk_id) {

        // Signed DELETE of a to-do chunk on Urls.upgrade_todo_chunk with chunk_id in the query and
        // no body.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_chunk;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.delete(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //在待办模式下同步事项排序
    public PutRequest NoteSort(String note_id, List<StandyBySortBean> data) {

        // Signed PUT that reorders chunks of a to-do note: note_id in the query and a chunks array
        // of chunk_id, sort, top and top_at for every entry.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_chunk_chunk_sorts;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Every entry is read with no null check, unlike the reminder sort builder, so the list
        // must hold no nulls. Each object carries four keys, top and top_at included.
        for (int i = 0; i < data.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("chunk_id", data.get(i).getChunk_id());
            jsonObject.put("sort", data.get(i).getSort());
            jsonObject.put("top", data.get(i).getTop());
            jsonObject.put("top_at", data.get(i).getTop_at());
            jsonArray.add(jsonObject);
        }

        object.put("chunks", jsonArray);

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //批量删除待办清单
    public PutRequest BathDeleteTodoChunks(String note_id, List<StandBysChildBean> mManySortData) {
        // Signed PUT that deletes several to-do chunks at once: body {"note_id": ...,
        // "delete_chunk_ids": [...]}, on the bare upgrade_todo_note_chunks URL with no query.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("note_id", note_id);
        JSONArray jsonArray = new JSONArray();
        // Only chunk ids are copied; e.g. two chunks "a" and "b" give ["a","b"], and an empty list
        // sends [].
        for (int i = 0; i < mManySortData.size(); i++) {
            jsonArray.add(mManySortData.get(i).getChunk_id());
        }
        object.put("delete_chunk_ids", jsonArray);

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.upgrade_todo_note_chunks);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(Urls.upgrade_todo_note_chunks)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //获取单条待办的所有事项
    public GetRequest GetToDoChunks(String note_id) {
        // Signed GET of every chunk of one to-do note. It uses the same upgrade_todo_note_chunks
        // base as the batch delete PUT, told apart by the GET verb and the note_id query.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.upgrade_todo_note_chunks;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //获取单个待办事项的内容
    public GetRequest GetToDoChunk(String chunk_id) {
        // Signed GET of one to-do chunk by chunk_id on Urls.upgrade_todo_chunk.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.upgrade_todo_chunk).buildUpon();
        builderUri.appendQueryParameter("chunk_id", chunk_id);

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //缓存待办清单到服务器
    public PutRequest UpdateStandbyNotes(StandBysBean beanTimeLine, List<StandBysChildBean> mNewData, List<StandBysChildBean> mManySortData, List<StandBysChildBean> DeleteData) {

        // Signed PUT that pushes a to-do note's full local state, like the reminder and timeline
        // versions. Differences: note_id is also in the body, and new and updated chunks go
        // through StringUtils.getTodoChunksByValue with false and true respectively.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();
        // Same title rule as the other full updates: personal notes always send it, and team notes
        // only when team_role is "team_creater".
        if (Util.isLocal(beanTimeLine.getTeam_id())) {
            object.put("title", beanTimeLine.getTitle());
        } else if (!Util.isLocal(beanTimeLine.getTeam_id())) {
            if (!Util.isLocal(beanTimeLine.getTeam_role())) {
                if (beanTimeLine.getTeam_role().equals("team_creater")) {
                    object.put("title", beanTimeLine.getTitle());
                }
            }
        }
        object.put("custom_theme", beanTimeLine.getCustom_theme());
        if (!Util.isLocal(beanTimeLine.getCustom_theme()) && beanTimeLine.getCustom_theme().equals("on")) {
            object.put("custom_bg_color", beanTimeLine.getCustom_bg_color());
            object.put("custom_style", beanTimeLine.getCustom_style());
        }
        object.put("note_id", beanTimeLine.getNote_id());
        object.put("theme", beanTimeLine.getTheme());
        object.put("top", beanTimeLine.getTop());
        object.put("privacy", beanTimeLine.getPrivacy());
        object.put("top_at", beanTimeLine.getTop_at());
        object.put("new_chunks", StringUtils.getTodoChunksByValue(mNewData, false));
        // Updated chunks use the true flag and new chunks the false flag, matching the
        // single-chunk update and create builders.
        object.put("update_chunks", StringUtils.getTodoChunksByValue(mManySortData, true));

        // Deleted chunks become an id array; empty input gives [].
        String[] strings = new String[DeleteData.size()];

        for (int i = 0; i < DeleteData.size(); i++) {
            strings[i] = DeleteData.get(i).getChunk_id();
        }

        object.put("delete_chunk_ids", strings);


        String contentJson = object.toString();

        String url = Urls.upgrade_todo_note_hard;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", beanTimeLine.getNote_id());

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }


    //转移待办事项
    public PostRequest MoveToDoChunk(StandBysChildBean beanTimeLineChunk, String to_note_id) {
        // Signed POST that moves a to-do chunk to another note. StringUtils.MoveToDoByValue builds
        // the chunk body first; the target and source ids are then added, so they overwrite any
        // keys of the same name the helper may have set.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = StringUtils.MoveToDoByValue(beanTimeLineChunk);

        object.put("to_note_id", to_note_id);
        object.put("from_chunk_id", beanTimeLineChunk.getChunk_id());

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.upgrade_todo_chunk_move);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.upgrade_todo_chunk_move)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //待办便签变成非团队便签接口
    public PutRequest SetToDoNonTeam(String note_id) {

        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.upgrade_todo_note_nonteam).buildUpon();
        builderUri.appendQueryParameter("note_id", note_id);

        JSONObject object = new JSONObject();
        object.put("note_id", note_id);
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }


    public PutRequest SetToDoRepetition(String chunkid, String constant) {

        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.todo_note_constant).buildUpon();
        builderUri.appendQueryParameter("chunkid", chunkid);

        JSONObject object = new JSONObject();
        object.put("constant", constant);
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    /**
     * Signed PUT that sets an ordinary note's visibility, taking the note id and value from the
     * bean: note_id in the query, {"visibility": ...} as body.
     */
    public PutRequest CommomUpdateVisibility(OrdinaryBean ordinaryBean) {
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.common_note_visibility;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", ordinaryBean.getNote_id());

        JSONObject object = new JSONObject();
        object.put("visibility", ordinaryBean.getVisibility());
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    public PutRequest ToDoUpdateVisibility(StandBysBean bean) {

        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.todo_note_visibility;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", bean.getNote_id());

        JSONObject object = new JSONObject();
        object.put("visibility", bean.getVisibility());
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    /**
     * Signed PUT that sets a reminder note's visibility from the bean, on
     * Urls.remind_note_visibility.
     */
    public PutRequest RemindUpdateVisibility(RemindBean bean) {
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.remind_note_visibility;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", bean.getNote_id());

        JSONObject object = new JSONObject();
        object.put("visibility", bean.getVisibility());
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    /**
     * Signed PUT that sets a timeline note's visibility from the bean, on
     * Urls.timeline_note_visibility.
     */
    public PutRequest TimeLineUpdateVisibility(TimeLineBean bean) {
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        String url = Urls.timeline_note_visibility;

        Uri.Builder builderUri = Uri.parse(url).buildUpon();
        builderUri.appendQueryParameter("note_id", bean.getNote_id());

        JSONObject object = new JSONObject();
        object.put("visibility", bean.getVisibility());
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);
        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(builderUri.toString())
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //格式化标签样式
    public PostRequest ToDoTypeTheme(String type, String color, long customBgColor, String customStyle, String isFollow) {
        // Signed POST that saves the style of one to-do list category. type picks the URL, and the
        // body holds theme, custom_theme, the numeric background colour and custom_style with
        // defaults.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        // Starts empty and is always replaced by the if-chain below, because its final else
        // catches every other type.
        String url = "";

        JSONObject object = new JSONObject();
        object.put("theme", color);
        // A custom_theme value that Util.isLocal accepts is sent as "off"; otherwise the caller's
        // value is passed through.
        object.put("custom_theme", Util.isLocal(isFollow) ? "off" : isFollow);
        object.put("custom_bg_color", customBgColor);
        // The style falls back to "white" when Util.isLocal accepts it, so custom_style is never
        // sent as the caller's empty or local value.
        object.put("custom_style", Util.isLocal(customStyle) ? "white" : customStyle);
        String contentJson = object.toString();

        // Exact, case-sensitive match: "ToDay", "Future" and "Completed" pick their URLs, and any
        // other value, "today" included, falls to the expired setting. type must be non-null or
        // equals throws.
        if (type.equals("ToDay")) {
            url = Urls.today_todo_setting;
        } else if (type.equals("Future")) {
            url = Urls.coming_todo_setting;
        } else if (type.equals("Completed")) {
            url = Urls.done_todo_setting;
        } else {
            url = Urls.expired_todo_setting;
        }


        // The URL is signed only after the if-chain, so the signature always covers the URL the
        // request is sent to.
        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(url);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(url)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    public GetRequest GetAllToDoTheme() {
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(Urls.todo_setting);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(Urls.todo_setting)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    /**
     * Signed GET of one category's style, using the same type-to-URL mapping as the save builder:
     * "ToDay", "Future", "Completed", and everything else to the expired setting.
     */
    public GetRequest GetToDoTheme(String type) {
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        String url = "";

        if (type.equals("ToDay")) {
            url = Urls.today_todo_setting;
        } else if (type.equals("Future")) {
            url = Urls.coming_todo_setting;
        } else if (type.equals("Completed")) {
            url = Urls.done_todo_setting;
        } else {
            url = Urls.expired_todo_setting;
        }

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(url);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(url)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    /**
     * Signed GET on Urls.folders_and_notes with no parameters.
     */
    public GetRequest GetFolderAndNotes() {
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);


        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(Urls.folders_and_notes);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(Urls.folders_and_notes)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    /**
     * Signed POST that creates a folder, optionally inside a parent. A null parent sends empty id,
     * name and icon and a create time of 0, so the parent keys are always present; folderChild
     * must be non-null.
     */
    public PostRequest CreateFolder(FolderBean beanFolderParent, FolderBean folderChild) {
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        JSONObject object = new JSONObject();

        // With a parent, its id, name, create time and icon are copied unchanged.
        if (beanFolderParent != null) {
            object.put("parent_folder_id", beanFolderParent.getFolder_id());
            object.put("parent_folder_name", beanFolderParent.getFolder_name());
            object.put("parent_folder_create_at", beanFolderParent.getCreate_at());
            object.put("parent_folder_icon", beanFolderParent.getFolder_icon());
        } else {
            object.put("parent_folder_id", "");
            object.put("parent_folder_name", "");
            object.put("parent_folder_icon", "");
            object.put("parent_folder_create_at", 0);
        }
        object.put("folder_name", folderChild.getFolder_name());
        object.put("folder_icon", folderChild.getFolder_icon());
        object.put("folder_create_at", folderChild.getCreate_at());

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.folders_create);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);


        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.folders_create)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    /**
     * Signed POST that renames a folder. Parent fields follow the create rule (empty strings and 0
     * when null), and the folder's own id, name, icon and create time follow.
     */
    public PostRequest ReNameFolder(FolderBean beanFolderParent, FolderBean folder) {

        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        JSONObject object = new JSONObject();

        if (beanFolderParent != null) {
            object.put("parent_folder_id", beanFolderParent.getFolder_id());
            object.put("parent_folder_name", beanFolderParent.getFolder_name());
            object.put("parent_folder_icon", beanFolderParent.getFolder_icon());
            object.put("parent_folder_create_at", beanFolderParent.getCreate_at());
        } else {
            object.put("parent_folder_id", "");
            object.put("parent_folder_name", "");
            object.put("parent_folder_icon", "");
            object.put("parent_folder_create_at", 0);
        }
        object.put("folder_id", folder.getFolder_id());
        object.put("folder_name", folder.getFolder_name());
        // An icon accepted by Util.isLocal is sent as an empty string instead of the bean's value.
        object.put("folder_icon", Util.isLocal(folder.getFolder_icon()) ? "" : folder.getFolder_icon());
        object.put("folder_create_at", folder.getCreate_at());

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.folders_rename);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);


        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.folders_rename)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    /**
     * Signed POST that disbands a folder, sending only {"folder_id": ...}.
     */
    public PostRequest DisbandFolder(FolderBean folderBean) {
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        JSONObject object = new JSONObject();

        object.put("folder_id", folderBean.getFolder_id());
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.folders_disband);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);


        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.folders_disband)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    /**
     * Signed POST that deletes a folder and lists the notes affected: folder_id plus a notes array
     * of {note_id, note_type} pairs.
     */
    public PostRequest DeleteFolder(FolderBean folderBean, List<NoteWithinFolderBean> list) {
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);
        JSONObject object = new JSONObject();

        object.put("folder_id", folderBean.getFolder_id());

        JSONArray jsonArray = new JSONArray();

        // Null entries are skipped, so the notes array can be shorter than list; an empty list
        // sends "notes": [].
        for (int i = 0; i < list.size(); i++) {
            NoteWithinFolderBean bean = list.get(i);
            if (bean != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("note_id", bean.getNote_id());
                jsonObject.put("note_type", bean.getNote_type());
                jsonArray.add(jsonObject);
            }
        }

        object.put("notes", jsonArray);
        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.folders_delete);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);


        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.folders_delete)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    /**
     * Signed POST that moves one note into a folder. The target URL depends on the note type, and
     * parent and folder fields default to empty strings and 0 when their beans are null.
     */
    public PostRequest NoteMoveToFolder(FolderBean beanFolderParent, FolderBean beanFolder, NoteWithinFolderBean bean) {
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        String url = "";

        // Unlike the create and rename builders, no parent icon is sent here.
        if (beanFolderParent != null) {
            object.put("parent_folder_id", beanFolderParent.getFolder_id());
            object.put("parent_folder_name", beanFolderParent.getFolder_name());
            object.put("parent_folder_create_at", beanFolderParent.getCreate_at());
        } else {
            object.put("parent_folder_id", "");
            object.put("parent_folder_name", "");
            object.put("parent_folder_create_at", 0);
        }

        // A null beanFolder sends an empty folder id, name and a create time of 0.
        if (beanFolder != null) {
            object.put("folder_id", beanFolder.getFolder_id());
            object.put("folder_name", beanFolder.getFolder_name());
            object.put("folder_create_at", beanFolder.getCreate_at());
        } else {
            object.put("folder_id", "");
            object.put("folder_name", "");
            object.put("folder_create_at", 0);
        }


        if (bean.getNote_type().equals("common_note")) {
            object.put("note_id", bean.getNote_id());
            url = Urls.common_note_move_to_folders;
        } else if (bean.getNote_type().equals("todo_note")) {
            object.put("note_id", bean.getNote_id());
            url = Urls.todo_note_move_to_folders;
        } else if (bean.getNote_type().equals("remind_note")) {
            object.put("note_id", bean.getNote_id());
            url = Urls.remind_note_move_to_folders;
        } else if (bean.getNote_type().equals("timeline_note")) {
            object.put("note_id", bean.getNote_id());
            url = Urls.timeline_note_move_to_folders;
        }

        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        // The chosen url is signed and then used as the request target, so both always agree.
        platformVersion.add(url);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);


        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(url)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    /**
     * Signed POST that moves several notes to folders in one request. Each entry is checked
     * against the local database before it is included; entries whose folders or notes are missing
     * locally, or not yet known to the server, are dropped from the batch.
     */
    public PostRequest BathMoveNotes(List<NoteWithinFolderBean> data) {
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        // object1 is created each pass, but only entries that reach the add at the end of the body
        // end up in the array.
        for (int i = 0; i < data.size(); i++) {
            JSONObject object1 = new JSONObject();
            NoteWithinFolderBean bean = data.get(i);
            if (bean != null) {
                // Looks up the parent folder locally by id. No local folder sends empty parent
                // fields with 0, while a local folder that has no server id yet skips the whole
                // entry.
                FolderBean folderParent = FolderBeanUntils.getInstance().selectByFolder_id(bean.getParent_folder_id());
                if (folderParent == null) {
                    object1.put("parent_folder_id", "");
                    object1.put("parent_folder_name", "");
                    object1.put("parent_folder_create_at", 0);
                } else {
                    // continue drops this note from the batch; e.g. a note whose parent folder
                    // exists only on this device is left out.
                    if (Util.isLocal(folderParent.getServer_id())) {
                        continue;
                    }
                    object1.put("parent_folder_id", folderParent.getFolder_id());
                    object1.put("parent_folder_name", folderParent.getFolder_name());
                    object1.put("parent_folder_create_at", folderParent.getCreate_at());
                }

                // The target folder follows the same rule as the parent: absent gives empty
                // fields, and present without a server id skips the note.
                FolderBean studyBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());

                if (studyBean == null) {
                    object1.put("folder_id", "");
                    object1.put("folder_name", "");
                    object1.put("folder_create_at", 0);
                } else {
                    if (Util.isLocal(studyBean.getServer_id())) {
                        continue;
                    }
                    object1.put("folder_id", studyBean.getFolder_id());
                    object1.put("folder_name", studyBean.getFolder_name());
                    object1.put("folder_create_at", studyBean.getCreate_at());
                }

                // note_type is copied before the type check, so an entry later skipped by continue
                // still had it set on a discarded object.
                object1.put("note_type", bean.getNote_type());
                // Each type reloads its note locally; a missing note, or one whose server_id
                // Util.isLocal accepts, skips the entry so that only notes already on the server
                // are sent.
                if (bean.getNote_type().equals("common_note")) {
                    OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (ordinaryBean == null) {
                        continue;
                    }
                    LogUtil.i("同步之后的普通便签=====" + ordinaryBean);
                    if (Util.isLocal(ordinaryBean.getServer_id())) {
                        continue;
                    }
                    object1.put("note_id", ordinaryBean.getNote_id());
                } else if (bean.getNote_type().equals("todo_note")) {
                    // To-do notes are looked up by note id and team id together; the other three
                    // types use the note id alone.
                    StandBysBean standByBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
                    if (standByBean == null) {
                        continue;
                    }
                    if (Util.isLocal(standByBean.getServer_id())) {
                        continue;
                    }
                    object1.put("note_id", standByBean.getNote_id());
                } else if (bean.getNote_type().equals("remind_note")) {
                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (remindBean == null) {
                        continue;
                    }
                    if (Util.isLocal(remindBean.getServer_id())) {
                        continue;
                    }
                    object1.put("note_id", remindBean.getNote_id());
                } else if (bean.getNote_type().equals("timeline_note")) {
                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
                    if (timeLineBean == null) {
                        continue;
                    }
                    if (Util.isLocal(timeLineBean.getServer_id())) {
                        continue;
                    }
                    object1.put("note_id", timeLineBean.getNote_id());
                } else {
                    continue;
                }
                // Only entries that passed every check reach here; e.g. three notes where one has
                // a local-only folder and one is missing locally send a single object.
                jsonArray.add(object1);
            }
        }
        object.put("notes", jsonArray);
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.batch_to_folder);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);


        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.batch_to_folder)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    /**
     * Signed POST that logs out this device, sending its JPush registration id for the given
     * context as {"registration_id": ...}.
     */
    public PostRequest Logout(Context context) {
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();
        object.put("registration_id", JPushInterface.getRegistrationID(context));
        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.logout);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.logout)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    /**
     * Signed GET of notes inside a folder, with folder_id, is_recursive and note_type all as query
     * parameters, in that order in the signed and requested URL.
     */
    public GetRequest GetNotesWithinFolder(String folder_id, String is_recursive, String note_type) {
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.notes_winthin_folder).buildUpon();
        builderUri.appendQueryParameter("folder_id", folder_id);
        builderUri.appendQueryParameter("is_recursive", is_recursive);
        builderUri.appendQueryParameter("note_type", note_type);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //更新用户角色及到期时间
    public PutRequest UpdateRole(String role, long expire_at) {
        // Signed PUT on Urls.role with role and a numeric expire_at in the body. expire_at is a
        // long and serialises as a JSON number.
        String Nonce;

        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("role", role);
        object.put("expire_at", expire_at);


        String contentJson = object.toString();

        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.role);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.put(Urls.role)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Timestamp", Timestamp)
                .headers("Nonce", Nonce)
                .headers("Signature", sign);

    }

    //创建分享便签
    public PostRequest CreateShareNote(NoteShareBean beanNoteShare) {
        // Signed POST that creates a note share from the bean. access_pwd is sent only when
        // share_type equals "private", so a public share carries no password key.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);


        JSONObject object = new JSONObject();

        object.put("note_id", beanNoteShare.getNote_id());
        object.put("note_title", beanNoteShare.getNote_title());
        object.put("note_type", beanNoteShare.getNote_type());
        object.put("share_type", beanNoteShare.getShare_type());
        // Exact match on "private"; share_type must be non-null or equals throws.
        if (beanNoteShare.getShare_type().equals("private")) {
            object.put("access_pwd", beanNoteShare.getAccess_pwd());
        }
        object.put("validity_type", beanNoteShare.getValidity_type());
        object.put("validity_duration", beanNoteShare.getValidity_duration());

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.note_share);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.note_share)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //更新分享便签
    public PostRequest UpdateShareNote(NoteShareBean beanNoteShare) {
        // Signed POST that updates an existing share by share_id, with the same private-only
        // password rule and the validity fields.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);


        JSONObject object = new JSONObject();

        object.put("share_id", beanNoteShare.getShare_id());
        object.put("share_type", beanNoteShare.getShare_type());
        if (beanNoteShare.getShare_type().equals("private")) {
            object.put("access_pwd", beanNoteShare.getAccess_pwd());
        }
        object.put("validity_type", beanNoteShare.getValidity_type());
        object.put("validity_duration", beanNoteShare.getValidity_duration());

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.note_share_modify);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.note_share_modify)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //取消特定的便签分享
    public PostRequest CancelShareNote(NoteShareBean NoteShareBean) {
        // Signed POST that cancels one share, sending only {"share_id": ...}.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("share_id", NoteShareBean.getShare_id());

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.note_unshare);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.note_unshare)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //同步取消便签的分享
    public PostRequest BathCancelShareNotes(List<NoteShareBean> data) {
        // Signed POST that cancels several shares: a shares array of {share_id} objects, one per
        // list entry with no null check; an empty list sends "shares": [].
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();


        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < data.size(); i++) {
            JSONObject object1 = new JSONObject();
            object1.put("share_id", data.get(i).getShare_id());
            jsonArray.add(object1);
        }
        object.put("shares", jsonArray);

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.note_batch_unshare);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.post(Urls.note_batch_unshare)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //获取单个分享详情
    public GetRequest GetSingleShareNote(String share_id) {
        // Signed GET of one share's details on Urls.note_share with share_id in the query; the
        // same base serves the create POST.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.note_share).buildUpon();
        builderUri.appendQueryParameter("share_id", share_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //同步全部的分享的版本，用于分享便签列表
    public GetRequest GetAllShareNotes(String shareVersion, int LIMIT, String state) {

        // Signed GET of the share list, cursor based: cursor, limit and state go in the query,
        // with LIMIT turned to decimal text; e.g. 20 sends limit=20.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.note_list_shares).buildUpon();
        builderUri.appendQueryParameter("cursor", shareVersion);
        builderUri.appendQueryParameter("limit", LIMIT + "");
        builderUri.appendQueryParameter("state", state);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);




    }

    //翻页的时候获取分享列表数据
    public GetRequest GetAllShareNotes(int page, int LIMIT) {

        // Signed GET of the share list, page based, on Urls.note_page_shares. page and LIMIT are
        // turned to text for the query; e.g. page 2, limit 20 gives ?page=2&limit=20.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.note_page_shares).buildUpon();
        builderUri.appendQueryParameter("page", page + "");
        builderUri.appendQueryParameter("limit", LIMIT + "");

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //获取登录过的设备列表
    public GetRequest GetLoginDevices() {
        // Signed GET of the account's logged-in devices. The Uri builder adds no parameters, so
        // the signed URL is the base URL.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.login_devices).buildUpon();


        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //重命名登录过的设备名字
    public PostRequest renameLoginDevice(String device_id, String name) {
        // Signed POST that renames a logged-in device, with device_id and device_name in the body.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("device_id", device_id);
        object.put("device_name", name);

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.login_devices_rename);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.login_devices_rename)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //查询登录中的设备id
    public PostRequest deviceVerify(String user_id) {

        // Signed POST to Urls.device_verify that sends its argument under the username key, while
        // the user_id builder above sends to the same URL under user_id.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("username", user_id);

        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.device_verify);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.device_verify)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //批量删除多个设备
    public PostRequest bathDeleteDevice(List<DeviceBean> data) {
        // Signed POST that deletes several devices, with a devices array of {device_id,
        // device_type} per list entry and no null check.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONArray jsonArray = new JSONArray();

        JSONObject object = new JSONObject();

        for (int i = 0; i < data.size(); i++) {
            JSONObject jsonChildObject = new JSONObject();
            jsonChildObject.put("device_id", data.get(i).getDevice_id());
            jsonChildObject.put("device_type", data.get(i).getDevice_type());
            jsonArray.add(jsonChildObject);
        }
        object.put("devices", jsonArray);


        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.login_devices_batch_delete);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.login_devices_batch_delete)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);

    }

    //单独删除登录过的设备
    public PostRequest deleteDevice(DeviceBean beanDevice) {
        // Signed POST that deletes one device by device_id and device_type, the same pair that
        // each entry of the batch builder carries.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        JSONObject object = new JSONObject();

        object.put("device_id", beanDevice.getDevice_id());
        object.put("device_type", beanDevice.getDevice_type());


        String contentJson = object.toString();
        List<String> platformVersion = new ArrayList<>();

        platformVersion.add(Urls.login_devices_delete);
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);

        platformVersion.add(Nonce);
        platformVersion.add(contentJson);

        String sign = Util.getSignatrue(platformVersion);

        return EasyHttp.post(Urls.login_devices_delete)
                .upJson(contentJson)
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //  获取当前用户的所有团队简略信息
    public GetRequest getAllTeams() {
        // Signed GET of the current user's teams on Urls.api_v1_teams; the builder adds no query,
        // so the base URL is signed as is.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.api_v1_teams).buildUpon();

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //  获取某个团队所有联系人信息
    public GetRequest getTeamContacts(int limit, String cursor, String keyword, String vip, String team_id) {
        // Signed GET of one page of a team's contacts. limit, cursor, keyword, vip and team_id are
        // added to the query in that order, with limit as decimal text.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.api_v1_team_contacts).buildUpon();
        builderUri.appendQueryParameter("limit", limit + "");
        builderUri.appendQueryParameter("cursor", cursor);
        builderUri.appendQueryParameter("keyword", keyword);
        builderUri.appendQueryParameter("vip", vip);
        builderUri.appendQueryParameter("team_id", team_id);

        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }

    //  获取某个团队的所有列表信息
    public GetRequest getTeamCrews(String team_id, String order_by) {
        // Signed GET of a team's member list on Urls.api_v1_team_crews with team_id and order_by
        // in the query. It is separate from GetTeamCrews above, which uses Urls.crews and sends no
        // ordering.
        String Nonce;
        Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Nonce = Util.getRandomString(64);

        Uri.Builder builderUri = Uri.parse(Urls.api_v1_team_crews).buildUpon();
        builderUri.appendQueryParameter("team_id", team_id);
        builderUri.appendQueryParameter("order_by", order_by);


        List<String> platformVersion = new ArrayList<>();
        platformVersion.add(builderUri.toString());
        platformVersion.add(SPUtil.getString(session_id));
        platformVersion.add(Timestamp);
        platformVersion.add(Nonce);

        String sign = Util.getSignatrue(platformVersion);


        return EasyHttp.get(builderUri.toString())
                .headers("SessionId", SPUtil.getString(session_id))
                .headers("Nonce", Nonce)
                .headers("Timestamp", Timestamp)
                .headers("Signature", sign);
    }


}

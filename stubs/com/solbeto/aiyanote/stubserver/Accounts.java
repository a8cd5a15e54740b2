/*
 * Replacement of the app's server for local runs and tests: accounts. Sign-up, password and code
 * login, sessions and logout, login devices, profile and settings, password and username changes,
 * and the billing stand-in (orders stay unpaid; only StubServer.markPaid/markVip, called by a
 * test, grant anything), the update check and the contact details. Verification codes are
 * printed to System.out instead of being sent.
 */
package com.solbeto.aiyanote.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static com.solbeto.aiyanote.stubserver.StubServer.Fail;
import static com.solbeto.aiyanote.stubserver.StubServer.Req;
import static com.solbeto.aiyanote.stubserver.StubServer.empty;
import static com.solbeto.aiyanote.stubserver.StubServer.newId;
import static com.solbeto.aiyanote.stubserver.StubServer.nowSeconds;
import static com.solbeto.aiyanote.stubserver.StubServer.obj;

final class Accounts {

    private static final String[] TODO_SETTINGS = {"today_todo_setting", "done_todo_setting",
            "expired_todo_setting", "coming_todo_setting", "default_todo_setting", "assigned_todo_setting"};
    private static final long DAY = 86400L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer s;

    Accounts(StubServer s) {
        this.s = s;
        s.on("POST", "password_login", false, this::passwordLogin);
        s.on("POST", "code_login", false, this::codeLogin);
        s.on("POST", "send_sms_code", false, r -> sendCode(r, r.str("phonenumber")));
        s.on("POST", "send_email_code", false, r -> sendCode(r, r.str("email")));
        s.on("POST", "check_username", false, this::checkUsername);
        s.on("POST", "signup/verify", false, this::signupVerify);
        s.on("POST", "signup/set_password", false, this::signupSetPassword);
        s.on("POST", "password_modification/verify", false, this::passwordVerify);
        s.on("POST", "password_modification/set_password", false, this::passwordSet);
        s.on("POST", "username_modification/verify", false, this::usernameVerify);
        s.on("POST", "username_modification/set_username", false, this::usernameSet);
        s.on("POST", "verify_device", false, this::verifyDevice);
        s.on("POST", "logout", true, this::logout);
        s.on("POST", "device/modify_jpush_alias", true, this::jpushAlias);
        s.on("GET", "devices", true, this::devices);
        s.on("POST", "device/rename", true, this::renameDevice);
        s.on("POST", "device/delete", true, r -> deleteDevices(r, new JSONArray()));
        s.on("POST", "devices/delete", true, r -> deleteDevices(r, StubServer.elements(r.body, "devices")));
        s.on("GET", "user", true, this::profile);
        s.on("POST", "user/modify_nickname", true, r -> setField(r, "nickname", r.str("nickname")));
        s.on("POST", "user/modify_avatar", true, r -> setField(r, "avatar", r.str("avatar")));
        s.on("POST", "user/modify_android_remind_sound", true, r -> setField(r, "android_remind_sound", r.str("remind_sound")));
        s.on("POST", "user/modify_sms_phonenumber", true, this::smsPhone);
        s.on("POST", "user/modify_settings", true, this::modifySettings);
        s.on("POST", "user/modify_priority_name", true, this::priorityName);
        s.on("POST", "user/modify_default_folder_setting", true,
                r -> setField(r, "default_folder_setting", obj("folder_name", r.str("folder_name"))));
        for (String key : TODO_SETTINGS) {
            s.on("POST", "user/modify_" + key, true, r -> setField(r, key, theme(r.body)));
        }
        // billing stand-in
        s.on("GET", "android/vip/combos", false, r -> obj("combos", combos("vip")));
        s.on("POST", "android/vip/verify_username", false, r -> verifyBuyer(r, "vip"));
        s.on("POST", "android/vip/create_trade", false, r -> createTrade(r, "vip", r.str("usernames")));
        s.on("POST", "android/vip/pay", false, this::pay);
        s.on("GET", "android/vip/trade", false, this::trade);
        s.on("POST", "android/sms/verify_username", false, r -> verifyBuyer(r, "sms"));
        s.on("POST", "android/sms/create_trade", false, r -> createTrade(r, "sms", r.str("username")));
        s.on("POST", "android/sms/pay", false, this::pay);
        s.on("GET", "android/sms/trade", false, this::trade);
        // misc
        s.on("GET", "calendar", false, r -> obj("days", holidays()));
        s.on("GET", "client_version", false, this::clientVersion);
        s.on("GET", "contact_us", false, this::contactUs);
        // Both debugging endpoints here always throw Forbidden, so nothing can change an account's
        // role or send a test push through them.
        s.on("POST", "test/modify_role", true, r -> {
            throw new Fail("Forbidden", "该调试接口不能修改账号角色");
        });
        s.on("POST", "test/jpush", true, r -> {
            throw new Fail("Forbidden", "本地服务没有推送通道");
        });
    }

    // ---- sessions ----

    void attachSession(Req r) {
        if (empty(r.sessionId)) {
            return;
        }
        JSONObject session = s.table("sessions").getJSONObject(r.sessionId);
        if (session == null) {
            return;
        }
        r.session = session;
        if ("login".equals(session.getString("purpose"))) {
            r.account = s.table("accounts").getJSONObject(session.getString("user_id"));
            if (r.account == null) {
                r.session = null;
            }
        }
    }

    void requireLogin(Req r) {
        if (r.account == null) {
            throw new Fail("SessionExpired", "登录已过期，请重新登录");
        }
    }

    private String newSession(String purpose, String userId, String username, String deviceId) {
        String sid = newId() + newId();
        s.table("sessions").put(sid, obj("purpose", purpose, "user_id", userId, "username", username,
                "device_id", deviceId == null ? "" : deviceId, "create_at", nowSeconds()));
        return sid;
    }

    private JSONObject purposeSession(Req r, String purpose) {
        if (r.session == null || !purpose.equals(r.session.getString("purpose"))) {
            throw new Fail("VerificationExpired", "验证已过期，请重新获取验证码");
        }
        return r.session;
    }

    private void endSessions(String userId, String deviceId) {
        s.table("sessions").entrySet().removeIf(e -> {
            JSONObject o = (JSONObject) e.getValue();
            return userId.equals(o.getString("user_id"))
                    && (deviceId == null || deviceId.equals(o.getString("device_id")));
        });
    }

    // ---- accounts ----

    JSONObject byUsername(String username) {
        for (Object o : s.table("accounts").values()) {
            JSONObject a = (JSONObject) o;
            if (a.getString("username").equals(username)) {
                return a;
            }
        }
        throw new Fail("UserNotFound", "账号不存在");
    }

    private JSONObject findByUsername(String username) {
        try {
            return byUsername(username);
        } catch (Fail f) {
            return null;
        }
    }

    private JSONObject newAccount(String username, String password) {
        JSONObject a = obj("user_id", newId(), "username", username, "password", password.toLowerCase(),
                "salt", randomString(16), "nickname", username, "avatar", "", "role", "free",
                "expire_at", 0L, "sms_count", 0, "sms_phonenumber", "", "create_at", nowSeconds(),
                "android_remind_sound", "default", "ios_remind_sound", "default",
                "password_changed_at", nowSeconds(),
                "priority_setting", obj("ui_name", "重要且紧急", "nui_name", "重要不紧急",
                        "uni_name", "紧急不重要", "nuni_name", "不重要不紧急"),
                "default_folder_setting", obj("folder_name", "默认文件夹"));
        for (String key : TODO_SETTINGS) {
            a.put(key, defaultTheme());
        }
        s.table("accounts").put(a.getString("user_id"), a);
        return a;
    }

    static JSONObject defaultTheme() {
        return obj("theme", "theme1", "custom_theme", "off", "custom_bg_color", 0L, "custom_style", "");
    }

    static JSONObject theme(JSONObject body) {
        JSONObject t = defaultTheme();
        for (String k : new String[]{"theme", "custom_theme", "custom_bg_color", "custom_style"}) {
            if (body.containsKey(k) && body.get(k) != null) {
                t.put(k, body.get(k));
            }
        }
        return t;
    }

    boolean isVip(JSONObject a) {
        return "vip".equals(a.getString("role")) && a.getLongValue("expire_at") > nowSeconds();
    }

    void extendVip(JSONObject a, int days) {
        long base = Math.max(nowSeconds(), a.getLongValue("expire_at"));
        a.put("role", "vip");
        a.put("expire_at", base + days * DAY);
    }

    /** The account as the login and profile answers carry it. */
    JSONObject view(JSONObject a) {
        JSONObject v = obj("user_id", a.getString("user_id"), "username", a.getString("username"),
                "nickname", a.getString("nickname"), "avatar", a.getString("avatar"),
                "role", a.getString("role"), "sms_count", a.getIntValue("sms_count"),
                "sms_phonenumber", a.getString("sms_phonenumber"), "create_at", a.getLongValue("create_at"),
                "expire_at", a.getLongValue("expire_at"),
                "android_remind_sound", a.getString("android_remind_sound"),
                "ios_remind_sound", a.getString("ios_remind_sound"));
        long left = a.getLongValue("expire_at") - nowSeconds();
        boolean vipRole = "vip".equals(a.getString("role"));
        v.put("is_expired", vipRole && left <= 0 ? "on" : "off");
        v.put("remaining_vip_days", vipRole && left > 0 ? (int) (left / DAY) : 0);
        v.put("is_vip_nearly_expired", vipRole && left > 0 && left < 7 * DAY ? "on" : "off");
        v.put("max_device_num", isVip(a) ? 3 : 1);
        v.put("max_folder_num", isVip(a) ? 100 : 10);
        // The app keeps password and salt for its privacy lock: it checks
        // md5(md5(input) + salt) against the decrypted password.
        String md5Password = desDecrypt(a.getString("password"));
        v.put("password", desEncrypt(md5Hex((md5Password + a.getString("salt")).getBytes(StandardCharsets.UTF_8))));
        v.put("salt", desEncrypt(a.getString("salt")));
        v.put("priority_setting", a.getJSONObject("priority_setting"));
        v.put("default_folder_setting", a.getJSONObject("default_folder_setting"));
        for (String key : TODO_SETTINGS) {
            v.put(key, a.getJSONObject(key));
        }
        return v;
    }

    // ---- sign-in ----

    private JSONObject passwordLogin(Req r) {
        JSONObject a = findByUsername(r.str("username"));
        if (a == null || !a.getString("password").equalsIgnoreCase(String.valueOf(r.str("password")))) {
            throw new Fail("PasswordError", "账号或密码错误");
        }
        return login(r, a);
    }

    private JSONObject codeLogin(Req r) {
        JSONObject a = findByUsername(r.str("username"));
        if (a == null) {
            throw new Fail("UserNotFound", "账号不存在");
        }
        useCode(r.str("username"), r.str("code"));
        return login(r, a);
    }

    private JSONObject login(Req r, JSONObject a) {
        String uid = a.getString("user_id");
        String device = r.deviceId == null ? "" : r.deviceId;
        List<String> others = new ArrayList<>();
        List<String> order = new ArrayList<>();
        for (Map.Entry<String, Object> e : s.table("sessions").entrySet()) {
            JSONObject o = (JSONObject) e.getValue();
            String d = o.getString("device_id");
            if (uid.equals(o.getString("user_id")) && "login".equals(o.getString("purpose")) && !device.equals(d)
                    && !others.contains(d)) {
                others.add(d);
                order.add(d);
            }
        }
        int max = isVip(a) ? 3 : 1;
        if (others.size() >= max) {
            if (!"on".equals(r.str("kickout"))) {
                JSONObject v = view(a);
                throw new Fail("LoginOtherDevice", "该账号已在其他设备登录", obj("role", v.get("role"),
                        "expire_at", v.get("expire_at"), "is_expired", v.get("is_expired"), "max_device_num", max));
            }
            while (order.size() >= max) {
                String d = order.remove(0);
                endSessions(uid, d);
                StubServer.sub(s.table("devices"), uid).remove(d);
            }
        }
        endSessions(uid, device);
        String sid = newSession("login", uid, a.getString("username"), device);
        JSONObject devices = StubServer.sub(s.table("devices"), uid);
        JSONObject dev = devices.getJSONObject(device);
        if (dev == null) {
            dev = obj("device_id", device, "device_name", decodeName(r.deviceName), "device_type", deviceType(r.os));
            devices.put(device, dev);
        }
        dev.put("login_at", nowSeconds());
        dev.put("trusted", r.str("trusted"));
        JSONObject v = view(a);
        v.put("session_id", sid);
        v.put("login_at", nowSeconds());
        v.put("vip_gift", null);
        r.msg = "登录成功";
        return v;
    }

    private JSONObject logout(Req r) {
        s.table("sessions").remove(r.sessionId);
        r.msg = "退出登录成功";
        return new JSONObject();
    }

    private JSONObject sendCode(Req r, String target) {
        if (empty(target)) {
            throw new Fail("ParamError", "请输入手机号或邮箱");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(RANDOM.nextInt(10));
        }
        s.table("codes").put(target, code.toString());
        System.out.println("[app server] verification code for " + target + ": " + code);
        System.out.flush();
        r.msg = "验证码已发送";
        return new JSONObject();
    }

    private void useCode(String target, String code) {
        String expected = target == null ? null : s.table("codes").getString(target);
        if (expected == null || !expected.equals(code)) {
            throw new Fail("CodeError", "验证码错误");
        }
        s.table("codes").remove(target);
    }

    private JSONObject checkUsername(Req r) {
        String username = r.str("username");
        if (empty(username)) {
            throw new Fail("ParamError", "请输入手机号或邮箱");
        }
        if (findByUsername(username) != null) {
            throw new Fail("UsernameExists", "该账号已被注册");
        }
        return new JSONObject();
    }

    private JSONObject signupVerify(Req r) {
        String username = r.str("username");
        if (findByUsername(username) != null) {
            throw new Fail("UsernameExists", "该账号已被注册");
        }
        useCode(username, r.str("code"));
        return obj("session_id", newSession("signup", "", username, r.deviceId));
    }

    private JSONObject signupSetPassword(Req r) {
        JSONObject session = purposeSession(r, "signup");
        String username = session.getString("username");
        if (findByUsername(username) != null) {
            throw new Fail("UsernameExists", "该账号已被注册");
        }
        if (empty(r.str("password"))) {
            throw new Fail("ParamError", "请输入密码");
        }
        newAccount(username, r.str("password"));
        s.table("sessions").remove(r.sessionId);
        r.msg = "注册成功";
        return new JSONObject();
    }

    private JSONObject passwordVerify(Req r) {
        String username = r.str("username");
        JSONObject a = byUsername(username);
        useCode(username, r.str("code"));
        return obj("session_id", newSession("password", a.getString("user_id"), username, r.deviceId));
    }

    private JSONObject passwordSet(Req r) {
        JSONObject session = purposeSession(r, "password");
        JSONObject a = s.table("accounts").getJSONObject(session.getString("user_id"));
        if (a == null || empty(r.str("password"))) {
            throw new Fail("ParamError", "参数错误");
        }
        a.put("password", r.str("password").toLowerCase());
        a.put("password_changed_at", nowSeconds());
        endSessions(a.getString("user_id"), null);
        r.msg = "密码修改成功，请重新登录";
        return new JSONObject();
    }

    private JSONObject usernameVerify(Req r) {
        String username = r.str("username");
        JSONObject a = byUsername(username);
        useCode(username, r.str("code"));
        return obj("session_id", newSession("username", a.getString("user_id"), username, r.deviceId));
    }

    private JSONObject usernameSet(Req r) {
        JSONObject session = purposeSession(r, "username");
        JSONObject a = s.table("accounts").getJSONObject(session.getString("user_id"));
        String username = r.str("username");
        if (a == null || empty(username)) {
            throw new Fail("ParamError", "参数错误");
        }
        if (findByUsername(username) != null) {
            throw new Fail("UsernameExists", "该账号已被注册");
        }
        useCode(username, r.str("code"));
        a.put("username", username);
        s.table("sessions").remove(r.sessionId);
        r.msg = "账号修改成功";
        return new JSONObject();
    }

    private JSONObject verifyDevice(Req r) {
        JSONObject a = byUsername(r.str("username"));
        JSONObject devices = StubServer.sub(s.table("devices"), a.getString("user_id"));
        JSONObject dev = r.deviceId == null ? null : devices.getJSONObject(r.deviceId);
        long last = dev == null ? 0 : dev.getLongValue("login_at");
        return obj("username", a.getString("username"), "last_login_at", last,
                "trusted", dev == null ? "off" : String.valueOf(dev.getString("trusted")),
                "password_changed", dev != null && a.getLongValue("password_changed_at") > last ? "on" : "off");
    }

    // ---- devices ----

    private JSONObject jpushAlias(Req r) {
        JSONObject dev = StubServer.sub(s.table("devices"), r.uid()).getJSONObject(r.session.getString("device_id"));
        if (dev != null) {
            dev.put("registration_id", r.str("registration_id"));
        }
        return new JSONObject();
    }

    private JSONObject devices(Req r) {
        JSONArray list = new JSONArray();
        JSONObject devices = StubServer.sub(s.table("devices"), r.uid());
        String mine = r.session.getString("device_id");
        for (Map.Entry<String, Object> e : devices.entrySet()) {
            JSONObject d = StubServer.copy((JSONObject) e.getValue());
            d.remove("registration_id");
            d.remove("trusted");
            d.put("login_at", String.valueOf(d.getLongValue("login_at")));
            d.put("host", e.getKey().equals(mine) ? "on" : "off");
            list.add(d);
        }
        return obj("devices", list);
    }

    private JSONObject renameDevice(Req r) {
        JSONObject dev = StubServer.sub(s.table("devices"), r.uid()).getJSONObject(r.str("device_id"));
        if (dev == null) {
            throw new Fail("ParamError", "设备不存在");
        }
        dev.put("device_name", r.str("device_name"));
        return new JSONObject();
    }

    private JSONObject deleteDevices(Req r, JSONArray list) {
        if (list.isEmpty()) {
            list.add(r.body);
        }
        for (Object o : list) {
            String id = ((JSONObject) o).getString("device_id");
            if (id != null) {
                StubServer.sub(s.table("devices"), r.uid()).remove(id);
                endSessions(r.uid(), id);
            }
        }
        return new JSONObject();
    }

    // ---- profile and settings ----

    private JSONObject profile(Req r) {
        JSONObject v = view(r.account);
        v.put("data", obj("today_todo_setting", v.get("today_todo_setting"), "done_todo_setting",
                v.get("done_todo_setting"), "expired_todo_setting", v.get("expired_todo_setting"),
                "coming_todo_setting", v.get("coming_todo_setting")));
        return v;
    }

    private JSONObject setField(Req r, String key, Object value) {
        r.account.put(key, value);
        return new JSONObject();
    }

    private JSONObject smsPhone(Req r) {
        useCode(r.str("phonenumber"), r.str("code"));
        r.account.put("sms_phonenumber", r.str("phonenumber"));
        return new JSONObject();
    }

    private JSONObject modifySettings(Req r) {
        for (String key : r.body.keySet()) {
            Object v = r.body.get(key);
            if (!(v instanceof JSONObject)) {
                continue;
            }
            if (key.endsWith("_todo_setting")) {
                r.account.put(key, theme((JSONObject) v));
            } else if (key.equals("priority_setting") || key.equals("default_folder_setting")) {
                JSONObject merged = StubServer.copy(r.account.getJSONObject(key));
                merged.putAll((JSONObject) v);
                r.account.put(key, merged);
            }
        }
        return new JSONObject();
    }

    private JSONObject priorityName(Req r) {
        String priority = r.str("priority");
        if (empty(priority)) {
            throw new Fail("ParamError", "参数错误");
        }
        r.account.getJSONObject("priority_setting").put(priority + "_name", r.str("name"));
        return new JSONObject();
    }

    // ---- billing stand-in: orders are created and stay unpaid ----

    private JSONArray combos(String kind) {
        JSONArray list = new JSONArray();
        if ("vip".equals(kind)) {
            list.add(obj("product", "vip_month", "price", 1000L, "number_description", "1个月",
                    "price_description", "¥10.00", "recommended", "off", "days", 31));
            list.add(obj("product", "vip_quarter", "price", 2800L, "number_description", "3个月",
                    "price_description", "¥28.00", "recommended", "off", "days", 92));
            list.add(obj("product", "vip_year", "price", 9800L, "number_description", "12个月",
                    "price_description", "¥98.00", "recommended", "on", "days", 366));
        } else {
            list.add(obj("product", "sms_100", "price", 1000L, "number_description", "100条",
                    "price_description", "¥10.00", "recommended", "off", "count", 100));
            list.add(obj("product", "sms_500", "price", 4500L, "number_description", "500条",
                    "price_description", "¥45.00", "recommended", "on", "count", 500));
        }
        return list;
    }

    private JSONObject verifyBuyer(Req r, String kind) {
        JSONObject a = byUsername(r.str("username"));
        if ("sms".equals(kind) && !isVip(a)) {
            throw new Fail("OnlyForVip", "短信提醒仅对VIP开放");
        }
        return obj("combos", combos(kind), "username", a.getString("username"));
    }

    private JSONObject createTrade(Req r, String kind, String usernames) {
        JSONObject combo = null;
        for (Object o : combos(kind)) {
            if (((JSONObject) o).getString("product").equals(r.str("product"))) {
                combo = (JSONObject) o;
            }
        }
        String payment = r.str("payment");
        if (combo == null || !("wxpay".equals(payment) || "alipay".equals(payment)) || empty(usernames)) {
            throw new Fail("ParamError", "订单参数错误");
        }
        // "usernames" is a JSON array text for VIP orders, one name for SMS orders.
        List<Object> given = usernames.trim().startsWith("[") ? JSON.parseArray(usernames)
                : new ArrayList<>(Arrays.asList(usernames.split(",")));
        JSONArray names = new JSONArray();
        for (Object u : given) {
            String name = String.valueOf(u).trim();
            if (!name.isEmpty()) {
                byUsername(name);
                names.add(name);
            }
        }
        if (names.isEmpty()) {
            throw new Fail("ParamError", "订单参数错误");
        }
        String id = newId();
        s.table("trades").put(id, obj("trade_id", id, "kind", kind, "usernames", names, "product",
                combo.getString("product"), "payment", payment, "amount", combo.getLongValue("price") * names.size(),
                "pay_state", "unpaid", "trade_state", "created", "create_at", nowSeconds()));
        return obj("trade_id", id);
    }

    private JSONObject findTrade(String id) {
        JSONObject t = id == null ? null : s.table("trades").getJSONObject(id);
        if (t == null) {
            throw new Fail("ParamError", "订单不存在");
        }
        return t;
    }

    private JSONObject pay(Req r) {
        JSONObject t = findTrade(r.str("trade_id"));
        String content;
        // The payment content built here lacks what the WeChat and Alipay SDKs need to start a
        // real payment. The WeChat fields appid, partnerid and sign are empty, and the Alipay
        // string carries only out_trade_no and total_amount, with no app id or signature. The
        // trade therefore stays at pay_state "unpaid" with trade_state "paying"; only payTrade
        // marks it paid and adds the VIP days or the SMS count.
        if ("wxpay".equals(t.getString("payment"))) {
            content = obj("appid", "", "partnerid", "", "prepayid", t.getString("trade_id"), "package",
                    "Sign=WXPay", "noncestr", randomString(32), "timestamp", String.valueOf(nowSeconds()),
                    "sign", "").toJSONString();
        } else {
            content = "out_trade_no=" + t.getString("trade_id") + "&total_amount=" + t.getLongValue("amount");
        }
        t.put("trade_state", "paying");
        return obj("pay_content", content);
    }

    private JSONObject trade(Req r) {
        JSONObject t = findTrade(r.str("trade_id"));
        return obj("trade_id", t.getString("trade_id"), "pay_state", t.getString("pay_state"),
                "trade_state", t.getString("trade_state"));
    }

    void payTrade(String tradeId) {
        JSONObject t = findTrade(tradeId);
        if ("paid".equals(t.getString("pay_state"))) {
            return;
        }
        JSONObject combo = null;
        for (Object o : combos(t.getString("kind"))) {
            if (((JSONObject) o).getString("product").equals(t.getString("product"))) {
                combo = (JSONObject) o;
            }
        }
        for (Object u : t.getJSONArray("usernames")) {
            JSONObject a = byUsername((String) u);
            if ("vip".equals(t.getString("kind"))) {
                extendVip(a, combo.getIntValue("days"));
            } else {
                a.put("sms_count", a.getIntValue("sms_count") + combo.getIntValue("count"));
            }
        }
        t.put("pay_state", "paid");
        t.put("trade_state", "success");
    }

    // ---- misc ----

    /** The server's own settings: the latest app version per platform and the contact details. */
    private JSONObject settings() {
        JSONObject t = s.table("settings");
        if (!t.containsKey("client_versions")) {
            t.put("client_versions", obj("android", version("1.0.0", "", "", false), "ios", version("1.0.0", "", "", false)));
        }
        if (!t.containsKey("contact_us")) {
            t.put("contact_us", obj("phonenumber", "4000000000", "qq", "100000000", "weixin_qq", "note_service",
                    "weixin_app_link", "weixin://"));
        }
        return t;
    }

    static JSONObject version(String version, String content, String downloadUrl, boolean force) {
        return obj("version", version, "content", content, "download_url", downloadUrl, "is_force", force ? "on" : "off");
    }

    void setLatestVersion(String platform, JSONObject latest) {
        settings().getJSONObject("client_versions").put(platform, latest);
    }

    /** The latest version of the caller's platform when the version it runs is older. */
    private JSONObject clientVersion(Req r) {
        JSONObject latest = settings().getJSONObject("client_versions").getJSONObject(String.valueOf(r.str("platform")));
        if (latest == null) {
            throw new Fail("ParamError", "未知平台");
        }
        if (compareVersions(r.str("version"), latest.getString("version")) >= 0) {
            throw new Fail("LatestVersion", "当前已是最新版本");
        }
        JSONObject v = StubServer.copy(latest);
        v.put("platform", r.str("platform"));
        return v;
    }

    /** Dotted versions compared part by part as numbers; a missing or non-numeric part counts 0. */
    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The contact screen's details; it puts "http://" before the site, so the site comes without one. */
    private JSONObject contactUs(Req r) {
        JSONObject v = StubServer.copy(settings().getJSONObject("contact_us"));
        v.put("index_url", s.url().substring("http://".length()) + "/");
        v.put("qrcode_url", s.url() + "/qrcode.png");
        return v;
    }

    /** Fixed-date public holidays of last, this and next year. */
    private static JSONArray holidays() {
        // Lunar-calendar holidays such as the Spring Festival are absent, as are swapped working
        // days. Each year lists only January 1, May 1 to 5 and October 1 to 7, always with
        // day_type "holiday" and an empty term_name.
        JSONArray days = new JSONArray();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = year - 1; y <= year + 1; y++) {
            days.add(day(y, 1, 1, "元旦"));
            for (int d = 1; d <= 5; d++) {
                days.add(day(y, 5, d, "劳动节"));
            }
            for (int d = 1; d <= 7; d++) {
                days.add(day(y, 10, d, "国庆节"));
            }
        }
        return days;
    }

    private static JSONObject day(int y, int m, int d, String name) {
        return obj("solar_date", String.format("%04d-%02d-%02d", y, m, d), "holiday_name", name,
                "term_name", "", "day_type", "holiday");
    }

    private static String deviceType(String os) {
        return os != null && os.toLowerCase().startsWith("ios") ? "iOS" : "android";
    }

    private static String decodeName(String name) {
        if (empty(name)) {
            return "android";
        }
        try {
            String decoded = new String(java.util.Base64.getDecoder().decode(name.trim()), StandardCharsets.UTF_8);
            return decoded.isEmpty() ? "android" : decoded;
        } catch (IllegalArgumentException e) {
            return name;
        }
    }

    private static String randomString(int n) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return b.toString();
    }

    static String md5Hex(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // The app's password transport: hex of DES/CBC (key "HaOyoNg!", IV "!GnoYoAh").

    private static Cipher des(int mode) throws Exception {
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("HaOyoNg!".getBytes())),
                new IvParameterSpec("!GnoYoAh".getBytes()));
        return c;
    }

    static String desEncrypt(String text) {
        try {
            byte[] out = des(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : out) {
                b.append(String.format("%02X", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String desDecrypt(String hex) {
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(des(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return hex;
        }
    }
}

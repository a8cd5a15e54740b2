/*
 * Holds the endpoint paths that CommonApi hands to EasyHttp as the request URL and also uses as
 * the first element of every signature input. Each path begins with /api/v1 and holds no host, so
 * the value here is exactly the string that gets signed. The fields are public, static and not
 * final, so any code can reassign one at runtime, and every request built later, along with its
 * signature, uses the new value.
 */
package com.solbeto.aiyanote.http.commom;

/**
 * CommonApi reads these fields each time it builds a request, so a reassignment takes effect on
 * the next call.
 */
public class CommonUrls {
    public static String password_login = "/api/v1/password_login";
    public static String code_login = "/api/v1/code_login";
    public static String send_sms_code = "/api/v1/send_sms_code";
    public static String send_email_code = "/api/v1/send_email_code";
    public static String device_modify_jpush_alias = "/api/v1/device/modify_jpush_alias";
    public static String user_modify_avatar = "/api/v1/user/modify_avatar";
    public static String check_username = "/api/v1/check_username";
    public static String signup_verify = "/api/v1/signup/verify";
    public static String signup_set_password = "/api/v1/signup/set_password";
    public static String username_modification_verify = "/api/v1/username_modification/verify";
    public static String username_modification_set_username = "/api/v1/username_modification/set_username";
    public static String calendar = "/api/v1/calendar";
    public static String client_version = "/api/v1/client_version";
    public static String contact_us = "/api/v1/contact_us";
    /**
     * The field name and the path word order differ: device_verify maps to verify_device.
     */
    public static String device_verify = "/api/v1/verify_device";
    public static String password_modification_verify = "/api/v1/password_modification/verify";
    public static String password_modification_set_password = "/api/v1/password_modification/set_password";
    public static String logout = "/api/v1/logout";
    public static String devices = "/api/v1/devices";
    public static String devices_rename = "/api/v1/device/rename";
    public static String device_delete = "/api/v1/device/delete";
    public static String devices_delete = "/api/v1/devices/delete";

    /**
     * The singular notification paths act on one id; the plural notifications paths take a list or
     * act on all of them.
     */
    public static String recent_notifications = "/api/v1/recent_notifications";
    public static String notification_read = "/api/v1/notification/read";
    public static String notifications_read = "/api/v1/notifications/read";
    public static String notifications_read_all = "/api/v1/notifications/read_all";
    public static String notification_delete = "/api/v1/notification/delete";
    public static String notifications_delete = "/api/v1/notifications/delete";
    public static String notification_clear = "/api/v1/notification/clear";
    public static String shares = "/api/v1/shares";
    public static String shares_list = "/api/v1/shares/list";
    public static String test_modify_role = "/api/v1/test/modify_role";
    public static String test_jpush = "/api/v1/test/jpush";
    /**
     * The sms and vip groups share the same verify_username, create_trade, pay and trade shape and
     * differ only in their path segment; vip also has combos.
     */
    public static String sms_verify_username = "/api/v1/android/sms/verify_username";
    public static String sms_create_trade = "/api/v1/android/sms/create_trade";
    public static String sms_pay = "/api/v1/android/sms/pay";
    public static String sms_trade = "/api/v1/android/sms/trade";
    public static String vip_verify_username = "/api/v1/android/vip/verify_username";
    public static String vip_create_trade = "/api/v1/android/vip/create_trade";
    public static String vip_pay = "/api/v1/android/vip/pay";
    public static String vip_trade = "/api/v1/android/vip/trade";
    public static String vip_combos = "/api/v1/android/vip/combos";
}

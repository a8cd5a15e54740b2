/*
 * Static validators that match whole strings against fixed patterns, plus two length checks that
 * show a toast message when they fail.
 */
package com.solbeto.aiyanote.untils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class RegexUtil {
    public static boolean isUserName(String userName) {
        // Accepts 3 to 20 ASCII letters or digits, for example "abc12" but not "ab".
        return Pattern.matches("^[0-9a-zA-Z]{3,20}$", userName);
    }

    public static boolean isPhoneNum(String phoneNum) {
        // Exactly 11 digits starting with 1, for example 13800000000.
        return Pattern.matches("^1[0-9]{10}$", phoneNum);
    }

    public static boolean isEmail(String email) {
        return Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email);
    }

    public static boolean isPwdClear(String pwdClear) {

        // Allows 6 to 20 characters in the range 0x21–0x7e, which is printable ASCII without the
        // space.
        return Pattern.matches("^[\\x21-\\x7e]{6,20}$", pwdClear);
    }

    public static boolean isPwdCipher(String pwdCipher) {
        // Exactly 56 characters drawn from the Base64 alphabet, including '=' padding.
        return Pattern.matches("^[0-9a-zA-Z+/=]{56}$", pwdCipher);
    }

    public static boolean isSmsCode(String smsCode) {
        return Pattern.matches("^[0-9]{4}$", smsCode);
    }

    public static boolean isJobNum(String jobNum) {
        return Pattern.matches("^[0-9]{1,10}$", jobNum);
    }

    public static boolean isUuid(String uuid) {
        // Only lowercase hex is accepted, so an uppercase or dashed UUID fails.
        return Pattern.matches("^[0-9a-f]{32}$", uuid);
    }

    public static boolean isChanllenge(String challenge) {
        return Pattern.matches("^[0-9a-zA-Z]{64}$", challenge);
    }

    public static boolean isAccessToken(String accessToken) {
        return Pattern.matches("^[0-9a-zA-Z]{64}$", accessToken);
    }

    public static boolean isRefleshToken(String refleshToken) {
        return Pattern.matches("^[0-9a-zA-Z]{32}$", refleshToken);
    }

    public static boolean isClassify(String str){
        // Empty or null names fail with a toast; names over 30 characters also fail, and a length
        // of exactly 30 passes.
        if (TextUtils.isEmpty(str)){
            ToastUtil.show("分类名称为空");
            return false;
        }
        if (str.length()>30){
            ToastUtil.show("分类名称超过30字符");
            return false;
        }
        return true;
    }
    public static boolean isWords(String str){
        // Expects a non-null string; 500 characters passes and 501 fails with a toast.
        if (str.length()>500){
            ToastUtil.show("话术内容超过500字符");
            return false;
        }
        return true;
    }
}

// Replacement for RxEasyHttp's ApiException: a failed request (transport error or non-2xx answer)
// with a code (the HTTP status, or one of the ERROR codes) and a message for the user.
package com.zhouyou.http.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class ApiException extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int NETWORD_ERROR = 1002;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;
    public static final int UNKNOWNHOST_ERROR = 1008;

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, String message, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Maps only these four network errors. RxEasyHttp's handleException also gives HTTP errors and
     * JSON parse failures codes of their own.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ConnectException) {
            return new ApiException(e, "连接失败", NETWORD_ERROR);
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, "网络连接超时", TIMEOUT_ERROR);
        } else if (e instanceof UnknownHostException) {
            return new ApiException(e, "无法解析该域名", UNKNOWNHOST_ERROR);
        } else if (e instanceof SSLException) {
            return new ApiException(e, "证书验证失败", SSL_ERROR);
        }
        return new ApiException(e, "未知错误", UNKNOWN);
    }
}

/*
 * Routes OkHttp logging-interceptor output to Android's debug log.
 */
package com.solbeto.aiyanote.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络日志打印类
 */

public class HttpLogger  implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // Every message is written at debug level under the tag HttpLogInfo.
        Log.d("HttpLogInfo", message);
    }
}

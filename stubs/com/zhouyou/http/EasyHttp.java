// Replacement for RxEasyHttp's EasyHttp: the global configuration (base URL, timeouts, retries,
// common headers, interceptors) and the request factory, built on OkHttp 3.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.request.PutRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class EasyHttp {
    private static volatile EasyHttp singleton;
    private static Application sContext;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    private String baseUrl;
    private long readTimeOut = 60000;
    private long writeTimeOut = 60000;
    private long connectTimeout = 60000;
    private int retryCount = 3;
    private int retryDelay = 500;
    private int retryIncreaseDelay = 0;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private SerializableDiskConverter diskConverter;
    private long cacheMaxSize;
    private int cacheVersion = 1;
    private String debugTag;
    private OkHttpClient client;

    private EasyHttp() {
    }

    public static EasyHttp getInstance() {
        if (singleton == null) {
            synchronized (EasyHttp.class) {
                if (singleton == null) {
                    singleton = new EasyHttp();
                }
            }
        }
        return singleton;
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp debug(String tag, boolean isPrintException) {
        this.debugTag = tag;
        client = null;
        return this;
    }

    public EasyHttp setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        client = null;
        return this;
    }

    public EasyHttp setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        client = null;
        return this;
    }

    public EasyHttp setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        client = null;
        return this;
    }

    public EasyHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public EasyHttp setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    /** Only {@link CacheMode#NO_CACHE} exists, so every request goes to the network. */
    public EasyHttp setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public EasyHttp setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        this.diskConverter = converter;
        return this;
    }

    public EasyHttp setCacheMaxSize(long maxSize) {
        this.cacheMaxSize = maxSize;
        return this;
    }

    public EasyHttp setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return this;
    }

    /** Called without certificates: HTTPS uses the platform's trusted certificates. */
    public EasyHttp setCertificates() {
        client = null;
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public EasyHttp addNetworkInterceptor(Interceptor interceptor) {
        networkInterceptors.add(interceptor);
        client = null;
        return this;
    }

    private synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (debugTag != null) {
                final String tag = debugTag;
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d(tag, message));
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    /** A relative url is resolved against the base url; an absolute one is used as it is. */
    private HttpUrl resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        return HttpUrl.get(baseUrl).resolve(url);
    }

    /**
     * Sends the request. onStart, onSuccess/onError and (after a success) onCompleted run on the
     * main thread; transport failures are retried retryCount times.
     */
    public void execute(String url, String method, okhttp3.RequestBody body, HttpHeaders headers,
                        SimpleCallBack<String> callBack) {
        mainHandler.post(callBack::onStart);
        Request.Builder builder = new Request.Builder();
        try {
            builder.url(resolve(url)).method(method, body);
            for (Map.Entry<String, String> e : commonHeaders.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        } catch (RuntimeException e) {
            mainHandler.post(() -> callBack.onError(ApiException.handleException(e)));
            return;
        }
        enqueue(builder.build(), 0, callBack);
    }

    private void enqueue(Request request, int attempt, SimpleCallBack<String> callBack) {
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (attempt < retryCount) {
                    mainHandler.postDelayed(() -> enqueue(request, attempt + 1, callBack),
                            retryDelay + (long) attempt * retryIncreaseDelay);
                    return;
                }
                mainHandler.post(() -> callBack.onError(ApiException.handleException(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        ApiException ex = new ApiException(
                                "HTTP " + response.code() + " " + response.message(), response.code());
                        mainHandler.post(() -> callBack.onError(ex));
                        return;
                    }
                    mainHandler.post(() -> {
                        callBack.onSuccess(body);
                        callBack.onCompleted();
                    });
                } catch (IOException e) {
                    mainHandler.post(() -> callBack.onError(ApiException.handleException(e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}

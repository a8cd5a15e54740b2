// Replacement for RxEasyHttp's BaseRequest: url and headers of one request, sent through EasyHttp.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.model.HttpHeaders;

import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    protected abstract String method();

    protected abstract RequestBody body();

    /**
     * Returns void here, while RxEasyHttp's execute returns a Disposable that cancels the request.
     */
    public void execute(SimpleCallBack<String> callBack) {
        EasyHttp.getInstance().execute(url, method(), body(), headers, callBack);
    }
}

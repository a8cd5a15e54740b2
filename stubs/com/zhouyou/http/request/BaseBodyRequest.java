// Replacement for RxEasyHttp's BaseBodyRequest: a request that can carry a JSON body (upJson).
package com.zhouyou.http.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    protected String json;

    public BaseBodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @Override
    protected RequestBody body() {
        return json == null ? null : RequestBody.create(JSON, json);
    }
}

// Replacement for RxEasyHttp's PostRequest: a POST request with an optional JSON body.
package com.zhouyou.http.request;

import okhttp3.RequestBody;

public class PostRequest extends BaseBodyRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }

    /** POST needs a body: without upJson an empty one is sent. */
    @Override
    protected RequestBody body() {
        RequestBody body = super.body();
        return body != null ? body : RequestBody.create(null, new byte[0]);
    }
}

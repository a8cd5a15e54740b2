// Replacement for RxEasyHttp's PutRequest: a PUT request with an optional JSON body.
package com.zhouyou.http.request;

import okhttp3.RequestBody;

public class PutRequest extends BaseBodyRequest<PutRequest> {
    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }

    /** PUT needs a body: without upJson an empty one is sent. */
    @Override
    protected RequestBody body() {
        RequestBody body = super.body();
        return body != null ? body : RequestBody.create(null, new byte[0]);
    }
}

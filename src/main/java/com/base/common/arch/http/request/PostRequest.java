/*
 * Builds a POST to the resolved url with HttpRequestManager's User-Agent, and puts every parameter
 * in a form body.
 */
package com.base.common.arch.http.request;

import com.base.common.arch.http.HttpRequestManager;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** A POST: the parameters go in a form body. */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String path) {
        super(path);
    }

    /**
     * Writes to the same map as addParam, so the value is sent in the form body and a repeated key
     * replaces the earlier value. The object becomes text through String.valueOf when the request
     * runs.
     */
    public PostRequest addBodyParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    protected Request buildRequest(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).header("User-Agent", HttpRequestManager.getUserAgent()).post(body.build()).build();
    }
}

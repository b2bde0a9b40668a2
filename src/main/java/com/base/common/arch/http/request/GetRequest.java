/*
 * Builds a GET with the User-Agent from HttpRequestManager. Each parameter is added to the query,
 * after any query the resolved url already has.
 */
package com.base.common.arch.http.request;

import com.base.common.arch.http.HttpRequestManager;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET: the parameters go in the query. */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String path) {
        super(path);
    }

    @Override
    protected Request buildRequest(String url, Map<String, String> params) {
        // HttpUrl.get throws on a url it cannot parse, and BaseRequest.request turns that into
        // onFail with code -1.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(builder.build()).header("User-Agent", HttpRequestManager.getUserAgent()).get().build();
    }
}

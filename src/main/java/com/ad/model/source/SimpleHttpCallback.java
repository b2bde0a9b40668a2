/*
 * Reports an ad request's outcome: parsed data, or an error code and message.
 */
package com.ad.model.source;

/**
 * 广告网络请求的结果回调。
 */
public interface SimpleHttpCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}

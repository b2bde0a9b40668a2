package com.base.common.arch.http.callback;

/**
 * Result of one request made through HttpRequestManager. T is the type the response body is
 * parsed into (String gets the body as it is). The callbacks arrive on the main thread, except
 * onStart, which runs on the thread that starts the request.
 */
public abstract class ACallback<T> {

    public void onStart(T data) {
    }

    /** A copy kept from an earlier answer: no request keeps answers, so it is not called. */
    public void onCache(T data) {
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);

    /** Called last, after onSuccess (with the data) or onFail (with null). */
    public void onComplete(T data) {
    }
}

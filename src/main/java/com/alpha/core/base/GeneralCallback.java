package com.alpha.core.base;

/**
 * Result of an asynchronous data request: onSuccess with the data, or onFail with an error code
 * and message.
 */
public interface GeneralCallback<T> {

    void onSuccess(T data);

    void onFail(int code, String msg);
}

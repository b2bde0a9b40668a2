/*
 * Bind outcome callbacks for the host activity, on top of the captcha page navigation it inherits.
 */
package com.qk.sdk.login.internal.phone.bind;

import com.qk.sdk.login.internal.phone.CaptchaActionCallback;

/**
 * 手机绑定结果回调
 */
public interface BindActionCallback extends CaptchaActionCallback {

    void onBindSuccess(String phoneNumber);

    void onBindFailure(int errorCode, String errorMessage);
}

package com.qk.sdk.login.internal.phone;

import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;

/**
 * The host of the captcha pages: goes on to the code page once a code was sent, and passes errors
 * on to the caller of the SDK.
 */
public interface CaptchaActionCallback {
    void onJumpToReceiveSmsCodePage(CaptchaInputParams inputParams);

    void onErrorResult(int resultCode, ErrResult errorData);
}

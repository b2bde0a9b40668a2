package com.qk.sdk.login.bean.request;

import com.qk.sdk.core.bean.Params;

import java.util.HashMap;

/**
 * Checks a code the user typed against the captcha of the request id.
 */
public class CaptchaImgVerifyRequest extends BaseRequest {
    public String requestId;
    public String captcha;

    public CaptchaImgVerifyRequest(String requestId, String captcha) {
        this.requestId = requestId;
        this.captcha = captcha;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = super.toMap();
        map.put("requestId", Params.format(requestId));
        map.put("captcha", Params.format(captcha));
        return map;
    }
}

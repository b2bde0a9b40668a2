/*
 * Merges the CaptchaRequest's phone and voice entries into the base request's map; putAll lets
 * those entries replace any key both maps hold.
 */
package com.qk.sdk.login.bean.request;

import java.util.HashMap;

public class SmsCaptchaRequest extends BaseRequest {
    public CaptchaRequest captchaRequest;

    public SmsCaptchaRequest(CaptchaRequest captchaRequest) {
        this.captchaRequest = captchaRequest;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = super.toMap();
        map.putAll(captchaRequest.toMap());
        return map;
    }
}

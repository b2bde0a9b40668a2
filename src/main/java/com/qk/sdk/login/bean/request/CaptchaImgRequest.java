/*
 * Builds the map for an image captcha request: the base request's entries, plus the phone passed
 * through Params.format under "phone".
 */
package com.qk.sdk.login.bean.request;

import com.qk.sdk.core.bean.Params;

import java.util.HashMap;

/**
 * Asks for an image captcha for the phone.
 */
public class CaptchaImgRequest extends BaseRequest {
    public String phone;

    public CaptchaImgRequest(String phone) {
        this.phone = phone;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = super.toMap();
        map.put("phone", Params.format(phone));
        return map;
    }
}

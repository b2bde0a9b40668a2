package com.qk.sdk.login.bean.request;

import com.qk.sdk.core.bean.HttpParams;
import com.qk.sdk.core.bean.Params;

import java.util.HashMap;

/**
 * The phone a code goes to, and whether it is read out by a voice call instead of an SMS.
 */
public class CaptchaRequest implements HttpParams {
    public String phone;
    public boolean voice;

    public static CaptchaRequest create(String phone, boolean voice) {
        CaptchaRequest request = new CaptchaRequest();
        request.phone = phone;
        request.voice = voice;
        return request;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", Params.format(phone));
        map.put("voice", String.valueOf(voice));
        return map;
    }
}

package com.qk.sdk.login.bean.result;

/**
 * An image captcha: its id and the image (base64 PNG).
 */
public class CaptchaImgRequestResult {
    public String requestId;
    public String image;
}

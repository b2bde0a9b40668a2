package com.qk.sdk.login.bean.result;

/**
 * A sent SMS code: the id that the code's check refers to.
 */
public class CaptchaRequestResult {
    public String requestId;
}

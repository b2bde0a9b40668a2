/*
 * Wraps the login calls to the server. Each method builds a parameter map, either from a request
 * object's toMap or from a fresh BaseRequest plus its own keys, and posts it with SdkHttp to one
 * URL from Urls, naming the class the answer is parsed into. Results and failures go straight to
 * the given GeneralCallback, and no state is kept between calls.
 */
package com.qk.sdk.login.network;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.BaseRequest;
import com.qk.sdk.login.bean.request.CaptchaImgRequest;
import com.qk.sdk.login.bean.request.CaptchaImgVerifyRequest;
import com.qk.sdk.login.bean.request.LogoutRequest;
import com.qk.sdk.login.bean.request.SmsCaptchaRequest;
import com.qk.sdk.login.bean.result.CaptchaImgRequestResult;
import com.qk.sdk.login.bean.result.CaptchaRequestResult;
import com.qk.sdk.login.constants.Urls;
import com.qk.sdk.login.secure.UniqueGenerator;

import java.util.HashMap;

public class LoginService {

    public static void requestSmsCaptcha(SmsCaptchaRequest request, GeneralCallback<CaptchaRequestResult> callback) {
        // The requestId in the answer is what a later CaptchaImgVerifyRequest refers to when the
        // typed code is checked.
        SdkHttp.post(Urls.verifyCodeUrl, request.toMap(), CaptchaRequestResult.class, callback);
    }

    public static void requestCaptchaImg(CaptchaImgRequest request, GeneralCallback<CaptchaImgRequestResult> callback) {
        SdkHttp.post(Urls.captchaUrl, request.toMap(), CaptchaImgRequestResult.class, callback);
    }

    /** Checks a typed code against the captcha (image or SMS) of the request id. */
    public static void verifyCaptchaImg(CaptchaImgVerifyRequest request, GeneralCallback<Object> callback) {
        SdkHttp.post(Urls.captchaVerifyUrl, request.toMap(), Object.class, callback);
    }

    /** A tourist is one per device: the server knows the device by its unique id. */
    public static void loginTourist(GeneralCallback<LoginSdkUserInfo> callback) {
        // A new BaseRequest is used only for its base map. Here and in the other login methods,
        // the extra keys are added as given, without Params.format.
        HashMap<String, String> map = new BaseRequest().toMap();
        map.put("deviceId", UniqueGenerator.getInstance().getUniqueId());
        SdkHttp.post(Urls.visitorLoginUrl, map, LoginSdkUserInfo.class, callback);
    }

    public static void loginByPassword(String userId, String password, GeneralCallback<LoginSdkUserInfo> callback) {
        HashMap<String, String> map = new BaseRequest().toMap();
        map.put("phone", userId);
        map.put("password", password);
        SdkHttp.post(Urls.phoneCodeLoginUrl, map, LoginSdkUserInfo.class, callback);
    }

    /**
     * Signs in with a phone whose code was checked (verifyCaptchaImg), or with the code given here.
     */
    public static void loginByPhone(String captcha, String phone, GeneralCallback<LoginSdkUserInfo> callback) {
        HashMap<String, String> map = new BaseRequest().toMap();
        map.put("phone", phone);
        map.put("captcha", captcha);
        SdkHttp.post(Urls.phoneCodeLoginUrl, map, LoginSdkUserInfo.class, callback);
    }

    /** One-click login: the carrier's token names the phone. */
    public static void loginOneClick(String loginToken, GeneralCallback<LoginSdkUserInfo> callback) {
        HashMap<String, String> map = new BaseRequest().toMap();
        // The token is the content string that JGLoginImpl gets from loginAuth with code 6000.
        map.put("loginToken", loginToken);
        SdkHttp.post(Urls.oneClickLoginUrl, map, LoginSdkUserInfo.class, callback);
    }

    public static void logout(LogoutRequest request, GeneralCallback<Object> callback) {
        // The answer body is parsed only as a plain Object; the callback learns only success or
        // failure.
        SdkHttp.post(Urls.logoutUrl, request.toMap(), Object.class, callback);
    }
}

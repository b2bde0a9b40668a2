/*
 * Central list of login SDK server endpoints. Every API path is appended to one base URL when the
 * class loads, so changing that base moves all of them together. The three agreement page links
 * are separate absolute addresses.
 */
package com.qk.sdk.login.constants;

public class Urls {

    /**
     * Unlike the API constants, these three are not final, so other code can reassign them at
     * runtime before the pages are shown.
     */
    public static String telecomAgreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    public static String mobileContractUrl = "https://wap.cmpassport.com/resources/html/contract.html";
    public static String unicomDisclaimerUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";

    /**
     * 域名
     */
    public static final String baseUrl = "https://user-api.example/open-platform-user/";
    /**
     * 一键登录
     */
    public static final String oneClickLoginUrl = baseUrl + "user/login/oneClick";
    /**
     * 游客登录
     */
    public static final String visitorLoginUrl = baseUrl + "user/login/visitor";
    /**
     * 验证码登录/注册
     */
    public static final String phoneCodeLoginUrl = baseUrl + "user/login/phoneCode";
    /**
     * 短信验证码
     */
    public static final String verifyCodeUrl = baseUrl + "message/verify/code";
    /**
     * 图形验证码
     */
    public static final String captchaUrl = baseUrl + "kaptcha/kaptcha";
    /**
     * 校验图形验证码
     */
    public static final String captchaVerifyUrl = baseUrl + "kaptcha/verify";
    /**
     * 游客绑定手机号
     */
    public static final String visitorBindPhoneUrl = baseUrl + "user/visitor/bindPhone";

    /**
     * 图片上传
     */
    public static final String imageUploadUrl = baseUrl + "upload/imgUpload";
    /**
     * 更新用户信息
     */
    public static final String modifyInfoUrl = baseUrl + "user/modify/info";
    /**
     * 获取用户信息
     */
    public static final String userInfoUrl = baseUrl + "user/userInfo";
    /**
     * 登录状态
     */
    public static final String loginStatusUrl = baseUrl + "user/login/status";
    /**
     * 登录方式
     */
    public static final String loginWayUrl = baseUrl + "user/login/way";
    /**
     * 登录注销
     */
    public static final String logoutUrl = baseUrl + "user/logout";

    /**
     * 微信绑定
     */
    public static final String bindWeChatUrl = baseUrl + "user/login/bindWeChat";
}

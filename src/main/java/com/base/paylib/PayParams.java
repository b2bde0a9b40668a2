/*
 * Plain holder for the seven values that WXPay.pay copies into a WeChat PayReq. pay rejects the
 * request if any of them is null or empty. The fields are public, so they can be set directly or
 * through the setters.
 */
package com.base.paylib;

/**
 * 微信支付参数
 */

public class PayParams {
    //微信开放平台审核通过的应用APPID
    public String appId;
    /**
     * Random string that is passed through unchanged. WXPay.pay requires it to be non-empty.
     */
    public String nonceStr;
    public String packageValue;
    //微信支付分配的商户号
    public String partnerId;
    //微信返回的支付交易会话ID
    public String prepayId;
    /**
     * Copied unchanged into the request. Nothing here computes or checks it.
     */
    public String sign;
    //时间戳
    public String timeStamp;


    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}

/*
 * Gson fills these string fields straight from the JSON data of requestWeChatPayOrder; nothing
 * here checks or converts them.
 */
package com.alvania.book.business.vip.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the fields of a WeChat payment request, as the order server returns them.
 */
public class VipWeChatPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto packageX instead.
     */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return this.appid;
    }

    public String getPartnerid() {
        return this.partnerid;
    }

    public String getPrepayid() {
        return this.prepayid;
    }

    public String getPackageX() {
        return this.packageX;
    }

    public String getNoncestr() {
        return this.noncestr;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getSign() {
        return this.sign;
    }
}

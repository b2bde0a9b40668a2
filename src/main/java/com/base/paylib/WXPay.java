/*
 * Validates a PayParams, copies it into a WeChat PayReq and sends it through the IWXAPI held by
 * WXPayHelper. The callback passed to pay is stored in payCallBack, where WXPayEntryActivity later
 * reads it to deliver the result. Validation failures are reported through the same callback
 * immediately. WXPayHelper.init must have run first, because getApi returns null until then.
 */
package com.base.paylib;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信支付
 */

public class WXPay {

    public interface PayCallBack {
        void onSuccess();

        void onFailure(String message);

        void cancel();
    }

    /**
     * Replaced by every pay call that passes the null check, so only the latest caller is told the
     * outcome.
     */
    public PayCallBack payCallBack;

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void pay(PayParams params, PayCallBack payCallBack) {
        // With no params or no callback, nothing is sent and nothing is reported, because there is
        // no callback to report to.
        if (params == null || payCallBack == null) {
            return;
        }
        this.payCallBack = payCallBack;
        //微信开放平台审核通过的的应用APPID
        String appid = params.getAppId();
        // The checks run in a fixed order and stop at the first empty field. For example, if both
        // appId and sign are empty, the only message is "appid is null".
        if (TextUtils.isEmpty(appid)) {
            payCallBack.onFailure("appid is null");
            return;
        }
        //随机字符串
        String noncestr = params.getNonceStr();
        if (TextUtils.isEmpty(noncestr)) {
            payCallBack.onFailure("noncestr is null");
            return;
        }
        //微信支付分配的商户号
        String partnerid = params.getPartnerId();
        if (TextUtils.isEmpty(partnerid)) {
            payCallBack.onFailure("partnerid is null");
            return;
        }
        //微信返回的支付交易会话ID
        String prepayid = params.getPrepayId();
        if (TextUtils.isEmpty(prepayid)) {
            payCallBack.onFailure("prepayid is null");
            return;
        }
        //签名
        String sign = params.getSign();
        if (TextUtils.isEmpty(sign)) {
            payCallBack.onFailure("sign is null");
            return;
        }
        //时间戳
        String timestamp = params.getTimeStamp();
        if (TextUtils.isEmpty(timestamp)) {
            payCallBack.onFailure("timestamp is null");
            return;
        }
        //package值
        String packageValue = params.getPackageValue();
        if (TextUtils.isEmpty(packageValue)) {
            payCallBack.onFailure("package is null");
            return;
        }

        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packageValue;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        // sendReq only hands the request to WeChat. The payment outcome arrives later in
        // WXPayEntryActivity.onResp.
        WXPayHelper.getInstance().getApi().sendReq(req);
    }
}

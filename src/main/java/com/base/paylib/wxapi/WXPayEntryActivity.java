/*
 * Receives WeChat's payment result intent, passes it to the SDK, and maps the response code onto
 * the callback stored on the shared WXPay. onCreate builds its own IWXAPI from the app id saved by
 * WXPayHelper, so WXPayHelper.init must already have run in this process. onNewIntent repeats the
 * handling when the existing activity receives a new intent.
 */
package com.base.paylib.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.paylib.WXPay;
import com.base.paylib.WXPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果统一回调页面
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, WXPayHelper.getInstance().getAppId(), true);
        // 将应用的appId注册到微信
        api.registerApp(WXPayHelper.getInstance().getAppId());

        api.handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Read again for each response. If no pay call has stored a callback, it is null and the
        // result is dropped.
        WXPay.PayCallBack callBack = WXPayHelper.getInstance().getWxPay().getPayCallBack();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (callBack != null) {
                    callBack.onSuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (callBack != null) {
                    callBack.cancel();
                }
                break;
            // Any code other than OK or user cancel is treated as failure, and the SDK's errStr is
            // passed along.
            default:
                if (callBack != null) {
                    callBack.onFailure(resp.errStr);
                }
                break;
        }
        // Closes the activity after any response, because it only relays the result.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the intent first so that later getIntent calls see the new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}

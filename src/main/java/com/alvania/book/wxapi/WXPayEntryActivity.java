/*
 * Receives the WeChat payment result that comes back to this activity and passes it on to the pay
 * callback held by the shared WXPayHelper. onCreate and onNewIntent both give the incoming intent
 * to the IWXAPI with this activity as handler, and the SDK reports the outcome through onResp.
 * onResp turns the error code into success, cancel or failure, and then finishes the activity.
 */
package com.alvania.book.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.base.paylib.WXPay;
import com.base.paylib.WXPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    
    public IWXAPI api;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The app id comes from the WXPayHelper singleton, so it must be set up before WeChat
        // returns here.
        api = WXAPIFactory.createWXAPI(this, WXPayHelper.getInstance().getAppId(), true);
        api.registerApp(WXPayHelper.getInstance().getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result now being handled
        // when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The callback may be null, so every branch checks it before calling.
        WXPay.PayCallBack payCallBack = WXPayHelper.getInstance().getWxPay().getPayCallBack();
        Log.d("WXPayEntryActivity", "onResp code:" + resp.errCode + ", errStr:" + resp.errStr);
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                //支付成功
                if (payCallBack != null) {
                    payCallBack.onSuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消订单
                if (payCallBack != null) {
                    payCallBack.cancel();
                }
                break;
            // Any code other than OK or user-cancel counts as a failure, and the SDK's errStr is
            // passed on as the reason.
            default:
                if (payCallBack != null) {
                    payCallBack.onFailure(resp.errStr);
                }
                break;
        }

        // Finishing in every branch keeps this activity from staying visible once the result has
        // been delivered.
        finish();
    }
}

/*
 * Singleton, created on demand, that holds the app id, the IWXAPI and one WXPay object shared by
 * the payment flow. init creates and registers the API. It also registers a receiver that
 * re-registers the app each time the refresh broadcast arrives. getApi and getAppId return null
 * until init has run.
 */
package com.base.paylib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayHelper {

    public static WXPayHelper instance;
    public IWXAPI api;
    public WXPay wxPay;
    public String appId;
    public static final String TAG = WXPayHelper.class.getSimpleName();

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static WXPayHelper getInstance() {
        if (instance == null) {
            instance = new WXPayHelper();
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the same WXPay each time, so the callback stored by pay is the one
     * WXPayEntryActivity reads.
     */
    public WXPay getWxPay() {
        if (wxPay == null) {
            wxPay = new WXPay();
        }
        return wxPay;
    }

    public void init(Context context, String appId) {
        // Throws instead of continuing, so api is never left null after init returns normally.
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new RuntimeException("init wxsdk error");
        }
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId, false);
        // 将应用的appId注册到微信
        api.registerApp(appId);
        //动态监听微信启动广播进行注册到微信
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(appId);
                Log.d(TAG, "app注册到微信");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}

/*
 * Loads a full-screen splash ad from TTAdSdk and places its view into the layout supplied in
 * wrapper.extras. loadAd returns with no callback when impl.context is null; otherwise it requests
 * the ad with 6000 passed as loadSplashAd's timeout argument. On load the splash view is added to
 * extras.layout, the wrapper is told the view is ready, and extras.containerLayout is hidden.
 * Click and show events then go to the wrapper and BoringAdDataUtil, and both skip and time-over
 * finish a SplashAdRequest.
 */
package com.ad.vendor.tt;

import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;

import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.session.splash.SplashAdRequest;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏广告加载类
 *
 */
public class TtSplashSession extends BaseTT implements SdkAdSession {

    public TtSplashSession(ToutiaoAdAdkImpl stub) {
        super(stub);
    }

    /**
     * 启动开屏广告
     */
    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, final String chance,
                       String placeId) {
        // With no context the wrapper is never notified, so the caller gets neither a view nor
        // onNoAd from this session.
        if (impl.context == null) {
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(impl.context);

        int mExpectWidth = 1080;//传入广告的期望宽度
        int mExpectHeight = 1920;//广告的期望高度

        // 创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId).setSupportDeepLink(true)
                .setImageAcceptedSize(mExpectWidth, mExpectHeight)
                .build();

        // 请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                StatsFactory.reportError("toutiao___" + code + "___" + message, wrapper);
                StatsFactory.reportLoadResult(wrapper, false);
                Logger.debug("SDKAdLoader_Toutiao", "onAdFailed error  code = " + code + " message = " + message);
                wrapper.onNoAd(wrapper, message);
            }

            @Override
            @MainThread
            public void onTimeout() {
                // A timeout ends the request through onNoAd with the reason "onTimeout" and writes
                // no StatsFactory entry.
                Logger.debug("SDKAdLoader_Toutiao", "onAdFailed onTimeout = ");
                wrapper.onNoAd(wrapper, "onTimeout");
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.debug("SDKAdLoader_Toutiao", "onSplashAdLoad ad = " + ad);
                if (ad != null) {
                    StatsFactory.reportLoadResult(wrapper, true);
                    // The layout height is forced to MATCH_PARENT before the splash view is added;
                    // this needs extras and extras.layout to be non-null and the layout to already
                    // have LayoutParams, because getLayoutParams is used directly.
                    ViewGroup.LayoutParams layoutParams = wrapper.extras.layout.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    wrapper.extras.layout.setLayoutParams(layoutParams);
                    wrapper.extras.layout.addView(ad.getSplashView());
                    // The view wrapper is reported only after the splash view is attached, and
                    // containerLayout is hidden after that.
                    wrapper.onAdViewLoaded(new ToutiaoSplashADViewWrapper(ad), wrapper);
                    wrapper.extras.containerLayout.setVisibility(View.GONE);
                } else {
                    // A null ad is recorded only as an empty-result error, and the return skips
                    // attaching the interaction listener below, which would otherwise dereference
                    // null.
                    StatsFactory.reportError("toutiao___-1___empty", wrapper);
                    return;
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.debug("SDKAdLoader_Toutiao", "splash onAdClicked");
                        // Splash sessions keep no view wrapper, so the click is reported with null
                        // in place of one.
                        wrapper.onAdClicked(null, wrapper);
                        BoringAdDataUtil.handleSdkClick(impl.context, wrapper);
                        ToutiaoAdSdkData.cancelNotificationChannels(impl.notificationManager);

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.debug("SDKAdLoader_Toutiao", "splash onAdShow");
                        BoringAdDataUtil.exposeSdkAd(impl.context, wrapper);
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.debug("SDKAdLoader_Toutiao", "splash onAdSkip");
                        // Skip and time-over end the same way: only a request that is a
                        // SplashAdRequest gets onSplashFinish, and any other request is only
                        // logged.
                        if (wrapper.request instanceof SplashAdRequest) {
                            ((SplashAdRequest) wrapper.request).onSplashFinish();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.debug("SDKAdLoader_Toutiao", "splash onAdTimeOver");
                        if (wrapper.request instanceof SplashAdRequest) {
                            ((SplashAdRequest) wrapper.request).onSplashFinish();
                        }
                    }
                });
            }
        }, 6000);

    }
}

/*
 * Requests a native ad of type TYPE_INTERACTION_AD from TTAdSdk and hands the first result to the
 * request wrapper as ToutiaoAdSdkData. loadAd builds the AdSlot and passes a per-request static
 * listener holding the wrapper and the SDK implementation. Errors and empty lists are recorded in
 * StatsFactory as failures and end with onNoAd. Otherwise a success is recorded before
 * onAdDataLoaded is called.
 */
package com.ad.vendor.tt;

import com.ad.SDKAdLoader;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

/**
 * 原生插屏广告加载实现类
 *
 */
public class TtNativeSession extends BaseTT implements SdkAdSession {

    /**
     * The impl given here is inherited and supplies the context for creating the TTAdNative.
     */
    public TtNativeSession(ToutiaoAdAdkImpl stub) {
        super(stub);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, final String chance,
                       String placeId) {
        Logger.debug("SDKAdLoader_Toutiao", "load InsertScreen");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(impl.context);
        // 创建广告请求参数AdSlot,具体参数含义参考文档
        int expectWidth = 690;
        // The 690 by 388 accepted size matches the banner loader; here the native ad type is
        // TYPE_INTERACTION_AD instead of TYPE_BANNER.
        int expectHeight = 388;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)//广告位id
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)//请求原生广告时候的类型，必填参数
                .setImageAcceptedSize(expectWidth, expectHeight)
                .setSupportDeepLink(true)
                .build();
        mTTAdNative.loadNativeAd(adSlot, new Tt_NativeAdListener(wrapper, impl));
    }

    /**
     * Static nested class with no link to the session; stub.context is read only when building
     * ToutiaoAdSdkData.
     */
    private static class Tt_NativeAdListener implements TTAdNative.NativeAdListener {
        private SDKAdLoader.SdkAdRequestWrapper wrapper;
        private ToutiaoAdAdkImpl stub;

        public Tt_NativeAdListener(final SDKAdLoader.SdkAdRequestWrapper wrapper, final ToutiaoAdAdkImpl stub) {
            this.wrapper = wrapper;
            this.stub = stub;
        }

        @Override
        public void onError(int code, String message) {
            StatsFactory.reportError("toutiao___" + code + "___" + message, wrapper);
            StatsFactory.reportLoadResult(wrapper, false);
            Logger.info("SDKAdLoader_Toutiao", "onError message = " + message);
            wrapper.onNoAd(wrapper, message);
        }

        @Override
        public void onNativeAdLoad(List<TTNativeAd> ads) {
            Logger.debug("SDKAdLoader_Toutiao", "onFeedAdLoad ads = " + ads);
            // A null or empty list counts as a failure with code -1 and the label "empty", which
            // is also the reason passed to onNoAd.
            if (ads == null || ads.isEmpty()) {
                StatsFactory.reportError("toutiao___-1___empty", wrapper);
                StatsFactory.reportLoadResult(wrapper, false);
                wrapper.onNoAd(wrapper, "empty");
                return;
            }
            StatsFactory.reportLoadResult(wrapper, true);
            // Only the first ad is used, and unlike the banner loader no download listener is
            // attached to it.
            TTNativeAd ad = ads.get(0);
            ToutiaoAdSdkData mData = new ToutiaoAdSdkData(ad, wrapper, stub.context);
            wrapper.onAdDataLoaded(mData);
        }
    }
}

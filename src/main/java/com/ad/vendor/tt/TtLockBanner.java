/*
 * Requests one native banner ad from TTAdSdk and delivers it to the request wrapper. loadAd builds
 * an AdSlot from the given slot id and hands it to a static listener holding the wrapper and the
 * ToutiaoAdAdkImpl passed at construction. Errors and empty results are recorded in StatsFactory
 * and end the request through onNoAd. A non-empty result is recorded as a success, and only its
 * first ad is wrapped in ToutiaoAdSdkData and passed to onAdDataLoaded.
 */
package com.ad.vendor.tt;

import com.ad.SDKAdLoader;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

/**
 * 原生横幅广告加载实现类
 *
 */
public class TtLockBanner extends BaseTT implements SdkAdSession {

    /**
     * The ToutiaoAdAdkImpl given here becomes the inherited impl, whose context loadAd uses to
     * create the TTAdNative.
     */
    public TtLockBanner(ToutiaoAdAdkImpl stub) {
        super(stub);
    }

    /**
     * 原生横幅广告加载
     *
     * @param wrapper      广告请求封装类
     * @param borad_adsolt 广告位id
     */
    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, final String chance, String borad_adsolt) {
        // The 690 by 388 pair is passed to setImageAcceptedSize as the accepted image size for the
        // banner creative.
        int expectWidth = 690;
        int expectHeight = 388;
        // A new TTAdNative is created on every call from impl.context, and the load is callback
        // based, so loadAd returns before either listener method runs.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(impl.context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(borad_adsolt)
                .setNativeAdType(AdSlot.TYPE_BANNER)//请求原生广告时候的类型，必填参数
                .setImageAcceptedSize(expectWidth, expectHeight)
                .setSupportDeepLink(true)
                .build();
        // A fresh listener per request ties each SDK callback to the wrapper that asked for it.
        mTTAdNative.loadNativeAd(adSlot, new Tt_NativeAdListener(wrapper, impl));
    }

    /**
     * Static nested class, so it keeps no reference to the session; it holds only the wrapper to
     * notify and the SDK implementation whose context builds the ad data.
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
            // The error label joins vendor, code and message with triple underscores, so code
            // 20001 with message "x" becomes "toutiao___20001___x".
            StatsFactory.reportError("toutiao___" + code + "___" + message, wrapper);
            StatsFactory.reportLoadResult(wrapper, false);
            Logger.info("SDKAdLoader_Toutiao", "onError message = " + message);
            wrapper.onNoAd(wrapper, message);
        }

        @Override
        public void onNativeAdLoad(List<TTNativeAd> ads) {
            Logger.debug("SDKAdLoader_Toutiao", "onFeedAdLoad ads = " + ads);
            // A null or empty list is counted in stats as a failed load with code -1 and ends the
            // request with onNoAd.
            if (ads == null || ads.isEmpty()) {
                StatsFactory.reportError("toutiao___-1___empty", wrapper);
                StatsFactory.reportLoadResult(wrapper, false);
                wrapper.onNoAd(wrapper, "empty");
                return;
            }
            StatsFactory.reportLoadResult(wrapper, true);
            // Only the first ad in the list is used, even when the SDK returns several.
            ads.get(0).setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });
            // The success stat is written before onAdDataLoaded, so stats show the load as
            // successful before the consumer receives the data.
            ToutiaoAdSdkData mData = new ToutiaoAdSdkData(ads.get(0), wrapper, stub.context);
            wrapper.onAdDataLoaded(mData);
        }
    }
}

/*
 * Requests one self-rendered native banner from the Toutiao SDK for the given position id. The
 * first ad returned goes to the request wrapper as ToutiaoAdSdkData. An SDK error and an empty
 * result are both handled the same way: report an error reason, report a failed load, then call
 * onNoAd. appId is not used here.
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
 * 原生横幅广告（自渲染）：加载后以图文数据交给请求方
 */
public class TtBannerSession extends BaseTT implements SdkAdSession {

    public TtBannerSession(ToutiaoAdAdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, String appId, String positionId) {
        Logger.debug("SDKAdLoader_Toutiao", "load native banner");
        // A new TTAdNative is created from impl.context for each load.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(impl.context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setImageAcceptedSize(600, 257)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // The reason is vendor, code and message joined by triple underscores. For
                // example, code 20001 with message "no fill" gives "toutiao___20001___no fill".
                StatsFactory.reportError("toutiao___" + code + "___" + message, wrapper);
                StatsFactory.reportLoadResult(wrapper, false);
                wrapper.onNoAd(wrapper, message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // An empty or null list is reported as code -1 with the message "empty".
                    StatsFactory.reportError("toutiao___-1___empty", wrapper);
                    StatsFactory.reportLoadResult(wrapper, false);
                    wrapper.onNoAd(wrapper, "empty");
                    return;
                }
                // Success is reported before the data is handed on.
                StatsFactory.reportLoadResult(wrapper, true);
                wrapper.onAdDataLoaded(new ToutiaoAdSdkData(ads.get(0), wrapper, impl.context));
            }
        });
    }
}

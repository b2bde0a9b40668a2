/*
 * Loads one native feed ad for a position and hands it to the request wrapper as a
 * ToutiaoAdSdkData, or reports no ad. Errors and empty results are recorded through StatsFactory,
 * in the same message format as the banner session, before onNoAd is called.
 */
package com.ad.vendor.tt;

import com.ad.SDKAdLoader;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class TtDefaultSession extends BaseTT implements SdkAdSession{
    public TtDefaultSession(ToutiaoAdAdkImpl ttAdkImp){
        super(ttAdkImp);
    }
    @Override
    public void loadAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String vendor, String positionId) {
        // Requests one ad with 640x320 images and deep links allowed.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(positionId).setImageAcceptedSize(640, 320).setSupportDeepLink(true).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(impl.context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            public void onError(int code, String message) {
                StatsFactory.reportError("toutiao___" + code + "___" + message, wrapper);
                StatsFactory.reportLoadResult(wrapper, false);
                Logger.info("SDKAdLoader_Toutiao", "onError message = " + message);
                wrapper.onNoAd(wrapper, message);
            }

            // Only the first ad is wrapped; any others in the list are dropped.
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Logger.debug("SDKAdLoader_Toutiao", "onFeedAdLoad ads = " + list);
                if (list == null || list.isEmpty()) {
                    StatsFactory.reportError("toutiao___-1___empty", wrapper);
                    StatsFactory.reportLoadResult(wrapper, false);
                    wrapper.onNoAd(wrapper, "empty");
                    return;
                }
                // The data is delivered as soon as the ad loads, with no render step, unlike the
                // banner session.
                StatsFactory.reportLoadResult(wrapper, true);
                wrapper.onAdDataLoaded(new ToutiaoAdSdkData(list.get(0), wrapper, impl.context));
            }
        });
    }

}

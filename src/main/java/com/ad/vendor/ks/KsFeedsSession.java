/*
 * Loads one Kuaishou native feed ad for a request. The position id becomes an AdScene, and the SDK
 * callback reports the outcome to stats and to the request wrapper. On success the first ad is
 * parsed into the wrapper's ad data and wrapped in a KuaiShouAdSdkData. An error and an empty list
 * both end in onNoAd.
 */
package com.ad.vendor.ks;

import android.support.annotation.Nullable;

import com.ad.SDKAdLoader;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public class KsFeedsSession extends BaseKs implements SdkAdSession {

    public KsFeedsSession(KuaiShouAdSdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String mediaExtra, String aqkAdm) {
        // Long.parseLong throws NumberFormatException for a position id that is not a decimal
        // long, before any request is made.
        long posid = Long.parseLong(requestWrapper.getPositionId());
        AdScene adScene = new AdScene(posid);
        adScene.width = 690;

        KsAdSDK.getAdManager().loadNativeAd(adScene, new IAdRequestManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.log("SDKAdLoader_KS", "广告数据请求失败" + code + msg);
                requestWrapper.onNoAd(requestWrapper,msg);
                StatsFactory.reportLoadResult(requestWrapper,false);
                StatsFactory.reportError("ksgf___" + code + "___" + msg, requestWrapper);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if(list!=null && !list.isEmpty()){
                    StatsFactory.reportLoadResult(requestWrapper,true);
                    // Only the first ad in the list is used. The parsed info is attached only when
                    // extras and adData exist, but onAdDataLoaded is called either way.
                    KsNativeAd ksNativeAd = list.get(0);
                    if(requestWrapper.extras != null && requestWrapper.extras.adData != null){
                        requestWrapper.extras.adData.setAdSdkInfo(KSSDKUtils.parseNativeAd(ksNativeAd));
                    }
                    requestWrapper.onAdDataLoaded(new KuaiShouAdSdkData(ksNativeAd,requestWrapper,impl.context));
                }else{
                    Logger.log("SDKAdLoader_KS", "广告数据为空");
                    requestWrapper.onNoAd(requestWrapper,"empty");
                    StatsFactory.reportLoadResult(requestWrapper,false);
                    // An empty result is reported in the same "ksgf___code___msg" form as onError,
                    // with code -1 and message "empty".
                    StatsFactory.reportError("ksgf___" + "-1" + "___" + "empty", requestWrapper);
                }
            }
        });
    }
}

/*
 * Stand-in for the KuaiShou ad SDK (com.kwad.sdk 2.6.2), which is on no registry. It serves a
 * placeholder ad and calls the listeners the app registers.
 */
package com.kwad.sdk.export.i;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public interface IAdRequestManager {

    interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    void loadNativeAd(AdScene scene, NativeAdListener listener);

    void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener);

    void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener);
}

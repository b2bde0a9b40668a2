/*
 * Loads and shows a Kuaishou full-screen video ad. loadAd keeps the first loaded ad in
 * impl.fullScreenVideoAd and passes its parsed info to baseRewardVideo.requestClickStatus.
 * playRewardVideo later shows that stored ad, so it has an effect only after a successful load.
 * During play, the listener sends exposure, click, skip and completion stats and tracks click and
 * completion in a RewardVideoState. When the page closes after a finished video, it broadcasts a
 * completion intent.
 */
package com.ad.vendor.ks;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.StoragePermissionManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.RewardVideoState;
import com.ad.session.video.VideoAdRequest;
import com.ad.stats.StatsFactory;
import com.ad.utils.Utils;
import com.ad.vendor.SdkVideoAdSession;
import com.base.clog.Logger;
import com.base.common.tools.system.ActivityUtil;
import com.base.config.multiapps.params.StatsParams;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.ClickStatistic;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public class KsFullScreenSession extends KsBaseReward implements SdkVideoAdSession {

    public KsFullScreenSession(KuaiShouAdSdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String mediaExtra, String aqkAdm) {
        // Cleared first, so that after a failed or pending load playRewardVideo() finds no ad and returns.
        impl.fullScreenVideoAd = null;

        // A non-numeric position id throws here, after the stored ad has already been cleared.
        long posid = Long.parseLong(requestWrapper.getPositionId());
        AdScene adScene = new AdScene(posid);

        KsAdSDK.getAdManager().loadFullScreenVideoAd(adScene, new IAdRequestManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                StatsFactory.reportError("ksgf___" + code + "___" + msg,requestWrapper);
                StatsFactory.reportLoadResult(requestWrapper,false);
                Logger.log("SDKAdLoader_KS", "全屏视频广告请求失败" + code + msg);
                // The SDK message goes only to the log and stats; the wrapper always receives
                // "onADError".
                requestWrapper.onNoAd(requestWrapper,"onADError");
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                if(list != null && list.size() > 0){
                    StatsFactory.reportLoadResult(requestWrapper,true);
                    // The ad stored on impl is the one playRewardVideo shows. Here onAdDataLoaded
                    // is not called directly; the result goes to requestClickStatus with a
                    // KuaiShouAdSdkData that holds no native ad.
                    impl.fullScreenVideoAd = list.get(0);


                    AdSdkInfo adSdkInfo = KSSDKUtils.parseFullScreenVideoAd(impl.fullScreenVideoAd);
                    baseRewardVideo.requestClickStatus(requestWrapper,adSdkInfo,new KuaiShouAdSdkData(null,requestWrapper,impl.context));
                    Logger.log("SDKAdLoader_KS", "全屏视频广告请求成功");
                } else{
                    StatsFactory.reportError("ksgf___-1___empty",requestWrapper);
                    StatsFactory.reportLoadResult(requestWrapper,false);
                    requestWrapper.onNoAd(requestWrapper,"onADError");
                }
            }
        });

    }

    @Override
    public void playRewardVideo(final FragmentActivity activity, final int scene, final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        // With the screen off, or when the stored ad is null or isAdEnable() is false, the method
        // returns without showing anything or reporting.
        if (!Utils.isScreenOn(impl.context)) {
            return;
        }

        if (impl.fullScreenVideoAd == null || !impl.fullScreenVideoAd.isAdEnable()) {
            return;
        }

        // Passes the click status held on the request's ad data to baseRewardVideo before any
        // listener callback can run.
        baseRewardVideo.setClickStatus(requestWrapper.extras.adData.getClickStatus());

        // A new state for each play call, shared by the callbacks below: onVideoPlayEnd sets
        // completion and onAdClicked sets the click, and later callbacks read both.
        final RewardVideoState rewardVideoState = new RewardVideoState();
        impl.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                baseRewardVideo.onVideoClick(requestWrapper);
                Logger.log("SDKAdLoader_KS", "全屏视频广告点击");

                // Click and view statistics are sent only when BoLogFeature.isAdEnabled(); the
                // skip and completion statistics are sent regardless.
                if (BoLogFeature.isAdEnabled()) {
                    new AdStatistic.Builder("adclick")
                            .adType(RequestType.FULL_SCREEN_VIDEO.value())
                            .source("sdk_" + requestWrapper.vendor.name)
                            .adId(requestWrapper.extras.adData.getAdId())
                            .positionId(requestWrapper.extras.adData.getAdPositionId())
                            .build()
                            .send();
                }

                rewardVideoState.setClickState(true);

                // A click after the video has finished records "5"; a click while it is still
                // playing, before onVideoPlayEnd, records "4".
                String clickAction;
                if (requestWrapper.extras != null && requestWrapper.extras.adData != null) {
                    AdSdkInfo adSdkInfo = requestWrapper.extras.adData.getAdSdkInfo();
                    if (adSdkInfo != null) {
                        if (rewardVideoState.isPlayComplete()) {
                            clickAction = "5";
                        } else {
                            clickAction = "4";
                        }
                        adSdkInfo.setClickAction(clickAction);
                    }

                    BoringAdDataUtil.clickAd(impl.context, requestWrapper.extras.adData);
                }

                // onPageDismiss reads impl.clicked to set result "2" for clicked or "1" otherwise,
                // and onVideoPlayStart resets it. Storage permission is requested only when it is
                // missing and the activity is alive.
                impl.clicked = true;
                if (!StoragePermissionManager.hasStoragePermission(impl.context) && ActivityUtil.isActivityAlive(impl.context)) {
                    StoragePermissionManager.requestStoragePermission(impl.context);
                }

                new ClickStatistic.Builder().setCategory("full_screen_video")
                        .setVendor(AdSdkVendor.KUAISHOU.name)
                        .setRequestType(requestWrapper.type.value())
                        .setRid(impl.statsParams == null ? "" : impl.statsParams.getRid())
                        .build()
                        .send();
            }

            @Override
            public void onPageDismiss() {
                Logger.log("SDKAdLoader_KS", "全屏视频广告关闭");

                // The broadcast goes out only when the video played to the end. A skipped or
                // failed video closes without it, but the page-close callback and overlay removal
                // below still run.
                if (impl.context != null && rewardVideoState.isPlayComplete()) {
                    Intent intent = new Intent();
                    intent.setAction("com.advertisement.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");
                    Bundle bundle = new Bundle();
                    // statsParams is created if missing and then changed in place, so the source,
                    // result, ref and rid set here stay on impl.
                    if (impl.statsParams == null) {
                        impl.statsParams = new StatsParams();
                    }
                    impl.statsParams.setSource("sdk");
                    if (impl.clicked) {
                        impl.statsParams.setResult("2");
                    } else {
                        impl.statsParams.setResult("1");
                    }
                    if (requestWrapper.extras != null && requestWrapper.extras.adData != null) {
                        // With reward style 1, the result is copied into preResult and the ref is
                        // set to integral_wall_download.
                        if (requestWrapper.extras.adData.getRewardStyle() == 1) {
                            impl.statsParams.setPreResult(impl.statsParams.getResult());
                            impl.statsParams.setRef(AbstractStatistic.Ref.integral_wall_download.toString());
                        }
                        impl.statsParams.setRid(requestWrapper.extras.adData.getRid());
                    }

                    bundle.putParcelable("EXTRA_STATS_PARAMS", impl.statsParams);
                    // Any receiver must look these extras up by exactly these key strings.
                    bundle.putString("EXTERNAL_REQRUST_ID", requestWrapper.extras.adStyle);
                    bundle.putBoolean("EXTERNAL_CLICK_STATE", rewardVideoState.isClickState());
                    intent.putExtras(bundle);

                    impl.context.sendBroadcast(intent);
                }

                if (requestWrapper != null) {
                    if (requestWrapper.request instanceof VideoAdRequest) {
                        ((VideoAdRequest) requestWrapper.request).onVideoPageClose();
                    }
                }
                baseRewardVideo.removeTranslationView();
            }

            @Override
            public void onSkippedVideo() {
                Logger.log("SDKAdLoader_KS", "全屏视频广告播放跳过");
                new AdStatistic.Builder("skipclick")
                        .adType(RequestType.FULL_SCREEN_VIDEO.value())
                        .source("sdk_" + requestWrapper.vendor.name)
                        .adId(requestWrapper.extras.adData.getAdId())
                        .positionId(requestWrapper.extras.adData.getAdPositionId())
                        .build()
                        .send();

                baseRewardVideo.reportVideoSkip(requestWrapper);
            }

            @Override
            public void onVideoPlayEnd() {
                Logger.log("SDKAdLoader_KS", "全屏视频广告播放完成");
                new AdStatistic.Builder("adComplete")
                        .adType(RequestType.FULL_SCREEN_VIDEO.value())
                        .source("sdk_" + requestWrapper.vendor.name)
                        .adId(requestWrapper.extras.adData.getAdId())
                        .build()
                        .send();
                // Completion has to be recorded before dismissal, because onPageDismiss and
                // onAdClicked read it.
                rewardVideoState.setPlayComplete(true);

                baseRewardVideo.reportVideoComplete(requestWrapper);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Logger.log("SDKAdLoader_KS", "全屏视频广告播放出错");
                baseRewardVideo.reportVideoPlayError(requestWrapper);
            }

            @Override
            public void onVideoPlayStart() {
                Logger.log("SDKAdLoader_KS", "全屏视频广告播放开始");
                // Resets the shared click flag at the start of each play, so a click from an
                // earlier show does not count toward this play's result.
                impl.clicked = false;
                if (BoLogFeature.isAdEnabled()) {
                    new AdStatistic.Builder("adinview")
                            .adType(RequestType.FULL_SCREEN_VIDEO.value())
                            .source("sdk_" + requestWrapper.vendor.name)
                            .adId(requestWrapper.extras.adData.getAdId())
                            .positionId(requestWrapper.extras.adData.getAdPositionId())
                            .build()
                            .send();
                }

                if (requestWrapper.extras != null && requestWrapper.extras.adData != null) {
                    AdSdkInfo adSdkInfo = requestWrapper.extras.adData.getAdSdkInfo();
                    if (adSdkInfo != null) {
                        // Download ads are exposed with their title and package. Other ads, and
                        // the case where AdSdkInfo is missing, use the plain exposure.
                        if (adSdkInfo.isDownload()) {
                            BoringAdDataUtil.exposeAdWithTitle(impl.context,
                                    requestWrapper.extras.adData,
                                    adSdkInfo.getTitle(), true, adSdkInfo.getPkg());
                        } else {
                            BoringAdDataUtil.exposeAd(impl.context, requestWrapper.extras.adData);
                        }
                    } else {
                        BoringAdDataUtil.exposeAd(impl.context, requestWrapper.extras.adData);
                    }
                }

                baseRewardVideo.onVideoExposure(requestWrapper);
            }
        });

        // The listener is attached before the ad is shown, so it receives every callback from the
        // first one on.
        impl.fullScreenVideoAd.showFullScreenVideoAd(activity, null);
    }
}

/*
 * Runs the Kuaishou reward-video flow for one request. loadAd asks the SDK for a reward video at
 * the wrapper's numeric position id and stores the first returned ad in the shared
 * impl.rewardVideoAd. It reports load success or failure to stats and calls wrapper.onNoAd on
 * failure. playRewardVideo later reads that same field, shows an install-tips dialog first when
 * the ad data names an apk, and then starts playback. A listener reports exposure, clicks and
 * completion, tracks them in a per-play RewardVideoState and in impl.clicked, and on dismissal
 * broadcasts a completion intent carrying the stats params.
 */
package com.ad.vendor.ks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.StoragePermissionManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.RewardVideoState;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.Tips;
import com.ad.session.video.VideoAdRequest;
import com.ad.stats.StatsFactory;
import com.ad.utils.Utils;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.view.dialog.RewardVideoPlayTipsDialog;
import com.base.clog.Logger;
import com.base.common.tools.system.ActivityUtil;
import com.base.config.multiapps.params.StatsParams;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.ClickStatistic;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public class KsVideoSession extends KsBaseReward implements SdkVideoAdSession {


    /**
     * Keeps the shared KuaiShouAdSdkImpl, whose rewardVideoAd, context, clicked and statsParams
     * fields are read and written by both loading and playback.
     */
    public KsVideoSession(KuaiShouAdSdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, String positionId, String sdkAdSourceEnum) {
        // Returns without any callback when there is no ad data, so the wrapper gets neither
        // onNoAd nor a load report for this request.
        if (wrapper.extras.adData == null) {
            return;
        }

        // Clear the previous ad first, so playRewardVideo cannot play a stale ad while this request is
        // pending or after it fails.
        impl.rewardVideoAd = null;
        // The id comes from the wrapper, not from the parameters; Long.parseLong throws
        // NumberFormatException for anything that is not a plain decimal long (for example "123"
        // becomes 123L), and nothing here catches it.
        long posid = Long.parseLong(wrapper.getPositionId());

        AdScene scene = new AdScene(posid);

        KsAdSDK.getAdManager().loadRewardVideoAd(scene, new IAdRequestManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The error tag joins the SDK code and message with triple underscores, so code 5
                // with message "timeout" is reported as "ksgf___5___timeout".
                StatsFactory.reportError("ksgf___" + code + "___" + msg, wrapper);
                StatsFactory.reportLoadResult(wrapper, false);
                Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "激励视频广告请求失败  " + code + "    " + msg);
                wrapper.onNoAd(wrapper, "onADError");
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad of a non-empty list is kept; a null or empty list is handled
                // like an error, with the synthetic code -1 and message "empty" in the tag.
                if (list != null && list.size() > 0) {
                    StatsFactory.reportLoadResult(wrapper, true);
                    impl.rewardVideoAd = list.get(0);
                    AdSdkInfo adSdkInfo = KSSDKUtils.getRewardVideoAdInfo(impl.rewardVideoAd);
                    // The data object is built with a null native ad, carrying only the wrapper
                    // and context next to the info extracted from the reward ad.
                    baseRewardVideo.requestClickStatus(wrapper, adSdkInfo, new KuaiShouAdSdkData(null, wrapper, impl.context));
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "激励视频广告请求成功");
                } else {
                    StatsFactory.reportError("ksgf___-1___empty", wrapper);
                    StatsFactory.reportLoadResult(wrapper, false);
                    wrapper.onNoAd(wrapper, "onADError");
                }
            }
        });
    }

    @Override
    public void playRewardVideo(final FragmentActivity activity, int position, final SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // Does nothing when no ad is loaded, including after a newer loadAd has cleared the field
        // and not yet succeeded.
        if (impl.rewardVideoAd != null) {
            boolean isShowTips = false;
            String type = "";
            String apkName = "";
            String adType = "";
            if (wrapper != null && wrapper.extras != null) {
                AdData adData = wrapper.extras.adData;
                if (adData != null) {
                    adType = adData.getType();
                    Tips tips = wrapper.extras.adData.getTips();
                    if (tips != null && !TextUtils.isEmpty(tips.getApk())) {
                        isShowTips = true;
                        type = "apk";
                        apkName = tips.getApk();
                    }
                }
            }
            // Playback continues only when the ad data type is "sdk" in any letter case; a missing
            // wrapper, extras or ad data leaves adType empty and also returns here.
            if (!"sdk".equalsIgnoreCase(adType)) {
                return;
            }

            // With an apk name in the tips, playback waits until the tips dialog is dismissed;
            // without one it starts at once.
            if (isShowTips) {
                RewardVideoPlayTipsDialog.showDialog(activity, apkName, wrapper.vendor.name, type, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showVideoAfterTips(KsVideoSession.this, activity, wrapper);
                    }
                });
            } else {
                playRewardVideo(activity, wrapper);
            }
        }
    }

    /**
     * Plays impl.rewardVideoAd; returns without showing anything when the screen is off or the SDK
     * reports the ad as not enabled.
     */
    private void playRewardVideo(FragmentActivity activity, final SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (!Utils.isScreenOn(impl.context)) {
            return;
        }
        if (impl.rewardVideoAd.isAdEnable()) {
            // Relies on wrapper.extras.adData being non-null, which the type check in playRewardVideo
            // guarantees.
            baseRewardVideo.setClickStatus(wrapper.extras.adData.getClickStatus());
            // A new state object for each play, captured by the listener, so the click and
            // completion flags of an earlier play cannot leak into this one.
            final RewardVideoState state = new RewardVideoState();
            impl.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "激励视频广告点击");
                    baseRewardVideo.onVideoClick(wrapper);
                    if (BoLogFeature.isAdEnabled()) {
                        new AdStatistic.Builder("adclick")
                                .requestType(RequestType.REWARD_VIDEO.value())
                                .source("sdk_" + wrapper.vendor.name)
                                .adId(wrapper.extras.adData.getAdId())
                                .positionId(wrapper.extras.adData.getAdPositionId())
                                .build()
                                .send();
                    }
                    // Set before the click action is chosen below, and read again by onPageDismiss
                    // for the broadcast's click-state extra.
                    state.setClickState(true);

                    if (wrapper.extras != null) {
                        AdData adData = wrapper.extras.adData;
                        if (adData != null) {
                            AdSdkInfo sdkInfo = adData.getAdSdkInfo();
                            if (sdkInfo != null) {
                                // A click after onVideoPlayEnd has set playComplete stores action
                                // "5"; a click before it stores "4".
                                if (state.isPlayComplete()) {
                                    sdkInfo.setClickAction("5");
                                } else {
                                    sdkInfo.setClickAction("4");
                                }
                            }
                            BoringAdDataUtil.clickAd(impl.context, adData);
                        }
                    }
                    // Feeds the result code chosen in onPageDismiss; onVideoPlayStart resets it
                    // for each play.
                    impl.clicked = true;
                    // Asks for storage permission only when it is missing and impl.context is an
                    // alive activity.
                    if (!StoragePermissionManager.hasStoragePermission(impl.context)
                            && ActivityUtil.isActivityAlive(impl.context)) {
                        StoragePermissionManager.requestStoragePermission(impl.context);
                    }
                    // Sent on every click regardless of the log feature flag; the rid is "" when
                    // no stats params exist yet.
                    new ClickStatistic.Builder().setAction("reward_video_click")
                            .setVendor(AdSdkVendor.KUAISHOU.name)
                            .setRequestType(wrapper.type.value())
                            .setRid(impl.statsParams == null ? "" : impl.statsParams.getRid())
                            .build().send();
                }

                @Override
                public void onPageDismiss() {
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "激励视频广告关闭");
                    if (impl.context != null) {
                        // The completion broadcast goes out only if onVideoPlayEnd ran during this
                        // play; closing before the end sends nothing.
                        if (state.isPlayComplete()) {
                            Intent intent = new Intent();
                            intent.setAction("com.advertisement.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");
                            Bundle bundle = new Bundle();
                            // Created on first use and then kept on impl, so later plays reuse and
                            // overwrite the same object.
                            if (impl.statsParams == null) {
                                impl.statsParams = new StatsParams();
                            }
                            impl.statsParams.setSource("sdk");
                            // Result "2" if the ad was clicked since this play started, otherwise
                            // "1".
                            if (impl.clicked) {
                                impl.statsParams.setResult("2");
                            } else {
                                impl.statsParams.setResult("1");
                            }

                            if (wrapper.extras != null) {
                                AdData adData = wrapper.extras.adData;
                                if (adData != null) {
                                    // For reward style 1 the result is also copied into preResult
                                    // and ref is set to the integral-wall download value; the rid
                                    // from the ad data is set in every case.
                                    if (adData.getRewardStyle() == 1) {
                                        impl.statsParams.setPreResult(impl.statsParams.getResult());
                                        impl.statsParams.setRef(AbstractStatistic.Ref.integral_wall_download.toString());
                                    }
                                    impl.statsParams.setRid(wrapper.extras.adData.getRid());
                                }
                            }

                            bundle.putParcelable("EXTRA_STATS_PARAMS", impl.statsParams);
                            bundle.putString("EXTERNAL_REQRUST_ID", wrapper.extras.adStyle);
                            bundle.putBoolean("EXTERNAL_CLICK_STATE", state.isClickState());
                            intent.putExtras(bundle);

                            impl.context.sendBroadcast(intent);
                        }
                    }

                    // Runs on every dismissal, whether or not the video finished, so the request
                    // learns the page closed and the translation view is removed.
                    if (wrapper != null && wrapper.request instanceof VideoAdRequest) {
                        ((VideoAdRequest) wrapper.request).onVideoPageClose();
                    }

                    baseRewardVideo.removeTranslationView();

                }

                @Override
                public void onRewardVerify() {
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "激励视频落地页展示");
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "激励视频广告播放完成");
                    new AdStatistic.Builder("adComplete")
                            .requestType(RequestType.REWARD_VIDEO.value())
                            .source("sdk_" + wrapper.vendor.name)
                            .adId(wrapper.extras.adData.getAdId()).build().send();
                    // This flag decides both the click action in onAdClicked and whether
                    // onPageDismiss broadcasts completion.
                    state.setPlayComplete(true);
                    baseRewardVideo.reportVideoComplete(wrapper);
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "激励视频广告播放出错");
                    baseRewardVideo.reportVideoPlayError(wrapper);
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "激励视频广告播放开始");
                    baseRewardVideo.onVideoExposure(wrapper);
                    // Clears the shared flag at play start so a click on an earlier ad is not
                    // counted for this one.
                    impl.clicked = false;
                    if (BoLogFeature.isAdEnabled()) {
                        new AdStatistic.Builder("adinview")
                                .requestType(RequestType.REWARD_VIDEO.value())
                                .source("sdk_" + wrapper.vendor.name)
                                .adId(wrapper.extras.adData.getAdId())
                                .positionId(wrapper.extras.adData.getAdPositionId())
                                .build()
                                .send();
                    }
                    if (wrapper.extras != null) {
                        AdData adData = wrapper.extras.adData;
                        if (adData != null) {
                            AdSdkInfo sdkInfo = adData.getAdSdkInfo();
                            if (sdkInfo != null) {
                                // Download ads are exposed with their title and package name;
                                // other ads, and ads without SDK info, use the plain exposure
                                // call.
                                if (sdkInfo.isDownload()) {
                                    BoringAdDataUtil.exposeAdWithTitle(impl.context, wrapper.extras.adData, sdkInfo.getTitle(), true, sdkInfo.getPkg());
                                } else {
                                    BoringAdDataUtil.exposeAd(impl.context, wrapper.extras.adData);
                                }
                            } else {
                                BoringAdDataUtil.exposeAd(impl.context, wrapper.extras.adData);
                            }
                        }
                    }

                }
            });
            // Playback starts only after the listener is attached, so the start, click and dismiss
            // events reach it.
            impl.rewardVideoAd.showRewardVideoAd(activity, null);
        }
    }

    /**
     * Bridge used by the tips dialog's dismiss listener to reach the private two-argument
     * playRewardVideo on the given session.
     */
    public static void showVideoAfterTips(KsVideoSession reward, final FragmentActivity activity, final SDKAdLoader.SdkAdRequestWrapper wrapper) {
        reward.playRewardVideo(activity, wrapper);
    }

}

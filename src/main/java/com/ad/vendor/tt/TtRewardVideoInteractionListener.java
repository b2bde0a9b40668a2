/*
 * Reacts to the playback events of a Toutiao reward video ad, using the listener that
 * TtRewardVideoLoadListener attached once the ad loaded. Each callback reaches the session and
 * request wrapper through the load listener, reports to the session's rewardVideo helper, and
 * sends statistics. A RewardVideoState shared across the callbacks records whether play finished
 * and whether the bar was clicked. The load listener's barClicked flag is cleared on show and set
 * on bar click, so the close callback can tell which happened. On close after a completed play, a
 * broadcast carrying the stats parameters is sent before the page-close steps run.
 */
package com.ad.vendor.tt;

import android.content.Intent;
import android.os.Bundle;

import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.StoragePermissionManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.RewardVideoState;
import com.ad.session.video.VideoAdRequest;
import com.base.clog.Logger;
import com.base.common.tools.system.ActivityUtil;
import com.base.config.multiapps.params.StatsParams;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.ClickStatistic;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Holds the load listener as outer to reach the session, wrapper and barClicked flag; a new state
 * object is made for each loaded ad, so flags from one ad are not shared with the next.
 */
public class TtRewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final TtRewardVideoLoadListener outer;
    public final RewardVideoState state;
    public TtRewardVideoInteractionListener(TtRewardVideoLoadListener outer, RewardVideoState state) {
        this.outer = outer;
        this.state = state;
    }
    //点击视频下载条时触发
    @Override
    public void onAdVideoBarClick() {
        Logger.debug("SDKAdLoader_Toutiao", "rewardVideoAd bar click");

        outer.session.rewardVideo.onVideoClick(outer.wrapper);

        if (BoLogFeature.isAdEnabled()) {
            new AdStatistic.Builder("adclick")
                    .adType(RequestType.REWARD_VIDEO.value())
                    .source("sdk_" + outer.wrapper.vendor.name)
                    .requestId(outer.wrapper.requestId).positionId(outer.wrapper.getPositionId()).build().send();
        }


        // Set before the click action is chosen, so that onAdClose later puts a true
        // EXTERNAL_CLICK_STATE in its broadcast.
        state.setClickState(true);

        SDKAdLoader.SdkAdRequetExtras extras = outer.wrapper.extras;
        if (null != extras && null != extras.adData) {
            AdSdkInfo adSdkInfo = extras.adData.getAdSdkInfo();
            if (null != adSdkInfo) {
                // The click action is "5" when the bar is clicked after play completed and "4"
                // when it is clicked during play; for example, tapping the bar mid-video sends
                // "4".
                if(state.isPlayComplete()) {
                    adSdkInfo.setClickAction("5");
                } else {
                    adSdkInfo.setClickAction("4");
                }
                // With sdk info present, the click is reported with its title, download flag and
                // package; without it, the plain click report is used.
                BoringAdDataUtil.clickAdWithTitle(outer.session.impl.context, extras.adData, adSdkInfo.getTitle(), adSdkInfo.isDownload(), adSdkInfo.getPkg());
            } else {
                BoringAdDataUtil.clickAd(outer.session.impl.context, extras.adData);
            }



            Logger.debug("SDKAdLoader_Toutiao", "rewardVideoAd bar click task  "+outer.wrapper.extras.adData.isTask() );
            // Runs only when adData exists, after the click has been reported.
            ToutiaoAdSdkData.handleRewardDownloadTask(outer.session.impl.rewardVideoAd, outer.wrapper);
        }

        ToutiaoAdSdkData.cancelNotificationChannels(outer.session.impl.notificationManager);
        // onAdClose reads this flag to choose result "2", and onAdShow clears it for each new
        // showing.
        outer.barClicked = true;

        // Permission is requested only when it is missing and the context's activity is still
        // alive.
        if (!StoragePermissionManager.hasStoragePermission(outer.session.impl.context) && ActivityUtil.isActivityAlive(outer.session.impl.context)) {
            StoragePermissionManager.requestStoragePermission(outer.session.impl.context);
        }

        ClickStatistic.Builder builder = new ClickStatistic.Builder();
        // The rid falls back to an empty string while statsParams has not yet been created by
        // onAdClose.
        builder.setEventName("reward_video_click").setVendor("toutiao").setRid(outer.session.impl.statsParams == null ? "" : outer.session.impl.statsParams.getRid()).build().send();
    }
    //视频播放完成后的回调
    @Override
    public void onVideoComplete() {
        Logger.info("SDKAdLoader_Toutiao", "rewardVideoAd complete");

        new AdStatistic.Builder("adComplete")
                .adType(RequestType.REWARD_VIDEO.value())
                .source("sdk_" + outer.wrapper.vendor.name)
                .requestId(outer.wrapper.requestId)
                .build().send();
        // Keeps the ad that finished playing, because a later successful load replaces
        // rewardVideoAd.
        outer.session.impl.lastRewardVideoAd = outer.session.impl.rewardVideoAd;
        // Read by onAdClose to decide on the broadcast and by onAdVideoBarClick to pick click
        // action "5".
        state.setPlayComplete(true);
        outer.session.rewardVideo.reportVideoComplete(outer.wrapper);
    }

    @Override
    public void onVideoError() {
        Logger.debug("SDKAdLoader_Toutiao", "rewardVideoAd error");

        outer.session.rewardVideo.reportVideoPlayError(outer.wrapper);
    }

    //视频页面关闭时触发
    @Override
    public void onAdClose() {
        Logger.debug("SDKAdLoader_Toutiao", "rewardVideoAd close");
        //视频播放完成时发送广播
        if (null != outer.session.impl.context) {
            if (state.isPlayComplete()) {
                Intent intent = new Intent();
                intent.setAction("com.advertisement.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");
                Bundle bundle = new Bundle();
                // Created lazily and kept on the session, so the fields set below stay on the
                // shared object and also feed the rid used by later click statistics.
                if(null == outer.session.impl.statsParams) {
                    outer.session.impl.statsParams = new StatsParams();
                }
                outer.session.impl.statsParams.setSource("sdk");
                // Result "2" means the bar was clicked since the last show, and "1" means it was
                // not.
                if (outer.barClicked) {
                    outer.session.impl.statsParams.setResult("2");
                } else {
                    outer.session.impl.statsParams.setResult("1");
                }
                if (null != outer.session.impl.rewardVideoAd) {
                    int interactionType = outer.session.impl.rewardVideoAd.getInteractionType();
                    // Interaction type 4 is reported as app landing and any other type as h5; a
                    // null ad leaves the landing type as it was.
                    if (interactionType == 4) {
                        outer.session.impl.statsParams.setLandingType("app");
                    } else {
                        outer.session.impl.statsParams.setLandingType("h5");
                    }
                } else {
                    Logger.info("SDKAdLoader_Toutiao", "rewardVideoAd complete  mttRewardVideoAd  null");
                }

                if (null != outer.wrapper.extras && null != outer.wrapper.extras.adData) {
                    // With reward style 1, the result just set is copied into preResult and ref is
                    // set to the integral wall download ref.
                    if (outer.wrapper.extras.adData.getRewardStyle() == 1) {
                        outer.session.impl.statsParams.setPreResult(outer.session.impl.statsParams.getResult());
                        outer.session.impl.statsParams.setRef(AbstractStatistic.Ref.integral_wall_download.toString());
                    }
                    outer.session.impl.statsParams.setRid(outer.wrapper.extras.adData.getRid());
                }

                // The bundle carries the stats params, the adStyle under the EXTERNAL_REQRUST_ID
                // key, and the click state.
                bundle.putParcelable("EXTRA_STATS_PARAMS", outer.session.impl.statsParams);
                bundle.putString("EXTERNAL_REQRUST_ID", outer.wrapper.extras.adStyle);
                bundle.putBoolean("EXTERNAL_CLICK_STATE", state.isClickState());
                intent.putExtras(bundle);
                outer.session.impl.context.sendBroadcast(intent);
            }
        }

        // Runs on every close, whether or not the video completed.
        if (outer.wrapper != null && outer.wrapper.request instanceof VideoAdRequest) {
            ((VideoAdRequest) outer.wrapper.request).onVideoPageClose();
        }
        outer.session.rewardVideo.removeTranslationView();
    }

    //视频播放页面展示时会触发该方法
    @Override
    public void onAdShow() {
        Logger.debug("SDKAdLoader_Toutiao", "rewardVideoAd show");
        outer.session.rewardVideo.onVideoExposure(outer.wrapper);
        // Cleared for each showing, so a bar click from an earlier showing does not turn this
        // close's result into "2".
        outer.barClicked = false;
        if (BoLogFeature.isAdEnabled()) {
            new AdStatistic.Builder("adinview")
                    .adType(RequestType.REWARD_VIDEO.value())
                    .source("sdk_" + outer.wrapper.vendor.name)
                    .requestId(outer.wrapper.requestId).positionId(outer.wrapper.getPositionId()).build().send();
        }
        SDKAdLoader.SdkAdRequetExtras extras = outer.wrapper.extras;
        // Exposure follows the same choice as the click path: a titled report when sdk info
        // exists, otherwise the plain report.
        if (null != extras && null != extras.adData) {
            AdSdkInfo adSdkInfo = extras.adData.getAdSdkInfo();
            if (null != adSdkInfo) {
                BoringAdDataUtil.exposeAdWithTitle(outer.session.impl.context,  extras.adData, adSdkInfo.getTitle(), adSdkInfo.isDownload(), adSdkInfo.getPkg());
            } else {
                BoringAdDataUtil.exposeAd(outer.session.impl.context, extras.adData);
            }
        }
    }

    //奖励验证回调
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // Only logs the verification; nothing here acts on the reward.
        Logger.debug("SDKAdLoader_Toutiao", "verify:" + rewardVerify + " amount:" + rewardAmount +
                " name:" + rewardName);
    }

    @Override
    public void onSkippedVideo() {
        Logger.info("SDKAdLoader_Toutiao", "rewardVideoAd onSkippedVideo");
        outer.session.rewardVideo.reportVideoSkip(outer.wrapper);
    }
}

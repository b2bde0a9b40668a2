/*
 * Loads a GDT reward video ad and plays it later, turning the SDK's listener callbacks into the
 * app's statistics, click and completion tracking and a completion broadcast. loadAd captures
 * impl.requestTag and creates a per-load RewardVideoState and click flag. onADLoad publishes the
 * ad to impl.rewardVideoAd only if the tag is unchanged, so a newer load supersedes an older one.
 * playRewardVideo requires impl.rewardVideoAd and an adData of type sdk, optionally shows an apk
 * tips dialog, and then playVideo calls showAD. State is shared through impl: rewardVideoAd,
 * rewardVideoAdBackup and statsParams, which onADClose overwrites and broadcasts.
 */
package com.ad.vendor.gdt;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.BoLogFeature;
import com.ad.ObjectContainer;
import com.ad.SDKAdLoader;
import com.ad.StoragePermissionManager;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.FakeAdSdkData;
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
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * Rewarded video. loadAd fetches the ad and stores it on impl, and playRewardVideo plays it later.
 */
public class GdtVideoSession extends GdtBaseReward implements SdkVideoAdSession {

  public GdtVideoSession(GDTAdSdkImpl impl) {
    super(impl);
  }

  @Override public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId,
      String posId) {
    // onADLoad compares this with TextUtils.equals, so two null tags also count as a match.
    final String requestTag = impl.requestTag;
    final RewardVideoState rewardVideoState = new RewardVideoState();
    // The listener is created before the RewardVideoAD it belongs to, so it reaches the ad through
    // this container, which is filled right after construction.
    final ObjectContainer<RewardVideoAD> container = new ObjectContainer<>();
    RewardVideoAD rewardVideoAd =
        new RewardVideoAD(impl.context, appId, posId, new RewardVideoADListener() {
          // Per-load flag: it is reset on each exposure, set on click, and read in onADClose to
          // choose the result value.
          boolean clicked = false;

          @Override public void onADExpose() {
            Logger.debug("SDKAdLoader_GDT", "onADExpose");
            // Because of this reset, a click only counts toward the close result if it happens
            // after the latest exposure.
            clicked = false;
            if (BoLogFeature.isAdEnabled()) {
              new AdStatistic.Builder("adinview").adType(
                  RequestType.REWARD_VIDEO.value()).source("sdk_" + requestWrapper.vendor.name)
                  .requestId(requestWrapper.requestId)
                  .positionId(requestWrapper.getPositionId())
                  .build()
                  .send();
            }
            if (requestWrapper.extras != null) {
              if (requestWrapper.extras.adData != null) {
                BoringAdDataUtil.exposeAd(impl.context, requestWrapper.extras.adData);
              }
            }
            baseRewardVideo.onVideoExposure(requestWrapper);
          }

          /**
           * 广告数据加载成功
           */
          @Override public void onADLoad() {
            Logger.debug("SDKAdLoader_GDT", "loadRewardVideoAd loaded");
            // When the tag no longer matches, the ad is not stored and no click status is
            // requested, yet the load is still reported as successful below.
            if (TextUtils.equals(impl.requestTag, requestTag)) {
              impl.rewardVideoAd = container.value;
              if (requestWrapper != null) {
                // This stays an empty AdSdkInfo when extras or adData is missing, so
                // requestClickStatus always receives a non-null value.
                AdSdkInfo adSdkInfo = new AdSdkInfo();
                if (requestWrapper.extras != null) {
                  if (requestWrapper.extras.adData != null) {
                    adSdkInfo = GdtSdkUtils.parseAdInfo(impl.rewardVideoAd);
                    requestWrapper.extras.adData.setAdSdkInfo(adSdkInfo);
                  }
                }
                baseRewardVideo.requestClickStatus(requestWrapper, adSdkInfo,
                    new FakeAdSdkData(requestWrapper));
              }
            }
            StatsFactory.reportLoadResult(requestWrapper, true);
          }

          /**
           * 视频素材缓存成功
           */
          @Override public void onVideoCached() {
            Logger.debug("SDKAdLoader_GDT", "loadRewardVideoAd  cached");
          }

          /**
           * 视频播放页即将打开
           */
          @Override public void onADShow() {
            Logger.debug("SDKAdLoader_GDT", "rewardVideoAd show");
          }

          @Override public void onADClick() {
            Logger.debug("SDKAdLoader_GDT", "rewardVideoAd bar click");
            baseRewardVideo.onVideoClick(requestWrapper);
            if (BoLogFeature.isAdEnabled()) {
              new AdStatistic.Builder("adclick").adType(
                  RequestType.REWARD_VIDEO.value()).source("sdk_" + requestWrapper.vendor.name)
                  .requestId(requestWrapper.requestId)
                  .positionId(requestWrapper.getPositionId())
                  .build()
                  .send();
            }
            // The click state is kept in rewardVideoState so that onADClose can put it into the
            // broadcast.
            rewardVideoState.setClickState(true);
            if (requestWrapper.extras != null) {
              AdData adData = requestWrapper.extras.adData;
              if (adData != null) {
                AdSdkInfo adSdkInfo = adData.getAdSdkInfo();
                if (adSdkInfo != null) {
                  // The click action depends on whether playback already finished: a click after
                  // onVideoComplete sets 5, and a click during playback sets 4.
                  if (rewardVideoState.isPlayComplete()) {
                    adSdkInfo.setClickAction("5");
                  } else {
                    adSdkInfo.setClickAction("4");
                  }
                }
                BoringAdDataUtil.clickAd(impl.context, requestWrapper.extras.adData);
                Logger.debug("SDKAdLoader_GDT",
                    "rewardVideoAd bar click task  " + requestWrapper.extras.adData.isTask());
              }
            }
            //删除这个渠道创建的通知通道
            GDTAdSdkData.deleteNotificationChannels(impl.notificationManager);
            clicked = true;
            // Storage permission is requested only when it is missing and isActivityAlive returns
            // true for the context.
            if (!StoragePermissionManager.hasStoragePermission(impl.context)) {
              if (ActivityUtil.isActivityAlive(impl.context)) {
                StoragePermissionManager.requestStoragePermission(impl.context);
              }
            }
            ClickStatistic.Builder builder =
                new ClickStatistic.Builder().setEventName("reward_video_click").setVendor("gdt");
            // A null statsParams yields an empty rid rather than skipping the event.
            builder.setRid(impl.statsParams == null ? "" : impl.statsParams.getRid()).build().send();
          }

          /**
           * 视频播放页关闭
           */
          @Override public void onADClose() {
            Logger.debug("SDKAdLoader_GDT", "rewardVideoAd close");
            if (impl.context != null) {
              // The completion broadcast is sent only when playback finished; closing early only
              // triggers the page-close handling below.
              if (rewardVideoState.isPlayComplete()) {
                Intent intent = new Intent();
                intent.setAction("com.advertisement.core.receiver.action.REWARD_VIDEO_PLAY_COMPLETE");
                Bundle bundle = new Bundle();
                // statsParams is created on demand and kept on impl, so the values set here
                // persist into later uses of the same impl.
                if (impl.statsParams == null) {
                  impl.statsParams = new StatsParams();
                }
                impl.statsParams.setSource("sdk");
                // The result is 2 when the ad was clicked after its last exposure, otherwise 1.
                if (clicked) {

                  impl.statsParams.setResult("2");
                } else {
                  impl.statsParams.setResult("1");
                }
                impl.statsParams.setLandingType("app");
                if (requestWrapper.extras != null) {
                  if (requestWrapper.extras.adData != null) {
                    // For reward style 1, the current result is copied into preResult and the ref
                    // is set to integral_wall_download before the rid is replaced from adData.
                    if (requestWrapper.extras.adData.getRewardStyle() == 1) {
                      impl.statsParams.setPreResult(impl.statsParams.getResult());
                      impl.statsParams.setRef(AbstractStatistic.Ref.integral_wall_download.toString());
                    }
                    impl.statsParams.setRid(requestWrapper.extras.adData.getRid());
                  }
                }
                bundle.putParcelable("EXTRA_STATS_PARAMS", impl.statsParams);
                bundle.putString("EXTERNAL_REQRUST_ID", requestWrapper.extras.adStyle);
                bundle.putBoolean("EXTERNAL_CLICK_STATE", rewardVideoState.isClickState());
                intent.putExtras(bundle);
                impl.context.sendBroadcast(intent);
              }
            }
            // Page close is forwarded to a VideoAdRequest, and the overlay is removed, whether or
            // not playback completed.
            SDKAdLoader.SdkAdRequest cmRequest = null;
            if (requestWrapper != null) {
              cmRequest = requestWrapper.request;
            }
            if (cmRequest instanceof VideoAdRequest) {
              ((VideoAdRequest) cmRequest).onVideoPageClose();
            }
            baseRewardVideo.removeTranslationView();
          }

          /**
           * 视频播放完成
           */
          @Override public void onVideoComplete() {
            Logger.info("SDKAdLoader_GDT", "rewardVideoAd complete");
            new AdStatistic.Builder("adComplete").adType(
                RequestType.REWARD_VIDEO.value())
                .source("sdk_" + requestWrapper.vendor.name)
                .requestId(requestWrapper.requestId)
                .build()
                .send();
            // The completed ad is also kept as rewardVideoAdBackup, separate from
            // impl.rewardVideoAd, which onADLoad sets.
            impl.rewardVideoAdBackup = container.value;
            rewardVideoState.setPlayComplete(true);
            baseRewardVideo.reportVideoComplete(requestWrapper);
          }

          /**
           * 奖励验证的回调
           */
          @Override public void onReward() {
            Logger.debug("SDKAdLoader_GDT", "onReward");
          }

          @Override public void onError(AdError adError) {
            // The message becomes the code, a space and the text, so code c with message m gives c
            // m; a null error leaves the text null.
            String errorMsg = "null";
            if (adError != null) {
              errorMsg = adError.getErrorCode() + " " + adError.getErrorMsg();
            }
            Logger.debug("SDKAdLoader_GDT", "loadRewardVideoAd onError" + adError + "==" + errorMsg);
            // Every error goes to onNoAd and is also reported as a video play error, whatever
            // stage it came from.
            requestWrapper.onNoAd(requestWrapper, errorMsg);
            baseRewardVideo.reportVideoPlayError(requestWrapper);

            StatsFactory.reportLoadResult(requestWrapper, false);
            if (adError != null) {
              StatsFactory.reportError(
                  "gdt___" + adError.getErrorCode() + "___" + adError.getErrorMsg(),
                  requestWrapper);
            }
          }
        });
    container.value = rewardVideoAd;
    rewardVideoAd.loadAD();
  }

  @Override
  public void playRewardVideo(final FragmentActivity activity, int rewardType,
      final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
    // Without a stored ad nothing happens, and the caller receives no callback.
    if (impl.rewardVideoAd != null) {
      String type = "";
      String msg = "";
      boolean showTipsDialog = false;
      if (requestWrapper != null) {
        SDKAdLoader.SdkAdRequetExtras adRequetExtras = requestWrapper.extras;
        if (adRequetExtras != null) {
          AdData adData = adRequetExtras.adData;
          if (adData != null) {
            type = adData.getType();
            Tips tips = adRequetExtras.adData.getTips();
            if (tips != null && !TextUtils.isEmpty(tips.getApk())) {
              showTipsDialog = true;
              msg = tips.getApk();
              Logger.print("playRewardVideo==gdt=apk==" + tips.getApk());
            }
          }
        }
      }
      // Only ads whose adData type is sdk, ignoring case, are played; a missing wrapper, extras or
      // adData leaves type empty and returns here.
      if (!"sdk".equalsIgnoreCase(type)) {
        return;
      }
      // With a non-empty apk tip, the video starts only after the dialog is dismissed; otherwise
      // it starts right away.
      if (showTipsDialog) {
        RewardVideoPlayTipsDialog.showDialog(activity, msg, "gdt",
            "apk", new DialogInterface.OnDismissListener() {
              @Override public void onDismiss(DialogInterface dialog) {
                playVideo(requestWrapper);
              }
            });
      } else {
        Logger.print("playRewardVideo====gdt no tip dialog");
        playVideo(requestWrapper);
      }
    }
  }

  /**
   * 播放视频
   */
  private void playVideo(SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
    // Playback is skipped silently while the screen is off.
    if (!Utils.isScreenOn(impl.context)) {
      return;
    }
    if (impl.rewardVideoAd != null) {
      // Extras and adData are non-null here, since playRewardVideo only passes its "sdk" check
      // when both exist. Lifecycle tracking starts before showAD.
      baseRewardVideo.setClickStatus(requestWrapper.extras.adData.getClickStatus());
      impl.rewardVideoAd.showAD();
    }
  }
}

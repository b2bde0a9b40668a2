/*
 * Requests and shows Toutiao reward videos for a session that keeps its shared state in impl.
 * loadAd builds an ad slot for the given placement and passes the load to
 * TtRewardVideoLoadListener, which stores a matching ad in impl.rewardVideoAd. playRewardVideo
 * reads that field, so it does nothing until a load has succeeded. Before showing the video it may
 * display a tips dialog, and the show waits until that dialog is dismissed.
 */
package com.ad.vendor.tt;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.model.bean.ad.boring.Tips;
import com.ad.utils.Utils;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.view.dialog.RewardVideoPlayTipsDialog;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtVideoSession extends TTBaseReward implements SdkVideoAdSession {

    public TtVideoSession(ToutiaoAdAdkImpl impl){
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, final String sessionKey, final String sdkPlacementId) {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        final TTAdNative mTTAdNative = ttAdManager.createAdNative(impl.context);
        // Every request uses the same fixed reward, size, user and orientation values; only the
        // code id changes from call to call.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkPlacementId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500)
                .setImageAcceptedSize(1080,1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();

        // impl.placementId is captured now rather than sdkPlacementId, and the listener compares
        // it with impl.placementId when the load finishes.
        final String placementId = this.impl.placementId;
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TtRewardVideoLoadListener(this, wrapper, placementId));
    }

    @Override
    public void playRewardVideo(final FragmentActivity activity, int index, final SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (null != impl.rewardVideoAd) {
            String type = "";
            String tipsUrl = "";
            String tipsType = "";
            boolean isPlayTips = false;
            if (null != wrapper && null != wrapper.extras && null != wrapper.extras.adData) {
                type = wrapper.extras.adData.getType();
                Tips tips = wrapper.extras.adData.getTips();
                if (tips != null) {
                    // The tip follows the loaded ad's interaction type: 4 uses the apk URL and any
                    // other type uses the h5 URL, and an empty URL means no dialog. For example,
                    // type 4 with an empty apk and a non-empty h5 shows no dialog.
                    if (impl.rewardVideoAd.getInteractionType() == 4) {
                        if (TextUtils.isEmpty(tips.getApk())) {
                            isPlayTips = false;
                        } else {
                            tipsUrl = tips.getApk();
                            tipsType = "apk";
                            isPlayTips = true;
                            Logger.print("playRewardVideo==toutiao=apk==" + tips.getApk());
                        }
                    } else {
                        if (TextUtils.isEmpty(tips.getH5())) {
                            isPlayTips = false;
                        } else {
                            tipsUrl = tips.getH5();
                            tipsType = "h5";
                            isPlayTips = true;
                            Logger.print("playRewardVideo==toutiao=h5==" + tips.getH5());
                        }
                    }
                } else {
                    isPlayTips = false;
                }
            } else {
                isPlayTips = false;
            }
            //非sdk类型的广告不在此播放
            if (!"sdk".equalsIgnoreCase(type)) {
                return;
            }

            if (isPlayTips) {
                // The show is deferred to the dismiss listener, so any way of closing the dialog
                // starts the video.
                RewardVideoPlayTipsDialog.showDialog(activity, tipsUrl, "toutiao", tipsType, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showRewardVideo(activity, wrapper);
                    }
                });
            } else {
                Logger.print("playRewardVideo====toutiao no tip dialog");
                showRewardVideo(activity, wrapper);
            }

        }
    }
    private void showRewardVideo(FragmentActivity activity, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // While the screen is off, the method returns without showing anything or reporting.
        if (!Utils.isScreenOn(impl.context)) {
            return;
        }
        if (null != impl.rewardVideoAd) {
             // The click status from adData is passed to rewardVideo before the ad is shown.
             rewardVideo.setClickStatus((wrapper.extras.adData.getClickStatus()));
            impl.rewardVideoAd.showRewardVideoAd(activity);
        }
    }
}

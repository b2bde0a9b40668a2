/*
 * Shared reward-video helper for vendor sessions. After a load, requestClickStatus delays the
 * loaded callback until HandlingClickHolder finishes. During play it logs exposure, clicks, errors
 * and skips. It also sends the completion and progress trackers of the own-server ad data carried
 * in the wrapper's extras. clickStatus is per-instance state: it is set through setClickStatus,
 * logged with each click and cleared by removeTranslationView.
 */
package com.ad.vendor;

import android.content.Context;

import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.config.AdSdkDataInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.base.clog.Logger;

/**
 * 各厂商激励视频共用的部分：加载后先取点击状态再回调已加载，以及播放过程的上报。
 */
public class BaseRewardVideo {
    public static final String TAG = "BaseRewardVideo";

    /**
     * 正在播放的视频的点击状态
     */
    public String clickStatus;

    public BaseRewardVideo(Context context) {
    }

    /**
     * 向服务端取点击状态，完成后回调 onAdDataLoaded。
     */
    public void requestClickStatus(final SDKAdLoader.SdkAdRequestWrapper wrapper, AdSdkInfo adSdkInfo,
                                   final AdSdkDataInterface data) {
        HandlingClickHolder.handleClickStatus(wrapper, adSdkInfo, new HandlingClickHolder.HandingClickCallBack() {
            @Override
            public void onComplete() {
                // The wrapper learns the ad is loaded only here, after the click-status step
                // completes. If onComplete never fires, no loaded callback is sent.
                wrapper.onAdDataLoaded(data);
            }
        });
    }

    public void setClickStatus(String clickStatus) {
        this.clickStatus = clickStatus;
    }

    public void removeTranslationView() {
        this.clickStatus = null;
    }

    public void onVideoExposure(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        Logger.log(TAG, "video exposure " + vendorOf(wrapper));
    }

    public void onVideoClick(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        Logger.log(TAG, "video click " + vendorOf(wrapper) + " clickStatus " + clickStatus);
    }

    /**
     * 播放完成：上报完成与播放进度监测。
     */
    public void reportVideoComplete(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // A null wrapper, extras or adData skips both reports.
        AdData adData = adDataOf(wrapper);
        if (adData != null) {
            // Completion trackers are sent before the progress checkpoints.
            BoringAdDataUtil.reportCompleteTrackers(adData);
            BoringAdDataUtil.reportPlayPercentage(adData);
        }
    }

    public void reportVideoPlayError(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        Logger.log(TAG, "video play error " + vendorOf(wrapper));
    }

    public void reportVideoSkip(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        Logger.log(TAG, "video skip " + vendorOf(wrapper));
    }

    private static AdData adDataOf(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        return wrapper != null && wrapper.extras != null ? wrapper.extras.adData : null;
    }

    private static String vendorOf(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // A null wrapper gives an empty string. A wrapper with no vendor prints "null".
        return wrapper != null ? String.valueOf(wrapper.vendor) : "";
    }
}

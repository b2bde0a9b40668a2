/*
 * Own-server reward-video session: requestAd loads, then playRewardVideo shows the ad in an
 * activity.
 */
package com.ad.vendor;

import android.support.v4.app.FragmentActivity;

import com.ad.SDKAdLoader;

/**
 * 自有激励视频会话：加载后由 playRewardVideo 播放。
 */
public interface VideoAdSession extends AdSession {
    void playRewardVideo(FragmentActivity activity, int hostFrom, SDKAdLoader.SdkAdRequestWrapper requestWrapper);
}

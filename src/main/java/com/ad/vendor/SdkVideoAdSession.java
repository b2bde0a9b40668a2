/*
 * Third-party reward-video session: load first, then play through playRewardVideo with an activity
 * and index.
 */
package com.ad.vendor;

import android.support.v4.app.FragmentActivity;

import com.ad.SDKAdLoader;

/**
 * 第三方 SDK 的激励视频：加载后由 playRewardVideo 播放。
 */
public interface SdkVideoAdSession extends SdkAdSession {
    void playRewardVideo(FragmentActivity activity, int index, SDKAdLoader.SdkAdRequestWrapper wrapper);
}

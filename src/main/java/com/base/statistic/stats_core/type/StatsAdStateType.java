/*
 * Holds the one event name sent when a rewarded interstitial video finishes.
 */
package com.base.statistic.stats_core.type;

public interface StatsAdStateType {
    /**
     * 插屏激励视频播放完成
     */
    String adStateRewardVideoEndPage = "ad_state_reward_video_end_page";
}

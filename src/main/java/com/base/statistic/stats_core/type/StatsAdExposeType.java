/*
 * Holds the event names sent when an ad placement is shown, one string constant per placement,
 * each starting with "ad_expose_".
 */
package com.base.statistic.stats_core.type;

/**
 * Each name pairs with a click name in StatsAdClickType, which also has two close-page entries
 * with no exposure counterpart.
 */
public interface StatsAdExposeType {
    /**
     * 设置主题成功上报广告曝光（setTheme后在theme上贴广告）
     */
    String adExposeSetThemeSuccess = "ad_expose_set_theme_success";
    /**
     * 退出设置主题页面上报广告曝光（setTheme后在theme上贴广告）
     */
    String adExposeExitThemeSetPage = "ad_expose_exit_theme_set_page";
    /**
     * 主题列表页面信息流曝光
     */
    String adExposeThemeList = "ad_expose_theme_list";
    /**
     * 结束通话页信息流广告曝光
     */
    String adExposeEndCallPage = "ad_expose_end_call_page";
    /**
     * 设置页信息流广告曝光
     */
    String adExposeSettingPage = "ad_expose_setting_page";
    /**
     * 来电弹窗开屏广告曝光
     */
    String adExposePopWindowPage = "ad_expose_pop_window_page";
    /**
     * 插屏激励视频广告曝光
     */
    String adExposeRewardVideoPage = "ad_expose_reward_video_page";
}

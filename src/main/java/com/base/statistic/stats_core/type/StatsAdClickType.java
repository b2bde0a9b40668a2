/*
 * Holds the event names sent when a user clicks an ad placement, one string constant per
 * placement, each starting with "ad_click_". Interface fields are implicitly public static final,
 * so callers read them as constants.
 */
package com.base.statistic.stats_core.type;

/**
 * StatsAdExposeType holds the exposure names; it has no entries for the two pop-window close pages
 * listed here.
 */
public interface StatsAdClickType {
    /**
     * 设置主题成功上报广告点击（setTheme后在theme上贴广告）
     */
    String adClickSetThemeSuccess = "ad_click_set_theme_success";
    /**
     * 退出设置主题页面上报广告点击（setTheme后在theme上贴广告）
     */
    String adClickExitThemeSetPage = "ad_click_exit_theme_set_page";
    /**
     * 主题列表页面信息流点击
     */
    String adClickThemeList = "ad_click_theme_list";
    /**
     * 结束通话页信息流广告点击
     */
    String adClickEndCallPage = "ad_click_end_call_page";
    /**
     * 设置页信息流广告点击
     */
    String adClickSettingPage = "ad_click_setting_page";
    /**
     * 来电弹窗开屏广告点击
     */
    String adClickPopWindowPage = "ad_click_pop_window_page";
    /**
     * 来电弹窗通话结束页信息流广告点击
     */
    String adClickPopWindowClosePage = "ad_click_pop_window_close_page";
    /**
     * 来电弹窗挂断通话结束页信息流广告点击
     */
    String adClickPopWindowBackClosePage = "ad_click_pop_window_back_close_page";
    /**
     * 插屏激励视频广告点击
     */
    String adClickRewardVideoPage = "ad_click_reward_video_page";
}

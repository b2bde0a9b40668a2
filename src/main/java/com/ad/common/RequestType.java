/*
 * Each slot carries a string code, returned by value(), that is the constant name in lower case,
 * e.g. REWARD_VIDEO is "reward_video".
 */
package com.ad.common;

/**
 * 广告请求类型（广告位）。
 */
public enum RequestType {
    COIN_DIALOG("coin_dialog"),
    DETAIL_BIG("detail_big"),
    DETAIL_DOWN_BANNER("detail_down_banner"),
    DETAIL_RELATIVE("detail_relative"),
    DETAIL_SMALL("detail_small"),
    DETAIL_UP_BANNER("detail_up_banner"),
    /**
     * Slot that AdRegister.loadInnerAd requests.
     */
    FEEDS_BIG("feeds_big"),
    FEEDS_SMALL("feeds_small"),
    FULL_SCREEN_VIDEO("full_screen_video"),
    H5_COIN_DIALOG("h5_coin_dialog"),
    POPWINDOW_DIALOG("popwindow_dialog"),
    POP_REWARD_VIDEO_BACKGROUND("pop_reward_video_background"),
    POP_REWARD_VIDEO_FORGROUND("pop_reward_video_forground"),
    POP_REWARD_VIDEO_UNLOCK("pop_reward_video_unlock"),
    /**
     * Slot that AdRegister.loadRewardAd requests.
     */
    REWARD_VIDEO("reward_video"),
    REWARD_VIDEO_DIALOG("reward_video_dialog"),
    SCREEN_BANNER("screen_banner"),
    SCREEN_TOOLS_BANNER("screen_tools_banner"),
    SIGN_IN_DIALOG("sign_in_dialog"),
    SPLASH_SCREEN("splash_screen"),
    TIME_RED_PACK("time_red_pack");

    private final String value;

    RequestType(String value) {
        this.value = value;
    }

    /**
     * Gives the lower-case code; name() gives the upper-case constant instead.
     */
    public String value() {
        return value;
    }
}

/*
 * Collects the string keys for exposure statistics of coin and reward dialogs and the home sign-in
 * area, plus the unlock-to-install key. Every dialog key here also exists in ClickConstant with
 * the same value, for example DIALOG_COIN_FEED is "dialog_coin_feed" in both.
 */
package com.ad.stats.exposure;

/**
 * SIGN_IN_BOX_CONTENT and LOCK_TO_INSTALL are the only keys without a counterpart in
 * ClickConstant.
 */
public class ExposureConstant {
    // 统计解锁安装APP
    public static final String LOCK_TO_INSTALL = "lock_to_install";
    // 补签弹窗
    public static final String DIALOG_REWARD_VIDEO = "dialog_reward_video";
    // 推送弹窗金币响应
    public static final String DIALOG_COIN_PUSH = "dialog_coin_push";
    // 阅读浏览弹窗
    public static final String DIALOG_COIN_NEWS = "dialog_coin_news";
    // 观看视频弹窗
    public static final String DIALOG_COIN_VIDEO = "dialog_coin_video";
    // 锁屏视屏弹窗
    public static final String DIALOG_COIN_LONG = "dialog_coin_long";
    // 阅读H5弹窗
    public static final String DIALOG_COIN_H5 = "dialog_coin_h5";
    // 应用安装
    public static final String DIALOG_COIN_ADV = "dialog_coin_adv";
    // 信息流视频弹窗
    public static final String DIALOG_COIN_FEED = "dialog_coin_feed";
    // 调起H5弹窗
    public static final String DIALOG_COIN_H5_INVOKE = "dialog_coin_h5_invoke";
    // 琐屏列表弹窗
    public static final String DIALOG_COIN = "dialog_coin";
    // 收获时段红包弹窗
    public static final String DIALOG_TIME_RED_PACK = "dialog_time_red_pack";
    // 首页签到区域配置广告
    public static final String SIGN_IN = "signin";
    // 首页签到区域曝光
    public static final String SIGN_IN_OK = "signin_ok";
    // 首页签到区域弹窗曝光
    public static final String SIGN_IN_BOX = "signin_box";
    // 首页签到区域弹窗内容曝光
    public static final String SIGN_IN_BOX_CONTENT = "signin_box_content";
}

/*
 * Collects the string keys for click statistics on reward and coin dialogs, sign-in, push
 * guidance, the lock screen, listening rewards and web tasks, plus the server web ad click key
 * "adweb". Many values are identical to ExposureConstant values, for example "dialog_coin_push"
 * and "signin", and ADWEB equals PageConstant.ADWEB. DIALOG_TASK_CODE is the one key whose value
 * does not spell its constant name, so search for its value when tracing it.
 */
package com.ad.stats.click;

/**
 * Holds only public static final strings, which Java inlines into callers; changing a value
 * renames the event in every report that uses it, while renaming a constant does not change what
 * is sent.
 */
public class ClickConstant {
    // 推送引导按钮事件
    public static final String GUIDE_TO_INSTALL = "guide_to_install";
    // 推送引导点击立即安装事件
    public static final String GUIDE_TO_FINISH = "guide_to_finish";
    // 用户签到按钮事件
    public static final String SIGN_IN = "signin";
    // 签到成功,弹出金币领取界面事件
    public static final String SIGN_IN_OK = "signin_ok";
    // 领取宝箱按钮事件
    public static final String SIGN_IN_BOX = "signin_box";
    // 领取二级任务码弹窗点击领取事件
    public static final String DIALOG_TASK_CODE = "xsrwjl";
    // 收获时段红包点击领取事件
    public static final String DIALOG_TIME_RED_PACK = "dialog_time_red_pack";
    // 补签弹窗点击事件
    public static final String DIALOG_REWARD_VIDEO = "dialog_reward_video";
    // 推送弹窗金币响应事件
    public static final String DIALOG_COIN_PUSH = "dialog_coin_push";
    // 阅读浏览弹窗点击事件
    public static final String DIALOG_COIN_NEWS = "dialog_coin_news";
    // 观看视频弹窗点击事件
    public static final String DIALOG_COIN_VIDEO = "dialog_coin_video";
    // 锁屏视屏弹窗事件
    public static final String DIALOG_COIN_LONG = "dialog_coin_long";
    // 阅读H5弹窗事件
    public static final String DIALOG_COIN_H5 = "dialog_coin_h5";
    // 应用安装事件
    public static final String DIALOG_COIN_ADV = "dialog_coin_adv";
    // 信息流视频弹窗事件
    public static final String DIALOG_COIN_FEED = "dialog_coin_feed";
    // 调起H5弹窗事件
    public static final String DIALOG_COIN_H5_INVOKE = "dialog_coin_h5_invoke";
    // 琐屏列表弹窗事件
    public static final String DIALOG_COIN = "dialog_coin";
    // 推送首次开启金币酬谢
    public static final String PUSH_GUIDE = "push_guide";
    // 锁屏增加熟币比例
    public static final String COIN_RATIO_SINGLE = "coin_ratio_single";
    // 锁屏总界面增加熟币比例
    public static final String COIN_RATIO_TOTAL = "coin_ratio_total";
    // 分级coin点击
    public static final String LEVEL_NOTIFY_DETAIL = "level_notify_detail";
    // 听书领取免费金币提示消息
    public static final String REWARD_LISTEN_TIP = "reward_listen_tip";
    // 听书广告领取免费金币评论
    public static final String LISTEN_AUDIO_COMMENT = "listen_audio_comment";
    // WEB任务完成点击事件
    public static final String WEB_TASK_COMPLETE = "web_task_complete";
    // WEB任务异常点击事件
    public static final String WEB_TASK_WARNING = "web_task_warning";
    // 首页界面查看动态权限详情
    public static final String HOME_LOCK_PERMISSION_LOCK = "home_lock_permission_lock";
    // 领取鸟保险金益
    public static final String DIALOG_RECEIVE_BONUS = "dialog_receive_bonus";

    // 服务端Web广告点击事件
    public static final String ADWEB = "adweb";
}

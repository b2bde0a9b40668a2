package com.base.statistic.stats_core.type;

/**
 * 点击统计事件上报
 */
public interface StatsClickType {
    /**
     * 主题列表页面上报主题点击
     */
    String clickThemeList = "click_theme_list";
    /**
     * 分类列表页面上报主题点击
     */
    String clickCategoryList = "click_category_list";
    /**
     * 设置主题按钮点击
     */
    String clickSetTheme = "click_set_theme";
    /**
     * 设置tab点击
     */
    String clickSettings = "click_settings";
    /**
     * 权限申请页面页面去开启点击
     */
    String clickPermGrant = "click_perm_grant";
    /**
     * 权限申请页面页面跳过点击
     */
    String clickPermSkip = "click_perm_skip";
    /**
     * 设置页面反馈点击
     */
    String clickFeedback = "click_feedback";
    /**
     * 设置页面隐私协议点击
     */
    String clickPrivacyProtocol = "click_privacy_protocol";
    /**
     * 首页启动按钮点击
     */
    String clickSplashStart = "click_splash_start";
    /**
     * 系统弹窗通讯录授权点击@success申请授权成功,@failure申请授权失败
     */
    String clickPermContactsOk = "click_perm_contacts_ok";
    /**
     * 系统弹窗通讯录授权点击@refuse拒绝授权
     */
    String clickPermContactsCancel = "click_perm_contacts_cancel";
    /**
     * 系统弹窗存储权限授权点击@success申请授权成功,@failure申请授权失败
     */
    String clickPermStorageOk = "click_perm_storage_ok";
    /**
     * 系统弹窗存储权限授权点击@refuse拒绝授权
     */
    String clickPermStorageCancel = "click_perm_storage_cancel";
    /**
     * 系统弹窗电话权限授权点击@success申请授权成功,@failure申请授权失败
     */
    String clickPermCallOk = "click_perm_call_ok";
    /**
     * 系统弹窗电话权限授权点击@refuse拒绝授权
     */
    String clickPermCallCancel = "click_perm_call_cancel";
    /**
     * 系统弹窗悬浮窗权限授权点击@success申请授权成功,@failure申请授权失败
     */
    String clickPermFloatWindowOk = "click_perm_float_window_ok";
    /**
     * 系统弹窗悬浮窗权限授权点击@refuse拒绝授权
     */
    String clickPermFloatWindowCancel = "click_perm_float_window_cancel";
    /**
     * 悬浮窗权限弹窗跳转应用权限开启设置页
     */
    String clickDialogFloatWindowOk = "click_dialog_float_window_ok";
    /**
     * 悬浮窗权限弹窗取消跳转应用权限开启设置页
     */
    String clickDialogFloatWindowCancel = "click_dialog_float_window_cancel";
    /**
     * 设置主题页退出弹窗取消操作
     */
    String clickDialogSetThemeExitCancel = "click_dialog_set_theme_exit_cancel";
    /**
     * 设置主题页退出弹窗确定操作
     */
    String clickDialogSetThemeExitOk = "click_dialog_set_theme_exit_ok";
    /**
     * 来电页接听电话按钮点击
     */
    String clickAcceptCall = "click_accept_call";
    /**
     * 来电页挂断电话按钮点击
     */
    String clickHangUpCall = "click_hang_up_call";
    /**
     * GDPR开屏全选按钮点击@refuse拒绝@success同意
     */
    String clickSelectAgreeToAll = "click_select_agree_to_all";
    /**
     * GDPR开屏弹窗更多选择按钮点击
     */
    String clickToMoreChoice = "click_to_more_choice";
    /**
     * GDPR设置页更多选择页面全选按钮点击
     */
    String clickGdprMoreAgreeToAll = "click_gdpr_more_agree_to_all";
}

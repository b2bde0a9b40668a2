package com.base.statistic.stats_core.type;

/**
 * 曝光统计事件上报
 */
public interface StatsExposeType {
    /**
     * 系统弹窗通讯录授权曝光
     */
    String exposeSystemDialogPermContacts = "expose_system_dialog_perm_contacts";
    /**
     * 系统弹窗存储权限曝光
     */
    String exposeSystemDialogPermStorage = "expose_system_dialog_perm_storage";
    /**
     * 系统弹窗电话权限授权曝光
     */
    String exposeSystemDialogPermCall = "expose_system_dialog_perm_call";
    /**
     * 系统弹窗悬浮窗权限曝光
     */
    String exposeDialogPermFloatWindow = "expose_dialog_perm_float_window";
    /**
     * 设置主题页面退出弹窗曝光
     */
    String exposeDialogThemeSetPageExit = "expose_dialog_theme_set_page_exit";
    /**
     * 设置主题页面成功弹窗曝光
     */
    String exposeDialogThemeSetPageSuccess = "expose_dialog_theme_set_page_success";
    /**
     * GDPR选择弹窗广告结果曝光
     */
    String exposeGdprAdResult = "expose_gdpr_ad_result";
    /**
     * 广告下载提示弹窗曝光
     */
    String exposeDialogAdDownloadHint = "expose_dialog_ad_download_hint";
    /**
     * GDPR更多选择广告结果曝光
     */
    String exposeGdprChoiceAdResult = "expose_gdpr_choice_ad_result";
}

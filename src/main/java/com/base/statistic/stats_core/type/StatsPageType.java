package com.base.statistic.stats_core.type;

/**
 * 页面统计事件上报
 */
public interface StatsPageType {
    /**
     * 权限引导页面
     */
    String pagePermGuide = "page_perm_guide";
    /**
     * 主题详情页面
     */
    String pageThemeDetail = "page_theme_detail";
    /**
     * 设置tab进入二级页面
     */
    String pageSettings = "page_settings";
    /**
     * 反馈页面
     */
    String pageFeedback = "page_feedback";
    /**
     * 启动页
     */
    String pageSplash = "page_splash";
    /**
     * 结束通话界面停留时间
     */
    String pageEndCall = "page_end_call";
    /**
     * 来电页时长
     */
    String pageCallRinging = "page_call_ringing";
    /**
     * GDPR选择页面
     */
    String pageGdprSelect = "page_gdpr_select";
    /**
     * GDPR选择页面更多选项页面
     */
    String pageGdprMoreChoice = "page_gdpr_more_choice";
    /**
     * 广告下载提示弹窗页面
     */
    String pageDialogAdDownloadHint = "page_dialog_ad_download_hint";
}

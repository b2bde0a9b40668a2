package com.ad.stats.state;

/**
 * 描述:app状态常量
 */
public class StateConstant {
    // 开始下载
    public static final String STATE_TYPE_DOWNLOAD_START = "STATE_TYPE_DOWNLOAD_START";
    // 下载完成
    public static final String STATE_TYPE_DOWNLOAD_FINISHED = "STATE_TYPE_DOWNLOAD_FINISHED";
    // 开始安装
    public static final String STATE_TYPE_INSTALL_START = "STATE_TYPE_INSTALL_START";
    // 完成安装
    public static final String STATE_TYPE_INSTALL_FINISHED = "STATE_TYPE_INSTALL_FINISHED";
    // 安装激活
    public static final String STATE_TYPE_INSTALL_ACTIVE = "STATE_TYPE_INSTALL_ACTIVE";
    // 打开DeepLink
    public static final String STATE_TYPE_DEEP_LINK = "STATE_TYPE_DEEP_LINK";
    // 开始安装引导界面
    public static final String STATE_TYPE_INSTALL_START_GUIDE = "STATE_TYPE_INSTALL_START_GUIDE";
}

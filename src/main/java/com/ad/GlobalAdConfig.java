/*
 * Holds mutable global ad settings shared through BoAdManager.getAdConfig, plus the app config
 * result that BoLogFeature reads its log switches from.
 */
package com.ad;

import android.support.annotation.Nullable;

import com.base.config.multiapps.bean.AppConfigResult;

public class GlobalAdConfig {

    /**
     * 全局广告开关
     */
    public boolean enabled = true;
    public boolean debugMode = false;

    /**
     * 点击 SDK 广告后删除其通知渠道
     */
    public boolean cleanNotificationChannel = false;

    /**
     * 不遮盖模板广告的关闭按钮
     */
    public boolean disableCloseHider = false;


    @Nullable
    public AppConfigResult appConfigResult;

    public String channel;
    public String name;
    public boolean flag;

    public GlobalAdConfig() {
    }

    /**
     * A null argument is ignored, so once an app config is set, this method can replace it but
     * never clear it.
     */
    public void setAppConfig(AppConfigResult appConfig) {
        if (appConfig != null) {
            appConfigResult = appConfig;

        }
    }

}

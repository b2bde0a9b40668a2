/*
 * Reads the log feature switches from the app config held in the global ad config. getLogFeature
 * walks adConfig, then appConfigResult, then its config, and returns null at the first missing
 * link. isAdEnabled and isDownloadEnabled treat that null as false, so both report false until an
 * app config with a log feature has been set.
 */
package com.ad;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.base.config.multiapps.bean.AppConfigResult;
import com.base.config.multiapps.bean.config.LogFeature;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BoLogFeature {

    /**
     * Throws on every call, so the class is used only through its static methods.
     */
    public BoLogFeature() {
        throw new AssertionError("This class can not be instantiated!");
    }

    public static boolean isAdEnabled() {
        LogFeature allowLog = getLogFeature();
        return allowLog != null && allowLog.enableAd;
    }

    public static boolean isDownloadEnabled() {
        LogFeature allowLog = getLogFeature();
        return allowLog != null && allowLog.enableDownload;
    }

    @Nullable
    public static LogFeature getLogFeature() {
        GlobalAdConfig adConfig = BoAdManager.getAdConfig();
        if (adConfig == null) return null;
        AppConfigResult appConfigResult = adConfig.appConfigResult;
        if (appConfigResult == null) return null;
        AppConfigResult.Config config = appConfigResult.getConfig();
        return config == null ? null : config.getLogFeature();
    }
}

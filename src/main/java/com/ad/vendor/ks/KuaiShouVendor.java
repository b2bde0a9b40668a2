/*
 * Initialises the Kuaishou SDK with the app id from getAppId, the app name, notifications turned
 * off and the configured debug mode. It then logs whether the running SDK version equals the exact
 * version string it checks for. Slot id, position id and app key are final and return null, so
 * subclasses cannot change them.
 */
package com.ad.vendor.ks;

import android.app.Application;
import android.util.Log;

import com.ad.BoAdManager;
import com.ad.SdkAdVendor;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.utils.StringUtils;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;

public abstract class KuaiShouVendor implements SdkAdVendor {

    @Override
    public void init(Application app) {
        KsAdSDK.init(app, new SdkConfig.Builder()
                .appId(getAppId())
                .appName(StringUtils.getAppName(app))
                .showNotification(false)
                .debug(BoAdManager.getAdConfig().debugMode)
                .build());
        // The check only logs an error or info line; it never stops init, and any Throwable from
        // the version query is caught and ignored.
        isReady();
    }

    @Override
    public final AdSdkVendor getVendor() {
        return AdSdkVendor.KUAISHOU;
    }

    @Override
    public void isReady() {
        try {
            if (!"2.6.2".equals(KsAdSDK.getSDKVersion())) {
                Log.e(BoAdManager.className, "kuaishou ad init failure version is not wanted, current version is " + KsAdSDK.getSDKVersion());
            } else {
                Log.i(BoAdManager.className, "ksgf ad init version check success,2.6.2");
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public final String getSlotId(RequestType requestType) {
        return null;
    }

    @Override
    public final String getPositionId(RequestType requestType) {
        return null;
    }

    @Override
    public final String getAppKey() {
        return null;
    }
}

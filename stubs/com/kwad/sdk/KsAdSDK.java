/*
 * Stand-in for the KuaiShou ad SDK (com.kwad.sdk 2.6.2), which is on no registry. It serves a
 * placeholder ad and calls the listeners the app registers.
 */
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.StandInAdRequestManager;

public class KsAdSDK {
    private static Context context;
    private static SdkConfig config;
    private static final IAdRequestManager MANAGER = new StandInAdRequestManager();

    public static void init(Context appContext, SdkConfig sdkConfig) {
        context = appContext;
        config = sdkConfig;
    }

    public static boolean isInitialized() {
        return context != null && config != null && config.appId != null && !config.appId.isEmpty();
    }

    public static Context getContext() {
        return context;
    }

    public static String getSDKVersion() {
        return "2.6.2";
    }

    public static IAdRequestManager getAdManager() {
        return MANAGER;
    }
}

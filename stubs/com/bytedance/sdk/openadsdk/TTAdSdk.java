/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.StandInAdManager;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new StandInAdManager();

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

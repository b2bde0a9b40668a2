/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class StandInAdManager implements TTAdManager {
    @Override
    public String getSDKVersion() {
        return "3.0.0.4";
    }

    @Override
    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context);
    }
}

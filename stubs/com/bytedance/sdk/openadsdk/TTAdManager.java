/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    String getSDKVersion();

    TTAdNative createAdNative(Context context);
}

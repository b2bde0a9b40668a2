/*
 * Loads one third-party SDK ad for an app id and position id.
 */
package com.ad.vendor;

import com.ad.SDKAdLoader;

/**
 * 第三方 SDK 的一次加载。
 */
public interface SdkAdSession {
    void loadAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String appId, String positionId);
}

/*
 * SDK request callbacks for interstitial ads, adding a close notification.
 */
package com.ad.session.interact;

import com.ad.SDKAdLoader;

/**
 * 插屏广告的回调，另有关闭。
 */
public interface InteractionAdRequest extends SDKAdLoader.SdkAdRequest {
    void onAdClose();
}

/*
 * Adds a show step to the template ad, and extends its listener with skip, close and timeout
 * events.
 */
package com.ad.config;

import android.app.Activity;

/**
 * 插屏广告：由 show 弹出。
 */
public interface InteractionAdSdkViewInterface extends AdSdkViewInterface {

    void show(Activity activity);

    interface AdInteractiveListener extends AdSdkViewInterface.AdInteractiveListener {
        void onAdSkip();

        void onAdClose();

        void onAdTimeout();
    }
}

/*
 * Wraps a Toutiao TTSplashAd as an AdSdkViewInterface. The view and the ad info are both taken
 * from the splash ad on each call. destroy and render are no-ops.
 */
package com.ad.vendor.tt;

import android.view.View;

import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏广告视图。
 */
public class ToutiaoSplashADViewWrapper implements AdSdkViewInterface {
    public final TTSplashAd splashAd;
    public AdInteractiveListener interactiveListener;

    public ToutiaoSplashADViewWrapper(TTSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public View getView() {
        // Asks the splash ad for its view on every call instead of caching it.
        return splashAd.getSplashView();
    }

    @Override
    public AdSdkInfo getAdSdkInfo() {
        // Ad info is built by ReflectUtils from the splash ad on each call.
        return ReflectUtils.buildAdSdkInfo(splashAd);
    }

    @Override
    public boolean isReady() {
        // Ready only when the splash ad's interaction type equals 4; any other type reports not
        // ready.
        return splashAd.getInteractionType() == 4;
    }

    @Override
    public String getAdType() {
        return "splash";
    }

    @Override
    public void destroy() {
    }

    @Override
    public void render() {
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener listener) {
        this.interactiveListener = listener;
    }
}

/*
 * Abstract SplashAdRequest with empty bodies for ticks, load, click and no-ad callbacks, leaving
 * onSplashFinish as the method subclasses must implement.
 */
package com.ad.session.splash;

import com.ad.SDKAdLoader;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;

public abstract class SimpleSplashAdRequest implements SplashAdRequest {

    @Override
    public void onTick(long millisRemaining) {

    }

    @Override
    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String error) {

    }

    @Override
    public void onAdDataLoaded(AdSdkDataInterface adData) {

    }

    @Override
    public void onAdViewLoaded(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper wrapper) {

    }

    @Override
    public void onAdClicked(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper wrapper) {

    }

}

/*
 * No-op InteractionAdRequest whose every callback is empty, so callers can subclass it and
 * override only the events they care about, such as clicks or close.
 */
package com.ad.session.interact;

import com.ad.SDKAdLoader;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;

public class SimpleInteractAdRequest implements InteractionAdRequest {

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

    @Override
    public void onAdClose() {

    }
}

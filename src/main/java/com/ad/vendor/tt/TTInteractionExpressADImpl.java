/*
 * Interstitial wrapper for a rendered express ad. show opens the interstitial on the given
 * activity only when an express ad is set and ActivityUtil reports the activity alive. Otherwise
 * it does nothing.
 */
package com.ad.vendor.tt;

import android.app.Activity;

import com.ad.SDKAdLoader;
import com.ad.config.InteractionAdSdkViewInterface;
import com.base.common.tools.system.ActivityUtil;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTInteractionExpressADImpl extends ToutiaoExpressADViewWrapper implements InteractionAdSdkViewInterface {

    public TTInteractionExpressADImpl(TTNativeExpressAd expressAd, SDKAdLoader.SdkAdRequestWrapper adRequestWrapper) {
        super(expressAd, adRequestWrapper);
    }

    @Override
    public void show(Activity activity) {
        if (expressAd != null && ActivityUtil.isActivityAlive(activity)) {
            expressAd.showInteractionExpressAd(activity);
        }
    }
}

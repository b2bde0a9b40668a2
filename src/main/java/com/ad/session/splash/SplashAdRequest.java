/*
 * Adds countdown ticks and a splash-finished signal to SDK ad callbacks.
 */
package com.ad.session.splash;

import com.ad.SDKAdLoader;

public interface SplashAdRequest extends SDKAdLoader.SdkAdRequest {

    void onTick(long millisRemaining);

    void onSplashFinish();

}

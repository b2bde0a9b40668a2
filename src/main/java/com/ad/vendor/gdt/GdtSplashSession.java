/*
 * Fetches a GDT splash ad, shows it in layouts supplied by the request, and relays the splash
 * lifecycle back to the ad request. loadAd acts only when impl.context is an Activity and the
 * wrapper has extras; otherwise it returns without any callback to the wrapper. The SDK then
 * drives the listener. onADPresent marks the load successful and exposes the ad, and onNoAD
 * reports failure. onADTick and onADDismissed forward countdown and finish to a SplashAdRequest,
 * and clicks are passed to the wrapper and tracked.
 */
package com.ad.vendor.gdt;

import android.app.Activity;

import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.session.splash.SplashAdRequest;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashSession extends BaseGdt implements SdkAdSession {

  public GdtSplashSession(GDTAdSdkImpl impl) {
    super(impl);
  }

  @Override public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId,
      String posId) {
    if (impl.context != null && impl.context instanceof Activity) {
      if (requestWrapper.extras != null) {
        Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN start load");
        // Two separate layouts from extras are used: containerLayout goes to the SplashAD
        // constructor and layout goes to fetchAndShowIn.
        new SplashAD((Activity) impl.context, requestWrapper.extras.containerLayout, appId, posId,
            new SplashADListener() {
              @Override public void onADDismissed() {
                Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onADDismissed");
                SDKAdLoader.SdkAdRequest cmRequest = requestWrapper.request;
                // Only a SplashAdRequest is told that the splash finished; other request types get
                // no signal from dismissal.
                if (cmRequest instanceof SplashAdRequest) {
                  ((SplashAdRequest) cmRequest).onSplashFinish();
                }
              }

              @Override public void onNoAD(AdError adError) {
                Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onNoAD adError = " + adError
                    + "error code " + (adError != null ? adError.getErrorCode() : "unkown"));
                if (adError != null) {
                  StatsFactory.reportError(
                      "gdt___" + adError.getErrorCode() + "___" + adError.getErrorMsg(),
                      requestWrapper);
                }
                StatsFactory.reportLoadResult(requestWrapper, false);
                // A null error still reaches onNoAd, with the message unkown.
                requestWrapper.onNoAd(requestWrapper,
                    adError != null ? adError.getErrorMsg() : "unkown");
              }

              @Override public void onADPresent() {
                StatsFactory.reportLoadResult(requestWrapper, true);
                Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onADPresent");
                BoringAdDataUtil.exposeSdkAd(impl.context, requestWrapper);
                // No view object is passed, since the SDK shows the ad in the layout given to
                // fetchAndShowIn.
                requestWrapper.onAdViewLoaded(null, requestWrapper);
              }

              @Override public void onADClicked() {
                Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onADClicked");
                requestWrapper.onAdClicked(null, requestWrapper);
                BoringAdDataUtil.handleSdkClick(impl.context, requestWrapper);
                //删除这个渠道创建的通知通道
                GDTAdSdkData.deleteNotificationChannels(impl.notificationManager);
              }

              @Override public void onADExposure() {
                Logger.debug("SDKAdLoader_GDT", "SPLASH_SCREEN onADExposure");
              }

              @Override public void onADTick(long l) {
                SDKAdLoader.SdkAdRequest cmRequest = requestWrapper.request;
                // The tick value from the SDK is forwarded unchanged to SplashAdRequest.onTick.
                if (cmRequest instanceof SplashAdRequest) {
                  ((SplashAdRequest) cmRequest).onTick(l);
                }
              }
            }, 0).fetchAndShowIn(requestWrapper.extras.layout);
      }
    }
  }

}

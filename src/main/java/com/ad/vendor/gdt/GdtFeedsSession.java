/*
 * Loads a single feed ad rendered by the SDK at full width and automatic height, and bridges its
 * callbacks to the request wrapper and the statistics. On success, the first returned view is
 * rendered and handed to the wrapper inside a GDTExpressADViewWrapper; an empty list and an SDK
 * error both end in onNoAd. Clicks notify the wrapper, send a click statistic when ad logging is
 * on and schedule notification-channel cleanup. Closing an ad hides a view that other code stored
 * as a tag on the ad view.
 */
package com.ad.vendor.gdt;

import android.text.TextUtils;
import android.view.View;

import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdStatistic;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class GdtFeedsSession extends BaseGdt implements SdkAdSession {

    public GdtFeedsSession(GDTAdSdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, String appKey, String adPosition) {
        final ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        final NativeExpressAD nativeExpressAD = new NativeExpressAD(impl.context, adSize, appKey, adPosition,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        Logger.info(GDTAdSdkImpl.TAG, "onADLoaded: " + adList.size());
                        // The first view is rendered and passed to the wrapper before the
                        // successful load is reported. An empty list is treated as no ad, and its
                        // error report uses -1 as the code and empty as the message.
                        if (adList != null && adList.size() > 0) {
                            NativeExpressADView adView = adList.get(0);
                            adView.render();
                            wrapper.onAdViewLoaded(new GDTExpressADViewWrapper(adView), wrapper);
                            StatsFactory.reportLoadResult(wrapper, true);

                        } else {
                            wrapper.onNoAd(wrapper, "failure");
                            StatsFactory.reportLoadResult(wrapper, false);
                            StatsFactory.reportError("gdt" + "___-1___empty", wrapper);
                        }
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        // With a null error, the wrapper gets the generic failure message and no
                        // error report is sent; the failed load result is reported in both cases.
                        if (error != null) {
                            Logger.info(GDTAdSdkImpl.TAG, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                                    error.getErrorCode(), error.getErrorMsg()));

                            wrapper.onNoAd(wrapper, error.getErrorMsg());
                            StatsFactory.reportError("gdt" + "___" + error.getErrorCode() + "___" + error.getErrorMsg(), wrapper);
                        } else {
                            wrapper.onNoAd(wrapper, "failure");
                        }
                        StatsFactory.reportLoadResult(wrapper, false);
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Logger.info(GDTAdSdkImpl.TAG, "onADClosed: " + nativeExpressADView.toString());
                        // Hides the view stored on the ad view under the coin wrapper tag id, if
                        // one was attached and is a View; the ad view itself is left as it is.
                        Object tag = nativeExpressADView.getTag(R.id.view_tag_ad_coin_wrapper);
                        if (tag != null && tag instanceof View) {
                            View view = (View) tag;
                            view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Logger.info(GDTAdSdkImpl.TAG, "onADClicked: " + nativeExpressADView.toString());
                        Logger.info(GDTAdSdkImpl.TAG, "onADClicked: requestType = " + wrapper.type + " adid = " + wrapper.requestId);
                        // Each click builds a new wrapper object around the clicked view instead
                        // of reusing the one created at load time.
                        wrapper.onAdClicked(new GDTExpressADViewWrapper(nativeExpressADView), wrapper);
                        // Position key: the id in extras when present, otherwise the configured
                        // key for the request type.
                        String adTypeKey;
                        if (wrapper.extras != null && !TextUtils.isEmpty(wrapper.extras.adPositionId)) {
                            adTypeKey = wrapper.extras.adPositionId;
                        } else {
                            adTypeKey = impl.getAdTypeKey(wrapper.type);
                        }
                        if (BoLogFeature.isAdEnabled()) {
                            final AdStatistic statistic = new AdStatistic.Builder("adclick").
                                    adType(wrapper.type.value()).
                                    source("sdk_" + wrapper.vendor.name).
                                    requestId(wrapper.requestId).
                                    positionId(adTypeKey).
                                    positionId(wrapper.getPositionId()).build();
                            statistic.send();
                        }

                        // Cleanup runs on every click, whether or not statistics are enabled.
                        GDTAdSdkData.deleteNotificationChannels(impl.notificationManager);
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        if (BoLogFeature.isAdEnabled()) {
                            final AdStatistic statistic = new AdStatistic.Builder("adinview").
                                    adType(wrapper.type.value()).
                                    source("sdk_" + wrapper.vendor.name).
                                    requestId(wrapper.requestId).
                                    positionId(wrapper.getPositionId()).build();
                            statistic.send();
                        }

                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Logger.info(GDTAdSdkImpl.TAG, "onADLeftApplication: " + nativeExpressADView.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Logger.info(GDTAdSdkImpl.TAG, "onADCloseOverlay");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Logger.info(GDTAdSdkImpl.TAG, "onADOpenOverlay: " + nativeExpressADView.toString());
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Logger.info(GDTAdSdkImpl.TAG, "onRenderSuccess: " + nativeExpressADView.toString() + ", adInfo: ");
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Logger.info(GDTAdSdkImpl.TAG, "onRenderFail: " + nativeExpressADView.toString());
                    }
                });
        // Asks for one ad; results arrive through the listener above, and only the first view in
        // the list is used.
        nativeExpressAD.loadAD(1);
    }

}

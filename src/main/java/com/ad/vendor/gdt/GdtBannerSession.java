/*
 * Loads a banner ad for one request and reports its lifecycle to the request wrapper and to the
 * statistics. Loading needs the shared impl's context to be an Activity; otherwise loadAd returns
 * without ever calling the wrapper. When an ad is received, the banner view is wrapped and handed
 * to the wrapper. Clicks and exposures send statistics when ad logging is on, and clicks also
 * schedule notification-channel cleanup.
 */
package com.ad.vendor.gdt;

import android.app.Activity;

import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdStatistic;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

/**
 *  banner
 */
public class GdtBannerSession implements SdkAdSession {

    public final GDTAdSdkImpl impl;

    public GdtBannerSession(GDTAdSdkImpl impl) {
        this.impl = impl;
    }

    /**
     * Static accessor that lets the anonymous listener reach the session's impl.
     */
    public static GDTAdSdkImpl getImpl(GdtBannerSession session) {
        return session.impl;
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, String appID, String adPosition) {
        if (impl.context instanceof Activity) {
            final Activity activity = (Activity) impl.context;
            final BannerView bv = new BannerView(activity, ADSize.BANNER, appID, adPosition);
            int refersh = 30;
            bv.setRefresh(refersh);
            bv.setADListener(new AbstractBannerADListener() {
                @Override
                public void onADReceiv() {
                    StatsFactory.reportLoadResult(wrapper, true);
                    Logger.info(GDTAdSdkImpl.TAG, "ONBannerReceive");
                    wrapper.onAdViewLoaded(new GDTBannerADViewWrapper(bv), wrapper);
                }

                // Reports the failed load before notifying the wrapper. A null error gets only the
                // generic failure message, with no error report.
                @Override
                public void onNoAD(AdError adError) {
                    StatsFactory.reportLoadResult(wrapper, false);
                    if (adError != null) {
                        Logger.info(GDTAdSdkImpl.TAG, "BannerNoAD，eCode=" + adError.getErrorCode() + "===msg=" + adError.getErrorMsg());
                        StatsFactory.reportError("gdt" + "___" + adError.getErrorCode() + "___" + adError.getErrorMsg(), wrapper);
                        wrapper.onNoAd(wrapper, adError.getErrorMsg());
                    } else {
                        wrapper.onNoAd(wrapper, "failure");
                    }
                }


                @Override
                public void onADExposure() {
                    if (BoLogFeature.isAdEnabled()) {
                        final AdStatistic statistic = new AdStatistic.Builder("adinview").
                                adType(wrapper.type.value()).
                                source("sdk_" + wrapper.vendor.name).
                                requestId(wrapper.requestId).
                                positionId(wrapper.getPositionId()).build();
                        statistic.send();
                    }
                }


                // The click statistic is sent only when ad logging is on, but channel cleanup is
                // scheduled on every click.
                @Override
                public void onADClicked() {
                    if (BoLogFeature.isAdEnabled()) {
                        final AdStatistic statistic = new AdStatistic.Builder("adclick").
                                adType(wrapper.type.value()).
                                source("sdk_" + wrapper.vendor.name).
                                requestId(wrapper.requestId).
                                positionId(wrapper.getPositionId()).build();
                        statistic.send();
                    }
                    GDTAdSdkData.deleteNotificationChannels(getImpl(GdtBannerSession.this).notificationManager);
                }
            });
            // Nothing reaches the wrapper until one of the listener callbacks fires.
            bv.loadAD();

        }
    }

}

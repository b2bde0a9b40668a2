/*
 * Handles SDK ad load outcomes: reportLoadResult passes the request's AdData to a
 * SdkLoaderReporter that sends its load-report URLs, and reportError sends a "sdk_ad_load_failure"
 * state event. Both take AdData from the wrapper's extras; reportLoadResult sends nothing if any
 * link in that chain is null.
 */
package com.ad.stats;

import com.ad.SDKAdLoader;
import com.ad.model.bean.ad.boring.AdData;
import com.base.statistic.stats_own.StateStatistic;

/**
 * 描述:统计工厂类
 */
public class StatsFactory {
    /**
     * Static-only class; this constructor always throws AssertionError.
     */
    public StatsFactory() {
        throw new AssertionError("This class can not be instantiated!");
    }

    public static void reportLoadResult(SDKAdLoader.SdkAdRequestWrapper wrapper, boolean loaded) {
        if (wrapper != null) {
            SDKAdLoader.SdkAdRequetExtras extras = wrapper.extras;
            if (extras != null) {
                AdData adData = extras.adData;
                if (adData != null) {
                    new SdkLoaderReporter.Builder()
                            .setLoaded(loaded)
                            .setAdData(adData)
                            .build()
                            .report();
                }
            }
        }
    }

    public static void reportError(String errorMsg, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        StateStatistic.Builder builder = new StateStatistic.Builder()
                .setSType("sdk_ad_load_failure")
                .setTag(errorMsg);
        // The failure event is sent even when wrapper, extras or AdData is null: only the
        // formatted ad tags are left out, and the error message always goes in the tag.
        if (wrapper != null) {
            SDKAdLoader.SdkAdRequetExtras extras = wrapper.extras;
            if (extras != null) {
                AdData adData = extras.adData;
                if (adData != null) {
                    builder.setTags(AdInfoFormatter.format(adData));
                }
            }
        }
        builder.build().send();
    }
}

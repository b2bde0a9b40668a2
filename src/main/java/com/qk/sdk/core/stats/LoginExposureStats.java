package com.qk.sdk.core.stats;

import com.base.statistic.stats_own.ExposureStatistic;

/**
 * An exposure statistic of the login SDK: marked with the SDK as its source.
 */
public class LoginExposureStats {
    public static final String SOURCE = "login_sdk";
    private final ExposureStatistic.Builder builder;

    public LoginExposureStats(ExposureStatistic.Builder builder) {
        this.builder = builder;
    }

    public void send() {
        builder.setSource(SOURCE).build().send();
    }
}

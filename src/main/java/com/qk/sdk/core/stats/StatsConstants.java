package com.qk.sdk.core.stats;

/**
 * Statistic names shared by the SDK's pages; each page adds its own.
 */
public interface StatsConstants {
    String STATUS_SUCCESS = "success";
    String STATUS_FAILURE = "failure";
}

/*
 * Each style carries the code compared with AdData.adStyle; DOWNLOAD's "3" is the one
 * BoringAdData.isAppAd checks.
 */
package com.ad.common;

/**
 * 广告落地样式：1 网页，3 下载应用，小程序。
 */
public enum AdStyle {
    WEB("1"),
    MINIPROGRAM("2"),
    DOWNLOAD("3");

    private final String value;

    AdStyle(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}

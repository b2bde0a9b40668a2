/*
 * Mutable parameter bag for opening an ad page; the fields are public and the setters only assign
 * them.
 */
package com.ad.common;

/**
 * 打开广告网页的参数。
 */
public class WebPageParams {
    public String clickUrl;
    public String url;
    public String adId;
    public boolean forceWebOpen;
    /**
     * The only field that starts non-default: pages open full screen unless setFullScreen(false)
     * is called.
     */
    public boolean fullScreen = true;

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setForceWebOpen(boolean forceWebOpen) {
        this.forceWebOpen = forceWebOpen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}

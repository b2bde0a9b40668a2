/*
 * Final-field holder for the ad a web ad page opens with, its click event, a from string and a
 * flag, filled through Builder. Any field whose setter was never called stays null, or false for
 * flag.
 */
package com.ad.web;

import com.ad.ClickEventTracker;
import com.ad.model.bean.ad.boring.AdData;

/**
 * 网页广告页打开的广告及其点击信息
 */
public class AdDataWrapper {

    public final AdData adData;

    public final ClickEventTracker.ClickEvent clickEvent;

    public final String from;

    public final boolean flag;

    private AdDataWrapper(Builder builder) {
        adData = builder.adData;
        clickEvent = builder.clickEvent;
        from = builder.from;
        flag = builder.flag;
    }

    /**
     * Each setter returns the builder so calls chain. build copies the builder's current values
     * into a new wrapper, so the same builder can be changed and built again.
     */
    public static class Builder {
        private AdData adData;
        private ClickEventTracker.ClickEvent clickEvent;
        private String from;
        private boolean flag;

        public Builder setAdData(AdData adData) {
            this.adData = adData;
            return this;
        }

        public Builder setClickEvent(ClickEventTracker.ClickEvent clickEvent) {
            this.clickEvent = clickEvent;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public AdDataWrapper build() {
            return new AdDataWrapper(this);
        }
    }
}

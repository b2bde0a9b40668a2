/*
 * Builds and sends one ad statistics event. A Builder collects up to twenty optional fields as
 * plain Objects, and build() passes it to the constructor. The constructor fills the device info
 * from AbstractStatistic, then copies each non-null field into the shared params as a string.
 * send() adds the event type last and posts params through sendAdReport, so an event must be
 * constructed before it is sent.
 */
package com.base.statistic.stats_own;

/**
 * 广告统计: one ad event (the type given to the Builder, e.g. adclick, adinview, adstate), posted
 * to the ad report URL.
 */
public class AdStatistic extends AbstractStatistic {
    /**
     * type is kept apart from params until send(), so changing it after construction still changes
     * what is sent.
     */
    public String type;

    public AdStatistic(Builder builder) {
        this.type = builder.type;
        this.fillDeviceInfo();
        put("adType", builder.adType);
        put("requestType", builder.requestType);
        put("requestId", builder.requestId);
        put("adId", builder.adId);
        put("positionId", builder.positionId);
        put("source", builder.source);
        put("adStyle", builder.adStyle);
        put("apiAd", builder.apiAd);
        put("adt", builder.adt);
        put("title", builder.title);
        put("url", builder.url);
        put("status", builder.status);
        put("clickUrls", builder.clickUrls);
        put("exposeUrls", builder.exposeUrls);
        put("trackUrls", builder.trackUrls);
        put("adInfo", builder.adInfo);
        put("emptyExp", builder.emptyExp);
        put("pkg", builder.pkg);
        put("isDownload", builder.isDownload);
        put("cpcBid", builder.cpcBid);
    }

    /** Only the fields that were set are sent, each under its own name. */
    private void put(String key, Object value) {
        if (value != null) {
            // String.valueOf turns each value into text. For example, Boolean true becomes "true"
            // and a java.util.List becomes its toString form, such as "[a, b]".
            params.put(key, String.valueOf(value));
        }
    }

    /**
     * Synchronized on this event, so two threads sending the same object don't write type and post
     * params at the same time.
     */
    @Override
    public synchronized void send() {
        // A null type is sent as an empty string, whereas the other fields are dropped when null.
        params.put("type", type == null ? "" : type);
        sendAdReport(params);
    }

    /**
     * Each setter stores its value and returns the same Builder, so calls chain. Values aren't
     * checked or converted until the constructor turns them into strings.
     */
    public static class Builder {
        public String type;
        public Object adType;
        public Object requestType;
        public Object requestId;
        public Object adId;
        public Object positionId;
        public Object source;
        public Object adStyle;
        public Object apiAd;
        public Object adt;
        public Object title;
        public Object url;
        public Object status;
        public Object clickUrls;
        public Object exposeUrls;
        public Object trackUrls;
        public Object adInfo;
        public Object emptyExp;
        public Object pkg;
        public Object isDownload;
        public Object cpcBid;

        /**
         * type is the only constructor argument. A null type is allowed and becomes "" at send().
         */
        public Builder(String type) {
            this.type = type;
        }

        public Builder adType(Object adType) {
            this.adType = adType;
            return this;
        }

        public Builder requestType(Object requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder requestId(Object requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder adId(Object adId) {
            this.adId = adId;
            return this;
        }

        public Builder positionId(Object positionId) {
            this.positionId = positionId;
            return this;
        }

        public Builder source(Object source) {
            this.source = source;
            return this;
        }

        public Builder adStyle(Object adStyle) {
            this.adStyle = adStyle;
            return this;
        }

        public Builder apiAd(Object apiAd) {
            this.apiAd = apiAd;
            return this;
        }

        public Builder adt(Object adt) {
            this.adt = adt;
            return this;
        }

        public Builder title(Object title) {
            this.title = title;
            return this;
        }

        public Builder url(Object url) {
            this.url = url;
            return this;
        }

        public Builder status(Object status) {
            this.status = status;
            return this;
        }

        public Builder clickUrls(Object clickUrls) {
            this.clickUrls = clickUrls;
            return this;
        }

        public Builder exposeUrls(Object exposeUrls) {
            this.exposeUrls = exposeUrls;
            return this;
        }

        public Builder trackUrls(Object trackUrls) {
            this.trackUrls = trackUrls;
            return this;
        }

        public Builder adInfo(Object adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public Builder emptyExp(Object emptyExp) {
            this.emptyExp = emptyExp;
            return this;
        }

        public Builder pkg(Object pkg) {
            this.pkg = pkg;
            return this;
        }

        public Builder isDownload(Object isDownload) {
            this.isDownload = isDownload;
            return this;
        }

        public Builder cpcBid(Object cpcBid) {
            this.cpcBid = cpcBid;
            return this;
        }

        /**
         * Each call makes a new event from the Builder's current values, which are turned into
         * strings right away. So one Builder can produce several events, and later setter calls
         * don't change events already built.
         */
        public AdStatistic build() {
            return new AdStatistic(this);
        }
    }
}

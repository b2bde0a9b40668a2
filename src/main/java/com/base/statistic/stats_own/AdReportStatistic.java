/*
 * Describes one ad or game event as string fields copied from a Builder, then posts them to the ad
 * endpoint. The Builder gathers the fields through chainable setters, plus a type passed to its
 * constructor, and build creates the event, which fills device info at once. send replaces each
 * null or empty field with "", maps the type to a canonical value, adds an MD5 of the title and
 * calls sendAdReport.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

import com.base.common.tools.cipher.MD5;

public class AdReportStatistic extends AbstractStatistic {
    /**
     * String forms of the 0 and 1 flags, the values the Builder's isDownload field is documented
     * to take.
     */
    public static final String zeroValue = "0";
    public static final String oneValue = "1";
    public String adPosId;
    public String adPosType;
    public String isDownload;
    public String downloadEvent;
    public String downloadEventUrl;
    public String title;
    public String adId;
    public String channel;
    public String from;
    public String type;
    public String adStyle;
    public String emptyExp;
    public String expUrl;
    public String clickUrl;
    public String adDisplayType;
    public String pkg;

    /**
     * Device info is filled after the fields are copied, so "ts" reflects build time. Fields added
     * with addParam after construction are kept, because send does not clear params.
     */
    public AdReportStatistic(Builder builder) {
        adPosId = builder.adPosId;
        adPosType = builder.adPosType;
        from = builder.from;
        channel = builder.channel;
        type = builder.type;
        adStyle = builder.adStyle;
        emptyExp = builder.emptyExp;
        expUrl = builder.expUrl;
        clickUrl = builder.clickUrl;
        adDisplayType = builder.adDisplayType;
        downloadEvent = builder.downloadEvent;
        downloadEventUrl = builder.downloadEventUrl;
        title = builder.title;
        adId = builder.adId;
        isDownload = builder.isDownload;
        pkg = builder.pkg;
        fillDeviceInfo();
    }

    @Override
    public void send() {
        if (TextUtils.isEmpty(adPosId)) {
            adPosId = "";
        }
        if (TextUtils.isEmpty(from)) {
            from = "";
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "";
        }
        if (TextUtils.isEmpty(adPosType)) {
            adPosType = "";
        }
        if (TextUtils.isEmpty(adStyle)) {
            adStyle = "";
        }
        if (TextUtils.isEmpty(emptyExp)) {
            emptyExp = "";
        }
        if (TextUtils.isEmpty(expUrl)) {
            expUrl = "";
        }
        if (TextUtils.isEmpty(clickUrl)) {
            clickUrl = "";
        }
        if (TextUtils.isEmpty(adDisplayType)) {
            adDisplayType = "";
        }
        if (TextUtils.isEmpty(downloadEvent)) {
            downloadEvent = "";
        }
        if (TextUtils.isEmpty(downloadEventUrl)) {
            downloadEventUrl = "";
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(adId)) {
            adId = "";
        }
        if (TextUtils.isEmpty(isDownload)) {
            isDownload = "";
        }
        if (TextUtils.isEmpty(pkg)) {
            pkg = "";
        }
        // Matched case-insensitively and written in canonical form, so "ADCLICK" is sent as
        // "adclick". A null type, or one outside these five such as "adstate" or "addeeplink",
        // writes no "type" here; the map then keeps any "type" it already had from extraParams or
        // addParam.
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase(AbstractStatistic.typeAdClick)) {
                params.put("type", AbstractStatistic.typeAdClick);
            } else if (type.equalsIgnoreCase(AbstractStatistic.typeAdInView)) {
                params.put("type", AbstractStatistic.typeAdInView);
            } else if (type.equalsIgnoreCase(AbstractStatistic.typeAdDownload)) {
                params.put("type", AbstractStatistic.typeAdDownload);
            } else if (type.equalsIgnoreCase(AbstractStatistic.typeGameClick)) {
                params.put("type", AbstractStatistic.typeGameClick);
            } else if (type.equalsIgnoreCase(AbstractStatistic.typeGameInView)) {
                params.put("type", AbstractStatistic.typeGameInView);
            }
        }
        params.put("adPosId", adPosId);
        params.put("adPosType", adPosType);
        params.put("from", from);
        params.put("channel", channel);
        params.put("adStyle", adStyle);
        params.put("emptyExp", emptyExp);
        params.put("expUrl", expUrl);
        params.put("clickUrl", clickUrl);
        params.put("adDisplayType", adDisplayType);
        params.put("downloadEvent", downloadEvent);
        params.put("downloadEventUrl", downloadEventUrl);
        params.put("title", title);
        params.put("adId", adId);
        // Hash of the title's bytes in the platform's default charset, sent beside the raw title.
        params.put("adTitleMd5", MD5.encode(title.getBytes()));
        params.put("isDownload", isDownload);
        params.put("pkg", pkg);
        // Posts to the ad endpoint, or parks the map in the queue while HttpRequestManager is in
        // queue mode.
        sendAdReport(params);
    }

    /**
     * Every field but type is optional and starts as null; send later turns unset ones into "".
     */
    public static class Builder {
        public String adPosId;
        public String adPosType;

        public String downloadEvent;
        public String downloadEventUrl;
        public String title;
        public String adId;
        public String isDownload;  // 0 未下载  1 已下载
        public String from;
        public String channel;
        public String type;
        public String adStyle;
        public String emptyExp;
        public String expUrl;
        public String clickUrl;
        public String adDisplayType;
        public String pkg;

        /**
         * The type is the only required value; send matches it against the ad and game type
         * constants.
         */
        public Builder(String type) {
            this.type = type;
        }

        public Builder withPkg(String pkg) {
            this.pkg = pkg;
            return this;
        }

        public Builder withDownloadEventUrl(String downloadEventUrl) {
            this.downloadEventUrl = downloadEventUrl;
            return this;
        }

        public Builder withIsDownload(String isDownload) {
            this.isDownload = isDownload;
            return this;
        }

        public Builder withDownloadEvent(String downloadEvent) {
            this.downloadEvent = downloadEvent;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder withFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder withAdPosId(String adPosId) {
            this.adPosId = adPosId;
            return this;
        }

        public Builder withAdPosType(String adPosType) {
            this.adPosType = adPosType;
            return this;
        }

        public Builder withAdStyle(String adStyle) {
            this.adStyle = adStyle;
            return this;
        }

        public Builder withEmptyExp(String emptyExp) {
            this.emptyExp = emptyExp;
            return this;
        }

        public Builder withExpUrl(String expUrl) {
            this.expUrl = expUrl;
            return this;
        }

        public Builder withClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public Builder withAdDisplayType(String displayType) {
            this.adDisplayType = displayType;
            return this;
        }

        /**
         * Static readers that take the builder as an argument; each returns its field as set, or
         * null if its setter was never called.
         */
        public static String getAdPosId(Builder builder) {
            return builder.adPosId;
        }

        public static String getAdPosType(Builder builder) {
            return builder.adPosType;
        }

        public static String getDownloadEvent(Builder builder) {
            return builder.downloadEvent;
        }

        public static String getDownloadEventUrl(Builder builder) {
            return builder.downloadEventUrl;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getAdId(Builder builder) {
            return builder.adId;
        }

        public static String getIsDownload(Builder builder) {
            return builder.isDownload;
        }

        public static String getPkg(Builder builder) {
            return builder.pkg;
        }

        public static String getFrom(Builder builder) {
            return builder.from;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getAdStyle(Builder builder) {
            return builder.adStyle;
        }

        public static String getEmptyExp(Builder builder) {
            return builder.emptyExp;
        }

        public static String getExpUrl(Builder builder) {
            return builder.expUrl;
        }

        public static String getClickUrl(Builder builder) {
            return builder.clickUrl;
        }

        public static String getAdDisplayType(Builder builder) {
            return builder.adDisplayType;
        }

        /**
         * Each call makes a new event with freshly filled device info, so one builder can yield
         * several events with different timestamps.
         */
        public AdReportStatistic build() {
            return new AdReportStatistic(this);
        }
    }
}

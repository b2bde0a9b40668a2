/*
 * Reports a click on a content item. Callers chain Builder setters and call build. The constructor
 * copies the six optional strings and calls the inherited fillDeviceInfo. send normalizes them,
 * writes them under the fixed type "page" into the inherited params map and hands that map to
 * sendReport.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * 内容点击统计
 */
public class PageStatistic extends AbstractStatistic {
    public String pType;
    public String newsId;//内容ID
    public String ref;//点击的内容位于某一列表
    public String channelId;  //频道ID
    public String tag; //内容的标签
    public String ext;

    public PageStatistic(Builder builder) {
        this.pType = Builder.getPType(builder);
        this.newsId = Builder.getNewsId(builder);
        this.ref = Builder.getRef(builder);
        this.channelId = Builder.getChannelId(builder);
        this.tag = Builder.getTag(builder);
        this.ext = Builder.getExt(builder);
        this.fillDeviceInfo();
    }

    @Override
    public synchronized void send() {
        // TextUtils.isEmpty is true for both null and "", so each unset field becomes "" here; the
        // fields themselves are overwritten, so after send they read "" instead of null.
        if (TextUtils.isEmpty(pType)) {
            pType = "";
        }
        if (TextUtils.isEmpty(newsId)) {
            newsId = "";
        }
        if (TextUtils.isEmpty(ref)) {
            ref = "";
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        if (TextUtils.isEmpty(ext)) {
            ext = "";
        }
        // The type is always "page"; nothing set on the builder can change it.
        params.put("type", "page");
        params.put("pType", pType);
        params.put("newsId", newsId);
        params.put("ref", ref);
        params.put("channelId", channelId);
        params.put("tag", tag);
        // ext was already turned into "" above when missing, so this check leaves the "ext" key
        // out of the report, while the other five keys are always present; for example,
        // setTag(null) still sends tag="" but setExt(null) sends no ext at all.
        if (!TextUtils.isEmpty(ext)) {
            params.put("ext", ext);
        }
        sendReport(params);
    }

    /**
     * Every field is optional and starts as null; build can be called with none of them set.
     */
    public static class Builder {
        public String pType;
        public String newsId;
        public String ref;
        public String channelId;
        public String tag;
        public String ext;

        public static String getPType(Builder builder) {
            return builder.pType;
        }

        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getRef(Builder builder) {
            return builder.ref;
        }

        public static String getChannelId(Builder builder) {
            return builder.channelId;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getExt(Builder builder) {
            return builder.ext;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public Builder setPType(String pType) {
            this.pType = pType;
            return this;
        }

        public Builder setRef(String ref) {
            this.ref = ref;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public PageStatistic build() {
            return new PageStatistic(this);
        }
    }
}

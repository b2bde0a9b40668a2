/*
 * Gathers one exposure (a view being shown) and sends it as a report. It follows the same flow as
 * the click statistic: build() hands the builder to the constructor, the constructor runs the
 * inherited fillDeviceInfo, and then it copies each non-empty field into the inherited params map.
 * send() adds the fixed in-view type and passes the map to sendReport. Its field set differs from
 * the click one: it has status and message, but no param, operator, category, vendor, requestType,
 * rid, adInfo or tag.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * 曝光统计: one view shown, sent with type "inview".
 */
public class ExposureStatistic extends AbstractStatistic {

    /**
     * fillDeviceInfo runs before the builder fields are added. Each field is copied under a key
     * spelled like the field, so a report for an unset field simply lacks that key.
     */
    public ExposureStatistic(Builder builder) {
        this.fillDeviceInfo();
        put("eventName", builder.eventName);
        put("pageName", builder.pageName);
        put("source", builder.source);
        put("ref", builder.ref);
        put("state", builder.state);
        put("label", builder.label);
        put("userId", builder.userId);
        put("paperType", builder.paperType);
        put("courseType", builder.courseType);
        put("rewardType", builder.rewardType);
        put("sdkType", builder.sdkType);
        put("videoType", builder.videoType);
        put("action", builder.action);
        put("status", builder.status);
        put("message", builder.message);
        put("packageName", builder.packageName);
        put("newsId", builder.newsId);
        put("title", builder.title);
        put("url", builder.url);
        put("ext", builder.ext);
    }

    /** Only the fields that were set are sent, each under its own name. */
    private void put(String key, String value) {
        // Skips both null and "" values. For example, a builder with only setStatus("ok") adds
        // just status=ok on top of whatever fillDeviceInfo put.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Synchronized so that setting type and reading params in sendReport happen together for one
     * instance. Repeating the call rewrites the same type value and sends the map again.
     */
    @Override
    public synchronized void send() {
        // The type key is fixed; eventName carries the caller's event.
        params.put("type", typeInView);
        sendReport(params);
    }

    /**
     * Setters return this for chaining. Setting a field to null later removes nothing from a
     * statistic that was already built.
     */
    public static class Builder {
        public String eventName;
        public String pageName;
        public String source;
        public String ref;
        public String state;
        public String label;
        public String userId;
        public String paperType;
        public String courseType;
        public String rewardType;
        public String sdkType;
        public String videoType;
        public String action;
        public String status;
        public String message;
        public String packageName;
        public String newsId;
        public String title;
        public String url;
        public String ext;

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setRef(String ref) {
            this.ref = ref;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setPaperType(String paperType) {
            this.paperType = paperType;
            return this;
        }

        public Builder setCourseType(String courseType) {
            this.courseType = courseType;
            return this;
        }

        public Builder setRewardType(String rewardType) {
            this.rewardType = rewardType;
            return this;
        }

        public Builder setSdkType(String sdkType) {
            this.sdkType = sdkType;
            return this;
        }

        public Builder setVideoType(String videoType) {
            this.videoType = videoType;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        /**
         * Values are read at this moment. A later setter call on the same builder only affects
         * statistics built after it.
         */
        public ExposureStatistic build() {
            return new ExposureStatistic(this);
        }
    }
}

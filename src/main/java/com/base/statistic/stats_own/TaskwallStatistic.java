/*
 * Reports a task-wall step. The Builder takes a type up front and an optional from URL, to URL and
 * task id, and the constructor copies them and calls the inherited fillDeviceInfo. send puts all
 * four under fixed keys into the inherited params map and passes it to sendReport.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * 任务墙统计
 */

public class TaskwallStatistic extends AbstractStatistic {
    public static final String AD_TYPE = "ad";
    public static final String SEARCH_TYPE = "search";

    public String fromUrl;
    public String toUrl;
    public String taskId;
    public String type; // 标记广告或者搜索

    public TaskwallStatistic(Builder builder) {
        this.fromUrl = Builder.getFromUrl(builder);
        this.toUrl = Builder.getToUrl(builder);
        this.taskId = Builder.getTaskId(builder);
        this.type = Builder.getType(builder);
        this.fillDeviceInfo();
    }

    @Override
    public synchronized void send() {
        // Each null or empty value becomes "", overwriting the field, so all four keys are always
        // sent; with no setFromUrl call, fromUrl is reported as "".
        if (TextUtils.isEmpty(fromUrl)) {
            fromUrl = "";
        }

        if (TextUtils.isEmpty(toUrl)) {
            toUrl = "";
        }

        if (TextUtils.isEmpty(taskId)) {
            taskId = "";
        }

        if (TextUtils.isEmpty(type)) {
            type = "";
        }

        params.put("fromUrl", fromUrl);
        params.put("toUrl", toUrl);
        params.put("taskId", taskId);
        // type is not checked against AD_TYPE or SEARCH_TYPE: any string is sent as given, or ""
        // when it is missing.
        params.put("type", type);

        sendReport(params);
    }

    public static class Builder {
        public String fromUrl;
        public String toUrl;
        public String taskId;
        public String type;

        /**
         * There is no setter for type, so it is fixed when the builder is made.
         */
        public Builder(String type) {
            this.type = type;
        }

        public static String getFromUrl(Builder builder) {
            return builder.fromUrl;
        }

        public static String getToUrl(Builder builder) {
            return builder.toUrl;
        }

        public static String getTaskId(Builder builder) {
            return builder.taskId;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public Builder setFromUrl(String fromUrl) {
            this.fromUrl = fromUrl;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setToUrl(String toUrl) {
            this.toUrl = toUrl;
            return this;
        }

        public TaskwallStatistic build() {
            return new TaskwallStatistic(this);
        }
    }
}

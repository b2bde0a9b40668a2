/*
 * Reports push-message events. The Builder takes the event type and pushServer up front and the
 * rest through setters, and the constructor copies everything and calls the inherited
 * fillDeviceInfo. send replaces missing values with "", URL-encodes the title and adds a "type"
 * entry only for the two recognized event names. It then puts the other nine fields into the
 * inherited params map and passes that map to sendReport.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * 推送统计
 */
public class PushStatistic extends AbstractStatistic {
    public static final String GETUI_TYPE = "getui";

    public static final String DETAIL_TYPE = "detail";
    public static final String VIDEO_DETAIL_TYPE = "videodetail";
    public static final String WEB_TYPE = "web";

    /**
     * Decides the reported type in send: only "pusharr" or "pushclick", in any letter case,
     * produce a type entry.
     */
    public String type;

    public String newsId;
    public String newsType;
    public String taskId;
    public String clientId;
    public String title;
    public String pushServer;
    public String pushType;
    public String pushGroup;
    public String url;

    public PushStatistic(Builder builder) {
        this.type = Builder.getType(builder);

        this.newsId = Builder.getNewsId(builder);
        this.newsType = Builder.getNewsType(builder);
        this.taskId = Builder.getTaskId(builder);
        this.clientId = Builder.getClientId(builder);
        this.title = Builder.getTitle(builder);
        this.pushServer = Builder.getPushServer(builder);
        this.pushType = Builder.getPushType(builder);
        this.pushGroup = Builder.getPushGroup(builder);
        this.url = Builder.getUrl(builder);
        this.fillDeviceInfo();
    }

    @Override
    public void send() {
        // Each null or empty field becomes "", overwriting the field, so every key below is put
        // with a string value.
        if (TextUtils.isEmpty(newsId)) {
            newsId = "";
        }
        if (TextUtils.isEmpty(newsType)) {
            newsType = "";
        }
        if (TextUtils.isEmpty(taskId)) {
            taskId = "";
        }
        if (TextUtils.isEmpty(clientId)) {
            clientId = "";
        }
        if (TextUtils.isEmpty(pushType)) {
            pushType = "";
        }
        if (TextUtils.isEmpty(pushGroup)) {
            pushGroup = "";
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        // title cannot be null here because of the fallback above. The one-argument
        // URLEncoder.encode uses the platform default charset and turns spaces into "+" and other
        // unsafe characters into %XX, so "a b&c" becomes "a+b%26c". The encoded text replaces the
        // field.
        title = URLEncoder.encode(title);

        if (!TextUtils.isEmpty(type)) {
            // The comparison ignores case but the value written is lower-case, so "PushArr" is
            // reported as "pusharr"; a null, empty or other type adds no type entry here.
            if (type.equalsIgnoreCase("pusharr")) {
                params.put("type", "pusharr");
            } else if (type.equalsIgnoreCase("pushclick")) {
                params.put("type", "pushclick");
            }
        }

        // pushServer comes from the Builder constructor rather than a setter, and a null passed
        // there is likewise reported as "".
        if (TextUtils.isEmpty(pushServer)) {
            pushServer = "";
        }
        params.put("pushServer", pushServer);

        params.put("newsId", newsId);
        params.put("newsType", newsType);
        params.put("taskId", taskId);
        params.put("clientId", clientId);
        params.put("title", title);
        params.put("pushType", pushType);
        params.put("pushGroup", pushGroup);
        params.put("url", url);

        sendReport(params);
    }

    /**
     * The static getters let the outer constructor read the fields, and each setter returns this
     * so calls can be chained before build.
     */
    public static class Builder {
        public String type;

        public String newsId;
        public String newsType;
        public String taskId;
        public String clientId;
        public String title;
        public String pushServer;
        public String pushType;
        public String pushGroup;
        public String url;

        /**
         * Both arguments are required positionally; type is not checked until send, so an
         * unrecognized value is accepted here without complaint.
         */
        public Builder(String type, String pushServer) {
            this.type = type;
            this.pushServer = pushServer;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getNewsType(Builder builder) {
            return builder.newsType;
        }

        public static String getTaskId(Builder builder) {
            return builder.taskId;
        }

        public static String getClientId(Builder builder) {
            return builder.clientId;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getPushServer(Builder builder) {
            return builder.pushServer;
        }

        public static String getPushType(Builder builder) {
            return builder.pushType;
        }

        public static String getPushGroup(Builder builder) {
            return builder.pushGroup;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public Builder setNewsType(String newsType) {
            this.newsType = newsType;
            return this;
        }

        public Builder setPushGroup(String pushGroup) {
            this.pushGroup = pushGroup;
            return this;
        }

        public Builder setPushType(String pushType) {
            this.pushType = pushType;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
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

        public PushStatistic build() {
            return new PushStatistic(this);
        }
    }
}

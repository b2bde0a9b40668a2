/*
 * Reports a share action. The Builder takes a type up front and eight optional strings through
 * setters, and the constructor copies them and calls the inherited fillDeviceInfo. send replaces
 * missing values with "", fills the inherited params map and passes it to sendReport. send does
 * not compare any field against the public constants; it forwards the strings as given.
 */
package com.base.statistic.stats_own;

import android.text.TextUtils;

/**
 * 分享统计
 */
public class ShareStatistic extends AbstractStatistic {
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_H5 = "h5";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_SHAKE_TO_SHAKE = "shaketoshake";
    public static final String TYPE_SHORT_VIDEO = "shortvideo";
    public static final String TYPE_BBS_LINK = "bbslink";
    public static final String TYPE_BBS_TEXT_IMG = "bbstextimg";
    public static final String TYPE_BBS_VIDEO = "bbsvideo";
    public static final String TYPE_BBS_GIF = "bbsgif";
    public static final String TYPE_BBS_AUDIO = "bbsaudio";
    public static final String TYPE_SIGN_IN = "signin"; // 签到

    public static final String DEST_QQ = "qq";
    public static final String DEST_WX = "wx";
    public static final String DEST_WXFC = "wxfc";
    public static final String DEST_OTHER = "other";
    public static final String DEST_COPY_LINK = "copy_link";
    public static final String DEST_WXMINI = "wxmini";//微信小程序，分享给微信好友
    public static final String DEST_WXMINI_MOMENT = "wxmini_moment";//微信小程序，分享到微信朋友圈

    /**
     * Only its emptiness matters: any non-empty value makes send report type "share", and the
     * value itself is never sent.
     */
    public String type;

    public String newsId;
    public String dest;
    public String shareType;
    public String h5Type;
    public String tag;
    public String miniId;
    public String miniPath;
    public String ext; //额外的参数


    public ShareStatistic(Builder builder) {
        this.type = Builder.getType(builder);
        this.newsId = Builder.getNewsId(builder);
        this.dest = Builder.getDest(builder);
        this.shareType = Builder.getShareType(builder);
        this.h5Type = Builder.getH5Type(builder);
        this.tag = Builder.getTag(builder);
        this.miniId = Builder.getMiniId(builder);
        this.miniPath = Builder.getMiniPath(builder);
        this.ext = Builder.getExt(builder);
        this.fillDeviceInfo();
    }

    @Override
    public void send() {
        // For all eight optional fields, null or "" becomes "", overwriting the field, so each put
        // below gets a string.
        if (TextUtils.isEmpty(newsId)) {
            newsId = "";
        }
        if (TextUtils.isEmpty(dest)) {
            dest = "";
        }
        if (TextUtils.isEmpty(shareType)) {
            shareType = "";
        }
        if (TextUtils.isEmpty(h5Type)) {
            h5Type = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        if (TextUtils.isEmpty(miniId)) {
            miniId = "";
        }
        if (TextUtils.isEmpty(miniPath)) {
            miniPath = "";
        }
        if (TextUtils.isEmpty(ext)) {
            ext = "";
        }

        // With a null or empty type no "type" entry is added here; for example, new Builder("")
        // builds a report with no "share" label.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", "share");
        }

        params.put("newsId", newsId);
        params.put("dest", dest);
        params.put("shareType", shareType);
        // The key is spelled "h5type" in lower case, unlike the h5Type field, so anything reading
        // the map must use that spelling.
        params.put("h5type", h5Type);
        params.put("tag", tag);
        // miniId and miniPath are put for every share, as "" when unset, whatever dest is.
        params.put("miniId", miniId);
        params.put("miniPath", miniPath);
        // Because ext was normalized to "" above, this leaves the "ext" key out when no ext was
        // given, while the other seven keys are always present.
        if (!TextUtils.isEmpty(ext)) {
            params.put("ext", ext);
        }

        sendReport(params);
    }

    /**
     * Each setter returns this so calls can be chained before build; the static getters exist for
     * the outer constructor.
     */
    public static class Builder {
        public String type;

        public String newsId;
        public String dest;
        public String shareType;
        public String h5Type;
        public String tag;
        public String miniId;
        public String miniPath;
        public String ext;

        /**
         * The type is the only constructor argument and has no setter, so it cannot change once
         * the builder is made.
         */
        public Builder(String type) {
            this.type = type;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getNewsId(Builder builder) {
            return builder.newsId;
        }

        public static String getDest(Builder builder) {
            return builder.dest;
        }

        public static String getShareType(Builder builder) {
            return builder.shareType;
        }

        public static String getH5Type(Builder builder) {
            return builder.h5Type;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getMiniId(Builder builder) {
            return builder.miniId;
        }

        public static String getMiniPath(Builder builder) {
            return builder.miniPath;
        }

        public static String getExt(Builder builder) {
            return builder.ext;
        }

        public Builder setDest(String dest) {
            this.dest = dest;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setH5Type(String h5Type) {
            this.h5Type = h5Type;
            return this;
        }

        public Builder setMiniId(String miniId) {
            this.miniId = miniId;
            return this;
        }

        public Builder setMiniPath(String miniPath) {
            this.miniPath = miniPath;
            return this;
        }

        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public Builder setShareType(String shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ShareStatistic build() {
            return new ShareStatistic(this);
        }
    }
}

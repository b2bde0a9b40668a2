/*
 * Base reward-video session. A Builder gathers the activity, ids, request type, callback, dialog
 * flags and extras, and fills missing ids from the BORING_API vendor config; the session copies
 * these values. connect creates a new SDKAdLoader and asks it to load the reward video with those
 * settings. isReady then reports whether that loader holds cached ads. Subclasses reuse the fields
 * and the Builder but replace connect.
 */
package com.ad.session.video;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.AdVendorConfig;
import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.session.Session;
import com.base.common.tools.other.ObjectUtils;

public class VideoSession implements Session {
    public FragmentActivity activity;
    public String token;
    public String requestId;
    public RequestType requestType;
    public VideoAdRequest callback;
    public SDKAdLoader loader;
    /**
     * These true defaults never survive construction, because the constructor copies the Builder's
     * flags, which default to false.
     */
    public boolean showLoadingDialog = true;
    public boolean showErrorDialog = true;
    public BoringRequestExtras extras;

    public VideoSession(Builder builder) {
        activity = builder.activity;
        requestType = builder.requestType;
        extras = builder.extras;
        callback = builder.callback;
        showLoadingDialog = builder.showLoadingDialog;
        showErrorDialog = builder.showErrorDialog;
        requestId = builder.requestId;
        token = builder.token;
    }

    public boolean isReady() {
        // False before connect, because connect is where the loader is created.
        return null != loader && loader.hasCachedAds();
    }

    /**
     * 创建新的加载器并请求视频广告
     */
    @Override
    public void connect() {
        // When extras is absent, adSource is empty and externalId is null. An empty
        // extras.adSource is also passed on as an empty string.
        String adSource = "";
        String externalId = null;
        if (extras != null) {
            adSource = TextUtils.isEmpty(extras.adSource) ? "" : extras.adSource;
            externalId = extras.externalId;
        }

        // Each call replaces the previous loader, so isReady reflects only the latest one.
        loader = new SDKAdLoader(activity);
        loader.loadRewardVideoAd(activity, requestId, token, adSource, showLoadingDialog, showErrorDialog, callback, externalId);
    }

    public static class Builder {
        public FragmentActivity activity;
        public String token;
        public String requestId;
        /**
         * requestType is the only Builder field with a non-default starting value.
         */
        public RequestType requestType = RequestType.REWARD_VIDEO;
        public VideoAdRequest callback;
        public boolean showLoadingDialog;
        public boolean showErrorDialog;
        public BoringRequestExtras extras;

        public Builder() {
        }

        public Builder setActivity(FragmentActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCallback(VideoAdRequest callback) {
            this.callback = callback;
            return this;
        }

        public Builder setShowLoadingDialog(boolean showLoadingDialog) {
            this.showLoadingDialog = showLoadingDialog;
            return this;
        }

        public Builder setShowErrorDialog(boolean showErrorDialog) {
            this.showErrorDialog = showErrorDialog;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setExtras(BoringRequestExtras extras) {
            this.extras = extras;
            return this;
        }

        public void fillDefaults() {
            AdVendorConfig adVendorConfig = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API);

            // Example: extras with requestId "x" and an empty token set requestId to "x" and token
            // to "", even if the builder had its own values. If extras are unusable and the
            // builder has requestId "a" and a null token, nothing is filled and the null token
            // goes to the check below.
            boolean emptyId = TextUtils.isEmpty(requestId) && TextUtils.isEmpty(token);
            boolean emptyExtra = null == extras || (TextUtils.isEmpty(extras.requestId) && TextUtils.isEmpty(extras.token));

            // 优先使用 extras 中的配置，否则在都未设置时取厂商默认配置
            if (!emptyExtra) {
                requestId = extras.requestId;
                token = extras.token;
            } else if (emptyId) {
                // With no requestType the ids stay unset, and the null checks below decide.
                if (requestType != null) {
                    requestId = adVendorConfig.getPrimaryUrl(requestType);
                    token = adVendorConfig.getSecondaryUrl(requestType);
                }
            }

            ObjectUtils.requireNonNull(this.requestId, "requestId must be not null");
            ObjectUtils.requireNonNull(this.token, "token must be not null");
        }

        public VideoSession build() {
            // Only this base build demands an activity; the subclass builders skip this check.
            ObjectUtils.requireNonNull(activity, "activity is not null");
            fillDefaults();
            return new VideoSession(this);
        }
    }
}

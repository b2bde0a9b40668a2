/*
 * Immutable bundle for one click status call. It is assembled with the Builder and sent by
 * sendRequest, which hands it to ClickStatusManager.request; that method reads url and listener.
 */
package com.ad.click;

import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;

/**
 * 一次点击状态请求
 */
public class ClickStatusRequest {

    public final String managerId;

    public final String url;

    public final AdSdkInfo adSdkInfo;

    public final AdData adData;

    public final ClickStatusManager.RequestStatusListener listener;

    private ClickStatusRequest(Builder builder) {
        // Values are copied out of the builder, so changing the builder later does not alter a
        // built request.
        managerId = builder.managerId;
        url = builder.url;
        adSdkInfo = builder.adSdkInfo;
        adData = builder.adData;
        listener = builder.listener;
    }

    /**
     * Returns at once; the listener is called later on the main thread, with null if url is empty
     * or the call fails.
     */
    public void sendRequest() {
        ClickStatusManager.request(this);
    }

    /**
     * Setters return the builder for chaining, unset fields stay null, and each build creates a
     * separate request.
     */
    public static class Builder {
        private String managerId;
        private String url;
        private AdSdkInfo adSdkInfo;
        private AdData adData;
        private ClickStatusManager.RequestStatusListener listener;

        public Builder setManagerId(String managerId) {
            this.managerId = managerId;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAdSdkInfo(AdSdkInfo adSdkInfo) {
            this.adSdkInfo = adSdkInfo;
            return this;
        }

        public Builder setAdData(AdData adData) {
            this.adData = adData;
            return this;
        }

        public Builder setListener(ClickStatusManager.RequestStatusListener listener) {
            this.listener = listener;
            return this;
        }

        public ClickStatusRequest build() {
            return new ClickStatusRequest(this);
        }
    }
}

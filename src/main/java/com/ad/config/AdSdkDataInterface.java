/*
 * Common contract for a self-rendered ad from any vendor. Callers read display data from the
 * getters, call registerView to report exposure and mark the clickable area, pass taps to onTouch
 * and onClick, and call destroy when finished. getAdInfo derives vendor and id from the request
 * wrapper; BoringAdData and FakeAdSdkData implement this.
 */
package com.ad.config;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.model.bean.ad.AdSdkInfo;

import java.util.List;

/**
 * 一条广告数据（自渲染），由各厂商实现。
 */
public interface AdSdkDataInterface {

    SDKAdLoader.SdkAdRequestWrapper getRequestWrapper();

    String getTitle();

    String getContent();

    String getIcon();

    String getImageUrl();

    List<String> getImageUrls();

    ResponseAdType getResponseAdType();

    String getPackageName();

    String getActionText();

    AdSdkInfo getSdkInfo();

    boolean isAppAd();

    /**
     * 登记曝光
     */
    void registerView(View view, RequestType requestType);

    /**
     * 登记曝光与点击区域
     */
    void registerView(View view, RequestType requestType, ViewGroup container);

    void onTouch(View view, MotionEvent downEvent, MotionEvent upEvent);

    void onBindViews(View view, View touchView);

    void renderVideo(View container, int width, int height);

    View getAdView();

    void onClick(View view);

    void destroy();

    void onResume();

    void setInteractiveListener(AdInteractiveListener listener);

    /**
     * 广告的厂商、出价与 id，取自其请求
     */
    default AdInfo getAdInfo() {
        // Builds a new AdInfo on each call, so its fields reflect the wrapper at that moment.
        return new AdInfo(getRequestWrapper());
    }

    class AdInfo {
        public String vendor;
        /**
         * 出价：请求中没有，为 null
         */
        public String cpcBid;
        public String adId;

        public AdInfo(SDKAdLoader.SdkAdRequestWrapper wrapper) {
            if (wrapper != null) {
                // The enum's short code, e.g. "gdt" for GDT.
                vendor = wrapper.vendor.name;
                // Extras win whenever present, even if extras.adId is null; requestId is used only
                // when extras is null, and a null wrapper leaves every field null.
                adId = wrapper.extras != null ? wrapper.extras.adId : wrapper.requestId;
            }
        }

        public String getAdId() {
            return adId;
        }
    }

    interface AdInteractiveListener {
        void onAdClick();
    }
}

/*
 * Adapts one own-server AdData to AdSdkDataInterface. Display getters read AdData fields,
 * registerView reports exposure through BoringAdDataUtil, onTouch keeps the latest tap's
 * coordinates, and onClick passes them to BoringAdDataUtil.handleClickParam before telling the
 * listener. Because getAdView returns null, the caller renders the ad from the getters.
 */
package com.ad.boring;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.ClickEventTracker;
import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.CreativeImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 自有广告服务下发的广告（api），以 AdData 渲染、曝光与点击
 */
public class BoringAdData implements AdSdkDataInterface {

    public final AdData adData;

    public final SDKAdLoader.SdkAdRequestWrapper requestWrapper;

    public final ResponseAdType responseAdType;

    /**
     * Set by setInteractiveListener and cleared by destroy; onClick checks for null, so a click
     * after destroy still runs the click handling, just without a callback.
     */
    public AdInteractiveListener listener;

    /**
     * 最近一次点击的按下与抬起位置，点击上报时附在地址上
     */
    public ClickEventTracker.ClickEvent clickEvent;

    public BoringAdData(AdData adData, SDKAdLoader.SdkAdRequestWrapper requestWrapper, ResponseAdType responseAdType) {
        this.adData = adData;
        this.requestWrapper = requestWrapper;
        this.responseAdType = responseAdType;
    }

    @Override
    public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    @Override
    public String getTitle() {
        return adData.getAdTitle();
    }

    /**
     * 自有广告没有描述文字
     */
    @Override
    public String getContent() {
        return "";
    }

    /**
     * 自有广告没有图标
     */
    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public String getImageUrl() {
        List<String> urls = getImageUrls();
        // First creative URL, or null when creatives is null, empty or holds only null entries.
        return urls.isEmpty() ? null : urls.get(0);
    }

    @Override
    public List<String> getImageUrls() {
        // A new list on every call, never null; a null creatives list and null entries are
        // skipped.
        List<String> urls = new ArrayList<>();
        if (adData.getCreatives() != null) {
            for (CreativeImage creative : adData.getCreatives()) {
                if (creative != null) {
                    urls.add(creative.getUrl());
                }
            }
        }
        return urls;
    }

    @Override
    public ResponseAdType getResponseAdType() {
        return responseAdType;
    }

    @Override
    public String getPackageName() {
        // appInfo's package name wins whenever appInfo exists; pkg is used only when appInfo is
        // null.
        return adData.getAppInfo() != null ? adData.getAppInfo().getPkgName() : adData.getPkg();
    }

    @Override
    public String getActionText() {
        return isAppAd() ? "立即下载" : "查看详情";
    }

    @Override
    public AdSdkInfo getSdkInfo() {
        return adData.getAdSdkInfo();
    }

    /**
     * 样式 3 为下载应用的广告
     */
    @Override
    public boolean isAppAd() {
        // Also true for type "download" whatever the style, e.g. adStyle "1" with type "download";
        // the constants sit on the left, so null fields give false.
        return "3".equals(adData.getAdStyle()) || "download".equals(adData.getType());
    }

    @Override
    public void registerView(View view, RequestType requestType) {
        // Each call reports exposure again; requestType is not used.
        BoringAdDataUtil.exposeAd(view.getContext(), adData);
    }

    /**
     * 曝光并以 clickView 接收点击
     */
    @Override
    public void registerView(View view, RequestType requestType, ViewGroup clickView) {
        registerView(view, requestType);
        // Replaces any click listener already on clickView; taps there take the same path as a
        // direct onClick call.
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoringAdData.this.onClick(v);
            }
        });
    }

    @Override
    public void onTouch(View view, MotionEvent downEvent, MotionEvent upEvent) {
        // If either event is missing, the previous clickEvent is kept.
        if (downEvent == null || upEvent == null) {
            return;
        }
        clickEvent = new ClickEventTracker.ClickEvent();
        clickEvent.downX = downEvent.getX();
        clickEvent.downY = downEvent.getY();
        clickEvent.upX = upEvent.getX();
        clickEvent.upY = upEvent.getY();
    }

    @Override
    public void onBindViews(View view, View touchView) {
    }

    @Override
    public void renderVideo(View container, int width, int height) {
    }

    @Override
    public View getAdView() {
        return null;
    }

    /**
     * 按广告样式打开落地页、应用或下载，并上报点击
     */
    @Override
    public void onClick(View view) {
        BoringAdDataUtil.ClickParam param = new BoringAdDataUtil.ClickParam();
        // May be null when no touch was recorded.
        param.event = clickEvent;
        BoringAdDataUtil.handleClickParam(view.getContext(), adData, param);
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener listener) {
        this.listener = listener;
    }
}

/*
 * Implements AdSdkDataInterface with no content of its own. Title and SDK info are read through
 * wrapper.extras.adData when that whole chain is non-null, the response type is fixed at VIDEO,
 * and the other getters return null or false. All view, touch, click and lifecycle methods do
 * nothing, so this class reports no exposure or clicks.
 */
package com.ad.model.bean.ad;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;

import java.util.List;

/**
 * 没有可渲染内容的广告数据（如激励视频）：只带着请求，用于回调已加载。
 */
public class FakeAdSdkData implements AdSdkDataInterface {
    /**
     * May be null; getRequestWrapper then returns null, and the inherited getAdInfo leaves every
     * AdInfo field null.
     */
    private final SDKAdLoader.SdkAdRequestWrapper wrapper;

    public FakeAdSdkData(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
        return wrapper;
    }

    @Override
    public String getTitle() {
        // Each link is checked, e.g. a wrapper whose extras has no adData gives null instead of
        // throwing.
        return wrapper != null && wrapper.extras != null && wrapper.extras.adData != null
                ? wrapper.extras.adData.getAdTitle() : null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // Returns null, not an empty list as BoringAdData does, so callers must check before
        // iterating.
        return null;
    }

    @Override
    public ResponseAdType getResponseAdType() {
        // Fixed, whatever the wrapper holds.
        return ResponseAdType.VIDEO;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getActionText() {
        return null;
    }

    @Override
    public AdSdkInfo getSdkInfo() {
        return wrapper != null && wrapper.extras != null && wrapper.extras.adData != null
                ? wrapper.extras.adData.getAdSdkInfo() : null;
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    @Override
    public void registerView(View view, RequestType requestType) {
    }

    @Override
    public void registerView(View view, RequestType requestType, ViewGroup container) {
    }

    @Override
    public void onTouch(View view, MotionEvent downEvent, MotionEvent upEvent) {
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

    @Override
    public void onClick(View view) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener listener) {
    }
}

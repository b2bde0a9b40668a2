/*
 * Wraps a GDT NativeExpressADView as an AdSdkViewInterface. Unlike the banner wrapper, render is
 * forwarded to the ad view, so callers must call render for the template to draw. destroy is
 * forwarded as well, and both calls are skipped when no view was supplied.
 */
package com.ad.vendor.gdt;

import android.view.View;

import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 广点通模板信息流广告视图。
 */
public class GDTExpressADViewWrapper implements AdSdkViewInterface {
    public final NativeExpressADView adView;
    public AdInteractiveListener interactiveListener;

    public GDTExpressADViewWrapper(NativeExpressADView adView) {
        this.adView = adView;
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public AdSdkInfo getAdSdkInfo() {
        // Template ads carry no ad info here, so callers must accept null.
        return null;
    }

    @Override
    public boolean isReady() {
        return adView != null;
    }

    @Override
    public String getAdType() {
        return "express";
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Forwards to the template view's own render, guarded against a null view in the same way as
     * destroy.
     */
    @Override
    public void render() {
        if (adView != null) {
            adView.render();
        }
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener listener) {
        this.interactiveListener = listener;
    }
}

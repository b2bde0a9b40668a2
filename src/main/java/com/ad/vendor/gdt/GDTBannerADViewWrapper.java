/*
 * Wraps a GDT BannerView as an AdSdkViewInterface. The banner itself is the view handed to
 * callers, and isReady means only that a banner was supplied. destroy passes straight through to
 * the banner.
 */
package com.ad.vendor.gdt;

import android.view.View;

import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.banner.BannerView;

/**
 * 广点通横幅广告视图。
 */
public class GDTBannerADViewWrapper implements AdSdkViewInterface {
    public final BannerView bannerView;
    public AdInteractiveListener interactiveListener;

    public GDTBannerADViewWrapper(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * The returned view is the banner object itself, so callers add it to their own layout
     * directly.
     */
    @Override
    public View getView() {
        return bannerView;
    }

    @Override
    public AdSdkInfo getAdSdkInfo() {
        // No ad info is built for banners, so callers must accept null here.
        return null;
    }

    @Override
    public boolean isReady() {
        return bannerView != null;
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Nothing to do here; the banner shows once it is added to a layout.
     */
    @Override
    public void render() {
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener listener) {
        this.interactiveListener = listener;
    }
}

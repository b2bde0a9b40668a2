/*
 * Splash server reply that also serves as ad data through ApiAdDataInterface. It always reports
 * the splash request type and takes its title from adInfo. It has no coin token and a coin amount
 * of zero. isValidServerAd separates an ad that carries its own images from one that a vendor SDK
 * must load.
 */
package com.ad.model.splash;

import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.ApiAdDataInterface;
import com.ad.model.bean.feeds.FeedsListItemExtInfo;

/**
 * 开屏服务端的应答：type 为 "normal"（图片页）或 "ad"（广告，adInfo 说明来源）。
 */
public class SplashServerResult implements ApiAdDataInterface {
    public String type;
    public String imageUrl;
    /**
     * "false" 时跳过区域也当作广告点击
     */
    public String enableClose;
    /**
     * 展示时长（毫秒）
     */
    public long duration;
    public FeedsListItemExtInfo adInfo;

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEnableClose() {
        return enableClose;
    }

    public long getDuration() {
        return duration;
    }

    public FeedsListItemExtInfo getAdInfo() {
        return adInfo;
    }

    /**
     * 服务端自带素材的广告（不经 SDK 加载）。
     */
    public boolean isValidServerAd() {
        // True only when adInfo is present, its vendor is NONE and it has at least one image. A
        // null or empty image list means there is nothing to draw.
        return adInfo != null && adInfo.getAdSdkVendor() == AdSdkVendor.NONE
                && adInfo.getImages() != null && adInfo.getImages().size() > 0;
    }

    @Override
    public RequestType getAdRequestType() {
        return RequestType.SPLASH_SCREEN;
    }

    @Override
    public String getTitle() {
        // Null when the reply has no adInfo, for example a plain "normal" image page.
        return adInfo != null ? adInfo.getTitle() : null;
    }

    @Override
    public String getCoinToken() {
        return null;
    }

    @Override
    public double getCoin() {
        return 0;
    }
}

/*
 * Builds report AdSdkInfo records from Kuaishou ads. Every method starts from createInfo, so the
 * result always has a non-null creative info. Only native ads fill in fields: the title, the
 * download flag, the creative title and the first valid image. Full-screen and reward video ads,
 * and a null native ad, all get the empty record.
 */
package com.ad.vendor.ks;

import android.text.TextUtils;

import com.ad.model.bean.ad.AdSdkCreativeInfo;
import com.ad.model.bean.ad.AdSdkInfo;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.nativead.KsImage;

/**
 * 从快手广告对象取出上报用的广告信息。视频广告没有公开的素材字段，只带空的素材信息。
 */
public class KSSDKUtils {

    /**
     * Same result as getNativeAdInfo; both names are kept as entry points.
     */
    public static AdSdkInfo parseNativeAd(KsNativeAd nativeAd) {
        return getNativeAdInfo(nativeAd);
    }

    public static AdSdkInfo getNativeAdInfo(KsNativeAd nativeAd) {
        AdSdkInfo info = createInfo();
        if (nativeAd == null) {
            return info;
        }
        // Falls back to the description when the app name is empty. For example, app name "" with
        // description "Play now" gives the title "Play now".
        info.setTitle(TextUtils.isEmpty(nativeAd.getAppName()) ? nativeAd.getAdDescription() : nativeAd.getAppName());
        // 交互类型 1 为下载应用
        info.setDownload(nativeAd.getInteractionType() == 1);
        info.getCreativeInfo().setTitle(nativeAd.getAdDescription());
        // Only the first image is used, and only when it is valid; otherwise the image url stays
        // unset.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            KsImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                info.getCreativeInfo().setImgUrl(image.getImageUrl());
            }
        }
        return info;
    }

    /**
     * The ad argument is not read; the result is always an empty record.
     */
    public static AdSdkInfo parseFullScreenVideoAd(KsFullScreenVideoAd ad) {
        return createInfo();
    }

    public static AdSdkInfo getRewardVideoAdInfo(KsRewardVideoAd ad) {
        return createInfo();
    }

    private static AdSdkInfo createInfo() {
        AdSdkInfo info = new AdSdkInfo();
        info.setCreativeInfo(new AdSdkCreativeInfo());
        return info;
    }
}

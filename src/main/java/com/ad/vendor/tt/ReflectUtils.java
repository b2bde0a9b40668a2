/*
 * Builds an AdSdkInfo from any of five Toutiao ad object types. It sets the download flag from the
 * ad's interaction type and pulls a string map from the SDK's reflection helper. It then copies
 * the keys that are present into the info and its creative info, and logs the result in debug
 * mode.
 */
package com.ad.vendor.tt;

import com.ad.BoAdManager;
import com.ad.model.bean.ad.AdSdkCreativeInfo;
import com.ad.model.bean.ad.AdSdkInfo;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.core.video.rewardvideo.ReflectAdUtils;

import java.util.HashMap;

public class ReflectUtils {

    /**
     * Calling this constructor always throws, so the class is used only through its static method.
     */
    public ReflectUtils() {
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * The creative info is attached before it is filled, so values set on it later show in the
     * returned info. A null or unmatched object still returns a non-null info with no map data
     * applied.
     */
    public static AdSdkInfo buildAdSdkInfo(Object adObject) {
        AdSdkInfo adSdkInfo = new AdSdkInfo();
        HashMap<String, String> dataMap = null;
        AdSdkCreativeInfo adSdkCreativeInfo = new AdSdkCreativeInfo();
        adSdkInfo.setCreativeInfo(adSdkCreativeInfo);
        if (adObject != null) {
            // The checks run in order and the first matching type wins, so an object implementing
            // more than one of these types takes the earliest branch.
            if (adObject instanceof TTRewardVideoAd) {
                TTRewardVideoAd ad = (TTRewardVideoAd) adObject;
                // The download flag is true only when the interaction type equals 4; it is the
                // same test in every branch.
                adSdkInfo.setDownload(ad.getInteractionType() == 4);
                dataMap = ReflectAdUtils.reflectRewardVideo((TTRewardVideoAd) adObject);
            } else if (adObject instanceof TTNativeAd) {
                TTNativeAd ad = (TTNativeAd) adObject;
                adSdkInfo.setDownload(ad.getInteractionType() == 4);
                dataMap = ReflectAdUtils.reflectNativeAd((TTNativeAd) adObject);
            } else if (adObject instanceof TTInteractionAd) {
                TTInteractionAd ad = (TTInteractionAd) adObject;
                adSdkInfo.setDownload(ad.getInteractionType() == 4);
                dataMap = ReflectAdUtils.reflectInteractionAd((TTInteractionAd) adObject);
            } else if (adObject instanceof TTNativeExpressAd) {
                TTNativeExpressAd ad = (TTNativeExpressAd) adObject;
                adSdkInfo.setDownload(ad.getInteractionType() == 4);
                dataMap = ReflectAdUtils.reflectNativeExpressAd((TTNativeExpressAd) adObject);
            }else if (adObject instanceof TTSplashAd) {
                TTSplashAd ad = (TTSplashAd) adObject;
                adSdkInfo.setDownload(ad.getInteractionType() == 4);
                dataMap = ReflectAdUtils.reflectSplashAd((TTSplashAd) adObject);
            }
        }
        // Each setter runs only if its key is present, so a missing key leaves that field at its
        // default and does not set it to null.
        if (dataMap != null && !dataMap.isEmpty()) {
            if (dataMap.containsKey("key_app_name")) {
                adSdkInfo.setTitle(dataMap.get("key_app_name"));
            }
            if (dataMap.containsKey("key_package")) {
                adSdkInfo.setPkg(dataMap.get("key_package"));
            }
            if (dataMap.containsKey("key_url")) {
                adSdkInfo.setUrl(dataMap.get("key_url"));
            }
            if (dataMap.containsKey("key_img_url")) {
                adSdkCreativeInfo.setImgUrl(dataMap.get("key_img_url"));
            }
            if (dataMap.containsKey("key_video_url")) {
                adSdkCreativeInfo.setVideoUrl(dataMap.get("key_video_url"));
            }
            if (dataMap.containsKey("key_title")) {
                adSdkCreativeInfo.setTitle(dataMap.get("key_title"));
            }
        }
        // The logging runs only when the ad config is enabled; this is the same flag that turns on
        // SDK debug mode in the vendor.
        if (BoAdManager.getAdConfig().enabled){
            Logger.debug("ContentValues", "toutiao ad data pkg:" + adSdkInfo.getPkg());
            Logger.debug("ContentValues", "toutiao ad data adTitle:" + adSdkInfo.getTitle());
            Logger.debug("ContentValues", "toutiao ad data url:" + adSdkInfo.getUrl());
            Logger.debug("ContentValues", "toutiao ad data imgUrl:" + adSdkCreativeInfo.getImgUrl());
            Logger.debug("ContentValues", "toutiao ad data videoUrl:" + adSdkCreativeInfo.getVideoUrl());
            Logger.debug("ContentValues", "toutiao ad data title:" + (adSdkCreativeInfo.getTitle()));
        }
        return adSdkInfo;
    }
}

/*
 * Loads one reward video ad through the shared SDKAdLoader instance and keeps the result in static
 * fields, so any later caller can play it. connect builds request extras from the BORING_API
 * vendor config. When data arrives it stores the cached ads and a wrapper carrying the first
 * AdData. The static playRewardVideo then shows that stored wrapper. Because the fields are
 * static, the last load to finish wins across all instances.
 */
package com.ad.session.video;

import android.support.v4.app.FragmentActivity;

import com.ad.AdVendorConfig;
import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.SDKAdLoader.SdkAdRequest;
import com.ad.SDKAdLoader.SdkAdRequestWrapper;
import com.ad.SDKAdLoader.SdkAdRequetExtras;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.base.clog.Logger;

import java.util.List;
import java.util.UUID;

public class CacheVideoSession extends VideoSession {
    public static final String TAG = CacheVideoSession.class.getName();
    public static final int REWARD_TIMEOUT_SECONDS = 50;

    public static final String AUTO_TYPE = "auto";
    public static final long DEFAULT_TIMEOUT_MS = 60 * 1000L;
    public static final String KEY_ACTION = "key_action";
    public static final String KEY_TIMEOUT = "key_timeout";

    /**
     * 60 * 1000L is 60000 ms. This field starts at that value and is mutable and shared by all
     * instances.
     */
    public static long timeoutMillis = DEFAULT_TIMEOUT_MS;
    /**
     * Written by each data load and stamped with the time it arrived.
     */
    public static AdDataResult<List<AdData>> cachedAdResult;
    /**
     * The wrapper that playRewardVideo shows. It is null before any load and after a load whose
     * data could not be read.
     */
    public static SdkAdRequestWrapper cachedWrapper;

    public CacheVideoSession(Builder builder) {
        super(builder);
    }

    /**
     * 请求并缓存视频广告数据
     */
    @Override
    public void connect() {
        final AdVendorConfig adVendorConfig = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API);
        final SdkAdRequetExtras extras = new SdkAdRequetExtras();
        // The ids come straight from the vendor config for requestType, not from the session's
        // requestId and token fields.
        String requestId = adVendorConfig.getPrimaryUrl(requestType);
        String token = adVendorConfig.getSecondaryUrl(requestType);
        // Background pop-up requests are marked with externalId "auto"; other request types leave
        // externalId unset.
        if (RequestType.POP_REWARD_VIDEO_BACKGROUND == requestType) {
            extras.externalId = AUTO_TYPE;
        }
        extras.adPositionId = requestId;
        extras.adSource = token;
        // Each request gets a fresh random adId.
        extras.adId = UUID.randomUUID().toString();
        SDKAdLoader.getInstance().enqueueRequest(new SdkAdRequest() {
            @Override
            public void onAdViewLoaded(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {

            }

            @Override
            public void onAdDataLoaded(AdSdkDataInterface ad) {
                cachedAdResult = SDKAdLoader.getInstance().getCachedAds();
                // loadedTime is the current wall-clock time in milliseconds.
                cachedAdResult.loadedTime = System.currentTimeMillis();

                // If the result holds no data, get(0) throws: cachedWrapper is cleared and the
                // caller is told there is no ad.
                try {
                    AdData data = cachedAdResult.getData().get(0);
                    extras.adData = data;
                    // The extras carrying the chosen AdData are attached to the loader's wrapper,
                    // and that wrapper is the one played later.
                    ad.getRequestWrapper().extras = extras;
                    cachedWrapper = ad.getRequestWrapper();
                } catch (Exception e) {
                    cachedWrapper = null;
                    Logger.log(TAG, "cached ad data unavailable " + e);
                    if (callback != null) {
                        callback.onNoAd(ad != null ? ad.getRequestWrapper() : null, String.valueOf(e.getMessage()));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onAdDataLoaded(ad);
                }
            }

            @Override
            public void onAdClicked(AdSdkViewInterface ad, SdkAdRequestWrapper wrapper) {

            }

            @Override
            public void onNoAd(SdkAdRequestWrapper wrapper, String message) {
                if (callback != null) {
                    callback.onNoAd(wrapper, message);
                }
            }
        }, AdSdkVendor.BORING_API, requestType, extras);
    }

    public static void playRewardVideo(FragmentActivity activity) {
        // 后台弹出的激励视频使用固定超时，其余不设超时
        int timeout = -1;
        // Example: a wrapper of type POP_REWARD_VIDEO_BACKGROUND gives 50. A REWARD_VIDEO wrapper,
        // a null type or a null wrapper keeps -1.
        if (null != cachedWrapper && null != cachedWrapper.type) {
            Logger.log(TAG, "play reward video type is " + cachedWrapper.type.name());
            if (cachedWrapper.type == RequestType.POP_REWARD_VIDEO_BACKGROUND) {
                timeout = REWARD_TIMEOUT_SECONDS;
            }
        }

        Logger.log(TAG, "play reward video time out " + timeout);
        // cachedWrapper may be null here if no load has stored one.
        SDKAdLoader.getInstance().showAdAtIndex(activity, timeout, cachedWrapper);
    }

    public static final class Builder extends VideoSession.Builder {
        @Override
        public CacheVideoSession build() {
            // Fills requestId and token the same way as the base builder, but unlike the base
            // build it does not require an activity.
            fillDefaults();
            return new CacheVideoSession(this);
        }
    }
}

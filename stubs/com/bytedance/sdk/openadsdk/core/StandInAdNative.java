/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.nativeexpress.StandInExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads placeholder ads: a request without a code id fails with 40006 as the SDK does; otherwise
 * the ads arrive on the main thread, AdSlot.getAdCount() of them.
 */
public class StandInAdNative implements TTAdNative {
    public static final int ERROR_CODE_ID = 40006;
    private final Context context;

    public StandInAdNative(Context context) {
        this.context = context;
    }

    private static boolean fail(final AdSlot slot, final ErrorSink sink) {
        if (slot == null || StandInViews.isEmpty(slot.getCodeId())) {
            StandInViews.post(new Runnable() {
                @Override
                public void run() {
                    sink.onError(ERROR_CODE_ID, "code id is empty");
                }
            });
            return true;
        }
        return false;
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    private List<StandInNativeAd> nativeAds(AdSlot slot) {
        List<StandInNativeAd> ads = new ArrayList<>();
        for (int n = 0; n < Math.max(1, slot.getAdCount()); n++) {
            ads.add(new StandInNativeAd(context, slot.getCodeId()));
        }
        return ads;
    }

    @Override
    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        if (fail(slot, listener::onError)) return;
        final List<TTFeedAd> ads = new ArrayList<TTFeedAd>(nativeAds(slot));
        StandInViews.post(() -> listener.onFeedAdLoad(ads));
    }

    @Override
    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        if (fail(slot, listener::onError)) return;
        final List<TTNativeAd> ads = new ArrayList<TTNativeAd>(nativeAds(slot));
        StandInViews.post(() -> listener.onNativeAdLoad(ads));
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        if (fail(slot, listener::onError)) return;
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int n = 0; n < Math.max(1, slot.getAdCount()); n++) {
            ads.add(new StandInExpressAd(context, slot.getCodeId()));
        }
        StandInViews.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /**
     * The timeout is ignored: the ad always arrives, so onTimeout never fires, unlike the SDK,
     * which calls it when loading takes longer than timeout.
     */
    @Override
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        if (fail(slot, listener::onError)) return;
        final StandInSplashAd ad = new StandInSplashAd(context, slot.getCodeId());
        StandInViews.post(() -> listener.onSplashAdLoad(ad));
    }

    @Override
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        if (fail(slot, listener::onError)) return;
        final StandInRewardVideoAd ad = new StandInRewardVideoAd(slot);
        // Both callbacks run in one posted task, so cached follows load at once; the SDK reports
        // cached only after the video has downloaded.
        StandInViews.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
        });
    }
}

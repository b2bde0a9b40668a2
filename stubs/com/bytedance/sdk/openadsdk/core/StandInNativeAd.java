/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A placeholder feed ad: one image, the creative in field h. */
public class StandInNativeAd implements TTDrawFeedAd {
    StandInCreative h;
    private final Context context;
    private TTAppDownloadListener downloadListener;

    public StandInNativeAd(Context context, String codeId) {
        this.context = context;
        this.h = StandInCreative.forCodeId(codeId, 3);
    }

    @Override
    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(690, 388, h.imageUrl()));
    }

    @Override
    public int getImageMode() {
        return 3;
    }

    @Override
    public int getInteractionType() {
        return 3;
    }

    @Override
    public String getTitle() {
        return h.title();
    }

    @Override
    public String getDescription() {
        return h.title();
    }

    @Override
    public TTImage getIcon() {
        return new TTImage(100, 100, h.imageUrl());
    }

    @Override
    public View getAdView() {
        return StandInViews.adView(context, h.title(), Color.rgb(0x2e, 0x7d, 0x32));
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /** Clicks on the click view reach the listener; the ad counts as shown once registered. */
    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, final AdInteractionListener listener) {
        final TTNativeAd ad = this;
        View target = clickView != null ? clickView : container;
        if (target != null && listener != null) {
            target.setOnClickListener(v -> listener.onAdClicked(v, ad));
        }
        if (listener != null) {
            StandInViews.post(() -> listener.onAdShow(ad));
        }
    }
}

/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.StandInCreative;
import com.bytedance.sdk.openadsdk.core.StandInViews;

import java.util.HashMap;
import java.util.Map;

/**
 * A placeholder template ad (feed, banner or interstitial). Being under core.nativeexpress, its
 * creative is field c, as ReflectAdUtils expects.
 */
public class StandInExpressAd implements TTNativeExpressAd {
    StandInCreative c;
    private final Context context;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public StandInExpressAd(Context context, String codeId) {
        this.context = context;
        this.c = StandInCreative.forCodeId(codeId, 3);
    }

    @Override
    public void render() {
        final View v = getExpressAdView();
        StandInViews.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(v, 360, 200);
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public View getExpressAdView() {
        if (view == null) {
            view = StandInViews.adView(context, c.title(), Color.rgb(0x15, 0x65, 0xc0));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, 3);
                }
            });
        }
        return view;
    }

    @Override
    public int getInteractionType() {
        return 3;
    }

    @Override
    public int getImageMode() {
        return 3;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void setSlideIntervalTime(int millis) {
    }

    /** Shows the ad over the activity's content; the listener hears the show. */
    @Override
    public void showInteractionExpressAd(Activity activity) {
        View v = getExpressAdView();
        if (v.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(v);
        }
        if (listener != null) {
            listener.onAdShow(v, 3);
        }
    }

    /** Closes a shown interstitial (the close button of the template). */
    public void dismiss() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }
}

/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.HashMap;
import java.util.Map;

/**
 * A placeholder splash: a solid view with a skip button. Shown when attached; the countdown
 * ends it after SHOW_MILLIS; tapping the view is a click, tapping skip a skip.
 */
public class StandInSplashAd implements TTSplashAd {
    public static final long SHOW_MILLIS = 5000;
    StandInCreative e;
    private final Context context;
    private FrameLayout view;
    private AdInteractionListener listener;
    private boolean over;

    public StandInSplashAd(Context context, String codeId) {
        this.context = context;
        this.e = StandInCreative.forCodeId(codeId, 3);
    }

    @Override
    public View getSplashView() {
        if (view == null) {
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.rgb(0xef, 0x6c, 0x00));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, 3);
                }
            });
            TextView skip = StandInViews.adView(context, "跳过", Color.DKGRAY);
            skip.setOnClickListener(v -> finish(true));
            view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // reported once the view is shown, after the app has set its listener
                    StandInViews.post(() -> {
                        if (listener != null) {
                            listener.onAdShow(v, 3);
                        }
                    });
                    StandInViews.postDelayed(() -> finish(false), SHOW_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    private void finish(boolean skipped) {
        if (over || listener == null) {
            return;
        }
        over = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    @Override
    public int getInteractionType() {
        return 3;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}

/*
 * Stand-in for the Tencent GDT / 优量汇 ad SDK (com.qq.e 4.132.1002), which is on no registry.
 * It serves a placeholder ad and calls the listeners the app registers.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

/**
 * A placeholder splash shown in the given container for SHOW_MILLIS with a tick each second;
 * tapping it is a click, tapping the skip view dismisses it, and so does the end of the countdown.
 */
public class SplashAD {
    public static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final AdError error = StandIn.checkLoad(posId);
        StandIn.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            View ad = StandIn.view(activity, StandIn.title(posId), Color.rgb(0xc6, 0x28, 0x28));
            ad.setOnClickListener(v -> listener.onADClicked());
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipView != null) {
                skipView.setOnClickListener(v -> dismiss());
            }
            listener.onADPresent();
            listener.onADExposure();
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                final long remaining = left;
                StandIn.MAIN.postDelayed(() -> {
                    if (!dismissed) {
                        listener.onADTick(remaining);
                    }
                }, SHOW_MILLIS - left);
            }
            StandIn.MAIN.postDelayed(this::dismiss, SHOW_MILLIS);
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}

/*
 * Splash fragment that serves as the SplashAdRequest given to the ad loader and relays each event
 * to an outer adRequest while driving the screen itself. A 5-second countdown starts with the view
 * and again on each resume; pause stops it along with any delayed finish. An SDK view replaces the
 * default image, a BoringAdData ad is drawn into it with a fresh countdown, and no-ad ends the
 * splash. Finishing goes through onSplashFinish, which waits for the resumed state via
 * pendingFinish before telling the outer adRequest.
 */
package com.ad.session.splash;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdData;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.base.common.arch.loader.ImageLoader;
import com.base.common.tools.system.ActivityUtil;

public class SdkSplashFragment extends BasicSplashFragment
        implements SplashAdRequest {

    public boolean waitingForAd = true;

    /**
     * Set when a finish arrives while the fragment is not resumed; onResume then finishes instead
     * of restarting the countdown.
     */
    public boolean pendingFinish = false;

    /**
     * Time of the last onResume, used by onNoAd to keep the splash up for at least a second after
     * resuming.
     */
    public long resumeTime;

    @Override
    public void onAdViewLoaded(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (!ActivityUtil.isActivityAlive(getActivity())) {
            return;
        }
        if (adRequest != null) {
            adRequest.onAdViewLoaded(adView, wrapper);
        }
        // The SDK view now owns the screen, so the timer is stopped to keep it from finishing the
        // splash underneath the ad.
        cancelCountDown();
        splashImage.setVisibility(View.GONE);
        skipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (adRequest != null) {
            adRequest.onAdClicked(adView, wrapper);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps adRequest and the flags across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelCountDown();
        // Drops a delayed finish posted by onNoAd so it cannot fire while paused; onResume decides
        // again.
        finishHandler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingFinish && adRequest != null) {
            adRequest.onSplashFinish();
        } else {
            // Every resume restarts the full 5 seconds; startCountDown cancels the previous timer
            // first.
            startCountDown(5000);
        }
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startCountDown(5000);
    }

    @Override
    public void onSplashFinish() {
        if (!ActivityUtil.isActivityAlive(getActivity())) {
            return;
        }
        // Finishing is only passed on while resumed; otherwise it is remembered and replayed from
        // onResume.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (adRequest != null) {
                adRequest.onSplashFinish();
            }
        } else {
            // finish once the fragment is resumed again
            pendingFinish = true;
        }

    }

    @Override
    public void finishSplash() {
        // Routes the timer's end through onSplashFinish so the lifecycle check applies to it too.
        onSplashFinish();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showBoringAd(final AdSdkDataInterface adData) {
        // Only BoringAdData is drawn here; other data types leave the screen as it is.
        if (adData instanceof BoringAdData) {
            waitingForAd = false;
            cancelCountDown();
            // Restarts a full 5-second count for the ad that is now displayed.
            startCountDown(5000);
            skipLayout.setVisibility(View.VISIBLE);
            splashImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(splashImage, adData.getImageUrl());
            adData.registerView(splashAdWrapper, RequestType.SPLASH_SCREEN);
            splashAdWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adData.onClick(splashAdWrapper);
                }
            });
            // Keeps copies of the down and up events and hands both to the ad data on release;
            // returning false lets the touch continue to other handlers.
            skipLayout.setOnTouchListener(new View.OnTouchListener() {
                private MotionEvent downEvent;
                private MotionEvent upEvent;

                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        downEvent = MotionEvent.obtain(motionEvent);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        upEvent = MotionEvent.obtain(motionEvent);
                        adData.onTouch(splashAdWrapper, downEvent, upEvent);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onAdDataLoaded(AdSdkDataInterface adData) {
        if (!ActivityUtil.isActivityAlive(getActivity())) {
            return;
        }
        cancelCountDown();
        if (adRequest != null) {
            adRequest.onAdDataLoaded(adData);
        }
        showBoringAd(adData);
    }

    @Override
    public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper,String error) {
        if (!ActivityUtil.isActivityAlive(getActivity())) {
            return;
        }
        if (adRequest != null) {
            adRequest.onNoAd(wrapper, error);
            // keep the splash visible for at least a second after resuming
            long delta = System.currentTimeMillis() - resumeTime;
            if (delta < 1000) {
                finishHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                onSplashFinish();
            }
        }
    }

    @Override
    public void onTick(long millisRemaining) {
        if (!ActivityUtil.isActivityAlive(getActivity())) {
            return;
        }
        if (adRequest != null) {
            adRequest.onTick(millisRemaining);
            // Rounds rather than truncates, so 4600ms remaining shows 5.
            skipSecondsView.setText(Math.round(millisRemaining / 1000f) + "");
        }
    }

    /**
     * Bound to the main looper so the delayed finish runs on the UI thread; only message 0 is
     * posted and later removed.
     */
    public final Handler finishHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (SdkSplashFragment.this != null) {
                SdkSplashFragment.this.onSplashFinish();
            }
            return false;
        }
    });
}

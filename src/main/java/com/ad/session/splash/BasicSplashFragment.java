/*
 * Base splash screen fragment that lays out a default image sized to the screen and runs a seconds
 * countdown. onViewCreated binds the views and picks the image height and default drawable from
 * the screen aspect ratio. startCountDown shows the skip controls and starts a CountDownTimer
 * whose onFinish calls finishSplash. finishSplash hands the end of the splash to the
 * SplashAdRequest, which onDestroy drops along with the timer.
 */
package com.ad.session.splash;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.common.tools.system.AndroidUtil;
import com.base.common.tools.system.ViewUtil;

public class BasicSplashFragment extends Fragment {

    public static final String TAG = SplashFragment.class.getName();

    public LinearLayout splashAdWrapper;
    public ImageView splashImage;
    public LinearLayout skipLayout;
    public TextView skipSecondsView;
    public TextView skipDeviceView;

    public SplashAdRequest adRequest;

    public CountDownTimer countDownTimer;

    /**
     * Computed in onViewCreated from screen width and aspect ratio, then capped so it leaves 96dp
     * of screen height.
     */
    public int imageHeight;
    public boolean hdScreen = false;
    @DrawableRes
    public int defaultImageRes;

    public void setAdRequest(SplashAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /**
     * Takes milliseconds; any running timer is cancelled first, so calling this again restarts the
     * count instead of running two timers.
     */
    public void startCountDown(final int duration) {
        Logger.log(TAG, "startCountDown duration  = " + duration + " isShow = true");
        skipDeviceView.setVisibility(View.VISIBLE);
        skipSecondsView.setVisibility(View.VISIBLE);
        // Integer division truncates, so 5000 shows 5 and 5500 also shows 5.
        int seconds = duration / 1000;
        skipSecondsView.setText(seconds + "");
        cancelCountDown();
        startCountDownTimer(duration, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_fragment_splash, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its onFinish cannot call finishSplash on a destroyed fragment.
        cancelCountDown();
        if (adRequest != null) {
            adRequest = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        splashAdWrapper = view.findViewById(R.id.splash_ad_wrapper);
        splashImage = view.findViewById(R.id.img_splash_ad);
        skipLayout = view.findViewById(R.id.skip_layout);
        skipSecondsView = view.findViewById(R.id.skip_seconds);
        skipDeviceView = view.findViewById(R.id.skip_device);
        int deviceWidth = AndroidUtil.getScreenWidth(getContext());
        int deviceHeight = AndroidUtil.getScreenHeight(getContext());
        // tall screens get the HD default image
        float scale = deviceHeight / (deviceWidth * 1.0f);
        // Taller than 1.8 uses the 1874/1080 ratio: 1080 wide gives 1874. A 720x1280 screen (1.78)
        // takes the else branch, 720*1140/750 = 1094.
        if (scale > 1.8) {
            imageHeight = deviceWidth * 1874 / 1080;
            hdScreen = true;
        } else {
            imageHeight = deviceWidth * 1140 / 750;
            hdScreen = false;
        }
        // For example a 1280-pixel screen at 96dp = 288px caps the image at 992.
        int maxHeight = deviceHeight - ViewUtil.dpToPx(getContext(), 96);
        if(imageHeight > maxHeight){
            imageHeight = maxHeight;
        }

        // Zero means no drawable was supplied through setDefaultImageRes, so the built-in default
        // matching hdScreen is used.
        if (defaultImageRes == 0) {
            if (hdScreen) {
                splashImage.setImageResource(R.drawable.icon_splash_default_hd);
            } else {
                splashImage.setImageResource(R.drawable.icon_splash_default_normal);
            }
        } else {
            splashImage.setImageResource(defaultImageRes);
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void finishSplash() {
        if (adRequest != null) {
            adRequest.onSplashFinish();
        }
    }


    public void startCountDownTimer(int duration, final boolean showSkipSeconds) {
        // One extra second is added so the first tick, just under duration+1000, divides down to
        // the full seconds of duration, e.g. 5999/1000 = 5, counting down before onFinish shows 0.
        countDownTimer = new CountDownTimer(duration + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (showSkipSeconds) {
                    skipSecondsView.setText((millisUntilFinished / 1000) + "");
                }
                Logger.log(TAG, "seconds remaining: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // A null activity means the fragment is detached, so the finish callback is
                // skipped.
                if (getActivity() == null) {
                    return;
                }
                if (showSkipSeconds) {
                    skipSecondsView.setText("0");
                }
                finishSplash();
                Logger.log(TAG, "seconds remaining: " + 0);
            }
        }.start();
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created to take effect.
     */
    public void setDefaultImageRes(@DrawableRes int res) {
        this.defaultImageRes = res;
    }
}

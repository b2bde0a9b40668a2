/*
 * Shows a splash screen in a fragment. It first shows a default image chosen by screen shape, then
 * shows the content passed to showSplashContent: a plain server image, a server-rendered ad, or an
 * SDK ad requested through SDKAdLoader. Each of these paths starts a countdown whose timer calls
 * goToNextPage when it runs out, and goToNextPage forwards onSplashFinish to the SplashAdRequest
 * given by setAdRequest. SDK events are relayed to that same request. When an SDK ad loads, the
 * countdown is cancelled, and showSdkAd wires the ad's image, statistics and click and touch
 * forwarding onto the wrapper view. setDefaultImageRes only changes the default image if it is
 * called before onViewCreated.
 */
package com.ad.session.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.splash.SplashServerResult;
import com.ad.stats.ApiAdDataUtil;
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.common.arch.loader.ImageLoader;
import com.base.common.tools.system.ActivityUtil;
import com.base.common.tools.system.AndroidUtil;
import com.base.common.tools.system.ViewUtil;
import com.base.statistic.stats_own.AdStatistic;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SplashFragment extends Fragment {
    /**
     * The session also uses this name as the fragment tag, so a splash fragment of either kind is
     * found under it.
     */
    public static final String TAG = SplashFragment.class.getName();

    /**
     * Created in onViewCreated, so showSplashContent can only request SDK ads once the view
     * exists.
     */
    private SDKAdLoader adLoader;
    private LinearLayout splashAdWrapper;
    /**
     * At most one live timer: a new countdown or a loaded SDK ad cancels the previous one before
     * it can call goToNextPage.
     */
    private CountDownTimer countDownTimer;
    /**
     * Skip area. When the result disables closing, its click is rebound to forward into the ad
     * instead.
     */
    private LinearLayout skipLayout;
    private ImageView adImage;
    /**
     * Set in onViewCreated from the screen's aspect ratio. It picks between the HD and normal
     * default drawables.
     */
    private boolean isHdScreen = false;
    /**
     * Height in pixels, scaled from the screen width and capped so 96dp of screen height stays
     * free.
     */
    private int imageHeight;
    private TextView skipSeconds;
    private TextView skipDevice;
    /**
     * Receives finish, click, load and no-ad callbacks. It may be null, so every use is guarded.
     */
    private SplashAdRequest adRequest;

    /**
     * Zero means none was set, and onViewCreated then picks a built-in default by screen shape.
     */
    @DrawableRes
    private int defaultImageRes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.ad_fragment_splash, container, false);

        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from calling goToNextPage after the fragment is
        // destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (adRequest != null) {
            adRequest = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        splashAdWrapper = view.findViewById(R.id.splash_ad_wrapper);
        adImage = view.findViewById(R.id.img_splash_ad);
        skipLayout = view.findViewById(R.id.skip_layout);
        skipSeconds = view.findViewById(R.id.skip_seconds);
        skipDevice = view.findViewById(R.id.skip_device);
        int width = AndroidUtil.getScreenWidth(getContext());
        int height = AndroidUtil.getScreenHeight(getContext());
        // Screens taller than 1.8:1 use the HD default image
        if (height / (width * 1.0f) > 1.8) {
            // Integer math scales a 1080x1874 design to this width. For example, a 1080x2340
            // screen has a ratio of about 2.17, so it is HD and gets 1080*1874/1080 = 1874.
            imageHeight = (width * 1874) / 1080;
            isHdScreen = true;
        } else {
            // For example, a 750x1334 screen has a ratio of about 1.78, so it is normal and gets
            // 750*1140/750 = 1140.
            imageHeight = (width * 1140) / 750;
            isHdScreen = false;
        }
        // Cap that keeps 96dp free. At density 3, a 2340px-high screen caps at 2340 - 288 = 2052,
        // so 1874 is kept.
        int fixHeight = height - ViewUtil.dpToPx(getContext(), 96.0f);
        if (imageHeight > fixHeight) {
            imageHeight = fixHeight;
        }
        // Set before any content arrives. The user sees this image while a request is pending, and
        // it is also what stays when showSplashContent receives null.
        if (defaultImageRes == 0) {
            if (isHdScreen) {
                adImage.setImageResource(R.drawable.icon_splash_default_hd);
            } else {
                adImage.setImageResource(R.drawable.icon_splash_default_normal);
            }
        } else {
            adImage.setImageResource(defaultImageRes);
        }

        // Used by the "ad" branch of showSplashContent to enqueue SDK requests.
        adLoader = new SDKAdLoader(getContext());
    }

    /**
     * Single exit point. The timer's onFinish, the NONE vendor case, SDK onNoAd and SDK
     * onSplashFinish all end here, so the host learns of the finish only through adRequest.
     */
    public void goToNextPage() {
        if (adRequest != null) {
            adRequest.onSplashFinish();
        }
    }

    /**
     * duration is in milliseconds, and the label shows whole seconds, so 3000 shows "3".
     */
    private void startCountDown(int duration) {
        Logger.log(TAG, "startCountDown duration  = " + duration + " isShow = " + true);
        skipDevice.setVisibility(View.VISIBLE);
        skipSeconds.setVisibility(View.VISIBLE);
        skipSeconds.setText(duration / 1000 + "");
        // Replaces any running timer so two timers cannot both reach onFinish.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // Runs one second longer than duration and ticks every second. A 3000 ms countdown
        // therefore lasts 4000 ms, letting the label step down through the whole seconds before
        // onFinish.
        countDownTimer = new CountDownTimer(duration + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (true) {
                    skipSeconds.setText((millisUntilFinished / 1000) + "");
                }
                Logger.log(TAG, "seconds remaining: " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The timer can outlive the activity. Without an activity the finish is dropped
                // instead of touching views.
                if (getActivity() == null) {
                    return;
                }

                if (true) {
                    skipSeconds.setText("0");
                }

                goToNextPage();
                Logger.log(TAG, "seconds remaining: 0");
            }
        }.start();
    }

    public void setAdRequest(SplashAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /**
     * Called once content is known. A null result, as sent when the request fails, leaves the
     * default image up and runs a 3000 ms countdown. Unless the context is gone, every path
     * reaches startCountDown at the bottom, and an SDK ad that loads later cancels that timer.
     */
    public void showSplashContent(final SplashServerResult result) {
        if (getContext() == null) {
            return;
        }
        // Default length in ms. It is replaced by the result's duration only when that is
        // positive, so 5000 gives a 5 s countdown and 0 keeps 3000.
        int countDown = 3000;
        if (null != result) {
            // When closing is disabled, the skip area acts as part of the ad
            if ("false".equalsIgnoreCase(result.getEnableClose())) {
                skipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adImage.performClick();
                    }
                });
            }
            // "normal" is a plain server image with no exposure report or ad click handling.
            if ("normal".equalsIgnoreCase(result.getType())) {
                Logger.log(TAG, "normal splash page");
                adImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(adImage, result.getImageUrl());
            } else if ("ad".equalsIgnoreCase(result.getType())) {
                Logger.log(TAG, "ad splash page");
                // An "ad" result without ad info falls through to the plain countdown over the
                // default image.
                if (null != result.getAdInfo()) {
                    int adDuration = (int) result.getDuration();
                    // Kept hidden until an ad is actually shown, so the skip area does not sit
                    // over the default image.
                    skipLayout.setVisibility(View.GONE);
                    SDKAdLoader.SdkAdRequetExtras extras = new SDKAdLoader.SdkAdRequetExtras();
                    extras.adPositionId = result.getAdInfo().getAdPositionId();
                    extras.adId = result.getAdInfo().getAdid();
                    // The SDK gets splashAdWrapper to render into and skipLayout as its container
                    // view.
                    extras.layout = splashAdWrapper;
                    extras.containerLayout = skipLayout;
                    // Not a server-rendered ad, so the ad info names an SDK vendor to request from
                    // instead.
                    if (!result.isValidServerAd()) {
                        Logger.log(TAG, "ad splash page not valid server ad");
                        AdSdkVendor push = result.getAdInfo().getAdSdkVendor();
                        // NONE means no vendor is set, so the splash ends at once.
                        if (AdSdkVendor.NONE == push) {
                            Logger.log(TAG, "none ad goToNewPage");
                            goToNextPage();
                        } else {
                            if (adDuration > 0) {
                                countDown = adDuration;
                            }

                            // Relays each SDK event to adRequest. The response is asynchronous, so
                            // the UI steps first check that the activity is still alive.
                            adLoader.enqueueRequest(new SimpleSplashAdRequest() {
                                @Override
                                public void onAdViewLoaded(final AdSdkViewInterface adView,
                                                           SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
                                    if (ActivityUtil.isActivityAlive(getActivity())) {
                                        adImage.setVisibility(View.GONE);
                                        // The SDK's own view now fills the splash, so the fallback
                                        // countdown must not end the splash under it.
                                        if (null != countDownTimer) {
                                            countDownTimer.cancel();
                                        }
                                        if (null != adRequest) {
                                            adRequest.onAdViewLoaded(adView, requestWrapper);
                                        }
                                        skipLayout.setVisibility(View.VISIBLE);
                                        // Replaces the earlier skip listener that clicked adImage
                                        // with one that clicks the SDK's ad view.
                                        if ("false".equalsIgnoreCase(result.getEnableClose())) {
                                            skipLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (null != adView && null != adView.getView()) {
                                                        adView.getView().performClick();
                                                    }
                                                }
                                            });
                                        }
                                        // Exposure is reported only after the ad view has loaded
                                        // into a live activity.
                                        ApiAdDataUtil.reportExpose(result.getAdInfo(), "splash no title",
                                                RequestType.SPLASH_SCREEN, "");

                                    }

                                }

                                @Override
                                public void onAdClicked(AdSdkViewInterface adView,
                                                        SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
                                    if (null != adRequest) {
                                        adRequest.onAdClicked(adView, requestWrapper);
                                    }
                                    Logger.log(TAG, "onAdClicked------------");
                                    ApiAdDataUtil.handleAdClick(result.getAdInfo(),
                                            result, getContext(), ""
                                    );
                                }

                                @Override
                                public void onSplashFinish() {
                                    goToNextPage();
                                }

                                @Override
                                public void onAdDataLoaded(AdSdkDataInterface data) {
                                    // Data-only ads are drawn by this fragment in showSdkAd before
                                    // the host is told about them.
                                    if (ActivityUtil.isActivityAlive(getActivity())) {
                                        showSdkAd(data, result);
                                        if (null != adRequest) {
                                            adRequest.onAdDataLoaded(data);
                                        }
                                    }
                                }

                                @Override
                                public void onNoAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper, String errorMsg) {
                                    if (ActivityUtil.isActivityAlive(getActivity())) {
                                        if (null != adRequest) {
                                            adRequest.onNoAd(requestWrapper, errorMsg);
                                        }
                                        Logger.log(TAG, "onNoAd goToNewPage");
                                        goToNextPage();
                                    }
                                }
                            }, push, RequestType.SPLASH_SCREEN, extras);
                        }
                    } else {
                        if (adDuration > 0) {
                            countDown = adDuration;
                        }

                        // An "apiydt" source only logs, and the default image stays until the
                        // countdown ends.
                        if ("apiydt".equalsIgnoreCase(result.getAdInfo().getSource())) {
                            Logger.log(TAG, "apiydt");
                        } else {
                            Logger.log(TAG, "server api");
                            // Server ad: its first image goes into adImage, and clicks on the
                            // wrapper, or on the skip area when closing is disabled, go to
                            // handleAdClick.
                            adImage.setVisibility(View.VISIBLE);
                            skipLayout.setVisibility(View.VISIBLE);
                            if ("false".equalsIgnoreCase(result.getEnableClose())) {
                                skipLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ApiAdDataUtil.handleAdClick(result.getAdInfo(),
                                                result, getContext(), ""
                                        );
                                    }
                                });
                            }
                            // The image list may be null or empty, in which case the default image
                            // stays.
                            if (null != result.getAdInfo().getImages() && result.getAdInfo().getImages().size() > 0) {
                                ImageLoader.getInstance().loadImage(adImage, result.getAdInfo().getImages().get(0));
                            }
                            ApiAdDataUtil.reportExpose(result.getAdInfo(), "splash no title",
                                    RequestType.SPLASH_SCREEN, "");
                            splashAdWrapper.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApiAdDataUtil.handleAdClick(result.getAdInfo(),
                                            result, getContext(), ""
                                    );
                                }
                            });
                        }
                    }
                }
            }
        }
        startCountDown(countDown);
    }

    /**
     * Draws a data-only SDK ad: it stops the countdown, loads the ad's image, registers
     * splashAdWrapper with the data and sends an "adinview" statistic. Clicks and touches on the
     * wrapper, and on the skip area when closing is disabled, are forwarded to the data object.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showSdkAd(final AdSdkDataInterface data, final SplashServerResult result) {
        // After this no timer runs, so the splash ends only when a callback calls goToNextPage.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        adImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(adImage, data.getImageUrl());
        skipLayout.setVisibility(View.VISIBLE);
        data.registerView(splashAdWrapper, RequestType.SPLASH_SCREEN);
        // Statistics are sent only when ad logging is enabled. The source is "sdk_" followed by
        // the requesting vendor's name.
        if (BoLogFeature.isAdEnabled()) {
            new AdStatistic.Builder("adinview")
                    .adType(RequestType.SPLASH_SCREEN.value()).source("sdk_" + data.getRequestWrapper().vendor.name)
                    .title(data.getTitle()).adId(data.getRequestWrapper().requestId)
                    .positionId(data.getRequestWrapper().getPositionId()).build()
                    .send();
        }
        splashAdWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.onClick(splashAdWrapper);
                if (BoLogFeature.isAdEnabled()) {
                    new AdStatistic.Builder("adclick")
                            .adType(RequestType.SPLASH_SCREEN.value()).source("sdk_" + data.getRequestWrapper().vendor.name)
                            .title(data.getTitle()).adId(data.getRequestWrapper().requestId)
                            .positionId(data.getRequestWrapper().getPositionId()).build()
                            .send();
                }
            }
        });
        if ("false".equalsIgnoreCase(result.getEnableClose())) {
            skipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.onClick(splashAdWrapper);
                }
            });
        }
        splashAdWrapper.setOnTouchListener(new View.OnTouchListener() {
            // Holds the last down and up events of a gesture so both can be handed to the data
            // object together on release.
            MotionEvent downEvent, upEvent;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // obtain makes a copy that stays valid after this dispatch ends. The up event
                    // is used within this same call, so it needs no copy.
                    downEvent = MotionEvent.obtain(event);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upEvent = event;
                    data.onTouch(splashAdWrapper, downEvent, upEvent);
                }
                // Returning false leaves the event unconsumed, so the click listener on the same
                // view still fires.
                return false;
            }
        });
        if ("false".equalsIgnoreCase(result.getEnableClose())) {
            // Skip-area touches are reported against splashAdWrapper, so the data object sees them
            // as touches on the ad.
            skipLayout.setOnTouchListener(new View.OnTouchListener() {
                MotionEvent downEvent, upEvent;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downEvent = MotionEvent.obtain(event);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        upEvent = event;
                        data.onTouch(splashAdWrapper, downEvent, upEvent);
                    }
                    return false;
                }
            });
        }


    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created to replace the
     * built-in default.
     */
    public void setDefaultImageRes(@DrawableRes int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
    }
}

/*
 * Adapts one loaded native ad from the ad SDK to AdSdkDataInterface, so shared feed code can read
 * its title, text, images, icon and layout type and bind it to views. The request wrapper given at
 * construction supplies the request type, vendor, ids and extras that drive the layout choice and
 * the click statistics. Callers bind the ad with registerView, which needs a NativeAdContainer,
 * either as the view itself or as a child with the ad container id. renderVideo then attaches a
 * media view for video ads. Clicks trigger the delayed notification-channel cleanup in
 * deleteNotificationChannels, which the banner and feeds sessions also call.
 */
package com.ad.vendor.gdt;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ad.BoAdManager;
import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdStatistic;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * gdt is nativ ad
 */
public class GDTAdSdkData implements AdSdkDataInterface {
    public static final String TAG = "SDKAdLoader_GDT";
    /**
     * Most getters call this without a null check, so it must be set for anything other than
     * destroy and onResume.
     */
    public NativeUnifiedADData nativeAd;
    /**
     * Set through setInteractiveListener and may stay null, in which case a click only sends
     * statistics and schedules channel cleanup.
     */
    public AdInteractiveListener interactiveListener;
    public SDKAdLoader.SdkAdRequestWrapper requestWrapper;

    public Context context;
    /**
     * Stays null when the context was null, and the delayed runnables in
     * deleteNotificationChannels then do nothing.
     */
    public NotificationManager notificationManager;

    public GDTAdSdkData(NativeUnifiedADData nativeUnifiedADData, SDKAdLoader.SdkAdRequestWrapper wrapper,
                        Context context) {
        nativeAd = nativeUnifiedADData;
        this.context = context;
        requestWrapper = wrapper;
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Static accessor that the anonymous click listener in registerView uses to reach this
     * instance's notification manager.
     */
    public static NotificationManager getNotificationManager(GDTAdSdkData data) {
        return data.notificationManager;
    }

    /**
     * Walks wrapper, extras, adData and AdSdkInfo in turn, and returns a fresh empty AdSdkInfo
     * when any link is null, so callers never receive null.
     */
    private AdSdkInfo getAdSdkInfo() {
        if (requestWrapper != null && requestWrapper.extras != null && requestWrapper.extras.adData != null) {
            final AdSdkInfo info = requestWrapper.extras.adData.getAdSdkInfo();
            if (info != null) {
                return info;
            }
        }
        return new AdSdkInfo();
    }


    @Override
    public AdSdkInfo getSdkInfo() {
        return getAdSdkInfo();
    }

    @Override
    public boolean isAppAd() {
        return nativeAd.isAppAd();
    }

    @Override
    public String getPackageName() {
        // The package comes from the request's AdSdkInfo, not from the SDK ad; a request with no
        // info yields whatever an empty AdSdkInfo reports.
        final AdSdkInfo info = getAdSdkInfo();
        return info != null ? info.getPkg() : "";
    }

    /**
     * Returns the same fixed label for every ad, whatever the ad itself offers.
     */
    @Override
    public String getActionText() {
        return "立即查看";
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Prefers the ad's single image URL and falls back to the first entry of its image list when
     * that URL is null or empty; if both are absent, the empty or null value is returned.
     */
    @Override
    public String getImageUrl() {
        String imageUrl = nativeAd.getImgUrl();
        if (TextUtils.isEmpty(imageUrl) && nativeAd.getImgList() != null && nativeAd.getImgList().size() > 0) {
            imageUrl = nativeAd.getImgList().get(0);
        }
        return imageUrl;
    }

    @Override
    public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
        return requestWrapper;
    }

    @Override
    public String getContent() {
        return nativeAd.getDesc();
    }

    /**
     * Uses the main image URL when the ad has no icon URL.
     */
    @Override
    public String getIcon() {
        return TextUtils.isEmpty(nativeAd.getIconUrl()) ?
                nativeAd.getImgUrl() : nativeAd.getIconUrl();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public List<String> getImageUrls() {
        return nativeAd.getImgList();
    }

    /**
     * The checks run in a fixed order and the first match wins. An ad with three or more images on
     * a FEEDS_BIG request gives THREE_SMALL_IMAGE, not ONE_BIG_IMAGE, and a video ad is VIDEO
     * whatever its images.
     */
    @Override
    public ResponseAdType getResponseAdType() {
        // pattern type 2 is a video ad
        if (nativeAd.getAdPatternType() == 2) {
            return ResponseAdType.VIDEO;
        }
        if (getImageUrls() != null && getImageUrls().size() >= 3) {
            return ResponseAdType.THREE_SMALL_IMAGE;
        }
        if (requestWrapper != null && RequestType.FEEDS_BIG == requestWrapper.type) {
            return ResponseAdType.ONE_BIG_IMAGE;
        }
        return ResponseAdType.LEFT_TEXT_RIGHT_IMAGE;
    }

    @Override
    public void onResume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public void registerView(View view, final RequestType type) {
        registerView(view, type, null);
    }

    /**
     * Resolves the container first. If the view is not a NativeAdContainer, it looks for the ad
     * container child by id. When that child is missing or of another type, it posts an exception
     * to the crash reporter and returns without binding or setting a listener.
     */
    @Override
    public void registerView(View view, final RequestType type, final ViewGroup unBindViewProvidedByYourself) {
        boolean error = false;
        if (!(view instanceof NativeAdContainer)) {
            View nativeAdContainer = null;
            if (view != null) {
                nativeAdContainer = view.findViewById(R.id.ad_gdt_native_ad_container);
                if (nativeAdContainer != null && nativeAdContainer instanceof NativeAdContainer) {
                    view = nativeAdContainer;
                    error = false;
                } else {
                    error = true;
                }
            } else {
                error = true;
            }
            if (error) {
                CrashReport.postCatchedException(new Exception());
                return;
            }

        }
        Logger.debug(TAG, "onExpose===GDTAdSdkData===" + this);
        Logger.debug(TAG, "onExpose===mADData==" + nativeAd);
        // By default every direct child of the container becomes clickable; a caller-supplied view
        // replaces that list and becomes the only clickable view.
        List<View> clickableViews = new ArrayList<View>();
        if (unBindViewProvidedByYourself == null) {
            for (int i = 0; i < ((NativeAdContainer) view).getChildCount(); i++) {
                View child = ((NativeAdContainer) view).getChildAt(i);
                clickableViews.add(child);
            }
        } else {
            clickableViews.add(unBindViewProvidedByYourself);
        }
        Logger.debug(TAG, "onExpose===mADData==adPatternType==" + nativeAd.getAdPatternType());
        nativeAd.bindAdToView(context, (NativeAdContainer) view, null, clickableViews);


        // The listener is set after binding and is replaced on each registerView call. Its click
        // callback reads requestWrapper, so the wrapper must be non-null when a click arrives.
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                Logger.debug(TAG, "广告曝光");
            }

            @Override
            public void onADClicked() {
                Logger.debug(TAG, "广告被点击");
                if (BoLogFeature.isAdEnabled()) {
                    new AdStatistic.Builder("adclick").
                            adType(type.value()).
                            source("sdk_" + requestWrapper.vendor.name).
                            title(getTitle()).
                            requestId(requestWrapper.requestId).
                            positionId(requestWrapper.getPositionId()).build()
                            .send();
                }
                if (interactiveListener != null)
                    interactiveListener.onAdClick();
                // Channel cleanup is scheduled after the interactive listener has been told of the
                // click.
                deleteNotificationChannels(getNotificationManager(GDTAdSdkData.this));

                final SDKAdLoader.SdkAdRequetExtras extras = requestWrapper.extras;
                // For app ads with ad data this only logs the task flag; no other action follows.
                if (extras != null && extras.adData != null && isAppAd()) {
                    final AdData adData = extras.adData;
                    Logger.debug(TAG, "rewardVideoAd bar click task  " + adData.isTask());
                }
            }

            @Override
            public void onADError(AdError error) {
                Logger.debug(TAG, "错误回调" + " error code :" + error.getErrorCode() + "  error msg: " +
                        error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                Logger.debug(TAG, "广告状态变化");

            }
        });
    }


    /**
     * Does nothing below Android O, where notification channels do not exist, or when the ad
     * config is disabled. Otherwise it deletes the channel twice, 2 s and 6 s after the call, so a
     * channel recreated within that span is removed again. new Handler() binds to the calling
     * thread's Looper, so the caller must be on a thread that has one.
     */
    public static void deleteNotificationChannels(final NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (!BoAdManager.getAdConfig().enabled)
            return;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (notificationManager != null) {
                    //移除一个指定ID的NotificationChannel
                    notificationManager.deleteNotificationChannel("TencentAdNetCH1");
                }
            }
        }, 2000);

        //6秒后执行Runnable中的run方法
        handler.postDelayed(new Runnable() {
            public void run() {
                if (notificationManager != null) {
                    //移除一个指定ID的NotificationChannel
                    notificationManager.deleteNotificationChannel("TencentAdNetCH1");
                }
            }
        }, 6000);
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener callback) {
        interactiveListener = callback;
    }

    @Override
    public void renderVideo(View convertView, int width, int height) {
        // Acts only when the convert view holds a media view and the ad's pattern type is 2;
        // otherwise the media view keeps its current visibility.
        MediaView mediaView = convertView.findViewById(R.id.ad_media_view);

        if (mediaView != null
                && nativeAd.getAdPatternType() == 2) {
            mediaView.setVisibility(View.VISIBLE);
            // Sizes the media view to the given width and height before binding, and creates
            // layout params when it has none.
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }

            mediaView.setLayoutParams(layoutParams);

            // Video autoplays muted, with a cover image and no user controls; the listener only
            // logs each playback event.
            nativeAd.bindMediaView(mediaView,
                    new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .setNeedCoverImage(true)
                            .setEnableUserControl(false).build(),
                    new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Logger.debug(TAG, "onVideoInit: ");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.debug(TAG, "onVideoLoading: ");
                        }

                        @Override
                        public void onVideoReady() {
                            Logger.debug(TAG, "onVideoReady: ");
                        }

                        @Override
                        public void onVideoLoaded(int i) {
                            Logger.debug(TAG, "onVideoLoaded: ");
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.debug(TAG, "onVideoStart: ");
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.debug(TAG, "onVideoPause: ");
                        }

                        @Override
                        public void onVideoResume() {
                            Logger.debug(TAG, "onVideoResume: ");
                        }

                        @Override
                        public void onVideoCompleted() {
                            Logger.debug(TAG, "onVideoCompleted: ");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.debug(TAG, "onVideoError: ");
                        }

                        @Override
                        public void onVideoStop() {
                            Logger.debug(TAG, "onVideoStop: ");
                        }

                        @Override
                        public void onVideoClicked() {
                            Logger.debug(TAG, "onVideoClicked: ");

                        }
                    });
        }
    }

    /**
     * This ad has no standalone view, since binding goes through registerView, and the click,
     * touch and bind hooks below are empty.
     */
    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void onClick(View convertView) {
    }

    @Override
    public void onTouch(View convertView, MotionEvent downEvent, MotionEvent upEvent) {

    }

    @Override
    public void onBindViews(View convertView, View touchView) {

    }


}

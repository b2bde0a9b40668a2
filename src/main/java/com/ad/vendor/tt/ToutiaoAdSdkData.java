/*
 * Wraps one loaded Toutiao native ad so the shared loader can read its text, images, icon, package
 * data and layout kind through AdSdkDataInterface. registerView hands the ad container to the SDK
 * with a click listener. Each click reported there sends an "adclick" statistic when ad logging is
 * on, notifies the listener set by setInteractiveListener, schedules channel deletion through
 * cancelNotificationChannels, and then runs handleAdClick. The static handle*DownloadTask helpers
 * are also called from other session classes and only log package data when the request's ad data
 * is marked as a task.
 */
package com.ad.vendor.tt;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ad.BoAdManager;
import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.common.tools.system.ToastManager;
import com.base.statistic.stats_own.AdStatistic;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoAdSdkData implements AdSdkDataInterface {

    /**
     * The SDK ad that every getter reads from, set once in the constructor; it must be non-null
     * when constructing, because the constructor reads its image list right away.
     */
    public TTNativeAd nativeAd;
    /**
     * Receives onAdClick from both click callbacks; it may stay null, in which case clicks are
     * still counted and logged.
     */
    public AdInteractiveListener interactiveListener;
    public Context context;
    public SDKAdLoader.SdkAdRequestWrapper requestWrapper;

    /**
     * Null when the constructor got a null Context; cancelNotificationChannels tolerates that
     * because each delayed task checks for null.
     */
    public NotificationManager notificationManager;

    /**
     * Logs the image mode and image count only when the SDK supplies an image list.
     */
    public ToutiaoAdSdkData(TTNativeAd nativeAd2, SDKAdLoader.SdkAdRequestWrapper wrapper, Context context2) {
        this.nativeAd = nativeAd2;
        this.requestWrapper = wrapper;
        this.context = context2;
        if (this.nativeAd.getImageList() != null) {
            Logger.debug("SDKAdLoader_Toutiao", "mTTFeedAd getImageMode = " + this.nativeAd.getImageMode() + "image size = " + this.nativeAd.getImageList().size());
        }
        if (context2 != null) {
            this.notificationManager = (NotificationManager) context2.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Passes null so the view itself also becomes the clickable group.
     */
    @Override
    public void registerView(View view, RequestType requestType) {
        registerView(view, requestType, null);
    }

    /**
     * When viewGroup is null the ad container itself becomes the clickable area; view is cast to
     * ViewGroup either way, so passing a plain View throws ClassCastException.
     */
    @Override
    public void registerView(View view, final RequestType requestType, ViewGroup viewGroup) {
        Logger.debug("SDKAdLoader_Toutiao", "onExpose===ToutiaoAdSdkData===" + this);
        Logger.debug("SDKAdLoader_Toutiao", "onExpose===mTTFeedAd==" + this.nativeAd);
        if (viewGroup == null) {
            viewGroup = (ViewGroup) view;
        }
        this.nativeAd.registerViewForInteraction((ViewGroup) view, viewGroup, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd tTNativeAd) {
                if (tTNativeAd != null) {
                    Logger.debug("SDKAdLoader_Toutiao", "onAdClicked");
                    if (BoLogFeature.isAdEnabled()) {
                        new AdStatistic.Builder("adclick").requestType(requestType.value()).source("sdk_" + ToutiaoAdSdkData.this.requestWrapper.vendor.name).title(ToutiaoAdSdkData.this.getTitle()).requestId(ToutiaoAdSdkData.this.requestWrapper.requestId).positionId(ToutiaoAdSdkData.this.requestWrapper.getPositionId()).build().send();
                    }
                    if (ToutiaoAdSdkData.this.interactiveListener != null) {
                        ToutiaoAdSdkData.this.interactiveListener.onAdClick();
                    }
                    cancelNotificationChannels(ToutiaoAdSdkData.this.notificationManager);
                    ToutiaoAdSdkData.handleAdClick(tTNativeAd, ToutiaoAdSdkData.this.requestWrapper);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
                if (tTNativeAd != null) {
                    Logger.debug("SDKAdLoader_Toutiao", "onAdCreativeClick");
                    if (BoLogFeature.isAdEnabled()) {
                        new AdStatistic.Builder("adclick").requestType(requestType.value()).source("sdk_" + ToutiaoAdSdkData.this.requestWrapper.vendor.name).title(ToutiaoAdSdkData.this.getTitle()).requestId(ToutiaoAdSdkData.this.requestWrapper.requestId).positionId(ToutiaoAdSdkData.this.requestWrapper.getPositionId()).build().send();
                    }
                    if (ToutiaoAdSdkData.this.interactiveListener != null) {
                        ToutiaoAdSdkData.this.interactiveListener.onAdClick();
                    }
                    cancelNotificationChannels(ToutiaoAdSdkData.this.notificationManager);
                    ToutiaoAdSdkData.handleAdClick(tTNativeAd, ToutiaoAdSdkData.this.requestWrapper);
                }
            }

            @Override
            public void onAdShow(TTNativeAd tTNativeAd) {
                if (tTNativeAd != null) {
                    Logger.debug("SDKAdLoader_Toutiao", "onAdShow");
                }
            }
        });
    }

    @Override
    public boolean isAppAd() {
        return this.nativeAd != null && this.nativeAd.getInteractionType() == 4;
    }

    @Override
    public String getPackageName() {
        if (this.nativeAd != null) {
            AdSdkInfo buildAdSdkInfo = ReflectUtils.buildAdSdkInfo(this.nativeAd);
            if (buildAdSdkInfo != null) {
                return buildAdSdkInfo.getPkg();
            }
        }
        return "";
    }

    @Override
    public String getActionText() {
        if (this.nativeAd.getInteractionType() == 4) {
            return "查看详情";
        }
        if (this.nativeAd.getInteractionType() == 5) {
        }
        return "查看详情";
    }

    @Override
    public AdSdkInfo getSdkInfo() {
        if (this.nativeAd != null) {
            return ReflectUtils.buildAdSdkInfo(this.nativeAd);
        }
        return null;
    }

    @Override
    public String getImageUrl() {
        // URL of the first image, or "" when the SDK returns no or an empty image list.
        return this.nativeAd.getImageList() != null && !this.nativeAd.getImageList().isEmpty() ? this.nativeAd.getImageList().get(0).getImageUrl() : "";
    }

    @Override
    public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
        return this.requestWrapper;
    }

    /**
     * Does nothing unless the ad, wrapper, extras and adData are all non-null. When
     * adData.isTask() is true, it builds the AdSdkInfo and logs its title, package and URL.
     */
    public static void handleDownloadTask(TTNativeAd tTNativeAd, SDKAdLoader.SdkAdRequestWrapper sdkAdRequestWrapper) {
        if (!(tTNativeAd == null || sdkAdRequestWrapper == null || sdkAdRequestWrapper.extras == null || sdkAdRequestWrapper.extras.adData == null)) {
            boolean isTask = sdkAdRequestWrapper.extras.adData.isTask();
            Logger.debug("SDKAdLoader_Toutiao", "handleDownloadTask click task  " + isTask);
            if (isTask) {
                AdSdkInfo buildAdSdkInfo = ReflectUtils.buildAdSdkInfo(tTNativeAd);
                Logger.debug("SDKAdLoader_Toutiao", "handleDownloadTask: touTiaoAdTitle=" + buildAdSdkInfo.getTitle() + "==" + buildAdSdkInfo.getPkg() + "==" + buildAdSdkInfo.getUrl());
            }
        }
    }

    /**
     * Click entry point used by the listener in registerView; it delegates entirely to
     * handleDownloadTask.
     */
    public static void handleAdClick(TTNativeAd tTNativeAd, SDKAdLoader.SdkAdRequestWrapper sdkAdRequestWrapper) {
        handleDownloadTask(tTNativeAd, sdkAdRequestWrapper);
    }

    @Override
    public String getContent() {
        return this.nativeAd.getDescription();
    }

    @Override
    public String getIcon() {
        // Returns null, not "", when the ad has no icon, unlike getImageUrl.
        TTImage icon = this.nativeAd.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public String getTitle() {
        return this.nativeAd.getTitle();
    }

    /**
     * No-op; clicks are taken from the SDK listener installed in registerView.
     */
    @Override
    public void onTouch(View view, MotionEvent downEvent, MotionEvent upEvent) {
    }

    @Override
    public void onBindViews(View view, View touchView) {
    }

    @Override
    public List<String> getImageUrls() {
        List<String> arrayList = new ArrayList<>();
        if (this.nativeAd.getImageList() != null) {
            for (TTImage imageUrl : this.nativeAd.getImageList()) {
                arrayList.add(imageUrl.getImageUrl());
            }
        }
        return arrayList;
    }

    @Override
    public ResponseAdType getResponseAdType() {
        if (this.nativeAd.getImageMode() == 4 && getImageUrls() != null && getImageUrls().size() >= 3) {
            return ResponseAdType.THREE_SMALL_IMAGE;
        }
        if (this.nativeAd.getImageMode() == 3) {
            return ResponseAdType.ONE_BIG_IMAGE;
        }
        if (this.nativeAd.getImageMode() == 5) {
            return ResponseAdType.VIDEO;
        }
        return ResponseAdType.LEFT_TEXT_RIGHT_IMAGE;
    }

    /**
     * No-op; the SDK ad is not released here.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public View getAdView() {
        return this.nativeAd.getAdView();
    }

    @Override
    public void onClick(View view) {
        Logger.debug("SDKAdLoader_Toutiao", "onClick");
    }

    @Override
    public void setInteractiveListener(AdInteractiveListener adInteractiveListener) {
        this.interactiveListener = adInteractiveListener;
    }

    @Override
    public void renderVideo(View container, int width, int height) {
        Logger.debug("SDKAdLoader_Toutiao", "bindVideo imagemode = " + this.nativeAd.getImageMode());
        if (this.nativeAd.getImageMode() == 5 && container != null) {
            View videoWrapper = container.findViewById(R.id.toutiao_video_wrapper);
            if (videoWrapper != null && (videoWrapper instanceof ViewGroup)) {
                try {
                    // width and height become the ad view's layout width and height.
                    videoWrapper.setVisibility(View.VISIBLE);
                    View adView = this.nativeAd.getAdView();
                    adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    ((ViewGroup) videoWrapper).removeAllViews();
                    ((ViewGroup) videoWrapper).addView(adView);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same checks and logging as handleDownloadTask, for express (template) ads; the banner
     * session calls it from its click listener.
     */
    public static void handleTemplateDownloadTask(TTNativeExpressAd tTNativeExpressAd, SDKAdLoader.SdkAdRequestWrapper sdkAdRequestWrapper) {
        if (!(tTNativeExpressAd == null || sdkAdRequestWrapper == null || sdkAdRequestWrapper.extras == null || sdkAdRequestWrapper.extras.adData == null)) {
            boolean isTask = sdkAdRequestWrapper.extras.adData.isTask();
            Logger.debug("SDKAdLoader_Toutiao", "handleTemplateDownloadTask click task  " + isTask);
            if (isTask) {
                AdSdkInfo buildAdSdkInfo = ReflectUtils.buildAdSdkInfo(tTNativeExpressAd);
                Logger.debug("SDKAdLoader_Toutiao", "handleTemplateDownloadTask: touTiaoAdTitle=" + buildAdSdkInfo.getTitle() + "==" + buildAdSdkInfo.getPkg() + "==" + buildAdSdkInfo.getUrl());
            }
        }
    }

    /**
     * Reward-video variant of the same check-then-log helper.
     */
    public static void handleRewardDownloadTask(TTRewardVideoAd tTRewardVideoAd, SDKAdLoader.SdkAdRequestWrapper sdkAdRequestWrapper) {
        if (!(tTRewardVideoAd == null || sdkAdRequestWrapper == null || sdkAdRequestWrapper.extras == null || sdkAdRequestWrapper.extras.adData == null)) {
            boolean isTask = sdkAdRequestWrapper.extras.adData.isTask();
            Logger.debug("SDKAdLoader_Toutiao", "handleRewardDownloadTask click task  " + isTask);
            if (isTask) {
                AdSdkInfo buildAdSdkInfo = ReflectUtils.buildAdSdkInfo(tTRewardVideoAd);
                Logger.debug("SDKAdLoader_Toutiao", "handleRewardDownloadTask: touTiaoAdTitle=" + buildAdSdkInfo.getTitle() + "==" + buildAdSdkInfo.getPkg() + "==" + buildAdSdkInfo.getUrl());
            }
        }
    }

    /**
     * Does nothing below Android O, where notification channels don't exist, or when the ad config
     * is disabled. new Handler() binds to the calling thread's Looper, so the caller must be on a
     * thread that has one, such as the main thread.
     */
    public static void cancelNotificationChannels(final NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && BoAdManager.getAdConfig().enabled) {
            // Delete the channel "111111" after 2s and again after 6s
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (notificationManager != null) {
                        notificationManager.deleteNotificationChannel("111111");
                    }
                }
            }, 2000);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (notificationManager != null) {
                        notificationManager.deleteNotificationChannel("111111");
                    }
                }
            }, 6000);
        }
    }

    /**
     * Shows a single toast once more than 10 bytes have been downloaded; all other download states
     * are ignored.
     */
    private void bindDownloadListener(TTFeedAd tTFeedAd) {
        tTFeedAd.setDownloadListener(new TTAppDownloadListener() {
            // Per-listener flag, so the toast appears at most once per bound ad.
            public boolean show = false;

            public void onIdle() {
            }

            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (currBytes <= 10 || this.show) {
                    return;
                }
                ToastManager.makeToastWrapper(ToutiaoAdSdkData.this.context, "开始下载应用", Toast.LENGTH_SHORT).show();
                this.show = true;
            }

            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            public void onInstalled(String fileName, String appName) {
            }
        });
    }
}

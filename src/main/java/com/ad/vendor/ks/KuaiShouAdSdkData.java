/*
 * Adapts a Kuaishou native ad to the app's AdSdkDataInterface. Getters read title, text, icon,
 * images, package name and layout type from the wrapped KsNativeAd, falling back to the info
 * KSSDKUtils extracts when an SDK field is empty. registerView hands the ad view and one click
 * target to the SDK. Its click callback sends a click statistic, notifies the listener set through
 * setInteractiveListener and schedules removal of a notification channel. renderVideo places the
 * SDK's video view into a container. Getters such as getActionText dereference nativeAd directly,
 * so they need an instance built with a non-null native ad; the reward-video flow builds one with
 * null.
 */
package com.ad.vendor.ks;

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
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.common.tools.system.ActivityUtil;
import com.base.statistic.stats_own.AdStatistic;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;

import java.util.ArrayList;
import java.util.List;

public class KuaiShouAdSdkData implements AdSdkDataInterface {

    public KsNativeAd nativeAd;
    public SDKAdLoader.SdkAdRequestWrapper adRequest;
    public AdSdkDataInterface.AdInteractiveListener interactiveListener;
    public Context context;
    public NotificationManager notificationManager;


    /**
     * notificationManager stays null when context is null, and deleteAdNotificationChannel checks
     * for that before each delete.
     */
    public KuaiShouAdSdkData(KsNativeAd adData, SDKAdLoader.SdkAdRequestWrapper adRequest, Context context) {
        this.adRequest = adRequest;
        this.nativeAd = adData;
        this.context = context;
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onTouch(View view, MotionEvent downEvent, MotionEvent upEvent) {

    }

    @Override
    public String getPackageName() {
        // Returns the package from the extracted SDK info, or "" when that info or its package is
        // missing or empty.
        AdSdkInfo adSdkInfo = KSSDKUtils.getNativeAdInfo(nativeAd);
        if (adSdkInfo != null && !TextUtils.isEmpty(adSdkInfo.getPkg())) {
            return adSdkInfo.getPkg();
        }
        return "";
    }

    @Override
    public String getActionText() {
        return nativeAd.getActionDescription();
    }

    @Override
    public String getImageUrl() {
        // Only the first image is used, and only if it is valid; a null or empty list or an
        // invalid first image gives "".
        if (nativeAd.getImageList() == null || nativeAd.getImageList().isEmpty()) {
            return "";
        }
        KsImage ksImage = nativeAd.getImageList().get(0);
        if (ksImage != null && ksImage.isValid()) {
            return ksImage.getImageUrl();
        }
        return "";
    }

    @Override
    public SDKAdLoader.SdkAdRequestWrapper getRequestWrapper() {
        return adRequest;
    }

    @Override
    public String getContent() {
        return nativeAd.getAdDescription();
    }

    @Override
    public String getIcon() {
        return nativeAd.getAppIconUrl();
    }

    @Override
    public String getTitle() {
        // Prefers the SDK app name; only when it is empty does it try the extracted title, and if
        // that is empty too it returns the empty app name.
        if (TextUtils.isEmpty(nativeAd.getAppName())) {
            AdSdkInfo adSdkInfo = KSSDKUtils.getNativeAdInfo(nativeAd);
            if (adSdkInfo != null && !TextUtils.isEmpty(adSdkInfo.getTitle())) {
                return adSdkInfo.getTitle();
            }
        }
        return nativeAd.getAppName();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public List<String> getImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        List<KsImage> mNativeDataList = nativeAd.getImageList();
        if (mNativeDataList != null && !mNativeDataList.isEmpty()) {
            // Keeps list order and skips null or invalid images, so three images with an invalid
            // second one give a list of two urls; no images give an empty list, never null.
            for (int i = 0; i < mNativeDataList.size(); i++) {
                KsImage ksImage = nativeAd.getImageList().get(i);
                if (ksImage != null && ksImage.isValid()) {
                    imageUrls.add(ksImage.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public ResponseAdType getResponseAdType() {
        // Material types 0 to 3 map onto layout types; any other value returns null, which callers
        // must handle.
        int materialType = nativeAd.getMaterialType();
        switch (materialType) {
            case 0:
                return ResponseAdType.LEFT_TEXT_RIGHT_IMAGE;
            case 1:
                return ResponseAdType.VIDEO;
            case 2:
                return ResponseAdType.ONE_BIG_IMAGE;
            case 3:
                return ResponseAdType.THREE_SMALL_IMAGE;
        }
        return null;
    }

    public int getInteractionType() {
        return nativeAd.getInteractionType();
    }

    @Override
    public void registerView(View view, final RequestType requestType) {
        // Passes no container, so the ad view itself becomes the only click target.
        registerView(view, requestType, null);
    }

    @Override
    public AdSdkInfo getSdkInfo() {
        return KSSDKUtils.getNativeAdInfo(nativeAd);
    }

    @Override
    public boolean isAppAd() {
        // Interaction type 1 counts as an app ad; registerView uses the same test to attach a
        // download listener.
        return (1 == nativeAd.getInteractionType());
    }

    @Override
    public void registerView(View view, final RequestType requestType, ViewGroup adContainer) {
        // A null view returns before anything is registered; a non-null view must be a ViewGroup,
        // because it is cast below without a check.
        if (view == null) {
            return;
        }
        List<View> clickViews = new ArrayList<>();
        // Exactly one click target is registered: the container when given, otherwise the view.
        if (adContainer != null) {
            clickViews.add(adContainer);
        } else {
            clickViews.add(view);
        }
        nativeAd.registerViewForInteraction((ViewGroup) view, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd nativeAd) {
                // The callback's nativeAd parameter shadows the field; a null one turns the click
                // into a no-op.
                if (nativeAd != null) {
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "onAdClicked");
                    if (BoLogFeature.isAdEnabled()) {
                        new AdStatistic.Builder("adclick")
                                .requestType(requestType.value())
                                .source("sdk_" + adRequest.vendor.name)
                                .title(getTitle())
                                .adId(adRequest.requestId)
                                .positionId(adRequest.getPositionId())
                                .build()
                                .send();
                    }
                    if (interactiveListener != null) {
                        interactiveListener.onAdClick();
                    }

                    // Runs on every click and only schedules the deletion, which itself depends on
                    // the OS version and config flag.
                    deleteAdNotificationChannel(notificationManager);

                    if (adRequest.extras != null && adRequest.extras.adData != null) {
                        if (isAppAd()) {
                            Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "rewardVideoAd bar click task  " + adRequest.extras.adData.isTask());
                        }
                    }
                }
            }

            @Override
            public void onAdShow(KsNativeAd nativeAd) {
                if (nativeAd != null) {
                    Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "onAdShow");
                }
            }
        });

        // Only app ads get a download listener, and its callbacks are all empty.
        if (nativeAd.getInteractionType() == 1) {
            KsAppDownloadListener downloadListener = new KsAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadFinished() {
                }

                @Override
                public void onInstalled() {
                }

                @Override
                public void onProgressUpdate(int i) {
                }
            };
            nativeAd.setDownloadListener(downloadListener);
        }
    }

    /**
     * Acts only on Android O or later and when the cleanNotificationChannel config flag is set,
     * then deletes one fixed channel id twice, after 2 and after 6 seconds. new Handler() binds to
     * the calling thread's Looper, so this must run on a thread that has one, such as the main
     * thread.
     */
    public static void deleteAdNotificationChannel(final NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (BoAdManager.getAdConfig().cleanNotificationChannel) {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (notificationManager != null) {
                        notificationManager.deleteNotificationChannel("TencentAdNetCH1");
                    }
                }, 2000l);
                Handler handlerSecond = new Handler();
                handlerSecond.postDelayed(() -> {
                    if (notificationManager != null) {
                        notificationManager.deleteNotificationChannel("TencentAdNetCH1");
                    }
                }, 6000l);
            }
        }
    }

    @Override
    public void setInteractiveListener(AdSdkDataInterface.AdInteractiveListener listener) {
        this.interactiveListener = listener;
    }

    @Override
    public void renderVideo(View container, int videoWidth, int videoHeight) {
        // Skips when the container is missing or the context is not an alive activity.
        if (container == null || !ActivityUtil.isActivityAlive(context)) {
            return;
        }

        if (container instanceof ViewGroup) {
            try {
                // If the container holds the video wrapper view, that view is made visible and
                // becomes the target instead.
                View videoWrapperView = container.findViewById(R.id.toutiao_video_wrapper);
                if (videoWrapperView != null) {
                    videoWrapperView.setVisibility(View.VISIBLE);
                    container = videoWrapperView;
                }

                View videoView = nativeAd.getVideoView(context, false);
                // The video view is added only if it has no parent yet; it then replaces all of
                // the target's children and gets the given width and height in pixels.
                if (videoView != null && videoView.getParent() == null && container instanceof ViewGroup) {
                    videoView.setLayoutParams(new ViewGroup.LayoutParams(videoWidth, videoHeight));
                    ((ViewGroup) container).removeAllViews();
                    ((ViewGroup) container).addView(videoView);
                }
            } catch (Exception e) {
                // Any exception while finding or attaching views is only logged; changes made
                // before it stay in place.
                Logger.log(KuaiShouAdSdkImpl.LOG_TAG, "renderVideo exception " + e);
            }
        }
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void onBindViews(View view, View touchView) {

    }
}

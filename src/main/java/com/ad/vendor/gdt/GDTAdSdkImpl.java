/*
 * Creates the per-request ad session and holds the state the sessions share: context, loader,
 * notification manager and reward-video ad fields. requestAd resolves the position id, app id and
 * session type, stores the new session in the session field and then starts its load. showVideoAd
 * later plays through that same stored field, so it acts only on the most recent request.
 */
package com.ad.vendor.gdt;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.vendor.BoSdkAdTypeCalculator;
import com.ad.vendor.SdkAdSession;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.vendor.SessionFactory;
import com.advertisement.core.R;
import com.base.config.multiapps.params.StatsParams;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GDTAdSdkImpl implements SessionFactory<SdkAdSession> {
    public static final String TAG = "SDKAdLoader_GDT";
    public SDKAdLoader sdkAdLoader;
    public RewardVideoAD rewardVideoAd;
    public RewardVideoAD rewardVideoAdBackup;
    public Context context;
    public NotificationManager notificationManager;
    public String requestTag = "";
    public StatsParams statsParams;
    public SdkAdSession session;

    /**
     * True only when both fields hold the same non-null instance; clearRewardVideoAd leaves the
     * backup in place, so this turns false afterwards.
     */
    public boolean isRewardVideoAdCurrent() {
        return rewardVideoAdBackup != null && rewardVideoAdBackup == rewardVideoAd;
    }

    public GDTAdSdkImpl(Context context, SDKAdLoader sdkAdLoader) {
        this.context = context;
        this.sdkAdLoader = sdkAdLoader;
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @Override
    public SdkAdSession createSession(int type) {
        switch (type) {
            case 0:
                return new GdtVideoSession(this);
            case 10:
                return new GdtSplashSession(this);
            case 20:
                return new GdtNativeSession(this);
            case 51:
            case 52:
                return new GdtBannerSession(this);
            default:
                return new GdtFeedsSession(this);
        }

    }

    /**
     * A position id in extras wins over the configured key and is written back into extras, so
     * later code reading extras sees the id actually used. A null wrapper is ignored.
     */
    public void requestAd(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (wrapper == null)
            return;
        String adPosition = getAdTypeKey(wrapper.type);
        if (wrapper.extras != null && !TextUtils.isEmpty(wrapper.extras.adPositionId)) {
            adPosition = wrapper.extras.adPositionId;
        }
        if (wrapper.extras != null)
            wrapper.extras.adPositionId = adPosition;

        final String appID = BoAdManager.getVendorConfig(AdSdkVendor.GDT).getAppId();
        final int sessionType = BoSdkAdTypeCalculator.getInstance().calculateType(AdSdkVendor.GDT, wrapper.extras, wrapper.type);
        session = createSession(sessionType);
        if (session != null) {
            session.loadAd(wrapper, appID, adPosition);
        }
    }

    private boolean isNativeRequest(SDKAdLoader.SdkAdRequetExtras requetExtras) {
        if (requetExtras == null) {
            return false;
        }
        return "NATIVE".equalsIgnoreCase(requetExtras.sdkStyle);
    }

    public void showVideoAd(final FragmentActivity activity, final SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // Does nothing unless the most recently created session plays video.
        if (session instanceof SdkVideoAdSession) {
            ((SdkVideoAdSession) session).playRewardVideo(activity, 0, wrapper);
        }
    }

    public void clearRewardVideoAd() {
        rewardVideoAd = null;
    }

    public String getAdTypeKey(RequestType type) {
        return BoAdManager.getVendorConfig(AdSdkVendor.GDT).getDisplayUrl(type);
    }

    /**
     * Returns the same dimension resource whatever the arguments, and needs a non-null context.
     */
    public int getBannerHeight(int requestType, RequestType displayUrl) {
        return context.getResources().getDimensionPixelSize(R.dimen.gdt_up_banner_height);
    }

    public void setStatsParams(StatsParams statsParams) {
        this.statsParams = statsParams;
    }

}

/*
 * Toutiao entry point for the ad loader. loadAd resolves a code id, asks BoSdkAdTypeCalculator for
 * a session mode, creates the matching session through createSession and starts its load. The
 * created session is kept in currentSession so that showVideo can later play it when it is a video
 * session. The impl also holds the context, the notification manager and the reward-video state
 * that sessions read. A static map makes the download-start toast appear once per download id.
 */
package com.ad.vendor.tt;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.vendor.BoSdkAdTypeCalculator;
import com.ad.vendor.SdkAdSession;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.vendor.SessionFactory;
import com.base.common.tools.system.ToastManager;
import com.base.config.multiapps.params.StatsParams;
import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public class ToutiaoAdAdkImpl implements SessionFactory<SdkAdSession> {

    public static final String logTag = "SDKAdLoader_Toutiao";

    /**
     * Milliseconds: 6000 is six seconds.
     */
    public static final int loadTimeoutMs = 6000;

    public String placementId = "";

    public Context context;
    public NotificationManager notificationManager;

    public TTRewardVideoAd rewardVideoAd;
    public TTRewardVideoAd lastRewardVideoAd;

    public boolean adLoaded = false;

    public SDKAdLoader adLoader;
    public StatsParams statsParams;

    // 记录已提示过开始下载的下载任务
    public static Map<Long, Boolean> downloadToastShown = new HashMap<>();

    public static Map getDownloadToastShown() {
        return downloadToastShown;
    }

    public SdkAdSession currentSession;

    public ToutiaoAdAdkImpl(Context context, SDKAdLoader adLoader) {
        this.context = context;
        this.adLoader = adLoader;
        if (context != null) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context
                    .NOTIFICATION_SERVICE);
        }
    }

    public void clearRewardVideo() {
        this.rewardVideoAd = null;
    }

    public boolean hasRewardVideo() {
        return this.rewardVideoAd != null;
    }

    /**
     * 判断是否是最新成功加载的 RewardVideo
     */
    public boolean isRewardVideoCurrent() {
        // Compares references, so an equal but separate ad object does not count as current.
        return lastRewardVideoAd != null && lastRewardVideoAd == rewardVideoAd;
    }

    @Override
    public SdkAdSession createSession(int mode) {
        // Each listed mode maps to one session class. Any other mode, including a negative one,
        // gets the default session and never null.
        switch (mode) {
            case 10:
                return new TtSplashSession(this);

            case 21:
                return new TtNativeExpressSession(this);

            case 20:
                return new TtNativeSession(this);

            case 52:
                return new TtBannerSession(this);

            case 51:
                return new TtBannerExpressSession(this);

            case 53:
                return new TtLockBanner(this);

            case 0:
                return new TtVideoSession(this);

            case 54:
                return new InteractionExpressSession(this);

            default:
                return new TtDefaultSession(this);
        }
    }

    public void setStatsParams(StatsParams statsParams) {
        this.statsParams = statsParams;
    }

    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        String codeId = getCodeId(requestWrapper.type);
        // A non-empty adPositionId in extras wins over the configured code id; otherwise the
        // configured id is written back into extras so the session and stats see the id actually
        // used.
        if (requestWrapper.extras != null && !TextUtils.isEmpty(requestWrapper.extras.adPositionId)) {
            codeId = requestWrapper.extras.adPositionId;
        }
        if (requestWrapper.extras != null) {
            requestWrapper.extras.adPositionId = codeId;
        }
        final int sessionType = BoSdkAdTypeCalculator.getInstance().calculateType(AdSdkVendor.TOUTIAO, requestWrapper.extras, requestWrapper.type);
        // Each load replaces currentSession, so showVideo acts on the most recent load only.
        currentSession = createSession(sessionType);
        if (currentSession != null) {
            // The placement id is always passed as an empty string.
            currentSession.loadAd(requestWrapper, "", codeId);
        }
    }

    private String getCodeId(RequestType type) {
        // Code ids come from the globally registered Toutiao vendor config rather than an instance
        // field.
        return BoAdManager.getVendorConfig(AdSdkVendor.TOUTIAO).getCodeId(type);
    }

    public void showVideo(FragmentActivity activity, final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        // Non-video sessions are ignored silently. Reward playback always uses index 0.
        if (currentSession instanceof SdkVideoAdSession) {
            SdkVideoAdSession videoSession = (SdkVideoAdSession) currentSession;
            videoSession.playRewardVideo(activity, 0, requestWrapper);
        }
    }

    public int getSessionLimit(int mode, RequestType type) {
        return 0;
    }

    private static class AppDownloadStatusListener implements TTGlobalAppDownloadListener {

        public Context context;

        public AppDownloadStatusListener(Context context) {
            this.context = context;
        }


        @Override
        public void onDownloadActive(TTAppDownloadInfo info) {
            // A missing entry or a false value shows the toast and then stores true, so each
            // download id toasts only once across all instances.
            if (ToutiaoAdAdkImpl.getDownloadToastShown().get(info.getId()) == null || !(Boolean) ToutiaoAdAdkImpl.getDownloadToastShown().get(info.getId())) {
                ToastManager.makeToastWrapper(context, "开始下载应用", Toast.LENGTH_SHORT).show();
                ToutiaoAdAdkImpl.getDownloadToastShown().put(info.getId(), true);
            }
        }

        @Override
        public void onDownloadPaused(TTAppDownloadInfo info) {

        }

        @Override
        public void onDownloadFailed(TTAppDownloadInfo info) {

        }

        @Override
        public void onDownloadFinished(TTAppDownloadInfo info) {

        }

        @Override
        public void onInstalled(String name, String appName, long id, int state) {

        }

    }
}

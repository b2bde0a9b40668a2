/*
 * Holds the Boring API vendor state and picks the session for each request. requestAd asks
 * BoSdkAdTypeCalculator for a session type, builds the session through createSession and keeps it
 * as currentSession. playRewardVideo forwards to that session only when it is a video session.
 * BoVideoSession writes the public fields currentAd, adDataResult, completedAd, sourceId and
 * sceneId, and this class reads them. reset clears the three ad fields but keeps the session,
 * scene and source.
 */
package com.ad.vendor.bo;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.vendor.AdSession;
import com.ad.vendor.BoSdkAdTypeCalculator;
import com.ad.vendor.SessionFactory;
import com.ad.vendor.VideoAdSession;
import com.ad.video.RewardVideoActivity;
import com.base.config.multiapps.params.StatsParams;

import java.util.List;

public class BoringAdSdkImpl implements SessionFactory<AdSession> {

    public static final String VENDOR_ID = "YOUR_VENDOR_ID";

    public static String scrambledKey = "YOUR_APP_KEY";


    public AdData currentAd;
    public AdDataResult<List<AdData>> adDataResult;
    /**
     * 当前播放完成的广告
     */
    public AdData completedAd;
    public StatsParams statsParams;
    public String sceneId = "";

    public AdSession currentSession;

    public String sourceId = "";


    public BoringAdSdkImpl(Context context, SDKAdLoader loader) {
    }

    public AdDataResult<List<AdData>> getAdDataResult() {
        return adDataResult;
    }


    public AdData getCurrentAd() {
        return currentAd;
    }

    /**
     * True only when the ad last handed to playback matches, by ad id, the ad RewardVideoActivity
     * reports as completed. A missing completed ad or an empty reported id gives false.
     */
    public boolean isCompletedAdPlaying() {
        if (completedAd == null) {
            return false;
        }
        AdData completeData = RewardVideoActivity.sVideoCompleteData;
        if (completeData != null && !TextUtils.isEmpty(completeData.getAdId())) {
            return TextUtils.equals(RewardVideoActivity.sVideoCompleteData.getAdId(), completedAd.getAdId());
        }
        return false;
    }

    public void setStatsParams(StatsParams statsParams) {
        this.statsParams = statsParams;
    }


    @Override
    public AdSession createSession(int type) {
        // Both video codes share one video session type and web banner gets BoWebBannerSession;
        // any other code yields null.
        switch (type) {
            case SessionFactory.VIDEO:
            case SessionFactory.VIDEO_ALT:
                return new BoVideoSession(this);
            case SessionFactory.WEB_BANNER:
                return new BoWebBannerSession();
        }
        return null;
    }


    public void requestAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if (requestWrapper != null) {
            int type = BoSdkAdTypeCalculator.getInstance().calculateType(AdSdkVendor.BORING_API, requestWrapper.extras, requestWrapper.type);
            // Each request replaces currentSession, so playRewardVideo acts on the most recently
            // created session.
            currentSession = createSession(type);
            if (currentSession != null) {
                currentSession.requestAd(requestWrapper);
            } else {

                // A type with no session reports no ad to the wrapper; a null wrapper is ignored
                // entirely.
                requestWrapper.onNoAd(requestWrapper, "can't find target type");
            }
        }
    }


    public void playRewardVideo(FragmentActivity activity, int hostFrom, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if (currentSession instanceof VideoAdSession) {
            ((VideoAdSession) currentSession).playRewardVideo(activity, hostFrom, requestWrapper);
        }
    }

    public void reset() {
        currentAd = null;
        adDataResult = null;
        completedAd = null;
    }

    /**
     * Ignores both arguments and returns 0.
     */
    public int getPriority(int sessionType, RequestType requestType) {

        return 0;
    }
}

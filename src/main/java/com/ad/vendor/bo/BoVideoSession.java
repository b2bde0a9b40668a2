/*
 * Loads and shows reward video ads from the Boring API for one BoringAdSdkImpl, whose public
 * fields hold the shared state. requestAd picks a position and style, stamps the shared sceneId
 * with the request id, and sends the request. On a non-empty reply it stores the first ad as
 * currentAd and on the wrapper's extras, then reports a load; empty replies and failures report no
 * ad. playRewardVideo depends on a prior load: without currentAd it does nothing, it proceeds only
 * for ads of type api, and it routes to the ad either directly or after a tips dialog closes.
 */
package com.ad.vendor.bo;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.AdVendorConfig;
import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.FakeAdSdkData;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.bean.ad.boring.Tips;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.network.AdNetworkResp;
import com.ad.router.AdRouter;
import com.ad.session.video.CacheVideoSession;
import com.ad.video.RewardVideoActivity;
import com.ad.vendor.VideoAdSession;
import com.ad.view.dialog.RewardVideoPlayTipsDialog;
import com.base.clog.Logger;
import com.base.config.multiapps.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BoVideoSession implements VideoAdSession {


    public final BoringAdSdkImpl sdkImpl;

    public BoVideoSession(BoringAdSdkImpl sdkImpl) {
        this.sdkImpl = sdkImpl;
    }

    BoringAdSdkImpl getSdkImpl() {
        return sdkImpl;
    }

    @Override
    public void requestAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        AdVendorConfig adVendorConfig = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API);
        // The sceneId set here marks the newest request. Each reply compares its captured copy
        // against it, so a reply to an older request cannot overwrite a newer ad.
        sdkImpl.sceneId = requestWrapper.requestId;
        // The primary URL from the vendor config is the default position id. If it is empty, the
        // request stops here with no callback to the wrapper, even when the extras supply a
        // position.
        String posId = adVendorConfig.getPrimaryUrl(requestWrapper.type);
        if (TextUtils.isEmpty(posId)) return;

        if (requestWrapper.extras != null && !TextUtils.isEmpty(requestWrapper.extras.adPositionId)) {
            posId = requestWrapper.extras.adPositionId;
        }

        final String sceneId = sdkImpl.sceneId;
        // Ad style defaults to the config's secondary URL for reward video, whatever the request's
        // own type; a non-empty adSource in the extras replaces it.
        String adStyle = adVendorConfig.getSecondaryUrl(RequestType.REWARD_VIDEO);
        if (requestWrapper.extras != null

                && !TextUtils.isEmpty(requestWrapper.extras.adSource)) {
            adStyle = requestWrapper.extras.adSource;
        }


        final String externalId = requestWrapper.extras.externalId;

        // Extras are sent only when externalId is non-empty, carrying it as sdkId; otherwise null
        // goes to the network call.
        BoringRequestExtras boringRequestExtras = null;
        if (!TextUtils.isEmpty(externalId)) {
            boringRequestExtras = new BoringRequestExtras();
            boringRequestExtras.sdkId = externalId;
        }
        AdNetworkResp.requestAd(posId, adStyle, boringRequestExtras, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {

            @Override
            public void onSuccess(AdDataResult<List<AdData>> listAdDataResult) {
                if (listAdDataResult != null) {
                    long nextts = listAdDataResult.getNextts();
                    Logger.log("PopRewardVideoService", "requestBoringAd = nextts====" + nextts);
                    // For the auto externalId, the reply's nextts in seconds sets the cache
                    // timeout. For example, nextts 30 gives 30000 ms, while 0 or less falls back
                    // to one minute.
                    if (!TextUtils.isEmpty(externalId) && "auto".equalsIgnoreCase(externalId)) {
                        if (nextts > 0) {
                            CacheVideoSession.timeoutMillis = nextts * 1000;
                        } else {
                            CacheVideoSession.timeoutMillis = TimeUnit.MINUTES.toMillis(1);
                        }
                    }
                    // The countdown is copied from any non-null reply, even one with empty data.
                    Config.rewardVideoCountdownSeconds = listAdDataResult.getCountdown();
                }
                if (listAdDataResult != null && listAdDataResult.getData() != null && listAdDataResult.getData().size() > 0) {
                    // Only the newest request may store its ad. A stale reply with data is dropped
                    // with neither onAdDataLoaded nor onNoAd.
                    if (TextUtils.equals(getSdkImpl().sceneId, sceneId)) {

                        getSdkImpl().adDataResult = listAdDataResult;
                        getSdkImpl().currentAd = listAdDataResult.getData().get(0);
                        requestWrapper.extras.adData = listAdDataResult.getData().get(0);
                        // sourceId comes from the extras' adStyle and is later passed to
                        // AdRouter.routeAd in playRewardVideo.
                        getSdkImpl().sourceId = requestWrapper.extras.adStyle;
                        getSdkImpl().currentAd.adPositionType = RequestType.REWARD_VIDEO.value();
                        requestWrapper.onAdDataLoaded(new FakeAdSdkData(requestWrapper));
                    }
                } else {
                    // Clearing currentAd makes playRewardVideo do nothing until a new ad loads.
                    // Only the latest request may clear it.
                    if (TextUtils.equals(getSdkImpl().sceneId, sceneId)) {
                        getSdkImpl().currentAd = null;
                    }
                    // Unlike the success path, onNoAd reaches the wrapper even for a stale
                    // request.
                    requestWrapper.onNoAd(requestWrapper, "empty data");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.log("PopRewardVideoService", "requestBoringAd = onFail====");
                // A failed auto request resets the cache timeout to one minute, the same as a
                // reply with no positive nextts.
                if (!TextUtils.isEmpty(externalId) && "auto".equalsIgnoreCase(externalId)) {
                    CacheVideoSession.timeoutMillis = TimeUnit.MINUTES.toMillis(1);
                }
                requestWrapper.onNoAd(requestWrapper, msg);
            }
        });
    }

    @Override
    public void playRewardVideo(final FragmentActivity activity, final int hostFrom, final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        if (sdkImpl.currentAd != null) {
            Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo------");
            if (requestWrapper != null) {
                Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo-----requestWrapper!=null==");
            } else {
                Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo-----requestWrapper==null");
            }
            String rewardVideoUrl = "";
            String rewardVideoType = "";
            String type = "";
            boolean notWill = false;
            // Tips on the loaded ad decide the flow. Ad style 3 needs an apk link and other styles
            // need an h5 link; missing tips or a missing link leaves notWill false, so routing
            // skips the dialog.
            if (requestWrapper != null && requestWrapper.extras != null && requestWrapper.extras.adData != null) {
                type = requestWrapper.extras.adData.getType();
                Tips tips = requestWrapper.extras.adData.getTips();
                if (tips == null) {
                    Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo-----002");
                    notWill = false;
                } else {
                    notWill = true;
                    if ("3".equalsIgnoreCase(requestWrapper.extras.adData.getAdStyle())) {
                        if (TextUtils.isEmpty(tips.getApk())) {
                            notWill = false;
                        } else {
                            rewardVideoUrl = tips.getApk();
                            rewardVideoType = "apk";
                            Logger.print("playRewardVideo==api=apk==" + tips.getApk());
                        }

                    } else {
                        if (TextUtils.isEmpty(tips.getH5())) {
                            notWill = false;
                        } else {
                            rewardVideoUrl = tips.getH5();
                            rewardVideoType = "h5";
                            Logger.print("playRewardVideo==api=h5==" + tips.getH5());
                        }
                    }
                }
            } else if (requestWrapper != null) {
                // These branches only log which of extras or adData was missing; type stays empty,
                // so the method returns below.
                Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo-----001");
                if (requestWrapper.extras == null) {
                    Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo-----005");
                } else if (requestWrapper.extras.adData != null) {
                    Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo-----003");
                } else {
                    Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo-----004");
                }
            }
            Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo-----rewardVideoType-" + type);
            // Only ads whose type is api are played; any other type, including empty, leaves all
            // state untouched.
            if (!"api".equalsIgnoreCase(type)) {
                return;
            }

            // completedAd is what isCompletedAdPlaying compares against the ad the video activity
            // reports as finished.
            getSdkImpl().completedAd = getSdkImpl().currentAd;
            // Hands the wrapper to RewardVideoActivity through a static field before routing
            // starts.
            RewardVideoActivity.sRequestWrapper = requestWrapper;


            if (notWill) {
                Logger.print("playRewardVideo====task tip dialog");
                // With tips, routing waits until the dialog is dismissed, and it reads currentAd
                // at dismiss time rather than when the dialog opened.
                RewardVideoPlayTipsDialog.showDialog(activity, rewardVideoUrl, "task", rewardVideoType, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        try {
                            // Routing exceptions are printed and not rethrown.
                            AdRouter.routeAd(activity, getSdkImpl().currentAd, getSdkImpl().statsParams, getSdkImpl().sourceId, hostFrom);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Logger.print("playRewardVideo====task no tip dialog");
                try {
                    AdRouter.routeAd(activity, getSdkImpl().currentAd, getSdkImpl().statsParams, getSdkImpl().sourceId, hostFrom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.trace("PopRewardVideo", "onVideoComplete: playRewardVideo------null");
        }
    }
}

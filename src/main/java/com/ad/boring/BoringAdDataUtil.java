/*
 * Static helpers that turn user actions on an AdData into tracking reports and navigation. Click
 * overloads all end in clickAdWithEvent, which chooses a deep link, a web page, a mini program, or
 * an app launch or activation, then fires the click trackers. Exposure overloads end in
 * exposeAdWithTitle. Tracker URLs are sent with a key made of a prefix, the index and the ad id,
 * and most paths first assign a random UUID when the ad id is empty. The first tracker that sends
 * successfully can also emit an "adinview" or "adclick" statistic event.
 */
package com.ad.boring;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ad.BoAdManager;
import com.ad.BoLogFeature;
import com.ad.ClickEventTracker;
import com.ad.SDKAdLoader;
import com.ad.common.WebPageParams;
import com.ad.model.bean.AdDataConverter;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.IncVideo;
import com.ad.model.bean.ad.boring.PlayPercentage;
import com.ad.model.bean.ad.boring.PlayTracker;
import com.ad.router.AdRouter;
import com.ad.stats.AdStatisticsManager;
import com.ad.web.AdDataWrapper;
import com.ad.web.WebAdActivity;
import com.app.link.AppLink;
import com.app.link.DeepLink;
import com.base.clog.Logger;
import com.base.common.tools.assist.Network;
import com.base.common.tools.system.PackageUtil;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdReportStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.download.DownloadService;
import com.download.NotificationSampleListener;
import com.download.bean.DownloadData;
import com.liulishuo.download.ad.AppActiveService;

import java.util.List;
import java.util.UUID;

public class BoringAdDataUtil {

    public static final String TAG = "BoringAdDataUtil";


    /**
     * Re-enters scheduleInstallRetry, so a posted attempt chains the next one until the retry
     * limit is reached.
     */
    public static void retryInstall(final AdData data, final DownloadData downloadData) {
        scheduleInstallRetry(data, downloadData);
    }

    /**
     * Schedules an install attempt on the main looper only when app info exists, its retry delay
     * is positive, and currentRetryCount is below the retry limit. The delay is in seconds: a
     * delay of 5 posts after 5000 ms, and a limit of 3 allows at most three attempts. An attempt
     * installs only if the download is complete, the file exists and the package is still not
     * installed. Otherwise the chain stops there without rescheduling.
     */
    public static void scheduleInstallRetry(final AdData data, final DownloadData downloadData) {
        if(data.getAppInfo() != null && data.getAppInfo().getRetryDelay() > 0 &&
                data.getAppInfo().getRetry() >data.getAppInfo().currentRetryCount){
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NotificationSampleListener.isCompleted(downloadData.getUrl(), BoAdManager.getApplication()) &&
                            DownloadService.isDownloaded(downloadData, BoAdManager.getApplication())) {
                        if (!PackageUtil.isAppInstalled(BoAdManager.getApplication(),
                                data.getAppInfo().getPkgName())) {
                            DownloadService.install(downloadData, BoAdManager.getApplication());
                            retryInstall(data, downloadData);
                        }
                    }

                }
            }, data.getAppInfo().getRetryDelay() * 1000);
            // The count rises when an attempt is scheduled, not when it runs, so the limit counts
            // posted attempts.
            data.getAppInfo().currentRetryCount++;
        }

    }

    /**
     * Sends each task tracker URL under the key "task" + index + ad id, so ad id "a1" with index 0
     * gives "task0a1". The debug log appears only when the send reports success and the ad config
     * is enabled.
     */
    public static void reportTaskTrackers(AdData data) {
        if (data != null && data.getTaskTrackers() != null) {
            for (int i = 0; i < data.getTaskTrackers().size(); i++) {
                // Inside the loop this fires at most once, because the id is non-empty after the
                // first assignment.
                if (TextUtils.isEmpty(data.getAdId())) {
                    data.setAdId(UUID.randomUUID().toString());
                }
                String uniqId = "task" + i + data.getAdId();
                if (AdStatisticsManager.getInstance().sendUrlWithKey(data.getTaskTrackers().get(i), uniqId)
                        && BoAdManager.getAdConfig().enabled) {
                    Logger.debug("uniqId====" + uniqId);
                }
            }
        }
    }

    /**
     * 用于 SDK 广告上报点击。
     */
    public static void handleSdkClick(Context context, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // A null anywhere in the context, wrapper, extras or ad data chain drops the click
        // silently. Otherwise it is handled as a plain feeds click.
        if (context == null || wrapper == null || wrapper.extras == null || wrapper.extras.adData == null) {
            return;
        }
        AdData data = wrapper.extras.adData;
        clickAd(context, data);
    }


    /**
     * 用于 SDK 广告上报曝光。
     */
    public static void exposeSdkAd(Context context, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // The same null checks guard exposure, which then runs with an empty source and no
        // download flag.
        if (context == null || wrapper == null || wrapper.extras == null || wrapper.extras.adData == null) {
            return;
        }
        AdData data = wrapper.extras.adData;
        exposeAd(context, data);
    }

    public static void exposeAd(Context context, AdData data) {
        // An empty source means no AdReportStatistic event is sent, and the title comes only from
        // the ad data or its SDK info.
        exposeAdWithSource(context, data, "", false);
    }

    public static void activateApp(Context context, AdData data, boolean streamSDK) {
        // URLUtil.isNetworkUrl accepts only http and https, so any other click URL skips the
        // download and activation flow.
        if (data == null || TextUtils.isEmpty(data.getClickUrl()) || !URLUtil.isNetworkUrl(data.getClickUrl())) {
            return;
        }
        AppActiveService.runDownloadFlow(context, data);
    }

    /**
     * Sends the video play-percentage trackers once per entry. Each unsent entry gets checkpoint
     * 1.0 and all of its URLs sent, then is marked so later calls skip it. The SDK info is cloned
     * and tagged "static_type_play", so the report carries that tag without changing the ad's own
     * info.
     */
    public static void reportPlayPercentage(AdData data) {
        if (data == null) {
            return;
        }
        IncVideo incVideo = data.getIncVideo();
        if (incVideo == null) {
            return;
        }
        PlayTracker playTracker = incVideo.getPlayTrackers();
        if (playTracker == null) {
            return;
        }

        List<PlayPercentage> l = playTracker.getPlayPercentage();
        if (l != null) {
            int size = l.size();
            if (size > 0) {
                AdSdkInfo info = data.getAdSdkInfo();
                AdSdkInfo copy = null;
                if (info != null) {
                    copy = info.clone();
                    if (copy != null) {
                        copy.setStaticType("static_type_play");
                    }
                }
                for (int j = 0; j < size; j++) {
                    PlayPercentage p = l.get(j);
                    if (p != null && !p.hasSendUrl) {
                        p.setCheckpoint(1.0);
                        List<String> trackers = p.getTrackers();
                        if (trackers != null) {
                            // 每个上报地址的去重键含条目下标与地址下标
                            for (int i = 0; i < trackers.size(); i++) {
                                // For example, ad id "a1", entry 2 and tracker 0 give the key
                                // "a12_0videopercentage1.0".
                                String key = data.getAdId() + j + "_" + i + "videopercentage" + 1.0;
                                Logger.info("PopRewardVideo",
                                        "onVideoComplete:  videopercentage  " + key);
                                AdStatisticsManager.getInstance().sendUrlFull(trackers.get(i), false, key, copy);
                            }
                        }
                        // The entry is marked sent whatever the send results were, or even when it
                        // had no trackers, so it is never retried.
                        p.hasSendUrl = true;
                    }
                }
            }
        }
    }


    /**
     * Sends each complete-tracker URL under "complete_expose" + index + ad id, assigning a UUID ad
     * id first when it is empty. data is dereferenced without a null check. An "adinview" event
     * follows only when the first URL sends successfully and ad logging is enabled.
     */
    public static void reportCompleteTrackers(AdData data) {

        if (TextUtils.isEmpty(data.getAdId())) {
            data.setAdId(UUID.randomUUID().toString());
        }
        if (data.getCompleteTrackers() != null) {
            String uniqId;
            for (int i = 0; i < data.getCompleteTrackers().size(); i++) {
                uniqId = "complete_expose" + i + data.getAdId();
                if (AdStatisticsManager.getInstance().sendUrlWithKey(
                        data.getCompleteTrackers().get(i), uniqId)) {
                    if (BoAdManager.getAdConfig().enabled) {
                        Logger.debug("uniqId====" + uniqId);
                    }
                    if (i == 0 && BoLogFeature.isAdEnabled()) {
                        new AdStatistic.Builder("adinview")
                                .adId(data.getAdId())
                                .requestType(data.adPositionType)
                                .positionId(data.getAdPositionId())
                                .source("sdk_" + data.getSource())
                                .adStyle(data.getAdStyle())
                                .emptyExp("0")
                                .adt(data.getAdt())
                                .exposeUrls(data.getExpArrayString())
                                .title(data.getAdTitle())
                                .build().send();

                    }

                }
            }
        }

    }

    public static void exposeAdWithSource(Context context, AdData data, String source, boolean isDownload) {
        // Passing an empty title means an empty package name stays empty, leaving the SDK info
        // package as the only fallback.
        exposeAdWithTitle(context, data, source, isDownload, "");
    }

    /**
     * Optional click settings for handleClickParam. The defaults are no click event, position 0/0,
     * empty titles, no forced download and no forced web open.
     */
    public static class ClickParam{
        public ClickEventTracker.ClickEvent event = null;
        public int positionIndex = 0;
        public int subPositionIndex = 0;
        public String reportTitle = "";
        public String fallbackTitle = "";
        public boolean isDownload = false;
        public boolean forceWebOpen = false;
    }

    public static void handleFeedsClick( Context context, AdData data, boolean forceWebOpen) {
        // Reports under the feeds-list ref with an empty fallback title, so no AdReportStatistic
        // click event is emitted.
        clickAdWithOptions(context, data,0, 0,
                AbstractStatistic.Ref.feedsList.toString(), "", false, forceWebOpen);
    }

    public static void handleClickParam(Context context, AdData data, final ClickParam param) {
        // param is dereferenced directly and must not be null.
        clickAdWithEvent(context, data, param.positionIndex, param.subPositionIndex, param.reportTitle, param.fallbackTitle, param.isDownload,
                param.forceWebOpen, param.event);
    }

    public static void clickAd(Context context, AdData data) {
        handleFeedsClick(context, data, false);
    }

    public static void clickAdWithTitle(Context context, AdData data, String source, boolean isDownload, String title) {
        // source becomes the fallback title, so a non-empty source also triggers the
        // AdReportStatistic click event.
        clickAdWithFlags(context, data, 0, 0, AbstractStatistic.Ref.feedsList.toString(), source, isDownload);
    }

    public static void clickAdWithPosition(Context context, AdData data, int index, int subIndex, String refInstance) {
        clickAdWithFlags(context, data, index, subIndex, refInstance, "", false);
    }

    public static void clickAdWithFlags(Context context, AdData data, int index, int subIndex, String refInstance, String source, boolean isDownload) {
        clickAdWithOptions(context, data, index, subIndex, refInstance, source, isDownload, false);
    }

    public static void clickAdWithOptions(Context context, AdData data, int index, int subIndex, String refInstance, String source, boolean isDownload, boolean forceWebOpen) {
        // A null event leaves click tracker URLs unmodified.
        clickAdWithEvent(context, data, index, subIndex, refInstance, source, isDownload, forceWebOpen, null);
    }

    public static void clickAdWithEvent(Context context, final AdData data,
                                         int positionIndex, int posSubType,
                                         String reportTitle, String reportFallbackTitle,
                                         boolean isDownload,
                                         boolean forceWebOpen, ClickEventTracker.ClickEvent event) {
        // Runs these steps in order: deep link; title, package and download resolution; deep-link
        // reports; web page for style "1"; mini program; package open or activation for style "3";
        // then click trackers. data must not be null. The deep-link result decides which of the
        // middle branches run.
        boolean openDeepLinkSuccess = false;

        // The deep link is tried first, and only when app info carries a non-empty deeplink.
        if (data.getAppInfo() != null && !TextUtils.isEmpty(data.getAppInfo().getDeeplink())) {
            AppLink link = AdDataConverter.toAppLink(data);
            if (link != null) {
                openDeepLinkSuccess = DeepLink.get().linkApp(context, link);
            }
        }

        // Title priority is the ad title, then the fallback title, then the SDK info title, which
        // is also written back. For example, with an empty ad title, fallback "" and info title
        // "X", the result is "X" and the ad's title becomes "X".
        String adTitle = resolveTitle(data, reportFallbackTitle);
        Logger.debug(TAG + "===click====adTitle==" + adTitle);
        AdSdkInfo info = data.getAdSdkInfo();
        AdSdkInfo copy = null;
        if (info != null) {
            if (TextUtils.isEmpty(adTitle) && !TextUtils.isEmpty(info.getTitle())) {
                adTitle = info.getTitle();
                data.setAdTitle(adTitle);
            }
            if (TextUtils.isEmpty(data.getPkg()) && !TextUtils.isEmpty(info.getPkg())) {
                data.setPkg(info.getPkg());
            }
            // A caller's true wins and is stored into the SDK info, so the flag stays true there
            // for later calls. Otherwise the info's own flag is used.
            if (!isDownload) {
                isDownload = info.isDownload();
            } else {
                info.setDownload(true);
            }
            // The clone is tagged "static_type_click" for the click reports and stays null when
            // the ad has no SDK info.
            copy = info.clone();
            if (copy != null) {
                copy.setStaticType("static_type_click");
            }
        }

        if (openDeepLinkSuccess) {
            Logger.debug(TAG + "===deep link====report==" + adTitle);

            // Each deep-link URL is sent under "deeplinkOpen" + index + ad id. The "addeeplink"
            // event follows the first successful send and, unlike the click and expose events, is
            // not gated on ad logging.
            if (data.getAppInfo() != null && data.getAppInfo().getDpul() != null) {
                if (TextUtils.isEmpty(data.getAdId())) {
                    data.setAdId(UUID.randomUUID().toString());
                }

                for (int i = 0; i < data.getAppInfo().getDpul().size(); i++) {
                    String uniqId = "deeplinkOpen" + i + data.getAdId();

                    boolean isSuccess = AdStatisticsManager.getInstance().sendUrlFull(
                            data.getAppInfo().getDpul().get(i), false,
                            uniqId, copy);

                    if (isSuccess && i == 0) {
                        new AdStatistic.Builder("addeeplink")
                                .adId(data.getAdId())
                                .positionId(data.getAdPositionId())
                                .requestType(data.adPositionType)
                                .source("sdk_" + data.getSource())
                                .adStyle(data.getAdStyle())
                                .emptyExp("0")
                                .adt(data.getAdt())
                                .title(adTitle)
                                .pkg(data.getPkg())
                                .isDownload(isDownload ? "true" : "false")
                                .build().send();
                    }

                }
            }

        }

        // For style "1" ads whose deep link did not open, the click URL opens in WebAdActivity.
        if (!openDeepLinkSuccess && "1".equals(data.getAdStyle())) {
            if (!"sdk".equalsIgnoreCase(data.getType()) &&
                    !"minip".equalsIgnoreCase(data.getType())) { //小程序与sdk广告 不走打开h5
                Logger.debug(TAG + "===deep link==== h5 open ==" + adTitle);

                WebPageParams params = new WebPageParams();
                params.setClickUrl(data.getClickUrl());
                params.setAdId(data.getAdId());
                params.setForceWebOpen(forceWebOpen);
                // The ad wrapper reaches the web activity through this static field, set just
                // before start, so the activity sees whichever wrapper was stored last.
                WebAdActivity.sAdDataWrapper = new AdDataWrapper.Builder()
                        .setAdData(data)
                        .setClickEvent(event)
                        .setFrom(adTitle)
                        .setFlag(isDownload)
                        .build();
                WebAdActivity.start(context, params);
                Logger.debug(TAG + "===deep link==== h5 not  open == link is null");
            }

        }

        /**
         * 预设的小程序点击时，直接打开小程序
         */
        if ("minip".equals(data.getType()) && data.getMiniProgram() != null) {
            // This runs for any ad style and regardless of the deep-link outcome.
            AdRouter.openMiniProgram(context, 0, data);
        }


        // Style "3" non-sdk ads try to launch an installed app by package. The step is skipped
        // only when the type is "deeplink" and that deep link already opened.
        boolean appDLTypeDeepLink = "3".equals(data.getAdStyle());
        appDLTypeDeepLink = appDLTypeDeepLink && !"sdk".equalsIgnoreCase(data.getType());

        /**
         * 样式 3 的广告：点击时先尝试通过 pkg 打开应用，打开失败则走激活流程。
         */

        if (appDLTypeDeepLink && !("deeplink".equals(data.getType())
                && openDeepLinkSuccess)) {
            // Only an Activity context launches the package or starts activation. Other contexts
            // skip both.
            if ((context instanceof Activity)) {
                boolean isOpenPkgSuccess = false;
                if (data.getAppInfo() != null && !TextUtils.isEmpty(data.getAppInfo().getDeepLinkPkg())) {
                    isOpenPkgSuccess = PackageUtil.openApp(context, data.getAppInfo().getDeepLinkPkg());
                    if (isOpenPkgSuccess) {
                        Logger.info(TAG, "open pkg success");
                        // 打开应用成功，走 dlpul 地址
                        if (data.getAppInfo().getDlpul() != null) {
                            for (int i = 0; i < data.getAppInfo().getDlpul().size(); i++) {
                                if (TextUtils.isEmpty(data.getAdId())) {
                                    data.setAdId(UUID.randomUUID().toString());
                                }
                                String uniqId;

                                uniqId = "deeplinkpackageOpen" + i + data.getAdId();
                                // On a successful launch each download-link URL is sent under
                                // "deeplinkpackageOpen" + index + ad id, with no follow-up event.
                                AdStatisticsManager.getInstance().sendUrlFull(
                                        data.getAppInfo().getDlpul().get(i), false,
                                        uniqId, copy);


                            }
                        }


                    }
                }

                // Reached when no package is set or launching it failed. Activation still needs a
                // network click URL.
                if (!isOpenPkgSuccess) {
                    Logger.info(TAG, "open pkg failure ,download app");
                    if (Network.isWifi(context)) {
                        activateApp(context, data, false);
                    } else {
                        activateApp(context, data, false);
                    }
                }
            }
        }

        // Click trackers are sent whichever branch ran above, each under "click" + index + ad id,
        // for example "click0a1". A given click event is appended to every URL. The first
        // successful send, with ad logging on, emits "adclick".
        if (data.getClickTrackers() != null) {
            String uniqId;
            String trackUrl;

            for (int i = 0; i < data.getClickTrackers().size(); i++) {
                if (data != null) {
                    if (TextUtils.isEmpty(data.getAdId())) {
                        data.setAdId(UUID.randomUUID().toString());
                    }
                    uniqId = "click" + i + data.getAdId();
                    trackUrl = data.getClickTrackers().get(i);
                    if (event != null) {
                        trackUrl = ClickEventTracker.ClickEvent.appendEvent(trackUrl, event);
                    }

                    if (AdStatisticsManager.getInstance().sendUrlFull(trackUrl,
                            false, uniqId, copy)) {

                        if (BoAdManager.getAdConfig().enabled) {
                            Logger.debug("uniqId====" + uniqId);
                        }
                        if (i == 0 && BoLogFeature.isAdEnabled()) {
                            new AdStatistic.Builder("adclick")
                                    .adId(data.getAdId())
                                    .positionId(data.getAdPositionId())
                                    .requestType(data.adPositionType)
                                    .source("sdk_" + data.getSource())
                                    .adStyle(data.getAdStyle())
                                    .emptyExp("0")
                                    .adt(data.getAdt())
                                    .clickUrls(data.getClickArrayString())
                                    .title(adTitle)
                                    .pkg(data.getPkg())
                                    .isDownload(isDownload ? "true" : "false")
                                    .build().send();
                            Logger.debug(TAG + "===click=-----=from==" + data.getShowFrom());
                            Logger.debug(TAG + "===click=-----=source==" + data.getSource());
                            Logger.debug(TAG + "===click=-----=title==" + reportFallbackTitle);
                            Logger.debug(TAG + "===click=-----=title---==" + data.getAdTitle());
                            Logger.debug(TAG + "===click=-----=pkg---==" + data.getPkg());


                            // The extra report is sent only when the caller supplied a fallback
                            // title. The feeds overloads pass "", so they emit only the "adclick"
                            // event.
                            if (!TextUtils.isEmpty(reportFallbackTitle)) {
                                new AdReportStatistic.Builder("adclick")
                                        .withAdId(data.getAdId())
                                        .withAdPosId(data.getAdPositionId())
                                        .withAdPosType(data.adPositionType)
                                        .withFrom("sdk_" + data.getSource())
                                        .withAdStyle(data.getAdStyle())
                                        .withEmptyExp("0")
                                        .withAdDisplayType(data.getAdt())
                                        .withClickUrl(data.getClickArrayString())
                                        .withTitle(adTitle)
                                        .withPkg(data.getPkg())
                                        .withIsDownload(isDownload ? "true" : "false")
                                        .build().send();

                            }
                        }
                    }
                }
            }

        }

    }


    public static void exposeAdWithTitle(Context context, AdData data, String source, boolean isDownload, String title) {
        // Assigns a UUID ad id when it is empty and fills the title and package from the
        // arguments, then the SDK info. The download flag is resolved as in clicks. Each
        // impression URL is then sent under "expose" + index + ad id, with the SDK info itself
        // rather than a tagged clone.
        if (TextUtils.isEmpty(data.getAdId())) {
            data.setAdId(UUID.randomUUID().toString());
        }
        String uniqId;
        String adTitle = resolveTitle(data, source);
        if (BoAdManager.getAdConfig().enabled){
            Logger.debug(TAG + "===exposure==adTitle==" + adTitle);
        }
        // The title argument serves only as the package-name fallback. If it is also empty the
        // package stays empty, and the SDK info package can still fill it.
        if (TextUtils.isEmpty(data.getPkg())) {
            data.setPkg(title);
        }

        
        AdSdkInfo info = data.getAdSdkInfo();
        if (info != null) {
            if (TextUtils.isEmpty(adTitle) && !TextUtils.isEmpty(info.getTitle())) {
                adTitle = info.getTitle();
                data.setAdTitle(adTitle);
            }

            if (TextUtils.isEmpty(data.getPkg()) && !TextUtils.isEmpty(info.getPkg())) {
                data.setPkg(info.getPkg());
            }
            if (!isDownload) {
                isDownload = info.isDownload();
            } else {
                info.setDownload(true);
            }
        }

        if (data.getImpressionTrackers() != null) {
            for (int i = 0; i < data.getImpressionTrackers().size(); i++) {
                uniqId = "expose" + i + data.getAdId();
                if (AdStatisticsManager.getInstance().sendUrlFull(
                        data.getImpressionTrackers().get(i), false,
                        uniqId, info)) {
                    if (BoAdManager.getAdConfig().enabled) {
                        Logger.debug("uniqId====" + uniqId);
                    }
                    if (i == 0 && BoLogFeature.isAdEnabled()) {
                        new AdStatistic.Builder("adinview")
                                .adId(data.getAdId())
                                .requestType(data.adPositionType)
                                .positionId(data.getAdPositionId())
                                .source("sdk_" + data.getSource())
                                .adStyle(data.getAdStyle())
                                .emptyExp("0")
                                .adt(data.getAdt())
                                .exposeUrls(data.getExpArrayString())
                                .title(adTitle)
                                .pkg(data.getPkg())
                                .isDownload(isDownload ? "true" : "false")
                                .build().send();

                        if (BoAdManager.getAdConfig().enabled) {
                            Logger.debug(TAG + "===exposure==from==" + data.getShowFrom());
                            Logger.debug(TAG + "===exposure==source==" + data.getSource());
                            Logger.debug(TAG + "===exposure==title==" + source);
                            Logger.debug(TAG + "===exposure==title---==" + data.getAdTitle());
                            Logger.debug(TAG + "===exposure==pkg---==" + data.getPkg());
                        }

                        // The AdReportStatistic exposure event is sent only when a non-empty
                        // source was given.
                        if (!TextUtils.isEmpty(source)) {
                            new AdReportStatistic.Builder("adinview")
                                    .withAdId(data.getAdId())
                                    .withAdPosType(data.adPositionType)
                                    .withAdPosId(data.getAdPositionId())
                                    .withFrom("sdk_" + data.getSource())
                                    .withAdStyle(data.getAdStyle())
                                    .withEmptyExp("0")
                                    .withAdDisplayType(data.getAdt())
                                    .withExpUrl(data.getExpArrayString())
                                    .withTitle(adTitle)
                                    .withPkg(data.getPkg())
                                    .withIsDownload(isDownload ? "true" : "false")
                                    .build().send();

                        }
                    }
                }
            }
        }

    }



    /**
     * Returns the ad title when it is non-empty, otherwise the given source, which may itself be
     * empty or null. A null data also yields the source.
     */
    public static String resolveTitle(AdData data, String source) {
        if (data != null && !TextUtils.isEmpty(data.getAdTitle())) {
            return data.getAdTitle();
        } else {
            return source;
        }
    }
}

/*
 * Reports tracking events for feed ads and runs their click and download actions. Each tracking
 * URL list goes through AdStatisticsManager under the key prefix + index + ad id, so each URL is
 * sent once per ad. An internal AdStatistic event is logged only when index 0 is newly sent. An
 * empty ad id is replaced with a random UUID stored on the ad info, which keeps keys stable across
 * calls. handleAdClick picks deeplink, web page or download, and onDownloadFinish installs the APK
 * and waits for the install callback.
 */
package com.ad.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.ad.BoAdManager;
import com.ad.BoLogFeature;
import com.ad.common.AdSdkVendor;
import com.ad.common.AdStyle;
import com.ad.common.RequestType;
import com.ad.common.WebPageParams;
import com.ad.install.ApkInstallManager;
import com.ad.install.ApkInstallReceiver;
import com.ad.model.bean.ad.ApiAdDataInterface;
import com.ad.model.bean.feeds.FeedsListItemExtInfo;
import com.ad.web.WebAdActivity;
import com.base.clog.Logger;
import com.base.common.tools.assist.Network;
import com.base.common.tools.file.FileUtil;
import com.base.common.tools.system.PackageUtil;
import com.base.common.tools.system.ToastManager;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.HttpCacheUtil;
import com.download.DownloadService;
import com.download.bean.DownloadData;
import com.liulishuo.download.ad.AppActiveService;

import java.util.UUID;

public class ApiAdDataUtil {

    public static final String logTag = "ApiAdDataUtil";

    /**
     * requestType must not be null, because its value() is read when the event is logged.
     */
    public static void reportExpose(FeedsListItemExtInfo curExtInfo, String adParam, RequestType requestType, String adPositionId) {
        if (curExtInfo == null || curExtInfo.getExp() == null) {
            return;
        }

        for (int i = 0; i < curExtInfo.getExp().size(); i++) {
            // An ad counts as an API ad when it has no adParam and no SDK vendor. Such ads send no
            // exposure URLs while the ad config is disabled; the check does not depend on i, so
            // then no URL goes out.
            if (TextUtils.isEmpty(adParam) && (curExtInfo.getAdSdkVendor() == null || curExtInfo.getAdSdkVendor() == AdSdkVendor.NONE)) {//API广告
                if (!BoAdManager.getAdConfig().enabled) {//禁用广告
                    continue;
                }
            }

            // Setting the id on curExtInfo means later calls build the same keys, so exposures are
            // not repeated.
            if (TextUtils.isEmpty(curExtInfo.getAdid())) {
                curExtInfo.setAdid(UUID.randomUUID().toString());
            }

            // For example, i = 1 and ad id "abc" give the key "expose1abc".
            String expose = "expose" + i + curExtInfo.getAdid();
            boolean shouldReport = AdStatisticsManager.getInstance().sendUrlWithKey(curExtInfo.getExp().get(i), expose);
            // Only the first URL's first successful send logs "adinview", which gives one internal
            // event per ad no matter how many exposure URLs it has.
            if (shouldReport && i == 0) {
                if (BoLogFeature.isAdEnabled()) {
                    new AdStatistic.Builder("adinview")
                            .adId(curExtInfo.getAdid())
                            .positionId(adPositionId)
                            .requestType(requestType.value())
                            .source(curExtInfo.getSource())
                            .adStyle(curExtInfo.getAdStyle())
                            .apiAd(TextUtils.isEmpty(adParam) && (curExtInfo.getAdSdkVendor() == null || curExtInfo.getAdSdkVendor() == AdSdkVendor.NONE) ? "1" : "0")
                            .adt(curExtInfo.getAdt())
                            .exposeUrls(curExtInfo.getExpArrayString())
                            .title(adParam)
                            .build().send();
                }
            }
        }
    }


    /**
     * Tries the deeplink first. If it opens, deeplink-open URLs are reported; if not, the ad's
     * style picks a web page or an APK download. Click URLs are reported afterwards in every case
     * except for sources handled elsewhere.
     */
    public static void handleAdClick(FeedsListItemExtInfo curExtInfo, ApiAdDataInterface apiAdDataInterface, final Context context, final String adPositionId) {
        boolean isDeeplinkOpenSuccess = false;
        if (curExtInfo.getAppInfo() != null && !TextUtils.isEmpty(curExtInfo.getAppInfo().getDeepLink())) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(curExtInfo.getAppInfo().getDeepLink()));
                // A failure to start the activity, for example no app handling the URI, is caught
                // and leaves isDeeplinkOpenSuccess false, so the fallbacks below run.
                context.startActivity(intent);
                isDeeplinkOpenSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isDeeplinkOpenSuccess) {
            if (curExtInfo.getAppInfo() != null && curExtInfo.getAppInfo().getDpul() != null) {
                if (TextUtils.isEmpty(curExtInfo.getAdid())) {
                    curExtInfo.setAdid(UUID.randomUUID().toString());
                }

                for (int i = 0; i < curExtInfo.getAppInfo().getDpul().size(); i++) {
                    String deeplinkOpen = "deeplinkOpen" + i + curExtInfo.getAdid();
                    boolean shouldReport = AdStatisticsManager.getInstance().sendUrlWithKey(curExtInfo.getAppInfo().getDpul().get(i), deeplinkOpen);
                    // Unlike the exposure and click events, "addeeplink" is logged without
                    // checking BoLogFeature.isAdEnabled().
                    if (shouldReport && i == 0) {
                        new AdStatistic.Builder("addeeplink")
                                .adId(curExtInfo.getAdid())
                                .positionId(adPositionId)
                                .requestType(apiAdDataInterface.getAdRequestType() != null ? apiAdDataInterface.getAdRequestType().value() : "")
                                .source(curExtInfo.getSource())
                                .adStyle(curExtInfo.getAdStyle())
                                .adt(curExtInfo.getAdt())
                                .exposeUrls(curExtInfo.getExpArrayString())
                                .title(curExtInfo.getTitle())
                                .build().send();
                    }
                }
            }
        }

        // Web landing pages open in WebAdActivity, not full screen, only for the WEB style with a
        // non-empty ldp. Mini-program ads are excluded from this branch.
        if (!isDeeplinkOpenSuccess && !AdStyle.MINIPROGRAM.value().equals(curExtInfo.getAdStyle())) {
            if (AdStyle.WEB.value().equals(curExtInfo.getAdStyle()) && !TextUtils.isEmpty(curExtInfo.getLdp())) {
                "1".equals(curExtInfo.getWebViewStyle());

                WebPageParams webPageParams = new WebPageParams();
                webPageParams.setUrl(curExtInfo.getLdp());
                webPageParams.setAdId(curExtInfo.getAdid());
                webPageParams.setFullScreen(false);
                WebAdActivity.start(context, webPageParams);
            }
        }

        // 处理点击下载广告
        if (!isDeeplinkOpenSuccess && AdStyle.DOWNLOAD.value().equals(curExtInfo.getAdStyle()) && !TextUtils.isEmpty(curExtInfo.getLdp())) {
            // 检查是否已经安装
            if (curExtInfo.getAppInfo() != null && !TextUtils.isEmpty(curExtInfo.getAppInfo().getPkgName())) {
                PackageUtil.isAppInstalled(context, curExtInfo.getAppInfo().getPkgName());
            }

            // Downloads start only from an Activity context; other contexts get no download.
            if (context instanceof Activity) {
                // Off Wi-Fi the download still starts; the user only gets a toast with the
                // expected data use first.
                if (Network.isWifi(context)) { // 验证是否处于wifi网络状态
                    // 开始激活上报
                    startAppActive(context, apiAdDataInterface, curExtInfo, false);
                } else {
                    String toastSizeStr = "一定";
                    if (curExtInfo.getAppInfo() != null) {
                        long size = 0;
                        try {
                            // A missing or non-numeric size leaves size at 0, and the toast then
                            // keeps its generic wording instead of a formatted byte count.
                            size = Long.parseLong(curExtInfo.getAppInfo().getSize());
                        } catch (Exception e) {
                        }

                        if (size > 0) {
                            toastSizeStr = FileUtil.formatFileSize(size);
                        }
                    }

                    ToastManager.showToast(context, "您现在处于非WiFi环境下，下载将消耗" + toastSizeStr + "流量");
                    // 进行激活上报
                    startAppActive(context, apiAdDataInterface, curExtInfo, false);
                }
            }
        }

        // 上报广告点击
        if (curExtInfo.getClick() != null) {
            // Click URLs are reported whether or not the deeplink opened.
            for (int i = 0; i < curExtInfo.getClick().size(); i++) {
                // 百度和apiydt来源不在此上报点击
                if (curExtInfo == null || "百度".equals(curExtInfo.getSource()) || "apiydt".equals(curExtInfo.getSource())) {
                    continue;
                }

                if (TextUtils.isEmpty(curExtInfo.getAdid())) {
                    curExtInfo.setAdid(UUID.randomUUID().toString());
                }

                // Uses the same "click" prefix as reportBaiduClick, so both methods share one key
                // space per ad.
                String clickUrl = "click" + i + curExtInfo.getAdid();
                boolean shouldReport = AdStatisticsManager.getInstance().sendUrlWithKey(curExtInfo.getClick().get(i), clickUrl);
                if (shouldReport && i == 0) {
                    if (BoLogFeature.isAdEnabled()) {
                        new AdStatistic.Builder("adclick")
                                .adId(curExtInfo.getAdid())
                                .positionId(adPositionId)
                                .requestType(apiAdDataInterface.getAdRequestType() != null ? apiAdDataInterface.getAdRequestType().value() : "")
                                .source(curExtInfo.getSource())
                                .adStyle(curExtInfo.getAdStyle())
                                .apiAd("0")
                                .adt(curExtInfo.getAdt())
                                .clickUrls(curExtInfo.getClickArrayString())
                                .title(apiAdDataInterface.getTitle())
                                .build().send();
                    }
                }
            }
        }

    }

    /**
     * Only the context and the ad info, converted to AdData, reach the download flow; the other
     * arguments are not read.
     */
    public static void startAppActive(Context context, ApiAdDataInterface apiAdDataInterface, FeedsListItemExtInfo feedsListItemExtInfo, boolean isSf) {
        AppActiveService.runDownloadFlow(context, feedsListItemExtInfo.toAdData());
    }

    /**
     * API百度广告专用点击上报
     */
    public static void reportBaiduClick(FeedsListItemExtInfo curExtInfo, ApiAdDataInterface apiAdDataInterface, Context context, MotionEvent start, MotionEvent end, View view, String adPositionId) {
        // 点击上报
        if (curExtInfo != null && "apiydt".equals(curExtInfo.getSource())) {
            // "apiydt" ads are never reported here, even though they have click URLs.
            return;
        }

        if (curExtInfo == null || curExtInfo.getClick() == null) {
            return;
        }
        // start and end must be non-null whenever the source is Baidu and click URLs exist.
        for (int i = 0; i < curExtInfo.getClick().size(); i++) {
            // 仅上报百度来源的点击
            if (curExtInfo == null || !"百度".equals(curExtInfo.getSource())) {
                continue;
            }
            String click_l = curExtInfo.getClick().get(i);
            // Raw screen coordinates are cast to int, which truncates. A press at (120.7, 300.2)
            // and release at (121.4, 301.9) give touch_x "120", touch_y "300", release_x "121",
            // release_y "301".
            String tc = "&tc={\"touch_x\":\"" + (int) start.getRawX() + "\",\"touch_y\":\""
                    + (int) start.getRawY() + "\",\"release_x\":\""
                    + (int) end.getRawX() + "\",\"release_y\":\""
                    + (int) end.getRawY() + "\"}";
            click_l += tc;
            if (TextUtils.isEmpty(curExtInfo.getAdid())) {
                curExtInfo.setAdid(UUID.randomUUID().toString());
            }

            // The key leaves out the coordinates, so a second tap on the same ad does not resend,
            // even with different positions.
            String adclick = "click" + i + curExtInfo.getAdid();
            boolean shouldD = AdStatisticsManager.getInstance().sendUrlWithKey(click_l, adclick);
            if (shouldD && i == 0) {
                if (BoLogFeature.isAdEnabled()) {
                    new AdStatistic.Builder("adclick")
                            .adId(curExtInfo.getAdid())
                            .positionId(adPositionId)
                            .requestType(RequestType.FEEDS_SMALL.value())
                            .source(curExtInfo.getSource())
                            .adStyle(curExtInfo.getAdStyle())
                            .apiAd("0")
                            .adt(curExtInfo.getAdt())
                            .clickUrls(curExtInfo.getClickArrayString(tc))
                            .title(apiAdDataInterface.getTitle())
                            .build().send();
                }
            }
        }
    }

    /**
     * 判断广告样式是否可用
     */
    public static boolean isSdkStyleValid(FeedsListItemExtInfo extInfo) {
        // GDT ads are valid only with the NATIVE style, ignoring case. Toutiao ads are invalid
        // only with the TEMPLATE style. A null extInfo or any other vendor is always valid.
        if (extInfo != null && AdSdkVendor.GDT == extInfo.getAdSdkVendor()) {
            if ("NATIVE".equalsIgnoreCase(extInfo.getSdkStyle())) {
                return true;
            } else {
                return false;
            }
        } else if (extInfo != null && AdSdkVendor.TOUTIAO == extInfo.getAdSdkVendor()) {
            if ("TEMPLATE".equalsIgnoreCase(extInfo.getSdkStyle())) {
                return false;
            }
        }

        return true;
    }


    /**
     * itemInterface.getAdRequestType() must be non-null, because both events below read its
     * value() without a check.
     */
    public static void onDownloadFinish(DownloadData item, Context context, final ApiAdDataInterface itemInterface, final FeedsListItemExtInfo curextInfo) {
        // Installation starts with the application context before any reporting.
        DownloadService.install(item, BoAdManager.getApplication());
        if (curextInfo.getAppInfo() != null && curextInfo.getAppInfo().getDful() != null) {
            for (int i = 0; i < curextInfo.getAppInfo().getDful().size(); i++) {
                if (TextUtils.isEmpty(curextInfo.getAdid())) {
                    curextInfo.setAdid(UUID.randomUUID().toString());
                }

                String adid = "downloadfinish" + i + curextInfo.getAdid();
                // "downloadfinish" keys mean a finished download of the same ad is reported only
                // once.
                boolean isSF = AdStatisticsManager.getInstance().sendUrlWithKey(curextInfo.getAppInfo().getDful().get(i), adid);
                if (isSF && i == 0) {
                    new AdStatistic.Builder("addownload")
                            .adId(curextInfo.getAdid())
                            .requestType(itemInterface.getAdRequestType().value())
                            .source(curextInfo.getSource())
                            .adStyle(curextInfo.getAdStyle())
                            .adt(curextInfo.getAdt())
                            .status("finish")
                            .trackUrls(AbstractStatistic.listToString(curextInfo.getAppInfo().getDful()))
                            .title(itemInterface.getTitle())
                            .build().send();
                }
            }
        }

        // The package name comes from the downloaded APK at filePath/fileName. It is captured for
        // the listener, which compares it with the package named in each install callback.
        final String packageName = PackageUtil.getApkPackageName(context, item.getFilePath() + "/" + item.getFileName());
        Logger.log(logTag, "start install package " + packageName);
        ApkInstallReceiver.register(context);
        ApkInstallManager.getInstance().addListener(new ApkInstallManager.AppInstallStateListener() {
            @Override
            public void onInstallStateChanged(final String pkgName, boolean isSuccess) {
                // The match is a substring test on the reported package name. Failed installs and
                // empty names are ignored, and the listener stays registered.
                if (isSuccess && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(pkgName) && pkgName.contains(packageName)) {

                    if (curextInfo.getAppInfo() != null && curextInfo.getAppInfo().getSful() != null) {
                        for (int i = 0; i < curextInfo.getAppInfo().getSful().size(); i++) {
                            if (TextUtils.isEmpty(curextInfo.getAdid())) {
                                curextInfo.setAdid(UUID.randomUUID().toString());
                            }

                            String adid = "installfinish" + i + curextInfo.getAdid();
                            boolean isSF = AdStatisticsManager.getInstance().sendUrlWithKey(curextInfo.getAppInfo().getSful().get(i), adid);
                            if (isSF && i == 0) {
                                new AdStatistic.Builder("addownload")
                                        .adId(curextInfo.getAdid())
                                        .requestType(itemInterface.getAdRequestType().value())
                                        .source(curextInfo.getSource())
                                        .adStyle(curextInfo.getAdStyle())
                                        .adt(curextInfo.getAdt())
                                        .status("install")
                                        .trackUrls(AbstractStatistic.listToString(curextInfo.getAppInfo().getSful()))
                                        .title(itemInterface.getTitle())
                                        .build().send();
                            }
                        }
                    }

                    // Removing the listener only after a match means a later install of the same
                    // package does not report again.
                    reportCoinAward(null, itemInterface.getCoinToken(), curextInfo.getAdid(), itemInterface.getCoin(), false);
                    ApkInstallManager.getInstance().removeListener(this);
                }
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        });

    }

    // region 广告点击计费上报相关信息
    public static void reportAdClick(Context context, String url, String action, String adid, double coin, String coinToken, boolean isCoinPlus, RequestType requestType, String adSource) {
        // The coin report runs whether or not ad logging is enabled; only the "adclick" event
        // depends on BoLogFeature.
        reportCoinAward(context, coinToken, adid, coin, isCoinPlus);
        if (BoLogFeature.isAdEnabled()) {
            new AdStatistic.Builder("adclick")
                    .requestType(requestType != null ? requestType.value() : "unkown")
                    .source("sdk_" + adSource)
                    .title(action)
                    .adId(adid)
                    .url(url)
                    .build().send();
        }
    }

    public static void reportCoinAward(Context context, String coinToken, String adid, double coin, Boolean isCoinPlus) {
        // Does nothing when coin is zero or negative.
        if (coin > 0) {
            HttpCacheUtil.isCached(adid);
        }
    }

    // endregion

}

/*
 * Sends tracking for an app-download ad across download start and finish, install start and
 * finish, activation, deep-link open and click. Each entry point is a static method taking the
 * ad's AdData, and every one except reportClick first sends a state event through reportState.
 * Each then walks the matching URL list, mostly from AppInfo, and sends every URL with a key built
 * from an event prefix, the list index and the ad id. When the ad id is missing, it is created as
 * a random UUID and written back into AdData, so later reports for the same ad reuse it. The
 * deep-link and click reports also send one summary statistic, tied to the first URL, and only
 * reportClick uses its Context.
 */
package com.ad.stats;

import android.content.Context;
import android.text.TextUtils;

import com.ad.BoAdManager;
import com.ad.BoLogFeature;
import com.ad.boring.BoringAdDataUtil;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.ad.stats.state.StateConstant;
import com.base.clog.Logger;
import com.base.statistic.stats_own.AdReportStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.StateStatistic;

import java.util.UUID;

/**
 * 描述:下载APP曝光上报类
 */

public class DownloadAppExposure {

    /**
     * The class is static-only: this constructor exists only to throw, so any call to it fails
     * with AssertionError.
     */
    public DownloadAppExposure() {
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * 安装激活
     */
    public static void reportInstallActive(Context context, AdData adData) {
        // The state event goes out before the null check, so a null adData still produces a
        // STATE_TYPE_INSTALL_ACTIVE event, just without tags.
        reportState(StateConstant.STATE_TYPE_INSTALL_ACTIVE, adData);
        if (adData != null) {
            AppInfo appInfo = adData.getAppInfo();
            if (appInfo != null && appInfo.getSuul() != null) {
                for (int i = 0; i < appInfo.getSuul().size(); i++) {
                    // The id is filled inside the loop, so it is generated only when the list has
                    // at least one URL; after the first pass it is non-empty and left alone.
                    if (TextUtils.isEmpty(adData.getAdId())) {
                        adData.setAdId(UUID.randomUUID().toString());
                    }
                    // Key example: index 1 and ad id "abc" give "installactive1abc"; the prefix
                    // keeps keys of different events apart for the same index and id.
                    String adId = "installactive" + i + adData.getAdId();
                    AdStatisticsManager.getInstance().sendUrlWithKey(appInfo.getSuul().get(i), adId);
                }
            }
        }
    }

    /**
     * 打开DeepLink
     */
    public static void reportDeepLink(Context context, AdData adData) {
        reportState(StateConstant.STATE_TYPE_DEEP_LINK, adData);
        if (adData != null && adData.getAppInfo() != null && adData.getAppInfo().getDpul() != null) {
            // Here the id is assigned before the loop, so it is set whenever the deep-link list
            // exists, even when that list is empty.
            if (TextUtils.isEmpty(adData.getAdId())) {
                adData.setAdId(UUID.randomUUID().toString());
            }
            AdSdkInfo adSdkInfo = adData.getAdSdkInfo();
            String title = adData.getAdTitle();
            // AdSdkInfo is read without a null check, so a deep-link report needs it set; the
            // title for the summary event comes from adData.getAdTitle(), not from the SDK info.
            boolean isDownload = adSdkInfo.isDownload();
            for (int i = 0; i < adData.getAppInfo().getDpul().size(); i++) {
                String adId = "deeplinkOpen" + i + adData.getAdId();
                // sendUrlFull returns a boolean per URL, and only that result decides whether
                // anything more is sent for this index.
                boolean isShow = AdStatisticsManager.getInstance().sendUrlFull(adData.getAppInfo()
                                .getDpul().get(i), false, adId, adSdkInfo);
                // The "addeeplink" summary is tied to index 0 alone: it goes out once when the
                // first URL's send returns true, and never when only later URLs return true.
                if (isShow) {
                    // 只上报一条就好
                    if (i == 0) {
                        new AdStatistic.Builder("addeeplink")
                                .adId(adData.getAdId())
                                .positionId(adData.getAdPositionId())
                                .requestType(adData.adPositionType)
                                .source("sdk_" + adData.getSource())
                                .adStyle(adData.getAdStyle())
                                .emptyExp("0")
                                .adt(adData.getAdt())
                                .title(title)
                                .pkg(adData.getPkg())
                                .isDownload(isDownload ? "true" : "false")
                                .build()
                                .send();
                    }
                }
            }
        }
    }

    /**
     * 点击上报
     */
    public static void reportClick(Context context, AdData adData) {
        if (adData != null) {
            AdSdkInfo adSdkInfo = adData.getAdSdkInfo();
            // exposeAd runs before the check on click trackers, so it is called for every non-null
            // adData, even one without trackers.
            BoringAdDataUtil.exposeAd(context, adData);
            if (adData.getClickTrackers() != null) {
                if (TextUtils.isEmpty(adData.getAdId())) {
                    adData.setAdId(UUID.randomUUID().toString());
                }
                for (int i = 0; i < adData.getClickTrackers().size(); i++) {
                    String adId = "click" + i + adData.getAdId();
                    String url = adData.getClickTrackers().get(i);
                    // Each tracker gets key "click" + index + id, for example "click0abc" for the
                    // first one.
                    boolean isShow = AdStatisticsManager.getInstance().sendUrlFull(url, false, adId, adSdkInfo);
                    if (isShow) {
                        // The key is logged only under the ad config's enabled flag, which is
                        // separate from the BoLogFeature check below.
                        if (BoAdManager.getAdConfig().enabled) {
                            Logger.log("uniqId====" + adId);
                        }

                        // 只上报一条就好
                        if (i == 0) {
                            // Both summary click events need the first tracker's send to return
                            // true and BoLogFeature.isAdEnabled(); if either is false, no summary
                            // is sent.
                            if (BoLogFeature.isAdEnabled()) {
                                AdStatistic.Builder builder = new AdStatistic.Builder("adclick")
                                        .adId(adData.getAdId())
                                        .positionId(adData.getAdPositionId())
                                        .requestType(adData.adPositionType)
                                        .source("sdk_" + adData.getSource())
                                        .adStyle(adData.getAdStyle())
                                        .emptyExp("0")
                                        .adt(adData.getAdt())
                                        .clickUrls(adData.getClickArrayString())
                                        .title(adSdkInfo.getTitle())
                                        .pkg(adData.getPkg())
                                        .isDownload(adSdkInfo.isDownload() ? "true" : "false");
                                builder.build()
                                        .send();

                                // 自有统计上报
                                if (!TextUtils.isEmpty(adSdkInfo.getTitle())) {
                                    new AdReportStatistic.Builder("adclick")
                                            .withAdId(adData.getAdId())
                                            .withAdPosId(adData.getAdPositionId())
                                            .withAdPosType(adData.adPositionType)
                                            .withFrom("sdk_" + adData.getSource())
                                            .withAdStyle(adData.getAdStyle())
                                            .withEmptyExp("0")
                                            .withAdDisplayType(adData.getAdt())
                                            .withClickUrl(adData.getClickArrayString())
                                            .withTitle(adSdkInfo.getTitle())
                                            .withPkg(adData.getPkg())
                                            .withIsDownload(adSdkInfo.isDownload() ? "true" : "false")
                                            .build().send();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 下载完成
     */
    public static void reportDownloadFinished(Context context, AdData adData) {
        // Same pattern as install activation, using the getDful list and the prefix
        // "downloadfinish".
        reportState(StateConstant.STATE_TYPE_DOWNLOAD_FINISHED, adData);
        if (adData != null && adData.getAppInfo() != null && adData.getAppInfo().getDful() != null) {
            for (int i = 0; i < adData.getAppInfo().getDful().size(); i++) {
                if (TextUtils.isEmpty(adData.getAdId())) {
                    adData.setAdId(UUID.randomUUID().toString());
                }
                String adId = "downloadfinish" + i + adData.getAdId();
                AdStatisticsManager.getInstance().sendUrlWithKey(adData.getAppInfo()
                        .getDful().get(i), adId);
            }
        }
    }

    /**
     * 开始下载
     */
    public static void reportDownloadStart(Context context, AdData adData) {
        // Same pattern, using the getDsul list and the prefix "downloadstart".
        reportState(StateConstant.STATE_TYPE_DOWNLOAD_START, adData);
        if (adData != null && adData.getAppInfo() != null && adData.getAppInfo().getDsul() != null) {
            for (int i = 0; i < adData.getAppInfo().getDsul().size(); i++) {
                if (TextUtils.isEmpty(adData.getAdId())) {
                    adData.setAdId(UUID.randomUUID().toString());
                }
                String adId = "downloadstart" + i + adData.getAdId();
                AdStatisticsManager.getInstance().sendUrlWithKey(adData.getAppInfo()
                        .getDsul().get(i), adId);
            }
        }
    }

    /**
     * 开始安装
     */
    public static void reportInstallStart(Context context, AdData adData) {
        // Same pattern, using the getSsul list and the prefix "installstart".
        reportState(StateConstant.STATE_TYPE_INSTALL_START, adData);
        if (adData != null) {
            AppInfo appInfo = adData.getAppInfo();
            if (appInfo != null && appInfo.getSsul() != null) {
                for (int i = 0; i < appInfo.getSsul().size(); i++) {
                    if (TextUtils.isEmpty(adData.getAdId())) {
                        adData.setAdId(UUID.randomUUID().toString());
                    }
                    String adId = "installstart" + i + adData.getAdId();
                    AdStatisticsManager.getInstance().sendUrlWithKey(appInfo.getSsul().get(i), adId);
                }
            }
        }
    }

    /**
     * 完成安装
     */
    public static void reportInstallFinished(Context context, AdData adData) {
        // Same pattern, using the getSful list and the prefix "installfinish".
        reportState(StateConstant.STATE_TYPE_INSTALL_FINISHED, adData);
        if (adData != null) {
            AppInfo appInfo = adData.getAppInfo();
            if (appInfo != null && appInfo.getSful() != null) {
                for (int i = 0; i < appInfo.getSful().size(); i++) {
                    if (TextUtils.isEmpty(adData.getAdId())) {
                        adData.setAdId(UUID.randomUUID().toString());
                    }
                    String adId = "installfinish" + i + adData.getAdId();
                    AdStatisticsManager.getInstance().sendUrlWithKey(appInfo.getSful().get(i), adId);
                }
            }
        }
    }

    /**
     * Sends one StateStatistic of the given type, and only when BoLogFeature.isDownloadEnabled()
     * is true; otherwise the call does nothing. With null adData the event carries only its type,
     * and with null AppInfo it has tags but no package-name tag.
     */
    public static void reportState(String type, AdData adData) {
        if (BoLogFeature.isDownloadEnabled()) {
            StateStatistic.Builder builder = new StateStatistic.Builder().setSType(type);
            if (adData != null) {
                if (adData.getAppInfo() != null) {
                    builder.setTag(adData.getAppInfo().getPkgName());
                }
                builder.setTags(AdInfoFormatter.format(adData));
            }
            builder.build().send();
        }
    }
}

/*
 * The entry points of the ad-app flow. runDownloadFlow starts the download-and-install steps.
 * canActivate reports whether an installed app's ad was saved by this flow. checkActivable reports
 * whether a finished download can be installed right away. The package name used for each lookup
 * comes from AppDownloadUtils.getPkgName.
 */
package com.liulishuo.download.ad;

import android.content.Context;

import com.ad.model.bean.ad.boring.AdData;
import com.download.DownloadService;
import com.download.bean.DownloadData;
import com.liulishuo.download.ad.bean.DownloadedApkExtraInfo;

/**
 * 应用下载、安装与激活的入口，流程见 {@link StepRunnable}
 */
public class AppActiveService {

    /**
     * 执行广告应用的下载安装流程：广告的 AdSdkInfo 在此建立，点击上报随之带上它（下载本身在后台）
     */
    public static void runDownloadFlow(Context context, AdData adData) {
        // Calls run directly instead of starting a thread, so StepRunnable's first steps execute
        // on the caller's thread.
        new StepRunnable(context, adData).run();
    }

    /**
     * 已安装但未标记的应用，若是本流程下载的则可激活
     */
    public static boolean canActivate(Context context, AdData adData) {
        // Returns true only when ad data was saved for the resolved package name. Whether the app
        // is actually installed is not checked here.
        return IoUtils.loadAdData(context, AppDownloadUtils.getPkgName(adData)) != null;
    }

    /**
     * 安装包已下载完且在有效期内，可直接安装
     */
    public static boolean checkActivable(Context context, AdData adData, DownloadData downloadData) {
        // The file check comes first, so a missing file returns false without reading
        // appExtraInfo.json.
        if (!DownloadService.isDownloaded(downloadData, context)) {
            return false;
        }
        DownloadedApkExtraInfo info = AppDownloadUtils.loadExtraInfo(context, AppDownloadUtils.getPkgName(adData));
        return info != null && info.isValidApk();
    }
}

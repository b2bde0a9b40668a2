/*
 * Manages the per-package records of downloaded ad apps. Each package has a folder under IoUtils'
 * download directory that holds its appExtraInfo.json. The methods here resolve an ad's package
 * name and download file, read and update the installed flag and count in that JSON, and scan all
 * package folders for an ad that can be offered again. Every read and write goes through
 * extraInfoFile, so a missing directory or empty package name turns into a null or a no-op.
 */
package com.liulishuo.download.ad;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ad.model.bean.ad.boring.AdData;
import com.base.common.tools.system.PackageUtil;
import com.download.DownloadService;
import com.download.bean.DownloadData;
import com.liulishuo.download.ad.bean.DownloadedApkExtraInfo;

import java.io.File;

/**
 * 下载应用的数据：下载详情、包名和安装标记（保存在 appExtraInfo.json）
 */
public class AppDownloadUtils {

    /**
     * 下载地址为广告的点击地址，文件保存在 cacheDir/ad_apk 下
     */
    public static DownloadData buildDownloadData(Context context, AdData adData) {
        // The click URL is both where the APK comes from and, hashed, its file name, so the same
        // ad always maps to the same file.
        String url = adData.getClickUrl();
        return new DownloadData(url, DownloadService.getApkDir(context).getAbsolutePath(), DownloadService.getFileName(url));
    }

    /**
     * 应用信息中的包名优先，其次广告包名，最后为 SDK 信息中的包名
     */
    public static String getPkgName(AdData adData) {
        // Returns the first non-empty name in this order: app info, then the ad's pkg, then the
        // SDK info. The SDK value is returned as it is and can be null or empty.
        if (adData.getAppInfo() != null && !TextUtils.isEmpty(adData.getAppInfo().getPkgName())) {
            return adData.getAppInfo().getPkgName();
        }
        if (!TextUtils.isEmpty(adData.getPkg())) {
            return adData.getPkg();
        }
        return adData.getAdSdkInfo() != null ? adData.getAdSdkInfo().getPkg() : null;
    }

    @Nullable
    private static File extraInfoFile(Context context, String pkgName) {
        File downloadDir = IoUtils.getDownloadDir(context);
        // With no download directory or no package name there is no record, and every caller
        // treats that as nothing stored.
        if (downloadDir == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        return new File(new File(downloadDir, pkgName), IoUtils.APP_EXTRA_INFO_FILE);
    }

    @Nullable
    public static DownloadedApkExtraInfo loadExtraInfo(Context context, String pkgName) {
        File file = extraInfoFile(context, pkgName);
        // A missing file returns null. The result of a failed read is whatever IoUtils.readJson
        // returns.
        return file == null ? null : IoUtils.readJson(file.getAbsolutePath(), DownloadedApkExtraInfo.class);
    }

    /**
     * 是否已标记为安装
     */
    public static boolean isPkgInstalled(Context context, String pkgName) {
        DownloadedApkExtraInfo info = loadExtraInfo(context, pkgName);
        return info != null && info.isInstalled();
    }

    /**
     * 标记安装状态，未下载过的包名不做处理
     */
    public static void setInstalled(Context context, String pkgName, boolean installed) {
        // Both the file path and the current record are required, so a package without a stored
        // record is never given one here.
        File file = extraInfoFile(context, pkgName);
        DownloadedApkExtraInfo info = loadExtraInfo(context, pkgName);
        if (file == null || info == null) {
            return;
        }
        info.installed = installed;
        if (installed) {
            // The count rises only on true. For example, a count of 2 becomes 3 after
            // setInstalled(true), and a later setInstalled(false) leaves it at 3.
            info.installCount++;
        }
        // The save time is refreshed on every write, whether the flag is true or false.
        info.lastSaveTime = System.currentTimeMillis();
        IoUtils.writeJson(file, info);
    }

    /**
     * 找到已下载完、未安装且仍可安装的广告
     */
    @Nullable
    public static AdData findReinstallAd(Context context) {
        File downloadDir = IoUtils.getDownloadDir(context);
        // Each subfolder name is taken as a package name.
        File[] subArr = downloadDir != null ? downloadDir.listFiles() : null;
        if (subArr == null) {
            return null;
        }
        // Returns the first match found. The order of listFiles is not specified, so with several
        // candidates any one of them may be returned.
        for (File sub : subArr) {
            String pkgName = sub.getName();
            DownloadedApkExtraInfo info = loadExtraInfo(context, pkgName);
            // A package is passed over if it has no record, is marked installed, its APK or retry
            // count is no longer valid, or the system already has it installed.
            if (info == null || info.isInstalled() || !info.isValidApk() || !info.isValidTimes()
                    || PackageUtil.isAppInstalled(context, pkgName)) {
                continue;
            }
            AdData adData = IoUtils.loadAdData(context, pkgName);
            // The ad is returned only if its saved data exists and the APK file is still present
            // and non-empty.
            if (adData != null && DownloadService.isDownloaded(buildDownloadData(context, adData), context)) {
                return adData;
            }
        }
        return null;
    }
}

package com.liulishuo.download.ad;

import android.content.Context;

import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.ad.stats.DownloadAppExposure;
import com.base.clog.Logger;
import com.base.common.tools.system.PackageUtil;
import com.download.bean.DownloadData;

import java.io.File;

/**
 * 默认下载安装类
 */
public class StepRunnable implements Runnable {

    public final Context context;

    public final AdData adData;

    public StepRunnable(Context context, AdData ad) {
        this.context = context.getApplicationContext();
        this.adData = ad;
    }

    private void reportInstalledPackages() {
        try {
            File downloadDir = IoUtils.getDownloadDir(context);
            if (downloadDir != null && downloadDir.exists()) {
                File[] subArr = downloadDir.listFiles();
                if (subArr != null && subArr.length > 0) {
                    for (File sub : subArr) {
                        String pkgName = sub.getName();
                        if (PackageUtil.isAppInstalled(context, pkgName)) {
                            if (!AppDownloadUtils.isPkgInstalled(context, pkgName)) {
                                final AdData findAd = IoUtils.loadAdData(context, pkgName);
                                DownloadAppExposure.reportDownloadFinished(context, findAd);
                                DownloadAppExposure.reportInstallStart(context, findAd);
                                DownloadAppExposure.reportInstallFinished(context, findAd);
                                DownloadAppExposure.reportInstallActive(context, findAd);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void run() {
        Logger.log(Step.TAG, "service is start");
        if (adData.getAdSdkInfo() == null) {
            AdSdkInfo adSdkInfo = new AdSdkInfo();
            if (adData.getAppInfo() != null) {
                adSdkInfo.setPkg(adData.getAppInfo().getPkgName());
                adSdkInfo.setUrl(adData.getClickUrl());
                adSdkInfo.setTitle(adData.getAdTitle());
                adSdkInfo.setDownload(true);
            }
            adData.setAdSdkInfo(adSdkInfo);
        }
        // 获取包名
        final String pkgName = AppDownloadUtils.getPkgName(adData);
        if (PackageUtil.isAppInstalled(context, pkgName)) {
            // 已安装包名
            Logger.log(Step.TAG, "download active");
            if (AppDownloadUtils.isPkgInstalled(context, pkgName)) {
                // 确认已安装该应用
                new DownloadActiveStep(context, adData).execute();
            } else {
                if (AppActiveService.canActivate(context, adData)) {
                    new DownloadInstalledStep(context, adData).startDownload();
                } else {
                    AppDownloadUtils.setInstalled(context, pkgName, true);
                    new DownloadActiveStep(context, adData).execute();
                }
            }
        } else {
            // 未安装包名
            AppDownloadUtils.setInstalled(context, pkgName, false);
            // 2.判断是否能激活
            DownloadData downloadData = AppDownloadUtils.buildDownloadData(context, adData);
            if (AppActiveService.checkActivable(context, adData, downloadData)) {
                // 完成页
                Logger.log(Step.TAG, "download finished");
                AppInfo appInfo = adData.getAppInfo();
                if (appInfo.isInstallPage() && appInfo.getGuideTimes() > appInfo.getShowGuideTimes()) {
                    appInfo.setShowGuideTimes(appInfo.getShowGuideTimes() + 1);
                    File adDir = IoUtils.getAdDir(context, adData);
                    IoUtils.writeSerializableToDir(adDir, "adData.json", adData);
                    new DownloadGuideFinishedStep(context, adData, downloadData).startDownload();
                } else {
                    new DownloadFinishedStep(context, adData, downloadData).startDownload();
                }
            } else {
                // 未安装，去下载
                Logger.log(Step.TAG, "service is start download");
                // 先删除旧数据
                IoUtils.deleteAdDir(context, adData);
                if ("download".equals(adData.getType()) || "api".equals(adData.getType())) {
                    new DownloadStartStep(context, adData).execute();
                } else {
                    new NotificationDownloadStep(context, adData).execute();
                }
            }
        }
        reportInstalledPackages();
    }
}

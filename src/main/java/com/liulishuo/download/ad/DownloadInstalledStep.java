/*
 * Checks whether the ad's app is now on the device. If it is, the step records the package as
 * installed, reports install completion and runs DownloadActiveStep to open the app. If not, it
 * reports an install start and opens the installer again. DownloadFinishedStep runs this step from
 * its install listener.
 */
package com.liulishuo.download.ad;

import android.content.Context;

import com.ad.model.bean.ad.boring.AdData;
import com.ad.stats.DownloadAppExposure;
import com.base.clog.Logger;
import com.base.common.tools.system.PackageUtil;

/**
 * 应用已安装时标记并上报安装完成，然后激活；尚未安装时安装已下载的文件
 */
public class DownloadInstalledStep implements Step {

    public final Context context;

    public final AdData adData;

    public DownloadInstalledStep(Context context, AdData adData) {
        this.context = context.getApplicationContext();
        this.adData = adData;
    }

    @Override
    public void execute() {
        String pkgName = AppDownloadUtils.getPkgName(adData);
        // Whether the app is installed decides the path: activation when it is, installation
        // otherwise.
        if (PackageUtil.isAppInstalled(context, pkgName)) {
            Logger.log(Step.TAG, "app installed " + pkgName);
            AppDownloadUtils.setInstalled(context, pkgName, true);
            DownloadAppExposure.reportInstallFinished(context, adData);
            new DownloadActiveStep(context, adData).execute();
        } else {
            DownloadAppExposure.reportInstallStart(context, adData);
            // This step holds no DownloadData, so the download record is rebuilt from the ad data.
            InstallIntent.installDownloaded(context, AppDownloadUtils.buildDownloadData(context, adData));
        }
    }

    @Override
    public void startDownload() {
        execute();
    }

    @Override
    public void onDownloadFinished() {
        execute();
    }

    @Override
    public int getPriority() {
        return 4;
    }
}

/*
 * Handles a finished ad download. It reports the download, registers for package-install
 * broadcasts, opens the installer for the downloaded file and schedules install retries. When a
 * broadcast names the ad's package as installed, the listener removes itself and hands off to
 * DownloadInstalledStep. Subclasses override only startInstall, so reporting and listening stay
 * the same for them.
 */
package com.liulishuo.download.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ad.boring.BoringAdDataUtil;
import com.ad.install.ApkInstallManager;
import com.ad.install.ApkInstallReceiver;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.stats.DownloadAppExposure;
import com.base.clog.Logger;
import com.download.bean.DownloadData;

/**
 * 下载完成：上报，开始安装，并在应用安装后标记为已安装
 */
public class DownloadFinishedStep implements Step {

    public final Context context;

    public final AdData adData;

    public final DownloadData downloadData;

    public DownloadFinishedStep(Context context, AdData adData, DownloadData downloadData) {
        this.context = context.getApplicationContext();
        this.adData = adData;
        this.downloadData = downloadData;
    }

    @Override
    public void execute() {
        Logger.log(Step.TAG, "download finished, install");
        DownloadAppExposure.reportDownloadFinished(context, adData);
        // The listener is registered before the installer opens, so an install that finishes
        // quickly is not missed.
        listenInstall();
        startInstall();
    }

    /**
     * 打开安装界面，并按配置重试
     */
    protected void startInstall() {
        DownloadAppExposure.reportInstallStart(context, adData);
        InstallIntent.installDownloaded(context, downloadData);
        // Retries follow the ad's configuration for this same downloaded file.
        BoringAdDataUtil.scheduleInstallRetry(adData, downloadData);
    }

    /**
     * Compares the package name in the broadcast data with the ad's package. A broadcast for
     * "package:com.example" matches only when the ad's package is exactly com.example.
     */
    private void listenInstall() {
        final String pkgName = AppDownloadUtils.getPkgName(adData);
        ApkInstallReceiver.register(context);
        ApkInstallManager.getInstance().addListener(new ApkInstallManager.AppInstallStateListener() {
            @Override
            public void onInstallStateChanged(String path, boolean installed) {
                // path 为广播的 data，如 "package:com.example"
                if (installed && path != null && TextUtils.equals(pkgName, Uri.parse(path).getSchemeSpecificPart())) {
                    // The listener removes itself before the hand-off, so one registration
                    // triggers the installed step at most once.
                    ApkInstallManager.getInstance().removeListener(this);
                    new DownloadInstalledStep(context, adData).execute();
                }
            }

            @Override
            public String getPackageName() {
                return pkgName;
            }
        });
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
        return 2;
    }
}

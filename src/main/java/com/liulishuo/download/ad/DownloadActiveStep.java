/*
 * Opens the installed ad app by its package name, and reports activation only when the app
 * actually opened. All three entry methods do the same work, and the step has priority 5.
 */
package com.liulishuo.download.ad;

import android.content.Context;

import com.ad.model.bean.ad.boring.AdData;
import com.ad.stats.DownloadAppExposure;
import com.base.common.tools.system.PackageUtil;

/**
 * 激活已安装的应用：打开应用并上报激活
 */
public class DownloadActiveStep implements Step {

    public final Context context;

    public final AdData adData;

    public DownloadActiveStep(Context context, AdData adData) {
        // Holds the application context rather than the caller's, so the step does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
        this.adData = adData;
    }

    @Override
    public void execute() {
        if (PackageUtil.openApp(context, AppDownloadUtils.getPkgName(adData))) {
            DownloadAppExposure.reportInstallActive(context, adData);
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
        return 5;
    }
}

/*
 * Keeps the parent's download report and install listener, but startInstall only opens the guide
 * screen for the ad. No install-start report or retry is scheduled here, and the step has priority
 * 3.
 */
package com.liulishuo.download.ad;

import android.content.Context;

import com.ad.guide.InstallGuideActivity;
import com.ad.model.bean.ad.boring.AdData;
import com.download.bean.DownloadData;

/**
 * 下载完成后打开安装引导页，由引导页开始安装
 */
public class DownloadGuideFinishedStep extends DownloadFinishedStep {

    public DownloadGuideFinishedStep(Context context, AdData adData, DownloadData downloadData) {
        super(context, adData, downloadData);
    }

    @Override
    protected void startInstall() {
        context.startActivity(InstallGuideActivity.createIntent(context, adData));
    }

    @Override
    public int getPriority() {
        return 3;
    }
}

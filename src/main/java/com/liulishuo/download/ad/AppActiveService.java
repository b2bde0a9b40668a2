package com.liulishuo.download.ad;

import android.content.Context;

import com.ad.model.bean.ad.boring.AdData;
import com.download.DownloadService;
import com.download.bean.DownloadData;
import com.liulishuo.download.ad.bean.DownloadedApkExtraInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用下载、安装与激活的入口，流程见 {@link StepRunnable}
 */
public class AppActiveService {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * 在后台执行广告应用的下载安装流程
     */
    public static void c(Context context, AdData adData) {
        EXECUTOR.execute(new StepRunnable(context, adData));
    }

    /**
     * 已安装但未标记的应用，若是本流程下载的则可激活
     */
    public static boolean canActivate(Context context, AdData adData) {
        return IoUtils.loadAdData(context, AppDownloadUtils.getPkgName2(adData)) != null;
    }

    /**
     * 安装包已下载完且在有效期内，可直接安装
     */
    public static boolean checkActivable(Context context, AdData adData, DownloadData downloadData) {
        if (!DownloadService.isDownloaded(downloadData, context)) {
            return false;
        }
        DownloadedApkExtraInfo info = AppDownloadUtils.loadExtraInfo(context, AppDownloadUtils.getPkgName2(adData));
        return info != null && info.isValidApk();
    }
}

package com.liulishuo.download.ad;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.ad.model.bean.ad.boring.AdData;
import com.advertisement.core.R;
import com.alpha.core.base.ProcessInit;
import com.base.clog.Logger;
import com.base.statistic.stats_own.ExposureStatistic;
import com.download.bean.DownloadData;

import java.io.File;

public class InstallIntent {

    public static AdData launchInstallFromActivity(Activity activity, int requestCode) {
        try {
            AdData findAd = AppDownloadUtils.findReinstallAd(activity);
            if (findAd != null) {
                DownloadData downloadData = AppDownloadUtils.buildDownloadData(activity, findAd);
                File downloadFile = new File(downloadData.getFilePath(), downloadData.getFileName());
                if (downloadFile.isFile() && downloadFile.exists()) {
                    activity.startActivityForResult(buildInstallIntentForFile(activity, downloadFile), requestCode);
                    return findAd;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void installLockScreen(Context context, @Nullable AdData adData) {
        if (context == null || adData == null) {
            return;
        }
        ExposureStatistic.Builder builder = new ExposureStatistic.Builder();
        builder.setEventName("lock_to_install").setPackageName(adData.getAppInfo() != null ? adData.getAppInfo().getPkgName() : "").build().send();
        DownloadInstalledStep step = new DownloadInstalledStep(context, adData);
        step.execute();
    }

    /**
     * 安装文件
     *
     * @param context Context
     * @param apkFile 文件
     * @return 若文件不存在，则返回失败
     */
    public static boolean installFile(Context context, @Nullable File apkFile) {
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            return false;
        }
        final Intent intent = buildInstallIntentForFile(context, apkFile);
        try {
            startInstall(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean installDownloaded(Context context, DownloadData downloadData) {
        File downloadFile = new File(downloadData.getFilePath(), downloadData.getFileName());
        if (!downloadFile.exists()) {
            return false;
        }
        try {
            return installFile(context, downloadFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Nullable
    public static Intent buildInstallIntentForAd(Context context, AdData adData) {
        if (adData != null) {
            DownloadData downloadData = AppDownloadUtils.buildDownloadData(context, adData);
            File downloadFile = new File(downloadData.getFilePath(), downloadData.getFileName());
            if (downloadFile.isFile() && downloadFile.exists()) {
                return buildInstallIntentForFile(context, downloadFile);
            }
        }
        return null;
    }

    public static Intent buildInstallIntentForFile(Context context, @NonNull File file) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri downloadUri = FileProvider.getUriForFile(context, context.getPackageName() + ".ad.fileprovider", file);
                intent.setDataAndType(downloadUri, "application/vnd.android.package-archive");
            } else {
                File targetFile = new File(context.getExternalCacheDir(), file.getName());
                if (targetFile.exists()) {
                    intent.setDataAndType(Uri.fromFile(targetFile), "application/vnd.android.package-archive");
                }
            }
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    public static void startInstall(final Context context, final Intent intent) {
        try {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 100112,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                context.startActivity(intent);
            } catch (Exception e1) {
                Logger.logError(Step.TAG, "install intent failure ", e1);
            }
        }
        ProcessInit.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Create the NotificationChannel
                        NotificationChannel mChannel = notificationManager.getNotificationChannel("lockScreen");
                        if (mChannel == null) {
                            mChannel = new NotificationChannel("lockScreen", "lock", NotificationManager.IMPORTANCE_HIGH);
                            mChannel.enableLights(false);
                            mChannel.enableVibration(false);
                            mChannel.setVibrationPattern(null);
                            mChannel.setSound(null, null);
                            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                            notificationManager.createNotificationChannel(mChannel);
                        }
                    }

                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 10105, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    notificationManager.cancel("AA_TAG2", 16589 + 149302);
                    notificationManager.notify("AA_TAG2", 16589 + 149302, new NotificationCompat.Builder(context, "lockScreen")
                            .setVibrate(null)
                            .setSound(null)
                            .setLights(0, 0, 0)
                            .setSmallIcon(R.drawable.ic_ongoing_push_notify)
                            .setDefaults(8)
                            .setFullScreenIntent(pendingIntent, true).build());
                    ProcessInit.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                notificationManager.cancel("AA_TAG2", 16589 + 149302);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3000);
                }
            }
        }, 5000);
    }

}

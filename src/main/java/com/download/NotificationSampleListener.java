/*
 * An okdownload listener that shows one download's progress as an ongoing notification. The
 * constructor prepares the channel and the notification builder. taskStart posts an initial
 * notification, infoReady stores the total size, each progress callback updates the bar, and
 * taskEnd removes the notification. The notification's tag is the download URL and its id is
 * always 0, so downloads of different URLs each get their own entry.
 */
package com.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.download.bean.DownloadData;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

/**
 * 在通知栏显示下载进度的下载监听
 */
public class NotificationSampleListener extends DownloadListener4WithSpeed {

    private static final String CHANNEL_ID = "download";

    private final Context context;

    private final DownloadData downloadData;

    private final NotificationManager manager;

    /**
     * Reused for every update, so the title, icon and ongoing flag set once are kept in each new
     * notification.
     */
    private final NotificationCompat.Builder builder;

    /**
     * Stays 0 until infoReady supplies the size, so early updates show an indeterminate bar.
     */
    private long totalLength;

    public NotificationSampleListener(Context context, DownloadData downloadData) {
        // The application context is kept so that the listener, which lives as long as the
        // download, holds no activity.
        this.context = context.getApplicationContext();
        this.downloadData = downloadData;
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, where a notification posted to an
        // uncreated channel is not shown.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "download", NotificationManager.IMPORTANCE_LOW));
        }
        this.builder = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setContentTitle(downloadData.getFileName())
                .setOngoing(true);
    }

    /**
     * Must be called before the download starts, because the platform rejects a notification that
     * has no small icon.
     */
    public void setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
    }

    /**
     * 该地址的下载是否已完成
     */
    public static boolean isCompleted(String url, Context context) {
        // Rebuilds the same directory and hashed file name that the download used, then asks
        // okdownload whether a task with that URL and file has finished.
        DownloadData data = new DownloadData(url, DownloadService.getApkDir(context).getAbsolutePath(), DownloadService.getFileName(url));
        return StatusUtil.isCompleted(url, data.getFilePath(), data.getFileName());
    }

    private void notifyProgress(long offset) {
        if (manager == null) {
            return;
        }
        // Both values are shifted right by 10 (converted from bytes to KiB) so large files fit in
        // an int. For example, a total of 52,428,800 bytes gives 51,200, and an offset of
        // 10,485,760 gives 10,240. The bar stays indeterminate while the total is not yet known.
        builder.setProgress((int) (totalLength >> 10), (int) (offset >> 10), totalLength <= 0);
        manager.notify(downloadData.getUrl(), 0, builder.build());
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        notifyProgress(0);
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        // The total can change only here. Progress calls before this point use the old value.
        totalLength = info.getTotalLength();
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        notifyProgress(currentOffset);
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
    }

    /**
     * Runs for every end cause (success, error or cancel), so the notification never outlives the
     * task.
     */
    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        if (manager != null) {
            manager.cancel(downloadData.getUrl(), 0);
        }
    }
}

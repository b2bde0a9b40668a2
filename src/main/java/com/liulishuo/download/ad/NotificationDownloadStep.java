package com.liulishuo.download.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ad.model.bean.ad.boring.AdData;
import com.advertisement.core.R;
import com.download.NotificationSampleListener;
import com.download.bean.DownloadData;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;

public class NotificationDownloadStep extends DownloadStartStep {
    public static final String TAG2 = "com.liulishuo.download.ad.NotificationDownloadStep";

    public NotificationDownloadStep(Context context, AdData adData) {
        super(context, adData);
        this.listener = new NotificationListener(context, adData, downloadData, this);
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void saveData() {
        // 通知下载不保存数据
    }

    public static final class NotificationListener extends NotificationSampleListener {

        public final Context context;

        public final AdData adData;

        public final DownloadData downloadData;

        public final NotificationDownloadStep downloadStep;

        public NotificationListener(Context context, AdData ad, DownloadData downloadData, NotificationDownloadStep downloadStep) {
            super(context, downloadData);
            this.context = context;
            this.adData = ad;
            this.downloadData = downloadData;
            this.downloadStep = downloadStep;
            setSmallIcon(R.drawable.push_small);
        }

        @Override
        public void taskStart(@NonNull DownloadTask task) {
            super.taskStart(task);
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
            super.taskEnd(task, cause, realCause, taskSpeed);
            if (cause == EndCause.COMPLETED) {
                downloadStep.onDownloadFinished();
            }
        }

    }

}

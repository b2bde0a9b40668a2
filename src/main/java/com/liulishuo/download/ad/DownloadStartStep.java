package com.liulishuo.download.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.ad.stats.DownloadAppExposure;
import com.base.clog.Logger;
import com.download.bean.DownloadData;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 广告下载开始执行类<br>
 * 用于下载应用<br>
 *
 * @see StepRunnable
 */
public class DownloadStartStep implements Step {

    public static final String TAG = "com.liulishuo.download.ad.DownloadStartStep";

    /**
     * Context
     */
    public final Context context;

    /**
     * 广告对象
     */
    public final AdData adData;

    /**
     * 下载详情对象
     */
    public final DownloadData downloadData;

    /**
     * 下载监听类
     */
    public DownloadListener4WithSpeed listener;


    /**
     * 构造函数
     *
     * @param context Context
     * @param adData  广告对象
     */
    public DownloadStartStep(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
        this.downloadData = AppDownloadUtils.buildDownloadData(context, adData);
        this.listener = new DownloadListener(context, adData, downloadData, this);
    }

    /**
     * 下载完成所需要执行的方法<br>
     * 需要判断adData.isCanInstall()是否能安装<br>
     * 若能安装，则走安装流程<br>
     * 若否，则标记为可安装并上报<br>
     * 该方法由{@link DownloadListener}回调<br>
     */
    @Override
    public void onDownloadFinished() {
        if (adData.isCanInstall()) {
            Logger.log(Step.TAG, "download start data can install");
            AppInfo appInfo = adData.getAppInfo();
            if (appInfo != null && appInfo.isInstallPage() && !adData.isOneInstall()) {
                Logger.log(Step.TAG, "download start to guide page");
                appInfo.setShowGuideTimes(appInfo.getShowGuideTimes() + 1);
                new DownloadGuideFinishedStep(context, adData, downloadData).execute();
            } else {
                Logger.log(Step.TAG, "download start to default");
                new DownloadFinishedStep(context, adData, downloadData).execute();
            }
        } else {
            Logger.log(Step.TAG, "download start data is not installable yet");
            adData.setCanInstall(true);
            DownloadAppExposure.reportDownloadFinished(context, adData);
        }
        // 保存app数据
        saveData();
    }

    @Override
    public void startDownload() {
        execute();
    }

    /**
     * 保存数据，可子类重写
     */
    public void saveData() {
        IoUtils.saveAllData(IoUtils.ensureAdDir(context, adData), adData, downloadData);
    }

    /**
     * 上报并开始下载应用
     */
    @Override
    public void execute() {
        DownloadAppExposure.reportClick(context, adData);
        DownloadAppExposure.reportDownloadStart(context, adData);
        DownloadTask task = new DownloadTask.Builder(downloadData.getUrl(), new File(downloadData.getFilePath()))
                .setFilename(downloadData.getFileName())
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(80)
                .setAutoCallbackToUIThread(false).build();
        task.enqueue(listener);
    }

    @Override
    public int getPriority() {
        return 1;
    }

    /**
     * 下载监听器<br>
     * 主要就监听个进度和下载完成的回调<br>
     */
    protected static final class DownloadListener extends DownloadListener4WithSpeed {

        public final static long PROGRESS_STEP_BYTES = 5 * 1024 * 1024;

        /**
         * 最后的下载步进<br>
         * 过滤重复步进<br>
         */
        public int lastProgressStep = 0;
        /**
         * context
         */
        public final Context appContext;
        /**
         * 广告对象
         */
        public final AdData adData;
        /**
         * 下载详情对象
         */
        public final DownloadData downloadData;
        /**
         * {@link DownloadStartStep}
         */
        public final DownloadStartStep startStep;

        public DownloadListener(Context context, AdData adData, DownloadData downloadData, DownloadStartStep startStep) {
            this.appContext = context.getApplicationContext();
            this.adData = adData;
            this.downloadData = downloadData;
            this.startStep = startStep;
        }

        @Override
        public void taskStart(@NonNull DownloadTask task) {
            Logger.log(Step.TAG, "download start progress task start");
        }

        @Override
        public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator taskSpeed) {

        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
            long progressStep = currentOffset / PROGRESS_STEP_BYTES;
            if (progressStep == lastProgressStep) {
                // 按步进过滤重复的进度日志
                //noinspection UnnecessaryReturnStatement
                return;
            } else {
                Logger.log(Step.TAG, "download start progress " + currentOffset);
                lastProgressStep = (int) progressStep;
            }
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
            Logger.log(Step.TAG, "download start progress task end " + cause.name());
            if (cause == EndCause.COMPLETED) {
                startStep.onDownloadFinished();
            }
        }

        @Override
        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {

        }

        @Override
        public void progressBlock(@NonNull DownloadTask task, int blockIndex, long contentLength, @NonNull SpeedCalculator taskSpeed) {

        }

        @Override
        public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
        }

        @Override
        public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

        }

    }


}

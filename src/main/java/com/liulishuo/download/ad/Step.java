/*
 * Common contract for the ad download steps. Each step in this package makes startDownload and
 * onDownloadFinished just call execute, and the steps differ in priority.
 */
package com.liulishuo.download.ad;

/**
 * 下载安装流程中的一步
 *
 * @see StepRunnable
 */
public interface Step {

    String TAG = "AppActiveStep";

    /**
     * 执行该步骤
     */
    void execute();

    /**
     * 由流程入口开始该步骤
     */
    void startDownload();

    /**
     * 下载完成回调
     */
    void onDownloadFinished();

    int getPriority();
}

/*
 * Serves task ads that arrive inside the request extras instead of coming from a vendor network.
 * requestAd stores the task as currentTask and reports a placeholder loaded result. showAd hands
 * the task out once: it clears the field, reports the task trackers and routes the task with the
 * stored stats params. Only one task is held at a time, so a new request replaces one that was
 * never shown.
 */
package com.ad.vendor.tm;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.FakeAdSdkData;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.router.AdRouter;
import com.base.config.multiapps.params.StatsParams;

/**
 * 任务广告（服务端 type 为 "task"）：服务端应答即为任务，播放时上报任务监测并以自有视频页展示。
 */
public class TMTaskAdSdkImpl {
    public StatsParams statsParams;
    /**
     * 已加载、待展示的任务
     */
    public AdData currentTask;

    /**
     * Both arguments are ignored. statsParams stays null until setStatsParams is called.
     */
    public TMTaskAdSdkImpl(Context context, SDKAdLoader loader) {
    }

    public void requestAd(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // Missing extras or missing adData both end in onNoAd with the reason "no task".
        AdData adData = wrapper.extras != null ? wrapper.extras.adData : null;
        if (adData == null) {
            wrapper.onNoAd(wrapper, "no task");
            return;
        }
        currentTask = adData;
        // A FakeAdSdkData stands for the loaded result; the task itself waits in currentTask.
        wrapper.onAdDataLoaded(new FakeAdSdkData(wrapper));
    }

    /**
     * 只展示本厂商请求的任务。
     */
    public void showAd(FragmentActivity activity, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // Does nothing for other vendors or when no task is waiting.
        if (wrapper == null || wrapper.vendor != AdSdkVendor.TM_SDK_TASK || currentTask == null) {
            return;
        }
        AdData task = currentTask;
        // The field is cleared before reporting and routing, so a second showAd call for the same
        // load does nothing.
        currentTask = null;
        BoringAdDataUtil.reportTaskTrackers(task);
        // The ad style comes from the extras when they are present, and is null otherwise.
        AdRouter.routeAd(activity, task, statsParams, wrapper.extras != null ? wrapper.extras.adStyle : null, 0);
    }

    /**
     * Both arguments are ignored; the count is 1 while a task waits and 0 otherwise.
     */
    public int getAdCount(int sessionType, RequestType requestType) {
        return currentTask != null ? 1 : 0;
    }

    public void reset() {
        currentTask = null;
    }

    public void setStatsParams(StatsParams statsParams) {
        this.statsParams = statsParams;
    }
}

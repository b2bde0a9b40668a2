/*
 * Gets the OAID from the MSA SDK and retries on the main thread. Each attempt posts the next one
 * ten seconds later, as long as no OAID is known and fewer than ten attempts have run. The SDK's
 * callback, OnSupport, stores the OAID in a static field, adds it to the request parameter maps
 * and saves it. That stored value is what ends the retries.
 */
package com.zallario.pack.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.zallario.pack.ShelfApp;

/**
 * 统一标识符SDK
 */
public class MiitHelper implements IIdentifierListener {
    public AppIdsUpdater _appIdsUpdater;

    // 静态变量用于跟踪重试次数
    public static int retryCount = 0;

    // 最大重试次数
    public static final int MAX_RETRY_COUNT = 10;

    // 重试间隔时间（毫秒）
    public static final int RETRY_DELAY_MS = 10_000;

    /**
     * Set only in OnSupport; while it stays empty, scheduleRetry keeps posting attempts.
     */
    public static String oaid;

    // 定义Runnable任务用于重试
    public static Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Each retry uses a new helper with no updater, so the ID string reaches only the
            // static field, the maps and the log.
            new MiitHelper(null).startIdentify(ShelfApp.getInstance());
        }
    };

    public void startIdentify(Context cxt) {
        long oMills = System.currentTimeMillis();
        // The SDK's return code is only logged; whether to retry depends only on the count and the
        // static oaid.
        int ret = initMdidSdkHelper(cxt);
        retryCount++;
        long nMills = System.currentTimeMillis();
        Log.d(MiitHelper.class.getSimpleName(), "return value: " + String.valueOf(ret));
        // 如果获取OAID失败且重试次数未达到上限，则安排下一次重试
        scheduleRetry();
    }

    // 安排重试任务
    public static void scheduleRetry() {
        // Example: the first call from UniqueGenerator sees count 0 and posts attempt 1 at about
        // 10 s. Each attempt raises the count and calls this again, so with no OAID at all,
        // attempt 10 sets the count to 10 and the chain stops.
        if (retryCount < MAX_RETRY_COUNT && TextUtils.isEmpty(oaid)) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(retryTask, RETRY_DELAY_MS);
        }
    }

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this._appIdsUpdater = appIdsUpdater;
    }

    private int initMdidSdkHelper(Context cxt) {
        int errCode = MdidSdkHelper.InitSdk(cxt, true, this);
        return errCode;
    }

    private int initMdidSdk(Context cxt) {
        MdidSdk mdidSdk = new MdidSdk();
        return mdidSdk.InitSdk(cxt, this);
    }

    /**
     * 获取标识符后的回调方法
     */
    @Override
    public void OnSupport(boolean support, IdSupplier idSupplier) {
        // A null supplier returns before oaid is touched, so retries go on.
        if (idSupplier == null) {
            return;
        }
        // This local shadows the static field, which is why the static is written below as
        // MiitHelper.oaid.
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(support ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        String idResult = builder.toString();
        // The supplier is shut down after its three IDs have been read.
        idSupplier.shutDown();//获取到oaid信息后，关闭sdk
        if (_appIdsUpdater != null) {
            _appIdsUpdater.onAppIdsUpdated(idResult);
        }
        // The stored value is overwritten even with an empty result, while the maps and saved
        // settings change only when it is non-empty.
        MiitHelper.oaid = oaid;
        if (!TextUtils.isEmpty(MiitHelper.oaid)) {
            RequestParamsManager.paramsMap.put("oaid", MiitHelper.oaid);
            RequestParamsManager.extraParamsMap.put("oaid", MiitHelper.oaid);
        }
        //如果获取到的oaid不为空，保存oaid
        if (!TextUtils.isEmpty(oaid)) {
            ParamsUtil.setOaid(ShelfApp.getInstance(), oaid);
        }
        Log.d(MiitHelper.class.getSimpleName(), "ids value: " + idResult);
    }

    /**
     * 传递参数回调接口
     */
    public interface AppIdsUpdater {
        void onAppIdsUpdated(@NonNull String ids);
    }

}

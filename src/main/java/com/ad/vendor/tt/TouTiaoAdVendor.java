/*
 * Toutiao vendor setup. init starts the SDK with the subclass's app id, fills the map from request
 * type to code id, and logs whether the SDK version matches the expected one. Subclasses must
 * supply getAppId, because the base version throws and init calls it first.
 */
package com.ad.vendor.tt;

import android.app.Application;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.ad.BoAdManager;
import com.ad.SdkAdVendor;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.utils.StringUtils;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.a.a;

public abstract class TouTiaoAdVendor implements SdkAdVendor {

    /**
     * Keyed by RequestType.toString(). The initial capacity of 15 is below the 18 entries added,
     * so the map grows as it fills.
     */
    public final ArrayMap<String, String> codeIdMap = new ArrayMap<>(15);

    @Override
    public void init(Application application) {
        Logger.debug(BoAdManager.className, "toutiao current app name = " + StringUtils.getAppName(application));
        // SDK debug mode follows the ad config's enabled flag, the same flag that turns on the
        // data logging in ReflectUtils.
        TTAdSdk.init(application, new TTAdConfig.Builder()
                .appId(getAppId())
                .useTextureView(false)
                .appName(StringUtils.getAppName(application))
                .titleBarTheme(1)
                .allowShowNotify(false)
                .allowShowPageWhenScreenLock(true)
                .debug(BoAdManager.getAdConfig().enabled)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(true)
                .build());

        // Code ids are filled only after the SDK init call, so getCodeId returns null for every
        // type until init has run.
        initCodeIds();

        isReady();
    }

    @Override
    public final AdSdkVendor getVendor() {
        return AdSdkVendor.TOUTIAO;
    }

    @Override
    public void isReady() {
        try {
            // Any error thrown during the check is swallowed, so isReady never fails init. A
            // mismatch is only logged.
            if (!"3.0.0.4".equals(TTAdSdk.getAdManager().getSDKVersion())) {
                Log.e(BoAdManager.className, "toutiao ad init failure version is not wanted, current version is " + a.c());
            } else {
                Log.i(BoAdManager.className, "toutiao ad init version check success,version is 3.0.0.4");
            }
        } catch (Throwable e) {
        }

    }

    public void initCodeIds() {
        // Several request types share one code id, for example both feed sizes and all four
        // reward-video types.
        codeIdMap.put(RequestType.FEEDS_BIG.toString(), "YOUR_TT_CODE_ID_1");
        codeIdMap.put(RequestType.FEEDS_SMALL.toString(), "YOUR_TT_CODE_ID_1");
        codeIdMap.put(RequestType.DETAIL_BIG.toString(), "YOUR_TT_CODE_ID_2");
        codeIdMap.put(RequestType.DETAIL_SMALL.toString(), "YOUR_TT_CODE_ID_3");
        codeIdMap.put(RequestType.DETAIL_UP_BANNER.toString(), "YOUR_TT_CODE_ID_4");
        codeIdMap.put(RequestType.DETAIL_DOWN_BANNER.toString(), "YOUR_TT_CODE_ID_5");
        codeIdMap.put(RequestType.SPLASH_SCREEN.toString(), "YOUR_TT_CODE_ID_6");
        codeIdMap.put(RequestType.DETAIL_RELATIVE.toString(), "YOUR_TT_CODE_ID_7");
        codeIdMap.put(RequestType.REWARD_VIDEO.toString(), "YOUR_TT_CODE_ID_8");
        codeIdMap.put(RequestType.POP_REWARD_VIDEO_BACKGROUND.toString(), "YOUR_TT_CODE_ID_8");
        codeIdMap.put(RequestType.POP_REWARD_VIDEO_FORGROUND.toString(), "YOUR_TT_CODE_ID_8");
        codeIdMap.put(RequestType.POP_REWARD_VIDEO_UNLOCK.toString(), "YOUR_TT_CODE_ID_8");
        codeIdMap.put(RequestType.SCREEN_BANNER.toString(), "YOUR_TT_CODE_ID_9");
        codeIdMap.put(RequestType.POPWINDOW_DIALOG.toString(), "YOUR_TT_CODE_ID_10");
        codeIdMap.put(RequestType.SCREEN_TOOLS_BANNER.toString(), "YOUR_TT_CODE_ID_9");
        codeIdMap.put(RequestType.TIME_RED_PACK.toString(), "YOUR_TT_CODE_ID_11");
        codeIdMap.put(RequestType.REWARD_VIDEO_DIALOG.toString(), "YOUR_TT_CODE_ID_11");
        codeIdMap.put(RequestType.SIGN_IN_DIALOG.toString(), "YOUR_TT_CODE_ID_11");
    }

    @Override
    public final String getCodeId(RequestType requestType) {
        // Unmapped request types give null.
        return codeIdMap.get(requestType.toString());
    }

    @Override
    public String getAppId() {
        throw new IllegalStateException("this method must be implemented");
    }

    @Override
    public final String getExtraParam(RequestType requestType) {
        // These two are final and always return null, so subclasses cannot add per-type extra
        // params or config.
        return null;
    }

    @Override
    public final String getExtraConfig() {
        return null;
    }
}

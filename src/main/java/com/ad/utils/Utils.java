/*
 * Checks whether the screen is on through PowerManager.isInteractive. A null context or a missing
 * power service counts as off.
 */
package com.ad.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 广告模块的设备工具。
 */
public class Utils {

    /**
     * 屏幕亮着才播放视频广告。
     */
    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}

/*
 * Reports the device manufacturer ("" when unset) and the running Android API level.
 */
package com.base.common.tools.system;

import android.os.Build;

public class AppUtil {

    public static String getDeviceVendor() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }
}

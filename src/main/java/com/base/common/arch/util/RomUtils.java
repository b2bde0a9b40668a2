/*
 * Identifies the device's vendor or custom build by matching Build.MANUFACTURER case-insensitively
 * and by reading system properties through the getprop command. The Sony and MIUI checks keep
 * their first answer in static Boolean fields, where null means not yet computed. The Huawei check
 * and the version getters query again on every call.
 */
package com.base.common.arch.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

    public static final String TAG = "RomUtils";

    public static Boolean sonyCache = null;

    public static Boolean miuiCache = null;

    /**
     * Substring test after upper-casing both sides, so "sony" matches a manufacturer string
     * containing "Sony". A null argument throws NullPointerException.
     */
    public static boolean isManufacturer(String manufacturer) {
        String deviceManufacturer = Build.MANUFACTURER;
        return deviceManufacturer.toUpperCase().contains(manufacturer.toUpperCase());
    }

    public static boolean isSony() {
        if (sonyCache == null) {
            sonyCache = isManufacturer("SONY");
        }
        return sonyCache;
    }

    public static boolean isMiui() {
        if (miuiCache == null) {
            // isEmpty treats both a null result and an empty line as not MIUI.
            miuiCache = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
        }
        return miuiCache;
    }

    public static boolean isHuawei() {
        return isManufacturer("HUAWEI");
    }

    // 通过 getprop 读取系统属性，失败时返回 null
    public static String getSystemProperty(String propName) {
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            // Closing here and nulling the variable keeps the finally block from closing the
            // reader a second time.
            input.close();
            input = null;
            return line;
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }
    }

    public static String getEmuiVersion() {
        try {
            // getSystemProperty handles IOException itself and returns null, so this can return
            // null. Only other exceptions reach the catch and yield "".
            return RomUtils.getSystemProperty("ro.build.version.emui");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getMiuiVersion() {
        return getSystemProperty("ro.miui.ui.version.name");
    }
}

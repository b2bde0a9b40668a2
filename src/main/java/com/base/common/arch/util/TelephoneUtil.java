/*
 * Reads the device id, the IMEI of a given SIM slot and the line number from the telephony
 * service. All three go through manager(), which acts as the shared gate: it returns null unless
 * the context is present and READ_PHONE_STATE is granted. The public methods then fold that null,
 * a null answer from the system, or any exception into an empty string.
 */
package com.base.common.arch.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * Phone identifiers. Each needs READ_PHONE_STATE; without it, or when the system refuses, the
 * answer is "".
 */
public class TelephoneUtil {

    /**
     * A null context is treated like a missing permission, so callers may pass null without a
     * check of their own.
     */
    private static TelephonyManager manager(Context context) {
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = manager(context);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImeiBySlot(Context context, int slot) {
        try {
            TelephonyManager tm = manager(context);
            if (tm == null) {
                return "";
            }
            // From API 26 (O) the per-slot IMEI comes from getImei(slot). Older releases only
            // offer the slot form of getDeviceId.
            String id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(slot) : tm.getDeviceId(slot);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = manager(context);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }
}

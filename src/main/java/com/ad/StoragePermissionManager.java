/*
 * Checks and requests WRITE_EXTERNAL_STORAGE through the support-library compat helpers; the
 * answer to a request comes back to the Activity's onRequestPermissionsResult tagged with
 * REQUEST_CODE.
 */
package com.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 下载类广告需要的存储权限。
 */
public class StoragePermissionManager {
    public static final int REQUEST_CODE = 0x5301;

    public static boolean hasStoragePermission(Context context) {
        // A null context counts as not granted instead of throwing.
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 只有 Activity 能弹出权限请求。
     */
    public static void requestStoragePermission(Context context) {
        // Any other Context makes the call a silent no-op, with no callback.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
    }
}

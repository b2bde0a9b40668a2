package com.zallario.pack;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The shell's app values (filled by ShelfApp at start), the runtime permissions the shell needs,
 * and the urls of its agreement pages.
 */
public class Constant {
    public static String versionName = "";
    public static String channel = "";
    public static String packageName = "";
    public static String appType = "";

    /** Device id and phone number (READ_PHONE_STATE), the udif file (storage). */
    public static String[] requiredPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for those of the permissions not yet granted; the answer comes to onRequestPermissionsResult. */
    public static void requestPermissions2(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** The user agreement (service statement) page, on the app's privacy host. */
    public static String getUserProtectUrl() {
        return onPrivacyHost(com.base.common.Constant.SERVER_URLS.STATEMENT_URL.fullUrl);
    }

    public static String getPrivacyPolicyUrl() {
        return onPrivacyHost(com.base.common.Constant.SERVER_URLS.PRIVACY_URL.fullUrl);
    }

    private static String onPrivacyHost(String url) {
        return Uri.parse(url).buildUpon().authority(ShelfApp.getInstance().getPrivacyHost()).build().toString();
    }
}

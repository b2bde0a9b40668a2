package com.zallario.pack;

import com.zallario.pack.ads.AdConstant;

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

    /** The ad vendors' app ids, and the own ad server's position and token of each ad slot. */
    public static String gdtAppId = "book_gdt";
    public static String ksAppId = "book_ks";
    public static String ttAppId = "book_tt";
    public static String boringAppId = "book";
    public static String[][] adSlots = {
            {AdConstant.endWith01Key, "pos_splash_01", AdConstant.tokenEndWith01Key, "tok_splash_01"},
            {AdConstant.endWith03Key, "pos_reward_03", AdConstant.tokenEndWith03Key, "tok_reward_03"},
            {AdConstant.endWith05Key, "pos_feeds_05", AdConstant.tokenEndWith05Key, "tok_feeds_05"},
            {AdConstant.endWith17Key, "pos_coin_17", AdConstant.tokenEndWith17Key, "tok_coin_17"}};

    /**
     * Device id and phone number (READ_PHONE_STATE), the udif file (storage), the school banner
     * by location (MainActivity).
     */
    public static String[] requiredPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for those of the permissions not yet granted; the answer comes to onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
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

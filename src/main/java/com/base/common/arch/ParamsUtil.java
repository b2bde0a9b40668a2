/*
 * Collects device identifiers and display data, most of them cached in the user_info preferences
 * so each value is computed once. Getters return a non-empty cached value first. Otherwise they
 * query Android settings, the telephony helper or the window manager and store the result, while
 * oaid and udif are only read back after setOaid and setUdif store them. getAuthId chains
 * getAndroidId, TelephoneUtil.getDeviceId and getDeviceUuid, so a device without the first two
 * still gets a stable random id.
 */
package com.base.common.arch;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.base.common.arch.util.RomUtils;
import com.base.common.arch.util.TelephoneUtil;

import java.util.UUID;
import java.util.regex.Pattern;

public class ParamsUtil {
    public static final String PREFS_NAME = "user_info";
    public static final String KEY_AUTH_ID = "sp_auth_id";
    public static final String KEY_IMEI = "sp_imei";
    public static final String KEY_OAID = "sp_oaid";
    public static final String KEY_ANDROID_ID = "sp_android_id";
    public static final String KEY_DPI = "sp_dpi";
    public static final String KEY_UDIF = "sp_udif";

    public static String getAndroidId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only a non-empty cached value counts as a hit, so an empty id stored below is looked up
        // again on the next call.
        String cache = prefs.getString(KEY_ANDROID_ID, "");
        if (!TextUtils.isEmpty(cache)) {
            return cache;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty id and this one fixed value are both turned into "", so that value never
        // becomes the device id.
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equalsIgnoreCase(id)) {
            id = "";
        }
        editor.putString(KEY_ANDROID_ID, id);
        editor.apply();
        return id;
    }

    public static String getAuthId(Context context) {
        if (context == null) {
            return "0";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String authId = prefs.getString(KEY_AUTH_ID, "");
        if (!TextUtils.isEmpty(authId)) {
            return authId;
        }
        // Each fallback runs only when the source before it gave an empty value, so the first
        // non-empty source wins.
        authId = getAndroidId(context);
        if (TextUtils.isEmpty(authId)) {
            authId = TelephoneUtil.getDeviceId(context);
        }
        if (TextUtils.isEmpty(authId)) {
            // getDeviceUuid returns a stored or a freshly generated random UUID, so this last step
            // always gives a non-empty id.
            authId = getDeviceUuid(context);
        }
        // Saving the chosen id keeps it for later calls, even if the Android id becomes readable
        // afterwards.
        editor.putString(KEY_AUTH_ID, authId);
        editor.apply();
        if (TextUtils.isEmpty(authId)) {
            return "0";
        }
        return authId;
    }


    public static String getWifiBssid(Context context) {
        WifiInfo wifiInfo = null;
        String bssid = "";
        try {
            WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi_service != null) {
                wifiInfo = wifi_service.getConnectionInfo();
                if (wifiInfo != null) {
                    // An empty or null BSSID falls through to the final return of "".
                    bssid = wifiInfo.getBSSID();
                    if (!TextUtils.isEmpty(bssid)) {
                        return bssid;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The context is not used; the version comes from RomUtils for the two ROM kinds it checks and
     * is "" for any other ROM.
     */
    public static String getRomInfo(Context context) {
        String version = "";
        if (RomUtils.isMiui()) {
            version = RomUtils.getMiuiVersion();
        } else if (RomUtils.isHuawei()) {
            version = RomUtils.getEmuiVersion();
        }
        return version;
    }

    public static String getDpi(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String dpi = prefs.getString(KEY_DPI, "");
        if (TextUtils.isEmpty(dpi)) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                // densityDpi is stored as text, so 480 becomes "480"; without a WindowManager
                // nothing is cached and "" is returned.
                dpi = String.valueOf(dm.densityDpi);
                prefs.edit().putString(KEY_DPI, dpi).apply();
            }
        }
        return dpi;
    }

    public static String getImei(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String cache = prefs.getString(KEY_IMEI, "");
        if (!TextUtils.isEmpty(cache)) {
            return cache;
        }
        // Tries the default device id, then slot 0, then slot 1, moving on while each value fails
        // isValidImei.
        String imei = TelephoneUtil.getDeviceId(context);
        if (!isValidImei(imei)) {
            imei = TelephoneUtil.getImeiBySlot(context, 0);
        }
        if (!isValidImei(imei)) {
            imei = TelephoneUtil.getImeiBySlot(context, 1);
        }
        // Only a valid value is cached, so a device without one repeats all three lookups on every
        // call.
        if (isValidImei(imei)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_IMEI, imei);
            editor.apply();
            return imei;
        }
        return "";
    }

    public static String getPhoneNumber(Context context) {
        String phoneNum;
        // Without READ_PHONE_STATE the number is never requested; a thrown exception or a null
        // result also gives "".
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            phoneNum = TelephoneUtil.getPhoneNumber(context);
        } catch (Exception e) {
            return "";
        }
        if (phoneNum == null) {
            phoneNum = "";
        }
        return phoneNum;
    }

    /**
     * Never computes a value; it returns only what setOaid stored, or "" otherwise.
     */
    public static String getOaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String cache = prefs.getString(KEY_OAID, "");
        if (!TextUtils.isEmpty(cache)) {
            return cache;
        }
        return "";

    }

    public static String getUdif(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String cache = prefs.getString(KEY_UDIF, "");
        if (!TextUtils.isEmpty(cache)) {
            return cache;
        }
        return "";
    }

    public static String getDeviceUuid(Context context) {
        // Uses its own uuid preferences file, kept apart from user_info, so the token survives
        // changes to the other keys.
        SharedPreferences preferences = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String token = preferences.getString("device_uuid", null);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("device_uuid", token).apply();
        }
        return token;
    }

    public static boolean isValidImei(String imei) {
        if (TextUtils.isEmpty(imei)) {
            return false;
        }
        // Requires at least 12 characters, all digits: 123456789012 passes, while the 11-digit
        // 12345678901 and 12345678901X fail.
        if (imei.length() < 12) {
            return false;
        }
        // matches tests the whole string, so a non-digit anywhere fails; the empty case is already
        // rejected above.
        if (!Pattern.compile("[0-9]*").matcher(imei).matches()) {
            return false;
        }
        return true;
    }

    public static void setUdif(Context context, String udif) {
        // Empty values are ignored, so a stored udif cannot be cleared through this method.
        if (TextUtils.isEmpty(udif)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_UDIF, udif).apply();
    }

    public static void setOaid(Context context, String oaid) {
        // Same rule as setUdif: an empty oaid leaves the stored one unchanged.
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_OAID, oaid).apply();
    }
}

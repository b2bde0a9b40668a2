/*
 * Wraps the default SharedPreferences in typed get and put helpers with guards for a null context
 * or an empty key. The preferences object and a single Editor are created lazily from the first
 * context passed in and cached in static fields. Every put saves at once with apply.
 */
package com.zallario.pack.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsUtils {
    /**
     * Set on the first call with a context and reused from then on, whatever context later calls
     * pass.
     */
    public static SharedPreferences prefs = null;

    /**
     * One editor is shared by all put calls; each call's apply also saves any change still pending
     * on it.
     */
    public static SharedPreferences.Editor editor = null;

    public static boolean getBoolean(Context context, String name, boolean defaultValue) {
        // A null context or an empty key returns the default, so getInt(ctx, "", 5) gives 5
        // without reading any storage.
        if (context == null || TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        return getPrefs(context).getBoolean(name, defaultValue);
    }

    public static void putBoolean(Context context, String name, boolean value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        // apply updates memory at once and writes to disk asynchronously, without reporting
        // failure.
        getEditor(context).putBoolean(name, value).apply();

    }

    public static int getInt(Context context, String name, int defaultValue) {
        if (context == null || TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        return getPrefs(context).getInt(name, defaultValue);
    }

    public static void putInt(Context context, String name, int value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        getEditor(context).putInt(name, value).apply();

    }

    public static long getLong(Context context, String name, long defaultValue) {
        if (context == null || TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        return getPrefs(context).getLong(name, defaultValue);
    }

    public static void putLong(Context context, String name, long value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        getEditor(context).putLong(name, value).apply();

    }

    public static String getString(Context context, String name, String defaultValue) {
        if (context == null || TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        return getPrefs(context).getString(name, defaultValue);
    }

    public static void putString(Context context, String name, String value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        getEditor(context).putString(name, value).apply();
    }


    public static SharedPreferences.Editor getEditor(Context context) {
        if (null == context) {
            // Returns null for a null context, but the put helpers return early before reaching
            // this.
            return null;
        }
        if (null == editor) {
            editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        }
        return editor;
    }

    public static SharedPreferences getPrefs(Context context) {
        if (null == context) {
            return null;
        }
        if (null == prefs) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }
}

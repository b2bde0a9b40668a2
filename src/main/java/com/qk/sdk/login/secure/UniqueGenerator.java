package com.qk.sdk.login.secure;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's id for the sign-in server (a tourist is one per device): the Android id, or a
 * random id when there is none, kept for the install.
 */
public class UniqueGenerator {
    private static final UniqueGenerator INSTANCE = new UniqueGenerator();
    private String uniqueId;

    public static UniqueGenerator getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        SharedPreferences prefs = application.getSharedPreferences("qk_login_sdk", Context.MODE_PRIVATE);
        uniqueId = prefs.getString("unique_id", null);
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(uniqueId)) {
                uniqueId = UUID.randomUUID().toString();
            }
            prefs.edit().putString("unique_id", uniqueId).apply();
        }
    }

    public synchronized String getUniqueId() {
        return uniqueId;
    }
}

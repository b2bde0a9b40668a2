/*
 * Sets the launcher icon badge count from intents sent by BadgeUtil. Each intent is handled on the
 * IntentService worker thread and first passes through ForegroundUtils.startForeground. Then its
 * msg_count, pkg and launcher extras are read. They are sent to one vendor's launcher settings
 * provider through ContentResolver.call, but only on devices whose manufacturer string names that
 * vendor. Other devices get no badge update.
 */
package com.base.badge;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.notify.foreground.ForegroundUtils;

import java.util.Locale;

@Route(path = "/BadgeModule/Badge/Badge")
public class BadgeNotificationService extends IntentService {
    public final static String TAG = "BadgeService";

    public BadgeNotificationService() {
        super("NotificationService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Runs before the null check, so it is also called with a null intent.
        ForegroundUtils.startForeground(this, intent,0x00FFFFFC);
        Log.d(TAG, "NotificationService");
        if (intent == null) {
            Log.d(TAG, "onHandleIntent : intent is null.");
            return;
        }
        String manufacturer = Build.MANUFACTURER;

        Log.d(TAG, "manufacture : " + manufacturer);
        // A missing count is sent as 0, the same value clearBadge sends.
        int msgCount = intent.getIntExtra("msg_count", 0);
        String pkg = intent.getStringExtra("pkg");
        String launcher = intent.getStringExtra("launcher");
        if (manufacturer != null) {
            sendBadgeIfHuawei(manufacturer, msgCount, pkg, launcher);
        }
    }

    private void sendBadgeIfHuawei(String manufacturer, int msgCount, String pkg, String launcher) {
        // Lower-casing with Locale.US makes the match independent of the device locale, so the
        // vendor name matches in any letter case.
        if (manufacturer.toLowerCase(Locale.US).contains("huawei")) {
            setHuaweiBadge(msgCount, pkg, launcher);
        }
    }

    private void setHuaweiBadge(int msgCount, String pkg, String launcher) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", pkg);
            bundle.putString("class", launcher);
            bundle.putInt("badgenumber", msgCount);
            // The extras go into the provider call's bundle under the keys package, class and
            // badgenumber; any exception from the call is only logged.
            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);
        } catch (Exception e) {
            Log.e(TAG, "huawei : " + e.getLocalizedMessage());
        }
    }

}

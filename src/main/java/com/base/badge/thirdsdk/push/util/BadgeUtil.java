/*
 * Static entry points that ask BadgeNotificationService to set, show or clear the launcher badge.
 * Each one builds an explicit intent to the class resolved from the badge route path, falling back
 * to BadgeNotificationService itself. The count, the caller's package name and the launcher class
 * name go into the extras that service reads. setBadge retries a rejected startService as a
 * foreground service on API 26 and later, while clearBadge only prints the failure.
 */
package com.base.badge.thirdsdk.push.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.base.arouterconfig.ARouterUtil;
import com.base.badge.BadgeNotificationService;

public class BadgeUtil {
    public static final String TAG = "BadgeUtil";
    public static final String BADGE_KEY = "newtools_badge_key";

    public static int getBadgeState(int msgCount) {
        // The count is ignored and every call returns 1.
        return 1;
    }

    public static void setBadge(Context context, int msgCount, String launcher) {
        if (!TextUtils.isEmpty(launcher)) {
            Log.d(TAG, "setBadge: launcherClass=" + launcher);
        } else {
            Log.d(TAG, "setBadge: launcherClass=null");
        }

        // The route path is the one declared on BadgeNotificationService, so the lookup and the
        // fallback name the same service.
        Intent intent = new Intent(context, ARouterUtil.resolveClass("/BadgeModule/Badge/Badge", BadgeNotificationService.class));
        intent.putExtra("msg_count", msgCount);
        intent.putExtra("pkg", context.getPackageName());
        intent.putExtra("launcher", launcher);
        try {
            // If startService throws, the catch below retries the same intent as a foreground
            // service, but only on API 26 and later.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Marks the retried intent as sent through the foreground-service path.
                    intent.putExtra("from_foreground_service", "true");
                    context.startForegroundService(intent);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Log.d(TAG, "setBadge" + context);
    }

    public static void showBadge(Context context, String launcher) {
        // Same as setBadge with a count of 1.
        setBadge(context, 1, launcher);
    }

    public static void clearBadge(Context context, String launcher) {
        Log.d(TAG, "clearBadge" + context);
        if (!TextUtils.isEmpty(launcher)) {
            Log.d(TAG, "clearBadge: launcherClass=" + launcher);
        } else {
            Log.d(TAG, "clearBadge: launcherClass=null");
        }

        try {
            Intent intent = new Intent(context, ARouterUtil.resolveClass("/BadgeModule/Badge/Badge", BadgeNotificationService.class));
            // A count of 0 is sent to clear the badge; unlike setBadge there is no foreground
            // retry, so a rejected start only prints the stack trace.
            intent.putExtra("msg_count", 0);
            intent.putExtra("pkg", context.getPackageName());
            intent.putExtra("launcher", launcher);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

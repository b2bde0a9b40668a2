package com.notify.foreground;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts services so that Android 8+ lets them run from the background: a refused start is
 * retried as a foreground service, and such a service then shows the foreground notification.
 */
public class ForegroundUtils {
    public static final String EXTRA_FROM_FOREGROUND = "from_foreground_service";
    private static final String CHANNEL_ID = "foreground_service";

    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(EXTRA_FROM_FOREGROUND, "true");
                context.startForegroundService(intent);
            }
        }
    }

    /**
     * A service started with startForegroundService must call startForeground at once; others
     * need not, so only those marked by startService get the notification.
     */
    public static void startForeground(Service service, Intent intent, int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || intent == null
                || !"true".equals(intent.getStringExtra(EXTRA_FROM_FOREGROUND))) {
            return;
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN));
        Notification notification = new Notification.Builder(service, CHANNEL_ID)
                .setSmallIcon(service.getApplicationInfo().icon)
                .build();
        service.startForeground(id, notification);
    }
}

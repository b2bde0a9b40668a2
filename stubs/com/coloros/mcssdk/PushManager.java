/*
 * Stand-in for OPPO mcssdk's PushManager (mcssdk jar, on no registry). Push is supported on OPPO
 * devices only (by Build.MANUFACTURER); register keeps the app's service class (the app has no
 * OPPO keys, so the real SDK's appKey/appSecret are left out);
 * deliverMessage starts that service with a pass-through message, as the OPPO push client would.
 */
package com.coloros.mcssdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private Class<? extends PushService> service;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void register(Context context, Class<? extends PushService> service) {
        this.context = context.getApplicationContext();
        this.service = service;
    }

    /** Asks for the notification status; the real client answers through a callback. */
    public void getNotificationStatus() {
        if (context == null) {
            throw new IllegalStateException("not registered");
        }
    }

    public void openNotificationSettings() {
        if (context == null) {
            throw new IllegalStateException("not registered");
        }
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Hands a pass-through message to the registered service, as the OPPO push client does. */
    public void deliverMessage(Context context, String content) {
        if (service == null) {
            return;
        }
        Intent intent = new Intent(context, service);
        intent.putExtra(PushService.EXTRA_CONTENT, content);
        context.startService(intent);
    }
}

/*
 * Stand-in for Getui's PushService (com.getui:sdk, on no public registry): the service the SDK keeps
 * running for its connection. The stand-in has no connection, so it only stays started.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

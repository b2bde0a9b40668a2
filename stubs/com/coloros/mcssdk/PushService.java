/*
 * Stand-in for OPPO mcssdk's PushService (mcssdk jar, on no registry). The OPPO push client starts
 * the app's subclass with a pass-through message; onStartCommand hands its content to
 * processMessage the same way.
 */
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
    public static final String EXTRA_CONTENT = "content";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_CONTENT)) {
            SptDataMessage message = new SptDataMessage();
            message.setContent(intent.getStringExtra(EXTRA_CONTENT));
            processMessage(getApplicationContext(), message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, SptDataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

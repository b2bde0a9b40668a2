/*
 * Stand-in for Getui's GTIntentService (com.getui:sdk, on no public registry). The real SDK starts
 * the app's subclass with what its push server sent; here PushManager does that, and this class
 * hands each start to the matching callback.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Hands each start to the callback for its kind extra (client id string, transmit message, command
 * result, arrived notification), ignoring unknown kinds, then stops. Unlike Getui's SDK, this stub
 * never calls onReceiveServicePid, onReceiveOnlineState or onNotificationMessageClicked.
 */
public abstract class GTIntentService extends Service {
    static final String EXTRA_KIND = "gt_kind";
    static final String EXTRA_DATA = "gt_data";
    static final int KIND_CLIENT_ID = 1;
    static final int KIND_MESSAGE = 2;
    static final int KIND_COMMAND = 3;
    static final int KIND_ARRIVED = 4;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Object data = intent.getSerializableExtra(EXTRA_DATA);
            switch (intent.getIntExtra(EXTRA_KIND, 0)) {
                case KIND_CLIENT_ID:
                    onReceiveClientId(this, intent.getStringExtra(EXTRA_DATA));
                    break;
                case KIND_MESSAGE:
                    onReceiveMessageData(this, (GTTransmitMessage) data);
                    break;
                case KIND_COMMAND:
                    onReceiveCommandResult(this, (GTCmdMessage) data);
                    break;
                case KIND_ARRIVED:
                    onNotificationMessageArrived(this, (GTNotificationMessage) data);
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}

/*
 * Stand-in for HMS push 2.x's PushReceiver (com.huawei.android.hms:push, on no served registry).
 * The real HMS core sends the app's subclass a broadcast with the device token or a pass-through
 * message; onReceive hands it to onToken / onPushMsg the same way. deliverToken and deliverMessage
 * send those broadcasts, as HMS core would.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.huawei.android.push.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra("device_token");
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, token, intent.getExtras());
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onPushMsg(context, intent.getByteArrayExtra("msg_data"), token);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    /** Sends the app its device token, as HMS core does after registration. */
    public static void deliverToken(Context context, String token) {
        Intent intent = new Intent(ACTION_TOKEN).setPackage(context.getPackageName());
        intent.putExtra("device_token", token);
        context.sendBroadcast(intent);
    }

    /** Sends the app a pass-through message, as HMS core does when the push server sends one. */
    public static void deliverMessage(Context context, String message, String token) {
        Intent intent = new Intent(ACTION_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra("msg_data", message.getBytes(StandardCharsets.UTF_8));
        intent.putExtra("device_token", token);
        context.sendBroadcast(intent);
    }
}

/*
 * Stand-in for Getui's PushManager (com.getui:sdk, on no public registry). initialize and
 * registerPushIntentService register the app as the real SDK does; once both are done the stand-in
 * gives the device a client id (kept for the install) and starts the app's GTIntentService with it,
 * as the real SDK does after it connects. deliverMessage / deliverNotificationArrived hand what a
 * push server would send to that service.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_stand_in";

    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userPushService) {
        pushService = userPushService;
        connect(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        intentService = userIntentService;
        connect(context);
    }

    /** The client id of this install, or null before the SDK was initialised. */
    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", null);
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (intentService == null || taskId == null || messageId == null) {
            return false;
        }
        FeedbackCmdMessage message = new FeedbackCmdMessage(appId(context), taskId, String.valueOf(actionId),
                "0", System.currentTimeMillis(), getClientid(context));
        start(context, GTIntentService.KIND_COMMAND, message);
        return true;
    }

    /** Delivers a pass-through message, as the push server would. */
    public void deliverMessage(Context context, String taskId, String messageId, byte[] payload) {
        start(context, GTIntentService.KIND_MESSAGE, new GTTransmitMessage(appId(context), taskId, messageId,
                payload, context.getPackageName(), getClientid(context)));
    }

    /** Tells the app that a notification shown by the SDK arrived. */
    public void deliverNotificationArrived(Context context, String taskId, String title) {
        start(context, GTIntentService.KIND_ARRIVED, new GTNotificationMessage(taskId, getClientid(context), title));
    }

    private void connect(Context context) {
        if (pushService == null || intentService == null) {
            return;
        }
        context.startService(new Intent(context, pushService));
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        Intent intent = new Intent(context, intentService);
        intent.putExtra(GTIntentService.EXTRA_KIND, GTIntentService.KIND_CLIENT_ID);
        intent.putExtra(GTIntentService.EXTRA_DATA, cid);
        context.startService(intent);
    }

    private void start(Context context, int kind, Serializable data) {
        if (intentService == null) {
            return;
        }
        Intent intent = new Intent(context, intentService);
        intent.putExtra(GTIntentService.EXTRA_KIND, kind);
        intent.putExtra(GTIntentService.EXTRA_DATA, data);
        context.startService(intent);
    }

    private String appId(Context context) {
        try {
            Object id = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData.get("PUSH_APPID");
            return id == null ? null : String.valueOf(id);
        } catch (Exception e) {
            return null;
        }
    }
}

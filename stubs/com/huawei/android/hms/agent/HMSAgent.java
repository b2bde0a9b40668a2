/*
 * Stand-in for the HMS agent of HMS push 2.x (on no served registry). init connects to HMS core and
 * Push.getToken asks it for the device token, which arrives at the app's PushReceiver. The stand-in
 * gives each install one token and sends it the way HMS core would.
 */
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public class HMSAgent {
    private static Application application;

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static class Push {
        public static void getToken() {
            if (application == null) {
                return;
            }
            SharedPreferences prefs = application.getSharedPreferences("hms_stand_in", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            PushReceiver.deliverToken(application, token);
        }
    }
}

/*
 * Receives package added and removed broadcasts. For each, it forwards the intent's data string to
 * ApkInstallManager, with true for added and false for removed, and logs the event. register
 * attaches at most one receiver per application context.
 */
package com.ad.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.base.clog.Logger;

public class ApkInstallReceiver extends BroadcastReceiver {

    /**
     * The application the receiver is registered with. Package broadcasts reach only receivers
     * registered at runtime (apps targeting API 26 and up), so the install flow registers it.
     */
    private static Context registeredContext;

    public static synchronized void register(Context context) {
        Context appContext = context.getApplicationContext();
        // A repeat call with the same application context returns early, so the receiver is not
        // registered twice. A different application context would replace the stored one and
        // register another receiver.
        if (registeredContext == appContext) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so the filter needs this scheme; without it, no
        // package broadcast would match.
        filter.addDataScheme("package");
        appContext.registerReceiver(new ApkInstallReceiver(), filter);
        registeredContext = appContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String apkRootTag = "ApkInstallReceiver";
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // The data string is the full URI, such as "package:com.example.app", not a bare
            // package name, and listeners receive it in that form.
            String dataString = intent.getDataString();
            ApkInstallManager.getInstance().notifyInstallState(dataString, true);
            Logger.log(apkRootTag, "安装了 :" + dataString);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            String dataString = intent.getDataString();
            ApkInstallManager.getInstance().notifyInstallState(dataString, false);
            Logger.log(apkRootTag, "卸载了 :" + dataString);
        }
    }
    
}

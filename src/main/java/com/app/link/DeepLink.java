/*
 * Opens an app from an AppLink by sending a VIEW intent for its data, limited to its package when
 * one is given. The single shared INSTANCE is reached through get.
 */
package com.app.link;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 通过 deep link 打开应用
 */
public class DeepLink {

    private static final DeepLink INSTANCE = new DeepLink();

    public static DeepLink get() {
        return INSTANCE;
    }

    /**
     * 以链接数据打开应用（给出包名时限定该应用），没有应用能处理时返回false
     */
    public boolean linkApp(Context context, AppLink link) {
        if (context == null || link == null || TextUtils.isEmpty(link.getData())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getData()));
        if (!TextUtils.isEmpty(link.getPkg())) {
            intent.setPackage(link.getPkg());
        }
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Looking for a matching activity first turns a link that nothing handles into false
        // rather than an exception; the catch still covers a start that fails anyway.
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

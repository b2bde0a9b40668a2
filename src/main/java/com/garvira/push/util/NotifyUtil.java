/*
 * Keeps string flags in the private "vivoos4" preferences file and opens the system notification
 * settings for this app. openAppNotificationSettings first tries openOppoNotificationSettings,
 * which acts only when Build.MANUFACTURER matches its maker name and getOppoRomVersion yields at
 * least 3.0. If that reports nothing opened, it may record "pushstate" as "1" and then opens the
 * generic app-details page. Both permission checks come down to
 * NotificationManagerCompat.areNotificationsEnabled.
 */
package com.garvira.push.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.base.common.tools.phone.PhoneInfo;
import com.coloros.mcssdk.PushManager;

import java.lang.reflect.Method;

public class NotifyUtil {
    public static void setLongPushState(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("vivoos4", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("longpushstate", value).apply();
    }

    public static void setPushState(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("vivoos4", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("pushstate", value).apply();
    }

    /**
     * True only when the stored value is exactly "1"; a missing key reads as "" and gives false.
     * Within this class, openAppNotificationSettings is what stores "1".
     */
    public static boolean isPushEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("vivoos4", Activity.MODE_PRIVATE);
        String pushstate = sharedPreferences.getString("pushstate", "");
        return !TextUtils.isEmpty(pushstate) && "1".equals(pushstate);
    }

    /**
     * 打开OPPO手机通知栏设置
     * @param context 上下文
     */
    public static boolean openOppoNotificationSettings(Context context) {
        boolean landingPageOpen = false;
        if ("OPPO".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            // getOppoRomVersion returns 0 when the property can't be read or parsed, which matches
            // neither branch below, so the method then returns false.
            float romVersion = getOppoRomVersion();
            // Versions from 3.0 up to just under 3.09999 get the explicit settings activity;
            // 3.09999 and above go through the mcssdk PushManager.
            if (romVersion >= 3.0f && romVersion < 3.09999) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.coloros.notificationmanager", "com.coloros.notificationmanager.AppDetailPreferenceActivity"));
                    intent.putExtra("pkg_name", context.getPackageName());
                    intent.putExtra("app_name", "亿刻");
                    intent.putExtra("class_name","com.clean.filemanager.splash.SplashActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    landingPageOpen = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (romVersion >= 3.09999) {
                try {
                    PushManager.getInstance().openNotificationSettings();
                    landingPageOpen = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    landingPageOpen = true;
                }
            }
        }
        return landingPageOpen;
    }

    /**
     * Stops as soon as the maker-specific page reports it opened; otherwise it falls through to
     * the generic app-details settings page.
     */
    public static void openAppNotificationSettings(Context context) {
        boolean settingsOpen = false;
        settingsOpen = openOppoNotificationSettings(context);
        if (settingsOpen) return;
        PhoneInfo.VIVO vivoInfo = new PhoneInfo.VIVO();
        boolean isImportent = vivoInfo.isOs4();
        if (isImportent) {
            // Storing "1" here makes later isPushEnabled calls return true.
            NotifyUtil.setPushState(context, "1");
        }
        // Unlike the maker-specific intent, this one sets no FLAG_ACTIVITY_NEW_TASK, so the
        // platform expects context to be an Activity here.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static boolean isNotificationEnabled(Context context) {
        boolean checkNotification = checkNotificationsEnabled(context, false);
        return checkNotification;
    }

    public static boolean isNotificationAllowed(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean checkNotificationsEnabled(Context context, boolean mustBeEnabled) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        boolean ret = notificationManager.areNotificationsEnabled();
        return ret;
    }

    /**
     * Reads "ro.build.version.opporom" by reflection on android.os.SystemProperties.get, drops its
     * first character and keeps only the first dot, so later parts become extra decimals. Example:
     * "V3.1.2" becomes "3.1.2", position is 2, firstStr is "3.", lastStr "1.2" becomes "12",
     * giving 3.12f. Any failure, such as an empty property making substring(1) throw or text that
     * isn't a number, is caught and yields 0.
     */
    public static float getOppoRomVersion() {
        float version = 0;
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            final String get = "get";
            final Method getMethod = systemProperties.getDeclaredMethod(get, new Class[]{String.class});
            Object object = getMethod.invoke(systemProperties, new Object[]{"ro.build.version.opporom"});
            String romVersion = (String) object;
            romVersion = romVersion.trim();
            romVersion = romVersion.substring(1);
            String s = ".";
            // position points just past the first dot; with no dot, indexOf gives -1, so position
            // is 0 and firstStr is empty. Example: "5" gives lastStr "5" and a version of 5.0.
            int position = romVersion.indexOf(s) + 1;
            String firstStr = romVersion.substring(0, position);
            String lastStr = "";
            if (romVersion.length() > position) {
                lastStr = romVersion.substring(position);
                lastStr = lastStr.replace(s, "");
            }
            lastStr = firstStr +lastStr;
            version = Float.parseFloat(lastStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

}

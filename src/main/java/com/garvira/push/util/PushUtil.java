/*
 * Turns push payloads into notifications, and into navigation when one is tapped, and keeps push
 * values in the "yike_push_info" preferences file. parsePushPayload reads the payload JSON into a
 * PushPayloadInfo. handlePassThroughMessage logs an arrival and calls showNotification, whose
 * PendingIntent opens the push activity with the payload as extras. handlePushMessage hands a
 * parsed payload to handlePushClick, which logs the click, saves the click time and routes by
 * payload type. savePushInfo and getPushInfo share values keyed by a caller-chosen name, and the
 * click-time methods share "push_click_time".
 */
package com.garvira.push.util;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.arouterconfig.ARouterUtil;
import com.base.common.tools.system.RomUtil;
import com.base.config.multiapps.Config;
import com.base.statistic.stats_own.PushStatistic;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.garvira.push.ARouterConfig;
import com.garvira.push.EmptyPushActivity;
import com.garvira.push.NPushManager;
import com.garvira.push.R;
import com.umtd.stats.QKStats;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushUtil {
    public static final String TAG = "PushUtil";
    /**
     * Android reads a vibrate pattern as delay, on, off in milliseconds: wait 0 ms, vibrate 10 ms,
     * then pause 1000 ms.
     */
    public static final long[] VIBRATE_PATTERN = {0, 10, 1000};
    /**
     * showNotification appends the notification id, so each distinct id gets its own group key.
     */
    public static final String NOTIFICATION_GROUP_PREFIX = "yike_notification_group_";

    /**
     * Returns false when ContextUtils has no application yet or when the mcssdk check throws.
     */
    public static boolean isPushSupported() {
        boolean isSupport = false;
        Application context = ContextUtils.getApplication();
        if (context == null) {
            return false;
        }
        try {
            isSupport = com.coloros.mcssdk.PushManager.isSupportPush(ContextUtils.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSupport;
    }

    /**
     * OPPO requestNotificationStatus
     */
    public static void requestNotificationStatus() {
        // The returned status is not used here, and any exception is ignored.
        try {
            com.coloros.mcssdk.PushManager instance = com.coloros.mcssdk.PushManager.getInstance();
            instance.getNotificationStatus();
        } catch (Exception e) {
        }
    }

    /**
     * 保存启动信息，如启动时间，判断是否是一次推送感应启动
     */
    public static void savePushClickTime(Context context) {
        // commit() writes to disk before returning, unlike apply(); getPushClickTime reads this
        // same key.
        long displayTime = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("yike_push_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("push_click_time", displayTime);
        editor.commit();
    }

    public static boolean hasPushToken(Context context) {
        // True when either of the two token keys stored through savePushInfo holds a non-empty
        // value.
        return !TextUtils.isEmpty(getPushInfo(context, "huawei_token")) || !TextUtils.isEmpty(getPushInfo(context, "xiaomi_regid"));
    }

    public static void handlePushMessage(Context context, String title, String content, String channel) {
        // When content doesn't parse, parsePushPayload gives null. The resulting exception is
        // caught either here, when a channel is set, or inside handlePushClick, so nothing is
        // opened.
        try {
            PushPayloadInfo pushPayloadInfo = parsePushPayload(title, content);
            // A non-empty channel argument overrides any "pushChannel" in the JSON.
            if (!TextUtils.isEmpty(channel)) {
                pushPayloadInfo.pushChannel = channel;
            }
            handlePushClick(context, pushPayloadInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Parses content into a HashMap with Gson and casts each read value to String. A non-string
     * value, for example a numeric id that Gson reads as a Double, makes the cast throw. Null
     * content makes fromJson return null, so map.get throws. Both cases are caught and return
     * null. Example: {"type":"web","url":"u"} gives type "web", url "u", the passed title, and
     * null for the other fields.
     */
    public static PushPayloadInfo parsePushPayload(String title, String content) {
        PushPayloadInfo info = null;
        try {
            Gson gson = new GsonBuilder().create();
            Map map = gson.fromJson(content, HashMap.class);
            String type = (String) map.get("type");
            String url = (String) map.get("url");
            String id = (String) map.get("id");
            String pushChannel = (String) map.get("pushChannel");
            String pushType = (String) map.get("pushType");
            String pushGroup = (String) map.get("pushGroup");
            String subTid = (String) map.get("subTid");
            // The object is created only after every cast has succeeded, so a failure returns null
            // rather than a half-filled info.
            info = new PushPayloadInfo();
            info.type = type;
            info.url = url;
            info.id = id;
            info.pushChannel = pushChannel;
            info.title = title;
            info.pushType = pushType;
            info.pushGroup = pushGroup;
            info.subTid = subTid;
        } catch (Exception ex) {

        }
        return info;
    }

    /**
     * parsePushPayload plus the payload's "source" (the push server that sent it, when given).
     */
    public static PushPayloadInfo parsePayloadInfo(String title, String content) {
        // The JSON is parsed a second time just for "source"; a failure there leaves source null
        // but still returns the parsed info.
        PushPayloadInfo info = parsePushPayload(title, content);
        if (info != null) {
            try {
                Map map = new GsonBuilder().create().fromJson(content, HashMap.class);
                info.source = (String) map.get("source");
            } catch (Exception ex) {
            }
        }
        return info;
    }

    /**
     * Finds this process by pid and requires importance exactly IMPORTANCE_FOREGROUND. A null
     * process list, or no matching pid, gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * A pass-through message (one the push SDK does not show itself): its JSON carries the
     * notification's "title" (unless given) and "content" and the payload keys of
     * parsePushPayload. It is shown as a notification and counted as arrived; a message with
     * neither title nor content, or one that does not parse, is dropped.
     */
    public static void handlePassThroughMessage(Context context, String title, String content, String channel) {
        try {
            Map map = new GsonBuilder().create().fromJson(content, HashMap.class);
            // A title argument wins; the JSON "title" is used only when the argument is empty.
            if (TextUtils.isEmpty(title)) {
                title = (String) map.get("title");
            }
            String text = (String) map.get("content");
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
                return;
            }
            PushPayloadInfo info = parsePushPayload(title, content);
            if (info == null) {
                return;
            }
            // The logged news id is the url for "web" and "adweb" payloads and the id otherwise,
            // the same rule handlePushClick uses.
            new PushStatistic.Builder("pusharr", channel)
                    .setNewsId("web".equals(info.type) || "adweb".equals(info.type) ? info.url : info.id)
                    .setNewsType(info.type).setTitle(title)
                    .setPushType(info.pushType).setPushGroup(info.pushGroup).build().send();
            // The notification id is content.hashCode(), so a repeat of identical content replaces
            // the earlier notification and shares its group. The empty sound name makes
            // getSoundUri return null, so no custom sound is set.
            showNotification(context, "", title, text, System.currentTimeMillis(), content, content.hashCode());
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    public static void putPayloadExtras(PushPayloadInfo info, Intent intent) {
        intent.putExtra("id", info.id);
        intent.putExtra("type", info.type);
        intent.putExtra("url", info.url);
        intent.putExtra("pushChannel", info.pushChannel);
        intent.putExtra("title", info.title);
        intent.putExtra("pushType", info.pushType);
        intent.putExtra("pushGroup", info.pushGroup);
        intent.putExtra("subTid",info.subTid);
    }

    /**
     * Builds the notification from the payload and posts it under id type. The tap intent carries
     * the raw JSON as "custom_content" plus the parsed fields from putPayloadExtras. A payload
     * that doesn't parse, or a missing icon drawable, posts nothing.
     */
    public static void showNotification(Context context, String pushSound, String title, String content, long msgId, String custom_content, int type) {
        Intent intent = new Intent();
        intent.setPackage(context.getApplicationContext().getPackageName());
        // The target class comes from ARouterUtil.resolveClass for the route path, with
        // EmptyPushActivity passed alongside.
        intent.setClass(context.getApplicationContext(), ARouterUtil.resolveClass("/PushModule/push/EmptyPushActivity", EmptyPushActivity.class));
        intent.putExtra("custom_content", custom_content);
        PushPayloadInfo info = parsePushPayload(title, custom_content);
        if (info == null) {
            return;
        }
        putPayloadExtras(info,intent);
        // FLAG_ACTIVITY_NEW_TASK lets the PendingIntent start an activity from outside an Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title).bigText(content);

        // The request code is a pseudo-random value from 0 to 99999, for example 0.4237 × 100000 =
        // 42370. Different codes keep PendingIntents apart, so FLAG_UPDATE_CURRENT does not
        // rewrite the extras of another notification's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                (int) (Math.random() * 100000),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        Uri sound = getSoundUri(pushSound, context);

        Calendar calendar = Calendar.getInstance();
        // Channel id "1" matches the channel created below on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat
                .Builder(context, "1");
        if (RomUtil.isNotificationTimeShown()) {
            builder.setShowWhen(true).setWhen(calendar.getTimeInMillis());
        } else {
            builder.setShowWhen(false);
        }
        builder.setContentText(content)
                .setContentTitle(title)
                .setLargeIcon(BitmapFactory.decodeResource(ContextUtils.getApplication()
                        .getResources(), R.drawable.push));
        builder.setVibrate(VIBRATE_PATTERN);
        // A sound is set only when the quiet-hours preferences allow it and pushSound matched a
        // raw resource.
        if (shouldPlaySound(context, msgId) && null != sound) {
            builder.setSound(sound);
        }
        Drawable drawableIcon = null;
        if (context != null) {
            drawableIcon = context.getResources().getDrawable(R.drawable.push);
            Log.d(TAG, "biger 21 icon id = " + Integer.toHexString(R.drawable.push) + " drawableIcon = " + drawableIcon);
            // A null drawable returns before anything is posted.
            if (drawableIcon == null) {
                return;
            }
        }
        builder.setSmallIcon(R.drawable.push)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setTicker(title)
                .setAutoCancel(false)
                .setLights(0xff00ff00, 1, 0);
        int currentApiVersion = Build.VERSION.SDK_INT;
        // API 24 and above get a group key built from the notification id, and each notification
        // is marked as its group's summary.
        if (currentApiVersion > 23) {
            builder.setGroup(NOTIFICATION_GROUP_PREFIX + type).setGroupSummary(true);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            builder.setPriority(Notification.PRIORITY_MAX);
        }
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // This flag is OR'd in after build(), so it overrides setAutoCancel(false) and the
        // notification is dismissed when tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not change its importance or light
        // settings. Edits to these values don't reach channels already created on a device.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Posting again with the same id replaces the notification that is showing.
        notificationManager.notify(type, notification);
    }

    public static Uri getSoundUri(String pushSound, Context context) {
        if (!TextUtils.isEmpty(pushSound)) {
            int soundId = context.getApplicationContext().getResources()
                    .getIdentifier(pushSound, "raw", context.getPackageName());
            if (soundId != 0) {
                return Uri.parse(new StringBuilder()
                        .append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .append("://").append(context.getPackageName())
                        .append("/")
                        .append(soundId).toString());
            }
        }
        return null;
    }

    /**
     * Sound plays from hour 8 to hour 21 inclusive, unless "non_disturbance" is false, which
     * allows any hour. "no_sound" set to true silences every hour. Example: at 22:15 with the
     * defaults, 22 <= 21 fails and !true is false, so the result is false.
     */
    public static boolean shouldPlaySound(Context context, long msgId) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        boolean can_kindle = preferences.getBoolean("non_disturbance", true);
        boolean no_sound = preferences.getBoolean("no_sound", false);
        Calendar calendar = Calendar.getInstance();
        int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);

        return !no_sound && ((hour_of_day <= 21 && hour_of_day >= 8) || !can_kindle);
    }

    /**
     * mType is the preference key. Values that are null, empty or only whitespace are dropped; for
     * example, "  " trims to length 0 and nothing is stored. Otherwise the untrimmed pushId is
     * stored.
     */
    public static void savePushInfo(Context context, String pushId, String mType) {
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        ;
        String token = pushId.trim();
        if (token.length() == 0) {
            return;
        }
        ;
        if (TextUtils.isEmpty(mType)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("yike_push_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(mType, pushId);
        editor.commit();
    }

    public static String getPushInfo(Context context, String mType) {
        // Returns "" when nothing was stored under mType.
        SharedPreferences prefs = context.getSharedPreferences("yike_push_info", Context.MODE_PRIVATE);
        return prefs.getString(mType, "");
    }

    /**
     * Every field is a string copied from the payload JSON and may be null. source is filled only
     * by parsePayloadInfo.
     */
    public static class PushPayloadInfo {
        public String type;
        public String url;
        public String id;
        public String pushChannel;
        public String title;
        public String pushType;
        public String pushGroup;
        public String subTid;
        public String source;
    }

    /**
     * A null info throws inside the try and is only logged. An empty type does nothing at all, not
     * even the click statistic.
     */
    public static void handlePushClick(Context context, PushPayloadInfo info) {
        try {
            String type = info.type;
            String url = info.url;
            String id = info.id;
            String subTid =info.subTid;
            if (!TextUtils.isEmpty(type)) {
                String newsId = "";
                // The news id is the url for "web" and "adweb" and the id for every other type.
                if ("detail".equals(type) || "videodetail".equals(type)) {
                    newsId = id;
                } else if ("web".equals(type) || "adweb".equals(type)) {
                    newsId = url;
                } else {
                    newsId = id;
                }
                new PushStatistic.Builder("pushclick", info.pushChannel)
                        .setNewsId(newsId).setNewsType(type)
                        .setTitle(info.title).setPushType(info.pushType).setPushGroup(info.pushGroup).build().send();
                PushUtil.savePushClickTime(context);
                // When Config.clearTopOnPushClick is set, CLEAR_TOP replaces NEW_TASK rather than
                // being added to it, so the started intents then carry no FLAG_ACTIVITY_NEW_TASK.
                int intentFlag = Intent.FLAG_ACTIVITY_NEW_TASK;
                if(Config.clearTopOnPushClick){
                    intentFlag =Intent.FLAG_ACTIVITY_CLEAR_TOP;
                }
                if (!TextUtils.isEmpty(type)) {
                    // "detail", "web" and "videodetail" match case-sensitively, but "shaketoshake"
                    // ignores case. Example: a type "Detail" skips this branch and reaches the
                    // final else, which logs it as "Detail".
                    if ("detail".equals(type) || "web".equals(type) || "videodetail".equals(type) || "shaketoshake".equalsIgnoreCase(type)) {
                        if ("detail".equals(type)) {
                            QKStats.onEvent(context, "PushClick", "新闻");
                        } else if ("web".equals(type)) {
                            QKStats.onEvent(context, "PushClick", "H5");
                        } else if ("videodetail".equals(type)) {
                            QKStats.onEvent(context, "PushClick", "视频");
                        } else if ("shaketoshake".equalsIgnoreCase(type)) {
                            QKStats.onEvent(context, "PushClick", "摇一摇");
                        }
                        // Example params: {"type":"web","url":"u","from":"push"}, passed as one
                        // string extra to the "main" route.
                        JsonObject params = new JsonObject();
                        params.addProperty("type", type);
                        params.addProperty("url", url);
                        params.addProperty("from", "push");
                        ARouter.getInstance().build(ARouterConfig.getInstance().getRoute("main"))
                                .withString("params", params.toString())
                                .withFlags(intentFlag).navigation(context);
                    } else if ("adweb".equals(type)) {
                        QKStats.onEvent(context, "PushClick", "Ad");
                    } else if ("main".equals(type)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(NPushManager.getInstance().getInitConfig().getScheme() + "://main?tid=" + id+"&subTid="+subTid));
                        intent.addFlags(intentFlag);
                        context.startActivity(intent);
                        QKStats.onEvent(context, "PushClick", "首页&tid=" + id);
                    } else if ("bbslink".equalsIgnoreCase(type)) {
                        QKStats.onEvent(context, "PushClick", "社区链接");
                    } else if ("bbstextimg".equalsIgnoreCase(type)) {
                        QKStats.onEvent(context, "PushClick", "社区图文");
                    } else if ("bbsvideo".equalsIgnoreCase(type)) {
                        QKStats.onEvent(context, "PushClick", "社区视频");
                    } else if ("bbsgif".equalsIgnoreCase(type)) {
                        QKStats.onEvent(context, "PushClick", "社区动图");
                    } else if ("bbsaudio".equalsIgnoreCase(type)) {
                        QKStats.onEvent(context, "PushClick", "社区音频");
                    } else if ("bbsaudiomaterial".equalsIgnoreCase(type)) {
                        QKStats.onEvent(context, "PushClick", "社区音频素材");
                    } else {
                        QKStats.onEvent(context, "PushClick", type);
                        // Any other type goes to the configured "main" route when one exists;
                        // otherwise it opens the scheme's main URI with no parameters.
                        if (!TextUtils.isEmpty(ARouterConfig.getInstance().getRoute("main"))){
                            JsonObject params = new JsonObject();
                            params.addProperty("type", type);
                            params.addProperty("url", url);
                            params.addProperty("from", "push");
                            ARouter.getInstance().build(ARouterConfig.getInstance().getRoute("main"))
                                    .withString("params", params.toString())
                                    .withFlags(intentFlag).navigation(context);
                        }else {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(NPushManager.getInstance().getInitConfig().getScheme() + "://main"));
                            intent.addFlags(intentFlag);
                            context.startActivity(intent);
                            QKStats.onEvent(context, "PushClick", "首页");
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(NPushManager.getInstance().getInitConfig().getScheme() + "://main"));
                    intent.addFlags(intentFlag);
                    context.startActivity(intent);
                    QKStats.onEvent(context, "PushClick", "首页");
                }
            }
        } catch (Exception e) {
            // Every failure, including a missing route or an activity that can't be started, ends
            // here and is only logged.
            System.out.println("NPushIntentService====Exception");
            Log.e(TAG, "" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static long getPushClickTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("yike_push_info", Context.MODE_PRIVATE);
        // Returns 0 when savePushClickTime has never run.
        long time = preferences.getLong("push_click_time", 0);
        return time;
    }
}

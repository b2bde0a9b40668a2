/*
 * Stand-in for Umeng analytics (com.umeng.analytics; the Umeng artifacts are refused by the
 * registry). Nothing is sent anywhere: each call is recorded in order in EVENTS ("pageStart:NAME",
 * "pageEnd:NAME", "resume:CLASS", "pause:CLASS"), so a run shows what the app reported.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    static volatile PageMode pageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO,
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onPageStart(String pageName) {
        EVENTS.add("pageStart:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        EVENTS.add("pageEnd:" + pageName);
    }

    public static void onResume(Context context) {
        EVENTS.add("resume:" + (context == null ? null : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        EVENTS.add("pause:" + (context == null ? null : context.getClass().getName()));
    }
}

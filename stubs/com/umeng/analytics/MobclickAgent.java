/*
 * Stand-in for Umeng analytics (com.umeng.analytics; the Umeng artifacts are refused by the
 * registry). Nothing is sent anywhere: the page and resume/pause calls the app makes do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

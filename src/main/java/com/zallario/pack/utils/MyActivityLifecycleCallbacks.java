/*
 * Reports each activity's page views to the two analytics SDKs and keeps the page statistics
 * manager informed. The callbacks, once registered with the application, call the static helpers
 * on resume and pause, using the activity's simple class name as the page name. Created and
 * destroyed events add or remove the activity's class in PageJumpStatsManager.
 */
package com.zallario.pack.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zallario.pack.pagemanage.PageJumpStatsManager;

/**
 * <p>
 * 生命周期管理类，用于统计各个页面的生命周期
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static void endPage(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        TCAgent.onPageEnd(context, pageName);
    }


    public static void startPage(Context context, String pageName) {
        MobclickAgent.onPageStart(pageName);
        TCAgent.onPageStart(context, pageName);
    }

    public static void pausePage(Context context, String pageName) {
        // pageName is unused here and in resumePage; the session calls need only the context.
        MobclickAgent.onPause(context);

    }

    public static void resumePage(Context context, String pageName) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The page is added with the activity's base context, while removal uses only its class.
        PageJumpStatsManager.getInstance().addPage(activity.getBaseContext(), activity.getClass());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume starts the page and then resumes the session, and pause below does the reverse,
        // so each start has a matching end.
        startPage(activity, activity.getClass().getSimpleName());
        resumePage(activity, activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        endPage(activity, activity.getClass().getSimpleName());
        pausePage(activity, activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PageJumpStatsManager.getInstance().removePage(activity.getClass());
    }

}

/*
 * Tracks open activities in one static list and treats the most recently added entry as the top of
 * the stack. The list holds only what callers pass to add and remove. The instance methods and the
 * static methods share that list, so getInstance is just another way to reach the same state. The
 * finishing methods call finish on entries and then drop them from the list.
 */
package com.alvania.book.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 文 件 名:  ActivityContainer.java
 * 描    述:  activity装载容器
 */


public class ActivityContainer {

    public static ActivityContainer instance = new ActivityContainer();
    /**
     * activity容器
     */
    public static List<Activity> activities = new ArrayList<Activity>();

    public static ActivityContainer getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 获取栈顶activity
     *
     * @return 栈顶activity
     */
    public static Activity getTopActivity() {
        if (isEmpty()) {
            return null;
        } else {
            // Top means last added, not whatever the system currently shows, so an activity that
            // was never removed can still be returned here.
            return activities.get(activities.size() - 1);
        }
    }


    public void finish2(Activity activity) {
        if (null != activity) {
            activity.finish();
            activities.remove(activity);
        }

    }

    /**
     * 关闭所有activity并清空容器
     */
    public static void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        // finish only requests closing, so the list is emptied explicitly after the loop.
        activities.clear();
    }

    /**
     * 退出应用程序
     *
     * @param isClearCache 未使用
     */
    public static void finishAll(boolean isClearCache) {

        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();

    }

    /**
     * 判断activity堆栈中是否为空
     *
     * @return 堆栈中是否为空
     */
    public static boolean isEmpty() {
        return activities.size() <= 0;
    }


    /**
     * 返回栈顶Activity的名字
     */
    public static String getTopActivityName() {
        if (isEmpty()) {
            return null;
        }

        // getLocalClassName gives the class name relative to the app package, so isTop must be
        // passed names in that same form.
        return activities.get(activities.size() - 1).getLocalClassName();
    }


    /**
     * 判断是否为栈顶activity
     *
     * @param activityName 判断是否在栈顶的actName
     */
    public static boolean isTop(String activityName) {
        // With an empty list both sides can be null, and TextUtils.equals treats two nulls as
        // equal, so isTop(null) is then true.
        if (TextUtils.equals(activityName, getTopActivityName())) {
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Starts screens in two ways: by class, with optional PageParams and StatsParams packed as Intent
 * extras, or by a TargetPage whose type string picks the destination. The class-based
 * startActivity overloads all funnel into startActivityWithFlags, and the "web" case of jumpToPage
 * reuses that same path to open WebActivity. The "tab" and "main" cases instead fire an implicit
 * intent built from the app scheme in MultiConfigManager, so the screen that opens is whichever
 * one handles that URI.
 */
package com.alvania.book.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.base.config.multiapps.MultiConfigManager;
import com.alvania.book.MainActivity;
import com.alvania.book.business.personal.WebActivity;
import com.alvania.book.utils.params.PageParams;
import com.alvania.book.utils.params.StatsParams;
import com.alvania.book.utils.params.TargetPage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/*
 * File name:  ActivityJumpUtils.java
 */


public class ActivityJumpUtils {

    @Deprecated
    public static void startActivityWithExtras(Activity activity, Class<? extends Activity> cls, HashMap<String, ? extends Object> map) {
        Intent intent = new Intent(activity, cls);
        Set<? extends Map.Entry<String, ? extends Object>> entrySet = map.entrySet();
        Iterator<? extends Map.Entry<String, ? extends Object>> iter = entrySet.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, ? extends Object> entry = iter.next();
            String key = entry.getKey();
            Object val = entry.getValue();
            // Type tests run in order, so each value gets the most specific putExtra. A value that
            // matches none of the listed types and is neither Serializable nor Parcelable,
            // including null, is dropped without error.
            if (val instanceof String) {
                intent.putExtra(key, (String) val);
            } else if (val instanceof Boolean) {
                intent.putExtra(key, ((Boolean) val).booleanValue());
            } else if (val instanceof Integer) {
                intent.putExtra(key, ((Integer) val).intValue());
            } else if (val instanceof Float) {
                intent.putExtra(key, ((Float) val).floatValue());
            } else if (val instanceof Double) {
                intent.putExtra(key, ((Double) val).doubleValue());
            } else if (val instanceof Serializable) {
                // Serializable is checked before Parcelable, so a class that implements both
                // travels as Serializable.
                intent.putExtra(key, (Serializable) val);
            } else if (val instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) val);
            }

        }
        activity.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, null);
    }

    public static void startActivity(Context context, Class<?> cls, PageParams pageParams) {
        startActivity(context, cls, pageParams, null);
    }

    public static void startActivity(Context context, Class<?> cls, PageParams pageParams, StatsParams statsParams) {
        // A flags value of 0 means no flags are added.
        startActivityWithFlags(context, cls, pageParams, statsParams, 0);
    }

    /**
     * 带flags的页面跳转
     */
    public static void startActivityWithFlags(Context context, Class<?> cls, PageParams pageParams, StatsParams statsParams, int flags) {
        Intent intent = new Intent(context, cls);
        // Extras are added only when present, and the keys "EXTRA_PAGE_PARAMS" and
        // "EXTRA_STATS_PARAMS" must match what the started screen reads.
        if (pageParams != null)
            intent.putExtra("EXTRA_PAGE_PARAMS", pageParams);
        if (statsParams != null)
            intent.putExtra("EXTRA_STATS_PARAMS", statsParams);

        if (flags != 0)
            intent.addFlags(flags);

        context.startActivity(intent);
    }

    /**
     * 页面跳转
     */
    public static void jumpToPage(Context context, TargetPage page) {
        jumpToPage(context, page, new PageParams());
    }

    /**
     * 页面跳转
     */
    public static void jumpToPage(Context context, TargetPage page, PageParams params) {
        jumpToPage(context, page, params, new StatsParams());
    }

    /**
     * 页面跳转
     */
    public static void jumpToPage(Context context, TargetPage page, StatsParams statsParams) {
        jumpToPage(context, page, new PageParams(), statsParams);
    }

    /**
     * 页面跳转
     */
    public static void jumpToPage(Context context, TargetPage page, PageParams params, StatsParams statsParams) {
        // A null context, a null page or an empty type returns without doing anything; an unknown
        // type also falls through every branch and does nothing.
        if (context == null || page == null || TextUtils.isEmpty(page.getType())) {
            return;
        }

        String type = page.getType();
        if (type.equalsIgnoreCase("web")) {
            // The page URL fills params only when params has no URL yet, so a URL the caller
            // already set wins.
            if (params != null && TextUtils.isEmpty(params.getUrl()) && page != null && !TextUtils.isEmpty(page.getUrl())) {
                params.setUrl(page.getUrl());
            }
            // Flags come from the page here, unlike tab and main, which always add
            // FLAG_ACTIVITY_NEW_TASK.
            ActivityJumpUtils.startActivityWithFlags(context, WebActivity.class, params, statsParams, page.getFlags());
        } else if (type.equalsIgnoreCase("tab")) {
            if (context instanceof Activity && context instanceof MainActivity) {//如果在首页，不处理
                // In that case tid and subTid are not applied here at all.
                return;
            }
            Intent intent = new Intent();
            intent.setData(Uri.parse(MultiConfigManager.config.getAppScheme() + "://main?tid=" + page.getTid() + "&subTid=" + page.getSubTid()));
            // NEW_TASK lets the start succeed from a context that is not an Activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (type.equalsIgnoreCase("main")) {
            Intent intent = new Intent();
            // Unlike tab, this runs even when the current screen is already MainActivity.
            intent.setData(Uri.parse(MultiConfigManager.config.getAppScheme() + "://main"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public static void reportEvent(Context context, String eventId) {
        reportEvent(context, eventId, "", "", "");
    }

    public static void reportEvent(Context context, String eventId, String type) {
    }

    public static void reportEvent(Context context, String eventId, String type, String label) {
    }

    public static void reportEvent(Context context, String eventId, String type, String label, String positionId) {
    }

}

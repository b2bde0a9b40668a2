/*
 * Static helpers that look up ARouter destinations by path. Each one builds a postcard, lets
 * LogisticsCenter.completion fill it and reads getDestination. They differ only in failure
 * handling: one returns null, one falls back to a given class, and createReceiver instantiates the
 * class as a BroadcastReceiver.
 */
package com.base.arouterconfig;

import android.content.BroadcastReceiver;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterUtil {

    @Nullable
    public static Class resolveClass(String uri) {
        Class aClass = null;
        try {
            Postcard postcard = ARouter.getInstance().build(uri);
            LogisticsCenter.completion(postcard);
            aClass = postcard.getDestination();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return aClass;
    }

    public static BroadcastReceiver createReceiver(String uri) {
        // Exceptions from build or completion are not caught here and reach the caller; only the
        // instantiation failures below are caught.
        Postcard postcard = ARouter.getInstance().build(uri);
        LogisticsCenter.completion(postcard);
        Class<?> cls = postcard.getDestination();
        if (cls != null) {
            try {
                // newInstance needs an accessible no-argument constructor, and a destination that
                // is not a BroadcastReceiver fails this cast with an exception that is not caught.
                return (BroadcastReceiver) cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }



    @Nullable
    public static Class resolveClass(String uri, Class defClass) {
        Class aClass = null;
        try {
            Postcard postcard = ARouter.getInstance().build(uri);
            LogisticsCenter.completion(postcard);
            aClass = postcard.getDestination();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // BadgeUtil passes its badge path with BadgeNotificationService.class, so an unregistered
        // path or a lookup error still yields that service class.
        if (aClass == null) {
            aClass = defClass;
        }
        return aClass;
    }
}

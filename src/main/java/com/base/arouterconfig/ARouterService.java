/*
 * Wraps ARouter to turn a route path into its destination class and start that class as a service.
 * The constructor takes the ARouter instance and, by reflection, the static route table held in
 * the library's Warehouse class. resolveClass only checks that this table was obtained, then
 * builds and completes a postcard and reads its destination. openRoute resolves the class, copies
 * any extras into an explicit intent and hands it to ForegroundUtils.startService, printing
 * failures instead of throwing.
 */
package com.base.arouterconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.notify.foreground.ForegroundUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ARouterService {
    public static final String TAG = "ARouterService";

    public static ARouterService instance = new ARouterService();

    /**
     * Stays null when the reflective read in the constructor fails, and resolveClass then returns
     * null for every path.
     */
    public HashMap<String, RouteMeta> routes = null;

    public ARouter router;

    public static ARouterService getInstance() {
        if (instance == null) {
            instance = new ARouterService();
        }
        return instance;
    }

    public ARouterService() {
        router = ARouter.getInstance();
        try {
            Class<?> aClass = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Field routes = aClass.getDeclaredField("routes");
            routes.setAccessible(true);
            // The field is static, so get(null) reads it without an instance.
            this.routes = (HashMap<String, RouteMeta>) routes.get(null);
        } catch (Exception ignored) {
        }
    }


    public void openRoute(String uri, Context context) {
        openRoute(uri, null, context);
    }

    public void openRoute(String uri, Bundle bundle, Context context) {
        try {
            // Exceptions from resolving the path, building the intent or starting the service are
            // caught below and only printed.
            Class target = resolveClass(uri);
            Intent intent = new Intent(context, target);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            ForegroundUtils.startService(context, intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public Class resolveClass(String uri) {
        if (routes == null) {
            return null;
        }

        Postcard postcard = router.build(uri);
        // completion fills the destination of the postcard built above from ARouter's route data.
        LogisticsCenter.completion(postcard);
        return postcard != null ? postcard.getDestination() : null;
    }

}

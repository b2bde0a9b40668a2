package com.garvira.push.util;

import android.app.Application;

/**
 * The application the push module works in, set by NPushManager.init.
 */
public class ContextUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}

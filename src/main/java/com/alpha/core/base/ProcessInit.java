package com.alpha.core.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Per-process start-up: keeps the application and a handler on the main thread, on which work is
 * posted (getInstance().postDelayed) from any thread.
 */
public class ProcessInit {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Handler getInstance() {
        return MAIN_HANDLER;
    }
}

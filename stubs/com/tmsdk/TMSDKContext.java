/*
 * Stand-in for Tencent's TMSDK (com.tmsdk, the mobile-manager SDK behind the "task" ads), which
 * is on no registry. Only the members the app calls, under their obfuscated names.
 */
package com.tmsdk;

import android.app.Application;

public class TMSDKContext {
    private static boolean testMode;
    private static String host;

    /** Test mode (the test server). */
    public static void a(boolean test) {
        testMode = test;
    }

    /** Initialises against the config's host; false without an application or a host. */
    public static boolean a(Application application, AbsTMSConfig config) {
        if (application == null || config == null || config.d() == null || config.d().isEmpty()) {
            return false;
        }
        host = config.d();
        return true;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static String getHost() {
        return host;
    }
}

/*
 * Stand-in for Tencent's TMSDK (com.tmsdk, the mobile-manager SDK behind the "task" ads), which
 * is on no registry. Only the members the app calls, under their obfuscated names.
 */
package com.tmsdk;

import android.app.Application;

public class TMSDKContext {

    /** Test mode (the test server): the stand-in has no server, so nothing changes. */
    public static void a(boolean test) {
    }

    /** Initialises against the config's host; false without an application or a host. */
    public static boolean a(Application application, AbsTMSConfig config) {
        return application != null && config != null && config.d() != null && !config.d().isEmpty();
    }
}

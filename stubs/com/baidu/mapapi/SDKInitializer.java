/*
 * Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi, not served by any registry):
 * keeps whether it was initialized; like the SDK, the coordinate type may only be set after that.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setCoordType(CoordType type) {
        if (!initialized) {
            throw new IllegalStateException("SDKInitializer.initialize must be called first");
        }
    }
}

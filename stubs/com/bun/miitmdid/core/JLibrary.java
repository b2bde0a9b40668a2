/*
 * Stand-in for the MSA OAID SDK's loader (com.bun.miitmdid, on no registry). The real one loads
 * the SDK's native library and must run before InitSdk; here it records that it ran.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static volatile boolean loaded;

    public static void InitEntry(Context context) {
        loaded = true;
    }
}

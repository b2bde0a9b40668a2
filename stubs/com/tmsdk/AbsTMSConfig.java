/*
 * Stand-in for Tencent's TMSDK (com.tmsdk, the mobile-manager SDK behind the "task" ads), which
 * is on no registry. Only the members the app calls, under their obfuscated names.
 */
package com.tmsdk;

/** The SDK's configuration; d() is the server host. */
public abstract class AbsTMSConfig {
    public abstract String d();
}

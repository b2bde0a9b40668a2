/*
 * Lists the vendors with the short code each one is matched by; getFromCode scans them in
 * declaration order.
 */
package com.ad.common;

/**
 * 广告厂商。name 与广告服务端返回的 source 比较（"gdt"、"ksgf"、"toutiao"）。
 */
public enum AdSdkVendor {
    GDT("gdt"),
    TOUTIAO("toutiao"),
    BORING_API("api"),
    TM_SDK_TASK("task"),
    KUAISHOU("ksgf"),
    NONE("none");

    public final String name;

    AdSdkVendor(String name) {
        this.name = name;
    }

    /**
     * 由服务端代码取厂商，未知代码返回 NONE。
     */
    public static AdSdkVendor getFromCode(String code) {
        // Case-insensitive: "GDT" gives GDT and "api" gives BORING_API; null or an unknown code
        // such as "xyz" falls through to NONE.
        for (AdSdkVendor vendor : values()) {
            if (vendor.name.equalsIgnoreCase(code)) {
                return vendor;
            }
        }
        return NONE;
    }
}

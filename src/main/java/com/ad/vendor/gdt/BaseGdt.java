/*
 * Base for GDT sessions, sharing the GDTAdSdkImpl passed in at construction.
 */
package com.ad.vendor.gdt;

/**
 * 广点通各 session 的基类，持有共享状态。
 */
public class BaseGdt {
    public GDTAdSdkImpl impl;

    public BaseGdt(GDTAdSdkImpl impl) {
        this.impl = impl;
    }
}

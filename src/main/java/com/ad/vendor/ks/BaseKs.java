/*
 * Gives Kuaishou session subclasses the shared KuaiShouAdSdkImpl through impl.
 */
package com.ad.vendor.ks;

/**
 * 快手各 session 的基类，持有共享状态。
 */
public class BaseKs {
    public KuaiShouAdSdkImpl impl;

    public BaseKs(KuaiShouAdSdkImpl impl) {
        this.impl = impl;
    }
}

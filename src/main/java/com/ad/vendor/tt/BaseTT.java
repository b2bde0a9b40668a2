/*
 * Gives Toutiao session subclasses the shared ToutiaoAdAdkImpl through impl.
 */
package com.ad.vendor.tt;

/**
 * 穿山甲各 session 的基类，持有共享状态。
 */
public class BaseTT {
    public ToutiaoAdAdkImpl impl;

    public BaseTT(ToutiaoAdAdkImpl impl) {
        this.impl = impl;
    }
}

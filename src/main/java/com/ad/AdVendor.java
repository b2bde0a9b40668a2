/*
 * Narrows AdVendorConfig: the default init forwards to onInit, which implementors write along with
 * getName.
 */
package com.ad;

import android.app.Application;

/**
 * 自有广告（boring）厂商：按请求类型给出请求 id 与 token。
 */
public interface AdVendor extends AdVendorConfig {

    void onInit(Application app);

    String getName();

    @Override
    default void init(Application application) {
        onInit(application);
    }
}

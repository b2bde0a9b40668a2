/*
 * GDT config whose getAppId returns the public gdtAppId field.
 */
package com.ad.vendor;

import com.ad.vendor.gdt.GdtAdVendorConfig;

/**
 * 广点通配置：应用 id 由 AdInvoker.createGdtVendor 写入。
 */
public class GdtAdVendorConfigImpl extends GdtAdVendorConfig {
    public String gdtAppId;

    @Override
    public String getAppId() {
        return gdtAppId;
    }
}

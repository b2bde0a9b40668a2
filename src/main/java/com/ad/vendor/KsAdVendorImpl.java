package com.ad.vendor;

import com.ad.vendor.ks.KuaiShouVendor;

/**
 * 快手配置：应用 id 由 AdInvoker.createKsVendor 写入。
 */
public class KsAdVendorImpl extends KuaiShouVendor {
    public String ksAppId;

    @Override
    public String getAppId() {
        return ksAppId;
    }
}

/*
 * TouTiao vendor config whose getAppId returns the public ttAppId field, which is null until
 * written.
 */
package com.ad.vendor;

import com.ad.vendor.tt.TouTiaoAdVendor;

/**
 * 穿山甲配置：应用 id 由 AdInvoker.createTtVendor 写入。
 */
public class TTAdVendorImpl extends TouTiaoAdVendor {
    public String ttAppId;

    @Override
    public String getAppId() {
        return ttAppId;
    }
}

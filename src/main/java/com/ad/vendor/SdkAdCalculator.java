/*
 * Declares how a vendor request maps to a session type code, using the vendor, the optional
 * request extras and the request type.
 */
package com.ad.vendor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;

public interface SdkAdCalculator {

    /**
     * 计算该厂商请求应使用的 session 类型
     */
    int calculateType(@NonNull AdSdkVendor vendor,
                      @Nullable SDKAdLoader.SdkAdRequetExtras requestExtras,RequestType requestType);

}

/*
 * Contract for own-ad-server sessions: fetch an ad and report through the wrapper.
 */
package com.ad.vendor;

import com.ad.SDKAdLoader;

/**
 * 自有广告（boring）会话：向自有广告服务端请求。
 */
public interface AdSession {
    void requestAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper);
}

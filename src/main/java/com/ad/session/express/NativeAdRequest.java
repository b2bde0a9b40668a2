package com.ad.session.express;

import com.ad.SDKAdLoader;

/**
 * 信息流/横幅广告的回调。
 */
public interface NativeAdRequest extends SDKAdLoader.SdkAdRequest {
}

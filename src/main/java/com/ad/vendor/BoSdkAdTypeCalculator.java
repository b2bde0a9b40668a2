/*
 * Stateless singleton that maps a vendor, request type and server style to a session-type code.
 * The request type decides first: reward-video kinds, splash and banner slots have fixed codes.
 * Full-screen video and popup dialogs depend on the vendor. Any other type falls through to the
 * sdkStyle string, which is compared without case against the template, native and interstitial
 * styles.
 */
package com.ad.vendor;

import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;

/**
 * 由厂商、请求类型与服务端样式算出 session 类型（SessionFactory.createSession 的参数）：
 * 0 激励视频，1 全屏视频，10 开屏，20 自渲染信息流，21 模板信息流，51 横幅，54 插屏，-1 默认信息流。
 */
public class BoSdkAdTypeCalculator implements SdkAdCalculator {

    public static final int VIDEO = 0;
    public static final int FULL_SCREEN = 1;
    public static final int SPLASH = 10;
    public static final int NATIVE_FEED = 20;
    public static final int TEMPLATE_FEED = 21;
    public static final int BANNER = 51;
    public static final int INTERACTION = 54;
    public static final int FEED = -1;

    private static final BoSdkAdTypeCalculator INSTANCE = new BoSdkAdTypeCalculator();

    public static BoSdkAdTypeCalculator getInstance() {
        return INSTANCE;
    }

    @Override
    public int calculateType(AdSdkVendor vendor, SDKAdLoader.SdkAdRequetExtras requestExtras, RequestType requestType) {
        // A null request type skips the style check and gives the default feed code -1.
        if (requestType == null) {
            return FEED;
        }
        switch (requestType) {
            case REWARD_VIDEO:
            case POP_REWARD_VIDEO_BACKGROUND:
            case POP_REWARD_VIDEO_FORGROUND:
            case POP_REWARD_VIDEO_UNLOCK:
                return VIDEO;
            case FULL_SCREEN_VIDEO:
                // 只有快手有单独的全屏视频
                return vendor == AdSdkVendor.KUAISHOU ? FULL_SCREEN : VIDEO;
            case SPLASH_SCREEN:
                return SPLASH;
            case SCREEN_BANNER:
            case SCREEN_TOOLS_BANNER:
            case DETAIL_UP_BANNER:
            case DETAIL_DOWN_BANNER:
                return BANNER;
            case POPWINDOW_DIALOG:
                // Popup dialogs become interstitials only for TOUTIAO. Any other vendor gets -1.
                return vendor == AdSdkVendor.TOUTIAO ? INTERACTION : FEED;
            default:
                break;
        }
        String sdkStyle = requestExtras != null ? requestExtras.sdkStyle : null;
        // The style constant is the receiver, so a null sdkStyle makes each test false instead of
        // throwing, and the result is FEED.
        if (SDKAdLoader.templateType.equalsIgnoreCase(sdkStyle)) {
            return TEMPLATE_FEED;
        }
        if (SDKAdLoader.nativeType.equalsIgnoreCase(sdkStyle)) {
            return NATIVE_FEED;
        }
        if (SDKAdLoader.interstitialType.equalsIgnoreCase(sdkStyle)) {
            return INTERACTION;
        }
        return FEED;
    }
}

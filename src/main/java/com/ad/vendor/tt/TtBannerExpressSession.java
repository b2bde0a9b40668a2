/*
 * Loads one banner express ad for a position and reports it to the request wrapper only after it
 * renders. loadAd builds an AdSlot sized from the request, and the SDK then calls onError or
 * onNativeExpressAdLoad. On load, the first ad's reflected info is copied into the request's ad
 * data, listeners are attached, and render() is called. onRenderSuccess creates the
 * ToutiaoExpressADViewWrapper, which an ObjectContainer shares with the click callback, and passes
 * it to wrapper.onAdViewLoaded.
 */
package com.ad.vendor.tt;

import com.ad.BoAdManager;
import com.ad.ObjectContainer;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.base.common.tools.system.AndroidUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import android.view.View;

import java.util.List;

public class TtBannerExpressSession extends BaseTT implements SdkAdSession{
    public TtBannerExpressSession(ToutiaoAdAdkImpl ttAdkImp){
        super(ttAdkImp);
    }
    /**
     * wrapper.extras must be non-null because its width and height are read directly; the height
     * is passed on unchanged, even when it is 0.
     */
    @Override
    public void loadAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String vendor, String positionId) {
        Logger.debug("SDKAdLoader_Toutiao", "load banner template ");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(impl.context);
        float expressViewWidth = wrapper.extras.width;
        float expressViewHeight = wrapper.extras.height;
        // A zero width is replaced with AndroidUtil.getScreenWidth; for example, width 0 and
        // height 0 give (screen width, 0).
        if (expressViewWidth == 0.0f) {
            expressViewWidth = (float) AndroidUtil.getScreenWidth(BoAdManager.getApplication());
        }
        // Holds the view wrapper created once rendering succeeds
        final ObjectContainer container = new ObjectContainer<>();
        // Requests one ad with deep-link support, a 600x257 image size and the computed express
        // view size.
        mTTAdNative.loadBannerExpressAd(new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setImageAcceptedSize(600, 257).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).setAdCount(1).build(), new TTAdNative.NativeExpressAdListener() {
            // Errors are reported as "toutiao___<code>___<message>" together with a failed load
            // result before onNoAd.
            public void onError(int code, String message) {
                StatsFactory.reportError("toutiao___" + code + "___" + message, wrapper);
                StatsFactory.reportLoadResult(wrapper, false);
                Logger.info("SDKAdLoader_Toutiao", "load banner template onError message = " + message);
                wrapper.onNoAd(wrapper, message);
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is treated as a failure with code -1.
                if (list == null || list.isEmpty()) {
                    StatsFactory.reportError("toutiao___-1___empty", wrapper);
                    StatsFactory.reportLoadResult(wrapper, false);
                    wrapper.onNoAd(wrapper, "empty");
                    return;
                }
                // Load success is counted before rendering, so a later render failure still counts
                // as a successful load.
                StatsFactory.reportLoadResult(wrapper, true);
                final TTNativeExpressAd tTNativeExpressAd = list.get(0);
                // Reflection failures are only printed; the ad proceeds without the copied info.
                try {
                    AdSdkInfo buildAdSdkInfo = ReflectUtils.buildAdSdkInfo(tTNativeExpressAd);
                    if (buildAdSdkInfo != null && wrapper.extras != null && wrapper.extras.adData != null) {
                        wrapper.extras.adData.setAdSdkInfo(buildAdSdkInfo);
                        wrapper.extras.adData.setPkg(buildAdSdkInfo.getPkg());
                        wrapper.extras.adData.setAdTitle(buildAdSdkInfo.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tTNativeExpressAd.setSlideIntervalTime(30000);
                Logger.info("SDKAdLoader_Toutiao", "load banner template onNativeExpressAdLoad " + tTNativeExpressAd.getExpressAdView());
                tTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    public void onAdClicked(View view, int i) {
                        Logger.info("SDKAdLoader_Toutiao", " template onAdClicked ");
                        ToutiaoAdSdkData.cancelNotificationChannels(impl.notificationManager);
                        // container.value stays null until onRenderSuccess, so a click before that
                        // skips the listener but still runs the other steps.
                        ToutiaoExpressADViewWrapper adViewWrapper = (ToutiaoExpressADViewWrapper) container.value;
                        if (!(adViewWrapper == null || adViewWrapper.getInteractiveListener() == null)) {
                            adViewWrapper.getInteractiveListener().onAdClick();
                        }
                        if (!(wrapper.extras == null || wrapper.extras.adData == null)) {
                            BoringAdDataUtil.clickAd(impl.context, wrapper.extras.adData);
                        }
                        ToutiaoAdSdkData.handleTemplateDownloadTask(tTNativeExpressAd, wrapper);
                    }

                    public void onAdShow(View view, int i) {
                        Logger.info("SDKAdLoader_Toutiao", "banner  template onAdShow ");
                        if (!(wrapper.extras == null || wrapper.extras.adData == null)) {
                            BoringAdDataUtil.exposeAd(impl.context, wrapper.extras.adData);
                        }
                    }

                    // No callback reaches the request wrapper when rendering fails.
                    public void onRenderFail(View view, String str, int i) {
                    }

                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.info("SDKAdLoader_Toutiao", "load banner template imagemode = " + tTNativeExpressAd.getImageMode());
                        // A new view wrapper is created on each render success; clicks after that
                        // reach its listener.
                        container.value = new ToutiaoExpressADViewWrapper(tTNativeExpressAd, wrapper);
                        wrapper.onAdViewLoaded((AdSdkViewInterface) container.value, wrapper);
                    }
                });
                // Listeners are attached before render() so that the render result is not missed.
                tTNativeExpressAd.render();
            }
        });
    }

}

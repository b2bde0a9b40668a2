/*
 * Loads one template ad from TTAdSdk, renders it, and reports each stage to the request wrapper.
 * loadAd sizes the AdSlot from wrapper.extras, then the load listener records stats, copies vendor
 * metadata into wrapper.extras.adData, attaches an interaction listener and calls render(). The
 * view wrapper is created only in onRenderSuccess and shared with the click handler through an
 * ObjectContainer, so a click before a successful render sees a null value. Load errors, empty
 * results and render failures all end the request through onNoAd.
 */
package com.ad.vendor.tt;

import android.view.View;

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

import java.util.List;

/**
 * 模板视图广告加载实现类
 *
 */
public class TtNativeExpressSession extends BaseTT implements SdkAdSession {

    public TtNativeExpressSession(ToutiaoAdAdkImpl stub) {
        super(stub);
    }

    /**
     * 模版广告加载
     */
    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper wrapper, final String chance,
                       String placid) {
        Logger.debug("SDKAdLoader_Toutiao", "load template ");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(impl.context);

        // 未指定宽度时使用屏幕宽度
        float mExpressViewWidth = wrapper.extras.width;
        // Only the width gets a fallback; the height is passed to the SDK exactly as supplied in
        // extras.
        float mExpressViewHeight = wrapper.extras.height;
        // Float.compare separates 0.0f from -0.0f, so only a positive zero width takes the
        // fallback; for example, width 0 on a screen reported as 1080 wide becomes 1080.
        if (Float.compare(mExpressViewWidth, 0) == 0) {
            mExpressViewWidth = AndroidUtil.getScreenWidth(BoAdManager.getApplication());
        }
        // The 640 by 320 accepted image size is set alongside the express view size, and
        // setAdCount(1) asks for a single ad.
        int mExpectWidth = 640;
        int mExpectHeight = 320;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mExpectWidth, mExpectHeight)
                .setExpressViewAcceptedSize(mExpressViewWidth, mExpressViewHeight)
                .setAdCount(1)
                .build();

        // The anonymous listeners cannot reassign a captured local, so this holder carries the
        // view wrapper from onRenderSuccess, which fills it, to onAdClicked, which reads it.
        final ObjectContainer<AdSdkViewInterface> container = new ObjectContainer<AdSdkViewInterface>();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                StatsFactory.reportError("toutiao___" + code + "___" + message, wrapper);
                StatsFactory.reportLoadResult(wrapper, false);
                Logger.info("SDKAdLoader_Toutiao", "load template onError message = " + message);
                wrapper.onNoAd(wrapper, message);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                // A null or empty list is counted in stats as a failed load with code -1 and ends the
                // request with onNoAd.
                if (ads == null || ads.isEmpty()) {
                    StatsFactory.reportError("toutiao___-1___empty", wrapper);
                    StatsFactory.reportLoadResult(wrapper, false);
                    wrapper.onNoAd(wrapper, "empty");
                    return;
                }
                StatsFactory.reportLoadResult(wrapper, true);
                try {
                    // The metadata copy is best effort: any exception is printed and the ad still
                    // goes on to render. Fields are copied only when sdkinfo, extras and adData
                    // are all non-null.
                    AdSdkInfo sdkinfo = ReflectUtils.buildAdSdkInfo(ads.get(0));
                    if (sdkinfo != null && wrapper.extras != null && wrapper.extras.adData != null) {
                        wrapper.extras.adData.setAdSdkInfo(sdkinfo);
                        wrapper.extras.adData.setPkg(sdkinfo.getPkg());
                        wrapper.extras.adData.setAdTitle(sdkinfo.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Logger.info("SDKAdLoader_Toutiao", "load template onNativeExpressAdLoad " + ads.get(0).getExpressAdView());
                // The listener is attached before render() is called below, so the render result
                // callbacks reach it.
                ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.info("SDKAdLoader_Toutiao", " template onAdClicked ");
                        // On a click, notification channels are cleared first, then the view
                        // wrapper's own listener, the request wrapper and the click record run,
                        // and the download task for the first ad is handled last.
                        ToutiaoAdSdkData.cancelNotificationChannels(impl.notificationManager);
                        // The cast holds because onRenderSuccess stores only
                        // ToutiaoExpressADViewWrapper; before any successful render the value is
                        // null and the check below skips the listener.
                        ToutiaoExpressADViewWrapper mAdViewWrapper = (ToutiaoExpressADViewWrapper) container.value;

                        if (mAdViewWrapper != null && mAdViewWrapper.getInteractiveListener() != null) {
                            mAdViewWrapper.getInteractiveListener().onAdClick();
                        }

                        // container.value is still null here if no render has succeeded yet.
                        wrapper.onAdClicked(container.value, wrapper);

                        if (wrapper.extras != null && wrapper.extras.adData != null) {
                            BoringAdDataUtil.clickAd(impl.context, wrapper.extras.adData);
                        }
                        ToutiaoAdSdkData.handleTemplateDownloadTask(ads.get(0), wrapper);

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.info("SDKAdLoader_Toutiao", " template onAdShow ");
                        // Exposure is recorded only when the request carries adData; otherwise the
                        // show is just logged.
                        if (wrapper.extras != null && wrapper.extras.adData != null) {
                            BoringAdDataUtil.exposeAd(impl.context, wrapper.extras.adData);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.info("SDKAdLoader_Toutiao", "load template render failure,msg " + msg + ",code " + code);
                        // A render failure comes after the success stat at load time, so stats can
                        // record a loaded ad that was never shown while the request still ends
                        // with onNoAd.
                        wrapper.onNoAd(wrapper, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.info("SDKAdLoader_Toutiao", "load template imagemode = " + ads.get(0).getImageMode());
                        // Each successful render replaces container.value, and later clicks report
                        // this new wrapper.
                        container.value = new ToutiaoExpressADViewWrapper(ads.get(0), wrapper);
                        wrapper.onAdViewLoaded(container.value, wrapper);
                    }
                });
                // Starts rendering; the outcome arrives through onRenderSuccess or onRenderFail
                // above.
                ads.get(0).render();
            }
        });
    }

}

/*
 * Loads one Toutiao interstitial express ad, renders it and relays its events to the request
 * wrapper. Control runs load, then render, then show: onNativeExpressAdLoad keeps the first ad in
 * expressAd, registers the interaction listener, copies app info into the request's AdData and
 * calls render. onRenderSuccess wraps the ad in adContainer.value and hands it to the request.
 * onAdShow records exposure and walks up from the shown view to the activity content container to
 * add fill views. Clicks and dismissals are passed to the wrapper's interactive listener when one
 * is set.
 */
package com.ad.vendor.tt;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ad.BoAdManager;
import com.ad.ObjectContainer;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.config.AdSdkViewInterface;
import com.ad.config.InteractionAdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.Resolution;
import com.ad.stats.StatsFactory;
import com.ad.vendor.SdkAdSession;
import com.ad.vendor.view.TTInteractionExpressFillView;
import com.base.clog.Logger;
import com.base.common.tools.system.AndroidUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InteractionExpressSession extends BaseTT implements SdkAdSession {

    /**
     * Stays empty until onRenderSuccess; the click, dismiss and fill paths all read it from here.
     */
    public ObjectContainer<TTInteractionExpressADImpl> adContainer = new ObjectContainer<>();
    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;

    public InteractionExpressSession(ToutiaoAdAdkImpl adAdkImpl) {
        super(adAdkImpl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper adRequest, String placementId, String codeId) {
        float width = adRequest.extras.width;
        float height = adRequest.extras.height;
        // A zero width falls back to the screen width. A zero height is kept as it is.
        if (width == 0) {
            width = AndroidUtil.getScreenWidth(BoAdManager.getApplication());
        }
        // A resolution on the AdData overrides both sizes. For example, extras of 0×0 with a
        // 600×900 resolution load at 600×900.
        Resolution resolution = adRequest.extras.adData.getResolution();
        if (resolution != null) {
            width = resolution.getWidth();
            height = resolution.getHeight();
            Logger.info(ToutiaoAdAdkImpl.logTag, "load resolution : " + width + ", " + height);
        }

        adNative = TTAdSdk.getAdManager().createAdNative(impl.context);
        // Only one ad is requested, so index 0 in the load callback is the only ad used.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(1).setExpressViewAcceptedSize(width, height).build();

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.info(ToutiaoAdAdkImpl.logTag, "load error : " + code + ", " + message);
                StatsFactory.reportError("toutiao___" + code + "___" + message, adRequest);
                StatsFactory.reportLoadResult(adRequest, false);
                adRequest.onNoAd(adRequest, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported to stats as a failed load and ends the request
                // with onNoAd.
                if (ads == null || ads.isEmpty()) {
                    StatsFactory.reportError("toutiao___-1___empty", adRequest);
                    StatsFactory.reportLoadResult(adRequest, false);
                    adRequest.onNoAd(adRequest, "empty");
                    return;
                }
                StatsFactory.reportLoadResult(adRequest, true);
                // The listener is set before render so that the render callbacks reach this
                // request.
                expressAd = ads.get(0);
                setInteractionListener(expressAd, adRequest);
                Logger.info(ToutiaoAdAdkImpl.logTag, "load success !");

                // 将广告的应用信息写入 AdData
                try {
                    // Failure here is only printed; the ad still renders without the app info.
                    AdSdkInfo adSdkInfo = ReflectUtils.buildAdSdkInfo(expressAd);
                    if (adSdkInfo != null && adRequest.extras != null && adRequest.extras.adData != null) {
                        adRequest.extras.adData.setAdSdkInfo(adSdkInfo);
                        adRequest.extras.adData.setPkg(adSdkInfo.getPkg());
                        adRequest.extras.adData.setAdTitle(adSdkInfo.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Render success or failure comes back through the listener set above, not through
                // a return value.
                renderExpressAd();
            }
        });
    }

    private void renderExpressAd() {
        if (expressAd != null) {
            expressAd.render();
        }
    }

    /**
     * Recurses up the parent chain until a parent has the android.R.id.content id, then fills that
     * container. If the chain ends without such a parent, nothing is added. Every parent on the
     * way is cast to ViewGroup.
     */
    private void fillAdView(final View adView, AdData adData) {
        // 向上查找到 content 容器后填充
        Log.d(ToutiaoAdAdkImpl.logTag, adView.toString());
        if (adView.getParent() != null) {
            ViewGroup vg = (ViewGroup) adView.getParent();
            int parentId = vg.getId();
            Log.d(ToutiaoAdAdkImpl.logTag, parentId + "");
            if (parentId == android.R.id.content) {
                Log.d(ToutiaoAdAdkImpl.logTag, "==========");
                fillViewGroup(vg, adData);
            } else {
                fillAdView(vg, adData);
            }
        }
    }

    private void fillViewGroup(ViewGroup viewGroup, AdData adData) {
        // The fill view receives the wrapper created in onRenderSuccess.
        TTInteractionExpressFillView fillView = new TTInteractionExpressFillView(viewGroup, expressAd.getExpressAdView(), adData, adContainer.value);
        fillView.addExpressViews();
    }

    private void setInteractionListener(TTNativeExpressAd ad, final SDKAdLoader.SdkAdRequestWrapper adRequest) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                //回调给请求层
                Logger.info(ToutiaoAdAdkImpl.logTag, "广告被点击");
                // Notification channels are cancelled before any listener runs.
                ToutiaoAdSdkData.cancelNotificationChannels(impl.notificationManager);
                ToutiaoExpressADViewWrapper viewWrapper = adContainer.value;
                if (viewWrapper != null && viewWrapper.getInteractiveListener() != null) {
                    viewWrapper.getInteractiveListener().onAdClick();
                }
                // The request is notified even when no interactive listener is set; the AdData
                // click is recorded only when extras and adData exist.
                adRequest.onAdClicked(adContainer.value, adRequest);
                if (adRequest.extras != null && adRequest.extras.adData != null) {
                    BoringAdDataUtil.clickAd(impl.context, adRequest.extras.adData);
                }
                // The express ad and request go to the template download handler after every
                // click.
                ToutiaoAdSdkData.handleTemplateDownloadTask(expressAd, adRequest);
            }

            @Override
            public void onAdDismiss() {
                Logger.info(ToutiaoAdAdkImpl.logTag, "广告关闭");
                // Before render success there is no wrapper, so a dismiss is ignored.
                ToutiaoExpressADViewWrapper viewWrapper = adContainer.value;
                if (viewWrapper == null) {
                    return;
                }
                AdSdkViewInterface.AdInteractiveListener listener = viewWrapper.getInteractiveListener();
                // Only listeners of the interaction subtype have onAdClose; other listener types
                // get no close event.
                if (listener != null && listener instanceof InteractionAdSdkViewInterface.AdInteractiveListener) {
                    InteractionAdSdkViewInterface.AdInteractiveListener interactiveListener = (InteractionAdSdkViewInterface.AdInteractiveListener) listener;
                    interactiveListener.onAdClose();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                //回调给请求层
                Logger.info(ToutiaoAdAdkImpl.logTag, "广告展示");
                if (adRequest.extras != null && adRequest.extras.adData != null) {
                    BoringAdDataUtil.exposeAd(impl.context, adRequest.extras.adData);
                    // Exposure is recorded and fill views are added only when the request carries
                    // AdData.
                    fillAdView(view, adRequest.extras.adData);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.info(ToutiaoAdAdkImpl.logTag, msg + " code:" + code);
                // A render failure ends the request with onNoAd, even though stats already counted
                // the load as a success.
                adRequest.onNoAd(adRequest, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Logger.info(ToutiaoAdAdkImpl.logTag, "渲染成功");
                // A new wrapper replaces any earlier one, so later callbacks act on the most
                // recent render.
                adContainer.value = new TTInteractionExpressADImpl(expressAd, adRequest);
                adRequest.onAdViewLoaded(adContainer.value, adRequest);
            }
        });

    }
}

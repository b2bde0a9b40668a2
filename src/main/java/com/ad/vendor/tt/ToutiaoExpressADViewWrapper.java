/*
 * Adapts a Toutiao express (template) ad to AdSdkViewInterface, exposing its rendered view and its
 * render and destroy calls. Ad info comes from the request's ad data when present; otherwise
 * getAdType falls back to an app name read by reflection. The listener stored by
 * setInteractiveListener is read through getInteractiveListener both by the banner session's click
 * callback and by the dislike callback.
 */
package com.ad.vendor.tt;

import android.view.View;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.video.rewardvideo.ReflectAdUtils;

import java.util.HashMap;
import java.util.Map;

public class ToutiaoExpressADViewWrapper implements AdSdkViewInterface {

    public TTNativeExpressAd expressAd;
    public AdInteractiveListener interactiveListener;
    /**
     * Taken from wrapper.extras.adData at construction; stays null when any link in that chain is
     * null.
     */
    public AdSdkInfo adSdkInfo;
    public SDKAdLoader.SdkAdRequestWrapper requestWrapper;

    public ToutiaoExpressADViewWrapper(TTNativeExpressAd expressAd2, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        this.expressAd = expressAd2;
        this.requestWrapper = wrapper;
        if (wrapper != null && wrapper.extras != null && wrapper.extras.adData != null) {
            this.adSdkInfo = wrapper.extras.adData.getAdSdkInfo();
        }
    }

    @Override
    public AdSdkInfo getAdSdkInfo() {
        return this.adSdkInfo;
    }

    @Override
    public boolean isReady() {
        return this.expressAd.getInteractionType() == 4;
    }

    @Override
    public String getAdType() {
        return this.adSdkInfo != null ? this.adSdkInfo.getTitle() : getAppName(this.expressAd);
    }

    @Override
    public void destroy() {
        this.expressAd.destroy();
    }

    public AdInteractiveListener getInteractiveListener() {
        return this.interactiveListener;
    }

    @Override
    public void render() {
        this.expressAd.render();
    }

    @Override
    public View getView() {
        return this.expressAd.getExpressAdView();
    }

    @Override
    public void setInteractiveListener(final AdInteractiveListener adInteractiveListener) {
        this.interactiveListener = adInteractiveListener;
        try {
            if (adInteractiveListener == null) {
                this.expressAd.setExpressInteractionListener(null);
                this.expressAd.setDislikeCallback(null, null);
            } else if (adInteractiveListener.getActivity() != null) {
                this.expressAd.setDislikeCallback(adInteractiveListener.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                    public void onSelected(int i, String str) {
                        // Reads the field at selection time, so a listener set later still
                        // receives the dislike.
                        if (ToutiaoExpressADViewWrapper.this.getInteractiveListener() != null) {
                            ToutiaoExpressADViewWrapper.this.getInteractiveListener().onDislike();
                        }
                    }

                    public void onCancel() {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" when the reflected map is null or lacks "key_app_name"; in debug mode every
     * reflected entry is printed.
     */
    public static String getAppName(TTNativeExpressAd tTNativeExpressAd) {
        HashMap<String, String> reflectNativeExpressAd = ReflectAdUtils.reflectNativeExpressAd(tTNativeExpressAd);
        String str = "";
        if (!(reflectNativeExpressAd == null || !reflectNativeExpressAd.containsKey("key_app_name") || reflectNativeExpressAd == null)) {
            str = (String) reflectNativeExpressAd.get("key_app_name");
        }
        if (BoAdManager.getAdConfig().debugMode) {
            for (Map.Entry entry : reflectNativeExpressAd.entrySet()) {
                Logger.print("TouTiaoAd====key=" + entry.getKey() + "===value=" + entry.getValue());
            }
        }
        return str;
    }
}

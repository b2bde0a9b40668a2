/*
 * Loads one banner from the own ad server and wraps it in a simple view. requestAd resolves the
 * position id and token from the BORING_API config and lets non-empty extras override them. It
 * then sends the request. On success it takes only the first ad, stores it in the extras and hands
 * a BannerView to the wrapper. Every empty result or failure goes to onNoAd. BannerView stacks a
 * full-width image above the title, registers exposure when attached to a window, and forwards
 * clicks to the ad data and an optional listener.
 */
package com.ad.vendor.bo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.AdVendorConfig;
import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdData;
import com.ad.common.AdSdkVendor;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.network.AdNetworkResp;
import com.ad.vendor.AdSession;
import com.base.common.arch.loader.ImageLoader;

import java.util.List;

/**
 * 自有广告服务的横幅：请求第一条广告，以图片与标题组成横幅视图
 */
public class BoWebBannerSession implements AdSession {

    @Override
    public void requestAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
        AdVendorConfig config = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API);
        // requestWrapper must be non-null, and its type picks the slot in the config.
        String id = config != null ? config.getPrimaryUrl(requestWrapper.type) : null;
        String token = config != null ? config.getSecondaryUrl(requestWrapper.type) : null;
        // extras 中的广告位与样式优先于配置
        if (requestWrapper.extras != null && !TextUtils.isEmpty(requestWrapper.extras.adPositionId)) {
            id = requestWrapper.extras.adPositionId;
        }
        if (requestWrapper.extras != null && !TextUtils.isEmpty(requestWrapper.extras.adSource)) {
            // The extras' adSource is what overrides the token here.
            token = requestWrapper.extras.adSource;
        }
        // Only the id is required; an empty token is still sent. A missing id ends with onNoAd
        // before any network call.
        if (TextUtils.isEmpty(id)) {
            requestWrapper.onNoAd(requestWrapper, "no position id");
            return;
        }
        // Extras are passed as null, so none of the optional params such as sdkId or size are sent
        // for banners.
        AdNetworkResp.requestAd(id, token, null, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {
            @Override
            public void onSuccess(AdDataResult<List<AdData>> result) {
                if (result == null || result.getData() == null || result.getData().isEmpty()) {
                    requestWrapper.onNoAd(requestWrapper, "boring data is null");
                    return;
                }
                // Later ads in the list are ignored.
                AdData adData = result.getData().get(0);
                if (requestWrapper.extras != null) {
                    // Stored in the extras so that code reading wrapper.extras.adData, as
                    // BaseRewardVideo does, can reach the ad.
                    requestWrapper.extras.adData = adData;
                }
                // Built as ONE_BIG_IMAGE whatever the ad's own type. getAdType still reports
                // adData's type.
                BoringAdData data = new BoringAdData(adData, requestWrapper, ResponseAdType.ONE_BIG_IMAGE);
                // requestWrapper.loader must be non-null here, because its context builds the
                // view.
                requestWrapper.onAdViewLoaded(new BannerView(requestWrapper.loader.context, data), requestWrapper);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                requestWrapper.onNoAd(requestWrapper, errMsg);
            }
        });
    }

    /**
     * 横幅视图：上方图片、下方标题，点击按广告样式处理
     */
    public static class BannerView implements AdSdkViewInterface {

        public final BoringAdData data;

        public final LinearLayout view;

        /**
         * Set after construction. Click and show events that happen before it is set reach no
         * listener.
         */
        public AdInteractiveListener listener;

        public BannerView(Context context, final BoringAdData data) {
            this.data = data;
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            // With adjusted bounds and wrap-content height, the image keeps its aspect ratio
            // across the full width.
            view.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView titleView = new TextView(context);
            titleView.setText(data.getTitle());
            view.addView(titleView);
            // The image load starts at construction, before the view is attached.
            ImageLoader.getInstance().loadImage(imageView, data.getImageUrl());
            // 加入界面时即展示
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // render runs on every attach. A view that is detached and reattached
                    // registers again and reports show again.
                    render();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad data handles the click first, then the listener is told.
                    data.onClick(v);
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public AdSdkInfo getAdSdkInfo() {
            return data.getSdkInfo();
        }

        @Override
        public boolean isReady() {
            // Always true, because the view is built with its content at construction, even though
            // the image may still be loading.
            return true;
        }

        @Override
        public String getAdType() {
            return data.adData.getType();
        }

        @Override
        public void destroy() {
            data.destroy();
        }

        /**
         * 展示时上报曝光
         */
        @Override
        public void render() {
            // Registers the view for exposure under the request type, then notifies the listener.
            data.registerView(view, data.requestWrapper.type);
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void setInteractiveListener(AdInteractiveListener listener) {
            this.listener = listener;
        }
    }
}

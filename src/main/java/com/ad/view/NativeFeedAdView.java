/*
 * Renders one feed ad inside this FrameLayout. loadAd must run first, because it inflates the
 * layout that renderDataAd fills. onAdResult takes the first AdData: non-sdk ads are wrapped
 * directly, while sdk ads are enqueued on the loader with a vendor chosen from the ad's source.
 * Results come back either as data, which fills the layout, or as a template view, which is added
 * as it is. The rendered flag from bindRequest decides whether results show at once or wait in the
 * pending fields until render().
 */
package com.ad.view;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdData;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.session.express.NativeAdRequest;
import com.ad.session.express.NativeRenderView;
import com.advertisement.core.R;
import com.base.common.arch.loader.ImageLoader;
import com.base.common.tools.system.ViewUtil;
import com.base.common.tools.view.ViewUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * 信息流广告渲染：自有广告（api）以 AdData 填充布局，sdk 广告向厂商请求后填充数据或放入模板视图
 */
public class NativeFeedAdView extends FrameLayout implements NativeRenderView {

    public RequestType requestType;
    public Activity activity;
    public SDKAdLoader adLoader;
    /**
     * When set, data ads register their clicks through this container, with this view passed
     * along.
     */
    public NativeAdContainer adContainer;
    /**
     * The resolved layout; 0 passed to loadAd selects the default.
     */
    public int layoutRes;

    public View inflatedView;
    public TextView titleView;
    public TextView contentView;
    public TextView creativeButton;
    public ImageView bigImageView;
    public ImageView logoView;

    public NativeAdRequest adRequest;
    public BoringRequestExtras requestExtras;
    public NativeViewCallback callback;
    /**
     * 为 false 时结果先保存，由 render() 渲染
     */
    public boolean ready = true;
    public AdData adData;
    /**
     * pendingData, pendingView and pendingWrapper hold the latest result while not ready. Each new
     * result overwrites the previous one.
     */
    public AdSdkDataInterface pendingData;
    public AdSdkViewInterface pendingView;
    public SDKAdLoader.SdkAdRequestWrapper pendingWrapper;
    /**
     * Set in renderTemplateAd and never cleared in this class.
     */
    public boolean templateReady;

    public NativeFeedAdView(@NonNull Context context) {
        super(context);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadAd(RequestType type, Activity activity, SDKAdLoader adLoader, NativeAdContainer container, int layoutRes) {
        this.requestType = type;
        this.activity = activity;
        this.adLoader = adLoader;
        this.adContainer = container;
        this.layoutRes = layoutRes != 0 ? layoutRes : R.layout.ad_layout_coin_new_dialog_bottom_ad_net_earn_new;
        // Inflated without attaching; it is added only when a data ad renders.
        inflatedView = LayoutInflater.from(getContext()).inflate(this.layoutRes, this, false);
        // renderDataAd uses all five of these views, so the layout must define every id.
        titleView = ViewUtils.findView(inflatedView, R.id.ad_title);
        contentView = ViewUtils.findView(inflatedView, R.id.ad_content);
        creativeButton = ViewUtils.findView(inflatedView, R.id.ad_creative_button);
        bigImageView = ViewUtils.findView(inflatedView, R.id.ad_big_image);
        logoView = ViewUtils.findView(inflatedView, R.id.ad_logo);
    }

    @Override
    public void bindRequest(NativeAdRequest request, boolean rendered, BoringRequestExtras extras) {
        adRequest = request;
        // false makes later results wait for render().
        ready = rendered;
        requestExtras = extras;
    }

    public void setCallback(NativeViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void render() {
        // Set first so that any result arriving afterwards renders immediately.
        ready = true;
        // A pending template wins over pending data. For example, with both set only the template
        // shows, and pendingData stays set.
        if (pendingView != null) {
            renderTemplateAd(pendingView, pendingWrapper);
        } else if (pendingData != null) {
            renderDataAd(pendingData);
        }
    }

    /**
     * 只用第一条广告；sdk 类型按来源向厂商请求，其余为自有广告
     */
    @Override
    public void onAdResult(AdDataResult<List<AdData>> dataResult) {
        // Nothing is reported to adRequest when the result is empty or the loader is missing.
        if (dataResult == null || dataResult.getData() == null || dataResult.getData().isEmpty() || adLoader == null) {
            return;
        }
        adData = dataResult.getData().get(0);
        // Any type other than "sdk", compared case-insensitively and including a null type, is
        // treated as an in-house ad.
        if (!"sdk".equalsIgnoreCase(adData.getType())) {
            bindDataAd(new BoringAdData(adData, null, ResponseAdType.ONE_BIG_IMAGE));
            return;
        }
        SDKAdLoader.SdkAdRequetExtras extras = new SDKAdLoader.SdkAdRequetExtras();
        SDKAdLoader.SdkAdRequetExtras.applyAdData(extras, adData);
        // Uses the measured width converted to dp, but only once the view has been measured.
        if (getMeasuredWidth() > 0) {
            extras.width = ViewUtil.pxToDp(BoAdManager.getApplication(), getMeasuredWidth());
        }
        // Positive values from the request extras override the measured width. For example, a
        // measured 360 and an extras width of 300 give 300.
        if (requestExtras != null) {
            if (requestExtras.width > 0) {
                extras.width = requestExtras.width;
            }
            if (requestExtras.height > 0) {
                extras.height = requestExtras.height;
            }
        }
        // Any source that is neither GDT nor KUAISHOU, including null, falls back to TOUTIAO.
        AdSdkVendor vendor = AdSdkVendor.TOUTIAO;
        if (AdSdkVendor.GDT.name.equalsIgnoreCase(adData.getSource())) {
            vendor = AdSdkVendor.GDT;
        } else if (AdSdkVendor.KUAISHOU.name.equalsIgnoreCase(adData.getSource())) {
            vendor = AdSdkVendor.KUAISHOU;
        }
        // No-ad and click events go straight to adRequest; data and view results go through the
        // bind methods so the ready flag applies.
        adLoader.enqueueRequest(new SDKAdLoader.SdkAdRequest() {
            @Override
            public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String errorMsg) {
                if (adRequest != null) {
                    adRequest.onNoAd(wrapper, errorMsg);
                }
            }

            @Override
            public void onAdDataLoaded(AdSdkDataInterface data) {
                bindDataAd(data);
            }

            @Override
            public void onAdViewLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                bindViewAd(view, wrapper);
            }

            @Override
            public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
                if (adRequest != null) {
                    adRequest.onAdClicked(view, wrapper);
                }
            }
        }, vendor, requestType, extras);
    }

    /**
     * adRequest is told about the load whether the ad is shown now or deferred.
     */
    private void bindDataAd(AdSdkDataInterface data) {
        if (ready) {
            renderDataAd(data);
        } else {
            pendingData = data;
        }
        if (adRequest != null) {
            adRequest.onAdDataLoaded(data);
        }
    }

    private void bindViewAd(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (ready) {
            renderTemplateAd(view, wrapper);
        } else {
            pendingView = view;
            pendingWrapper = wrapper;
        }
        if (adRequest != null) {
            adRequest.onAdViewLoaded(view, wrapper);
        }
    }

    public void renderDataAd(final AdSdkDataInterface data) {
        // Clears pending data so a later render() does not draw it again.
        pendingData = null;
        // Removes whatever was shown before, such as a template view.
        removeAllViews();
        addView(inflatedView);
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        creativeButton.setText(data.getActionText());
        ImageLoader.getInstance().loadImage(logoView, data.getIcon());
        ImageLoader.getInstance().loadImage(bigImageView, data.getImageUrl());
        if (adContainer != null) {
            data.registerView(adContainer, requestType, this);
        } else {
            data.registerView(this, requestType);
        }
        // Clicks are forwarded with a null view, because data ads have no SDK view.
        data.setInteractiveListener(new AdSdkDataInterface.AdInteractiveListener() {
            @Override
            public void onAdClick() {
                if (adRequest != null) {
                    adRequest.onAdClicked(null, data.getRequestWrapper());
                }
            }
        });
        // onAdViewed fires on every render, including repeats.
        if (callback != null) {
            callback.onAdViewed();
        }
    }

    public void renderTemplateAd(final AdSdkViewInterface view, final SDKAdLoader.SdkAdRequestWrapper wrapper) {
        pendingView = null;
        removeAllViews();
        // The vendor's own view is added; the inflated layout is not used for templates.
        addView(view.getView());
        view.setInteractiveListener(new AdSdkViewInterface.AdInteractiveListener() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
                if (adRequest != null) {
                    adRequest.onAdClicked(view, wrapper);
                }
            }

            // Dismissal is passed on as a close click.
            @Override
            public void onDislike() {
                if (callback != null) {
                    callback.onCloseClick();
                }
            }
        });
        templateReady = true;
        if (callback != null) {
            callback.onAdViewed();
        }
    }

    /**
     * 屏幕处于锁屏时为 true
     */
    public boolean isLockScreen() {
        // Returns false when no KeyguardManager is available.
        KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public boolean isTemplateReady() {
        return templateReady;
    }
}

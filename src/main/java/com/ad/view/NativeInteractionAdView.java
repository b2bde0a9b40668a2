/*
 * Shows one interstitial ad from an ad SDK, either as a ready-made SDK view or as SDK data drawn
 * into an inflated layout. loadAd stores the request context, adds a 1px placeholder and inflates
 * the layout without attaching it. onAdResult then takes the first AdData and, for type "sdk",
 * queues an SDK request sized from the measured width or the request extras. A loaded ad is drawn
 * at once when ready is true; otherwise it is held in viewInterface or pendingData until render()
 * runs. On show or click the view removes itself from its parent.
 */
package com.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ad.BoAdManager;
import com.ad.BoLogFeature;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.session.express.NativeAdRequest;
import com.ad.session.express.NativeRenderView;
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.common.arch.loader.ImageLoader;
import com.base.common.tools.system.AndroidUtil;
import com.base.common.tools.system.ToastManager;
import com.base.common.tools.system.ViewUtil;
import com.base.common.tools.view.ViewUtils;
import com.base.common.widget.ExtendImageView;
import com.base.statistic.stats_own.AdStatistic;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * 插屏互动渲染
 **/
public class NativeInteractionAdView extends FrameLayout implements NativeRenderView {

    public View wrapperView;
    public TextView titleView;
    public TextView contentView;
    public TextView creativeButton;
    public ExtendImageView bigImageView;
    public ImageView logoView;
    public View inflatedView;
    /**
     * First entry of the last non-empty result passed to onAdResult; renderDataAd reads its source
     * to choose vendor-specific logo and video handling.
     */
    public AdData adData;
    /**
     * Set by bindRequest or render(); when false, loaded ads are held in viewInterface or
     * pendingData instead of being drawn.
     */
    public boolean ready;
    public NativeAdContainer adContainer;

    public ImageView textLogoView;
    public ImageView toutiaoLogoView;
    public CardView templateWrapper;

    public boolean stateFlagO;
    public boolean stateFlagN;

    public SDKAdLoader adLoader;
    public NativeAdRequest adRequest;
    public BoringRequestExtras requestExtras;
    public AdSdkDataInterface sdkData;
    /**
     * Holds a data ad that arrived before ready became true; renderDataAd also stores the ad it
     * draws here, so destroy can release it.
     */
    public AdSdkDataInterface pendingData;
    /**
     * Holds a template ad that arrived before ready became true; render() draws this in preference
     * to pendingData.
     */
    public AdSdkViewInterface viewInterface;
    public RequestType requestType;
    public Activity activity;
    /**
     * Last non-zero measured width in pixels; onAdResult converts it to dp for the SDK request
     * width.
     */
    public int measuredWidth;
    public int layoutRes = 0;

    public boolean pendingFlag = false;
    public boolean templateRendered = false;
    public boolean viewAttached = false;


    public NativeInteractionAdView(@NonNull Context context) {
        super(context);
    }

    public NativeInteractionAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeInteractionAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NativeInteractionAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * adLoader must be non-null for onAdResult to queue a request; with a null loader this returns
     * before the layout is inflated. A layoutRes of 0 falls back to the default interaction
     * layout.
     */
    @Override
    public void loadAd(RequestType requestType, Activity activity, SDKAdLoader
            adLoader, NativeAdContainer interactiveRegion, int layoutRes) {
        this.requestType = requestType;
        this.activity = activity;
        this.adLoader = adLoader;
        if (adLoader == null) return;

        adContainer = interactiveRegion;
        if (adContainer == null) {
            throw new NullPointerException("ad need a clickable container");
        }

        if (layoutRes == 0) {
            layoutRes = R.layout.ad_layout_interaction_view;
        }
        this.layoutRes = layoutRes;
        addPlaceholder();
        inflateViews();
    }

    /**
     * Reserves a full-width, 1px-high child so the view has content before any ad is drawn;
     * renderTemplateAd removes it with the other children.
     */
    private void addPlaceholder() {
        final View holdView = new View(activity);
        addView(holdView, new LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, 1));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero widths from unmeasured passes are ignored, so the last real width is kept.
        if (getMeasuredWidth() > 0) {
            measuredWidth = getMeasuredWidth();
        }
    }

    @Override
    public void render() {
        // Drains whichever ad arrived early; with neither held, this only marks the view ready so
        // the next SDK callback draws directly.
        if (!ready) {
            ready = true;
        }
        if (viewInterface != null) {
            renderTemplateAd(viewInterface, null);
        } else if (pendingData != null && adData != null) {
            renderDataAd(pendingData, adData);
        }
    }

    @Override
    public void bindRequest(NativeAdRequest request, boolean ready, BoringRequestExtras extras) {
        adRequest = request;
        this.ready = ready;
        requestExtras = extras;
    }

    @Override
    public void onAdResult(AdDataResult<List<AdData>> dataResult) {
        if (dataResult == null || dataResult.getData() == null ||
                dataResult.getData().size() <= 0) {
            return;
        }
        adData = dataResult.getData().get(0);
        if ("sdk".equalsIgnoreCase(adData.getType())) {

            SDKAdLoader.SdkAdRequetExtras extras = new SDKAdLoader.SdkAdRequetExtras();
            SDKAdLoader.SdkAdRequetExtras.applyAdData(extras, adData);
            // The request width starts from this view's own width; for example 720px at a density
            // of 2 gives 360dp. A positive width or height in requestExtras overrides the computed
            // value.
            if (measuredWidth > 0) {
                extras.width = ViewUtil.pxToDp(BoAdManager.getApplication(), measuredWidth);
            }
            if (requestExtras != null) {
                if (requestExtras.width > 0) {
                    extras.width = requestExtras.width;
                }
                if (requestExtras.height > 0) {
                    extras.height = requestExtras.height;
                }
            }
            // Falls back to TOUTIAO for any source that matches neither GDT nor KUAISHOU,
            // case-insensitively.
            AdSdkVendor sdkVendor = AdSdkVendor.TOUTIAO;
            if (AdSdkVendor.GDT.name.equalsIgnoreCase(adData.getSource())) {
                sdkVendor = AdSdkVendor.GDT;
            } else if (AdSdkVendor.KUAISHOU.name.equalsIgnoreCase(adData.getSource())) {
                sdkVendor = AdSdkVendor.KUAISHOU;
            }
            adLoader.enqueueRequest(new SDKAdLoader.SdkAdRequest() {
                @Override
                public void onAdViewLoaded(AdSdkViewInterface sdViewInterface, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {
                    bindViewAd(sdViewInterface, requestWrapper);
                }

                @Override
                public void onAdDataLoaded(AdSdkDataInterface sdDataInterface) {
                    bindDataAd(sdDataInterface);
                }

                @Override
                public void onNoAd(SDKAdLoader.SdkAdRequestWrapper requestWrapper, String msg) {

                }

                @Override
                public void onAdClicked(AdSdkViewInterface sdkViewInterface, SDKAdLoader.SdkAdRequestWrapper requestWrapper) {

                }
            }, sdkVendor, requestType, extras);
        }
    }

    /**
     * Draws now or holds the view, then always forwards the load to the bound request so the
     * caller hears about it either way.
     */
    private void bindViewAd(AdSdkViewInterface sdkViewInterface, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        if (ready) {
            renderTemplateAd(sdkViewInterface, wrapper);
        } else {
            this.viewInterface = sdkViewInterface;
        }

        if (adRequest != null) {
            adRequest.onAdViewLoaded(sdkViewInterface, wrapper);
        }
    }

    /**
     * Clears every child, including the placeholder and any data layout, before adding the SDK
     * view and the two corner covers. The logged size may be 0 if the SDK view has not been
     * measured yet.
     */
    public void renderTemplateAd(final AdSdkViewInterface sdkViewInterface, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        setVisibility(VISIBLE);
        removeAllViews();
        setBackgroundColor(Color.WHITE);


        templateRendered = true;
        View view = sdkViewInterface.getView();

        setPadding(0, 0, 0, 0);
        addView(view);
        addCloseHider(true);
        addCloseHider(false);
        Logger.log("SDKAdLoader", "renderTemplateAd: width " + view.getMeasuredWidth() + " height " + view.getMeasuredHeight());

        // On show, a toast appears only when the SDK reports isReady; on both show and click this
        // view is detached from its parent.
        sdkViewInterface.setInteractiveListener(new AdSdkViewInterface.AdInteractiveListener() {
            @Override
            public void onAdShow() {

                //开始下载了
                if (sdkViewInterface.isReady()) {
                    try {
                        ToastManager.ToastWrapper toastWrapper =
                                ToastManager.makeToastWrapper(getContext(), (CharSequence) null, Toast.LENGTH_SHORT);
                        toastWrapper.toast.setText("已开始下载");
                        toastWrapper.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                removeFromParent(NativeInteractionAdView.this);
            }

            @Override
            public void onAdClick() {
                removeFromParent(NativeInteractionAdView.this);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Does nothing when the ad config sets disableCloseHider. Otherwise adds a white box of
     * dimension-resource size at the top-end or bottom-end corner, over the SDK view added before
     * it.
     */
    private void addCloseHider(boolean isTop) {
        if (BoAdManager.getAdConfig().disableCloseHider) return;
        //盖住模板广告的关闭按钮
        View hidden = new View(getContext());
        hidden.setBackgroundColor(Color.WHITE);
        final FrameLayout.LayoutParams lp = new LayoutParams(
                activity.getResources().getDimensionPixelSize(R.dimen.ad_toutiao_template_ad_close_hider_width),
                activity.getResources().getDimensionPixelSize(R.dimen.ad_toutiao_template_ad_close_hider_height));
        lp.gravity = (isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.END;
        // Setting a click listener makes the box clickable, so taps on it are consumed and do not
        // reach the SDK view beneath.
        hidden.setOnClickListener((v) -> {
        });
        addView(hidden, lp);
    }

    /**
     * No-op when the view is not attached or its parent is not a ViewGroup.
     */
    private void removeFromParent(FrameLayout baseView) {
        ViewParent parent = baseView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(baseView);
        }
    }

    private void inflateViews() {
        // Inflated with this as parent for layout params but not attached; renderDataAd adds it on
        // first use.
        inflatedView = LayoutInflater.from(activity).inflate(layoutRes, this, false);
        wrapperView = this;
        titleView = (TextView) ViewUtils.findView(inflatedView,R.id.ad_title);
        contentView = (TextView) ViewUtils.findView(inflatedView,R.id.ad_content);
        creativeButton = (TextView) ViewUtils.findView(inflatedView,R.id.ad_creative_button);
        bigImageView = (ExtendImageView) ViewUtils.findView(inflatedView,R.id.ad_big_image);
        logoView = (ImageView) ViewUtils.findView(inflatedView,R.id.ad_logo);
        wrapperView = ViewUtils.findView(inflatedView,R.id.ad_wrapper);
        textLogoView = (ImageView) ViewUtils.findView(inflatedView,R.id.ad_text_logo_lite);
        toutiaoLogoView = (ImageView) ViewUtils.findView(inflatedView,R.id.ad_toutiao_logo_lite);
        templateWrapper = (CardView) ViewUtils.findView(inflatedView,R.id.templateAdWrapper);
    }

    /**
     * Same draw-or-hold logic as bindViewAd, for data ads.
     */
    private void bindDataAd(AdSdkDataInterface sdkDataInterface) {
        if (ready) {
            renderDataAd(sdkDataInterface, adData);
        } else {
            this.pendingData = sdkDataInterface;
        }

        if (adRequest != null) {
            adRequest.onAdDataLoaded(sdkDataInterface);
        }
    }

    /**
     * Needs loadAd to have run, since it uses the inflated views and adContainer. viewAttached
     * makes sure the inflated layout is added only once, even if several ads are drawn.
     */
    public void renderDataAd(final AdSdkDataInterface sdkDataInterface, AdData adData) {
        if (!viewAttached) {
            addView(inflatedView);
            viewAttached = true;
        }

        setBackgroundColor(Color.WHITE);
        wrapperView.setVisibility(View.VISIBLE);


        pendingData = sdkDataInterface;
        ImageLoader.getInstance().load(logoView, sdkDataInterface.getIcon(), R.color.white);

        titleView.setText(sdkDataInterface.getTitle());
        contentView.setText(sdkDataInterface.getContent());
        creativeButton.setText(sdkDataInterface.getActionText());

        // The large image loads asynchronously; only on success is it set and the wrapper slid up
        // from one own-height below into place over 200ms. A failed load leaves the image empty.
        ImageLoader.getInstance().loadDrawable(getContext(), sdkDataInterface.getImageUrl(), R.color.transparent, new ImageLoader.GetDrawableCallback() {
            @Override
            public void onLoadFailed(Drawable d) {
            }

            @Override
            public void onLoaded(Drawable d) {
                wrapperView.setVisibility(View.VISIBLE);
                bigImageView.setImageDrawable(d);
                final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, //x轴起点和终点
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0f);         //y轴起点和终点

                animation.setDuration(200);
                wrapperView.startAnimation(animation);
            }
        });
        BoringAdDataUtil.exposeAdWithTitle(getContext(), adData, sdkDataInterface.getTitle(), sdkDataInterface.isAppAd(), sdkDataInterface.getPackageName());

        // Hands the clickable container to the SDK so it can track exposure and clicks on it.
        sdkDataInterface.registerView(adContainer, requestType, NativeInteractionAdView.this);

        String source = adData.getSource();
        if (AdSdkVendor.KUAISHOU.name.equalsIgnoreCase(source)) {
            // Video box is the screen width minus twice the margin, at a 1.78 aspect ratio. For
            // example, a 1080px screen with a 24px margin gives 1032px wide and 1032/1.78 =
            // 579.77, truncated to 579px high.
            int padding = BoAdManager.getApplication().getResources().getDimensionPixelSize(R.dimen.pop_window_ad_big_image_margin) * 2;
            int width = AndroidUtil.getScreenWidth(BoAdManager.getApplication()) - padding;
            double height = width / 1.78;
            toutiaoLogoView.setVisibility(GONE);
            textLogoView.setVisibility(VISIBLE);
            textLogoView.setImageResource(R.drawable.test_ad_label_gray);
            sdkDataInterface.renderVideo(wrapperView, width, (int) height);
        } else if (AdSdkVendor.GDT.name.equalsIgnoreCase(source)) {
            toutiaoLogoView.setVisibility(GONE);
            textLogoView.setVisibility(VISIBLE);
        }

        // The request type falls back to the literal "unkown" when none was given.
        if (BoLogFeature.isAdEnabled()) {
            new AdStatistic.Builder("adinview")
                    .requestType(requestType != null ? requestType.value() : "unkown")
                    .source("sdk_" + sdkDataInterface.getAdInfo().vendor)
                    .title(sdkDataInterface.getTitle())
                    .cpcBid(sdkDataInterface.getAdInfo().cpcBid)
                    .adId(sdkDataInterface.getAdInfo().getAdId())
                    .build()
                    .send();
        }
        sdkDataInterface.setInteractiveListener(new AdSdkDataInterface.AdInteractiveListener() {
            @Override
            public void onAdClick() {
                // Forwards the click to the SDK, reports it, shows a download toast for app ads,
                // then detaches this view.
                sdkDataInterface.onClick(adContainer);
                BoringAdDataUtil.clickAd(getContext(), adData);
                if (sdkDataInterface.isAppAd()) {
                    //开始下载了
                    ToastManager.ToastWrapper toastWrapper =
                            ToastManager.makeToastWrapper(getContext(), (CharSequence) null, Toast.LENGTH_SHORT);
                    toastWrapper.toast.setText("已开始下载");
                    toastWrapper.show();
                }
                removeFromParent(NativeInteractionAdView.this);
            }
        });
    }

    /**
     * Releases each held data ad; the identity check stops one object being destroyed twice when
     * both fields refer to it.
     */
    public void destroy() {
        if (sdkData != null) {
            sdkData.destroy();
        }
        if (pendingData != null && pendingData != sdkData) {
            pendingData.destroy();
        }
    }
}

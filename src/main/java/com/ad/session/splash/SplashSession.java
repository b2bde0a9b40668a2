/*
 * Starts a splash flow in an activity's container, choosing between two sources. When the
 * BORING_API vendor config has both splash URLs, connect adds an SdkSplashFragment and requests ad
 * data itself. The first returned item goes to that fragment, either as an SDK request or as
 * BoringAdData. Otherwise loadSplashFromServer adds a SplashFragment and hands it the server's
 * splash result. Both fragments are added under SplashFragment.TAG: the SDK-path callbacks look
 * the fragment up by that tag, while the server path keeps a direct reference. Builder gathers the
 * activity, container, callback, default image and request extras.
 */
package com.ad.session.splash;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdData;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.common.ResponseAdType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.model.splash.SplashServerResult;
import com.ad.network.AdNetworkResp;
import com.ad.network.Urls;
import com.ad.session.Session;
import com.advertisement.core.R;
import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.tools.FragmentUtils;
import com.base.common.tools.assist.LocationUtils;
import com.base.common.tools.assist.LocationWrapper;
import com.base.common.tools.assist.Network;
import com.base.common.tools.other.ObjectUtils;
import com.base.common.tools.system.ActivityUtil;
import com.base.common.tools.system.AndroidUtil;

import java.util.List;

public class SplashSession implements Session {

    /**
     * Host callback. It is passed to the fragment, and it is also called directly when no fragment
     * is found under the tag.
     */
    private final SplashAdRequest adRequest;
    private final Activity activity;
    /**
     * View id of the container whose fragment the splash fragment replaces.
     */
    private final int containerId;
    private final int defaultImageRes;
    /**
     * Passed to AdNetworkResp.requestAd on the SDK path only.
     */
    private final BoringRequestExtras requestExtras;

    private SplashSession(Builder builder) {
        adRequest = builder.adRequest;
        activity = builder.activity;
        containerId = builder.containerId;
        defaultImageRes = builder.defaultImageRes;
        requestExtras = builder.requestExtras;
    }

    @Override
    public void connect() {
        // Fragments need a FragmentActivity, so for any other activity connect does nothing and no
        // finish callback follows.
        if (activity instanceof FragmentActivity) {
            String adRids = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API).getPrimaryUrl(RequestType.SPLASH_SCREEN);
            String api = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API).getSecondaryUrl(RequestType.SPLASH_SCREEN);
            // Both URLs are needed; if either is empty, the server splash is used instead.
            if (TextUtils.isEmpty(adRids) || TextUtils.isEmpty(api)) {
                loadSplashFromServer();
            } else {
                // Added before the request so the callbacks below can find it by tag.
                BasicSplashFragment fragment = new SdkSplashFragment();
                fragment.setAdRequest(adRequest);
                fragment.setDefaultImageRes(defaultImageRes);
                FragmentUtils.replaceFragment(((FragmentActivity) activity).getSupportFragmentManager(), containerId, fragment, SplashFragment.TAG);
                AdNetworkResp.requestAd(adRids, api, requestExtras, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {

                    @Override
                    public void onSuccess(AdDataResult<List<AdData>> result) {
                        // Looked up at response time because the fragment under the tag may have
                        // changed or been removed while the request ran.
                        Fragment realFragment = ((FragmentActivity) activity)
                                .getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG);
                        if (realFragment instanceof SdkSplashFragment) {
                            SdkSplashFragment innerFragment = (SdkSplashFragment) realFragment;
                            // Only the first item is used. Null or empty data, or a dead activity,
                            // falls through to onNoAd below.
                            if (null != result && null != result.getData() && result.getData().size() > 0
                                    && ActivityUtil.isActivityAlive(activity)) {
                                AdData data = result.getData().get(0);
                                if (null != data) {
                                    SDKAdLoader.SdkAdRequetExtras extras = new SDKAdLoader.SdkAdRequetExtras();
                                    extras.adData = data;
                                    extras.adPositionId = data.getAdPositionId();
                                    extras.adId = data.getAdId();
                                    View view = realFragment.getView();
                                    // Uses the same wrapper and skip area ids as SplashFragment's
                                    // layout, so the ad renders into those views.
                                    extras.layout = view.findViewById(R.id.splash_ad_wrapper);
                                    extras.containerLayout = view.findViewById(R.id.skip_layout);
                                    SDKAdLoader.SdkAdRequetExtras.applyAdData(extras, extras.adData);
                                    // "sdk" items are loaded through a vendor SDK with the
                                    // fragment as the callback. Any other type is delivered from
                                    // the returned data directly.
                                    if ("sdk".equalsIgnoreCase(data.getType())) {
                                        AdSdkVendor push;
                                        // Maps the source to a vendor: "gdt" gives GDT and "ksgf"
                                        // gives KUAISHOU. Any other source, including null, gives
                                        // TOUTIAO.
                                        if ("gdt".equalsIgnoreCase(data.getSource())) {
                                            push = AdSdkVendor.GDT;
                                        } else if ("ksgf".equalsIgnoreCase(data.getSource())) {
                                            push = AdSdkVendor.KUAISHOU;
                                        } else {
                                            push = AdSdkVendor.TOUTIAO;
                                        }
                                        new SDKAdLoader(activity)
                                                .enqueueRequest(innerFragment, push, RequestType.SPLASH_SCREEN, extras);
                                    } else {
                                        // A non-SDK item is wrapped as a BORING_API request, so
                                        // BoringAdData carries the same ids, and is then delivered
                                        // as if an SDK had returned it.
                                        SDKAdLoader.SdkAdRequestWrapper requestWrapper
                                                = new SDKAdLoader.SdkAdRequestWrapper(
                                                innerFragment, AdSdkVendor.BORING_API,
                                                RequestType.SPLASH_SCREEN, data.getAdId(), null, extras);
                                        BoringAdData adData = new BoringAdData(data, requestWrapper,
                                                ResponseAdType.SPLASH_SCREEN);
                                        innerFragment.onAdDataLoaded(adData);
                                    }
                                    // Skips the onNoAd fallback once an item has been delivered.
                                    return;
                                }
                            }
                            innerFragment.onNoAd(null, "empty data");

                        } else {
                            // No SdkSplashFragment is under the tag, so the host is told there is
                            // no ad and that the splash is over, letting it move on.
                            if (null != adRequest) {
                                adRequest.onNoAd(null, "empty data");
                                adRequest.onSplashFinish();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Fragment realFragment = ((FragmentActivity) activity)
                                .getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG);
                        if (realFragment instanceof SdkSplashFragment) {
                            SdkSplashFragment innerFragment = (SdkSplashFragment) realFragment;
                            // The fragment gets the network error message, while the no-fragment
                            // branch reports "empty data".
                            innerFragment.onNoAd(null, errMsg);
                        } else {
                            if (null != adRequest) {
                                adRequest.onNoAd(null, "empty data");
                                adRequest.onSplashFinish();
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * The fragment is added first so its default image shows while the request runs. The response
     * then goes to showSplashContent on that same instance.
     */
    private void loadSplashFromServer() {
        final SplashFragment splashFragment = new SplashFragment();
        splashFragment.setAdRequest(adRequest);
        splashFragment.setDefaultImageRes(defaultImageRes);
        FragmentUtils.replaceFragment(((FragmentActivity) activity).getSupportFragmentManager(), containerId, splashFragment, SplashFragment.TAG);
        final Application application = BoAdManager.getApplication();
        // Only a cached location is read; if there is none, empty strings are sent for lat and
        // lon.
        String longitude = "", latitude = "";
        LocationWrapper wrapper = LocationUtils.getInstance(application).getCachedLocation();
        if (null != wrapper) {
            longitude = (wrapper.getLongitude() + "");
            latitude = (wrapper.getLatitude() + "");
        }
        HttpRequestManager.get(Urls.Splash.PATH)
                .setBaseUrl(Urls.Splash.BASE_URL)
                .addParams(RequestParamsManager.commonParams)
                .addParam("imei", ParamsUtil.getImei(application))
                .addParam("mac", AndroidUtil.getMacAddress(application))
                .addParam("dpi", AndroidUtil.getDensityDpi(application) + "")
                .addParam("carrier", Network.getCarrier(application))
                .addParam("conn", Network.getNetworkType(application).value + "")
                .addParam("lat", latitude)
                .addParam("lon", longitude)
                .setCache(false)
                .execute(new ACallback<SplashServerResult>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure still ends the splash: null makes the fragment keep its
                        // default image and run its 3000 ms countdown.
                        if (ActivityUtil.isActivityAlive(activity)) {
                            splashFragment.showSplashContent(null);
                        }
                    }

                    // Cached results are ignored, so only a fresh response or a failure drives the
                    // splash.
                    @Override
                    public void onCache(SplashServerResult splashServerResult) {

                    }

                    @Override
                    public void onSuccess(SplashServerResult splashServerResult) {
                        // A response that arrives after the activity is gone is dropped.
                        if (ActivityUtil.isActivityAlive(activity)) {
                            splashFragment.showSplashContent(splashServerResult);
                        }
                    }
                });
    }

    public static final class Builder {

        private SplashAdRequest adRequest;
        private int defaultImageRes;
        private Activity activity;
        private int containerId;
        private BoringRequestExtras requestExtras;

        public Builder() {
        }

        public Builder setAdRequest(SplashAdRequest request) {
            this.adRequest = request;
            return this;
        }

        public Builder setDefaultImageRes(int resId) {
            this.defaultImageRes = resId;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder setRequestExtras(BoringRequestExtras requestExtras) {
            this.requestExtras = requestExtras;
            return this;
        }

        /**
         * Checks that adRequest and activity are set before building. A defaultImageRes of 0 lets
         * the fragment pick its own default, and requestExtras is not checked.
         */
        public SplashSession build() {
            ObjectUtils.requireNonNull(adRequest, "request can't be null");
            ObjectUtils.requireNonNull(activity, "activity can't be null");
            ObjectUtils.requireNonNull(containerId, "containerId can't be 0");
            return new SplashSession(this);
        }
    }
}

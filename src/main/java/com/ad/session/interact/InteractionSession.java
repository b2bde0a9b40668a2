/*
 * Loads one interstitial-style ad for a dialog and reports its outcome to an InteractionAdRequest.
 * connect first asks the ad network for ad data. It uses only the first result, and only if its
 * source is the single supported one; it then has SDKAdLoader build an SDK view. The view's
 * listener forwards clicks and closes, and onAdViewLoaded reaches the caller only after a
 * click-status request answers. Every failure path (HTTP error, empty data, unsupported source,
 * SDK no-ad) ends in adRequest.onNoAd. bindActivity must follow the loaded callback for the view
 * to be shown, since adView is null until then.
 */
package com.ad.session.interact;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.ad.SDKAdLoader;
import com.ad.bean.StatusBody;
import com.ad.click.ClickStatusManager;
import com.ad.click.ClickStatusRequest;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.config.InteractionAdSdkViewInterface;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.network.AdNetworkResp;
import com.ad.session.Session;
import com.ad.utils.StringUtils;
import com.ad.vendor.tt.TTInteractionExpressADImpl;

import java.lang.ref.WeakReference;
import java.util.List;

public class InteractionSession implements Session {


    public static class Builder {

        private Context context;

        private InteractionAdRequest adRequest;

        /**
         * Defaults to the coin-dialog type when setRequestType is never called; it feeds the
         * request id and token lookup in connect.
         */
        private RequestType requestType = RequestType.COIN_DIALOG;

        /**
         * Starts as an empty extras object so connect can use it without a null check unless
         * setExtras passes null.
         */
        private BoringRequestExtras extras = new BoringRequestExtras();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAdRequest(InteractionAdRequest adRequest) {
            this.adRequest = adRequest;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setExtras(BoringRequestExtras extras) {
            this.extras = extras;
            return this;
        }

        public InteractionSession build() {
            return new InteractionSession(this);
        }

    }

    private final Context context;

    private final InteractionAdRequest adRequest;

    private final RequestType requestType;

    private final BoringRequestExtras extras;

    /**
     * Held weakly so the session does not keep the activity alive; read by the listener's
     * getActivity and written only by bindActivity.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Stays null until the SDK reports a loaded view, which is what makes bindActivity before that
     * point a no-op for showing.
     */
    private AdSdkViewInterface adView;

    public InteractionSession(Builder builder) {
        this.context = builder.context;
        this.adRequest = builder.adRequest;
        this.requestType = builder.requestType;
        this.extras = builder.extras;
    }

    @Override
    public void connect() {

        // Both values come from the extras and request type, so the same builder settings always
        // yield the same id and token.
        String requestId = StringUtils.getRequestId(extras, requestType);
        String token = StringUtils.getRequestToken(extras, requestType);
        AdNetworkResp.requestAd(requestId, token, extras, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {
            @Override
            public void onSuccess(AdDataResult<List<AdData>> response) {
                // A null response, null list or empty list all fall through to the "empty data"
                // failure.
                if (response != null && response.getData() != null
                        && response.getData().size() > 0) {
                    // Only the first entry is used; any further ads in the list are ignored.
                    AdData data = response.getData().get(0);
                    if ("toutiao".equals(data.getSource())) {
                        SDKAdLoader.SdkAdRequetExtras sdkAdRequetExtras = new SDKAdLoader.SdkAdRequetExtras();
                        SDKAdLoader.SdkAdRequetExtras.applyAdData(sdkAdRequetExtras, data);
                        // The raw ad data is attached after applyAdData so the SDK request also
                        // carries the whole server record.
                        sdkAdRequetExtras.adData = data;
                        SDKAdLoader sdkAdLoader = new SDKAdLoader(context);
                        // The SDK request is sent with a fixed vendor and the coin-dialog type,
                        // regardless of the requestType set on the builder.
                        sdkAdLoader.enqueueRequest(new SDKAdLoader.SdkAdRequest() {
                            @Override
                            public void onAdDataLoaded(AdSdkDataInterface adData) {

                            }

                            @Override
                            public void onAdViewLoaded(final AdSdkViewInterface adView, final SDKAdLoader.SdkAdRequestWrapper wrapper) {
                                // Stored before the click-status round trip so bindActivity can
                                // show the view even while that request is pending.
                                InteractionSession.this.adView = adView;
                                InteractionSession.this.adView.setInteractiveListener(new InteractionAdSdkViewInterface.AdInteractiveListener() {
                                    @Override
                                    public void onAdShow() {

                                    }

                                    @Override
                                    public Activity getActivity() {
                                        // Returns whatever bindActivity recorded; after the
                                        // activity is collected the weak reference yields null.
                                        return activityRef.get();
                                    }

                                    @Override
                                    public void onAdClick() {
                                        if (adRequest != null) {
                                            adRequest.onAdClicked(adView, wrapper);
                                        }
                                    }

                                    @Override
                                    public void onAdSkip() {

                                    }

                                    @Override
                                    public void onAdClose() {
                                        if (adRequest != null) {
                                            adRequest.onAdClose();
                                        }
                                    }

                                    @Override
                                    public void onAdTimeout() {

                                    }
                                });
                                // The caller is told the view loaded only from this listener, so a
                                // click-status request that never answers means onAdViewLoaded is
                                // never delivered; the status value itself is not inspected.
                                new ClickStatusRequest.Builder()
                                        .setUrl(data.getClickStatusUrl())
                                        .setAdData(data)
                                        .setAdSdkInfo(data.getAdSdkInfo())
                                        .setListener(new ClickStatusManager.RequestStatusListener() {
                                            @Override
                                            public void onRequestStatus(StatusBody status) {
                                                InteractionSession.this.adView = adView;
                                                if (adRequest != null) {
                                                    adRequest.onAdViewLoaded(adView, wrapper);
                                                }
                                            }
                                        })
                                        .build()
                                        .sendRequest();
                            }

                            @Override
                            public void onAdClicked(AdSdkViewInterface adView, SDKAdLoader.SdkAdRequestWrapper wrapper) {

                            }

                            @Override
                            public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String error) {
                                // This is the only failure that passes a real wrapper, since an
                                // SDK request exists at this point.
                                reportFailure(wrapper, error);
                            }
                        }, AdSdkVendor.TOUTIAO, RequestType.COIN_DIALOG, sdkAdRequetExtras);
                    } else {
                        // No SDK request was made, so the wrapper is null here and in the other
                        // server-side failures.
                        reportFailure(null, "not support source ,just support toutiao（不支持的广告类型，支持头条）");
                    }
                } else {
                    reportFailure(null, "empty data");
                }
            }

            @Override
            public void onFail(int responseCode, String responseMessage) {
                reportFailure(null, responseMessage);
            }

            // Single funnel for failures so a missing adRequest is checked in one place.
            public void reportFailure(@Nullable SDKAdLoader.SdkAdRequestWrapper wrapper, String error) {
                if (adRequest != null) {
                    adRequest.onNoAd(wrapper, error);
                }
            }
        });
    }

    public void bindActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // Only the express SDK view is shown here; other view types receive the activity only
        // through getActivity.
        if (adView != null && adView instanceof TTInteractionExpressADImpl) {
            ((TTInteractionExpressADImpl) adView).show(activity);
        }
    }
}

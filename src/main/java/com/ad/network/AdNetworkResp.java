/*
 * Builds and sends GET requests to the ad server for a request id and token, plus optional extras.
 * The first requestAd wraps the library callback: it stamps loadedTime on a non-null reply, then
 * forwards success or failure to an optional SimpleHttpCallback. The second requestAd lets the
 * vendor config supply the id and token, and passes the caller's ACallback straight through. Both
 * overloads go through build, so every request adds rid and token params and has caching off.
 */
package com.ad.network;

import android.text.TextUtils;

import com.ad.BoAdManager;
import com.ad.AdVendorConfig;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.http.request.GetRequest;

import java.util.List;

/**
 * 向自有广告服务端请求广告。应答的第一条广告的 type/source 决定走自有广告还是哪家 SDK。
 */
public class AdNetworkResp {

    public static void requestAd(String requestId, String token, BoringRequestExtras extras,
                                 final SimpleHttpCallback<AdDataResult<List<AdData>>> callback) {
        build(requestId, token, extras).execute(new ACallback<AdDataResult<List<AdData>>>() {
            @Override
            public void onSuccess(AdDataResult<List<AdData>> data) {
                if (data != null) {
                    // Client receive time. It is set before the callback runs, so it is already
                    // present when the caller reads the reply.
                    data.loadedTime = System.currentTimeMillis();
                }
                // A null callback is allowed. The request still runs and its result is dropped.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 请求 id 与 token 取自该厂商配置中请求类型对应的值。
     */
    public static void requestAd(AdSdkVendor vendor, RequestType requestType, BoringRequestExtras extras,
                                 ACallback<AdDataResult<List<AdData>>> callback) {
        AdVendorConfig config = BoAdManager.getVendorConfig(vendor);
        String requestId = extras != null ? extras.requestId : null;
        String token = extras != null ? extras.token : null;
        // Config values replace both id and token when either extra is empty. For example, extras
        // with an id but no token get the config's id and token for that request type, and the
        // caller's id is discarded. With no config, the possibly empty extras values are sent.
        if (config != null && (TextUtils.isEmpty(requestId) || TextUtils.isEmpty(token))) {
            requestId = config.getPrimaryUrl(requestType);
            token = config.getSecondaryUrl(requestType);
        }
        build(requestId, token, extras).execute(callback);
    }

    private static GetRequest build(String requestId, String token, BoringRequestExtras extras) {
        // setCache(false) makes each call reach the server rather than return a cached ad.
        GetRequest request = HttpRequestManager.get(Urls.Boring.PATH)
                .setBaseUrl(Urls.Boring.BASE_URL)
                .addParam("rid", requestId)
                .addParam("token", token)
                .setCache(false);
        // Optional params are added only when set. Empty strings and non-positive sizes are left
        // out, so width 0 sends no width param.
        if (extras != null) {
            if (!TextUtils.isEmpty(extras.sdkId)) {
                request.addParam("sdkId", extras.sdkId);
            }
            if (!TextUtils.isEmpty(extras.externalId)) {
                request.addParam("externalId", extras.externalId);
            }
            if (!TextUtils.isEmpty(extras.adSource)) {
                request.addParam("adSource", extras.adSource);
            }
            if (extras.width > 0) {
                request.addParam("width", String.valueOf(extras.width));
            }
            if (extras.height > 0) {
                request.addParam("height", String.valueOf(extras.height));
            }
        }
        return request;
    }
}

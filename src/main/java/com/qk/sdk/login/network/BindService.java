/*
 * Posts a tourist bind request's map to the visitor bind phone URL; the answer body is parsed only
 * as a plain Object.
 */
package com.qk.sdk.login.network;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.request.TouristBindRequest;
import com.qk.sdk.login.constants.Urls;

public class BindService {
    public static void bindTourist(TouristBindRequest request, GeneralCallback<Object> callback) {
        SdkHttp.post(Urls.visitorBindPhoneUrl, request.toMap(), Object.class, callback);
    }
}

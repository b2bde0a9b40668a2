/*
 * Fetches the app's login feature flags by posting the request map to the login way URL and
 * parsing the answer into AppFeatureConfig for the callback.
 */
package com.qk.sdk.login.network;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.request.AppFeatureRequest;
import com.qk.sdk.login.bean.result.AppFeatureConfig;
import com.qk.sdk.login.constants.Urls;

public class ConfigService {
    /** The login ways the server allows the app. */
    public static void requestAppFeature(AppFeatureRequest request, GeneralCallback<AppFeatureConfig> callback) {
        SdkHttp.post(Urls.loginWayUrl, request.toMap(), AppFeatureConfig.class, callback);
    }
}

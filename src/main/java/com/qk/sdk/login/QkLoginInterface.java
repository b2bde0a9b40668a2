package com.qk.sdk.login;

import android.app.Application;

/**
 * The login SDK's entry for the app's start.
 */
public class QkLoginInterface {

    /**
     * appKey identifies the app to the sign-in server and appSecret its configuration (LoginSdk's
     * appId and configId).
     */
    public static void init(Application application, String appKey, String appSecret) {
        LoginSdk.getInstance().init(application, appKey, appSecret);
    }

    public static void touristLogin(LoginResultCallback callback) {
        LoginSdk.getInstance().touristLogin(callback);
    }
}

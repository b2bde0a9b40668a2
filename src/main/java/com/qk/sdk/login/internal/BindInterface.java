/*
 * Contract for a way of binding: it takes the starting activity, the user, a LoginUiConfig, and a
 * BindResultCallback that receives the outcome.
 */
package com.qk.sdk.login.internal;

import android.app.Activity;

import com.qk.sdk.login.BindResultCallback;
import com.qk.sdk.login.LoginUiConfig;
import com.qk.sdk.login.bean.LoginSdkUserInfo;

public interface BindInterface {
    void bind(Activity activity, LoginSdkUserInfo userInfo, LoginUiConfig uiConfig, BindResultCallback callback);
}

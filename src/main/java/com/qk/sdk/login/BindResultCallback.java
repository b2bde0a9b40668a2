package com.qk.sdk.login;

import com.qk.sdk.login.bean.LoginSdkUserInfo;

/**
 * The result of binding a tourist to a phone: onSuccess(7000, the bound user) or onFailure(7001, message).
 */
public interface BindResultCallback {
    void onFailure(int code, String msg);

    void onSuccess(int code, LoginSdkUserInfo userInfo);
}

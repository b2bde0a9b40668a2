package com.qk.sdk.login;

import com.qk.sdk.login.bean.LoginSdkUserInfo;

/**
 * The result of a login: onSuccess(1000, user); onFailure with the server's code, or 1003 when the
 * server could not be reached.
 */
public interface LoginResultCallback {
    void onFailure(int code, String msg);

    void onSuccess(int code, LoginSdkUserInfo userInfo);
}

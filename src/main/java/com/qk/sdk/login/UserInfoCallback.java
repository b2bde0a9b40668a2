package com.qk.sdk.login;

import com.qk.sdk.login.bean.LoginSdkUserInfo;

/**
 * The result of a user info query or edit: onSuccess(9000, user) or onFailure with the error code.
 */
public interface UserInfoCallback {
    void onFailure(int code, String msg);

    void onSuccess(int code, LoginSdkUserInfo userInfo);
}

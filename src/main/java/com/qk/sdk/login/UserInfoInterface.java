/*
 * User profile operations, each taking the current user and answering through its callback. Only
 * editing takes an activity and a UI config.
 */
package com.qk.sdk.login;

import android.app.Activity;

import com.qk.sdk.login.bean.LoginSdkUserInfo;

public interface UserInfoInterface {
    void userInfoEdit(Activity activity, LoginSdkUserInfo userInfo, LoginUiConfig uiConfig, UserInfoCallback callback);

    void userInfoQuery(LoginSdkUserInfo userInfo, UserInfoCallback callback);

    void tokenVerify(LoginSdkUserInfo userInfo, TokenVerifyCallback callback);
}

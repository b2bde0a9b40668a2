/*
 * Signs in without any page. LoginService.loginTourist fetches the device's tourist account, which
 * is marked with login type 2 and passed on with code 1000. A failure is passed on with the
 * server's code and message unchanged.
 */
package com.qk.sdk.login.internal.tourist;

import android.app.Activity;
import android.content.Context;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.internal.LoginInterface;
import com.qk.sdk.login.network.LoginService;

/**
 * Tourist login: no page, the server gives the device its tourist account.
 */
public class TouristLoginImpl implements LoginInterface {

    @Override
    public void init(Context context) {
    }

    @Override
    public void login(Activity activity, final LoginResultCallback callback) {
        // The activity isn't used here; this login is only a network call.
        LoginService.loginTourist(new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo userInfo) {
                userInfo.setLoginType(2);
                callback.onSuccess(1000, userInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}

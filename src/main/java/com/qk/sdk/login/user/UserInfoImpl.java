/*
 * Serves the UserInfoInterface calls. The nickname edit opens UserInfoEditActivity with the user
 * and a Messenger whose main-thread handler turns the page's result into the callback, while the
 * query and the token check call UserInfoService with the user's guid and token. Each success is
 * reported as 9000, and failures pass on the server's code and message, or 1003 from SdkHttp when
 * the server can't be reached.
 */
package com.qk.sdk.login.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.LoginUiConfig;
import com.qk.sdk.login.TokenVerifyCallback;
import com.qk.sdk.login.UserInfoCallback;
import com.qk.sdk.login.UserInfoInterface;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.UserTokenRequest;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.phone.BasePhoneActivity;
import com.qk.sdk.login.network.UserInfoService;
import com.qk.sdk.login.utils.MessengerFactory;

/**
 * User info: the edit page (nickname), the server's user info, the token check. Success is 9000.
 */
public class UserInfoImpl implements UserInfoInterface {

    @Override
    public void userInfoEdit(Activity activity, LoginSdkUserInfo userInfo, LoginUiConfig uiConfig, final UserInfoCallback callback) {
        Intent intent = new Intent(activity, UserInfoEditActivity.class);
        intent.putExtra(UserInfoEditActivity.EXTRAS_USER_INFO, userInfo);
        // The handler tells success from failure by the type of msg.obj, not by msg.what. Any
        // other object returns false and reaches no callback.
        intent.putExtra(BasePhoneActivity.EXTRAS_MESSENGER, MessengerFactory.create(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.obj instanceof LoginSdkUserInfo) {
                    callback.onSuccess(9000, (LoginSdkUserInfo) msg.obj);
                    return true;
                }
                if (msg.obj instanceof ErrResult) {
                    callback.onFailure(((ErrResult) msg.obj).errorCode, ((ErrResult) msg.obj).errorMessage);
                    return true;
                }
                return false;
            }
        }));
        activity.startActivity(intent);
    }

    @Override
    public void userInfoQuery(LoginSdkUserInfo userInfo, final UserInfoCallback callback) {
        // userInfo must not be null. data may be null when the server's answer has no data, which
        // gives onSuccess(9000, null).
        UserInfoService.queryUserInfo(new UserTokenRequest(userInfo.getGuid(), userInfo.getToken()), new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo data) {
                callback.onSuccess(9000, data);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void tokenVerify(LoginSdkUserInfo userInfo, final TokenVerifyCallback callback) {
        UserInfoService.verifyToken(new UserTokenRequest(userInfo.getGuid(), userInfo.getToken()), new GeneralCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Any code 0 answer counts as a valid token, and the data, parsed as Object, is
                // never looked at.
                callback.onResult(9000, "token valid");
            }

            @Override
            public void onFail(int code, String msg) {
                // For example, an unreachable server gives onResult(1003, "network error").
                callback.onResult(code, msg);
            }
        });
    }
}

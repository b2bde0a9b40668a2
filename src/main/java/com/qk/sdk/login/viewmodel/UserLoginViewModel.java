/*
 * Runs the three login paths (tourist, password and phone) through LoginService. Each sets a login
 * type on the returned LoginSdkUserInfo (2 tourist, 0 password, 1 phone) and then publishes it on
 * loginResult. Failures go through the inherited postError with categories 4, 5 and 3, continuing
 * the numbering CaptchaViewModel uses for its own steps.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.network.LoginService;

public class UserLoginViewModel extends CaptchaViewModel {

    public MutableLiveData<LoginSdkUserInfo> loginResult = new MutableLiveData<>();// 登录结果

    public UserLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeLoginResult(LifecycleOwner owner, Observer<LoginSdkUserInfo> observer) {
        loginResult.observe(owner, observer);
    }

    public void loginTourist() {

        LoginService.loginTourist(new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo resultUserInfo) {
                // The type is set on the object before it is published, so observers can tell
                // which path produced the login.
                resultUserInfo.setLoginType(2);
                loginResult.setValue(resultUserInfo);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                postError(errCode, errMsg, 4);
            }
        });
    }

    // 通过账号密码登录
    public void loginByPassword(String userId, String userPsd) {
        // Only the password login toggles loading; the tourist and phone logins show no progress
        // through this model.
        loading.setValue(true);

        LoginService.loginByPassword(userId, userPsd, new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo resultUserInfo) {
                loading.setValue(false);
                resultUserInfo.setLoginType(0);
                loginResult.setValue(resultUserInfo);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                loading.setValue(false);

                postError(errCode, errMsg, 5);
            }
        });
    }

    // 通过手机号码/短信验证码登录
    public void loginByPhone(String userPhone) {
        // The first argument is passed as an empty string, and only the phone number comes from
        // the caller.
        LoginService.loginByPhone("", userPhone, new GeneralCallback<LoginSdkUserInfo>() {
            @Override
            public void onSuccess(LoginSdkUserInfo resultUserInfo) {
                resultUserInfo.setLoginType(1);
                loginResult.setValue(resultUserInfo);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

                postError(errCode, errMsg, 3);
            }
        });
    }
}

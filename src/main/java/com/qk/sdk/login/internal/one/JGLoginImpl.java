/*
 * Signs in through the carrier route of JVerificationInterface. It falls back to PhoneLoginImpl,
 * built with the same feature config, when that route isn't available or when loginAuth answers
 * with any code other than 6000. On 6000 the content string is sent as the login token to
 * LoginService.loginOneClick; the returned user is marked with login type 3 and handed to the
 * callback with code 1000. A server failure goes to the callback unchanged. Each outcome after
 * loginAuth is also reported to SdkStatsSender under "one_click_login".
 */
package com.qk.sdk.login.internal.one;

import android.app.Activity;
import android.content.Context;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.config.SupportFeatureConfig;
import com.qk.sdk.login.internal.LoginInterface;
import com.qk.sdk.login.internal.phone.login.PhoneLoginImpl;
import com.qk.sdk.login.network.LoginService;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * One-click login (JiGuang JVerification): the carrier's token signs the SIM's phone in. Where the
 * carrier can't (no SIM number, refused), the phone-code login page opens instead.
 */
public class JGLoginImpl implements LoginInterface {
    /**
     * Used only to build the PhoneLoginImpl fallback.
     */
    public final SupportFeatureConfig featureConfig;

    public JGLoginImpl(SupportFeatureConfig featureConfig) {
        this.featureConfig = featureConfig;
    }

    @Override
    public void init(Context context) {
        JVerificationInterface.init(context);
    }

    @Override
    public void login(final Activity activity, final LoginResultCallback callback) {
        // Checked before loginAuth, so a device that can't use the carrier route goes straight to
        // the code page, with no stats report.
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            new PhoneLoginImpl(featureConfig).login(activity, callback);
            return;
        }
        JVerificationInterface.loginAuth(activity, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code != 6000) {
                    SdkStatsSender.sendFailure("one_click_login", operator, content);
                    new PhoneLoginImpl(featureConfig).login(activity, callback);
                    return;
                }
                LoginService.loginOneClick(content, new GeneralCallback<LoginSdkUserInfo>() {
                    @Override
                    public void onSuccess(LoginSdkUserInfo userInfo) {
                        SdkStatsSender.sendSuccess("one_click_login", operator);
                        userInfo.setLoginType(3);
                        callback.onSuccess(1000, userInfo);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        SdkStatsSender.sendFailure("one_click_login", operator, errMsg);
                        callback.onFailure(errCode, errMsg);
                    }
                });
            }
        });
    }
}

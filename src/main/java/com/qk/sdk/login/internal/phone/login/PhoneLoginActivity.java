/*
 * Hosts the two login steps in lo_fragment_container and answers their CaptchaActionCallback
 * calls. A sent code replaces the phone step with a LoginInputFragment that holds the params. An
 * error is reported as a phone_login failure and sent back with the given result code. A sign-in
 * sends the user back with result 2 and closes the page.
 */
package com.qk.sdk.login.internal.phone.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.base.common.tools.FragmentUtils;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.phone.BasePhoneActivity;
import com.qk.sdk.login.internal.phone.CaptchaActionCallback;
import com.qk.sdk.login.internal.phone.CaptchaInputFragment;
import com.qk.sdk.login.internal.phone.CaptchaRequestFragment;

/**
 * The phone-code login page: phone number (LoginRequestFragment), then the code
 * (LoginInputFragment); the signed-in user goes back to PhoneLoginImpl.
 */
public class PhoneLoginActivity extends BasePhoneActivity implements CaptchaActionCallback {
    public static final String PAGE_PHONE_LOGIN = "phone_login";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start: after recreation the fragment manager restores the current
        // step itself, and adding again would stack a second phone step.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), R.id.lo_fragment_container, new LoginRequestFragment(), CaptchaRequestFragment.TAG);
        }
    }

    @Override
    public void onJumpToReceiveSmsCodePage(CaptchaInputParams inputParams) {
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.lo_fragment_container, LoginInputFragment.newInstance(inputParams), CaptchaInputFragment.TAG);
    }

    @Override
    public void onErrorResult(int resultCode, ErrResult errorData) {
        SdkStatsSender.sendFailure("phone_login", errorData.errorMessage);
        sendResult(resultCode, errorData);
    }

    public void onLoginSuccess(LoginSdkUserInfo userInfo) {
        SdkStatsSender.sendSuccess("phone_login");
        // Result 2 with a LoginSdkUserInfo is what PhoneLoginImpl turns into success code 1000.
        // The page finishes only after the send.
        sendResult(2, userInfo);
        finish();
    }
}

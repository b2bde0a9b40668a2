/*
 * First login step. It reuses the bind request layout, reports a page view when its own
 * UserLoginViewModel is set up, and sends a captcha request stat plus request event 1 from
 * reportCaptchaRequest.
 */
package com.qk.sdk.login.internal.phone.login;

import android.arch.lifecycle.ViewModelProviders;

import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.R;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.internal.phone.CaptchaRequestFragment;
import com.qk.sdk.login.viewmodel.UserLoginViewModel;

/**
 * Login step 1: the phone number the code is sent to.
 */
public class LoginRequestFragment extends CaptchaRequestFragment<UserLoginViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.lo_fragment_bind_request;
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    @Override
    public void initViewModel() {
        // initViewModel runs from initData in every onViewCreated, so the page view is sent again
        // each time the view is recreated.
        SdkStatsSender.sendPageView(PhoneLoginActivity.PAGE_PHONE_LOGIN);
        viewModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);
    }

    @Override
    public String getStepName() {
        return "captcha_request";
    }

    @Override
    public String getPageName() {
        return PhoneLoginActivity.PAGE_PHONE_LOGIN;
    }

    @Override
    public void reportCaptchaRequest() {
        SdkStatsSender.sendCaptchaRequest(PhoneLoginActivity.PAGE_PHONE_LOGIN);
        EventSender.sendRequestEvent(1);
    }
}

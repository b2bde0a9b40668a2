/*
 * Second login step. submitCaptcha sends the typed code, together with the request id from the
 * input params, to verifyCaptchaImg. A verify result then triggers loginByPhone for the params'
 * phone, and a signed-in user goes to PhoneLoginActivity.onLoginSuccess. Page errors (category 3
 * and up) enable submit again and go to the host through showError. Captcha errors reach onError,
 * which shows a toast and also enables submit again.
 */
package com.qk.sdk.login.internal.phone.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.request.CaptchaImgVerifyRequest;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.phone.CaptchaInputFragment;
import com.qk.sdk.login.viewmodel.UserLoginViewModel;

/**
 * Login step 2: the typed code is checked, then the phone signs in.
 */
public class LoginInputFragment extends CaptchaInputFragment<UserLoginViewModel> {

    @Override
    public int getRequestType() {
        // Step type 2 is put into the ErrResult that showError sends to the host.
        return 2;
    }

    @Override
    public void initViewModel() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so it is a different
        // model from the one in LoginRequestFragment. This step starts only from the request id
        // and phone in its arguments.
        viewModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);
        viewModel.observeCaptchaVerifyResult(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object result) {
                // Any verify result, whatever its value, moves on to the phone login. inputParams
                // is already set, because initData fills it before calling initViewModel.
                viewModel.loginByPhone(inputParams.getPhone());
            }
        });
        viewModel.observeLoginResult(this, new Observer<LoginSdkUserInfo>() {
            @Override
            public void onChanged(@Nullable LoginSdkUserInfo userInfo) {
                // The activity check means nothing is done unless the fragment is attached to a
                // PhoneLoginActivity.
                if (userInfo != null && getActivity() instanceof PhoneLoginActivity) {
                    ((PhoneLoginActivity) getActivity()).onLoginSuccess(userInfo);
                }
            }
        });
        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                if (errResult != null && isPageError(errResult)) {
                    submitButton.setEnabled(true);
                    showError(errResult.errorCode, errResult.errorMessage);
                }
            }
        });
    }

    @Override
    public String getStepName() {
        return "captcha_input";
    }

    @Override
    public String getPageName() {
        return PhoneLoginActivity.PAGE_PHONE_LOGIN;
    }

    @Override
    public void submitCaptcha(String verifyCode) {
        viewModel.verifyCaptchaImg(new CaptchaImgVerifyRequest(inputParams.getRequestId(), verifyCode));
    }

    @Override
    public void onError(int errCode, String errMsg) {
        super.onError(errCode, errMsg);
        submitButton.setEnabled(true);
    }

    /**
     * Passes the params through the arguments Bundle so they survive the fragment being recreated;
     * initData reads them back under EXTRAS_CAPTCHA_PARAMS.
     */
    public static LoginInputFragment newInstance(CaptchaInputParams inputParams) {
        LoginInputFragment fragment = new LoginInputFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRAS_CAPTCHA_PARAMS, inputParams);
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Second step of phone binding: takes the SMS code and submits a bind request with the guid,
 * token, request id and phone carried in inputParams from the first step. A bind error of category
 * 6 makes the submit button usable again, shows the error and tells the host activity. A non-empty
 * bound phone is passed to the activity's onBindSuccess.
 */
package com.qk.sdk.login.internal.phone.bind;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.request.TouristBindRequest;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.internal.phone.CaptchaInputFragment;
import com.qk.sdk.login.viewmodel.UserBindViewModel;

/**
 * 手机绑定输入验证码界面
 */
public class BindInputFragment extends CaptchaInputFragment<UserBindViewModel> {

    @Override
    public int getRequestType() {
        // Request type for this page; it differs from the 7 that BindRequestFragment returns.
        return 8;
    }

    @Override
    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(UserBindViewModel.class);

        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                // Only errors that belong to this page and have category 6 end the bind as failed;
                // other errors are not handled in this observer.
                if (errResult != null && isPageError(errResult)) {
                    if (errResult.category == 6) {
                        notifyBindFailure(errResult.errorCode, errResult.errorMessage);
                    }
                }
            }
        });

        viewModel.observeBindResult(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String phone) {
                FragmentActivity activity = getActivity();
                // A null or empty phone is ignored, and unlike BindRequestFragment no toast is
                // shown here.
                if (activity instanceof BindActionCallback && !TextUtils.isEmpty(phone)) {
                    ((BindActionCallback) activity).onBindSuccess(phone);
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
        return BindStatsConstants.PAGE_PHONE_BIND;
    }

    @Override
    public void submitCaptcha(String verifyCode) {
        // Event 16 is sent before each submission, whether or not the bind later succeeds.
        EventSender.sendEvent(16);
        // Guid and token come from BindRequestFragment.newInstance, request id and phone from
        // onCaptchaSent, and the code from the input.
        viewModel.bindTourist(new TouristBindRequest
                .Builder()
                .setGuid(inputParams.getGuid())
                .setToken(inputParams.getToken())
                .setRequestId(inputParams.getRequestId())
                .setCaptcha(verifyCode)
                .setPhone(inputParams.getPhone())
                .build());
    }


    /**
     * 绑定失败通知
     */
    private void notifyBindFailure(int errorCode, String errorMsg) {
        // The submit button is made usable again before the error is shown and the activity is
        // told.
        submitButton.setEnabled(true);

        showError(errorCode, errorMsg);

        FragmentActivity activity = getActivity();
        if (activity instanceof BindActionCallback) {
            ((BindActionCallback) activity).onBindFailure(errorCode, errorMsg);
        }
    }

    /**
     * 创建对象
     */
    public static BindInputFragment newInstance(CaptchaInputParams inputParams) {
        BindInputFragment fragment = new BindInputFragment();
        Bundle args = new Bundle();
        // Same key that BindRequestFragment.newInstance uses for the params bundle.
        args.putParcelable("BaseCaptchaFragment.EXTRAS_CAPTCHA_PARAMS", inputParams);
        fragment.setArguments(args);
        return fragment;
    }

    /********************常规错误处理************************/
    @Override
    public void onError(int errCode, String errMsg) {
        super.onError(errCode, errMsg);
        // Generic errors also make the submit button usable again, after the base handling.
        submitButton.setEnabled(true);
    }
    /********************常规错误处理************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

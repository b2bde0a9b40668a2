/*
 * First step of phone binding for a guest user: uses CaptchaRequestFragment with UserBindViewModel
 * and the bind layout. It records a page view when the view model is set up and reports stats for
 * each validated code request. It watches the view model for bind errors of category 6 and for a
 * bound phone, and shows a success toast before handing the phone to the host activity.
 * newInstance seeds the shared params with only the guid and token.
 */
package com.qk.sdk.login.internal.phone.bind;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.internal.phone.CaptchaRequestFragment;
import com.qk.sdk.login.viewmodel.UserBindViewModel;

/**
 * 手机绑定界面，输入手机号获取验证码
 */
public class BindRequestFragment extends CaptchaRequestFragment<UserBindViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.lo_fragment_bind_request;
    }

    @Override
    public int getRequestType() {
        // Request type for this page; BindInputFragment returns 8.
        return 7;
    }

    @Override
    public void initViewModel() {
        // The page view is sent on each initViewModel call, before the view model is obtained.
        SdkStatsSender.sendPageView(BindStatsConstants.PAGE_PHONE_BIND);
        viewModel = ViewModelProviders.of(this).get(UserBindViewModel.class);

        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                if (errResult != null && isPageError(errResult)) {
                    // Only page errors of category 6 count as bind failures here; other errors are
                    // not handled in this observer.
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
                // A null or empty phone is ignored; otherwise a toast confirms success before the
                // activity is told.
                if (activity instanceof BindActionCallback && !TextUtils.isEmpty(phone)) {
                    ToastManager.showToast(activity, "绑定成功");
                    ((BindActionCallback) activity).onBindSuccess(phone);
                }
            }
        });
    }

    @Override
    public String getStepName() {
        return "captcha_request";
    }

    @Override
    public String getPageName() {
        return BindStatsConstants.PAGE_PHONE_BIND;
    }

    /**
     * 绑定手机验证码请求上报
     */
    @Override
    public void reportCaptchaRequest() {
        // Called from onClick after the number is validated and before the code is requested.
        SdkStatsSender.sendCaptchaRequest(BindStatsConstants.PAGE_PHONE_BIND);
        EventSender.sendRequestEvent(3);
    }


    /**
     * 绑定失败
     */
    private void notifyBindFailure(int errorCode, String errorMsg) {
        // Unlike BindInputFragment, no button state is touched here.
        showError(errorCode, errorMsg);

        FragmentActivity activity = getActivity();
        if (activity instanceof BindActionCallback) {
            ((BindActionCallback) activity).onBindFailure(errorCode, errorMsg);
        }
    }

    /**
     * 创建对象
     */
    public static BindRequestFragment newInstance(LoginSdkUserInfo loginSdkUserInfo) {
        // loginSdkUserInfo must be non-null because it is read directly. Only guid and token are
        // set here; phone and request id are added in onCaptchaSent once the code has been sent.
        BindRequestFragment fragment = new BindRequestFragment();
        Bundle args = new Bundle();
        CaptchaInputParams inputParams = new CaptchaInputParams();
        inputParams.setGuid(loginSdkUserInfo.getGuid());
        inputParams.setToken(loginSdkUserInfo.getToken());
        args.putParcelable("BaseCaptchaFragment.EXTRAS_CAPTCHA_PARAMS", inputParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

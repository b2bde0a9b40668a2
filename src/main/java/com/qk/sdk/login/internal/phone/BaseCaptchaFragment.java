package com.qk.sdk.login.internal.phone;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.common.tools.system.ToastManager;
import com.qk.sdk.login.bean.params.CaptchaInputParams;
import com.qk.sdk.login.bean.result.CaptchaRequestResult;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.viewmodel.CaptchaViewModel;

/**
 * A step of the phone pages (ask for a code, type the code). Shows getLayoutId, takes its
 * CaptchaInputParams from the arguments, and sets up the view model: a sent code goes to
 * onCaptchaSent, a failed captcha request to onError. Failures of the page's own request (login,
 * bind: error categories 3 and up) are left to the page (isPageError).
 */
public abstract class BaseCaptchaFragment<VM extends CaptchaViewModel> extends Fragment {
    public static final String EXTRAS_CAPTCHA_PARAMS = "BaseCaptchaFragment.EXTRAS_CAPTCHA_PARAMS";

    public VM viewModel;
    public String phoneNumber;
    public CaptchaInputParams inputParams;
    private View rootView;

    public abstract int getLayoutId();

    /** Which step this is (sent with the step's errors). */
    public abstract int getRequestType();

    public abstract String getStepName();

    public abstract String getPageName();

    public abstract void initViewModel();

    public abstract void initView(@NonNull View view, @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            inputParams = getArguments().getParcelable(EXTRAS_CAPTCHA_PARAMS);
        }
        if (inputParams == null) {
            inputParams = new CaptchaInputParams();
        }
        phoneNumber = inputParams.getPhone();
        initViewModel();
        viewModel.observeCaptchaResult(this, new Observer<CaptchaRequestResult>() {
            @Override
            public void onChanged(@Nullable CaptchaRequestResult result) {
                if (result != null) {
                    onCaptchaSent(result.requestId, phoneNumber);
                }
            }
        });
        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                if (errResult != null && !isPageError(errResult)) {
                    onError(errResult.errorCode, errResult.errorMessage);
                }
            }
        });
    }

    public void onCaptchaSent(String requestId, String phoneNumber) {
    }

    public boolean isPageError(ErrResult errResult) {
        return errResult.category >= 3;
    }

    /** Passes a failure of the page's request on to the host, and so to the SDK's caller. */
    public void showError(int errCode, String errMsg) {
        FragmentActivity activity = getActivity();
        if (activity instanceof CaptchaActionCallback) {
            ((CaptchaActionCallback) activity).onErrorResult(-1, new ErrResult(getRequestType(), errCode, errMsg));
        }
    }

    /** A failed captcha request: the user is told and may try again. */
    public void onError(int errCode, String errMsg) {
        if (getActivity() != null) {
            ToastManager.showToast(getActivity(), errMsg);
        }
    }
}

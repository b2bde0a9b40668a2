/*
 * Drives the captcha steps of login screens: it sends an SMS code, fetches an image captcha and
 * verifies it through LoginService, and publishes each outcome on its own LiveData. Failures from
 * all three steps go to the inherited errorResult through postError, tagged with a category number
 * so one error observer can tell the steps apart (0 SMS, 1 image fetch, 2 verify). The SMS and
 * image requests set loading to true before the call and back to false in both callbacks, while
 * verification leaves loading alone. Subclasses reuse postError and loading for their own
 * requests.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.request.CaptchaImgRequest;
import com.qk.sdk.login.bean.request.CaptchaImgVerifyRequest;
import com.qk.sdk.login.bean.request.SmsCaptchaRequest;
import com.qk.sdk.login.bean.result.CaptchaImgRequestResult;
import com.qk.sdk.login.bean.result.CaptchaRequestResult;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.network.LoginService;

public class CaptchaViewModel extends ErrorViewModel {

    public MutableLiveData<CaptchaRequestResult> captchaResult = new MutableLiveData<>();
    public MutableLiveData<CaptchaImgRequestResult> captchaImgResult = new MutableLiveData<>();
    public MutableLiveData<Object> captchaVerifyResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public CaptchaViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeCaptchaResult(LifecycleOwner owner, Observer<CaptchaRequestResult> observer) {
        // The observer is added only while captchaResult has none, so a second observer is ignored
        // until the earlier ones are removed, even if it comes from another owner.
        if (!captchaResult.hasObservers()) {
            captchaResult.observe(owner, observer);
        }
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    //发送短信验证码
    public void requestSmsCaptcha(SmsCaptchaRequest request) {
        // This is set before the request starts, and each callback resets it to false before
        // publishing, so the progress state clears whether the call succeeds or fails.
        loading.setValue(true);

        LoginService.requestSmsCaptcha(request, new GeneralCallback<CaptchaRequestResult>() {
            @Override
            public void onSuccess(CaptchaRequestResult result) {
                loading.setValue(false);
                captchaResult.setValue(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                loading.setValue(false);
                postError(errCode, errMsg, 0);
            }
        });
    }

    public void observeCaptchaImgResult(LifecycleOwner owner,
            Observer<CaptchaImgRequestResult> observer) {
        captchaImgResult.observe(owner, observer);
    }

    public void observeCaptchaVerifyResult(LifecycleOwner owner,
            Observer<Object> observer) {
        captchaVerifyResult.observe(owner, observer);
    }

    //请求图片验证码
    public void requestCaptchaImg(CaptchaImgRequest request) {
        loading.setValue(true);

        LoginService.requestCaptchaImg(request, new GeneralCallback<CaptchaImgRequestResult>() {
            @Override
            public void onSuccess(CaptchaImgRequestResult result) {
                loading.setValue(false);
                captchaImgResult.setValue(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                loading.setValue(false);
                postError(errCode, errMsg, 1);
            }
        });
    }

    //验证验证码
    public void verifyCaptchaImg(CaptchaImgVerifyRequest request) {
        // Verification has no loading toggle, so any progress shown while it runs must come from
        // the caller.
        LoginService.verifyCaptchaImg(request, new GeneralCallback<Object>() {
            @Override
            public void onSuccess(Object t) {
                captchaVerifyResult.setValue(t);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                postError(errCode, errMsg, 2);
            }
        });
    }

    /**
     * Wraps the server's code and message in an ErrResult and sets its category to errType so
     * observers of errorResult can route the error. Because it uses setValue, it must run on the
     * main thread.
     */
    public void postError(int errCode, String errMsg, int errType) {
        ErrResult errResult = new ErrResult(errCode, errMsg);
        errResult.category = errType;
        errorResult.setValue(errResult);
    }

}

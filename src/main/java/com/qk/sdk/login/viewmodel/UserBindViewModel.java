/*
 * Adds tourist-account binding to the captcha steps it inherits: bindTourist calls BindService,
 * reports success as the request's phone number on bindResult, and reports failure on the shared
 * errorResult.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.request.TouristBindRequest;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.network.BindService;

public class UserBindViewModel extends CaptchaViewModel {

    public MutableLiveData<String> bindResult = new MutableLiveData<>();

    public UserBindViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeBindResult(LifecycleOwner owner, Observer<String> observer) {
        bindResult.observe(owner, observer);
    }

    public void bindTourist(TouristBindRequest request) {
        BindService.bindTourist(request, new GeneralCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The published value is the bound phone taken from the request. The server result
                // is ignored.
                bindResult.setValue(request.getPhone());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Unlike the postError path, this builds the ErrResult with the three-argument
                // constructor and passes 6 ahead of the server's code and message. No loading flag
                // is set or cleared around the bind.
                errorResult.setValue(new ErrResult(6, errCode,
                        errMsg));
            }
        });
    }
}

/*
 * Base view model that owns the single errorResult LiveData shared by every subclass, so each
 * screen observes one error stream while subclasses publish into it from their request callbacks.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.qk.sdk.login.bean.result.ErrResult;

public class ErrorViewModel extends AndroidViewModel {

    public MutableLiveData<ErrResult> errorResult = new MutableLiveData<>();

    public ErrorViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeError(LifecycleOwner owner, Observer<ErrResult> observer) {
        errorResult.observe(owner, observer);
    }
}

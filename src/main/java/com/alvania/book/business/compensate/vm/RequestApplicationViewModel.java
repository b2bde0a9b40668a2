/*
 * Passes a filled-in claim to CompensateRepository.applyCompensate and splits the callback into
 * the two LiveData values that RequestApplicationFragment observes.
 */
package com.alvania.book.business.compensate.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.model.source.CompensateRepository;

/**
 * Sends a compensation application. resultLiveData gets the stored claim; failLiveData the
 * server's message when it was not stored.
 */
public class RequestApplicationViewModel extends ViewModel {

    public final MutableLiveData<CompensateDetailBean> resultLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> failLiveData = new MutableLiveData<>();

    public void applyCompensate(CompensateDetailBean detailBean) {
        CompensateRepository.getInstance().applyCompensate(detailBean, new GeneralCallback<CompensateDetailBean>() {
            @Override
            public void onSuccess(CompensateDetailBean data) {
                // postValue is used because the callback thread is not known; the value reaches
                // observers on the main thread.
                resultLiveData.postValue(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // The code is dropped and msg is forwarded as is, even when empty; the fragment
                // then shows its own retry text.
                failLiveData.postValue(msg);
            }
        });
    }
}

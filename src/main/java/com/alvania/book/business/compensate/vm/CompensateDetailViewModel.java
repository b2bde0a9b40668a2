/*
 * Loads one claim by order number and course through CompensateRepository and publishes it for
 * observers of detailLiveData.
 */
package com.alvania.book.business.compensate.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.model.source.CompensateRepository;

/**
 * One compensation claim. detailLiveData gets the loaded claim; a failed request leaves it as it
 * was.
 */
public class CompensateDetailViewModel extends ViewModel {

    public final MutableLiveData<CompensateDetailBean> detailLiveData = new MutableLiveData<>();

    public void loadDetail(String orderNo, String course) {
        CompensateRepository.getInstance().loadDetail(orderNo, course, new GeneralCallback<CompensateDetailBean>() {
            @Override
            public void onSuccess(CompensateDetailBean data) {
                // postValue hands the value to the main thread, so it works whatever thread the
                // callback runs on.
                detailLiveData.postValue(data);
            }

            // Nothing is posted, so observers see no change and get no sign of the failure.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}

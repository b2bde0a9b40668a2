package com.alvania.book.business.compensate.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.business.compensate.model.source.CompensateRepository;

import java.util.List;

/**
 * The user's compensation claims, one page at a time. pageLiveData is the page to load;
 * listLiveData gets that page, or null when the request failed.
 */
public class CompensateListViewModel extends ViewModel {

    public static final int PAGE_SIZE = 20;

    public final MutableLiveData<Integer> pageLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<CompensateBean>> listLiveData = new MutableLiveData<>();

    public void loadList() {
        CompensateRepository.getInstance().listCompensates(pageLiveData.getValue(), PAGE_SIZE,
                new GeneralCallback<List<CompensateBean>>() {
                    @Override
                    public void onSuccess(List<CompensateBean> data) {
                        listLiveData.postValue(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listLiveData.postValue(null);
                    }
                });
    }
}

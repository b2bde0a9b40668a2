/*
 * Carries three string LiveData channels (VIP status, subject type and exposure source), and
 * getInstance hands out one shared instance that screens write and observe, so a value set by one
 * screen reaches another screen's observer.
 */
package com.alvania.book.business.vip.event;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * @desc Vip统计相关模型
 */
public class VipEventModel extends ViewModel {

    /**
     * 是否是vip
     */
    public MutableLiveData<String> vipStatus;
    /**
     * 科目类型 kemu1/kemu4
     */
    public MutableLiveData<String> kemuType;
    /**
     * 曝光来源
     */
    public MutableLiveData<String> exposureSource;

    public static VipEventModel instance;

    /**
     * Creates the instance on the first call; later calls return the stored one.
     */
    public static VipEventModel getInstance() {
        if (null == instance) {
            instance = new VipEventModel();
        }
        return instance;
    }

    public VipEventModel() {
        vipStatus = new MutableLiveData<>();
        kemuType = new MutableLiveData<>();
        exposureSource = new MutableLiveData<>();
    }

}

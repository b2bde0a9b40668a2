/*
 * Serves compensate records built in memory through the same CompensateSource calls as the network
 * source, and hands each result to the callback before returning. A null callback means the work
 * is done and the result dropped. The list call numbers its amounts by absolute position across
 * pages. The detail call ignores its arguments and always returns the same fixed values apart from
 * time and a random state. The apply call echoes its request back unchanged.
 */
package com.alvania.book.business.compensate.model.source.local;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.api.network.AbstractRemoteSource;
import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.model.source.CompensateSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies generated sample data instead of server responses.
 */
public class CompensateLocalDataSource extends AbstractRemoteSource implements CompensateSource {

    public static CompensateLocalDataSource getInstance() {
        return CompensateLocalDataSourceHolder.getInstance();
    }

    private CompensateLocalDataSource() {
    }

    @Override
    public void listCompensates(int page, int pageSize, GeneralCallback<List<CompensateBean>> callback) {
        List<CompensateBean> list = new ArrayList<>();
        // Builds exactly pageSize items, so a pageSize of 0 or less yields an empty list.
        for (int i = 0; i < pageSize; i++) {
            CompensateBean bean = new CompensateBean();
            bean.setCourse("申请补偿");
            // The amount follows absolute position: page 2 with pageSize 10 gives 1100 for i 0, up
            // to 2000 for i 9.
            bean.setRefundAmount((i + 1 + (page - 1) * pageSize) * 100);
            bean.setExpiryTs(System.currentTimeMillis());
            // Math.random() is in [0,1), so the cast yields an integer from 1 to 5.
            bean.setState((int) (Math.random() * 5 + 1));
            list.add(bean);
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    @Override
    public void loadDetail(String orderNo, String course, GeneralCallback<CompensateDetailBean> callback) {
        CompensateDetailBean bean = new CompensateDetailBean();
        bean.setAlipayAccount("100");
        bean.setOrderNo("123456");
        bean.setCourse("科目一");
        bean.setApplyRefundTs(System.currentTimeMillis());
        bean.setIdCardNum("36031319990222X");
        bean.setName("张飞");
        bean.setPassword122("123admin");
        bean.setState((int) (Math.random() * 5 + 1));
        bean.setRechargeAmount(System.currentTimeMillis());

        if (callback != null) {
            callback.onSuccess(bean);
        }
    }

    @Override
    public void applyCompensate(CompensateDetailBean request, GeneralCallback<CompensateDetailBean> callback) {

        if (callback != null) {
            callback.onSuccess(request);
        }
    }

    /**
     * The JVM builds INSTANCE once, when getInstance first loads this holder class, so every
     * caller gets the same object.
     */
    private static class CompensateLocalDataSourceHolder {
        public static final CompensateLocalDataSource INSTANCE = new CompensateLocalDataSource();

        public static CompensateLocalDataSource getInstance() {
            return INSTANCE;
        }
    }
}

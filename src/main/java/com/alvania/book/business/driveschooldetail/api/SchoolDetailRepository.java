/*
 * Single shared entry point for school wallet data. Every call is forwarded unchanged to the
 * wrapped source, which the constructor sets to the remote source. Screens reach it through
 * getInstance.
 */
package com.alvania.book.business.driveschooldetail.api;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.driveschooldetail.bean.SchoolWallet;
import com.alvania.book.business.driveschooldetail.bean.WalletFlowRecord;
import com.alvania.book.business.driveschooldetail.bean.WalletRechargeListBean;

import java.util.List;

public class SchoolDetailRepository implements SchoolDetailSource {
    public static SchoolDetailRepository instance;

    /**
     * Public and non-final, so another SchoolDetailSource can be assigned after construction.
     */
    public SchoolDetailSource source;

    public SchoolDetailRepository() {
        source = new SchoolDetailRemoteSource();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SchoolDetailRepository getInstance() {
        if (instance == null) {
            instance = new SchoolDetailRepository();
        }
        return instance;
    }

    @Override
    public void loadRechargeList(GeneralCallback<WalletRechargeListBean> callback) {
        source.loadRechargeList(callback);
    }

    @Override
    public void loadWallet(GeneralCallback<SchoolWallet> callback) {
        source.loadWallet(callback);
    }

    @Override
    public void loadFlowRecords(int page, GeneralCallback<List<WalletFlowRecord>> callback) {
        source.loadFlowRecords(page, callback);
    }
}

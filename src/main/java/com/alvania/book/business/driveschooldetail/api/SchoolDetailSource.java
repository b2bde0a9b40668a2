/*
 * Contract for loading the wallet's flow records, recharge options and balance. The methods return
 * nothing, so each result arrives only through the given callback.
 */
package com.alvania.book.business.driveschooldetail.api;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.driveschooldetail.bean.SchoolWallet;
import com.alvania.book.business.driveschooldetail.bean.WalletFlowRecord;
import com.alvania.book.business.driveschooldetail.bean.WalletRechargeListBean;

import java.util.List;

public interface SchoolDetailSource {

    /**
     * The page number counts from 1, as the phone-clue screen sends it.
     */
    void loadFlowRecords(int page, GeneralCallback<List<WalletFlowRecord>> callback);

    void loadRechargeList(GeneralCallback<WalletRechargeListBean> callback);

    void loadWallet(GeneralCallback<SchoolWallet> callback);
}

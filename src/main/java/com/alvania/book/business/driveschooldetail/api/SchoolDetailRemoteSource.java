/*
 * Fetches wallet data for the current user from the server: a paged list of wallet flow records,
 * the recharge options and the wallet balance. Each request is built with getRequest from
 * AbstractRemoteSource, tagged with the user's guid and sent with caching off. Its result reaches
 * the caller's callback through createCallback, keyed by the same URL constant.
 */
package com.alvania.book.business.driveschooldetail.api;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.api.Constant;
import com.alvania.book.api.network.AbstractRemoteSource;
import com.alvania.book.business.driveschooldetail.bean.SchoolWallet;
import com.alvania.book.business.driveschooldetail.bean.WalletFlowRecord;
import com.alvania.book.business.driveschooldetail.bean.WalletRechargeListBean;
import com.alvania.book.sp.UserInfoUtil;

import java.util.List;

public class SchoolDetailRemoteSource extends AbstractRemoteSource implements SchoolDetailSource {

    @Override
    public void loadFlowRecords(int page, GeneralCallback<List<WalletFlowRecord>> callback) {
        // Pages are requested 20 at a time, and the phone-clue screen treats a page shorter than
        // 20 as the last one, so the two numbers must stay equal.
        getRequest(Constant.SERVER_URL.walletFlowRecord)
                .addParam("guid", UserInfoUtil.getGuid())
                .addParam("page", page + "")
                .addParam("size", "20")
                .setCache(false)
                .execute(this.createCallback(Constant.SERVER_URL.walletFlowRecord, callback, 1000));
    }

    @Override
    public void loadRechargeList(GeneralCallback<WalletRechargeListBean> callback) {
        getRequest(Constant.SERVER_URL.walletRechargeList)
                .addParam("guid", UserInfoUtil.getGuid())
                .setCache(false)
                .execute(this.createCallback(Constant.SERVER_URL.walletRechargeList, callback, 1000));
    }

    @Override
    public void loadWallet(GeneralCallback<SchoolWallet> callback) {
        getRequest(Constant.SERVER_URL.schoolWallet)
                .addParam("guid", UserInfoUtil.getGuid())
                .setCache(false)
                .execute(this.createCallback(Constant.SERVER_URL.schoolWallet, callback, 1000));
    }
}

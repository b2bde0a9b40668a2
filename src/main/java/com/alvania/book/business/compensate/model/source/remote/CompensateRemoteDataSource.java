/*
 * Sends compensate list, detail and apply calls to the server, implementing the same
 * CompensateSource interface as the in-memory source so callers can use either. Each method builds
 * a GET or POST request for a Constant.SERVER_URL endpoint and adds its parameters. It then calls
 * setCache(false) and executes the request with a callback built by createCallback from that same
 * endpoint, the caller's callback and 1000. The current user's guid from UserInfoUtil is added to
 * the list and apply requests, but not to the detail request. One shared instance comes from
 * getInstance.
 */
package com.alvania.book.business.compensate.model.source.remote;

import com.alpha.core.base.GeneralCallback;
import com.base.common.arch.http.request.GetRequest;
import com.base.common.arch.http.request.PostRequest;
import com.alvania.book.api.Constant;
import com.alvania.book.api.network.AbstractRemoteSource;
import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.model.source.CompensateSource;
import com.alvania.book.sp.UserInfoUtil;

import java.util.List;

public class CompensateRemoteDataSource extends AbstractRemoteSource implements CompensateSource {

    public static CompensateRemoteDataSource getInstance() {
        return CompensateRemoteDataSourceHolder.getInstance();
    }

    private CompensateRemoteDataSource() {

    }

    /**
     * Page number and size go out as decimal strings, so page 3 with size 20 sends pageNo 3 and
     * pageSize 20.
     */
    @Override
    public void listCompensates(int page, int pageSize, GeneralCallback<List<CompensateBean>> callback) {
        ((GetRequest) getRequest(Constant.SERVER_URL.effectiveOrders)
                .addParam("guid", UserInfoUtil.getGuid())
                .addParam("pageNo", "" + page)
                .addParam("pageSize", "" + pageSize)
                .setCache(false))
                .execute(createCallback(Constant.SERVER_URL.effectiveOrders, callback, 1000));
    }

    @Override
    public void loadDetail(String orderNo, String course, GeneralCallback<CompensateDetailBean> callback) {
        ((GetRequest) getRequest(Constant.SERVER_URL.refundDetail)
                .addParam("orderNo", orderNo)
                .addParam("course", course)
                .setCache(false))
                .execute(createCallback(Constant.SERVER_URL.refundDetail, callback, 1000));
    }

    /**
     * request is dereferenced for each body field, so it must not be null. Only its order number,
     * course, name, id card number, account and password122 are sent, not its amounts, timestamps
     * or state.
     */
    @Override
    public void applyCompensate(CompensateDetailBean request, GeneralCallback<CompensateDetailBean> callback) {
        ((PostRequest) postRequest(Constant.SERVER_URL.applyRefund)
                .addBodyParam("guid", (Object) UserInfoUtil.getGuid())
                .addBodyParam("orderNo", (Object) request.getOrderNo())
                .addBodyParam("course", (Object) request.getCourse())
                .addBodyParam("name", (Object) request.getName())
                .addBodyParam("idCardNum", (Object) request.getIdCardNum())
                .addBodyParam("alipayAccount", (Object) request.getAlipayAccount())
                .addBodyParam("password122", (Object) request.getPassword122())
                .setCache(false))
                .execute(createCallback(Constant.SERVER_URL.applyRefund, callback, 1000));
    }

    private static class CompensateRemoteDataSourceHolder {
        public static final CompensateRemoteDataSource INSTANCE = new CompensateRemoteDataSource();

        public static CompensateRemoteDataSource getInstance() {
            return INSTANCE;
        }
    }
}

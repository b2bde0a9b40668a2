/*
 * The contract for compensation data: list one page, load one detail by order number and token,
 * and submit an application. Each method returns void and delivers its result through the given
 * GeneralCallback.
 */
package com.alvania.book.business.compensate.model.source;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;

import java.util.List;

public interface CompensateSource {
    void listCompensates(int page, int pageSize, GeneralCallback<List<CompensateBean>> callback);

    void loadDetail(String orderNo, String token, GeneralCallback<CompensateDetailBean> callback);

    void applyCompensate(CompensateDetailBean detailBean, GeneralCallback<CompensateDetailBean> callback);
}

/*
 * A process-wide CompensateSource that forwards every list, detail and apply request to the remote
 * data source. It passes the caller's callback through unchanged. The single instance lives in a
 * nested holder class, so it is created on first use. JVM class initialisation makes that creation
 * happen only once, even across threads.
 */
package com.alvania.book.business.compensate.model.source;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.business.compensate.model.bean.CompensateBean;
import com.alvania.book.business.compensate.model.bean.CompensateDetailBean;
import com.alvania.book.business.compensate.model.source.local.CompensateLocalDataSource;
import com.alvania.book.business.compensate.model.source.remote.CompensateRemoteDataSource;

import java.util.List;

public class CompensateRepository implements CompensateSource {

    public final CompensateSource remoteSource;
    public final CompensateSource localSource;

    /**
     * Private, so the holder's instance is the only repository. That ties both sources to the
     * singletons of the remote and local classes.
     */
    private CompensateRepository(CompensateSource remoteSource) {
        this.remoteSource = remoteSource;
        this.localSource = CompensateLocalDataSource.getInstance();
    }

    public static class CompensateRepositoryHolder {
        /**
         * Built when the holder class is first touched, either by a getInstance call or by direct
         * access to this public field.
         */
        public static final CompensateRepository instance =
                new CompensateRepository(CompensateRemoteDataSource.getInstance());

        public static CompensateRepository getInstance() {
            return instance;
        }
    }

    public static CompensateRepository getInstance() {
        return CompensateRepositoryHolder.getInstance();
    }

    @Override
    public void listCompensates(int page, int pageSize, GeneralCallback<List<CompensateBean>> callback) {
        // Nothing is cached: each call goes straight to the remote source, with page and pageSize
        // passed as given.
        remoteSource.listCompensates(page, pageSize, callback);
    }

    @Override
    public void loadDetail(String orderNo, String token, GeneralCallback<CompensateDetailBean> callback) {
        remoteSource.loadDetail(orderNo, token, callback);
    }

    @Override
    public void applyCompensate(CompensateDetailBean detailBean, GeneralCallback<CompensateDetailBean> callback) {
        remoteSource.applyCompensate(detailBean, callback);
    }
}

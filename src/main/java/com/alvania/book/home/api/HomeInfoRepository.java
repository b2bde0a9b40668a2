package com.alvania.book.home.api;

import com.alpha.core.base.GeneralCallback;
import com.alvania.book.api.network.AbstractRemoteSource;
import com.alvania.book.home.bean.SchoolBannerBOBean;

/**
 * Server data of the home page: the school banner for a location.
 */
public class HomeInfoRepository extends AbstractRemoteSource {
    public static final String SCHOOL_BANNER_URL = "http://api.example/app/school/getSchoolBanner";
    private static final HomeInfoRepository INSTANCE = new HomeInfoRepository();

    public static HomeInfoRepository getInstance() {
        return INSTANCE;
    }

    private HomeInfoRepository() {
    }

    /** The banner of the school serving latitude/longitude; success code 1000. */
    public void loadSchoolBanner(String latitude, String longitude, GeneralCallback<SchoolBannerBOBean> callback) {
        getRequest(SCHOOL_BANNER_URL)
                .addParam("latitude", latitude)
                .addParam("longitude", longitude)
                .setCache(false)
                .execute(createCallback(SCHOOL_BANNER_URL, callback, 1000));
    }
}

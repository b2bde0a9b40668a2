/*
 * Holds event-name strings for exposure statistics, grouped under the nested Exposure class.
 */
package com.lljjcoder;

public class StatsConstant {

    public static class Exposure {
        //城市选择页曝光
        public static final String REQUEST_CHOOSE_PROVINCE_EXPOSURE = "request_choose_province_exposure";
        //选择后请求成功曝光
        public static final String REQUEST_CITY_SUCCESS_EXPOSURE = "request_city_success_exposure";
    }
}

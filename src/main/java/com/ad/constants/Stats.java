/*
 * String constants shared by name: four keys in one underscore-prefixed style, three click-status
 * event names and two static-type labels.
 */
package com.ad.constants;

public class Stats {
    
    public static final String vendor = "___VENDOR";
    public static final String requestId = "___REQUEST_ID";
    public static final String vendorPosId = "___VENDOR_POS_ID";
    public static final String vendorAdId = "___VENDOR_AD_ID";
    public static final String clickStatusRequest = "STATS_CLICK_STATUS_REQUEST";
    public static final String clickStatusSuccess = "STATS_CLICK_STATUS_SUCCESS";
    public static final String clickStatusFailed = "STATS_CLICK_STATUS_FAILED";

    public static final String staticTypeClick = "static_type_click";
    public static final String staticTypePlay = "static_type_play";

}

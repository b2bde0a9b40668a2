/*
 * Holds the key strings under which the sp helpers store values in the default SharedPreferences
 * file. Changing a value makes data already saved under the old key unreachable, because reads
 * look up only the new name.
 */
package com.alvania.book.sp;

/*
 * 文件名：Constant.java
 */


public class Constant {
    public static final String USER_INFO_KEY = "userinfo";
    public static final String IS_SHOW_GUIDE_PAGE_KEY = "is_show_guide_page";
    public static final String CITY_CAR_INFO_KEY = "city_car_info";
    public static final String GUID_KEY = "guid";
    public static final String IS_VIP_KEY = "is_vip";
    public static final String VIP_DATE_KEY = "vip_date";
    public static final String IS_DEV_MODE_KEY = "is_dev_mode";
    public static final String SPLASH_IMAGE_URL_KEY = "splash_image_url";
    public static final String VIP_TOP_IMAGE_URL_KEY = "vip_top_image_url";
    public static final String USER_AGREE_PRIVATE_PRIVILEGES_KEY = "user_agree_private_privileges";
    public static final String LAST_CALL_DRIVER_SCHOOL_NUM_KEY = "last_call_driver_school_num";

}

package com.qk.sdk.login.internal.phone.bind;

import com.qk.sdk.core.stats.StatsConstants;

/**
 * 绑定相关统计常量
 */
public class BindStatsConstants implements StatsConstants {

    /*********************页面相关*********************/
    /**
     * 游客绑定页面
     */
    public static final String PAGE_PHONE_BIND = "phone_bind";
    /**
     * 关闭
     */
    public static final String PHONE_BIND_CLOSE = "phone_bind_close";


    /*********************其他*********************/
    /**
     * 执行账号绑定
     */
    public static final String GUEST_BIND_PHONE = "guest_bind_phone";

}

/*
 * Declares the page key "adweb", the same value as ClickConstant.ADWEB.
 */
package com.ad.stats.page;

public class PageConstant {
    // 广告类页面
    public static final String ADWEB = "adweb";
}

/*
 * Holds one ad's details. Only vendor is fixed at construction; the ad, package, title and url
 * start null and are filled later.
 */
package com.ad.vendor.info;

/**
 * 调试时记录的 SDK 广告详情：厂商、广告对象与解析出的包名、标题、链接。
 */
public class AdDetailInfo {
    public final String vendor;
    public Object ad;
    public String pkg;
    public String title;
    public String url;

    public AdDetailInfo(String vendor) {
        this.vendor = vendor;
    }
}

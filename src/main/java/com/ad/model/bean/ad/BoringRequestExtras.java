/*
 * Plain public-field bag set by the caller before a request; nothing in this class checks or fills
 * the fields.
 */
package com.ad.model.bean.ad;

/**
 * 向自有广告服务端请求时的附加参数。requestId 与 token 为空时取厂商配置中该请求类型的值。
 */
public class BoringRequestExtras {
    public String requestId;
    public String token;
    public String adSource;
    public String externalId;
    public String sdkId;
    /**
     * 广告位尺寸（dp），0 为不限
     */
    public int width;
    public int height;
}

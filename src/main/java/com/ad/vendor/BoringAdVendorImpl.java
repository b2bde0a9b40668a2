/*
 * Own-ad-server vendor config. Its public fields hold the app id and the per-slot request ids and
 * tokens. initUrls is left empty, so the tables stay unfilled until initIdMap and initTokenMap are
 * called after the fields are set. Each of those two methods puts its four slot values into
 * primaryUrls or secondaryUrls, keyed by request type.
 */
package com.ad.vendor;

import com.ad.boring.BoringAdVendor;
import com.ad.common.RequestType;

/**
 * 自有广告配置：各广告位的请求 id 与 token 由 AdInvoker.createBoringVendor 写入字段后，
 * initIdMap / initTokenMap 按请求类型登记。01 开屏，03 激励视频，05 信息流，17 金币弹窗。
 */
public class BoringAdVendorImpl extends BoringAdVendor {
    public String boringAppId;
    public String endWith01;
    public String endWith03;
    public String endWith05;
    public String endWith17;
    public String tokenEndWith01;
    public String tokenEndWith03;
    public String tokenEndWith05;
    public String tokenEndWith17;

    @Override
    public void initUrls() {
        // 字段在构造之后才写入，由 initIdMap / initTokenMap 登记
    }

    /**
     * Calling this before the fields are written stores nulls. Calling it again overwrites each of
     * the four entries.
     */
    public void initIdMap() {
        primaryUrls.put(RequestType.SPLASH_SCREEN, endWith01);
        primaryUrls.put(RequestType.REWARD_VIDEO, endWith03);
        primaryUrls.put(RequestType.FEEDS_BIG, endWith05);
        primaryUrls.put(RequestType.COIN_DIALOG, endWith17);
    }

    public void initTokenMap() {
        secondaryUrls.put(RequestType.SPLASH_SCREEN, tokenEndWith01);
        secondaryUrls.put(RequestType.REWARD_VIDEO, tokenEndWith03);
        secondaryUrls.put(RequestType.FEEDS_BIG, tokenEndWith05);
        secondaryUrls.put(RequestType.COIN_DIALOG, tokenEndWith17);
    }

    @Override
    public String getAppId() {
        return boringAppId;
    }

    @Override
    public String getName() {
        return "boring";
    }
}

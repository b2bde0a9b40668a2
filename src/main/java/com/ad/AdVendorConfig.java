/*
 * Describes one ad vendor to BoAdManager: init receives the Application, getVendor and getAppId
 * identify the vendor, and the RequestType getters return that vendor's per-slot ids or tokens.
 */
package com.ad;

import android.app.Application;

import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;

/**
 * 广告厂商配置：BoAdManager.init 依次初始化并按 getVendor 登记。
 * 只有用到的取值才由各厂商实现，其余默认为 null。
 */
public interface AdVendorConfig {

    /**
     * init, getVendor and getAppId are the only methods without a default; every other getter
     * returns null unless overridden, so callers must be ready for null.
     */
    void init(Application application);

    AdSdkVendor getVendor();

    String getAppId();

    default String getConfigName() {
        return null;
    }

    default String getAdUrl(RequestType type) {
        return null;
    }

    /**
     * 广点通广告位
     */
    default String getDisplayUrl(RequestType type) {
        return null;
    }

    /**
     * 穿山甲代码位
     */
    default String getCodeId(RequestType type) {
        return null;
    }

    default String getExtraParam(RequestType type) {
        return null;
    }

    default String getExtraConfig() {
        return null;
    }

    default String getSlotId(RequestType type) {
        return null;
    }

    default String getPositionId(RequestType type) {
        return null;
    }

    default String getAppKey() {
        return null;
    }

    /**
     * 自有广告服务端的请求 id
     */
    default String getPrimaryUrl(RequestType type) {
        return null;
    }

    /**
     * 自有广告服务端的请求 token
     */
    default String getSecondaryUrl(RequestType type) {
        return null;
    }
}

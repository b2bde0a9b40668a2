/*
 * Serves as the static entry point of the ad SDK. init stores the Application, initializes each
 * vendor config and indexes it by vendor, then starts statistics. All shared state lives in the
 * nested Holder class, read through getApplication, getAdConfig and getVendorConfig.
 * getApplication returns null until init has run, and getVendorConfig returns null for a vendor
 * that init never registered. SDKAdLoader.getInstance builds its loader from the stored
 * application, so init has to run first.
 */
package com.ad;

import android.app.Application;
import android.support.v4.util.ArrayMap;

import com.ad.common.AdSdkVendor;
import com.ad.stats.AdStatisticsManager;
import com.base.config.multiapps.Config;

import java.util.List;

/**
 * 广告SDK封装入口类
 */
public class BoAdManager {
    public static final String className = BoAdManager.class.getName();

    // ====================================================================================
    // 产品开关
    // ====================================================================================
    public static final boolean enabled = true;

    // ====================================================================================
    // 初始化依赖
    // ====================================================================================
    public static final class Holder {
        /**
         * Created once and never replaced, so getAdConfig never returns null; callers change its
         * fields in place.
         */
        public static final GlobalAdConfig adConfig = new GlobalAdConfig();
        public static final ArrayMap<AdSdkVendor, AdVendorConfig> vendorConfigs = new ArrayMap<>();
        public static Application application = null;

        public static GlobalAdConfig getAdConfig() {
            return adConfig;
        }

        public static Application getApplication() {
            return application;
        }

        public static ArrayMap<AdSdkVendor, AdVendorConfig> getVendorConfigs() {
            return vendorConfigs;
        }

        public static Application setApplication(Application application) {
            Holder.application = application;
            return application;
        }
    }

    /**
     * Throws on every call, so no instance can exist and all members are used statically.
     */
    public BoAdManager() {
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * 应用程序上下文
     *
     * @return application
     */
    public static Application getApplication() {
        return Holder.getApplication();
    }

    /**
     * 广告SDK全局配置
     *
     * @return adConfig
     * @see GlobalAdConfig
     */
    public static GlobalAdConfig getAdConfig() {
        return Holder.getAdConfig();
    }

    /**
     * 初始化广告SDK
     *
     * @param application    application
     * @param vendorConfigs 广告厂商配置
     */
    public static void init(Application application, List<AdVendorConfig> vendorConfigs) {
        // With the product switch off, init stores nothing, so getApplication stays null and no
        // vendor or statistics setup happens.
        if (!enabled) {
            return;
        }

        Holder.setApplication(application);
        // vendorConfigs must be non-null; an empty list registers no vendors, but statistics still
        // start.
        for (AdVendorConfig vendorConfig : vendorConfigs) {
            vendorConfig.init(application);

            // Each config is registered only after its own init returns. The map is keyed by
            // getVendor(), so a later config for the same vendor replaces the earlier one.
            Holder.getVendorConfigs().put(vendorConfig.getVendor(), vendorConfig);

        }
        // Statistics start after every vendor has been set up, using the shared stats config.
        AdStatisticsManager.init(application, Config.statsConfig);

    }

    public static AdVendorConfig getVendorConfig(AdSdkVendor vendor) {
        return Holder.getVendorConfigs().get(vendor);
    }
}

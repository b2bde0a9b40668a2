/*
 * Base vendor setup for the ad SDK; subclasses complete it by supplying getAppId. init first
 * configures TMSDKContext, choosing the test or production host from the ad config's debugMode. It
 * then initializes the ad manager with the app id and finally logs whether the integrated SDK
 * version matches the expected one. The three final overrides return null for every subclass.
 */
package com.ad.vendor.gdt;

import android.app.Application;
import android.util.Log;

import com.ad.BoAdManager;
import com.ad.SdkAdVendor;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.base.clog.Logger;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.tmsdk.AbsTMSConfig;
import com.tmsdk.TMSDKContext;

public abstract class GdtAdVendorConfig implements SdkAdVendor {
    public final static String PROD_HOST = "mazu.3g.qq.com";
    public final static String TEST_HOST = "mazutest.3g.qq.com";


    @Override
    public final String getConfigName() {
        return null;
    }

    @Override
    public final String getAdUrl(RequestType type) {
        return null;
    }

    @Override
    public final String getDisplayUrl(RequestType type) {
        return null;
    }

    /**
     * The results of both SDK initializations are only logged, and init carries on even when
     * either one reports failure.
     */
    @Override
    public void init(Application application) {
        final boolean useTest = BoAdManager.getAdConfig().debugMode;
        TMSDKContext.a(useTest);
        final AbsTMSConfig absTMSConfig = new AbsTMSConfig() {
            @Override
            public String d() {
                return useTest ? TEST_HOST : PROD_HOST;
            }
        };
        boolean ok = TMSDKContext.a(application, absTMSConfig);
        Logger.debug(BoAdManager.className, "TMSDK init result =" + ok);

        boolean initResult = GDTADManager.getInstance().initWith(application, getAppId());
        Logger.debug(BoAdManager.className, "GDTADManager init result =" + initResult);
        isReady();
    }

    /**
     * Nothing is returned to the caller; the outcome appears only in the log, as info on a match
     * or as an error on a mismatch.
     */
    @Override
    public void isReady() {
        try {
            if ("4.132.1002".equals(SDKStatus.getIntegrationSDKVersion())) {
                Log.i(BoAdManager.className, "gdt ad init version check success 4.132.1002");
            } else {
                Log.e(BoAdManager.className, "gdt ad init failure version is not wanted, current version is " + SDKStatus.getIntegrationSDKVersion());
            }
        } catch (Throwable t) {
            // the version check must never break initialization
        }
    }

    @Override
    public final AdSdkVendor getVendor() {
        return AdSdkVendor.GDT;
    }

}

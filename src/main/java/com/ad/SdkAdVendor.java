/*
 * Declares a vendor config type that adds a no-argument isReady call to AdVendorConfig.
 */
package com.ad;

public interface SdkAdVendor extends AdVendorConfig {
    void isReady();
}

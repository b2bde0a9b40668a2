package com.qk.sdk.login.bean.config;

import com.qk.sdk.login.bean.result.AppFeatureConfig;

/**
 * The login features the app may use; all off until the server's feature config arrives.
 */
public class SupportFeatureConfig {
    public boolean oneClickLoginSupported;
    public boolean extraLoginEnabled;

    public SupportFeatureConfig() {
    }

    public SupportFeatureConfig(AppFeatureConfig config) {
        oneClickLoginSupported = config.oneClickLogin;
        extraLoginEnabled = config.extraLogin;
    }
}

package com.qk.sdk.login.bean.result;

/**
 * The server's feature flags for the app.
 */
public class AppFeatureConfig {
    public boolean oneClickLogin;
    public boolean extraLogin;
}

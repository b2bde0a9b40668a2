/*
 * Plain holder of the app's identity for the sign-in server: app id, config id, signature MD5 and
 * package name, set through a fluent Builder.
 */
package com.qk.sdk.login.bean.config;

/**
 * The app as the sign-in server knows it.
 */
public class AppConfig {
    public String appId;
    public String configId;
    public String signatureMd5;
    public String packageName;

    public static class Builder {
        /**
         * The builder writes into one instance, so each build call returns that same object and
         * later setter calls still change it.
         */
        private final AppConfig config = new AppConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder configId(String configId) {
            config.configId = configId;
            return this;
        }

        public Builder signatureMd5(String signatureMd5) {
            config.signatureMd5 = signatureMd5;
            return this;
        }

        public Builder packageName(String packageName) {
            config.packageName = packageName;
            return this;
        }

        public AppConfig build() {
            return config;
        }
    }
}

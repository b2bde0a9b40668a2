package com.base.config.multiapps;

/** Holds the configuration of the app that runs the shared code (its scheme and package). */
public class MultiConfigManager {
    public static AppConfig config = new AppConfig();

    public static class AppConfig {
        public String appScheme;
        public String packageName;

        public String getAppScheme() {
            return appScheme;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}

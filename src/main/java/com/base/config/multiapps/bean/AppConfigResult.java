/*
 * The nested Config carries only the LogFeature flags. Both getters return null for a level that
 * was never filled.
 */
package com.base.config.multiapps.bean;

import com.base.config.multiapps.bean.config.LogFeature;

/** The server's app configuration. */
public class AppConfigResult {
    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private LogFeature logFeature;

        public LogFeature getLogFeature() {
            return logFeature;
        }
    }
}

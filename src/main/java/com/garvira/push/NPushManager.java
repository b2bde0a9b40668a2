package com.garvira.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.common.arch.util.RomUtils;
import com.coloros.mcssdk.PushManager;
import com.garvira.push.getui.NPushIntentService;
import com.garvira.push.getui.NPushService;
import com.garvira.push.oppo.OppoPushMessageService;
import com.garvira.push.util.ContextUtils;
import com.huawei.android.hms.agent.HMSAgent;

/**
 * Push start-up: keeps the app's push settings (badge count, launcher, link scheme, main route)
 * and registers the Getui, OPPO and Huawei push SDKs with their services.
 */
public class NPushManager {
    private static final NPushManager INSTANCE = new NPushManager();

    private InitConfig initConfig = new InitConfig.Builder().build();

    public static NPushManager getInstance() {
        return INSTANCE;
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    /**
     * Called once from the application's start. Getui runs on every device; OPPO push only where
     * the OPPO client supports it, and HMS only on Huawei ROMs.
     */
    public void init(Application application, InitConfig config) {
        ContextUtils.init(application);
        if (TextUtils.isEmpty(config.launcherClass)) {
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            if (launch != null && launch.getComponent() != null) {
                config.launcherClass = launch.getComponent().getClassName();
            }
        }
        initConfig = config;
        ARouterConfig.getInstance().setRoute("main", config.mainRoute);

        com.igexin.sdk.PushManager.getInstance().initialize(application, NPushService.class);
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(application, NPushIntentService.class);
        if (PushManager.isSupportPush(application)) {
            PushManager.getInstance().register(application, OppoPushMessageService.class);
        }
        if (RomUtils.isHuawei()) {
            HMSAgent.init(application);
            HMSAgent.Push.getToken();
        }
    }

    public static class InitConfig {
        private int badgeCount;
        private String scheme;
        private String mainRoute;
        private String launcherClass;

        /** The count the launcher badge shows when a push arrives. */
        public int getBadgeCount() {
            return badgeCount;
        }

        /** The scheme of the app's links, "<scheme>://main" opens the main page. */
        public String getScheme() {
            return scheme;
        }

        /** The launcher activity's class name, which the badge is set on. */
        public String getLauncherClass() {
            return launcherClass;
        }

        public static class Builder {
            private final InitConfig config = new InitConfig();

            public Builder badgeCount(int badgeCount) {
                config.badgeCount = badgeCount;
                return this;
            }

            public Builder scheme(String scheme) {
                config.scheme = scheme;
                return this;
            }

            public Builder mainRoute(String mainRoute) {
                config.mainRoute = mainRoute;
                return this;
            }

            public InitConfig build() {
                return config;
            }
        }
    }
}

package com.garvira.push;

import java.util.HashMap;
import java.util.Map;

/**
 * The ARouter paths the push module opens, by key ("main": the page a push tap lands on), as the
 * app set them in NPushManager.init.
 */
public class ARouterConfig {
    private static final ARouterConfig INSTANCE = new ARouterConfig();
    private final Map<String, String> routes = new HashMap<>();

    public static ARouterConfig getInstance() {
        return INSTANCE;
    }

    public void setRoute(String key, String path) {
        routes.put(key, path);
    }

    /** The path for the key, or null when the app set none. */
    public String getRoute(String key) {
        return routes.get(key);
    }
}

package com.base.common.arch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parameters the app's requests carry: commonParams go with the start-up and splash requests,
 * paramsMap and extraParamsMap keep the device ids found at start-up.
 */
public class RequestParamsManager {
    public static final Map<String, String> commonParams = new ConcurrentHashMap<>();
    public static final Map<String, String> paramsMap = new ConcurrentHashMap<>();
    public static final Map<String, String> extraParamsMap = new ConcurrentHashMap<>();

    public static void setUdif(String udif) {
        if (udif == null) {
            return;
        }
        commonParams.put("udif", udif);
        paramsMap.put("udif", udif);
        extraParamsMap.put("udif", udif);
    }
}

/*
 * Every caller gets the same Gson instance, created once when the class loads.
 */
package com.base.common.arch;

import com.google.gson.Gson;

/** One shared Gson. */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}

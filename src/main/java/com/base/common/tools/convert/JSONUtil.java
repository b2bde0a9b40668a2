/*
 * Turns any object into JSON text through one shared Gson instance.
 */
package com.base.common.tools.convert;

import com.google.gson.Gson;

public class JSONUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}

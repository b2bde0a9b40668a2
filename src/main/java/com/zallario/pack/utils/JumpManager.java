/*
 * Starts an activity of a given class and adds an optional Params object as an extra.
 */
package com.zallario.pack.utils;

import android.content.Context;
import android.content.Intent;

import com.zallario.pack.bean.Params;

public class JumpManager {

    public static void startPage(Context context, Class<?> clz, Params params) {
        Intent intent = new Intent(context, clz);
        if (params != null) {
            // The receiving activity finds the params under this key and finds nothing when params
            // was null.
            intent.putExtra("EXTRA_PAGE_PARAMS", params);
        }
        context.startActivity(intent);
    }
}

package com.qk.sdk.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.base.config.multiapps.Config;
import com.qk.sdk.login.secure.UniqueGenerator;

/**
 * The SDK's start tasks: the device id every request carries (Config.digitUnionId) is taken from
 * UniqueGenerator when the app set none.
 */
public class AppStartTaskService {

    public static void start(Context context) {
        if (TextUtils.isEmpty(Config.digitUnionId)) {
            Config.digitUnionId = UniqueGenerator.getInstance().getUniqueId();
        }
    }
}

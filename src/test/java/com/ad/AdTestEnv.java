package com.ad;

import android.util.ArrayMap;

import com.zallario.pack.ads.AdConstant;
import com.zallario.pack.ads.AdInvoker;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Registers the four vendors the way the app does (AdInvoker), with the own ad server's splash
 * and reward positions given: the position decides what the server answers.
 */
public final class AdTestEnv {
    private AdTestEnv() {
    }

    public static void initVendors(String splashPosition, String rewardPosition) {
        ArrayMap<String, String> ids = new ArrayMap<>();
        ArrayMap<String, String> tokens = new ArrayMap<>();
        ids.put(AdConstant.endWith01Key, splashPosition);
        tokens.put(AdConstant.tokenEndWith01Key, splashPosition.replace("pos_", "tok_"));
        ids.put(AdConstant.endWith03Key, rewardPosition);
        tokens.put(AdConstant.tokenEndWith03Key, rewardPosition.replace("pos_", "tok_"));
        AdInvoker.initAdVendorList(RuntimeEnvironment.getApplication(), Arrays.asList(
                AdInvoker.createGdtVendor("gdt-app-1"),
                AdInvoker.createKsVendor("ks-app-1"),
                AdInvoker.createTtVendor("tt-app-1"),
                AdInvoker.createBoringVendor("boring-app-1", ids, tokens)));
    }
}

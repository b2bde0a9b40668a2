/*
 * Process-wide registry of ExtrasBoConfig objects kept by id in a static SparseArray. Configs are
 * stored with register and looked up by id or type. findOrCreate falls back to a config built from
 * the BORING_API vendor's URLs for a request type.
 */
package com.ad.boring;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.ad.BoAdManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;

public class ExtrasIdTokenHolder {
    public static final SparseArray<ExtrasBoConfig> configs = new SparseArray<>();

    /**
     * Configs that are null or have an id of zero or less are ignored. A repeated id replaces the
     * earlier config.
     */
    public static void register(@NonNull ExtrasBoConfig config) {
        if (config != null && config.id > 0) {
            configs.put(config.id, config);
        }
    }

    @Nullable
    public static ExtrasBoConfig findByType(int type) {
        // SparseArray keeps keys in ascending order, so the matching config with the lowest id is
        // returned.
        for (int i = 0; i < configs.size(); i++) {
            ExtrasBoConfig config = configs.get(configs.keyAt(i));
            if (config != null) {
                if (config.type == type) {
                    return config;
                }
            }
        }
        return null;
    }

    @Nullable
    public static ExtrasBoConfig findById(int id){
        return configs.get(id);
    }

    @Nullable
    public static ExtrasBoConfig findOrCreate(int id, RequestType requestType){
        // On a miss, the request id comes from the vendor's primary URL and the token from its
        // secondary URL. The new config has type and id 0 and is not registered, so every miss
        // builds a fresh one.
        ExtrasBoConfig config = findById(id);
        if(config == null){
            config = new ExtrasBoConfig.Builder()
                    .setRequestId(BoAdManager.getVendorConfig(AdSdkVendor.BORING_API).getPrimaryUrl(requestType))
                    .setRequestToken(BoAdManager.getVendorConfig(AdSdkVendor.BORING_API).getSecondaryUrl(requestType))
                    .build();
        }
        return config;
    }
}

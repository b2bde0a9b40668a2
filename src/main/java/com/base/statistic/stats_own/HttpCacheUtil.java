package com.base.statistic.stats_own;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the keys of the tracking requests already sent in this process, so each key is sent
 * once.
 */
public class HttpCacheUtil {
    private static final Set<String> cachedKeys = Collections.synchronizedSet(new HashSet<String>());

    /** An empty key never counts as sent. */
    public static boolean isCached(String key) {
        return !TextUtils.isEmpty(key) && cachedKeys.contains(key);
    }

    public static void put(String key) {
        if (!TextUtils.isEmpty(key)) {
            cachedKeys.add(key);
        }
    }
}

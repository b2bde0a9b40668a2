package com.qk.sdk.core.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated taps: a click on a view within 500 ms of its last accepted click is invalid.
 */
public class ClickChecker {
    private static final long INTERVAL = 500;
    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    public static synchronized boolean isValidClick(View view) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(view);
        if (last != null && now - last < INTERVAL) {
            return false;
        }
        LAST_CLICKS.put(view, now);
        return true;
    }
}

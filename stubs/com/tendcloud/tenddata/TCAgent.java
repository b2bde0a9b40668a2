/*
 * Stand-in for TalkingData analytics (com.tendcloud.tenddata, on no registry). Nothing is sent
 * anywhere: each page call is recorded in order in EVENTS ("pageStart:NAME", "pageEnd:NAME").
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TCAgent {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void onPageStart(Context context, String pageName) {
        EVENTS.add("pageStart:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        EVENTS.add("pageEnd:" + pageName);
    }
}

package com.umtd.stats;

import android.content.Context;
import android.util.Log;

/**
 * Event analytics facade (Umeng / TalkingData in the original app). Neither SDK is in this build,
 * so events are written to the log.
 */
public class QKStats {
    private static final String TAG = "QKStats";

    public static void onEvent(Context context, String event, String label) {
        Log.d(TAG, event + ": " + label);
    }
}

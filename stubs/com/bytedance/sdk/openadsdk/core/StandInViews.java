/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** Placeholder ad views (one solid colour) and the main-thread poster the SDK answers on. */
public class StandInViews {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long the placeholder video "plays". */
    public static final long VIDEO_MILLIS = 3000;

    public static TextView adView(Context context, String text, int colour) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setMinimumHeight(200);
        return view;
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}

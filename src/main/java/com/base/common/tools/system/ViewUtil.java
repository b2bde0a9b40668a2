/*
 * Converts between dp and pixels with the display density, rounding to the nearest int, and looks
 * up the status bar height.
 */
package com.base.common.tools.system;

import android.content.Context;

public class ViewUtil {

    public static int dpToPx(Context context, float dp) {
        // For example, 10dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** The status bar's height from the system dimension, 0 when there is none. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

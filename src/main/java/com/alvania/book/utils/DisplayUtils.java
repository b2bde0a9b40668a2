/*
 * A static helper that turns dp into whole pixels for the current screen.
 */
package com.alvania.book.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DisplayUtils {

    public static int dp2px(Context context, int dp) {
        // The added 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

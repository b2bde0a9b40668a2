/*
 * Reads the lock-screen switch from the "lock_screen" preferences file; it counts as on until
 * something stores false.
 */
package com.garvira.push.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LockUtil {
    public static boolean isLockScreenOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "lock_screen", 0);
        return sharedPreferences.getBoolean("open_lock_screen", true);
    }

}

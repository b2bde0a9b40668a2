package com.base.common.tools.system;

public class RomUtil {

    /** Whether a notification should show its time: stock Android shows it. */
    public static boolean isNotificationTimeShown() {
        return true;
    }
}

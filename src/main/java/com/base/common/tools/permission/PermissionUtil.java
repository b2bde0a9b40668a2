/*
 * Checks a set of runtime permissions and stops at the first one that isn't granted.
 */
package com.base.common.tools.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(String[] permissions, Context context) {
        // An empty array skips the loop and yields true. A null array throws NullPointerException.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

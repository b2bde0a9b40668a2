package com.qk.sdk.core.utils;

import android.content.Context;

import java.io.File;

public class ExternalStorageUtils {
    /** The app's own external files directory (no permission needed), or its files dir without one. */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

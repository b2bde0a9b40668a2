/*
 * Unpacks each .zip found at the top level of the app's assets into a folder under the app's files
 * directory. Each asset is unpacked at most once per app version code. Progress is kept in the
 * "assets_zip" shared preferences: the key is the asset's name and the value is the version code
 * it was unpacked under. A later init with the same version skips that asset, and a new version
 * unpacks it again over the existing files.
 */
package com.common.unzip;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks each .zip shipped in the app's assets into the app's files folder (files/NAME without
 * .zip/), once per app version.
 */
public class AssetsZipManager {
    public static final String TAG = "AssetsZipManager";
    private static final AssetsZipManager INSTANCE = new AssetsZipManager();

    public static AssetsZipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs on the calling thread and does file I/O for every pending zip. The version is read once
     * before the loop.
     */
    public void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("assets_zip", Context.MODE_PRIVATE);
        String version = appVersion(context);
        try {
            // list("") returns only the root of assets, so zips in subfolders are never seen.
            String[] names = context.getAssets().list("");
            if (names == null) {
                return;
            }
            for (String name : names) {
                // An asset is skipped when it is not a zip, or when its stored version matches the
                // current one. A zip never unpacked has no stored value, so getString returns null
                // and it is unpacked.
                if (!name.endsWith(".zip") || version.equals(prefs.getString(name, null))) {
                    continue;
                }
                // Removes the four characters of ".zip". For example, "maps.zip" unpacks into
                // files/maps.
                File dir = new File(context.getFilesDir(), name.substring(0, name.length() - 4));
                unzip(context.getAssets().open(name), dir);
                // The version is recorded only after unzip returns. A zip that fails part-way is
                // therefore unpacked again on the next init.
                prefs.edit().putString(name, version).apply();
            }
        } catch (IOException e) {
            Log.e(TAG, "unzip assets failed", e);
        }
    }

    /**
     * Converts the version code to a string. If the package lookup throws, an empty string is
     * returned, and it is compared and stored like any other version.
     */
    private static String appVersion(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes each entry at its path relative to dir, creating folders as needed. Existing files
     * are overwritten. try-with-resources closes the ZipInputStream, which also closes the asset
     * stream it wraps.
     */
    private static void unzip(InputStream in, File dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buf = new byte[8192];
            ZipEntry entry;
            // getNextEntry moves to the next entry. The following read calls return data only from
            // that entry and return -1 at its end.
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries can appear without a preceding directory entry, so the parent folder of
                // each file is created here.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
